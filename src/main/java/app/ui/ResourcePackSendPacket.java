package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the address and hash of the resource pack the server offers.
 */
public class ResourcePackSendPacket implements PacketListener {
   private String url;
   private String hash;

   public ResourcePackSendPacket() {
   }

   public ResourcePackSendPacket(String url, String hash) {
      this.url = url;
      this.hash = hash;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.url = buf.readString(32767);
      this.hash = buf.readString(40);
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.url);
      buf.writeString(this.hash);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleResourcePack(this);
   }

   public String getUrl() {
      return this.url;
   }

   public String getHash() {
      return this.hash;
   }
}
