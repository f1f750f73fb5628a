/*
 * Grows a single-trunk tree at a base position. Its height is baseHeight plus a random draw. It
 * first scans a stepped volume that must be all replaceable, then requires one of three soil
 * blocks underneath. Only then does it write a four-layer crown of leafState and a trunk of
 * trunkState. When vines is set, it also hangs vines on the trunk and beside Material.jS blocks
 * around the crown, and may add cocoa pods. Any failed check returns false before a block is set;
 * success returns true.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;

public class JungleTree extends AbstractTreeFeature
{
    /**
     * Defaults used by the one-argument constructor, which also fixes baseHeight at 4 and turns
     * vines off.
     */
    private static final IBlockState defaultTrunkState = Blocks2.logBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.OAK);
    private static final IBlockState defaultLeafState  = Blocks2.leavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.OAK).withProperty(BlockLeaves.eC, GenUtil.boolValue(false));
    /**
     * Minimum trunk height; generate adds GenUtil.randomInt(rand, 3) to it for each tree.
     */
    private final int baseHeight;
    /**
     * Enables three passes: trunk vines, hanging vines around the crown, and the cocoa step.
     */
    private final boolean vines;
    private final IBlockState trunkState;
    private final IBlockState leafState;

    public JungleTree(boolean notify)
    {
        this(notify, 4, defaultTrunkState, defaultLeafState, false);
    }

    public JungleTree(boolean notify, int baseHeight, IBlockState trunkState, IBlockState leafState, boolean vines)
    {
        super(notify);
        this.baseHeight = baseHeight;
        this.trunkState = trunkState;
        this.leafState = leafState;
        this.vines = vines;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos)
    {
        int treeHeight = GenUtil.randomInt(rand, 3) + baseHeight;
        boolean flag = true;

        // Rejects bases below y 1 and trees whose top clearance layer, pos.y + treeHeight + 1,
        // would go past 256.
        if (pos.getY() >= 1 && pos.getY() + treeHeight + 1 <= 256)
        {
            // Clearance is checked layer by layer, from the base up to one above the crown. For
            // example, treeHeight 5 at y 64 checks layer 64 at radius 0 (just the base column). It
            // checks 65 to 67 at radius 1 and 68 to 70 at radius 2.
            for (int layer = pos.getY(); layer <= pos.getY() + 1 + treeHeight; layer++)
            {
                int radius = 1;
                if (layer == pos.getY())
                {
                    radius = 0;
                }
                if (layer >= pos.getY() + 1 + treeHeight - 2)
                {
                    radius = 2;
                }

                // One mutable cursor is reused for every column in the layer. This avoids
                // allocating a BlockPos per check.
                BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

                // Once flag turns false, the x and z loops stop. Later layers then skip their
                // inner loops, so the first blocker ends the scan.
                for (int x = pos.getX() - radius; x <= pos.getX() + radius && flag; x++)
                {
                    for (int z = pos.getZ() - radius; z <= pos.getZ() + radius && flag; z++)
                    {
                        // A layer outside 0 to 255 counts as blocked, the same as a block that is
                        // not replaceable.
                        if (layer >= 0 && layer < 256)
                        {
                            if (!isReplaceable(world.getBlockState(cursor.set(x, layer, z)).getBlock()))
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

            Block soil = world.getBlockState(pos.down()).getBlock();
            // Besides matching one of the three soil blocks, the base must leave room for
            // treeHeight plus one more block below 256.
            if ((soil == Blocks2.grassBlock || soil == Blocks2.soilBlock || soil == Blocks2.altSoilBlock) && pos.getY() < 256 - treeHeight - 1)
            {
                // placeDirt runs on the block under the base before any leaf or log is written.
                this.placeDirt(world, pos.down());
                int leafStart = 3;
                int baseRadius = 0;

                // The crown spans four layers ending at pos.y + treeHeight. dyFromTop runs from -3
                // to 0, and Java division truncates toward zero. This gives radii 1 - (-3/2) = 2,
                // then 2, then 1 and 1, from bottom to top.
                for (int y = pos.getY() - leafStart + treeHeight; y <= pos.getY() + treeHeight; y++)
                {
                    int dyFromTop = y - (pos.getY() + treeHeight);
                    int radius = baseRadius + 1 - dyFromTop / 2;

                    for (int x = pos.getX() - radius; x <= pos.getX() + radius; x++)
                    {
                        int dx = x - pos.getX();
                        for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; z++)
                        {
                            int dz = z - pos.getZ();
                            // A block at both |dx| and |dz| equal to the radius is a corner.
                            // Corners on the top layer are never filled. Lower-layer corners are
                            // filled only when GenUtil.randomInt(rand, 2) is nonzero.
                            if (GenUtil.abs(dx) != radius || GenUtil.abs(dz) != radius || GenUtil.randomInt(rand, 2) != 0 && dyFromTop != 0)
                            {
                                BlockPos leafPos = new BlockPos(x, y, z);
                                Block leafBlock = world.getBlockState(leafPos).getBlock();

                                // Leaves overwrite only air, Material.jS or Material.jU, so
                                // existing solid blocks inside the crown are kept.
                                if (leafBlock.getMaterial() == Material.air || leafBlock.getMaterial() == Material.jS || leafBlock.getMaterial() == Material.jU)
                                {
                                    this.setBlock(world, leafPos, this.leafState);
                                }
                            }
                        }
                    }
                }

                // The trunk fills pos.y through pos.y + treeHeight - 1. The top crown layer, at
                // pos.y + treeHeight, therefore sits directly on it.
                for (int y = 0; y < treeHeight; y++)
                {
                    Block trunkBlock = world.getBlockState(pos.up(y)).getBlock();

                    if (trunkBlock.getMaterial() == Material.air || trunkBlock.getMaterial() == Material.jS || trunkBlock.getMaterial() == Material.jU)
                    {
                        this.setBlock(world, pos.up(y), this.trunkState);

                        // The bottom log (y 0) never gets vines. Each of the four sides is tried
                        // on its own.
                        if (this.vines && y > 0)
                        {
                            // A side gets a vine on a nonzero draw from GenUtil.randomInt(rand,
                            // 3), and only if that block is air. Each side keeps the same vine
                            // property as in the crown pass: -x dc, +x de, -z dd, +z db.
                            if (GenUtil.randomInt(rand, 3) > 0 && world.isAirAt(pos.offset(-1, y, 0)))
                            {
                                this.placeVine(world, pos.offset(-1, y, 0), BlockVine.dc);
                            }

                            if (GenUtil.randomInt(rand, 3) > 0 && world.isAirAt(pos.offset(1, y, 0)))
                            {
                                this.placeVine(world, pos.offset(1, y, 0), BlockVine.de);
                            }

                            if (GenUtil.randomInt(rand, 3) > 0 && world.isAirAt(pos.offset(0, y, -1)))
                            {
                                this.placeVine(world, pos.offset(0, y, -1), BlockVine.dd);
                            }

                            if (GenUtil.randomInt(rand, 3) > 0 && world.isAirAt(pos.offset(0, y, 1)))
                            {
                                this.placeVine(world, pos.offset(0, y, 1), BlockVine.db);
                            }
                        }
                    }
                }

                if (this.vines)
                {
                    // This scan covers the same four layers as the crown, but with radius 2 -
                    // dyFromTop / 2. That gives 3, 3, 2, 2, one wider than the leaves, so it
                    // reaches Material.jS blocks at the crown's edge.
                    for (int y = pos.getY() - 3 + treeHeight; y <= pos.getY() + treeHeight; y++)
                    {
                        int dyFromTop = y - (pos.getY() + treeHeight);
                        int radius = 2 - dyFromTop / 2;
                        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

                        for (int x = pos.getX() - radius; x <= pos.getX() + radius; x++)
                        {
                            for (int z = pos.getZ() - radius; z <= pos.getZ() + radius; z++)
                            {
                                cursor.set(x, y, z);

                                // Only Material.jS blocks seed hanging vines. Each of their four
                                // horizontal neighbours independently gets a column when
                                // GenUtil.randomInt(rand, 4) is 0 and that neighbour is air.
                                if (world.getBlockState(cursor).getBlock().getMaterial() == Material.jS)
                                {
                                    // The names up and down here hold the north and south
                                    // neighbours, not vertical ones.
                                    BlockPos up = cursor.north();
                                    BlockPos down = cursor.south();
                                    BlockPos west = cursor.west();
                                    BlockPos east = cursor.east();

                                    if (GenUtil.randomInt(rand, 4) == 0 && world.getBlockState(up).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeVineColumn(world, up, BlockVine.dd);
                                    }

                                    if (GenUtil.randomInt(rand, 4) == 0 && world.getBlockState(down).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeVineColumn(world, down, BlockVine.db);
                                    }

                                    if (GenUtil.randomInt(rand, 4) == 0 && world.getBlockState(west).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeVineColumn(world, west, BlockVine.dc);
                                    }

                                    if (GenUtil.randomInt(rand, 4) == 0 && world.getBlockState(east).getBlock().getMaterial() == Material.air)
                                    {
                                        this.placeVineColumn(world, east, BlockVine.de);
                                    }
                                }
                            }
                        }
                    }

                    // Cocoa is tried only when vines is on, treeHeight exceeds 5, and a draw from
                    // GenUtil.randomInt(rand, 5) is 0.
                    if (GenUtil.randomInt(rand, 5) == 0 && treeHeight > 5)
                    {
                        for (int i = 0; i < 2; ++i)
                        {
                            for (Iterator iterator = EnumFacing.Plane.HORIZONTAL.iterator(); GenUtil.hasNext(iterator); )
                            {
                                EnumFacing enumfacing = (EnumFacing)GenUtil.next(iterator);

                                // Two rows are tried, at treeHeight - 5 and treeHeight - 4 above
                                // the base; for treeHeight 6 that is one and two above it. The
                                // first row places a pod on a zero from bound 4, the second on a
                                // zero from bound 3.
                                if (GenUtil.randomInt(rand, 4 - i) == 0)
                                {
                                    EnumFacing enumfacing1 = enumfacing.getOpposite();
                                    // The pod is set on the side opposite to enumfacing and is
                                    // given enumfacing as its facing. Its age comes from
                                    // GenUtil.randomInt(rand, 3) through GenUtil.cocoaAge.
                                    this.placeCocoa(world, GenUtil.randomInt(rand, 3), pos.offset(enumfacing1.getOffsetX(), treeHeight - 5 + i, enumfacing1.getOffsetZ()), enumfacing);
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
        else
        {
            return false;
        }
    }

    /**
     * Writes the cocoa block through setBlock, with the given age and facing properties applied to
     * its default state.
     */
    private void placeCocoa(World world, int age, BlockPos pos, EnumFacing facing)
    {
        this.setBlock(world, pos, Blocks2.cocoaBlock.getDefaultState().withProperty(BlockCocoa.ce, GenUtil.cocoaAge(age)).withProperty(BlockCocoa.bJ, facing));
    }

    /**
     * Sets a vine whose given side property is true; the other properties keep their default
     * values.
     */
    private void placeVine(World world, BlockPos pos, PropertyBool side)
    {
        this.setBlock(world, pos, Blocks2.vineBlock.getDefaultState().withProperty(side, GenUtil.boolValue(true)));
    }

    // Places a vine and lets it hang down through air for up to four more blocks.
    private void placeVineColumn(World world, BlockPos pos, PropertyBool side)
    {
        this.placeVine(world, pos, side);
        int remaining = 4;

        // The loop stops at the first non-air block or once four extra vines are placed. A column
        // therefore holds at most five vines, counting the first one.
        for (pos = pos.down(); world.getBlockState(pos).getBlock().getMaterial() == Material.air && remaining > 0; --remaining)
        {
            this.placeVine(world, pos, side);
            pos = pos.down();
        }
    }
}
