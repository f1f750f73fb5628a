package app.ui;

import java.util.Random;

import app.bridge2.PylonHolder;
import app.util.GenUtil;

/**
 * Enchantment for breakable items, up to level 3, that books always accept.
 */
public class ProtectionEnchantment extends Spell
{
    protected ProtectionEnchantment(int enumeration, ResourceLocation name, int defaultWeight)
    {
        super(enumeration, name, defaultWeight, EnchantmentCategory.BREAKABLE);
        setDescriptionKey(PylonHolder.providePylon());
    }

    @Override
    public int getMinCost(int i)
    {
        // Level 1 costs 5 and each further level adds 8, so level 3 costs 21.
        return 5 + (i - 1) * 8;
    }

    @Override
    public int getMaxCost(int i)
    {
        // Uses the superclass minimum, not the override above, as its base.
        return super.getMinCost(i) + 50;
    }

    @Override
    public int getMaxLevel()
    {
        return 3;
    }

    /**
     * Whether the Enchantment can be applied to this ItemStack.
     */
    @Override
    public boolean canApply(ItemStack stack)
    {
        return stack.isDamageable() ? true : super.canApply(stack);
    }

    /**
     * Random roll for the given stack and level; armor items fail outright 60% of the time.
     */
    public static boolean rollChance(ItemStack stack, int protLevel, Random rand)
    {
        // Otherwise the roll fails one time in protLevel + 1, e.g. level 3 fails 25% of the time.
        return (stack.getItem() instanceof ArmorItem && GenUtil.nextFloat(rand) < 0.6F) ? false : GenUtil.nextInt(rand, protLevel + 1) > 0;
    }
}
