/*
 * Draws a BigGolem with the given model, scaled uniformly by scaleFactor. The shadow size is
 * multiplied by it at construction, and doAdditionalRender applies it to the matrix each frame.
 * Layers draw held blocks and armor whose inner and outer models are enlarged by 0.5 and 1.0, and
 * onPrepare lifts the model by 0.1875.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SnowballRenderer extends MobRenderer {
	private static final ResourceLocation texture = new ResourceLocation(StringProvider.getGolemTexture());
	private float scale;

	public SnowballRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize, float scaleFactor) {
		super(renderManager, model, shadowSize * scaleFactor);
		// For example, scaleFactor 2 with shadowSize 0.5 gives a 1.0 shadow and a model drawn
		// twice as large.
		this.scale = scaleFactor;
		hasLayer(new HeldBlockRenderer2(this));
		hasLayer(new ArmorRenderer(this) {
			@Override
			protected void initModels() {
				innerModel = new ArmorModel(0.5F, true);
				outerModel = new ArmorModel(1.0F, true);
			}
		});
	}

	@Override
	public void onPrepare() {
		GlState.translate(0.0F, 0.1875F, 0.0F);
	}

	protected void scale(BigGolem snowmanEntity, float partialTicks) {
		GlState.scale(scale, scale, scale);
	}

	protected ResourceLocation getTexture(BigGolem snowmanEntity) {
		return texture;
	}

	@Override
	protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
		scale((BigGolem) entity, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((BigGolem) entity);
	}
}
