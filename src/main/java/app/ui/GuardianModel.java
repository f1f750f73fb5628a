package app.ui;

/**
 * Guardian model: a spiked cube body with one eye and a three-part tail that waves as it swims.
 */
public class GuardianModel extends ModelBase {
   private final ModelRenderer body;
   private final ModelRenderer eye;
   private final ModelRenderer[] spikes = new ModelRenderer[12];
   private final ModelRenderer[] tail = new ModelRenderer[3];

   public GuardianModel() {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.body = new ModelRenderer(this);
      this.body.setTextureOffset(0, 0).addBox(-6.0F, 10.0F, -8.0F, 12, 12, 16);
      this.body.setTextureOffset(0, 28).addBox(-8.0F, 10.0F, -6.0F, 2, 12, 12);
      this.body.setTextureOffset(0, 28).addBox(6.0F, 10.0F, -6.0F, 2, 12, 12, true);
      this.body.setTextureOffset(16, 40).addBox(-6.0F, 8.0F, -6.0F, 12, 2, 12);
      this.body.setTextureOffset(16, 40).addBox(-6.0F, 22.0F, -6.0F, 12, 2, 12);
      for (int i = 0; i < this.spikes.length; ++i) {
         this.spikes[i] = new ModelRenderer(this, 0, 0);
         this.spikes[i].addBox(-1.0F, -4.5F, -1.0F, 2, 9, 2);
         this.body.addChild(this.spikes[i]);
      }
      this.eye = new ModelRenderer(this, 8, 0);
      this.eye.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1);
      this.body.addChild(this.eye);
      this.tail[0] = new ModelRenderer(this, 40, 0);
      this.tail[0].addBox(-2.0F, 14.0F, 7.0F, 4, 4, 8);
      this.tail[1] = new ModelRenderer(this, 0, 54);
      this.tail[1].addBox(0.0F, 14.0F, 0.0F, 3, 3, 7);
      this.tail[2] = new ModelRenderer(this);
      this.tail[2].setTextureOffset(41, 32).addBox(0.0F, 14.0F, 0.0F, 2, 2, 6);
      this.tail[2].setTextureOffset(25, 19).addBox(1.0F, 10.5F, 3.0F, 1, 9, 9);
      this.body.addChild(this.tail[0]);
      this.tail[0].addChild(this.tail[1]);
      this.tail[1].addChild(this.tail[2]);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.body.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.body.rotateAngleY = yaw / 57.295776F;
      this.body.rotateAngleX = pitch / 57.295776F;
      // Spikes sit on the twelve cube edges and pump in and out slowly.
      float pump = (1.0F - MathUtil.sin(age * 0.1F)) * 0.55F;
      for (int i = 0; i < this.spikes.length; ++i) {
         int edge = i % 4;
         float a = (float)edge * 1.5707964F + 0.7853982F;
         float x = MathUtil.cos(a) * (7.0F + pump);
         float z = MathUtil.sin(a) * (7.0F + pump);
         if (i < 4) {
            this.spikes[i].setRotationPoint(x, 8.0F, z);
            this.spikes[i].rotateAngleX = 0.0F;
         } else if (i < 8) {
            this.spikes[i].setRotationPoint(x, 16.0F, z);
            this.spikes[i].rotateAngleX = 1.5707964F;
         } else {
            this.spikes[i].setRotationPoint(x, 24.0F, z);
            this.spikes[i].rotateAngleX = 3.1415927F;
         }
         this.spikes[i].rotateAngleY = a;
      }
      this.eye.rotationPointZ = -8.25F;
      float wave = age * 3.1415927F * -0.1F;
      this.tail[0].rotateAngleY = MathUtil.sin(wave) * 3.1415927F * 0.05F;
      this.tail[1].rotateAngleY = MathUtil.sin(wave) * 3.1415927F * 0.1F;
      this.tail[1].rotationPointX = -1.5F;
      this.tail[1].rotationPointY = 0.5F;
      this.tail[1].rotationPointZ = 14.0F;
      this.tail[2].rotateAngleY = MathUtil.sin(wave) * 3.1415927F * 0.15F;
      this.tail[2].rotationPointX = 0.5F;
      this.tail[2].rotationPointY = 0.5F;
      this.tail[2].rotationPointZ = 6.0F;
   }
}
