package app.ui;

import app.util.GenUtil;

/**
 * Falling speck: starts with the given motion, then gravity pulls it down; it dies on landing.
 */
public class FallingParticle2 extends Particle2 {
   protected FallingParticle2(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      this.setSpriteIndex(0);
      this.gravity = 1.0F;
      this.scale *= GenUtil.randomFloat(this.rand) * 0.5F + 0.5F;
      this.maxAge = (int)(20.0D / (GenUtil.randomDouble() * 0.8D + 0.2D));
   }

   @Override
   public void update() {
      super.update();

      if (this.onGround) {
         this.setDead();
      }
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new FallingParticle2(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
