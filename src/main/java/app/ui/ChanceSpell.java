/*
 * A three-level spell that reacts when its wearer is hurt. With a chance that grows 15% per level,
 * it deals thorns damage to the attacker and wears the enchanted item by 3; otherwise it wears the
 * item by 1. Armor items are accepted in addition to the MISC category.
 */
package app.ui;

import java.util.Random;

import app.bridge2.AnchorHolder3;
import app.bridge2.Placeholder;
import app.util.GenUtil;

public class ChanceSpell extends Spell {

    public ChanceSpell(int idIn, ResourceLocation nameIn, int weightIn) {
        super(idIn, nameIn, weightIn, EnchantmentCategory.MISC);
        this.setDescriptionKey(Placeholder.placeholderText());
    }

    @Override
    public int getMinCost(int level) {
        return 10 + 20 * (level - 1);
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean canApply(ItemStack par1ItemStack) {
        return par1ItemStack.getItem() instanceof ArmorItem ? true : super.canApply(par1ItemStack);
    }

    @Override
    public void doPostHurt(LivingEntity par1EntityLivingBase, Entity par2Entity, int par2) {
        var random = par1EntityLivingBase.getRandom();
        // Looks up an item on the wearer that carries CHANCE; it can be null, so each damage call
        // below checks it first.
        ItemStack enchantedItem = EnchantUtil.findItemWith(Spell.CHANCE, par1EntityLivingBase);

        if (ChanceSpell.rollSuccess(par2, random)) {
            // With no attacker the roll can still succeed, and then only the item is worn.
            if (par2Entity != null) {
                par2Entity.hurt(DamageSource.causeThornsDamage(par1EntityLivingBase),
                             ChanceSpell.rollLevel(par2, random));
                par2Entity.playSound(AnchorHolder3.provideAnchor(), 0.5F, 1.0F);
            }
            if (enchantedItem != null) {
                enchantedItem.damageItem(3, par1EntityLivingBase);
            }
        } else if (enchantedItem != null) {
            enchantedItem.damageItem(1, par1EntityLivingBase);
        }
    }

    public static boolean rollSuccess(int spellLevel, Random rng) {
        // Levels of zero or below never succeed; at level 3 the random float is compared against
        // 0.45.
        return spellLevel <= 0 ? false : GenUtil.nextFloat(rng) < (0.15F * spellLevel);
    }

    public static int rollLevel(int spellLevel, Random rng) {
        // Levels above 10 deal the level minus 10 (level 13 deals 3); lower levels deal 1 plus a
        // random value from GenUtil.nextInt bounded by 4.
        return spellLevel > 10 ? spellLevel - 10 : 1 + GenUtil.nextInt(rng, 4);
    }
}
