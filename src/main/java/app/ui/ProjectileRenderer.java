/*
 * The constructor takes any model and shadow size, but getEntityTexture casts to Sheep, so only
 * Sheep entities may reach it. Every sheep gets the same fixed texture.
 */
package app.ui;

import app.bridge2.StringProvider;

/**
 * Renders a sheep-textured mob with one extra ColorCycleLayer.
 */
public class ProjectileRenderer extends MobRenderer {
	private static final ResourceLocation texture = new ResourceLocation(StringProvider.getSheepTexture());

	public ProjectileRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
		hasLayer((Object) new ColorCycleLayer(this));
	}

	protected ResourceLocation getTexture(Sheep sheep) {
		return texture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((Sheep) entity);
	}
}
