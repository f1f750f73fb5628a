package app.ui;

import java.util.Random;

import net.minecraft.block.Block;

import app.util.GenUtil;

/**
 * A spike of the end: a round obsidian pillar of random width and height standing on the ground
 * block, topped with bedrock and an end crystal.
 */
public class ChorusPlantGenerator extends Feature {
    private final Block ground;

    public ChorusPlantGenerator(Block ground) {
        this.ground = ground;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (!world.isAirAt(pos) || world.getBlockState(pos.offset(0, -1, 0)).getBlock() != this.ground) {
            return false;
        }

        int height = GenUtil.nextInt(random, 32) + 6;
        int radius = GenUtil.nextInt(random, 4) + 1;

        for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                if (dx * dx + dz * dz <= radius * radius + 1 && world.getBlockState(new BlockPos(x, pos.getY() - 1, z)).getBlock() != this.ground) {
                    return false;
                }
            }
        }

        for (int y = pos.getY(); y < pos.getY() + height && y < 256; ++y) {
            for (int x = pos.getX() - radius; x <= pos.getX() + radius; ++x) {
                for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; ++z) {
                    int dx = x - pos.getX();
                    int dz = z - pos.getZ();

                    if (dx * dx + dz * dz <= radius * radius + 1) {
                        world.setBlockState(new BlockPos(x, y, z), Blocks2.obsidian.getDefaultState(), 2);
                    }
                }
            }
        }

        PrimedTntEntity crystal = new PrimedTntEntity(world);
        crystal.setLocationAndAngles((double) ((float) pos.getX() + 0.5F), (double) (pos.getY() + height), (double) ((float) pos.getZ() + 0.5F), GenUtil.nextFloat(random) * 360.0F, 0.0F);
        world.spawnEntityInWorld(crystal);
        world.setBlockState(pos.offset(0, height, 0), Blocks2.bedrockBlock.getDefaultState(), 2);
        return true;
    }
}
