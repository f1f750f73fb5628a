package app.ui;

/**
 * Scroll list behind a ScrollingList: hands row count, drawing, clicks and selection to it.
 */
public class SlotList extends ScrollList2 {
    private final ScrollingList owner;

    public SlotList(ScrollingList owner, int width, int height, int top, int bottom, int slotHeight) {
        super(GameClient.getInstance(), width, height, top, bottom, slotHeight);
        this.owner = owner;
    }

    @Override
    protected int getSize() {
        return this.owner.getSize();
    }

    @Override
    protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
        this.owner.elementClicked(index, doubleClick, mouseX, mouseY);
    }

    @Override
    protected boolean isSelected(int index) {
        return this.owner.isSelected(index);
    }

    @Override
    protected void updateEntries() {
        this.owner.drawBackground();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
        this.owner.drawSlot(index, x, y, slotHeight, mouseX, mouseY);
    }

    @Override
    protected int getContentHeight() {
        return this.owner.getContentHeight();
    }

    @Override
    protected int getScrollBarX() {
        return this.owner.getScrollBarX();
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render(mouseX, mouseY, partialTicks);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTop() {
        return this.top;
    }

    public int getAmountScrolled() {
        return this.getScrollAmount();
    }
}
