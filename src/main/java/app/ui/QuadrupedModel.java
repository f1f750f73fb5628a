package app.ui;

/**
 * Four-legged animal model: head, body and four legs; children are drawn with a larger head
 * on a half-size body.
 */
public class QuadrupedModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer leg1;
   public ModelRenderer leg2;
   public ModelRenderer leg3;
   public ModelRenderer leg4;
   protected float childYOffset = 8.0F;
   protected float childZOffset = 4.0F;

   public QuadrupedModel(int legHeight, float expand) {
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, expand);
      this.head.setRotationPoint(0.0F, (float)(18 - legHeight), -6.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, expand);
      this.body.setRotationPoint(0.0F, (float)(17 - legHeight), 2.0F);
      this.leg1 = this.newLeg(legHeight, expand, -3.0F, 7.0F);
      this.leg2 = this.newLeg(legHeight, expand, 3.0F, 7.0F);
      this.leg3 = this.newLeg(legHeight, expand, -3.0F, -5.0F);
      this.leg4 = this.newLeg(legHeight, expand, 3.0F, -5.0F);
   }

   private ModelRenderer newLeg(int legHeight, float expand, float x, float z) {
      ModelRenderer leg = new ModelRenderer(this, 0, 16);
      leg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, expand);
      leg.setRotationPoint(x, (float)(24 - legHeight), z);
      return leg;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      // visible is set for children.
      if (this.visible) {
         GlState.pushMatrix();
         GlState.translate(0.0F, this.childYOffset * scale, this.childZOffset * scale);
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
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.body.rotateAngleX = 1.5707964F;
      // Diagonal legs move together, the other pair half a cycle behind.
      this.leg1.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leg2.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg3.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg4.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
   }
}
