package app.ui;

/**
 * Two-armed, two-legged model: head with a hat overlay, body, arms and legs that swing as the
 * entity walks, with poses for riding, sneaking, holding, blocking and aiming a bow.
 */
public class HumanoidModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer hat;
   public ModelRenderer body;
   public ModelRenderer rightArm;
   public ModelRenderer leftArm;
   public ModelRenderer rightLeg;
   public ModelRenderer leftLeg;
   /**
    * Pose of the left arm: 0 empty hand, 1 holding an item.
    */
   public int swingState;
   /**
    * Pose of the right arm: 0 empty hand, 1 holding an item, 3 blocking.
    */
   public int armPose;
   public boolean isSneaking;
   public boolean isAimingArms;

   public HumanoidModel() {
      this(0.0F);
   }

   public HumanoidModel(float expand) {
      this(expand, 0.0F, 64, 32);
   }

   /**
    * expand inflates every box; yOffset moves every pivot down by that many units.
    */
   public HumanoidModel(float expand, float yOffset, int textureWidth, int textureHeight) {
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expand);
      this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
      this.hat = new ModelRenderer(this, 32, 0);
      // Inflated by a further 0.5 so the overlay sits just outside the head.
      this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expand + 0.5F);
      this.hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
      this.body = new ModelRenderer(this, 16, 16);
      this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expand);
      this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
      this.rightArm = new ModelRenderer(this, 40, 16);
      this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, expand);
      this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
      this.leftArm = new ModelRenderer(this, 40, 16);
      this.leftArm.mirror = true;
      this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, expand);
      this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
      this.rightLeg = new ModelRenderer(this, 0, 16);
      this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand);
      this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
      this.leftLeg = new ModelRenderer(this, 0, 16);
      this.leftLeg.mirror = true;
      this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand);
      this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
   }

   /**
    * A child (ModelBase.visible set) is drawn with a larger head over a half-size body.
    */
   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      GlState.pushMatrix();

      if (this.visible) {
         float headScale = 2.0F;
         GlState.scale(1.5F / headScale, 1.5F / headScale, 1.5F / headScale);
         GlState.translate(0.0F, 16.0F * scale, 0.0F);
         this.head.render(scale);
         GlState.popMatrix();
         GlState.pushMatrix();
         GlState.scale(1.0F / headScale, 1.0F / headScale, 1.0F / headScale);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
         this.renderBody(scale);
         this.hat.render(scale);
      } else {
         if (entity.isSneaking()) {
            GlState.translate(0.0F, 0.2F, 0.0F);
         }

         this.head.render(scale);
         this.renderBody(scale);
         this.hat.render(scale);
      }

      GlState.popMatrix();
   }

   private void renderBody(float scale) {
      this.body.render(scale);
      this.rightArm.render(scale);
      this.leftArm.render(scale);
      this.rightLeg.render(scale);
      this.leftLeg.render(scale);
   }

   /**
    * Angles are in radians; yaw and pitch come in degrees. Limbs swing in opposite pairs with the
    * walk cycle, and the arms sway slightly with age.
    */
   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      this.rightArm.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 2.0F * swingAmount * 0.5F;
      this.leftArm.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 2.0F * swingAmount * 0.5F;
      this.rightArm.rotateAngleZ = 0.0F;
      this.leftArm.rotateAngleZ = 0.0F;
      this.rightLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.leftLeg.rotateAngleX = MathUtil.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.rightLeg.rotateAngleY = 0.0F;
      this.leftLeg.rotateAngleY = 0.0F;

      // ModelBase.sneaking carries the riding flag: arms forward, legs spread forward.
      if (this.sneaking) {
         this.rightArm.rotateAngleX += -0.62831855F;
         this.leftArm.rotateAngleX += -0.62831855F;
         this.rightLeg.rotateAngleX = -1.2566371F;
         this.leftLeg.rotateAngleX = -1.2566371F;
         this.rightLeg.rotateAngleY = 0.31415927F;
         this.leftLeg.rotateAngleY = -0.31415927F;
      }

      // A held item lowers the arm toward the front by a tenth of a half turn.
      if (this.swingState != 0) {
         this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F * (float)this.swingState;
      }

      this.rightArm.rotateAngleY = 0.0F;
      this.rightArm.rotateAngleZ = 0.0F;

      switch (this.armPose) {
         case 1:
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F;
            break;
         case 3:
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F * 3.0F;
            this.rightArm.rotateAngleY = -0.5235988F;
            break;
         default:
            break;
      }

      this.leftArm.rotateAngleY = 0.0F;

      // The attack swing turns the body and drives the right arm down and across.
      {
         float progress = this.swing;
         this.body.rotateAngleY = MathUtil.sin(MathUtil.sqrt(progress) * 3.1415927F * 2.0F) * 0.2F;
         this.rightArm.rotationPointZ = MathUtil.sin(this.body.rotateAngleY) * 5.0F;
         this.rightArm.rotationPointX = -MathUtil.cos(this.body.rotateAngleY) * 5.0F;
         this.leftArm.rotationPointZ = -MathUtil.sin(this.body.rotateAngleY) * 5.0F;
         this.leftArm.rotationPointX = MathUtil.cos(this.body.rotateAngleY) * 5.0F;
         this.rightArm.rotateAngleY += this.body.rotateAngleY;
         this.leftArm.rotateAngleY += this.body.rotateAngleY;
         this.leftArm.rotateAngleX += this.body.rotateAngleY;
         float eased = 1.0F - progress;
         eased = eased * eased;
         eased = eased * eased;
         eased = 1.0F - eased;
         float lift = MathUtil.sin(eased * 3.1415927F);
         float headLift = MathUtil.sin(progress * 3.1415927F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
         this.rightArm.rotateAngleX = (float)((double)this.rightArm.rotateAngleX - ((double)lift * 1.2D + (double)headLift));
         this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
         this.rightArm.rotateAngleZ += MathUtil.sin(progress * 3.1415927F) * -0.4F;
      }

      if (this.isSneaking) {
         this.body.rotateAngleX = 0.5F;
         this.rightArm.rotateAngleX += 0.4F;
         this.leftArm.rotateAngleX += 0.4F;
         this.rightLeg.rotationPointZ = 4.0F;
         this.leftLeg.rotationPointZ = 4.0F;
         this.rightLeg.rotationPointY = 9.0F;
         this.leftLeg.rotationPointY = 9.0F;
         this.head.rotationPointY = 1.0F;
      } else {
         this.body.rotateAngleX = 0.0F;
         this.rightLeg.rotationPointZ = 0.1F;
         this.leftLeg.rotationPointZ = 0.1F;
         this.rightLeg.rotationPointY = 12.0F;
         this.leftLeg.rotationPointY = 12.0F;
         this.head.rotationPointY = 0.0F;
      }

      // Idle sway: the arms drift in and out and back and forth with age.
      this.rightArm.rotateAngleZ += MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
      this.leftArm.rotateAngleZ -= MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
      this.rightArm.rotateAngleX += MathUtil.sin(age * 0.067F) * 0.05F;
      this.leftArm.rotateAngleX -= MathUtil.sin(age * 0.067F) * 0.05F;

      // Drawing a bow: both arms point along the look direction.
      if (this.isAimingArms) {
         this.rightArm.rotateAngleZ = 0.0F;
         this.leftArm.rotateAngleZ = 0.0F;
         this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
         this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
         this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
         this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
         this.rightArm.rotateAngleZ += MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
         this.leftArm.rotateAngleZ -= MathUtil.cos(age * 0.09F) * 0.05F + 0.05F;
         this.rightArm.rotateAngleX += MathUtil.sin(age * 0.067F) * 0.05F;
         this.leftArm.rotateAngleX -= MathUtil.sin(age * 0.067F) * 0.05F;
      }

      copyModelAngles(this.head, this.hat);
   }

   /**
    * Copies the pose flags too when the other model is humanoid.
    */
   @Override
   public void copyAttributes(ModelBase other) {
      super.copyAttributes(other);

      if (other instanceof HumanoidModel) {
         HumanoidModel humanoid = (HumanoidModel)other;
         this.swingState = humanoid.swingState;
         this.armPose = humanoid.armPose;
         this.isSneaking = humanoid.isSneaking;
         this.isAimingArms = humanoid.isAimingArms;
      }
   }

   public void setAllVisible(boolean visible) {
      this.head.showModel = visible;
      this.hat.showModel = visible;
      this.body.showModel = visible;
      this.rightArm.showModel = visible;
      this.leftArm.showModel = visible;
      this.rightLeg.showModel = visible;
      this.leftLeg.showModel = visible;
   }

   /**
    * Moves the current matrix onto the right arm, for drawing what the hand holds.
    */
   public void setRightArmOffset(float scale) {
      this.rightArm.postRender(scale);
   }
}
