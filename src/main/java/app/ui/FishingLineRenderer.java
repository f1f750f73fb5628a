/*
 * Draws a player's cape behind the body, skipping players without info, invisible players, hidden
 * cape parts or a missing cape texture. The tilt comes from the gap between the interpolated
 * chasing position and the player position, projected onto the body's yaw. A walking bob and a
 * sneak offset are then added before rotating and rendering the cape model.
 */
package app.ui;

public class FishingLineRenderer implements Renderer2 {
	private final PlayerRenderer renderer;
	private static final String classTag = "CL_00002425";

	public FishingLineRenderer(final PlayerRenderer renderer) {
		this.renderer = renderer;
	}

	public void renderFishingLine(final AbstractClientPlayer entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5,
			final float f6, final float f7) {
		if (!entity.hasInfo() || entity.isInvisible()) {
			return;
		}
		if (!entity.isModelPartShown(PlayerPart.CAPE)) {
			return;
		}
		if (entity.getLocationCape() == null) {
			return;
		}
		GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
		this.renderer.bindTexture(entity.getLocationCape());
		GlState.pushMatrix();
		GlState.translate(0.0f, 0.0f, 0.125f);
		// Each d value is interpolated chasing position minus interpolated position on one axis,
		// so it measures how far the cape trails the player.
		final double d0 = entity.prevChasingPosX + (entity.chasingPosX - entity.prevChasingPosX) * partialTicks - (entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks);
		final double d2 = entity.prevChasingPosY + (entity.chasingPosY - entity.prevChasingPosY) * partialTicks - (entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks);
		final double d3 = entity.prevChasingPosZ + (entity.chasingPosZ - entity.prevChasingPosZ) * partialTicks - (entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks);
		final float f8 = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks;
		final double d4 = MathUtil.sin(f8 * 3.1415927f / 180.0f);
		final double d5 = -MathUtil.cos(f8 * 3.1415927f / 180.0f);
		// Vertical lag becomes degrees, clamped to -6..32. d2 of 0.5 gives 5, while d2 of 5 gives
		// 50 and clamps to 32.
		float f9 = (float) d2 * 10.0f;
		f9 = MathUtil.clamp(f9, -6.0f, 32.0f);
		// f10 is the lag along the body's facing and f11 the sideways lag, both scaled by 100. f10
		// is limited to 0..165, so a lag of 2.0 (200) clamps to 165.
		float f10 = (float) (d0 * d4 + d3 * d5) * 100.0f;
		float f11 = (float) (d0 * d5 - d3 * d4) * 100.0f;
		if (f10 < 0.0f) {
			f10 = 0.0f;
		}
		if (f10 > 165.0f) {
			f10 = 165.0f;
		}
		final float f12 = entity.prevCameraYaw + (entity.cameraYaw - entity.prevCameraYaw) * partialTicks;
		// The bob follows walked distance and is scaled by cameraYaw, so it fades to nothing when
		// cameraYaw is 0.
		f9 += MathUtil.sin((entity.prevDistanceWalked + (entity.distanceWalked - entity.prevDistanceWalked) * partialTicks) * 6.0f) * 32.0f * f12;
		if (entity.isSneaking()) {
			f9 += 25.0f;
			GlState.translate(0.0f, 0.142f, -0.0178f);
		}
		// The forward tilt is 6 plus half of f10 plus f9. For example, f10 of 165 and f9 of 5 give
		// 93.5 degrees.
		GlState.rotate(6.0f + f10 / 2.0f + f9, 1.0f, 0.0f, 0.0f);
		GlState.rotate(f11 / 2.0f, 0.0f, 0.0f, 1.0f);
		GlState.rotate(-f11 / 2.0f, 0.0f, 1.0f, 0.0f);
		GlState.rotate(180.0f, 0.0f, 1.0f, 0.0f);
		this.renderer.getModel2().renderCape(0.0625f);
		GlState.popMatrix();
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		renderFishingLine((AbstractClientPlayer) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}
}
