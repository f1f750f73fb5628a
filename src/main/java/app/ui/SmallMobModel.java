package app.ui;

/**
 * Chicken model: head with beak and wattle, body, two legs and two flapping wings.
 */
public class SmallMobModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer rightLeg;
   public ModelRenderer leftLeg;
   public ModelRenderer rightWing;
   public ModelRenderer leftWing;
   public ModelRenderer bill;
   public ModelRenderer chin;

   public SmallMobModel() {
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F);
      this.head.setRotationPoint(0.0F, 15.0F, -4.0F);
      this.bill = new ModelRenderer(this, 14, 0);
      this.bill.addBox(-2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F);
      this.bill.setRotationPoint(0.0F, 15.0F, -4.0F);
      this.chin = new ModelRenderer(this, 14, 4);
      this.chin.addBox(-1.0F, -2.0F, -3.0F, 2, 2, 2, 0.0F);
      this.chin.setRotationPoint(0.0F, 15.0F, -4.0F);
      this.body = new ModelRenderer(this, 0, 9);
      this.body.addBox(-3.0F, -4.0F, -3.0F, 6, 8, 6, 0.0F);
      this.body.setRotationPoint(0.0F, 16.0F, 0.0F);
      this.rightLeg = new ModelRenderer(this, 26, 0);
      this.rightLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.rightLeg.setRotationPoint(-2.0F, 19.0F, 1.0F);
      this.leftLeg = new ModelRenderer(this, 26, 0);
      this.leftLeg.addBox(-1.0F, 0.0F, -3.0F, 3, 5, 3);
      this.leftLeg.setRotationPoint(1.0F, 19.0F, 1.0F);
      this.rightWing = new ModelRenderer(this, 24, 13);
      this.rightWing.addBox(0.0F, 0.0F, -3.0F, 1, 4, 6);
      this.rightWing.setRotationPoint(-4.0F, 13.0F, 0.0F);
      this.leftWing = new ModelRenderer(this, 24, 13);
      this.leftWing.addBox(-1.0F, 0.0F, -3.0F, 1, 4, 6);
      this.leftWing.setRotationPoint(4.0F, 13.0F, 0.0F);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      if (this.visible) {
         GlState.pushMatrix();
         GlState.translate(0.0F, 5.0F * scale, 2.0F * scale);
         this.head.render(scale);
         this.bill.render(scale);
         this.chin.render(scale);
         GlState.popMatrix();
         GlState.pushMatrix();
         GlState.scale(0.5F, 0.5F, 0.5F);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
         this.renderBody(scale);
         GlState.popMatrix();
      } else {
         this.head.render(scale);
         this.bill.render(scale);
         this.chin.render(scale);
         this.renderBody(scale);
      }
   }

   private void renderBody(float scale) {
      this.body.render(scale);
      this.rightLeg.render(scale);
      this.leftLeg.render(scale);
      this.rightWing.render(scale);
      this.leftWing.render(scale);
   }

   /**
    * age carries the wing flap angle the renderer computes.
    */
   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.bill.rotateAngleX = this.head.rotateAngleX;
      this.bill.rotateAngleY = this.head.rotateAngleY;
      this.chin.rotateAngleX = this.head.rotateAngleX;
      this.chin.rotateAngleY = this.head.rotateAngleY;
      this.body.rotateAngleX = 1.5707964F;
      this.rightLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leftLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.rightWing.rotateAngleZ = age;
      this.leftWing.rotateAngleZ = -age;
   }
}
