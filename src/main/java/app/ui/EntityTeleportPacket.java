package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: an experience orb appears at a position (in 1/32 blocks) with its
 * value.
 */
public class EntityTeleportPacket implements PacketListener {
   private int entityId;
   private int posX;
   private int posY;
   private int posZ;
   private int xpValue;

   public EntityTeleportPacket() {
   }

   public EntityTeleportPacket(ExperienceOrb orb) {
      this.entityId = orb.getEntityId();
      this.posX = MathUtil.floor(orb.posX * 32.0D);
      this.posY = MathUtil.floor(orb.posY * 32.0D);
      this.posZ = MathUtil.floor(orb.posZ * 32.0D);
      this.xpValue = orb.getXpValue();
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.posX = buf.readInt();
      this.posY = buf.readInt();
      this.posZ = buf.readInt();
      this.xpValue = buf.readShort();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeInt(this.posX);
      buf.writeInt(this.posY);
      buf.writeInt(this.posZ);
      buf.writeShort(this.xpValue);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnExperienceOrb(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getX() {
      return this.posX;
   }

   public int getY() {
      return this.posY;
   }

   public int getZ() {
      return this.posZ;
   }

   public int getXpValue() {
      return this.xpValue;
   }
}
