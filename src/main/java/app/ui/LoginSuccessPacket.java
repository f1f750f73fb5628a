package app.ui;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

import app.util.GenUtil;

/**
 * Login packet from the server: the player is admitted, with its id and name.
 */
public class LoginSuccessPacket implements PacketListener {
   private GameProfile profile;

   public LoginSuccessPacket() {
   }

   public LoginSuccessPacket(GameProfile profile) {
      this.profile = profile;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      String id = buf.readString(36);
      this.profile = new GameProfile(GenUtil.parseUuid(id), buf.readString(16));
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(GenUtil.uuidToString(GenUtil.getProfileId(this.profile)));
      buf.writeString(GenUtil.getProfileName(this.profile));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((LoginListener)handler).handleLoginSuccess(this);
   }

   public GameProfile getProfile() {
      return this.profile;
   }
}
