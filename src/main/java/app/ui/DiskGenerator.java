package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

/**
 * A disc of one block (sand or gravel) under shallow water: replaces dirt and grass within a
 * random radius, five blocks thick, around a position in water.
 */
public class DiskGenerator extends Feature {
    private final Block block;
    private final int radius;

    public DiskGenerator(Block block, int radius) {
        this.block = block;
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (world.getBlockState(pos).getBlock().getMaterial() != Material.water) {
            return false;
        }

        int size = GenUtil.nextInt(random, this.radius - 2) + 2;
        int halfHeight = 2;

        for (int x = pos.getX() - size; x <= pos.getX() + size; ++x) {
            for (int z = pos.getZ() - size; z <= pos.getZ() + size; ++z) {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                if (dx * dx + dz * dz <= size * size) {
                    for (int y = pos.getY() - halfHeight; y <= pos.getY() + halfHeight; ++y) {
                        BlockPos at = new BlockPos(x, y, z);
                        Block found = world.getBlockState(at).getBlock();

                        if (found == Blocks2.dirtBlock || found == Blocks2.grassBlock) {
                            world.setBlockState(at, this.block.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
