package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public abstract class AbstractLargeTree extends AbstractTreeFeature
{
    /** The minimum height of a generated tree. */
    protected final int baseHeight;
    /** The log state to place on the tree. */
    protected final IBlockState logState;
    /** The state placed by the base circle and the base disc. */
    protected final IBlockState topState;
    /** This is the height variance. */
    protected int heightVariance;

    public AbstractLargeTree(boolean notify, int baseHeight, int heightVariance, IBlockState logState, IBlockState topState)
    {
        super(notify);
        this.baseHeight = baseHeight;
        this.heightVariance = heightVariance;
        this.logState = logState;
        this.topState = topState;
    }

    /**
     * Returns a random tree height built from the base height and the height variance.
     */
    protected int getTreeHeight(Random rand)
    {
        // Example: baseHeight 10 and heightVariance 4 give 10 to 12, plus 0 to 3, so 10 to 15. A
        // variance of 1 or less adds nothing.
        int i = GenUtil.nextInt(rand, 3) + this.baseHeight;

        if (this.heightVariance > 1)
        {
            i += GenUtil.nextInt(rand, this.heightVariance);
        }

        return i;
    }

    /**
     * Returns a boolean indicating whether or not the location for the tree, spanning pos to
     * the height limit, is valid.
     */
    private boolean hasRoom(World worldIn, BlockPos pos, int height)
    {
        boolean flag = true;

        // Both the base and the top plus one must lie within 1..256, otherwise there is no room.
        if (pos.getY() >= 1 && pos.getY() + height + 1 <= 256)
        {
            for (int i = 0; i <= 1 + height; ++i)
            {
                int j = 2;

                // The bottom layer is checked at radius 1 and every higher layer at radius 2. The
                // else-if branch keeps the default of 2.
                if (i == 0)
                {
                    j = 1;
                }
                else if (i >= 1 + height - 2)
                {
                    j = 2;
                }

                // Once flag turns false, both loops stop, so the first blocked position ends the
                // scan of that layer.
                for (int k = -j; k <= j && flag; ++k)
                {
                    for (int l = -j; l <= j && flag; ++l)
                    {
                        if (pos.getY() + i < 0 || pos.getY() + i >= 256 || !this.isReplaceable(worldIn.getBlockState(pos.offset(k, i, l)).getBlock()))
                        {
                            flag = false;
                        }
                    }
                }
            }

            return flag;
        }
        else
        {
            return false;
        }
    }

    /**
     * Places dirt under the area where the tree is about to grow, if the ground below is grass or dirt.
     */
    private boolean placeTreeBase(final BlockPos pos, final World worldIn)
    {
        // Soil is the block at pos.south(). Dirt is placed on a 2x2 group built from it with
        // east() and down().
        BlockPos blockpos = pos.down();
        final Block block = worldIn.getBlockState(blockpos).getBlock();

        if ((block == Blocks2.grassBlock || block == Blocks2.dirtBlock) && pos.getY() >= 2)
        {
            this.placeDirt(worldIn, blockpos);
            this.placeDirt(worldIn, blockpos.south());
            this.placeDirt(worldIn, blockpos.east());
            this.placeDirt(worldIn, blockpos.east().south());
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Checks for room and prepares the ground for a tree.
     *  
     * @param worldIn    The world instance.
     * @param rand The random number generator.
     * @param pos The coordinates at which the tree is attempting to grow
     * @param height The height of the tree
     * 
     * @return {@code true} if there is room and the ground was prepared.
     */
    protected boolean placeTree(final World worldIn, final Random rand, final BlockPos pos, final int height)
    {
        // Short-circuits, so the ground is only changed once hasRoom has passed.
        return this.hasRoom(worldIn, pos, height) && this.placeTreeBase(pos, worldIn);
    }

    /**
     * Places the top state in a rounded area of the given radius around pos, replacing only
     * air and leaf material.
     *  
     * @param worldIn         The world instance.
     * @param pos      The position to generate at.
     * @param distanceToEdge The radius of the area.
     */
    protected void placeBaseCircle(final World worldIn, final BlockPos pos, final int distanceToEdge)
    {
        final int i = distanceToEdge * distanceToEdge;

        // Runs to distanceToEdge + 1 and tests four centres offset by 0 or 1, giving the union of
        // four circles that is symmetric around a 2x2 centre. Example: radius 2 spans -2..3 on
        // each axis.
        for (int j = -distanceToEdge; j <= distanceToEdge + 1; ++j)
        {
            for (int k = -distanceToEdge; k <= distanceToEdge + 1; ++k)
            {
                final int l = j - 1;
                final int i1 = k - 1;

                if (j * j + k * k <= i || l * l + i1 * i1 <= i || j * j + i1 * i1 <= i || l * l + k * k <= i)
                {
                    final BlockPos blockpos = pos.offset(j, 0, k);
                    final Block block = worldIn.getBlockState(blockpos).getBlock();
                    final Material material = block.getMaterial();

                    // Only positions whose material is jJ or jS are overwritten.
                    if (material == Material.air || material == Material.jS)
                    {
                        this.setBlock(worldIn, blockpos, this.topState);
                    }
                }
            }
        }
    }

    /**
     * Places the top state in a disc of the given radius around pos, replacing only
     * air and leaf material.
     *  
     * @param worldIn         The world instance.
     * @param pos      The position to generate at.
     * @param distanceToEdge The radius of the disc.
     */
    protected void placeBaseDisc(final World worldIn, final BlockPos pos, final int distanceToEdge)
    {
        final int i = distanceToEdge * distanceToEdge;

        // A plain circle around one centre block, with no +1 extension.
        for (int j = -distanceToEdge; j <= distanceToEdge; ++j)
        {
            for (int k = -distanceToEdge; k <= distanceToEdge; ++k)
            {
                if (j * j + k * k <= i)
                {
                    final BlockPos blockpos = pos.offset(j, 0, k);
                    final Block block = worldIn.getBlockState(blockpos).getBlock();
                    final Material material = block.getMaterial();

                    if (material == Material.air || material == Material.jS)
                    {
                        this.setBlock(worldIn, blockpos, this.topState);
                    }
                }
            }
        }
    }
}
