/*
 * Round-trips a single long as a fixed-width value; unlike the other packets here it dispatches to
 * a ConnectionListener's onPong.
 */
package app.ui;

import java.io.IOException;

/** Packet carrying a single long value. */
public class LongPacketData implements PacketListener {

    private long value;

    public LongPacketData() {
    }

    public LongPacketData(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.value = buffer.readLong();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeLong(value);
    }

    public void accept(ConnectionListener handler) {
        handler.onPong(this);
    }

    @Override
    public void handle(TagVisitor handler) {
        // A visitor that is not a ConnectionListener makes this cast throw ClassCastException.
        this.accept((ConnectionListener)handler);
    }
}
