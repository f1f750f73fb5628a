/*
 * Climbs a column from pos up to y 128, placing a vine in each air position where vineBlock.a
 * accepts one of the horizontal faces. Whenever it meets a non-air block it shifts x and z at
 * random before stepping up. It always returns true, even when pos starts at or above 128 and
 * nothing is done.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.BlockVine;
import net.minecraft.block.state.IBlockState;

public class VinesFeature extends Feature
{
    @Override
    public boolean generate(World world, Random random, BlockPos pos)
    {
        // Moves up on every pass and stops at y 128. Each air position gets at most one
        // vine.
        while (pos.getY() < 128)
        {
            if (world.isAirAt(pos))
            {
                EnumFacing[] facings;
                int length = (facings = EnumFacing.Plane.HORIZONTAL.facings()).length;

                for (int i = 0; i < length; ++i)
                {
                    EnumFacing face = facings[i];

                    // The first face that a accepts wins, and the state sets only the side
                    // property that matches that face.
                    if (Blocks2.vineBlock.a(world, pos, face))
                    {
                        IBlockState iblockstate = Blocks2.vineBlock.getDefaultState().withProperty(BlockVine.db, GenUtil.valueOf(face == EnumFacing.SOUTH)).withProperty(BlockVine.dc, GenUtil.valueOf(face == EnumFacing.WEST)).withProperty(BlockVine.dd, GenUtil.valueOf(face == EnumFacing.NORTH)).withProperty(BlockVine.de, GenUtil.valueOf(face == EnumFacing.EAST));
                        world.setBlockState(pos, iblockstate, 2);
                        break;
                    }
                }
            }
            else
            {
                // A blocked position shifts x and z, each by the difference of two draws with
                // bound 4, and the step up below still applies.
                pos = pos.offset(GenUtil.nextInt(random, 4) - GenUtil.nextInt(random, 4), 0, GenUtil.nextInt(random, 4) - GenUtil.nextInt(random, 4));
            }

            pos = pos.up();
        }

        return true;
    }
}
