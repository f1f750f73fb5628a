package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a painting appears on the block it hangs on, facing a side, with
 * its motive.
 */
public class SpawnSpecialPacket implements PacketListener {
   private int entityId;
   private BlockPos pos;
   private int facing;
   private int motive;

   public SpawnSpecialPacket() {
   }

   public SpawnSpecialPacket(Painting painting) {
      this.entityId = painting.getEntityId();
      this.pos = painting.getHangingPos();
      this.facing = painting.getFacing().getHorizontalIndex();
      this.motive = painting.motive;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.pos = buf.readTimestamp();
      this.facing = buf.readUnsignedByte();
      this.motive = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeTimestamp(this.pos);
      buf.writeByte(this.facing);
      buf.writeVarInt(this.motive);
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

   public int getMotive() {
      return this.motive;
   }
}
