package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

/**
 * Netty encoder that encrypts each outbound buffer with a CipherCodec.
 */
public class CipherEncoder extends MessageToByteEncoder<ByteBuf> {
   private final CipherCodec codec;

   public CipherEncoder(Cipher cipher) {
      this.codec = new CipherCodec(cipher);
   }

   @Override
   protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) throws Exception {
      this.codec.decode(in, out);
   }
}
