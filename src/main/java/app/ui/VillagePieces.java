package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.HeightFacade;
import app.bridge2.VillagePieceNames;
import app.util.GenUtil;

/**
 * The pieces of a village: the well at its centre (the start), the roads leading out from it and
 * the buildings along the roads (houses, halls with a lamp in front, fields). Every piece settles
 * onto the ground it stands on; in deserts wood and cobblestone become sandstone.
 */
public class VillagePieces {

    public static void register() {
        StructureRegistry.registerStructure(Start.class, VillagePieceNames.start());
        StructureRegistry.registerStructure(Road.class, VillagePieceNames.road());
        StructureRegistry.registerStructure(House.class, VillagePieceNames.house());
        StructureRegistry.registerStructure(Hall.class, VillagePieceNames.hall());
        StructureRegistry.registerStructure(Field.class, VillagePieceNames.field());
        StructureRegistry.registerStructure(Lamp.class, VillagePieceNames.lamp());
    }

    /** One kind of building: how likely it is picked and how many a village may have. */
    public static class PieceWeight {
        public final Class<? extends Village> pieceClass;
        public final int weight;
        public final int limit;
        public int count;

        public PieceWeight(Class<? extends Village> pieceClass, int weight, int limit) {
            this.pieceClass = pieceClass;
            this.weight = weight;
            this.limit = limit;
        }

        public boolean canSpawnMore() {
            return this.count < this.limit;
        }
    }

    /** The buildings of one village; a larger size allows more of each. */
    public static List<PieceWeight> getWeights(Random random, int size) {
        List<PieceWeight> list = GenUtil.newList();
        GenUtil.add(list, new PieceWeight(House.class, 4, 3 + size + GenUtil.nextInt(random, 3 + size * 2)));
        GenUtil.add(list, new PieceWeight(Hall.class, 2, 1 + size + GenUtil.nextInt(random, 2)));
        GenUtil.add(list, new PieceWeight(Field.class, 3, 1 + size + GenUtil.nextInt(random, 2 + size)));
        return list;
    }

    /** The side to the left of a facing (towards lower coordinates in the piece frame). */
    private static EnumFacing lowSide(EnumFacing facing) {
        return facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH ? EnumFacing.WEST : EnumFacing.NORTH;
    }

    /** Whether a new piece at x, z is still near enough to the well. */
    private static boolean inReach(Start start, int x, int z) {
        return GenUtil.abs(x - start.getBoundingBox().minX) <= 112 && GenUtil.abs(z - start.getBoundingBox().minZ) <= 112;
    }

    /** Lays a road from (x, y, z) along facing, as long as fits among the pieces, or null. */
    private static Road addRoad(Start start, List<StructurePiece> list, Random rand, int x, int y, int z, EnumFacing facing, int type) {
        if (type > 8 + start.size * 2 || !inReach(start, x, z)) {
            return null;
        }

        for (int length = 28 - GenUtil.nextInt(rand, 8); length >= 8; length -= 4) {
            BoundingBox box = BoundingBox.orient(x, y, z, 0, 0, 3, 3, length, facing);

            if (StructurePiece.findIntersecting(list, box) == null) {
                Road road = new Road(start, type, box, facing);
                GenUtil.add(list, road);
                GenUtil.add(start.pendingRoads, road);
                return road;
            }
        }

        return null;
    }

    /** Puts a building picked by weight beside a road at (x, y, z), facing away from it, or null. */
    private static Village addBuilding(Start start, List<StructurePiece> list, Random rand, int x, int y, int z, EnumFacing facing, int type) {
        if (!inReach(start, x, z)) {
            return null;
        }

        for (int attempt = 0; attempt < 4; ++attempt) {
            int total = 0;
            Iterator iterator = GenUtil.iterator(start.weights);

            while (GenUtil.hasNext(iterator)) {
                PieceWeight weight = (PieceWeight) GenUtil.next(iterator);
                total += weight.canSpawnMore() ? weight.weight : 0;
            }

            if (total <= 0) {
                return null;
            }

            int pick = GenUtil.nextInt(rand, total);
            iterator = GenUtil.iterator(start.weights);

            while (GenUtil.hasNext(iterator)) {
                PieceWeight weight = (PieceWeight) GenUtil.next(iterator);

                if (!weight.canSpawnMore() || (pick -= weight.weight) >= 0) {
                    continue;
                }

                Village building = null;
                BoundingBox box;

                if (weight.pieceClass == House.class) {
                    box = BoundingBox.orient(x, y, z, 0, 0, 5, 6, 5, facing);
                    building = StructurePiece.findIntersecting(list, box) == null ? new House(start, type, box, facing) : null;
                } else if (weight.pieceClass == Hall.class) {
                    box = BoundingBox.orient(x, y, z, 0, 0, 9, 7, 7, facing);
                    building = StructurePiece.findIntersecting(list, box) == null ? new Hall(start, type, box, facing) : null;
                    if (building != null) {
                        GenUtil.add(start.pendingHouses, building);
                    }
                } else {
                    box = BoundingBox.orient(x, y, z, 0, 0, 7, 2, 9, facing);
                    building = StructurePiece.findIntersecting(list, box) == null ? new Field(start, type, box, facing) : null;
                }

                if (building != null) {
                    ++weight.count;
                    GenUtil.add(list, building);
                    return building;
                }

                break;
            }
        }

        return null;
    }

    /**
     * Base of the village pieces: the ground height the piece settled on, the desert flag, and
     * helpers that place blocks in the village's own materials.
     */
    abstract static class Village extends StructurePiece {
        /** The y of the first free block above the ground; -1 until the piece has settled. */
        protected int groundLevel = -1;
        protected boolean desert;

        public Village() {
        }

        protected Village(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(type);
            this.boundingBox = box;
            this.facing = facing;

            if (start != null) {
                this.desert = start.desert;
            }
        }

        @Override
        protected void writeExtraNbt(NbtCompound tag) {
            tag.putInt(HeightFacade.heightText(), this.groundLevel);
            tag.putBoolean(VillagePieceNames.desertKey(), this.desert);
        }

        @Override
        protected void readExtraNbt(NbtCompound tag) {
            this.groundLevel = tag.getInt(HeightFacade.heightText());
            this.desert = tag.getBoolean(VillagePieceNames.desertKey());
        }

        /**
         * Moves the piece so its floor (local y 0) replaces the ground it covers, averaged over
         * the columns of the area; false while none of its columns is in the area.
         */
        protected boolean settle(World world, BoundingBox area) {
            if (this.groundLevel < 0) {
                int total = 0;
                int count = 0;
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

                for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                    for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                        pos.set(x, 64, z);

                        if (area.isVecInside(pos)) {
                            total += GenUtil.max(world.getTopBlock(pos).getY(), world.getSeaLevel() + 1);
                            ++count;
                        }
                    }
                }

                if (count == 0) {
                    return false;
                }

                this.groundLevel = total / count;
                this.boundingBox.offset(0, this.groundLevel - 1 - this.boundingBox.minY, 0);
            }

            return true;
        }

        /** The block in this village's materials: sandstone for wood and stone in a desert. */
        protected IBlockState local(Block block) {
            if (this.desert && (block == Blocks2.cobblestone || block == Blocks2.planks || block == Blocks2.log || block == Blocks2.gravelBlock)) {
                return Blocks2.sandstone.getDefaultState();
            }

            return block.getDefaultState();
        }

        protected void put(World world, Block block, int x, int y, int z, BoundingBox area) {
            this.setBlockIfInBox(world, this.local(block), x, y, z, area);
        }

        protected void fill(World world, BoundingBox area, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
            IBlockState state = this.local(block);
            this.fillWithBlocks(world, area, x0, y0, z0, x1, y1, z1, state, state, false);
        }

        /** Clears the room above the floor and fills any gap under it with cobblestone. */
        protected void prepareSite(World world, BoundingBox area, int width, int height, int length) {
            this.fillWithAir(world, area, 0, 1, 0, width - 1, height - 1, length - 1);

            for (int x = 0; x < width; ++x) {
                for (int z = 0; z < length; ++z) {
                    this.fillColumnDownWithState(world, this.local(Blocks2.cobblestone), x, -1, z, area);
                }
            }
        }

        /** A plain building: cobblestone floor, log corners, plank walls, glass windows, a door. */
        protected void buildShell(World world, BoundingBox area, Random rand, int width, int wallHeight, int length) {
            this.fill(world, area, 0, 0, 0, width - 1, 0, length - 1, Blocks2.cobblestone);
            this.fill(world, area, 0, 1, 0, width - 1, wallHeight, length - 1, Blocks2.planks);
            this.fillWithAir(world, area, 1, 1, 1, width - 2, wallHeight, length - 2);

            for (int y = 1; y <= wallHeight; ++y) {
                this.put(world, Blocks2.log, 0, y, 0, area);
                this.put(world, Blocks2.log, width - 1, y, 0, area);
                this.put(world, Blocks2.log, 0, y, length - 1, area);
                this.put(world, Blocks2.log, width - 1, y, length - 1, area);
            }

            this.fill(world, area, 0, wallHeight + 1, 0, width - 1, wallHeight + 1, length - 1, Blocks2.planks);
            this.put(world, Blocks2.glass, 0, 2, length / 2, area);
            this.put(world, Blocks2.glass, width - 1, 2, length / 2, area);
            this.put(world, Blocks2.glass, width / 2, 2, length - 1, area);
            this.fillWithAir(world, area, width / 2, 1, 0, width / 2, 2, 0);
            this.placeDoor(world, area, rand, width / 2, 1, 0, this.facing.getOpposite().rotateYCCW());
            this.put(world, Blocks2.torch, width / 2, wallHeight, 1, area);
        }

        /** Spawns villagers standing at the piece's local position, once, in the area holding it. */
        protected void spawnVillagers(World world, BoundingBox area, int x, int y, int z, int count) {
            BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));

            if (area.isVecInside(pos)) {
                for (int i = 0; i < count; ++i) {
                    VillagerEntity villager = new VillagerEntity(world);
                    villager.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, 0.0F, 0.0F);
                    world.spawnEntityInWorld(villager);
                }
            }
        }
    }

    /** The well at the village's centre: where the first roads leave, and what knows the village. */
    public static class Start extends Village {
        public BiomeMap biomeProvider;
        public int size;
        public List<PieceWeight> weights;
        public List<StructurePiece> pendingHouses = GenUtil.newList();
        public List<StructurePiece> pendingRoads = GenUtil.newList();

        public Start() {
        }

        public Start(BiomeMap biomeProvider, int type, Random rand, int x, int z, List<PieceWeight> weights, int size) {
            super(null, type, null, EnumFacing.Plane.HORIZONTAL.random(rand));
            this.biomeProvider = biomeProvider;
            this.weights = weights;
            this.size = size;
            Biome biome = biomeProvider.getBiome(new BlockPos(x, 0, z), Biome.plains);
            this.desert = biome == Biome.desert || biome == Biome.desertHills;
            this.boundingBox = BoundingBox.orient(x, 64, z, 0, 0, 6, 12, 6, this.facing);
        }

        /** One road out of each side of the well. */
        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            BoundingBox box = this.boundingBox;
            int type = this.getComponentType() + 1;
            addRoad(this, list, rand, box.minX + 1, box.minY, box.minZ - 1, EnumFacing.NORTH, type);
            addRoad(this, list, rand, box.minX + 1, box.minY, box.maxZ + 1, EnumFacing.SOUTH, type);
            addRoad(this, list, rand, box.minX - 1, box.minY, box.minZ + 1, EnumFacing.WEST, type);
            addRoad(this, list, rand, box.maxX + 1, box.minY, box.minZ + 1, EnumFacing.EAST, type);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (!this.settle(world, area)) {
                return true;
            }

            this.prepareSite(world, area, 6, 12, 6);
            this.fill(world, area, 0, 0, 0, 5, 0, 5, Blocks2.gravelBlock);
            this.fill(world, area, 1, -10, 1, 4, 0, 4, Blocks2.cobblestone);
            this.fillWithBlocks(world, area, 2, -9, 2, 3, 0, 3, Blocks2.stillWaterBlock.getDefaultState(), Blocks2.stillWaterBlock.getDefaultState(), false);

            for (int x = 1; x <= 4; x += 3) {
                for (int z = 1; z <= 4; z += 3) {
                    this.put(world, Blocks2.oakFence, x, 1, z, area);
                    this.put(world, Blocks2.oakFence, x, 2, z, area);
                }
            }

            this.fill(world, area, 1, 3, 1, 4, 3, 4, Blocks2.cobblestone);
            return true;
        }
    }

    /** A gravel road (sandstone in deserts) with buildings on both sides and more roads beyond. */
    public static class Road extends Village {
        public Road() {
        }

        public Road(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(start, type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece piece, List<StructurePiece> list, Random rand) {
            Start start = (Start) piece;
            GenUtil.remove(start.pendingRoads, this);
            int length = this.facing.getAxis() == EnumFacing.Axis.Z ? this.boundingBox.getZSize() + 1 : this.boundingBox.getXSize() + 1;
            int type = this.getComponentType() + 1;
            EnumFacing low = lowSide(this.facing);
            int y = this.boundingBox.minY;

            for (int z = GenUtil.nextInt(rand, 3); z < length - 4; z += 2 + GenUtil.nextInt(rand, 3)) {
                Village building = addBuilding(start, list, rand, this.getXWithOffset(-1, z), y, this.getZWithOffset(-1, z), low, type);

                if (building != null) {
                    z += 5;
                }
            }

            for (int z = GenUtil.nextInt(rand, 3); z < length - 4; z += 2 + GenUtil.nextInt(rand, 3)) {
                Village building = addBuilding(start, list, rand, this.getXWithOffset(3, z), y, this.getZWithOffset(3, z), low.getOpposite(), type);

                if (building != null) {
                    z += 5;
                }
            }

            int turn = GenUtil.nextInt(rand, 4);

            if (turn < 2) {
                addRoad(start, list, rand, this.getXWithOffset(0, length), y, this.getZWithOffset(0, length), this.facing, type);
            }

            if (turn != 1) {
                EnumFacing side = turn == 3 ? low.getOpposite() : low;
                int x = turn == 3 ? 3 : -1;
                addRoad(start, list, rand, this.getXWithOffset(x, length - 3), y, this.getZWithOffset(x, length - 3), side, type);
            }
        }

        /** Lays the road on the ground of each column; planks where it crosses water. */
        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            IBlockState road = this.local(Blocks2.gravelBlock);
            IBlockState bridge = this.local(Blocks2.planks);

            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                    BlockPos pos = new BlockPos(x, 64, z);

                    if (area.isVecInside(pos)) {
                        pos = world.getTopBlock(pos).down();
                        boolean water = world.getBlockState(pos).getBlock().getMaterial().cK();
                        world.setBlockState(pos, water ? bridge : road, 2);
                    }
                }
            }

            return true;
        }
    }

    /** A small house with one villager. */
    public static class House extends Village {
        public House() {
        }

        public House(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(start, type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (!this.settle(world, area)) {
                return true;
            }

            this.prepareSite(world, area, 5, 6, 5);
            this.buildShell(world, area, rand, 5, 3, 5);
            this.spawnVillagers(world, area, 2, 1, 2, 1);
            return true;
        }
    }

    /** A larger house with two villagers and a lamp before its door. */
    public static class Hall extends Village {
        public Hall() {
        }

        public Hall(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(start, type, box, facing);
        }

        /** The lamp post by the hall's front corner; tried once, then the hall leaves the pending list. */
        @Override
        public void addChildren(StructurePiece piece, List<StructurePiece> list, Random rand) {
            Start start = (Start) piece;
            GenUtil.remove(start.pendingHouses, this);
            int x = this.getXWithOffset(9, 0);
            int z = this.getZWithOffset(9, 0);
            BoundingBox box = BoundingBox.orient(x, this.boundingBox.minY, z, 0, 0, 1, 4, 1, this.facing);

            if (StructurePiece.findIntersecting(list, box) == null) {
                GenUtil.add(list, new Lamp(start, this.getComponentType() + 1, box, this.facing));
            }
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (!this.settle(world, area)) {
                return true;
            }

            this.prepareSite(world, area, 9, 7, 7);
            this.buildShell(world, area, rand, 9, 4, 7);
            this.put(world, Blocks2.planks, 2, 1, 5, area);
            this.put(world, Blocks2.planks, 6, 1, 5, area);
            this.spawnVillagers(world, area, 4, 1, 3, 2);
            return true;
        }
    }

    /** A wheat field watered by a channel down its middle, fenced with logs. */
    public static class Field extends Village {
        public Field() {
        }

        public Field(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(start, type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (!this.settle(world, area)) {
                return true;
            }

            this.prepareSite(world, area, 7, 2, 9);
            this.fill(world, area, 0, 0, 0, 6, 0, 8, Blocks2.log);
            this.fillWithBlocks(world, area, 1, 0, 1, 5, 0, 7, Blocks2.farmland.getDefaultState(), Blocks2.farmland.getDefaultState(), false);
            this.fillWithBlocks(world, area, 3, 0, 1, 3, 0, 7, Blocks2.stillWaterBlock.getDefaultState(), Blocks2.stillWaterBlock.getDefaultState(), false);

            for (int z = 1; z <= 7; ++z) {
                for (int x = 1; x <= 5; ++x) {
                    if (x != 3) {
                        this.setBlockIfInBox(world, Blocks2.wheatCropBlock.getDefaultState(), x, 1, z, area);
                    }
                }
            }

            return true;
        }
    }

    /** A fence post with a torch on top. */
    public static class Lamp extends Village {
        public Lamp() {
        }

        public Lamp(Start start, int type, BoundingBox box, EnumFacing facing) {
            super(start, type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (!this.settle(world, area)) {
                return true;
            }

            this.prepareSite(world, area, 1, 4, 1);
            this.put(world, Blocks2.oakFence, 0, 1, 0, area);
            this.put(world, Blocks2.oakFence, 0, 2, 0, area);
            this.put(world, Blocks2.torch, 0, 3, 0, area);
            return true;
        }
    }
}
