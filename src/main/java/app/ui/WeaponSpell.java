/*
 * A three-level WEAPON spell whose minimum cost is 10 per level and whose maximum is 30 above it,
 * so level 2 spans 20 to 50.
 */
package app.ui;

import app.bridge2.TitleFacade2;

/**
 * Spell for weapons
 */
public class WeaponSpell extends Spell {

    public WeaponSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.WEAPON);
        this.setDescriptionKey(TitleFacade2.title());
    }

    @Override
    public int getMinCost(int level) {
        return 10 * level;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 30;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }
}
