/*
 * Renders a bat model at 0.35 scale with a 0.25 shadow and adds a small vertical offset before the
 * base rotations. The overridden base hooks cast to Bat and forward, so other living entities fail
 * with a ClassCastException.
 */
package app.ui;

import app.bridge2.StringProvider;

public class BobbingEntityRenderer extends MobRenderer {

	private static final ResourceLocation texture = new ResourceLocation(StringProvider.bobbingTexturePath());

	public BobbingEntityRenderer(EntityRenderer manager) {
		super(manager, new BatModel(), 0.25F);
	}

	protected ResourceLocation getTexture(Bat entity) {
		return texture;
	}

	protected void applyScale(Bat entity, float partialTicks) {
		GlState.scale(0.35F, 0.35F, 0.35F);
	}

	protected void applyHover(Bat entity, float partialTicks, float b, float g) {
		// When the bat is not roosting, the body shifts by cos(partialTicks*0.3)*0.1, which stays
		// within plus or minus 0.1. A roosting bat sits at a fixed -0.1.
		if (!entity.isRoosting()) {
			GlState.translate(0.0F, MathUtil.cos(partialTicks * 0.3F) * 0.1F, 0.0F);
		} else {
			GlState.translate(0.0F, -0.1F, 0.0F);
		}

		super.applyRotations(entity, partialTicks, b, g);
	}

	@Override
	protected void doAdditionalRender(LivingEntity entity, float partialTicks) {
		this.applyScale((Bat) entity, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Bat) entity);
	}

	@Override
	protected void applyRotations(LivingEntity entity, float partialTicks, float b, float g) {
		this.applyHover((Bat) entity, partialTicks, b, g);
	}
}
