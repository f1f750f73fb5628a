package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Cave spider renderer: the spider renderer drawn at 70 percent size with its own texture.
 */
public class CaveCrawlerRenderer extends HeadRenderer<CaveCrawler> {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.caveSpider());

   public CaveCrawlerRenderer(EntityRenderer renderManager) {
      super(renderManager);
      this.shadowSize *= 0.7F;
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      GlState.scale(0.7F, 0.7F, 0.7F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
