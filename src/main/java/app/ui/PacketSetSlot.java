/*
 * Sends one item stack for one slot of a window, as a varint window id, a short slot index and
 * then the stack.
 */
package app.ui;

import java.io.IOException;

public class PacketSetSlot implements PacketListener {
    private int windowId;
    private int slot;
    private ItemStack stack;

    public PacketSetSlot() {}

    public PacketSetSlot(int id, int slotIndex, ItemStack itemStack) {
        this.windowId = id;
        this.slot = slotIndex;
        // Stores the result of copy() rather than the caller's reference, and null stays null for
        // an empty slot.
        this.stack = itemStack == null ? null : itemStack.copy();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.windowId = buf.readVarInt();
        // The slot index is read as a signed short.
        this.slot = buf.readShort();
        this.stack = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.windowId);
        buf.writeShort(this.slot);
        buf.writeItemStack(this.stack);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public ItemStack getStack() {
        return this.stack;
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getSlot() {
        return this.slot;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
