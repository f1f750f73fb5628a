package app.ui;

/**
 * Leash knot model: one small block around the fence post.
 */
public class SkullModel extends ModelBase {
   public ModelRenderer knot;

   public SkullModel() {
      this(0, 0, 32, 32);
   }

   public SkullModel(int texOffX, int texOffY, int textureWidth, int textureHeight) {
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
      this.knot = new ModelRenderer(this, texOffX, texOffY);
      this.knot.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
      this.knot.setRotationPoint(0.0F, 0.0F, 0.0F);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.knot.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.knot.rotateAngleY = yaw / 57.295776F;
      this.knot.rotateAngleX = pitch / 57.295776F;
   }
}
