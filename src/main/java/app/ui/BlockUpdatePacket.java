package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the world's spawn point, where the compass points.
 */
public class BlockUpdatePacket implements PacketListener {
   private BlockPos pos;

   public BlockUpdatePacket() {
   }

   public BlockUpdatePacket(BlockPos pos) {
      this.pos = pos;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.pos = buf.readTimestamp();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeTimestamp(this.pos);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnPosition(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }
}
