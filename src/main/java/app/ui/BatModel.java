package app.ui;

/**
 * Bat model: head with ears, body and two jointed wings; hangs folded while roosting.
 */
public class BatModel extends ModelBase {
   private final ModelRenderer head;
   private final ModelRenderer body;
   private final ModelRenderer rightWing;
   private final ModelRenderer leftWing;
   private final ModelRenderer outerRightWing;
   private final ModelRenderer outerLeftWing;

   public BatModel() {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.head = new ModelRenderer(this, 0, 0);
      this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
      this.head.setTextureOffset(24, 0).addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
      this.head.setTextureOffset(24, 0).addBox(1.0F, -6.0F, -2.0F, 3, 4, 1, true);
      this.body = new ModelRenderer(this, 0, 16);
      this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
      this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
      this.rightWing = new ModelRenderer(this, 42, 0);
      this.rightWing.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
      this.outerRightWing = new ModelRenderer(this, 24, 16);
      this.outerRightWing.setRotationPoint(-12.0F, 1.0F, 1.5F);
      this.outerRightWing.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
      this.leftWing = new ModelRenderer(this, 42, 0);
      this.leftWing.mirror = true;
      this.leftWing.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
      this.outerLeftWing = new ModelRenderer(this, 24, 16);
      this.outerLeftWing.mirror = true;
      this.outerLeftWing.setRotationPoint(12.0F, 1.0F, 1.5F);
      this.outerLeftWing.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
      this.body.addChild(this.rightWing);
      this.body.addChild(this.leftWing);
      this.rightWing.addChild(this.outerRightWing);
      this.leftWing.addChild(this.outerLeftWing);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      if (((Bat)entity).isRoosting()) {
         // Hanging upside down with the wings wrapped around the body.
         this.head.rotateAngleX = pitch / 57.295776F;
         this.head.rotateAngleY = 3.1415927F - yaw / 57.295776F;
         this.head.rotateAngleZ = 3.1415927F;
         this.head.setRotationPoint(0.0F, -2.0F, 0.0F);
         this.rightWing.setRotationPoint(-3.0F, 0.0F, 3.0F);
         this.leftWing.setRotationPoint(3.0F, 0.0F, 3.0F);
         this.body.rotateAngleX = 3.1415927F;
         this.rightWing.rotateAngleX = -0.15707964F;
         this.rightWing.rotateAngleY = -1.2566371F;
         this.outerRightWing.rotateAngleY = -1.7278761F;
         this.leftWing.rotateAngleX = this.rightWing.rotateAngleX;
         this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
         this.outerLeftWing.rotateAngleY = -this.outerRightWing.rotateAngleY;
      } else {
         this.head.rotateAngleX = pitch / 57.295776F;
         this.head.rotateAngleY = yaw / 57.295776F;
         this.head.rotateAngleZ = 0.0F;
         this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
         this.rightWing.setRotationPoint(0.0F, 0.0F, 0.0F);
         this.leftWing.setRotationPoint(0.0F, 0.0F, 0.0F);
         this.body.rotateAngleX = 0.7853982F + MathUtil.cos(age * 0.1F) * 0.15F;
         this.body.rotateAngleY = 0.0F;
         // The wings beat with age; the outer half folds half as far.
         this.rightWing.rotateAngleY = MathUtil.cos(age * 1.3F) * 3.1415927F * 0.25F;
         this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
         this.outerRightWing.rotateAngleY = this.rightWing.rotateAngleY * 0.5F;
         this.outerLeftWing.rotateAngleY = -this.rightWing.rotateAngleY * 0.5F;
      }
   }
}
