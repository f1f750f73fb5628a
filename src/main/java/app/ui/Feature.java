/*
 * Serves as the base of the placeable features: subclasses implement generate and write through
 * setBlock, which uses flag 3 when notify is set and flag 2 otherwise.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.state.IBlockState;

public abstract class Feature
{
    private final boolean notify;

    /**
     * Defaults notify to false, so setBlock then writes with flag 2.
     */
    public Feature()
    {
        this(false);
    }

    public Feature(boolean notify)
    {
        this.notify = notify;
    }

    public abstract boolean generate(World world, Random random, BlockPos pos);

    public void onLoad()
    {
    }

    protected void setBlock(World worldIn, BlockPos pos, IBlockState newState)
    {
        if (this.notify)
        {
            worldIn.setBlockState(pos, newState, 3);
        }
        else
        {
            worldIn.setBlockState(pos, newState, 2);
        }
    }
}
