/*
 * Grows a blob of genericBlock144 from a surface spot, then runs narrow columns of it downward.
 * generate first sinks through air to a genericBlock65 block and gives up if none is found. It
 * then builds layers of shrinking rounded cross-sections mirrored above and below the start
 * height. Last, from one layer below the start, it fills vertical columns in a 1x1 or 3x3
 * footprint down toward y 50.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class LakeGenerator2
extends Feature {
    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        while (worldIn.isAirAt(position) && position.getY() > 2) {
            position = position.down();
        }
        // Returns false without changing the world when the first non-air block reached, or the
        // block at y 2, is not genericBlock65.
        if (worldIn.getBlockState(position).getBlock() != Blocks2.genericBlock65) {
            return false;
        }
        position = position.up(GenUtil.nextInt(rand, 4));
        // i is the layer count, and j is the base radius derived from it; for example i = 9 gives
        // j = 2 plus the random extra.
        int i = GenUtil.nextInt(rand, 4) + 7;
        int j = i / 4 + GenUtil.nextInt(rand, 2);
        if (j > 1 && GenUtil.nextInt(rand, 60) == 0) {
            position = position.up(10 + GenUtil.nextInt(rand, 30));
        }
        int k = 0;
        while (k < i) {
            // The radius shrinks linearly with height; with j = 3 and i = 8, layer k = 4 gives f =
            // 1.5, so the loops span l = 2 cells each way.
            float f = (1.0f - (float)k / (float)i) * (float)j;
            int l = MathUtil.ceil(f);
            int i1 = -l;
            while (i1 <= l) {
                float f1 = MathUtil.abs(i1) - 0.25f;
                int j1 = -l;
                while (j1 <= l) {
                    float f2 = MathUtil.abs(j1) - 0.25f;
                    // Inside the rounded cross-section; edge columns are kept only by chance
                    if ((i1 == 0 && j1 == 0 || f1 * f1 + f2 * f2 <= f * f) && (i1 != -l && i1 != l && j1 != -l && j1 != l || GenUtil.nextFloat(rand) <= 0.75f)) {
                        Block block = worldIn.getBlockState(position.offset(i1, k, j1)).getBlock();
                        // Only air, genericBlock03, genericBlock65 and genericBlock64 are
                        // replaced, so other blocks stay.
                        if (block.getMaterial() == Material.air || block == Blocks2.genericBlock03 || block == Blocks2.genericBlock65 || block == Blocks2.genericBlock64) {
                            this.setBlock(worldIn, position.offset(i1, k, j1), Blocks2.genericBlock144.getDefaultState());
                        }
                        // Mirrors the layer below the start height, skipping layer 0 so it is not
                        // placed twice and skipping thin layers with l ≤ 1.
                        if (k != 0 && l > 1) {
                            block = worldIn.getBlockState(position.offset(i1, -k, j1)).getBlock();
                            if (block.getMaterial() == Material.air || block == Blocks2.genericBlock03 || block == Blocks2.genericBlock65 || block == Blocks2.genericBlock64) {
                                this.setBlock(worldIn, position.offset(i1, -k, j1), Blocks2.genericBlock144.getDefaultState());
                            }
                        }
                    }
                    ++j1;
                }
                ++i1;
            }
            ++k;
        }
        // Clamps the column spread to 0 or 1, so the footprint is one column or a 3x3 block.
        j = j - 1;
        if (j < 0) {
            j = 0;
        } else if (j > 1) {
            j = 1;
        }
        int k1 = -j;
        while (k1 <= j) {
            int l1 = -j;
            while (l1 <= j) {
                BlockPos blockpos = position.offset(k1, -1, l1);
                int i2 = 50;
                // Corner columns get a random countdown, and the others start at 50, so corner
                // columns shift sideways sooner.
                if (GenUtil.abs(k1) == 1 && GenUtil.abs(l1) == 1) {
                    i2 = GenUtil.nextInt(rand, 5);
                }
                while (blockpos.getY() > 50) {
                    Block block = worldIn.getBlockState(blockpos).getBlock();
                    // Stops a column at the first block outside the replaceable set;
                    // genericBlock144 also counts, so columns can run through blocks already
                    // placed.
                    if (!(block.getMaterial() == Material.air || block == Blocks2.genericBlock03 || block == Blocks2.genericBlock65 || block == Blocks2.genericBlock64 || block == Blocks2.genericBlock144)) break;
                    this.setBlock(worldIn, blockpos, Blocks2.genericBlock144.getDefaultState());
                    blockpos = blockpos.down();
                    --i2;
                    if (i2 > 0) continue;
                    // When the countdown runs out, the column moves south by 1 to 5 blocks and a
                    // new random countdown starts, giving a staggered path down.
                    blockpos = blockpos.moveSouth(GenUtil.nextInt(rand, 5) + 1);
                    i2 = GenUtil.nextInt(rand, 5);
                }
                ++l1;
            }
            ++k1;
        }
        return true;
    }
}
