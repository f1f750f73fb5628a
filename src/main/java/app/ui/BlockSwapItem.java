/*
 * Item that, used on the top face of a block equal to its target block, places its replacement
 * block in the air space just above and takes one item from the stack. Any other face, a failed
 * edit check, a different block or an occupied space returns false and consumes nothing.
 */
package app.ui;

import net.minecraft.block.Block;

public class BlockSwapItem extends Item
{
    private Block replacementBlock;
    private Block targetBlock;

    public BlockSwapItem(Block replacementIn, Block targetIn)
    {
        this.replacementBlock = replacementIn;
        this.targetBlock = targetIn;
        this.setCreativeTab(CreativeTabs.FLOWERS);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        if (side != EnumFacing.UP)
        {
            return false;
        }
        else if (!playerIn.canPlayerEdit(pos.shift(side), side, stack))
        {
            return false;
        }
        else if (worldIn.getBlockState(pos).getBlock() == this.targetBlock && worldIn.isAirAt(pos.up()))
        {
            worldIn.setBlockStateNoFlags(pos.up(), this.replacementBlock.getDefaultState());
            --stack.stackSize;
            return true;
        }
        else
        {
            return false;
        }
    }
}
