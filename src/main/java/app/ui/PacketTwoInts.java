/*
 * Carries two ints, written and read as varints in the order first, then second.
 */
package app.ui;

import java.io.IOException;

public class PacketTwoInts implements PacketListener {
    private int first;
    private int second;

    public PacketTwoInts() {}

    public PacketTwoInts(int firstValue, int secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.first = buf.readVarInt();
        this.second = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.first);
        buf.writeVarInt(this.second);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    /**
     * Casts the visitor to ClientPacketHandler, so any other visitor type throws
     * ClassCastException.
     */
    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
