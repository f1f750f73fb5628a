package app.ui;

import java.util.ArrayDeque;

import app.util.GenUtil;
import net.minecraft.block.state.IBlockState;

/**
 * Read-only cache of <code>World</code> chunks that memoizes block states and packed light values
 * for a 20x20x20 block region.
 */
public class CachedChunkView extends ChunkCache {
    /** State returned for positions outside the world height range. */
    private static final IBlockState defaultState = Blocks2.genericBlock01.getDefaultState();
    /** Where the cached region begins (inclusive). */
    private final BlockPos origin;

    /** 3D matrix (list of ints) caching packed light values. */
    private int[] colorCache;
    /** 3D matrix (list of <code>IBlockState</code>) caching block states. */
    private IBlockState[] stateCache;
    private static final String CLASS_ID = "CL_00002565";


    public CachedChunkView(World theWorld, BlockPos centerPosition, BlockPos sizeInBlocks, int minHeightIn) {
        super(theWorld, centerPosition, sizeInBlocks, minHeightIn);
        // The origin sits minHeightIn blocks below the center on every axis, so indexOf measures
        // offsets from that corner.
        origin = centerPosition.subtract(new DirectionNormal(minHeightIn, minHeightIn, minHeightIn));
        boolean flag = true;
        // 8000 slots is 20*20*20; positions whose offset from origin falls outside 0..19 on any
        // axis index out of range or alias another slot.
        colorCache = acquireIntArray(8000);
        // -1 marks an uncomputed light value, so a real packed value of -1 would be recomputed on
        // every call.
        GenUtil.fill(colorCache, -1);
        stateCache = acquireStateArray(8000);
    }

    /** Retrieves the <code>TileEntity</code> of the given position in this cached view (instance). */
    @Override
    public TileEntity getTileEntity(BlockPos pos) {
        // Shifting by 4 converts a block coordinate to a chunk coordinate, e.g. x = 37 gives chunk
        // 2; subtracting minChunkX makes it an array index.
        int i = (pos.getX() >> 4) - minChunkX;
        int j = (pos.getZ() >> 4) - minChunkZ;
        return chunks[i][j].getTileEntity(pos, Chunk.EntityCreationType.CHECK);
    }

    /** Returns the cached packed light value for the given position, computing and caching it on first access. */
    @Override
    public int getCombinedLight(BlockPos position, int fillFlag) {
        int idx = indexOf(position);
        int rgb = colorCache[idx];
        // Only the first access per position pays for the world lookup and the extra lighting
        // step.
        if (rgb == -1) {
            rgb = super.getCombinedLight(position, fillFlag);
            // The extra lighting adjustment is skipped when the block's material check aV() is
            // true, and the result is cached either way, so toggling the setting does not affect
            // already cached values.
            if (DisplayConfig.isExtraLightingEnabled() && !getBlockState(position).getBlock().aV()) { rgb = LightLevelTracker.applyPositionLight(position, rgb); }
            colorCache[idx] = rgb;
        }
        return rgb;
    }

    @Override
    /** Returns the <code>IBlockState</code> instance at the given position, looking it up and caching it on first access. */
    public IBlockState getBlockState(BlockPos position) {
        int idx = indexOf(position);
        IBlockState block = stateCache[idx];
        // Null marks an unfetched slot, which is why pooled state arrays are cleared on reuse.
        if (block == null) {
            block = blockStateAt(position);
            stateCache[idx] = block;
        }
        return block;
    }

    /** Retrieves the <code>IBlockState</code> at the given position from the assigned world. */
    private IBlockState blockStateAt(BlockPos position) {
        // Y outside 0..255 has no chunk section, so the fixed default state is returned instead of
        // indexing chunks.
        if (position.getY() >= 0 && position.getY() < 256) {
            int i = (position.getX() >> 4) - minChunkX;
            int j = (position.getZ() >> 4) - minChunkZ;
            return chunks[i][j].getBlockState(position);
        } else {
            return defaultState;
        }
    }

    /**
     * Calculates an index using the given position and the assigned origin. The following formula is used: <code>dX * 400 + dZ * 20 + dY</code>
     */
    private int indexOf(BlockPos pos) {
        int i = pos.getX() - origin.getX();
        int j = pos.getY() - origin.getY();
        int k = pos.getZ() - origin.getZ();
        // Example: an offset of (1, 2, 3) gives 1*400 + 3*20 + 2 = 462; Y varies fastest, then Z,
        // then X.
        return i * 400 + k * 20 + j;
    }

    /** Returns the light and block state arrays to their pools for reuse. */
    public void release() {
        // After release this view must not be used, because another view may acquire and overwrite
        // the same arrays.
        releaseIntArray(colorCache);
        releaseStateArray(stateCache);
    }

    private static ArrayDeque<int[]> intArrayPool = new ArrayDeque<>();
    private static ArrayDeque<IBlockState[]> stateArrayPool = new ArrayDeque<>();
    /**
     * The pool keeps at most between 1 and 32 arrays of each kind, scaled by the maximum memory
     * figure.
     */
    private static int poolLimit = DisplayConfig.clampInt(GenUtil.maxMemoryMb(GenUtil.runtime()), 1, 32);

    /** Fetches an int array from the pool (queue) or creates a new array (buffer) */
    private static int[] acquireIntArray(int arraySize) {
        synchronized (intArrayPool) {
            int[] arr = GenUtil.poll(intArrayPool);
            // A smaller pooled array is dropped and a new one allocated; larger ones are reused as
            // they are.
            if (arr == null || arr.length < arraySize) {
                // Reused int arrays are not cleared here; the constructor refills them with -1.
                arr = new int[arraySize];
            }
            return arr;
        }
    }

    /** Adds the array onto the buffer pool (the overall queue) up to the number of elements as determined by the poolLimit; otherwise, leaves the array as is. */
    public static void releaseIntArray(int[] arr) {
        synchronized (intArrayPool) {
            // Arrays beyond the limit are not kept and are left to garbage collection.
            if (GenUtil.size(intArrayPool) < poolLimit) { GenUtil.push(intArrayPool, arr); }
        }
    }

    /** Fetches an IBlockState array from the pool (queue) or creates a new array (buffer) */
    private static IBlockState[] acquireStateArray(int arraySize) {
        synchronized (stateArrayPool) {
            IBlockState[] states = GenUtil.poll(stateArrayPool);
            if (states == null || states.length < arraySize) {
                states = new IBlockState[arraySize];
            } else {
                // Clearing is required so stale states from a previous view are not returned as
                // cached hits.
                GenUtil.fillAll(states, null);
            }
            return states;
        }
    }

    /** Adds the <code>IBlockState</code> array onto the buffer pool (the overall queue) up to the number of elements as determined by the poolLimit; otherwise, leaves the array as is. */
    public static void releaseStateArray(IBlockState[] states) {
        synchronized (stateArrayPool) {
            if (GenUtil.size(stateArrayPool) < poolLimit) { GenUtil.push(stateArrayPool, states); }
        }
    }
}
