/*
 * A Gson deserializer that also supplies the name GsonRegistry files it under.
 */
package app.ui;

import com.google.gson.JsonDeserializer;

public interface ModelDeserializer<T extends ModelPart> extends JsonDeserializer<T> {
  String getTypeName();
}
