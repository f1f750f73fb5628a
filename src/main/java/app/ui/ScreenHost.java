package app.ui;

import java.util.List;

import app.bridge2.ScreenHostTexts;
import app.util.GenUtil;

/**
 * The client's copy of the world: it holds only the chunks the server sent (any other column
 * reads as an empty chunk), generates and saves nothing, and draws its render distance from the
 * player's settings.
 */
public class ScreenHost extends World {
    private final ChunkCache chunkCache;
    /** Set while the player's own block change waits to be rebuilt at once. */
    private boolean tileEntityWork;

    public ScreenHost(Options worldInfo, int dimension, Profiler profiler) {
        super(null, worldInfo, TickState.forDimension(dimension), profiler, true);
        this.provider.registerWorld(this);
        this.setSpawnLocation();
        this.chunkProvider = this.createChunkProvider();
        this.chunkCache = (ChunkCache) this.chunkProvider;
        // Maps made or received here are kept in memory only.
        this.mapStorage = new MapStorage(this.saveHandler);
    }

    @Override
    protected WorldAccess createChunkProvider() {
        return new ChunkCache(this);
    }

    @Override
    protected int getMaxSpawnCount() {
        return GameClient.getInstance().gameSettings.renderDistanceChunks;
    }

    /** The chunks received from the server. */
    public ChunkCache getChunkCache() {
        return this.chunkCache;
    }

    /** Whether a cell changed by the player should be rebuilt now rather than queued. */
    public boolean hasTileEntityWork() {
        return this.tileEntityWork;
    }

    public void setTileEntityWork(boolean work) {
        this.tileEntityWork = work;
    }

    /** Leaving the world: the connection to the server is closed with a quitting reason. */
    public void leave() {
        NetworkConnection connection = GameClient.getInstance().getNetHandler();
        if (connection != null) {
            connection.getNetworkManager().setDisconnectReason(new ChatComponent2(ScreenHostTexts.quitting()));
        }
    }

    /**
     * The chunks of a client world, keyed by packed chunk coordinates. Every column counts as
     * loaded (a column of only air arrives like an unload); those not received are one shared
     * empty chunk.
     */
    public static class ChunkCache implements WorldAccess {
        private final World world;
        private final Chunk blankChunk;
        private final LongHashMap2 chunks = new LongHashMap2();
        private final List<Chunk> loaded = GenUtil.newArrayList();

        public ChunkCache(World world) {
            this.world = world;
            this.blankChunk = new EmptyChunk(world, 0, 0);
        }

        /** Adds a new, empty chunk at the coordinates, to be filled from the server's data. */
        public Chunk loadChunk(int x, int z) {
            Chunk chunk = new Chunk(this.world, x, z);
            this.chunks.put(ChunkPos.pack(x, z), chunk);
            GenUtil.add(this.loaded, chunk);
            chunk.onChunkLoad();
            return chunk;
        }

        /** Drops the chunk at the coordinates, if there is one. */
        public void unloadChunk(int x, int z) {
            Chunk chunk = this.getChunk(x, z);
            if (!chunk.isEmpty()) {
                chunk.onChunkUnload();
            }
            this.chunks.remove(ChunkPos.pack(x, z));
            GenUtil.remove(this.loaded, chunk);
        }

        public boolean isChunkLoaded(int x, int z) {
            return true;
        }

        public Chunk getChunk(int x, int z) {
            Chunk chunk = (Chunk) this.chunks.lookupValue(ChunkPos.pack(x, z));
            return chunk == null ? this.blankChunk : chunk;
        }

        public Chunk getChunkAt(BlockPos pos) {
            return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        }

        /** The client decorates nothing. */
        public void mergeChunk(WorldAccess provider, int x, int z) {
        }

        public boolean tryPlaceChunk(WorldAccess provider, Chunk chunk, int x, int z) {
            return false;
        }

        /** Nothing is saved on the client. */
        public boolean tick(boolean saveAll, MessageHandler progress) {
            return true;
        }

        /** Runs the per-tick work of the received chunks. */
        public boolean isSaving() {
            for (int i = 0; i < GenUtil.size(this.loaded); ++i) {
                GenUtil.get(this.loaded, i).onTick(false);
            }
            return false;
        }

        public boolean canSave() {
            return false;
        }

        public String getName() {
            return GenUtil.toStr(GenUtil.append(new StringBuilder(ScreenHostTexts.chunkCacheName()), this.chunks.getCount()));
        }

        /** Nothing spawns on the client. */
        public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType type, BlockPos pos) {
            return null;
        }

        public BlockPos findNearest(World world, String name, BlockPos pos) {
            return null;
        }

        public int getSeed() {
            return GenUtil.size(this.loaded);
        }

        public void setChunkAt(Chunk chunk, int x, int z) {
        }

        public void flush() {
        }
    }
}
