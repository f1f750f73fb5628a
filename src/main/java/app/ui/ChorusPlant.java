/*
 * Grows a hanging cluster. With air at pos and clusterBaseBlock directly above, it places
 * clusterBlock at pos and then makes 1500 random placement attempts around and below it. Each
 * attempt adds one block only where exactly one neighbour already belongs to the cluster, which
 * keeps the shape branching and attached to the first block.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.material.Material;

public class ChorusPlant extends Feature
{
    @Override
    public boolean generate(World world, Random random, BlockPos pos)
    {
        if (!world.isAirAt(pos))
        {
            return false;
        }
        else if (world.getBlockState(pos.up()).getBlock() != Blocks2.clusterBaseBlock)
        {
            return false;
        }
        else
        {
            world.setBlockState(pos, Blocks2.clusterBlock.getDefaultState(), 2);

            for (int i = 0; i < 1500; ++i)
            {
                // Horizontal offsets are differences of two draws with bound 8, and the vertical
                // offset is never positive, so growth only goes down or sideways.
                BlockPos blockpos = pos.offset(GenUtil.nextInt(random, 8) - GenUtil.nextInt(random, 8), -GenUtil.nextInt(random, 12), GenUtil.nextInt(random, 8) - GenUtil.nextInt(random, 8));

                if (world.getBlockState(blockpos).getBlock().getMaterial() == Material.air)
                {
                    int j = 0;
                    EnumFacing[] enums = EnumFacing.values();
                    int length = enums.length;

                    // Only grow where exactly one neighbour already belongs to the cluster
                    for (int l = 0; l < length; ++l)
                    {
                        EnumFacing facing = enums[l];
                        BlockPos pos2 = blockpos.shift(facing);

                        if (world.getBlockState(pos2).getBlock() == Blocks2.clusterBlock)
                        {
                            ++j;
                        }

                        // Counting stops early once a second cluster neighbour is seen, since the
                        // position is then rejected anyway.
                        if (j > 1)
                        {
                            break;
                        }
                    }

                    if (j == 1)
                    {
                        world.setBlockState(blockpos, Blocks2.clusterBlock.getDefaultState(), 2);
                    }
                }
            }

            // Returns true whenever the first block was placed, however many attempts succeeded.
            return true;
        }
    }
}
