/*
 * Splits an incoming Netty byte stream into frames, each prefixed by a VarInt length. A complete
 * frame goes out as one buffer; a partial one is left unread until more bytes arrive.
 */
package app.ui;

import app.bridge2.TaglineHolder2;
import app.util.GenUtil;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class VarIntFrameDecoder extends ByteToMessageDecoder {
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // Marked so that any incomplete read can rewind to the start of the frame.
        GenUtil.markReaderIndex(in);
        byte[] abyte = new byte[3];

        // The length prefix is a VarInt of at most three bytes.
        for (int i = 0; i < abyte.length; ++i) {
            if (!GenUtil.isReadable(in)) {
                GenUtil.resetReaderIndex(in);
                return;
            }

            abyte[i] = GenUtil.readByte(in);

            // A byte with its top bit clear ends the VarInt; three 7-bit groups allow lengths up
            // to 2097151.
            if (abyte[i] >= 0) {
                PacketBuffer friendlybytebuf = new PacketBuffer(GenUtil.wrappedBuffer(abyte));

                try {
                    int j = friendlybytebuf.readVarInt();

                    if (GenUtil.readableBytes(in) >= j) {
                        GenUtil.add(out, GenUtil.readBytes(in, j));
                        return;
                    }

                    // The body has not fully arrived, so the prefix is rewound too and the next
                    // call rereads it.
                    GenUtil.resetReaderIndex(in);
                } finally {
                    friendlybytebuf.release();
                }

                return;
            }
        }

        // Reached only when all three bytes had their top bit set, so the prefix is too long.
        throw new CorruptedFrameException(TaglineHolder2.text());
    }
}
