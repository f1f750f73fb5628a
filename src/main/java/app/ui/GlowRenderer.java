/*
 * Draws a primed TNT entity as a glow-textured head model that pulses with the entity's age, then
 * hands off to the base renderer. doRender and getEntityTexture cast any entity to PrimedTntEntity
 * and forward to renderGlow and getGlowTexture.
 */
package app.ui;

import app.bridge2.GlowTexturePath;

public class GlowRenderer extends EntityRenderBase {
	private static final ResourceLocation glowTexture = new ResourceLocation(GlowTexturePath.path());
	private ModelBase glowModel = new PlayerHeadModel(0.0F, true);

	public GlowRenderer(EntityRenderer renderManager) {
		super(renderManager);
		this.shadowSize = 0.5F;
	}

	public void renderGlow(PrimedTntEntity entity, double x, double y, double z, float yaw, float tickDelta) {
		// The phase is age in ticks plus the partial tick, so the pulse moves smoothly between
		// ticks.
		float glowInterval = entity.age + tickDelta;
		GlState.pushMatrix();
		GlState.translate((float) x, (float) y, (float) z);
		this.bindTexture(glowTexture);
		// With a sine in [-1,1] the scale runs 0 to 1, then 0 to 2 once its square is added; sine
		// 0 gives 0.5, then 0.75, and the model gets 0.15.
		float scale = MathUtil.sin(glowInterval * 0.2F) / 2.0F + 0.5F;
		scale += scale * scale;
		this.glowModel.render(entity, 0.0F, glowInterval * 3.0F, scale * 0.2F, 0.0F, 0.0F, 0.0625F);
		GlState.popMatrix();
		super.doRender(entity, x, y, z, yaw, tickDelta);
	}

	protected ResourceLocation getGlowTexture(PrimedTntEntity entity){
		return glowTexture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity){
		return this.getGlowTexture((PrimedTntEntity) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float tickDelta) {
		this.renderGlow((PrimedTntEntity) entity, x, y, z, yaw, tickDelta);
	}
}
