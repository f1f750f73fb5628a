package app.ui;

import app.util.GenUtil;

public class SmokeParticle extends Particle2 {
   protected SmokeParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double mx, double my, double mz) {
      super(worldIn, xCoordIn, yCoordIn, zCoordIn, mx, my, mz);
      float f = GenUtil.fb(this.rand) * 0.1F + 0.2F;
      this.red = f;
      this.green = f;
      this.blue = f;
      this.setSpriteIndex(0);
      this.setSize(0.02F, 0.02F);
      this.scale *= GenUtil.fb(this.rand) * 0.6F + 0.5F;
      this.motionX *= 0.019999999552965164D;
      this.motionY *= 0.019999999552965164D;
      this.motionZ *= 0.019999999552965164D;
      this.maxAge = (int)(20.0D / (GenUtil.wq() * 0.8D + 0.2D));
      this.noClip = true;
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.99D;
      this.motionY *= 0.99D;
      this.motionZ *= 0.99D;
      if(this.maxAge-- <= 0) {
         this.setDead();
      }
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int ... parameters) {
         return new SmokeParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
      }
   }

   public static class TintedFactory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int ... parameters) {
         Particle2 particle = new SmokeParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
         particle.setSpriteIndex(82);
         particle.setColor(1.0F, 1.0F, 1.0F);
         return particle;
      }
   }
}
