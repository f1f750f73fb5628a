package net.minecraft.block;

import app.ui.BlockPos;

/**
 * Stand-in for the host game's queued block event: a block at a position with an event id and
 * parameter (e.g. a note block playing, a chest lid moving).
 */
public class BlockEventData {
    private final BlockPos position;
    private final Block block;
    private final int eventId;
    private final int eventParameter;

    public BlockEventData(BlockPos pos, Block block, int eventId, int eventParameter) {
        this.position = pos;
        this.block = block;
        this.eventId = eventId;
        this.eventParameter = eventParameter;
    }

    /** The position. */
    public BlockPos bQ() {
        return this.position;
    }

    /** The event id. */
    public int bR() {
        return this.eventId;
    }

    /** The event parameter. */
    public int bS() {
        return this.eventParameter;
    }

    /** The block. */
    public Block bT() {
        return this.block;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BlockEventData)) {
            return false;
        }
        BlockEventData data = (BlockEventData) other;
        return this.position.equals(data.position) && this.eventId == data.eventId
                && this.eventParameter == data.eventParameter && this.block == data.block;
    }

    @Override
    public int hashCode() {
        return this.position.hashCode() * 31 + this.eventId * 7 + this.eventParameter;
    }
}
