/*
 * Netty encoder that frames each outgoing buffer with a VarInt length prefix. encode hands every
 * message to compress. compress compares the readable size with filterValue: larger messages are
 * deflated and prefixed with their uncompressed length, and smaller ones go out raw behind a zero
 * prefix. One Deflater and one 8192-byte scratch array belong to each instance and are reused for
 * every message, so each compression must end with the deflater reset.
 */
package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

import app.util.GenUtil;

public class DeflateEncoder extends MessageToByteEncoder<ByteBuf> {
    private final byte[] buffer = new byte[8192];
    private final Deflater deflater;
    private int filterValue;

    public DeflateEncoder(int pFilterValue) {
        this.filterValue = pFilterValue;
        this.deflater = new Deflater();
    }

    /**
     * Writes the uncompressed length followed by the deflated data once the input reaches the threshold,
     * otherwise a zero length followed by the raw bytes.
     */
    protected void compress(ChannelHandlerContext pChannelHandlerContext, ByteBuf pInBuffer, ByteBuf pOutBuffer) throws Exception {
        int i = GenUtil.readableBytes(pInBuffer);
        PacketBuffer out = new PacketBuffer(pOutBuffer);
        // Example: with filterValue 256, a 300-byte message is written as VarInt 300 plus deflated
        // bytes, while a 100-byte message becomes VarInt 0 plus its 100 bytes unchanged.
        if (i >= this.filterValue) {
            byte[] data = new byte[i];
            GenUtil.readBytes(pInBuffer, data);
            out.writeVarInt(data.length);
            GenUtil.setInput(this.deflater, data, 0, i);
            GenUtil.finish(this.deflater);

            // The deflated output can be longer than the 8192-byte buffer, so it is drained chunk
            // by chunk until the deflater reports it is finished.
            while(!GenUtil.finished(this.deflater)) {
                int j = GenUtil.deflate(this.deflater, this.buffer);
                out.writeBytes(this.buffer, 0, j);
            }

            // Returns the shared deflater to a fresh state so the next message starts a new stream
            // instead of following a finished one.
            GenUtil.reset(this.deflater);
        } else {
            out.writeVarInt(0);
            out.writeBytes(pInBuffer);
        }

    }

    /**
     * Sets the compression threshold.
     */
    public void setThreshold(int pThreshold) {
        this.filterValue = pThreshold;
    }

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, ByteBuf o, ByteBuf byteBuf) throws Exception {
        this.compress(channelHandlerContext, o, byteBuf);
    }
}
