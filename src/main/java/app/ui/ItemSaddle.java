package app.ui;

/**
 * The saddle: used on an unsaddled grown pig it saddles the pig and is used up.
 */
public class ItemSaddle extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, LivingEntity target) {
        if (!(target instanceof Cow)) {
            return false;
        }
        Cow pig = (Cow) target;
        if (!pig.isMushroom() && !pig.isChild()) {
            pig.setMushroom(true);
            --stack.stackSize;
        }
        return true;
    }
}
