package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

/**
 * A lake of one liquid (water or lava): a blob of overlapping ellipsoids sunk into the ground,
 * filled with the liquid in its lower half and with air above; lava lakes get a stone rim, and
 * water lakes freeze over where it is cold.
 */
public class LakeGenerator extends Feature {
    private final Block liquid;

    public LakeGenerator(Block liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        pos = pos.offset(-8, 0, -8);

        while (pos.getY() > 5 && world.isAirAt(pos)) {
            pos = pos.offset(0, -1, 0);
        }

        if (pos.getY() <= 4) {
            return false;
        }

        pos = pos.offset(0, -4, 0);
        boolean[] shape = new boolean[2048];
        int blobs = GenUtil.nextInt(random, 4) + 4;

        for (int i = 0; i < blobs; ++i) {
            double sizeX = GenUtil.nextDouble(random) * 6.0D + 3.0D;
            double sizeY = GenUtil.nextDouble(random) * 4.0D + 2.0D;
            double sizeZ = GenUtil.nextDouble(random) * 6.0D + 3.0D;
            double centerX = GenUtil.nextDouble(random) * (16.0D - sizeX - 2.0D) + 1.0D + sizeX / 2.0D;
            double centerY = GenUtil.nextDouble(random) * (8.0D - sizeY - 4.0D) + 2.0D + sizeY / 2.0D;
            double centerZ = GenUtil.nextDouble(random) * (16.0D - sizeZ - 2.0D) + 1.0D + sizeZ / 2.0D;

            for (int x = 1; x < 15; ++x) {
                for (int z = 1; z < 15; ++z) {
                    for (int y = 1; y < 7; ++y) {
                        double dx = ((double) x - centerX) / (sizeX / 2.0D);
                        double dy = ((double) y - centerY) / (sizeY / 2.0D);
                        double dz = ((double) z - centerZ) / (sizeZ / 2.0D);

                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            shape[(x * 16 + z) * 8 + y] = true;
                        }
                    }
                }
            }
        }

        // The lake may not break into another liquid, nor have liquid at its sides lack a wall.
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (this.isEdge(shape, x, y, z)) {
                        Material material = world.getBlockState(pos.offset(x, y, z)).getBlock().getMaterial();

                        if (y >= 4 && material.cK()) {
                            return false;
                        }

                        if (y < 4 && !material.cL() && world.getBlockState(pos.offset(x, y, z)).getBlock() != this.liquid) {
                            return false;
                        }
                    }
                }
            }
        }

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (shape[(x * 16 + z) * 8 + y]) {
                        world.setBlockState(pos.offset(x, y, z), y >= 4 ? Blocks2.airBlock.getDefaultState() : this.liquid.getDefaultState(), 2);
                    }
                }
            }
        }

        if (this.liquid.getMaterial() == Material.lava) {
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    for (int y = 0; y < 8; ++y) {
                        if (this.isEdge(shape, x, y, z) && (y < 4 || GenUtil.nextInt(random, 2) != 0) && world.getBlockState(pos.offset(x, y, z)).getBlock().getMaterial().cL()) {
                            world.setBlockState(pos.offset(x, y, z), Blocks2.stoneBlock.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        if (this.liquid.getMaterial() == Material.water) {
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    BlockPos surface = pos.offset(x, 4, z);

                    if (world.canBlockFreezeWater(surface, false)) {
                        world.setBlockState(surface, Blocks2.genericBlock64.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }

    /** Whether this cell is outside the lake but touches it. */
    private boolean isEdge(boolean[] shape, int x, int y, int z) {
        return !shape[(x * 16 + z) * 8 + y] && (x < 15 && shape[((x + 1) * 16 + z) * 8 + y] || x > 0 && shape[((x - 1) * 16 + z) * 8 + y] || z < 15 && shape[(x * 16 + z + 1) * 8 + y] || z > 0 && shape[(x * 16 + (z - 1)) * 8 + y] || y < 7 && shape[(x * 16 + z) * 8 + y + 1] || y > 0 && shape[(x * 16 + z) * 8 + (y - 1)]);
    }
}
