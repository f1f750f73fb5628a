package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * A spring: one block of a liquid set into a stone wall, where stone lies above and below and on
 * three sides and air on the fourth, so the liquid flows out of the wall.
 */
public class SurfaceBlockGenerator extends Feature {
    private final Block liquid;

    public SurfaceBlockGenerator(Block liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (world.getBlockState(pos.offset(0, 1, 0)).getBlock() != Blocks2.stoneBlock) {
            return false;
        } else if (world.getBlockState(pos.offset(0, -1, 0)).getBlock() != Blocks2.stoneBlock) {
            return false;
        } else if (world.getBlockState(pos).getBlock().getMaterial() != Material.air && world.getBlockState(pos).getBlock() != Blocks2.stoneBlock) {
            return false;
        }

        int stone = 0;
        int air = 0;
        BlockPos[] sides = new BlockPos[] {pos.offset(-1, 0, 0), pos.offset(1, 0, 0), pos.offset(0, 0, -1), pos.offset(0, 0, 1)};

        for (int i = 0; i < sides.length; ++i) {
            if (world.getBlockState(sides[i]).getBlock() == Blocks2.stoneBlock) {
                ++stone;
            }
            if (world.isAirAt(sides[i])) {
                ++air;
            }
        }

        if (stone == 3 && air == 1) {
            world.setBlockState(pos, this.liquid.getDefaultState(), 2);
            world.updateBlockTick(this.liquid, pos, random);
        }

        return true;
    }
}
