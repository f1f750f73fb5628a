/*
 * Sends an entity id, a block position and a progress value, written and read in that order as a
 * varint, a position and one byte.
 */
package app.ui;

import java.io.IOException;

public class PacketBlockBreakProgress implements PacketListener {
    private int entityId;
    private BlockPos pos;
    private int progress;

    public PacketBlockBreakProgress() {}

    public PacketBlockBreakProgress(int entityIdValue, BlockPos position, int progressValue) {
        this.entityId = entityIdValue;
        this.pos = position;
        this.progress = progressValue;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.entityId = buf.readVarInt();
        this.pos = buf.readTimestamp();
        // Progress is read unsigned, so it arrives in the range 0..255.
        this.progress = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.entityId);
        buf.writeTimestamp(this.pos);
        buf.writeByte(this.progress);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Casts the visitor to ClientPacketHandler so that handlePacket selects the handler overload
     * for this packet type.
     */
    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
