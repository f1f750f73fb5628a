package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Skeleton renderer: the thin-limbed skeleton model with held item and head layers; wither skeletons are drawn larger with their own texture.
 */
public class HalloweenArcherRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.skeleton());
   private static final ResourceLocation witherTexture = new ResourceLocation(MobTexturePaths.witherSkeleton());

   public HalloweenArcherRenderer(EntityRenderer renderManager) {
      super(renderManager, new ModelZombie(), 0.5F);
      ModelZombie model = (ModelZombie)this.mainModel;
      this.addLayer(new HeldBlockRenderer2(this));
      this.addLayer(new HeadItemLayer2(model.head));
      this.addLayer(new LivingRenderer(this));
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      if (((SpawnedMobC)entity).getVariant() == 1) {
         GlState.scale(1.2F, 1.2F, 1.2F);
      }
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return ((SpawnedMobC)entity).getVariant() == 1 ? witherTexture : texture;
   }
}
