/*
 * A single-level WEAPON spell with a fixed minimum cost of 1 and a maximum 40 higher, so its
 * window is 1 to 41.
 */
package app.ui;

import app.bridge2.WillowProvider5;

public class SimpleSpell extends Spell {

    public SimpleSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.WEAPON);
        this.setDescriptionKey(WillowProvider5.readText());
    }

    @Override
    public int getMinCost(int level) {
        return 1;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 40;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
