/*
 * Carries a named channel and a raw byte payload capped at 1048576 bytes, that is 1 MiB.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.PreambleProvider;

public class PacketCustomPayload implements PacketListener {
    private String channelName;
    private PacketBuffer data;

    public PacketCustomPayload() {}

    public PacketCustomPayload(String channel, PacketBuffer buffer) {
        this.channelName = channel;
        this.data = buffer;

        // The fields are assigned before the size check, and a writer index above 1048576 throws
        // IllegalArgumentException.
        if (buffer.writerIndex() > 1048576) {
            throw new IllegalArgumentException(PreambleProvider.getPreamble());
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The channel name is limited to 20 characters on read.
        this.channelName = buf.readString(20);
        // No length prefix is sent, so the payload is whatever remains after the name; a remainder
        // above 1 MiB fails with IOException.
        int i = buf.readableBytes();

        if (i >= 0 && i <= 1048576) {
            this.data = new PacketBuffer(buf.readBytes(i));
        } else {
            throw new IOException(PreambleProvider.getPreamble());
        }
    }

    /**
     * The payload must be written last, because read takes all of the remaining bytes.
     */
    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeString(this.channelName);
        buf.writeBytes(this.data);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public String getChannelName() {
        return this.channelName;
    }

    public PacketBuffer getData() {
        return this.data;
    }

    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
