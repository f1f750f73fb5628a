package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: whether a window click, by window and action number, was
 * accepted.
 */
public class TransactionResultPacket implements PacketListener {
   private int windowId;
   private short actionNumber;
   private boolean accepted;

   public TransactionResultPacket() {
   }

   public TransactionResultPacket(int windowId, short actionNumber, boolean accepted) {
      this.windowId = windowId;
      this.actionNumber = actionNumber;
      this.accepted = accepted;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readUnsignedByte();
      this.actionNumber = buf.readShort();
      this.accepted = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.windowId);
      buf.writeShort(this.actionNumber);
      buf.writeBoolean(this.accepted);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleTransactionResult(this);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public short getActionNumber() {
      return this.actionNumber;
   }

   public boolean isAccepted() {
      return this.accepted;
   }
}
