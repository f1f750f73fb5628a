/*
 * Grows a birch tree from a base position. generate picks a height, scans a clearance volume with
 * isReplaceable, and requires grass, dirt or Blocks2.extraSoilBlock underneath. It then turns that
 * soil to dirt, lays a four-layer leaf crown and places the log column last. The two static block
 * states are built once and shared by every instance, and tallTrunk only adds an extra height
 * draw. Every false return happens before any block is written.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class BirchTreeFeature extends AbstractTreeFeature {
    private static final IBlockState birchLog = Blocks2.oldLogBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.BIRCH);
    private static final IBlockState birchLeaves = Blocks2.oldLeavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.BIRCH).withProperty(BlockOldLeaf.eC, GenUtil.boxBoolean(false));
    private boolean tallTrunk;

    public BirchTreeFeature(boolean notify, boolean tallTrunk) {
        super(notify);
        this.tallTrunk = tallTrunk;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = GenUtil.randomInt(random, 3) + 5;

        if (tallTrunk) {
            height += GenUtil.randomInt(random, 7);
        }

        boolean valid = true;

        // Rejects bases below y 1 and trees whose top plus one block of clearance would pass 256;
        // base 250 with height 6 gives 257 and fails.
        if (pos.getY() >= 1 && pos.getY() + height + 1 <= 256) {
            int y;
            int x;
            int z;

            // The scan runs from the base to one layer above the top. The radius is 0 on the base
            // layer, 1 on trunk layers and 2 on the top three layers; with base 64 and height 6
            // those are 69 to 71. Once valid is false the inner loops no longer run, but the y
            // loop still finishes.
            for (y = pos.getY(); y <= pos.getY() + 1 + height; ++y) {
                byte checkRadius = 1;

                if (y == pos.getY()) {
                    checkRadius = 0;
                }

                if (y >= pos.getY() + 1 + height - 2) {
                    checkRadius = 2;
                }

                BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

                for (x = pos.getX() - checkRadius; x <= pos.getX() + checkRadius && valid; ++x) {
                    for (z = pos.getZ() - checkRadius; z <= pos.getZ() + checkRadius && valid; ++z) {
                        // The height test above lets the top scanned layer reach y 256, which this
                        // guard rejects; base 249 with height 6 is one such case.
                        if (y >= 0 && y < 256) {
                            Block checked = world.getBlockState(mutable.set(x, y, z)).getBlock();

                            if (!isReplaceable(checked)) {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    }
                }
            }

            if (!valid) {
                return false;
            } else {
                Block block = world.getBlockState(pos.down()).getBlock();

                // Only grass, dirt or Blocks2.extraSoilBlock may sit under the base, and it
                // becomes dirt before any leaf or log is placed.
                if ((block == Blocks2.grassBlock || block == Blocks2.dirtBlock || block == Blocks2.extraSoilBlock) && pos.getY() < 256 - height - 1) {
                    placeDirt(world, pos.down());

                    // The crown covers the four layers from height-3 to height above the base, so
                    // layer runs from -3 to 0. With Java truncating division, leafRadius is 2 on
                    // layers -3 and -2 and 1 on layers -1 and 0.
                    for (y = pos.getY() - 3 + height; y <= pos.getY() + height; ++y) {
                        int layer = y - (pos.getY() + height);
                        int leafRadius = 1 - layer / 2;

                        for (x = pos.getX() - leafRadius; x <= pos.getX() + leafRadius; ++x) {
                            int dx = x - pos.getX();

                            for (z = pos.getZ() - leafRadius; z <= pos.getZ() + leafRadius; ++z) {
                                int dz = z - pos.getZ();

                                // corners are skipped on the top layer and randomly below it
                                if (GenUtil.abs(dx) != leafRadius || GenUtil.abs(dz) != leafRadius || GenUtil.randomInt(random, 2) != 0 && layer != 0) {
                                    // Reached for every non-corner cell. A corner gets here only
                                    // when the draw is nonzero and it is not the top layer,
                                    // because && binds tighter than ||.
                                    BlockPos pos2 = new BlockPos(x, y, z);
                                    Block leafBlock = world.getBlockState(pos2).getBlock();

                                    // Leaves fill only air or Material.jS cells and leave any
                                    // other block in place.
                                    if (leafBlock.getMaterial() == Material.air || leafBlock.getMaterial() == Material.jS) {
                                        this.setBlock(world, pos2, birchLeaves);
                                    }
                                }
                            }
                        }
                    }

                    // Logs run from the base to height-1, one below the top crown layer, so that
                    // layer's centre stays a leaf.
                    for (y = 0; y < height; ++y) {
                        block = world.getBlockState(pos.up(y)).getBlock();

                        if (block.getMaterial() == Material.air || block.getMaterial() == Material.jS) {
                            this.setBlock(world, pos.up(y), birchLog);
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
