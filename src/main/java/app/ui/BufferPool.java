package app.ui;

/**
 * One vertex buffer per block layer, borrowed by a rebuild task while it builds a cell.
 */
public class BufferPool {
    private final BufferBuilder[] buffers = new BufferBuilder[RenderLayer.values().length];

    public BufferPool() {
        this.buffers[RenderLayer.SOLID.ordinal()] = new BufferBuilder(2097152);
        this.buffers[RenderLayer.CUTOUT.ordinal()] = new BufferBuilder(131072);
        this.buffers[RenderLayer.CUTOUT_MIPPED.ordinal()] = new BufferBuilder(131072);
        this.buffers[RenderLayer.TRANSLUCENT.ordinal()] = new BufferBuilder(262144);
    }

    public BufferBuilder getBuffer(RenderLayer layer) {
        return this.buffers[layer.ordinal()];
    }

    public BufferBuilder getBufferAt(int index) {
        return this.buffers[index];
    }
}
