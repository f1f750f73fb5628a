/*
 * Enchantment in the ARMOR_FEET category with levels 1 to 3; the minimum cost is 10 per level and
 * the maximum adds 15, so level 2 spans 20 to 35.
 */
package app.ui;

import app.bridge2.LedgerHolder3;

public class SimpleEnchantment extends Spell
{
    public SimpleEnchantment(int enumerationId, ResourceLocation typeName, int defaultWeight)
    {
        super(enumerationId, typeName, defaultWeight, EnchantmentCategory.ARMOR_FEET);
        setDescriptionKey(LedgerHolder3.provideLedger());
    }

    @Override
    public int getMinCost(int enchantmentLevel)
    {
        return 10 * enchantmentLevel;
    }

    @Override
    public int getMaxCost(int p)
    {
        return getMinCost(p) + 15;
    }

    @Override
    public int getMaxLevel()
    {
        return 3;
    }
}
