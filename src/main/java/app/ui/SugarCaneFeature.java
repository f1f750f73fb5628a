/*
 * Makes 64 random tries around the start and places Blocks2.fireBlock's default state into each
 * air cell that sits directly on Blocks2.fireBaseBlock. Nothing else is checked, and the result is
 * always true.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class SugarCaneFeature extends Feature {

    public SugarCaneFeature() {
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos pos2 = pos.offset(GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8), GenUtil.randomInt(random, 4) - GenUtil.randomInt(random, 4), GenUtil.randomInt(random, 8) - GenUtil.randomInt(random, 8));

            if (world.isAirAt(pos2) && (world.getBlockState(pos2.down()).getBlock() == Blocks2.fireBaseBlock)) {
                world.setBlockState(pos2, Blocks2.fireBlock.getDefaultState(), 2);
            }
        }

        return true;
    }
}
