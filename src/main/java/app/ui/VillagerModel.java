package app.ui;

/**
 * Villager model: big-nosed head, robed body, folded arms and two legs.
 */
public class VillagerModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer body;
   public ModelRenderer arms;
   public ModelRenderer rightLeg;
   public ModelRenderer leftLeg;
   public ModelRenderer nose;

   public VillagerModel(float expand) {
      this(expand, 0.0F, 64, 64);
   }

   public VillagerModel(float expand, float yOffset, int textureWidth, int textureHeight) {
      this.head = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
      this.head.setRotationPoint(0.0F, yOffset, 0.0F);
      this.head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, expand);
      this.nose = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
      this.nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
      this.nose.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, expand);
      this.head.addChild(this.nose);
      this.body = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
      this.body.setRotationPoint(0.0F, yOffset, 0.0F);
      this.body.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, expand);
      this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, expand + 0.5F);
      this.arms = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
      this.arms.setRotationPoint(0.0F, yOffset + 2.0F, 0.0F);
      this.arms.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, expand);
      this.arms.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, expand);
      this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, expand);
      this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
      this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
      this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand);
      this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
      this.leftLeg.mirror = true;
      this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
      this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
      this.rightLeg.render(scale);
      this.leftLeg.render(scale);
      this.arms.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      this.arms.rotationPointY = 3.0F;
      this.arms.rotationPointZ = -1.0F;
      this.arms.rotateAngleX = -0.75F;
      this.rightLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount * 0.5F;
      this.leftLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount * 0.5F;
      this.rightLeg.rotateAngleY = 0.0F;
      this.leftLeg.rotateAngleY = 0.0F;
   }
}
