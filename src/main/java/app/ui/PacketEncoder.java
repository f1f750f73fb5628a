package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import app.util.GenUtil;

/**
 * A Netty encoder that writes a packet as its number in the channel's current state followed by
 * its fields.
 */
public class PacketEncoder extends MessageToByteEncoder<PacketListener> {
   private final ProtocolDirection direction;

   public PacketEncoder(ProtocolDirection direction) {
      this.direction = direction;
   }

   @Override
   protected void encode(ChannelHandlerContext ctx, PacketListener packet, ByteBuf out) throws Exception {
      int packetId = GenUtil.getValue(GenUtil.attribute(GenUtil.channelOf(ctx), NetworkManager.stateKey)).getPacketId(this.direction, packet);
      if (packetId < 0) {
         throw new IOException(GenUtil.getName(GenUtil.classOf(packet)));
      }
      PacketBuffer buffer = new PacketBuffer(out);
      buffer.writeVarInt(packetId);
      packet.write(buffer);
   }
}
