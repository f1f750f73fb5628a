/*
 * Carries a block position, two event numbers and a block; write and read keep the same order:
 * position, event id, event parameter, then block id.
 */
package app.ui;

import java.io.IOException;

import net.minecraft.block.Block;

public class PacketBlockAction implements PacketListener {
    private BlockPos pos;
    private int eventId;
    private int eventParam;
    private Block block;

    public PacketBlockAction() {}

    public PacketBlockAction(BlockPos pos, Block block, int eventId, int eventParam) {
        this.pos = pos;
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.block = block;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // Both event numbers are read as unsigned bytes, giving 0 to 255.
        this.pos = buf.readTimestamp();
        this.eventId = buf.readUnsignedByte();
        this.eventParam = buf.readUnsignedByte();
        // The id is masked to its low 12 bits on both sides, keeping it within 0 to 4095; for
        // example, 4100 arrives as 4.
        this.block = Block.getBlockById(buf.readVarInt() & 4095);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeTimestamp(this.pos);
        buf.writeByte(this.eventId);
        buf.writeByte(this.eventParam);
        buf.writeVarInt(Block.getIdFromBlock(this.block) & 4095);
    }

    public void handlePacket(ClientPacketHandler handler) {
        handler.handlePacket(this);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public int getEventId() {
        return this.eventId;
    }

    public int getEventParam() {
        return this.eventParam;
    }

    public Block getBlock() {
        return this.block;
    }

    /**
     * The visitor must be a ClientPacketHandler, or the cast throws ClassCastException.
     */
    @Override
    public void handle(TagVisitor visitor) {
        handlePacket((ClientPacketHandler) visitor);
    }
}
