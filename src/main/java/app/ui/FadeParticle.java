package app.ui;

import app.util.GenUtil;

/**
 * Coloured dust that fades: the motion arguments give its red, green and blue (all zero means
 * red); it drifts up slowly and shrinks away over its life.
 */
public class FadeParticle extends Particle2 {
   private final float baseScale;

   protected FadeParticle(World world, double x, double y, double z, float red, float green, float blue) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX *= 0.1D;
      this.motionY *= 0.1D;
      this.motionZ *= 0.1D;

      if (red == 0.0F && green == 0.0F && blue == 0.0F) {
         red = 1.0F;
      }

      float shade = GenUtil.randomFloat(this.rand) * 0.4F + 0.6F;
      this.setColor(red * shade, green * shade, blue * shade);
      this.scale *= 0.75F;
      this.baseScale = this.scale;
      this.maxAge = (int)(8.0D / (GenUtil.randomDouble() * 0.8D + 0.2D));
      this.noClip = false;
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
      float left = 1.0F - ((float)this.age + partialTicks) / (float)this.maxAge;
      this.scale = this.baseScale * MathUtil.clamp(left, 0.0F, 1.0F);
      super.render(buffer, entity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      this.setSpriteIndex(7 - this.age * 8 / this.maxAge);
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.96D;
      this.motionY *= 0.96D;
      this.motionZ *= 0.96D;

      if (this.onGround) {
         this.motionX *= 0.7D;
         this.motionZ *= 0.7D;
      }
   }

   public static class Factory implements ParticleFactory {
      @Override
      public Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
         return new FadeParticle(world, x, y, z, (float)motionX, (float)motionY, (float)motionZ);
      }
   }
}
