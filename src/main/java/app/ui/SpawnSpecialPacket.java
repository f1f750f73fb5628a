package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a painting appears on the block it hangs on, facing a side.
 */
public class SpawnSpecialPacket implements PacketListener {
   private int entityId;
   private BlockPos pos;
   private int facing;

   public SpawnSpecialPacket() {
   }

   public SpawnSpecialPacket(EntityHanging painting) {
      this.entityId = painting.getEntityId();
      this.pos = painting.getHangingPos();
      this.facing = painting.getFacing().getHorizontalIndex();
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.pos = buf.readTimestamp();
      this.facing = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeTimestamp(this.pos);
      buf.writeByte(this.facing);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnPainting(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public EnumFacing getFacing() {
      return EnumFacing.getHorizontal(this.facing);
   }
}
