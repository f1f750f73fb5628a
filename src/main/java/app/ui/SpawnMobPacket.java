package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a weather entity (a lightning bolt, type 1) appears at a position
 * given in 1/32 blocks.
 */
public class SpawnMobPacket implements PacketListener {
   private int entityId;
   private int x;
   private int y;
   private int z;
   private int type;

   public SpawnMobPacket() {
   }

   public SpawnMobPacket(Entity entity) {
      this.entityId = entity.getEntityId();
      this.x = MathUtil.floor(entity.posX * 32.0D);
      this.y = MathUtil.floor(entity.posY * 32.0D);
      this.z = MathUtil.floor(entity.posZ * 32.0D);
      if (entity instanceof BurstingEntity) {
         this.type = 1;
      }
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.type = buf.readByte();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnGlobalEntity(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public int getType() {
      return this.type;
   }
}
