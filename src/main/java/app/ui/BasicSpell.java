/*
 * Defines five spells that differ only by a tier index from 0 to 4, which selects entries from
 * parallel tables for the name suffix, base cost, cost per level and cost range. Costs grow
 * linearly with level. The protection factor scales a quadratic in level by a multiplier that
 * depends on the tier and the damage source. Two different tiers are compatible only when one of
 * them is tier 2. Two static helpers lower a repair amount or factor by 15% per level of the
 * highest BASIC_1 or BASIC_3 level found on an entity's equipment.
 */
package app.ui;

import app.bridge2.LatticeHolder;
import app.bridge2.MantleHolder;
import app.bridge2.SprocketHolder;
import app.bridge2.StringProvider;
import app.bridge2.TrellisHolder;
import app.bridge2.WicketHolder;
import app.util.GenUtil;

public class BasicSpell extends Spell {

    /**
     * Each of the following tables is indexed by tier, so tier must lie in 0..4 or every cost and
     * name lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] enchantNames = new String[] { StringProvider.provideLintel(), TrellisHolder.provideTrellis(), MantleHolder.provideMantle(), WicketHolder.provideWicket(), LatticeHolder.provideLattice() };
    private static final int[] baseCosts = new int[] {
        1,
        10,
        5,
        5,
        3
    };

    private static final int[] costPerLevel = new int[] {
        11, 8, 6, 8, 6
    };

    private static final int[] costRange = new int[] {
        20, 12, 10, 12, 15
    };

    public final int tier;

    /**
     * The type argument becomes the tier; tier 2 narrows the category from armor to ARMOR_FEET.
     */
    public BasicSpell(final int id, final ResourceLocation descriptionId, final int weight, final int type) {
        super(id, descriptionId, weight, EnchantmentCategory.armor);
        this.tier = type;
        if (type == 2) this.category = EnchantmentCategory.ARMOR_FEET;
    }

    @Override
    public int getMinCost(final int level) {
        // The cost is linear in level; for tier 1 at level 3 it is 10 + 2 * 8 = 26, and getMaxCost
        // adds the range of 12 to give 38.
        return baseCosts[this.tier] + (level - 1) * costPerLevel[this.tier];
    }

    @Override
    public int getMaxCost(final int level) {
        return this.getMinCost(level) + costRange[this.tier];
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getProtectionFactor(final int level, final DamageSource source) {
        // Unblockable damage always yields 0, whatever the tier.
        if (source.isUnblockable()) return 0;

        // At level 4 this gives (6 + 16) / 3 = 7.33; tier 2 against fall damage floors 7.33 * 2.5
        // to 18. Tier 0 applies its 0.75 multiplier to every blockable source, while tiers 1 to 4
        // return 0 unless the source matches their kind.
        float val = (6 + level * level) / 3.0F;
        return this.tier == 0 ? MathUtil.floor(val * 0.75F) : (
            this.tier == 1 && source.isFireDamage() ? MathUtil.floor(val * 1.25F) : (
                this.tier == 2 && source == DamageSource.fall ? MathUtil.floor(val * 2.5F) : (
                    this.tier == 3 && source.isExplosion() ? MathUtil.floor(val * 1.5F) : (
                        this.tier == 4 && source.isProjectile() ? MathUtil.floor(val * 1.5F) : 0)
                )
            )
        );
    }

    @Override
    public String getName() {
        return GenUtil.builderToString(GenUtil.append(new StringBuilder(SprocketHolder.provideSprocket()), enchantNames[this.tier]));
    }

    @Override
    public boolean isCompatible(final Spell enchantment) {
        // Two spells of the same tier are never compatible, which includes a spell paired with
        // itself; different tiers pass only if either one is tier 2. Any other spell type is
        // judged by the parent class.
        if (enchantment instanceof final BasicSpell veinmining) return veinmining.tier == this.tier ? false : (this.tier == 2 || veinmining.tier == 2);
        else return super.isCompatible(enchantment);
    }

    public static int reduceRepairCost(final Entity entity, int amount) {
        final int level = EnchantUtil.maxLevelOf(Spell.BASIC_1.id, entity.getEquipment());
        // With an amount of 20 at level 2, the cut is floor(20 * 2 * 0.15) = 6, which leaves 14.
        if (level > 0) amount -= MathUtil.floor((float) amount * level * 0.15F);
        return amount;
    }

    public static double reduceRepairFactor(final Entity entity, double percentage) {
        final int level = EnchantUtil.maxLevelOf(Spell.BASIC_3.id, entity.getEquipment());
        // The floored reduction is subtracted from the unfloored percentage, so a percentage of 10
        // at level 1 loses floor(1.5) = 1 and becomes 9.
        if (level > 0) percentage -= (double) MathUtil.floor(percentage * (level * 0.15F));
        return percentage;
    }

}
