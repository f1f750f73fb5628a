/*
 * A scrolling slot list that forwards size, click, selection, entry refresh, slot drawing, content
 * height, scroll-bar position and the selection frame to a Widget2. It overrides drawList to lay
 * out rows itself. After the base mouse handling, it lets the delegate draw its header while the
 * list is still scrolling and scrolling is enabled.
 */
package app.ui;

import app.util.GenUtil;

public class WrappedScrollList extends ScrollList2 {
    private final Widget2 delegate;

    public WrappedScrollList(Widget2 delegate, int width, int height, int top, int bottom, int slotHeight) {
        super(GameClient.getInstance(), width, height, top, bottom, slotHeight);
        this.delegate = delegate;
    }

    @Override
    protected int getSize() {
        // The slot count is whatever the delegate's getScrollOffset returns. drawList loops over
        // exactly this many rows.
        return this.delegate.getScrollOffset();
    }

    @Override
    protected void onSlotClick(int index, boolean doubleClick, int x, int y) {
        this.delegate.slotClicked(index, doubleClick, x, y);
    }

    @Override
    protected boolean isSelected(int index) {
        return this.delegate.isSlotSelected(index);
    }

    @Override
    protected void updateEntries() {
        this.delegate.flushBatch();
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotWidth, int mouseX, int mouseY) {
        this.delegate.drawSlotRow(index, x, y, slotWidth, mouseX, mouseY);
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

    public void setLeft(int left) {
        this.left = left;
    }

    @Override
    protected int getContentHeight() {
        return this.delegate.getHeaderHeight();
    }

    @Override
    protected int getScrollBarX() {
        return this.delegate.getCenterX();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The header is redrawn only while scrollSpeed is positive and GenUtil reports scrolling
        // enabled. The current top, bottom, header height, scroll amount and slot height are
        // passed to it.
        if (this.scrollSpeed > 0.0F && GenUtil.isScrollEnabled()) {
            this.delegate.drawHeader(this.top, this.bottom, this.headerHeight, 
                  this.scrollAmount, this.slotHeight);
        }
    }

    public void drawSelectionBox(int x, int y, int height, ModelCache builder) {
        this.delegate.drawFrame(x, y, height, builder);
    }

    @Override
    protected void drawList(int x, int y, int mouseX, int mouseY) {
        // Every row is visited, and each is drawn through drawSlot whether or not it is on screen.
        int count = this.getSize();

        for (int index = 0; index < count; ++index) {
            // Rows start below the header and leave a 4-pixel gap. With y 50, header 10 and slot
            // height 24, row 2 starts at 108 and is 20 pixels tall.
            int slotY = y + index * this.slotHeight + this.headerHeight;
            int slotHeightPx = this.slotHeight - 4;
            // A row lying entirely below bottom or entirely above top is passed to handleSlotClick
            // with its x and computed y.
            if (slotY > this.bottom || slotY + slotHeightPx < this.top) {
                this.handleSlotClick(index, x, slotY);
            }

            if (this.showSelection && this.isSelected(index)) {
                // The selection frame is drawn only when selection display is on and the delegate
                // reports the row as selected. Its x is the list's width field.
                this.drawSelectionBox(this.width, slotY, slotHeightPx, ModelCache.DEFAULT_INSTANCE);
            }

            this.drawSlot(index, x, slotY, slotHeightPx, mouseX, mouseY);
        }

    }
}
