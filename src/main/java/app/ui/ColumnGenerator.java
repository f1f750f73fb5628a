/*
 * Grows a branching column of genericBlock77 down from an air block that has genericBlock75
 * directly above it. It returns false without changing anything when either condition fails.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.material.Material;

public class ColumnGenerator extends Feature
{
    @Override
    public boolean generate(World world, Random rand, BlockPos position)
    {
    	
        if (!world.isAirAt(position))
        {
            return false;
        }
        else if (world.getBlockState(position.up()).getBlock() != Blocks2.genericBlock75)
        {
            return false;
        }
        else
        {
            world.setBlockState(position, Blocks2.genericBlock77.getDefaultState(), 2);

            for (int i = 0; i < 1500; ++i)
            {
                // Horizontal offsets are differences of two draws, so they spread both ways and
                // cluster near the anchor; the vertical offset is negated, so candidates sit at or
                // below it.
                BlockPos blockpos1 = position.offset(GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8), -GenUtil.nextInt(rand, 12), GenUtil.nextInt(rand, 8) - GenUtil.nextInt(rand, 8));

                if (world.getBlockState(blockpos1).getBlock().getMaterial() == Material.air)
                {
                    int j = 0;

                    for (EnumFacing enumfacing : EnumFacing.values())
                    {
                        if (world.getBlockState(blockpos1.shift(enumfacing)).getBlock() == Blocks2.genericBlock77)
                        {
                            ++j;
                        }

                        // Counting stops at two because the test below only needs to know whether
                        // the count is exactly one.
                        if (j > 1)
                        {
                            break;
                        }
                    }

                    // only grow from blocks touching exactly one existing column block
                    if (j == 1)
                    {
                        world.setBlockState(blockpos1, Blocks2.genericBlock77.getDefaultState(), 2);
                    }
                }
            }

            return true;
        }
    }
}
