/*
 * Grows a small tree that can stand in shallow water. The start sinks through water to the floor,
 * and a room check tolerates water only in the base layer. After the ground check the crown leaves
 * are placed first, then the trunk, then vines. Vines hang from jS-material positions inside the
 * crown volume, with a separate chance for each free side.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;

public class BigJungleTree extends AbstractTreeFeature
{
    /** The state of the log block placed for the trunk. */
    private static final IBlockState logState = Blocks2.logBlockA.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.OAK);
    /** The state of the leaf block placed for the crown. */
    private static final IBlockState leafState = Blocks2.leavesBlockA.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.OAK).withProperty(BlockOldLeaf.eC, GenUtil.valueOf(false));

    /**
     * The tree is built with the notify option off.
     */
    public BigJungleTree()
    {
        super(false);
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position)
    {
        // Height is 5 plus a draw with bound 4, so a draw of 2 gives 7.
        int i = GenUtil.nextInt(rand, 4) + 5;

        // Moves the base down while the block beneath is water material, so the tree roots on the
        // floor under the water.
        while (worldIn.getBlockState(position.down()).getBlock().getMaterial() == Material.water)
        {
            position = position.down();
        }

        boolean flag = true;

        if (position.getY() >= 1 && position.getY() + i + 1 <= 256)
        {
            for (int j = position.getY(); j <= position.getY() + 1 + i; ++j)
            {
                int k = 1;

                if (j == position.getY())
                {
                    k = 0;
                }

                // Radius is 0 at the base layer, 1 in the middle and 3 for the top three layers of
                // the scanned column.
                if (j >= position.getY() + 1 + i - 2)
                {
                    k = 3;
                }

                BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();

                for (int l = position.getX() - k; l <= position.getX() + k && flag; ++l)
                {
                    for (int i1 = position.getZ() - k; i1 <= position.getZ() + k && flag; ++i1)
                    {
                        if (j >= 0 && j < 256)
                        {
                            Block block = worldIn.getBlockState(blockpos$mutableblockpos.set(l, j, i1)).getBlock();

                            // Air and jS material pass. Still or flowing water passes only in the
                            // base layer, where j equals the base y; any other block, or water
                            // higher up, blocks the tree.
                            if (block.getMaterial() != Material.air && block.getMaterial() != Material.jS)
                            {
                                if (block != Blocks2.stillWaterBlock && block != Blocks2.flowingWaterBlock)
                                {
                                    flag = false;
                                }
                                else if (j > position.getY())
                                {
                                    flag = false;
                                }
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

                // Requires grass or dirt under the possibly sunken base, and requires the tree to
                // stay below y 256.
                if ((block1 == Blocks2.grassBlock || block1 == Blocks2.dirtBlock) && position.getY() < 256 - i - 1)
                {
                    this.placeDirt(worldIn, position.down());

                    // The crown covers the four layers from base plus height minus 3 up to base
                    // plus height.
                    for (int k3 = position.getY() - 3 + i; k3 <= position.getY() + i; ++k3)
                    {
                        int i4 = k3 - (position.getY() + i);
                        // i4 runs from -3 to 0 and integer division truncates toward zero, so k1 =
                        // 2 - i4 / 2 gives radii 3, 3, 2, 2 from the bottom layer up.
                        int k1 = 2 - i4 / 2;

                        for (int j2 = position.getX() - k1; j2 <= position.getX() + k1; ++j2)
                        {
                            int j3 = j2 - position.getX();

                            for (int k2 = position.getZ() - k1; k2 <= position.getZ() + k1; ++k2)
                            {
                                int l2 = k2 - position.getZ();

                                // A corner position, where both offsets equal the radius, is kept
                                // only on a nonzero draw with bound 2, and never on the top layer
                                // where i4 is 0; every other position is always considered.
                                if (GenUtil.abs(j3) != k1 || GenUtil.abs(l2) != k1 || GenUtil.nextInt(rand, 2) != 0 && i4 != 0)
                                {
                                    BlockPos blockpos1 = new BlockPos(j2, k3, k2);
                                    Block block2 = worldIn.getBlockState(blockpos1).getBlock();

                                    // Leaves are placed only where aH() of the existing block
                                    // returns false.
                                    if (!block2.aH())
                                    {
                                        this.setBlock(worldIn, blockpos1, leafState);
                                    }
                                }
                            }
                        }
                    }

                    // The trunk spans base to base plus height minus one, so its top three logs
                    // share layers with the crown placed above.
                    for (int l3 = 0; l3 < i; ++l3)
                    {
                        // Logs replace jJ or jS material and water along up(l3), so the
                        // trunk can rise out of shallow water.
                        Block upBlock = worldIn.getBlockState(position.up(l3)).getBlock();

                        if (upBlock.getMaterial() == Material.air || upBlock.getMaterial() == Material.jS || upBlock == Blocks2.flowingWaterBlock || upBlock == Blocks2.stillWaterBlock)
                        {
                            this.setBlock(worldIn, position.up(l3), logState);
                        }
                    }

                    // This second pass covers the same crown volume with the same radii, so vines
                    // start only from positions inside it.
                    for (int j4 = position.getY() - 3 + i; j4 <= position.getY() + i; ++j4)
                    {
                        int j5 = j4 - (position.getY() + i);
                        int i6 = 2 - j5 / 2;
                        BlockPos.MutableBlockPos blockpos$mutableblockpos1 = new BlockPos.MutableBlockPos();

                        for (int l1 = position.getX() - i6; l1 <= position.getX() + i6; ++l1)
                        {
                            for (int k5 = position.getZ() - i6; k5 <= position.getZ() + i6; ++k5)
                            {
                                blockpos$mutableblockpos1.set(l1, j4, k5);
                                Material mat = worldIn.getBlockState(blockpos$mutableblockpos1).getBlock().getMaterial();

                                // Each jS-material position makes four independent draws with
                                // bound 4, one per side; a side gets a vine only on a draw of 0,
                                // and only when that neighbour is air.
                                if (mat == Material.jS)
                                {
                                    BlockPos blockpos2 = blockpos$mutableblockpos1.north();
                                    BlockPos blockpos3 = blockpos$mutableblockpos1.south();
                                    BlockPos blockpos4 = blockpos$mutableblockpos1.west();
                                    BlockPos blockpos5 = blockpos$mutableblockpos1.east();

                                    if (GenUtil.nextInt(rand, 4) == 0 && worldIn.getBlockState(blockpos2).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeLogColumn(worldIn, blockpos2, BlockVine.dd);
                                    }

                                    if (GenUtil.nextInt(rand, 4) == 0 && worldIn.getBlockState(blockpos3).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeLogColumn(worldIn, blockpos3, BlockVine.db);
                                    }

                                    if (GenUtil.nextInt(rand, 4) == 0 && worldIn.getBlockState(blockpos4).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeLogColumn(worldIn, blockpos4, BlockVine.dc);
                                    }

                                    if (GenUtil.nextInt(rand, 4) == 0 && worldIn.getBlockState(blockpos5).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeLogColumn(worldIn, blockpos5, BlockVine.de);
                                    }
                                }
                            }
                        }
                    }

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

    /**
     * Places vineBlock with the given side property set true at pos, then repeats it downward, so
     * one call writes at most five blocks.
     */
    private void placeLogColumn(World worldIn, BlockPos pos, PropertyBool north)
    {
        IBlockState iblockstate = Blocks2.vineBlock.getDefaultState().withProperty(north, GenUtil.valueOf(true));
        this.setBlock(worldIn, pos, iblockstate);
        int i = 4;

        // Extension stops at the first non-air position or after four extra blocks.
        for (pos = pos.down(); worldIn.getBlockState(pos).getBlock().getMaterial() == Material.air && i > 0; --i)
        {
            this.setBlock(worldIn, pos, iblockstate);
            pos = pos.down();
        }
    }
}
