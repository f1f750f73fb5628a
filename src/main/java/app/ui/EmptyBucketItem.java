/*
 * Food item limited to stacks of one that, after the parent's eating logic runs, hands back a
 * fresh bowl stack.
 */
package app.ui;

public class EmptyBucketItem extends FoodItem {
    public EmptyBucketItem(int amount) {
        super(amount, false);
        setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityPlayer player) {
        super.onItemUseFinish(stack, worldIn, player);
        return new ItemStack(ResourceKeys.bowl);
    }
}
