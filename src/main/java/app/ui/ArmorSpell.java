/*
 * A single-level ARMOR spell with a fixed minimum cost of 15. It also applies to shears and cannot
 * be combined with TIERED_1.
 */
package app.ui;

import app.bridge2.CobaltProvider2;

public class ArmorSpell extends Spell {

    protected ArmorSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.ARMOR);
        this.setDescriptionKey(CobaltProvider2.readText());
    }

    @Override
    public int getMinCost(int level) {
        return 15;
    }

    @Override
    public int getMaxCost(int level) {
        // The maximum uses the base Spell minimum, so level 1 gives 11 + 50 = 61.
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public boolean isCompatible(Spell ench) {
        // On top of the base self-check, the other spell's id must differ from TIERED_1's id (35).
        if (super.isCompatible(ench) && ench.id != Spell.TIERED_1.id) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        return stack.getItem() == ResourceKeys.SHEARS ? true : super.canApply(stack);
    }
}
