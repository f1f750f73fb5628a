/*
 * Item that, used on a block face, places the fire block in the adjacent space if that space is
 * air, playing a sound at its centre. One item is used up per server-side use unless the player is
 * in creative mode.
 */
package app.ui;

import net.minecraft.block.material.Material;

import app.bridge2.SierraBridge;
import app.util.GenUtil;

public class SpongeItem extends Item
{
    public SpongeItem()
    {
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        if (worldIn.isRemote)
        {
            // The client reports success without acting. The server does the placement.
            return true;
        }
        else
        {
            pos = pos.shift(side);

            if (!playerIn.canPlayerEdit(pos, side, stack))
            {
                return false;
            }
            else if (worldIn.getBlockState(pos).getBlock().getMaterial() == Material.air)
            {
            	worldIn.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, SierraBridge.readText(), 1.0F, (GenUtil.randomFloat(itemRand) - GenUtil.randomFloat(itemRand)) * 0.2F + 1.0F);
                worldIn.setBlockStateNoFlags(pos, Blocks2.fireBlock.getDefaultState());
            }

            // Also runs when the target space was occupied, so such a click still costs an item.
            if (!playerIn.capabilities.isCreativeMode)
            {
                --stack.stackSize;
            }

            return true;
        }
    }
}
