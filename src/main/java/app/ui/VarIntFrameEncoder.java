package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import app.util.GenUtil;

/**
 * A Netty encoder that puts each frame's length, as a varint, in front of it.
 */
public class VarIntFrameEncoder extends MessageToByteEncoder<ByteBuf> {
   @Override
   protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) throws Exception {
      int length = GenUtil.readableBytes(in);
      int size = PacketBuffer.varIntSize(length);
      if (size > 3) {
         throw new IllegalArgumentException(GenUtil.stringValueOf(length));
      }
      PacketBuffer buffer = new PacketBuffer(out);
      buffer.ensureWritable(size + length);
      buffer.writeVarInt(length);
      buffer.writeBytes(in, GenUtil.readerIndex(in), length);
   }
}
