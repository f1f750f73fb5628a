package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: in creative mode, the stack put into an inventory slot, or
 * (slot -1) dropped.
 */
public class CreativeSlotPacket implements PacketListener {
   private int slotId;
   private ItemStack stack;

   public CreativeSlotPacket() {
   }

   public CreativeSlotPacket(int slotId, ItemStack stack) {
      this.slotId = slotId;
      this.stack = stack != null ? stack.copy() : null;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.slotId = buf.readShort();
      this.stack = buf.readItemStack();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeShort(this.slotId);
      buf.writeItemStack(this.stack);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleCreativeSlot(this);
   }

   public int getSlotId() {
      return this.slotId;
   }

   public ItemStack getStack() {
      return this.stack;
   }
}
