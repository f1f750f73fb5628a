package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the number of the server's keep-alive, echoed.
 */
public class KeepAliveResponsePacket implements PacketListener {
   private int key;

   public KeepAliveResponsePacket() {
   }

   public KeepAliveResponsePacket(int key) {
      this.key = key;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.key = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.key);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleKeepAlive(this);
   }

   public int getKey() {
      return this.key;
   }
}
