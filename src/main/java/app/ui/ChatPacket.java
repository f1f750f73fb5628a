package app.ui;

import java.io.IOException;

import app.util.GenUtil;

/**
 * Play packet from the client: a chat line or a command typed by the player.
 */
public class ChatPacket implements PacketListener {
   private String message;

   public ChatPacket() {
   }

   public ChatPacket(String message) {
      if (GenUtil.length(message) > 100) {
         message = GenUtil.substring(message, 0, 100);
      }
      this.message = message;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.message = buf.readString(100);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.message);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleChat(this);
   }

   public String getMessage() {
      return this.message;
   }
}
