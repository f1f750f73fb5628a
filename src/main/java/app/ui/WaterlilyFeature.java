package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * Cacti: up to ten tries around a position, each growing a cactus one to three blocks tall on a
 * free spot where a cactus can stand.
 */
public class WaterlilyFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 10; ++i) {
            BlockPos at = pos.offset(GenUtil.nextInt(random, 8) - GenUtil.nextInt(random, 8), GenUtil.nextInt(random, 4) - GenUtil.nextInt(random, 4), GenUtil.nextInt(random, 8) - GenUtil.nextInt(random, 8));

            if (world.isAirAt(at)) {
                int height = 1 + GenUtil.nextInt(random, GenUtil.nextInt(random, 3) + 1);

                for (int y = 0; y < height; ++y) {
                    BlockPos part = at.offset(0, y, 0);

                    if (Blocks2.cactusBlock.canPlaceBlockAt(world, part)) {
                        world.setBlockState(part, Blocks2.cactusBlock.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }
}
