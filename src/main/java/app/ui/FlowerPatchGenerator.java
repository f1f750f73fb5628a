/*
 * Scatters flowerBlock around a position with 64 tries, each offset on every axis by the
 * difference of two draws so that tries cluster near pos, placing the block's default state only
 * where the spot is air, passes flowerBlock.f(...), and, in the Nether, lies below y 255.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockBush;

import app.util.GenUtil;

public class FlowerPatchGenerator extends Feature {

    private BlockBush flowerBlock;

    public FlowerPatchGenerator(BlockBush flowerBlockIn) {
        this.flowerBlock = flowerBlockIn;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos blockpos = pos.offset(GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8), GenUtil.nextInt(rand, 4) - GenUtil.nextInt(rand, 4), GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8));

            if (world.isAirAt(blockpos) && (!world.provider.isNether() || blockpos.getY() < 255) && this.flowerBlock.f(world, blockpos, this.flowerBlock.getDefaultState())) {
                world.setBlockState(blockpos, this.flowerBlock.getDefaultState(), 2);
            }
        }

        return true;
    }

}
