package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: whether the player stands on the ground, and its new position
 * and look when they changed.
 */
public class MovePacket implements PacketListener {
   private double x;
   private double y;
   private double z;
   private float yaw;
   private float pitch;
   private boolean onGround;
   private boolean hasPos;
   private boolean hasRot;

   public MovePacket() {
   }

   public MovePacket(double x, double y, double z, float yaw, float pitch, boolean onGround, boolean hasPos, boolean hasRot) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.onGround = onGround;
      this.hasPos = hasPos;
      this.hasRot = hasRot;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      int flags = buf.readUnsignedByte();
      this.onGround = (flags & 1) != 0;
      this.hasPos = (flags & 2) != 0;
      this.hasRot = (flags & 4) != 0;
      if (this.hasPos) {
         this.x = buf.readDouble();
         this.y = buf.readDouble();
         this.z = buf.readDouble();
      }
      if (this.hasRot) {
         this.yaw = buf.readFloat();
         this.pitch = buf.readFloat();
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte((this.onGround ? 1 : 0) | (this.hasPos ? 2 : 0) | (this.hasRot ? 4 : 0));
      if (this.hasPos) {
         buf.writeDouble(this.x);
         buf.writeDouble(this.y);
         buf.writeDouble(this.z);
      }
      if (this.hasRot) {
         buf.writeFloat(this.yaw);
         buf.writeFloat(this.pitch);
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleMove(this);
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getZ() {
      return this.z;
   }

   public float getYaw() {
      return this.yaw;
   }

   public float getPitch() {
      return this.pitch;
   }

   public boolean isOnGround() {
      return this.onGround;
   }

   public void setOnGround(boolean onGround) {
      this.onGround = onGround;
   }

   public boolean hasPos() {
      return this.hasPos;
   }

   public boolean hasRot() {
      return this.hasRot;
   }
}
