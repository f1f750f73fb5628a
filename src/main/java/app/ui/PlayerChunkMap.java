/*
 * Tracks which players watch which chunks around them and relays block changes to those watchers.
 * Each watched chunk gets a ChunkEntry keyed by a packed long of its chunk coordinates; creating
 * one loads the chunk and adds it to chunksToTick, and losing its last watcher unloads it and
 * drops it from both lists. Players are registered over a square of (2 × viewDistance + 1) chunks
 * per side centred on their chunk, shifted incrementally by movePlayer, and removed around the
 * position they were last registered at. Block changes queue entries in chunksToSend, which tick
 * flushes as packets; once more than 8000 world ticks have passed since the last full pass, tick
 * instead flushes every live entry and adds to its inhabited time.
 */
package app.ui;

import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.TextBridge122;
import app.util.GenUtil;

public class PlayerChunkMap
{
    private static final Logger LOGGER = GenUtil.getLogger();
    private final WorldServer world;
    /**
     * Players registered through addPlayer; tick uses its emptiness to decide whether unused
     * chunks may be unloaded.
     */
    private final List<PlayerSession> players = GenUtil.newArrayList();
    /**
     * Every live ChunkEntry, keyed by the packed chunk coordinates computed in isChunkLoaded and
     * getChunkEntry.
     */
    private final LongHashMap2 chunkMap = new LongHashMap2();
    /**
     * Entries with pending block changes; markBlockChanged adds an entry only on its first change,
     * and tick empties the list after flushing.
     */
    private final List<ChunkEntry> chunksToSend = GenUtil.newArrayList();
    /**
     * Every live entry in creation order; an entry leaves it only when its last watcher is
     * removed.
     */
    private final List<ChunkEntry> chunksToTick = GenUtil.newArrayList();
    /**
     * Radius in chunks of each player's watched square, held between 3 and 32 by setViewDistance;
     * it is 0 until the constructor sets it.
     */
    private int viewDistance;
    /**
     * World tick of the last full pass over chunksToTick in tick.
     */
    private long lastTickTime;

    public PlayerChunkMap(WorldServer worldIn)
    {
        this.world = worldIn;
        // No players are registered yet, so this only clamps and stores the server's view
        // distance.
        this.setViewDistance(worldIn.getServer().getPlayerList().getViewDistance());
    }

    public WorldServer getWorld()
    {
        return this.world;
    }

    /**
     * Runs one of two flushes per call: the periodic full pass sends pending changes for every
     * live entry and updates inhabited time, otherwise only entries queued in chunksToSend are
     * flushed. Each queued entry is also in chunksToTick, so either branch has flushed it before
     * the list is cleared.
     */
    public void tick()
    {
        long i = this.world.getTicks();

        // Example: with lastTickTime 0, world tick 8001 triggers the full pass and stores 8001;
        // ticks up to 16001 then take the lighter branch, and 16002 triggers the next full pass.
        if (i - this.lastTickTime > 8000L)
        {
            this.lastTickTime = i;

            for (int j = 0; j < GenUtil.size(this.chunksToTick); ++j)
            {
                ChunkEntry entry = (ChunkEntry)GenUtil.get(this.chunksToTick, j);
                entry.sendChanges();
                entry.updateTick();
            }
        }
        else
        {
            for (int j = 0; j < GenUtil.size(this.chunksToSend); ++j)
            {
                ChunkEntry entry = (ChunkEntry)GenUtil.get(this.chunksToSend, j);
                entry.sendChanges();
            }
        }

        // Clearing is required after either branch because markBlockChanged re-queues an entry
        // only when its changeCount is 0, which sendChanges restores.
        GenUtil.clear(this.chunksToSend);

        // Unused chunks are unloaded only while no player is registered and only if the world
        // provider's canRespawnHere is false.
        if (GenUtil.isEmpty(this.players))
        {
            TickState worldprovider = this.world.provider;

            if (!worldprovider.canRespawnHere())
            {
                this.world.chunkProvider2.unloadUnusedChunks();
            }
        }
    }

    /**
     * True only when a ChunkEntry exists, meaning at least one registered player watches the
     * chunk.
     */
    public boolean isChunkLoaded(int x, int z)
    {
        // packs both chunk coordinates into one long key
        long i = (long)x + 2147483647L | (long)z + 2147483647L << 32;
        // The key offsets each coordinate by 2147483647, x filling the low 32 bits and z the high
        // 32; e.g. x = 1, z = 0 gives low part 2147483648 and high part 2147483647 shifted left by
        // 32.
        return this.chunkMap.lookupValue(i) != null;
    }

    /**
     * Returns the entry for a chunk, or null when absent and createIfAbsent is false; a new entry
     * loads its chunk through the ChunkEntry constructor and joins chunksToTick, but has no
     * watchers until a caller adds one.
     */
    private ChunkEntry getChunkEntry(int x, int z, boolean createIfAbsent)
    {
        // Same packing as isChunkLoaded; ChunkEntry.removePlayer repeats it, so all three must
        // stay identical for removal to hit the right key.
        long i = (long)x + 2147483647L | (long)z + 2147483647L << 32;
        ChunkEntry entry = (ChunkEntry)this.chunkMap.lookupValue(i);

        if (entry == null && createIfAbsent)
        {
            entry = new ChunkEntry(x, z);
            this.chunkMap.put(i, entry);
            GenUtil.add(this.chunksToTick, entry);
        }

        return entry;
    }

    /**
     * Chunks with no entry have no watchers, so changes there are not recorded at all.
     */
    public void blockChanged(BlockPos pos)
    {
        // >> 4 rounds toward negative infinity and & 15 gives the matching local offset: block x
        // -1 lies in chunk -1 at local x 15.
        int i = pos.getX() >> 4;
        int j = pos.getZ() >> 4;
        ChunkEntry entry = this.getChunkEntry(i, j, false);

        if (entry != null)
        {
            entry.markBlockChanged(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
        }
    }

    /**
     * Registers the player in every chunk of the square around its current chunk and records the
     * centre later used by removePlayer and movePlayer; with viewDistance 10 that is 21 × 21 = 441
     * entries.
     */
    public void addPlayer(PlayerSession player)
    {
        // The int cast truncates toward zero before the shift, so posX -0.5 gives chunk 0 while
        // posX -1.5 gives -1 >> 4 = chunk -1.
        int k = (int)player.posX >> 4;
        int l = (int)player.posZ >> 4;
        player.lastPosX = player.posX;
        player.lastPosZ = player.posZ;

        for (int i = k - this.viewDistance; i <= k + this.viewDistance; ++i)
        {
            for (int j = l - this.viewDistance; j <= l + this.viewDistance; ++j)
            {
                this.getChunkEntry(i, j, true).addPlayer(player);
            }
        }

        GenUtil.add(this.players, player);
        // Runs after every entry has added its position to activeChunks, so the reordering sees
        // the whole square.
        this.refreshPlayerChunks(player);
    }

    // step directions for walking the chunks in a spiral around the player
    private final int[][] DIRECTIONS = {{1, 0}, {0, 1}, { -1, 0}, {0, -1}};

    /**
     * Rebuilds player.activeChunks in spiral order outward from the player's chunk, keeping only
     * positions already in it, so the same members remain but the nearest come first. Legs step
     * +x, +z, -x, -z with lengths 1,1,2,2,…,2j,2j plus a final leg of 2j, covering 1 + 2j(2j+1) +
     * 2j = (2j+1)² cells, the square addPlayer registers.
     */
    public void refreshPlayerChunks(PlayerSession player)
    {
        // The copy holds the old membership, since activeChunks is cleared and refilled below.
        List<ChunkPos> list = GenUtil.copyOf(player.activeChunks);
        int i = 0;
        int j = viewDistance;
        int k = (int)player.posX >> 4;
        int l = (int)player.posZ >> 4;
        int i1 = 0;
        int j1 = 0;
        // Entries are fetched with createIfAbsent true, so any missing chunk in the square is
        // created and loaded during the walk.
        ChunkPos chunkpos = this.getChunkEntry(k, l, true).pos;
        GenUtil.clear(player.activeChunks);

        if (GenUtil.contains(list, chunkpos))
        {
            GenUtil.add(player.activeChunks, chunkpos);
        }

        // Example with j = 1: from offset (0,0) the walk visits (1,0), (1,1), (0,1), (-1,1),
        // (-1,0), (-1,-1), then the final leg adds (0,-1) and (1,-1), nine cells in all.
        for (int k1 = 1; k1 <= j * 2; ++k1)
        {
            for (int l1 = 0; l1 < 2; ++l1)
            {
                int[] aint = this.DIRECTIONS[i++ % 4];

                for (int i2 = 0; i2 < k1; ++i2)
                {
                    i1 += aint[0];
                    j1 += aint[1];
                    chunkpos = this.getChunkEntry(k + i1, l + j1, true).pos;

                    if (GenUtil.contains(list, chunkpos))
                    {
                        GenUtil.add(player.activeChunks, chunkpos);
                    }
                }
            }
        }

        // After 2j rounds of two legs i equals 4j, so this yields 0 and the last leg steps in +x.
        i = i % 4;

        for (int j2 = 0; j2 < j * 2; ++j2)
        {
            i1 += this.DIRECTIONS[i][0];
            j1 += this.DIRECTIONS[i][1];
            chunkpos = this.getChunkEntry(k + i1, l + j1, true).pos;

            if (GenUtil.contains(list, chunkpos))
            {
                GenUtil.add(player.activeChunks, chunkpos);
            }
        }
    }

    /**
     * Uses lastPosX and lastPosZ because that is the centre the player was last registered around;
     * only existing entries are touched, and an entry losing its last watcher unloads its chunk.
     */
    public void removePlayer(PlayerSession player)
    {
        int k = (int)player.lastPosX >> 4;
        int l = (int)player.lastPosZ >> 4;

        for (int i = k - this.viewDistance; i <= k + this.viewDistance; ++i)
        {
            for (int j = l - this.viewDistance; j <= l + this.viewDistance; ++j)
            {
                ChunkEntry entry = this.getChunkEntry(i, j, false);

                if (entry != null)
                {
                    entry.removePlayer(player);
                }
            }
        }

        GenUtil.removeItem(this.players, player);
    }

    /**
     * Square test on both axes: (5,3) against (2,2) is inside with radius 3 and outside with
     * radius 2.
     */
    private boolean isWithinRange(int x1, int z1, int x2, int z2, int radius)
    {
        int i = x1 - x2;
        int j = z1 - z2;
        return i >= -radius && i <= radius ? j >= -radius && j <= radius : false;
    }

    /**
     * Acts only once the player is at least 8 blocks (squared distance 64) from the last
     * registered position and in a different chunk; if that distance is reached within the same
     * chunk the last position is kept, so later moves still measure from it.
     */
    public void movePlayer(PlayerSession player)
    {
        int j = (int)player.posX >> 4;
        int k = (int)player.posZ >> 4;
        double d0 = player.lastPosX - player.posX;
        double d1 = player.lastPosZ - player.posZ;
        double d2 = d0 * d0 + d1 * d1;

        if (d2 >= 64.0D)
        {
            int l = (int)player.lastPosX >> 4;
            int i1 = (int)player.lastPosZ >> 4;
            int j1 = this.viewDistance;
            int k1 = j - l;
            int l1 = k - i1;

            if (k1 != 0 || l1 != 0)
            {
                // Walks the new square: cells outside the old square gain the player, while the
                // same cell shifted back by the chunk delta walks the old square and loses the
                // player where it lies outside the new one. Example: one chunk in +x with radius 3
                // adds column j + 3 and removes column l − 3.
                for (int i2 = j - j1; i2 <= j + j1; ++i2)
                {
                    for (int j2 = k - j1; j2 <= k + j1; ++j2)
                    {
                        if (!this.isWithinRange(i2, j2, l, i1, j1))
                        {
                            this.getChunkEntry(i2, j2, true).addPlayer(player);
                        }

                        if (!this.isWithinRange(i2 - k1, j2 - l1, j, k, j1))
                        {
                            ChunkEntry entry = this.getChunkEntry(i2 - k1, j2 - l1, false);

                            if (entry != null)
                            {
                                entry.removePlayer(player);
                            }
                        }
                    }
                }

                this.refreshPlayerChunks(player);
                // Stored only after the square has moved, so a later removePlayer leaves the
                // chunks around this new centre.
                player.lastPosX = player.posX;
                player.lastPosZ = player.posZ;
            }
        }
    }

    /**
     * True when the player is among the entry's watchers while the entry's position is not in the
     * player's activeChunks; a missing entry gives false.
     */
    public boolean isPlayerWatching(PlayerSession player, int chunkX, int chunkZ)
    {
        ChunkEntry entry = this.getChunkEntry(chunkX, chunkZ, false);
        return entry != null && GenUtil.contains(entry.players, player) && !GenUtil.contains(player.activeChunks, entry.pos);
    }

    /**
     * Clamps to 3–32 and, when the value changes, adjusts each registered player's square around
     * its current chunk before storing the new radius, because the shrink branch still iterates
     * with the old one.
     */
    public void setViewDistance(int newViewDistance)
    {
        newViewDistance = MathUtil.clamp(newViewDistance, 3, 32);

        if (newViewDistance != this.viewDistance)
        {
            int i = newViewDistance - this.viewDistance;

            for (PlayerSession playermp : GenUtil.copyOf(this.players))
            {
                int j = (int)playermp.posX >> 4;
                int k = (int)playermp.posZ >> 4;

                // Growing adds the player to each chunk of the larger square that lacks it, the
                // contains check avoiding the duplicate log in ChunkEntry.addPlayer; shrinking
                // removes it from chunks of the old square outside the new radius.
                if (i > 0)
                {
                    for (int j1 = j - newViewDistance; j1 <= j + newViewDistance; ++j1)
                    {
                        for (int k1 = k - newViewDistance; k1 <= k + newViewDistance; ++k1)
                        {
                            ChunkEntry entry = this.getChunkEntry(j1, k1, true);

                            if (!GenUtil.contains(entry.players, playermp))
                            {
                                entry.addPlayer(playermp);
                            }
                        }
                    }
                }
                else
                {
                    for (int l = j - this.viewDistance; l <= j + this.viewDistance; ++l)
                    {
                        for (int i1 = k - this.viewDistance; i1 <= k + this.viewDistance; ++i1)
                        {
                            if (!this.isWithinRange(l, i1, j, k, newViewDistance))
                            {
                                this.getChunkEntry(l, i1, true).removePlayer(playermp);
                            }
                        }
                    }
                }
            }

            this.viewDistance = newViewDistance;
        }
    }

    /**
     * Example: chunk 3 gives 32 and chunk 0 gives -16.
     */
    public static int chunkToBlockMin(int chunkCoord)
    {
        return chunkCoord * 16 - 16;
    }

    /**
     * Per-chunk watcher list plus a buffer of up to 64 distinct changed block positions, flushed
     * by sendChanges; it reads and updates the enclosing map's world, lists and chunkMap.
     */
    class ChunkEntry
    {
        private final List<PlayerSession> players = GenUtil.newArrayList();
        private final ChunkPos pos;
        /**
         * Packed local positions as built in markBlockChanged; only the first changeCount slots
         * are meaningful.
         */
        private short[] changes = new short[64];
        private int changeCount;
        /**
         * Bit n set means a change in the 16-block-tall section n, i.e. y >> 4.
         */
        private int changedSectionMask;
        /**
         * World tick from which inhabited time is next counted; set when the first watcher arrives
         * and after each update.
         */
        private long lastUpdate;

        public ChunkEntry(int chunkX, int chunkZ)
        {
            this.pos = new ChunkPos(chunkX, chunkZ);
            // Loading here is matched by unloadChunk when the last watcher leaves.
            PlayerChunkMap.this.getWorld().chunkProvider2.loadChunk(chunkX, chunkZ);
        }

        public void addPlayer(PlayerSession player)
        {
            // A duplicate add only logs a message with the player and coordinates and changes
            // nothing.
            if (GenUtil.contains(this.players, player))
            {
                GenUtil.logMessage(PlayerChunkMap.LOGGER, TextBridge122.text12(), player, GenUtil.toText(this.pos.x), GenUtil.toText(this.pos.z));
            }
            else
            {
                // Starting the clock only for the first watcher keeps unwatched time out of the
                // inhabited count.
                if (GenUtil.isEmpty(this.players))
                {
                    this.lastUpdate = PlayerChunkMap.this.world.getTicks();
                }

                GenUtil.add(this.players, player);
                // The position joins player.activeChunks, which refreshPlayerChunks later
                // reorders.
                GenUtil.add(player.activeChunks, this.pos);
            }
        }

        public void removePlayer(PlayerSession player)
        {
            // Players not watching this entry are ignored.
            if (GenUtil.contains(this.players, player))
            {
                Chunk chunk = PlayerChunkMap.this.world.getChunkFromChunkCoords(this.pos.x, this.pos.z);

                // Before dropping the watcher, a populated chunk is sent to this player alone as a
                // ChunkDataPacket built with true and section mask 0.
                if (chunk.isPopulated())
                {
                    player.connection.sendPacket(new ChunkDataPacket(chunk, true, 0));
                }

                GenUtil.removeItem(this.players, player);
                GenUtil.removeItem(player.activeChunks, this.pos);

                // The last watcher leaving retires the entry: inhabited time is added, the entry
                // leaves chunkMap and both lists, and the chunk is unloaded, so a later
                // getChunkEntry with createIfAbsent builds a fresh entry.
                if (GenUtil.isEmpty(this.players))
                {
                    long i = (long)this.pos.x + 2147483647L | (long)this.pos.z + 2147483647L << 32;
                    this.updateInhabitedTime(chunk);
                    PlayerChunkMap.this.chunkMap.remove(i);
                    GenUtil.removeItem(PlayerChunkMap.this.chunksToTick, this);

                    // changeCount above 0 means markBlockChanged queued this entry in
                    // chunksToSend.
                    if (this.changeCount > 0)
                    {
                        GenUtil.removeItem(PlayerChunkMap.this.chunksToSend, this);
                    }

                    PlayerChunkMap.this.getWorld().chunkProvider2.unloadChunk(this.pos.x, this.pos.z);
                }
            }
        }

        public void updateTick()
        {
            this.updateInhabitedTime(PlayerChunkMap.this.world.getChunkFromChunkCoords(this.pos.x, this.pos.z));
        }

        /**
         * Adds ticks elapsed since lastUpdate: lastUpdate 1000 at world tick 9500 adds 8500 and
         * moves lastUpdate to 9500.
         */
        private void updateInhabitedTime(Chunk chunk)
        {
            chunk.setInhabitedTime(chunk.getInhabitedTime() + PlayerChunkMap.this.world.getTicks() - this.lastUpdate);
            this.lastUpdate = PlayerChunkMap.this.world.getTicks();
        }

        /**
         * Expects local x and z in 0–15 and y in 0–255 so the packing fits a short.
         */
        public void markBlockChanged(int x, int y, int z)
        {
            // The first change queues the entry for the next flush; later changes before that
            // flush do not queue it again.
            if (this.changeCount == 0)
            {
                GenUtil.add(PlayerChunkMap.this.chunksToSend, this);
            }

            // The mask is updated even past 64 changes, so a full resend still covers every
            // section touched; y = 70 sets bit 4.
            this.changedSectionMask |= 1 << (y >> 4);

            if (this.changeCount < 64)
            {
                // local x in the top 4 bits, local z in the next 4, y in the low byte
                short short1 = (short)(x << 12 | z << 8 | y);

                // Example: x 3, z 5, y 70 packs to 0x3546; a repeat of that position is dropped,
                // and once 64 are stored further positions are not recorded.
                for (int i = 0; i < this.changeCount; ++i)
                {
                    if (this.changes[i] == short1)
                    {
                        return;
                    }
                }

                this.changes[this.changeCount++] = short1;
            }
        }

        /**
         * Players whose activeChunks still contains this position are skipped.
         */
        public void sendToWatchers(PacketListener packetIn)
        {
            for (int i = 0; i < GenUtil.size(this.players); ++i)
            {
                PlayerSession entityplayermp = (PlayerSession)GenUtil.get(this.players, i);

                if (!GenUtil.contains(entityplayermp.activeChunks, this.pos))
                {
                    entityplayermp.connection.sendPacket(packetIn);
                }
            }
        }

        /**
         * Picks the packet by the number of buffered changes: one gives a single block change,
         * 2–63 a multi-block change carrying the packed array, and 64 a ChunkDataPacket limited to
         * the changed sections; block entities at the changed spots follow, then buffer and mask
         * reset.
         */
        public void sendChanges()
        {
            if (this.changeCount != 0)
            {
                if (this.changeCount == 1)
                {
                    // Unpacking reverses markBlockChanged, & 15 dropping the sign bits that >> 12
                    // copies in when x is 8 or more; 0x3546 in chunk (2, -1) gives x 3 + 32 = 35,
                    // y 70, z 5 − 16 = -11.
                    int k1 = (this.changes[0] >> 12 & 15) + this.pos.x * 16;
                    int l1 = this.changes[0] & 255;
                    int i2 = (this.changes[0] >> 8 & 15) + this.pos.z * 16;
                    BlockPos blockpos1 = new BlockPos(k1, l1, i2);
                    this.sendToWatchers(new BlockChangePacket(PlayerChunkMap.this.world, blockpos1));

                    if (PlayerChunkMap.this.world.getBlockState(blockpos1).getBlock().hasTileEntity())
                    {
                        this.sendBlockEntity(PlayerChunkMap.this.world.getTileEntity(blockpos1));
                    }
                }
                else if (this.changeCount == 64)
                {
                    int i = this.pos.x * 16;
                    int j = this.pos.z * 16;
                    this.sendToWatchers(new ChunkDataPacket(PlayerChunkMap.this.world.getChunkFromChunkCoords(this.pos.x, this.pos.z), false, this.changedSectionMask));

                    // For each flagged section k, block entities in the 16-block cube from y = k ×
                    // 16 are sent, e.g. 64 to 80 for k = 4.
                    for (int k = 0; k < 16; ++k)
                    {
                        if ((this.changedSectionMask & 1 << k) != 0)
                        {
                            int l = k << 4;
                            List<TileEntity> list = PlayerChunkMap.this.world.getEntitiesInBox(i, l, j, i + 16, l + 16, j + 16);

                            for (int j1 = 0; j1 < GenUtil.size(list); ++j1)
                            {
                                this.sendBlockEntity((TileEntity)GenUtil.get(list, j1));
                            }
                        }
                    }
                }
                else
                {
                    this.sendToWatchers(new MultiBlockChangePacket(this.changeCount, this.changes, PlayerChunkMap.this.world.getChunkFromChunkCoords(this.pos.x, this.pos.z)));

                    for (int j2 = 0; j2 < this.changeCount; ++j2)
                    {
                        int x = (this.changes[j2] >> 12 & 15) + this.pos.x * 16;
                        int y = this.changes[j2] & 255;
                        int z = (this.changes[j2] >> 8 & 15) + this.pos.z * 16;
                        BlockPos blockpos = new BlockPos(x, y, z);

                        if (PlayerChunkMap.this.world.getBlockState(blockpos).getBlock().hasTileEntity())
                        {
                            this.sendBlockEntity(PlayerChunkMap.this.world.getTileEntity(blockpos));
                        }
                    }
                }

                // Resetting changeCount lets the next markBlockChanged re-queue the entry; the
                // entry stays in chunksToSend here and tick clears that list.
                this.changeCount = 0;
                this.changedSectionMask = 0;
            }
        }

        /**
         * Nothing is sent when there is no block entity or it has no update packet.
         */
        private void sendBlockEntity(TileEntity te)
        {
            if (te != null)
            {
                PacketListener packet = te.getUpdatePacket();

                if (packet != null)
                {
                    this.sendToWatchers(packet);
                }
            }
        }
    }
}
