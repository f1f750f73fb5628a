package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: it accepts the server's refusal of a window click, by window and
 * action number.
 */
public class TransactionReplyPacket implements PacketListener {
   private int windowId;
   private short actionNumber;
   private boolean accepted;

   public TransactionReplyPacket() {
   }

   public TransactionReplyPacket(int windowId, short actionNumber, boolean accepted) {
      this.windowId = windowId;
      this.actionNumber = actionNumber;
      this.accepted = accepted;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readByte();
      this.actionNumber = buf.readShort();
      this.accepted = buf.readByte() != 0;
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.windowId);
      buf.writeShort(this.actionNumber);
      buf.writeByte(this.accepted ? 1 : 0);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleConfirmTransaction(this);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public short getActionNumber() {
      return this.actionNumber;
   }
}
