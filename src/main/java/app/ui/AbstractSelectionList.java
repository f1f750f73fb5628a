/*
 * Shows a list of server entries that subclasses fill and label, supplying row count, row lookup
 * and per-row handlers from the shared entries list so the parent can lay out, scroll and draw it
 * under a bold gray title.
 */
package app.ui;

import app.util.GenUtil;
import java.util.List;

public abstract class AbstractSelectionList extends AbstractSlotScreen
{
	protected final GameClient minecraft2;
	protected final List<AbstractServerEntry> entries;

	public AbstractSelectionList(GameClient minecraft, int width, int height, List<AbstractServerEntry> entries)
	{
		// Passes 32, height - 51 and 36 to the parent. The header height is 1.5 times the font
		// line height, cast down to an int, so a line height of 9 gives 13.
		super(minecraft, width, height, 32, height - 55 + 4, 36);
		this.minecraft2 = minecraft;
		this.entries = entries;
		this.showSelection = false;
		setHeaderInfo(true, (int)(minecraft.fontRenderer.lineHeight * 1.5F));
	}

	@Override
	protected void drawHeader(int x, int y, ModelCache cache)
	{
		String label = GenUtil.build(GenUtil.append(
			GenUtil.appendColor(GenUtil.appendColor(new StringBuilder(), StringKeys.GRAY), StringKeys.BOLD),
			getLabel()
		));
		// Centres the title by moving left half its pixel width from the list's midpoint. Its y is
		// derived from top + 3 and the y passed in.
		minecraft2.fontRenderer.drawStringDouble(label, (double)(x + width / 2 - minecraft2.fontRenderer.getStringWidth(label) / 2), (double)GenUtil.addOffset(top + 3, y), 16777215);
	}

	protected abstract String getLabel();

	public List<AbstractServerEntry> getEntries()
	{
		return entries;
	}

	@Override
	protected int getSize()
	{
		return GenUtil.size(getEntries());
	}

	public AbstractServerEntry getEntry(int index)
	{
		return (AbstractServerEntry)GenUtil.get(getEntries(), index);
	}

	@Override
	public int getListWidth()
	{
		return width;
	}

	@Override
	protected int getScrollBarX()
	{
		return right - 6;
	}

	/**
	 * Each entry is itself the row's handler, so the index must be valid for getEntries().
	 */
	@Override
	public app.ui.AbstractSlotScreen.SlotHandler getSlotHandler(int i)
	{
		return getEntry(i);
	}
}
