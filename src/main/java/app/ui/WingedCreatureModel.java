/*
 * Builds a five-part figure: head, body, a large box named hat that sits lowest, and two thin
 * wings. setRotationAngles turns the head by yaw and pitch and the body by a quarter of the yaw.
 * It also tilts the wings ±1 radian about Z and places them 5 units either side of the body axis,
 * following the body's turn. render applies the angles first, then draws all parts.
 */
package app.ui;

public class WingedCreatureModel extends ModelBase {
   public ModelRenderer body;
   public ModelRenderer hat;
   public ModelRenderer head;
   public ModelRenderer leftWing;
   public ModelRenderer rightWing;

   public WingedCreatureModel() {
      float yOffset = 4.0F;
      // Every box gets a growth of inflate - 0.5, so each one is drawn half a unit smaller on
      // every side than its stated size.
      float inflate = 0.0F;
      this.head = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
      this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflate - 0.5F);
      this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
      this.leftWing = new ModelRenderer(this, 32, 0).setTextureSize(64, 64);
      this.leftWing.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, inflate - 0.5F);
      // Pivot heights add up from yOffset 4: wings at 4 + 9 - 7 = 6, body at 13 and hat at 24.
      this.leftWing.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F - 7.0F, 0.0F);
      this.rightWing = new ModelRenderer(this, 32, 0).setTextureSize(64, 64);
      this.rightWing.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, inflate - 0.5F);
      this.rightWing.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F - 7.0F, 0.0F);
      this.body = new ModelRenderer(this, 0, 16).setTextureSize(64, 64);
      this.body.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, inflate - 0.5F);
      this.body.setRotationPoint(0.0F, 0.0F + yOffset + 9.0F, 0.0F);
      this.hat = new ModelRenderer(this, 0, 36).setTextureSize(64, 64);
      this.hat.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, inflate - 0.5F);
      this.hat.setRotationPoint(0.0F, 0.0F + yOffset + 20.0F, 0.0F);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      // 57.295776 is degrees per radian, so yaw and pitch arrive in degrees and become radians
      // here.
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      // The body follows a quarter of the head's yaw: yaw 40° gives 0.698 rad for the head and
      // 0.175 rad for the body.
      this.body.rotateAngleY = yaw / 57.295776F * 0.25F;
      float sinY = MathUtil.sin(this.body.rotateAngleY);
      float cosY = MathUtil.cos(this.body.rotateAngleY);
      this.leftWing.rotateAngleZ = 1.0F;
      this.rightWing.rotateAngleZ = -1.0F;
      this.leftWing.rotateAngleY = 0.0F + this.body.rotateAngleY;
      // The extra π makes the right wing point the opposite way to the left.
      this.rightWing.rotateAngleY = 3.1415927F + this.body.rotateAngleY;
      // (cos, -sin) × 5 puts the left wing on a circle of radius 5 turned with the body, and the
      // right wing sits at the mirror point. With yaw 0 they sit at x = 5 and x = -5.
      this.leftWing.rotationPointX = cosY * 5.0F;
      this.leftWing.rotationPointZ = -sinY * 5.0F;
      this.rightWing.rotationPointX = -cosY * 5.0F;
      this.rightWing.rotationPointZ = sinY * 5.0F;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      // Angles are set here each time, so a caller does not need to call setRotationAngles before
      // render.
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.body.render(scale);
      this.hat.render(scale);
      this.head.render(scale);
      this.leftWing.render(scale);
      this.rightWing.render(scale);
   }
}
