package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * One weighted fishing catch: the stack, how worn it may come out and whether it is enchanted.
 */
public class LootDropper extends WeightedRandom.WeightedEntry {
    private final ItemStack stack;
    private float maxDamageFraction;
    private boolean enchanted;

    public LootDropper(ItemStack stack, int weight) {
        super(weight);
        this.stack = stack;
    }

    /**
     * A copy of the stack, randomly worn up to the fraction and enchanted when set.
     */
    public ItemStack roll(Random random) {
        ItemStack result = this.stack.copy();
        if (this.maxDamageFraction > 0.0F) {
            int maxDamage = (int) (this.maxDamageFraction * (float) this.stack.getMaxDamage());
            int damage = result.getMaxDamage() - GenUtil.nextInt(random, GenUtil.nextInt(random, maxDamage > 0 ? maxDamage : 1) + 1);
            if (damage > result.getMaxDamage()) {
                damage = result.getMaxDamage();
            }
            if (damage < 1) {
                damage = 1;
            }
            result.setItemDamage(damage);
        }
        if (this.enchanted) {
            EnchantUtil.enchantItem(random, result, 30);
        }
        return result;
    }

    public ItemStack createStack(Random random) {
        return this.roll(random);
    }

    public LootDropper withFraction(float fraction) {
        this.maxDamageFraction = fraction;
        return this;
    }

    public LootDropper withEnchanting() {
        this.enchanted = true;
        return this;
    }
}
