/*
 * Draws a tinted layer over a sheep that is neither sheared nor invisible. It binds a fixed
 * texture, takes an RGB from the fleece colour, and lets ColormapLoader replace it when custom
 * colours are enabled.
 */
package app.ui;

import app.res.paths.LayerResource;

public class ItemGlowRenderer implements Renderer2 {
	private static final ResourceLocation glintTexture;
	private final ProjectileRenderer textureManager;
	private static final String classTag = "CL_00002405";

	public ItemGlowRenderer(final ProjectileRenderer textureManager) {
		this.textureManager = textureManager;
	}

	public void renderItemGlow(final Sheep entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		if (!entity.getSheared() && !entity.isInvisible()) {
			this.textureManager.bindTexture(ItemGlowRenderer.glintTexture);
			// The fleece colour is mapped to a DyeColor through its metadata value before the RGB
			// lookup.
			final DyeColor color = DyeColor.byMetadata(entity.getFleeceColor().getMetadata());
			float[] rgb = Sheep.getRgbForColor(color);
			if (DisplayConfig.isCustomColors()) {
				// The default RGB is passed in, so getTintColor receives it and may return it in
				// place of a custom colour.
				rgb = ColormapLoader.getTintColor(color, rgb);
			}
			GlState.colorRgb(rgb[0], rgb[1], rgb[2]);
			this.textureManager.getMainModel().render(entity, f1, f2, f4, f5, f6, f7);
		}
	}

	@Override
    public boolean isTranslucent() {
		// Reported as translucent, unlike the glint, cape and block layers.
		return true;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		renderItemGlow((Sheep) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}

	static {
		glintTexture = new ResourceLocation(LayerResource.path());
	}
}
