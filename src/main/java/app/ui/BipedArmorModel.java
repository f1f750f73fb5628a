/*
 * Builds a humanoid armor model whose parts are raised by 14 units and whose four limbs are thin 2
 * by 2 boxes 30 units long, then poses it each frame. setRotationAngles lets HumanoidModel compute
 * its pose first, then flattens the body, halves and clamps the limb swing, overrides the arms
 * when isAiming is set, resets the pivot points, copies the head pose onto hat, and finally lifts
 * the head when isScreaming is set. Callers set the two public flags before the pose is computed,
 * and the flags keep their values until changed.
 */
package app.ui;

public class BipedArmorModel extends HumanoidModel {

    /**
     * Read only in setRotationAngles; the aiming pose is written after the clamp, so the clamp
     * never limits it.
     */
    public boolean isAiming;
    /**
     * Read only in setRotationAngles; the lift happens after hat has copied the head pivot, so hat
     * stays at the unlifted height.
     */
    public boolean isScreaming;

    /**
     * expand inflates every box, but the hat box uses expand - 0.5, so it is half a unit tighter
     * than the body. Each pivot Y adds the same -14 offset that setRotationAngles applies again.
     */
    public BipedArmorModel(float expand) {
        // hat, body, arms and legs are inherited from HumanoidModel and are all replaced below;
        // head is kept as the superclass built it.
        super(0.0F, -14.0F, 64, 32);
        float yOffset = -14.0F;
        hat = new ModelRenderer(this, 0, 16);
        hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, expand - 0.5F);
        hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        body = new ModelRenderer(this, 32, 16);
        body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expand);
        body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        // All four limbs share texture offset 56,0; the left ones set mirror before addBox so
        // their texture is flipped.
        rightArm = new ModelRenderer(this, 56, 0);
        rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, expand);
        rightArm.setRotationPoint(-3.0F, 2.0F + yOffset, 0.0F);
        leftArm = new ModelRenderer(this, 56, 0);
        leftArm.mirror = true;
        leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, expand);
        leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        rightLeg = new ModelRenderer(this, 56, 0);
        rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, expand);
        rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        leftLeg = new ModelRenderer(this, 56, 0);
        leftLeg.mirror = true;
        leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, expand);
        leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount,
                                  float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Every assignment below scales or overrides this pose, so this call must stay first.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        this.head.showModel = true;

        // Must match the constructor's offset, or the pivots reset below would move the parts away
        // from where they were built.
        float yOffset = -14.0F;

        // Halve the limb swing and clamp it
        this.body.rotateAngleX = 0.0F;
        this.body.rotationPointY = yOffset;
        this.body.rotationPointZ = -0.0F;

        this.rightLeg.rotateAngleX -= 0.0F;
        this.leftLeg.rotateAngleX -= 0.0F;

        // Halving then clamping: a base swing of 1.2 radians becomes 0.6 and is cut to 0.4, while
        // -0.6 becomes -0.3 and is kept.
        this.rightArm.rotateAngleX *= 0.5F;
        this.leftArm.rotateAngleX *= 0.5F;
        this.rightLeg.rotateAngleX *= 0.5F;
        this.leftLeg.rotateAngleX *= 0.5F;

        float maxLimbAngle = 0.4F;

        if (this.rightArm.rotateAngleX > maxLimbAngle) this.rightArm.rotateAngleX = maxLimbAngle;
        if (this.leftArm.rotateAngleX > maxLimbAngle) this.leftArm.rotateAngleX = maxLimbAngle;
        if (this.rightArm.rotateAngleX < -maxLimbAngle) this.rightArm.rotateAngleX = -maxLimbAngle;
        if (this.leftArm.rotateAngleX < -maxLimbAngle) this.leftArm.rotateAngleX = -maxLimbAngle;
        if (this.rightLeg.rotateAngleX > maxLimbAngle) this.rightLeg.rotateAngleX = maxLimbAngle;
        if (this.leftLeg.rotateAngleX > maxLimbAngle) this.leftLeg.rotateAngleX = maxLimbAngle;
        if (this.rightLeg.rotateAngleX < -maxLimbAngle) this.rightLeg.rotateAngleX = -maxLimbAngle;
        if (this.leftLeg.rotateAngleX < -maxLimbAngle) this.leftLeg.rotateAngleX = -maxLimbAngle;

        // Raise both arms forward while aiming
        if (this.isAiming) {
            // Written after the clamp, so -0.5 is kept rather than cut to -0.4; the Z angles tilt
            // the two arms by equal amounts in opposite directions.
            this.rightArm.rotateAngleX = -0.5F;
            this.leftArm.rotateAngleX = -0.5F;

            this.rightArm.rotateAngleZ = 0.05F;
            this.leftArm.rotateAngleZ = -0.05F;
        }

        this.rightArm.rotationPointZ = 0.0F;
        this.leftArm.rotationPointZ = 0.0F;
        this.rightLeg.rotationPointZ = 0.0F;
        this.leftLeg.rotationPointZ = 0.0F;
        // The legs now pivot at -5, which is 3 units above the constructor's 12 + offset.
        this.rightLeg.rotationPointY = 9.0F + yOffset;
        this.leftLeg.rotationPointY = 9.0F + yOffset;
        this.head.rotationPointZ = -0.0F;
        // The head pivot ends up at -13, one unit below the body pivot.
        this.head.rotationPointY = yOffset + 1.0F;

        // Copy the head's position and rotation onto hat
        this.hat.rotationPointX = this.head.rotationPointX;
        this.hat.rotationPointY = this.head.rotationPointY;
        this.hat.rotationPointZ = this.head.rotationPointZ;
        this.hat.rotateAngleX = this.head.rotateAngleX;
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.hat.rotateAngleZ = this.head.rotateAngleZ;

        // Raise the head, but not the jaw copied above, while screaming, which opens the mouth
        if (this.isScreaming) {
            // With the factor of 5, the head pivot moves from -13 to -18 while hat keeps the -13
            // it copied.
            float headScreamOffset = 1.0F;
            // A negative Y delta moves the head 5 units up in model space.
            this.head.rotationPointY -= headScreamOffset * 5.0F;
        }
    }
}
