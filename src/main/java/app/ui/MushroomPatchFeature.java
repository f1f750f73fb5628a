/*
 * Places Blocks2.deadBushBlock. generate first walks down from the start through air and
 * Material.jS blocks to the first other block, or stops at y 0. It then makes four random tries
 * around that point, filling each air cell that the dead bush block's f method accepts. It always
 * returns true.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class MushroomPatchFeature extends Feature {

    public MushroomPatchFeature() {
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        Block block;

        while (((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.jS) && pos.getY() > 0) {
            pos = pos.down();
        }

        for (int i = 0; i < 4; ++i) {
            BlockPos pos2 = pos.offset(GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8), GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4), GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8));

            if (world.isAirAt(pos2) && Blocks2.deadBushBlock.f(world, pos2, Blocks2.deadBushBlock.getDefaultState())) {
                world.setBlockState(pos2, Blocks2.deadBushBlock.getDefaultState(), 2);
            }
        }

        return true;
    }
}
