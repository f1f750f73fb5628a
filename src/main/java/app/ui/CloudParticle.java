package app.ui;

import app.util.GenUtil;

/**
 * Pale cloud puff: a larger, lighter smoke puff that keeps rising and slows as it spreads.
 */
public class CloudParticle extends SplashParticle {
   protected CloudParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz, 2.5F);
      float shade = 1.0F - GenUtil.randomFloat(this.rand) * 0.3F;
      this.red = shade;
      this.green = shade;
      this.blue = shade;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new CloudParticle(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
