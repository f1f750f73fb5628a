package app.ui;

/**
 * Scrolled panel behind an AltWrappedScrollList: gives it the row count, content height and
 * scroll bar place, and takes its clicks and row drawing; by default it has no rows and draws
 * nothing.
 */
public class ScrollPanelWrapper {
    private final AltWrappedScrollList list;

    public ScrollPanelWrapper(int width, int height, int top, int bottom, int slotHeight) {
        this.list = new AltWrappedScrollList(this, width, height, top, bottom, slotHeight);
    }

    /** Number of rows. */
    public int getOffsetY() {
        return 0;
    }

    /** Height of everything in the panel. */
    public int getScrollOffset() {
        return 0;
    }

    public void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY) {
    }

    public boolean isSlotVisible(int index) {
        return false;
    }

    /** Draws what lies behind the rows. */
    public void onScroll() {
    }

    public void drawBackground(int index, int x, int y, int height, int mouseX, int mouseY) {
    }

    /** Scroll bar 124 right of the panel's centre. */
    public int getCenterX() {
        return this.list.getLeft() / 2 + 124;
    }
}
