/*
 * A three-level spell whose description key depends on its category: ARMOR, ARMOR_ALT and every
 * other category each read text from a different bridge class. It cannot be combined with ARMOR.
 */
package app.ui;

import app.bridge2.AnswerFacade;
import app.bridge2.HelpFacade;
import app.bridge2.ResponseFacade;

public class TieredArmorSpell extends Spell {



    protected TieredArmorSpell(int idIn, ResourceLocation nameIn, int weightIn, EnchantmentCategory categoryIn) {
        super(idIn, nameIn, weightIn, categoryIn);

        // Categories are compared by identity, and any category other than the two checked falls
        // to the AnswerFacade text.
        if (categoryIn == EnchantmentCategory.ARMOR) {
            this.setDescriptionKey(HelpFacade.helpText());
        } else if (categoryIn == EnchantmentCategory.ARMOR_ALT) {
            this.setDescriptionKey(ResponseFacade.response());
        } else {
            this.setDescriptionKey(AnswerFacade.answer());
        }
    }

    @Override
    public int getMinCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        // The maximum uses the base minimum: level 3 gives 31 + 50 = 81, while this class's
        // minimum is 15 + 18 = 33.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean isCompatible(Spell ench) {
        // Besides the base self-check, the other spell's id must differ from ARMOR's id (33).
        if (super.isCompatible(ench) && ench.id != Spell.ARMOR.id) {
            return true;
        }
        return false;
    }
}
