package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the four text slots of the sign-like block entity at a position.
 * The client puts them into its own copy.
 */
public class ShopSlotsPacket implements PacketListener {
    private BlockPos pos;
    private Component2[] lines;

    public ShopSlotsPacket() {
    }

    public ShopSlotsPacket(World world, BlockPos pos, Component2[] lines) {
        this.pos = pos;
        this.lines = new Component2[] {lines[0], lines[1], lines[2], lines[3]};
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.pos = buf.readTimestamp();
        this.lines = new Component2[4];
        for (int i = 0; i < 4; ++i)
            this.lines[i] = buf.readIdentifier();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeTimestamp(this.pos);
        for (int i = 0; i < 4; ++i)
            buf.writeIdentifier(this.lines[i]);
    }

    @Override
    public void handle(TagVisitor handler) {
        ((ClientPacketHandler) handler).handleShopSlots(this);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Component2[] getLines() {
        return this.lines;
    }
}
