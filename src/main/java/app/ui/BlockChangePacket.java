package app.ui;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Play packet from the server: the block state now at one position.
 */
public class BlockChangePacket implements PacketListener {
   private BlockPos pos;
   private IBlockState state;

   public BlockChangePacket() {
   }

   public BlockChangePacket(World world, BlockPos pos) {
      this.pos = pos;
      this.state = world.getBlockState(pos);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.pos = buf.readTimestamp();
      this.state = Block.getStateById(buf.readVarInt());
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeTimestamp(this.pos);
      buf.writeVarInt(Block.getStateId(this.state));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleBlockChange(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public IBlockState getState() {
      return this.state;
   }
}
