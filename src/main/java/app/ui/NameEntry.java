package app.ui;

import com.google.gson.JsonObject;

import java.util.Date;

import app.bridge2.PlayerListKeys;
import app.util.GenUtil;

/**
 * A ban of one IP address, with when and by whom it was made, when it ends and why.
 */
public class NameEntry extends ExpiringEntry<String> {
   public NameEntry(String address, Date created, String source, Date expiryDate, String reason) {
      super(address, created, source, expiryDate, reason);
   }

   public NameEntry(JsonObject json) {
      super(readAddress(json), json);
   }

   @Override
   protected void writeJson(JsonObject json) {
      if (this.getKey() != null) {
         GenUtil.addString(json, PlayerListKeys.ipKey(), this.getKey());
         super.writeJson(json);
      }
   }

   private static String readAddress(JsonObject json) {
      return GenUtil.hasMember(json, PlayerListKeys.ipKey()) ? GenUtil.getAsString(GenUtil.getMember(json, PlayerListKeys.ipKey())) : null;
   }
}
