package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Packet carrying block state changes within one chunk.
 */
public class MultiBlockChangePacket implements PacketListener {
   private ChunkPos chunkPos;
   private MultiBlockChangePacket.Entry[] blockStates;

   public MultiBlockChangePacket() {
   }

   public MultiBlockChangePacket(int blockCount, short[] ids, Chunk chunk) {
      this.chunkPos = new ChunkPos(chunk.xPosition, chunk.zPosition);
      this.blockStates = new MultiBlockChangePacket.Entry[blockCount];

      for(int i = 0; i < this.blockStates.length; ++i) {
         this.blockStates[i] = new MultiBlockChangePacket.Entry(ids[i], chunk);
      }
   }

   /**
    * Reads the raw packet data from the data stream.
    */
   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.chunkPos = new ChunkPos(buf.readInt(), buf.readInt());
      int count = buf.readVarInt();
      if (count < 0) {
         throw new IOException("Invalid block change count: " + count);
      }
      List<MultiBlockChangePacket.Entry> entries = new ArrayList<>();

      for(int i = 0; i < count; ++i) {
         entries.add(new MultiBlockChangePacket.Entry(buf.readShort(), (IBlockState) Block.getStateById(buf.readVarInt())));
      }

      this.blockStates = entries.toArray(new MultiBlockChangePacket.Entry[0]);
   }

   /**
    * Writes the raw packet data to the data stream.
    */
   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.chunkPos.x);
      buf.writeInt(this.chunkPos.z);
      buf.writeVarInt(this.blockStates.length);
      MultiBlockChangePacket.Entry[] entries = this.blockStates;
      int count = entries.length;

      for(int i = 0; i < count; ++i) {
         MultiBlockChangePacket.Entry entry = entries[i];
         buf.writeShort(entry.getPackedPos());
         buf.writeVarInt(Block.getStateId(entry.getState()));
      }

   }

   public void accept(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public MultiBlockChangePacket.Entry[] getBlockStates() {
      return this.blockStates;
   }

   public class Entry {
      private final short packedPos;
      private final IBlockState state;

      public Entry(short packedPos, IBlockState state) {
         this.packedPos = packedPos;
         this.state = state;
      }

      public Entry(short packedPos, Chunk chunk) {
         this.packedPos = packedPos;
         this.state = chunk.getBlockState(this.getLocalPos());
      }

      public BlockPos getLocalPos() {
         return new BlockPos(MultiBlockChangePacket.this.chunkPos.getBlock(this.packedPos >> 12 & '\u000f', this.packedPos & 255, this.packedPos >> 8 & '\u000f'));
      }

      public short getPackedPos() {
         return this.packedPos;
      }

      public IBlockState getState() {
         return this.state;
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      this.accept((ClientPacketHandler)handler);
   }
}
