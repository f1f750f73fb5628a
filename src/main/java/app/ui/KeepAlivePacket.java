package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a number the client must echo, to measure its ping.
 */
public class KeepAlivePacket implements PacketListener {
   private int id;

   public KeepAlivePacket() {
   }

   public KeepAlivePacket(int id) {
      this.id = id;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.id = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.id);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleKeepAlive(this);
   }

   public int getId() {
      return this.id;
   }
}
