/*
 * A creative-mode inventory screen with a five-row, nine-column item grid over a shared static
 * 45-slot container, a hotbar row and a set of tabs. Selecting a tab refills the container's
 * filteredItems list. scrollTo then copies a five-row window of that list into the static
 * container. The TORCHES tab swaps the container's slots for wrappers around the player's own
 * inventory slots plus a trash slot, and the saved grid slots come back when another tab is
 * chosen. The TALL_PLANTS tab shows a search field that filters items by their tooltip text.
 * Clicks on grid slots hand the cursor copies or change its count, while hotbar clicks go through
 * the container and are reported to the player controller as slot changes.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreativeInventoryScreen extends AbstractBrewingGui {
	private static final ResourceLocation creativeTexture;
	/**
	 * Shared by every screen instance; scrollTo overwrites all 45 of its slots, and the trash slot
	 * also points at its index 0.
	 */
	private static SimpleContainer creativeInventory;
	/**
	 * Static, so the chosen tab survives closing and reopening; onInit selects it again.
	 */
	private static int selectedTab;
	/**
	 * Scroll position as a fraction from 0 (top) to 1 (bottom), kept clamped to that range.
	 */
	private float scrollProgress;
	private boolean scrolling;
	/**
	 * Mouse button state from the previous render, so a scrollbar drag starts only on the frame
	 * the button goes down.
	 */
	private boolean wasMouseDown;
	private TextBox searchField;
	/**
	 * Holds the creative grid slot list while the TORCHES tab has replaced it; null otherwise.
	 */
	private List<Slot> savedSlots;
	private Slot trashSlot;
	/**
	 * Set by every slot click; the next key typed on the search tab first resets the search text.
	 */
	private boolean searchDirty;
	/**
	 * Added to the player's inventory container in onInit and removed in onClose.
	 */
	private SlotListener searchListener;

	/**
	 * Installs the creative container as the player's open container. The panel is 195 by 136.
	 */
	public CreativeInventoryScreen(EntityPlayer parPlayer) {
		super(new CreativeContainer(parPlayer));
		// menu, the CreativeContainer handed to super (later code casts it), becomes the player's
		// open container.
		parPlayer.openContainer = menu;
		visible = true;
		imageHeight = 136;
		imageWidth = 195;
	}

	@Override
	public void onTick() {
		super.onTick();
		// Leaves for the normal inventory screen as soon as creative mode ends.
		if (!client.playerController.isCreativeMode()) {
			client.displayGuiScreen(new PlayerInventoryScreen(client.player));
		}

		this.updateLayout();
	}

	@Override
	protected void clickSlot(Slot parSlot, int id, int clickedButton, int clickType) {
		searchDirty = true;

		// Captured before clickType is rewritten below, so a type 1 click keeps this meaning in
		// every branch.
		boolean clickedOutside = clickType == 1;

		// A type 0 click with id -999 is handled as a drop (type 4).
		clickType = id == -999 && clickType == 0 ? 4 : clickType;
		// Slot handling runs when a slot was hit, on the TORCHES tab even with no slot, or for
		// type 5; everything else falls to the branch that drops the cursor stack.
		if (parSlot != null || selectedTab == CreativeTabs.TORCHES.getId() || clickType == 5) {
			if (parSlot == trashSlot && clickedOutside) {
				// Sends an empty stack for every index of the player's inventory container, then
				// returns without touching the cursor.
				for (int i = 0; i < GenUtil.size(client.player.inventoryContainer.getItemStacks()); i++) {
					client.playerController.sendSlotChange(null, i);
				}

				return;
			}

			// On this tab every slot except the trash slot is a WrappedSlot around a player
			// inventory slot.
			if (selectedTab == CreativeTabs.TORCHES.getId()) {
				if (parSlot == trashSlot) {
					client.player.inventory.setCursorStack(null);
				} else if (clickType == 4 && parSlot != null && parSlot.hasStack()) {
					// Button 0 drops one item; any other button asks for a full maximum-size stack
					// from the wrapped slot.
					ItemStack dropped = parSlot.decrStackSize(clickedButton == 0 ? 1 : parSlot.getStack().getMaxStackSize());
					client.player.dropItem(dropped, true);
					client.playerController.sendDropItem(dropped);
				} else if (clickType == 4 && client.player.inventory.getCursorStack() != null) {
					client.player.dropItem(client.player.inventory.getCursorStack(), true);
					client.playerController.sendDropItem(client.player.inventory.getCursorStack());
					client.player.inventory.setCursorStack(null);
				} else {
					// The click goes to the player's own container, using the wrapped slot's real
					// index or the raw id when no slot was hit.
					client.player.inventoryContainer.clicked(parSlot == null ? id : ((WrappedSlot)parSlot).wrapped.slotNumber, clickedButton, clickType, client.player);
					client.player.inventoryContainer.broadcastChanges();
				}
			} else if (clickType != 5 && parSlot.inventory == creativeInventory) {
				InventoryPlayer playerInventory = client.player.inventory;
				ItemStack cursorStack = playerInventory.getCursorStack();
				ItemStack slotStack = parSlot.getStack();

				if (clickType == 2) {
					// For type 2 the button is a hotbar index 0 to 8; that hotbar slot gets a
					// full-size copy and the grid slot is left unchanged.
					if (slotStack != null && clickedButton >= 0 && clickedButton < 9) {
						ItemStack copy = slotStack.copy();
						copy.stackSize = copy.getMaxStackSize();
						client.player.inventory.setInventorySlotContents(clickedButton, copy);
						client.player.inventoryContainer.broadcastChanges();
					}

					return;
				}

				if (clickType == 3) {
					if (playerInventory.getCursorStack() == null && parSlot.hasStack()) {
						ItemStack copy = parSlot.getStack().copy();
						copy.stackSize = copy.getMaxStackSize();
						playerInventory.setCursorStack(copy);
					}

					return;
				}

				// Drops a copy (one item for button 0, else a full stack); the grid slot keeps its
				// stack.
				if (clickType == 4) {
					if (slotStack != null) {
						ItemStack copy = slotStack.copy();
						copy.stackSize = clickedButton == 0 ? 1 : copy.getMaxStackSize();
						client.player.dropItem(copy, true);
						client.playerController.sendDropItem(copy);
					}

					return;
				}

				// Same item on the cursor: button 0 adds one up to the maximum (a type 1 click
				// jumps straight to it), other buttons take one away and clear it at one. A cursor
				// of 63 with a maximum of 64 becomes 64 and then stays there.
				if (cursorStack != null && slotStack != null && cursorStack.isItemEqual(slotStack)) {
					if (clickedButton == 0) {
						if (clickedOutside) {
							cursorStack.stackSize = cursorStack.getMaxStackSize();
						} else if (cursorStack.stackSize < cursorStack.getMaxStackSize()) {
							cursorStack.stackSize++;
						}
					} else if (cursorStack.stackSize <= 1) {
						playerInventory.setCursorStack(null);
					} else {
						cursorStack.stackSize--;
					}
				} else if (slotStack != null && cursorStack == null) {
					playerInventory.setCursorStack(ItemStack.copyOf(slotStack));
					cursorStack = playerInventory.getCursorStack();

					if (clickedOutside) {
						cursorStack.stackSize = cursorStack.getMaxStackSize();
					}
				} else {
					// A different held item, or a click on an empty grid slot, simply discards the
					// cursor stack.
					playerInventory.setCursorStack(null);
				}
			} else {
				// Hotbar slots and type 5 drags use the container's normal click handling.
				menu.clicked(parSlot == null ? id : parSlot.slotNumber, clickedButton, clickType, client.player);

				// When the drag ends, all nine hotbar slots (container indices 45 to 53) are sent
				// as player inventory slots 36 to 44.
				if (ContainerMenu.getDragState(clickedButton) == 2) {
					for (int i = 0; i < 9; i++) {
						client.playerController.sendSlotChange(menu.getSlot(45 + i).getStack(), 36 + i);
					}
				} else if (parSlot != null) {
					ItemStack slotStack = menu.getSlot(parSlot.slotNumber).getStack();
					// Maps the container index to a player inventory index; with 54 slots, index
					// 47 becomes 47 - 45 + 36 = 38.
					client.playerController.sendSlotChange(slotStack, parSlot.slotNumber - (GenUtil.size(menu.slots) - 9) + 36);
				}
			}
		} else {
			// Click outside the window with an item held: drop it
			InventoryPlayer playerInventory = client.player.inventory;

			if (playerInventory.getCursorStack() != null) {
				if (clickedButton == 0) {
					client.player.dropItem(playerInventory.getCursorStack(), true);
					client.playerController.sendDropItem(playerInventory.getCursorStack());
					playerInventory.setCursorStack(null);
				}

				// Button 1 drops a single item and clears the cursor once the stack runs out.
				if (clickedButton == 1) {
					ItemStack dropped = playerInventory.getCursorStack().splitStack(1);
					client.player.dropItem(dropped, true);
					client.playerController.sendDropItem(dropped);

					if (playerInventory.getCursorStack().stackSize == 0) {
						playerInventory.setCursorStack(null);
					}
				}
			}
		}
	}

	/**
	 * Keeps the search field aligned when the GUI position changes.
	 */
	@Override
	protected void updateLayout() {
		// The search field is moved only when leftPos actually changed.
		int oldLeft = leftPos;
		super.updateLayout();

		if (searchField != null && leftPos != oldLeft) {
			// Same offset of 82 that onInit uses when it creates the field.
			searchField.posX = leftPos + 82;
		}
	}

	/**
	 * Sets up the search field and selects the current tab.
	 */
	@Override
	public void onInit() {
		// Outside creative mode nothing is built and the normal inventory screen opens instead.
		if (client.playerController.isCreativeMode()) {
			super.onInit();
			// Removes every button the super call added.
			GenUtil.clear(buttons);
			GenUtil.setRepeatEvents(true);
			searchField = new TextBox(0, font, leftPos + 82, topPos + 6, 89, font.lineHeight);
			searchField.setMaxStringLength(15);
			searchField.setEnableBackgroundDrawing(false);
			// Stays hidden until the search tab is selected.
			searchField.setVisible(false);
			searchField.setEnabledColor(16777215);
			int previousTab = selectedTab;
			// selectTab sees -1 as its previous tab and then rebuilds the item list and slots for
			// the remembered tab.
			selectedTab = -1;
			selectTab(CreativeTabs.VALUES[previousTab]);
			searchListener = new SlotListener(client);
			client.player.inventoryContainer.addListener(searchListener);

		} else {
			client.displayGuiScreen(new PlayerInventoryScreen(client.player));
		}
	}

	/**
	 * Called when the screen is unloaded. Used to disable keyboard repeat events.
	 */
	@Override
	public void onClose() {
		super.onClose();

		// Guards against a player already gone when the screen is unloaded.
		if (client.player != null && client.player.inventory != null) {
			client.player.inventoryContainer.removeListener(searchListener);
		}

		GenUtil.setRepeatEvents(false);
	}

	/**
	 * Handles a typed key; on the search tab the key goes to the search field.
	 */
	@Override
	protected void keyTyped(char typedChar, int keyCode) throws IOException {
		// Off the search tab, the inventory key jumps to the search tab and other keys get the
		// default handling.
		if (selectedTab != CreativeTabs.TALL_PLANTS.getId()) {
			if (GameSettings.isKeyDown(client.gameSettings.inventoryKey)) {
				selectTab(CreativeTabs.TALL_PLANTS);
			} else {
				super.keyTyped(typedChar, keyCode);
			}
		} else {
			if (searchDirty) {
				searchDirty = false;
				searchField.setText(StringProvider.getDefaultSearchText());
			}

			// Hotbar keys are consumed first; the field gets the key next, and the search runs
			// again only if it took the key.
			if (!this.checkHotbarKey(keyCode)) {
				if (searchField.handleKeyTyped(typedChar, keyCode)) {
					refreshSearch();
				} else {
					super.keyTyped(typedChar, keyCode);
				}
			}
		}
	}

	/**
	 * Rebuilds filteredItems from every registered item that has a creative tab, plus enchanted
	 * books for each spell with a category. It then keeps only stacks with a tooltip line that,
	 * stripped of formatting and lowercased, contains the lowercased query, and scrolls back to
	 * the top.
	 */
	private void refreshSearch() {
		CreativeContainer container = (CreativeContainer) menu;
		GenUtil.clear(container.filteredItems);
		Iterator itemIterator = Item.REGISTRY.iterator();

		while (GenUtil.hasNext(itemIterator)) {
			Item item = (Item) GenUtil.next(itemIterator);

			if (item != null && item.getCreativeTab() != null) {
				item.getSubItems(item, null, container.filteredItems);
			}
		}

		for (Spell spell : Spell.VALUES) {
			if (spell != null && spell.category != null) {
				ResourceKeys.enchantedBook.addAllLevels(spell, container.filteredItems);
			}
		}

		Iterator<ItemStack> stackIterator = GenUtil.iterator(container.filteredItems);
		String query = GenUtil.toLowerCase(searchField.getText());

		while (GenUtil.hasNext(stackIterator)) {
			ItemStack stack = (ItemStack)GenUtil.next(stackIterator);
			boolean matches = false;
			Iterator lineIterator = GenUtil.iterator(stack.getTooltipLines(client.player, client.gameSettings.advancedTooltips));

			while (GenUtil.hasNext(lineIterator)) {
				String line = (String) GenUtil.next(lineIterator);

				if (GenUtil.contains(GenUtil.toLowerCase(StringKeys.stripFormatting(line)), query)) {
					matches = true;
					break;
				}
			}

			if (!matches) {
				// Removes through the iterator so the list can shrink while it is walked.
				GenUtil.remove(stackIterator);
			}
		}

		scrollProgress = 0.0F;
		container.scrollTo(0.0F);
	}

	/**
	 * Draw the foreground layer for the GuiContainer (everything in front of the items)
	 */
	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		CreativeTabs currentTab = CreativeTabs.VALUES[selectedTab];

		// The tab title is drawn only for tabs that report isShownInTab.
		if (currentTab.isShownInTab()) {
			GlState.pushState();
			font.drawStringDouble(LocaleHolder.translate(currentTab.getLocalizedName()), 8.0D, 6.0D, 4210752);
		}
	}

	/**
	 * Called when a mouse button is released; selects the tab under the cursor.
	 */
	@Override
	protected void mouseReleased(int mouseX, int mouseY, int button) {
		// A left release over a tab selects it and skips the default handling; mouseClicked
		// swallows the matching press.
		if (button == 0) {
			int relativeX = mouseX - leftPos;
			int relativeY = mouseY - topPos;

			for (CreativeTabs tab : CreativeTabs.VALUES) {
				if (isMouseOverTab(tab, relativeX, relativeY)) {
					selectTab(tab);
					return;
				}
			}
		}

		super.mouseReleased(mouseX, mouseY, button);
	}

	/**
	 * Handles mouse input.
	 */
	@Override
	public void handleMouseInput() throws IOException {
		super.handleMouseInput();
		int wheel = GenUtil.getDWheel();

		if (wheel != 0 && isScrollable()) {
			// rows is the item count divided by nine, minus five. With 90 items, rows is 5 and
			// each wheel notch moves the scroll by 0.2.
			int rows = (GenUtil.size(((CreativeContainer) menu).filteredItems) / 9) - 5;

			// The wheel value is reduced to one step either way; positive values move toward the
			// top of the list.
			if (wheel > 0) {
				wheel = 1;
			}

			if (wheel < 0) {
				wheel = -1;
			}

			scrollProgress = (float) (scrollProgress - ((double) wheel / rows));
			scrollProgress = MathUtil.clamp(scrollProgress, 0.0F, 1.0F);
			((CreativeContainer) menu).scrollTo(scrollProgress);
		}
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks) {
		boolean mouseDown = GenUtil.isMouseButtonDown(0);
		int left = leftPos;
		int top = topPos;
		// Scrollbar track: 14 wide and 112 tall, 175 right and 18 down from the panel corner.
		int barLeft = left + 175;
		int barTop = top + 18;
		int barRight = barLeft + 14;
		int barBottom = barTop + 112;

		// A drag starts only on the press edge inside the track, and only when the tab can scroll.
		if (!wasMouseDown && mouseDown && mouseX >= barLeft && mouseY >= barTop && mouseX < barRight && mouseY < barBottom) {
			scrolling = isScrollable();
		}

		if (!mouseDown) {
			scrolling = false;
		}

		wasMouseDown = mouseDown;

		if (scrolling) {
			// Leaves half of the 15-pixel thumb as margin at each end: the range is 112 - 15 = 97,
			// so a mouse 56 pixels into the track gives (56 - 7.5) / 97 = 0.5.
			scrollProgress = (mouseY - barTop - 7.5F) / (barBottom - barTop - 15.0F);
			scrollProgress = MathUtil.clamp(scrollProgress, 0.0F, 1.0F);
			((CreativeContainer) menu).scrollTo(scrollProgress);
		}

		super.render(mouseX, mouseY, partialTicks);

		// Only the first tab under the cursor gets a tooltip.
		for (CreativeTabs tab : CreativeTabs.VALUES) {
			if (drawTabTooltip(tab, mouseX, mouseY)) {
				break;
			}
		}

		if (trashSlot != null && selectedTab == CreativeTabs.TORCHES.getId() && isPointInRegion(trashSlot.xPos, trashSlot.yPos, 16, 16, mouseX, mouseY)) {
			drawTooltip(LocaleHolder.translate(StringProvider.getClearSlotKey()), mouseX, mouseY);
		}

		GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlState.disableLighting();
	}

	/**
	 * Renders the ItemStack tooltip that is currently being hovered over.
	 */
	@Override
	protected void drawHoverTooltip(ItemStack parItemStack, int x, int y) {
		// On the search tab the tooltip gets a line naming the item's tab, and every line gets a
		// prefix.
		if (selectedTab == CreativeTabs.TALL_PLANTS.getId()) {
			List<String> lines = parItemStack.getTooltipLines(client.player, client.gameSettings.advancedTooltips);
			CreativeTabs itemTab = parItemStack.getItem().getCreativeTab();

			// An enchanted book with no tab of its own takes the first tab that lists the category
			// of its enchantment, but only when it has exactly one enchantment.
			if (itemTab == null && parItemStack.getItem() == ResourceKeys.enchantedBook) {
				Map<Integer, Integer> imap = EnchantUtil.enchantLevels(parItemStack);

				if (GenUtil.mapSize(imap) == 1) {
					Spell spell = Spell.byId(GenUtil.intValue((Integer) GenUtil.next(GenUtil.setIterator(GenUtil.keySet(imap)))));

					for (CreativeTabs tab : CreativeTabs.VALUES) {
						if (tab.hasEnchantment(spell.category)) {
							itemTab = tab;
							break;
						}
					}
				}
			}

			if (itemTab != null) {
				// Inserted as the second line, right under the item name.
				GenUtil.insert(lines, 1, GenUtil.toString(GenUtil.appendText(GenUtil.appendValue(GenUtil.appendValue(new StringBuilder(), StringKeys.ENCHANT_PREFIX), StringKeys.ENCHANT_SUFFIX), LocaleHolder.translate(itemTab.getLocalizedName()))));
			}

			for (int i = 0; i < GenUtil.size(lines); i++) {
				if (i == 0) {
					// The name line is prefixed with the rarity colour; the other lines get
					// LORE_INDENT.
					GenUtil.set(lines, i, GenUtil.toString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), parItemStack.getRarity().color), (String) GenUtil.get(lines, i))));
				} else {
					GenUtil.set(lines, i, GenUtil.toString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.LORE_INDENT), (String) GenUtil.get(lines, i))));
				}
			}

			drawTooltipLines(lines, x, y);
		} else {
			super.drawHoverTooltip(parItemStack, x, y);
		}
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the items)
	 */
	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		FogRenderer.renderFog();
		CreativeTabs currentTab = CreativeTabs.VALUES[selectedTab];

		// Unselected tabs are drawn before the panel so it covers them; the selected tab is drawn
		// after it, on top.
		for (CreativeTabs tab : CreativeTabs.VALUES) {
			client.getTextureManager().bindTexture(creativeTexture);

			if (tab.getId() != selectedTab) {
				drawTab(tab);
			}
		}

		// The panel texture path is the title prefix followed by the current tab's getCreativeTab
		// value.
		client.getTextureManager().bindTexture(new ResourceLocation(GenUtil.toString(GenUtil.appendText(new StringBuilder(StringProvider.getTitlePrefix()), currentTab.getCreativeTab()))));
		drawTexturedModalRect(leftPos, topPos, 0, 0, imageWidth, imageHeight);
		searchField.drawTextBox();
		GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		int barLeft = leftPos + 175;
		int barTop = topPos + 18;
		int barBottom = barTop + 112;
		client.getTextureManager().bindTexture(creativeTexture);

		if (currentTab.isShowInSearch()) {
			// The thumb moves over 112 - 17 = 95 pixels, so a progress of 0.5 puts it 47 down; the
			// texture column shifts by 12 when the list cannot scroll.
			drawTexturedModalRect(barLeft, barTop + (int) ((barBottom - barTop - 17) * scrollProgress), 232 + (isScrollable() ? 0 : 12), 0, 12, 15);
		}

		this.drawTab(currentTab);

		if (currentTab == CreativeTabs.TORCHES) {
			PlayerInventoryScreen.drawPlayerModel(leftPos + 43, topPos + 45, 20, leftPos + 43 - mouseX, topPos + 45 - 30 - mouseY, client.player);
		}
	}

	/**
	 * Returns true if the given point, relative to the GUI, lies over the tab.
	 */
	protected boolean isMouseOverTab(CreativeTabs parCreativeTabs, int mouseX, int mouseY) {
		// Takes coordinates relative to the panel. Tabs are 28 wide at 28 times the type index
		// plus one gap pixel per index (index 2 starts at 58), and index 5 is pinned to imageWidth
		// - 26, 169 for a 195-wide panel.
		int typeIndex = parCreativeTabs.getTypeIndex();
		int tabX = 28 * typeIndex;
		int tabY = 0;

		if (typeIndex == 5) {
			tabX = imageWidth - 28 + 2;
		} else if (typeIndex > 0) {
			tabX += typeIndex;
		}

		if (parCreativeTabs.isBasic()) {
			// Basic tabs sit above the panel. Others sit below it, from imageHeight down.
			tabY -= 32;
		} else {
			tabY += imageHeight;
		}

		if (mouseX >= tabX && mouseX <= tabX + 28 && mouseY >= tabY && mouseY <= tabY + 32) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns {@code true} if the mouse is over the tab and the tool tip was drawn for the specified
	 * tab.
	 */
	protected boolean drawTabTooltip(CreativeTabs parCreativeTabs, int mouseX, int mouseY) {
		int typeIndex = parCreativeTabs.getTypeIndex();
		int tabX = 28 * typeIndex;
		int tabY = 0;

		if (typeIndex == 5) {
			tabX = imageWidth - 28 + 2;
		} else if (typeIndex > 0) {
			tabX += typeIndex;
		}

		if (parCreativeTabs.isBasic()) {
			tabY -= 32;
		} else {
			tabY += imageHeight;
		}

		// Uses the same placement as isMouseOverTab, but a 23 by 27 area inset by 3 pixels.
		if (isPointInRegion(tabX + 3, tabY + 3, 23, 27, mouseX, mouseY)) {
			drawTooltip(LocaleHolder.translate(parCreativeTabs.getLocalizedName()), mouseX, mouseY);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The texture column follows the type index, with 32 added to the row when selected and 64 for
	 * tabs below the panel. The drawn spot differs from the hit box: index 5 sits at imageWidth -
	 * 28, top tabs start 28 above the panel and bottom tabs 4 above its lower edge.
	 */
	protected void drawTab(CreativeTabs parCreativeTabs) {
		boolean selected = parCreativeTabs.getId() == selectedTab;
		boolean basic = parCreativeTabs.isBasic();
		int typeIndex = parCreativeTabs.getTypeIndex();
		int textureX = typeIndex * 28;
		int textureY = 0;
		int x = leftPos + 28 * typeIndex;
		int y = topPos;
		int height = 32;

		if (selected) {
			textureY += 32;
		}

		if (typeIndex == 5) {
			x = leftPos + imageWidth - 28;
		} else if (typeIndex > 0) {
			x += typeIndex;
		}

		if (basic) {
			y -= 28;
		} else {
			textureY += 64;
			y += imageHeight - 4;
		}

		GlState.disableLighting();
		drawTexturedModalRect(x, y, textureX, textureY, 28, height);
		// Raises the depth so the icon draws over the panel; both values go back to 0 at the end.
		zLevel = 100.0F;
		drawer.zOffset = 100.0F;
		x += 6;
		// The icon sits 6 pixels in, 9 down on top tabs and 7 down on bottom tabs.
		y += 8 + (basic ? 1 : -1);
		GlState.enableRescaleNormal();
		GlState.enableLighting();
		ItemStack icon = parCreativeTabs.getRecipe();
		drawer.renderAsSecondPass(icon, x, y);
		drawer.renderOverlay(font, icon, x, y);
		GlState.disableLighting();
		drawer.zOffset = 0.0F;
		zLevel = 0.0F;
	}

	/**
	 * Called when the mouse is clicked.
	 */
	@Override
	public void mouseClicked(int mouseX, int mouseY, int button) throws IOException {
		if (button == 0) {
			int relativeX = mouseX - leftPos;
			int relativeY = mouseY - topPos;

			for (CreativeTabs tab : CreativeTabs.VALUES) {
				if (isMouseOverTab(tab, relativeX, relativeY)) {
					return;
				}
			}
		}

		super.mouseClicked(mouseX, mouseY, button);
	}

	/**
	 * Sets the current creative tab.
	 */
	private void selectTab(CreativeTabs parCreativeTabs) {
		int previousTab = selectedTab;
		selectedTab = parCreativeTabs.getId();
		CreativeContainer container = (CreativeContainer) menu;
		// Drag slots and the item list are reset before the new tab adds its items.
		GenUtil.setClear(dragSlots);
		GenUtil.clear(container.filteredItems);
		parCreativeTabs.addRecipes(container.filteredItems);

		if (parCreativeTabs == CreativeTabs.TORCHES) {
			ContainerMenu playerContainer = client.player.inventoryContainer;

			// Saved only once, so repeated TORCHES selections do not overwrite the grid slots with
			// wrappers.
			if (savedSlots == null) {
				savedSlots = container.slots;
			}

			container.slots = GenUtil.newArrayList();

			for (int i = 0; i < GenUtil.size(playerContainer.slots); i++) {
				Slot slot = new WrappedSlot((Slot) GenUtil.get(playerContainer.slots, i), i);
				GenUtil.add(container.slots, slot);

				// Player slots 5 to 8 form a two-by-two block; slot 7 gives offset 2, column 1,
				// row 0, so it sits at (63, 6).
				if (i >= 5 && i < 9) {
					int offset = i - 5;
					int column = offset / 2;
					int row = offset % 2;
					slot.xPos = 9 + column * 54;
					slot.yPos = 6 + row * 27;
				} else if (i >= 0 && i < 5) {
					// Slots 0 to 4 are moved far off-screen so they can never be hovered or
					// clicked.
					slot.yPos = -2000;
					slot.xPos = -2000;
				} else if (i < GenUtil.size(playerContainer.slots)) {
					// The rest form nine-column rows; slot 20 gives offset 11, column 2, row 1, so
					// it sits at x 45, y 72, and slots from 36 up go to the hotbar row at y 112.
					int offset = i - 9;
					int column = offset % 9;
					int row = offset / 9;
					slot.xPos = 9 + column * 18;

					if (i >= 36) {
						slot.yPos = 112;
					} else {
						slot.yPos = 54 + row * 18;
					}
				}
			}

			trashSlot = new Slot(creativeInventory, 0, 173, 112);
			GenUtil.add(container.slots, trashSlot);
		} else if (previousTab == CreativeTabs.TORCHES.getId()) {
			container.slots = savedSlots;
			savedSlots = null;
		}

		if (searchField != null) {
			// The search tab locks focus on the field, resets its text and runs the search.
			if (parCreativeTabs == CreativeTabs.TALL_PLANTS) {
				searchField.setVisible(true);
				searchField.setCanLoseFocus(false);
				searchField.setFocused(true);
				searchField.setText(StringProvider.getDefaultSearchText());
				refreshSearch();
			} else {
				searchField.setVisible(false);
				searchField.setCanLoseFocus(true);
				searchField.setFocused(false);
			}
		}

		// Every tab change starts at the top of the list.
		scrollProgress = 0.0F;
		container.scrollTo(0.0F);
	}

	@Override
	protected void buttonClicked(Button button) throws IOException {
		if (button.id == 0) {
			// Both screens take this one as their parent.
			client.displayGuiScreen(new MapScreen(this, client.player.getStatFileWriter()));
		}

		if (button.id == 1) {
			client.displayGuiScreen(new TradeScreen(this, client.player.getStatFileWriter()));
		}
	}

	public int getSelectedTab() {
		return selectedTab;
	}

	private boolean isScrollable() {
		// Scrolling is off on TORCHES, for tabs that are not isShowInSearch, and when the list
		// fits in 45 slots.
		return selectedTab != CreativeTabs.TORCHES.getId() && CreativeTabs.VALUES[selectedTab].isShowInSearch() && ((CreativeContainer) menu).canScroll();
	}

	static {
		creativeTexture = new ResourceLocation(StringProvider.getCreativeTexturePath());
		creativeInventory = new SimpleContainer(StringProvider.getCreativeInventoryName(), true, 45);
		selectedTab = CreativeTabs.ALL.getId();
	}

	/**
	 * Slots 0 to 44 are the five grid rows over the shared container; slots 45 to 53 are the
	 * player's inventory indices 0 to 8, the hotbar row at y 112.
	 */
	static class CreativeContainer extends ContainerMenu {
		public List<ItemStack> filteredItems = GenUtil.newArrayList();

		public CreativeContainer(EntityPlayer parPlayer) {
			InventoryPlayer playerInventory = parPlayer.inventory;

			for (int row = 0; row < 5; row++) {
				for (int column = 0; column < 9; column++) {
					addSlot(new Slot(creativeInventory, row * 9 + column, 9 + column * 18, 18 + row * 18));
				}
			}

			for (int column = 0; column < 9; column++) {
				addSlot(new Slot(playerInventory, column, 9 + column * 18, 112));
			}

			scrollTo(0.0F);
		}

		/**
		 * Determines whether supplied player can use this container
		 */
		@Override
		public boolean canInteractWith(EntityPlayer parPlayer) {
			return true;
		}

		public void scrollTo(float scroll) {
			// hiddenRows is the number of rows, rounded up, minus the five shown. With 100 items
			// that is 12 - 5 = 7, so a scroll of 0.5 gives first row (int)(3.5 + 0.5) = 4 and
			// shows items 36 to 80.
			int hiddenRows = (GenUtil.size(filteredItems) + 9 - 1) / 9 - 5;
			int firstRow = (int) (scroll * hiddenRows + 0.5D);

			// Short lists give a negative hiddenRows; with 20 items and a scroll of 1 the first
			// row would be -1, so it is clamped to 0.
			if (firstRow < 0) {
				firstRow = 0;
			}

			for (int row = 0; row < 5; row++) {
				for (int column = 0; column < 9; column++) {
					int index = column + (row + firstRow) * 9;

					if (index >= 0 && index < GenUtil.size(filteredItems)) {
						creativeInventory.setInventorySlotContents(column + row * 9, (ItemStack) GenUtil.get(filteredItems, index));
					} else {
						// Grid cells past the end of the list are emptied.
						creativeInventory.setInventorySlotContents(column + row * 9, null);
					}
				}
			}
		}

		public boolean canScroll() {
			return GenUtil.size(filteredItems) > 45;
		}

		@Override
		protected void doClickSlot(int slotId, int button, boolean flag, EntityPlayer parPlayer) {}

		/**
		 * Clears the slot if it is one of the last nine; never returns a stack.
		 */
		@Override
		public ItemStack quickMoveStack(EntityPlayer parPlayer, int index) {
			// Only the last nine slots, the hotbar, are cleared; no stack is ever returned.
			if (index >= GenUtil.size(slots) - 9 && index < GenUtil.size(slots)) {
				Slot slot = (Slot) GenUtil.get(slots, index);

				if (slot != null && slot.hasStack()) {
					slot.putStack(null);
				}
			}

			return null;
		}

		/**
		 * Only slots in the lower part of the screen are accepted.
		 */
		@Override
		public boolean canPlaceInSlot(ItemStack parItemStack, Slot parSlot) {
			// Grid rows end at y 90, so only slots below the grid, such as the hotbar at y 112,
			// pass.
			return parSlot.yPos > 90;
		}

		/**
		 * Returns whether the slot may be used for dragging.
		 */
		@Override
		public boolean canDragSlot(Slot parSlot) {
			return parSlot.inventory instanceof InventoryPlayer || parSlot.yPos > 90 && parSlot.xPos <= 162;
		}
	}

	/**
	 * Forwards the stack operations to a player inventory slot while keeping its own position, so
	 * selectTab can lay it out without moving the wrapped slot.
	 */
	class WrappedSlot extends Slot {
		private final Slot wrapped;

		public WrappedSlot(Slot parSlot, int slotIndex) {
			// Takes the list index as its slot index; clickSlot reaches the real container index
			// through wrapped.slotNumber.
			super(parSlot.inventory, slotIndex, 0, 0);
			wrapped = parSlot;
		}

		@Override
		public void onTake(EntityPlayer parPlayer, ItemStack parItemStack) {
			wrapped.onTake(parPlayer, parItemStack);
		}

		/**
		 * Check if the stack is a valid item for this slot.
		 */
		@Override
		public boolean isItemValid(ItemStack parItemStack) {
			return wrapped.isItemValid(parItemStack);
		}

		@Override
		public ItemStack getStack() {
			return wrapped.getStack();
		}

		@Override
		public boolean hasStack() {
			return wrapped.hasStack();
		}

		@Override
		public void putStack(ItemStack parItemStack) {
			wrapped.putStack(parItemStack);
		}

		@Override
		public void onSlotChanged() {
			wrapped.onSlotChanged();
		}

		/**
		 * Returns the maximum stack size for this slot.
		 */
		@Override
		public int getSlotStackLimit() {
			return wrapped.getSlotStackLimit();
		}

		@Override
		public int getItemStackLimit(ItemStack parItemStack) {
			return wrapped.getItemStackLimit(parItemStack);
		}

		@Override
		public String getBackgroundIcon() {
			return wrapped.getBackgroundIcon();
		}

		@Override
		public ItemStack decrStackSize(int amount) {
			return wrapped.decrStackSize(amount);
		}

		@Override
		public boolean isHere(Inventory parIInventory, int slotIndex) {
			return wrapped.isHere(parIInventory, slotIndex);
		}
	}
}
