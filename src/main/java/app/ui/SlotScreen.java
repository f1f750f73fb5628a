/*
 * Abstract base for container screens. It draws the slots, the hover highlight, the stack on the
 * pointer and tooltips, and turns mouse and key input into windowClick calls that carry a click
 * type number. Three input modes share state here. The touchscreen press-and-carry mode uses
 * pressedSlot, carried and splitting. The multi-slot drag mode uses dragging, dragSlots and
 * dragMode. Double-click collection uses the lastClick fields. onInit must run first, because
 * every draw and hit test is relative to leftPos and topPos. Subclasses supply drawBackground and
 * may override drawForeground.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

public abstract class SlotScreen extends BaseScreen {
    protected static final ResourceLocation baseTexture = new ResourceLocation(StringProvider.baseTexturePath());

    /**
     * Default panel size. onInit centres the panel from these values.
     */
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    public ContainerMenu menu;
    protected int leftPos;
    protected int topPos;
    /**
     * Recomputed on every render. keyTyped and checkHotbarKey therefore act on the slot hovered in
     * the last frame.
     */
    private Slot hoveredSlot;
    /**
     * Touchscreen mode. It is set when the press lands on a slot that holds a stack.
     */
    private Slot pressedSlot;
    private boolean splitting;
    /**
     * The stack being moved in touchscreen mode. While it is set, it is drawn on the pointer
     * instead of the cursor stack.
     */
    private ItemStack carried;
    /**
     * Start point, target slot, start time and stack for the animation that flies a stack back to
     * its slot.
     */
    private int returnStartX;
    private int returnStartY;
    private Slot returnSlot;
    private long returnStartTime;
    private ItemStack returningStack;
    /**
     * Slot the touchscreen drag last rested on, and the time it got there. Used to drop one item
     * after a dwell.
     */
    private Slot lastDragSlot;
    private long lastDragSlotTime;
    protected final Set<Slot> dragSlots = GenUtil.newSet();
    protected boolean dragging;
    /**
     * 0, 1 or 2, set from the left button, the right button or the pick key when a drag starts.
     */
    private int dragMode;
    private int dragButton;
    /**
     * When true, the next mouseReleased only clears this flag and returns. It is set when a press
     * has already sent its click.
     */
    private boolean skipNextRelease;
    /**
     * Count that would stay on the cursor after the previewed drag distribution.
     * distributeDragStacks recomputes it.
     */
    private int originalCarriedCount;
    private long lastClickTime;
    private Slot lastClickedSlot;
    private int lastClickButton;
    /**
     * Set by mouseClicked when a press repeats the previous one closely enough. mouseReleased
     * reads it.
     */
    private boolean doubleClickPending;
    /**
     * Stack under the pointer at the last shift-click. Shift double-click moves only slots that
     * can accept this stack.
     */
    private ItemStack shiftClickStack;
    private long openTime = GenUtil.currentTime();

    public SlotScreen(ContainerMenu menu) {
        this.menu = menu;
        // With this set, a release that arrives before any press in this screen is ignored.
        skipNextRelease = true;
    }

    @Override
    public void onInit() {
        // Buttons with ids 0 to 2. buttonClicked handles them.
        GenUtil.addToList(buttons, new GlowButton(0, 5, 5, 100, 20, StringProvider.firstButtonLabel()));
        GenUtil.addToList(buttons, new GlowButton(1, 5, 30, 100, 20, StringProvider.secondButtonLabel()));
        GenUtil.addToList(buttons, new GlowButton(2, 5, 55, 100, 20, StringProvider.thirdButtonLabel()));
        super.onInit();
        // Makes menu the player's open container before any click is sent for it.
        client.player.openContainer = menu;
        // Centres the panel. For example, width 480 gives leftPos (480 - 176) / 2 = 152.
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        int left = leftPos;
        int top = topPos;
        drawBackground(partialTicks, mouseX, mouseY);

        GlState.disableRescaleNormal();
        FogRenderer.disableFog();
        GlState.disableLighting();
        GlState.disableDepth();
        super.render(mouseX, mouseY, partialTicks);
        FogRenderer.renderFog();
        GlState.pushMatrix();
        // From here until popMatrix, slot and item coordinates are relative to the panel's
        // top-left corner.
        GlState.translate((float) left, (float) top, 0.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.enableRescaleNormal();
        hoveredSlot = null;
        int lightX = 240;
        int lightY = 240;
        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float) lightX / 1.0F, (float) lightY / 1.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

        for (int i = 0; i < GenUtil.listSize(menu.slots); ++i) {
            Slot slot = (Slot) GenUtil.listGet(menu.slots, i);
            drawSlot(slot);

            // Only enabled slots get the highlight or become hoveredSlot. The colour mask stops
            // the 16x16 highlight from writing alpha.
            if (isSlotHovered(slot, mouseX, mouseY) && slot.isEnabled()) {
                hoveredSlot = slot;
                GlState.disableLighting();
                GlState.disableDepth();
                int x = slot.xPos;
                int y = slot.yPos;
                GlState.colorMask(true, true, true, false);
                drawGradientRect(x, y, x + 16, y + 16, -2130706433, -2130706433);
                GlState.colorMask(true, true, true, true);
                GlState.enableLighting();
                GlState.enableDepth();
            }
        }

        FogRenderer.disableFog();
        drawForeground(mouseX, mouseY);
        FogRenderer.renderFog();
        InventoryPlayer inventory = client.player.inventory;
        // In touchscreen carry mode the carried stack is shown in place of the real cursor stack.
        ItemStack stack = carried == null ? inventory.getCursorStack() : carried;

        if (stack != null) {
            int x = 8;
            int y = carried == null ? 8 : 16;
            String text = null;

            if (carried != null && splitting) {
                stack = stack.copy();
                // Shows the half that goes with the pointer, rounded up. A stack of 5 shows 3
                // here, while drawSlot leaves 5 / 2 = 2 in the slot.
                stack.stackSize = MathUtil.ceil((float) stack.stackSize / 2.0F);
            } else if (dragging && GenUtil.setSize(dragSlots) > 1) {
                stack = stack.copy();
                // During a drag over several slots, the pointer shows what would remain after
                // distribution. Text is built only when nothing would remain.
                stack.stackSize = originalCarriedCount;

                if (stack.stackSize == 0) {
                    text = GenUtil.buildString(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(), StringKeys.countFormat), StringProvider.emptyCountText()));
                }
            }

            // Subtracts the panel origin because the matrix is already translated.
            drawStackWithText(stack, mouseX - left - x, mouseY - top - y, text);
        }

        // animates a stack flying back to the slot it was taken from
        if (returningStack != null) {
            // The animation lasts 100 ms. After 50 ms, progress is 0.5 and the stack is halfway
            // from its start point to the slot.
            float progress = (float) (GameClient.getSystemTime() - returnStartTime) / 100.0F;
            if (progress >= 1.0F) {
                progress = 1.0F;
                returningStack = null;
            }

            int dx = returnSlot.xPos - returnStartX;
            int dy = returnSlot.yPos - returnStartY;
            int x = returnStartX + (int) ((float) dx * progress);
            int y = returnStartY + (int) ((float) dy * progress);

            drawStackWithText(returningStack, x, y, null);
        }

        GlState.popMatrix();
        // The tooltip appears only when the cursor is empty. It is drawn after popMatrix, so it
        // uses raw mouse coordinates.
        if (inventory.getCursorStack() == null && hoveredSlot != null && hoveredSlot.hasStack()) {
            ItemStack item = hoveredSlot.getStack();
            drawHoverTooltip(item, mouseX, mouseY);
        }

        GlState.enableLighting();
        GlState.enableDepth();
        FogRenderer.setupFog();
    }

    private void drawStackWithText(ItemStack stack, int x, int y, String text) {
        // The extra depth and zLevel 200 lift the pointer stack above slot items, which draw at
        // 100. The translate is not undone here; render's popMatrix removes it.
        GlState.translate(0.0F, 0.0F, 32.0F);
        zLevel = 200.0F;
        drawer.zOffset = 200.0F;
        drawer.renderWithCrashReport(stack, x, y);
        // A touchscreen-carried stack has its overlay raised 8 pixels.
        drawer.renderStackOverlay(font, stack, x, y - (carried == null ? 0 : 8), text);
        zLevel = 0.0F;
        drawer.zOffset = 0.0F;
    }

    protected void drawForeground(int mouseX, int mouseY) {
    }

    protected abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

    private void drawSlot(Slot slot) {
        int x = slot.xPos;
        int y = slot.yPos;
        ItemStack stack = slot.getStack();
        boolean previewDrag = false;
        // When moving without splitting in touchscreen mode, the pressed slot is drawn without its
        // item, because the item is shown on the pointer.
        boolean skipItem = slot == pressedSlot && carried != null && !splitting;
        ItemStack cursor = client.player.inventory.getCursorStack();
        String text = null;

        if (slot == pressedSlot && carried != null && splitting && stack != null) {
            stack = stack.copy();
            // Shows the half left behind, rounded down.
            stack.stackSize /= 2;
        } else if (dragging && GenUtil.setContains(dragSlots, slot) && cursor != null) {
            // A drag over a single slot draws nothing at all for that slot.
            if (GenUtil.setSize(dragSlots) == 1) {
                return;
            }

            // Previews the result: a copy of the cursor stack is spread over the drag slots by
            // distributeStack, using this slot's current count.
            if (ContainerMenu.canAddToSlot(slot, cursor, true) && menu.canDragSlot(slot)) {
                stack = cursor.copy();
                previewDrag = true;
                ContainerMenu.distributeStack(dragSlots, dragMode, stack, slot.getStack() == null ? 0 : slot.getStack().stackSize);

                // The preview is capped at the item's maximum stack size, then at the slot's
                // limit. The overlay text is built from whichever cap applied last.
                if (stack.stackSize > stack.getMaxStackSize()) {
                    text = GenUtil.buildString(GenUtil.appendInt(GenUtil.appendObject(new StringBuilder(), StringKeys.countFormat), stack.getMaxStackSize()));
                    stack.stackSize = stack.getMaxStackSize();
                }

                if (stack.stackSize > slot.getItemStackLimit(stack)) {
                    text = GenUtil.buildString(GenUtil.appendInt(GenUtil.appendObject(new StringBuilder(), StringKeys.countFormat), slot.getItemStackLimit(stack)));
                    stack.stackSize = slot.getItemStackLimit(stack);
                }
            } else {
                // The slot can no longer take the cursor stack, so it leaves the drag and the
                // remaining count is recomputed.
                GenUtil.setRemove(dragSlots, slot);
                distributeDragStacks();
            }
        }

        zLevel = 100.0F;
        drawer.zOffset = 100.0F;

        // An empty slot with a background icon shows the icon sprite and skips the item draw.
        if (stack == null) {
            String spriteName = slot.getBackgroundIcon();
            if (spriteName != null) {
                TextureAnimation sprite = client.getTextureMap().getSection(spriteName);
                GlState.disableLighting();
                client.getTextureManager().bindTexture(LightMap.blockLocation);
                drawSprite(x, y, sprite, 16, 16);
                GlState.enableLighting();
                skipItem = true;
            }
        }

        if (!skipItem) {
            if (previewDrag) {
                // Slots in a drag preview get a highlight behind the item.
                drawRect(x, y, x + 16, y + 16, -2130706433);
            }
            GlState.enableDepth();
            drawer.renderWithCrashReport(stack, x, y);
            drawer.renderStackOverlay(font, stack, x, y, text);
        }

        drawer.zOffset = 0.0F;
        zLevel = 0.0F;
    }

    /**
     * For each drag slot, runs the same simulation and caps as drawSlot, then subtracts what was
     * added from the cursor count. For example, a slot holding 3 that would end at 8 subtracts 5.
     */
    private void distributeDragStacks() {
        ItemStack cursor = client.player.inventory.getCursorStack();
        if (cursor != null && dragging) {
            originalCarriedCount = cursor.stackSize;
            Iterator iterator = GenUtil.setIterator(dragSlots);
            while (GenUtil.hasNext(iterator)) {
                Slot slot = (Slot) GenUtil.next(iterator);
                ItemStack copy = cursor.copy();
                int count = slot.getStack() == null ? 0 : slot.getStack().stackSize;
                ContainerMenu.distributeStack(dragSlots, dragMode, copy, count);

                if (copy.stackSize > copy.getMaxStackSize()) {
                    copy.stackSize = copy.getMaxStackSize();
                }

                if (copy.stackSize > slot.getItemStackLimit(copy)) {
                    copy.stackSize = slot.getItemStackLimit(copy);
                }

                originalCarriedCount -= copy.stackSize - count;
            }

        }
    }

    /**
     * Returns the first slot in list order whose hit box contains the point, or null if none does.
     */
    private Slot getSlotAt(int mouseX, int mouseY) {
        for (int i = 0; i < GenUtil.listSize(menu.slots); ++i) {
            Slot slot = (Slot) GenUtil.listGet(menu.slots, i);
            if (isSlotHovered(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) throws IOException {
        super.mouseClicked(mouseX, mouseY, button);
        // A mouse button matches the pick key when it equals the key's id plus 100.
        boolean isPickKey = button == client.gameSettings.pickBlockKey.getId() + 100; //pickBlock
        Slot slot = getSlotAt(mouseX, mouseY);
        long now = GameClient.getSystemTime();
        // Counts as a double click only for the same slot and button within 250 ms of the previous
        // press.
        doubleClickPending = slot == lastClickedSlot && now - lastClickTime < 250L && lastClickButton == button;
        skipNextRelease = false;

        if (button == 0 || button == 1 || isPickKey) {
            int left = leftPos;
            int top = topPos;
            boolean outside = mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
            int slotIndex = -1;
            if (slot != null) {
                slotIndex = slot.slotNumber;
            }

            // -999 marks a click outside the window
            if (outside) {
                slotIndex = -999;
            }

            // In touchscreen mode, tapping outside the panel with an empty cursor closes the
            // screen.
            if (client.gameSettings.touchscreen && outside && client.player.inventory.getCursorStack() == null) {
                client.displayGuiScreen((BaseScreen) null);
                return;
            }

            // slotIndex -1 means the press was inside the panel but not on a slot, so no click is
            // sent.
            if (slotIndex != -1) {
                // In touchscreen mode a press only records the slot. Moving the stack happens in
                // mouseDragged and mouseReleased.
                if (client.gameSettings.touchscreen) {
                    if (slot != null && slot.hasStack()) {
                        pressedSlot = slot;
                        carried = null;
                        splitting = button == 1; //rightClick
                    } else {
                        pressedSlot = null;
                    }
                } else if (!dragging) {
                    // With an empty cursor the click is sent at once: type 3 for the pick key, 1
                    // for shift, 4 outside the panel, 0 otherwise.
                    if (client.player.inventory.getCursorStack() == null) {
                        if (button == client.gameSettings.pickBlockKey.getId() + 100) { //pickBlock
                            clickSlot(slot, slotIndex, button, 3);
                        } else {
                            boolean shift = slotIndex != -999 && (GenUtil.isKeyDown(42) || GenUtil.isKeyDown(54)); //LEFT_SHIFT, RIGHT_SHIFT
                            int type = 0;
                            if (shift) {
                                shiftClickStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                                type = 1;
                            } else if (slotIndex == -999) {
                                type = 4;
                            }

                            clickSlot(slot, slotIndex, button, type);
                        }

                        skipNextRelease = true;
                    } else {
                        // With a stack on the cursor, the press starts a drag instead.
                        // mouseDragged fills dragSlots, and the release sends the clicks.
                        dragging = true;
                        dragButton = button;
                        GenUtil.setClear(dragSlots);
                        if (button == 0) {
                            dragMode = 0;
                        } else if (button == 1) {
                            dragMode = 1;
                        } else if (button == client.gameSettings.pickBlockKey.getId() + 100) { //pickBlock
                            dragMode = 2;
                        }
                    }
                }
            }
        }

        // Stored for the next double-click test.
        lastClickedSlot = slot;
        lastClickTime = now;
        lastClickButton = button;
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int button) {
        Slot slot = getSlotAt(mouseX, mouseY);
        int left = leftPos;
        int top = topPos;
        boolean outside = mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
        int slotIndex = -1;
        if (slot != null) {
            slotIndex = slot.slotNumber;
        }
        if (outside) {
            slotIndex = -999;
        }

        // Double click with the left button. With shift held, every takeable, non-empty slot of
        // the same inventory that accepts shiftClickStack is shift-clicked (type 1). Otherwise a
        // single type 6 click is sent.
        if (doubleClickPending && slot != null && button == 0 && menu.canPlaceInSlot(null, slot)) {
            if (isShiftDown()) {
                if (slot != null && slot.inventory != null && shiftClickStack != null) {
                    Iterator iterator = GenUtil.listIterator(menu.slots);
                    while (GenUtil.hasNext(iterator)) {
                        Slot other = (Slot) GenUtil.next(iterator);
                        if (other != null && other.canTakeStack(client.player) && other.hasStack() && other.inventory == slot.inventory && ContainerMenu.canAddToSlot(other, shiftClickStack, true)) {
                            clickSlot(other, other.slotNumber, button, 1);
                        }
                    }
                }
            } else {
                clickSlot(slot, slotIndex, button, 6);
            }

            doubleClickPending = false;
            // Zeroing the time keeps a third press from counting as another double click.
            lastClickTime = 0L;
        } else {
            // Releasing a different button than the one that started the drag cancels the drag.
            // The next release is also ignored.
            if (dragging && dragButton != button) {
                dragging = false;
                GenUtil.setClear(dragSlots);
                skipNextRelease = true;
                return;
            }

            if (skipNextRelease) {
                skipNextRelease = false;
                return;
            }

            // Touchscreen release. If the target accepts the stack, the code clicks the pressed
            // slot and then the target. If the cursor still holds something afterwards, it clicks
            // the pressed slot again to put it back and animates the return. An invalid target
            // only animates the return.
            if (pressedSlot != null && client.gameSettings.touchscreen) {
                if (button == 0 || button == 1) {
                    if (carried == null && slot != pressedSlot) {
                        carried = pressedSlot.getStack();
                    }
                    boolean valid = ContainerMenu.canAddToSlot(slot, carried, false);
                    if (slotIndex != -1 && carried != null && valid) {
                        clickSlot(pressedSlot, pressedSlot.slotNumber, button, 0);
                        clickSlot(slot, slotIndex, 0, 0);
                        if (client.player.inventory.getCursorStack() != null) {
                            clickSlot(pressedSlot, pressedSlot.slotNumber, button, 0);
                            returnStartX = mouseX - left;
                            returnStartY = mouseY - top;
                            returnSlot = pressedSlot;
                            returningStack = carried;
                            returnStartTime = GameClient.getSystemTime();
                        } else {
                            returningStack = null;
                        }
                    } else if (carried != null) {
                        returnStartX = mouseX - left;
                        returnStartY = mouseY - top;
                        returnSlot = pressedSlot;
                        returningStack = carried;
                        returnStartTime = GameClient.getSystemTime();
                    }

                    carried = null;
                    pressedSlot = null;
                }
            } else if (dragging && !GenUtil.setIsEmpty(dragSlots)) {
                // Commits a drag as type 5 clicks: phase 0 to start, phase 1 once per slot, phase
                // 2 to finish, each packed with dragMode.
                clickSlot(null, -999, ContainerMenu.packDragData(0, dragMode), 5);
                Iterator iterator = GenUtil.setIterator(dragSlots);

                while (GenUtil.hasNext(iterator)) {
                    Slot dragged = (Slot) GenUtil.next(iterator);
                    clickSlot(dragged, dragged.slotNumber, ContainerMenu.packDragData(1, dragMode), 5);
                }

                clickSlot(null, -999, ContainerMenu.packDragData(2, dragMode), 5);
            } else if (client.player.inventory.getCursorStack() != null) {
                if (button == client.gameSettings.pickBlockKey.getId() + 100) { //pickBlock
                    clickSlot(slot, slotIndex, button, 3);
                } else {
                    boolean shift = slotIndex != -999 && (GenUtil.isKeyDown(42) || GenUtil.isKeyDown(54));
                    if (shift) {
                        shiftClickStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                    }
                    clickSlot(slot, slotIndex, button, shift ? 1 : 0);
                }
            }
        }

        if (client.player.inventory.getCursorStack() == null) {
            lastClickTime = 0L;
        }

        // Every release ends the drag state, whichever branch ran.
        dragging = false;
    }

    @Override
    protected void mouseDragged(int mouseX, int mouseY, int button, long timeSinceClick) {
        Slot slot = getSlotAt(mouseX, mouseY);
        ItemStack cursor = client.player.inventory.getCursorStack();
        // Touchscreen drag. The pressed slot's stack is copied into carried once the pointer
        // leaves that slot.
        if (pressedSlot != null && client.gameSettings.touchscreen) {
            if (button == 0 || button == 1) {
                if (carried == null) {
                    if (slot != pressedSlot && pressedSlot.getStack() != null) {
                        carried = pressedSlot.getStack().copy();
                    }
                } else if (carried.stackSize > 1 && slot != null && ContainerMenu.canAddToSlot(slot, carried, false)) {
                    long now = GameClient.getSystemTime();
                    // Resting on the same valid slot for more than 500 ms drops one item there:
                    // pick up, right-click one into the target, put the rest back. Setting the
                    // time 750 ms ahead means the next drop comes 1250 ms later.
                    if (lastDragSlot == slot) {
                        if (now - lastDragSlotTime > 500L) {
                            clickSlot(pressedSlot, pressedSlot.slotNumber, 0, 0);
                            clickSlot(slot, slot.slotNumber, 1, 0);
                            clickSlot(pressedSlot, pressedSlot.slotNumber, 0, 0);
                            lastDragSlotTime = now + 750L;
                            // Tracks the shrinking carried count so drops stop once one item is
                            // left.
                            carried.stackSize--;
                        }
                    } else {
                        lastDragSlot = slot;
                        lastDragSlotTime = now;
                    }
                }
            }
        } else if (dragging && slot != null && cursor != null && cursor.stackSize > GenUtil.setSize(dragSlots) && ContainerMenu.canAddToSlot(slot, cursor, true)
                && slot.isItemValid(cursor) && menu.canDragSlot(slot)) {
            // A slot joins the drag only while the cursor holds more items than there are drag
            // slots, so each added slot can get at least one item.
            GenUtil.setAdd(dragSlots, slot);
            distributeDragStacks();
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // Closes on key code 1 or the inventory key, then still processes the same key below.
        if (keyCode == 1 || keyCode == client.gameSettings.inventoryKey.getId()) {
            client.player.closeScreen();
        }

        // Every key is tested as a hotbar key; the result is not used here.
        this.checkHotbarKey(keyCode);

        if (hoveredSlot != null && hoveredSlot.hasStack()) {
            if (keyCode == client.gameSettings.pickBlockKey.getId()) {
                clickSlot(hoveredSlot, hoveredSlot.slotNumber, 0, 3);
            } else if (keyCode == client.gameSettings.dropKey.getId()) {
                // The drop key sends a type 4 click, with button 1 when Ctrl is held.
                clickSlot(hoveredSlot, hoveredSlot.slotNumber, isCtrlDown() ? 1 : 0, 4);
            }
        }
    }

    /**
     * Works only with an empty cursor and a hovered slot. It sends a type 2 click whose button is
     * the hotbar index 0 to 8, and returns true on a match.
     */
    protected boolean checkHotbarKey(int keyCode) {
           if (client.player.inventory.getCursorStack() == null && hoveredSlot != null) {
               for (int i = 0; i < 9; ++i) {
                   if (keyCode == client.gameSettings.hotbarKeys[i].getId()) {
                       clickSlot(hoveredSlot, hoveredSlot.slotNumber, i, 2);
                       return true;
                   }
               }
               return false;
        } else {
            return false;
        }
    }

    @Override
    public void onClose() {
        if (client.player != null) {
            // Passes the player to clearCarried on close. This is skipped when the player is null.
            menu.clearCarried(client.player);
        }
    }

    @Override
    protected void buttonClicked(Button button) throws IOException {
        // Each button id calls setEnabled(false) on the shadowMap entry whose name StringProvider
        // returns.
        if (button.id == 0) {
            Client.INSTANCE.shadowMap.get(StringProvider.firstToggleName()).setEnabled(false);
        }

        if (button.id == 1) {
            Client.INSTANCE.shadowMap.get(StringProvider.secondToggleName()).setEnabled(false);
        }

        if (button.id == 2) {
            Client.INSTANCE.shadowMap.get(StringProvider.thirdToggleName()).setEnabled(false);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onTick() {
        super.onTick();
        // Closes the screen once the player is dead or not alive.
        if (!client.player.isAlive() || client.player.isDead) {
            client.player.closeScreen();
        }
    }

    private boolean isSlotHovered(Slot slot, int mouseX, int mouseY) {
        return isPointInRegion(slot.xPos, slot.yPos, 16, 16, mouseX, mouseY);
    }

    /**
     * Converts the point to panel coordinates and adds a 1-pixel margin. A slot at x 8 with width
     * 16 is hit for x 7 through 24.
     */
    protected boolean isPointInRegion(int x, int y, int width, int height, int pointX, int pointY) {
        int left = leftPos;
        int top = topPos;
        pointX -= left;
        pointY -= top;
        if (pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1) {
            return true;
        } else {
            return false;
        }
    }

    protected void clickSlot(Slot slot, int slotIndex, int button, int clickType) {
        // A non-null slot's own number overrides slotIndex. A null slot keeps the given index,
        // such as -999 for outside the panel.
        if (slot != null) {
            slotIndex = slot.slotNumber;
        }

        // Every click is sent with menu.revision.
        client.playerController.windowClick(menu.revision, slotIndex, button, clickType, client.player);
    }
}
