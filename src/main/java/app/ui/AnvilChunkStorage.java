/*
 * Persists chunks as compound tag trees, keeping a queue of serialized chunks in memory ahead of
 * disk. saveChunk serializes a chunk through writeChunk, wraps it under a root compound, puts it
 * in pendingChunks and hands the storage to the IO thread; each saveNextChunk call writes one
 * queued entry through RegionFileCache. loadChunk looks in the queue before reading the region
 * file, so a chunk saved but not yet written still loads its newest data, and readChunk checks the
 * structure before readChunkEntities rebuilds the chunk. closeLoader drains the queue by calling
 * saveNextChunk until it reports nothing left.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade32;
import app.bridge2.LabelBridge;
import app.bridge2.AlphaBridge;
import app.bridge2.BetaBridge;
import app.bridge2.TextSourceHolderPapa;
import app.bridge2.GammaBridge;
import app.bridge2.DeltaBridge;
import app.bridge2.EpsilonBridge;
import app.bridge2.ZetaBridge;
import app.bridge2.EtaBridge;
import app.bridge2.MuBridge;
import app.bridge2.NuBridge;
import app.bridge2.IotaBridge2;
import app.bridge2.KappaBridge;
import app.bridge2.LambdaBridge;
import app.bridge2.SigmaBridge;
import app.bridge2.OmegaBridge;
import app.bridge2.TauBridge;
import app.bridge2.RhoBridge;
import app.bridge2.PhiBridge;
import app.bridge2.ChiBridge;
import app.bridge2.JuniperLoader2;
import app.bridge2.KelpLoader;
import app.bridge2.LagoonLoader2;
import app.bridge2.MapleLoader2;
import app.bridge2.NectarLoader2;
import app.bridge2.OrchidLoader2;
import app.bridge2.PineLoader2;
import app.bridge2.QuartzLoader2;
import app.bridge2.ReedLoader;
import app.bridge2.OrderCodeAccess;

public class AnvilChunkStorage implements ChunkProvider, ChunkLoader
{
    private static final Logger LOGGER = GenUtil.getLogger();

    /**
     * Cache for pending chunks waiting to be saved to disk.
     */
    private Map<ChunkPos, NbtCompound> pendingChunks = new ConcurrentHashMap<>();

    /**
     * Tracks which chunks are currently being saved (thread-safe).
     */
    private Set<ChunkPos> savingChunks = GenUtil.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Base directory for chunk file storage.
     */
    private final File baseDir;

    /**
     * Whether the save loop is currently running.
     */
    private boolean isRunning = false;

    public AnvilChunkStorage(File baseDir)
    {
        this.baseDir = baseDir;
    }

    /**
     * Loads a chunk from the pending cache or, failing that, from disk if it exists.
     */
    @Override
    public Chunk loadChunk(World worldIn, int x, int z) throws IOException
    {
        ChunkPos chunkpos = new ChunkPos(x, z);
        // A queued compound is newer than anything on disk, so it takes priority; the region file
        // is read only when nothing is queued for this position.
        NbtCompound nbttagcompound = (NbtCompound)GenUtil.mapGet(this.pendingChunks, chunkpos);

        if (nbttagcompound == null)
        {
            DataInputStream datainputstream = RegionFileCache.read(this.baseDir, x, z);

            // A null stream means no data is stored for (x, z), so loadChunk returns null for a
            // chunk that has never been written.
            if (datainputstream == null)
            {
                return null;
            }

            nbttagcompound = NbtIo.read(datainputstream);
        }

        return this.readChunk(worldIn, x, z, nbttagcompound);
    }

    /**
     * Reads a chunk from the provided compound, creating a new Chunk instance.
     */
    protected Chunk readChunk(World worldIn, int x, int z, NbtCompound nbtIn)
    {
        // The root must carry the wrapper entry that saveChunk writes, with tag type 10; without
        // it the coordinates are logged and the chunk is treated as missing (null) instead of
        // throwing.
        if (!nbtIn.hasTagType(DeltaBridge.fetchDelta(), 10))
        {
            GenUtil.logMessage(LOGGER, GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(EtaBridge.fetchEta()), x), StringProvider.getCoordSeparator()), z), MuBridge.fetchMu())));
            return null;
        }
        else
        {
            NbtCompound nbttagcompound = nbtIn.getCompound(DeltaBridge.fetchDelta());

            // The wrapped compound must also hold the section list that writeChunk stores, as tag
            // type 9; otherwise the chunk is again logged and null is returned.
            if (!nbttagcompound.hasTagType(EpsilonBridge.fetchEpsilon(), 9))
            {
                GenUtil.logMessage(LOGGER, GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(EtaBridge.fetchEta()), x), StringProvider.getCoordSeparator()), z), GammaBridge.fetchGamma())));
                return null;
            }
            else
            {
                Chunk chunk = this.readChunkEntities(worldIn, nbttagcompound);

                // Data stored at the wrong spot is moved rather than rejected: if loading (3, 5)
                // finds a compound claiming (0, 0), the message logs both pairs, the coordinates
                // are overwritten with 3 and 5, and the chunk is rebuilt so it sits where it was
                // requested.
                if (!chunk.isAtLocation(x, z))
                {
                    GenUtil.logMessage(LOGGER, GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(EtaBridge.fetchEta()), x), StringProvider.getCoordSeparator()), z), ZetaBridge.fetchZeta()), x), StringProvider.getListSeparator()), z), AlphaBridge.fetchAlpha()), chunk.xPosition), StringProvider.getListSeparator()),
                            chunk.zPosition), StringProvider.getMessageSuffix())));
                    nbttagcompound.putInt(NuBridge.fetchNu(), x);
                    nbttagcompound.putInt(LagoonLoader2.getLagoon(), z);
                    chunk = this.readChunkEntities(worldIn, nbttagcompound);
                }

                return chunk;
            }
        }
    }

    @Override
    public void saveChunk(World worldIn, Chunk chunkIn) throws ComponentParseException, IOException
    {
        // The session lock check sits outside the try, so a failure there reaches the caller,
        // while any exception during serialization is only logged and the chunk is not queued.
        worldIn.checkSessionLock();

        try
        {
            NbtCompound nbttagcompound = new NbtCompound();
            NbtCompound nbttagcompound1 = new NbtCompound();
            // The chunk data goes under a wrapper key in a fresh root, which is the layout
            // readChunk checks for on load.
            nbttagcompound.put(DeltaBridge.fetchDelta(), nbttagcompound1);
            this.writeChunk(chunkIn, worldIn, nbttagcompound1);
            this.cacheChunk(chunkIn.getChunkPos(), nbttagcompound);
        }
        catch (Exception exception)
        {
            GenUtil.logThrowable(LOGGER, PineLoader2.getPine(), exception);
        }
    }

    /**
     * Stores the chunk data to be written to disk later.
     */
    protected void cacheChunk(ChunkPos pos, NbtCompound compound)
    {
        // The newest data always replaces any queued copy, even while a position is being written.
        // The IO thread is then woken up.
        {
            GenUtil.mapPut(this.pendingChunks, pos, compound);
        }

        // Every call passes this storage to FileIoThread's queue; writing the data is left to
        // saveNextChunk.
        FileIoThread.getInstance().queueIo(this);
    }

    @Override
    public synchronized boolean saveNextChunk()
    {
        // False tells the caller the queue is empty; closeLoader stops its loop on it.
        if (GenUtil.mapIsEmpty(this.pendingChunks))
        {
            if (this.isRunning)
            {
                GenUtil.logFormatted(LOGGER, KelpLoader.getKelp(), new Object[] {GenUtil.describeFile(this.baseDir)});
            }

            return false;
        }
        else
        {
            // Takes whichever key the map iterates first, so chunks are written in no set order.
            ChunkPos chunkpos = (ChunkPos)GenUtil.iteratorNext(GenUtil.setIterator(GenUtil.mapKeySet(this.pendingChunks)));

            try
            {
                // The position is marked as saving and stays in pending until its write ends, so
                // loads never read an older copy from disk meanwhile.
                GenUtil.setAdd(this.savingChunks, chunkpos);
                NbtCompound nbttagcompound = (NbtCompound)GenUtil.mapGet(this.pendingChunks, chunkpos);

                if (nbttagcompound != null)
                {
                    try
                    {
                        this.writeChunkToDisk(chunkpos, nbttagcompound);
                    }
                    catch (Exception exception)
                    {
                        GenUtil.logThrowable(LOGGER, PineLoader2.getPine(), exception);
                    }

                    // The two-argument remove deletes the entry only if it still maps to the
                    // compound just written; when cacheChunk replaced it during the write, the
                    // newer compound stays queued and a later call writes it.
                    this.pendingChunks.remove(chunkpos, nbttagcompound);
                }
            }
            finally
            {
                GenUtil.setRemove(this.savingChunks, chunkpos);
            }

            // True is returned after every attempt, whether or not the write succeeded, so
            // closeLoader keeps calling until the map is empty.
            return true;
        }
    }

    private void writeChunkToDisk(ChunkPos pos, NbtCompound compound) throws IOException
    {
        // The chunk coordinates select where RegionFileCache places the data; the stream is closed
        // once the compound has been written to it.
        DataOutputStream dataoutputstream = RegionFileCache.write(this.baseDir, pos.x, pos.z);
        NbtIo.write(compound, (DataOutput)dataoutputstream);
        GenUtil.closeStream(dataoutputstream);
    }

    @Override
    public void saveChunkData(World worldIn, Chunk chunkIn) throws IOException {}

    @Override
    public void flushData() {}

    /**
     * Saves all pending data.
     */
    @Override
    public void closeLoader()
    {
        try
        {
            // Set before draining so saveNextChunk logs the directory once the queue runs dry; the
            // finally resets it even when the loop exits by an exception.
            this.isRunning = true;

            // Each call writes one chunk; the empty body just repeats until saveNextChunk returns
            // false.
            while (this.saveNextChunk())
            {
                ;
            }
        }
        finally
        {
            this.isRunning = false;
        }
    }

    private void writeChunk(Chunk chunkIn, World worldIn, NbtCompound compound)
    {
        // The header stores a constant byte 1, the chunk coordinates, the world tick count, the
        // height map, both population flags and the inhabited time; readChunkEntities reads back
        // all of these except the byte and the tick count.
        compound.putByte(QuartzLoader2.getQuartz(), (byte)1);
        compound.putInt(NuBridge.fetchNu(), chunkIn.xPosition);
        compound.putInt(LagoonLoader2.getLagoon(), chunkIn.zPosition);
        compound.putLong(ReedLoader.getReed(), worldIn.getTicks());
        compound.putIntArray(NectarLoader2.getNectar(), chunkIn.getHeightMap());
        compound.putBoolean(OrchidLoader2.getOrchid(), chunkIn.isTerrainPopulated());
        compound.putBoolean(MapleLoader2.getMaple(), chunkIn.isLightPopulated());
        compound.putLong(JuniperLoader2.getJuniper(), chunkIn.getInhabitedTime());

        ChunkSection[] achunksection = chunkIn.getBlockStorageArray();
        NbtList NbtList = new NbtList();
        // Computed once for all sections; readChunkEntities derives the same flag, so both sides
        // agree on whether sky light is real data.
        boolean flag = !worldIn.provider.isNether();

        for (ChunkSection chunksection : achunksection)
        {
            // Null sections are skipped, so only non-null heights are stored and the reader leaves
            // the other slots null.
            if (chunksection != null)
            {
                NbtCompound nbttagcompound = new NbtCompound();
                // The section's base Y becomes a section index: a section starting at Y 48 stores
                // 48 >> 4 = 3, which readChunkEntities shifts back by 4 to rebuild it.
                nbttagcompound.putByte(BetaBridge.fetchBeta(), (byte)(chunksection.getYLocation() >> 4 & 255));
                byte[] abyte = new byte[chunksection.getData().length];
                NibbleArray nibblearray = new NibbleArray();
                // The extra nibble array stays null until some cell uses its top four bits, so
                // sections without such values skip that entry.
                NibbleArray nibblearray1 = null;

                for (int i = 0; i < chunksection.getData().length; ++i)
                {
                    char c0 = chunksection.getData()[i];
                    // Index i is laid out as y * 256 + z * 16 + x, so the coordinates come from
                    // bits 0-3, 8-11 and 4-7; i = 0x123 gives x 3, y 1, z 2.
                    int j = i & 15;
                    int k = i >> 8 & 15;
                    int l = i >> 4 & 15;

                    // Each 16-bit cell is split in three: for c0 = 0x1234 the top nibble 1 goes to
                    // the extra array, bits 4-11 (0x23) to the byte array and the low nibble 4 to
                    // the first nibble array.
                    if (c0 >> 12 != 0)
                    {
                        if (nibblearray1 == null)
                        {
                            nibblearray1 = new NibbleArray();
                        }

                        nibblearray1.setNibble(j, k, l, c0 >> 12);
                    }

                    abyte[i] = (byte)(c0 >> 4 & 255);
                    nibblearray.setNibble(j, k, l, c0 & 15);
                }

                nbttagcompound.putByteArray(PhiBridge.fetchPhi(), abyte);
                nbttagcompound.putByteArray(TextSourceHolderPapa.readPapa(), nibblearray.getData());

                // Written only when allocated, which is why the reader checks for this entry
                // before using it.
                if (nibblearray1 != null)
                {
                    nbttagcompound.putByteArray(TauBridge.fetchTau(), nibblearray1.getData());
                }

                nbttagcompound.putByteArray(OmegaBridge.fetchOmega(), chunksection.getBlockLightStorage().getData());

                // The sky light gets saved when the provider has sky and is zero-filled
                // otherwise. The block-light array is written in both cases.
                if (flag)
                {
                    nbttagcompound.putByteArray(IotaBridge2.fetchIota(), chunksection.getSkyLightStorage().getData());
                }
                else
                {
                    nbttagcompound.putByteArray(IotaBridge2.fetchIota(), new byte[chunksection.getBlockLightStorage().getData().length]);
                }

                NbtList.add(nbttagcompound);
            }
        }

        compound.put(EpsilonBridge.fetchEpsilon(), NbtList);
        compound.putByteArray(ChiBridge.fetchChi(), chunkIn.getBiomeArray());
        // Reset first and set again only when some entity actually writes itself, so a chunk whose
        // entities all decline to save ends up flagged as having none.
        chunkIn.setHasEntities(false);
        NbtList nbttaglist1 = new NbtList();

        for (int i1 = 0; i1 < chunkIn.getEntityLists().length; ++i1)
        {
            Iterator iterator = chunkIn.getEntityLists()[i1].iterator();

            while (GenUtil.iteratorHasNext(iterator))
            {
                Entity entity = (Entity)GenUtil.iteratorNext(iterator);
                NbtCompound nbttagcompound2 = new NbtCompound();

                // Entities whose writeToNbtOptional returns false are left out of the saved list.
                if (entity.writeToNbtOptional(nbttagcompound2))
                {
                    chunkIn.setHasEntities(true);
                    nbttaglist1.add(nbttagcompound2);
                }
            }
        }

        compound.put(SigmaBridge.fetchSigma(), nbttaglist1);
        NbtList nbttaglist2 = new NbtList();
        // Every tile entity is written, with no filtering as there is for entities.
        Iterator iterator = GenUtil.collectionIterator(GenUtil.mapValues(chunkIn.getTileEntityMap()));

        while (GenUtil.iteratorHasNext(iterator))
        {
            TileEntity tileentity = (TileEntity)GenUtil.iteratorNext(iterator);
            NbtCompound nbttagcompound3 = new NbtCompound();
            tileentity.writeNbt(nbttagcompound3);
            nbttaglist2.add(nbttagcompound3);
        }

        compound.put(LambdaBridge.fetchLambda(), nbttaglist2);

        // When the world returns no list (null) the tick entry is omitted entirely, and
        // readChunkEntities checks for its presence before reading it.
        List<Fluid> list = worldIn.getPendingTicksInChunk(chunkIn, false);

        if (list != null)
        {
            long i2 = worldIn.getTicks();
            NbtList nbttaglist3 = new NbtList();
            Iterator iterator1 = GenUtil.listIterator(list);

            while (GenUtil.iteratorHasNext(iterator1))
            {
                Fluid nextticklistentry = (Fluid)GenUtil.iteratorNext(iterator1);
                NbtCompound nbttagcompound4 = new NbtCompound();
                ResourceLocation resourcelocation = Block.REGISTRY.getNameForObject(nextticklistentry.getBlock());
                // Blocks with no registry name fall back to the empty-name string from
                // StringProvider, so the name entry is always a string.
                nbttagcompound4.putString(RhoBridge.fetchRho(), resourcelocation == null ? StringProvider.getEmptyName() : resourcelocation.toString());
                nbttagcompound4.putInt(StringProvider.getPosXKey(), nextticklistentry.position.getX());
                nbttagcompound4.putInt(StringProvider.getPosYKey(), nextticklistentry.position.getY());
                nbttagcompound4.putInt(LabelBridge.getLabel(), nextticklistentry.position.getZ());
                // Times are stored relative to the current tick: scheduled at tick 1050 while the
                // world is at 1000 gives a delay of 50, which the reader passes on as a delay
                // rather than an absolute time.
                nbttagcompound4.putInt(StringProvider.getDelayKey(), (int)(nextticklistentry.scheduledTime - i2));
                nbttagcompound4.putInt(StringSourceFacade32.fetchString32(), nextticklistentry.priority);
                nbttaglist3.add(nbttagcompound4);
            }

            compound.put(KappaBridge.fetchKappa(), nbttaglist3);
        }
    }

    private Chunk readChunkEntities(World worldIn, NbtCompound compound)
    {
        // The coordinates come from the compound, which readChunk may already have rewritten to
        // the requested position.
        int i = compound.getInt(NuBridge.fetchNu());
        int j = compound.getInt(LagoonLoader2.getLagoon());
        Chunk chunk = new Chunk(worldIn, i, j);
        chunk.setHeightMap(compound.getIntArray(NectarLoader2.getNectar()));
        chunk.setTerrainPopulated(compound.getBoolean(OrchidLoader2.getOrchid()));
        chunk.setLightPopulated(compound.getBoolean(MapleLoader2.getMaple()));
        chunk.setInhabitedTime(compound.getLong(JuniperLoader2.getJuniper()));
        NbtList nbttaglist = compound.getList(EpsilonBridge.fetchEpsilon(), 10);
        // A chunk holds 16 sections, each slot indexed by the stored Y byte; slots with no stored
        // section stay null.
        int k = 16;
        ChunkSection[] achunksection = new ChunkSection[k];
        boolean flag = !worldIn.provider.isNether();

        for (int l = 0; l < nbttaglist.size(); ++l)
        {
            NbtCompound nbttagcompound = nbttaglist.getCompoundAt(l);
            int i1 = nbttagcompound.getByte(BetaBridge.fetchBeta());
            ChunkSection chunksection = new ChunkSection(i1 << 4, flag);
            byte[] abyte = nbttagcompound.getByteArray(PhiBridge.fetchPhi());
            NibbleArray nibblearray = new NibbleArray(nbttagcompound.getByteArray(TextSourceHolderPapa.readPapa()));
            // The extra nibble array is optional, matching writeChunk, which stores it only when
            // some cell needed it.
            NibbleArray nibblearray1 = nbttagcompound.hasTagType(TauBridge.fetchTau(), 7) ? new NibbleArray(nbttagcompound.getByteArray(TauBridge.fetchTau())) : null;
            char[] achar = new char[abyte.length];

            for (int j1 = 0; j1 < achar.length; ++j1)
            {
                int k1 = j1 & 15;
                int l1 = j1 >> 8 & 15;
                int i2 = j1 >> 4 & 15;
                int j2 = nibblearray1 != null ? nibblearray1.get(k1, l1, i2) : 0;
                // Reverses writeChunk's split; the & 255 undoes byte sign extension, so a stored
                // byte of -93 contributes 163 << 4 and not a negative value. With extra 1, byte
                // 0x23 and low nibble 4 the cell is 0x1234 again.
                achar[j1] = (char)(j2 << 12 | (abyte[j1] & 255) << 4 | nibblearray.get(k1, l1, i2));
            }

            chunksection.setData(achar);
            chunksection.setBlockLightStorage(new NibbleArray(nbttagcompound.getByteArray(OmegaBridge.fetchOmega())));

            if (flag)
            {
                // Without sky the zero-filled array that writeChunk stored is ignored.
                chunksection.setSkyLightStorage(new NibbleArray(nbttagcompound.getByteArray(IotaBridge2.fetchIota())));
            }

            // Run after setData so the section's counts reflect the loaded cells.
            chunksection.recalcCounts();
            achunksection[i1] = chunksection;
        }

        chunk.setStorageArrays(achunksection);

        // The biome entry is optional; when it is absent or not tag type 7 the chunk keeps the
        // biome array it was constructed with.
        if (compound.hasTagType(ChiBridge.fetchChi(), 7))
        {
            chunk.setBiomeArray(compound.getByteArray(ChiBridge.fetchChi()));
        }

        NbtList nbttaglist1 = compound.getList(SigmaBridge.fetchSigma(), 10);

        if (nbttaglist1 != null)
        {
            for (int k2 = 0; k2 < nbttaglist1.size(); ++k2)
            {
                NbtCompound nbttagcompound2 = nbttaglist1.getCompoundAt(k2);
                Entity entity = EntityRegistry.createEntityFromNbt(nbttagcompound2, worldIn);
                // The flag is set for every stored entry, even when createEntityFromNbt returns
                // null for it.
                chunk.setHasEntities(true);

                if (entity != null)
                {
                    chunk.addEntity(entity);
                    Entity entity1 = entity;

                    // Each stored entity may carry a chain of riders nested in its compound
                    for (NbtCompound nbttagcompound1 = nbttagcompound2; nbttagcompound1.hasTagType(OrderCodeAccess.getOrderCode(), 10); nbttagcompound1 = nbttagcompound1.getCompound(OrderCodeAccess.getOrderCode()))
                    {
                        // Each created entity mounts the one built from the compound nested inside
                        // it: a saved A holding B holding C yields A mounting B and B mounting C.
                        // A nested entry that fails to create is skipped, and the next level is
                        // mounted by the last created entity.
                        Entity entity2 = EntityRegistry.createEntityFromNbt(nbttagcompound1.getCompound(OrderCodeAccess.getOrderCode()), worldIn);

                        if (entity2 != null)
                        {
                            chunk.addEntity(entity2);
                            entity1.mountEntity(entity2);
                            entity1 = entity2;
                        }

                        // entity1 only moves on to a created entity, so it never becomes null.
                    }
                }
            }
        }

        NbtList nbttaglist3 = compound.getList(LambdaBridge.fetchLambda(), 10);

        if (nbttaglist3 != null)
        {
            for (int l2 = 0; l2 < nbttaglist3.size(); ++l2)
            {
                NbtCompound nbttagcompound3 = nbttaglist3.getCompoundAt(l2);
                TileEntity tileentity = TileEntity.createFromNbt(nbttagcompound3);

                if (tileentity != null)
                {
                    chunk.addTileEntity(tileentity);
                }
            }
        }

        // Scheduled ticks are read only when the entry is present as tag type 9, mirroring
        // writeChunk, which omits it when the world gave no list.
        if (compound.hasTagType(KappaBridge.fetchKappa(), 9))
        {
            NbtList nbttaglist2 = compound.getList(KappaBridge.fetchKappa(), 10);

            if (nbttaglist2 != null)
            {
                for (int i3 = 0; i3 < nbttaglist2.size(); ++i3)
                {
                    NbtCompound nbttagcompound4 = nbttaglist2.getCompoundAt(i3);
                    Block block;

                    // The block may be stored either by name (type 8, as writeChunk writes it) or
                    // by numeric id, and both forms are accepted.
                    if (nbttagcompound4.hasTagType(RhoBridge.fetchRho(), 8))
                    {
                        block = Block.getBlockFromName(nbttagcompound4.getString(RhoBridge.fetchRho()));
                    }
                    else
                    {
                        block = Block.getBlockById(nbttagcompound4.getInt(RhoBridge.fetchRho()));
                    }

                    // The stored delay is relative, so it is handed back as is; the last argument
                    // is the saved priority.
                    worldIn.notifyBlockEvent(new BlockPos(nbttagcompound4.getInt(StringProvider.getPosXKey()), nbttagcompound4.getInt(StringProvider.getPosYKey()), nbttagcompound4.getInt(LabelBridge.getLabel())), block, nbttagcompound4.getInt(StringProvider.getDelayKey()), nbttagcompound4.getInt(StringSourceFacade32.fetchString32()));
                }
            }
        }

        return chunk;
    }
}
