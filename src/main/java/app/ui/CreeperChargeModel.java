package app.ui;

/**
 * Wither model: spine, ribs, shoulders and three heads; the side heads look where the wither's
 * side heads aim. The expanded form draws the armor aura.
 */
public class CreeperChargeModel extends ModelBase {
   private final ModelRenderer[] upperBodyParts = new ModelRenderer[3];
   private final ModelRenderer[] heads = new ModelRenderer[3];

   public CreeperChargeModel(float expand) {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.upperBodyParts[0] = new ModelRenderer(this, 0, 16);
      this.upperBodyParts[0].addBox(-10.0F, 3.9F, -0.5F, 20, 3, 3, expand);
      this.upperBodyParts[1] = new ModelRenderer(this).setTextureSize(this.textureWidth, this.textureHeight);
      this.upperBodyParts[1].setRotationPoint(-2.0F, 6.9F, -0.5F);
      this.upperBodyParts[1].setTextureOffset(0, 22).addBox(0.0F, 0.0F, 0.0F, 3, 10, 3, expand);
      this.upperBodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 1.5F, 0.5F, 11, 2, 2, expand);
      this.upperBodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 4.0F, 0.5F, 11, 2, 2, expand);
      this.upperBodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 6.5F, 0.5F, 11, 2, 2, expand);
      this.upperBodyParts[2] = new ModelRenderer(this, 12, 22);
      this.upperBodyParts[2].addBox(0.0F, 0.0F, 0.0F, 3, 6, 3, expand);
      this.heads[0] = new ModelRenderer(this, 0, 0);
      this.heads[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, expand);
      this.heads[1] = new ModelRenderer(this, 32, 0);
      this.heads[1].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, expand);
      this.heads[1].rotationPointX = -8.0F;
      this.heads[1].rotationPointY = 4.0F;
      this.heads[2] = new ModelRenderer(this, 32, 0);
      this.heads[2].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, expand);
      this.heads[2].rotationPointX = 10.0F;
      this.heads[2].rotationPointY = 4.0F;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      for (ModelRenderer head : this.heads) {
         head.render(scale);
      }
      for (ModelRenderer part : this.upperBodyParts) {
         part.render(scale);
      }
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      // The ribs breathe slowly with age.
      float breath = MathUtil.cos(age * 0.1F);
      this.upperBodyParts[1].rotateAngleX = (0.065F + 0.05F * breath) * 3.1415927F;
      this.upperBodyParts[2].setRotationPoint(-2.0F, 6.9F + MathUtil.cos(this.upperBodyParts[1].rotateAngleX) * 10.0F, -0.5F + MathUtil.sin(this.upperBodyParts[1].rotateAngleX) * 10.0F);
      this.upperBodyParts[2].rotateAngleX = (0.265F + 0.1F * breath) * 3.1415927F;
      this.heads[0].rotateAngleY = yaw / 57.295776F;
      this.heads[0].rotateAngleX = pitch / 57.295776F;
   }

   @Override
   public void setLivingAnimations(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
      BossMob wither = (BossMob)entity;
      for (int i = 1; i < 3; ++i) {
         this.heads[i].rotateAngleY = (wither.getHeadYaw(i - 1) - entity.renderYawOffset) / 57.295776F;
         this.heads[i].rotateAngleX = wither.getHeadPitch(i - 1) / 57.295776F;
      }
   }
}
