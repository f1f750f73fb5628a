package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Ocelot renderer: one texture per cat variant; tamed cats are drawn at 80 percent.
 */
public class TamableAnimalRenderer extends MobRenderer {
   private static final ResourceLocation[] textures = {new ResourceLocation(MobTexturePaths.ocelot()), new ResourceLocation(MobTexturePaths.ocelotBlack()), new ResourceLocation(MobTexturePaths.ocelotRed()), new ResourceLocation(MobTexturePaths.ocelotSiamese())};

   public TamableAnimalRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      int variant = ((TamableAnimal)entity).getVariant();
      return textures[variant >= 0 && variant < textures.length ? variant : 0];
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
      super.doAdditionalRender(entity, partialTicks);
      if (((TamableAnimal)entity).getVariant() != 0) {
         GlState.scale(0.8F, 0.8F, 0.8F);
      }
   }
}
