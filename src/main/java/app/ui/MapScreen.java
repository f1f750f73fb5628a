/*
 * Shows a scrollable, zoomable achievement map whose look depends on a ProgressTracker. While
 * closingAnim is true (until the first update call), render shows only loading text, the back
 * button is ignored and the screen does not pause. After that, render turns mouse drags and wheel
 * steps into offset changes and clamps the target to the map bounds. onTick eases offset toward
 * target, and drawMap interpolates between prevOffset and offset with partialTicks before drawing
 * tiles, links, icons, frame and tooltip.
 */
package app.ui;

import java.io.IOException;
import java.util.Random;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;

public class MapScreen extends BaseScreen implements Updatable
{
	/**
	 * Achievements sit on a 24-pixel grid; the bounds allow 112 pixels before the first column or
	 * row and stop 77 pixels after the last.
	 */
	private static final int minX = Achievements.minColumn * 24 - 112;
	private static final int minY = Achievements.minRow * 24 - 112;
	private static final int maxX = Achievements.maxColumn * 24 - 77;
	private static final int maxY = Achievements.maxRow * 24 - 77;
	private static final ResourceLocation mapTexture = new ResourceLocation(StringProvider.mapTexturePath());
	protected BaseScreen parentScreen;
	protected int imageWidth = 256;
	protected int imageHeight = 202;
	protected int dragX;
	protected int dragY;
	protected float zoom = 1.0F;
	protected double prevOffsetX;
	protected double prevOffsetY;
	protected double offsetX;
	protected double offsetY;
	protected double targetX;
	protected double targetY;
	private int dragMode;
	
	private ProgressTracker mapData;
	private boolean closingAnim = true;
	
	public MapScreen(BaseScreen parent, ProgressTracker tracker)
	{
		this.parentScreen = parent;
		mapData = tracker;
		int viewWidth = 141;
		int viewHeight = 141;
		
		// Centres the 141-pixel view on the root achievement: a root in column 5 gives 120 - 70 -
		// 12 = 38.
		double initX = Achievements.rootAchievement.column * 24 - viewWidth / 2 - 12;
		targetX = initX;
		prevOffsetX = initX;
		offsetX = initX;
		double initY = Achievements.rootAchievement.row * 24 - viewHeight / 2;
		targetY = initY;
		prevOffsetY = initY;
		offsetY = initY;
	}
	
	@Override
	public void onInit()
	{
		client.getNetHandler().sendPacket(new ClientStatusPacket(ClientStatusPacket.Status.REQUEST_STATS));
		GenUtil.clear(buttons);
		
		GenUtil.add(buttons, new OptionButton(1, width / 2 + 24, height / 2 + 74, 80, 20, LocaleHolder.translate(StringProvider.backButtonKey())));
	}
	
	@Override
	protected void buttonClicked(Button button)
	        throws IOException
	{
		
		// The back button does nothing until loading has ended.
		if ((!closingAnim) && ((button.id == 1)))
		{
			client.displayGuiScreen(parentScreen);
		}
	}
	
	@Override
	protected void keyTyped(char chr, int key)
	        throws IOException
	{
		// The inventory key closes the screen straight back to the game instead of the parent
		// screen.
		if (key == client.gameSettings.inventoryKey.getId())
		{
			client.displayGuiScreen(null);
			client.setIngameFocus();
		}
		else
		{
			super.keyTyped(chr, key);
		}
	}
	
	@Override
	public void render(int x, int y, float partialTicks)
	{
		if ((closingAnim))
		{
			renderBackground();
			drawCenteredString(font, LocaleHolder.translate(StringProvider.loadingTextKey()), width / 2, height / 2, 16777215);
			// Steps through optionKeys once every 150 ms of system time.
			drawCenteredString(font, optionKeys[(int) ((GameClient.getSystemTime() / 150L) % optionKeys.length)], width / 2, height / 2 + font.lineHeight * 2, 16777215);
		}
		else
		{
			if (GenUtil.isMouseButtonDown(0))
			{
				int remX = (width - imageWidth) / 2;
				int remY = (height - imageHeight) / 2;
				int adjX = x - (remX + 8);
				int adjY = y - (remY + 17);
				// A drag only starts from a press inside the 224 by 155 view, which sits 8 and 17
				// pixels inside the panel's corner; the first frame just records the point.
				if (((dragMode == 0) || (dragMode == 1)) && (adjX >= 0) && (adjX < 224) && (adjY >= 0) && (adjY < 155))
				{
					if (dragMode == 0)
					{
						dragMode = 1;
					}
					else
					{
						// Content follows the cursor at zoom scale: moving the mouse 10 pixels
						// right at zoom 2 lowers offsetX by 20. prev and target are set to the
						// same value so easing and interpolation do not pull the view back.
						offsetX -= ((x - dragX) * zoom);
						offsetY -= ((y - dragY) * zoom);
						prevOffsetX = (offsetX);
						prevOffsetY = (offsetY);
						targetX = (offsetX);
						targetY = (offsetY);
						
					}
					dragX = x;
					dragY = y;
				}
			}
			else
			{
				dragMode = 0;
			}
			int delta = GenUtil.getWheelDelta();
			float oldZoom = zoom;
			// Scrolling down raises zoom, which shrinks the drawing, and the clamp keeps it
			// between 1 and 2 in 0.25 steps.
			if (delta < 0)
			{
				zoom += 0.25F;
			}
			else if (delta > 0)
			{
				zoom -= 0.25F;
			}
			zoom = MathUtil.clamp(zoom, 1.0F, 2.0F);
			if (zoom != oldZoom)
			{
				// keep the view centred while zooming
				float zoomFract = oldZoom - zoom;
				float k = oldZoom * imageWidth;
				float l = oldZoom * imageHeight;
				float m = zoom * imageWidth;
				float n = zoom * imageHeight;
				// Shifts by half the growth of the scaled panel: going from 1.0 to 1.25 lowers
				// offsetX by 0.25 * 256 / 2 = 32 and offsetY by 0.25 * 202 / 2 = 25.25.
				offsetX -= ((m - k) * 0.5F);
				offsetY -= ((n - l) * 0.5F);
				prevOffsetX = (offsetX);
				prevOffsetY = (offsetY);
				targetX = (offsetX);
				targetY = (offsetY);
			}
			// Target is kept in [min, max - 1] on each axis, so onTick never eases past the map's
			// edges.
			if (targetX < minX)
			{
				targetX = minX;
			}
			if (targetY < minY)
			{
				targetY = minY;
			}
			if (targetX >= maxX)
			{
				targetX = maxX - 1;
			}
			if (targetY >= maxY)
			{
				targetY = maxY - 1;
			}

			renderBackground();
			drawMap(x, y, partialTicks);

			GlState.disableLighting();
			
			GlState.disableDepth();
			drawTitle();

			GlState.enableLighting();
			GlState.enableDepth();
		}
	}
	
	@Override
	public void update()
	{
		if ((closingAnim))
		{
			// The first update call ends the loading state.
			closingAnim = false;
		}
	}
	
	@Override
	public void onTick()
	{
		if (!closingAnim)
		{
			prevOffsetX = offsetX;
			prevOffsetY = offsetY;
			double d2 = targetX - offsetX;
			double d3 = targetY - offsetY;
			// Snaps when under 2 pixels away (squared distance under 4); otherwise it covers 85%
			// of the gap. A gap of 100 goes to 15, then 2.25, then snaps.
			if (d2 * d2 + d3 * d3 < 4.0D)
			{
				offsetX += d2;
				offsetY += d3;
			}
			else
			{
				offsetX += d2 * 0.85D;
				offsetY += d3 * 0.85D;
			}
		}
	}
	
	protected void drawTitle()
	{
		int pX = (width - imageWidth) / 2;
		int pY = (height - imageHeight) / 2;
		font.drawStringDouble(LocaleHolder.translate(StringProvider.titleKey()), (double) (pX + 15), (double) (pY + 5), 4210752);
	}
	
	protected void drawMap(int z, int mouseY, float partialTicks)
	{
		// Same clamp as the targets, applied to the interpolated position, because prevOffset and
		// offset themselves are not clamped.
		int mapX = MathUtil.floor(prevOffsetX + (offsetX - prevOffsetX) * partialTicks);
		int mapY = MathUtil.floor(prevOffsetY + (offsetY - prevOffsetY) * partialTicks);
		if (mapX < minX)
		{
			mapX = minX;
		}
		
		if (mapY < minY)
		{
			mapY = minY;
		}
		
		if (mapX >= maxX)
		{
			mapX = maxX - 1;
		}
		
		if (mapY >= maxY)
		{
			mapY = maxY - 1;
		}

		int leftX = (width - imageWidth) / 2;
		int topY = (height - imageHeight) / 2;
		int backX = leftX + 16;
		int frontY = topY + 17;
		zLevel = 0.0F;
		GlState.depthFunc(518);
		GlState.pushMatrix();
		// Moves the origin to the view's corner and scales by 1 / zoom, so at zoom 2 the map units
		// take half the screen pixels.
		GlState.translate(backX, frontY, -200.0F);
		GlState.scale(1.0F / zoom, 1.0F / zoom, 0.0F);
		GlState.enableTexture2D();
		GlState.disableLighting();
		GlState.enableRescaleNormal();
		GlState.enableColorMaterial();

		// Splits the shifted offset into a 16-pixel tile index and a remainder: mapX 38 gives 326
		// >> 4 = 20 and 326 % 16 = 6, so the first column is drawn at x = -6.
		int mulX = mapX + 288 >> 4;
		int mulY = mapY + 288 >> 4;
		int mX16 = (mapX + 288) % 16;
		int mY16 = (mapY + 288) % 16;
		int texPx = 4;
		int texOff = 8;
		int walker = 10;
		int sandStart = 22;
		int sandEnd = 37;
		Random rand = new Random();
		float repX = 16.0F / zoom;
		float repY = 16.0F / zoom;

		// background tiles, seeded per player so the layout stays the same between openings
		int ds1;
		TextureAnimation ts1;
		// Adds rows and columns while their scaled start, less the sub-tile remainder, is still
		// inside the 155 by 224 view.
		for (int row = 0; row * repX - mY16 < 155.0F; ++row)
		{
			// Darkens with depth: 0.6 minus 0.3 per 25 tile rows, so tile row 25 is drawn at 0.3.
			float blah1 = 0.6F - (mulY + row) / 25.0F * 0.3F;
			GlState.color(blah1, blah1, blah1, 1.0F);
			for (int i2 = 0; i2 * repY - mX16 < 224.0F; ++i2)
			{
				// Seed combines the player id's hash, the tile column and 16 times the tile row,
				// so each tile picks the same texture on every frame.
				GenUtil.setSeed(rand, GenUtil.hashOf(client.getSession().getPlayerId()) + mulX + i2 + (mulY + row) * 16);
				int j2 = 1 + mulY + row;
				// A random value drawn with bound j2, plus half the tile row, so deeper rows tend
				// toward higher values.
				ds1 = GenUtil.nextInt(rand, j2) + (mulY + row) / 2;
				ts1 = getBlockTexture(Blocks2.sandBlock);

				// The equality checks come before the range checks, so a value of 10 picks
				// genericBlock10 instead of genericBlock02. Values of 0 or below keep the sand
				// texture, and tile row 35 is forced to genericBlock07.
				if ((ds1 > sandEnd) || (mulY + row == 35))
				{
					Block ts = Blocks2.genericBlock07;
					ts1 = getBlockTexture(ts);
				}
				else if (ds1 == sandStart)
				{
					if (GenUtil.nextInt(rand, 2) == 0)
					{
						ts1 = getBlockTexture(Blocks2.genericBlock36);
					}
					else
					{
						ts1 = getBlockTexture(Blocks2.genericBlock58);
					}
				}
				else if (ds1 == walker)
				{
					ts1 = getBlockTexture(Blocks2.genericBlock10);
				}
				else if (ds1 == texOff)
				{
					ts1 = getBlockTexture(Blocks2.genericBlock11);
				}
				else if (ds1 > texPx)
				{
					ts1 = getBlockTexture(Blocks2.genericBlock02);
				}
				else if (ds1 > 0)
				{
					ts1 = getBlockTexture(Blocks2.genericBlock03);
				}

				client.getTextureManager().bindTexture(LightMap.blockLocation);
				// The block atlas is bound before each sprite because the map texture is bound
				// after this loop.
				drawSprite(i2 * 16 - mX16, row * 16 - mY16, ts1, 16, 16);
			}
		}

		GlState.enableDepth();
		GlState.depthFunc(515);
		client.getTextureManager().bindTexture(mapTexture);

		// connecting lines and arrows from each achievement to its parent
		for (int i1 = 0; i1 < GenUtil.size(Achievements.allAchievements); ++i1)
		{
			Achievement linked = (Achievement) GenUtil.get(Achievements.allAchievements, i1);

			if (linked.parent != null)
			{
				// Adding 11 targets the centre of each 22-pixel icon box.
				int startX = linked.column * 24 - mapX + 11;
				int startY = linked.row * 24 - mapY + 11;
				int endX = linked.parent.column * 24 - mapX + 11;
				int endY = linked.parent.row * 24 - mapY + 11;
				boolean done = mapData.isDone(linked);
				boolean available = mapData.isAvailable(linked);
				int distance = mapData.distanceToDone(linked);

				// Links are drawn only when the child is within 4 steps of done; done takes colour
				// priority over available.
				if (distance <= 4)
				{
					int lineColor = -16777216;
					if (done)
					{
						lineColor = -6250336;
					}
					else if (available)
					{
						lineColor = -16711936;
					}

					// The link is L-shaped, running along the child's row to the parent's column
					// and then along that column to the parent's row.
					drawHorizontalLine(startX, endX, startY, lineColor);
					drawVerticalLine(endX, startY, endY, lineColor);
					// The arrow sits next to the child's icon. A horizontal offset wins over a
					// vertical one when both differ, and no arrow is drawn when both ends
					// coincide.
					if (startX > endX)
					{
						drawTexturedModalRect(startX - 11 - 7, startY - 5, 114, 234, 7, 11);
					}
					else if (startX < endX)
					{
						drawTexturedModalRect(startX + 11, startY - 5, 107, 234, 7, 11);
					}
					else if (startY > endY)
					{
						drawTexturedModalRect(startX - 5, startY - 11 - 7, 96, 234, 11, 7);
					}
					else if (startY < endY)
					{
						drawTexturedModalRect(startX - 5, startY + 11, 96, 241, 11, 7);
					}
				}
			}
		}

		Achievement life = null;
		// Converts the mouse position into unscaled map units to match the 1 / zoom scale: 30
		// pixels right of the view at zoom 2 gives 60.
		float barMask = (z - backX) * zoom;
		float endLine = (mouseY - frontY) * zoom;
		FogRenderer.renderFog();
		GlState.disableLighting();
		GlState.enableRescaleNormal();
		GlState.enableColorMaterial();

		// achievement icons; remembers the one under the mouse
		for (int itemStack = 0; itemStack < GenUtil.size(Achievements.allAchievements); ++itemStack)
		{
			Achievement achievement = (Achievement) GenUtil.get(Achievements.allAchievements, itemStack);
			int nxtPlayer = achievement.column * 24 - mapX;
			int oneEntity = achievement.row * 24 - mapY;
			// Skips icons that lie wholly outside the scaled view, with a 24-pixel margin on the
			// low side.
			if ((nxtPlayer >= -24) && (oneEntity >= -24) && (nxtPlayer <= 224.0F * zoom) && (oneEntity <= 155.0F * zoom))
			{
				int hpBar = mapData.distanceToDone(achievement);

				float fboff;
				// Shading by progress: done 0.75, available 1.0, then 0.3, 0.2 and 0.1 for
				// distances under 3, exactly 3 and exactly 4. Any other distance is not drawn at
				// all and so cannot be hovered.
				if (mapData.isDone(achievement))
				{
					fboff = 0.75F;
					GlState.color(fboff, fboff, fboff, 1.0F);
				}
				else if (mapData.isAvailable(achievement))
				{
					fboff = 1.0F;
					GlState.color(fboff, fboff, fboff, 1.0F);
				}
				else if (hpBar < 3)
				{
					fboff = 0.3F;
					GlState.color(fboff, fboff, fboff, 1.0F);
				}
				else if (hpBar == 3)
				{
					fboff = 0.2F;
					GlState.color(fboff, fboff, fboff, 1.0F);
				}
				else
				{
					if (hpBar != 4)
					{
						continue;
					}

					fboff = 0.1F;
					GlState.color(fboff, fboff, fboff, 1.0F);
				}

				client.getTextureManager().bindTexture(mapTexture);
				if (achievement.isSpecial())
				{
					drawTexturedModalRect(nxtPlayer - 2, oneEntity - 2, 26, 202, 26, 26);
				}
				else
				{
					drawTexturedModalRect(nxtPlayer - 2, oneEntity - 2, 0, 202, 26, 26);
				}

				// For unavailable achievements the drawer is switched off around the icon draw and
				// switched back on afterwards, so later icons and the rest of the screen see it
				// enabled.
				if (!mapData.isAvailable(achievement))
				{
					fboff = 0.1F;
					GlState.color(fboff, fboff, fboff, 1.0F);
					drawer.setEnabled(false);
				}

				GlState.enableLighting();
				GlState.enableCull();
				drawer.renderWithCrashReport(achievement.icon, nxtPlayer + 3, oneEntity + 3);
				GlState.blendFunc(770, 771);
				GlState.disableLighting();
				if (!mapData.isAvailable(achievement))
				{
					drawer.setEnabled(true);
				}

				GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
				// Hover test over the 22-pixel box; when boxes overlap, the later achievement in
				// the list wins.
				if ((barMask >= nxtPlayer) && (barMask <= nxtPlayer + 22) && (endLine >= oneEntity) && (endLine <= oneEntity + 22))
				{
					life = achievement;
				}
			}
		}

		GlState.disableDepth();
		GlState.enableBlend();
		// The matrix is popped before the frame, so the frame and the base screen drawing that
		// follows are unscaled and sit on top of the map.
		GlState.popMatrix();
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		client.getTextureManager().bindTexture(mapTexture);
		drawTexturedModalRect(leftX, topY, 0, 0, imageWidth, imageHeight);
		zLevel = 0.0F;
		GlState.depthFunc(515);
		GlState.disableDepth();
		GlState.enableTexture2D();
		super.render(z, mouseY, partialTicks);

		// tooltip for the hovered achievement
		if (life != null)
		{
			String aString = life.createDisplayComponent().getType();
			String bString = life.getDisplayName();
			int stringLen;
			int meaPx;
			int pxWidth;

			// The tooltip box starts 12 pixels right of and 4 pixels above the mouse.
			int Text = z + 12;
			int strPt1 = mouseY - 4;
			int c = mapData.distanceToDone(life);

			if (mapData.isAvailable(life))
			{
				// Wraps the description to the title's width, but never narrower than 120 pixels;
				// a done achievement gets 12 extra pixels for its done line.
				pxWidth = GenUtil.max(font.getStringWidth(aString), 120);
				meaPx = font.getStringHeight(bString, pxWidth);
				if (mapData.isDone(life))
				{
					meaPx += 12;
				}

				drawGradientRect(Text - 3, strPt1 - 3, Text + pxWidth + 3, strPt1 + meaPx + 3 + 12, -1073741824, -1073741824);
				font.drawSplitString(bString, Text, strPt1 + 12, pxWidth, -6250336);
				if (mapData.isDone(life))
				{
					font.drawString(LocaleHolder.translate(StringProvider.doneKey()), Text, strPt1 + meaPx + 4, -7302913);
				}
			}
			else if (c == 3)
			{
				aString = LocaleHolder.translate(StringProvider.hiddenTitleKey());
				pxWidth = GenUtil.max(font.getStringWidth(aString), 120);
				bString = (new FormattedText(StringProvider.requiresKey(), life.parent.createDisplayComponent())).getType();
				meaPx = font.getStringHeight(bString, pxWidth);
				drawGradientRect(Text - 3, strPt1 - 3, Text + pxWidth + 3, strPt1 + meaPx + 12 + 3, -1073741824, -1073741824);
				font.drawSplitString(bString, Text, strPt1 + 12, pxWidth, -9416624);
			}
			else if (c < 3)
			{
				pxWidth = GenUtil.max(font.getStringWidth(aString), 120);
				bString = (new FormattedText(StringProvider.requiresKey(), life.parent.createDisplayComponent())).getType();
				meaPx = font.getStringHeight(bString, pxWidth);
				drawGradientRect(Text - 3, strPt1 - 3, Text + pxWidth + 3, strPt1 + meaPx + 12 + 3, -1073741824, -1073741824);
				font.drawSplitString(bString, Text, strPt1 + 12, pxWidth, -9416624);
			}
			else
			{
				// Beyond distance 3 no title or box is drawn.
				aString = null;
			}

			if (aString != null)
			{
				if (mapData.isAvailable(life))
				{
					// Title colour depends on availability and on isSpecial.
					stringLen = life.isSpecial() ? -128 : -1;
				}
				else
				{
					stringLen = life.isSpecial() ? -8355776 : -8355712;
				}

				font.drawString(aString, Text, strPt1, stringLen);
			}
		}

		GlState.enableDepth();
		GlState.enableLighting();
		FogRenderer.disableFog();
	}

	private TextureAnimation getBlockTexture(Block block)
	{
		// Looks up the texture through the model shaper for the block's default state.
		return GameClient.getInstance().getBlockRendererDispatcher().getModelShaper().getColor(block.getDefaultState());
	}
	
	@Override
	public boolean isPauseScreen()
	{
		// Pauses only after loading has ended.
		return !closingAnim;
	}
}
