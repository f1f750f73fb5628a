package app.ui;

/**
 * The book to write in: one to a stack, and using it opens it for writing.
 */
public class WritableBookItem extends Item
{
    public WritableBookItem()
    {
        this.setMaxStackSize(1);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        player.openBook(stack);
        return stack;
    }
}
