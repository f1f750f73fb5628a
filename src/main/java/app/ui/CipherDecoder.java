/*
 * Netty inbound decoder that runs each received buffer through a CipherCodec built around the
 * given Cipher and passes the result down the pipeline.
 */
package app.ui;

import app.util.GenUtil;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherDecoder extends MessageToMessageDecoder<ByteBuf> {

    private final CipherCodec codec;

    public CipherDecoder(Cipher cipher) {
        codec = new CipherCodec(cipher);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out)
            throws ShortBufferException, Exception {

        // Each input buffer yields one message added to out.
        GenUtil.addToList(out, codec.encode(ctx, in));
    }
}
