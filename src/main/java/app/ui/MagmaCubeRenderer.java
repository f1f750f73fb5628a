package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Magma cube renderer: squashes and stretches with the cube's squish like a slime.
 */
public class MagmaCubeRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.magmaCube());

   public MagmaCubeRenderer(EntityRenderer renderManager) {
      super(renderManager, new MagmaCubeModel(), 0.25F);
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      MagmaCube cube = (MagmaCube)entity;
      int size = cube.getSize();
      float squish = (cube.prevSquish + (cube.squish - cube.prevSquish) * partialTicks) / ((float)size * 0.5F + 1.0F);
      float stretch = 1.0F / (squish + 1.0F);
      GlState.scale(stretch * (float)size, 1.0F / stretch * (float)size, stretch * (float)size);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
