package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Creeper renderer: swells and flashes white as the fuse burns; charged creepers get the aura layer.
 */
public class CreeperRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.creeper());

   public CreeperRenderer(EntityRenderer renderManager) {
      super(renderManager, new CreeperModel(), 0.5F);
      this.addLayer(new ArmorGlintRenderer(this));
   }

   /**
    * The creeper wobbles and grows up to 40 percent wider and 10 percent taller before it blows.
    */
   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      float fuse = ((Creeper)entity).getFuseProgress(partialTicks);
      float wobble = 1.0F + MathUtil.sin(fuse * 100.0F) * fuse * 0.01F;
      fuse = MathUtil.clamp(fuse, 0.0F, 1.0F);
      fuse = fuse * fuse;
      fuse = fuse * fuse;
      float width = (1.0F + fuse * 0.4F) * wobble;
      float height = (1.0F + fuse * 0.1F) / wobble;
      GlState.scale(width, height, width);
   }

   /**
    * Every other fifth of the fuse the creeper flashes white.
    */
   @Override
   protected int getOverlayColor(LivingEntity entity, float brightness, float partialTicks) {
      float fuse = ((Creeper)entity).getFuseProgress(partialTicks);
      if ((int)(fuse * 10.0F) % 2 == 0) {
         return 0;
      }
      int alpha = MathUtil.clamp((int)(fuse * 0.2F * 255.0F), 0, 255);
      return alpha << 24 | 16777215;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
