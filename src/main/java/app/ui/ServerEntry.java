/*
 * Draws one row of a server list and handles clicks on it. On its first render the row marks its
 * ServerInfo as pinged and hands the connection attempt to a shared pool of five daemon threads.
 * That task and later renders read and write the same ServerInfo fields, with pingTime -2 meaning
 * pending and -1 meaning failed. Each render lays out the name, up to two motd lines, a version or
 * status string, a signal icon and the favicon. When the row is hovered, it also draws join and
 * move buttons whose zones match those checked by onMouseClick. A changed favicon string is
 * decoded into a texture, and the owning book is saved.
 */
package app.ui;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;

import java.awt.image.BufferedImage;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ServerEntry implements AbstractSlotScreen.SlotHandler
{
	private static final Logger logger = GenUtil.getLogger();
	private final BookScreen owner;
	private final GameClient minecraft;
	private final ServerInfo serverData;
	private final ResourceLocation iconLocation;
	/**
	 * The favicon string last turned into a texture; it is compared each frame so decoding runs
	 * only when the string changes.
	 */
	private String lastIconData;
	/**
	 * The texture registered under iconLocation; while it is null, render draws the default icon.
	 */
	private DynamicTexture dynamicIcon;
	/**
	 * The time of the previous click in onMouseClick, used to detect a double click.
	 */
	private long lastPingTime;
	/**
	 * Shared by every row, so at most five pings run at once, and the daemon threads do not keep
	 * the process alive.
	 */
	private static final ThreadPoolExecutor pingExecutor = new ScheduledThreadPoolExecutor(5, GenUtil.buildFactory(GenUtil.setDaemon(GenUtil.setNameFormat(new ThreadFactoryBuilder(), StringProvider.getThreadNameFormat()), true)));
	private static final ResourceLocation defaultIcon = new ResourceLocation(StringProvider.getDefaultIconPath());
	private static final ResourceLocation hoverIcon = new ResourceLocation(StringProvider.getHoverIconPath());

	protected ServerEntry(BookScreen book, ServerInfo info)
	{
		owner = book;
		serverData = info;
		minecraft = GameClient.getInstance();
		// Each server address gets its own texture key, built as prefix, then address, then
		// suffix.
		iconLocation = new ResourceLocation(GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getIconUrlPrefix()), info.address), StringProvider.getIconUrlSuffix())));
		// Picks up any texture already registered for this address, so a rebuilt row reuses an
		// icon loaded earlier.
		dynamicIcon = (DynamicTexture)minecraft.getTextureManager().getTexture(iconLocation);
	}

	@Override
	public void render(final int index, final int x, final int y, final int width, final int height, final int mouseX, final int mouseY, final boolean hovered)
	{
		// pinged is set before the task is queued, so later frames do not queue a second ping. The
		// placeholder values show until the task writes its results.
		if(!serverData.pinged)
		{
			serverData.pinged = true;
			serverData.pingTime = -2L;
			serverData.motd = StringProvider.getEmptyString();
			serverData.statusText = StringProvider.getEmptyString();
			GenUtil.execute(pingExecutor, new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Runs on a pool thread. Failures only set pingTime to -1 and a failure
						// motd, which the next render shows as the failed state.
						owner.getInputHandler().connect(serverData);
					}
					catch(UnknownHostException e)
					{
						serverData.pingTime = -1L;
						serverData.motd = GenUtil.build(GenUtil.append(GenUtil.appendPrefix(new StringBuilder(), StringKeys.colorPrefix), StringProvider.getUnknownHostMessage()));
					}
					catch(Exception e)
					{
						serverData.pingTime = -1L;
						serverData.motd = GenUtil.build(GenUtil.append(GenUtil.appendPrefix(new StringBuilder(), StringKeys.colorPrefix), StringProvider.getPingFailedMessage()));
					}
				}
			});
		}
		// Protocol 47 is the only version treated as compatible
		boolean clientOutdated = serverData.protocolVersion > 47;
		boolean serverOutdated = serverData.protocolVersion < 47;
		boolean incompatible = clientOutdated || serverOutdated;
		minecraft.fontRenderer.drawStringDouble(serverData.serverName, (double)(x + 32 + 3), (double)(y + 1), 16777215);
		// Wraps the motd to the space right of the 32-pixel icon; at most two lines are drawn.
		final List<String> motdLines = minecraft.fontRenderer.listWrappedLines(serverData.motd, width - 32 - 2);

		for(int i = 0; i < GenUtil.min(GenUtil.size(motdLines), 2); ++i)
		{
			minecraft.fontRenderer.drawStringDouble((String)GenUtil.getListItem(motdLines, i), (double)(x + 32 + 3), (double)(y + 12 + minecraft.fontRenderer.lineHeight * i), 8421504);
		}
		// Incompatible servers show their version name here and others show the status text.
		// Either is right-aligned just left of the 15-pixel signal area.
		final String line1 = incompatible ? GenUtil.build(GenUtil.append(GenUtil.appendPrefix(new StringBuilder(), StringKeys.colorPrefix), serverData.versionName)) : serverData.statusText;
		final int versionWidth = minecraft.fontRenderer.getStringWidth(line1);
		minecraft.fontRenderer.drawStringDouble(line1, (double)(x + width - versionWidth - 15 - 2), (double)(y + 1), 8421504);
		int signalBars = 0;
		String rightString = null;
		// j is the icon row, and the sprite is read at v = 176 + 8j. For example, a 200 ms ping
		// gives j = 1 and v = 184, while a failed ping or an incompatible server gives row 5.
		int j;
		final String rightString1;

		if(incompatible)
		{
			j = 5;
			// The label chosen depends on which side's protocol is newer. The server's tooltip is
			// attached to the version text.
			rightString1 = clientOutdated ? StringProvider.getCompatibleLabel() : StringProvider.getIncompatibleLabel();
			rightString = serverData.tooltip;
		}
		else if(serverData.pinged && serverData.pingTime != -2L)
		{
			// Buckets: under 150 ms is row 0, under 300 is row 1, under 600 is row 2, under 1000
			// is row 3, and anything longer is row 4.
			if(serverData.pingTime < 0L)
			{
				j = 5;
			}
			else if(serverData.pingTime < 150L)
			{
				j = 0;
			}
			else if(serverData.pingTime < 300L)
			{
				j = 1;
			}
			else if(serverData.pingTime < 600L)
			{
				j = 2;
			}
			else if(serverData.pingTime < 1000L)
			{
				j = 3;
			}
			else
			{
				j = 4;
			}

			if(serverData.pingTime < 0L)
			{
				rightString1 = StringProvider.getCannotConnectLabel();
			}
			else
			{
				rightString1 = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.formatDuration(serverData.pingTime)), StringProvider.getPingSuffix()));
				rightString = serverData.tooltip;
			}
		}
		else
		{
			// Animated signal bars while the ping is still running
			signalBars = 1;
			// Adds time in tenths of a second to twice the row index and masks the sum to 0..7.
			// Values above 4 are mirrored, so the row sweeps 0 to 4 and back; a value of 6 gives
			// row 2. The index offset puts each list row at a different phase.
			j = (int)(GameClient.getSystemTime() / 100L + (long)(index * 2) & 7L);

			if(j > 4)
			{
				j = 8 - j;
			}

			rightString1 = StringProvider.getPingingLabel();
		}

		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		minecraft.getTextureManager().bindTexture(GuiRenderer.iconTexture);
		// signalBars selects the sprite column: 10 for the animated set and 0 for the static one.
		GuiRenderer.drawScaledTexture(x + width - 15, y, signalBars * 10, 176 + j * 8, 10.0D, 8.0D, 256.0D, 256.0D);

		if(serverData.getFavicon() != null && !GenUtil.equal(serverData.getFavicon(), lastIconData))
		{
			lastIconData = serverData.getFavicon();
			loadIcon();
			// Saves the owning book whenever a new favicon string is taken in.
			owner.getBook().save();
		}
		if(dynamicIcon != null)
		{
			drawIcon(x, y, iconLocation);
		}
		else
		{
			drawIcon(x, y, defaultIcon);
		}

		final int mouseInsideX = mouseX - x;
		final int mouseInsideY = mouseY - y;

		// Hovering the signal icon shows its label. Hovering the version text shows the server
		// tooltip, which may be null.
		if(mouseInsideX >= width - 15 && mouseInsideX <= width - 5 && mouseInsideY >= 0 && mouseInsideY <= 8)
		{
			owner.setTooltip(rightString1);
		}
		else if(mouseInsideX >= width - versionWidth - 15 - 2 && mouseInsideX <= width - 15 - 2 && mouseInsideY >= 0 && mouseInsideY <= 8)
		{
			owner.setTooltip(rightString);
		}
		if(minecraft.gameSettings.touchscreen || hovered)
		{
			minecraft.getTextureManager().bindTexture(hoverIcon);
			// Draws a translucent shade over the icon before the button sprites are drawn on top.
			GuiRenderer.drawRect(x, y, x + 32, y + 32, -1601138544);
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			final int mouseInsideX2 = mouseX - x;
			final int mouseInsideY2 = mouseY - y;

			if(canJoin())
			{
				// The right half of the icon is the join button, the top-left quadrant moves the
				// entry back, and the bottom-left quadrant moves it forward. Each button uses the
				// v = 32 sprite when the pointer is inside its zone and v = 0 otherwise.
				if(mouseInsideX2 < 32 && mouseInsideX2 > 16)
				{
					GuiRenderer.drawScaledTexture(x, y, 0.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}
				else
				{
					GuiRenderer.drawScaledTexture(x, y, 0.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}

			}
			if(owner.canMovePrevious(this, index))
			{
				if(mouseInsideX2 < 16 && mouseInsideY2 < 16)
				{
					GuiRenderer.drawScaledTexture(x, y, 96.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}
				else
				{
					GuiRenderer.drawScaledTexture(x, y, 96.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}
			}
			if(owner.canMoveNext(this, index))
			{
				if(mouseInsideX2 < 16 && mouseInsideY2 > 16)
				{
					GuiRenderer.drawScaledTexture(x, y, 64.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}
				else
				{
					GuiRenderer.drawScaledTexture(x, y, 64.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
				}
			}
		}
	}

	protected void drawIcon(int x, int y, ResourceLocation resourceLocation)
	{
		minecraft.getTextureManager().bindTexture(resourceLocation);
		GlState.pushBlend();
		// Draws the whole 32 by 32 texture into a 32-pixel square with blending turned on around
		// it.
		GuiRenderer.drawScaledTexture(x, y, 0.0F, 0.0F, 32.0D, 32.0D, 32.0D, 32.0D);
		GlState.popBlend();
	}

	private boolean canJoin()
	{
		// Always true, so the join button is always drawn and clickable.
		return true;
	}

	private void loadIcon()
	{
		if(serverData.getFavicon() != null)
		{
			// The favicon string is encoded with the fallback charset and copied. Both buffers are
			// released in the finally block whether decoding succeeds or not.
			final ByteBuf oldData = GenUtil.encodeToBuffer(serverData.getFavicon(), ApiBridge.getFallbackCharset());
			final ByteBuf newData = GenUtil.copyBuffer(oldData);
			BufferedImage image;

			try
			{
				image = TextureUtil.readImage(new ByteBufInputStream(newData));
				// Only 64 by 64 images are accepted; any other size throws and is handled like a
				// read failure.
				GenUtil.checkArgument(GenUtil.getWidth(image) == 64, StringProvider.getInvalidWidthMessage());
				GenUtil.checkArgument(GenUtil.getHeight(image) == 64, StringProvider.getInvalidHeightMessage());
			}
			catch(Throwable defualtErr)
			{
				GenUtil.logError(logger, GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getLoadErrorPrefix()), serverData.serverName), StringProvider.getLoadErrorMiddle()), serverData.address), StringProvider.getLoadErrorSuffix())), defualtErr);
				// On any failure the error is logged with the server name and address, the favicon
				// is cleared and the current texture is left as it was.
				serverData.setFavicon((String)null);
				return;
			}
			finally
			{
				GenUtil.releaseBuffer(oldData);
				GenUtil.releaseBuffer(newData);
			}
			if(dynamicIcon == null)
			{
				// The texture is created once at the image size and then reused; later favicons
				// overwrite its pixels and upload again.
				dynamicIcon = new DynamicTexture(GenUtil.getWidth(image), GenUtil.getHeight(image));
				minecraft.getTextureManager().loadTexture(iconLocation, dynamicIcon);
			}

			GenUtil.getRgbPixels(image, 0, 0, GenUtil.getWidth(image), GenUtil.getHeight(image), dynamicIcon.getPixels(), 0, GenUtil.getWidth(image));
			dynamicIcon.upload();
		}
		else
		{
			// With no favicon the registered texture is deleted, so render falls back to the
			// default icon.
			minecraft.getTextureManager().deleteTexture(iconLocation);
			dynamicIcon = null;
		}
	}

	@Override
	public void onClick(int index, int slot, int button)
	{

	}

	@Override
	public boolean onMouseClick(int index, int slot, int button, int clickType, int x, int y)
	{
		// x and y are checked against the same zones as the hover buttons in render, so a click on
		// a drawn button acts and returns true.
		if(x <= 32)
		{
			if(x < 32 && x > 16 && canJoin())
			{
				owner.selectPage(index);
				owner.openSelected();
				return true;
			}
			if(x < 16 && y < 16 && owner.canMovePrevious(this, index))
			{
				owner.movePageBack(this, index, BaseScreen.isShiftDown());
				return true;
			}
			if(x < 16 && y > 16 && owner.canMoveNext(this, index))
			{
				owner.movePageForward(this, index, BaseScreen.isShiftDown());
				return true;
			}
		}
		// Any other click selects the entry and returns false.
		owner.selectPage(index);
		// A second click within 250 ms opens the entry
		if(GameClient.getSystemTime() - lastPingTime < 250L)
		{
			owner.openSelected();
		}
		lastPingTime = GameClient.getSystemTime();
		return false;
	}

	@Override
	public void onMouseDrag(int index, int clickedParam, int slot, int deltaX, int x, int y)
	{

	}

	public ServerInfo getServerData()
	{
		return serverData;
	}
}
