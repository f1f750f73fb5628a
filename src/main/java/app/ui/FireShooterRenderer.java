package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Ghast renderer: the ghast model at four and a half times size, with an open-mouthed texture while charging.
 */
public class FireShooterRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.ghast());
   private static final ResourceLocation shootingTexture = new ResourceLocation(MobTexturePaths.ghastShooting());

   public FireShooterRenderer(EntityRenderer renderManager) {
      super(renderManager, new GhastModel(), 0.5F);
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      GlState.scale(4.5F, 4.5F, 4.5F);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return ((FireShooterEntity)entity).isCharged() ? shootingTexture : texture;
   }
}
