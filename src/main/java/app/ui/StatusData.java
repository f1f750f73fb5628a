/*
 * Packet of a status and two offsets; read and write share the order status as one unsigned byte,
 * then offsetX and offsetY as shorts. handle dispatches to a ClientPacketHandler visitor.
 */
package app.ui;

import java.io.IOException;

public class StatusData implements PacketListener {

    private int status;

    private int offsetX;

    private int offsetY;

    public StatusData() {
    }

    public StatusData(int status, int offsetX, int offsetY) {
        this.status = status;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void accept(ClientPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // Read back as 0 to 255, so only statuses in that range survive a write and read.
        this.status = buffer.readUnsignedByte();
        // readShort is signed, so offsets come back only within -32768 to 32767.
        this.offsetX = buffer.readShort();
        this.offsetY = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeByte(this.status);
        buffer.writeShort(this.offsetX);
        buffer.writeShort(this.offsetY);
    }

    public int getStatus() {
        return this.status;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    @Override
    public void handle(TagVisitor handler) {
        this.accept((ClientPacketHandler)handler);
    }
}
