/*
 * Reads, writes and applies spell levels stored as id/level short pairs in an item's NBT
 * enchantment list. Enchanted books are handled through the book item's own list methods. Lookups
 * scan the list per call, and aggregate effects run a Visitor over each equipped stack through
 * visitEnchants. Each Visitor is a single shared static instance whose fields an entry point
 * resets before visiting. Random enchanting works in three steps: computeEnchantCost produces a
 * level, pickEnchants jitters it and draws weighted candidates from mapOfEnchants, and enchantItem
 * writes the chosen entries back to the stack.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.bridge2.InletTextProvider;
import app.bridge2.QuoteFacade;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class EnchantUtil {

    private static final Random random = new Random();

    /**
     * Returns the level of the first list entry whose id matches; a null stack, a missing list or
     * no match gives 0.
     */
    public static int levelOf(final int enchantId, final ItemStack stack) {
        if (stack == null) return 0;

        final NbtList list = stack.getEnchantmentList();
        if (list == null) return 0;

        for (int i = 0; i < list.size(); ++i) {
            final int id = list.getCompoundAt(i).getShort(StringProvider.provideGable());
            final int level = list.getCompoundAt(i).getShort(InletTextProvider.getInletText());

            if (id == enchantId) {
                return level;
            }
        }

        return 0;
    }

    /**
     * Enchanted books are read from the book item's stored list and other items from their own
     * list. A later duplicate id overwrites an earlier one, and a missing list gives an empty map.
     */
    public static Map<Integer, Integer> enchantLevels(final ItemStack stack) {
        final Map<Integer, Integer> result = GenUtil.newHashMap();

        NbtList entries;
        if (stack.getItem() == ResourceKeys.enchantedBook) entries = ResourceKeys.enchantedBook.getEnchantmentList(stack);
        else entries = stack.getEnchantmentList();

        if (entries != null) {
            for (int i = 0; i < entries.size(); ++i) {
                final int id = entries.getCompoundAt(i).getShort(StringProvider.provideGable());
                final int level = entries.getCompoundAt(i).getShort(InletTextProvider.getInletText());
                GenUtil.put(result, GenUtil.valueOf(id), GenUtil.valueOf(level));
            }
            return result;
        }

        return result;
    }

    /**
     * Rebuilds the list from the map and skips ids that Spell.byId does not resolve. Ids and
     * levels are cast to short. For an enchanted book each entry is added through the book item
     * instead, and the built list is not stored on the stack. An empty result removes the list key
     * from an existing tag.
     */
    public static void writeEnchants(final Map<Integer, Integer> enchants, final ItemStack stack) {
        final NbtList entries = new NbtList();
        for (final Iterator<Integer> iterator = GenUtil.setIterator(GenUtil.keySet(enchants)); GenUtil.hasNext(iterator);) {
            final int id = GenUtil.intValue((Integer) GenUtil.next(iterator));
            final Spell spell = Spell.byId(id);
            if (spell == null) continue;

            final NbtCompound toAppend = new NbtCompound();

            toAppend.putShort(StringProvider.provideGable(), (short) id);
            toAppend.putShort(InletTextProvider.getInletText(), (short) GenUtil.intValue((Integer) GenUtil.get(enchants, GenUtil.valueOf(id))));
            entries.add(toAppend);

            if (stack.getItem() != ResourceKeys.enchantedBook) continue;

            ResourceKeys.enchantedBook.addEnchantment(stack, new EntryBase(spell, GenUtil.intValue((Integer) GenUtil.get(enchants, GenUtil.valueOf(id)))));
        }

        if (entries.size() > 0) {
            if (stack.getItem() != ResourceKeys.enchantedBook) stack.setTagInfo(QuoteFacade.quote(), entries);
        } else {
            if (stack.hasTagCompound()) stack.getTagCompound().remove(QuoteFacade.quote());
        }
    }

    /**
     * Takes the highest level over all stacks; a null array gives 0, and null elements count as 0
     * through levelOf.
     */
    public static int maxLevelOf(final int id, final ItemStack[] stacks) {
        if (stacks == null) {
            return 0;
        }

        int max = 0;
        for (final ItemStack stack : stacks) {
            final int level = levelOf(id, stack);
            if (level > max) {
                max = level;
            }
        }

        return max;
    }

    /**
     * Skips null stacks, missing lists and entries whose id has no registered Spell, so visitors
     * only ever receive resolved spells.
     */
    private static void visitEnchants(final Visitor visitor, final ItemStack stack) {
        if (stack != null) {
            final NbtList enchants = stack.getEnchantmentList();
            if (enchants == null)
                return;

            for (int i = 0; i < enchants.size(); ++i) {
                final int id = enchants.getCompoundAt(i).getShort(StringProvider.provideGable());
                final int level = enchants.getCompoundAt(i).getShort(InletTextProvider.getInletText());
                if (Spell.byId(id) != null) {
                    visitor.visit(Spell.byId(id), level);
                }
            }
        }
    }

    /**
     * The array itself must be non-null; only its elements are null-checked.
     */
    private static void visitAllEnchants(final Visitor visitor, final ItemStack[] stacks) {
        for (final ItemStack stack : stacks) {
            visitEnchants(visitor, stack);
        }
    }

    /**
     * These shared instances carry per-call state in public fields, so every entry point must set
     * those fields before visiting.
     */
    private static final CountVisitor countVisitor = new CountVisitor();
    private static final SumVisitor sumVisitor = new SumVisitor();

    /**
     * The visitor's protection factors are summed over all armor against the given source.
     */
    public static int rollEnchantCount(final ItemStack[] armor, final DamageSource source) {
        countVisitor.count = 0;
        countVisitor.target = source;
        visitAllEnchants(countVisitor, armor);

        // clamp the summed factor to 0..25 before rolling
        if (countVisitor.count > 25) {
            countVisitor.count = 25;
        } else if (countVisitor.count < 0) {
            countVisitor.count = 0;
        }

        // Addition binds tighter than the shift, so the fixed part is (count + 1) >> 1. With a
        // count of 7 the fixed part is 4 and the random bound is 4; with the clamped maximum of 25
        // they are 13 and 13.
        return (countVisitor.count + 1 >> 1) + GenUtil.nextInt(random, (countVisitor.count >> 1) + 1);
    }

    /**
     * The total is reset on each call, so a null stack yields 0.
     */
    public static float sumEnchantValue(final ItemStack stack, final DamageType type) {
        sumVisitor.total = 0.0F;
        sumVisitor.damage = type;
        visitEnchants(sumVisitor, stack);
        return sumVisitor.total;
    }

    private static final ReverseVisitor reverseVisitor = new ReverseVisitor();

    /**
     * Calls doPostHurt with the wearer as player and target as entity for every equipped spell,
     * then for the held item when the target is a player.
     */
    public static void unapplyEnchants(final LivingEntity entity, final Entity target) {
        reverseVisitor.entity = target;
        reverseVisitor.player = entity;

        if (entity != null) {
            visitAllEnchants(reverseVisitor, entity.getEquipment());
        }

        if (target instanceof EntityPlayer) {
            visitEnchants(reverseVisitor, entity.getHeldItem());
        }
    }

    private static final ApplyVisitor applyVisitor = new ApplyVisitor();

    /**
     * Mirrors unapplyEnchants with doPostAttack, but here the held item is visited when the entity
     * itself is a player.
     */
    public static void applyEnchants(final LivingEntity entity, final Entity target) {
        applyVisitor.player = entity;
        applyVisitor.entity = target;

        if (entity != null) {
            visitAllEnchants(applyVisitor, entity.getEquipment());
        }

        if (entity instanceof EntityPlayer) {
            visitEnchants(applyVisitor, entity.getHeldItem());
        }
    }

    /**
     * The getters below each look up one fixed spell id: held-item getters read that single stack
     * with levelOf, and equipment getters take maxLevelOf across all equipment.
     */
    public static int getKnockbackLevel(final LivingEntity entity) {
        return levelOf(Spell.ELEMENT.id, entity.getHeldItem());
    }

    public static int getFireAspectLevel(final LivingEntity entity) {
        return levelOf(Spell.THROWABLE.id, entity.getHeldItem());
    }

    public static int getRespirationLevel(final Entity entity) {
        return maxLevelOf(Spell.WEAPON.id, entity.getEquipment());
    }

    public static int getDepthStriderLevel(final Entity entity) {
        return maxLevelOf(Spell.PROJECTILE.id, entity.getEquipment());
    }

    public static int getEfficiencyLevel(final LivingEntity entity) {
        return levelOf(Spell.SHIELD.id, entity.getHeldItem());
    }

    public static boolean hasSilkTouch(final LivingEntity entity) {
        return levelOf(Spell.ARMOR.id, entity.getHeldItem()) > 0;
    }

    public static int getFortuneLevel(final LivingEntity entity) {
        return levelOf(Spell.TIERED_1.id, entity.getHeldItem());
    }

    public static int getLuckOfTheSeaLevel(final LivingEntity entity) {
        return levelOf(Spell.TIERED_2.id, entity.getHeldItem());
    }

    public static int getLureLevel(final LivingEntity entity) {
        return levelOf(Spell.ARMOR_BASE.id, entity.getHeldItem());
    }

    public static int getLootingLevel(final LivingEntity entity) {
        return levelOf(Spell.TIERED_0.id, entity.getHeldItem());
    }

    public static boolean hasAquaAffinity(final LivingEntity entity) {
        return maxLevelOf(Spell.SIMPLE.id, entity.getEquipment()) > 0;
    }

    /**
     * Returns the first equipment stack carrying the spell at any positive level, or null if none
     * does.
     */
    public static ItemStack findItemWith(final Spell enchantment, final LivingEntity livingEntity) {
        for (final ItemStack stack : livingEntity.getEquipment()) {
            if (stack != null && levelOf(enchantment.id, stack) > 0) {
                return stack;
            }
        }

        return null;
    }

    /**
     * Items with no enchantability give 0. The level is capped at 15 before it feeds the roll.
     */
    public static int computeEnchantCost(final Random random, final int power, final int level, final ItemStack stack) {
        final Item item = stack.getItem();
        final int factor = item.getItemEnchantability();
        if (factor <= 0) return 0;

        final int toEnchant = level > 15 ? 15 : level;
        final int cost = GenUtil.nextInt(random, 8) + 1 + (toEnchant >> 1) + GenUtil.nextInt(random, toEnchant + 1);

        // For a roll of 20: power 0 gives max(20 / 3, 1) = 6, power 1 gives 20 * 2 / 3 + 1 = 14,
        // and any other power gives max(20, 15 * 2) = 30.
        return power == 0 ? GenUtil.max(cost / 3, 1) : (
            power == 1 ? cost * 2 / 3 + 1 : GenUtil.max(cost, toEnchant * 2)
        );
    }

    public static ItemStack enchantItem(final Random random, final ItemStack stack, final int level) {
        // The entries are picked before a plain book is converted, so mapOfEnchants still sees a
        // book and offers spells of every category.
        final List<EntryBase> applicable = pickEnchants(random, stack, level);
        final boolean flag = stack.getItem() == ResourceKeys.book;

        if (flag) {
            stack.setItem(ResourceKeys.enchantedBook);
        }

        if (applicable != null) {
            for (final Iterator<EntryBase> iterator = GenUtil.listIterator(applicable); GenUtil.hasNext(iterator);) {
                final EntryBase instance = (EntryBase) GenUtil.next(iterator);
                if (flag) {
                    ResourceKeys.enchantedBook.addEnchantment(stack, instance);
                } else {
                    stack.addEnchantment(instance.spell, instance.level);
                }
            }
            return stack;
        } else return stack;
    }

    /**
     * Returns null when the item has no enchantability or nothing fits the jittered cost;
     * otherwise it returns at least one entry.
     */
    public static List<EntryBase> pickEnchants(final Random random, final ItemStack stack, final int level) {
        final Item item = stack.getItem();
        final int factor = item.getItemEnchantability();

        if (factor <= 0) return null;

        final int k1 = factor / 2;
        final int cost = 1 + GenUtil.nextInt(random, (k1 >> 1) + 1) + GenUtil.nextInt(random, (k1 >> 1) + 1);
        final int total = cost + level;
        // This jitter is scaled by 0.15 before being applied to total.
        final float f2 = (GenUtil.nextFloat(random) + GenUtil.nextFloat(random) - 1.0F) * 0.15F;

        // Rounds the jittered total and keeps it at least 1; a total of 20 with a jitter of 0.1
        // gives (int) (22 + 0.5) = 22.
        int i = (int) (total * (1.0F + f2) + 0.5F);
        if (i < 1) i = 1;

        List<EntryBase> applicable = null;
        final Map<Integer, EntryBase> mapOfEnchants = mapOfEnchants(i, stack);
        if (mapOfEnchants != null && !GenUtil.isEmpty(mapOfEnchants)) {
            final EntryBase pair = (EntryBase) WeightedRandom.randomItem(random, GenUtil.values(mapOfEnchants));

            if (pair != null) {
                applicable = GenUtil.newArrayList();
                GenUtil.add(applicable, pair);

                // each extra pick drops candidates incompatible with those already chosen and halves the chance
                while (GenUtil.nextInt(random, 50) <= i) {
                    for (final Iterator<Integer> iterator = GenUtil.setIterator(GenUtil.keySet(mapOfEnchants)); GenUtil.hasNext(iterator);) {
                        final Integer integer = (Integer) GenUtil.next(iterator);
                        boolean flag = true;
                        for (final Iterator<EntryBase> innerIterator = GenUtil.listIterator(applicable); GenUtil.hasNext(innerIterator);) {
                            final EntryBase pair1 = (EntryBase) GenUtil.next(innerIterator);
                            if (!pair1.spell.isCompatible(Spell.byId(GenUtil.intValue(integer)))) {
                                flag = false;
                                break;
                            }
                        }

                        if (!flag) {
                            GenUtil.remove(iterator);
                        }
                    }

                    if (!GenUtil.isEmpty(mapOfEnchants)) {
                        final EntryBase nextPair = (EntryBase) WeightedRandom.randomItem(random, GenUtil.values(mapOfEnchants));
                        GenUtil.add(applicable, nextPair);
                    }

                    i >>= 1;
                }
            }
        }

        return applicable;
    }

    /**
     * Considers every registered spell whose category accepts the item, or every spell for a plain
     * book. Each level whose [min, max] cost window contains cost is stored under the spell id, so
     * the highest fitting level overwrites lower ones. For BasicSpell tier 1 at cost 30, levels 2
     * (18..30) and 3 (26..38) fit, and level 3 is kept. The result is null when nothing fits.
     */
    public static Map<Integer, EntryBase> mapOfEnchants(final int cost, final ItemStack stack) {
        final Item item = stack.getItem();
        Map<Integer, EntryBase> result = null;

        final boolean flag = stack.getItem() == ResourceKeys.book;

        for (final Spell enchantment : Spell.VALUES) {
            if (enchantment == null) continue;

            if (enchantment.category.canEnchant(item) || flag) {
                for (int level = enchantment.getStartLevel(); level <= enchantment.getMaxLevel(); ++level) {
                    if (cost >= enchantment.getMinCost(level) && cost <= enchantment.getMaxCost(level)) {
                        if (result == null) result = GenUtil.newMap();

                        GenUtil.put(result, GenUtil.valueOf(enchantment.id), new EntryBase(enchantment, level));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Receives each resolved spell and its stored level from visitEnchants.
     */
    static interface Visitor {
        public void visit(final Spell enchantment, final int level);
    }

    /**
     * Accumulates getProtectionFactor against target; rollEnchantCount resets count first.
     */
    static final class CountVisitor implements Visitor {
        public int count;
        public DamageSource target;

        private CountVisitor() {}

        @Override
        public void visit(final Spell enchantment, final int level) {
            this.count += enchantment.getProtectionFactor(level, this.target);
        }
    }

    /**
     * Accumulates getDamageBonus for damage; sumEnchantValue resets total first.
     */
    static final class SumVisitor implements Visitor {
        public float total;
        public DamageType damage;

        private SumVisitor() {}

        @Override
        public void visit(final Spell enchantment, final int level) {
            this.total += enchantment.getDamageBonus(level, this.damage);
        }
    }

    /**
     * Forwards each spell to doPostHurt with the fields set by unapplyEnchants.
     */
    static final class ReverseVisitor implements Visitor {
        public LivingEntity player;
        public Entity entity;

        private ReverseVisitor() {}

        @Override
        public void visit(final Spell enchantment, final int level) {
            enchantment.doPostHurt(this.player, this.entity, level);
        }
    }

    /**
     * Forwards each spell to doPostAttack with the fields set by applyEnchants.
     */
    static final class ApplyVisitor implements Visitor {
        public LivingEntity player;
        public Entity entity;

        private ApplyVisitor() {}

        @Override
        public void visit(final Spell enchantment, final int level) {
            enchantment.doPostAttack(this.player, this.entity, level);
        }
    }

}
