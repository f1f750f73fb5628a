package app.ui;

import app.util.GenUtil;

/**
 * Grey smoke puff that drifts up, grows to its full size over its first ticks and steps through
 * the eight smoke frames of the sheet as it ages. The size factor scales the puff and its life.
 */
public class SplashParticle extends Particle2 {
   private final float baseScale;

   protected SplashParticle(World world, double x, double y, double z, double vx, double vy, double vz, float factor) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      // Only a tenth of the random start motion is kept; the given motion is added on top.
      this.motionX *= 0.1D;
      this.motionY *= 0.1D;
      this.motionZ *= 0.1D;
      this.motionX += vx;
      this.motionY += vy;
      this.motionZ += vz;
      float shade = GenUtil.randomFloat(this.rand) * 0.3F;
      this.red = shade;
      this.green = shade;
      this.blue = shade;
      this.scale *= 0.75F * factor;
      this.baseScale = this.scale;
      this.maxAge = (int)((float)(int)(8.0D / (GenUtil.randomDouble() * 0.8D + 0.2D)) * factor);
      this.noClip = false;
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
      // Grows from nothing to full size over the first third of its life.
      float grown = ((float)this.age + partialTicks) / (float)this.maxAge * 32.0F;
      grown = MathUtil.clamp(grown, 0.0F, 1.0F);
      this.scale = this.baseScale * grown;
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      // Frames 7 down to 0 of the sheet's first row, oldest last.
      this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
      this.motionY += 0.004D;
      this.move(this.motionX, this.motionY, this.motionZ);

      // A puff pressed against a ceiling spreads sideways.
      if (this.posY == this.prevPosY) {
         this.motionX *= 1.1D;
         this.motionZ *= 1.1D;
      }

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
         return new SplashParticle(world, x, y, z, motionX, motionY, motionZ, 1.0F);
      }
   }
}
