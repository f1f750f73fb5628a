package app.ui;

/**
 * Creeper model: head, body and four short legs; the expanded form is the charged aura.
 */
public class CreeperModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer hat;
   public ModelRenderer body;
   public ModelRenderer leg1;
   public ModelRenderer leg2;
   public ModelRenderer leg3;
   public ModelRenderer leg4;

   public CreeperModel() {
      this(0.0F);
   }

   public CreeperModel(float expand) {
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expand);
      this.head.setRotationPoint(0.0F, 6.0F, 0.0F);
      this.hat = new ModelRenderer(this, 32, 0);
      this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expand + 0.5F);
      this.hat.setRotationPoint(0.0F, 6.0F, 0.0F);
      this.body = new ModelRenderer(this, 16, 16);
      this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expand);
      this.body.setRotationPoint(0.0F, 6.0F, 0.0F);
      this.leg1 = this.newLeg(expand, -2.0F, 4.0F);
      this.leg2 = this.newLeg(expand, 2.0F, 4.0F);
      this.leg3 = this.newLeg(expand, -2.0F, -4.0F);
      this.leg4 = this.newLeg(expand, 2.0F, -4.0F);
   }

   private ModelRenderer newLeg(float expand, float x, float z) {
      ModelRenderer leg = new ModelRenderer(this, 0, 16);
      leg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, expand);
      leg.setRotationPoint(x, 18.0F, z);
      return leg;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
      this.leg1.render(scale);
      this.leg2.render(scale);
      this.leg3.render(scale);
      this.leg4.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      this.leg1.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leg2.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg3.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.leg4.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
   }
}
