package app.ui;

/**
 * Trail mark: stays where it was spawned and fades out, so a row of them traces a path.
 */
public class TrailParticle extends Particle2 {
   protected TrailParticle(World world, double x, double y, double z) {
      super(world, x, y, z);
      this.motionX = 0.0D;
      this.motionY = 0.0D;
      this.motionZ = 0.0D;
      this.setSpriteIndex(0);
      this.maxAge = 30;
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      float left = 1.0F - (float)this.age / (float)this.maxAge;
      this.setColor(this.red * left, this.green * left, this.blue * left);
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new TrailParticle(world, x, y, z);
      }
   }
}
