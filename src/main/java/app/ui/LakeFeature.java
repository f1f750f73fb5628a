/*
 * Turns a flat disc of ground into lakeFillBlock. The start sinks through air to the first solid
 * block, which must be lakeBaseBlock. Within a circle three layers thick, it then replaces dirt,
 * lakeBaseBlock and lakeReplaceableBlock with the fill block.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;

public class LakeFeature extends Feature
{
    private Block fillBlock = Blocks2.lakeFillBlock;
    private int radius;

    public LakeFeature(int radius)
    {
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos)
    {
        while (world.isAirAt(pos) && pos.getY() > 2)
        {
            pos = pos.down();
        }

        if (world.getBlockState(pos).getBlock() != Blocks2.lakeBaseBlock)
        {
            return false;
        }
        else
        {
            // The radius is 2 plus a draw with bound radius minus 2; retYF is the half-thickness,
            // giving the layers from one below to one above pos.
            int rNew = GenUtil.nextInt(random, radius - 2) + 2;
            int retYF = 1;

            for (int x = pos.getX() - rNew; x <= pos.getX() + rNew; ++x)
            {
                for (int z = pos.getZ() - rNew; z <= pos.getZ() + rNew; ++z)
                {
                    int xx = x - pos.getX();
                    int zz = z - pos.getZ();

                    // The circle test uses squared distance: with rNew 3, offset (2, 2) gives 8
                    // and is filled, while (3, 1) gives 10 and is skipped.
                    if (xx * xx + zz * zz <= rNew * rNew)
                    {
                        for (int y = pos.getY() - retYF; y <= pos.getY() + retYF; ++y)
                        {
                            BlockPos blockpos3 = new BlockPos(x, y, z);
                            Block block = world.getBlockState(blockpos3).getBlock();

                            if (block == Blocks2.dirtBlock || block == Blocks2.lakeBaseBlock || block == Blocks2.lakeReplaceableBlock)
                            {
                                world.setBlockState(blockpos3, fillBlock.getDefaultState(), 2);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }
}
