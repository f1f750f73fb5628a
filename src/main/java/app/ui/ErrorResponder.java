package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the player is disconnected, for this reason.
 */
public class ErrorResponder implements PacketListener {
   private Component2 reason;

   public ErrorResponder() {
   }

   public ErrorResponder(Component2 reason) {
      this.reason = reason;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.reason = buf.readIdentifier();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeIdentifier(this.reason);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleDisconnect(this);
   }

   public Component2 getReason() {
      return this.reason;
   }
}
