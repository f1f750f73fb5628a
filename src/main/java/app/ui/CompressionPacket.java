package app.ui;

import java.io.IOException;

/**
 * Login packet from the server: packets at least this many bytes long are compressed from now on.
 */
public class CompressionPacket implements PacketListener {
   private int compressionThreshold;

   public CompressionPacket() {
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.compressionThreshold = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.compressionThreshold);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((LoginListener)handler).handleCompression(this);
   }

   public int getCompressionThreshold() {
      return this.compressionThreshold;
   }
}
