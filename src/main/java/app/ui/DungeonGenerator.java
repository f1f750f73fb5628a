/*
 * Tries to build a small walled room around a given position and, when the site fits, adds up to
 * two chests and a spawner at its centre. generate first scans the whole box without changing
 * anything. It gives up unless every floor and ceiling block passes Material.cL() and between one
 * and five wall openings are found. Only then does it carve the room, place chests filled from the
 * shared chestLoot list, and set the spawner, whose entity id pickName draws from lootNames. The
 * Random passed in drives every size and placement choice.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;

import org.apache.logging.log4j.Logger;

import app.bridge2.Glossary2;
import app.bridge2.KeyHolder2;
import app.bridge2.OnyxProvider2;
import app.bridge2.StringProvider;
import app.bridge2.TokenSourceHolder;
import app.util.GenUtil;

public class DungeonGenerator extends Feature {

    private static final Logger LOGGER = GenUtil.getLogger();
    /**
     * Filled once when the class loads. OnyxProvider2.readText() is called for two of the four
     * slots, so if both calls give the same text it is weighted double in pickName's draw.
     */
    private static final String[] lootNames = new String[]{KeyHolder2.text(), OnyxProvider2.readText(), OnyxProvider2.readText(), Glossary2.glossaryText()};
    /**
     * Shared by every chest this class fills; each chest gets this list combined with one entry
     * from ResourceKeys.enchantedBook.
     */
    private static final List<WeightedRandomChestContent> chestLoot = GenUtil.listOf(new WeightedRandomChestContent[]{new WeightedRandomChestContent(ResourceKeys.saddle, 0, 1, 1, 10),
            new WeightedRandomChestContent(ResourceKeys.ironIngot, 0, 1, 4, 10), new WeightedRandomChestContent(ResourceKeys.bread, 0, 1, 1, 10),
            new WeightedRandomChestContent(ResourceKeys.wheat, 0, 1, 4, 10), new WeightedRandomChestContent(ResourceKeys.gunpowder, 0, 1, 4, 10),
            new WeightedRandomChestContent(ResourceKeys.string, 0, 1, 4, 10), new WeightedRandomChestContent(ResourceKeys.bucket, 0, 1, 1, 10),
            new WeightedRandomChestContent(ResourceKeys.goldenApple, 0, 1, 1, 1), new WeightedRandomChestContent(ResourceKeys.redstone, 0, 1, 4, 10),
            new WeightedRandomChestContent(ResourceKeys.recordThirteen, 0, 1, 1, 4), new WeightedRandomChestContent(ResourceKeys.recordCat, 0, 1, 1, 4),
            new WeightedRandomChestContent(ResourceKeys.nameTag, 0, 1, 1, 10), new WeightedRandomChestContent(ResourceKeys.goldenHorseArmor, 0, 1, 1, 2),
            new WeightedRandomChestContent(ResourceKeys.ironHorseArmor, 0, 1, 1, 5), new WeightedRandomChestContent(ResourceKeys.diamondHorseArmor, 0, 1, 1, 1)});

    @Override
    public boolean generate(World world, Random rand, BlockPos bp) {
        int i = 3;
        // j and k1 are the half-widths of the room's inside along x and z; the box that is checked
        // and walled runs one block further, from k = -j-1 to l = j+1 and from l1 = -k1-1 to i2 =
        // k1+1. With j = 2 the x span is -3..3, seven blocks including both walls.
        int j = GenUtil.nextInt(rand, 2) + 2;
        int k = -j - 1;
        int l = j + 1;
        int i1 = -1;
        int j1 = 4;
        int k1 = GenUtil.nextInt(rand, 2) + 2;
        int l1 = -k1 - 1;
        int i2 = k1 + 1;
        // j2 counts wall positions at floor level (y offset 0) where that block and the one above
        // are both air, i.e. two-high openings into the room.
        int j2 = 0;

        // First pass only reads: any floor block (y offset -1) or ceiling block (y offset 4) that
        // fails Material.cL() rejects the site at once, before anything is changed.
        for (int k2 = k; k2 <= l; ++k2) {
            for (int l2 = -1; l2 <= 4; ++l2) {
                for (int i3 = l1; i3 <= i2; ++i3) {
                    BlockPos blockpos = bp.offset(k2, l2, i3);
                    Material material = world.getBlockState(blockpos).getBlock().getMaterial();
                    boolean flag = material.cL();

                    if (l2 == -1 && !flag) {
                        return false;
                    }

                    if (l2 == 4 && !flag) {
                        return false;
                    }

                    if ((k2 == k || k2 == l || i3 == l1 || i3 == i2) && l2 == 0 && world.isAirAt(blockpos) && world.isAirAt(blockpos.up())) {
                        ++j2;
                    }
                }
            }
        }

        // A site with no opening, or with six or more, is rejected with nothing built.
        if (j2 >= 1 && j2 <= 5) {
            for (int l3 = k; l3 <= l; ++l3) {
                // Rows run from offset 3 down to -1, so when a wall block's lower neighbour is
                // tested it has not yet been rewritten in this pass; the ceiling row at offset 4
                // is left as found.
                for (int j4 = 3; j4 >= -1; --j4) {
                    for (int k4 = l1; k4 <= i2; ++k4) {
                        BlockPos blockpos1 = bp.offset(l3, j4, k4);

                        // Inside cells are cleared to air, but a chest already standing there is
                        // kept.
                        if (l3 != k && j4 != -1 && k4 != l1 && l3 != l && j4 != 4 && k4 != i2) {
                            if (world.getBlockState(blockpos1).getBlock() != Blocks2.chestBlock) {
                                world.setBlockToAir(blockpos1);
                            }
                        } else if (blockpos1.getY() >= 0 && !world.getBlockState(blockpos1.down()).getBlock().getMaterial().cL()) {
                            world.setBlockToAir(blockpos1);
                        } else if (world.getBlockState(blockpos1).getBlock().getMaterial().cL() && world.getBlockState(blockpos1).getBlock() != Blocks2.chestBlock) {
                            if (j4 == -1 && GenUtil.nextInt(rand, 4) != 0) {
                                world.setBlockState(blockpos1, Blocks2.dungeonFloorBlock.getDefaultState(), 2);
                            } else {
                                world.setBlockState(blockpos1, Blocks2.dungeonWallBlock.getDefaultState(), 2);
                            }
                        }
                    }
                }
            }

            // Up to two chests, each with three tries; a successful try breaks the inner loop, so
            // the outer loop moves on to the next chest.
            for (int i4 = 0; i4 < 2; ++i4) {
                for (int l4 = 0; l4 < 3; ++l4) {
                    // Each try draws x within bp.x ± j and z within bp.z ± k1 at floor level; with
                    // j = 2, a draw of 0 gives bp.x - 2, the lowest-x inside column.
                    int i5 = bp.getX() + GenUtil.nextInt(rand, j * 2 + 1) - j;
                    int j5 = bp.getY();
                    int k5 = bp.getZ() + GenUtil.nextInt(rand, k1 * 2 + 1) - k1;
                    BlockPos blockpos2 = new BlockPos(i5, j5, k5);

                    if (world.isAirAt(blockpos2)) {
                        int l5 = 0;
                        Iterator iterator = EnumFacing.Plane.HORIZONTAL.iterator();

                        while (GenUtil.hasNext(iterator)) {
                            Object enumfacing = GenUtil.next(iterator);

                            if (world.getBlockState(blockpos2.shift((EnumFacing) enumfacing)).getBlock().getMaterial().cL()) {
                                ++l5;
                            }
                        }

                        // A spot is used only if it is air and exactly one of its four horizontal
                        // neighbours passes cL(): a corner touches two such blocks and the open
                        // middle of the room none.
                        if (l5 == 1) {
                            world.setBlockState(blockpos2, Blocks2.chestBlock.getStateForPlacement(world, blockpos2, Blocks2.chestBlock.getDefaultState()), 2);
                            List<WeightedRandomChestContent> list = WeightedRandomChestContent.combine(chestLoot, ResourceKeys.enchantedBook.getRandomChestContent(rand));
                            TileEntity tileentity1 = world.getTileEntity(blockpos2);

                            // Filling is skipped when the placed block has no TileChest entity;
                            // the chest block itself still stays.
                            if (tileentity1 instanceof TileChest) {
                                WeightedRandomChestContent.spawnIntoGroup(rand, list, (TileChest) tileentity1, 8);
                            }

                            break;
                        }
                    }
                }
            }

            // The spawner goes in last at bp, after carving cleared that spot. If its block entity
            // is not a ScreenHolder, a message is logged instead: TokenSourceHolder.text(), then
            // bp's x, y and z joined by StringProvider.infix(), then StringProvider.suffix(). The
            // method still returns true.
            world.setBlockState(bp, Blocks2.spawnerBlock.getDefaultState(), 2);
            TileEntity tileentity = world.getTileEntity(bp);

            if (tileentity instanceof ScreenHolder) {
                ((ScreenHolder) tileentity).getInventory().setEntityId(this.pickName(rand));
            } else {
                GenUtil.logMessage(LOGGER,
                        GenUtil.asString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(
                                new StringBuilder(TokenSourceHolder.text()), bp.getX()), StringProvider.infix()), bp.getY()),
                                StringProvider.infix()), bp.getZ()), StringProvider.suffix())));
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns one entry of lootNames, indexed by a draw bounded by the array's length.
     */
    private String pickName(Random rand) {
        return lootNames[GenUtil.nextInt(rand, lootNames.length)];
    }

}
