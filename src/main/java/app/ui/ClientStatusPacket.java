package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: respawn, send my statistics, or the inventory was opened.
 */
public class ClientStatusPacket implements PacketListener {
   private ClientStatusPacket.Status status;

   public ClientStatusPacket() {
   }

   public ClientStatusPacket(ClientStatusPacket.Status status) {
      this.status = status;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.status = buf.readEnum(ClientStatusPacket.Status.class);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeEnum(this.status);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleClientStatus(this);
   }

   public ClientStatusPacket.Status getStatus() {
      return this.status;
   }

   public static enum Status {
      PERFORM_RESPAWN,
      REQUEST_STATS,
      OPEN_INVENTORY_ACHIEVEMENT;
   }
}
