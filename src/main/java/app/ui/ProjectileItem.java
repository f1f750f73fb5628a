/*
 * Item with 64 durability and a stack size of 1 that works as a fishing rod. Right-clicking with a
 * bobber already out reels it in and damages the item by what reelIn returns. Otherwise it plays a
 * throw sound, spawns a FishingBobber on the server and records the use statistic.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ProjectileItem extends Item
{
    public ProjectileItem()
    {
        this.setMaxDamage(64);
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    /**
     * Returns True is the item is renderer in full 3D when hold.
     */
    @Override
    public boolean isFull3D()
    {
        return true;
    }

    @Override
    public boolean isInverted() {
        return true;
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed. Args: itemStack, world, entityPlayer
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World worldIn, EntityPlayer playerIn)
    {
        // A non-null fishEntity means a bobber is out, so the click retrieves instead of casting.
        if (playerIn.fishEntity != null)
        {
            int i = playerIn.fishEntity.reelIn();
            stack.damageItem(i, playerIn);
            playerIn.swingItem();
        }
        else
        {
        	worldIn.playSoundAtEntity((Entity) playerIn, StringProvider.getThrowSound(), 0.5F, 0.4F / (GenUtil.randomFloat(Item.itemRand) * 0.4F + 0.8F));

            if (!worldIn.isRemote)
            {
            	// The bobber entity is created only on the server. Sound and swing happen on both
            	// sides.
            	worldIn.spawnEntityInWorld(new FishingBobber(worldIn, playerIn));
            }

            playerIn.swingItem();
            // The statistic is recorded only on casting, not when reeling in.
            playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
        }

        return stack;
    }

    @Override
    public boolean isEnchantable(ItemStack stack)
    {
        return super.isEnchantable(stack);
    }

    @Override
    public int getItemEnchantability()
    {
        return 1;
    }
}
