/*
 * Runs one server-side world: updateWeather acts as the per-tick driver, advancing time, spawning
 * mobs, running due scheduled block ticks, ticking active chunks, trackers and raids, and finally
 * flushing queued block events. Scheduled block ticks are Fluid entries held in both
 * pendingTickSet (for duplicate checks) and pendingTickQueue (for time order); they move into
 * activeTicks only while isDaylight runs them. Block events use two alternating lists, so events
 * raised while firing are handled in the same flush. Saving copies the world border into the world
 * info and unloads chunks the player chunk map no longer holds. initialize sets up map storage,
 * the village and scoreboard data and the border.
 */
package app.ui;

import com.google.common.base.Predicate;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockEventData;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import org.apache.logging.log4j.Logger;

import app.bridge2.ButtonGateway;
import app.bridge2.ChunkMapSection;
import app.bridge2.ChunkTickSection;
import app.bridge2.DetailGateway;
import app.bridge2.MenuGateway;
import app.bridge2.PrecipitationSection;
import app.bridge2.PromptBridge;
import app.bridge2.RaidSection;
import app.bridge2.RandomTickRuleKey;
import app.bridge2.SaveStageText;
import app.bridge2.SaveTitleText;
import app.bridge2.ScoreboardDataKey;
import app.bridge2.SpawnSearchWarning;
import app.bridge2.StringProvider;
import app.bridge2.SubtitleSourceHolder;
import app.bridge2.TagGateway;
import app.bridge2.TickCollectSection;
import app.bridge2.TickCrashCategory;
import app.bridge2.TickCrashText;
import app.bridge2.TickQueueErrorText;
import app.bridge2.TickRunSection;
import app.bridge2.WorldInitCrashText;
import app.server.GameServer;
import app.util.GenUtil;

public class WorldServer extends World implements AsyncRunner {
    private static final Logger LOGGER = GenUtil.getLogger();
    private final GameServer server;
    private final EntityTracker entityTracker;
    private final PlayerChunkMap chunkManager;
    /**
     * Holds the same entries as pendingTickQueue; isDaylight throws if their sizes ever differ, so
     * every add or remove must touch both.
     */
    private final Set<Fluid> pendingTickSet = GenUtil.newSet();
    /**
     * Ordered by Fluid's own ordering, so the first element is the next entry to run.
     */
    private final TreeSet<Fluid> pendingTickQueue = new TreeSet<Fluid>();
    /**
     * Filled by onEntityAdded and emptied by onEntityRemoved; getEntityByUuid reads it.
     */
    private final Map<UUID, Entity> entitiesByUuid = GenUtil.newMap();
    public ChunkProviderServer chunkProvider2;
    public boolean keepSpawning;
    /**
     * Cached result of markChunkDirty; allPlayersSleeping still re-checks each player before
     * trusting it.
     */
    private boolean allPlayersSleeping;
    /**
     * Counts consecutive ticks with no players; updateEntities stops updating once it reaches
     * 1200.
     */
    private int idleCounter;
    private final RaidManager raidManager;
    private final VillageSpawner portalForcer = new VillageSpawner();
    protected final VillageSiege villageSiege = new VillageSiege(this);
    /**
     * Two lists used in turn by addBlockEvent and sendBlockEvents; blockEventQueueIndex, always 0
     * or 1, picks the one that receives new events.
     */
    private BlockEventList[] blockEventQueues = new BlockEventList[] { new BlockEventList(), new BlockEventList() };
    private int blockEventQueueIndex;
    /**
     * Static weighted item table handed to the chest generator in generateBonusChest.
     */
    private static final List<WeightedRandomChestContent> bonusChestItems = GenUtil.asList(new WeightedRandomChestContent[] {
            new WeightedRandomChestContent(ResourceKeys.stick, 0, 1, 3, 10),
            new WeightedRandomChestContent(Item.fromBlock(Blocks2.genericBlock05), 0, 1, 3, 10),
            new WeightedRandomChestContent(Item.fromBlock(Blocks2.genericBlock12), 0, 1, 3, 10),
            new WeightedRandomChestContent(ResourceKeys.stoneAxe, 0, 1, 1, 3),
            new WeightedRandomChestContent(ResourceKeys.woodenAxe, 0, 1, 1, 5),
            new WeightedRandomChestContent(ResourceKeys.stonePickaxe, 0, 1, 1, 3),
            new WeightedRandomChestContent(ResourceKeys.woodenPickaxe, 0, 1, 1, 5),
            new WeightedRandomChestContent(ResourceKeys.apple, 0, 2, 3, 5),
            new WeightedRandomChestContent(ResourceKeys.bread, 0, 2, 3, 3),
            new WeightedRandomChestContent(Item.fromBlock(Blocks2.genericBlock13), 0, 1, 3, 10) });
    /**
     * Scratch list that holds tick entries only between collection and execution inside
     * isDaylight, which clears it at the end.
     */
    private List<Fluid> activeTicks = GenUtil.newList();

    public WorldServer(final GameServer par1MinecraftServer, final SaveHandler par2ISaveHandler, final Options par3WorldInfo,
            final int par4, final Profiler par5Profiler) {
        // The world info, save handler and provider are set by the superclass, so
        // createChunkProvider below can use them.
        super(par2ISaveHandler, par3WorldInfo, TickState.forDimension(par4), par5Profiler, false);
        this.server = par1MinecraftServer;
        this.entityTracker = new EntityTracker(this);
        this.chunkManager = new PlayerChunkMap(this);
        this.provider.registerWorld(this);
        // createChunkProvider also stores the same object in chunkProvider2, which the save and
        // unload code uses.
        this.chunkProvider = this.createChunkProvider();
        this.raidManager = new RaidManager(this);
        this.updateSkylight();
        this.updateWeatherState();
        // The border's upper size limit comes from the server setting and is applied before
        // initialize reads the stored border values.
        this.getWorldBorder().setAbsoluteMaxSize(par1MinecraftServer.getMaxWorldSize());
    }

    @Override
    public World initialize() {
        this.mapStorage = new MapStorage(this.saveHandler);
        String s = VillageCollection.getTypeName(this.provider);
        // The lookup key comes from the provider, so each dimension loads its own data.
        VillageCollection VillageCollection = (VillageCollection) this.mapStorage.loadData(VillageCollection.class, s);

        // No saved data yet: a new instance is made and registered under the same key so that
        // saveWorldInfo writes it later.
        if (VillageCollection == null) {
            this.scoreboard = new VillageCollection(this);
            this.mapStorage.setData(s, this.scoreboard);
        } else {
            this.scoreboard = VillageCollection;
            // Loaded data is created without a world, so it is bound to this one here.
            this.scoreboard.setWorld(this);
        }

        this.gameRules = new TrackingListener(this.server);
        // Scoreboard data is loaded from its fixed key, or created and registered when absent,
        // then linked both ways with gameRules so changes reach the saved data.
        ScoreboardSerializer scoreboardsavedata = (ScoreboardSerializer) this.mapStorage.loadData(
                ScoreboardSerializer.class, ScoreboardDataKey.resolve());

        if (scoreboardsavedata == null) {
            scoreboardsavedata = new ScoreboardSerializer();
            this.mapStorage.setData(ScoreboardDataKey.resolve(), scoreboardsavedata);
        }

        scoreboardsavedata.setScoreboard(this.gameRules);
        ((TrackingListener) this.gameRules).setListener(scoreboardsavedata);
        this.getWorldBorder().setCenter(this.worldInfo.getBorderCenterX(), this.worldInfo.getBorderCenterZ());
        this.getWorldBorder().setDamageBuffer(this.worldInfo.getBorderSafeZone());
        this.getWorldBorder().setDamageAmount(this.worldInfo.getBorderDamagePerBlock());
        this.getWorldBorder().setWarningDistance(this.worldInfo.getBorderWarningDistance());
        this.getWorldBorder().setWarningTime(this.worldInfo.getBorderWarningTime());

        // A positive lerp time means a size change was in progress when saved; it resumes from the
        // stored size toward the target over the remaining time.
        if (this.worldInfo.getBorderLerpTime() > 0L) {
            this.getWorldBorder().transitionSize(this.worldInfo.getBorderSize(), this.worldInfo.getBorderLerpTarget(),
                    this.worldInfo.getBorderLerpTime());
        } else {
            this.getWorldBorder().setSize(this.worldInfo.getBorderSize());
        }

        return this;
    }

    /**
     * Runs a single tick for the world
     */
    @Override
    public void updateWeather() {
        // The base update runs first; everything below is the server's part of the tick.
        super.updateWeather();

        // Hardcore worlds are pinned to the hardest difficulty on every tick, undoing any other
        // setting.
        if (this.getWorldInfo().isHardcore() && this.getDifficulty() != Biome2.HARD) {
            this.getWorldInfo().setDifficulty(Biome2.HARD);
        }

        this.provider.getBiomeProvider().cleanupCache();

        if (this.allPlayersSleeping()) {
            if (this.getTimeSource().getBoolean(StringProvider.timeRuleKey())) {
                // Skips to the next multiple of 24000: a world time of 30000 gives 54000 - 6000 =
                // 48000.
                final long i = this.worldInfo.getWorldTime() + 24000L;
                this.worldInfo.setWorldTime(i - i % 24000L);
            }

            // Waking also clears rain and thunder via resetWeather.
            this.wakeAllPlayers();
        }

        this.profiler.beginSection(DetailGateway.loadDetail());

        if (this.getTimeSource().getBoolean(SubtitleSourceHolder.loadSubtitle())
                && this.worldInfo.getTerrainType() != GameType.DEBUG) {
            // The last argument is true on one tick in every 400 of total world time, for example
            // at 400, 800 and 1200.
            this.portalForcer.spawnMobs(this, this.allowMonsters, this.allowAnimals,
                    this.worldInfo.getTotalWorldTime() % 400L == 0L);
        }

        this.profiler.endAndBeginSection(TagGateway.loadTag());
        this.chunkProvider.isSaving();
        // Skylight is recalculated each tick but only written back when it changed.
        final int i = this.calculateSkylightSubtracted(1.0F);

        if (i != this.getSkylightSubtracted()) {
            this.setSkylightSubtracted(i);
        }

        // Total world time always advances; the visible world time only advances when the time
        // rule is on, so the two can drift apart.
        this.worldInfo.setTotalWorldTime(this.worldInfo.getTotalWorldTime() + 1L);

        if (this.getTimeSource().getBoolean(StringProvider.timeRuleKey())) {
            this.worldInfo.setWorldTime(this.worldInfo.getWorldTime() + 1L);
        }

        this.profiler.endAndBeginSection(MenuGateway.loadMenu());
        // Runs scheduled block ticks that are due; false means entries not yet due are left in the
        // queue.
        this.isDaylight(false);
        this.profiler.endAndBeginSection(ButtonGateway.loadButton());
        this.tickWeatherAll();
        this.profiler.endAndBeginSection(ChunkMapSection.resolve());
        this.chunkManager.tick();
        this.profiler.endAndBeginSection(StringProvider.scoreboardSection());
        this.scoreboard.tick();
        this.villageSiege.tick();
        this.profiler.endAndBeginSection(RaidSection.resolve());
        this.raidManager.tick(this.getTicks());
        this.profiler.endSection();
        // Block events are flushed last so that events raised by any of the work above reach
        // players on this tick.
        this.sendBlockEvents();
    }

    public Biome.SpawnEntry findNearbyEntry(final EnumCreatureType par1EnumCreatureType,
            final BlockPos par2ChunkPosition) {
        final List<Biome.SpawnEntry> list = this.getChunkProvider()
                .getSpawnEntries(par1EnumCreatureType, par2ChunkPosition);
        // Returns null when the provider gives no list or an empty one, otherwise one entry chosen
        // by weight with the world's random.
        return list == null || GenUtil.isEmpty(list) ? null : WeightedRandom
                .randomItem(this.rand, list);
    }

    public boolean containsEntry(final EnumCreatureType par1EnumCreatureType,
            final Biome.SpawnEntry par2SpawnListEntry, final BlockPos par3ChunkPosition) {
        final List<Biome.SpawnEntry> list = this.getChunkProvider()
                .getSpawnEntries(par1EnumCreatureType, par3ChunkPosition);
        // False for a missing or empty list; otherwise a plain membership test.
        return list == null || GenUtil.isEmpty(list) ? false : GenUtil.contains(list, par2SpawnListEntry);
    }

    /**
     * Updates the flag that indicates whether or not all players in the world are sleeping.
     */
    @Override
    public void markChunkDirty() {
        // Cleared first so an empty player list leaves it false.
        this.allPlayersSleeping = false;

        if (!GenUtil.isEmpty(this.players)) {
            int i = 0;
            int j = 0;
            final Iterator entityplayer = GenUtil.iterator(this.players);

            while (GenUtil.hasNext(entityplayer)) {
                final EntityPlayer entityplayer1 = (EntityPlayer) GenUtil.next(entityplayer);

                if (entityplayer1.isSpectator()) {
                    ++i;
                } else if (entityplayer1.isPlayerSleeping()) {
                    ++j;
                }
            }

            // Spectators are left out of the count: with 4 players, 1 spectator and 3 in bed, 3 >=
            // 4 - 1 gives true; with no one in bed it stays false even if everyone is a spectator.
            this.allPlayersSleeping = j > 0 && j >= GenUtil.size(this.players) - i;
        }
    }

    /**
     * Clears the cached flag, wakes each sleeping player and then ends any rain or thunder.
     */
    protected void wakeAllPlayers() {
        this.allPlayersSleeping = false;
        final Iterator entityplayer = GenUtil.iterator(this.players);

        while (GenUtil.hasNext(entityplayer)) {
            final EntityPlayer entityplayer1 = (EntityPlayer) GenUtil.next(entityplayer);

            if (entityplayer1.isPlayerSleeping()) {
                entityplayer1.wakeUpPlayer(false, false, true);
            }
        }

        this.resetWeather();
    }

    private void resetWeather() {
        // Both timers and both flags are zeroed together, so the next weather change starts from
        // clear weather.
        this.worldInfo.setRainTime(0);
        this.worldInfo.setRaining(false);
        this.worldInfo.setThunderTime(0);
        this.worldInfo.setThundering(false);
    }

    public boolean allPlayersSleeping() {
        // The cached flag only says players are in bed; this second pass also demands that each
        // non-spectator is fully asleep, so callers see true only after the falling-asleep delay.
        if (this.allPlayersSleeping && !this.isRemote) {
            final Iterator entityplayer = GenUtil.iterator(this.players);

            EntityPlayer entityplayer1;

            // Walks all players and stops at the first non-spectator that is not yet fully
            // asleep, which gives false. True is returned only after every player has been
            // checked.
            do {
                if (!GenUtil.hasNext(entityplayer)) {
                    return true;
                }

                entityplayer1 = (EntityPlayer) GenUtil.next(entityplayer);
            } while (entityplayer1.isSpectator() || entityplayer1.isPlayerFullyAsleep());

            return false;
        } else {
            return false;
        }
    }

    @Override
    public void setSpawnLocation() {
        // A spawn height of zero or below is replaced by one above sea level.
        if (this.worldInfo.getSpawnY() <= 0) {
            this.worldInfo.setSpawnY(this.getSeaLevel() + 1);
        }

        int i = this.worldInfo.getSpawnX();
        int j = this.worldInfo.getSpawnZ();
        int k = 0;

        // Random walk from the stored spawn while the top block is air: each step moves X and Z by
        // nextInt(8) - nextInt(8), a value in -7..7.
        while (this.getTopSolidOrLiquidBlock(new BlockPos(i, 0, j)).getMaterial() == Material.air) {
            i += GenUtil.nextInt(this.rand, 8) - GenUtil.nextInt(this.rand, 8);
            j += GenUtil.nextInt(this.rand, 8) - GenUtil.nextInt(this.rand, 8);
            ++k;

            // Stops after 10000 steps and keeps the last position even if it is still over air;
            // the stored Y is not recomputed here.
            if (k == 10000) {
                break;
            }
        }

        this.worldInfo.setSpawnX(i);
        this.worldInfo.setSpawnZ(j);
    }

    @Override
    protected void tickWeatherAll() {
        super.tickWeatherAll();

        // Debug worlds only run each active chunk's own tick, with no lightning, freezing or
        // random ticks.
        if (this.worldInfo.getTerrainType() == GameType.DEBUG) {
            final Iterator iterator = GenUtil.setIterator(this.activeChunkSet);

            while (GenUtil.hasNext(iterator)) {
                final ChunkPos chunkcoordintpair = (ChunkPos) GenUtil.next(iterator);
                this.getChunkFromChunkCoords(chunkcoordintpair.x, chunkcoordintpair.z).onTick(false);
            }
        } else {
            int i = 0;
            int l = 0;
            final Iterator iterator1 = GenUtil.setIterator(this.activeChunkSet);

            while (GenUtil.hasNext(iterator1)) {
                final ChunkPos chunkcoordintpair1 = (ChunkPos) GenUtil.next(iterator1);
                // Chunk coordinates times 16 give the block coordinates of the chunk's low corner,
                // for example chunk 3 starts at block 48.
                final int i1 = chunkcoordintpair1.x * 16;
                final int j1 = chunkcoordintpair1.z * 16;
                this.profiler.beginSection(StringProvider.chunkSection());
                final Chunk chunk = this.getChunkFromChunkCoords(chunkcoordintpair1.x, chunkcoordintpair1.z);
                this.tickChunk(i1, j1, chunk);
                this.profiler.endAndBeginSection(ChunkTickSection.resolve());
                chunk.onTick(false);
                this.profiler.endAndBeginSection(PromptBridge.getPrompt());

                // About one chunk in 100000 per tick gets a strike attempt, and only while it is
                // both raining and thundering.
                if (GenUtil.nextInt(this.rand, 100000) == 0 && this.isThundering() && this.isRaining()) {
                    // linear congruential step for cheap pseudo-random positions
                    this.updateSeed = this.updateSeed * 3 + 1013904223;
                    // The low 4 bits give the X offset and bits 8 to 11 the Z offset, both 0..15,
                    // so the point stays inside this chunk: k1 = 0x1234 gives X offset 4 and Z
                    // offset 2.
                    final int k1 = this.updateSeed >> 2;
                    final BlockPos chunkposition = this.findNearestPlayer(
                            new BlockPos(i1 + (k1 & 15), 0, j1 + (k1 >> 8 & 15)));

                    // A BurstingEntity is added as a weather effect only when canSnowAtPosition
                    // accepts the chosen position.
                    if (this.canSnowAtPosition(chunkposition)) {
                        this.addWeatherEffect(new BurstingEntity(this, chunkposition.getX(), chunkposition.getY(),
                                chunkposition.getZ()));
                    }
                }

                this.profiler.endAndBeginSection(PrecipitationSection.resolve());

                // One chunk in 16 per tick gets a freeze and precipitation check at one random
                // column.
                if (GenUtil.nextInt(this.rand, 16) == 0) {
                    this.updateSeed = this.updateSeed * 3 + 1013904223;
                    final int k1 = this.updateSeed >> 2;
                    final BlockPos chunkposition = this.getPrecipitationPos(
                            new BlockPos(i1 + (k1 & 15), 0, j1 + (k1 >> 8 & 15)));
                    // The freeze and block-callback checks use the position returned by south(),
                    // while the rain check at the next step uses the precipitation position
                    // itself.
                    final BlockPos chunkposition1 = chunkposition.south();

                    if (this.canFreezeAt(chunkposition1)) {
                        this.setBlockStateNoFlags(chunkposition1, Blocks2.genericBlock64.getDefaultState());
                    }

                    if (this.isRaining() && this.canBlockFreezeWater(chunkposition, true)) {
                        this.setBlockStateNoFlags(chunkposition, Blocks2.genericBlock63.getDefaultState());
                    }

                    if (this.isRaining() && this.getBiome(chunkposition1).canRain()) {
                        this.getBlockState(chunkposition1).getBlock().g(this, chunkposition1);
                    }
                }

                this.profiler.endAndBeginSection(ButtonGateway.loadButton());
                // A random tick speed of zero or less turns off random block ticks for all chunks.
                final int randomTickSpeed = this.getTimeSource().getInt(RandomTickRuleKey.resolve());

                if (randomTickSpeed > 0) {
                    final ChunkSection[] extendedblockstorage = chunk.getBlockStorageArray();
                    final int l1 = extendedblockstorage.length;

                    for (int i2 = 0; i2 < l1; ++i2) {
                        final ChunkSection extendedblockstorage1 = extendedblockstorage[i2];

                        // Missing sections and those that report no need for random ticks are
                        // skipped, which saves the position picks.
                        if (extendedblockstorage1 != null && extendedblockstorage1.needsRandomTick()) {
                            for (int j2 = 0; j2 < randomTickSpeed; ++j2) {
                                this.updateSeed = this.updateSeed * 3 + 1013904223;
                                final int k2 = this.updateSeed >> 2;
                                // One seed value gives three 4-bit coordinates: X from bits 0 to
                                // 3, Z from bits 8 to 11 and Y from bits 16 to 19, each 0..15
                                // within the section.
                                final int l2 = k2 & 15;
                                final int i3 = k2 >> 8 & 15;
                                final int j3 = k2 >> 16 & 15;
                                ++l;
                                // The section is read in X, Y, Z order, while the world position
                                // adds the chunk corner and the section's Y base.
                                final IBlockState iblockstate = extendedblockstorage1.getBlockState(l2, j3, i3);
                                final Block block = iblockstate.getBlock();

                                // Only blocks whose aT() is true get the random-tick call.
                                if (block.aT()) {
                                    ++i;
                                    block.a(this, new BlockPos(l2 + i1, j3 + extendedblockstorage1.getYLocation(),
                                            i3 + j1), iblockstate, this.rand);
                                }
                            }
                        }
                    }
                }

                this.profiler.endSection();
            }
        }
    }

    /**
     * Despite its name, picks a random living entity under open sky in a column around the
     * precipitation position, and falls back to that position when there is none.
     */
    protected BlockPos findNearestPlayer(BlockPos par1ChunkCoordinates) {
        final BlockPos chunkposition = this.getPrecipitationPos(par1ChunkCoordinates);
        // The box runs from the precipitation position up to the world's actual height and is then
        // grown by 3 blocks on every side.
        final AABB axisalignedbb = new AABB(chunkposition, new BlockPos(chunkposition.getX(),
                this.getActualHeight(), chunkposition.getZ())).expand(3.0D, 3.0D, 3.0D);
        final List list = this.getEntitiesOfType(LivingEntity.class, axisalignedbb, new Predicate<LivingEntity>() {
            public boolean isValidTarget(LivingEntity entitylivingbase) {
                return entitylivingbase != null && entitylivingbase.isEntityAlive()
                        && WorldServer.this.canSeeSky(entitylivingbase.getPosition());
            }

            @Override
            public boolean apply(LivingEntity livingEntity) {
                return isValidTarget(livingEntity);
            }
        });

        if (!GenUtil.isEmpty(list)) {
            // Picks uniformly among the matches, so repeated calls can return different positions.
            return ((LivingEntity) GenUtil.getAt(list, GenUtil.nextInt(this.rand, GenUtil.size(list))))
                    .getPosition();
        } else {
            return chunkposition;
        }
    }

    @Override
    public boolean isBlockTickPending(final BlockPos par1ChunkCoordinates, final Block par2) {
        final Fluid nextticklistentry = new Fluid(par1ChunkCoordinates, par2);
        return GenUtil.contains(this.activeTicks, nextticklistentry);
    }

    @Override
    public void sendBlockEvent(final BlockPos par1ChunkCoordinates, final Block par2, final int par3) {
        // Same as playBlockEvent with priority 0.
        this.playBlockEvent(par1ChunkCoordinates, par2, par3, 0);
    }

    @Override
    public void playBlockEvent(final BlockPos par1ChunkCoordinates, final Block par2, int par3,
            final int par4) {
        final Fluid nextticklistentry = new Fluid(par1ChunkCoordinates, par2);
        int j = 0;

        if (this.updatingRandomTick && par2.getMaterial() != Material.air) {
            // Blocks whose br() is true run their tick at once when an area 8 blocks around is
            // loaded and the block there still matches, and are never queued.
            if (par2.br()) {
                j = 8;

                if (this.isAreaLoaded(nextticklistentry.position.add(-j, -j, -j),
                        nextticklistentry.position.add(j, j, j))) {
                    final IBlockState iblockstate = this.getBlockState(nextticklistentry.position);

                    if (iblockstate.getBlock().getMaterial() != Material.air
                            && iblockstate.getBlock() == nextticklistentry.getBlock()) {
                        iblockstate.getBlock().b(this, nextticklistentry.position, iblockstate, this.rand);
                    }
                }

                return;
            }

            // Other non-air blocks scheduled during random ticking are forced to a one-tick delay.
            par3 = 1;
        }

        // For this path j is still 0, so only the position itself must be loaded; otherwise the
        // request is dropped.
        if (this.isAreaLoaded(par1ChunkCoordinates.add(-j, -j, -j), par1ChunkCoordinates.add(j, j, j))) {
            if (par2.getMaterial() != Material.air) {
                // Air gets no scheduled time or priority, so its entry keeps the defaults that
                // Fluid gives it.
                nextticklistentry.setScheduledTime(par3 + this.worldInfo.getTotalWorldTime());
                nextticklistentry.setPriority(par4);
            }

            // The set check keeps one entry per equal Fluid; a second request for the same
            // position and block is ignored and does not move the first one's time.
            if (!GenUtil.setContains(this.pendingTickSet, nextticklistentry)) {
                GenUtil.setAdd(this.pendingTickSet, nextticklistentry);
                GenUtil.sortedAdd(this.pendingTickQueue, nextticklistentry);
            }
        }
    }

    @Override
    public void notifyBlockEvent(final BlockPos par1ChunkCoordinates, final Block par2, final int par3,
            final int par4) {
        final Fluid nextticklistentry = new Fluid(par1ChunkCoordinates, par2);
        // Priority is set before the air check, so air entries get it too, unlike in
        // playBlockEvent.
        nextticklistentry.setPriority(par4);

        if (par2.getMaterial() != Material.air) {
            nextticklistentry.setScheduledTime(par3 + this.worldInfo.getTotalWorldTime());
        }

        if (!GenUtil.setContains(this.pendingTickSet, nextticklistentry)) {
            GenUtil.setAdd(this.pendingTickSet, nextticklistentry);
            GenUtil.sortedAdd(this.pendingTickQueue, nextticklistentry);
        }
    }

    /**
     * Stops updating entities once the world has been without players for 1200 ticks.
     */
    @Override
    public void updateEntities() {
        if (GenUtil.isEmpty(this.players)) {
            // Post-increment: ticks run while the count was 0 to 1199 before increasing, so
            // exactly 1200 empty ticks update entities before updates stop.
            if (this.idleCounter++ >= 1200) {
                return;
            }
        } else {
            // Any player present resets the count, so a single join restarts entity updates on the
            // next tick.
            this.resetIdleCounter();
        }

        super.updateEntities();
    }

    public void resetIdleCounter() {
        this.idleCounter = 0;
    }

    @Override
    public boolean isDaylight(final boolean par1) {
        if (this.worldInfo.getTerrainType() == GameType.DEBUG) {
            return false;
        } else {
            int i = GenUtil.sortedSize(this.pendingTickQueue);

            // The two tick collections must stay in step; a mismatch means some add or remove
            // touched only one of them.
            if (i != GenUtil.setSize(this.pendingTickSet)) {
                throw new IllegalStateException(TickQueueErrorText.resolve());
            } else {
                // At most 1000 entries move per call; with 1500 due, 1000 run now, 500 stay queued
                // and the method returns true.
                if (i > 1000) {
                    i = 1000;
                }

                this.profiler.beginSection(TickCollectSection.resolve());

                for (int j = 0; j < i; ++j) {
                    final Fluid nextticklistentry = (Fluid) GenUtil.sortedFirst(this.pendingTickQueue);

                    // The queue is ordered, so the first entry that is not yet due means none
                    // after it are either.
                    if (!par1 && nextticklistentry.scheduledTime > this.worldInfo.getTotalWorldTime()) {
                        break;
                    }

                    GenUtil.sortedRemove(this.pendingTickQueue, nextticklistentry);
                    GenUtil.setRemove(this.pendingTickSet, nextticklistentry);
                    GenUtil.add(this.activeTicks, nextticklistentry);
                }

                this.profiler.endSection();
                this.profiler.beginSection(TickRunSection.resolve());
                final Iterator iterator = GenUtil.iterator(this.activeTicks);

                while (GenUtil.hasNext(iterator)) {
                    final Fluid nextticklistentry2 = (Fluid) GenUtil.next(iterator);
                    GenUtil.remove(iterator);
                    // A radius of 0 means only the entry's own position must be loaded.
                    final byte b1 = 0;

                    if (this.isAreaLoaded(nextticklistentry2.position.add(-b1, -b1, -b1),
                            nextticklistentry2.position.add(b1, b1, b1))) {
                        final IBlockState iblockstate = this.getBlockState(nextticklistentry2.position);

                        // The tick runs only when the block at the position is not air and Block.a
                        // accepts it against the scheduled block.
                        if (iblockstate.getBlock().getMaterial() != Material.air
                                && Block.a(iblockstate.getBlock(), nextticklistentry2.getBlock())) {
                            try {
                                iblockstate.getBlock().b(this, nextticklistentry2.position, iblockstate, this.rand);
                            } catch (final Throwable throwable) {
                                final CrashReport crashreport = CrashReport.fromThrowable(throwable,
                                        TickCrashText.resolve());
                                final CrashReportCategory crashreportcategory = crashreport
                                        .addCategory(TickCrashCategory.resolve());
                                CrashReportCategory.addBlockStateDetails(crashreportcategory,
                                        nextticklistentry2.position, iblockstate);
                                throw new ReportedException(crashreport);
                            }
                        }
                    } else {
                        // An entry whose position is not loaded is rescheduled with zero delay, so
                        // it returns to the queue and comes due on a later call.
                        this.sendBlockEvent(nextticklistentry2.position, nextticklistentry2.getBlock(), 0);
                    }
                }

                this.profiler.endSection();
                GenUtil.clear(this.activeTicks);
                return !GenUtil.sortedIsEmpty(this.pendingTickQueue);
            }
        }
    }

    @Override
    public List<Fluid> getPendingTicksInChunk(final Chunk par1Chunk, final boolean par2) {
        final ChunkPos chunkcoordintpair = par1Chunk.getChunkPos();
        final int i = (chunkcoordintpair.x << 4) - 2;
        final int j = i + 16 + 2;
        final int k = (chunkcoordintpair.z << 4) - 2;
        final int l = k + 16 + 2;
        // The Y bounds passed here are not used, because the area search only compares X and Z.
        return this.getPendingTicksInArea(new BoundingBox(i, 0, k, j, 256, l), par2);
    }

    @Override
    public List<Fluid> getPendingTicksInArea(final BoundingBox par1StructureBoundingBox,
            final boolean par2) {
        List<Fluid> arraylist = null;

        for (int i = 0; i < 2; ++i) {
            Iterator iterator;

            if (i == 0) {
                iterator = GenUtil.sortedIterator(this.pendingTickQueue);
            } else {
                iterator = GenUtil.iterator(this.activeTicks);
            }

            while (GenUtil.hasNext(iterator)) {
                final Fluid nextticklistentry = (Fluid) GenUtil.next(iterator);
                final BlockPos chunkposition = nextticklistentry.position;

                if (chunkposition.getX() >= par1StructureBoundingBox.minX
                        && chunkposition.getX() < par1StructureBoundingBox.maxX
                        && chunkposition.getZ() >= par1StructureBoundingBox.minZ
                        && chunkposition.getZ() < par1StructureBoundingBox.maxZ) {
                    // With par2 true each match is also removed from the collection being walked
                    // and from pendingTickSet, keeping the two pending collections the same size.
                    if (par2) {
                        GenUtil.setRemove(this.pendingTickSet, nextticklistentry);
                        GenUtil.remove(iterator);
                    }

                    if (arraylist == null) {
                        arraylist = GenUtil.newList();
                    }

                    GenUtil.add(arraylist, nextticklistentry);
                }
            }
        }

        return arraylist;
    }

    /**
     * Kills entities whose kind may not spawn on this server, then updates the entity.
     */
    @Override
    public void updateEntityWithCheck(final Entity par1Entity, final boolean par2) {
        // When the server disallows animal spawning, both OwnableEntity and AbstractMonster
        // instances are marked dead; the superclass update below still runs for them.
        if (!this.isAnimalSpawnAllowed()
                && (par1Entity instanceof OwnableEntity || par1Entity instanceof AbstractMonster)) {
            par1Entity.setDead();
        }

        // The same happens to ComponentMarker entities when the server disallows NPC spawning.
        if (!this.isNpcSpawnAllowed() && par1Entity instanceof ComponentMarker) {
            par1Entity.setDead();
        }

        super.updateEntityWithCheck(par1Entity, par2);
    }

    private boolean isNpcSpawnAllowed() {
        return this.server.isSpawnNpcs();
    }

    private boolean isAnimalSpawnAllowed() {
        return this.server.isSpawnAnimals();
    }

    /**
     * Creates the chunk provider for this world. Called in the constructor.
     */
    @Override
    protected WorldAccess createChunkProvider() {
        // The chunk loader is chosen by the save handler for this world's provider, and the
        // generator comes from the provider.
        final ChunkLoader ianvilchunkloader = this.saveHandler.getChunkLoader(this.provider);
        this.chunkProvider2 = new ChunkProviderServer(this, ianvilchunkloader, this.provider.createChunkGenerator());
        return this.chunkProvider2;
    }

    public List<TileEntity> getEntitiesInBox(final int par1, final int par2, final int par3, final int par4,
            final int par5, final int par6) {
        final List<TileEntity> arraylist = GenUtil.newList();

        for (int l1 = 0; l1 < GenUtil.size(this.loadedTileEntities); ++l1) {
            final TileEntity tileentity = (TileEntity) GenUtil.getAt(this.loadedTileEntities, l1);
            final BlockPos chunkposition = tileentity.getPos();

            if (chunkposition.getX() >= par1 && chunkposition.getY() >= par2 && chunkposition.getZ() >= par3
                    && chunkposition.getX() < par4 && chunkposition.getY() < par5
                    && chunkposition.getZ() < par6) {
                GenUtil.add(arraylist, tileentity);
            }
        }

        return arraylist;
    }

    @Override
    public boolean isBlockModifiable(final EntityPlayer par1EntityPlayer, final BlockPos par2ChunkCoordinates) {
        // True only when the server's canInteract check is false and the world border intersects
        // the position.
        return !this.server.canInteract(this, par2ChunkCoordinates, par1EntityPlayer)
                && this.getWorldBorder().intersectsBox(par2ChunkCoordinates);
    }

    @Override
    public void doLoadWorld(final BlockKind par1WorldSettings) {
        // Only runs for worlds not yet initialized, so reloading a saved world keeps its spawn and
        // settings.
        if (!this.worldInfo.isInitialized()) {
            try {
                this.findSpawnPoint(par1WorldSettings);

                if (this.worldInfo.getTerrainType() == GameType.DEBUG) {
                    this.initSpawnSettings();
                }

                super.doLoadWorld(par1WorldSettings);
            } catch (final Throwable throwable) {
                final CrashReport crashreport = CrashReport.fromThrowable(throwable, WorldInitCrashText.resolve());

                // The crash details are added on a best-effort basis; a failure while adding them
                // is ignored so the original crash report still gets thrown.
                try {
                    this.addCrashInfo(crashreport);
                } catch (final Throwable throwable1) {
                    ;
                }

                throw new ReportedException(crashreport);
            }

            // Marked initialized only after everything above succeeded, so a failed setup is tried
            // again on the next load.
            this.worldInfo.setServerInitialized(true);
        }
    }

    private void initSpawnSettings() {
        // Fixes debug worlds to clear weather at time 6000, spectator mode, locked peaceful
        // difficulty and commands allowed, then sets the time rule to the debug value.
        this.worldInfo.setMapFeaturesEnabled(false);
        this.worldInfo.setAllowCommands(true);
        this.worldInfo.setRaining(false);
        this.worldInfo.setThundering(false);
        this.worldInfo.setClearWeatherTime(1000000000);
        this.worldInfo.setWorldTime(6000L);
        this.worldInfo.setGameMode(BlockKind.SkinType.SPECTATOR);
        this.worldInfo.setHardcore(false);
        this.worldInfo.setDifficulty(Biome2.PEACEFUL);
        this.worldInfo.setDifficultyLocked(true);
        this.getTimeSource().setValue(StringProvider.timeRuleKey(), StringProvider.debugRuleValue());
    }

    private void findSpawnPoint(final BlockKind par1WorldSettings) {
        // Dimensions that do not allow respawning put spawn above the origin at the provider's
        // average ground level, with no search.
        if (!this.provider.canRespawnHere()) {
            this.worldInfo.setSpawn(BlockPos.ORIGIN.up(this.provider.getAverageGroundLevel()));
        } else if (this.worldInfo.getTerrainType() == GameType.DEBUG) {
            this.worldInfo.setSpawn(BlockPos.ORIGIN.up());
        } else {
            // spawnKeptLoaded stays true only for the duration of the search below.
            this.spawnKeptLoaded = true;
            final BiomeMap biomegenbase = this.provider.getBiomeProvider();
            final List<Biome> list = biomegenbase.getBiomes();
            // Seeded from the world seed, so a given seed always searches the same way and gets
            // the same spawn.
            final Random random = new Random(this.getSeed());
            final BlockPos chunkposition = biomegenbase.findBiomePos(0, 0, 256, list, random);
            int i = 0;
            final int j = this.provider.getAverageGroundLevel();
            int k = 0;

            if (chunkposition != null) {
                i = chunkposition.getX();
                k = chunkposition.getZ();
            } else {
                // When no suitable biome is found within the search range, the search starts from
                // (0, 0) after a warning.
                GenUtil.warn(LOGGER, SpawnSearchWarning.resolve());
            }

            int l = 0;

            while (!this.provider.canCoordinateBeSpawn(i, k)) {
                // Each step moves X and Z by nextInt(64) - nextInt(64), a value in -63..63; after
                // 1000 steps the last position is kept even if it still fails the check.
                i += GenUtil.nextInt(random, 64) - GenUtil.nextInt(random, 64);
                k += GenUtil.nextInt(random, 64) - GenUtil.nextInt(random, 64);
                ++l;

                if (l == 1000) {
                    break;
                }
            }

            // Y is always the average ground level, not a height measured at the chosen column.
            this.worldInfo.setSpawn(new BlockPos(i, j, k));
            this.spawnKeptLoaded = false;

            if (par1WorldSettings.isBonusChestEnabled()) {
                this.generateBonusChest();
            }
        }
    }

    protected void generateBonusChest() {
        // Up to 10 attempts at random columns within 5 blocks of spawn on each axis, stopping at
        // the first place the generator accepts.
        final JungleChestTree worldgenbonuschest = new JungleChestTree(bonusChestItems, 10);

        for (int i = 0; i < 10; ++i) {
            final int j = this.worldInfo.getSpawnX() + GenUtil.nextInt(this.rand, 6) - GenUtil.nextInt(this.rand, 6);
            final int k = this.worldInfo.getSpawnZ() + GenUtil.nextInt(this.rand, 6) - GenUtil.nextInt(this.rand, 6);
            // The chest position is the one returned by north() from the top block of the chosen
            // column.
            final BlockPos chunkposition = this.getTopBlock(new BlockPos(j, 0, k)).north();

            if (worldgenbonuschest.generate(this, this.rand, chunkposition)) {
                break;
            }
        }
    }

    /**
     * Gets the spawn point in the world
     */
    public BlockPos getSpawnPoint2() {
        return this.provider.getSpawnCoordinate();
    }

    /**
     * Saves all chunks to disk while updating progress bar.
     */
    public void saveAllChunks(final boolean par1, final MessageHandler par2IProgressUpdate)
            throws ComponentParseException {
        // Nothing is written when the chunk provider cannot save, and the progress handler is
        // optional at each step.
        if (this.chunkProvider.canSave()) {
            if (par2IProgressUpdate != null) {
                par2IProgressUpdate.onText(SaveTitleText.resolve());
            }

            // World info and map data are written before the chunks themselves.
            this.saveWorldInfo();

            if (par2IProgressUpdate != null) {
                par2IProgressUpdate.onKey(SaveStageText.resolve());
            }

            this.chunkProvider.tick(par1, par2IProgressUpdate);
            // After saving, each loaded chunk that the player chunk map does not hold is unloaded.
            final Iterator iterator = GenUtil.copyIterator(GenUtil.copyOf(this.chunkProvider2.getLoadedChunks()));

            while (GenUtil.hasNext(iterator)) {
                final Chunk chunk = (Chunk) GenUtil.next(iterator);

                if (chunk != null && !this.chunkManager.isChunkLoaded(chunk.xPosition, chunk.zPosition)) {
                    this.chunkProvider2.unloadChunk(chunk.xPosition, chunk.zPosition);
                }
            }
        }
    }

    /**
     * Flushes the chunk provider if it can save.
     */
    public void flushSaveQueue() {
        // A no-op when the chunk provider cannot save.
        if (this.chunkProvider.canSave()) {
            this.chunkProvider.flush();
        }
    }

    /**
     * Copies the world border into the world info and saves it together with the map data.
     */
    protected void saveWorldInfo() throws ComponentParseException {
        // The session lock is checked before any data is written.
        this.checkSessionLock();
        // Mirrors what initialize reads, so a later load restores the same border, including an
        // unfinished size change.
        this.worldInfo.setBorderCenterX(this.getWorldBorder().getCenterX());
        this.worldInfo.setBorderCenterZ(this.getWorldBorder().getCenterZ());
        this.worldInfo.setBorderSize(this.getWorldBorder().getSize());
        this.worldInfo.setBorderSafeZone(this.getWorldBorder().getDamageBuffer());
        this.worldInfo.setBorderDamagePerBlock(this.getWorldBorder().getDamageAmount());
        this.worldInfo.setBorderWarningDistance(this.getWorldBorder().getWarningDistance());
        this.worldInfo.setBorderWarningTime(this.getWorldBorder().getWarningTime());
        this.worldInfo.setBorderLerpTarget(this.getWorldBorder().getTargetSize());
        this.worldInfo.setBorderLerpTime(this.getWorldBorder().getTimeUntilTarget());
        // The host player's data is saved with the world info, and map storage, which holds the
        // village and scoreboard data, is saved after it.
        this.saveHandler.saveWorldInfoWithPlayer(this.worldInfo, this.server.getPlayerList().getHostPlayerData());
        this.mapStorage.saveAllData();
    }

    /**
     * Registers the entity and its parts by id and the entity by UUID.
     */
    @Override
    protected void onEntityAdded(final Entity par1Entity) {
        super.onEntityAdded(par1Entity);
        this.entitiesById.put(par1Entity.getEntityId(), par1Entity);
        GenUtil.put(this.entitiesByUuid, par1Entity.getUniqueId(), par1Entity);
        final Entity[] aentity = par1Entity.getParts();

        if (aentity != null) {
            for (int i = 0; i < aentity.length; ++i) {
                this.entitiesById.put(aentity[i].getEntityId(), aentity[i]);
            }
        }
    }

    /**
     * Unregisters the entity and its parts by id and the entity by UUID.
     */
    @Override
    protected void onEntityRemoved(final Entity par1Entity) {
        super.onEntityRemoved(par1Entity);
        this.entitiesById.remove(par1Entity.getEntityId());
        GenUtil.removeKey(this.entitiesByUuid, par1Entity.getUniqueId());
        final Entity[] aentity = par1Entity.getParts();

        if (aentity != null) {
            for (int i = 0; i < aentity.length; ++i) {
                this.entitiesById.remove(aentity[i].getEntityId());
            }
        }
    }

    /**
     * Adds a weather effect and announces it to players within range.
     */
    @Override
    public boolean addWeatherEffect(final Entity par1Entity) {
        // Only effects the superclass accepts are sent, to players within 512 blocks in this
        // dimension.
        if (super.addWeatherEffect(par1Entity)) {
            this.server.getPlayerList().sendToAllNear(par1Entity.posX, par1Entity.posY, par1Entity.posZ, 512.0D,
                    this.provider.getDimensionId(), new SpawnMobPacket(par1Entity));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends an entity status update to the players tracking that entity.
     */
    @Override
    public void setEntityState(final Entity par1Entity, final byte par2) {
        // The status packet goes through the entity tracker rather than straight to players.
        this.getEntityTracker().removePacket(par1Entity, new PacketEntityStatus(par1Entity, par2));
    }

    /**
     * Creates and applies an explosion, then sends it to nearby players.
     */
    @Override
    public BlockAccess createExplosion(final Entity par1Entity, final double par2, final double par4,
            final double par6, final float par8, final boolean par9, final boolean par10) {
        // Affected blocks are gathered and applied first, so the packet below lists blocks already
        // changed.
        final BlockAccess explosion = new BlockAccess(this, par1Entity, par2, par4, par6, par8, par9, par10);
        explosion.collectAffectedBlocks();
        explosion.doExplosionEffects(false);

        // With par10 false the affected block list is emptied, so players are sent no blocks to
        // change.
        if (!par10) {
            explosion.clearAffectedBlocks();
        }

        final Iterator iterator = GenUtil.iterator(this.players);

        while (GenUtil.hasNext(iterator)) {
            final EntityPlayer entityplayer = (EntityPlayer) GenUtil.next(iterator);

            // A squared distance under 4096 sends the packet to players within 64 blocks, each
            // with their own knockback entry from the explosion's map.
            if (entityplayer.getDistanceSq(par2, par4, par6) < 4096.0D) {
                ((PlayerSession) entityplayer).connection.sendPacket(new ExplosionPacket(par2, par4, par6,
                        par8, explosion.getAffectedBlocks(),
                        (Vec3) GenUtil.lookup(explosion.getKnockbackMap(), entityplayer)));
            }
        }

        return explosion;
    }

    @Override
    public void addBlockEvent(final BlockPos par1ChunkCoordinates, final Block par2, final int par3,
            final int par4) {
        final BlockEventData blockeventdata = new BlockEventData(par1ChunkCoordinates, par2, par3, par4);
        final Iterator iterator = this.blockEventQueues[this.blockEventQueueIndex].iterator();
        BlockEventData blockeventdata1;

        do {
            if (!GenUtil.hasNext(iterator)) {
                this.blockEventQueues[this.blockEventQueueIndex].add(blockeventdata);
                return;
            }

            blockeventdata1 = (BlockEventData) GenUtil.next(iterator);
        } while (!blockeventdata1.equals(blockeventdata));
    }

    /**
     * Fires and sends all queued block events, including ones queued while firing.
     */
    private void sendBlockEvents() {
        while (!this.blockEventQueues[this.blockEventQueueIndex].isEmpty()) {
            final int i = this.blockEventQueueIndex;
            // The index flips before firing, so events added while this list fires go to the other
            // list, and the outer loop runs again until both lists are empty.
            this.blockEventQueueIndex ^= 1;
            final Iterator iterator = this.blockEventQueues[i].iterator();

            while (GenUtil.hasNext(iterator)) {
                final BlockEventData blockeventdata = (BlockEventData) GenUtil.next(iterator);

                // Only events that fireBlockEvent reports as handled are sent, to players within
                // 64 blocks in this dimension.
                if (this.fireBlockEvent(blockeventdata)) {
                    this.server.getPlayerList().sendToAllNear(blockeventdata.bQ().getX(), blockeventdata.bQ().getY(),
                            blockeventdata.bQ().getZ(), 64.0D, this.provider.getDimensionId(),
                            new PacketBlockAction(blockeventdata.bQ(), blockeventdata.bT(),
                                    blockeventdata.bR(), blockeventdata.bS()));
                }
            }

            // The fired list is cleared only after the whole pass, ready to receive events on a
            // later flip.
            this.blockEventQueues[i].clear();
        }
    }

    /**
     * Called to apply a block event at the given position with the given event ID
     * and event parameter
     */
    private boolean fireBlockEvent(final BlockEventData par1BlockEventData) {
        final IBlockState iblockstate = this.getBlockState(par1BlockEventData.bQ());
        // An event whose block no longer matches the one at its position is dropped and reported
        // as not handled.
        return iblockstate.getBlock() == par1BlockEventData.bT()
                ? iblockstate.getBlock().a(this, par1BlockEventData.bQ(), iblockstate,
                        par1BlockEventData.bR(), par1BlockEventData.bS())
                : false;
    }

    /**
     * Flushes the save handler.
     */
    public void saveChunks() {
        this.saveHandler.flush();
    }

    @Override
    protected void updateWeatherBody() {
        // The rain state is captured before the base update so a change can be detected
        // afterwards.
        final boolean flag = this.isRaining();
        super.updateWeatherBody();

        // Changed strengths are sent only to players in this dimension, under the number codes the
        // packet uses.
        if (this.prevRainStrength != this.rainStrength) {
            this.server.getPlayerList().sendToDimension(new PlayerHealthPacket(7, this.rainStrength),
                    this.provider.getDimensionId());
        }

        if (this.prevThunderStrength != this.thunderStrength) {
            this.server.getPlayerList().sendToDimension(new PlayerHealthPacket(8, this.thunderStrength),
                    this.provider.getDimensionId());
        }

        // A change in rain is announced to players in every dimension, followed by both current
        // strengths.
        if (flag != this.isRaining()) {
            if (flag) {
                this.server.getPlayerList().sendToAll(new PlayerHealthPacket(2, 0.0F));
            } else {
                this.server.getPlayerList().sendToAll(new PlayerHealthPacket(1, 0.0F));
            }

            this.server.getPlayerList().sendToAll(new PlayerHealthPacket(7, this.rainStrength));
            this.server.getPlayerList().sendToAll(new PlayerHealthPacket(8, this.thunderStrength));
        }
    }

    @Override
    protected int getMaxSpawnCount() {
        // Ties the spawn limit to the player list's view distance.
        return this.server.getPlayerList().getViewDistance();
    }

    public GameServer getServer() {
        return this.server;
    }

    public EntityTracker getEntityTracker() {
        return this.entityTracker;
    }

    public PlayerChunkMap getChunkManager() {
        return this.chunkManager;
    }

    public RaidManager getRaidManager() {
        return this.raidManager;
    }

    /**
     * Same as spawnParticlesForPlayers with the long-range flag off.
     */
    public void spawnParticles(final EnumParticleTypes par1, final double double2, final double double3,
            final double double4, final int par6, final double par7, final double par9,
            final double par11, final double par13, final int... par15ArrayOfInteger) {
        this.spawnParticlesForPlayers(par1, false, double2, double3, double4, par6, par7, par9, par11,
                par13, par15ArrayOfInteger);
    }

    public void spawnParticlesForPlayers(final EnumParticleTypes par1, final boolean par2,
            final double par3, final double par5, final double par7, final int par9, final double par10,
            final double par12, final double par14, final double par16,
            final int... par18ArrayOfInteger) {
        // One packet is built and reused for every player; positions and offsets are narrowed to
        // float.
        final PacketParticles particles = new PacketParticles(par1, par2, (float) par3, (float) par5,
                (float) par7, (float) par10, (float) par12, (float) par14, (float) par16, par9,
                par18ArrayOfInteger);

        for (int j = 0; j < GenUtil.size(this.players); ++j) {
            final PlayerSession entityplayermp = (PlayerSession) GenUtil.getAt(this.players, j);
            final BlockPos chunkposition = entityplayermp.getPosition();
            final double d8 = chunkposition.distanceSq(par3, par5, par7);

            // Squared distance from the player's block position: within 16 blocks always, or
            // within 256 blocks when par2 is true.
            if (d8 <= 256.0D || par2 && d8 <= 65536.0D) {
                entityplayermp.connection.sendPacket(particles);
            }
        }
    }

    /**
     * Returns an entity in this world by UUID, or null if it is not loaded on the server.
     */
    public Entity getEntityByUuid(final UUID par1UUID) {
        return (Entity) GenUtil.lookup(this.entitiesByUuid, par1UUID);
    }

    @Override
    public ListenableFuture<Object> submit(Runnable par1Runnable) {
        // Tasks run through the owning server, so the world has no executor of its own.
        return server.submit(par1Runnable);
    }

    @Override
    public boolean isClosed() {
        return server.isClosed();
    }

    /**
     * Plain ArrayList type for the two block event lists.
     */
    static class BlockEventList extends ArrayList<BlockEventData> {
        private BlockEventList() {
        }
    }
}
