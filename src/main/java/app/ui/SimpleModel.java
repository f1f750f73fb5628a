package app.ui;

/**
 * Model of SimpleMob: a single 8x8x8 cube standing on the ground that turns with the mob's head.
 */
public class SimpleModel extends ModelBase {
    public ModelRenderer body;

    public SimpleModel() {
        this.body = new ModelRenderer(this, 0, 0);
        this.body.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        this.body.setRotationPoint(0.0F, 24.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
        this.body.rotateAngleY = yaw / 57.295776F;
    }
}
