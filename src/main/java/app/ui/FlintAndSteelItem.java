package app.ui;

/**
 * Flint and steel: sets fire beside the block it is used on, as a fire charge does, but wears by
 * one use each time instead of being used up.
 */
public class FlintAndSteelItem extends SpongeItem
{
    public FlintAndSteelItem()
    {
        this.maxStackSize = 1;
        this.setMaxDamage(64);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        int count = stack.stackSize;
        boolean used = super.onItemUse(stack, playerIn, worldIn, pos, side, hitX, hitY, hitZ);

        if (used && !worldIn.isRemote)
        {
            stack.stackSize = count;
            stack.damageItem(1, playerIn);
        }

        return used;
    }
}
