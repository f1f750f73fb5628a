/*
 * While the entity's dash timer is non-zero, draws Blocks2.heldBlock at half scale, tilted to
 * follow the main model's right arm and lit by the entity's brightness. The main model must be an
 * IronGolemModel or the cast throws.
 */
package app.ui;

public class HeldMapRenderer implements Renderer2 {
	private final RabbitLikeRenderer renderer;

	public HeldMapRenderer(final RabbitLikeRenderer renderer) {
		this.renderer = renderer;
	}

	public void renderHeldMap(final RabbitLikeMob entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		// Zero means nothing is drawn and no GL state is touched.
		if (entity.getDashTimer() == 0) {
			return;
		}
		final BlockRenderer blockrendererdispatcher = GameClient.getInstance().getBlockRendererDispatcher();
		GlState.enableRescaleNormal();
		GlState.pushMatrix();
		final float f8 = ((IronGolemModel) this.renderer.getMainModel()).rightArm.rotateAngleX;
		// The arm angle is in radians and is turned into degrees plus 5. For example, an angle of
		// pi/2 gives a 95-degree tilt.
		GlState.rotate(5.0f + 180.0f * f8 / 3.1415927f, 1.0f, 0.0f, 0.0f);
		GlState.rotate(90.0f, 1.0f, 0.0f, 0.0f);
		GlState.translate(-0.9375f, -0.625f, -0.9375f);
		final float f9 = 0.5f;
		// The negative Y scale flips the block vertically while halving it.
		GlState.scale(f9, -f9, f9);
		final int i = entity.getBrightnessForRender(partialTicks);
		// Same split as elsewhere: low 16 bits into j and high bits into k. 15728688 gives 48 and
		// 240.
		final int j = i % 65536;
		final int k = i / 65536;
		GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, j / 1.0f, k / 1.0f);
		GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.renderer.bindTexture(LightMap.blockLocation);
		blockrendererdispatcher.renderBlockDamage(Blocks2.heldBlock.getDefaultState(), 1.0f);
		GlState.popMatrix();
		GlState.disableRescaleNormal();
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		renderHeldMap((RabbitLikeMob) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}
}
