/*
 * Scatters tall grass of one BlockTallGrass type. The constructor fixes the state. generate
 * descends to the first block that is neither air nor Material.jS, then makes 128 random tries
 * around it.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class TallGrassFeature extends Feature {
    private final IBlockState grassState;

    public TallGrassFeature(BlockTallGrass.EnumType type) {
        this.grassState = Blocks2.tallGrassBlock.getDefaultState().withProperty(BlockTallGrass.TYPE, type);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        Block block;

        // The descent also stops at y 0, so a column that is air all the way down centres the
        // tries at the bottom.
        while (((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.jS) && pos.getY() > 0) {
            pos = pos.down();
        }

        for (int i = 0; i < 128; ++i) {
            BlockPos pos2 = pos.offset(GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8), GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4), GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8));

            // A try succeeds only on an air cell that tallGrassBlock.f accepts for this state.
            if (world.isAirAt(pos2) && Blocks2.tallGrassBlock.f(world, pos2, this.grassState)) {
                world.setBlockState(pos2, this.grassState, 2);
            }
        }

        return true;
    }
}
