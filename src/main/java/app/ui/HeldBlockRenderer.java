package app.ui;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class HeldBlockRenderer implements Renderer2 {
	private final SlimeRenderer renderer;

	public HeldBlockRenderer(final SlimeRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Draws the entity's held block state, unless its material is air, at a fixed offset, tilt and
	 * half scale, lit with the entity's brightness.
	 */
	public void renderHeldBlock(final TeleportingCarrier entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		final IBlockState s = entity.getHeldBlockState();
		if (s.getBlock().getMaterial() != Material.air) {
			final BlockRenderer blockrendererdispatcher = GameClient.getInstance().getBlockRendererDispatcher();
			GlState.enableRescaleNormal();
			GlState.pushMatrix();
			GlState.translate(0.0f, 0.6875f, -0.75f);
			GlState.rotate(20.0f, 1.0f, 0.0f, 0.0f);
			GlState.rotate(45.0f, 0.0f, 1.0f, 0.0f);
			GlState.translate(0.25f, 0.1875f, 0.25f);
			final float f9 = 0.5f;
			// Negative X and Y scale mirrors the block while halving its size.
			GlState.scale(-f9, -f9, f9);
			final int i = entity.getBrightnessForRender(partialTicks);
			// The brightness int is split into its low and high 16-bit halves. 15728688 gives j =
			// 48 and k = 240, which are passed to setPolygonOffset on textureUnit1.
			final int j = i % 65536;
			final int k = i / 65536;
			GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, j / 1.0f, k / 1.0f);
			GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
			this.renderer.bindTexture(LightMap.blockLocation);
			blockrendererdispatcher.renderBlockDamage(s, 1.0f);
			// Pop and disable in reverse order of the push and enable, so the matrix stack and the
			// rescale flag come back balanced.
			GlState.popMatrix();
			GlState.disableRescaleNormal();
		}
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		// Throws ClassCastException unless the entity is a TeleportingCarrier.
		renderHeldBlock((TeleportingCarrier) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}
}
