/*
 * A single-level TOOL spell whose cost window is fixed at 20 to 50 for any level. Its description
 * key is text read from XenonProvider4.
 */
package app.ui;

import app.bridge2.XenonProvider4;

public class FireSpell extends Spell {

    public FireSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.TOOL);
        this.setDescriptionKey(XenonProvider4.readText());
    }

    @Override
    public int getMinCost(int level) {
        return 20;
    }

    @Override
    public int getMaxCost(int level) {
        return 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
