package app.ui;

/**
 * Sheared sheep model; the head drops while the sheep eats grass.
 */
public class SheepModel extends QuadrupedModel {
   private float headRotationAngleX;

   public SheepModel() {
      super(12, 0.0F);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
      this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
      this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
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
