/*
 * A three-level spell whose cost starts at 15 and rises by 9 per level. The caller supplies its
 * category and weight.
 */
package app.ui;

import app.bridge2.FooterFacade2;

public class ArmorBaseSpell extends Spell {

    protected ArmorBaseSpell(int idIn, ResourceLocation nameIn, int weightIn, EnchantmentCategory categoryIn) {
        super(idIn, nameIn, weightIn, categoryIn);
        this.setDescriptionKey(FooterFacade2.footer());
    }

    @Override
    public int getMinCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        // The maximum builds on Spell's base minimum, not this class's minimum: level 2 gives 21 +
        // 50 = 71 against a minimum of 24.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
