/*
 * While deathTicks is positive, draws a growing set of fan-shaped rays from one point, with a
 * fixed Random seed so the pattern is identical every frame. Texture, alpha and fog are turned off
 * and blending and culling on for the loop; afterwards each of these is put back and the colour
 * reset to white.
 */
package app.ui;

import app.util.GenUtil;
import java.util.Random;

public class StarBurstRenderer implements Renderer2 {
	public void renderStars(final EnderDragon entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6,
			final float f7) {
		if (entity.deathTicks <= 0) {
			return;
		}
		final ModelCache instance = ModelCache.getDefault();
		final BufferBuilder worldrenderer = instance.getCache();
		FogRenderer.disableFog();
		// Progress f8 is deathTicks over 200. f9 stays 0 until f8 passes 0.8 and then rises to 1
		// at 1.0; for example, f8 of 0.9 gives f9 of 0.5.
		final float f8 = (entity.deathTicks + partialTicks) / 200.0f;
		float f9 = 0.0f;
		if (f8 > 0.8f) {
			f9 = (f8 - 0.8f) / 0.2f;
		}
		final Random random = new Random(432L);
		GlState.disableTexture2D();
		GlState.shadeModel(7425);
		GlState.enableBlend();
		GlState.blendFunc(770, 1);
		GlState.disableAlpha();
		GlState.enableCull();
		GlState.depthMask(false);
		GlState.pushMatrix();
		GlState.translate(0.0f, -1.0f, -2.0f);
		// The ray count grows with progress. At deathTicks 100, f8 is 0.5, the bound is (0.5 +
		// 0.25) / 2 * 60 = 22.5, so 23 rays are drawn.
		for (int i = 0; i < (f8 + f8 * f8) / 2.0f * 60.0f; ++i) {
			// There is no push or pop per ray, so each ray's rotations build on the previous
			// ray's. The whole set is undone by the single popMatrix after the loop.
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f, 1.0f, 0.0f, 0.0f);
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f, 0.0f, 1.0f, 0.0f);
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f, 0.0f, 0.0f, 1.0f);
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f, 1.0f, 0.0f, 0.0f);
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f, 0.0f, 1.0f, 0.0f);
			GlState.rotate(GenUtil.nextFloat(random) * 360.0f + f8 * 90.0f, 0.0f, 0.0f, 1.0f);
			// f10 is the ray length and f11 its rim radius. Both grow with f9, so rays lengthen
			// and widen as they fade.
			final float f10 = GenUtil.nextFloat(random) * 20.0f + 5.0f + f9 * 10.0f;
			final float f11 = GenUtil.nextFloat(random) * 2.0f + 1.0f + f9 * 2.0f;
			worldrenderer.beginDrawing(6, VertexFormats.solidFormat);
			// The centre vertex carries alpha 255 * (1 - f9); f9 of 0.5 gives 127. The rim
			// vertices have alpha 0.
			worldrenderer.putPosition(0.0, 0.0, 0.0).setColorRgba(255, 255, 255, (int) (255.0f * (1.0f - f9))).nextVertex();
			// The rim points lie 120 degrees apart on a circle of radius f11 (the 0.866 and 0.5
			// factors). The first one is repeated last to close the fan.
			worldrenderer.putPosition(-0.866 * f11, f10, -0.5f * f11).setColorRgba(255, 0, 255, 0).nextVertex();
			worldrenderer.putPosition(0.866 * f11, f10, -0.5f * f11).setColorRgba(255, 0, 255, 0).nextVertex();
			worldrenderer.putPosition(0.0, f10, 1.0f * f11).setColorRgba(255, 0, 255, 0).nextVertex();
			worldrenderer.putPosition(-0.866 * f11, f10, -0.5f * f11).setColorRgba(255, 0, 255, 0).nextVertex();
			instance.flush();
		}
		GlState.popMatrix();
		GlState.depthMask(true);
		GlState.disableCull();
		GlState.disableBlend();
		GlState.shadeModel(7424);
		GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
		GlState.enableTexture2D();
		GlState.enableAlpha();
		FogRenderer.setupFog();
	}

	@Override
    public boolean isTranslucent() {
		return false;
	}

	@Override
    public void render(final LivingEntity entity, final float f1, final float f2, final float partialTicks, final float f4, final float f5, final float f6, final float f7) {
		renderStars((EnderDragon) entity, f1, f2, partialTicks, f4, f5, f6, f7);
	}
}
