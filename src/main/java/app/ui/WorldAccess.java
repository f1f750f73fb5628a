package app.ui;

import java.util.List;

/**
 * A source of chunks for a world: generates (or loads) chunks, populates them with features once
 * their neighbours exist, saves them, and tells which creatures spawn where.
 */
public interface WorldAccess {
    /** Whether the chunk at these chunk coordinates is there. */
    boolean isChunkLoaded(int x, int z);

    /** The chunk at these chunk coordinates, made when it is not there yet. */
    Chunk getChunk(int x, int z);

    /** The chunk holding this block position. */
    Chunk getChunkAt(BlockPos pos);

    /** Places the features (ores, trees, structures) of the chunk at these coordinates. */
    void mergeChunk(WorldAccess provider, int x, int z);

    /** Fills in structure parts of an already populated chunk; true when something changed. */
    boolean tryPlaceChunk(WorldAccess provider, Chunk chunk, int x, int z);

    /** Saves chunks (all or some); true when done. */
    boolean tick(boolean saveAll, MessageHandler progress);

    /** Unloads chunks queued for unloading; true when nothing is left to do. */
    boolean isSaving();

    boolean canSave();

    /** A short description for the debug screen. */
    String getName();

    /** The creatures of a kind that may spawn at a position. */
    List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType type, BlockPos pos);

    /** The nearest structure of the named kind, or null. */
    BlockPos findNearest(World world, String name, BlockPos pos);

    /** How many chunks are loaded. */
    int getSeed();

    /** Rebuilds the structures of a chunk read from disk. */
    void setChunkAt(Chunk chunk, int x, int z);

    /** Saves data kept beside the chunks. */
    void flush();
}
