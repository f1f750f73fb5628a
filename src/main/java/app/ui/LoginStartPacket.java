package app.ui;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

import app.util.GenUtil;

/**
 * Login packet from the client: the name the player logs in with.
 */
public class LoginStartPacket implements PacketListener {
   private GameProfile profile;

   public LoginStartPacket() {
   }

   public LoginStartPacket(GameProfile profile) {
      this.profile = profile;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.profile = new GameProfile(null, buf.readString(16));
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(GenUtil.getProfileName(this.profile));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ServerLoginHandler)handler).handleLoginStart(this);
   }

   public GameProfile getProfile() {
      return this.profile;
   }
}
