/*
 * Sends one value as a single byte and reads it back unsigned; handle dispatches to a
 * ClientPacketHandler visitor.
 */
package app.ui;

import java.io.IOException;

public class UnsignedBytePacketData implements PacketListener {

    /** Value transferred as an unsigned byte. */
    private int value;

    public UnsignedBytePacketData() {
    }

    /**
     * The status argument becomes the transferred value.
     */
    public UnsignedBytePacketData(int status) {
        this.value = status;
    }

    public void accept(ClientPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.value = buffer.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        // Since read yields 0 to 255, a value such as 300 does not come back as 300.
        buffer.writeByte(this.value);
    }

    @Override
    public void handle(TagVisitor handler) {
        this.accept((ClientPacketHandler)handler);
    }
}
