package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: bytes on a named channel (book edits, renames, command blocks).
 */
public class CustomPayloadPacket implements PacketListener {
   private String channel;
   private PacketBuffer data;

   public CustomPayloadPacket() {
   }

   public CustomPayloadPacket(String channel, PacketBuffer data) {
      this.channel = channel;
      this.data = data;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      // Channel names are text keys in this build, longer than 20 characters.
      this.channel = buf.readString(32767);
      int size = buf.readableBytes();
      if (size < 0 || size > 32767) {
         throw new IOException(this.channel);
      }
      this.data = new PacketBuffer(buf.readBytes(size));
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.channel);
      buf.writeBytes(this.data);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleCustomPayload(this);
   }

   public String getChannel() {
      return this.channel;
   }

   public PacketBuffer getData() {
      return this.data;
   }
}
