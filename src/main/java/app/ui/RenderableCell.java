package app.ui;

/**
 * A cell drawn through GL display lists instead of vertex buffers: one list per block layer.
 */
public class RenderableCell extends Cell {
    private final int baseList = BufferUtil.checkHandle(RenderLayer.values().length);

    public RenderableCell(World world, WorldRenderer renderer, BlockPos pos, int index) {
        super(world, renderer, pos, index);
    }

    /** The list of the layer, or -1 when the compiled data has nothing in it. */
    public int getDisplayList(RenderLayer layer, ChunkRenderState data) {
        return !data.isLayerUnused(layer) ? this.baseList + layer.ordinal() : -1;
    }

    public ChunkRenderState getCompiledData() {
        return this.getRenderData();
    }

    @Override
    public void deleteGlResources() {
        super.deleteGlResources();
        BufferUtil.bindHandle(this.baseList, RenderLayer.values().length);
    }
}
