package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: how a riding player steers, sideways and forward, and whether it
 * jumps or sneaks.
 */
public class RotationPacket implements PacketListener {
   private float yaw;
   private float pitch;
   private boolean onGround;
   private boolean flags;

   public RotationPacket() {
   }

   public RotationPacket(float strafe, float forward, boolean jumping, boolean sneaking) {
      this.yaw = strafe;
      this.pitch = forward;
      this.onGround = jumping;
      this.flags = sneaking;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.yaw = buf.readFloat();
      this.pitch = buf.readFloat();
      int bits = buf.readUnsignedByte();
      this.onGround = (bits & 1) != 0;
      this.flags = (bits & 2) != 0;
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeFloat(this.yaw);
      buf.writeFloat(this.pitch);
      buf.writeByte((this.onGround ? 1 : 0) | (this.flags ? 2 : 0));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleRotation(this);
   }

   /** The sideways steering. */
   public float getYaw() {
      return this.yaw;
   }

   /** The forward steering. */
   public float getPitch() {
      return this.pitch;
   }

   /** Whether the player jumps. */
   public boolean isOnGround() {
      return this.onGround;
   }

   /** Whether the player sneaks. */
   public boolean getFlags() {
      return this.flags;
   }
}
