package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Wither renderer: the wither model with the armor aura layer; blinks while invulnerable and is drawn at double size.
 */
public class BossMobRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.wither());
   private static final ResourceLocation invulnerableTexture = new ResourceLocation(MobTexturePaths.witherInvulnerable());

   public BossMobRenderer(EntityRenderer renderManager) {
      super(renderManager, new CreeperChargeModel(0.0F), 1.0F);
      this.addLayer(new EnergySwirlLayer(this));
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      float scale = 2.0F;
      int invulnerable = ((BossMob)entity).getInvulnTimer();
      // While invulnerable the wither shrinks slightly, growing back as the timer runs out.
      if (invulnerable > 0) {
         scale -= ((float)invulnerable - partialTicks) / 220.0F * 0.5F;
      }
      GlState.scale(scale, scale, scale);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      int invulnerable = ((BossMob)entity).getInvulnTimer();
      return invulnerable > 0 && (invulnerable > 80 || invulnerable / 5 % 2 != 1) ? invulnerableTexture : texture;
   }
}
