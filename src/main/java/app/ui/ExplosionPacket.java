package app.ui;

import java.io.IOException;
import java.util.List;

import app.util.GenUtil;

/**
 * Play packet from the server: an explosion at a position with its strength, the blocks it
 * destroyed (as offsets from the block it started in) and the push it gives the receiving player.
 */
public class ExplosionPacket implements PacketListener {
   private double x;
   private double y;
   private double z;
   private float strength;
   private List<BlockPos> affectedBlocks;
   private float motionX;
   private float motionY;
   private float motionZ;

   public ExplosionPacket() {
   }

   /**
    * knockback may be null when the player is not pushed.
    */
   public ExplosionPacket(double x, double y, double z, float strength, List<BlockPos> affectedBlocks, Vec3 knockback) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.strength = strength;
      this.affectedBlocks = GenUtil.newArrayList();
      for (int i = 0; i < GenUtil.size(affectedBlocks); ++i) {
         GenUtil.add(this.affectedBlocks, GenUtil.get(affectedBlocks, i));
      }

      if (knockback != null) {
         this.motionX = (float)knockback.x;
         this.motionY = (float)knockback.y;
         this.motionZ = (float)knockback.z;
      }
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.x = (double)buf.readFloat();
      this.y = (double)buf.readFloat();
      this.z = (double)buf.readFloat();
      this.strength = buf.readFloat();
      int count = buf.readInt();
      this.affectedBlocks = GenUtil.newArrayList();
      int baseX = MathUtil.floor(this.x);
      int baseY = MathUtil.floor(this.y);
      int baseZ = MathUtil.floor(this.z);

      for (int i = 0; i < count; ++i) {
         int dx = buf.readByte() + baseX;
         int dy = buf.readByte() + baseY;
         int dz = buf.readByte() + baseZ;
         GenUtil.add(this.affectedBlocks, new BlockPos(dx, dy, dz));
      }

      this.motionX = buf.readFloat();
      this.motionY = buf.readFloat();
      this.motionZ = buf.readFloat();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeFloat((float)this.x);
      buf.writeFloat((float)this.y);
      buf.writeFloat((float)this.z);
      buf.writeFloat(this.strength);
      buf.writeInt(GenUtil.size(this.affectedBlocks));
      int baseX = MathUtil.floor(this.x);
      int baseY = MathUtil.floor(this.y);
      int baseZ = MathUtil.floor(this.z);

      for (int i = 0; i < GenUtil.size(this.affectedBlocks); ++i) {
         BlockPos pos = GenUtil.get(this.affectedBlocks, i);
         buf.writeByte(pos.getX() - baseX);
         buf.writeByte(pos.getY() - baseY);
         buf.writeByte(pos.getZ() - baseZ);
      }

      buf.writeFloat(this.motionX);
      buf.writeFloat(this.motionY);
      buf.writeFloat(this.motionZ);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleExplosion(this);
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

   public float getStrength() {
      return this.strength;
   }

   public List<BlockPos> getAffectedBlocks() {
      return this.affectedBlocks;
   }

   public float getMotionX() {
      return this.motionX;
   }

   public float getMotionY() {
      return this.motionY;
   }

   public float getMotionZ() {
      return this.motionZ;
   }
}
