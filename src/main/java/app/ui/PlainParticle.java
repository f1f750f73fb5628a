package app.ui;

/**
 * Plain particle: keeps exactly the motion it was given, with no random jitter, drawn with the
 * sheet index in the first argument (0 without one).
 */
public class PlainParticle extends Particle2 {
   protected PlainParticle(World world, double x, double y, double z, double vx, double vy, double vz, int spriteIndex) {
      super(world, x, y, z);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      this.setSpriteIndex(spriteIndex);
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new PlainParticle(world, x, y, z, motionX, motionY, motionZ, args.length > 0 ? args[0] : 0);
      }
   }
}
