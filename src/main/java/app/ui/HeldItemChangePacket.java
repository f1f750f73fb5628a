package app.ui;

import java.io.IOException;

/**
 * Play packet both ways: the hotbar slot the player holds.
 */
public class HeldItemChangePacket implements PacketListener {
   private int slotId;

   public HeldItemChangePacket() {
   }

   public HeldItemChangePacket(int slotId) {
      this.slotId = slotId;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.slotId = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.slotId);
   }

   @Override
   public void handle(TagVisitor handler) {
      if (handler instanceof PlayPacketListener) {
         ((PlayPacketListener)handler).handleHeldItemChange(this);
      } else {
         ((ClientPacketHandler)handler).handleHeldItemChange(this);
      }
   }

   public int getSlotId() {
      return this.slotId;
   }
}
