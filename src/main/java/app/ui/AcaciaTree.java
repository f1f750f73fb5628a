/*
 * Grows a leaning tree with a flat crown. generate first scans a column around the start position
 * for replaceable blocks, then requires grass or dirt below, turns that block with placeDirt and
 * builds the trunk upward. Near its top the trunk may step sideways in one random horizontal
 * direction, and a second, shorter branch may start from the base column in another direction.
 * placeLog writes unconditionally, while placeLeaves only fills air or jS material, so crowns
 * never overwrite logs or other solid blocks.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class AcaciaTree extends AbstractTreeFeature
{
    /** The state of the log block placed for the trunk and branch. */
    private static final IBlockState logState = Blocks2.logBlockB.getDefaultState().withProperty(BlockNewLog.VARIANT, BlockPlanks.EnumType.ACACIA);
    /** The state of the leaf block placed for the crowns. */
    private static final IBlockState leafState = Blocks2.leavesBlockB.getDefaultState().withProperty(BlockNewLeaf.VARIANT, BlockPlanks.EnumType.ACACIA).withProperty(BlockLeaves.eC, GenUtil.valueOf(false));


    public AcaciaTree(boolean notify)
    {
        super(notify);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position)
    {
        // Height is the sum of two draws with bound 3, plus 5; draws of 1 and 2 give a trunk of 8.
        int i = GenUtil.nextInt(rand, 3) + GenUtil.nextInt(rand, 3) + 5;
        boolean flag = true;

        // The whole scanned column, from the base to one above the height, must start at y 1 or
        // higher and end at or below y 256, or nothing is placed.
        if (position.getY() >= 1 && position.getY() + i + 1 <= 256)
        {
            for (int j = position.getY(); j <= position.getY() + 1 + i; ++j)
            {
                // Scan radius per layer is 0 at the base, 1 in the middle and 2 for the top three
                // layers; for height 8 at y 64, layer 64 uses radius 0, layers 65 to 70 use 1 and
                // layers 71 to 73 use 2.
                int k = 1;

                if (j == position.getY())
                {
                    k = 0;
                }

                if (j >= position.getY() + 1 + i - 2)
                {
                    k = 2;
                }

                BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();

                // flag in the loop conditions ends the inner loops at the first blocked position;
                // the outer loop still visits its remaining layers, but they do no work.
                for (int l = position.getX() - k; l <= position.getX() + k && flag; ++l)
                {
                    for (int i1 = position.getZ() - k; i1 <= position.getZ() + k && flag; ++i1)
                    {
                        // A position outside y 0 to 255 counts as blocked.
                        if (j >= 0 && j < 256)
                        {
                            if (!this.isReplaceable(worldIn.getBlockState(blockpos$mutableblockpos.set(l, j, i1)).getBlock()))
                            {
                                flag = false;
                            }
                        }
                        else
                        {
                            flag = false;
                        }
                    }
                }
            }

            if (!flag)
            {
                return false;
            }
            else
            {
                Block block1 = worldIn.getBlockState(position.down()).getBlock();
                boolean isSoil = block1 == Blocks2.grassBlock || block1 == Blocks2.dirtBlock;

                // Only grass or dirt directly below can carry the tree.
                if (isSoil && position.getY() < 256 - i - 1)
                {
                    this.placeDirt(worldIn, position.down());
                    // enumfacing, i3 and j3 fix the lean: from trunk index i3 the column moves one
                    // block sideways per layer, at most j3 times (3 minus a draw with bound 3).
                    // For height 8 with draws 2 and 1, i3 is 5 and j3 is 2, so layers 5 and 6
                    // shift and layer 7 stays.
                    EnumFacing enumfacing = EnumFacing.Plane.HORIZONTAL.random(rand);
                    int i3 = i - GenUtil.nextInt(rand, 4) - 1;
                    int j3 = 3 - GenUtil.nextInt(rand, 3);
                    int j2 = position.getX();
                    int k1 = position.getZ();
                    // l2 keeps the y of the highest log actually placed; it stays 0 if no trunk
                    // log could be placed.
                    int l2 = 0;

                    for (int j1 = 0; j1 < i; ++j1)
                    {
                        int k2 = position.getY() + j1;

                        if (j1 >= i3 && j3 > 0)
                        {
                            j2 += enumfacing.getOffsetX();
                            k1 += enumfacing.getOffsetZ();
                            --j3;
                        }

                        BlockPos blockpos2 = new BlockPos(j2, k2, k1);
                        Material material = worldIn.getBlockState(blockpos2).getBlock().getMaterial();

                        // Logs go only into air or jS material; any other block leaves a gap, but
                        // the trunk still continues above it.
                        if (material == Material.air || material == Material.jS)
                        {
                            this.placeLog(worldIn, blockpos2);
                            l2 = k2;
                        }
                    }

                    // The main crown is centred on the last placed log at the shifted column: a 7
                    // by 7 layer with its four corners cut, then a 3 by 3 layer one above.
                    BlockPos blockpos3 = new BlockPos(j2, l2, k1);

                    for (int l1 = -3; l1 <= 3; ++l1)
                    {
                        for (int i2 = -3; i2 <= 3; ++i2)
                        {
                            if (GenUtil.abs(l1) != 3 || GenUtil.abs(i2) != 3)
                            {
                                this.placeLeaves(worldIn, blockpos3.offset(l1, 0, i2));
                            }
                        }
                    }

                    blockpos3 = blockpos3.up();

                    for (int k3 = -1; k3 <= 1; ++k3)
                    {
                        for (int l3 = -1; l3 <= 1; ++l3)
                        {
                            this.placeLeaves(worldIn, blockpos3.offset(k3, 0, l3));
                        }
                    }

                    // Four single leaves go at the positions that moveDown, moveUp, moveEast and
                    // moveWest return for a distance of 2 from the centre of the upper layer.
                    this.placeLeaves(worldIn, blockpos3.moveDown(2));
                    this.placeLeaves(worldIn, blockpos3.moveUp(2));
                    this.placeLeaves(worldIn, blockpos3.moveEast(2));
                    this.placeLeaves(worldIn, blockpos3.moveWest(2));
                    // The branch restarts from the base column, not from the leaning top.
                    j2 = position.getX();
                    k1 = position.getZ();
                    EnumFacing enumfacing1 = EnumFacing.Plane.HORIZONTAL.random(rand);

                    // The second branch is built only when the new random direction differs from
                    // the trunk's lean.
                    if (enumfacing1 != enumfacing)
                    {
                        // i4 is the branch start index, one or two below i3, and k4 (1 plus a draw
                        // with bound 3) is its step budget; every step uses up budget, even one
                        // skipped because l4 is below 1, and each placed step moves one block
                        // sideways and one up.
                        int i4 = i3 - GenUtil.nextInt(rand, 2) - 1;
                        int k4 = 1 + GenUtil.nextInt(rand, 3);
                        l2 = 0;

                        for (int l4 = i4; l4 < i && k4 > 0; ++l4, --k4)
                        {
                            if (l4 >= 1)
                            {
                                int j5 = position.getY() + l4;
                                j2 += enumfacing1.getOffsetX();
                                k1 += enumfacing1.getOffsetZ();
                                BlockPos blockpos4 = new BlockPos(j2, j5, k1);
                                Material material1 = worldIn.getBlockState(blockpos4).getBlock().getMaterial();

                                if (material1 == Material.air || material1 == Material.jS)
                                {
                                    this.placeLog(worldIn, blockpos4);
                                    l2 = j5;
                                }
                            }
                        }

                        // The branch gets a crown only if at least one branch log was placed: 5 by
                        // 5 with its corners cut, then 3 by 3 above.
                        if (l2 > 0)
                        {
                            BlockPos blockpos1 = new BlockPos(j2, l2, k1);

                            for (int j4 = -2; j4 <= 2; ++j4)
                            {
                                for (int k5 = -2; k5 <= 2; ++k5)
                                {
                                    if (GenUtil.abs(j4) != 2 || GenUtil.abs(k5) != 2)
                                    {
                                        this.placeLeaves(worldIn, blockpos1.offset(j4, 0, k5));
                                    }
                                }
                            }

                            blockpos1 = blockpos1.up();

                            for (int j6 = -1; j6 <= 1; ++j6)
                            {
                                for (int i5 = -1; i5 <= 1; ++i5)
                                {
                                    this.placeLeaves(worldIn, blockpos1.offset(j6, 0, i5));
                                }
                            }

                            return true;
                        }
                    }

                    // Success is reported whether or not the second branch was built.
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }
    }

    private void placeLog(World worldIn, BlockPos pos)
    {
        this.setBlock(worldIn, pos, logState);
    }

    /**
     * Leaves replace only air or jS material, so they never overwrite the logs placed earlier.
     */
    private void placeLeaves(World worldIn, BlockPos pos)
    {
        Material material = worldIn.getBlockState(pos).getBlock().getMaterial();

        if (material == Material.air || material == Material.jS)
        {
            this.setBlock(worldIn, pos, leafState);
        }
    }
}
