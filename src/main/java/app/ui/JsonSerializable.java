package app.ui;

import com.google.gson.JsonElement;

/**
 * Extra progress data of a statistic, kept as JSON in the player's statistics file.
 */
public interface JsonSerializable {
   JsonElement save();

   void load(JsonElement json);
}
