package app.ui;

public class ModelCache {

    private BufferBuilder cache;
    private ChunkBufferRenderer tracker = new ChunkBufferRenderer();

    /**
     * The default buffer is sized at 512 * 1024 * 4, which is 2,097,152.
     */
    public static final ModelCache DEFAULT_INSTANCE = new ModelCache(512 * 1024 * 4);

    public static ModelCache getDefault() {
        return DEFAULT_INSTANCE;
    }

    public ModelCache(int size) {
        this.cache = new BufferBuilder(size);
    }

    public void flush() {
        // The buffer is finished before it is drawn; drawing resets it for the next batch.
        cache.finishDrawing();
        tracker.uploadChunk(cache);
    }
    public BufferBuilder getCache() {
        return cache;
    }
}
