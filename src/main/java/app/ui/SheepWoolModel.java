package app.ui;

/**
 * The wool coat drawn over a sheep, following the same head motion as the sheared body.
 */
public class SheepWoolModel extends QuadrupedModel {
   private float headRotationAngleX;

   public SheepWoolModel() {
      super(12, 0.0F);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
      this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
      this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
      float legExpand = 0.5F;
      this.leg1 = this.newWoolLeg(legExpand, -3.0F, 7.0F);
      this.leg2 = this.newWoolLeg(legExpand, 3.0F, 7.0F);
      this.leg3 = this.newWoolLeg(legExpand, -3.0F, -5.0F);
      this.leg4 = this.newWoolLeg(legExpand, 3.0F, -5.0F);
   }

   private ModelRenderer newWoolLeg(float expand, float x, float z) {
      ModelRenderer leg = new ModelRenderer(this, 0, 16);
      leg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, expand);
      leg.setRotationPoint(x, 12.0F, z);
      return leg;
   }

   @Override
   public void setLivingAnimations(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
      super.setLivingAnimations(entity, swing, swingAmount, partialTicks);
      Sheep sheep = (Sheep)entity;
      this.head.rotationPointY = 6.0F + sheep.getHeadRotationPointY(partialTicks) * 9.0F;
      this.headRotationAngleX = sheep.getHeadRotationAngleX(partialTicks);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.rotateAngleX = this.headRotationAngleX;
   }
}
