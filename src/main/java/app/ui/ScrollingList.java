/*
 * Builds a SlotList and forwards drawing, mouse input, scrolling and size queries to it. The
 * drawing, click, selection, size and content-height hooks here do nothing or return 0 or false
 * unless overridden.
 */
package app.ui;

public class ScrollingList {
    private final SlotList list;

    public ScrollingList(int width, int height, int top, int bottom, int slotHeight) {
        // This passes itself to SlotList while the constructor is still running, so SlotList gets
        // a reference before any subclass fields are initialised.
        list = new SlotList(this, width, height, top, bottom, slotHeight);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        list.drawScreen(mouseX, mouseY, partialTicks);
    }

    public int getWidth() {
        return list.getWidth();
    }

    public int getHeight() {
        return list.getHeight();
    }

    public int getTop() {
        return list.getTop();
    }

    protected void drawEntry(int index, int x, int y, int height, ModelCache buffer, int mouseX, int mouseY) {}

    public void drawSlot(int index, int x, int y, int height, int mouseX, int mouseY) {
        // Always supplies ModelCache.DEFAULT_INSTANCE as the buffer argument of drawEntry.
        drawEntry(index, x, y, height, ModelCache.DEFAULT_INSTANCE, mouseX, mouseY);
    }

    public int getSize() {
        return 0;
    }

    public void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {}

    public boolean isSelected(int index) {
        return false;
    }

    public void drawBackground() {}

    public int getContentHeight() {
        return 0;
    }

    public int getScrollBarX() {
        // Places the scroll bar 124 pixels right of the list's horizontal centre. For example,
        // width 320 gives 284.
        return list.getWidth() / 2 + 124;
    }

    public void handleMouseInput() {
        list.handleMouseInput();
    }

    public void scrollBy(int amount) {
        list.scrollBy(amount);
    }

    public int getAmountScrolled() {
        return list.getAmountScrolled();
    }

    protected void drawOverlay(int x, int y, int mouseX, int mouseY) {}
}
