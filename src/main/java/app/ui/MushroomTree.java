/*
 * Places a small mushroom-like bush. It sinks through air and jS material to the ground, puts
 * baseState on top of dirt or grass, and surrounds it with a three-layer pyramid of leafState2.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class MushroomTree extends JungleTree
{
    private final IBlockState leafState2;
    private final IBlockState baseState;

    public MushroomTree(IBlockState baseState, IBlockState leafState2)
    {
        super(false);
        this.baseState = baseState;
        this.leafState2 = leafState2;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position)
    {
        Block block;

        while (((block = worldIn.getBlockState(position).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.jS) && position.getY() > 0)
        {
            position = position.down();
        }

        Block block1 = worldIn.getBlockState(position).getBlock();

        // When the ground is neither dirt nor grass nothing is placed, yet true is returned.
        if (block1 != Blocks2.dirtBlock && block1 != Blocks2.grassBlock)
        {
            return true;
        }
        else
        {
            position = position.up();
            this.setBlock(worldIn, position, this.baseState);

            for (int i = position.getY(); i <= position.getY() + 2; ++i)
            {
                int j = i - position.getY();
                // The layer radius k shrinks with height: 2, 1 and 0 for the three layers starting
                // at the base position.
                int k = 2 - j;

                for (int l = position.getX() - k; l <= position.getX() + k; ++l)
                {
                    int i1 = l - position.getX();

                    for (int j1 = position.getZ() - k; j1 <= position.getZ() + k; ++j1)
                    {
                        int k1 = j1 - position.getZ();

                        // Corner positions are kept only on a nonzero draw with bound 2; on the
                        // top layer the single centre position counts as a corner, so it too is
                        // filled only on such a draw.
                        if (GenUtil.abs(i1) != k || GenUtil.abs(k1) != k || GenUtil.nextInt(rand, 2) != 0)
                        {
                            BlockPos blockpos = new BlockPos(l, i, j1);
                            Block block2 = worldIn.getBlockState(blockpos).getBlock();

                            // The bottom layer includes the position just given baseState, so
                            // whether that block is overwritten depends on its aH() result.
                            if (!block2.aH())
                            {
                                this.setBlock(worldIn, blockpos, this.leafState2);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }
}
