package app.ui;

import java.nio.FloatBuffer;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.state.IBlockState;

import app.data.BufferDebugHooks;
import app.util.GenUtil;

/**
 * A 16x16x16 cell of blocks that is compiled and rendered as one unit.
 */
public class Cell {

    /** The world the cell belongs to. */
    private World world;

    /** The renderer notified of tile entity changes. */
    private final WorldRenderer renderer;

    /** Number of rebuilds of non-empty cells. */
    public static int updateCount = 0;

    /** The coordinates of this chunk. */
    private BlockPos chunkPosition;

    /** The compiled render data of this cell. */
    public ChunkRenderState renderData = ChunkRenderState.EMPTY;

    /** Guards the current task and the tile entity set. */
    private final ReentrantLock updateLock = new ReentrantLock();

    /** Guards writes to renderData. */
    private final ReentrantLock dataLock = new ReentrantLock();

    /** The current task that is updating this cell. */
    private RebuildTask currentTask = null;

    /** Tile entities of this cell that are rendered globally. */
    private final Set tileEntitySet = GenUtil.<TileEntity>newHashSet();

    /** The index of the cell. */
    private final int chunkIndex;

    /** A buffer for the cell model matrix. */
    private final FloatBuffer matrixBuffer = BufferUtil.allocateFloatBuffer(16);

    /** Array of VBOs, one for each #RenderLayer. */
    private final VertexBuffer[] vertexBuffers;

    /** The axis-aligned bounding box for this cell. */
    public AABB boundingBox;

    /** Last value passed to setLayer. */
    private int currentLayer = -1;

    /** True iff the cell has been tracked for updates. */
    private boolean needsUpdate = true;

    private EnumMap layerMap;

    private static final String classId = "CL_00002452";

    /** Cached positions of the neighbouring cells, by facing. */
    private BlockPos[] neighborPositions = new BlockPos[EnumFacing.VALUES.length];

    /** An array of all the renderable layers. */
    private static RenderLayer[] renderLayers = RenderLayer.values();

    /** Used to store the only layer effected by this cell before using renderLayers for iteration. */
    private RenderLayer[] singleLayer = new RenderLayer[1];

    /** Chooses the direction in which remapLayer swaps the two cutout layers. */
    private boolean leavesFancy;

    /** If true, block layers are passed through remapLayer. */
    private boolean blockLayerRemap;

    /** Set by setNeedsUpdate from the state of the world. */
    private boolean hasTileEntityWork;

    public Cell (final World world, final WorldRenderer renderer, final BlockPos pos, final int index) {
        // Sized to every RenderLayer so getBuffer can index by ordinal. Entries stay null when VBOs
        // are off.
        this.vertexBuffers = new VertexBuffer[RenderLayer.values().length];
        // Read once here, so later changes to the setting do not affect this cell.
        this.leavesFancy = DisplayConfig.isMultiSampling();
        this.blockLayerRemap = !ReflectCalls.BLOCK_LAYER_HOOK.exists();
        this.hasTileEntityWork = false;
        this.world = world;
        this.renderer = renderer;
        this.chunkIndex = index;
        // chunkPosition is still null at this point, so setPosition always runs during
        // construction.
        if (!pos.equals(this.getChunkPosition())) {
            this.setPosition(pos);
        }
        if (GlDispatch.shouldUseVbo()) {
            for (int i = 0; i < RenderLayer.values().length; ++i) {
                this.vertexBuffers[i] = new VertexBuffer(VertexFormats.defaultBlockFormat);
            }
        }
    }

    /**
     * Returns true only when the layer changes, so callers can skip repeated setup for the same
     * layer.
     */
    public boolean setLayer (final int layer) {
        if (this.currentLayer == layer) {
            return false;
        }
        this.currentLayer = layer;
        return true;
    }

    /**
     * Null when the cell was built without VBOs.
     */
    public VertexBuffer getBuffer (final int layer) {
        return this.vertexBuffers[layer];
    }

    /** Sets a new position for the cell render */
    public void setPosition (final BlockPos pos) {
        // Reset first so a task still building the old position is cancelled and its data dropped.
        // The neighbour cache is cleared below because its entries were derived from the old
        // position.
        this.reset();
        this.chunkPosition = pos;
        // Spans 16 blocks per axis, e.g. position (32, 0, -16) gives the box (32, 0, -16) to (48,
        // 16, 0).
        this.boundingBox = new AABB(this.chunkPosition, this.chunkPosition.offset(16, 16, 16));
        this.setupGlState();
        for (int i = 0; i < this.neighborPositions.length; ++i) {
            this.neighborPositions[i] = null;
        }
    }

    /** Updates the translucent layer of a cell */
    public void updateTranslucentLayer (final float cx, final float cy, final float cz, final RebuildTask task) {
        final ChunkRenderState data = task.getRenderData();
        // Works only when an earlier rebuild stored translucent quad state and the layer has
        // content; otherwise nothing is rebuilt.
        if (data.getOcclusionQuery() != null && !data.isLayerUnused(RenderLayer.TRANSLUCENT)) {
            final BufferBuilder buffer = task.getBufferPool().getBuffer(RenderLayer.TRANSLUCENT);
            this.beginBuffer(buffer, this.chunkPosition);
            buffer.setSprites(data.getOcclusionQuery());
            this.uploadLayer(RenderLayer.TRANSLUCENT, cx, cy, cz, buffer, data);
        }
    }

    /** Rebuilds a cell and uploads the resulting buffers to the render state. */
    public void rebuildChunk (final float x, final float y, final float z, final RebuildTask task) {
        final ChunkRenderState data = new ChunkRenderState();
        final BlockPos minPos = this.chunkPosition;
        // Inclusive corner: offsets 0..15 cover 16 blocks.
        final BlockPos maxPos = minPos.offset(15, 15, 15);
        // The state is checked and the data attached under the task lock, so a cancel that lands
        // before this point aborts cleanly.
        GenUtil.lock(task.getLock());
        CachedChunkView cachedWorld;
        try {
            if (task.getState() != RebuildTask.State.RUNNING) {
                return;
            }
            if (this.world == null) {
                return;
            }
            // The view covers 18x18x18 blocks: the cell plus one block on each side.
            cachedWorld = this.createRenderState(this.world, minPos.offset(-1, -1, -1), maxPos.offset(1, 1, 1), 1);
            if (ReflectCalls.OCCLUSION_HOOK.exists()) {
                ReflectCalls.callStaticObject(ReflectCalls.OCCLUSION_HOOK, this.world, this.chunkPosition, cachedWorld);
            }
            task.setRenderData(data);
        }
        finally {
            GenUtil.unlock(task.getLock());
        }
        final VisibilityGraph visibility = new VisibilityGraph();
        final HashSet addedEntities = GenUtil.<TileEntity>newHashSet();
        // An empty view builds no layers. Visibility and the tile entity set below are still
        // updated.
        if (!cachedWorld.isEmpty()) {
            ++Cell.updateCount;
            final boolean[] usedLayers = new boolean[Cell.renderLayers.length];
            final BlockRenderer blockRenderer = GameClient.getInstance().getBlockRendererDispatcher();
            final Iterator iter = GenUtil.<MutablePoint>iterateBlocks(MutablePoint.getAllInBoxMutable(minPos, maxPos));
            ReflectCalls.CULL_HOOK.exists();
            final boolean hasLayerCheck = ReflectCalls.blockMethod4.exists();
            final boolean hasSortHook = ReflectCalls.SORT_HOOK.exists();
            while (GenUtil.<MutablePoint>hasNext(iter)) {
                final MutablePoint pos = (MutablePoint)GenUtil.next(iter);
                final IBlockState blockData = cachedWorld.getBlockState(pos);
                final Block block = blockData.getBlock();
                if (block.aV()) {
                    visibility.markOpaque(pos);
                }
                if (ColormapHooks.isBlockFlagged(blockData)) {
                    final TileEntity tileentity = cachedWorld.getTileEntity(new BlockPos(pos));
                    final TileEntityRenderer tileentityspecialrenderer = RenderDispatcher.instance.getRenderer(tileentity);
                    if (tileentity != null && tileentityspecialrenderer != null) {
                        data.addTileEntity(tileentity);
                        if (tileentityspecialrenderer.isGlobalRenderer()) {
                            GenUtil.<TileEntity>addToSet(addedEntities, tileentity);
                        }
                    }
                }
                // With the layer check, each block is tested against every layer; without it, the
                // block goes only into the single layer it reports.
                RenderLayer[] renderLayers = null;
                if (hasLayerCheck) {
                    renderLayers = Cell.renderLayers;
                }
                else {
                    renderLayers = this.singleLayer;
                    this.singleLayer[0] = block.aX();
                }
                for (int layerLen = renderLayers.length, i = 0; i < layerLen; ++i) {
                    final RenderLayer layer = renderLayers[i];
                    boolean isLayer = true;
                    if (hasLayerCheck) {
                        isLayer = ReflectCalls.<Boolean>callBoolean(block, ReflectCalls.blockMethod4, layer);
                    }
                    if (isLayer) {
                        if (hasSortHook) {
                            ReflectCalls.<RenderLayer>callStatic(ReflectCalls.SORT_HOOK, layer);
                        }
                        final RenderLayer cellLayer = this.blockLayerRemap ? this.remapLayer(block, layer) : layer;
                        final int cellLayerIndex = cellLayer.ordinal();
                        if (block.getRenderType() != -1) {
                            final BufferBuilder bufferbuilder = task.getBufferPool().getBufferAt(cellLayerIndex);
                            bufferbuilder.setSortMode(cellLayer);
                            // Each layer buffer is begun once per rebuild, when the first block
                            // writes to that layer.
                            if (!data.isLayerStarted(cellLayer)) {
                                data.markLayerStarted(cellLayer);
                                this.beginBuffer(bufferbuilder, minPos);
                            }
                            // The |= keeps a layer marked used once any block has drawn into it.
                            usedLayers[cellLayerIndex] |= blockRenderer.renderBlockInWorld(blockData, pos, cachedWorld, bufferbuilder);
                        }
                    }
                }
            }
            // Layers must be marked used before uploadLayer, because the translucent sort checks
            // isLayerUnused. Started but empty layers are still finished.
            for (final RenderLayer layer2 : Cell.renderLayers) {
                if (usedLayers[layer2.ordinal()]) {
                    data.markLayerUsed(layer2);
                }
                if (data.isLayerStarted(layer2)) {
                    if (DisplayConfig.isSpnActive()) {
                        BufferDebugHooks.record(task.getBufferPool().getBuffer(layer2));
                    }
                    this.uploadLayer(layer2, x, y, z, task.getBufferPool().getBuffer(layer2), data);
                }
            }
        }
        data.setVisibility(visibility.computeVisibility());
        GenUtil.lock(this.updateLock);
        try {
            // Diff against the old set before replacing it. Old {A,B} and new {B,C} give
            // removedEntities {C} (new to this cell) and oldEntities {A} (gone from it).
            final HashSet removedEntities = GenUtil.<TileEntity>copySet(addedEntities);
            final HashSet oldEntities = GenUtil.<TileEntity>copySet(this.tileEntitySet);
            GenUtil.<TileEntity>removeAll(removedEntities, this.tileEntitySet);
            GenUtil.<TileEntity>removeAll(oldEntities, addedEntities);
            GenUtil.<TileEntity>clear(this.tileEntitySet);
            GenUtil.<TileEntity>addAll(this.tileEntitySet, addedEntities);
            this.renderer.updateDirtyChunks(oldEntities, removedEntities);
        }
        finally {
            GenUtil.unlock(this.updateLock);
        }
    }

    protected void cancelCurrentTask () {
        GenUtil.lock(this.updateLock);
        try {
            // A DONE task is left in place; only unfinished tasks are cancelled.
            if (this.currentTask != null && this.currentTask.getState() != RebuildTask.State.DONE) {
                this.currentTask.cancel();
                this.currentTask = null;
            }
        }
        finally {
            GenUtil.unlock(this.updateLock);
        }
    }

    /** Gets the lock for the cell update. */
    public ReentrantLock getLock () {
        return this.updateLock;
    }

    /** Starts a rebuild task for this cell. */
    public RebuildTask beginRebuild () {
        GenUtil.lock(this.updateLock);
        try {
            // updateLock is reentrant, so cancelCurrentTask can take it again here.
            this.cancelCurrentTask();
            this.currentTask = new RebuildTask(this, RebuildTask.Mode.REBUILD);
            return this.currentTask;
        }
        finally {
            GenUtil.unlock(this.updateLock);
        }
    }

    /** Starts an update task for this cell. */
    public RebuildTask beginUpdate () {
        GenUtil.lock(this.updateLock);
        try {
            // A queued update already covers this request. The caller gets null and must handle
            // it.
            if (this.currentTask != null && this.currentTask.getState() == RebuildTask.State.QUEUED) {
                return null;
            }
            if (this.currentTask != null && this.currentTask.getState() != RebuildTask.State.DONE) {
                this.currentTask.cancel();
                this.currentTask = null;
            }
            this.currentTask = new RebuildTask(this, RebuildTask.Mode.UPDATE);
            // An update reuses the current render data and only re-sorts the translucent layer.
            this.currentTask.setRenderData(this.renderData);
            return this.currentTask;
        }
        finally {
            GenUtil.unlock(this.updateLock);
        }
    }

    /** Begin within the given buffer a builder operation for this cell. */
    private void beginBuffer (final BufferBuilder buffer, final BlockPos pos) {
        buffer.beginDrawing(7, VertexFormats.defaultBlockFormat);
        // Vertices are stored relative to the given position.
        buffer.setOffset((double)(-pos.getX()), (double)(-pos.getY()), (double)(-pos.getZ()));
    }

    /** Sorts the translucent quads if needed and finishes the buffer. */
    private void uploadLayer (final RenderLayer layer, final float x, final float y, final float z, final BufferBuilder buffer, final ChunkRenderState data) {
        // Sorting is done only for translucent layers with content. The stored quad state lets a
        // later update re-sort for a new camera position.
        if (layer == RenderLayer.TRANSLUCENT && !data.isLayerUnused(layer)) {
            buffer.sortQuads(x, y, z);
            data.setOcclusionQuery(buffer.bakeQuads());
        }
        buffer.finishDrawing();
    }

    /** Computes the cell's model matrix into matrixBuffer. */
    private void setupGlState () {
        GlState.pushMatrix();
        GlState.loadIdentity();
        // Scales about the cell centre (8, 8, 8), so the cell grows by 8e-6 blocks on each side
        // while its centre stays put.
        final float offsetMagnitude = 1.000001f;
        GlState.translate(-8.0f, -8.0f, -8.0f);
        GlState.scale(offsetMagnitude, offsetMagnitude, offsetMagnitude);
        GlState.translate(8.0f, 8.0f, 8.0f);
        GlState.getFloat(2982, this.matrixBuffer);
        GlState.popMatrix();
    }

    /** Applies the stored model matrix. */
    public void resetMatrix () {
        GlState.loadMatrix(this.matrixBuffer);
    }

    /** Get the render data for the cell. */
    public ChunkRenderState getRenderData () {
        return this.renderData;
    }

    /** Set the render data for the cell. */
    public void setRenderData (final ChunkRenderState cellData) {
        GenUtil.lock(this.dataLock);
        try {
            this.renderData = cellData;
        }
        finally {
            GenUtil.unlock(this.dataLock);
        }
    }

    /** Resets all the data of the cell. */
    public void reset () {
        this.cancelCurrentTask();
        this.renderData = ChunkRenderState.EMPTY;
    }

    /** Releases the GL resources that the cell uses. */
    public void deleteGlResources () {
        this.reset();
        // A null world makes any later rebuildChunk return early.
        this.world = null;
        for (int i = 0; i < RenderLayer.values().length; ++i) {
            // Entries are null when VBOs were not created.
            if (this.vertexBuffers[i] != null) {
                this.vertexBuffers[i].delete();
            }
        }
    }

    /** Get the coordinates of the chunk. */
    public BlockPos getChunkPosition () {
        return this.chunkPosition;
    }

    /** Sets whether the chunk was tracked for updates. */
    public void setNeedsUpdate (final boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
        // The flag is set only while tracked and when the world reports work. It is cleared when
        // tracking stops.
        if (this.needsUpdate) {
            if (this.shouldUpdateTileEntities()) {
                this.hasTileEntityWork = true;
            }
        }
        else {
            this.hasTileEntityWork = false;
        }
    }

    /** Returns true if the chunk is getting tracked for updates. */
    public boolean isNeedsUpdate () {
        return this.needsUpdate;
    }

    /** Helper method for getting a neighbor of this chunk. */
    public BlockPos getNeighbor (final EnumFacing facing) {
        return this.getCachedNeighbor(facing);
    }

    /** Returns the position of the neighbouring cell in the given direction, caching it. */
    public BlockPos getCachedNeighbor (final EnumFacing facing) {
        final int index = facing.getIndex();
        BlockPos neighbor = this.neighborPositions[index];
        // Cached until setPosition clears it. The offset of 16 is one whole cell over.
        if (neighbor == null) {
            neighbor = this.getChunkPosition().offset(facing, 16);
            this.neighborPositions[index] = neighbor;
        }
        return neighbor;
    }

    private boolean shouldUpdateTileEntities () {
        // Only ScreenHost worlds can report work; any other world gives false.
        if (this.world instanceof ScreenHost) {
            final ScreenHost host = (ScreenHost)this.world;
            return host.hasTileEntityWork();
        }
        return false;
    }

    public boolean hasTileEntityWork () {
        return this.hasTileEntityWork;
    }

    protected CachedChunkView createRenderState (final World world, final BlockPos from, final BlockPos to, final int margin) {
        return new CachedChunkView(world, from, to, margin);
    }

    /**
     * With leavesFancy, CUTOUT_MIPPED maps to CUTOUT except for redstone wire and cactus. Without
     * it, CUTOUT maps to CUTOUT_MIPPED. Other layers pass through unchanged.
     */
    private RenderLayer remapLayer (final Block block, final RenderLayer layer) {
        if (this.leavesFancy) {
            if (layer == RenderLayer.CUTOUT_MIPPED) {
                if (block instanceof BlockRedstoneWire) {
                    return layer;
                }
                if (block instanceof BlockCactus) {
                    return layer;
                }
                return RenderLayer.CUTOUT;
            }
        }
        else if (layer == RenderLayer.CUTOUT) {
            return RenderLayer.CUTOUT_MIPPED;
        }
        return layer;
    }
}
