package app.ui;

import java.util.Random;

import net.minecraft.block.BlockPrismarine;
import net.minecraft.block.state.IBlockState;

import app.bridge2.MonumentPieceNames;

/**
 * The ocean monument, built as one piece: a prismarine platform on pillars reaching down to the
 * sea floor, an outer wall with a gateway, two wings, a central hall flooded with water with a
 * stepped roof and sea lanterns, and the core room holding the gold.
 */
public class StructureSetupE {

    public static void register() {
        StructureRegistry.registerStructure(Piece.class, MonumentPieceNames.building());
    }

    /** The whole monument, 58 blocks square and 23 high, from y 39 up. */
    public static class Piece extends StructurePiece {
        public Piece() {
        }

        public Piece(Random rand, int x, int z, EnumFacing facing) {
            super(0);
            this.facing = facing;
            this.boundingBox = BoundingBox.orient(x, 39, z, 0, 0, 58, 23, 58, facing);
        }

        @Override
        protected void writeExtraNbt(NbtCompound tag) {
        }

        @Override
        protected void readExtraNbt(NbtCompound tag) {
        }

        private static IBlockState prismarine(BlockPrismarine.EnumType type) {
            return Blocks2.genericBlock148.getDefaultState().withProperty(BlockPrismarine.cm, type);
        }

        /** A box of one block with water inside. */
        private void hollow(World world, BoundingBox area, int x0, int y0, int z0, int x1, int y1, int z1, IBlockState wall) {
            this.fillWithBlocks(world, area, x0, y0, z0, x1, y1, z1, wall, Blocks2.stillWaterBlock.getDefaultState(), false);
        }

        private void water(World world, BoundingBox area, int x0, int y0, int z0, int x1, int y1, int z1) {
            IBlockState water = Blocks2.stillWaterBlock.getDefaultState();
            this.fillWithBlocks(world, area, x0, y0, z0, x1, y1, z1, water, water, false);
        }

        @Override
        public boolean addComponentParts(World world, Random rand, BoundingBox area) {
            IBlockState rough = prismarine(BlockPrismarine.EnumType.ROUGH);
            IBlockState bricks = prismarine(BlockPrismarine.EnumType.BRICKS);
            IBlockState dark = prismarine(BlockPrismarine.EnumType.DARK);
            IBlockState lantern = Blocks2.genericBlock149.getDefaultState();
            this.water(world, area, 0, 1, 0, 57, 22, 57);
            this.fillWithBlocks(world, area, 0, 0, 0, 57, 0, 57, rough, rough, false);

            for (int x = 0; x <= 57; x += 57 / 7) {
                for (int z = 0; z <= 57; z += 57 / 7) {
                    this.fillColumnDownWithState(world, rough, x, -1, z, area);
                }
            }

            // The outer wall, open in front.
            this.hollow(world, area, 0, 0, 0, 57, 8, 57, dark);
            this.water(world, area, 1, 8, 1, 56, 8, 56);
            this.water(world, area, 25, 1, 0, 32, 6, 0);

            // The wings and the central hall, joined to the gateway.
            this.hollow(world, area, 2, 0, 20, 12, 10, 37, bricks);
            this.hollow(world, area, 45, 0, 20, 55, 10, 37, bricks);
            this.hollow(world, area, 13, 0, 13, 44, 15, 44, bricks);
            this.water(world, area, 26, 1, 13, 31, 5, 13);
            this.water(world, area, 12, 1, 27, 13, 4, 30);
            this.water(world, area, 44, 1, 27, 45, 4, 30);

            for (int step = 0; step < 4; ++step) {
                int in = 16 + step * 3;
                this.fillWithBlocks(world, area, in, 16 + step, in, 57 - in, 16 + step, 57 - in, bricks, bricks, false);
            }

            this.setBlockIfInBox(world, lantern, 13, 15, 13, area);
            this.setBlockIfInBox(world, lantern, 44, 15, 13, area);
            this.setBlockIfInBox(world, lantern, 13, 15, 44, area);
            this.setBlockIfInBox(world, lantern, 44, 15, 44, area);
            this.setBlockIfInBox(world, lantern, 28, 19, 28, area);

            // The core room with its gold.
            this.hollow(world, area, 24, 5, 24, 33, 12, 33, dark);
            this.water(world, area, 28, 6, 24, 29, 8, 24);
            this.fillWithBlocks(world, area, 28, 7, 28, 29, 8, 29, Blocks2.goldBlock.getDefaultState(), Blocks2.goldBlock.getDefaultState(), false);

            return true;
        }
    }
}
