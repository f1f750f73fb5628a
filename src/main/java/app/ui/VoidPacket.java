/*
 * Packet with no payload: read and write do nothing, and handle only dispatches the packet to the
 * visitor, which must be a PacketVisitor.
 */
package app.ui;

import java.io.IOException;

public class VoidPacket implements PacketListener {
    @Override
    public void read(PacketBuffer buf) throws IOException {
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
    }

    public void visit(PacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void handle(TagVisitor tagVisitor) {
        this.visit((PacketVisitor) tagVisitor);
    }
}
