/*
 * Defines a two-level spell usable on any category with a fixed description key. The minimum cost
 * is 5 at level 1 and 25 at level 2, and the maximum is the inherited minimum cost plus 50.
 */
package app.ui;

import app.bridge2.StringDelegate2;

public class ElementSpell extends Spell {

    protected ElementSpell(final int id, final ResourceLocation descriptionId, final int weight) {
        super(id, descriptionId, weight, EnchantmentCategory.ANY);
        this.setDescriptionKey(StringDelegate2.resolve2());
    }

    @Override
    public int getMinCost(final int level) {
        return 5 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(final int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
