package app.ui;

import app.util.GenUtil;

/**
 * Flame: drawn at full brightness, shrinking as it burns out, barely moving. The offset form is
 * spawned a little off the given point.
 */
public class FlameParticle extends Particle2 {
   private final float baseScale;

   protected FlameParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz);
      this.motionX = this.motionX * 0.01D + vx;
      this.motionY = this.motionY * 0.01D + vy;
      this.motionZ = this.motionZ * 0.01D + vz;
      this.baseScale = this.scale;
      this.setColor(1.0F, 1.0F, 1.0F);
      this.maxAge = (int)(8.0D / (GenUtil.randomDouble() * 0.8D + 0.2D)) + 4;
      this.noClip = true;
      this.setSpriteIndex(48);
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
      float done = ((float)this.age + partialTicks) / (float)this.maxAge;
      this.scale = this.baseScale * (1.0F - done * done * 0.5F);
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
   }

   /**
    * Block light is raised toward full as the flame ages; sky light is kept.
    */
   @Override
   public int getBrightnessForRender(float partialTicks) {
      float done = MathUtil.clamp(((float)this.age + partialTicks) / (float)this.maxAge, 0.0F, 1.0F);
      int packed = super.getBrightnessForRender(partialTicks);
      int block = packed & 255;
      int sky = packed >> 16 & 255;
      block += (int)(done * 15.0F * 16.0F);

      if (block > 240) {
         block = 240;
      }

      return block | sky << 16;
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.96D;
      this.motionY *= 0.96D;
      this.motionZ *= 0.96D;

      if (this.onGround) {
         this.motionX *= 0.7D;
         this.motionZ *= 0.7D;
      }
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new FlameParticle(world, x, y, z, motionX, motionY, motionZ);
      }
   }

   public static class OffsetFactory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         // Up to a tenth of a block off in each horizontal direction.
         double dx = (GenUtil.randomDouble() - 0.5D) * 0.2D;
         double dz = (GenUtil.randomDouble() - 0.5D) * 0.2D;
         return new FlameParticle(world, x + dx, y, z + dz, motionX, motionY, motionZ);
      }
   }
}
