package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a burst of particles of one type around a position, with the
 * spread on each axis, the speed, the count and the type's extra arguments; long-distance
 * particles are shown from farther away.
 */
public class PacketParticles implements PacketListener {
   private EnumParticleTypes type;
   private boolean longDistance;
   private float x;
   private float y;
   private float z;
   private float offsetX;
   private float offsetY;
   private float offsetZ;
   private float speed;
   private int count;
   private int[] arguments;

   public PacketParticles() {
   }

   public PacketParticles(EnumParticleTypes type, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... arguments) {
      this.type = type;
      this.longDistance = longDistance;
      this.x = x;
      this.y = y;
      this.z = z;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
      this.speed = speed;
      this.count = count;
      this.arguments = arguments;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.type = buf.readEnum(EnumParticleTypes.class);
      this.longDistance = buf.readBoolean();
      this.x = buf.readFloat();
      this.y = buf.readFloat();
      this.z = buf.readFloat();
      this.offsetX = buf.readFloat();
      this.offsetY = buf.readFloat();
      this.offsetZ = buf.readFloat();
      this.speed = buf.readFloat();
      this.count = buf.readInt();
      this.arguments = new int[buf.readVarInt()];

      for (int i = 0; i < this.arguments.length; ++i) {
         this.arguments[i] = buf.readVarInt();
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeEnum(this.type);
      buf.writeBoolean(this.longDistance);
      buf.writeFloat(this.x);
      buf.writeFloat(this.y);
      buf.writeFloat(this.z);
      buf.writeFloat(this.offsetX);
      buf.writeFloat(this.offsetY);
      buf.writeFloat(this.offsetZ);
      buf.writeFloat(this.speed);
      buf.writeInt(this.count);
      buf.writeVarInt(this.arguments.length);

      for (int i = 0; i < this.arguments.length; ++i) {
         buf.writeVarInt(this.arguments[i]);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleParticles(this);
   }

   public EnumParticleTypes getType() {
      return this.type;
   }

   public boolean isLongDistance() {
      return this.longDistance;
   }

   public double getX() {
      return (double)this.x;
   }

   public double getY() {
      return (double)this.y;
   }

   public double getZ() {
      return (double)this.z;
   }

   public float getOffsetX() {
      return this.offsetX;
   }

   public float getOffsetY() {
      return this.offsetY;
   }

   public float getOffsetZ() {
      return this.offsetZ;
   }

   public float getSpeed() {
      return this.speed;
   }

   public int getCount() {
      return this.count;
   }

   public int[] getArguments() {
      return this.arguments;
   }
}
