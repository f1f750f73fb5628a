package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: an object entity (boat, minecart, arrow, item, thrown thing, ...)
 * appears, by its object type, with its position (in 1/32 blocks), look and, when it has data, its
 * speed and that data.
 */
public class SpawnEntityPacket implements PacketListener {
   private int entityId;
   private int x;
   private int y;
   private int z;
   private int speedX;
   private int speedY;
   private int speedZ;
   private int pitch;
   private int yaw;
   private int type;
   private int data;

   public SpawnEntityPacket() {
   }

   public SpawnEntityPacket(Entity entity, int type) {
      this(entity, type, 0);
   }

   public SpawnEntityPacket(Entity entity, int type, int data) {
      this.entityId = entity.getEntityId();
      this.x = MathUtil.floor(entity.posX * 32.0D);
      this.y = MathUtil.floor(entity.posY * 32.0D);
      this.z = MathUtil.floor(entity.posZ * 32.0D);
      this.pitch = MathUtil.floor(entity.rotationPitch * 256.0F / 360.0F);
      this.yaw = MathUtil.floor(entity.rotationYaw * 256.0F / 360.0F);
      this.type = type;
      this.data = data;
      if (data > 0) {
         this.speedX = (int)(clampSpeed(entity.motionX) * 8000.0D);
         this.speedY = (int)(clampSpeed(entity.motionY) * 8000.0D);
         this.speedZ = (int)(clampSpeed(entity.motionZ) * 8000.0D);
      }
   }

   private static double clampSpeed(double speed) {
      return speed < -3.9D ? -3.9D : (speed > 3.9D ? 3.9D : speed);
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readVarInt();
      this.type = buf.readByte();
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.pitch = buf.readByte();
      this.yaw = buf.readByte();
      this.data = buf.readInt();
      if (this.data > 0) {
         this.speedX = buf.readShort();
         this.speedY = buf.readShort();
         this.speedZ = buf.readShort();
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.entityId);
      buf.writeByte(this.type);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeByte(this.pitch);
      buf.writeByte(this.yaw);
      buf.writeInt(this.data);
      if (this.data > 0) {
         buf.writeShort(this.speedX);
         buf.writeShort(this.speedY);
         buf.writeShort(this.speedZ);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleSpawnObject(this);
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   public void setZ(int z) {
      this.z = z;
   }

   public void setSpeedX(int speedX) {
      this.speedX = speedX;
   }

   public void setSpeedY(int speedY) {
      this.speedY = speedY;
   }

   public void setSpeedZ(int speedZ) {
      this.speedZ = speedZ;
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

   public int getSpeedX() {
      return this.speedX;
   }

   public int getSpeedY() {
      return this.speedY;
   }

   public int getSpeedZ() {
      return this.speedZ;
   }

   public int getPitch() {
      return this.pitch;
   }

   public int getYaw() {
      return this.yaw;
   }

   public int getType() {
      return this.type;
   }

   public int getData() {
      return this.data;
   }
}
