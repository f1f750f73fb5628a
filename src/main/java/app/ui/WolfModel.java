package app.ui;

/**
 * Wolf model: head with ears and snout, body, mane, four legs and a raised tail.
 */
public class WolfModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer mane;
   public ModelRenderer leg1;
   public ModelRenderer leg2;
   public ModelRenderer leg3;
   public ModelRenderer leg4;
   public ModelRenderer tail;

   public WolfModel() {
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-3.0F, -3.0F, -2.0F, 6, 6, 4, 0.0F);
      this.head.setRotationPoint(-1.0F, 13.5F, -7.0F);
      this.head.setTextureOffset(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
      this.head.setTextureOffset(16, 14).addBox(1.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
      this.head.setTextureOffset(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3, 3, 4, 0.0F);
      this.body = new ModelRenderer(this, 18, 14);
      this.body.addBox(-4.0F, -2.0F, -3.0F, 6, 9, 6, 0.0F);
      this.body.setRotationPoint(0.0F, 14.0F, 2.0F);
      this.mane = new ModelRenderer(this, 21, 0);
      this.mane.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 7, 0.0F);
      this.mane.setRotationPoint(-1.0F, 14.0F, 2.0F);
      this.leg1 = this.newLeg(-2.5F, 7.0F);
      this.leg2 = this.newLeg(0.5F, 7.0F);
      this.leg3 = this.newLeg(-2.5F, -4.0F);
      this.leg4 = this.newLeg(0.5F, -4.0F);
      this.tail = new ModelRenderer(this, 9, 18);
      this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      this.tail.setRotationPoint(-1.0F, 12.0F, 8.0F);
   }

   private ModelRenderer newLeg(float x, float z) {
      ModelRenderer leg = new ModelRenderer(this, 0, 18);
      leg.addBox(0.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
      leg.setRotationPoint(x, 16.0F, z);
      return leg;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      if (this.visible) {
         GlState.pushMatrix();
         GlState.translate(0.0F, 5.0F * scale, 2.0F * scale);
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
      this.leg1.render(scale);
      this.leg2.render(scale);
      this.leg3.render(scale);
      this.leg4.render(scale);
      this.tail.render(scale);
      this.mane.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.body.rotateAngleX = 1.5707964F;
      this.mane.rotateAngleX = 1.5707964F;
      this.tail.rotateAngleX = 0.62831855F;
      this.tail.rotateAngleY = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leg1.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leg2.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg3.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg4.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
   }
}
