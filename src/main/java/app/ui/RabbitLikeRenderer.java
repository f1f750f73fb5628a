package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Iron golem renderer: the golem model with the held flower layer; the body sways as it walks.
 */
public class RabbitLikeRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.ironGolem());

   public RabbitLikeRenderer(EntityRenderer renderManager) {
      super(renderManager, new IronGolemModel(), 0.5F);
      this.addLayer(new HeldMapRenderer(this));
   }

   @Override
   protected void applyRotations(LivingEntity entity, float rotationOffset, float yawOffset, float partialTicks) {
      super.applyRotations(entity, rotationOffset, yawOffset, partialTicks);
      if ((double)entity.limbSwingAmount >= 0.01D) {
         float swing = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks) + 6.0F;
         float sway = (MathUtil.abs(swing % 13.0F - 6.5F) - 3.25F) / 3.25F;
         GlState.rotate(6.5F * sway, 0.0F, 0.0F, 1.0F);
      }
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
