/*
 * A five-level ARMOR spell whose minimum cost starts at 1 and rises by 10 per level. It also
 * applies to shears.
 */
package app.ui;

import app.bridge2.MottoFacade2;

public class ShieldSpell extends Spell {

    protected ShieldSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.ARMOR);
        this.setDescriptionKey(MottoFacade2.motto());
    }

    @Override
    public int getMinCost(int level) {
        return 1 + 10 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        // The maximum comes from the base minimum: level 2 gives 21 + 50 = 71 against this class's
        // minimum of 11.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        return stack.getItem() == ResourceKeys.SHEARS ? true : super.canApply(stack);
    }
}
