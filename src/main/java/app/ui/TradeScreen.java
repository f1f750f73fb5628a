/*
 * Shows tracker counts in four switchable scroll lists: a plain stat list, two item lists and an
 * entity list. onInit sends a status request and sets loading, and while loading render draws only
 * a waiting message. The next update builds the lists, then the buttons, whose enabled state
 * depends on the list sizes, and selects the stat list. Buttons 1–4 swap activeList, which mouse
 * input and list rendering go through. The item lists keep only rows with some nonzero value and
 * re-sort in place when a header column is clicked.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TradeScreen extends BaseScreen implements Updatable {
	protected BaseScreen parentScreen;
	protected String title = StringProvider.hmb();
	private SellPriceList sellList;
	private SecondaryTradeList secondaryList;
	private PrimaryTradeList primaryList;
	private OfferList offerList;
	/**
	 * Source of every count shown. Lists query it when filtering at construction and again on each
	 * draw, so the set of rows is fixed but the numbers stay live.
	 */
	private ProgressTracker inventory;
	/**
	 * List that gets mouse input and is rendered. It is null until the first update after loading.
	 */
	private ScrollList2 activeList;
	private boolean loading = true;

	public TradeScreen(BaseScreen parent, ProgressTracker tracker) {
		this.parentScreen = parent;
		this.inventory = tracker;
	}

	@Override
	public void onInit() {
		this.title = LocaleHolder.translate(StringProvider.hjr());
		this.loading = true;
		// the lists are only built once the requested values have arrived (see update)
		this.client.getNetHandler().sendPacket(new ClientStatusPacket(ClientStatusPacket.Status.REQUEST_STATS));
	}

	@Override
	public void handleMouseInput() throws IOException {
		super.handleMouseInput();
		// Input can arrive before update has assigned a list, hence the null check.
		if (this.activeList != null) {
			this.activeList.handleMouseInput();
		}
	}

	/**
	 * Each list sizes itself from the screen's current width and height, so this must run after
	 * the screen has dimensions.
	 */
	public void createLists() {
		this.sellList = new SellPriceList(this.client);
		this.sellList.setScrollKeys(1, 1);
		this.secondaryList = new SecondaryTradeList(this.client);
		this.secondaryList.setScrollKeys(1, 1);
		this.primaryList = new PrimaryTradeList(this.client);
		this.primaryList.setScrollKeys(1, 1);
		this.offerList = new OfferList(this.client);
		this.offerList.setScrollKeys(1, 1);
	}

	/**
	 * Must follow createLists because it reads the item lists' sizes. Buttons 1–4 form a row of
	 * 80-px buttons from width/2-160 to width/2+160; at width 400 they start at x = 40, 120, 200
	 * and 280.
	 */
	public void createButtons() {
		GenUtil.add(this.buttons,
				new Button(0, this.width / 2 + 4, this.height - 28, 150, 20, LocaleHolder.translate(StringProvider.cm())));
		GenUtil.add(this.buttons, new Button(1, this.width / 2 - 160, this.height - 52, 80, 20,
				LocaleHolder.translate(StringProvider.hsz())));
		Button primaryButton;
		GenUtil.add(this.buttons, primaryButton = new Button(2, this.width / 2 - 80, this.height - 52, 80, 20,
				LocaleHolder.translate(StringProvider.hsw())));
		Button secondaryButton;
		GenUtil.add(this.buttons, secondaryButton = new Button(3, this.width / 2, this.height - 52, 80, 20,
				LocaleHolder.translate(StringProvider.hsu())));
		Button offerButton;
		GenUtil.add(this.buttons, offerButton = new Button(4, this.width / 2 + 80, this.height - 52, 80, 20,
				LocaleHolder.translate(StringProvider.hsy())));
		// A button whose list is empty is disabled, so that list cannot be selected. The stat list
		// button stays enabled.
		if (this.primaryList.getSize() == 0) {
			primaryButton.enabled = false;
		}

		if (this.secondaryList.getSize() == 0) {
			secondaryButton.enabled = false;
		}

		if (this.offerList.getSize() == 0) {
			offerButton.enabled = false;
		}

	}

	@Override
	protected void buttonClicked(Button button) throws IOException {
		// Disabled buttons are ignored. Id 2 selects the primary list and id 3 the secondary. Any
		// id outside 0–4 is passed to the active list.
		if (button.enabled) {
			if (button.id == 0) {
				this.client.displayGuiScreen(this.parentScreen);
			} else if (button.id == 1) {
				this.activeList = this.sellList;
			} else if (button.id == 3) {
				this.activeList = this.secondaryList;
			} else if (button.id == 2) {
				this.activeList = this.primaryList;
			} else if (button.id == 4) {
				this.activeList = this.offerList;
			} else {
				this.activeList.buttonClicked(button);
			}
		}

	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		if (this.loading) {
			this.renderBackground();
			this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.hse()), this.width / 2,
					this.height / 2, 16777215);
			// The index advances one step per 150 units of getSystemTime and wraps at the array
			// length. For example, 1000 / 150 = 6, and 6 % 3 = 0.
			this.drawCenteredString(this.font,
					optionKeys[(int) (GameClient.getSystemTime() / 150L % optionKeys.length)],
					this.width / 2, this.height / 2 + this.font.lineHeight * 2, 16777215);
		} else {
			// The list is drawn first, so the title and then the buttons from super.render appear
			// on top of it.
			this.activeList.render(mouseX, mouseY, partialTicks);
			this.drawCenteredString(this.font, this.title, this.width / 2, 20, 16777215);
			super.render(mouseX, mouseY, partialTicks);
		}
	}

	@Override
	public void update() {
		// the first call after loading builds the lists and buttons
		if (this.loading) {
			this.createLists();
			this.createButtons();
			this.activeList = this.sellList;
			this.loading = false;
		}

	}

	@Override
	public boolean isPauseScreen() {
		// Reports a pausing screen only once loading has finished.
		return !this.loading;
	}

	private void drawItem(int x, int y, Item item) {
		// The 18-px frame starts one pixel in and the 16-px item two, leaving a one-pixel border.
		// The rescale and fog calls are paired so their state does not carry into later drawing.
		this.drawSlot(x + 1, y + 1);
		GlState.enableRescaleNormal();
		FogRenderer.renderFog();
		this.drawer.renderAsSecondPass(new ItemStack(item, 1, 0), x + 2, y + 2);
		FogRenderer.disableFog();
		GlState.disableRescaleNormal();
	}

	private void drawSlot(int x, int y) {
		this.drawSlotFrame(x, y, 0, 0);
	}

	/**
	 * Draws an 18×18 quad whose texels start at (u, v) in lightTexture. For example, u = 18 maps
	 * to 0.140625 and u+18 maps to 0.28125. Vertices go bottom-left, bottom-right, top-right,
	 * top-left.
	 */
	private void drawSlotFrame(int x, int y, int u, int v) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.client.getTextureManager().bindTexture(lightTexture);
		// 0.0078125 = 1/128 per texel
		float uScale = 0.0078125F;
		float vScale = 0.0078125F;
		byte frameWidth = 18;
		byte frameHeight = 18;
		ModelCache cache = ModelCache.getDefault();
		BufferBuilder buffer = cache.getCache();
		buffer.beginDrawing(7, VertexFormats.guiFormat);
		buffer.putPosition((double) (x + 0), (double) (y + frameHeight), (double) this.zLevel)
				.putTexCoord((u + 0) * 0.0078125F, (v + frameHeight) * 0.0078125F).nextVertex();
		buffer.putPosition((double) (x + frameWidth), (double) (y + frameHeight), (double) this.zLevel)
				.putTexCoord((u + frameWidth) * 0.0078125F, (v + frameHeight) * 0.0078125F).nextVertex();
		buffer.putPosition((double) (x + frameWidth), (double) (y + 0), (double) this.zLevel)
				.putTexCoord((u + frameWidth) * 0.0078125F, (v + 0) * 0.0078125F).nextVertex();
		buffer.putPosition((double) (x + 0), (double) (y + 0), (double) this.zLevel)
				.putTexCoord((u + 0) * 0.0078125F, (v + 0) * 0.0078125F).nextVertex();
		cache.flush();
	}

	/**
	 * Base for the item lists: 20-px rows from y 32 to height-64 under a 20-px header. The header
	 * has three sortable columns whose right edges are x+115, x+165 and x+215. Subclass
	 * constructors must set entries and comparator before any draw or sort.
	 */
	abstract class TradeListBase extends ScrollList2 {
		/**
		 * Header column last clicked (0–2), or -1 for none.
		 */
		protected int hoveredColumn = -1;
		protected List<NamedItemDescriptor> entries;
		/**
		 * sortColumn -1 means unsorted. sortOrder -1 means descending and 1 ascending, and
		 * comparators multiply value differences by it.
		 */
		protected int sortColumn = -1;
		protected int sortOrder;
		protected Comparator<NamedItemDescriptor> comparator;

		protected TradeListBase(GameClient gameClient) {
			super(gameClient, TradeScreen.this.width, TradeScreen.this.height, 32,
					TradeScreen.this.height - 64, 20);
			this.setShowSelection(false);
			this.setHeaderInfo(true, 20);
		}

		@Override
		protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
		}

		@Override
		protected boolean isSelected(int index) {
			return false;
		}

		@Override
		protected void updateEntries() {
			TradeScreen.this.renderBackground();
		}

		@Override
		protected void drawHeader(int x, int y, ModelCache cache) {
			// Clearing the column on release means the pressed frame (v = 0) shows only while the
			// button is held after a header click. Otherwise frames use v = 18.
			if (!GenUtil.isMouseButtonDown(0)) {
				this.hoveredColumn = -1;
			}

			if (this.hoveredColumn == 0) {
				TradeScreen.this.drawSlotFrame(x + 115 - 18, y + 1, 0, 0);
			} else {
				TradeScreen.this.drawSlotFrame(x + 115 - 18, y + 1, 0, 18);
			}

			if (this.hoveredColumn == 1) {
				TradeScreen.this.drawSlotFrame(x + 165 - 18, y + 1, 0, 0);
			} else {
				TradeScreen.this.drawSlotFrame(x + 165 - 18, y + 1, 0, 18);
			}

			if (this.hoveredColumn == 2) {
				TradeScreen.this.drawSlotFrame(x + 215 - 18, y + 1, 0, 0);
			} else {
				TradeScreen.this.drawSlotFrame(x + 215 - 18, y + 1, 0, 18);
			}

			// The arrow sits just left of the sorted column's icon. It is drawn with u = 18 when
			// descending and u = 36 when ascending.
			if (this.sortColumn != -1) {
				int arrowX = 79;
				int arrowU = 18;
				if (this.sortColumn == 1) {
					arrowX = 129;
				} else if (this.sortColumn == 2) {
					arrowX = 179;
				}

				if (this.sortOrder == 1) {
					arrowU = 36;
				}

				TradeScreen.this.drawSlotFrame(x + arrowX, y + 1, arrowU, 0);
			}

		}

		@Override
		protected void onHeaderClicked(int mouseX, int mouseY) {
			this.hoveredColumn = -1;
			// Each hit range is 36 px and covers both arrow and icon. For example, mouseX 140
			// falls in 129–164 and picks column 1. Clicks between ranges neither sort nor play the
			// sound.
			if (mouseX >= 79 && mouseX < 115) {
				this.hoveredColumn = 0;
			} else if (mouseX >= 129 && mouseX < 165) {
				this.hoveredColumn = 1;
			} else if (mouseX >= 179 && mouseX < 215) {
				this.hoveredColumn = 2;
			}

			if (this.hoveredColumn >= 0) {
				this.setSortColumn(this.hoveredColumn);
				this.minecraft.getSoundHandler().addHandler(ThrownEntity.createScaled(
						new ResourceLocation(StringProvider.tj()), 1.0F));
			}

		}

		@Override
		protected final int getSize() {
			return this.entries.size();
		}

		protected final NamedItemDescriptor getEntry(int index) {
			return (NamedItemDescriptor) this.entries.get(index);
		}

		protected abstract String getColumnTitle(int column);

		/**
		 * Right-aligns the text to end at right, showing a fixed placeholder string when stat is
		 * null. Even and odd rows use different colours.
		 */
		protected void drawPrice(Statistic stat, int right, int y, boolean even) {
			if (stat != null) {
				String text = stat.format(TradeScreen.this.inventory.getValue(stat));
				TradeScreen.this.drawString(TradeScreen.this.font, text,
						right - TradeScreen.this.font.getStringWidth(text), y + 5, even ? 16777215 : 9474192);
			} else {
				String text = StringProvider.cz();
				TradeScreen.this.drawString(TradeScreen.this.font, text,
						right - TradeScreen.this.font.getStringWidth(text), y + 5, even ? 16777215 : 9474192);
			}

		}

		@Override
		protected void drawOverlay(int mouseX, int mouseY) {
			// left is width/2 - 108, which is 92 at width 400. That makes the item icon tooltip
			// zone x 132–152, matching the icon drawn at x+40.
			if (mouseY >= this.top && mouseY <= this.bottom) {
				int index = this.slotIndexAt(mouseX, mouseY);
				int left = this.width / 2 - 92 - 16;
				if (index >= 0) {
					if (mouseX >= left + 40 && mouseX <= left + 40 + 20) {
						NamedItemDescriptor entry = this.getEntry(index);
						this.drawTooltip(entry, mouseX, mouseY);
					}
				} else {
					// A negative index means the pointer is off the rows, for example over the
					// header. Only the 18-px icon areas give a column title; anywhere else draws
					// nothing.
					String text = StringProvider.xo();
					if (mouseX >= left + 115 - 18 && mouseX <= left + 115) {
						text = this.getColumnTitle(0);
					} else if (mouseX >= left + 165 - 18 && mouseX <= left + 165) {
						text = this.getColumnTitle(1);
					} else if (mouseX >= left + 215 - 18 && mouseX <= left + 215) {
						text = this.getColumnTitle(2);
					} else {
						return;
					}

					text = GenUtil.trim(GenUtil.asString(GenUtil.append(new StringBuilder(),
							LocaleHolder.translate(text))));
					// The box pads the 8-px text by 3 px and sits 12 px right of and above the
					// pointer. Empty translations draw nothing.
					if (GenUtil.length(text) > 0) {
						int textX = mouseX + 12;
						int textY = mouseY - 12;
						int textWidth = TradeScreen.this.font.getStringWidth(text);
						TradeScreen.this.drawGradientRect(textX - 3, textY - 3, textX + textWidth + 3,
								textY + 8 + 3, -1073741824, -1073741824);
						TradeScreen.this.font.drawString(text, textX, textY, -1);
					}

				}
			}
		}

		/**
		 * The lookup key is the item's unlocalized name plus a fixed suffix. It is translated,
		 * trimmed and drawn in the same box as the header titles.
		 */
		protected void drawTooltip(NamedItemDescriptor entry, int mouseX, int mouseY) {
			if (entry != null) {
				Item item = entry.getItem();
				ItemStack stack = new ItemStack(item);
				String key = stack.getUnlocalizedName();
				String text = GenUtil.trim(GenUtil.asString(GenUtil.append(new StringBuilder(),
						LocaleHolder.translate(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(key)),
								StringProvider.hsx()))))));
				if (GenUtil.length(text) > 0) {
					int textX = mouseX + 12;
					int textY = mouseY - 12;
					int textWidth = TradeScreen.this.font.getStringWidth(text);
					TradeScreen.this.drawGradientRect(textX - 3, textY - 3, textX + textWidth + 3,
							textY + 8 + 3, -1073741824, -1073741824);
					TradeScreen.this.font.drawString(text, textX, textY, -1);
				}

			}
		}

		// repeated clicks on one column cycle: descending, ascending, unsorted
		protected void setSortColumn(int column) {
			if (column != this.sortColumn) {
				this.sortColumn = column;
				this.sortOrder = -1;
			} else if (this.sortOrder == -1) {
				this.sortOrder = 1;
			} else {
				this.sortColumn = -1;
				this.sortOrder = 0;
			}

			// Sorts even when cycling back to unsorted. With sortColumn -1 the comparators find no
			// stats, so rows end up in ascending item id order.
			GenUtil.sort(this.entries, this.comparator);
		}
	}

	/**
	 * Rows come from ChatLines.blockList. The columns show the itemEntries stat, the
	 * registryEntries stat and the entry's own value, each looked up by item id.
	 */
	class PrimaryTradeList extends TradeListBase {
		public PrimaryTradeList(GameClient gameClient) {
			super(gameClient);
			this.entries = GenUtil.newArrayList();
			// An entry is kept only if it, its registryEntries stat or its itemEntries stat is
			// above 0 at this moment. Entries that are all zero never appear later.
			Iterator iterator = GenUtil.iterator(ChatLines.blockList);

			while (GenUtil.hasNext(iterator)) {
				NamedItemDescriptor trade = (NamedItemDescriptor) GenUtil.next(iterator);
				boolean visible = false;
				int id = Item.getIdFromItem(trade.getItem());
				if (TradeScreen.this.inventory.getValue(trade) > 0) {
					visible = true;
				} else if (ChatLines.registryEntries[id] != null
						&& TradeScreen.this.inventory.getValue(ChatLines.registryEntries[id]) > 0) {
					visible = true;
				} else if (ChatLines.itemEntries[id] != null
						&& TradeScreen.this.inventory.getValue(ChatLines.itemEntries[id]) > 0) {
					visible = true;
				}

				if (visible) {
					GenUtil.add(this.entries, trade);
				}
			}

			// Column 0 compares itemEntries, column 1 registryEntries and column 2 blockEntries. A
			// row lacking the stat always goes after one that has it, whatever sortOrder is. Equal
			// values, or no stat on either side, fall back to item id. For example, values 5 and 3
			// with sortOrder -1 give (5-3)*-1 = -2, so 5 comes first.
			this.comparator = new Comparator() {
				public int compareEntries(NamedItemDescriptor first, NamedItemDescriptor second) {
					int firstId = Item.getIdFromItem(first.getItem());
					int secondId = Item.getIdFromItem(second.getItem());
					Statistic firstStat = null;
					Statistic secondStat = null;
					if (PrimaryTradeList.this.sortColumn == 2) {
						firstStat = ChatLines.blockEntries[firstId];
						secondStat = ChatLines.blockEntries[secondId];
					} else if (PrimaryTradeList.this.sortColumn == 0) {
						firstStat = ChatLines.itemEntries[firstId];
						secondStat = ChatLines.itemEntries[secondId];
					} else if (PrimaryTradeList.this.sortColumn == 1) {
						firstStat = ChatLines.registryEntries[firstId];
						secondStat = ChatLines.registryEntries[secondId];
					}

					if (firstStat != null || secondStat != null) {
						if (firstStat == null) {
							return 1;
						}

						if (secondStat == null) {
							return -1;
						}

						int firstValue = TradeScreen.this.inventory.getValue(firstStat);
						int secondValue = TradeScreen.this.inventory.getValue(secondStat);
						if (firstValue != secondValue) {
							return (firstValue - secondValue) * PrimaryTradeList.this.sortOrder;
						}
					}

					return firstId - secondId;
				}

				@Override
				public int compare(Object first, Object second) {
					return this.compareEntries((NamedItemDescriptor) first, (NamedItemDescriptor) second);
				}
			};
		}

		@Override
		protected void drawHeader(int x, int y, ModelCache cache) {
			super.drawHeader(x, y, cache);
			// Column icons come from texture row v = 18 at u = 18, 36 and 54, drawn over the base
			// frames. A pressed column shifts its icon one pixel right and down.
			if (this.hoveredColumn == 0) {
				TradeScreen.this.drawSlotFrame(x + 115 - 18 + 1, y + 1 + 1, 18, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 115 - 18, y + 1, 18, 18);
			}

			if (this.hoveredColumn == 1) {
				TradeScreen.this.drawSlotFrame(x + 165 - 18 + 1, y + 1 + 1, 36, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 165 - 18, y + 1, 36, 18);
			}

			if (this.hoveredColumn == 2) {
				TradeScreen.this.drawSlotFrame(x + 215 - 18 + 1, y + 1 + 1, 54, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 215 - 18, y + 1, 54, 18);
			}

		}

		@Override
		protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
			// Values end at the same x+115, x+165 and x+215 edges the header uses.
			NamedItemDescriptor trade = this.getEntry(index);
			Item item = trade.getItem();
			TradeScreen.this.drawItem(x + 40, y, item);
			int id = Item.getIdFromItem(item);
			this.drawPrice(ChatLines.itemEntries[id], x + 115, y, index % 2 == 0);
			this.drawPrice(ChatLines.registryEntries[id], x + 165, y, index % 2 == 0);
			this.drawPrice(trade, x + 215, y, index % 2 == 0);
		}

		@Override
		protected String getColumnTitle(int column) {
			// Column 2, and any other value besides 0 and 1, gets the last title.
			return column == 0 ? StringProvider.hsl()
					: (column == 1 ? StringProvider.hsk() : StringProvider.hsf());
		}
	}

	/**
	 * Lists every entry of ChatLines.removedEntries without filtering, in 10-px rows. The name is
	 * drawn on the left and the value right-aligned.
	 */
	class SellPriceList extends ScrollList2 {
		public SellPriceList(GameClient gameClient) {
			super(gameClient, TradeScreen.this.width, TradeScreen.this.height, 32,
					TradeScreen.this.height - 64, 10);
			this.setShowSelection(false);
		}

		@Override
		protected int getSize() {
			return GenUtil.size(ChatLines.removedEntries);
		}

		@Override
		protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
		}

		@Override
		protected boolean isSelected(int index) {
			return false;
		}

		@Override
		protected int getContentHeight() {
			return this.getSize() * 10;
		}

		@Override
		protected void updateEntries() {
			TradeScreen.this.renderBackground();
		}

		@Override
		protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
			Statistic stat = (Statistic) GenUtil.get(ChatLines.removedEntries, index);
			TradeScreen.this.drawString(TradeScreen.this.font, stat.createDisplayComponent().getText(),
					x + 2, y + 1, index % 2 == 0 ? 16777215 : 9474192);
			String value = stat.format(TradeScreen.this.inventory.getValue(stat));
			// x + 2 + 213 puts the value's right edge at x+215, the same edge as the item lists'
			// last column.
			TradeScreen.this.drawString(TradeScreen.this.font, value,
					x + 2 + 213 - TradeScreen.this.font.getStringWidth(value), y + 1, index % 2 == 0 ? 16777215 :
									9474192);
		}
	}

	/**
	 * Same layout as the primary list but fed from ChatLines.nonTileItems. The columns show the
	 * tickingEntries stat, the itemEntries stat and the entry's own value.
	 */
	class SecondaryTradeList extends TradeListBase {
		public SecondaryTradeList(GameClient gameClient) {
			super(gameClient);
			this.entries = GenUtil.newArrayList();
			// An entry is kept if it, its tickingEntries stat or its itemEntries stat is above 0
			// when the list is built.
			Iterator iterator = GenUtil.iterator(ChatLines.nonTileItems);

			while (GenUtil.hasNext(iterator)) {
				NamedItemDescriptor trade = (NamedItemDescriptor) GenUtil.next(iterator);
				boolean visible = false;
				int id = Item.getIdFromItem(trade.getItem());
				if (TradeScreen.this.inventory.getValue(trade) > 0) {
					visible = true;
				} else if (ChatLines.tickingEntries[id] != null
						&& TradeScreen.this.inventory.getValue(ChatLines.tickingEntries[id]) > 0) {
					visible = true;
				} else if (ChatLines.itemEntries[id] != null
						&& TradeScreen.this.inventory.getValue(ChatLines.itemEntries[id]) > 0) {
					visible = true;
				}

				if (visible) {
					GenUtil.add(this.entries, trade);
				}
			}

			// Column 0 sorts by tickingEntries, 1 by itemEntries and 2 by registryEntries. Missing
			// stats go last and ties fall back to item id, as in the primary list.
			this.comparator = new Comparator() {
				public int compareEntries(NamedItemDescriptor first, NamedItemDescriptor second) {
					int firstId = Item.getIdFromItem(first.getItem());
					int secondId = Item.getIdFromItem(second.getItem());
					Statistic firstStat = null;
					Statistic secondStat = null;
					if (SecondaryTradeList.this.sortColumn == 0) {
						firstStat = ChatLines.tickingEntries[firstId];
						secondStat = ChatLines.tickingEntries[secondId];
					} else if (SecondaryTradeList.this.sortColumn == 1) {
						firstStat = ChatLines.itemEntries[firstId];
						secondStat = ChatLines.itemEntries[secondId];
					} else if (SecondaryTradeList.this.sortColumn == 2) {
						firstStat = ChatLines.registryEntries[firstId];
						secondStat = ChatLines.registryEntries[secondId];
					}

					if (firstStat != null || secondStat != null) {
						if (firstStat == null) {
							return 1;
						}

						if (secondStat == null) {
							return -1;
						}

						int firstValue = TradeScreen.this.inventory.getValue(firstStat);
						int secondValue = TradeScreen.this.inventory.getValue(secondStat);
						if (firstValue != secondValue) {
							return (firstValue - secondValue) * SecondaryTradeList.this.sortOrder;
						}
					}

					return firstId - secondId;
				}

				@Override
				public int compare(Object first, Object second) {
					return this.compareEntries((NamedItemDescriptor) first, (NamedItemDescriptor) second);
				}
			};
		}

		@Override
		protected void drawHeader(int x, int y, ModelCache cache) {
			super.drawHeader(x, y, cache);
			// Icons are taken from u = 72, 18 and 36 on row v = 18, with the same one-pixel shift
			// when pressed.
			if (this.hoveredColumn == 0) {
				TradeScreen.this.drawSlotFrame(x + 115 - 18 + 1, y + 1 + 1, 72, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 115 - 18, y + 1, 72, 18);
			}

			if (this.hoveredColumn == 1) {
				TradeScreen.this.drawSlotFrame(x + 165 - 18 + 1, y + 1 + 1, 18, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 165 - 18, y + 1, 18, 18);
			}

			if (this.hoveredColumn == 2) {
				TradeScreen.this.drawSlotFrame(x + 215 - 18 + 1, y + 1 + 1, 36, 18);
			} else {
				TradeScreen.this.drawSlotFrame(x + 215 - 18, y + 1, 36, 18);
			}

		}

		@Override
		protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
			NamedItemDescriptor trade = this.getEntry(index);
			Item item = trade.getItem();
			TradeScreen.this.drawItem(x + 40, y, item);
			int id = Item.getIdFromItem(item);
			this.drawPrice(ChatLines.tickingEntries[id], x + 115, y, index % 2 == 0);
			this.drawPrice(ChatLines.itemEntries[id], x + 165, y, index % 2 == 0);
			this.drawPrice(trade, x + 215, y, index % 2 == 0);
		}

		@Override
		protected String getColumnTitle(int column) {
			// Here column 0, and any value other than 1 or 2, gets the last title.
			return column == 1 ? StringProvider.hsl()
					: (column == 2 ? StringProvider.hsk() : StringProvider.hsn());
		}
	}

	/**
	 * One four-line row per SpawnEggData whose primaryText or secondaryText count is above 0 when
	 * the list is built.
	 */
	class OfferList extends ScrollList2 {
		private final List<EntityRegistry.SpawnEggData> eggs = GenUtil.newArrayList();

		public OfferList(GameClient gameClient) {
			super(gameClient, TradeScreen.this.width, TradeScreen.this.height, 32,
					TradeScreen.this.height - 64, TradeScreen.this.font.lineHeight * 4);
			this.setShowSelection(false);
			Iterator iterator = GenUtil.collectionIterator(GenUtil.values(EntityRegistry.spawnEggs));

			while (GenUtil.hasNext(iterator)) {
				EntityRegistry.SpawnEggData egg = (EntityRegistry.SpawnEggData) GenUtil.next(iterator);
				if (TradeScreen.this.inventory.getValue(egg.primaryText) > 0
						|| TradeScreen.this.inventory.getValue(egg.secondaryText) > 0) {
					GenUtil.add(this.eggs, egg);
				}
			}

		}

		@Override
		protected int getSize() {
			return GenUtil.size(this.eggs);
		}

		@Override
		protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
		}

		@Override
		protected boolean isSelected(int index) {
			return false;
		}

		@Override
		protected int getContentHeight() {
			return this.getSize() * TradeScreen.this.font.lineHeight * 4;
		}

		@Override
		protected void updateEntries() {
			TradeScreen.this.renderBackground();
		}

		@Override
		protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
			EntityRegistry.SpawnEggData egg = (EntityRegistry.SpawnEggData) GenUtil.get(eggs, index);
			// The display name is the translation of a prefix, the entity name for egg.id and a
			// suffix, joined in that order.
			String name = LocaleHolder.translate(GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(
					StringProvider.hsq()), EntityRegistry.getEntityNameById(egg.id)),
					StringProvider.hsx())));
			int sold = TradeScreen.this.inventory.getValue(egg.primaryText);
			int bought = TradeScreen.this.inventory.getValue(egg.secondaryText);
			String soldText = LocaleHolder.translate(StringProvider.hsv(),
					GenUtil.box(sold), name);
			String boughtText = LocaleHolder.translate(StringProvider.hsm(),
					name, GenUtil.box(bought));
			// A zero count swaps in a string that takes only the name, and the line is drawn in
			// the other colour.
			if (sold == 0) {
				soldText = LocaleHolder.translate(StringProvider.hss(), name);
			}

			if (bought == 0) {
				boughtText = LocaleHolder.translate(StringProvider.hsa(), name);
			}

			// The name starts 10 px left of the two detail lines. The three lines stack at y+1,
			// y+1+lineHeight and y+1+2*lineHeight.
			TradeScreen.this.drawString(TradeScreen.this.font, name, x + 2 - 10, y + 1, 16777215);
			TradeScreen.this.drawString(TradeScreen.this.font, soldText, x + 2,
					y + 1 + TradeScreen.this.font.lineHeight, sold == 0 ? 6316128 : 9474192);
			TradeScreen.this.drawString(TradeScreen.this.font, boughtText, x + 2,
					y + 1 + TradeScreen.this.font.lineHeight * 2, bought == 0 ? 6316128 : 9474192);
		}
	}
}
