/*
 * Builds a scrolling list of every renderer in client.gameSettings.renderers, sorted, with a group
 * label before each run that shares a category. Each WorldEntry draws a name, a button showing the
 * current id's value label and a reset button. A click on the value button stores its renderer as
 * the select screen's pendingOption, which that entry then shows highlighted. Reset binds the
 * renderer back to its original id and rebuilds the SlotRenderer registry. maxNameWidth, found in
 * the constructor, lines up every name in one column.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class WorldList extends AbstractSlotScreen
{
    private final SettingsScreen selectScreen;
    private final SlotHandler[] entries;
    private final GameClient client;
    /**
     * Width in pixels of the widest translated renderer name; entries use it to start all names at
     * the same x.
     */
    private int maxNameWidth;

    public WorldList(final SettingsScreen selectScreen, final GameClient client) {
        // List area runs from y 63 to 32 above the bottom of the select screen, with 20-pixel
        // slots.
        super(client, selectScreen.width, selectScreen.height, 63, selectScreen.height - 32, 20);
        this.maxNameWidth = 0;
        this.selectScreen = selectScreen;
        this.client = client;
        final SlotRenderer[] renderers = (SlotRenderer[]) GenUtil.toArray(client.gameSettings.renderers);
        // Sized for every renderer plus the count from SlotRenderer.getNames(); the loop writes one
        // entry per renderer and one label per group change, so this sizing has to cover both.
        this.entries = new SlotHandler[renderers.length + GenUtil.sizeOf(SlotRenderer.getNames())];
        // Sorted before grouping, because a label is emitted only when consecutive renderers
        // differ in category.
        GenUtil.sort(renderers);
        // Next free slot in entries; it advances once per label and once per renderer.
        int index = 0;
        String lastGroup = null;
        final SlotRenderer[] source;
        final int length = (source = renderers).length;
        int i = 0;
        while (i < length) {
            final SlotRenderer slotRenderer = source[i];
            final String group = slotRenderer.getCategory();
            // a label is inserted whenever the group changes
            if (!GenUtil.equals(group, lastGroup)) {
                lastGroup = group;
                this.entries[index++] = new GroupLabel(group);
            }
            // Measured on the translated name, the same text WorldEntry draws.
            final int stringWidth = client.fontRenderer.getStringWidth(LocaleHolder.translate(slotRenderer.getName()));
            if (stringWidth > this.maxNameWidth) {
                this.maxNameWidth = stringWidth;
            }
            this.entries[index++] = new WorldEntry(slotRenderer);
            ++i;
        }
    }

    @Override
    protected int getSize() {
        // Reports the array's full length, which is the sized capacity from the constructor.
        return this.entries.length;
    }
    
    @Override
    public SlotHandler getSlotHandler(final int index) {
        return this.entries[index];
    }
    
    @Override
    protected int getScrollBarX() {
        // Scroll bar and list width are widened so the two buttons at x+105 and x+190 fit inside
        // the list.
        return super.getScrollBarX() + 15;
    }
    
    @Override
    public int getListWidth() {
        return super.getListWidth() + 32;
    }
    
    /**
     * One row per renderer; the button text and state are recomputed on every render, so changes
     * made elsewhere show up on the next frame.
     */
    public class WorldEntry implements SlotHandler
    {
        private final SlotRenderer world;
        private final String nameText;
        private final Button modeButton;
        private final Button recreateButton;

        /**
         * Name text is translated once here, while the button captions change per frame.
         */
        private WorldEntry(final SlotRenderer world) {
            this.world = world;
            this.nameText = LocaleHolder.translate(world.getName());
            this.modeButton = new Button(0, 0, 0, 75, 20, LocaleHolder.translate(world.getName()));
            this.recreateButton = new Button(0, 0, 0, 50, 20, LocaleHolder.translate(StringProvider.getResetText()));
        }
        
        @Override
        public void onClick(final int slotIndex, final int mouseX, final int mouseY) {
        }
        
        @Override
        public void render(final int slotIndex, final int x, final int y, final int listWidth, final int height, final int mouseX, final int mouseY, final boolean isSelected) {
            // Compared by reference, so only the exact renderer object chosen in onMouseClick
            // counts as current.
            final boolean current = WorldList.this.selectScreen.pendingOption == this.world;
            // Names start at x + 90 - maxNameWidth; with a widest name of 80 pixels, every name
            // starts at x + 10 and the widest one ends at x + 90.
            WorldList.this.client.fontRenderer.drawStringDouble(this.nameText, (double)(x + 90 - WorldList.this.maxNameWidth), (double)(y + height / 2 - WorldList.this.client.fontRenderer.lineHeight / 2), 16777215);
            this.recreateButton.x = x + 190;
            this.recreateButton.y = y;
            // Reset is enabled only when the id differs from the original id.
            this.recreateButton.enabled = (this.world.getId() != this.world.getOriginalId());
            this.recreateButton.render(WorldList.this.client, mouseX, mouseY);
            this.modeButton.x = x + 105;
            this.modeButton.y = y;
            // Rebuilt from the id each frame, so the prefixes added below never pile up.
            this.modeButton.message = GameSettings.getValueLabel(this.world.getId());
            boolean duplicate = false;
            // a non-zero value shared with another slot is flagged
            findDuplicate: {
                // Id 0 is never checked for duplicates, so several renderers at 0 stay unflagged.
                if (this.world.getId() != 0) {
                    final SlotRenderer[] slots;
                    // Searches the settings array, not the sorted copy, and stops at the first
                    // other renderer with the same id.
                    final int length = (slots = WorldList.this.client.gameSettings.renderers).length;
                    for (int i = 0; i < length; ++i) {
                        final SlotRenderer slotRenderer = slots[i];
                        if (slotRenderer != this.world && slotRenderer.getId() == this.world.getId()) {
                            duplicate = true;
                            break findDuplicate;
                        }
                    }
                }
            }
            // The selected style wins over the duplicate warning when both apply.
            if (current) {
                this.modeButton.message = GenUtil.build(GenUtil.append(GenUtil.appendText(GenUtil.append(GenUtil.appendText(GenUtil.append(GenUtil.appendText(new StringBuilder(), StringKeys.HIGHLIGHT), StringProvider.getSelectedMarker()), StringKeys.VALUE), this.modeButton.message), StringKeys.HIGHLIGHT), StringProvider.getSuffix()));
            }
            else if (duplicate) {
                this.modeButton.message = GenUtil.build(GenUtil.append(GenUtil.appendText(new StringBuilder(), StringKeys.WARNING), this.modeButton.message));
            }
            this.modeButton.render(WorldList.this.client, mouseX, mouseY);
        }

        @Override
        public boolean onMouseClick(final int slotIndex, final int mouseX, final int mouseY, final int mouseButton, final int relativeX, final int relativeY) {
            // Only the first button under the pointer is handled; returning true marks the click
            // as consumed.
            if (this.modeButton.mousePressed(WorldList.this.client, mouseX, mouseY)) {
                WorldList.this.selectScreen.pendingOption = this.world;
                return true;
            }
            if (this.recreateButton.mousePressed(WorldList.this.client, mouseX, mouseY)) {
                // The registry is rebuilt right after rebinding so it reflects the restored id.
                WorldList.this.client.gameSettings.bindKey(this.world, this.world.getOriginalId());
                SlotRenderer.rebuildRegistry();
                return true;
            }
            return false;
        }
        
        @Override
        public void onMouseDrag(final int slotIndex, final int mouseX, final int mouseY, final int mouseButton, final int relativeX, final int relativeY) {
            // A drag in the row passes a release to both buttons.
            this.modeButton.mouseReleased(mouseX, mouseY);
            this.recreateButton.mouseReleased(mouseX, mouseY);
        }
    }
    
    /**
     * Non-interactive row that shows a translated category name; all input methods do nothing or
     * return false.
     */
    public class GroupLabel implements SlotHandler
    {
        private final String text;
        private final int textWidth;
        
        public GroupLabel(final String group) {
            this.text = LocaleHolder.translate(group);
            // Width is cached once here so render can center the text without measuring it again.
            this.textWidth = WorldList.this.client.fontRenderer.getStringWidth(this.text);
        }
        
        @Override
        public boolean onMouseClick(final int slotIndex, final int mouseX, final int mouseY, final int mouseButton, final int relativeX, final int relativeY) {
            return false;
        }
        
        @Override
        public void onMouseDrag(final int slotIndex, final int mouseX, final int mouseY, final int mouseButton, final int relativeX, final int relativeY) {
        }
        
        @Override
        public void onClick(final int slotIndex, final int mouseX, final int mouseY) {
        }
        
        @Override
        public void render(final int slotIndex, final int x, final int y, final int listWidth, final int height, final int mouseX, final int mouseY, final boolean isSelected) {
            // Centered on the current screen's width, not the row's x, and placed so the text's
            // bottom sits one pixel above the slot's bottom edge.
            WorldList.this.client.fontRenderer.drawStringDouble(this.text, (double)(WorldList.this.client.currentScreen.width / 2 - this.textWidth / 2), (double)(y + height - 1 - WorldList.this.client.fontRenderer.lineHeight), 16777215);
        }
    }
}
