package app.ui;

public class ModelZombie extends ArmorModel {
   public ModelZombie() {
      this(0.0F, false);
   }

   public ModelZombie(float modelSize, boolean skipLimbs) {
      super(modelSize, 0.0F, 64, 32);
      if(!skipLimbs) {
         this.rightArm = new ModelRenderer(this, 40, 16);
         this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
         this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
         this.leftArm = new ModelRenderer(this, 40, 16);
         this.leftArm.mirror = true;
         this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
         this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
         this.rightLeg = new ModelRenderer(this, 0, 16);
         this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
         this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
         this.leftLeg = new ModelRenderer(this, 0, 16);
         this.leftLeg.mirror = true;
         this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
         this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
      }

   }

   @Override
   public void setLivingAnimations(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTickTime) {
      this.isAimingArms = ((SpawnedMobC)entitylivingbaseIn).getVariant() == 1;
      super.setLivingAnimations(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTickTime);
   }

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entityIn) {
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
   }
}
