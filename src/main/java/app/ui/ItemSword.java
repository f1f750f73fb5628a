/*
 * Sword item with durability 238. It breaks cobweb and jS-material blocks at speed 15 and wool at
 * 5, and it can harvest cobweb, redstone wire and tripwire.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class ItemSword extends Item
{
    public ItemSword()
    {
        this.setMaxStackSize(1);
        this.setMaxDamage(238);
        this.setCreativeTab(CreativeTabs.TOOLS);
    }
    
    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, Block blockIn, BlockPos pos, LivingEntity lv)
    {
        // Breaking a block of material jS, or a web, tall grass, vine, tripwire or wool block,
        // costs one durability point and returns true; any other block is left to Item.
        if (blockIn.getMaterial() != Material.jS && blockIn != Blocks2.webBlock && blockIn != Blocks2.tallGrassBlock && blockIn != Blocks2.vineBlock && blockIn != Blocks2.tripwireBlock &&
            blockIn != Blocks2.woolBlock)
        {
            return super.onBlockDestroyed(stack, world, blockIn, pos, lv);
        }
        else
        {
            stack.damageItem(1, lv);
            return true;
        }
    }
    
    @Override
    public boolean canHarvestBlock(Block blockIn)
    {
        // True only for web, redstone wire and tripwire.
        return blockIn != Blocks2.webBlock && blockIn != Blocks2.redstoneWireBlock && blockIn != Blocks2.tripwireBlock ? false : true;
    }
    
    @Override
    public float getDestroySpeed(ItemStack par1ItemStack, Block par2Block)
    {
        if (par2Block == Blocks2.webBlock || par2Block.getMaterial() == Material.jS)
        {
            return 15.0F;
        }
        else if (par2Block == Blocks2.woolBlock)
        {
            return 5.0F;
        }
        else
        {
            return super.getDestroySpeed(par1ItemStack, par2Block);
        }
    }
}
