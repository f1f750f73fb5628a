package app.ui;

/**
 * Falling drop: small and blue, pulled down by gravity, gone when it lands.
 */
public class DripParticle2 extends Particle2 {
   protected DripParticle2(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX = vx;
      this.motionY = vy;
      this.motionZ = vz;
      this.setColor(0.2F, 0.3F, 1.0F);
      this.setSpriteIndex(113);
      this.setSize(0.01F, 0.01F);
      this.gravity = 0.06F;
      this.maxAge = 64;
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
         return new DripParticle2(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
