package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.bridge2.ChunkXKey;
import app.bridge2.ChunkZKey;
import app.util.GenUtil;

/**
 * Base of the generators of one kind of structure (villages, temples, fortresses, monuments,
 * mineshafts, strongholds): decides in which chunks a structure starts, lays out its pieces, places
 * the blocks of the pieces chunk by chunk, and keeps the starts in the world's saved data so that
 * a structure is finished the same way after the world is loaded again.
 */
public abstract class StructureBase extends MapGenBase {
    /** Saved starts of this kind of structure. */
    private DataPiece structureData;
    /** Starts by the packed position of their chunk. */
    protected Map<Long, StructureStart> structureMap = GenUtil.newMap();

    /** The name the starts are saved under. */
    public abstract String getName();

    /** Whether a structure starts in this chunk. */
    protected abstract boolean isStartChunk(int x, int z);

    /** Lays out the structure starting in this chunk. */
    protected abstract StructureStart createStart(int x, int z);

    @Override
    protected final void carveAt(World world, int chunkX, int chunkZ, int originX, int originZ, BlockStateStorage data) {
        this.loadStructureData(world);

        if (!GenUtil.containsKey(this.structureMap, GenUtil.boxLong(ChunkPos.pack(chunkX, chunkZ)))) {
            // Drawn whether or not a structure starts here, to keep the random numbers in step.
            GenUtil.nextInt(this.random);

            if (this.isStartChunk(chunkX, chunkZ)) {
                StructureStart start = this.createStart(chunkX, chunkZ);
                GenUtil.put(this.structureMap, GenUtil.boxLong(ChunkPos.pack(chunkX, chunkZ)), start);
                this.saveStart(chunkX, chunkZ, start);
            }
        }
    }

    /**
     * Places the blocks of every structure that reaches into the 16x16 area offset by 8 from this
     * chunk; true when any was placed.
     */
    public boolean generateInChunk(World world, Random rand, ChunkPos pos) {
        this.loadStructureData(world);
        int x = (pos.x << 4) + 8;
        int z = (pos.z << 4) + 8;
        BoundingBox area = new BoundingBox(x, 0, z, x + 15, 255, z + 15);
        boolean placed = false;
        Iterator iterator = GenUtil.iterator(GenUtil.values(this.structureMap));

        while (GenUtil.hasNext(iterator)) {
            StructureStart start = (StructureStart) GenUtil.next(iterator);

            if (start.isValid() && start.isSuitableChunk(pos) && start.getBoundingBox().intersectsWith(area)) {
                start.postProcess(world, rand, area);
                start.processChunk(pos);
                placed = true;
                this.saveStart(start.getChunkX(), start.getChunkZ(), start);
            }
        }

        return placed;
    }

    /** Whether a piece of one of these structures holds this position. */
    public boolean isInside(BlockPos pos) {
        this.loadStructureData(this.world);
        return this.getStructureAt(pos) != null;
    }

    /** The structure with a piece holding this position, or null. */
    protected StructureStart getStructureAt(BlockPos pos) {
        Iterator iterator = GenUtil.iterator(GenUtil.values(this.structureMap));

        while (GenUtil.hasNext(iterator)) {
            StructureStart start = (StructureStart) GenUtil.next(iterator);

            if (start.isValid() && start.getBoundingBox().isVecInside(pos)) {
                Iterator pieces = GenUtil.iterator(start.getComponents());

                while (GenUtil.hasNext(pieces)) {
                    StructurePiece piece = (StructurePiece) GenUtil.next(pieces);

                    if (piece.getBoundingBox().isVecInside(pos)) {
                        return start;
                    }
                }
            }
        }

        return null;
    }

    /** Whether the overall box of one of these structures holds this position. */
    public boolean isNearStructure(World world, BlockPos pos) {
        this.loadStructureData(world);
        Iterator iterator = GenUtil.iterator(GenUtil.values(this.structureMap));

        while (GenUtil.hasNext(iterator)) {
            StructureStart start = (StructureStart) GenUtil.next(iterator);

            if (start.isValid() && start.getBoundingBox().isVecInside(pos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The position of the nearest of these structures that is known, or of the nearest chunk
     * where one starts, or null.
     */
    public BlockPos locate(World world, BlockPos pos) {
        this.world = world;
        this.loadStructureData(world);
        GenUtil.setSeed(this.random, world.getSeed());
        long xSeed = GenUtil.nextLong(this.random);
        long zSeed = GenUtil.nextLong(this.random);
        long seed = (long) (pos.getX() >> 4) * xSeed ^ (long) (pos.getZ() >> 4) * zSeed;
        GenUtil.setSeed(this.random, seed ^ world.getSeed());
        this.carveAt(world, pos.getX() >> 4, pos.getZ() >> 4, 0, 0, null);
        double nearest = Double.MAX_VALUE;
        BlockPos found = null;
        Iterator iterator = GenUtil.iterator(GenUtil.values(this.structureMap));

        while (GenUtil.hasNext(iterator)) {
            StructureStart start = (StructureStart) GenUtil.next(iterator);

            if (start.isValid()) {
                StructurePiece first = (StructurePiece) GenUtil.get(start.getComponents(), 0);
                BlockPos at = first.getCenterPos();
                double distance = at.distanceSq(pos);

                if (distance < nearest) {
                    nearest = distance;
                    found = at;
                }
            }
        }

        if (found != null) {
            return found;
        }

        List<BlockPos> candidates = this.getCandidatePositions();

        if (candidates != null) {
            Iterator it = GenUtil.iterator(candidates);

            while (GenUtil.hasNext(it)) {
                BlockPos at = (BlockPos) GenUtil.next(it);
                double distance = at.distanceSq(pos);

                if (distance < nearest) {
                    nearest = distance;
                    found = at;
                }
            }
        }

        return found;
    }

    /** Chunk positions where these structures start, for kinds that know them ahead. */
    protected List<BlockPos> getCandidatePositions() {
        return null;
    }

    /** Reads the starts saved with the world, once. */
    private void loadStructureData(World world) {
        if (this.structureData == null) {
            this.structureData = (DataPiece) world.loadData(DataPiece.class, this.getName());

            if (this.structureData == null) {
                this.structureData = new DataPiece(this.getName());
                world.setData(this.getName(), this.structureData);
            } else {
                NbtCompound tag = this.structureData.getTag();
                Iterator iterator = GenUtil.iterator(tag.getKeys());

                while (GenUtil.hasNext(iterator)) {
                    NbtTag entry = tag.getTag((String) GenUtil.next(iterator));

                    if (entry.getId() == 10) {
                        NbtCompound startTag = (NbtCompound) entry;

                        if (startTag.contains(ChunkXKey.get()) && startTag.contains(ChunkZKey.get())) {
                            int x = startTag.getInt(ChunkXKey.get());
                            int z = startTag.getInt(ChunkZKey.get());
                            StructureStart start = StructureRegistry.loadFeature(startTag, world);

                            if (start != null) {
                                GenUtil.put(this.structureMap, GenUtil.boxLong(ChunkPos.pack(x, z)), start);
                            }
                        }
                    }
                }
            }
        }
    }

    private void saveStart(int x, int z, StructureStart start) {
        this.structureData.putPiece(start.createTag(x, z), x, z);
        this.structureData.enable();
    }
}
