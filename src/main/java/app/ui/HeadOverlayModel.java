/*
 * Draws the inherited head from texture offset 0,0 and a second box from offset 32,0 that turns
 * with it. render lets the parent pose and draw the head, then draws the layer, whose angles
 * setRotationAngles has already copied from the head.
 */
package app.ui;

public class HeadOverlayModel extends HeadModel2 {

    private final ModelRenderer hatLayer;

    public HeadOverlayModel() {
        super(0, 0, 64, 64);
        this.hatLayer = new ModelRenderer(this, 32, 0);
        // The 0.25 inflation places the layer a quarter unit outside the head box on every side.
        this.hatLayer.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
        this.hatLayer.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float move, float swing, float age, float headYaw, float headPitch, float scale) {
        super.render(entity, move, swing, age, headYaw, headPitch, scale);
        this.hatLayer.render(scale);
    }

    @Override
    public void setRotationAngles(float move, float swing, float age, float headYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(move, swing, age, headYaw, headPitch, scale, entity);
        // Follow the base head's rotation
        this.hatLayer.rotateAngleY = this.head.rotateAngleY;
        this.hatLayer.rotateAngleX = this.head.rotateAngleX;
    }
}
