/*
 * Builds a jointed model and poses it each frame from the angle history of an EnderDragon entity.
 * setLivingAnimations must run before render, because it stores the partial tick that render uses
 * to interpolate the paddle angle and to sample getAngles. render draws the single paddle part
 * five times as a front chain, places the hull at the end of that chain, then draws the main sail
 * and two mirrored passes of the boom, rudder and harness limbs, and finally draws paddle twelve
 * more times as a rear chain. Everything is drawn inside a matrix that render pushes at the start
 * and pops at the end.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ShipModel extends ModelBase {

    private ModelRenderer hull;
    private ModelRenderer paddle;
    private ModelRenderer hullBottom;
    private ModelRenderer mainSail;
    private ModelRenderer frontHarness;
    private ModelRenderer rudderArm;
    private ModelRenderer boomSail;
    private ModelRenderer rudder;
    private ModelRenderer topMast;
    private ModelRenderer rudderTip;
    private ModelRenderer midMast;
    private ModelRenderer boomSailTip;
    /**
     * Holds whatever the last setLivingAnimations call stored; render reads it for every
     * interpolation and getAngles sample.
     */
    private float partialTicks;

    public ShipModel(float scale) {
        this.textureWidth = 256;
        this.textureHeight = 256;
        // Maps each key to a texture offset for the named boxes added below.
        this.setTextureOffset(StringProvider.textureKeyAt0x0(), 0, 0);
        this.setTextureOffset(StringProvider.textureKeyAtMinus56x88(), -56, 88);
        this.setTextureOffset(StringProvider.textureKeyAtMinus56x144(), -56, 144);
        this.setTextureOffset(StringProvider.secondTextureKeyAt0x0(), 0, 0);
        this.setTextureOffset(StringProvider.textureKeyAt112x0(), 112, 0);
        this.setTextureOffset(StringProvider.textureKeyAt196x0(), 196, 0);
        this.setTextureOffset(StringProvider.textureKeyAt112x30(), 112, 30);
        this.setTextureOffset(StringProvider.textureKeyAt112x88(), 112, 88);
        this.setTextureOffset(StringProvider.textureKeyAt176x44(), 176, 44);
        this.setTextureOffset(StringProvider.textureKeyAt176x65(), 176, 65);
        this.setTextureOffset(StringProvider.textureKeyAt112x104(), 112, 104);
        this.setTextureOffset(StringProvider.textureKeyAt112x136(), 112, 136);
        this.setTextureOffset(StringProvider.textureKeyAt144x104(), 144, 104);
        this.setTextureOffset(StringProvider.textureKeyAt192x104(), 192, 104);
        this.setTextureOffset(StringProvider.textureKeyAt226x138(), 226, 138);
        this.setTextureOffset(StringProvider.textureKeyAt220x53(), 220, 53);
        this.setTextureOffset(StringProvider.thirdTextureKeyAt0x0(), 0, 0);
        this.setTextureOffset(StringProvider.textureKeyAt48x0(), 48, 0);
        this.setTextureOffset(StringProvider.secondTextureKeyAt112x0(), 112, 0);
        // Added to the Z of the hull boxes and of the hullBottom pivot only; no other part uses
        // it.
        float yOffset = -16.0F;
        this.hull = new ModelRenderer(this, StringProvider.hullPartName());
        this.hull.addBox(StringProvider.hullBaseBoxName(), -6.0F, -1.0F, -8.0F + yOffset, 12, 5, 16);
        this.hull.addBox(StringProvider.hullUpperBoxName(), -8.0F, -8.0F, 6.0F + yOffset, 16, 16, 16);
        // mirror is true only while the two boxes at X=-5 are added, so only their textures flip;
        // the copies at X=3 are added after it is reset.
        this.hull.mirror = true;
        this.hull.addBox(StringProvider.ridgeBoxName(), -5.0F, -12.0F, 12.0F + yOffset, 2, 4, 6);
        this.hull.addBox(StringProvider.hullFrontBoxName(), -5.0F, -3.0F, -6.0F + yOffset, 2, 2, 4);
        this.hull.mirror = false;
        this.hull.addBox(StringProvider.ridgeBoxName(), 3.0F, -12.0F, 12.0F + yOffset, 2, 4, 6);
        this.hull.addBox(StringProvider.hullFrontBoxName(), 3.0F, -3.0F, -6.0F + yOffset, 2, 2, 4);
        this.hullBottom = new ModelRenderer(this, StringProvider.hullBottomPartName());
        this.hullBottom.setRotationPoint(0.0F, 4.0F, 8.0F + yOffset);
        this.hullBottom.addBox(StringProvider.hullBottomPartName(), -6.0F, 0.0F, -16.0F, 12, 4, 16);
        // As a child of hull, hullBottom is drawn by hull.render and moves with the hull pivot.
        this.hull.addChild(this.hullBottom);
        this.paddle = new ModelRenderer(this, StringProvider.paddlePartName());
        // This single renderer is re-posed and drawn once per segment in both chains in render.
        this.paddle.addBox(StringProvider.paddleBoxName(), -5.0F, -5.0F, -5.0F, 10, 10, 10);
        this.paddle.addBox(StringProvider.ridgeBoxName(), -1.0F, -9.0F, -3.0F, 2, 4, 6);
        this.mainSail = new ModelRenderer(this, StringProvider.mainSailPartName());
        this.mainSail.setRotationPoint(0.0F, 4.0F, 8.0F);
        this.mainSail.addBox(StringProvider.mainSailPartName(), -12.0F, 0.0F, -16.0F, 24, 24, 64);
        this.mainSail.addBox(StringProvider.ridgeBoxName(), -1.0F, -6.0F, -10.0F, 2, 6, 12);
        this.mainSail.addBox(StringProvider.ridgeBoxName(), -1.0F, -6.0F, 10.0F, 2, 6, 12);
        this.mainSail.addBox(StringProvider.ridgeBoxName(), -1.0F, -6.0F, 30.0F, 2, 6, 12);
        this.boomSail = new ModelRenderer(this, StringProvider.boomSailPartName());
        this.boomSail.setRotationPoint(-12.0F, 5.0F, 2.0F);
        this.boomSail.addBox(StringProvider.boomBoxName(), -56.0F, -4.0F, -4.0F, 56, 8, 8);
        this.boomSail.addBox(StringProvider.sailSkinBoxName(), -56.0F, 0.0F, 2.0F, 56, 0, 56);
        this.boomSailTip = new ModelRenderer(this, StringProvider.boomSailTipPartName());
        this.boomSailTip.setRotationPoint(-56.0F, 0.0F, 0.0F);
        this.boomSailTip.addBox(StringProvider.boomBoxName(), -56.0F, -2.0F, -2.0F, 56, 4, 4);
        this.boomSailTip.addBox(StringProvider.sailSkinBoxName(), -56.0F, 0.0F, 2.0F, 56, 0, 56);
        this.boomSail.addChild(this.boomSailTip);
        this.rudderArm = new ModelRenderer(this, StringProvider.rudderArmPartName());
        this.rudderArm.setRotationPoint(-12.0F, 20.0F, 2.0F);
        this.rudderArm.addBox(StringProvider.segmentBoxName(), -4.0F, -4.0F, -4.0F, 8, 24, 8);
        this.rudder = new ModelRenderer(this, StringProvider.rudderPartName());
        this.rudder.setRotationPoint(0.0F, 20.0F, -1.0F);
        this.rudder.addBox(StringProvider.segmentBoxName(), -3.0F, -1.0F, -3.0F, 6, 24, 6);
        // rudderArm, rudder and rudderTip form a three-level chain, as do frontHarness, midMast
        // and topMast, so each child's rotation adds to its parent's.
        this.rudderArm.addChild(this.rudder);
        this.rudderTip = new ModelRenderer(this, StringProvider.rudderTipPartName());
        this.rudderTip.setRotationPoint(0.0F, 23.0F, 0.0F);
        this.rudderTip.addBox(StringProvider.segmentBoxName(), -4.0F, 0.0F, -12.0F, 8, 4, 16);
        this.rudder.addChild(this.rudderTip);
        this.frontHarness = new ModelRenderer(this, StringProvider.frontHarnessPartName());
        this.frontHarness.setRotationPoint(-16.0F, 16.0F, 42.0F);
        this.frontHarness.addBox(StringProvider.segmentBoxName(), -8.0F, -4.0F, -8.0F, 16, 32, 16);
        this.midMast = new ModelRenderer(this, StringProvider.midMastPartName());
        this.midMast.setRotationPoint(0.0F, 32.0F, -4.0F);
        this.midMast.addBox(StringProvider.segmentBoxName(), -6.0F, -2.0F, 0.0F, 12, 32, 12);
        this.frontHarness.addChild(this.midMast);
        this.topMast = new ModelRenderer(this, StringProvider.topMastPartName());
        this.topMast.setRotationPoint(0.0F, 31.0F, 4.0F);
        this.topMast.addBox(StringProvider.segmentBoxName(), -9.0F, 0.0F, -20.0F, 18, 6, 24);
        this.midMast.addChild(this.topMast);
    }

    @Override
    public void setLivingAnimations(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTickTime) {
        // Only the partial tick is kept; the limb values are ignored.
        this.partialTicks = partialTickTime;
    }

    @Override
    public void render(Entity entity, float move, float swing, float age, float headYaw, float headPitch, float scale) {
        GlState.pushMatrix();
        // The cast throws ClassCastException for any other entity type.
        EnderDragon ship = (EnderDragon)entity;
        // Interpolates the paddle angle: previous 0.2, current 0.3 and partial tick 0.5 give 0.25.
        float angle = ship.prevPaddleAngle + (ship.paddleAngle - ship.prevPaddleAngle) * this.partialTicks;
        // Scaling by 2π makes each whole unit of angle one full cycle; sin + 1 lies in 0..2, so
        // the bottom's X angle swings between 0 and 0.4.
        this.hullBottom.rotateAngleX = (float)(GenUtil.sin(angle * (float)Math.PI * 2.0F) + 1.0) * 0.2F;
        float sizeStatic1 = (float)(GenUtil.sin(angle * (float)Math.PI * 2.0F - 1.0F) + 1.0);
        // sizeStatic1 lies in 0..2, so sizeStatic2 = (s² + 2s) * 0.05 lies in 0..0.4; with s = 1
        // it is 0.15.
        float sizeStatic2 = (sizeStatic1 * sizeStatic1 * 1.0F + sizeStatic1 * 2.0F) * 0.05F;
        // Both the translation and the tilt use sizeStatic2, which also feeds the limb angles
        // below, so body and limbs bob together.
        GlState.translate(0.0F, sizeStatic2 - 2.0F, -3.0F);
        GlState.rotate(sizeStatic2 * 2.0F, 1.0F, 0.0F, 0.0F);
        float foilY = -30.0F;
        float foilX = 0.0F;
        float foilZ = 1.5F;
        // Sample 6 is the reference that every front-chain segment and the hull measure their
        // angles against.
        double[] partAngles = ship.getAngles(6, this.partialTicks);
        // sailSway is the wrapped difference between samples 5 and 10, and sailHead is sample 5
        // plus half of that sway, also wrapped.
        float sailSway = this.wrapDegrees(ship.getAngles(5, this.partialTicks)[0] - ship.getAngles(10, this.partialTicks)[0]);
        float sailHead = this.wrapDegrees(ship.getAngles(5, this.partialTicks)[0] + sailSway / 2.0F);
        foilY += 2.0F;
        float foilOffset = angle * (float)Math.PI * 2.0F;
        foilY = 20.0F;
        float foilOffsetY = -12.0F;

        int i;
        // Walks samples 5 down to 1: each segment is drawn at the running position, which then
        // advances 10 units along the segment's direction, so the next segment starts where this
        // one ends.
        for (i = 0; i < 5; i++) {
            double[] part = ship.getAngles(5 - i, this.partialTicks);
            float angle2 = (float)GenUtil.cos((float)i * 0.45F + foilOffset) * 0.15F;
            // Yaw and roll are wrapped degree differences converted to radians and scaled by foilZ
            // (1.5); pitch adds a cosine wobble of at most 0.15 and scales the pitch difference by
            // a further 5.
            this.paddle.rotateAngleY = this.wrapDegrees(part[0] - partAngles[0]) * (float)Math.PI / 180.0F * foilZ;
            this.paddle.rotateAngleX = angle2 + (float)(part[1] - partAngles[1]) * (float)Math.PI / 180.0F * foilZ * 5.0F;
            this.paddle.rotateAngleZ = -this.wrapDegrees(part[0] - sailHead) * (float)Math.PI / 180.0F * foilZ;
            this.paddle.rotationPointY = foilY;
            this.paddle.rotationPointZ = foilOffsetY;
            this.paddle.rotationPointX = foilX;
            // With both angles 0, Y and X stay the same and Z drops by 10.
            foilY = (float)((double)foilY + GenUtil.sin(this.paddle.rotateAngleX) * 10.0);
            foilOffsetY = (float)((double)foilOffsetY - GenUtil.cos(this.paddle.rotateAngleY) * GenUtil.cos(this.paddle.rotateAngleX) * 10.0);
            foilX = (float)((double)foilX - GenUtil.sin(this.paddle.rotateAngleY) * GenUtil.cos(this.paddle.rotateAngleX) * 10.0);
            this.paddle.render(scale);
        }

        // The hull sits where the front chain ended and takes its yaw and roll from sample 0 at a
        // scale of 1.
        this.hull.rotationPointY = foilY;
        this.hull.rotationPointZ = foilOffsetY;
        this.hull.rotationPointX = foilX;
        double[] segment = ship.getAngles(0, this.partialTicks);
        this.hull.rotateAngleY = this.wrapDegrees(segment[0] - partAngles[0]) * (float)Math.PI / 180.0F * 1.0F;
        this.hull.rotateAngleZ = -this.wrapDegrees(segment[0] - sailHead) * (float)Math.PI / 180.0F * 1.0F;
        this.hull.render(scale);
        // The inner matrix rolls about a point 1 unit down by -sailSway * 1.5 degrees and stays in
        // effect for the sail and both limb passes.
        GlState.pushMatrix();
        GlState.translate(0.0F, 1.0F, 0.0F);
        GlState.rotate(-sailSway * foilZ * 1.0F, 0.0F, 0.0F, 1.0F);
        GlState.translate(0.0F, -1.0F, 0.0F);
        this.mainSail.rotateAngleZ = 0.0F;
        this.mainSail.render(scale);

        // The angle assignments do not depend on i, so both passes share one pose; the X scale of
        // -1 applied after the first pass mirrors the second.
        for (i = 0; i < 2; i++) {
            GlState.enableCull();
            float armDir = angle * (float)Math.PI * 2.0F;
            this.boomSail.rotateAngleX = 0.125F - (float)GenUtil.cos(armDir) * 0.2F;
            this.boomSail.rotateAngleY = 0.25F;
            this.boomSail.rotateAngleZ = (float)(GenUtil.sin(armDir) + 0.125) * 0.8F;
            this.boomSailTip.rotateAngleZ = -(float)(GenUtil.sin(armDir + 2.0F) + 0.5) * 0.75F;
            // Each limb angle is a base value plus sizeStatic2 * 0.1, at most 0.04, which the
            // rudder subtracts instead.
            this.frontHarness.rotateAngleX = 1.0F + sizeStatic2 * 0.1F;
            this.midMast.rotateAngleX = 0.5F + sizeStatic2 * 0.1F;
            this.topMast.rotateAngleX = 0.75F + sizeStatic2 * 0.1F;
            this.rudderArm.rotateAngleX = 1.3F + sizeStatic2 * 0.1F;
            this.rudder.rotateAngleX = -0.5F - sizeStatic2 * 0.1F;
            this.rudderTip.rotateAngleX = 0.75F + sizeStatic2 * 0.1F;
            this.boomSail.render(scale);
            this.rudderArm.render(scale);
            this.frontHarness.render(scale);
            // Mirror for the second side
            GlState.scale(-1.0F, 1.0F, 1.0F);
            if (i == 0) {
                // The culled face is switched once, for the mirrored pass, because a negative
                // scale reverses the winding of faces; it is set back after the inner pop.
                GlState.cullFace(1028);
            }
        }

        // Removes the sway and mirror transforms before the rear chain is drawn.
        GlState.popMatrix();
        GlState.cullFace(1029);
        GlState.disableCull();
        float downDir = -(float)GenUtil.sin(angle * (float)Math.PI * 2.0F) * 0.0F;
        foilOffset = angle * (float)Math.PI * 2.0F;
        foilY = 10.0F;
        foilOffsetY = 60.0F;
        foilX = 0.0F;
        // The rear chain starts at Y 10, Z 60 and measures samples 12 through 23 against sample
        // 11.
        partAngles = ship.getAngles(11, this.partialTicks);

        for (i = 0; i < 12; i++) {
            segment = ship.getAngles(12 + i, this.partialTicks);
            // downDir accumulates, each segment adding sin(i * 0.45 + phase) * 0.05, so the droop
            // builds along the chain.
            downDir = (float)((double)downDir + GenUtil.sin((float)i * 0.45F + foilOffset) * 0.05000000074505806);
            // Adding 180 degrees before conversion reverses the direction: with zero differences
            // the yaw is π, so each step adds 10 to Z instead of subtracting it. Roll uses the
            // positive difference, unlike the front chain.
            this.paddle.rotateAngleY = (this.wrapDegrees(segment[0] - partAngles[0]) * foilZ + 180.0F) * (float)Math.PI / 180.0F;
            this.paddle.rotateAngleX = downDir + (float)(segment[1] - partAngles[1]) * (float)Math.PI / 180.0F * foilZ * 5.0F;
            this.paddle.rotateAngleZ = this.wrapDegrees(segment[0] - sailHead) * (float)Math.PI / 180.0F * foilZ;
            this.paddle.rotationPointY = foilY;
            this.paddle.rotationPointZ = foilOffsetY;
            this.paddle.rotationPointX = foilX;
            foilY = (float)((double)foilY + GenUtil.sin(this.paddle.rotateAngleX) * 10.0);
            foilOffsetY = (float)((double)foilOffsetY - GenUtil.cos(this.paddle.rotateAngleY) * GenUtil.cos(this.paddle.rotateAngleX) * 10.0);
            foilX = (float)((double)foilX - GenUtil.sin(this.paddle.rotateAngleY) * GenUtil.cos(this.paddle.rotateAngleX) * 10.0);
            this.paddle.render(scale);
        }

        // Matches the pushMatrix at the start of render.
        GlState.popMatrix();
    }

    /**
     * Brings an angle into [-180, 180): 190 becomes -170, 180 becomes -180, and -540 becomes -180.
     */
    private float wrapDegrees(double degrees) {
        while (degrees >= 180.0) {
            degrees -= 360.0;
        }

        while (degrees < -180.0) {
            degrees += 360.0;
        }

        return (float)degrees;
    }

}
