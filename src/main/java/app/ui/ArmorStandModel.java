package app.ui;

/**
 * Armor stand model: the humanoid parts as thin sticks on a base plate, posed from the stand's
 * rotations.
 */
public class ArmorStandModel extends HumanoidModel {
   private final ModelRenderer basePlate;

   public ArmorStandModel() {
      super(0.0F, 0.0F, 64, 64);
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F);
      this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.body = new ModelRenderer(this, 0, 26);
      this.body.addBox(-6.0F, 0.0F, -1.5F, 12, 3, 3, 0.0F);
      this.body.setRotationPoint(0.0F, 0.0F, 0.0F);
      this.rightArm = new ModelRenderer(this, 24, 0);
      this.rightArm.addBox(-2.0F, -2.0F, -1.0F, 2, 12, 2, 0.0F);
      this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
      this.leftArm = new ModelRenderer(this, 32, 16);
      this.leftArm.mirror = true;
      this.leftArm.addBox(0.0F, -2.0F, -1.0F, 2, 12, 2, 0.0F);
      this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
      this.rightLeg = new ModelRenderer(this, 8, 0);
      this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, 0.0F);
      this.rightLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
      this.leftLeg = new ModelRenderer(this, 40, 16);
      this.leftLeg.mirror = true;
      this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, 0.0F);
      this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
      this.basePlate = new ModelRenderer(this, 0, 32);
      this.basePlate.addBox(-6.0F, 11.0F, -6.0F, 12, 1, 12, 0.0F);
      this.basePlate.setRotationPoint(0.0F, 12.0F, 0.0F);
      this.hat.showModel = false;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      super.render(entity, swing, swingAmount, age, yaw, pitch, scale);
      this.basePlate.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      // A stand does not walk: only the head follows the look angles.
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
   }
}
