package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * Ghast model: a big cube body with nine tentacles that sway with age.
 */
public class GhastModel extends ModelBase {
   private final ModelRenderer body;
   private final ModelRenderer[] tentacles = new ModelRenderer[9];

   public GhastModel() {
      this.body = new ModelRenderer(this, 0, 0);
      this.body.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
      this.body.rotationPointY += 8.0F;
      Random random = new Random(1660L);
      for (int i = 0; i < this.tentacles.length; ++i) {
         this.tentacles[i] = new ModelRenderer(this, 0, 0);
         // Three rows of three, each tentacle 2 to 8 long.
         int length = GenUtil.nextInt(random, 7) + 8;
         this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, length, 2);
         this.tentacles[i].rotationPointX = ((float)(i % 3) - (float)(i / 3 % 2) * 0.5F + 0.25F) / 2.0F * 2.0F * 5.0F;
         this.tentacles[i].rotationPointZ = ((float)(i / 3) / 2.0F * 2.0F - 1.0F) * 5.0F;
         this.tentacles[i].rotationPointY = 15.0F;
      }
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      GlState.pushMatrix();
      GlState.translate(0.0F, 0.6F, 0.0F);
      this.body.render(scale);
      for (ModelRenderer tentacle : this.tentacles) {
         tentacle.render(scale);
      }
      GlState.popMatrix();
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      for (int i = 0; i < this.tentacles.length; ++i) {
         this.tentacles[i].rotateAngleX = 0.2F * MathUtil.sin(age * 0.3F + (float)i) + 0.4F;
      }
   }
}
