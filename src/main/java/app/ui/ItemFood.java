package app.ui;

public class ItemFood extends Item
{
    public ItemFood()
    {
        this.setMaxStackSize(1);
        this.setCreativeTab(CreativeTabs.BUCKETS);
    }
    
    /**
     * Consumes one item unless the player is in creative mode and returns an empty bucket once the stack is used up.
     */
    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player)
    {
        // Creative players keep the item, but the potion clearing and the stat still apply.
        if (!player.capabilities.isCreativeMode)
        {
            stack.stackSize--;
        }
        
        // Effects are cleared only on the server side.
        if (!world.isRemote)
        {
            player.clearActivePotions();
        }
        
        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
        // An empty stack is swapped for a bucket; otherwise the reduced stack stays.
        return stack.stackSize <= 0 ? new ItemStack(ResourceKeys.bucket) : stack;
    }
    
    /**
     * How long it takes to use or consume an item
     */
    @Override
    public int getMaxItemUseDuration(ItemStack stack)
    {
        return 32;
    }
    
    /**
     * returns the action that specifies what animation to play when the items is being used
     */
    @Override
    public UseAction getItemUseAction(ItemStack stack)
    {
        return UseAction.DRINK;
    }
    
    /**
     * Starts using the item for its full use duration.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player)
    {
        player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }
}
