package app.ui;

/**
 * Ocelot/cat model: small head with ears and nose, long body, four thin legs and a two-part tail.
 */
public class TamableAnimalModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer backLeftLeg;
   public ModelRenderer backRightLeg;
   public ModelRenderer frontLeftLeg;
   public ModelRenderer frontRightLeg;
   public ModelRenderer tail;
   public ModelRenderer tail2;

   public TamableAnimalModel() {
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-2.5F, -2.0F, -3.0F, 5, 4, 5);
      this.head.setTextureOffset(0, 24).addBox(-1.5F, 0.0F, -4.0F, 3, 2, 2);
      this.head.setTextureOffset(0, 10).addBox(-2.0F, -3.0F, 0.0F, 1, 1, 2);
      this.head.setTextureOffset(6, 10).addBox(1.0F, -3.0F, 0.0F, 1, 1, 2);
      this.head.setRotationPoint(0.0F, 15.0F, -9.0F);
      this.body = new ModelRenderer(this, 20, 0);
      this.body.addBox(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
      this.body.setRotationPoint(0.0F, 12.0F, -10.0F);
      this.tail = new ModelRenderer(this, 0, 15);
      this.tail.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
      this.tail.rotateAngleX = 0.9F;
      this.tail.setRotationPoint(0.0F, 15.0F, 8.0F);
      this.tail2 = new ModelRenderer(this, 4, 15);
      this.tail2.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
      this.tail2.setRotationPoint(0.0F, 20.0F, 14.0F);
      this.backLeftLeg = this.newLeg(8, 13, 1.1F, 18.0F, 5.0F, 6);
      this.backRightLeg = this.newLeg(8, 13, -1.1F, 18.0F, 5.0F, 6);
      this.frontLeftLeg = this.newLeg(40, 0, 1.2F, 13.8F, -5.0F, 10);
      this.frontRightLeg = this.newLeg(40, 0, -1.2F, 13.8F, -5.0F, 10);
   }

   private ModelRenderer newLeg(int u, int v, float x, float y, float z, int length) {
      ModelRenderer leg = new ModelRenderer(this, u, v);
      leg.addBox(-1.0F, 0.0F, 1.0F, 2, length, 2);
      leg.setRotationPoint(x, y, z);
      return leg;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      if (this.visible) {
         GlState.pushMatrix();
         GlState.scale(0.75F, 0.75F, 0.75F);
         GlState.translate(0.0F, 10.0F * scale, 4.0F * scale);
         this.head.render(scale);
         GlState.popMatrix();
         GlState.pushMatrix();
         GlState.scale(0.5F, 0.5F, 0.5F);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
         this.renderBody(scale);
         GlState.popMatrix();
      } else {
         this.head.render(scale);
         this.renderBody(scale);
      }
   }

   private void renderBody(float scale) {
      this.body.render(scale);
      this.backLeftLeg.render(scale);
      this.backRightLeg.render(scale);
      this.frontLeftLeg.render(scale);
      this.frontRightLeg.render(scale);
      this.tail.render(scale);
      this.tail2.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.body.rotateAngleX = 1.5707964F;
      this.backLeftLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F) * swingAmount;
      this.backRightLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 0.3F) * swingAmount;
      this.frontLeftLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F + 0.3F) * swingAmount;
      this.frontRightLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * swingAmount;
      this.tail2.rotateAngleX = 1.7278761F + 0.31415927F * MathUtil.cos(swing) * swingAmount;
   }
}
