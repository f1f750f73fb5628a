package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * What the block renderer knows about the block being drawn, handed to the custom colour and
 * connected texture code: its state, position, id and metadata (looked up once), a spare position
 * for colour averaging, and a reusable array for neighbour matches. One instance per thread is
 * reused for every block.
 */
public class BlockInfoCache {
    private static final ThreadLocal<BlockInfoCache> INSTANCES = new ThreadLocal<BlockInfoCache>();
    private IBlockState state;
    private int blockId = -1;
    private int metadata = -1;
    private final MutablePoint offset = new MutablePoint(0, 0, 0);
    private final boolean[] faceVisibility = new boolean[4];

    /** This thread's instance, set to the block. */
    public static BlockInfoCache obtain(BlockAccess2 world, IBlockState state, BlockPos pos) {
        BlockInfoCache cache = GenUtil.threadLocalGet(INSTANCES);
        if (cache == null) {
            cache = new BlockInfoCache();
            GenUtil.threadLocalSet(INSTANCES, cache);
        }
        cache.state = state;
        cache.blockId = -1;
        cache.metadata = -1;
        return cache;
    }

    public IBlockState getBlockState() {
        return this.state;
    }

    public int getBlockId() {
        if (this.blockId < 0) {
            this.blockId = Block.getIdFromBlock(this.state.getBlock());
        }
        return this.blockId;
    }

    public int getMetadata() {
        if (this.metadata < 0) {
            this.metadata = this.state.getBlock().getMetaFromState(this.state);
        }
        return this.metadata;
    }

    /** A position free for the caller to move around, e.g. while averaging colours. */
    public MutablePoint getOffset() {
        return this.offset;
    }

    /** Four flags for the neighbour matches of the face being textured. */
    public boolean[] getFaceVisibility() {
        return this.faceVisibility;
    }
}
