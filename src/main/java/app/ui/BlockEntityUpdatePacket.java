package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the saved data of the block entity at a position, with the number
 * of the kind of block entity it is meant for. The client loads the data into its own copy.
 */
public class BlockEntityUpdatePacket implements PacketListener {
    private BlockPos pos;
    private int type;
    private NbtCompound nbt;

    public BlockEntityUpdatePacket() {
    }

    public BlockEntityUpdatePacket(BlockPos pos, int type, NbtCompound nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.pos = buf.readTimestamp();
        this.type = buf.readUnsignedByte();
        this.nbt = buf.readNbt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeTimestamp(this.pos);
        buf.writeByte((byte) this.type);
        buf.writeNbt(this.nbt);
    }

    @Override
    public void handle(TagVisitor handler) {
        ((ClientPacketHandler) handler).handleBlockEntityUpdate(this);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public NbtCompound getNbt() {
        return this.nbt;
    }
}
