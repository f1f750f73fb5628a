package app.ui;

import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.StringProvider;
import app.bridge2.WorldRenderTexts;
import app.util.GenUtil;

/**
 * Draws the client world each frame: the sky with sun, moon and stars, the clouds, the chunk cells
 * (found by a visibility walk out from the camera and rebuilt in the background), entities and
 * tile entities, block break progress, the selection box and the world border. As a listener of
 * the world it marks cells dirty when blocks change and shows world effects.
 */
public class WorldRenderer implements IWorldAccess {
    private static final ResourceLocation SUN = new ResourceLocation(WorldRenderTexts.sunTexture());
    private static final ResourceLocation MOON_PHASES = new ResourceLocation(WorldRenderTexts.moonPhasesTexture());
    private static final ResourceLocation CLOUDS = new ResourceLocation(WorldRenderTexts.cloudsTexture());
    private static final ResourceLocation FORCEFIELD = new ResourceLocation(WorldRenderTexts.forcefieldTexture());
    private static final ResourceLocation END_SKY = new ResourceLocation(StringProvider.endSkyTexture());

    private final GameClient mc;
    private final TextureManager textureManager;
    private final EntityRenderer renderManager;
    private ScreenHost world;
    private Set<Cell> chunksToUpdate = GenUtil.newLinkedHashSet();
    private List<ChunkInfo> renderInfos = GenUtil.newArrayList();
    private final Set<TileEntity> globalTileEntities = GenUtil.newHashSet();
    private ChunkGrid viewFrustum;
    private final int starList;
    private final int skyList;
    private final int sky2List;
    private int cloudTickCounter;
    /** Break progress by breaker entity id. */
    public final Map<Integer, BoundedLevel> damagedBlocks = GenUtil.newHashMap();
    private final TextureAnimation[] destroyBlockIcons = new TextureAnimation[10];
    private RenderTarget entityOutlineFramebuffer;
    private LayeredSpriteLoader entityOutlineShader;
    private double frustumUpdatePosX = Double.MIN_VALUE;
    private double frustumUpdatePosY = Double.MIN_VALUE;
    private double frustumUpdatePosZ = Double.MIN_VALUE;
    private double lastViewEntityX = Double.MIN_VALUE;
    private double lastViewEntityY = Double.MIN_VALUE;
    private double lastViewEntityZ = Double.MIN_VALUE;
    private double lastViewEntityPitch = Double.MIN_VALUE;
    private double lastViewEntityYaw = Double.MIN_VALUE;
    private double prevRenderSortX;
    private double prevRenderSortY;
    private double prevRenderSortZ;
    private RebuildQueue renderDispatcher;
    private ParticleBatch renderContainer;
    private ChunkFactory cellFactory;
    private boolean vboEnabled;
    private int renderDistanceChunks = -1;
    private int renderEntitiesStartupCounter = 2;
    /** Set whenever the visible cells must be walked again. */
    public boolean entitiesDirty = true;

    public WorldRenderer(GameClient mc) {
        this.mc = mc;
        this.textureManager = mc.getTextureManager();
        this.renderManager = mc.getRenderManager();
        this.starList = BufferUtil.checkHandle(3);
        this.skyList = this.starList + 1;
        this.sky2List = this.starList + 2;
        this.chooseCellKind();
        this.compileStars();
        this.compileSkyPlane(this.skyList, 16.0F, false);
        this.compileSkyPlane(this.sky2List, -16.0F, true);
    }

    /** Vertex buffers when they are on, else display lists. */
    private void chooseCellKind() {
        this.vboEnabled = GlDispatch.shouldUseVbo();
        if (this.vboEnabled) {
            this.renderContainer = new ChunkLayerRenderer();
            this.cellFactory = new RenderChunkFactory();
        } else {
            this.renderContainer = new BatchedParticleRenderer();
            this.cellFactory = new ChunkFactory() {
                public Cell create(World world, WorldRenderer worldRenderer, BlockPos blockPos, int cellIndex) {
                    return new RenderableCell(world, worldRenderer, blockPos, cellIndex);
                }
            };
        }
    }

    /** A flat grid of quads 768 wide at the height, facing up (or down when reversed). */
    private void compileSkyPlane(int list, float y, boolean reverse) {
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        GenUtil.callListMode(list, 4864);
        buffer.beginDrawing(7, VertexFormats.lineFormat);
        for (int x = -384; x <= 384; x += 64) {
            for (int z = -384; z <= 384; z += 64) {
                float x0 = (float) x;
                float x1 = (float) (x + 64);
                if (reverse) {
                    x1 = (float) x;
                    x0 = (float) (x + 64);
                }
                buffer.putPosition(x0, y, z).nextVertex();
                buffer.putPosition(x1, y, z).nextVertex();
                buffer.putPosition(x1, y, z + 64).nextVertex();
                buffer.putPosition(x0, y, z + 64).nextVertex();
            }
        }
        tess.flush();
        GenUtil.endList();
    }

    /** 1500 small quads at random directions on a sphere of radius 100, always the same. */
    private void compileStars() {
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        Random random = new Random(10842L);
        GenUtil.callListMode(this.starList, 4864);
        buffer.beginDrawing(7, VertexFormats.lineFormat);
        for (int i = 0; i < 1500; ++i) {
            double dx = (double) (GenUtil.nextFloat(random) * 2.0F - 1.0F);
            double dy = (double) (GenUtil.nextFloat(random) * 2.0F - 1.0F);
            double dz = (double) (GenUtil.nextFloat(random) * 2.0F - 1.0F);
            double size = (double) (0.15F + GenUtil.nextFloat(random) * 0.1F);
            double lengthSq = dx * dx + dy * dy + dz * dz;
            if (lengthSq < 1.0D && lengthSq > 0.01D) {
                double scale = 1.0D / GenUtil.sqrt(lengthSq);
                dx *= scale;
                dy *= scale;
                dz *= scale;
                double cx = dx * 100.0D;
                double cy = dy * 100.0D;
                double cz = dz * 100.0D;
                double yaw = GenUtil.atan2(dx, dz);
                double sinYaw = GenUtil.sin(yaw);
                double cosYaw = GenUtil.cos(yaw);
                double pitch = GenUtil.atan2(GenUtil.sqrt(dx * dx + dz * dz), dy);
                double sinPitch = GenUtil.sin(pitch);
                double cosPitch = GenUtil.cos(pitch);
                double roll = GenUtil.nextDouble(random) * 3.141592653589793D * 2.0D;
                double sinRoll = GenUtil.sin(roll);
                double cosRoll = GenUtil.cos(roll);
                for (int corner = 0; corner < 4; ++corner) {
                    double a = (double) ((corner & 2) - 1) * size;
                    double b = (double) ((corner + 1 & 2) - 1) * size;
                    double rolledA = a * cosRoll - b * sinRoll;
                    double rolledB = b * cosRoll + a * sinRoll;
                    double up = rolledA * sinPitch;
                    double back = -rolledA * cosPitch;
                    buffer.putPosition(cx + back * sinYaw - rolledB * cosYaw, cy + up, cz + rolledB * sinYaw + back * cosYaw).nextVertex();
                }
            }
        }
        tess.flush();
        GenUtil.endList();
    }

    /** Switches to another world (or none): listeners move over and the cells are rebuilt. */
    public void setWorld(ScreenHost world) {
        if (this.world != null) {
            this.world.removeWorldAccess(this);
            LightLevelTracker.notifyAllTrackers(this);
        }
        this.frustumUpdatePosX = Double.MIN_VALUE;
        this.frustumUpdatePosY = Double.MIN_VALUE;
        this.frustumUpdatePosZ = Double.MIN_VALUE;
        this.renderManager.setWorld(world);
        this.world = world;
        if (world != null) {
            world.addWorldAccess(this);
            this.reload();
        }
    }

    /** Throws away all cells and builds a new grid for the current view distance. */
    public void reload() {
        if (this.world == null) {
            return;
        }
        if (this.renderDispatcher == null) {
            this.renderDispatcher = new RebuildQueue();
        }
        this.entitiesDirty = true;
        this.stopCells();
        this.chooseCellKind();
        synchronized (this.globalTileEntities) {
            GenUtil.clear(this.globalTileEntities);
        }
        this.renderDistanceChunks = this.mc.gameSettings.renderDistanceChunks;
        this.viewFrustum = new ChunkGrid(this.world, this.renderDistanceChunks, this, this.cellFactory);
        Entity view = this.mc.getRenderViewEntity();
        if (view != null) {
            this.viewFrustum.recenter(view.posX, view.posZ);
        }
        this.renderEntitiesStartupCounter = 2;
    }

    private void stopCells() {
        GenUtil.clear(this.chunksToUpdate);
        this.renderDispatcher.stopChunkUpdates();
        if (this.viewFrustum != null) {
            this.viewFrustum.tickChunks();
            this.viewFrustum = null;
        }
    }

    /** Ticks the clouds and forgets break progress nobody updated for 400 ticks. */
    public void updateClouds() {
        ++this.cloudTickCounter;
        if (this.cloudTickCounter % 20 == 0) {
            Iterator<BoundedLevel> iterator = GenUtil.iteratorOf(GenUtil.mapValues(this.damagedBlocks));
            while (GenUtil.hasNext(iterator)) {
                BoundedLevel progress = (BoundedLevel) GenUtil.next(iterator);
                if (this.cloudTickCounter - progress.getOffset() > 400) {
                    GenUtil.remove(iterator);
                }
            }
        }
    }

    /** Loads the entity outline post effect, or fits it to a new window size. */
    public void createOutlineBuffers(int width, int height) {
        if (!GlDispatch.isFboSupported()) {
            return;
        }
        if (this.entityOutlineShader == null) {
            try {
                this.entityOutlineShader = new LayeredSpriteLoader(this.textureManager, this.mc.getResourceManager(), this.mc.getFramebuffer(), new ResourceLocation(WorldRenderTexts.outlineShader()));
                this.entityOutlineFramebuffer = this.entityOutlineShader.getTexture(WorldRenderTexts.outlineTarget());
            } catch (Exception e) {
                this.entityOutlineShader = null;
                this.entityOutlineFramebuffer = null;
                return;
            }
        }
        this.entityOutlineShader.onResize(width, height);
    }

    /** Lays the outline target over the frame. */
    public void renderOutlineFramebuffer() {
        if (this.entityOutlineFramebuffer != null && this.entityOutlineShader != null && this.mc.player != null && this.mc.player.isSpectator()) {
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 771, 0, 1);
            this.entityOutlineFramebuffer.draw(this.mc.displayWidth, this.mc.displayHeight, false);
            GlState.disableBlend();
        }
    }

    /** Flat clouds have no inside, so the camera is never in cloud fog. */
    public boolean hasCloudFog(double x, double y, double z, float partialTicks) {
        return false;
    }

    /**
     * Finds the cells to draw this frame: walks out from the camera's cell through the faces each
     * cell lets the view pass, keeping those in the camera's view, and picks dirty cells to
     * rebuild (the camera's own cell and cells the player changed at once).
     */
    public void setupTerrain(Entity viewEntity, double partialTicks, Culler camera, int frameCount, boolean playerSpectator) {
        if (this.mc.gameSettings.renderDistanceChunks != this.renderDistanceChunks) {
            this.reload();
        }
        if (this.viewFrustum == null) {
            return;
        }
        double dx = viewEntity.posX - this.frustumUpdatePosX;
        double dy = viewEntity.posY - this.frustumUpdatePosY;
        double dz = viewEntity.posZ - this.frustumUpdatePosZ;
        if (dx * dx + dy * dy + dz * dz > 16.0D) {
            this.frustumUpdatePosX = viewEntity.posX;
            this.frustumUpdatePosY = viewEntity.posY;
            this.frustumUpdatePosZ = viewEntity.posZ;
            this.viewFrustum.recenter(viewEntity.posX, viewEntity.posZ);
        }
        double x = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        double y = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        double z = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
        this.renderContainer.startAt(x, y, z);
        if (DisplayConfig.isExtraLightingEnabled()) {
            LightLevelTracker.update(this);
        }
        BlockPos eye = new BlockPos(x, y + (double) viewEntity.getEyeHeight(), z);
        Cell startCell = this.viewFrustum.getChunk(eye);
        this.entitiesDirty = this.entitiesDirty || !GenUtil.isEmpty(this.chunksToUpdate) || viewEntity.posX != this.lastViewEntityX || viewEntity.posY != this.lastViewEntityY || viewEntity.posZ != this.lastViewEntityZ || (double) viewEntity.rotationPitch != this.lastViewEntityPitch || (double) viewEntity.rotationYaw != this.lastViewEntityYaw;
        this.lastViewEntityX = viewEntity.posX;
        this.lastViewEntityY = viewEntity.posY;
        this.lastViewEntityZ = viewEntity.posZ;
        this.lastViewEntityPitch = (double) viewEntity.rotationPitch;
        this.lastViewEntityYaw = (double) viewEntity.rotationYaw;
        if (this.entitiesDirty) {
            this.entitiesDirty = false;
            this.renderInfos = GenUtil.newArrayList();
            Deque<ChunkInfo> queue = GenUtil.newDeque();
            Set<Cell> reached = GenUtil.newHashSet();
            if (startCell == null) {
                // Above or below the grid: start from the top or bottom layer of cells in view.
                int layerY = eye.getY() > 0 ? 248 : 8;
                for (int cx = -this.renderDistanceChunks; cx <= this.renderDistanceChunks; ++cx) {
                    for (int cz = -this.renderDistanceChunks; cz <= this.renderDistanceChunks; ++cz) {
                        Cell cell = this.viewFrustum.getChunk(new BlockPos((cx << 4) + 8, layerY, (cz << 4) + 8));
                        if (cell != null && camera.isBoxVisible(cell.boundingBox) && GenUtil.add(reached, cell)) {
                            GenUtil.add(queue, new ChunkInfo(cell, null, 0));
                        }
                    }
                }
            } else {
                GenUtil.add(reached, startCell);
                GenUtil.add(queue, new ChunkInfo(startCell, null, 0));
            }
            while (!GenUtil.isEmpty(queue)) {
                ChunkInfo info = GenUtil.poll(queue);
                Cell cell = info.cell;
                EnumFacing from = info.facing;
                GenUtil.add(this.renderInfos, info);
                for (EnumFacing face : EnumFacing.VALUES) {
                    Cell next = this.getNeighbourCell(eye, cell, face);
                    if (info.hasCrossed(face.getOpposite())) {
                        continue;
                    }
                    if (from != null && !cell.getRenderData().isVisible(from.getOpposite(), face)) {
                        continue;
                    }
                    if (next != null && camera.isBoxVisible(next.boundingBox) && GenUtil.add(reached, next)) {
                        ChunkInfo nextInfo = new ChunkInfo(next, face, info.counter + 1);
                        nextInfo.crossedFaces = info.crossedFaces | 1 << face.getIndex();
                        GenUtil.add(queue, nextInfo);
                    }
                }
            }
        }
        Set<Cell> stillDirty = this.chunksToUpdate;
        this.chunksToUpdate = GenUtil.newLinkedHashSet();
        for (int i = 0; i < GenUtil.size(this.renderInfos); ++i) {
            Cell cell = GenUtil.get(this.renderInfos, i).cell;
            if (cell.isNeedsUpdate() || GenUtil.contains(stillDirty, cell)) {
                this.entitiesDirty = true;
                if (cell == startCell || cell.hasTileEntityWork()) {
                    this.renderDispatcher.updateChunkNow(cell);
                    cell.setNeedsUpdate(false);
                } else {
                    GenUtil.add(this.chunksToUpdate, cell);
                }
            }
        }
        GenUtil.addAll(this.chunksToUpdate, stillDirty);
    }

    /** The cell next to the given one through the face, or null beyond the view distance. */
    private Cell getNeighbourCell(BlockPos eye, Cell cell, EnumFacing face) {
        BlockPos pos = cell.getNeighbor(face);
        int reach = this.renderDistanceChunks * 16;
        if (MathUtil.abs(eye.getX() - pos.getX()) > reach || pos.getY() < 0 || pos.getY() >= 256 || MathUtil.abs(eye.getZ() - pos.getZ()) > reach) {
            return null;
        }
        return this.viewFrustum.getChunk(pos);
    }

    /** Uploads finished rebuilds and hands dirty cells to the workers until the time is up. */
    public void updateChunks(long finishTimeNs) {
        if (this.renderDispatcher == null) {
            return;
        }
        this.entitiesDirty |= this.renderDispatcher.runUploads(finishTimeNs);
        Iterator<Cell> iterator = GenUtil.iteratorOf(this.chunksToUpdate);
        while (GenUtil.hasNext(iterator)) {
            Cell cell = (Cell) GenUtil.next(iterator);
            if (!this.renderDispatcher.updateChunkLater(cell)) {
                break;
            }
            cell.setNeedsUpdate(false);
            GenUtil.remove(iterator);
            if (finishTimeNs - GenUtil.nanoTime() < 0L) {
                break;
            }
        }
    }

    /**
     * Draws one block layer of the visible cells (translucent back to front, re-sorting the
     * nearest cells when the viewer moved) and returns how many cells had it.
     */
    public int renderBlockLayer(RenderLayer layer, double partialTicks, int pass, Entity entity) {
        FogRenderer.disableFog();
        if (layer == RenderLayer.TRANSLUCENT) {
            double dx = entity.posX - this.prevRenderSortX;
            double dy = entity.posY - this.prevRenderSortY;
            double dz = entity.posZ - this.prevRenderSortZ;
            if (dx * dx + dy * dy + dz * dz > 1.0D) {
                this.prevRenderSortX = entity.posX;
                this.prevRenderSortY = entity.posY;
                this.prevRenderSortZ = entity.posZ;
                int sorted = 0;
                for (int i = 0; i < GenUtil.size(this.renderInfos) && sorted < 15; ++i) {
                    Cell cell = GenUtil.get(this.renderInfos, i).cell;
                    if (cell.getRenderData().isLayerStarted(layer)) {
                        this.renderDispatcher.updateTransparencyLater(cell);
                        ++sorted;
                    }
                }
            }
        }
        boolean backwards = layer == RenderLayer.TRANSLUCENT;
        int size = GenUtil.size(this.renderInfos);
        int count = 0;
        for (int n = 0; n < size; ++n) {
            Cell cell = GenUtil.get(this.renderInfos, backwards ? size - 1 - n : n).cell;
            if (!cell.getRenderData().isLayerUnused(layer)) {
                ++count;
                this.renderContainer.addEntry(cell, layer);
            }
        }
        this.mc.gameRenderer.enableLightmap();
        if (this.vboEnabled) {
            GenUtil.enableClientState(32884);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
            GenUtil.enableClientState(32888);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit1);
            GenUtil.enableClientState(32888);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
            GenUtil.enableClientState(32886);
        }
        this.renderContainer.render(layer);
        if (this.vboEnabled) {
            GenUtil.disableClientState(32884);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
            GenUtil.disableClientState(32888);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit1);
            GenUtil.disableClientState(32888);
            GlDispatch.setDepthFunc(GlDispatch.textureUnit0);
            GenUtil.disableClientState(32886);
            GlState.resetColor();
        }
        this.mc.gameRenderer.disableLightmap();
        return count;
    }

    /** Draws the entities the camera sees, then the tile entities of the visible cells. */
    public void renderEntities(Entity viewEntity, Culler camera, float partialTicks) {
        if (this.renderEntitiesStartupCounter > 0) {
            --this.renderEntitiesStartupCounter;
            return;
        }
        if (this.world == null) {
            return;
        }
        double camX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * (double) partialTicks;
        double camY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * (double) partialTicks;
        double camZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * (double) partialTicks;
        Entity view = this.mc.getRenderViewEntity();
        RenderDispatcher.instance.prepare(this.world, this.textureManager, this.mc.fontRenderer, view, partialTicks);
        this.renderManager.cacheActiveRenderInfo(this.world, this.mc.fontRenderer, view, this.mc.pointedEntity, this.mc.gameSettings, partialTicks);
        double x = view.lastTickPosX + (view.posX - view.lastTickPosX) * (double) partialTicks;
        double y = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double) partialTicks;
        double z = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * (double) partialTicks;
        RenderDispatcher.staticPosX = x;
        RenderDispatcher.staticPosY = y;
        RenderDispatcher.staticPosZ = z;
        this.renderManager.setRenderPosition(x, y, z);
        this.mc.gameRenderer.enableLightmap();
        boolean sleeping = view instanceof LivingEntity && ((LivingEntity) view).isPlayerSleeping();
        for (int i = 0; i < GenUtil.size(this.world.weatherEffects); ++i) {
            Entity effect = GenUtil.get(this.world.weatherEffects, i);
            if (this.renderManager.isEntityInFrustum(effect, camera, camX, camY, camZ)) {
                this.renderManager.renderEntity(effect, partialTicks, false);
            }
        }
        for (int i = 0; i < GenUtil.size(this.world.loadedEntities); ++i) {
            Entity entity = GenUtil.get(this.world.loadedEntities, i);
            if (entity == view && this.mc.gameSettings.thirdPersonView == 0 && !sleeping) {
                continue;
            }
            if ((entity.posY < 0.0D || entity.posY >= 256.0D || this.world.isBlockLoaded(new BlockPos(entity))) && this.renderManager.isEntityInFrustum(entity, camera, camX, camY, camZ)) {
                this.renderManager.renderEntity(entity, partialTicks, false);
            }
        }
        FogRenderer.setupFog();
        for (int i = 0; i < GenUtil.size(this.renderInfos); ++i) {
            List<TileEntity> tiles = GenUtil.get(this.renderInfos, i).cell.getRenderData().getTileEntities();
            for (int j = 0; j < GenUtil.size(tiles); ++j) {
                RenderDispatcher.instance.renderEntity(GenUtil.get(tiles, j), partialTicks, -1);
            }
        }
        synchronized (this.globalTileEntities) {
            Iterator<TileEntity> iterator = GenUtil.iteratorOf(this.globalTileEntities);
            while (GenUtil.hasNext(iterator)) {
                RenderDispatcher.instance.renderEntity((TileEntity) GenUtil.next(iterator), partialTicks, -1);
            }
        }
        Iterator<BoundedLevel> progressIterator = GenUtil.iteratorOf(GenUtil.mapValues(this.damagedBlocks));
        while (GenUtil.hasNext(progressIterator)) {
            BoundedLevel progress = (BoundedLevel) GenUtil.next(progressIterator);
            TileEntity tile = this.world.getTileEntity(progress.getOwner());
            if (tile != null && RenderDispatcher.instance.getRenderer(tile) != null) {
                RenderDispatcher.instance.renderEntity(tile, partialTicks, progress.getLevel());
            }
        }
        FogRenderer.disableFog();
        this.mc.gameRenderer.disableLightmap();
    }

    public ScreenHost getWorld() {
        return this.world;
    }

    /** The cell holding the position, or null outside the grid. */
    public Cell getCell(BlockPos pos) {
        return this.viewFrustum == null ? null : this.viewFrustum.getChunk(pos);
    }

    /** The cell next to the given one through the face, or null outside the grid. */
    public Cell getNeighbor(Cell cell, EnumFacing face) {
        return cell == null ? null : this.getCell(cell.getNeighbor(face));
    }

    /** Swaps the set of tile entities drawn everywhere: removed ones out, added ones in. */
    public void updateDirtyChunks(Set<TileEntity> removed, Set<TileEntity> added) {
        synchronized (this.globalTileEntities) {
            GenUtil.removeAll(this.globalTileEntities, removed);
            GenUtil.addAll(this.globalTileEntities, added);
        }
    }

    /**
     * Draws the sky: the End's box, or the overworld dome in the sky colour with the sunrise fan,
     * the chosen packs' custom sky layers, sun, moon phase and stars, and the darker plane below
     * the horizon.
     */
    public void renderSky(float partialTicks, int pass) {
        if (this.world == null) {
            return;
        }
        if (this.world.provider.getDimensionId() == 1) {
            this.renderEndSky();
            return;
        }
        if (!this.world.provider.isSurfaceWorld()) {
            return;
        }
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        Entity view = this.mc.getRenderViewEntity();
        GlState.disableTexture2D();
        Vec3 sky = this.world.getSkyColor(view, partialTicks);
        float red = (float) sky.x;
        float green = (float) sky.y;
        float blue = (float) sky.z;
        if (pass != 2) {
            float anaglyphRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
            float anaglyphGreen = (red * 30.0F + green * 70.0F) / 100.0F;
            float anaglyphBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
            red = anaglyphRed;
            green = anaglyphGreen;
            blue = anaglyphBlue;
        }
        GlState.color(red, green, blue);
        GlState.depthMask(false);
        GlState.enableFog();
        GlState.color(red, green, blue);
        GlState.callList(this.skyList);
        GlState.disableFog();
        GlState.disableAlpha();
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        FogRenderer.disableFog();
        float[] sunrise = this.world.provider.getSunriseColors(this.world.getCelestialAngle(partialTicks), partialTicks);
        if (sunrise != null) {
            GlState.disableTexture2D();
            GlState.shadeModel(7425);
            GlState.pushMatrix();
            GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(MathUtil.sin(this.world.getCelestialAngleRadians(partialTicks)) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
            GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            buffer.beginDrawing(6, VertexFormats.solidFormat);
            buffer.putPosition(0.0D, 100.0D, 0.0D).setColor(sunrise[0], sunrise[1], sunrise[2], sunrise[3]).nextVertex();
            for (int i = 0; i <= 16; ++i) {
                float angle = (float) i * 3.1415927F * 2.0F / 16.0F;
                float sin = MathUtil.sin(angle);
                float cos = MathUtil.cos(angle);
                buffer.putPosition(sin * 120.0F, cos * 120.0F, -cos * 40.0F * sunrise[3]).setColor(sunrise[0], sunrise[1], sunrise[2], 0.0F).nextVertex();
            }
            tess.flush();
            GlState.popMatrix();
            GlState.shadeModel(7424);
        }
        if (DisplayConfig.isSkyEnabled()) {
            SkyLayers.render(this.world, partialTicks);
        }
        GlState.enableTexture2D();
        GlState.blendFuncSeparate(770, 1, 1, 0);
        GlState.pushMatrix();
        float clear = 1.0F - this.world.getRainStrength(partialTicks);
        GlState.color(1.0F, 1.0F, 1.0F, clear);
        GlState.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(this.world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);
        float size = 30.0F;
        this.textureManager.bindTexture(SUN);
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(-size, 100.0D, -size).putTexCoord(0.0D, 0.0D).nextVertex();
        buffer.putPosition(size, 100.0D, -size).putTexCoord(1.0D, 0.0D).nextVertex();
        buffer.putPosition(size, 100.0D, size).putTexCoord(1.0D, 1.0D).nextVertex();
        buffer.putPosition(-size, 100.0D, size).putTexCoord(0.0D, 1.0D).nextVertex();
        tess.flush();
        size = 20.0F;
        this.textureManager.bindTexture(MOON_PHASES);
        int phase = this.world.getMoonPhase();
        int column = phase % 4;
        int row = phase / 4 % 2;
        float u0 = (float) column / 4.0F;
        float v0 = (float) row / 2.0F;
        float u1 = (float) (column + 1) / 4.0F;
        float v1 = (float) (row + 1) / 2.0F;
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(-size, -100.0D, size).putTexCoord(u1, v1).nextVertex();
        buffer.putPosition(size, -100.0D, size).putTexCoord(u0, v1).nextVertex();
        buffer.putPosition(size, -100.0D, -size).putTexCoord(u0, v0).nextVertex();
        buffer.putPosition(-size, -100.0D, -size).putTexCoord(u1, v0).nextVertex();
        tess.flush();
        GlState.disableTexture2D();
        float stars = this.world.getStarBrightness(partialTicks) * clear;
        if (stars > 0.0F) {
            GlState.color(stars, stars, stars, stars);
            GlState.callList(this.starList);
        }
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
        GlState.enableAlpha();
        GlState.enableFog();
        GlState.popMatrix();
        GlState.disableTexture2D();
        GlState.color(0.0F, 0.0F, 0.0F);
        double belowHorizon = view.getEyePosition(partialTicks).y - 63.0D;
        if (belowHorizon < 0.0D) {
            GlState.pushMatrix();
            GlState.translate(0.0F, 12.0F, 0.0F);
            GlState.callList(this.sky2List);
            GlState.popMatrix();
        }
        GlState.color(red * 0.2F + 0.04F, green * 0.2F + 0.04F, blue * 0.6F + 0.1F);
        GlState.pushMatrix();
        GlState.translate(0.0F, -((float) (belowHorizon - 16.0D)), 0.0F);
        GlState.callList(this.sky2List);
        GlState.popMatrix();
        GlState.enableTexture2D();
        GlState.depthMask(true);
    }

    /** The End's sky: its texture on the six inner faces of a box around the camera. */
    private void renderEndSky() {
        GlState.disableFog();
        GlState.disableAlpha();
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        FogRenderer.disableFog();
        GlState.depthMask(false);
        this.textureManager.bindTexture(END_SKY);
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        for (int face = 0; face < 6; ++face) {
            GlState.pushMatrix();
            if (face == 1) {
                GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 2) {
                GlState.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 3) {
                GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            } else if (face == 4) {
                GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            } else if (face == 5) {
                GlState.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
            }
            buffer.beginDrawing(7, VertexFormats.texturedFormat);
            buffer.putPosition(-100.0D, -100.0D, -100.0D).putTexCoord(0.0D, 0.0D).setColorRgba(40, 40, 40, 255).nextVertex();
            buffer.putPosition(-100.0D, -100.0D, 100.0D).putTexCoord(0.0D, 16.0D).setColorRgba(40, 40, 40, 255).nextVertex();
            buffer.putPosition(100.0D, -100.0D, 100.0D).putTexCoord(16.0D, 16.0D).setColorRgba(40, 40, 40, 255).nextVertex();
            buffer.putPosition(100.0D, -100.0D, -100.0D).putTexCoord(16.0D, 0.0D).setColorRgba(40, 40, 40, 255).nextVertex();
            tess.flush();
            GlState.popMatrix();
        }
        GlState.depthMask(true);
        GlState.enableTexture2D();
        GlState.enableAlpha();
    }

    /** Flat clouds: the cloud texture drifting over a plane above the camera, in cloud colour. */
    public void renderClouds(float partialTicks, int pass) {
        if (this.world == null || !this.world.provider.isSurfaceWorld()) {
            return;
        }
        Entity view = this.mc.getRenderViewEntity();
        double eyeY = view.lastTickPosY + (view.posY - view.lastTickPosY) * (double) partialTicks;
        double ticks = (double) ((float) this.cloudTickCounter + partialTicks);
        double x = view.prevPosX + (view.posX - view.prevPosX) * (double) partialTicks + ticks * 0.029999999329447746D;
        double z = view.prevPosZ + (view.posZ - view.prevPosZ) * (double) partialTicks;
        x -= (double) (MathUtil.floor(x / 2048.0D) * 2048);
        z -= (double) (MathUtil.floor(z / 2048.0D) * 2048);
        float height = (float) (128.0D + (double) (this.mc.gameSettings.cloudsHeight * 128.0F) - eyeY + 0.33D);
        float uOffset = (float) (x * 4.8828125E-4D);
        float vOffset = (float) (z * 4.8828125E-4D);
        Vec3 colour = this.world.getCloudColour(partialTicks);
        float red = (float) colour.x;
        float green = (float) colour.y;
        float blue = (float) colour.z;
        if (pass != 2) {
            float anaglyphRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
            float anaglyphGreen = (red * 30.0F + green * 70.0F) / 100.0F;
            float anaglyphBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
            red = anaglyphRed;
            green = anaglyphGreen;
            blue = anaglyphBlue;
        }
        GlState.disableCull();
        this.textureManager.bindTexture(CLOUDS);
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        for (int cx = -256; cx < 256; cx += 32) {
            for (int cz = -256; cz < 256; cz += 32) {
                buffer.putPosition(cx, height, cz + 32).putTexCoord((float) cx * 4.8828125E-4F + uOffset, (float) (cz + 32) * 4.8828125E-4F + vOffset).setColor(red, green, blue, 0.8F).nextVertex();
                buffer.putPosition(cx + 32, height, cz + 32).putTexCoord((float) (cx + 32) * 4.8828125E-4F + uOffset, (float) (cz + 32) * 4.8828125E-4F + vOffset).setColor(red, green, blue, 0.8F).nextVertex();
                buffer.putPosition(cx + 32, height, cz).putTexCoord((float) (cx + 32) * 4.8828125E-4F + uOffset, (float) cz * 4.8828125E-4F + vOffset).setColor(red, green, blue, 0.8F).nextVertex();
                buffer.putPosition(cx, height, cz).putTexCoord((float) cx * 4.8828125E-4F + uOffset, (float) cz * 4.8828125E-4F + vOffset).setColor(red, green, blue, 0.8F).nextVertex();
            }
        }
        tess.flush();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
        GlState.enableCull();
    }

    /** The border's moving force field on the walls within view distance of the viewer. */
    public void renderWorldBorder(Entity entity, float partialTicks) {
        if (this.world == null) {
            return;
        }
        WorldBorder border = this.world.getWorldBorder();
        double reach = (double) (this.mc.gameSettings.renderDistanceChunks * 16);
        if (entity.posX < border.getMaxX() - reach && entity.posX > border.getMinX() + reach && entity.posZ < border.getMaxZ() - reach && entity.posZ > border.getMinZ() + reach) {
            return;
        }
        double closeness = 1.0D - border.getDistanceToBorder(entity) / reach;
        closeness = GenUtil.pow(closeness, 4.0D);
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 1, 1, 0);
        this.textureManager.bindTexture(FORCEFIELD);
        GlState.depthMask(false);
        GlState.pushMatrix();
        int colour = border.getState().getColor();
        GlState.color((float) (colour >> 16 & 255) / 255.0F, (float) (colour >> 8 & 255) / 255.0F, (float) (colour & 255) / 255.0F, (float) closeness);
        GlState.doPolygonOffset(-3.0F, -3.0F);
        GlState.enablePolygonOffset();
        GlState.alphaFunc(516, 0.1F);
        GlState.enableAlpha();
        GlState.disableCull();
        float shift = (float) (GameClient.getSystemTime() % 3000L) / 3000.0F;
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.setOffset(-x, -y, -z);
        double fromZ = GenUtil.max(MathUtil.floor(z - reach), border.getMinZ());
        double toZ = GenUtil.min(MathUtil.ceil(z + reach), border.getMaxZ());
        double fromX = GenUtil.max(MathUtil.floor(x - reach), border.getMinX());
        double toX = GenUtil.min(MathUtil.ceil(x + reach), border.getMaxX());
        if (x > border.getMaxX() - reach) {
            this.addBorderWall(buffer, shift, border.getMaxX(), fromZ, toZ, true);
        }
        if (x < border.getMinX() + reach) {
            this.addBorderWall(buffer, shift, border.getMinX(), fromZ, toZ, true);
        }
        if (z > border.getMaxZ() - reach) {
            this.addBorderWall(buffer, shift, border.getMaxZ(), fromX, toX, false);
        }
        if (z < border.getMinZ() + reach) {
            this.addBorderWall(buffer, shift, border.getMinZ(), fromX, toX, false);
        }
        tess.flush();
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        GlState.enableCull();
        GlState.disableAlpha();
        GlState.doPolygonOffset(0.0F, 0.0F);
        GlState.disablePolygonOffset();
        GlState.enableAlpha();
        GlState.disableBlend();
        GlState.popMatrix();
        GlState.depthMask(true);
    }

    /** One wall of the border from height 0 to 256, at a fixed x (or z) along the other axis. */
    private void addBorderWall(BufferBuilder buffer, float shift, double fixed, double from, double to, boolean alongZ) {
        float u = 0.0F;
        for (double along = from; along < to; along += 1.0D, u += 0.5F) {
            double length = GenUtil.min(1.0D, to - along);
            float width = (float) length * 0.5F;
            if (alongZ) {
                buffer.putPosition(fixed, 256.0D, along).putTexCoord(shift + u, shift).nextVertex();
                buffer.putPosition(fixed, 256.0D, along + length).putTexCoord(shift + width + u, shift).nextVertex();
                buffer.putPosition(fixed, 0.0D, along + length).putTexCoord(shift + width + u, shift + 128.0F).nextVertex();
                buffer.putPosition(fixed, 0.0D, along).putTexCoord(shift + u, shift + 128.0F).nextVertex();
            } else {
                buffer.putPosition(along, 256.0D, fixed).putTexCoord(shift + u, shift).nextVertex();
                buffer.putPosition(along + length, 256.0D, fixed).putTexCoord(shift + width + u, shift).nextVertex();
                buffer.putPosition(along + length, 0.0D, fixed).putTexCoord(shift + width + u, shift + 128.0F).nextVertex();
                buffer.putPosition(along, 0.0D, fixed).putTexCoord(shift + u, shift + 128.0F).nextVertex();
            }
        }
    }

    /** Draws the crack stage of every block being broken over that block. */
    public void drawBlockDamage(ModelCache tess, BufferBuilder buffer, Entity entity, float partialTicks) {
        if (GenUtil.isEmpty(this.damagedBlocks) || this.world == null) {
            return;
        }
        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
        this.textureManager.bindTexture(LightMap.blockLocation);
        GlState.blendFuncSeparate(774, 768, 1, 0);
        GlState.enableBlend();
        GlState.color(1.0F, 1.0F, 1.0F, 0.5F);
        GlState.doPolygonOffset(-3.0F, -3.0F);
        GlState.enablePolygonOffset();
        GlState.alphaFunc(516, 0.1F);
        GlState.enableAlpha();
        GlState.pushMatrix();
        buffer.beginDrawing(7, VertexFormats.defaultBlockFormat);
        buffer.setOffset(-x, -y, -z);
        buffer.disableColor();
        Iterator<BoundedLevel> iterator = GenUtil.iteratorOf(GenUtil.mapValues(this.damagedBlocks));
        while (GenUtil.hasNext(iterator)) {
            BoundedLevel progress = (BoundedLevel) GenUtil.next(iterator);
            BlockPos pos = progress.getOwner();
            double dx = (double) pos.getX() - x;
            double dy = (double) pos.getY() - y;
            double dz = (double) pos.getZ() - z;
            if (dx * dx + dy * dy + dz * dz > 1024.0D) {
                GenUtil.remove(iterator);
                continue;
            }
            IBlockState state = this.world.getBlockState(pos);
            if (state.getBlock().getMaterial() != Material.air) {
                TextureAnimation sprite = this.getDestroyIcon(progress.getLevel());
                if (sprite != null) {
                    this.mc.getBlockRendererDispatcher().renderBlock(state, pos, sprite, this.world);
                }
            }
        }
        tess.flush();
        buffer.setOffset(0.0D, 0.0D, 0.0D);
        GlState.disableAlpha();
        GlState.doPolygonOffset(0.0F, 0.0F);
        GlState.disablePolygonOffset();
        GlState.enableAlpha();
        GlState.depthMask(true);
        GlState.popMatrix();
    }

    /** The crack sprite of a stage 0 to 9 from the block atlas, looked up once. */
    private TextureAnimation getDestroyIcon(int stage) {
        if (stage < 0 || stage >= this.destroyBlockIcons.length) {
            return null;
        }
        if (this.destroyBlockIcons[stage] == null) {
            LightMap atlas = (LightMap) this.textureManager.getTexture(LightMap.blockLocation);
            if (atlas != null) {
                this.destroyBlockIcons[stage] = atlas.getSection(WorldRenderTexts.destroyStagePrefix() + stage);
            }
        }
        return this.destroyBlockIcons[stage];
    }

    /** Outlines the block the player looks at. */
    public void drawSelectionBox(EntityPlayer player, RayTraceResult hit, int execute, float partialTicks) {
        if (execute != 0 || hit == null || hit.typeOfHit != RayTraceResult.RayTraceResultType.BLOCK || this.world == null) {
            return;
        }
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        GlState.color(0.0F, 0.0F, 0.0F, 0.4F);
        GenUtil.lineWidth(2.0F);
        GlState.disableTexture2D();
        GlState.depthMask(false);
        BlockPos pos = hit.blockPos;
        Block block = this.world.getBlockState(pos).getBlock();
        if (block.getMaterial() != Material.air && this.world.getWorldBorder().intersectsBox(pos)) {
            block.setBlockBoundsBasedOnState(this.world, pos);
            double x = player.lastTickPosX + (player.posX - player.lastTickPosX) * (double) partialTicks;
            double y = player.lastTickPosY + (player.posY - player.lastTickPosY) * (double) partialTicks;
            double z = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * (double) partialTicks;
            AABB box = new AABB(pos.getX() + block.aY(), pos.getY() + block.getBlockBoundsMinY(), pos.getZ() + block.bc(), pos.getX() + block.aZ(), pos.getY() + block.getBlockBoundsMaxY(), pos.getZ() + block.bd());
            drawOutlinedBox(box.expand(0.002D, 0.002D, 0.002D).offset(-x, -y, -z), 0, 0, 0, 102);
        }
        GlState.depthMask(true);
        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    /** The twelve edges of a box as lines in one colour. */
    public static void drawOutlinedBox(AABB box, int red, int green, int blue, int alpha) {
        ModelCache tess = ModelCache.getDefault();
        BufferBuilder buffer = tess.getCache();
        buffer.beginDrawing(3, VertexFormats.solidFormat);
        buffer.putPosition(box.minX, box.minY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.minY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.minY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.minY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.minY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        tess.flush();
        buffer.beginDrawing(3, VertexFormats.solidFormat);
        buffer.putPosition(box.minX, box.maxY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.maxY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.maxY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.maxY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.maxY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        tess.flush();
        buffer.beginDrawing(1, VertexFormats.solidFormat);
        buffer.putPosition(box.minX, box.minY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.maxY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.minY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.maxY, box.minZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.minY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.maxX, box.maxY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.minY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        buffer.putPosition(box.minX, box.maxY, box.maxZ).setColorRgba(red, green, blue, alpha).nextVertex();
        tess.flush();
    }

    /** Marks the cells covering the block range (inclusive) for a rebuild. */
    private void markBlocksForUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
        if (this.viewFrustum != null) {
            this.viewFrustum.markDirty(x1, y1, z1, x2, y2, z2);
        }
    }

    @Override
    public void onBlockChanged(BlockPos pos) {
        this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    @Override
    public void onBlockBroken(BlockPos pos) {
        this.markBlocksForUpdate(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

    @Override
    public void onAreaUpdated(int x1, int y1, int z1, int x2, int y2, int z2) {
        this.markBlocksForUpdate(x1 - 1, y1 - 1, z1 - 1, x2 + 1, y2 + 1, z2 + 1);
    }

    /** The client world plays its own sounds; nothing to do here. */
    @Override
    public void spawnNamedParticle(String soundName, double x, double y, double z, float volume, float pitch) {
    }

    /** The client world plays its own sounds; nothing to do here. */
    @Override
    public void spawnTypedParticle(EntityPlayer player, String particleName, double x, double y, double z, float volume, float pitch) {
    }

    /** Spawns the particle when the viewer is near enough (or the particle ignores range). */
    @Override
    public void playWorldEvent(int type, boolean isGlobal, double x, double y, double z, double offsetX, double offsetY, double offsetZ, int... parameters) {
        Entity view = this.mc.getRenderViewEntity();
        if (view == null || this.mc.effectRenderer == null) {
            return;
        }
        double dx = view.posX - x;
        double dy = view.posY - y;
        double dz = view.posZ - z;
        if (isGlobal || dx * dx + dy * dy + dz * dz <= 256.0D) {
            this.mc.effectRenderer.createParticle(type, x, y, z, offsetX, offsetY, offsetZ, parameters);
        }
    }

    /** An entity that gave off light takes its light away with it. */
    @Override
    public void onEntityRemoved(Entity entityIn) {
        if (DisplayConfig.isExtraLightingEnabled()) {
            LightLevelTracker.notifyEntity(entityIn, this);
        }
    }

    @Override
    public void onEntityAdded(Entity entityIn) {
        if (DisplayConfig.isExtraLightingEnabled()) {
            LightLevelTracker.onTrack(entityIn, this);
        }
    }

    /** Records are not played by this client. */
    @Override
    public void spawnNamedAt(String name, BlockPos targetPos) {
    }

    /** Global sounds are played by the client world. */
    @Override
    public void spawnBlockEffect(int particleID, BlockPos position, int data) {
    }

    /** Block break (event 2001): the block's break particles. */
    @Override
    public void spawnTypedBlockEffect(EntityPlayer player, int type, BlockPos posIn, int data) {
        if (type == 2001 && this.mc.effectRenderer != null) {
            this.mc.effectRenderer.addBlockHitEffects(posIn, Block.getStateById(data));
        }
    }

    /** Stores break progress 0 to 9 of a breaker; other values end it. */
    @Override
    public void sendEventToNearby(int entityId, BlockPos blockPosition, int stage) {
        if (stage >= 0 && stage < 10) {
            BoundedLevel progress = (BoundedLevel) GenUtil.get(this.damagedBlocks, GenUtil.boxInt(entityId));
            if (progress == null || !GenUtil.isSame(progress.getOwner(), blockPosition)) {
                progress = new BoundedLevel(entityId, blockPosition);
                GenUtil.put(this.damagedBlocks, GenUtil.boxInt(entityId), progress);
            }
            progress.setLevel(stage);
            progress.setOffset(this.cloudTickCounter);
        } else {
            GenUtil.remove(this.damagedBlocks, GenUtil.boxInt(entityId));
        }
    }
}
