/*
 * Draws an extra pass over a creeper only while isPowered is true. It binds a fixed texture,
 * shifts the 5890 matrix by elapsed time, and renders a 2.0-scaled model that copies the main
 * model's pose, using blending and grey colour. Afterwards it resets that matrix to identity and
 * restores depth, lighting and blend state.
 */
package app.ui;

import app.res.paths.GlintResource;

public class ArmorGlintRenderer implements Renderer2 {
	private static final ResourceLocation glintTexture;
	private final CreeperRenderer textureManager;
	private final CreeperModel glintModel;

	public ArmorGlintRenderer(final CreeperRenderer textureManager) {
		this.glintModel = new CreeperModel(2.0f);
		this.textureManager = textureManager;
	}

	public void renderGlint(final Creeper entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		if (entity.isPowered()) {
			final boolean flag = entity.isInvisible();
			// Invisible entities draw this pass without writing depth. The mask is set back to
			// true at the end either way.
			GlState.depthMask(!flag);
			this.textureManager.bindTexture(ArmorGlintRenderer.glintTexture);
			GlState.matrixMode(5890);
			GlState.loadIdentity();
			// With ticksExisted 100 and partialTicks 0.5, f8 is 100.5, so the offset is 1.005 on
			// both axes. It keeps growing each tick, which moves the texture across the model.
			final float f8 = entity.ticksExisted + partialTicks;
			GlState.translate(f8 * 0.01f, f8 * 0.01f, 0.0f);
			GlState.matrixMode(5888);
			GlState.enableBlend();
			final float f9 = 0.5f;
			GlState.color(f9, f9, f9, 1.0f);
			GlState.disableLighting();
			GlState.blendFunc(1, 1);
			// Copying the main model's attributes makes the larger model match the current pose
			// before it is drawn.
			this.glintModel.copyAttributes(this.textureManager.getMainModel());
			this.glintModel.render(entity, f1, f2, f4, f5, f6, f7);
			GlState.matrixMode(5890);
			// Reset to identity so later drawing does not inherit the time-based offset.
			GlState.loadIdentity();
			GlState.matrixMode(5888);
			GlState.enableLighting();
			GlState.disableBlend();
			GlState.depthMask(true);
		}
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		// The cast throws ClassCastException for anything other than a Creeper, so this layer may
		// only be attached to creeper renderers.
		renderGlint((Creeper) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}

	static {
		glintTexture = new ResourceLocation(GlintResource.location());
	}
}
