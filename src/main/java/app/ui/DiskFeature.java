/*
 * Replaces Blocks2.dirtBlock and Blocks2.diskFillBlock cells in a flat disc around a water
 * position with fillBlock. It returns false only when the start block's material is not water. The
 * disc spans three layers, and its radius is drawn using the radius given to the constructor.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class DiskFeature extends Feature {

    private Block fillBlock = Blocks2.diskFillBlock;
    private int radius;

    public DiskFeature(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (world.getBlockState(pos).getBlock().getMaterial() != Material.water) {
            return false;
        } else {
            int diskRadius = GenUtil.randomInt(random, radius - 2) + 2;
            byte halfHeight = 1;

            for (int x = pos.getX() - diskRadius; x <= pos.getX() + diskRadius; ++x) {
                for (int z = pos.getZ() - diskRadius; z <= pos.getZ() + diskRadius; ++z) {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();

                    // Cells are kept by squared distance: with diskRadius 2, offset (1,1) gives 2
                    // <= 4 and is filled, while (2,1) gives 5 and is skipped.
                    if (dx * dx + dz * dz <= diskRadius * diskRadius) {
                        for (int y = pos.getY() - halfHeight; y <= pos.getY() + halfHeight; ++y) {
                            BlockPos pos2 = new BlockPos(x, y, z);
                            Block block = world.getBlockState(pos2).getBlock();

                            if (block == Blocks2.dirtBlock || block == Blocks2.diskFillBlock) {
                                // The write calls world.setBlockState directly with flag 2 instead
                                // of going through setBlock.
                                world.setBlockState(pos2, fillBlock.getDefaultState(), 2);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }
}
