/*
 * A scrolling slot list whose callbacks for size, click, selection, entry refresh, slot drawing,
 * content height and scroll-bar position each forward to one ScrollPanelWrapper. Mouse input goes
 * through the ScrollList2 handling unchanged. The list itself only holds the delegate and the
 * geometry passed to the superclass.
 */
package app.ui;

public class AltWrappedScrollList extends ScrollList2 {
    private final ScrollPanelWrapper delegate;

    /**
     * Builds the list on the shared GameClient instance. The delegate is stored after super()
     * returns, so superclass constructor code must not trigger any of the forwarding overrides.
     */
    public AltWrappedScrollList(ScrollPanelWrapper delegate, int width, int height, int top, int bottom, int slotHeight) {
        super(GameClient.getInstance(), width, height, top, bottom, slotHeight);
        this.delegate = delegate;
    }

    @Override
    protected int getSize() {
        // The slot count is whatever the delegate's getOffsetY returns. Drawing and click handling
        // in the superclass iterate over this many slots.
        return this.delegate.getOffsetY();
    }

    @Override
    protected void onSlotClick(int index, boolean doubleClick, int x, int y) {
        this.delegate.onSlotClick(index, doubleClick, x, y);
    }

    @Override
    protected boolean isSelected(int index) {
        return this.delegate.isSlotVisible(index);
    }

    @Override
    protected void updateEntries() {
        this.delegate.onScroll();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotWidth, int mouseX, int mouseY) {
        this.delegate.drawBackground(index, x, y, slotWidth, mouseX, mouseY);
    }

    public int getLeft() {
        return this.width;
    }

    public int getTop() {
        return this.mouseY;
    }

    public int getRight() {
        return this.mouseX;
    }

    @Override
    protected int getContentHeight() {
        // The scrollable content height comes from the delegate's getScrollOffset, not from slot
        // count times slot height.
        return this.delegate.getScrollOffset();
    }

    @Override
    protected int getScrollBarX() {
        return this.delegate.getCenterX();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
    }
}
