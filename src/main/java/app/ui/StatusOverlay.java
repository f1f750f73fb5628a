/*
 * Draws a broadcast status badge while the stream manager reports broadcasting: a viewer count on
 * a dark backdrop and two 16-pixel icons to the left of the given point. The icon rows depend on
 * the paused and mic-muted states. tick moves a shared pulse value that sets the alpha of both the
 * icons and the backdrop, so it must be called regularly for them to fade.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class StatusOverlay
{
	private static final ResourceLocation ICONS = new ResourceLocation(StringProvider.getIconsPath());
	private final GameClient client;
	/**
	 * Ranges over [0, 1]. It is 1 when not broadcasting.
	 */
	private float pulse = 1.0F;
	private int pulseDirection = 1;

	public StatusOverlay(GameClient client)
	{
		this.client = client;
	}

	public void render(int x, int y)
	{
		if (client.getStreamManager().isBroadcasting())
		{
			GlState.pushState();
			int count = client.getStreamManager().getViewerCount();
			if (count > 0)
			{
				String text = GenUtil.build(GenUtil.appendInt(new StringBuilder(), count));
				int textWidth = client.fontRenderer.getStringWidth(text);
				int iconSize = 20;
				// The backdrop spans from one pixel left of the text to x, and from y + 19 down by
				// one line height.
				int left = x - textWidth - 1;
				int top = y + 20 - 1;
				int bottom = y + 20 + client.fontRenderer.lineHeight - 1;
				GlState.enableBlend();
				ModelCache cache = ModelCache.getDefault();
				BufferBuilder buffer = cache.getCache();
				// Half the icon alpha, so it ranges from 0.325 to 0.5 as the pulse goes from 0 to
				// 1.
				GlState.setColor(0.0F, 0.0F, 0.0F, (0.65F + 0.35000002F * pulse) / 2.0F);
				buffer.beginDrawing(7, VertexFormats.solidFormat);
				buffer.putPosition(left, bottom, 0.0).nextVertex();
				buffer.putPosition(x, bottom, 0.0).nextVertex();
				buffer.putPosition(x, top, 0.0).nextVertex();
				buffer.putPosition(left, top, 0.0).nextVertex();
				cache.flush();
				GlState.popState();
				client.fontRenderer.drawStringDouble(text, (double)(x - textWidth), (double)(y + 20), 16777215);
			}
			// The state icon sits at offset 0. The mic icon sits 17 pixels further left.
			drawIcon(x, y, getStateOffset(), 0);
			drawIcon(x, y, getIconRow(), 17);
		}
	}

	private void drawIcon(int x, int y, int texY, int offset)
	{
		// The alpha goes from 0.65 to 1.0 with the pulse.
		GlState.setColor(1.0F, 1.0F, 1.0F, 0.65F + 0.35000002F * pulse);
		client.getTextureManager().bindTexture(ICONS);
		float depth = 150.0F;
		float u0 = 0.0F;
		// v is texY times 1/64. For example, texY 32 gives v0 = 0.5 and v1 = 0.75.
		float v0 = texY * 0.015625F;
		float u1 = 1.0F;
		float v1 = (texY + 16) * 0.015625F;
		ModelCache cache = ModelCache.getDefault();
		BufferBuilder buffer = cache.getCache();
		buffer.beginDrawing(7, VertexFormats.guiFormat);
		buffer.putPosition((double)(x - 16 - offset), (double)(y + 16), (double)depth).putTexCoord(u0, v1).nextVertex();
		buffer.putPosition((double)(x - offset), (double)(y + 16), (double)depth).putTexCoord(u1, v1).nextVertex();
		buffer.putPosition((double)(x - offset), (double)(y + 0), (double)depth).putTexCoord(u1, v0).nextVertex();
		buffer.putPosition((double)(x - 16 - offset), (double)(y + 0), (double)depth).putTexCoord(u0, v0).nextVertex();
		cache.flush();
		// Resets the colour to opaque so later drawing is not tinted by the pulse.
		GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private int getStateOffset()
	{
		return client.getStreamManager().isPaused() ? 16 : 0;
	}

	private int getIconRow()
	{
		return client.getStreamManager().isMicMuted() ? 48 : 32;
	}

	public void tick()
	{
		if (client.getStreamManager().isBroadcasting())
		{
			// bounce the pulse value between 0 and 1
			pulse += 0.025F * pulseDirection;
			if (pulse < 0.0F)
			{
				pulseDirection *= -1;
				pulse = 0.0F;
			}
			else if (pulse > 1.0F)
			{
				pulseDirection *= -1;
				pulse = 1.0F;
			}
		}
		else
		{
			pulse = 1.0F;
			pulseDirection = 1;
		}
	}
}
