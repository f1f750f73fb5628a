/*
 * Carries one click in a window (window id, slot id, button, mode, a short action number and the
 * clicked item) and routes it to a PlayPacketListener. The constructor keeps the result of
 * itemStack.copy(), or null when no stack is given.
 */
package app.ui;

import java.io.IOException;

public class WindowClickPacket implements PacketListener
{
    private int windowId;
    private int slotId;
    private int button;
    private short actionNumber;
    private ItemStack clickedItem;
    private int mode;

    public WindowClickPacket()
    {
    }

    public WindowClickPacket(int windowId, int slotId, int button, int mode, ItemStack itemStack, short actionNumber)
    {
        this.windowId = windowId;
        this.slotId = slotId;
        this.button = button;
        this.clickedItem = itemStack != null ? itemStack.copy() : null;
        this.actionNumber = actionNumber;
        this.mode = mode;
    }

    public void accept(PlayPacketListener listener)
    {
        listener.processWindowClick(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        // The wire order puts the action number before the mode, unlike the field order, and write
        // must mirror it. Window id, button and mode travel as single bytes and the slot id as a
        // short, so each must fit those ranges to arrive unchanged.
        this.windowId = buf.readByte();
        this.slotId = buf.readShort();
        this.button = buf.readByte();
        this.actionNumber = buf.readShort();
        this.mode = buf.readByte();
        this.clickedItem = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeByte(this.windowId);
        buf.writeShort(this.slotId);
        buf.writeByte(this.button);
        buf.writeShort(this.actionNumber);
        buf.writeByte(this.mode);
        buf.writeItemStack(this.clickedItem);
    }

    public int getWindowId()
    {
        return this.windowId;
    }

    public int getSlotId()
    {
        return this.slotId;
    }

    public int getButton()
    {
        return this.button;
    }

    public short getActionNumber()
    {
        return this.actionNumber;
    }

    public ItemStack getClickedItem()
    {
        return this.clickedItem;
    }

    public int getMode()
    {
        return this.mode;
    }

    @Override
    public void handle(TagVisitor listener)
    {
        // The listener must be a PlayPacketListener, otherwise the cast throws ClassCastException.
        this.accept((PlayPacketListener)listener);
    }
}
