/*
 * Sends the full contents of a window: an unsigned-byte window id, a short count, then one item
 * stack per slot, null entries included.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

import app.util.GenUtil;

public class PacketWindowItems implements PacketListener {
    private int windowId;
    private ItemStack[] items;

    public PacketWindowItems() {}

    public PacketWindowItems(int id, List<ItemStack> list) {
        this.windowId = id;
        // The array keeps the list's size and order; each non-null stack is stored as its copy(),
        // and null entries stay null.
        this.items = new ItemStack[GenUtil.listSize(list)];

        for (int i = 0; i < this.items.length; ++i) {
            ItemStack stack = (ItemStack) GenUtil.listGet(list, i);
            this.items[i] = stack == null ? null : stack.copy();
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The window id is read unsigned, giving 0 to 255.
        this.windowId = buf.readUnsignedByte();
        int i = buf.readShort();
        this.items = new ItemStack[i];

        for (int j = 0; j < i; ++j) {
            this.items[j] = buf.readItemStack();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeByte(this.windowId);
        buf.writeShort(this.items.length);
        ItemStack[] stacks;
        // Entries are written in array order, and read restores them by the same index.
        int i = (stacks = this.items).length;

        for (int j = 0; j < i; ++j) {
            ItemStack itemstack = stacks[j];
            buf.writeItemStack(itemstack);
        }
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public ItemStack[] getItems() {
        return this.items;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
