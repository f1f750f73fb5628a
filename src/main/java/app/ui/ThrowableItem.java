/*
 * Throwable item stacking to 16. On right click it uses up one item outside creative mode, plays a
 * throw sound, spawns a ThrownEgg on the server and records a use statistic.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ThrowableItem extends Item {
    public ThrowableItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.BUCKETS);
    }

    /**
     * Called to trigger the item's "innate" right click behavior.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn) {
        if (!playerIn.capabilities.isCreativeMode) {
            --itemStackIn.stackSize;
        }

        // With random value r, pitch is 0.4 / (0.8 + 0.4r); r = 0.5 gives 0.4.
        worldIn.playSoundAtEntity((Entity) playerIn, StringProvider.throwSound(), 0.5F, 0.4F / (GenUtil.nextFloat(itemRand) * 0.4F + 0.8F));

        if (!worldIn.isRemote) {
            worldIn.spawnEntityInWorld(new ThrownEgg(worldIn, playerIn));
        }

        playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
        return itemStackIn;
    }
}
