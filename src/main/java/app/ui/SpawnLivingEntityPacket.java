package app.ui;

import java.io.IOException;
import java.util.List;

/**
 * Play packet from the server: a mob appears, by its entity type, with its position (in 1/32
 * blocks), look, head turn, speed and synced values.
 */
public class SpawnLivingEntityPacket implements PacketListener {
   private int entityId;
   private int type;
   private int x;
   private int y;
   private int z;
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   private byte yaw;
   private byte pitch;
   private byte headPitch;
   private List<DataParameterStore.Entry> entries;

   public SpawnLivingEntityPacket() {
   }

   public SpawnLivingEntityPacket(LivingEntity entity) {
      this.entityId = entity.getEntityId();
      this.type = EntityRegistry.getEntityId(entity);
      this.x = MathUtil.floor(entity.posX * 32.0D);
      this.y = MathUtil.floor(entity.posY * 32.0D);
      this.z = MathUtil.floor(entity.posZ * 32.0D);
      this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
      this.headPitch = (byte)((int)(entity.rotationYawHead * 256.0F / 360.0F));
      this.velocityX = (int)(clampSpeed(entity.motionX) * 8000.0D);
      this.velocityY = (int)(clampSpeed(entity.motionY) * 8000.0D);
      this.velocityZ = (int)(clampSpeed(entity.motionZ) * 8000.0D);
      this.entries = entity.getDataStore().getAllEntries();
   }

   private static double clampSpeed(double speed) {
      return speed < -3.9D ? -3.9D : (speed > 3.9D ? 3.9D : speed);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.type = buf.readByte() & 255;
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.yaw = buf.readByte();
      this.pitch = buf.readByte();
      this.headPitch = buf.readByte();
      this.velocityX = buf.readShort();
      this.velocityY = buf.readShort();
      this.velocityZ = buf.readShort();
      this.entries = DataParameterStore.readEntries(buf);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type & 255);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.yaw);
      buf.writeByte(this.pitch);
      buf.writeByte(this.headPitch);
      buf.writeShort(this.velocityX);
      buf.writeShort(this.velocityY);
      buf.writeShort(this.velocityZ);
      DataParameterStore.writeEntries(this.entries, buf);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnMob(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getEntityType() {
      return this.type;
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

   public int getVelocityX() {
      return this.velocityX;
   }

   public int getVelocityY() {
      return this.velocityY;
   }

   public int getVelocityZ() {
      return this.velocityZ;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getHeadPitch() {
      return this.headPitch;
   }

   public List<DataParameterStore.Entry> getEntries() {
      return this.entries;
   }
}
