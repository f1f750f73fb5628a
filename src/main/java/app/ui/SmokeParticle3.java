package app.ui;

/**
 * Dark, thick smoke: a smoke puff twice the usual size that rises at the given speed.
 */
public class SmokeParticle3 extends SplashParticle {
   protected SmokeParticle3(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz, 2.0F);
      this.red *= 0.5F;
      this.green *= 0.5F;
      this.blue *= 0.5F;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new SmokeParticle3(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
