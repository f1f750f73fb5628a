/*
 * Packet carrying a single long: read and write move the value through the buffer in the same
 * form, and handle passes the packet to the visitor.
 */
package app.ui;

import java.io.IOException;

public class LongPacket implements PacketListener {
    private long value;

    public LongPacket() {
    }

    public LongPacket(long value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.value = buf.readLong();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeLong(this.value);
    }

    public void visit(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public long getValue() {
        return this.value;
    }

    @Override
    public void handle(TagVisitor tagVisitor) {
        // The visitor must be a PacketVisitor, or the cast throws ClassCastException.
        this.visit((PacketVisitor) tagVisitor);
    }
}
