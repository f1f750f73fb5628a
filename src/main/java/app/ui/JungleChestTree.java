/*
 * Places one loot chest near the ground below a start point. It walks down from the given position
 * past air and Material.jS blocks, then makes up to four random nearby tries to find an air block
 * on top-solid ground. At the first such spot it sets the chest, fills it from the loot list, and
 * adds side blocks on qualifying neighbours. Four misses report failure.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class JungleChestTree extends Feature
{
    /**
     * Weighted entries and the number of draws, handed to WeightedRandomChestContent.spawnInto for
     * every chest this feature places.
     */
    private final List<WeightedRandomChestContent> chestLoot;
    private final int chestLootCount;

    public JungleChestTree(List<WeightedRandomChestContent> chestLoot, int chestLootCount)
    {
        this.chestLoot = chestLoot;
        this.chestLootCount = chestLootCount;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos)
    {
        Block block;
        // Descend through air and leaves to the ground.
        for (; ((block = world.getBlockState(pos).getBlock()).getMaterial() == Material.air || block.getMaterial() == Material.jS) && pos.getY() > 1; pos = pos.down()) {}

        if (pos.getY() < 1)
        {
            return false;
        }
        else
        {
            // The descent stops on the first block that is neither air nor Material.jS (or at y
            // 1), so stepping up once centres the tries on the space just above it.
            pos = pos.up();

            for (int i = 0; i < 4; ++i)
            {
                // Each axis offset is the difference of two draws with the same bound, so it can
                // fall on either side of the centre; y uses a smaller bound than x and z.
                BlockPos offset = pos.offset(GenUtil.randomInt(rand, 4) - GenUtil.randomInt(rand, 4), GenUtil.randomInt(rand, 3) - GenUtil.randomInt(rand, 3), GenUtil.randomInt(rand, 4) - GenUtil.randomInt(rand, 4));

                if (world.isAirAt(offset) && World.isTopSolid(world, offset.down()))
                {
                    world.setBlockState(offset, Blocks2.chestBlock.getDefaultState(), 2);
                    TileEntity tileEntity = world.getTileEntity(offset);

                    // Filling is skipped when the block entity at the spot is absent or not a
                    // TileChest.
                    if (tileEntity instanceof TileChest)
                    {
                        WeightedRandomChestContent.spawnInto(rand, this.chestLoot, (TileChest)tileEntity, this.chestLootCount);
                    }

                    // Despite their names, down and up hold the north and south neighbours. Each
                    // of the four neighbours gets a side block on its own test, so a chest can end
                    // up with none of them or with all four.
                    BlockPos down = offset.north();
                    BlockPos up = offset.south();
                    BlockPos west = offset.west();
                    BlockPos east = offset.east();

                    if (world.isAirAt(up) && World.isTopSolid(world, up.down()))
                    {
                        world.setBlockState(up, Blocks2.chestSideBlock.getDefaultState(), 2);
                    }

                    if (world.isAirAt(down) && World.isTopSolid(world, down.down()))
                    {
                        world.setBlockState(down, Blocks2.chestSideBlock.getDefaultState(), 2);
                    }

                    if (world.isAirAt(west) && World.isTopSolid(world, west.down()))
                    {
                        world.setBlockState(west, Blocks2.chestSideBlock.getDefaultState(), 2);
                    }

                    if (world.isAirAt(east) && World.isTopSolid(world, east.down()))
                    {
                        world.setBlockState(east, Blocks2.chestSideBlock.getDefaultState(), 2);
                    }

                    // Returning on the first placed chest means a call makes at most one chest.
                    // The loop only continues after a spot fails the air and top-solid test.
                    return true;
                }
            }

            return false;
        }
    }
}
