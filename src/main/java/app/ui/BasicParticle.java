package app.ui;

/**
 * Basic particle: the base particle's random burst around the given motion, falling under light
 * gravity.
 */
public class BasicParticle extends Particle2 {
   protected BasicParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz);
      this.setSpriteIndex(0);
      this.gravity = 0.5F;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new BasicParticle(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
