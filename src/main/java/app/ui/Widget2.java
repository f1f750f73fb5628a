/*
 * Thin adapter over a WrappedScrollList that it creates with itself as owner. update renders the
 * list, and the size, scroll and input methods forward to it, while the drawing and selection
 * hooks are empty or return fixed defaults for subclasses to override.
 */
package app.ui;

public class Widget2 {
   private final WrappedScrollList delegate;

   public Widget2(int width, int height, int y, int y2, int slotHeight) {
	   this.delegate = new WrappedScrollList(this, width, height, y, y2, slotHeight);
   }

   public void update(int mouseX, int mouseY, float partialTicks) {
	   this.delegate.render(mouseX, mouseY, partialTicks);
   }
   
   public int getWidth() {
      // Returns the list's left value; getHeight returns its top and getX its right.
      return this.delegate.getLeft();
   }

   public int getHeight() {
      return this.delegate.getTop();
   }
   
   public int getX() {
      return this.delegate.getRight();
   }
   
   public int getScrollOffset() {
      return 0;
   }

   public void slotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
   }

   public boolean isSlotSelected(int index) {
      return false;
   }
   
   public void flushBatch() {
   }

   public int getHeaderHeight() {
      return 0;
   }

   public int getCenterX() {
      // Half the left value plus 124, e.g. a left of 200 gives 224.
      return this.delegate.getLeft() / 2 + 124;
   }

   public void clear() {
	   // clear forwards to the list's mouse input handling.
	   this.delegate.handleMouseInput();
   }

   public void drawHeader(int x, int y, int width, float partialTicks, int height) {
   }

   public void setOffset(int offset) {
	   this.delegate.scrollBy(offset);
   }

   public int getScroll() {
      return this.delegate.getScrollAmount();
   }

   protected void drawBackground(int x, int y, int width, int height) {
   }

   public void drawSelection(int index, int x, int y, int width, int height) {
   }

   protected void drawSlotEntry(int slotIndex, int x, int y, int width, ModelCache builder, int i, int j) {
   }
   
   public void setScroll(int scroll) {
      // setScroll forwards to setLeft, not to a scroll setter.
      this.delegate.setLeft(scroll);
   }

   public void drawSlotRow(int entryId, int x, int y, int relativeY, int height, int slotHeight) {
      // relativeY is passed as drawSlotEntry's width argument, together with the default
      // ModelCache.
      this.drawSlotEntry(entryId, x, y, relativeY, ModelCache.DEFAULT_INSTANCE, height, slotHeight);
   }

   public void drawFrame(int x, int y, int width, ModelCache builder) {
   }
}
