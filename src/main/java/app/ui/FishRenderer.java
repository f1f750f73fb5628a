/*
 * Renders a silverfish with FishModel, a 0.3 shadow and one fixed texture. The overrides cast the
 * entity and forward, and getDeathMaxRotation always yields 180 degrees.
 */
package app.ui;

import app.bridge2.StringProvider;

public class FishRenderer extends MobRenderer {
	private static final ResourceLocation texture = new ResourceLocation(StringProvider.getFishTexture());

	public FishRenderer(EntityRenderer renderManager) {
		super(renderManager, new FishModel(), 0.3F);
	}

	protected float getRotation(Silverfish silverfish) {
		return 180.0F;
	}

	protected ResourceLocation getTexture(Silverfish silverfish) {
		return texture;
	}

	@Override
	protected float getDeathMaxRotation(LivingEntity entity) {
		return getRotation((Silverfish) entity);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((Silverfish) entity);
	}
}
