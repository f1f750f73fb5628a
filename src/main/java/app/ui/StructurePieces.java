package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;

import app.bridge2.FortressPieceNames;
import app.bridge2.QuotaHolder2;
import app.util.GenUtil;

/**
 * The pieces of a nether fortress: nether brick bridges on pillars, crossings where they meet,
 * enclosed corridors, and blaze rooms with a spawner. The start is a crossing that keeps the
 * pieces whose exits are still to be followed.
 */
public class StructurePieces {

    public static void register() {
        StructureRegistry.registerStructure(ComponentBuilder.class, FortressPieceNames.start());
        StructureRegistry.registerStructure(Bridge.class, FortressPieceNames.bridge());
        StructureRegistry.registerStructure(Crossing.class, FortressPieceNames.crossing());
        StructureRegistry.registerStructure(Corridor.class, FortressPieceNames.corridor());
        StructureRegistry.registerStructure(Throne.class, FortressPieceNames.throne());
    }

    private static IBlockState brick() {
        return Blocks2.netherBrick.getDefaultState();
    }

    private static IBlockState fence() {
        return Blocks2.netherBrickFence.getDefaultState();
    }

    private static IBlockState air() {
        return Blocks2.airBlock.getDefaultState();
    }

    /**
     * Adds a piece at the exit (x, y, z) leading along facing: mostly bridges, then crossings,
     * corridors and (at most twice) a blaze room. Null when nothing fits or the fortress is
     * already large enough here.
     */
    private static StructurePiece addPiece(ComponentBuilder start, List<StructurePiece> list, Random rand, int x, int y, int z, EnumFacing facing, int type) {
        if (type > 30 || GenUtil.abs(x - start.getBoundingBox().minX) > 112 || GenUtil.abs(z - start.getBoundingBox().minZ) > 112) {
            return null;
        }

        int roll = GenUtil.nextInt(rand, 100);
        StructurePiece piece;
        BoundingBox box;

        if (roll < 45) {
            box = BoundingBox.orient(x, y, z, -2, -3, 5, 10, 19, facing);
            piece = new Bridge(type, box, facing);
        } else if (roll < 70) {
            box = BoundingBox.orient(x, y, z, -4, -3, 9, 9, 9, facing);
            piece = new Crossing(type, box, facing);
        } else if (roll < 90 || start.thrones >= 2) {
            box = BoundingBox.orient(x, y, z, -2, -3, 5, 7, 11, facing);
            piece = new Corridor(type, box, facing);
        } else {
            box = BoundingBox.orient(x, y, z, -4, -3, 9, 8, 9, facing);
            piece = new Throne(type, box, facing);
        }

        if (StructurePiece.findIntersecting(list, box) != null) {
            return null;
        }

        if (piece instanceof Throne) {
            ++start.thrones;
        }

        GenUtil.add(list, piece);
        GenUtil.add(start.pendingPieces, piece);
        return piece;
    }

    /**
     * Base of the fortress pieces. Local y 3 is the deck level; exits are at the middle of a
     * side, on the deck.
     */
    abstract static class FortressPiece extends StructurePiece {
        public FortressPiece() {
        }

        protected FortressPiece(int type, BoundingBox box, EnumFacing facing) {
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

        protected StructurePiece forward(ComponentBuilder start, List<StructurePiece> list, Random rand) {
            int mid = this.width() / 2;
            int z = this.length();
            return addPiece(start, list, rand, this.getXWithOffset(mid, z), this.getYWithOffset(3), this.getZWithOffset(mid, z), this.facing, this.getComponentType() + 1);
        }

        /** The exits on the low (left) and high (right) sides, halfway along. */
        protected StructurePiece sideways(ComponentBuilder start, List<StructurePiece> list, Random rand, boolean high) {
            int mid = this.length() / 2;
            int x = high ? this.width() : -1;
            EnumFacing low = this.facing.getAxis() == EnumFacing.Axis.Z ? EnumFacing.WEST : EnumFacing.NORTH;
            return addPiece(start, list, rand, this.getXWithOffset(x, mid), this.getYWithOffset(3), this.getZWithOffset(x, mid), high ? low.getOpposite() : low, this.getComponentType() + 1);
        }

        /** Pillars of nether brick from below the deck down to the ground, under a local column. */
        protected void pillar(World world, BoundingBox area, int x, int z) {
            this.fillColumnDownWithState(world, brick(), x, -1, z, area);
        }
    }

    /** A long bridge: a brick deck with fence railings, standing on pillars. */
    public static class Bridge extends FortressPiece {
        public Bridge() {
        }

        public Bridge(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            this.forward((ComponentBuilder) start, list, rand);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            this.fillWithBlocks(world, area, 0, 2, 0, 4, 2, 18, brick(), brick(), false);
            this.fillWithBlocks(world, area, 0, 3, 0, 4, 9, 18, air(), air(), false);
            this.fillWithBlocks(world, area, 0, 3, 0, 0, 3, 18, fence(), fence(), false);
            this.fillWithBlocks(world, area, 4, 3, 0, 4, 3, 18, fence(), fence(), false);
            this.fillWithBlocks(world, area, 1, 0, 0, 3, 1, 18, brick(), brick(), false);

            for (int z = 2; z < 18; z += 6) {
                this.pillar(world, area, 1, z);
                this.pillar(world, area, 3, z);
            }

            return true;
        }
    }

    /** A square platform where bridges meet, with exits ahead and to both sides. */
    public static class Crossing extends FortressPiece {
        public Crossing() {
        }

        public Crossing(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            ComponentBuilder builder = (ComponentBuilder) start;
            this.forward(builder, list, rand);
            this.sideways(builder, list, rand, false);
            this.sideways(builder, list, rand, true);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            this.fillWithBlocks(world, area, 0, 0, 0, 8, 2, 8, brick(), brick(), false);
            this.fillWithBlocks(world, area, 0, 3, 0, 8, 8, 8, air(), air(), false);
            this.fillWithBlocks(world, area, 0, 3, 0, 0, 3, 8, fence(), fence(), false);
            this.fillWithBlocks(world, area, 8, 3, 0, 8, 3, 8, fence(), fence(), false);
            this.fillWithBlocks(world, area, 3, 3, 0, 5, 3, 0, air(), air(), false);
            this.fillWithBlocks(world, area, 3, 3, 8, 5, 3, 8, air(), air(), false);
            this.fillWithBlocks(world, area, 0, 3, 3, 0, 3, 5, air(), air(), false);
            this.fillWithBlocks(world, area, 8, 3, 3, 8, 3, 5, air(), air(), false);

            for (int x = 1; x <= 7; x += 6) {
                for (int z = 1; z <= 7; z += 6) {
                    this.pillar(world, area, x, z);
                    this.fillWithBlocks(world, area, x, 3, z, x, 6, z, brick(), brick(), false);
                }
            }

            return true;
        }
    }

    /** An enclosed brick corridor with fence windows, leading on. */
    public static class Corridor extends FortressPiece {
        public Corridor() {
        }

        public Corridor(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            ComponentBuilder builder = (ComponentBuilder) start;
            this.forward(builder, list, rand);

            if (GenUtil.nextInt(rand, 3) == 0) {
                this.sideways(builder, list, rand, GenUtil.nextBoolean(rand));
            }
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            this.fillWithBlocks(world, area, 0, 0, 0, 4, 6, 10, brick(), brick(), false);
            this.fillWithBlocks(world, area, 1, 3, 0, 3, 5, 10, air(), air(), false);
            this.fillWithBlocks(world, area, 0, 3, 5, 0, 4, 5, air(), air(), false);
            this.fillWithBlocks(world, area, 4, 3, 5, 4, 4, 5, air(), air(), false);

            for (int z = 2; z <= 8; z += 3) {
                this.setBlockIfInBox(world, fence(), 0, 4, z, area);
                this.setBlockIfInBox(world, fence(), 4, 4, z, area);
            }

            this.pillar(world, area, 2, 2);
            this.pillar(world, area, 2, 8);
            return true;
        }
    }

    /** A walled room with a blaze spawner on a raised floor; a dead end. */
    public static class Throne extends FortressPiece {
        public Throne() {
        }

        public Throne(int type, BoundingBox box, EnumFacing facing) {
            super(type, box, facing);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            this.fillWithBlocks(world, area, 0, 0, 0, 8, 7, 8, brick(), brick(), false);
            this.fillWithBlocks(world, area, 1, 3, 1, 7, 6, 7, air(), air(), false);
            this.fillWithBlocks(world, area, 3, 3, 0, 5, 5, 0, air(), air(), false);
            this.fillWithBlocks(world, area, 2, 3, 5, 6, 3, 7, brick(), brick(), false);

            for (int x = 1; x <= 7; x += 2) {
                this.setBlockIfInBox(world, fence(), x, 5, 8, area);
            }

            this.pillar(world, area, 1, 1);
            this.pillar(world, area, 7, 7);
            BlockPos pos = new BlockPos(this.getXWithOffset(4, 6), this.getYWithOffset(4), this.getZWithOffset(4, 6));

            if (area.isVecInside(pos)) {
                world.setBlockState(pos, Blocks2.mobSpawner.getDefaultState(), 2);
                TileEntity tile = world.getTileEntity(pos);

                if (tile instanceof ScreenHolder) {
                    ((ScreenHolder) tile).getInventory().setEntityId(QuotaHolder2.provideQuota());
                }
            }

            return true;
        }
    }

    /**
     * The first piece of a fortress, a crossing; it also keeps the pieces whose exits are still
     * to be followed, and how many blaze rooms there are.
     */
    public static class ComponentBuilder extends Crossing {
        public List<StructurePiece> pendingPieces = GenUtil.newList();
        public int thrones;

        public ComponentBuilder() {
        }

        public ComponentBuilder(Random rand, int x, int z) {
            super(0, null, EnumFacing.Plane.HORIZONTAL.random(rand));
            this.boundingBox = BoundingBox.orient(x, 64, z, 0, 0, 9, 9, 9, this.facing);
        }

        /** The start is open on all four sides. */
        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> list, Random rand) {
            super.addChildren(start, list, rand);
            addPiece(this, list, rand, this.getXWithOffset(4, -1), this.getYWithOffset(3), this.getZWithOffset(4, -1), this.facing.getOpposite(), 1);
        }
    }
}
