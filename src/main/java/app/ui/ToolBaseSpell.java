/*
 * A two-level TOOL spell: level 1 costs 12 to 37 and level 2 costs 32 to 57, since the window is
 * always 25 wide.
 */
package app.ui;

import app.bridge2.CaptionFacade2;

public class ToolBaseSpell extends Spell {

    public ToolBaseSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.TOOL);
        this.setDescriptionKey(CaptionFacade2.caption());
    }

    @Override
    public int getMinCost(int level) {
        return 12 + (level - 1) * 20;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 25;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
