/*
 * Places short columns of Blocks2.reedBlock. Each of 20 tries picks a cell on the start's layer
 * within a few blocks horizontally. An air cell gets a column when the block below it has water on
 * at least one horizontal side.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.material.Material;

public class VinePatchFeature extends Feature {
    public VinePatchFeature() {
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int posX = 0; posX < 20; ++posX) {
            // The y offset is 0, so every try stays on the start's layer.
            BlockPos pos2 = pos.offset(GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4), 0, GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4));

            if (world.isAirAt(pos2)) {
                BlockPos below = pos2.down();

                // Water is tested beside the block below pos2, not beside pos2 itself.
                if (world.getBlockState(below.north()).getBlock().getMaterial() == Material.water || world.getBlockState(below.south()).getBlock().getMaterial() == Material.water || world.getBlockState(below.west()).getBlock().getMaterial() == Material.water || world.getBlockState(below.east()).getBlock().getMaterial() == Material.water) {
                    int columnHeight = 2 + GenUtil.randomInt(random, GenUtil.randomInt(random, 3) + 1);

                    for (int step = 0; step < columnHeight; ++step) {
                        if (Blocks2.reedBlock.p(world, pos2)) {
                            world.setBlockState(pos2.up(step), Blocks2.reedBlock.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
