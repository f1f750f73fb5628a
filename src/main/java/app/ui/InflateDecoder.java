package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

import app.util.GenUtil;

/**
 * Netty decoder undoing DeflateEncoder: a zero length means the bytes follow as they are,
 * otherwise the length is the size of the inflated data.
 */
public class InflateDecoder extends ByteToMessageDecoder {
   private final Inflater inflater;
   private int threshold;

   public InflateDecoder(int threshold) {
      this.threshold = threshold;
      this.inflater = new Inflater();
   }

   @Override
   protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
      if (GenUtil.readableBytes(in) != 0) {
         PacketBuffer buffer = new PacketBuffer(in);
         int size = buffer.readVarInt();
         if (size == 0) {
            GenUtil.addToList(out, buffer.readBytes(buffer.readableBytes()));
         } else {
            if (size < this.threshold) {
               throw new DecoderException(GenUtil.stringValueOf(size));
            }
            byte[] compressed = new byte[buffer.readableBytes()];
            buffer.readBytes(compressed);
            GenUtil.setInflaterInput(this.inflater, compressed);
            byte[] data = new byte[size];
            GenUtil.inflate(this.inflater, data);
            GenUtil.addToList(out, GenUtil.wrappedBuffer(data));
            GenUtil.resetInflater(this.inflater);
         }
      }
   }

   public void setThreshold(int threshold) {
      this.threshold = threshold;
   }
}
