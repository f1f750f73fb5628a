/*
 * Builds seven flat wing, feather and tail panels and spreads them symmetrically by an angle taken
 * from the headYaw argument. render poses them through setRotationAngles and then draws all seven;
 * only move, swing, headYaw and headPitch affect the pose.
 */
package app.ui;

public class WingModel extends ModelBase {

    public ModelRenderer leftWing;
    public ModelRenderer rightWing;
    public ModelRenderer leftInnerWing;
    public ModelRenderer rightInnerWing;
    public ModelRenderer leftFeather;
    public ModelRenderer rightFeather;
    public ModelRenderer tail;

    public WingModel() {
        // Zero-depth boxes (outer wings, feathers, tail) are flat planes; addBox returns the
        // renderer, so creation, texture offset and box fit in one statement.
        leftWing = new ModelRenderer(this).setTextureOffset(0, 0).addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
        rightWing = new ModelRenderer(this).setTextureOffset(16, 0).addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
        leftInnerWing = new ModelRenderer(this).setTextureOffset(0, 10).addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
        rightInnerWing = new ModelRenderer(this).setTextureOffset(12, 10).addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
        leftFeather = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        rightFeather = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        tail = new ModelRenderer(this).setTextureOffset(12, 0).addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);
        leftWing.setRotationPoint(0.0F, 0.0F, -1.0F);
        rightWing.setRotationPoint(0.0F, 0.0F, 1.0F);
        // A fixed quarter turn about Y that setRotationAngles never changes.
        tail.rotateAngleY = (float)(Math.PI / 2.0);
    }

    @Override
    public void render(Entity entity, float move, float swing, float age, float headYaw, float headPitch, float scale) {
        setRotationAngles(move, swing, age, headYaw, headPitch, scale, entity);
        leftWing.render(scale);
        rightWing.render(scale);
        tail.render(scale);
        leftInnerWing.render(scale);
        rightInnerWing.render(scale);
        leftFeather.render(scale);
        rightFeather.render(scale);
    }

    @Override
    public void setRotationAngles(float move, float swing, float age, float headYaw, float headPitch, float scale, Entity entity) {
        // headYaw sets the spread, and move adds a slow sway that keeps the factor between 1.15
        // and 1.35; with headYaw 1 and a zero sine term, openAngle is 1.25.
        float openAngle = (MathUtil.sin(move * 0.02F) * 0.1F + 1.25F) * headYaw;
        // The left wing adds π, so it faces opposite the right wing, which turns by -openAngle.
        leftWing.rotateAngleY = (float)Math.PI + openAngle;
        rightWing.rotateAngleY = -openAngle;
        leftInnerWing.rotateAngleY = openAngle;
        rightInnerWing.rotateAngleY = -openAngle;
        // swing folds the left feather and headPitch the right: 0 leaves it at openAngle, 0.5
        // gives 0 and 1 gives -openAngle.
        leftFeather.rotateAngleY = openAngle - openAngle * 2.0F * swing;
        rightFeather.rotateAngleY = openAngle - openAngle * 2.0F * headPitch;
        // The inner wings and feathers all shift in X by sin(openAngle), about 0.949 when
        // openAngle is 1.25.
        leftInnerWing.rotationPointX = MathUtil.sin(openAngle);
        rightInnerWing.rotationPointX = MathUtil.sin(openAngle);
        leftFeather.rotationPointX = MathUtil.sin(openAngle);
        rightFeather.rotationPointX = MathUtil.sin(openAngle);
    }
}
