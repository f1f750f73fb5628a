/*
 * Item whose isMap reports true and whose getDefaultAction returns null.
 */
package app.ui;

public class ItemFixed extends Item
{
    @Override
    public boolean isMap()
    {
        return true;
    }
    
    
    public PacketListener getDefaultAction(ItemStack stack, World world, EntityPlayer player) {
        return null;
    }
}
