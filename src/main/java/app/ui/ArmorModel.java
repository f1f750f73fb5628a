package app.ui;

/**
 * Humanoid model of the walking undead: both arms held straight out in front, lifting as the
 * attack swing plays. Also serves as the armour model of such mobs.
 */
public class ArmorModel extends HumanoidModel {
   public ArmorModel() {
      this(0.0F, false);
   }

   /**
    * halfHeightTexture selects a 64x32 texture instead of 64x64.
    */
   public ArmorModel(float expand, boolean halfHeightTexture) {
      super(expand, 0.0F, 64, halfHeightTexture ? 32 : 64);
   }

   protected ArmorModel(float expand, float yOffset, int textureWidth, int textureHeight) {
      super(expand, yOffset, textureWidth, textureHeight);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      float swingLift = MathUtil.sin(this.swing * 3.1415927F);
      float swingEase = MathUtil.sin((1.0F - (1.0F - this.swing) * (1.0F - this.swing)) * 3.1415927F);
      this.rightArm.rotateAngleZ = 0.0F;
      this.leftArm.rotateAngleZ = 0.0F;
      this.rightArm.rotateAngleY = -(0.1F - swingLift * 0.6F);
      this.leftArm.rotateAngleY = 0.1F - swingLift * 0.6F;
      // Both arms point forward (a quarter turn), dipping with the swing.
      this.rightArm.rotateAngleX = -1.5707964F;
      this.leftArm.rotateAngleX = -1.5707964F;
      this.rightArm.rotateAngleX -= swingLift * 1.2F - swingEase * 0.4F;
      this.leftArm.rotateAngleX -= swingLift * 1.2F - swingEase * 0.4F;
      this.rightArm.rotateAngleZ += MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
      this.leftArm.rotateAngleZ -= MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
      this.rightArm.rotateAngleX += MathUtil.sin(age * 0.067F) * 0.05F;
      this.leftArm.rotateAngleX -= MathUtil.sin(age * 0.067F) * 0.05F;
   }
}
