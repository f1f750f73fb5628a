/*
 * Draws an orb sprite as a camera-facing quad cut from a 4-by-4 icon sheet, tinted with a color
 * that cycles over time. render translates to the entity and sets the lightmap coordinates from
 * the entity's brightness. It then turns the quad toward the viewer, writes four vertices into the
 * shared ModelCache buffer and flushes it. Finally it restores state and hands off to the parent's
 * doRender. doRender and getEntityTexture only cast the entity and forward.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ArrowRenderer extends EntityRenderBase {
	private static final ResourceLocation texture = new ResourceLocation(
			StringProvider.getExperienceOrbTexture());
	private static final String CLASS_TAG = "CL_00000993";

	public ArrowRenderer(EntityRenderer renderManager) {
		super(renderManager);
		this.shadowSize = 0.15F;
		this.shadowOpacity = 0.75F;
	}

	public void render(ExperienceOrb orb, double x, double y, double z, float yaw, float partialTicks) {
		GlState.pushMatrix();
		GlState.translate((float) x, (float) y, (float) z);
		bindEntityTexture(orb);
		int icon = orb.getIconIndex();
		// The icon index picks a 16-pixel cell on a 64-pixel sheet with four cells per row. For
		// icon 6 the column is 6 % 4 = 2 and the row is 6 / 4 = 1, so u runs from 32/64 to 48/64
		// and v from 16/64 to 32/64.
		float u0 = (float) (icon % 4 * 16 + 0) / 64.0F;
		float u1 = (float) (icon % 4 * 16 + 16) / 64.0F;
		float v0 = (float) (icon / 4 * 16 + 0) / 64.0F;
		float v1 = (float) (icon / 4 * 16 + 16) / 64.0F;
		float half = 1.0F;
		float halfSize = 0.5F;
		float lift = 0.25F;
		int light = orb.getBrightnessForRender(partialTicks);
		// The packed brightness holds two coordinates: the low 16 bits become lightX and the value
		// divided by 65536 becomes lightY. For example, 0x00F000A0 gives lightX 160 and lightY
		// 240.
		int lightX = light % 65536;
		int lightY = light / 65536;
		GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float) lightX / 1.0F, (float) lightY / 1.0F);
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		float brightness = 255.0F;
		float time = ((float) orb.tickCount + partialTicks) / 2.0F;
		// lightY is reused as the red channel, which swings between 0 and 255 following sin of
		// half the elapsed ticks.
		lightY = (int) ((MathUtil.sin(time + 0.0F) + 1.0F) * 0.5F * 255.0F);
		boolean unused = true;
		// Blue follows the same wave shifted by 4π/3 but only spans 0 to 51, since 2 × 0.1 × 255 =
		// 51.
		int blue = (int) ((MathUtil.sin(time + ((float) Math.PI * 4F / 3F)) + 1.0F) * 0.1F * 255.0F);
		// These two rotations undo the viewer's yaw and pitch, so the quad keeps facing the
		// camera.
		GlState.rotate(180.0F - renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
		GlState.rotate(-renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
		float scaleValue = 0.3F;
		GlState.scale(0.3F, 0.3F, 0.3F);
		ModelCache cache = ModelCache.getDefault();
		BufferBuilder buffer = cache.getCache();
		buffer.beginDrawing(7, VertexFormats.fullFormat);
		int colorR = lightY;
		int colorG = 255;
		int colorB = blue;
		// When custom colors are enabled and the colormap returns a non-negative color, its packed
		// RGB bytes replace the cycling tint. A negative result keeps the computed tint.
		if (DisplayConfig.isCustomColorsEnabled()) {
			int color = ColormapLoader.getTemperatureColor(time);
			if (color >= 0) {
				colorR = color >> 16 & 255;
				colorG = color >> 8 & 255;
				colorB = color >> 0 & 255;
			}
		}

		// The four vertices span x from -0.5 to 0.5 and y from -0.25 to 0.75 around the entity,
		// all with alpha 128 and an upward normal.
		buffer.putPosition(0.0F - halfSize, 0.0F - lift, 0.0D).putTexCoord(u0, v1).setColorRgba(colorR, colorG, colorB, 128).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(half - halfSize, 0.0F - lift, 0.0D).putTexCoord(u1, v1).setColorRgba(colorR, colorG, colorB, 128).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(half - halfSize, 1.0F - lift, 0.0D).putTexCoord(u1, v0).setColorRgba(colorR, colorG, colorB, 128).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
		buffer.putPosition(0.0F - halfSize, 1.0F - lift, 0.0D).putTexCoord(u0, v0).setColorRgba(colorR, colorG, colorB, 128).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
		// The quad is flushed while the billboard transform is still pushed, before the matrix is
		// popped.
		cache.flush();
		GlState.disableBlend();
		GlState.disableRescaleNormal();
		GlState.popMatrix();
		super.doRender(orb, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getTexture(ExperienceOrb orb) {
		return texture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getTexture((ExperienceOrb) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		render((ExperienceOrb) entity, x, y, z, yaw, partialTicks);
	}
}
