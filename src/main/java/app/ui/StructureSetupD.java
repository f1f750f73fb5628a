package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.state.IBlockState;

import app.bridge2.StrongholdPieceNames;
import app.bridge2.UmberProvider4;
import app.util.GenUtil;

/**
 * The pieces of a stronghold: the stair shaft it is entered by (the start), stone brick
 * corridors, crossings, store rooms with a chest, and the one portal room with the frame of the
 * end portal and a silverfish spawner.
 */
public class StructureSetupD {

    private static final List<WeightedRandomChestContent> storeLoot = GenUtil.asList(new WeightedRandomChestContent[] {
        new WeightedRandomChestContent(ResourceKeys.ironIngot, 0, 1, 5, 10),
        new WeightedRandomChestContent(ResourceKeys.goldIngot, 0, 1, 3, 5),
        new WeightedRandomChestContent(ResourceKeys.bread, 0, 1, 3, 15),
        new WeightedRandomChestContent(ResourceKeys.apple, 0, 1, 3, 15),
        new WeightedRandomChestContent(ResourceKeys.diamond, 0, 1, 3, 3),
        new WeightedRandomChestContent(ResourceKeys.book, 0, 1, 3, 10),
        new WeightedRandomChestContent(ResourceKeys.goldenApple, 0, 1, 1, 1) });

    public static void register() {
        StructureRegistry.registerStructure(Entrance.class, StrongholdPieceNames.start());
        StructureRegistry.registerStructure(Corridor.class, StrongholdPieceNames.corridor());
        StructureRegistry.registerStructure(Crossing.class, StrongholdPieceNames.crossing());
        StructureRegistry.registerStructure(Room.class, StrongholdPieceNames.room());
        StructureRegistry.registerStructure(PortalRoom.class, StrongholdPieceNames.portalRoom());
    }

    /**
     * Adds a piece at the doorway (x, y, z) leading along facing; once deep enough the portal
     * room is tried first. Null when nothing fits or the stronghold is large enough here.
     */
    private static StructurePiece addPiece(Entrance start, List<StructurePiece> list, Random rand, int x, int y, int z, EnumFacing facing, int type) {
        if (type > 40 || GenUtil.abs(x - start.getBoundingBox().minX) > 112 || GenUtil.abs(z - start.getBoundingBox().minZ) > 112) {
            return null;
        }

        BoundingBox box;

        if (!start.portalPlaced && type > 4 && GenUtil.nextInt(rand, 4) == 0) {
            box = BoundingBox.orient(x, y, z, -5, -1, 11, 8, 16, facing);

            if (StructurePiece.findIntersecting(list, box) == null) {
                start.portalPlaced = true;
                PortalRoom room = new PortalRoom(type, box, facing);
                GenUtil.add(list, room);
                return room;
            }
        }

        int roll = GenUtil.nextInt(rand, 10);
        StrongholdPiece piece;

        if (roll < 5) {
            box = BoundingBox.orient(x, y, z, -2, -1, 5, 5, 7 + GenUtil.nextInt(rand, 3) * 4, facing);
            piece = new Corridor(type, box, facing);
        } else if (roll < 8) {
            box = BoundingBox.orient(x, y, z, -5, -1, 11, 7, 11, facing);
            piece = new Crossing(type, box, facing);
        } else {
            box = BoundingBox.orient(x, y, z, -4, -1, 9, 6, 9, facing);
            piece = new Room(type, box, facing);
        }

        if (StructurePiece.findIntersecting(list, box) != null) {
            return null;
        }

        GenUtil.add(list, piece);
        GenUtil.add(start.pendingPieces, piece);
        return piece;
    }

    /** Base of the stronghold pieces: stone brick walls, some mossy or cracked; doorways at local y 1. */
    abstract static class StrongholdPiece extends StructurePiece {
        public StrongholdPiece() {
        }

        protected StrongholdPiece(int type, BoundingBox box, EnumFacing facing) {
            super(type);
            this.boundingBox = box;
            this.facing = facing;
        }

        @Override
        protected void writeExtraNbt(NbtCompound tag) {
        }

        @Override
        protected void readExtraNbt(NbtCompound tag) {
        }

        protected int width() {
            return this.facing.getAxis() == EnumFacing.Axis.Z ? this.boundingBox.getXSize() + 1 : this.boundingBox.getZSize() + 1;
        }

        protected int length() {
            return this.facing.getAxis() == EnumFacing.Axis.Z ? this.boundingBox.getZSize() + 1 : this.boundingBox.getXSize() + 1;
        }

        /** A hollow stone brick box over the whole piece, walls aged at random. */
        protected void shell(World world, BoundingBox area, Random rand) {
            this.fillWithBlockSelector(world, area, 0, 0, 0, this.width() - 1, this.boundingBox.getYSize(), this.length() - 1, false, rand, new Stones());
            this.fillWithAir(world, area, 1, 1, 1, this.width() - 2, this.boundingBox.getYSize() - 1, this.length() - 2);
        }

        /** A 3 wide, 3 high doorway through the front or back wall, centred. */
        protected void doorway(World world, BoundingBox area, int z) {
            int mid = this.width() / 2;
            this.fillWithAir(world, area, mid - 1, 1, z, mid + 1, 3, z);
        }

        /** A doorway through the low or high side wall, halfway along. */
        protected void sideDoorway(World world, BoundingBox area, boolean high) {
            int mid = this.length() / 2;
            int x = high ? this.width() - 1 : 0;
            this.fillWithAir(world, area, x, 1, mid - 1, x, 3, mid + 1);
        }

        protected StructurePiece forward(Entrance start, List<StructurePiece> list, Random rand) {
            int mid = this.width() / 2;
            int z = this.length();
            return addPiece(start, list, rand, this.getXWithOffset(mid, z), this.getYWithOffset(1), this.getZWithOffset(mid, z), this.facing, this.getComponentType() + 1);
        }

        protected StructurePiece sideways(Entrance start, List<StructurePiece> list, Random rand, boolean high) {
            int mid = this.length() / 2;
            int x = high ? this.width() : -1;
            EnumFacing low = this.facing.getAxis() == EnumFacing.Axis.Z ? EnumFacing.WEST : EnumFacing.NORTH;
            return addPiece(start, list, rand, this.getXWithOffset(x, mid), this.getYWithOffset(1), this.getZWithOffset(x, mid), high ? low.getOpposite() : low, this.getComponentType() + 1);
        }
    }

    /** Picks stone bricks for walls: mostly plain, some cracked or mossy; air inside. */
    static class Stones extends StructurePiece.BlockSelector {
        @Override
        public void selectBlocks(Random rand, int x, int y, int z, boolean wall) {
            if (!wall) {
                this.defaultState = Blocks2.airBlock.getDefaultState();
                return;
            }

            float roll = GenUtil.nextFloat(rand);
            IBlockState bricks = Blocks2.stonebrick.getDefaultState();

            if (roll < 0.2F) {
                this.defaultState = bricks.withProperty(BlockStoneBrick.cm, BlockStoneBrick.EnumType.CRACKED);
            } else if (roll < 0.5F) {
                this.defaultState = bricks.withProperty(BlockStoneBrick.cm, BlockStoneBrick.EnumType.MOSSY);
            } else {
                this.defaultState = bricks;
            }
        }
    }

    /**
     * The start: a shaft with a stair down its middle, entered from the top, leading on at its
     * foot. It also keeps the pieces whose doorways are still to be followed.
     */
    public static class Entrance extends StrongholdPiece {
        public List<StructurePiece> pendingPieces = GenUtil.newList();
        public boolean portalPlaced;

        public Entrance() {
        }

        public Entrance(Random rand, int x, int z) {
            super(0, null, EnumFacing.Plane.HORIZONTAL.random(rand));
            this.boundingBox = BoundingBox.orient(x, 64, z, 0, 0, 5, 11, 11, this.facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            this.forward(this, list, rand);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            this.shell(world, area, rand);
            this.fillWithAir(world, area, 1, 1, 1, 3, 10, 9);
            this.doorway(world, area, 10);

            for (int step = 0; step < 9; ++step) {
                this.fillWithBlocks(world, area, 1, 0, step + 1, 3, 9 - step, step + 1, Blocks2.stonebrick.getDefaultState(), Blocks2.stonebrick.getDefaultState(), false);
            }

            return true;
        }
    }

    /** A straight corridor. */
    public static class Corridor extends StrongholdPiece {
        public Corridor() {
        }

        public Corridor(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            this.forward((Entrance) start, list, rand);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (this.hasLiquidOnSurface(world, area)) {
                return false;
            }

            this.shell(world, area, rand);
            this.doorway(world, area, 0);
            this.doorway(world, area, this.length() - 1);
            this.setBlockIfInBox(world, Blocks2.torch.getDefaultState(), this.width() / 2, 3, this.length() / 2, area);
            return true;
        }
    }

    /** A large room with doorways on every side. */
    public static class Crossing extends StrongholdPiece {
        public Crossing() {
        }

        public Crossing(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            Entrance entrance = (Entrance) start;
            this.forward(entrance, list, rand);
            this.sideways(entrance, list, rand, false);
            this.sideways(entrance, list, rand, true);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (this.hasLiquidOnSurface(world, area)) {
                return false;
            }

            this.shell(world, area, rand);
            this.doorway(world, area, 0);
            this.doorway(world, area, 10);
            this.sideDoorway(world, area, false);
            this.sideDoorway(world, area, true);
            this.fillWithBlocks(world, area, 5, 1, 5, 5, 5, 5, Blocks2.stonebrick.getDefaultState(), Blocks2.stonebrick.getDefaultState(), false);
            this.setBlockIfInBox(world, Blocks2.torch.getDefaultState(), 5, 3, 4, area);
            return true;
        }
    }

    /** A store room with a loot chest; a dead end. */
    public static class Room extends StrongholdPiece {
        public Room() {
        }

        public Room(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            if (this.hasLiquidOnSurface(world, area)) {
                return false;
            }

            this.shell(world, area, rand);
            this.doorway(world, area, 0);
            this.fillWithBlocks(world, area, 1, 1, 7, 7, 1, 7, Blocks2.planks.getDefaultState(), Blocks2.planks.getDefaultState(), false);
            this.placeLootChest(world, area, rand, 4, 2, 7, storeLoot, 2 + GenUtil.nextInt(rand, 3));
            this.setBlockIfInBox(world, Blocks2.torch.getDefaultState(), 4, 4, 4, area);
            return true;
        }
    }

    /** The portal room: a lava pool under the ring of end portal frames, and a silverfish spawner. */
    public static class PortalRoom extends StrongholdPiece {
        public PortalRoom() {
        }

        public PortalRoom(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            IBlockState frame = Blocks2.endPortalFrame.getDefaultState();
            IBlockState bricks = Blocks2.stonebrick.getDefaultState();
            this.shell(world, area, rand);
            this.doorway(world, area, 0);
            this.fillWithBlocks(world, area, 1, 1, 1, 9, 1, 14, bricks, bricks, false);
            this.fillWithBlocks(world, area, 3, 1, 8, 7, 2, 12, bricks, bricks, false);
            this.fillWithBlocks(world, area, 4, 1, 9, 6, 1, 11, Blocks2.stillLavaBlock.getDefaultState(), Blocks2.stillLavaBlock.getDefaultState(), false);

            for (int i = 0; i < 3; ++i) {
                this.setBlockIfInBox(world, frame, 4 + i, 3, 8, area);
                this.setBlockIfInBox(world, frame, 4 + i, 3, 12, area);
                this.setBlockIfInBox(world, frame, 3, 3, 9 + i, area);
                this.setBlockIfInBox(world, frame, 7, 3, 9 + i, area);
            }

            this.fillWithBlocks(world, area, 1, 5, 1, 9, 5, 1, Blocks2.ironBars.getDefaultState(), Blocks2.ironBars.getDefaultState(), false);
            BlockPos pos = new BlockPos(this.getXWithOffset(5, 5), this.getYWithOffset(3), this.getZWithOffset(5, 5));

            if (area.isVecInside(pos)) {
                world.setBlockState(pos, Blocks2.mobSpawner.getDefaultState(), 2);
                TileEntity tile = world.getTileEntity(pos);

                if (tile instanceof ScreenHolder) {
                    ((ScreenHolder) tile).getInventory().setEntityId(UmberProvider4.getUmber());
                }
            }

            return true;
        }
    }
}
