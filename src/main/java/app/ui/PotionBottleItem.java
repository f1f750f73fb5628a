/*
 * Food item with two subtypes: metadata 0 is rare and keeps the parent's food effects, while any
 * higher metadata glows, is epic and grants extra potion effects instead.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class PotionBottleItem extends FoodItem {
    public PotionBottleItem(int amount, float saturation, boolean isWolfFood) {
        super(amount, saturation, isWolfFood);
        setHasSubtypes(true);
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        if (stack.getMetadata() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        return stack.getMetadata() == 0 ? Rarity.RARE : Rarity.EPIC;
    }

    /**
     * Applies the extra effects of eating this food.
     */
    @Override
    protected void onFoodEffects(ItemStack stack, World worldIn, EntityPlayer player) {
        // Every variant gets absorption (duration 2400, level 0), and effects are only added where
        // the world is not remote.
        if (!worldIn.isRemote) {
            player.addPotionEffect(new PotionEffect(Potions.ABSORPTION.numericId, 2400, 0));
        }

        // Higher metadata adds regeneration at level 4 for 600 plus resistance and fire resistance
        // for 6000; metadata 0 falls through to the parent's effects.
        if (stack.getMetadata() > 0) {
            if (!worldIn.isRemote) {
                player.addPotionEffect(new PotionEffect(Potions.REGENERATION.numericId, 600, 4));
                player.addPotionEffect(new PotionEffect(Potions.RESISTANCE.numericId, 6000, 0));
                player.addPotionEffect(new PotionEffect(Potions.FIRE_RESISTANCE.numericId, 6000, 0));
            }
        } else {
            super.onFoodEffects(stack, worldIn, player);
        }
    }

    /**
     * Adds items with the same ID, but different meta, to the given list.
     */
    @Override
    public void getSubItems(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        GenUtil.add(subItems, new ItemStack(itemIn, 1, 0));
        GenUtil.add(subItems, new ItemStack(itemIn, 1, 1));
    }
}
