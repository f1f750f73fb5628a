package app.ui;

/**
 * Horse model: head with ears and muzzle, neck with mane, body, four legs and a tail; the head
 * turns with the look direction and the legs walk.
 */
public class HorseModel extends ModelBase {
   private final ModelRenderer head;
   private final ModelRenderer neck;
   private final ModelRenderer body;
   private final ModelRenderer tail;
   private final ModelRenderer[] legs = new ModelRenderer[4];

   public HorseModel() {
      this.textureWidth = 128;
      this.textureHeight = 128;
      this.body = new ModelRenderer(this, 0, 34);
      this.body.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
      this.body.setRotationPoint(0.0F, 11.0F, 9.0F);
      this.tail = new ModelRenderer(this, 38, 7);
      this.tail.addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
      this.tail.setRotationPoint(0.0F, 3.0F, 14.0F);
      this.tail.rotateAngleX = -1.134464F;
      this.neck = new ModelRenderer(this, 0, 12);
      this.neck.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
      this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
      this.neck.setTextureOffset(58, 0).addBox(-1.0F, -11.5F, 5.0F, 2, 16, 4);
      this.neck.rotateAngleX = 0.5235988F;
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
      this.head.setTextureOffset(24, 18).addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
      this.head.setTextureOffset(0, 0).addBox(-2.45F, -12.0F, 4.0F, 2, 3, 1);
      this.head.setTextureOffset(0, 0).addBox(0.45F, -12.0F, 4.0F, 2, 3, 1);
      this.head.setRotationPoint(0.0F, 4.0F, -10.0F);
      this.head.rotateAngleX = 0.5235988F;
      for (int i = 0; i < 4; ++i) {
         this.legs[i] = new ModelRenderer(this, i < 2 ? 78 : 44, 29);
         this.legs[i].addBox(-1.5F, -1.0F, -2.1F, 3, 13, 4);
         this.legs[i].setRotationPoint(i % 2 == 0 ? 4.0F : -4.0F, 12.0F, i < 2 ? 11.0F : -8.0F);
      }
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      if (this.visible) {
         GlState.pushMatrix();
         GlState.scale(0.5F, 0.5F, 0.5F);
         GlState.translate(0.0F, 1.5F, 0.0F);
      }
      this.body.render(scale);
      this.tail.render(scale);
      this.neck.render(scale);
      this.head.render(scale);
      for (ModelRenderer leg : this.legs) {
         leg.render(scale);
      }
      if (this.visible) {
         GlState.popMatrix();
      }
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      this.head.rotateAngleX = 0.5235988F + pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      this.neck.rotateAngleX = this.head.rotateAngleX;
      this.neck.rotateAngleY = this.head.rotateAngleY;
      this.tail.rotateAngleY = MathUtil.cos(swing * 0.6662F) * 0.3F * swingAmount;
      for (int i = 0; i < 4; ++i) {
         float phase = (i == 0 || i == 3) ? 0.0F : 3.1415927F;
         this.legs[i].rotateAngleX = MathUtil.cos(swing * 0.6662F + phase) * 1.4F * swingAmount;
      }
   }
}
