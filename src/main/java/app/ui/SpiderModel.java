package app.ui;

/**
 * Spider model: head, neck, round body and eight legs swinging in alternating pairs.
 */
public class SpiderModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer neck;
   public ModelRenderer body;
   public ModelRenderer[] legs = new ModelRenderer[8];

   public SpiderModel() {
      this.head = new ModelRenderer(this, 32, 4);
      this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
      this.head.setRotationPoint(0.0F, 15.0F, -3.0F);
      this.neck = new ModelRenderer(this, 0, 0);
      this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
      this.neck.setRotationPoint(0.0F, 15.0F, 0.0F);
      this.body = new ModelRenderer(this, 0, 12);
      this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
      this.body.setRotationPoint(0.0F, 15.0F, 9.0F);
      for (int i = 0; i < 8; ++i) {
         // Even legs on the right, odd on the left, front to back.
         this.legs[i] = new ModelRenderer(this, 18, 0);
         this.legs[i].addBox(i % 2 == 0 ? -15.0F : -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
         this.legs[i].setRotationPoint(i % 2 == 0 ? -4.0F : 4.0F, 15.0F, 2.0F - (float)(i / 2));
      }
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.neck.render(scale);
      this.body.render(scale);
      for (ModelRenderer leg : this.legs) {
         leg.render(scale);
      }
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleY = yaw / 57.295776F;
      this.head.rotateAngleX = pitch / 57.295776F;
      for (int i = 0; i < 8; ++i) {
         int pair = i / 2;
         float side = i % 2 == 0 ? 1.0F : -1.0F;
         // Legs splay out and fan from front to back, then swing in two alternating groups.
         this.legs[i].rotateAngleZ = side * -0.58119464F + (pair == 1 || pair == 2 ? side * 0.18F : 0.0F);
         this.legs[i].rotateAngleY = side * (0.7853982F - pair * 0.3926991F);
         float phase = (pair % 2 == 0 ? 0.0F : 3.1415927F);
         this.legs[i].rotateAngleY += side * -(MathUtil.cos(swing * 0.6662F * 2.0F + phase) * 0.4F) * swingAmount;
         this.legs[i].rotateAngleZ += side * MathUtil.abs(MathUtil.sin(swing * 0.6662F + phase) * 0.4F) * swingAmount;
      }
   }
}
