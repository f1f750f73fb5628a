package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the completions of what the player is typing.
 */
public class TabCompleteResponsePacket implements PacketListener {
   private String[] matches;

   public TabCompleteResponsePacket() {
   }

   public TabCompleteResponsePacket(String[] matches) {
      this.matches = matches;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.matches = new String[buf.readVarInt()];
      for (int i = 0; i < this.matches.length; ++i) {
         this.matches[i] = buf.readString(32767);
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.matches.length);
      for (int i = 0; i < this.matches.length; ++i) {
         buf.writeString(this.matches[i]);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleTabComplete(this);
   }

   public String[] getMatches() {
      return this.matches;
   }
}
