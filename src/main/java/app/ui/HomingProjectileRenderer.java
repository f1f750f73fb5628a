package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Primed TNT renderer: the TNT block swelling in its last ticks and flashing white every few ticks.
 */
public class HomingProjectileRenderer extends EntityRenderBase<HomingProjectile> {
   public HomingProjectileRenderer(EntityRenderer renderManager) {
      super(renderManager);
      this.shadowSize = 0.5F;
   }

   @Override
   public void doRender(HomingProjectile entity, double x, double y, double z, float yaw, float partialTicks) {
      BlockRenderer blockRenderer = GameClient.getInstance().getBlockRendererDispatcher();
      GlState.pushMatrix();
      GlState.translate((float)x, (float)y + 0.5F, (float)z);
      float left = (float)entity.lifetime - partialTicks + 1.0F;
      // In the last ten ticks the block grows by up to 30 percent.
      if (left < 10.0F) {
         float grow = 1.0F - left / 10.0F;
         grow = MathUtil.clamp(grow, 0.0F, 1.0F);
         grow = grow * grow;
         grow = grow * grow;
         float scale = 1.0F + grow * 0.3F;
         GlState.scale(scale, scale, scale);
      }
      float flash = (1.0F - (left - partialTicks + 1.0F) / 100.0F) * 0.8F;
      this.bindEntityTexture(entity);
      GlState.translate(-0.5F, -0.5F, 0.5F);
      blockRenderer.renderBlockDamage(Blocks2.tnt.getDefaultState(), entity.getBrightness(partialTicks));
      GlState.translate(0.0F, 0.0F, 1.0F);
      // Every other five ticks the block is drawn again in white on top.
      if (entity.lifetime / 5 % 2 == 0) {
         GlState.disableTexture2D();
         GlState.disableLighting();
         GlState.enableBlend();
         GlState.blendFunc(770, 772);
         GlState.color(1.0F, 1.0F, 1.0F, flash);
         GlState.doPolygonOffset(-3.0F, -3.0F);
         GlState.enablePolygonOffset();
         blockRenderer.renderBlockDamage(Blocks2.tnt.getDefaultState(), 1.0F);
         GlState.doPolygonOffset(0.0F, 0.0F);
         GlState.disablePolygonOffset();
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlState.disableBlend();
         GlState.enableLighting();
         GlState.enableTexture2D();
      }
      GlState.popMatrix();
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(HomingProjectile entity) {
      return LightMap.blockLocation;
   }
}
