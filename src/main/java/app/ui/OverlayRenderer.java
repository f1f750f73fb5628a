/*
 * Draws ModelHeadWithHat(0) over a visible slime, posed like the main model, with blending (770,
 * 771) and normalize turned on only for that draw.
 */
package app.ui;

public class OverlayRenderer implements Renderer2 {
	private final SlimeRenderer2 renderManager;
	private final ModelBase overlayModel;

	public OverlayRenderer(final SlimeRenderer2 renderManager) {
		this.overlayModel = new ModelHeadWithHat(0);
		this.renderManager = renderManager;
	}

	public void renderOverlay(final Slime entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		if (!entity.isInvisible()) {
			GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
			GlState.enableNormalize();
			GlState.enableBlend();
			GlState.blendFunc(770, 771);
			// Attributes are copied on each call, so the overlay follows the main model's current
			// pose.
			this.overlayModel.copyAttributes(this.renderManager.getMainModel());
			this.overlayModel.render(entity, f1, f2, f4, f5, f6, f7);
			// Disabled in reverse order of enabling, so blend and normalize are off again for
			// later layers.
			GlState.disableBlend();
			GlState.disableNormalize();
		}
	}

	@Override
    public boolean isTranslucent() {
		return true;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		renderOverlay((Slime) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}
}
