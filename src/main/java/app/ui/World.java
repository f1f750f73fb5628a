/*
 * Holds the shared state of one game world and routes all block, light, entity and tile entity
 * access through it. Block reads and writes go to chunks from chunkProvider. A write can trigger a
 * light recheck, a notice to every registered IWorldAccess listener and updates to neighbouring
 * blocks. updateEntities ticks weather effects, entities and tickable tile entities in a fixed
 * order; while tile entities tick, the updatingTileEntities flag sends additions and removals to
 * side lists that are merged afterwards. The constructor never assigns chunkProvider, and every
 * chunk lookup goes through it, so it has to be set before any block, light or entity query runs.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockSnow;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.IdPrefixProvider;
import app.bridge2.FormatProvider;
import app.bridge2.MesaProvider;
import app.bridge2.ErrorLabelProvider;
import app.bridge2.ButtonTextProvider;
import app.bridge2.MenuTitleProvider;
import app.bridge2.TooltipTextProvider;
import app.bridge2.DialogHeadingProvider;
import app.bridge2.StatusMessageProvider;
import app.bridge2.FooterTextProvider;
import app.bridge2.HeaderTextProvider;
import app.bridge2.BannerTextProvider;
import app.bridge2.ChoiceLabelProvider;
import app.bridge2.CommandNameProvider;
import app.bridge2.ActionLabelProvider;
import app.bridge2.GroupTitleProvider;
import app.bridge2.ReportSections;
import app.bridge2.ThrowableLabelProvider;
import app.bridge2.ProviderNameLabel;
import app.bridge2.SageLoader;
import app.bridge2.TulipLoader;
import app.bridge2.UmberLoader2;
import app.bridge2.VioletLoader;
import app.bridge2.WillowLoader2;
import app.bridge2.YarrowLoader2;
import app.bridge2.ZephyrLoader2;
import app.bridge2.AspenLoader;
import app.bridge2.LaurelLoader;
import app.bridge2.MintLoader;
import app.bridge2.ConfigGateway;
import app.bridge2.TokenGateway;
import app.bridge2.LabelGateway;
import app.bridge2.NameGateway;
import app.bridge2.TitleGateway;
import app.bridge2.HintGateway;
import app.bridge2.CaptionGateway;
import app.bridge2.ProfilerSections;

public abstract class World implements BlockAccess2
{
    /**
     * Starts at 63. It is read through getSeaLevel by getTopSolidOrLiquidBlock and canSeeSkyFrom,
     * and by the out-of-bounds branches of getPrecipitationHeight and getHeightValue (which answer
     * seaLevel + 1, 64 by default), so setSeaLevel changes all of them.
     */
    private int seaLevel;
    /**
     * Set to true just before updateBlockTick calls the block, and reset to false right after that
     * call returns.
     */
    protected boolean updatingRandomTick;
    /**
     * The entities ticked by updateEntities. An entry leaves when that loop finds it dead, through
     * removeEntityDirect, or through the newEntities queue.
     */
    public final List<Entity> loadedEntities;
    /**
     * Filled by addEntitiesToUnload and emptied at the start of the entity phase of
     * updateEntities, which removes each queued entity from loadedEntities, from its chunk and
     * from the id map.
     */
    protected final List<Entity> newEntities;
    /**
     * Every tile entity the world knows about. addTileEntity and addTileEntities also put Tickable
     * ones into tickableTileEntities, so that list is the subset the tick loop walks.
     */
    public final List<TileEntity> loadedTileEntities;
    public final List<TileEntity> tickableTileEntities;
    /**
     * Tile entities set while the tick loop is running. They are merged into the lists and chunks
     * in the last phase of updateEntities, so the list being iterated is never changed during the
     * loop.
     */
    private final List<TileEntity> pendingTileEntities;
    /**
     * Filled by addTileEntityTick. Its members are removed from both tile entity lists only after
     * the tick loop has ended, and the list is then cleared.
     */
    private final List<TileEntity> tileEntityRemovals;
    public final List<EntityPlayer> players;
    public final List<Entity> weatherEffects;
    /**
     * Maps each entity id to its entity. onEntityAdded and onEntityRemoved keep it in step with
     * the add and remove paths, and getEntityByID reads it.
     */
    protected final LongHashMap<Entity> entitiesById;
    /**
     * A packed colour read byte by byte in getFogColor. With the start value every channel byte is
     * 255, so red, green and blue all begin at 1.0 before weather and time scale them.
     */
    private long fogColor;
    /**
     * Amount taken off sky light in getLightAt. updateSkylight sets it from
     * calculateSkylightSubtracted(1.0f), whose result lies between 0 and 11, and isDay treats
     * values below 4 as day.
     */
    private int skylightSubtracted;
    /**
     * State of the linear step in tickChunk. It is seeded from a fresh Random at construction and
     * advanced once for each ambient attempt.
     */
    protected int updateSeed;
    protected final int updateLcgOffset;
    /**
     * The prev and current strength pairs let getRainStrength and getThunderStrength blend by
     * partialTicks. updateWeatherBody copies current into prev once per tick before it moves
     * current by 0.01.
     */
    protected float prevRainStrength;
    protected float rainStrength;
    protected float prevThunderStrength;
    protected float thunderStrength;
    /**
     * When positive, getSkyColor blends the sky toward a light tint; it is only written through
     * setLightningFlashValue.
     */
    private int lightningFlash;
    /**
     * Shared by weather, ambient and chunk code. getChunkRandom reseeds this same instance, so any
     * later user of rand continues from that seed.
     */
    public final Random rand;
    public final TickState provider;
    /**
     * Listeners notified of block, light, sound, particle and entity events. Each notifying method
     * calls them in list order, and re-reads the size on each step of its loop.
     */
    protected List<IWorldAccess> worldAccesses;
    protected WorldAccess chunkProvider;
    protected final SaveHandler saveHandler;
    protected Options worldInfo;
    protected boolean spawnKeptLoaded;
    protected MapStorage mapStorage;
    protected VillageCollection scoreboard;
    public final Profiler profiler;
    private final Calendar calendar;
    protected Scoreboard gameRules;
    public final boolean isRemote;
    /**
     * Rebuilt from scratch on every tickBlocksAndAmbiance call from a square of chunks around each
     * player.
     */
    protected Set<ChunkPos> activeChunkSet;
    /**
     * Counts down by one per tickBlocksAndAmbiance call. tickChunk only tries an ambient sound
     * once it reaches zero, and after a sound it is reset to 6000 plus nextInt(rand, 12000).
     */
    private int ambientTickCountdown;
    protected boolean allowMonsters;
    protected boolean allowAnimals;
    /**
     * True only while the tick loop in updateEntities walks tickableTileEntities. getTileEntity,
     * setTileEntity, removeTileEntity and addTileEntities branch on it so that list is never
     * changed mid-iteration.
     */
    private boolean updatingTileEntities;
    /**
     * Taken from the provider once, in the constructor. getEntityCollisionBoxes, the tile entity
     * tick and getSpawnPoint test positions against it.
     */
    private final WorldBorder worldBorder;
    /**
     * One queue of 32768 entries reused by every updateLightAt call. Each call starts writing at
     * index 0, so entries from an earlier call are simply overwritten.
     */
    int[] lightUpdateStack;
    
    /**
     * Only the five passed-in collaborators come from outside; everything else gets a default
     * here. chunkProvider, mapStorage and scoreboard are not assigned, so they stay null until
     * code outside this constructor sets them.
     */
    protected World(final SaveHandler saveHandler, final Options worldInfo, final TickState provider, final Profiler profiler, final boolean isRemote) {
        this.seaLevel = 63;
        this.loadedEntities = app.util.GenUtil.newArrayList();
        this.newEntities = app.util.GenUtil.newArrayList();
        this.loadedTileEntities = app.util.GenUtil.newArrayList();
        this.tickableTileEntities = app.util.GenUtil.newArrayList();
        this.pendingTileEntities = app.util.GenUtil.newArrayList();
        this.tileEntityRemovals = app.util.GenUtil.newArrayList();
        this.players = app.util.GenUtil.newArrayList();
        this.weatherEffects = app.util.GenUtil.newArrayList();
        this.entitiesById = new LongHashMap<Entity>();
        this.fogColor = 16777215L;
        this.updateSeed = app.util.GenUtil.nextInt(new Random());
        this.updateLcgOffset = 1013904223;
        this.rand = new Random();
        this.worldAccesses = app.util.GenUtil.newArrayList();
        this.calendar = app.util.GenUtil.newCalendar();
        this.gameRules = new Scoreboard();
        this.activeChunkSet = app.util.GenUtil.newHashSet();
        this.ambientTickCountdown = app.util.GenUtil.nextInt(this.rand, 12000);
        this.allowMonsters = true;
        this.allowAnimals = true;
        this.lightUpdateStack = new int[32768];
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        this.worldInfo = worldInfo;
        this.provider = provider;
        this.isRemote = isRemote;
        this.worldBorder = provider.getWorldBorder();
    }
    
    /**
     * Does no work and returns this, so calls can be chained.
     */
    public World initialize() {
        return this;
    }
    
    @Override
    public Biome getBiome(final BlockPos pos) {
        if (this.isBlockLoaded(pos)) {
            final Chunk chunk = this.getChunkAt(pos);
            try {
                return chunk.getBiome(pos, this.provider.getBiomeProvider());
            }
            catch (Throwable cause) {
                final CrashReport report = CrashReport.fromThrowable(cause, ReportSections.sectionTitle());
                final CrashReportCategory category = report.addCategory(ActionLabelProvider.actionLabel());
                // The detail is a Callable whose describe method builds the location text from pos
                // with CrashReportCategory.describeLocation.
                category.addDetail(app.bridge2.StringProvider.detailLabel(), new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return this.describe();
                    }
                    
                    public String describe() throws Exception {
                        return CrashReportCategory.describeLocation(pos);
                    }
                });
                throw new ReportedException(report);
            }
        }
        return this.provider.getBiomeProvider().getBiome(pos, Biome.plains);
    }
    
    public BiomeMap getBiomeProvider() {
        return this.provider.getBiomeProvider();
    }
    
    protected abstract WorldAccess createChunkProvider();
    
    /**
     * The kind argument is not read; the only effect is marking worldInfo as server-initialized.
     */
    public void doLoadWorld(final BlockKind kind) {
        this.worldInfo.setServerInitialized(true);
    }
    
    public void setSpawnLocation() {
        // Always the fixed point x 8, y 64, z 8, whatever the terrain there.
        this.setSpawnPoint(new BlockPos(8, 64, 8));
    }
    
    /**
     * Only the x and z of pos are used; y is replaced by getSeaLevel(), so the scan never looks
     * below sea level.
     */
    public Block getTopSolidOrLiquidBlock(final BlockPos pos) {
        BlockPos top;
        // Climbs from sea level while the block above is not air. Ends on the last cell
        // whose upper neighbour is air.
        for (top = new BlockPos(pos.getX(), this.getSeaLevel(), pos.getZ()); !this.isAirAt(top.up()); top = top.up()) {}
        return this.getBlockState(top).getBlock();
    }
    
    /**
     * Horizontal limits are -30000000 inclusive to 30000000 exclusive, height 0 to 255. For
     * example (29999999, 255, 0) passes, while (30000000, 0, 0) and (0, -1, 0) fail.
     */
    private boolean isInBounds(final BlockPos pos) {
        return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
    }
    
    @Override
    public boolean isAirAt(final BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.air;
    }
    
    public boolean isBlockLoaded(final BlockPos pos) {
        return this.isLoadedAt(pos, true);
    }
    
    /**
     * Out-of-bounds positions are rejected before any chunk lookup. Chunk coordinates use an
     * arithmetic shift, so x = -1 maps to chunk -1, x = 15 to chunk 0 and x = 16 to chunk 1.
     */
    public boolean isLoadedAt(final BlockPos pos, final boolean allowEmpty) {
        return !this.isInBounds(pos) ? false : this.isChunkAvailable(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
    }
    
    /**
     * Tests the cube that reaches radius blocks from center in each direction, allowing empty
     * chunks.
     */
    public boolean isAreaLoaded(final BlockPos center, final int radius) {
        return this.isAreaLoaded(center, radius, true);
    }
    
    /**
     * Builds the corners center minus radius and center plus radius and forwards them, so the cube
     * is 2 * radius + 1 blocks wide.
     */
    public boolean isAreaLoaded(final BlockPos center, final int radius, final boolean allowEmpty) {
        return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, allowEmpty);
    }
    
    public boolean isAreaLoaded(final BlockPos from, final BlockPos to) {
        return this.isAreaLoaded(from, to, true);
    }
    
    public boolean isAreaLoaded(final BlockPos from, final BlockPos to, final boolean allowEmpty) {
        return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), allowEmpty);
    }
    
    public boolean isAreaLoaded(final BoundingBox box) {
        return this.isAreaLoaded(box, true);
    }
    
    /**
     * Uses the box's integer min and max as inclusive corners.
     */
    public boolean isAreaLoaded(final BoundingBox box, final boolean allowEmpty) {
        return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, allowEmpty);
    }
    
    /**
     * A span wholly above 255 or below 0 fails; one that only partly leaves that range is still
     * checked. Only x and z map to chunks. Example: center (100, 64, -5), radius 17 gives x
     * 83..117 (chunks 5..7) and z -22..12 (chunks -2..0), nine chunks in all. The first chunk that
     * is not available ends the scan with false.
     */
    private boolean isAreaLoaded(int minX, final int minY, int minZ, int maxX, final int maxY, int maxZ, final boolean allowEmpty) {
        if (maxY < 0 || minY >= 256) {
            return false;
        }
        minX >>= 4;
        minZ >>= 4;
        maxX >>= 4;
        maxZ >>= 4;
        for (int chunkX = minX; chunkX <= maxX; ++chunkX) {
            for (int chunkZ = minZ; chunkZ <= maxZ; ++chunkZ) {
                if (!this.isChunkAvailable(chunkX, chunkZ, allowEmpty)) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * With allowEmpty false, getChunk is only reached for a loaded chunk, because && stops at the
     * first false; the chunk then has to report it is not empty.
     */
    protected boolean isChunkAvailable(final int chunkX, final int chunkZ, final boolean allowEmpty) {
        return this.chunkProvider.isChunkLoaded(chunkX, chunkZ) && (allowEmpty || !this.chunkProvider.getChunk(chunkX, chunkZ).isEmpty());
    }
    
    public Chunk getChunkAt(final BlockPos pos) {
        // Block coordinates become chunk coordinates by shifting right 4, with the same rounding
        // toward negative infinity as isLoadedAt.
        return this.getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4);
    }
    
    public Chunk getChunkFromChunkCoords(final int chunkX, final int chunkZ) {
        return this.chunkProvider.getChunk(chunkX, chunkZ);
    }
    
    /**
     * Returns false, with nothing changed, for an out-of-bounds position, on a non-remote world
     * whose terrain type is DEBUG, or when the chunk's setBlockState returns null. Otherwise the
     * chunk is written first, so the light recheck, the listeners and the neighbours all see the
     * new state.
     */
    public boolean setBlockState(final BlockPos pos, final IBlockState state, final int flags) {
        if (!this.isInBounds(pos)) {
            return false;
        }
        if (!this.isRemote && this.worldInfo.getTerrainType() == GameType.DEBUG) {
            return false;
        }
        final Chunk chunk = this.getChunkAt(pos);
        final Block newBlock = state.getBlock();
        final IBlockState oldState = chunk.setBlockState(pos, state);
        // A null old state from the chunk ends the call before any light or neighbour work.
        if (oldState == null) {
            return false;
        }
        final Block oldBlock = oldState.getBlock();
        // Light is rechecked only when one of the two per-block values compared here differs
        // between the old and the new block; when both match, no light work runs.
        if (newBlock.aI() != oldBlock.aI() || newBlock.aK() != oldBlock.aK()) {
            this.profiler.beginSection(GroupTitleProvider.groupTitle());
            this.checkLight(pos);
            this.profiler.endSection();
        }
        // flag 2 marks the block for update (skipped on the remote side when flag 4 is set), flag 1 notifies neighbours
        if ((flags & 0x2) != 0x0 && (!this.isRemote || (flags & 0x4) == 0x0) && chunk.isLoaded()) {
            this.markBlockForUpdate(pos);
        }
        // Neighbour updates run only on the non-remote side. They receive the old block, and the
        // new block's bs() decides whether the wider horizontal pass in
        // notifyNeighborsOfStateChangeAll also runs.
        if (!this.isRemote && (flags & 0x1) != 0x0) {
            this.notifyNeighbors(pos, oldState.getBlock());
            if (newBlock.bs()) {
                this.notifyNeighborsOfStateChangeAll(pos, newBlock);
            }
        }
        return true;
    }
    
    public boolean setBlockToAir(final BlockPos pos) {
        // Writes the default state of Blocks2.genericBlock01 with flags 3, so both flag 1 and flag
        // 2 apply.
        return this.setBlockState(pos, Blocks2.genericBlock01.getDefaultState(), 3);
    }
    
    /**
     * Returns false without any change when the current block's material is Material.air. The
     * event carries the id of the state being replaced, and the drop call runs while that block is
     * still in place.
     */
    public boolean destroyBlock(final BlockPos pos, final boolean dropItems) {
        final IBlockState state = this.getBlockState(pos);
        final Block block = state.getBlock();
        if (block.getMaterial() == Material.air) {
            return false;
        }
        // Event 2001 with the old state id is sent before the block is replaced.
        this.playEvent(2001, pos, Block.getStateId(state));
        if (dropItems) {
            block.a(this, pos, state, 0);
        }
        return this.setBlockState(pos, Blocks2.genericBlock01.getDefaultState(), 3);
    }
    
    public boolean setBlockStateNoFlags(final BlockPos pos, final IBlockState state) {
        // Passes flags 3, the same as setBlockToAir, so neighbours are notified and listeners are
        // told of the change.
        return this.setBlockState(pos, state, 3);
    }
    
    public void markBlockForUpdate(final BlockPos pos) {
        // Forwards only the position to each listener's onBlockChanged.
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).onBlockChanged(pos);
        }
    }
    
    public void notifyNeighbors(final BlockPos pos, final Block block) {
        // In DEBUG terrain no neighbour is told of the change.
        if (this.worldInfo.getTerrainType() != GameType.DEBUG) {
            this.notifyNeighborsOfBlockChange(pos, block);
        }
    }
    
    /**
     * The bounds may come in either order and are swapped first. Example: (x, z, 70, 64) becomes
     * 64..70, giving seven sky light updates (none where the provider is the nether) and then one
     * area notice for the column.
     */
    public void markBlocksDirtyVertical(final int x, final int z, int minY, int maxY) {
        if (minY > maxY) {
            final int swap = maxY;
            maxY = minY;
            minY = swap;
        }
        if (!this.provider.isNether()) {
            for (int y = minY; y <= maxY; ++y) {
                this.updateLightAt(EnumSkyBlock.SKY, new BlockPos(x, y, z));
            }
        }
        this.markBlockRangeDirty(x, minY, z, x, maxY, z);
    }
    
    public void markBlockRangeForRenderUpdate(final BlockPos from, final BlockPos to) {
        this.markBlockRangeDirty(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }
    
    /**
     * Both corners are passed on unchanged to each listener's onAreaUpdated.
     */
    public void markBlockRangeDirty(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).onAreaUpdated(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }
    
    /**
     * Calls the six neighbours in the order west, east, down, up, north, south; the block at pos
     * itself is not called.
     */
    public void notifyNeighborsOfBlockChange(final BlockPos pos, final Block block) {
        this.notifyBlockOfNeighborChange(pos.west(), block);
        this.notifyBlockOfNeighborChange(pos.east(), block);
        this.notifyBlockOfNeighborChange(pos.down(), block);
        this.notifyBlockOfNeighborChange(pos.up(), block);
        this.notifyBlockOfNeighborChange(pos.north(), block);
        this.notifyBlockOfNeighborChange(pos.south(), block);
    }
    
    /**
     * The same order as notifyNeighborsOfBlockChange, leaving out the one face given as skipped.
     */
    public void notifyNeighborsExceptFacing(final BlockPos pos, final Block block, final EnumFacing skipped) {
        if (skipped != EnumFacing.WEST) {
            this.notifyBlockOfNeighborChange(pos.west(), block);
        }
        if (skipped != EnumFacing.EAST) {
            this.notifyBlockOfNeighborChange(pos.east(), block);
        }
        if (skipped != EnumFacing.DOWN) {
            this.notifyBlockOfNeighborChange(pos.down(), block);
        }
        if (skipped != EnumFacing.UP) {
            this.notifyBlockOfNeighborChange(pos.up(), block);
        }
        if (skipped != EnumFacing.NORTH) {
            this.notifyBlockOfNeighborChange(pos.north(), block);
        }
        if (skipped != EnumFacing.SOUTH) {
            this.notifyBlockOfNeighborChange(pos.south(), block);
        }
    }
    
    /**
     * Does nothing on the remote side. On the other side the block at pos gets the changed
     * neighbour's block, and any throw becomes a crash report that carries the block state details
     * of pos.
     */
    public void notifyBlockOfNeighborChange(final BlockPos pos, final Block neighborBlock) {
        if (!this.isRemote) {
            final IBlockState state = this.getBlockState(pos);
            try {
                state.getBlock().a(this, pos, state, neighborBlock);
            }
            catch (Throwable cause) {
                final CrashReport report = CrashReport.fromThrowable(cause, CommandNameProvider.commandName());
                final CrashReportCategory category = report.addCategory(ChoiceLabelProvider.choiceLabel());
                category.addDetail(HeaderTextProvider.headerText(), new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return this.describe();
                    }
                    
                    public String describe() throws Exception {
                        // If formatting the neighbour's id, name and class fails, the detail falls
                        // back to the id prefix followed by the numeric id, so the report can
                        // still be built.
                        try {
                            return app.util.GenUtil.format(FormatProvider.pattern(), new Object[] { app.util.GenUtil.box(Block.getIdFromBlock(neighborBlock)), neighborBlock.bk(), app.util.GenUtil.getClassName(app.util.GenUtil.getClass(neighborBlock)) });
                        }
                        catch (Throwable formatError) {
                            return app.util.GenUtil.toStr(app.util.GenUtil.append(new StringBuilder(IdPrefixProvider.idPrefix()), Block.getIdFromBlock(neighborBlock)));
                        }
                    }
                });
                CrashReportCategory.addBlockStateDetails(category, pos, state);
                throw new ReportedException(report);
            }
        }
    }
    
    public boolean isBlockTickPending(final BlockPos pos, final Block block) {
        // This class always answers false.
        return false;
    }
    
    public boolean canSeeSky(final BlockPos pos) {
        // Asks the chunk holding pos, with no bounds or load check first.
        return this.getChunkAt(pos).canSeeSky(pos);
    }
    
    public boolean canSeeSkyFrom(final BlockPos pos) {
        // Above sea level the chunk's own sky test is used. Below it, every block in
        // between that has opacity and is not a liquid blocks the sky.
        if (pos.getY() >= this.getSeaLevel()) {
            return this.canSeeSky(pos);
        }
        BlockPos cursor = new BlockPos(pos.getX(), this.getSeaLevel(), pos.getZ());
        if (!this.canSeeSky(cursor)) {
            return false;
        }
        // The loop covers the blocks strictly between sea level and pos. Example: sea level 63 and
        // pos y 60 test y 62 and 61, while y 63 itself was already handled by the canSeeSky call
        // above.
        for (cursor = cursor.down(); cursor.getY() > pos.getY(); cursor = cursor.down()) {
            final Block block = this.getBlockState(cursor).getBlock();
            if (block.aI() > 0 && !block.getMaterial().cK()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Below 0 the answer is 0, and above 255 the height is clamped to 255. It passes 0 where
     * getLightAt passes skylightSubtracted, so time of day does not lower the result.
     */
    public int getSkyLightValue(BlockPos pos) {
        if (pos.getY() < 0) {
            return 0;
        }
        if (pos.getY() >= 256) {
            pos = new BlockPos(pos.getX(), 255, pos.getZ());
        }
        return this.getChunkAt(pos).getLightValueAt(pos, 0);
    }
    
    public int getLightValue(final BlockPos pos) {
        return this.getLightAt(pos, true);
    }
    
    /**
     * Outside the horizontal bounds the answer is 15. When checkNeighbors is set and the block's
     * aL() is true, the result is the highest of up, east, west, south and north, each read with
     * checkNeighbors false so the recursion stops one level deep. Example: up 3, east 9, others 5
     * give 9.
     */
    public int getLightAt(BlockPos pos, final boolean checkNeighbors) {
        if (pos.getX() < -30000000 || pos.getZ() < -30000000 || pos.getX() >= 30000000 || pos.getZ() >= 30000000) {
            return 15;
        }
        if (checkNeighbors && this.getBlockState(pos).getBlock().aL()) {
            int light = this.getLightAt(pos.up(), false);
            final int eastLight = this.getLightAt(pos.east(), false);
            final int westLight = this.getLightAt(pos.west(), false);
            final int southLight = this.getLightAt(pos.south(), false);
            final int northLight = this.getLightAt(pos.north(), false);
            if (eastLight > light) {
                light = eastLight;
            }
            if (westLight > light) {
                light = westLight;
            }
            if (southLight > light) {
                light = southLight;
            }
            if (northLight > light) {
                light = northLight;
            }
            return light;
        }
        if (pos.getY() < 0) {
            return 0;
        }
        if (pos.getY() >= 256) {
            pos = new BlockPos(pos.getX(), 255, pos.getZ());
        }
        final Chunk chunk = this.getChunkAt(pos);
        // The chunk takes skylightSubtracted off the sky part, which is what makes this value
        // follow time of day.
        return chunk.getLightValueAt(pos, this.skylightSubtracted);
    }
    
    /**
     * In bounds and loaded gives the chunk's height for the column at x & 15, z & 15, so x = -1
     * reads local column 15. An unloaded chunk gives 0, and outside the horizontal bounds the
     * height is seaLevel + 1.
     */
    public BlockPos getPrecipitationHeight(final BlockPos pos) {
        int height;
        if (pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000) {
            if (this.isChunkAvailable(pos.getX() >> 4, pos.getZ() >> 4, true)) {
                final Chunk chunk = this.getChunkFromChunkCoords(pos.getX() >> 4, pos.getZ() >> 4);
                height = chunk.getHeightValue(pos.getX() & 0xF, pos.getZ() & 0xF);
            }
            else {
                height = 0;
            }
        }
        else {
            height = this.getSeaLevel() + 1;
        }
        return new BlockPos(pos.getX(), height, pos.getZ());
    }
    
    /**
     * Uses the same fallbacks as getPrecipitationHeight, but for a loaded chunk it returns
     * chunk.getHeight(), which takes no column.
     */
    public int getHeightValue(final int x, final int z) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return this.getSeaLevel() + 1;
        }
        if (!this.isChunkAvailable(x >> 4, z >> 4, true)) {
            return 0;
        }
        final Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
        return chunk.getHeight();
    }
    
    /**
     * Sky light in the nether is always 0. A negative y is raised to 0 before the bounds check, so
     * positions below the world read as layer 0 rather than the default. Out-of-bounds or unloaded
     * positions return the type's default value. Blocks whose aL() is true take the best of five
     * neighbours through getLightFor, which does not repeat this step.
     */
    public int getLightForPos(final EnumSkyBlock type, BlockPos pos) {
        if (this.provider.isNether() && type == EnumSkyBlock.SKY) {
            return 0;
        }
        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }
        if (!this.isInBounds(pos)) {
            return type.defaultLightValue;
        }
        if (!this.isBlockLoaded(pos)) {
            return type.defaultLightValue;
        }
        if (this.getBlockState(pos).getBlock().aL()) {
            int light = this.getLightFor(type, pos.up());
            final int eastLight = this.getLightFor(type, pos.east());
            final int westLight = this.getLightFor(type, pos.west());
            final int southLight = this.getLightFor(type, pos.south());
            final int northLight = this.getLightFor(type, pos.north());
            if (eastLight > light) {
                light = eastLight;
            }
            if (westLight > light) {
                light = westLight;
            }
            if (southLight > light) {
                light = southLight;
            }
            if (northLight > light) {
                light = northLight;
            }
            return light;
        }
        final Chunk chunk = this.getChunkAt(pos);
        return chunk.getLightFor(type, pos);
    }
    
    /**
     * Same clamping and defaults as getLightForPos, without the nether rule or the neighbour step.
     */
    public int getLightFor(final EnumSkyBlock type, BlockPos pos) {
        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }
        if (!this.isInBounds(pos)) {
            return type.defaultLightValue;
        }
        if (!this.isBlockLoaded(pos)) {
            return type.defaultLightValue;
        }
        final Chunk chunk = this.getChunkAt(pos);
        return chunk.getLightFor(type, pos);
    }
    
    /**
     * Positions that are out of bounds or unloaded are dropped silently; otherwise the chunk is
     * written and listeners are told through onBlockBroken.
     */
    public void setLightFor(final EnumSkyBlock type, final BlockPos pos, final int level) {
        if (this.isInBounds(pos) && this.isBlockLoaded(pos)) {
            final Chunk chunk = this.getChunkAt(pos);
            chunk.setLightFor(type, pos, level);
            this.notifyLightSet(pos);
        }
    }
    
    public void notifyLightSet(final BlockPos pos) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).onBlockBroken(pos);
        }
    }
    
    @Override
    public int getCombinedLight(final BlockPos pos, final int minBlockLight) {
        int skyLight = this.getLightForPos(EnumSkyBlock.SKY, pos);
        int blockLight = this.getLightForPos(EnumSkyBlock.BLOCK, pos);
        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }
        return skyLight << 20 | blockLight << 4;
    }
    
    public float getLightBrightness(final BlockPos pos) {
        // Indexes the provider's brightness table with getLightValue, so the table needs an entry
        // for every value getLightAt can return.
        return this.provider.getBrightnessTable()[this.getLightValue(pos)];
    }
    
    @Override
    public IBlockState getBlockState(final BlockPos pos) {
        if (!this.isInBounds(pos)) {
            return Blocks2.genericBlock01.getDefaultState();
        }
        final Chunk chunk = this.getChunkAt(pos);
        return chunk.getBlockState(pos);
    }
    
    public boolean isDay() {
        // Example: skylightSubtracted 0 to 3 counts as day; 4 up to 11 does not.
        return this.skylightSubtracted < 4;
    }
    
    public RayTraceResult rayTraceBlocks(final Vec3 start, final Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }
    
    public RayTraceResult rayTraceBlocks(final Vec3 start, final Vec3 end, final boolean collideFlag) {
        return this.rayTraceBlocks(start, end, collideFlag, false, false);
    }
    
    /**
     * Returns null at once if any coordinate of start or end is NaN. The start block is tested
     * first; then the ray moves one block boundary at a time for at most 201 steps. skipWithoutBox
     * passes over blocks whose a(world, pos, state) returns null, collideFlag is handed to
     * a(state, collideFlag), and returnLast makes a miss result for the last skipped block the
     * answer instead of null.
     */
    public RayTraceResult rayTraceBlocks(Vec3 start, Vec3 end, final boolean collideFlag, final boolean skipWithoutBox, final boolean returnLast) {
        if (!app.util.GenUtil.isNaN(start.x) && !app.util.GenUtil.isNaN(start.y) && !app.util.GenUtil.isNaN(start.z)) {
            if (!app.util.GenUtil.isNaN(end.x) && !app.util.GenUtil.isNaN(end.y) && !app.util.GenUtil.isNaN(end.z)) {
                final int endX = MathUtil.floor(end.x);
                final int endY = MathUtil.floor(end.y);
                final int endZ = MathUtil.floor(end.z);
                int x = MathUtil.floor(start.x);
                int y = MathUtil.floor(start.y);
                int z = MathUtil.floor(start.z);
                BlockPos blockPos = new BlockPos(x, y, z);
                final IBlockState startState = this.getBlockState(blockPos);
                final Block startBlock = startState.getBlock();
                if ((!skipWithoutBox || startBlock.a(this, blockPos, startState) != null) && startBlock.a(startState, collideFlag)) {
                    final RayTraceResult hit = startBlock.a(this, blockPos, start, end);
                    if (hit != null) {
                        return hit;
                    }
                }
                RayTraceResult lastMiss = null;
                int steps = 200;
                // steps-- >= 0 holds for steps 200 down to 0, so the loop body runs at most 201
                // times before the final fallback return.
                while (steps-- >= 0) {
                    if (app.util.GenUtil.isNaN(start.x) || app.util.GenUtil.isNaN(start.y) || app.util.GenUtil.isNaN(start.z)) {
                        return null;
                    }
                    if (x == endX && y == endY && z == endZ) {
                        return returnLast ? lastMiss : null;
                    }
                    boolean stepX = true;
                    boolean stepY = true;
                    boolean stepZ = true;
                    // 999.0 marks an axis that does not move. Its fraction stays 999.0 too, so it
                    // can never be the smallest of the three.
                    double nextX = 999.0;
                    double nextY = 999.0;
                    double nextZ = 999.0;
                    if (endX > x) {
                        nextX = x + 1.0;
                    }
                    else if (endX < x) {
                        nextX = x + 0.0;
                    }
                    else {
                        stepX = false;
                    }
                    if (endY > y) {
                        nextY = y + 1.0;
                    }
                    else if (endY < y) {
                        nextY = y + 0.0;
                    }
                    else {
                        stepY = false;
                    }
                    if (endZ > z) {
                        nextZ = z + 1.0;
                    }
                    else if (endZ < z) {
                        nextZ = z + 0.0;
                    }
                    else {
                        stepZ = false;
                    }
                    double fractionX = 999.0;
                    double fractionY = 999.0;
                    double fractionZ = 999.0;
                    final double deltaX = end.x - start.x;
                    final double deltaY = end.y - start.y;
                    final double deltaZ = end.z - start.z;
                    if (stepX) {
                        // Fraction of the remaining segment needed to reach the next boundary on
                        // this axis. Example: start x 0.5, end x 3.5 gives (1.0 - 0.5) / 3.0,
                        // about 0.167.
                        fractionX = (nextX - start.x) / deltaX;
                    }
                    if (stepY) {
                        fractionY = (nextY - start.y) / deltaY;
                    }
                    if (stepZ) {
                        fractionZ = (nextZ - start.z) / deltaZ;
                    }
                    // Zero compares equal to -0.0, so a zero fraction of either sign becomes
                    // -1.0E-4 and that axis wins the comparison below.
                    if (fractionX == -0.0) {
                        fractionX = -1.0E-4;
                    }
                    if (fractionY == -0.0) {
                        fractionY = -1.0E-4;
                    }
                    if (fractionZ == -0.0) {
                        fractionZ = -1.0E-4;
                    }
                    EnumFacing face;
                    // The smallest fraction picks the axis crossed first. The face is the side of
                    // the new block the ray enters, and start moves onto that boundary. In the
                    // example, start becomes (1.0, 0.5, 0.5) with face WEST.
                    if (fractionX < fractionY && fractionX < fractionZ) {
                        face = ((endX > x) ? EnumFacing.WEST : EnumFacing.EAST);
                        start = new Vec3(nextX, start.y + deltaY * fractionX, start.z + deltaZ * fractionX);
                    }
                    else if (fractionY < fractionZ) {
                        face = ((endY > y) ? EnumFacing.DOWN : EnumFacing.UP);
                        start = new Vec3(start.x + deltaX * fractionY, nextY, start.z + deltaZ * fractionY);
                    }
                    else {
                        face = ((endZ > z) ? EnumFacing.NORTH : EnumFacing.SOUTH);
                        start = new Vec3(start.x + deltaX * fractionZ, start.y + deltaY * fractionZ, nextZ);
                    }
                    // When moving toward negative coordinates, the new start lies on the lower
                    // boundary of the old block, so the floor still names the old block;
                    // subtracting 1 selects the block entered.
                    x = MathUtil.floor(start.x) - ((face == EnumFacing.EAST) ? 1 : 0);
                    y = MathUtil.floor(start.y) - ((face == EnumFacing.UP) ? 1 : 0);
                    z = MathUtil.floor(start.z) - ((face == EnumFacing.SOUTH) ? 1 : 0);
                    blockPos = new BlockPos(x, y, z);
                    final IBlockState state = this.getBlockState(blockPos);
                    final Block block = state.getBlock();
                    if (!skipWithoutBox || block.a(this, blockPos, state) != null) {
                        if (block.a(state, collideFlag)) {
                            final RayTraceResult hit = block.a(this, blockPos, start, end);
                            if (hit != null) {
                                return hit;
                            }
                            continue;
                        }
                        else {
                            // A block that passes the box filter but fails a(state, collideFlag)
                            // is remembered as a miss with its entry point and face, for
                            // returnLast.
                            lastMiss = new RayTraceResult(RayTraceResult.RayTraceResultType.MISS, start, face, blockPos);
                        }
                    }
                }
                return returnLast ? lastMiss : null;
            }
            return null;
        }
        return null;
    }
    
    /**
     * Sends the sound name, the entity's position, volume and pitch to each listener's
     * spawnNamedParticle.
     */
    public void playSoundAtEntity(final Entity entity, final String sound, final float volume, final float pitch) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).spawnNamedParticle(sound, entity.posX, entity.posY, entity.posZ, volume, pitch);
        }
    }
    
    /**
     * Like playSoundAtEntity, but through spawnTypedParticle with the player passed along.
     */
    public void playSoundToPlayer(final EntityPlayer player, final String sound, final float volume, final float pitch) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).spawnTypedParticle(player, sound, player.posX, player.posY, player.posZ, volume, pitch);
        }
    }
    
    /**
     * Same listener call as playSoundAtEntity, with explicit coordinates.
     */
    public void playSound(final double x, final double y, final double z, final String sound, final float volume, final float pitch) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).spawnNamedParticle(sound, x, y, z, volume, pitch);
        }
    }
    
    /**
     * This class ignores every argument.
     */
    public void playSound(final double x, final double y, final double z, final String sound, final float volume, final float pitch, final boolean flag) {
    }
    
    /**
     * Sends the record name and position to each listener's spawnNamedAt.
     */
    public void playRecord(final BlockPos pos, final String record) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).spawnNamedAt(record, pos);
        }
    }
    
    public void spawnParticle(final EnumParticleTypes type, final double x, final double y, final double z, final double speedX, final double speedY, final double speedZ, final int... args) {
        // Uses only the particle type's own ignore-range setting.
        this.spawnParticle(type.getParticleID(), type.getShouldIgnoreRange(), x, y, z, speedX, speedY, speedZ, args);
    }
    
    public void spawnParticle(final EnumParticleTypes type, final boolean ignoreRange, final double x, final double y, final double z, final double speedX, final double speedY, final double speedZ, final int... args) {
        // The caller's flag is ORed with the type's setting, so either one can force ignoring
        // range.
        this.spawnParticle(type.getParticleID(), type.getShouldIgnoreRange() | ignoreRange, x, y, z, speedX, speedY, speedZ, args);
    }
    
    private void spawnParticle(final int particleId, final boolean ignoreRange, final double x, final double y, final double z, final double speedX, final double speedY, final double speedZ, final int... args) {
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).playWorldEvent(particleId, ignoreRange, x, y, z, speedX, speedY, speedZ, args);
        }
    }
    
    /**
     * Only appends to weatherEffects and always returns true; the entity is not put into any chunk
     * or into the id map.
     */
    public boolean addWeatherEffect(final Entity entity) {
        app.util.GenUtil.add(this.weatherEffects, entity);
        return true;
    }
    
    /**
     * Chunk coordinates round toward negative infinity, so posX -0.5 gives chunk -1. Players
     * always count as forced. A non-forced entity whose chunk is unavailable is refused with false
     * and nothing changed.
     */
    public boolean spawnEntityInWorld(final Entity entity) {
        final int chunkX = MathUtil.floor(entity.posX / 16.0);
        final int chunkZ = MathUtil.floor(entity.posZ / 16.0);
        boolean forced = entity.forceSpawn;
        if (entity instanceof EntityPlayer) {
            forced = true;
        }
        if (!forced && !this.isChunkAvailable(chunkX, chunkZ, true)) {
            return false;
        }
        if (entity instanceof EntityPlayer) {
            final EntityPlayer player = (EntityPlayer)entity;
            app.util.GenUtil.add(this.players, player);
            this.markChunkDirty();
        }
        this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
        app.util.GenUtil.add(this.loadedEntities, entity);
        this.onEntityAdded(entity);
        return true;
    }
    
    /**
     * Called after the entity is in its chunk and loadedEntities, so listeners see a fully added
     * entity.
     */
    protected void onEntityAdded(final Entity entity) {
        // Every world keeps its entities by id, so getEntityByID finds them on either side.
        this.entitiesById.put(entity.getEntityId(), entity);
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).onEntityAdded(entity);
        }
    }
    
    /**
     * Mirrors onEntityAdded: drops the id entry, then tells each listener.
     */
    protected void onEntityRemoved(final Entity entity) {
        this.entitiesById.remove(entity.getEntityId());
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).onEntityRemoved(entity);
        }
    }
    
    /**
     * Breaks both mount links and marks the entity dead. Only a player also leaves the players
     * list and fires onEntityRemoved right away; any entity stays in loadedEntities and its chunk
     * until updateEntities finds it dead.
     */
    public void removeEntity(final Entity entity) {
        if (entity.riddenByEntity != null) {
            entity.riddenByEntity.mountEntity(null);
        }
        if (entity.ridingEntity != null) {
            entity.mountEntity(null);
        }
        entity.setDead();
        if (entity instanceof EntityPlayer) {
            app.util.GenUtil.remove(this.players, entity);
            this.markChunkDirty();
            this.onEntityRemoved(entity);
        }
    }
    
    /**
     * Removes the entity at once from its chunk (when it was added there and the chunk is
     * available), from loadedEntities and from the id map, instead of waiting for updateEntities.
     */
    public void removeEntityDirect(final Entity entity) {
        entity.setDead();
        if (entity instanceof EntityPlayer) {
            app.util.GenUtil.remove(this.players, entity);
            this.markChunkDirty();
        }
        final int chunkX = entity.chunkPosX;
        final int chunkZ = entity.chunkPosZ;
        if (entity.addedToChunk && this.isChunkAvailable(chunkX, chunkZ, true)) {
            this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
        }
        app.util.GenUtil.remove(this.loadedEntities, entity);
        this.onEntityRemoved(entity);
    }
    
    public void addWorldAccess(final IWorldAccess access) {
        app.util.GenUtil.add(this.worldAccesses, access);
    }
    
    public void removeWorldAccess(final IWorldAccess access) {
        app.util.GenUtil.remove(this.worldAccesses, access);
    }
    
    /**
     * Scans blocks from floor(min) up to floor(max + 1), exclusive, starting one layer below minY,
     * so the layer under the box may add boxes too. A column is skipped when the block at y 64
     * there is not loaded. Entities within 0.25 of the box add their own collision box and the
     * pair box from getCollisionBoxWith when these intersect the box.
     */
    public List<AABB> getEntityCollisionBoxes(final Entity entity, final AABB box) {
        final List<AABB> boxes = app.util.GenUtil.newArrayList();
        final int minX = MathUtil.floor(box.minX);
        // Example: box x 0.3 to 0.9 gives minX 0 and maxX 1, so only column 0 is scanned.
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        final WorldBorder border = this.getWorldBorder();
        final boolean wasOutside = entity.isOutsideBorder();
        final boolean inside = this.isEntityInsideBorder(border, entity);
        final IBlockState outsideState = Blocks2.genericBlock02.getDefaultState();
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                if (this.isBlockLoaded(cursor.set(x, 64, z))) {
                    for (int y = minY - 1; y < maxY; ++y) {
                        cursor.set(x, y, z);
                        IBlockState state;
                        // The outside-border flag flips only when the entity's side has changed,
                        // as decided by isEntityInsideBorder with its one-block margin.
                        if (wasOutside && inside) {
                            entity.setOutsideBorder(false);
                        }
                        else if (!wasOutside && !inside) {
                            entity.setOutsideBorder(true);
                        }
                        state = outsideState;
                        // Positions that do not intersect the border use the default state of
                        // genericBlock02, but only for an entity that counts as inside; for one
                        // outside, the real state is always read.
                        if (border.intersectsBox(cursor) || !inside) {
                            state = this.getBlockState(cursor);
                        }
                        state.getBlock().a(this, cursor, state, box, boxes, entity);
                    }
                }
            }
        }
        final double margin = 0.25;
        final List<Entity> nearby = this.getEntitiesInAABBExcludingEntity(entity, box.expand(margin, margin, margin));
        for (int i = 0; i < app.util.GenUtil.size(nearby); ++i) {
            // The entity's mount and rider add no boxes.
            if (entity.ridingEntity != app.util.GenUtil.get(nearby, i) && entity.riddenByEntity != app.util.GenUtil.get(nearby, i)) {
                AABB other = app.util.GenUtil.get(nearby, i).getCollisionBox();
                if (other != null && other.intersectsWith(box)) {
                    app.util.GenUtil.add(boxes, other);
                }
                other = entity.getCollisionBoxWith(app.util.GenUtil.get(nearby, i));
                if (other != null && other.intersectsWith(box)) {
                    app.util.GenUtil.add(boxes, other);
                }
            }
        }
        return boxes;
    }
    
    /**
     * Gives a one-block margin each way. An entity already outside must be more than one block
     * inside the border to count as inside, while one inside stays inside until more than one
     * block past it. Example: with minX -100, an inside entity at x -100.5 still passes (> -101),
     * but an outside one needs x > -99.
     */
    public boolean isEntityInsideBorder(final WorldBorder border, final Entity entity) {
        double minX = border.getMinX();
        double minZ = border.getMinZ();
        double maxX = border.getMaxX();
        double maxZ = border.getMaxZ();
        if (entity.isOutsideBorder()) {
            ++minX;
            ++minZ;
            --maxX;
            --maxZ;
        }
        else {
            --minX;
            --minZ;
            ++maxX;
            ++maxZ;
        }
        return entity.posX > minX && entity.posX < maxX && entity.posZ > minZ && entity.posZ < maxZ;
    }
    
    /**
     * Same scan as getEntityCollisionBoxes without entity handling. Columns beyond the horizontal
     * limits use the default state of genericBlock07, and null is passed where the entity would
     * go.
     */
    public List<AABB> getCollisionBoxes(final AABB box) {
        final List<AABB> boxes = app.util.GenUtil.newArrayList();
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                if (this.isBlockLoaded(cursor.set(x, 64, z))) {
                    for (int y = minY - 1; y < maxY; ++y) {
                        cursor.set(x, y, z);
                        IBlockState state;
                        if (x < -30000000 || x >= 30000000 || z < -30000000 || z >= 30000000) {
                            state = Blocks2.genericBlock07.getDefaultState();
                        }
                        else {
                            state = this.getBlockState(cursor);
                        }
                        state.getBlock().a(this, cursor, state, box, boxes, null);
                    }
                }
            }
        }
        return boxes;
    }
    
    /**
     * Traces: angle 0 gives cos 1, 1 - 2.5 clamps to 0, inverts to 1, and the final 1 - 1 times 11
     * is 0. Angle 0.5 gives cos -1, 2.5 clamps to 1, inverts to 0 and gives 11. At angle 0 with
     * full rain the value 1 is scaled by 11/16 to 0.6875, so the result is (int)(0.3125 * 11) = 3.
     */
    public int calculateSkylightSubtracted(final float partialTicks) {
        final float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0f - (MathUtil.cos(angle * 3.1415927f * 2.0f) * 2.0f + 0.5f);
        light = MathUtil.clamp(light, 0.0f, 1.0f);
        light = 1.0f - light;
        light = (float)(light * (1.0 - this.getRainStrength(partialTicks) * 5.0f / 16.0));
        light = (float)(light * (1.0 - this.getThunderStrength(partialTicks) * 5.0f / 16.0));
        light = 1.0f - light;
        return (int)(light * 11.0f);
    }
    
    /**
     * Same curve as calculateSkylightSubtracted with a 0.2 offset and no final inversion, mapped
     * into 0.2 to 1.0. Angle 0 with no weather gives 1.0; a fully dark sky gives 0.2.
     */
    public float getRainFactor(final float partialTicks) {
        final float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0f - (MathUtil.cos(angle * 3.1415927f * 2.0f) * 2.0f + 0.2f);
        brightness = MathUtil.clamp(brightness, 0.0f, 1.0f);
        brightness = 1.0f - brightness;
        brightness = (float)(brightness * (1.0 - this.getRainStrength(partialTicks) * 5.0f / 16.0));
        brightness = (float)(brightness * (1.0 - this.getThunderStrength(partialTicks) * 5.0f / 16.0));
        return brightness * 0.8f + 0.2f;
    }
    
    /**
     * Starts from the biome's sky colour for the temperature at the entity's block and scales it
     * by a cosine brightness. Rain and thunder then blend each channel toward a weighted grey, and
     * an active flash blends toward a light tint.
     */
    public Vec3 getSkyColor(final Entity entity, final float partialTicks) {
        final float angle = this.getCelestialAngle(partialTicks);
        float brightness = MathUtil.cos(angle * 3.1415927f * 2.0f) * 2.0f + 0.5f;
        brightness = MathUtil.clamp(brightness, 0.0f, 1.0f);
        final int x = MathUtil.floor(entity.posX);
        final int y = MathUtil.floor(entity.posY);
        final int z = MathUtil.floor(entity.posZ);
        final BlockPos pos = new BlockPos(x, y, z);
        final Biome biome = this.getBiome(pos);
        final float temperature = biome.getFloatTemperature(pos);
        final int color = biome.getSkyColorByTemp(temperature);
        float red = (color >> 16 & 0xFF) / 255.0f;
        float green = (color >> 8 & 0xFF) / 255.0f;
        float blue = (color & 0xFF) / 255.0f;
        red *= brightness;
        green *= brightness;
        blue *= brightness;
        final float rain = this.getRainStrength(partialTicks);
        // Full rain leaves keep at 0.25, so three quarters of each channel is replaced by grey,
        // that is luminance with weights 0.3, 0.59 and 0.11, times 0.6.
        if (rain > 0.0f) {
            final float gray = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.6f;
            final float keep = 1.0f - rain * 0.75f;
            red = red * keep + gray * (1.0f - keep);
            green = green * keep + gray * (1.0f - keep);
            blue = blue * keep + gray * (1.0f - keep);
        }
        final float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0f) {
            final float gray = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.2f;
            final float keep = 1.0f - thunder * 0.75f;
            red = red * keep + gray * (1.0f - keep);
            green = green * keep + gray * (1.0f - keep);
            blue = blue * keep + gray * (1.0f - keep);
        }
        if (this.lightningFlash > 0) {
            // The flash weight is lightningFlash minus partialTicks, capped at 1 and scaled by
            // 0.45, so at most 45 percent of the colour is replaced.
            float flash = this.lightningFlash - partialTicks;
            if (flash > 1.0f) {
                flash = 1.0f;
            }
            flash *= 0.45f;
            red = red * (1.0f - flash) + 0.8f * flash;
            green = green * (1.0f - flash) + 0.8f * flash;
            blue = blue * (1.0f - flash) + 1.0f * flash;
        }
        return new Vec3(red, green, blue);
    }
    
    public float getCelestialAngle(final float partialTicks) {
        return this.provider.getCelestialAngle(this.worldInfo.getWorldTime(), partialTicks);
    }
    
    public int getMoonPhase() {
        return this.provider.getMoonPhaseIndex(this.worldInfo.getWorldTime());
    }
    
    public float getCurrentMoonPhaseFactor() {
        // Uses the provider's moon phase index for the current world time as an index into
        // TickState.MOON_PHASE_FACTORS.
        return TickState.MOON_PHASE_FACTORS[this.provider.getMoonPhaseIndex(this.worldInfo.getWorldTime())];
    }
    
    public float getCelestialAngleRadians(final float partialTicks) {
        // Converts the provider's angle to radians; 0.5 becomes pi.
        final float angle = this.getCelestialAngle(partialTicks);
        return angle * 3.1415927f * 2.0f;
    }
    
    /**
     * Unlike getSkyColor, rain is blended in before the brightness scaling, and blue keeps a
     * larger floor. At brightness 0, red and green are scaled by 0.1 and blue by 0.15.
     */
    public Vec3 getFogColor(final float partialTicks) {
        final float angle = this.getCelestialAngle(partialTicks);
        float brightness = MathUtil.cos(angle * 3.1415927f * 2.0f) * 2.0f + 0.5f;
        brightness = MathUtil.clamp(brightness, 0.0f, 1.0f);
        float red = (this.fogColor >> 16 & 0xFFL) / 255.0f;
        float green = (this.fogColor >> 8 & 0xFFL) / 255.0f;
        float blue = (this.fogColor & 0xFFL) / 255.0f;
        final float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0f) {
            final float gray = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.6f;
            final float keep = 1.0f - rain * 0.95f;
            red = red * keep + gray * (1.0f - keep);
            green = green * keep + gray * (1.0f - keep);
            blue = blue * keep + gray * (1.0f - keep);
        }
        red *= brightness * 0.9f + 0.1f;
        green *= brightness * 0.9f + 0.1f;
        blue *= brightness * 0.85f + 0.15f;
        final float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0f) {
            final float gray = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.2f;
            final float keep = 1.0f - thunder * 0.95f;
            red = red * keep + gray * (1.0f - keep);
            green = green * keep + gray * (1.0f - keep);
            blue = blue * keep + gray * (1.0f - keep);
        }
        return new Vec3(red, green, blue);
    }
    
    public Vec3 getCloudColour(final float partialTicks) {
        // Passes the angle to the provider's getFogColor and returns whatever it gives.
        final float angle = this.getCelestialAngle(partialTicks);
        return this.provider.getFogColor(angle, partialTicks);
    }
    
    public BlockPos getPrecipitationPos(final BlockPos pos) {
        // Goes straight to the chunk holding pos, with no bounds or load check.
        return this.getChunkAt(pos).getPrecipitationHeight(pos);
    }
    
    /**
     * Starts 16 blocks above the chunk's getTopY and walks down. It stops at the first position
     * whose block below has a material that blocksMovement and is not Material.jS, and returns the
     * position above that block. If no block qualifies the loop ends at y -1.
     */
    public BlockPos getTopBlock(final BlockPos pos) {
        final Chunk chunk = this.getChunkAt(pos);
        BlockPos cursor;
        BlockPos below;
        for (cursor = new BlockPos(pos.getX(), chunk.getTopY() + 16, pos.getZ()); cursor.getY() >= 0; cursor = below) {
            below = cursor.down();
            final Material material = chunk.getBlock(below).getMaterial();
            if (material.blocksMovement() && material != Material.jS) {
                break;
            }
        }
        return cursor;
    }
    
    /**
     * Uses the same curve with a 0.25 offset and squares it, so the result runs from 0 at angle 0
     * up to 0.5 at 0.5.
     */
    public float getStarBrightness(final float partialTicks) {
        final float angle = this.getCelestialAngle(partialTicks);
        float brightness = 1.0f - (MathUtil.cos(angle * 3.1415927f * 2.0f) * 2.0f + 0.25f);
        brightness = MathUtil.clamp(brightness, 0.0f, 1.0f);
        return brightness * brightness * 0.5f;
    }
    
    /**
     * These three block event hooks do nothing in this class.
     */
    public void sendBlockEvent(final BlockPos pos, final Block block, final int delay) {
    }
    
    public void playBlockEvent(final BlockPos pos, final Block block, final int delay, final int priority) {
    }
    
    public void notifyBlockEvent(final BlockPos pos, final Block block, final int delay, final int priority) {
    }
    
    /**
     * Runs five phases inside two profiler sections: weather effects, the unload queue, entities,
     * tickable tile entities with deferred removals, then pending tile entities. Any throw in an
     * entity or tile entity tick is turned into a ReportedException that ends the call.
     */
    public void updateEntities() {
        this.profiler.beginSection(app.bridge2.StringProvider.outerSection());
        this.profiler.beginSection(app.bridge2.StringProvider.innerSection());
        for (int i = 0; i < app.util.GenUtil.size(this.weatherEffects); ++i) {
            final Entity effect = app.util.GenUtil.get(this.weatherEffects, i);
            try {
                // ticksExisted is raised before onUpdate, so an effect sees a count that already
                // includes the current tick.
                ++effect.ticksExisted;
                effect.onUpdate();
            }
            catch (Throwable cause) {
                final CrashReport report = CrashReport.fromThrowable(cause, StatusMessageProvider.statusMessage());
                final CrashReportCategory category = report.addCategory(DialogHeadingProvider.dialogHeading());
                if (effect == null) {
                    category.addEntry(ErrorLabelProvider.errorLabel(), MesaProvider.readText());
                }
                else {
                    effect.addEntityCrashInfo(category);
                }
                throw new ReportedException(report);
            }
            // i-- after removeAt keeps the next effect from being skipped, since it has moved into
            // the freed slot.
            if (effect.isDead) {
                app.util.GenUtil.removeAt(this.weatherEffects, i--);
            }
        }
        this.profiler.endAndBeginSection(ProfilerSections.sectionName());
        // Queued entities leave loadedEntities before the entity loop, so they are not ticked this
        // call.
        app.util.GenUtil.removeAll(this.loadedEntities, this.newEntities);
        for (int i = 0; i < app.util.GenUtil.size(this.newEntities); ++i) {
            final Entity entity = app.util.GenUtil.get(this.newEntities, i);
            final int chunkX = entity.chunkPosX;
            final int chunkZ = entity.chunkPosZ;
            if (entity.addedToChunk && this.isChunkAvailable(chunkX, chunkZ, true)) {
                this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
            }
        }
        for (int i = 0; i < app.util.GenUtil.size(this.newEntities); ++i) {
            this.onEntityRemoved(app.util.GenUtil.get(this.newEntities, i));
        }
        app.util.GenUtil.clear(this.newEntities);
        this.profiler.endAndBeginSection(BannerTextProvider.bannerText());
        // Dead entities are removed here with i--, like the weather effects, and leave their chunk
        // when they were added to one that is still available.
        for (int i = 0; i < app.util.GenUtil.size(this.loadedEntities); ++i) {
            Entity entity = app.util.GenUtil.get(this.loadedEntities, i);
            if (entity.ridingEntity != null) {
                // Riders are skipped here because their mount's update ticks them. A broken link
                // is cleared in both directions before the rider updates alone.
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }
            this.profiler.beginSection(app.bridge2.StringProvider.perEntitySection());
            if (!entity.isDead) {
                try {
                    this.updateEntityWithOptionalForce(entity);
                }
                catch (Throwable cause) {
                    final CrashReport report = CrashReport.fromThrowable(cause, StatusMessageProvider.statusMessage());
                    final CrashReportCategory category = report.addCategory(DialogHeadingProvider.dialogHeading());
                    entity.addEntityCrashInfo(category);
                    throw new ReportedException(report);
                }
            }
            this.profiler.endSection();
            this.profiler.beginSection(ProfilerSections.sectionName());
            if (entity.isDead) {
                final int chunkX = entity.chunkPosX;
                final int chunkZ = entity.chunkPosZ;
                if (entity.addedToChunk && this.isChunkAvailable(chunkX, chunkZ, true)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
                }
                app.util.GenUtil.removeAt(this.loadedEntities, i--);
                this.onEntityRemoved(entity);
            }
            this.profiler.endSection();
        }
        this.profiler.endAndBeginSection(TooltipTextProvider.tooltipText());
        this.updatingTileEntities = true;
        // The flag stays true for the whole loop, so setTileEntity, getTileEntity and
        // removeTileEntity use pendingTileEntities meanwhile.
        final Iterator<TileEntity> tileIterator = app.util.GenUtil.iterator(this.tickableTileEntities);
        while (app.util.GenUtil.hasNext(tileIterator)) {
            final TileEntity tileEntity = app.util.GenUtil.next(tileIterator);
            if (!tileEntity.isInvalid() && tileEntity.hasWorld()) {
                final BlockPos tilePos = tileEntity.getPos();
                // Only tile entities that are valid, have a world, sit in a loaded block and
                // intersect the world border are ticked.
                if (this.isBlockLoaded(tilePos) && this.worldBorder.intersectsBox(tilePos)) {
                    try {
                        ((Tickable)tileEntity).tick();
                    }
                    catch (Throwable cause) {
                        final CrashReport report = CrashReport.fromThrowable(cause, MenuTitleProvider.menuTitle());
                        final CrashReportCategory category = report.addCategory(FooterTextProvider.footerText());
                        tileEntity.addCrashDetails(category);
                        throw new ReportedException(report);
                    }
                }
            }
            // Invalid entries are removed through the iterator, the only safe way to change
            // tickableTileEntities during this loop, and also from loadedTileEntities and their
            // chunk when loaded.
            if (tileEntity.isInvalid()) {
                app.util.GenUtil.removeCurrent(tileIterator);
                app.util.GenUtil.remove(this.loadedTileEntities, tileEntity);
                if (this.isBlockLoaded(tileEntity.getPos())) {
                    this.getChunkAt(tileEntity.getPos()).removeTileEntity(tileEntity.getPos());
                }
            }
        }
        this.updatingTileEntities = false;
        // Removals queued by addTileEntityTick are applied only now that the iteration has ended.
        if (!app.util.GenUtil.isEmpty(this.tileEntityRemovals)) {
            app.util.GenUtil.removeAll(this.tickableTileEntities, this.tileEntityRemovals);
            app.util.GenUtil.removeAll(this.loadedTileEntities, this.tileEntityRemovals);
            app.util.GenUtil.clear(this.tileEntityRemovals);
        }
        this.profiler.endAndBeginSection(ButtonTextProvider.buttonText());
        // Each valid pending entity joins the lists unless loadedTileEntities already holds it, is
        // placed in its chunk when loaded, and its block is announced to listeners; the whole
        // queue is then cleared.
        if (!app.util.GenUtil.isEmpty(this.pendingTileEntities)) {
            for (int i = 0; i < app.util.GenUtil.size(this.pendingTileEntities); ++i) {
                final TileEntity pending = app.util.GenUtil.get(this.pendingTileEntities, i);
                if (!pending.isInvalid()) {
                    if (!app.util.GenUtil.contains(this.loadedTileEntities, pending)) {
                        this.addTileEntity(pending);
                    }
                    if (this.isBlockLoaded(pending.getPos())) {
                        this.getChunkAt(pending.getPos()).addTileEntity(pending.getPos(), pending);
                    }
                    this.markBlockForUpdate(pending.getPos());
                }
            }
            app.util.GenUtil.clear(this.pendingTileEntities);
        }
        // Two closes match the two sections opened at the start, since every endAndBeginSection in
        // between only swapped the inner one.
        this.profiler.endSection();
        this.profiler.endSection();
    }
    
    /**
     * A Tickable entity is added to tickableTileEntities only when the add to loadedTileEntities
     * reports success.
     */
    public boolean addTileEntity(final TileEntity tileEntity) {
        final boolean added = app.util.GenUtil.add(this.loadedTileEntities, tileEntity);
        if (added && tileEntity instanceof Tickable) {
            app.util.GenUtil.add(this.tickableTileEntities, tileEntity);
        }
        return added;
    }
    
    /**
     * Outside the tick loop the entities are appended right away without a contains check; during
     * it the whole collection goes to pendingTileEntities.
     */
    public void addTileEntities(final Collection<TileEntity> tileEntities) {
        if (!this.updatingTileEntities) {
            final Iterator iterator = app.util.GenUtil.iteratorOf(tileEntities);
            while (app.util.GenUtil.hasNext(iterator)) {
                final TileEntity tileEntity = (TileEntity) app.util.GenUtil.next(iterator);
                app.util.GenUtil.add(this.loadedTileEntities, tileEntity);
                if (tileEntity instanceof Tickable) {
                    app.util.GenUtil.add(this.tickableTileEntities, tileEntity);
                }
            }
        }
        else {
            app.util.GenUtil.addAll(this.pendingTileEntities, tileEntities);
        }
    }
    
    public void updateEntityWithOptionalForce(final Entity entity) {
        // Always forces, so the area check and the tick both apply.
        this.updateEntityWithCheck(entity, true);
    }
    
    /**
     * When forced, the entity is skipped unless every chunk within 32 blocks horizontally is
     * available. Example: x 100, z 0 covers chunks 4..8 by -2..2, 25 chunks. It then saves the
     * starting pose, ticks only entities already added to a chunk, repairs invalid numbers, and
     * moves the entity between chunks when its chunk coordinates changed.
     */
    public void updateEntityWithCheck(final Entity entity, final boolean forceUpdate) {
        final int x = MathUtil.floor(entity.posX);
        final int z = MathUtil.floor(entity.posZ);
        final int range = 32;
        if (forceUpdate && !this.isAreaLoaded(x - range, 0, z - range, x + range, 0, z + range, true)) {
            return;
        }
        entity.lastTickPosX = entity.posX;
        entity.lastTickPosY = entity.posY;
        entity.lastTickPosZ = entity.posZ;
        entity.prevRotationYaw = entity.rotationYaw;
        entity.prevRotationPitch = entity.rotationPitch;
        if (forceUpdate && entity.addedToChunk) {
            ++entity.ticksExisted;
            if (entity.ridingEntity != null) {
                entity.updateRidden();
            }
            else {
                entity.onUpdate();
            }
        }
        this.profiler.beginSection(VioletLoader.getViolet());
        // A NaN or infinite value falls back to the prev field, not to the lastTick value saved
        // above.
        if (app.util.GenUtil.isNaN(entity.posX) || app.util.GenUtil.isInfinite(entity.posX)) {
            entity.posX = entity.prevPosX;
        }
        if (app.util.GenUtil.isNaN(entity.posY) || app.util.GenUtil.isInfinite(entity.posY)) {
            entity.posY = entity.prevPosY;
        }
        if (app.util.GenUtil.isNaN(entity.posZ) || app.util.GenUtil.isInfinite(entity.posZ)) {
            entity.posZ = entity.prevPosZ;
        }
        if (app.util.GenUtil.isNaN(entity.rotationPitch) || app.util.GenUtil.isInfinite(entity.rotationPitch)) {
            entity.rotationPitch = entity.prevRotationPitch;
        }
        if (app.util.GenUtil.isNaN(entity.rotationYaw) || app.util.GenUtil.isInfinite(entity.rotationYaw)) {
            entity.rotationYaw = entity.prevRotationYaw;
        }
        final int chunkX = MathUtil.floor(entity.posX / 16.0);
        final int chunkY = MathUtil.floor(entity.posY / 16.0);
        final int chunkZ = MathUtil.floor(entity.posZ / 16.0);
        // The vertical chunk index matters too, because removal uses the old chunkPosY to find the
        // section that holds the entity.
        if (!entity.addedToChunk || entity.chunkPosX != chunkX || entity.chunkPosY != chunkY || entity.chunkPosZ != chunkZ) {
            if (entity.addedToChunk && this.isChunkAvailable(entity.chunkPosX, entity.chunkPosZ, true)) {
                this.getChunkFromChunkCoords(entity.chunkPosX, entity.chunkPosZ).removeEntityAtIndex(entity, entity.chunkPosY);
            }
            if (this.isChunkAvailable(chunkX, chunkZ, true)) {
                entity.addedToChunk = true;
                this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
            }
            else {
                entity.addedToChunk = false;
            }
        }
        this.profiler.endSection();
        // After the mount has moved, its rider is updated too. A dead or mismatched rider link is
        // cleared on both sides.
        if (forceUpdate && entity.addedToChunk && entity.riddenByEntity != null) {
            if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
                this.updateEntityWithOptionalForce(entity.riddenByEntity);
            }
            else {
                entity.riddenByEntity.ridingEntity = null;
                entity.riddenByEntity = null;
            }
        }
    }
    
    public boolean checkNoEntityCollision(final AABB box) {
        return this.checkNoEntityCollision(box, null);
    }
    
    /**
     * An entity blocks placement only if it is alive, has preventEntitySpawning set, and is
     * neither the ignored entity nor that entity's rider or mount.
     */
    public boolean checkNoEntityCollision(final AABB box, final Entity ignored) {
        final List<Entity> entities = this.getEntitiesInAABBExcludingEntity(null, box);
        for (int i = 0; i < app.util.GenUtil.size(entities); ++i) {
            final Entity other = app.util.GenUtil.get(entities, i);
            if (!other.isDead && other.preventEntitySpawning && other != ignored && (ignored == null || (ignored.riddenByEntity != other && ignored.ridingEntity != other))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Uses floor of both ends with inclusive bounds, so a box reaching exactly 1.0 also tests
     * block 1. Returns on the first non-air block.
     */
    public boolean isMaterialInBB(final AABB box) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    final Block block = this.getBlockState(cursor.set(x, y, z)).getBlock();
                    if (block.getMaterial() != Material.air) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Same inclusive scan as isMaterialInBB, stopping at the first block whose material's cK() is
     * true.
     */
    public boolean containsAnyLiquid(final AABB box) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    final Block block = this.getBlockState(cursor.set(x, y, z)).getBlock();
                    if (block.getMaterial().cK()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Uses the exclusive floor(max + 1) bounds and answers false when any chunk in range is
     * missing. Only fireBlock and the two lava blocks count.
     */
    public boolean isFlammableWithin(final AABB box) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        }
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    final Block block = this.getBlockState(cursor.set(x, y, z)).getBlock();
                    if (block == Blocks2.fireBlock || block == Blocks2.flowingLavaBlock || block == Blocks2.stillLavaBlock) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * A block of the given material counts once maxY reaches its surface, y + 1 minus
     * BlockLiquid.A of its level. Each counted block adds to the flow through block.a. A nonzero
     * total is normalised and applied at 0.014 per axis, but only to entities pushed by water. The
     * return value reports contact even when no push is applied.
     */
    public boolean handleMaterialAcceleration(final AABB box, final Material material, final Entity entity) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        if (!this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ, true)) {
            return false;
        }
        boolean inMaterial = false;
        Vec3 flow = new Vec3(0.0, 0.0, 0.0);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    cursor.set(x, y, z);
                    final IBlockState state = this.getBlockState(cursor);
                    final Block block = state.getBlock();
                    if (block.getMaterial() == material) {
                        final double surface = y + 1 - BlockLiquid.A(app.util.GenUtil.intValue(state.getValue(BlockLiquid.LEVEL)));
                        if (maxY >= surface) {
                            inMaterial = true;
                            flow = block.a(this, cursor, entity, flow);
                        }
                    }
                }
            }
        }
        if (flow.length() > 0.0 && entity.isPushedByWater()) {
            flow = flow.normalize();
            final double scale = 0.014;
            entity.motionX += flow.x * scale;
            entity.motionY += flow.y * scale;
            entity.motionZ += flow.z * scale;
        }
        return inMaterial;
    }
    
    /**
     * Exclusive bounds like isFlammableWithin, but with no loaded-area check; stops at the first
     * match.
     */
    public boolean isMaterialInside(final AABB box, final Material material) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (this.getBlockState(cursor.set(x, y, z)).getBlock().getMaterial() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * A level below 8 lowers the surface by level / 8, and 8 or more counts as a full block.
     * Example: level 4 at y 62 gives surface 62.5, so a box with minY 62.4 is in the liquid.
     */
    public boolean isLiquidInside(final AABB box, final Material material) {
        final int minX = MathUtil.floor(box.minX);
        final int maxX = MathUtil.floor(box.maxX + 1.0);
        final int minY = MathUtil.floor(box.minY);
        final int maxY = MathUtil.floor(box.maxY + 1.0);
        final int minZ = MathUtil.floor(box.minZ);
        final int maxZ = MathUtil.floor(box.maxZ + 1.0);
        final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    final IBlockState state = this.getBlockState(cursor.set(x, y, z));
                    final Block block = state.getBlock();
                    if (block.getMaterial() == material) {
                        final int level = app.util.GenUtil.intValue(state.getValue(BlockLiquid.LEVEL));
                        double surface = y + 1;
                        if (level < 8) {
                            surface = y + 1 - level / 8.0;
                        }
                        if (surface >= box.minY) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    public BlockAccess createExplosion(final Entity entity, final double x, final double y, final double z, final float size, final boolean flag) {
        return this.createExplosion(entity, x, y, z, size, false, flag);
    }
    
    /**
     * The explosion object collects its affected blocks before running its effects with true, and
     * is returned so the caller can read it.
     */
    public BlockAccess createExplosion(final Entity entity, final double x, final double y, final double z, final float size, final boolean extraFlag, final boolean flag) {
        final BlockAccess path = new BlockAccess(this, entity, x, y, z, size, extraFlag, flag);
        path.collectAffectedBlocks();
        path.doExplosionEffects(true);
        return path;
    }
    
    /**
     * Casts a ray from each point of a grid over the box to origin and returns the unobstructed
     * fraction. The step per axis is 1 / (2 * size + 1). Example: width 0.6 gives step about
     * 0.4545 and samples at 0, 0.4545 and 0.909, with an x offset of (1 - 2 * 0.4545) / 2, about
     * 0.045, to centre them. An inverted box gives negative steps and returns 0.
     */
    public float getExplosionDensity(final Vec3 origin, final AABB box) {
        final double stepX = 1.0 / ((box.maxX - box.minX) * 2.0 + 1.0);
        final double stepY = 1.0 / ((box.maxY - box.minY) * 2.0 + 1.0);
        final double stepZ = 1.0 / ((box.maxZ - box.minZ) * 2.0 + 1.0);
        final double offsetX = (1.0 - app.util.GenUtil.floorDouble(1.0 / stepX) * stepX) / 2.0;
        final double offsetZ = (1.0 - app.util.GenUtil.floorDouble(1.0 / stepZ) * stepZ) / 2.0;
        if (!(stepX >= 0.0 && stepY >= 0.0 && stepZ >= 0.0)) {
            return 0.0f;
        }
        int unobstructed = 0;
        int total = 0;
        for (float fractionX = 0.0f; fractionX <= 1.0f; fractionX = (float)(fractionX + stepX)) {
            for (float fractionY = 0.0f; fractionY <= 1.0f; fractionY = (float)(fractionY + stepY)) {
                for (float fractionZ = 0.0f; fractionZ <= 1.0f; fractionZ = (float)(fractionZ + stepZ)) {
                    final double x = box.minX + (box.maxX - box.minX) * fractionX;
                    final double y = box.minY + (box.maxY - box.minY) * fractionY;
                    final double z = box.minZ + (box.maxZ - box.minZ) * fractionZ;
                    if (this.rayTraceBlocks(new Vec3(x + offsetX, y, z + offsetZ), origin) == null) {
                        ++unobstructed;
                    }
                    ++total;
                }
            }
        }
        return unobstructed / (float)total;
    }
    
    public boolean tryPlaceTorch(final EntityPlayer player, BlockPos pos, final EnumFacing side) {
        // The block tested is the neighbour on the given side, not pos itself.
        pos = pos.shift(side);
        if (this.getBlockState(pos).getBlock() == Blocks2.fireBlock) {
            // Event 1004 is sent for the player before the block is cleared.
            this.playEvent(player, 1004, pos, 0);
            this.setBlockToAir(pos);
            return true;
        }
        return false;
    }
    
    public String getDebugLoadedEntities() {
        // The loaded entity count is appended after a fixed prefix.
        return app.util.GenUtil.toStr(app.util.GenUtil.append(new StringBuilder(TulipLoader.getTulip()), app.util.GenUtil.size(this.loadedEntities)));
    }
    
    public String getProviderName() {
        return this.chunkProvider.getName();
    }
    
    @Override
    public TileEntity getTileEntity(final BlockPos pos) {
        if (!this.isInBounds(pos)) {
            return null;
        }
        TileEntity found = null;
        if (this.updatingTileEntities) {
            for (int i = 0; i < app.util.GenUtil.size(this.pendingTileEntities); ++i) {
                final TileEntity pending = app.util.GenUtil.get(this.pendingTileEntities, i);
                if (!pending.isInvalid() && pending.getPos().equals(pos)) {
                    found = pending;
                    break;
                }
            }
        }
        if (found == null) {
            found = this.getChunkAt(pos).getTileEntity(pos, Chunk.EntityCreationType.IMMEDIATE);
        }
        if (found == null) {
            for (int i = 0; i < app.util.GenUtil.size(this.pendingTileEntities); ++i) {
                final TileEntity pending = app.util.GenUtil.get(this.pendingTileEntities, i);
                if (!pending.isInvalid() && pending.getPos().equals(pos)) {
                    found = pending;
                    break;
                }
            }
        }
        return found;
    }
    
    /**
     * Null or invalid entities are ignored. During the tick loop the new entity takes pos, any
     * pending entry at the same position is invalidated and dropped, and the new one is queued;
     * otherwise it is added to the lists and its chunk at once.
     */
    public void setTileEntity(final BlockPos pos, final TileEntity tileEntity) {
        if (tileEntity != null && !tileEntity.isInvalid()) {
            if (this.updatingTileEntities) {
                tileEntity.setPos(pos);
                final Iterator<TileEntity> pendingIterator = app.util.GenUtil.iterator(this.pendingTileEntities);
                while (app.util.GenUtil.hasNext(pendingIterator)) {
                    final TileEntity pending = app.util.GenUtil.next(pendingIterator);
                    if (pending.getPos().equals(pos)) {
                        pending.invalidate();
                        app.util.GenUtil.removeCurrent(pendingIterator);
                    }
                }
                app.util.GenUtil.add(this.pendingTileEntities, tileEntity);
            }
            else {
                this.addTileEntity(tileEntity);
                this.getChunkAt(pos).addTileEntity(pos, tileEntity);
            }
        }
    }
    
    /**
     * During the tick loop the entity is only invalidated and dropped from pending; the loop's own
     * invalid check removes it from the lists later. Otherwise it leaves all three lists, and the
     * chunk entry at pos is removed even when no entity was found.
     */
    public void removeTileEntity(final BlockPos pos) {
        final TileEntity tileEntity = this.getTileEntity(pos);
        if (tileEntity != null && this.updatingTileEntities) {
            tileEntity.invalidate();
            app.util.GenUtil.remove(this.pendingTileEntities, tileEntity);
        }
        else {
            if (tileEntity != null) {
                app.util.GenUtil.remove(this.pendingTileEntities, tileEntity);
                app.util.GenUtil.remove(this.loadedTileEntities, tileEntity);
                app.util.GenUtil.remove(this.tickableTileEntities, tileEntity);
            }
            this.getChunkAt(pos).removeTileEntity(pos);
        }
    }
    
    public void addTileEntityTick(final TileEntity tileEntity) {
        // Only queues the entity; the tile entity lists drop it after the next tick loop.
        app.util.GenUtil.add(this.tileEntityRemovals, tileEntity);
    }
    
    public boolean isFullBlock(final BlockPos pos) {
        final IBlockState state = this.getBlockState(pos);
        final AABB box = state.getBlock().a(this, pos, state);
        // The block at pos counts when its box has an average edge length of at least 1.
        return box != null && box.getAverageEdgeLength() >= 1.0;
    }
    
    /**
     * True for a full cube whose material's cU() holds, a stair or slab in its top half, any
     * hopper, or snow whose hC value is 7.
     */
    public static boolean isTopSolid(final BlockAccess2 access, final BlockPos pos) {
        final IBlockState state = access.getBlockState(pos);
        final Block block = state.getBlock();
        return block.getMaterial().cU() && block.isFullCube() ? true
                : block instanceof BlockStairs ? state.getValue(BlockStairs.cz) == BlockStairs.EnumHalf.TOP
                : block instanceof BlockSlab ? state.getValue(BlockSlab.cz) == BlockSlab.EnumBlockHalf.TOP
                : block instanceof BlockHopper ? true
                : block instanceof BlockSnow ? app.util.GenUtil.intValue(state.getValue(BlockSnow.hC)) == 7 : false;
    }
    
    /**
     * Returns the caller's fallback for out-of-bounds positions and for empty chunks, so callers
     * choose what unloaded terrain means.
     */
    public boolean isOpaqueFullCube(final BlockPos pos, final boolean fallback) {
        if (!this.isInBounds(pos)) {
            return fallback;
        }
        final Chunk chunk = this.chunkProvider.getChunkAt(pos);
        if (chunk.isEmpty()) {
            return fallback;
        }
        final Block block = this.getBlockState(pos).getBlock();
        return block.getMaterial().cU() && block.isFullCube();
    }
    
    /**
     * Recomputes with partialTicks 1.0, so the value matches the current tick's weather strengths.
     */
    public void updateSkylight() {
        final int subtracted = this.calculateSkylightSubtracted(1.0f);
        if (subtracted != this.skylightSubtracted) {
            this.skylightSubtracted = subtracted;
        }
    }
    
    public void setAllowedSpawnTypes(final boolean monsters, final boolean animals) {
        this.allowMonsters = monsters;
        this.allowAnimals = animals;
    }
    
    public void updateWeather() {
        this.updateWeatherBody();
    }
    
    /**
     * Only ever raises the strengths to 1 from the saved flags; it never lowers them.
     */
    protected void updateWeatherState() {
        if (this.worldInfo.isRaining()) {
            this.rainStrength = 1.0f;
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = 1.0f;
            }
        }
    }
    
    /**
     * Runs only on the non-remote side outside the nether. While the clear-weather counter is
     * positive each timer is set to 1 if its flag is on, or to 2 if not, so the countdown below
     * turns an active flag off this same tick and leaves an inactive one off. A timer at 0 or
     * below gets a new random duration; otherwise it counts down and toggles its flag on reaching
     * 0. Strengths move 0.01 per tick, so a full fade takes 100 ticks.
     */
    protected void updateWeatherBody() {
        if (!this.provider.isNether() && !this.isRemote) {
            int rainTime = this.worldInfo.getClearWeatherTime();
            if (rainTime > 0) {
                --rainTime;
                this.worldInfo.setClearWeatherTime(rainTime);
                this.worldInfo.setThunderTime(this.worldInfo.isThundering() ? 1 : 2);
                this.worldInfo.setRainTime(this.worldInfo.isRaining() ? 1 : 2);
            }
            int thunderTime = this.worldInfo.getThunderTime();
            if (thunderTime <= 0) {
                if (this.worldInfo.isThundering()) {
                    this.worldInfo.setThunderTime(app.util.GenUtil.nextInt(this.rand, 12000) + 3600);
                }
                else {
                    this.worldInfo.setThunderTime(app.util.GenUtil.nextInt(this.rand, 168000) + 12000);
                }
            }
            else {
                --thunderTime;
                this.worldInfo.setThunderTime(thunderTime);
                if (thunderTime <= 0) {
                    this.worldInfo.setThundering(!this.worldInfo.isThundering());
                }
            }
            this.prevThunderStrength = this.thunderStrength;
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = (float)(this.thunderStrength + 0.01);
            }
            else {
                this.thunderStrength = (float)(this.thunderStrength - 0.01);
            }
            this.thunderStrength = MathUtil.clamp(this.thunderStrength, 0.0f, 1.0f);
            int clearTime = this.worldInfo.getRainTime();
            if (clearTime <= 0) {
                if (this.worldInfo.isRaining()) {
                    this.worldInfo.setRainTime(app.util.GenUtil.nextInt(this.rand, 12000) + 12000);
                }
                else {
                    this.worldInfo.setRainTime(app.util.GenUtil.nextInt(this.rand, 168000) + 12000);
                }
            }
            else {
                --clearTime;
                this.worldInfo.setRainTime(clearTime);
                if (clearTime <= 0) {
                    this.worldInfo.setRaining(!this.worldInfo.isRaining());
                }
            }
            this.prevRainStrength = this.rainStrength;
            if (this.worldInfo.isRaining()) {
                this.rainStrength = (float)(this.rainStrength + 0.01);
            }
            else {
                this.rainStrength = (float)(this.rainStrength - 0.01);
            }
            this.rainStrength = MathUtil.clamp(this.rainStrength, 0.0f, 1.0f);
        }
    }
    
    /**
     * Each player adds a square of (2r + 1) squared chunks around its chunk, with r from
     * getMaxSpawnCount; example r = 7 gives 225, and the set merges overlaps. A single random
     * player then gets a light recheck at a point up to 5 blocks away on each axis.
     */
    protected void tickBlocksAndAmbiance() {
        app.util.GenUtil.clearSet(this.activeChunkSet);
        this.profiler.beginSection(YarrowLoader2.getYarrow());
        for (int i = 0; i < app.util.GenUtil.size(this.players); ++i) {
            final EntityPlayer player = app.util.GenUtil.get(this.players, i);
            final int chunkX = MathUtil.floor(player.posX / 16.0);
            final int chunkZ = MathUtil.floor(player.posZ / 16.0);
            final int range = this.getMaxSpawnCount();
            for (int dx = -range; dx <= range; ++dx) {
                for (int dz = -range; dz <= range; ++dz) {
                    app.util.GenUtil.addToSet(this.activeChunkSet, new ChunkPos(dx + chunkX, dz + chunkZ));
                }
            }
        }
        this.profiler.endSection();
        if (this.ambientTickCountdown > 0) {
            --this.ambientTickCountdown;
        }
        this.profiler.beginSection(ZephyrLoader2.getZephyr());
        if (!app.util.GenUtil.isEmpty(this.players)) {
            final int index = app.util.GenUtil.nextInt(this.rand, app.util.GenUtil.size(this.players));
            final EntityPlayer player = app.util.GenUtil.get(this.players, index);
            final int x = MathUtil.floor(player.posX) + app.util.GenUtil.nextInt(this.rand, 11) - 5;
            final int y = MathUtil.floor(player.posY) + app.util.GenUtil.nextInt(this.rand, 11) - 5;
            final int z = MathUtil.floor(player.posZ) + app.util.GenUtil.nextInt(this.rand, 11) - 5;
            this.checkLight(new BlockPos(x, y, z));
        }
        this.profiler.endSection();
    }
    
    protected abstract int getMaxSpawnCount();
    
    /**
     * Uses endAndBeginSection, so a profiler section has to be open when this is called. The
     * shifted seed gives local x from bits 0 to 3, z from bits 8 to 11 and y from bits 16 to 23,
     * so x and z are 0..15 and y is 0..255.
     */
    protected void tickChunk(final int offsetX, final int offsetZ, final Chunk chunk) {
        this.profiler.endAndBeginSection(UmberLoader2.getUmber());
        if (this.ambientTickCountdown == 0 && !this.isRemote) {
            // linear congruential step picks a pseudo-random position inside the chunk
            this.updateSeed = this.updateSeed * 3 + 1013904223;
            final int seed = this.updateSeed >> 2;
            int x = seed & 0xF;
            int z = seed >> 8 & 0xF;
            final int y = seed >> 16 & 0xFF;
            final BlockPos localPos = new BlockPos(x, y, z);
            final Block block = chunk.getBlock(localPos);
            x += offsetX;
            z += offsetZ;
            if (block.getMaterial() == Material.air && this.getSkyLightValue(localPos) <= app.util.GenUtil.nextInt(this.rand, 8) && this.getLightFor(EnumSkyBlock.SKY, localPos) <= 0) {
                final EntityPlayer player = this.getClosestPlayer(x + 0.5, y + 0.5, z + 0.5, 8.0);
                // A sound needs a player within 8 blocks but more than 2 blocks away, since
                // distance squared must exceed 4.
                if (player != null && player.getDistanceSq(x + 0.5, y + 0.5, z + 0.5) > 4.0) {
                    this.playSound(x + 0.5, y + 0.5, z + 0.5, SageLoader.getSage(), 0.7f, 0.8f + app.util.GenUtil.nextFloat(this.rand) * 0.2f);
                    this.ambientTickCountdown = app.util.GenUtil.nextInt(this.rand, 12000) + 6000;
                }
            }
        }
        this.profiler.endAndBeginSection(GroupTitleProvider.groupTitle());
        chunk.onRandomTick();
    }
    
    protected void tickWeatherAll() {
        // Only forwards to tickBlocksAndAmbiance.
        this.tickBlocksAndAmbiance();
    }
    
    public void updateBlockTick(final Block block, final BlockPos pos, final Random random) {
        // The flag brackets the block's random-tick call with the current state at pos.
        this.updatingRandomTick = true;
        block.b(this, pos, this.getBlockState(pos), random);
        this.updatingRandomTick = false;
    }
    
    public boolean canSnowAt(final BlockPos pos) {
        return this.canBlockFreeze(pos, false);
    }
    
    public boolean canFreezeAt(final BlockPos pos) {
        return this.canBlockFreeze(pos, true);
    }
    
    /**
     * A temperature above 0.15 always gives false. Otherwise the block must be in height range
     * with block light below 10, and still or flowing water at level 0. With checkNeighbors it
     * also needs at least one horizontal neighbour that is not water.
     */
    public boolean canBlockFreeze(final BlockPos pos, final boolean checkNeighbors) {
        final Biome biome = this.getBiome(pos);
        final float temperature = biome.getFloatTemperature(pos);
        if (temperature > 0.15f) {
            return false;
        }
        if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(EnumSkyBlock.BLOCK, pos) < 10) {
            final IBlockState state = this.getBlockState(pos);
            final Block block = state.getBlock();
            if ((block == Blocks2.stillWaterBlock || block == Blocks2.flowingWaterBlock) && app.util.GenUtil.intValue(state.getValue(BlockLiquid.LEVEL)) == 0) {
                if (!checkNeighbors) {
                    return true;
                }
                final boolean surrounded = this.isWaterAt(pos.west()) && this.isWaterAt(pos.east()) && this.isWaterAt(pos.north()) && this.isWaterAt(pos.south());
                if (!surrounded) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean isWaterAt(final BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.water;
    }
    
    /**
     * With checkLight false, the temperature test alone decides. Otherwise the position must be
     * air, block light below 10, and genericBlock63 must accept placement there.
     */
    public boolean canBlockFreezeWater(final BlockPos pos, final boolean checkLight) {
        final Biome biome = this.getBiome(pos);
        final float temperature = biome.getFloatTemperature(pos);
        if (temperature > 0.15f) {
            return false;
        }
        if (!checkLight) {
            return true;
        }
        if (pos.getY() >= 0 && pos.getY() < 256 && this.getLightFor(EnumSkyBlock.BLOCK, pos) < 10) {
            final Block block = this.getBlockState(pos).getBlock();
            if (block.getMaterial() == Material.air && Blocks2.genericBlock63.canPlaceBlockAt(this, pos)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Sky light is skipped in the nether; true when either update reports true.
     */
    public boolean checkLight(final BlockPos pos) {
        boolean changed = false;
        if (!this.provider.isNether()) {
            changed |= this.updateLightAt(EnumSkyBlock.SKY, pos);
        }
        changed |= this.updateLightAt(EnumSkyBlock.BLOCK, pos);
        return changed;
    }
    
    /**
     * A sky-visible position is 15 for sky light. Otherwise the base is 0 for sky or the block's
     * aK() for block light, and the value read into opacity is kept at least 1 (and set to 1 when
     * it is 15 or more while aK() is positive). At 15 or more the result is 0; otherwise it is the
     * best neighbour light minus opacity. Example: neighbours 12 and 9 with opacity 1 give 11; the
     * search stops early at 14.
     */
    private int computeLightValue(final BlockPos pos, final EnumSkyBlock type) {
        if (type == EnumSkyBlock.SKY && this.canSeeSky(pos)) {
            return 15;
        }
        final Block block = this.getBlockState(pos).getBlock();
        int light = type == EnumSkyBlock.SKY ? 0 : block.aK();
        int opacity = block.aI();
        if (opacity >= 15 && block.aK() > 0) {
            opacity = 1;
        }
        if (opacity < 1) {
            opacity = 1;
        }
        if (opacity >= 15) {
            return 0;
        }
        if (light >= 14) {
            return light;
        }
        for (final EnumFacing facing : EnumFacing.values()) {
            final BlockPos neighbor = pos.shift(facing);
            final int neighborLight = this.getLightFor(type, neighbor) - opacity;
            if (neighborLight > light) {
                light = neighborLight;
            }
            if (light >= 14) {
                return light;
            }
        }
        return light;
    }
    
    /**
     * Needs every chunk within 17 blocks loaded and not empty, or nothing changes and false is
     * returned. Otherwise it returns true even when the light stays the same, in which case
     * nothing is queued.
     */
    public boolean updateLightAt(final EnumSkyBlock type, final BlockPos pos) {
        if (!this.isAreaLoaded(pos, 17, false)) {
            return false;
        }
        int readIndex = 0;
        int writeIndex = 0;
        this.profiler.beginSection(WillowLoader2.getWillow());
        final int oldLight = this.getLightFor(type, pos);
        final int newLight = this.computeLightValue(pos, type);
        final int originX = pos.getX();
        final int originY = pos.getY();
        final int originZ = pos.getZ();
        // queue entries hold the offset from the origin plus 32 in 6 bits per axis, and a light level from bit 18
        if (newLight > oldLight) {
            // 133152 is 32 | 32 << 6 | 32 << 12: the origin itself with level 0. It is queued only
            // for the brightening pass.
            this.lightUpdateStack[writeIndex++] = 133152;
        }
        else if (newLight < oldLight) {
            this.lightUpdateStack[writeIndex++] = (133152 | oldLight << 18);
            // Breadth-first darkening: a cell still at its recorded level is set to 0, and each
            // neighbour whose light equals that level minus its own opacity is queued as having
            // been lit from it.
            while (readIndex < writeIndex) {
                final int entry = this.lightUpdateStack[readIndex++];
                final int x = (entry & 0x3F) - 32 + originX;
                final int y = (entry >> 6 & 0x3F) - 32 + originY;
                final int z = (entry >> 12 & 0x3F) - 32 + originZ;
                final int level = entry >> 18 & 0xF;
                final BlockPos current = new BlockPos(x, y, z);
                final int currentLight = this.getLightFor(type, current);
                if (currentLight == level) {
                    this.setLightFor(type, current, 0);
                    if (level > 0) {
                        final int distX = MathUtil.abs(x - originX);
                        final int distY = MathUtil.abs(y - originY);
                        final int distZ = MathUtil.abs(z - originZ);
                        // Manhattan distance below 17 keeps every offset inside the 6-bit field,
                        // which holds -32..31 once 32 is added.
                        if (distX + distY + distZ < 17) {
                            final BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();
                            for (final EnumFacing facing : EnumFacing.values()) {
                                final int neighborX = x + facing.getOffsetX();
                                final int neighborY = y + facing.getOffsetY();
                                final int neighborZ = z + facing.getOffsetZ();
                                neighbor.set(neighborX, neighborY, neighborZ);
                                final int opacity = app.util.GenUtil.max(1, this.getBlockState(neighbor).getBlock().aI());
                                final int neighborLight = this.getLightFor(type, neighbor);
                                if (neighborLight == level - opacity && writeIndex < this.lightUpdateStack.length) {
                                    // Example: a neighbour at dx -1, dy 2, dz 0 with level 5 packs
                                    // as 31 | 34 << 6 | 32 << 12 | 5 << 18.
                                    this.lightUpdateStack[writeIndex++] = neighborX - originX + 32 | neighborY - originY + 32 << 6 | neighborZ - originZ + 32 << 12 | level - opacity << 18;
                                }
                            }
                        }
                    }
                }
            }
            // Rewinding to 0 makes the brightening pass revisit every cell just darkened, so cells
            // that still have other sources are relit.
            readIndex = 0;
        }
        this.profiler.endSection();
        this.profiler.beginSection(AspenLoader.getAspen());
        while (readIndex < writeIndex) {
            final int entry = this.lightUpdateStack[readIndex++];
            final int x = (entry & 0x3F) - 32 + originX;
            final int y = (entry >> 6 & 0x3F) - 32 + originY;
            final int z = (entry >> 12 & 0x3F) - 32 + originZ;
            final BlockPos current = new BlockPos(x, y, z);
            final int currentLight = this.getLightFor(type, current);
            final int computedLight = this.computeLightValue(current, type);
            if (computedLight != currentLight) {
                this.setLightFor(type, current, computedLight);
                if (computedLight > currentLight) {
                    final int distX = app.util.GenUtil.abs(x - originX);
                    final int distY = app.util.GenUtil.abs(y - originY);
                    final int distZ = app.util.GenUtil.abs(z - originZ);
                    // Each step can queue up to six neighbours, so six slots must be free before
                    // queueing.
                    final boolean hasRoom = writeIndex < this.lightUpdateStack.length - 6;
                    if (distX + distY + distZ < 17 && hasRoom) {
                        if (this.getLightFor(type, current.west()) < computedLight) {
                            // These entries leave the level bits at 0; this pass only reads the
                            // position fields.
                            this.lightUpdateStack[writeIndex++] = x - 1 - originX + 32 + (y - originY + 32 << 6) + (z - originZ + 32 << 12);
                        }
                        if (this.getLightFor(type, current.east()) < computedLight) {
                            this.lightUpdateStack[writeIndex++] = x + 1 - originX + 32 + (y - originY + 32 << 6) + (z - originZ + 32 << 12);
                        }
                        if (this.getLightFor(type, current.down()) < computedLight) {
                            this.lightUpdateStack[writeIndex++] = x - originX + 32 + (y - 1 - originY + 32 << 6) + (z - originZ + 32 << 12);
                        }
                        if (this.getLightFor(type, current.up()) < computedLight) {
                            this.lightUpdateStack[writeIndex++] = x - originX + 32 + (y + 1 - originY + 32 << 6) + (z - originZ + 32 << 12);
                        }
                        if (this.getLightFor(type, current.north()) < computedLight) {
                            this.lightUpdateStack[writeIndex++] = x - originX + 32 + (y - originY + 32 << 6) + (z - 1 - originZ + 32 << 12);
                        }
                        if (this.getLightFor(type, current.south()) < computedLight) {
                            this.lightUpdateStack[writeIndex++] = x - originX + 32 + (y - originY + 32 << 6) + (z + 1 - originZ + 32 << 12);
                        }
                    }
                }
            }
        }
        this.profiler.endSection();
        return true;
    }
    
    public boolean isDaylight(final boolean flag) {
        // This class always answers false, and the two pending tick queries below always return
        // null.
        return false;
    }
    
    public List<Fluid> getPendingTicksInChunk(final Chunk chunk, final boolean remove) {
        return null;
    }
    
    public List<Fluid> getPendingTicksInArea(final BoundingBox box, final boolean remove) {
        return null;
    }
    
    public List<Entity> getEntitiesInAABBExcludingEntity(final Entity excluded, final AABB box) {
        // Uses NodePredicates.NOT_LOCKED as the filter.
        return this.getEntitiesInAABBExcludingEntity(excluded, box, NodePredicates.NOT_LOCKED);
    }
    
    /**
     * Scans chunks with a 2-block margin around the box. Example: box x 14 to 15 gives chunks
     * floor(12/16) = 0 to floor(17/16) = 1. Unavailable chunks are skipped without notice.
     */
    public List<Entity> getEntitiesInAABBExcludingEntity(final Entity excluded, final AABB box, final Predicate<? super Entity> filter) {
        final List<Entity> result = app.util.GenUtil.newArrayList();
        final int minChunkX = MathUtil.floor((box.minX - 2.0) / 16.0);
        final int maxChunkX = MathUtil.floor((box.maxX + 2.0) / 16.0);
        final int minChunkZ = MathUtil.floor((box.minZ - 2.0) / 16.0);
        final int maxChunkZ = MathUtil.floor((box.maxZ + 2.0) / 16.0);
        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                if (this.isChunkAvailable(chunkX, chunkZ, true)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).getEntitiesWithinAABBForEntity(excluded, box, result, filter);
                }
            }
        }
        return result;
    }
    
    /**
     * A linear scan of loadedEntities, keeping entities whose class is assignable to type and that
     * pass the filter.
     */
    public <T extends Entity> List<T> findEntities(final Class<? extends T> type, final Predicate<? super T> filter) {
        final List<T> result = app.util.GenUtil.newArrayList();
        final Iterator<Entity> iterator = app.util.GenUtil.iterator(this.loadedEntities);
        while (app.util.GenUtil.hasNext(iterator)) {
            final Entity entity = (Entity) app.util.GenUtil.next(iterator);
            if (app.util.GenUtil.isAssignableFrom(type, app.util.GenUtil.getClass(entity)) && app.util.GenUtil.apply(filter, entity)) {
                app.util.GenUtil.add(result, entity);
            }
        }
        return result;
    }
    
    /**
     * The same scan over the players list only.
     */
    public <T extends Entity> List<T> findPlayers(final Class<? extends T> type, final Predicate<? super T> filter) {
        final List<T> result = app.util.GenUtil.newArrayList();
        final Iterator<EntityPlayer> iterator = app.util.GenUtil.iterator(this.players);
        while (app.util.GenUtil.hasNext(iterator)) {
            final EntityPlayer player = (EntityPlayer) app.util.GenUtil.next(iterator);
            if (app.util.GenUtil.isAssignableFrom(type, app.util.GenUtil.getClass(player)) && app.util.GenUtil.apply(filter, player)) {
                app.util.GenUtil.add(result, player);
            }
        }
        return result;
    }
    
    public <T extends Entity> List<T> getEntitiesOfType(final Class<? extends T> type, final AABB box) {
        return this.getEntitiesOfType(type, box, NodePredicates.NOT_LOCKED);
    }
    
    /**
     * The same chunk range and margin as getEntitiesInAABBExcludingEntity, with the type test done
     * by each chunk.
     */
    public <T extends Entity> List<T> getEntitiesOfType(final Class<? extends T> type, final AABB box, final Predicate<? super T> filter) {
        final int minChunkX = MathUtil.floor((box.minX - 2.0) / 16.0);
        final int maxChunkX = MathUtil.floor((box.maxX + 2.0) / 16.0);
        final int minChunkZ = MathUtil.floor((box.minZ - 2.0) / 16.0);
        final int maxChunkZ = MathUtil.floor((box.maxZ + 2.0) / 16.0);
        final List<T> result = app.util.GenUtil.newArrayList();
        for (int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
                if (this.isChunkAvailable(chunkX, chunkZ, true)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).getEntitiesOfTypeWithinAABB(type, box, result, filter);
                }
            }
        }
        return result;
    }
    
    /**
     * Skips the reference entity and anything failing NOT_LOCKED. Since the test is <=, a tie goes
     * to the later candidate. reference is read for every other candidate, so it must not be null
     * once one qualifies.
     */
    public <T extends Entity> T getClosestEntity(final Class<? extends T> type, final AABB box, final T reference) {
        final List<T> candidates = this.getEntitiesOfType(type, box);
        T closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (int i = 0; i < app.util.GenUtil.size(candidates); ++i) {
            final T candidate = app.util.GenUtil.get(candidates, i);
            if (candidate != reference && app.util.GenUtil.apply(NodePredicates.NOT_LOCKED, candidate)) {
                final double distance = reference.getDistanceSqToEntity(candidate);
                if (distance <= closestDistance) {
                    closest = candidate;
                    closestDistance = distance;
                }
            }
        }
        return closest;
    }
    
    public Entity getEntityByID(final int id) {
        return this.entitiesById.get(id);
    }
    
    public List<Entity> getLoadedEntityList() {
        // Returns the field itself, so callers see and change the live list.
        return this.loadedEntities;
    }
    
    public void updateTileEntity(final BlockPos pos, final TileEntity tileEntity) {
        // Only marks the chunk at pos as modified, and only when it is loaded.
        if (this.isBlockLoaded(pos)) {
            this.getChunkAt(pos).setChunkModified();
        }
    }
    
    /**
     * Entities that are Cauldron instances reporting isPersistent() are not counted.
     */
    public int countEntities(final Class<?> type) {
        int count = 0;
        final Iterator<Entity> iterator = app.util.GenUtil.iterator(this.loadedEntities);
        while (app.util.GenUtil.hasNext(iterator)) {
            final Entity entity = (Entity) app.util.GenUtil.next(iterator);
            if (entity instanceof Cauldron && ((Cauldron)entity).isPersistent()) {
                continue;
            }
            if (!app.util.GenUtil.isAssignableFrom(type, app.util.GenUtil.getClass(entity))) {
                continue;
            }
            ++count;
        }
        return count;
    }
    
    /**
     * Puts the entities into loadedEntities and the id map and tells listeners, but does not
     * register them with any chunk.
     */
    public void addEntities(final Collection<Entity> entities) {
        app.util.GenUtil.addAll(this.loadedEntities, entities);
        final Iterator<Entity> iterator = app.util.GenUtil.iteratorOf(entities);
        while (app.util.GenUtil.hasNext(iterator)) {
            final Entity entity = (Entity) app.util.GenUtil.next(iterator);
            this.onEntityAdded(entity);
        }
    }
    
    public void addEntitiesToUnload(final Collection<Entity> entities) {
        // Only queues them; updateEntities removes them on its next call.
        app.util.GenUtil.addAll(this.newEntities, entities);
    }
    
    /**
     * The block's default-state box must be free of blocking entities other than the placer and
     * its mount or rider. An existing Material.jZ block always accepts genericBlock127; otherwise
     * an existing material with cT() leaves the answer to block.a, and everything else is refused.
     */
    public boolean canPlaceBlock(final Block block, final BlockPos pos, final boolean skipCollisionCheck, final EnumFacing side, final Entity placer, final ItemStack stack) {
        final Block existing = this.getBlockState(pos).getBlock();
        AABB box;
        if (skipCollisionCheck) {
            box = null;
        }
        else {
            box = block.a(this, pos, block.getDefaultState());
        }
        if (box != null && !this.checkNoEntityCollision(box, placer)) {
            return false;
        }
        if (existing.getMaterial() == Material.jZ && block == Blocks2.genericBlock127) {
            return true;
        }
        if (existing.getMaterial().cT()) {
            return block.a(this, pos, side, stack);
        }
        return false;
    }
    
    public int getSeaLevel() {
        return this.seaLevel;
    }
    
    public void setSeaLevel(final int height) {
        this.seaLevel = height;
    }
    
    @Override
    public int getStrongPower(final BlockPos pos, final EnumFacing side) {
        final IBlockState state = this.getBlockState(pos);
        return state.getBlock().b(this, pos, state, side);
    }
    
    @Override
    public GameType getWorldType() {
        return this.worldInfo.getTerrainType();
    }
    
    /**
     * Checks down, up, north, south, west and east in that order, stopping as soon as 15 is
     * reached.
     */
    public int getPowerLevel(final BlockPos pos) {
        int power = 0;
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.down(), EnumFacing.DOWN));
        if (power >= 15) {
            return power;
        }
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.up(), EnumFacing.UP));
        if (power >= 15) {
            return power;
        }
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.north(), EnumFacing.NORTH));
        if (power >= 15) {
            return power;
        }
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.south(), EnumFacing.SOUTH));
        if (power >= 15) {
            return power;
        }
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.west(), EnumFacing.WEST));
        if (power >= 15) {
            return power;
        }
        power = app.util.GenUtil.max(power, this.getStrongPower(pos.east(), EnumFacing.EAST));
        if (power >= 15) {
            return power;
        }
        return power;
    }
    
    public boolean isSidePowered(final BlockPos pos, final EnumFacing side) {
        return this.getPowerOnSide(pos, side) > 0;
    }
    
    /**
     * A normal cube reports the strong power reaching it from all sides; any other block answers
     * through its own a(...).
     */
    public int getPowerOnSide(final BlockPos pos, final EnumFacing side) {
        final IBlockState state = this.getBlockState(pos);
        final Block block = state.getBlock();
        return block.isNormalCube() ? this.getPowerLevel(pos) : block.a(this, pos, state, side);
    }
    
    public boolean isBlockPowered(final BlockPos pos) {
        // The || stops at the first powered side, in the order down, up, north, south, west, east.
        return this.getPowerOnSide(pos.down(), EnumFacing.DOWN) > 0 || this.getPowerOnSide(pos.up(), EnumFacing.UP) > 0 || this.getPowerOnSide(pos.north(), EnumFacing.NORTH) > 0 || this.getPowerOnSide(pos.south(), EnumFacing.SOUTH) > 0 || this.getPowerOnSide(pos.west(), EnumFacing.WEST) > 0 || this.getPowerOnSide(pos.east(), EnumFacing.EAST) > 0;
    }
    
    /**
     * Returns 15 at once when a side delivers it; otherwise the highest side value.
     */
    public int getRedstonePowerAround(final BlockPos pos) {
        int maxPower = 0;
        for (final EnumFacing facing : EnumFacing.values()) {
            final int power = this.getPowerOnSide(pos.shift(facing), facing);
            if (power >= 15) {
                return 15;
            }
            if (power > maxPower) {
                maxPower = power;
            }
        }
        return maxPower;
    }
    
    public EntityPlayer getClosestPlayerToEntity(final Entity entity, final double maxDistance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, maxDistance);
    }
    
    /**
     * A negative maxDistance means no limit. Distances are compared squared, so maxDistance 8
     * accepts a squared distance below 64. -1.0 marks that no player has been found yet.
     */
    public EntityPlayer getClosestPlayer(final double x, final double y, final double z, double maxDistance) {
        double closestDistance = -1.0;
        EntityPlayer closest = null;
        for (int i = 0; i < app.util.GenUtil.size(this.players); ++i) {
            final EntityPlayer player = app.util.GenUtil.get(this.players, i);
            if (app.util.GenUtil.apply(NodePredicates.NOT_LOCKED, player)) {
                final double distance = player.getDistanceSq(x, y, z);
                if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && (closestDistance == -1.0 || distance < closestDistance)) {
                    closestDistance = distance;
                    closest = player;
                }
            }
        }
        return closest;
    }
    
    /**
     * Same filter and range test as getClosestPlayer, but returns on the first match.
     */
    public boolean isAnyPlayerWithin(final double x, final double y, final double z, double maxDistance) {
        for (int i = 0; i < app.util.GenUtil.size(this.players); ++i) {
            final EntityPlayer player = app.util.GenUtil.get(this.players, i);
            if (app.util.GenUtil.apply(NodePredicates.NOT_LOCKED, player)) {
                final double distance = player.getDistanceSq(x, y, z);
                if (maxDistance < 0.0 || distance < maxDistance * maxDistance) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the first player in list order whose name matches, or null.
     */
    public EntityPlayer getPlayerByName(final String name) {
        for (int i = 0; i < app.util.GenUtil.size(this.players); ++i) {
            final EntityPlayer player = app.util.GenUtil.get(this.players, i);
            if (app.util.GenUtil.equals(name, player.getName())) {
                return player;
            }
        }
        return null;
    }
    
    /**
     * Returns the first player whose id matches, or null.
     */
    public EntityPlayer getPlayerByUUID(final UUID uuid) {
        for (int i = 0; i < app.util.GenUtil.size(this.players); ++i) {
            final EntityPlayer player = app.util.GenUtil.get(this.players, i);
            if (app.util.GenUtil.uuidEquals(uuid, player.getUniqueID())) {
                return player;
            }
        }
        return null;
    }
    
    public void wakeAllSleeping() {
    }
    
    public void checkSessionLock() throws ComponentParseException {
        // Any failure surfaces as the declared ComponentParseException.
        this.saveHandler.checkSessionLock();
    }
    
    public void setWorldTime(final long time) {
        this.worldInfo.setWorldTime(time);
    }
    
    public long getSeed() {
        return this.worldInfo.getSeed();
    }
    
    public long getTicks() {
        return this.worldInfo.getTotalWorldTime();
    }
    
    public long getWorldTime() {
        return this.worldInfo.getWorldTime();
    }
    
    public void setTotalWorldTime(final long time) {
        this.worldInfo.setTotalWorldTime(time);
    }
    
    /**
     * Returns the stored spawn unless it lies outside the world border; then it uses the border
     * centre at the height from getPrecipitationHeight.
     */
    public BlockPos getSpawnPoint() {
        BlockPos spawn = new BlockPos(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
        if (!this.getWorldBorder().intersectsBox(spawn)) {
            spawn = this.getPrecipitationHeight(new BlockPos(this.getWorldBorder().getCenterX(), 0.0, this.getWorldBorder().getCenterZ()));
        }
        return spawn;
    }
    
    public void setSpawnPoint(final BlockPos pos) {
        this.worldInfo.setSpawn(pos);
    }
    
    /**
     * Asks for every chunk in a 5 by 5 square around the entity, then adds it to loadedEntities
     * unless already present. It is not put into a chunk or the id map.
     */
    public void spawnEntityChunks(final Entity entity) {
        final int chunkX = MathUtil.floor(entity.posX / 16.0);
        final int chunkZ = MathUtil.floor(entity.posZ / 16.0);
        final int radius = 2;
        for (int x = chunkX - radius; x <= chunkX + radius; ++x) {
            for (int z = chunkZ - radius; z <= chunkZ + radius; ++z) {
                this.getChunkFromChunkCoords(x, z);
            }
        }
        if (!app.util.GenUtil.contains(this.loadedEntities, entity)) {
            app.util.GenUtil.add(this.loadedEntities, entity);
        }
    }
    
    public boolean isBlockModifiable(final EntityPlayer player, final BlockPos pos) {
        return true;
    }
    
    public void setEntityState(final Entity entity, final byte state) {
    }
    
    public WorldAccess getChunkProvider() {
        return this.chunkProvider;
    }
    
    public void addBlockEvent(final BlockPos pos, final Block block, final int eventId, final int eventParam) {
        // The block handles the event at once with the current state at pos; nothing is queued.
        block.a(this, pos, this.getBlockState(pos), eventId, eventParam);
    }
    
    public SaveHandler getSaveHandler() {
        return this.saveHandler;
    }
    
    public Options getWorldInfo() {
        return this.worldInfo;
    }
    
    public Village getTimeSource() {
        return this.worldInfo.getGameRules();
    }
    
    public void markChunkDirty() {
    }
    
    public float getThunderStrength(final float partialTicks) {
        // Thunder is scaled by rain. Example: thunder 1.0 with rain 0.5 gives 0.5, so
        // isThundering's 0.9 threshold needs both to be high.
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }
    
    public void setRainStrength(final float strength) {
        // Both fields get the same value, so the blended strength jumps to it with no fade.
        this.prevRainStrength = strength;
        this.rainStrength = strength;
    }
    
    public float getRainStrength(final float partialTicks) {
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }
    
    public void setThunderStrength(final float strength) {
        this.prevThunderStrength = strength;
        this.thunderStrength = strength;
    }
    
    public boolean isRaining() {
        // Reads the strength at partialTicks 1.0, the current tick's value.
        return this.getRainStrength(1.0f) > 0.2;
    }
    
    public boolean isThundering() {
        return this.getThunderStrength(1.0f) > 0.9;
    }
    
    /**
     * Requires rain, open sky and a precipitation height not above pos. The biome must not be
     * snowy and must allow rain, and canBlockFreezeWater with checkLight false must be false,
     * which means the temperature is above 0.15.
     */
    public boolean canSnowAtPosition(final BlockPos pos) {
        if (!this.isRaining()) {
            return false;
        }
        if (!this.canSeeSky(pos)) {
            return false;
        }
        if (this.getPrecipitationPos(pos).getY() > pos.getY()) {
            return false;
        }
        final Biome biome = this.getBiome(pos);
        return !biome.isSnowyBiome() && (!this.canBlockFreezeWater(pos, false) && biome.canRain());
    }
    
    public boolean isBlockHighHumidity(final BlockPos pos) {
        final Biome biome = this.getBiome(pos);
        return biome.isHighHumidity();
    }
    
    /**
     * mapStorage is never assigned in this class, so it and the three delegates below depend on
     * code outside the constructor setting it.
     */
    public MapStorage getMapStorage() {
        return this.mapStorage;
    }
    
    public void setData(final String name, final BaseAction data) {
        this.mapStorage.setData(name, data);
    }
    
    public BaseAction loadData(final Class<? extends BaseAction> type, final String name) {
        return this.mapStorage.loadData(type, name);
    }
    
    public int getUniqueDataId(final String key) {
        return this.mapStorage.getUniqueDataId(key);
    }
    
    public void playBroadcastSound(final int type, final BlockPos pos, final int data) {
        // Forwards the event type, position and data to each listener's spawnBlockEffect.
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            app.util.GenUtil.get(this.worldAccesses, i).spawnBlockEffect(type, pos, data);
        }
    }
    
    public void playEvent(final int type, final BlockPos pos, final int data) {
        this.playEvent(null, type, pos, data);
    }
    
    /**
     * A throw from any listener becomes a crash report naming the position, the player, the event
     * type and the data.
     */
    public void playEvent(final EntityPlayer player, final int type, final BlockPos pos, final int data) {
        try {
            for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
                app.util.GenUtil.get(this.worldAccesses, i).spawnTypedBlockEffect(player, type, pos, data);
            }
        }
        catch (Throwable cause) {
            final CrashReport report = CrashReport.fromThrowable(cause, ConfigGateway.loadConfig());
            final CrashReportCategory category = report.addCategory(TitleGateway.loadTitle());
            category.addEntry(MintLoader.getMint(), CrashReportCategory.describeLocation(pos));
            category.addEntry(HintGateway.loadHint(), player);
            category.addEntry(CaptionGateway.loadCaption(), app.util.GenUtil.box(type));
            category.addEntry(LabelGateway.loadLabel(), app.util.GenUtil.box(data));
            throw new ReportedException(report);
        }
    }
    
    public int getActualHeight() {
        return 256;
    }
    
    public int getHorizonHeight() {
        // 128 where the provider is the nether, 256 elsewhere.
        return this.provider.isNether() ? 128 : 256;
    }
    
    public Random getChunkRandom(final int x, final int z, final int salt) {
        // Multiplying by the long constants widens x and z to long before adding, so the sum is
        // done in long arithmetic. The same x, z, salt and world seed always give the same
        // sequence, but the shared rand is reseeded.
        final long seed = x * 341873128712L + z * 132897987541L + this.getWorldInfo().getSeed() + salt;
        app.util.GenUtil.setSeed(this.rand, seed);
        return this.rand;
    }
    
    public BlockPos getStructure(final String name, final BlockPos pos) {
        // Delegates to the chunk provider, passing this world.
        return this.getChunkProvider().findNearest(this, name, pos);
    }
    
    @Override
    public boolean isEmpty() {
        return false;
    }
    
    public double getHorizon() {
        // FLAT terrain gives 0, every other type 63.
        return (this.worldInfo.getTerrainType() == GameType.FLAT) ? 0.0 : 63.0;
    }
    
    /**
     * Adds a category at index 1 with the level name (or a fallback when worldInfo is null), the
     * player count and names, and the chunk provider's name. A failure while writing worldInfo is
     * recorded in the category instead of thrown.
     */
    public CrashReportCategory addCrashInfo(final CrashReport report) {
        final CrashReportCategory category = report.addCategoryAt(app.bridge2.StringProvider.categoryTitle(), 1);
        category.addEntry(NameGateway.loadName(), (this.worldInfo == null) ? TokenGateway.loadToken() : this.worldInfo.getLevelName());
        category.addDetail(LaurelLoader.getLaurel(), new Callable<String>() {
            @Override
            public String call() {
                return this.describe();
            }
            
            public String describe() {
                return app.util.GenUtil.toStr(app.util.GenUtil.append(app.util.GenUtil.append(new StringBuilder(app.util.GenUtil.valueOf(app.util.GenUtil.size(World.this.players))), app.bridge2.StringProvider.countSeparator()), app.util.GenUtil.playerNames(World.this.players)));
            }
        });
        category.addDetail(ProviderNameLabel.label(), new Callable<String>() {
            @Override
            public String call() {
                return this.describe();
            }
            
            public String describe() {
                return World.this.chunkProvider.getName();
            }
        });
        try {
            this.worldInfo.writeInfo(category);
        }
        catch (Throwable cause) {
            category.addThrowable(ThrowableLabelProvider.throwableLabel(), cause);
        }
        return category;
    }
    
    public void setBreakProgress(final int breakerId, final BlockPos pos, final int progress) {
        // Forwards the breaker id, position and progress to each listener's sendEventToNearby.
        for (int i = 0; i < app.util.GenUtil.size(this.worldAccesses); ++i) {
            final IWorldAccess access = app.util.GenUtil.get(this.worldAccesses, i);
            access.sendEventToNearby(breakerId, pos, progress);
        }
    }
    
    public Calendar getCalendar() {
        // Refreshed only on ticks divisible by 600; example: tick 1200 refreshes, 1201 returns the
        // previous value.
        if (this.getTicks() % 600L == 0L) {
            app.util.GenUtil.setTimeInMillis(this.calendar, app.server.GameServer.getTimeMillis());
        }
        return this.calendar;
    }
    
    public void sendParticleData(final double x, final double y, final double z, final double motionX, final double motionY, final double motionZ, final NbtCompound data) {
    }
    
    public Scoreboard getGameRules() {
        return this.gameRules;
    }
    
    /**
     * For each horizontal neighbour that is loaded: a block accepted by comparatorBlockA.k is told
     * directly. If the neighbour is a normal cube, the block one further out is told instead, and
     * only when accepted.
     */
    public void notifyNeighborsOfStateChangeAll(final BlockPos pos, final Block block) {
        for (final EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
            BlockPos neighbor = pos.shift(facing);
            if (this.isBlockLoaded(neighbor)) {
                IBlockState state = this.getBlockState(neighbor);
                if (Blocks2.comparatorBlockA.k(state.getBlock())) {
                    state.getBlock().a(this, neighbor, state, block);
                }
                else if (state.getBlock().isNormalCube()) {
                    neighbor = neighbor.shift(facing);
                    state = this.getBlockState(neighbor);
                    if (!Blocks2.comparatorBlockA.k(state.getBlock())) {
                        continue;
                    }
                    state.getBlock().a(this, neighbor, state, block);
                }
            }
        }
    }
    
    /**
     * For an unloaded position the inhabited time and moon factor stay 0; difficulty and world
     * time are always filled in.
     */
    public Snapshot getSnapshot(final BlockPos pos) {
        long inhabitedTime = 0L;
        float moonFactor = 0.0f;
        if (this.isBlockLoaded(pos)) {
            moonFactor = this.getCurrentMoonPhaseFactor();
            inhabitedTime = this.getChunkAt(pos).getInhabitedTime();
        }
        return new Snapshot(this.getDifficulty(), this.getWorldTime(), inhabitedTime, moonFactor);
    }
    
    public Biome2 getDifficulty() {
        return this.getWorldInfo().getDifficulty();
    }
    
    public int getSkylightSubtracted() {
        return this.skylightSubtracted;
    }
    
    public void setSkylightSubtracted(final int value) {
        this.skylightSubtracted = value;
    }
    
    public int getLightningFlash() {
        return this.lightningFlash;
    }
    
    public void setLightningFlashValue(final int value) {
        this.lightningFlash = value;
    }
    
    public boolean isSpawnKeptLoaded() {
        return this.spawnKeptLoaded;
    }
    
    public VillageCollection getScoreboard() {
        return this.scoreboard;
    }
    
    public WorldBorder getWorldBorder() {
        return this.worldBorder;
    }
    
    /**
     * Measures from the chunk's centre block, chunk * 16 + 8, to the spawn on each axis. Example:
     * spawn x 0, chunk 5 gives 88 and is in range, while chunk 8 gives 136 and is not.
     */
    public boolean isChunkInRange(final int chunkX, final int chunkZ) {
        final BlockPos spawn = this.getSpawnPoint();
        final int dx = chunkX * 16 + 8 - spawn.getX();
        final int dz = chunkZ * 16 + 8 - spawn.getZ();
        final int range = 128;
        return dx >= -range && dx <= range && (dz >= -range && dz <= range);
    }
}
