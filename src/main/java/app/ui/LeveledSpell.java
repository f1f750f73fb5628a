/*
 * A five-level spell in three tiers; the tier index selects the name suffix and the cost
 * parameters from parallel arrays. Tier 0 adds damage against any creature, tier 1 only against
 * undead and tier 2 only against arthropods. Tier 2 also slows arthropods after an attack. Any two
 * LeveledSpells exclude each other.
 */
package app.ui;

import app.bridge2.HeaderFacade2;
import app.bridge2.LabelFacade2;
import app.bridge2.StringProvider;
import app.bridge2.SubtitleFacade2;
import app.util.GenUtil;

public class LeveledSpell extends Spell {

    /**
     * All three arrays are indexed by tier, so tier must be 0, 1 or 2; any other value makes the
     * lookups throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = new String[] {StringProvider.readText(), HeaderFacade2.header(), LabelFacade2.label()};
    private static final int[] BASE_MIN = new int[] {1, 5, 5};
    private static final int[] PER_LEVEL = new int[] {11, 8, 8};
    private static final int[] SPAN = new int[] {20, 20, 20};
    public final int tier;

    public LeveledSpell(int id, ResourceLocation name, int weight, int tier) {
        super(id, name, weight, EnchantmentCategory.ANY);
        this.tier = tier;
    }

    @Override
    public int getMinCost(int level) {
        // At level 3, tier 0 gives 1 + 2 * 11 = 23, and tier 1 or 2 gives 5 + 2 * 8 = 21.
        return BASE_MIN[this.tier] + (level - 1) * PER_LEVEL[this.tier];
    }

    @Override
    public int getMaxCost(int level) {
        // Every tier has a window 20 wide, so tier 0 at level 3 spans 23 to 43.
        return this.getMinCost(level) + SPAN[this.tier];
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public float getDamageBonus(int level, DamageType creatureType) {
        if (this.tier == 0) {
            // Tier 0 ignores the creature type: level 4 adds 5.0.
            return 1.25F * level;
        } else if (this.tier == 1 && creatureType == DamageType.UNDEAD) {
            return 2.5F * level;
        } else {
            // Any tier and type pair not matched above gets no bonus.
            return this.tier == 2 && creatureType == DamageType.ARTHROPOD ? 2.5F * level : 0.0F;
        }
    }

    @Override
    public String getName() {
        // The name is the SubtitleFacade2 text followed by the tier's entry in NAMES. This
        // replaces the description-key scheme of the base class.
        return GenUtil.build(GenUtil.append(new StringBuilder(SubtitleFacade2.subtitle()), NAMES[this.tier]));
    }

    @Override
    public boolean isCompatible(Spell par1Spell) {
        // Rejects every LeveledSpell, including itself, so no two tiers can be combined.
        return !(par1Spell instanceof LeveledSpell);
    }

    @Override
    public boolean canApply(ItemStack par1ItemStack) {
        return par1ItemStack.getItem() instanceof HarvestToolItem ? true : super.canApply(par1ItemStack);
    }

    @Override
    public void doPostAttack(LivingEntity par1EntityLivingBase, Entity par2Entity, int par2) {
        if (par2Entity instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity) par2Entity;

            if (this.tier == 2 && livingEntity.getDamageType() == DamageType.ARTHROPOD) {
                // The duration is 20 plus a random value bounded by 10 times the level, and the
                // effect uses amplifier 3.
                int duration = 20 + GenUtil.nextInt(par1EntityLivingBase.getRandom(), 10 * par2);
                livingEntity.addEffect(new PotionEffect(Potions.SLOWNESS.numericId, duration, 3));
            }
        }
    }
}
