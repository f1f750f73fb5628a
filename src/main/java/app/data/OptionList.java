package app.data;

import app.ui.GameClient;
import app.ui.ScrollList2;
import app.util.GenUtil;

/**
 * List of the shader packs found in the packs folder, after no pack and the built-in one;
 * clicking a row makes that pack the active one.
 */
public class OptionList extends ScrollList2 {
    private final OptionsScreen owner;
    private String[] packs = new String[0];
    private int selected;

    public OptionList(OptionsScreen owner, int width, int height, int top, int bottom, int slotHeight) {
        super(owner.getScreenController(), width, height, top, bottom, slotHeight);
        this.owner = owner;
    }

    /** Reads the pack names again and marks the active pack. */
    public void refreshEntries() {
        NameValidator.initResources();
        this.packs = NameValidator.resources;
        this.selected = 0;
        String active = NameValidator.getAccountName();

        for (int i = 0; i < this.packs.length; ++i) {
            if (GenUtil.equal(this.packs[i], active)) {
                this.selected = i;
            }
        }
    }

    @Override
    public int getListWidth() {
        return this.width - 20;
    }

    @Override
    protected int getSize() {
        return this.packs.length;
    }

    @Override
    protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
        if (index == this.selected) {
            return;
        }

        this.selected = index;
        NameValidator.selectPack(this.packs[index]);
        this.owner.refreshButtonStates();
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.selected;
    }

    @Override
    protected int getScrollBarX() {
        return this.width - 6;
    }

    @Override
    protected int getContentHeight() {
        return this.getSize() * 18;
    }

    @Override
    protected void updateEntries() {
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
        this.owner.drawText(this.packs[index], this.width / 2, y + 1, 0xE0E0E0);
    }
}
