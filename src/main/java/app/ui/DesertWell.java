/*
 * Builds a small sandstone well on sand. The start sinks through air to the surface, which must be
 * plain sand, and no column of the 5 by 5 area may have air both one and two below. It then lays a
 * two-layer sandstone floor, cuts a plus-shaped water pool into its top, raises a rim with slab
 * gaps, and adds four corner pillars under a slab roof. Every write calls setBlockState directly
 * with flag 2.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockStateHelper;

public class DesertWell extends Feature
{
    /**
     * Matches only sandBlock whose VARIANT equals SAND.
     */
    private static final BlockStateHelper sandPredicate = BlockStateHelper.q(Blocks2.sandBlock).a(BlockSand.VARIANT, GenUtil.equalTo(BlockSand.EnumType.SAND));
    private final IBlockState slabState = Blocks2.slabBlockB.getDefaultState().withProperty(BlockStoneSlab.cm, BlockStoneSlab.EnumType.SAND).withProperty(BlockSlab.cz, BlockSlab.EnumBlockHalf.BOTTOM);
    private final IBlockState sandstoneState = Blocks2.sandstoneBlock.getDefaultState();
    private final IBlockState waterState = Blocks2.flowingWaterBlock.getDefaultState();

    @Override
    public boolean generate(World world, Random random, BlockPos pos)
    {
        // Stops on the first non-air block or at y 2.
        while (world.isAirAt(pos) && pos.getY() > 2)
        {
            pos = pos.down();
        }

        if (!sandPredicate.apply(world.getBlockState(pos)))
        {
            return false;
        }
        else
        {
            int x;
            int z;

            for (x = -2; x <= 2; ++x)
            {
                for (z = -2; z <= 2; ++z)
                {
                    // A column with air at both one and two below pos would leave the floor
                    // unsupported, so the well is refused.
                    if (world.isAirAt(pos.offset(x, -1, z)) && world.isAirAt(pos.offset(x, -2, z)))
                    {
                        return false;
                    }
                }
            }

            // Here x serves as the vertical offset, the second argument of offset, so layers -1
            // and 0 of a 5 by 5 area become sandstone.
            for (x = -1; x <= 0; ++x)
            {
                for (z = -2; z <= 2; ++z)
                {
                    for (int y = -2; y <= 2; ++y)
                    {
                        world.setBlockState(pos.offset(z, x, y), this.sandstoneState, 2);
                    }
                }
            }

            // Water replaces the centre and its four horizontal neighbours in the top floor layer,
            // forming a plus-shaped pool.
            world.setBlockState(pos, this.waterState, 2);
            Iterator iterator = EnumFacing.Plane.HORIZONTAL.iterator();

            while (GenUtil.hasNext(iterator))
            {
                Object enumfacing = GenUtil.next(iterator);
                world.setBlockState(pos.shift((EnumFacing) enumfacing), this.waterState, 2);
            }

            // Only the border of the 5 by 5 area one above pos gets sandstone; the inner 3 by 3
            // stays as it was.
            for (x = -2; x <= 2; ++x)
            {
                for (z = -2; z <= 2; ++z)
                {
                    if (x == -2 || x == 2 || z == -2 || z == 2)
                    {
                        world.setBlockState(pos.offset(x, 1, z), this.sandstoneState, 2);
                    }
                }
            }

            // The midpoints of the four rim sides are then overwritten with slabs.
            world.setBlockState(pos.offset(2, 1, 0), this.slabState, 2);
            world.setBlockState(pos.offset(-2, 1, 0), this.slabState, 2);
            world.setBlockState(pos.offset(0, 1, 2), this.slabState, 2);
            world.setBlockState(pos.offset(0, 1, -2), this.slabState, 2);

            // The roof, four above pos, is a 3 by 3 of slabs with a full sandstone block at the
            // centre.
            for (x = -1; x <= 1; ++x)
            {
                for (z = -1; z <= 1; ++z)
                {
                    if (x == 0 && z == 0)
                    {
                        world.setBlockState(pos.offset(x, 4, z), this.sandstoneState, 2);
                    }
                    else
                    {
                        world.setBlockState(pos.offset(x, 4, z), this.slabState, 2);
                    }
                }
            }

            // Pillars at the four diagonal corners fill heights 1 to 3 and meet the roof at height
            // 4.
            for (x = 1; x <= 3; ++x)
            {
                world.setBlockState(pos.offset(-1, x, -1), this.sandstoneState, 2);
                world.setBlockState(pos.offset(-1, x, 1), this.sandstoneState, 2);
                world.setBlockState(pos.offset(1, x, -1), this.sandstoneState, 2);
                world.setBlockState(pos.offset(1, x, 1), this.sandstoneState, 2);
            }

            return true;
        }
    }
}
