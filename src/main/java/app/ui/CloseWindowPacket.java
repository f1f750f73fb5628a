package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player closed the window with this id.
 */
public class CloseWindowPacket implements PacketListener {
   private int windowId;

   public CloseWindowPacket() {
   }

   public CloseWindowPacket(int windowId) {
      this.windowId = windowId;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.windowId);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleCloseWindow(this);
   }
}
