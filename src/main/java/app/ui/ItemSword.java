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
        // Materials and blocks outside this list use the default handling; listed ones always cost
        // the sword 1 durability.
        if (blockIn.getMaterial() != Material.jS && blockIn != BlockRegistry.webBlock && blockIn != BlockRegistry.tallGrassBlock && blockIn != BlockRegistry.vineBlock && blockIn != BlockRegistry.tripwireBlock &&
            blockIn != BlockRegistry.woolBlock)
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
        // Only web, redstone wire and tripwire are harvestable.
        return blockIn != BlockRegistry.webBlock && blockIn != BlockRegistry.redstoneWireBlock && blockIn != BlockRegistry.tripwireBlock ? false : true;
    }
    
    @Override
    public float getDestroySpeed(ItemStack par1ItemStack, Block par2Block)
    {
        // Web and the listed material break at 15x speed and wool at 5x; everything else uses the
        // default speed.
        if (par2Block == BlockRegistry.webBlock || par2Block.getMaterial() == Material.jS)
        {
            return 15.0F;
        }
        else if (par2Block == BlockRegistry.woolBlock)
        {
            return 5.0F;
        }
        else
        {
            return super.getDestroySpeed(par1ItemStack, par2Block);
        }
    }
}
