package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Rabbit renderer: one texture per rabbit type.
 */
public class ThirdMobRenderer extends MobRenderer {
   private static final ResourceLocation[] textures = {new ResourceLocation(MobTexturePaths.rabbitBrown()), new ResourceLocation(MobTexturePaths.rabbitWhite()), new ResourceLocation(MobTexturePaths.rabbitBlack()), new ResourceLocation(MobTexturePaths.rabbitGold()), new ResourceLocation(MobTexturePaths.rabbitSalt()), new ResourceLocation(MobTexturePaths.rabbitSplotched())};

   public ThirdMobRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      int type = ((Rabbit)entity).getRabbitType();
      return textures[type >= 0 && type < textures.length ? type : 0];
   }
}
