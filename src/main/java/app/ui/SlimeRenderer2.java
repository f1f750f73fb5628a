/*
 * Renders a slime whose shadow and scale follow its size and whose shape stretches with its squish
 * value. The constructor adds an extra overlay layer. The Entity- and LivingEntity-typed overrides
 * cast to Slime and forward.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SlimeRenderer2 extends MobRenderer {

	private static final ResourceLocation texture = new ResourceLocation(StringProvider.slimeTexturePath());

	public SlimeRenderer2(EntityRenderer manager, ModelBase model, float r) {
		super(manager, model, r);
		this.addLayer(new OverlayRenderer(this));
	}

	public void doRender(Slime entity, double x, double y, double z, float yaw, float partialTicks) {
		// Set before the base render so the shadow drawn there matches this slime; size 2 gives
		// 0.5.
		shadowSize = 0.25F * entity.getSize();
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	protected void applySquash(Slime entity, float partialTicks) {
		float f1 = entity.getSize();
		// For size 2 and interpolated squish 1: f2 = 1 / 2 = 0.5 and f3 = 1 / 1.5 ≈ 0.667, so x
		// and z scale by about 1.33 and y scales by 3. A squish of 0 gives a uniform scale equal
		// to the size.
		float f2 = (entity.prevSquish + (entity.squish - entity.prevSquish) * partialTicks) / (f1 * 0.5F + 1.0F);
		float f3 = 1.0F / (f2 + 1.0F);
		GlState.scale(f3 * f1, 1.0F / f3 * f1, f3 * f1);
	}

	protected ResourceLocation getSlimeTexture(Slime entity) {
		return texture;
	}

	@Override
	protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
		this.applySquash((Slime) entity, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getSlimeTexture((Slime) entity);
	}

	@Override
	public void doRender(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		this.doRender((Slime) entity, x, y, z, yaw, partialTicks);
	}
}
