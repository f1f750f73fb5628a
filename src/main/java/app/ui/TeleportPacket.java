package app.ui;

import java.io.IOException;
import java.util.Set;

import app.util.GenUtil;

/**
 * Play packet from the server: puts the player at a position and look; the flagged parts are
 * relative to where it is.
 */
public class TeleportPacket implements PacketListener {
   private double x;
   private double y;
   private double z;
   private float yaw;
   private float pitch;
   private Set<Flag> flags;

   public TeleportPacket() {
   }

   public TeleportPacket(double x, double y, double z, float yaw, float pitch, Set<Flag> flags) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.flags = flags;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.x = buf.readDouble();
      this.y = buf.readDouble();
      this.z = buf.readDouble();
      this.yaw = buf.readFloat();
      this.pitch = buf.readFloat();
      this.flags = Flag.unpack(buf.readUnsignedByte());
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeDouble(this.x);
      buf.writeDouble(this.y);
      buf.writeDouble(this.z);
      buf.writeFloat(this.yaw);
      buf.writeFloat(this.pitch);
      buf.writeByte(Flag.pack(this.flags));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleTeleport(this);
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

   public Set<Flag> getFlags() {
      return this.flags;
   }

   /** The parts of the position and look that are relative. */
   public static enum Flag {
      X,
      Y,
      Z,
      YAW,
      PITCH;

      static Set<Flag> unpack(int bits) {
         Set<Flag> set = GenUtil.emptyEnumSet(Flag.class);
         for (Flag flag : values()) {
            if ((bits & 1 << flag.ordinal()) != 0) {
               GenUtil.addToList(set, flag);
            }
         }
         return set;
      }

      static int pack(Set<Flag> set) {
         int bits = 0;
         for (Flag flag : set) {
            bits |= 1 << flag.ordinal();
         }
         return bits;
      }
   }
}
