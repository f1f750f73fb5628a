/*
 * A five-level TOOL spell with a 15-wide cost window that starts at 1 and rises by 10 per level,
 * so level 5 spans 41 to 56.
 */
package app.ui;

import app.bridge2.ReplyFacade;

public class ToolSpell extends Spell {

    public ToolSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.TOOL);
        this.setDescriptionKey(ReplyFacade.reply());
    }

    @Override
    public int getMinCost(int level) {
        return 1 + (level - 1) * 10;
    }

    @Override
    public int getMaxCost(int level) {
        return this.getMinCost(level) + 15;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }
}
