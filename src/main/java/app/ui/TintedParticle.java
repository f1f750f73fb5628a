package app.ui;

/**
 * Particle tinted by its arguments: the first argument is a packed 0xRRGGBB colour (white without
 * one), the motion is kept as given.
 */
public class TintedParticle extends Particle2 {
   protected TintedParticle(World world, double x, double y, double z, double vx, double vy, double vz, int color) {
      super(world, x, y, z);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      this.setColor((float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F);
      this.setSpriteIndex(0);
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new TintedParticle(world, x, y, z, motionX, motionY, motionZ, args.length > 0 ? args[0] : 16777215);
      }
   }
}
