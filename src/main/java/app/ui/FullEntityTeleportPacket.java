package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: an entity's absolute position (in 1/32 blocks) and look.
 */
public class FullEntityTeleportPacket implements PacketListener {
   private int entityId;
   private int posX;
   private int posY;
   private int posZ;
   private byte yaw;
   private byte pitch;
   private boolean onGround;

   public FullEntityTeleportPacket() {
   }

   public FullEntityTeleportPacket(Entity entity) {
      this(entity.getEntityId(), MathUtil.floor(entity.posX * 32.0D), MathUtil.floor(entity.posY * 32.0D), MathUtil.floor(entity.posZ * 32.0D),
            (byte)((int)(entity.rotationYaw * 256.0F / 360.0F)), (byte)((int)(entity.rotationPitch * 256.0F / 360.0F)), entity.onGround);
   }

   public FullEntityTeleportPacket(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
      this.entityId = entityId;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.onGround = onGround;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.posX = buf.readInt();
      this.posY = buf.readInt();
      this.posZ = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.onGround = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeInt(this.posX);
      buf.writeInt(this.posY);
      buf.writeInt(this.posZ);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      buf.writeBoolean(this.onGround);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleEntityTeleport(this);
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

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public boolean isOnGround() {
      return this.onGround;
   }
}
