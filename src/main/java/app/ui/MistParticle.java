package app.ui;

import app.util.GenUtil;

/**
 * Faint mist: a pale, half-transparent puff that hangs almost still, sinks a little and thins out
 * over its life.
 */
public class MistParticle extends Particle2 {
   protected MistParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
      super(world, x, y, z, vx, vy, vz);
      this.motionX = vx + (GenUtil.randomDouble() * 2.0D - 1.0D) * 0.01D;
      this.motionY = vy;
      this.motionZ = vz + (GenUtil.randomDouble() * 2.0D - 1.0D) * 0.01D;
      float shade = 0.8F + GenUtil.randomFloat(this.rand) * 0.2F;
      this.setColor(shade, shade, shade);
      this.setSpriteIndex(0);
      this.scale *= 1.5F;
      this.maxAge = (int)(40.0D / (GenUtil.randomDouble() * 0.8D + 0.2D));
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      this.red *= 0.99F;
      this.green *= 0.99F;
      this.blue *= 0.99F;
      this.motionY -= 0.001D;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9D;
      this.motionY *= 0.9D;
      this.motionZ *= 0.9D;
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new MistParticle(world, x, y, z, motionX, motionY, motionZ);
      }
   }
}
