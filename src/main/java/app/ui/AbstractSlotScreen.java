/*
 * Presents a scrolling list whose per-slot drawing and input are handed to a SlotHandler that
 * subclasses supply by slot index. drawSlot and handleSlotClick forward straight to that handler.
 * handleSlotMouseClick finds the slot under a press, converts the point to slot-relative
 * coordinates, and disables the list when the handler claims the press. handleSlotMouseRelease
 * sends the release to every slot and re-enables the list, so a claimed press and its release are
 * meant to be handled as a pair.
 */
package app.ui;

public abstract class AbstractSlotScreen extends ScrollList2
{
    public AbstractSlotScreen(GameClient client, int width, int height, int top, int bottom, int slotHeight)
    {
        super(client, width, height, top, bottom, slotHeight);
    }

    @Override
    protected void onSlotClick(int slotIndex, boolean isSelected, int mouseX, int mouseY)
    {
    }

    @Override
    protected boolean isSelected(int slotIndex)
    {
        return false;
    }

    @Override
    protected void updateEntries()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int entryHeight, int mouseX, int mouseY)
    {
        // The last argument marks the slot as hovered when the slot under the mouse is the one
        // being drawn.
        getSlotHandler(slotIndex).render(slotIndex, x, y, getListWidth(), entryHeight, mouseX, mouseY, slotIndexAt(mouseX, mouseY) == slotIndex);
    }

    /**
     * Handle selecting a slot in the list.
     */
    @Override
    protected void handleSlotClick(int slotIndex, int relativeX, int relativeY)
    {
        getSlotHandler(slotIndex).onClick(slotIndex, relativeX, relativeY);
    }

    public boolean handleSlotMouseClick(int x, int y, int mouseEvent)
    {
        if (isInBounds(y))
        {
            int i = slotIndexAt(x, y);

            if (i >= 0)
            {
                // position relative to the slot's top-left corner
                int slotLeft = left + width / 2 - getListWidth() / 2 + 2;
                // Example: top 32, scroll 0, slotHeight 20, headerHeight 0 and i 2 give a slot top
                // of 32 + 4 + 40 = 76. The release handler repeats the same formula, so the two
                // must be changed together.
                int slotTop = top + 4 - getScrollAmount() + i * slotHeight + headerHeight;
                int relativeX = x - slotLeft;
                int relativeY = y - slotTop;

                if (getSlotHandler(i).onMouseClick(i, x, y, mouseEvent, relativeX, relativeY))
                {
                    // The list stays disabled from here until handleSlotMouseRelease calls
                    // setEnabled(true).
                    setEnabled(false);
                    return true;
                }
            }
        }

        return false;
    }

    public boolean handleSlotMouseRelease(int x, int y, int mouseButton)
    {
        // Each slot receives the release, not only the pressed one, so handlers must ignore
        // releases they did not start.
        for (int i = 0; i < getSize(); ++i)
        {
            int slotLeft = left + width / 2 - getListWidth() / 2 + 2;
            int slotTop = top + 4 - getScrollAmount() + i * slotHeight + headerHeight;
            int relativeX = x - slotLeft;
            int relativeY = y - slotTop;
            getSlotHandler(i).onMouseDrag(i, x, y, mouseButton, relativeX, relativeY);
        }

        setEnabled(true);
        // This always returns false, even after handlers were notified.
        return false;
    }

    public abstract SlotHandler getSlotHandler(int slotNumber);

    public interface SlotHandler
    {
        void onClick(int index, int mouseX, int mouseY);

        void render(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected);

        boolean onMouseClick(int index, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);

        void onMouseDrag(int index, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);
    }
}
