package app.ui;

/**
 * Iron golem model: head with nose, broad body, long swinging arms and two legs.
 */
public class IronGolemModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer rightArm;
   public ModelRenderer leftArm;
   public ModelRenderer leftLeg;
   public ModelRenderer rightLeg;

   public IronGolemModel() {
      this.textureWidth = 128;
      this.textureHeight = 128;
      float yOffset = -7.0F;
      this.head = new ModelRenderer(this).setTextureSize(128, 128);
      this.head.setRotationPoint(0.0F, yOffset, -2.0F);
      this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, 0.0F);
      this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, 0.0F);
      this.body = new ModelRenderer(this).setTextureSize(128, 128);
      this.body.setRotationPoint(0.0F, yOffset, 0.0F);
      this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, 0.0F);
      this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, 0.5F);
      this.rightArm = new ModelRenderer(this).setTextureSize(128, 128);
      this.rightArm.setRotationPoint(0.0F, -7.0F, 0.0F);
      this.rightArm.setTextureOffset(60, 21).addBox(-13.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
      this.leftArm = new ModelRenderer(this).setTextureSize(128, 128);
      this.leftArm.setRotationPoint(0.0F, -7.0F, 0.0F);
      this.leftArm.setTextureOffset(60, 58).addBox(9.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
      this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
      this.leftLeg.setRotationPoint(-4.0F, 18.0F + yOffset, 0.0F);
      this.leftLeg.setTextureOffset(37, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
      this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
      this.rightLeg.mirror = true;
      this.rightLeg.setTextureOffset(60, 0).setRotationPoint(5.0F, 18.0F + yOffset, 0.0F);
      this.rightLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
      this.leftLeg.render(scale);
      this.rightLeg.render(scale);
      this.rightArm.render(scale);
      this.leftArm.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      this.leftLeg.rotateAngleX = -1.5F * this.triangleWave(swing, 13.0F) * swingAmount;
      this.rightLeg.rotateAngleX = 1.5F * this.triangleWave(swing, 13.0F) * swingAmount;
      this.leftLeg.rotateAngleY = 0.0F;
      this.rightLeg.rotateAngleY = 0.0F;
      // The arms swing against the legs.
      this.rightArm.rotateAngleX = (-0.2F + 1.5F * this.triangleWave(swing, 13.0F)) * swingAmount;
      this.leftArm.rotateAngleX = (-0.2F - 1.5F * this.triangleWave(swing, 13.0F)) * swingAmount;
   }

   private float triangleWave(float value, float period) {
      return (MathUtil.abs(value % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
   }
}
