package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Guardian renderer: the guardian model; elder guardians are drawn at 2.35 times size.
 */
public class ModelLoaderRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.guardian());
   private static final ResourceLocation elderTexture = new ResourceLocation(MobTexturePaths.guardianElder());

   public ModelLoaderRenderer(EntityRenderer renderManager) {
      super(renderManager, new GuardianModel(), 0.5F);
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      if (((Blaze)entity).isPowered()) {
         GlState.scale(2.35F, 2.35F, 2.35F);
      }
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return ((Blaze)entity).isPowered() ? elderTexture : texture;
   }
}
