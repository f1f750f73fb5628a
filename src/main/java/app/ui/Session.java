package app.ui;

import com.mojang.authlib.GameProfile;

import app.util.GenUtil;

/**
 * The user this client plays as: name, id and access token. Play is offline here, so the id is
 * the offline id of the name and the token is empty.
 */
public class Session {
   private final String username;
   private final String playerId;
   private final String token;

   public Session(String username, String token) {
      this.username = username;
      this.playerId = GenUtil.uuidToString(EntityPlayer.getOfflineUuid(username));
      this.token = token;
   }

   public String getUsername() {
      return this.username;
   }

   public String getPlayerId() {
      return this.playerId;
   }

   public String getAccessToken() {
      return this.token;
   }

   public GameProfile getProfile() {
      return new GameProfile(EntityPlayer.getOfflineUuid(this.username), this.username);
   }
}
