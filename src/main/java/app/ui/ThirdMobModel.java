package app.ui;

/**
 * Rabbit model: long ears, round body, big hind legs that push off while hopping.
 */
public class ThirdMobModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer rightEar;
   public ModelRenderer leftEar;
   public ModelRenderer nose;
   public ModelRenderer body;
   public ModelRenderer tail;
   public ModelRenderer leftFoot;
   public ModelRenderer rightFoot;
   public ModelRenderer leftArm;
   public ModelRenderer rightArm;

   public ThirdMobModel() {
      this.setTextureSize(64, 32);
      this.head = this.part(32, 0, -2.5F, -4.0F, -5.0F, 5, 4, 5, 0.0F, 16.0F, -1.0F);
      this.rightEar = this.part(52, 0, -2.5F, -9.0F, -1.0F, 2, 5, 1, 0.0F, 16.0F, -1.0F);
      this.leftEar = this.part(58, 0, 0.5F, -9.0F, -1.0F, 2, 5, 1, 0.0F, 16.0F, -1.0F);
      this.nose = this.part(32, 9, -0.5F, -2.5F, -5.5F, 1, 1, 1, 0.0F, 16.0F, -1.0F);
      this.body = this.part(0, 0, -3.0F, -2.0F, -10.0F, 6, 5, 10, 0.0F, 19.0F, 8.0F);
      this.body.rotateAngleX = -0.34906584F;
      this.tail = this.part(52, 6, -1.5F, -1.5F, 0.0F, 3, 3, 2, 0.0F, 20.0F, 7.0F);
      this.tail.rotateAngleX = -0.3490659F;
      this.leftFoot = this.part(26, 24, -1.0F, 5.5F, -3.7F, 2, 1, 7, 3.0F, 17.5F, 3.7F);
      this.rightFoot = this.part(8, 24, -1.0F, 5.5F, -3.7F, 2, 1, 7, -3.0F, 17.5F, 3.7F);
      this.leftArm = this.part(8, 15, -1.0F, 0.0F, -1.0F, 2, 7, 2, 3.0F, 17.0F, -1.0F);
      this.leftArm.rotateAngleX = -0.19198622F;
      this.rightArm = this.part(0, 15, -1.0F, 0.0F, -1.0F, 2, 7, 2, -3.0F, 17.0F, -1.0F);
      this.rightArm.rotateAngleX = -0.19198622F;
   }

   private void setTextureSize(int width, int height) {
      this.textureWidth = width;
      this.textureHeight = height;
   }

   private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d, float px, float py, float pz) {
      ModelRenderer part = new ModelRenderer(this, u, v);
      part.addBox(x, y, z, w, h, d);
      part.setRotationPoint(px, py, pz);
      return part;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      if (this.visible) {
         GlState.pushMatrix();
         GlState.scale(0.5F, 0.5F, 0.5F);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
      }
      this.head.render(scale);
      this.rightEar.render(scale);
      this.leftEar.render(scale);
      this.nose.render(scale);
      this.body.render(scale);
      this.tail.render(scale);
      this.leftFoot.render(scale);
      this.rightFoot.render(scale);
      this.leftArm.render(scale);
      this.rightArm.render(scale);
      if (this.visible) {
         GlState.popMatrix();
      }
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      float headPitch = pitch * 0.017453292F;
      float headYaw = yaw * 0.017453292F;
      this.head.rotateAngleX = this.nose.rotateAngleX = headPitch;
      this.head.rotateAngleY = this.nose.rotateAngleY = headYaw;
      this.rightEar.rotateAngleX = this.leftEar.rotateAngleX = headPitch;
      this.rightEar.rotateAngleY = headYaw - 0.2617994F;
      this.leftEar.rotateAngleY = headYaw + 0.2617994F;
      // The hind feet kick back and the forelegs reach forward with the hop.
      float hop = MathUtil.sin(swing * 0.6662F) * swingAmount;
      this.leftFoot.rotateAngleX = this.rightFoot.rotateAngleX = hop * 0.8F;
      this.leftArm.rotateAngleX = this.rightArm.rotateAngleX = -0.19198622F - hop;
   }
}
