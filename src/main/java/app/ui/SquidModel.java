package app.ui;

/**
 * Witch model: the villager body with a wart on the nose, a pointed hat and a right arm to hold
 * items; the nose bobs while the witch holds something.
 */
public class SquidModel extends VillagerModel {
   public boolean holdingItem;
   public ModelRenderer rightArm;
   private final ModelRenderer mole = new ModelRenderer(this).setTextureSize(64, 128);
   private final ModelRenderer hat;

   public SquidModel(float expand) {
      super(expand, 0.0F, 64, 128);
      this.mole.setRotationPoint(0.0F, -2.0F, 0.0F);
      this.mole.setTextureOffset(0, 0).addBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
      this.nose.addChild(this.mole);
      this.hat = new ModelRenderer(this).setTextureSize(64, 128);
      this.hat.setRotationPoint(-5.0F, -10.03125F, -5.0F);
      this.hat.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
      this.head.addChild(this.hat);
      ModelRenderer hat2 = new ModelRenderer(this).setTextureSize(64, 128);
      hat2.setRotationPoint(1.75F, -4.0F, 2.0F);
      hat2.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
      hat2.rotateAngleX = -0.05235988F;
      hat2.rotateAngleZ = 0.02617994F;
      this.hat.addChild(hat2);
      ModelRenderer hat3 = new ModelRenderer(this).setTextureSize(64, 128);
      hat3.setRotationPoint(1.75F, -4.0F, 2.0F);
      hat3.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
      hat3.rotateAngleX = -0.10471976F;
      hat3.rotateAngleZ = 0.05235988F;
      hat2.addChild(hat3);
      // The held item hangs from the folded arms.
      this.rightArm = this.arms;
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      float bob = 0.01F * (float)(entity.getEntityId() % 10);
      this.nose.rotateAngleX = MathUtil.sin((float)entity.ticksExisted * bob) * 4.5F * 3.1415927F / 180.0F;
      this.nose.rotateAngleY = 0.0F;
      this.nose.rotateAngleZ = MathUtil.cos((float)entity.ticksExisted * bob) * 2.5F * 3.1415927F / 180.0F;
      if (this.holdingItem) {
         this.nose.rotateAngleX = -0.9F;
      }
   }
}
