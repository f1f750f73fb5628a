/*
 * Renders a ghost entity with SegmentedBodyModel, a 0.3 shadow and one fixed texture. The
 * overrides only cast the entity and forward, and getDeathMaxRotation always yields 180 degrees.
 */
package app.ui;

import app.bridge2.StringProvider;

public class PigRenderer extends MobRenderer {
	   private static final ResourceLocation texture = new ResourceLocation(StringProvider.getPigTexture());

	   public PigRenderer(EntityRenderer renderManager) {
	      super(renderManager, new SegmentedBodyModel(), 0.3F);
	   }

	   protected float getRotation(GhostEntity ghost) {
	      return 180.0F;
	   }

	   protected ResourceLocation getTexture(GhostEntity ghost) {
	      return texture;
	   }

	   @Override
	   protected float getDeathMaxRotation(LivingEntity entity) {
	      return getRotation((GhostEntity) entity);
	   }

	   @Override
	   protected ResourceLocation getEntityTexture(Entity entity) {
	      return getTexture((GhostEntity) entity);
	   }
}
