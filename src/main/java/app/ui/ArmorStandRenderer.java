/*
 * Draws a horse-like mob through MobRenderer and picks its texture and scale from the entity's
 * variant. getEntityTexture forwards to getTexture. For non-horse types getTexture returns one of
 * five fixed textures; otherwise getCustomTexture builds a layered texture. Layered textures are
 * loaded once per texture name and kept in a static cache that every instance shares.
 * doAdditionalRender forwards to scale, which shrinks variants 1 and 2 before the parent's
 * per-frame step runs.
 */
package app.ui;

import java.util.Map;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ArmorStandRenderer extends MobRenderer {
   /**
    * Maps a layered texture name to the location registered with the texture manager, so each name
    * is loaded only once across all instances.
    */
   private static final Map<String, ResourceLocation> textureCache = GenUtil.createMap();
   private static final ResourceLocation texture = new ResourceLocation(StringProvider.getHorseTexture());
   private static final ResourceLocation texture5 = new ResourceLocation(StringProvider.getHorseDonkeyTexture());
   private static final ResourceLocation texture3 = new ResourceLocation(StringProvider.getHorseMuleTexture());
   private static final ResourceLocation texture2 = new ResourceLocation(StringProvider.getHorseZombieTexture());
   private static final ResourceLocation texture4 = new ResourceLocation(StringProvider.getSkeletonHorseTexture());

   public ArmorStandRenderer(EntityRenderer renderManager, HorseModel model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   /**
    * Variant 1 draws at 0.87 of full size and variant 2 at 0.92; every other variant stays at 1.0.
    */
   protected void scale(HorseEntity horse, float partialTicks) {
      float scale = 1.0F;
      int variant = horse.getVariant();

      if (variant == 1) {
    	  scale *= 0.87F;
      } else if (variant == 2) {
    	  scale *= 0.92F;
      }

      GlState.scale(scale, scale, scale);
      // Calls the parent's doAdditionalRender directly, because this class's override forwards
      // back into scale and would recurse.
      super.doAdditionalRender(horse, partialTicks);
   }

   protected ResourceLocation getTexture(HorseEntity horse) {
      // Non-horse types map variant 1 to texture3, 2 to texture5, 3 to texture2 and 4 to texture4;
      // any other variant gets texture.
      if (!horse.isHorseType()) {
         switch(horse.getVariant()) {
         case 1:
            return texture3;
         case 2:
            return texture5;
         case 3:
            return texture2;
         case 4:
            return texture4;
         default:
            return texture;
         }
      } else {
         return getCustomTexture(horse);
      }
   }

   private ResourceLocation getCustomTexture(HorseEntity horse) {
      String name = horse.getTextureName();
      // Returns null while the entity's texture layers are not ready, so nothing is cached until
      // they are.
      if (!horse.isTextureReady()) {
         return null;
      } else {
         ResourceLocation location = (ResourceLocation)GenUtil.mapGet(textureCache, name);
         // On a cache miss the location is registered with a MergedTextureLoader built from the
         // entity's layer textures and then stored under the name. Later entities with the same
         // name reuse it without loading again.
         if (location == null) {
            location = new ResourceLocation(name);
            GameClient.getInstance().getTextureManager().loadTexture(location, new MergedTextureLoader(horse.getLayerTextures()));
            GenUtil.mapPut(textureCache, name, location);
         }

         return location;
      }
   }

   @Override
   protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
	  scale((HorseEntity) entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return getTexture((HorseEntity) entity);
   }
}
