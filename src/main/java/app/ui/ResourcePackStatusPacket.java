package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: what became of the resource pack the server offered.
 */
public class ResourcePackStatusPacket implements PacketListener {
   private String hash;
   private int status;

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.hash = buf.readString(40);
      this.status = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.hash);
      buf.writeVarInt(this.status);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleResourcePackStatus(this);
   }
}
