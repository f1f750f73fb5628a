/*
 * The base type of every spell and the registry they all share. Each constructor stores the new
 * instance in a 256-slot id array and in a map keyed by resource location, and rejects an id
 * already taken. The constants below are built in declaration order during class initialization,
 * before the static block runs, so that block can collect them into VALUES in id order. byId,
 * byName and getKeys read the registry. Subclasses override the cost, level, compatibility and
 * applicability methods, and the post-attack and post-hurt hooks do nothing unless overridden.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bridge2.AlertFacade;
import app.bridge2.Caption4;
import app.bridge2.EmberProvider4;
import app.bridge2.FjordProvider2;
import app.bridge2.GarnetProvider3;
import app.bridge2.HarborProvider4;
import app.bridge2.Hint4;
import app.bridge2.IrisProvider4;
import app.bridge2.JuniperProvider5;
import app.bridge2.KestrelProvider4;
import app.bridge2.Label3;
import app.bridge2.LumenProvider3;
import app.bridge2.MapleProvider2;
import app.bridge2.MessageFacade2;
import app.bridge2.PlaceholderFacade;
import app.bridge2.Placeholder;
import app.bridge2.Prompt3;
import app.bridge2.Legend4;
import app.bridge2.Subtitle3;
import app.bridge2.Tooltip4;
import app.bridge2.SloganFacade2;
import app.bridge2.StringDelegate1;
import app.bridge2.StringDelegate2;
import app.bridge2.StringDelegate3;
import app.bridge2.StringDelegate4;
import app.bridge2.StringDelegate5;
import app.bridge2.StringDelegate6;
import app.bridge2.StringDelegate7;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class Spell {
    /**
     * Indexed by id, so ids must lie in 0 to 255 or the constructor throws
     * ArrayIndexOutOfBoundsException. Slots without a spell stay null.
     */
    private static final Spell[] BY_ID = new Spell[256];
    /**
     * A snapshot of the spells registered during class initialization, in ascending id order;
     * spells built later do not appear in it.
     */
    public static final Spell[] VALUES;
    /**
     * Maps each spell's resource location to the spell and backs byName and getKeys.
     */
    private static final Map<ResourceLocation, Spell> BY_KEY = GenUtil.newHashMap();

    /**
     * Ids are grouped as 0 to 8, 16 to 21, 32 to 35, 48 to 51 and 61 to 62. Each constructor call
     * registers its constant, so every constant must stay declared above the static block or
     * VALUES will miss it.
     */
    public static final Spell BASIC_0 = new BasicSpell(
                                                                           0,
                                                                           new ResourceLocation(
                                                                                                       Hint4.hintText()), 10, 0);
    public static final Spell BASIC_1 = new BasicSpell(
                                                                           1,
                                                                           new ResourceLocation(
                                                                                                       Label3.labelText()), 5, 1);
    public static final Spell BASIC_2 = new BasicSpell(
                                                                           2,
                                                                           new ResourceLocation(
                                                                                                       Tooltip4.tooltipText()), 5, 2);
    public static final Spell BASIC_3 = new BasicSpell(
                                                                           3,
                                                                           new ResourceLocation(
                                                                                                       Legend4.legendText()), 2, 3);
    public static final Spell BASIC_4 = new BasicSpell(
                                                                           4,
                                                                           new ResourceLocation(
                                                                                                       Caption4.captionText()), 5, 4);

    public static final Spell WEAPON = new WeaponSpell(5,
                                                                new ResourceLocation(Subtitle3.subtitleText()),
                                                                2);
    public static final Spell SIMPLE = new SimpleSpell(6,
                                                                new ResourceLocation(Prompt3.promptText()),
                                                                2);
    public static final Spell CHANCE = new ChanceSpell(7,
                                                                new ResourceLocation(Placeholder.placeholderText()),
                                                                1);
    public static final Spell PROJECTILE = new SimpleEnchantment(8,
                                                                        new ResourceLocation(StringDelegate3.resolve3()),
                                                                        2);
    /**
     * The last argument is the tier index into LeveledSpell's three-element arrays, so only 0, 1
     * and 2 are valid there.
     */
    public static final Spell LEVELED_0 = new LeveledSpell(
                                                                  16,
                                                                  new ResourceLocation(StringDelegate1.resolve1()),
                                                                  10,
                                                                  0);
    public static final Spell LEVELED_1 = new LeveledSpell(
                                                                  17,
                                                                  new ResourceLocation(StringDelegate5.resolve5()),
                                                                  5,
                                                                  1);
    public static final Spell LEVELED_2 = new LeveledSpell(
                                                                  18,
                                                                  new ResourceLocation(StringDelegate6.resolve6()),
                                                                  5,
                                                                  2);
    public static final Spell ELEMENT = new ElementSpell(19,
                                                                          new ResourceLocation(StringDelegate2.resolve2()),
                                                                          5);
    public static final Spell THROWABLE = new EnchantmentTiered(
                                                                       20,
                                                                       new ResourceLocation(SloganFacade2.slogan()),
                                                                       2);

    /**
     * TieredArmorSpell picks its description key from the category passed here, so TIERED_0,
     * TIERED_1 and TIERED_2 each get a different key.
     */
    public static final Spell TIERED_0 = new TieredArmorSpell(
                                                                     21,
                                                                     new ResourceLocation(StringDelegate4.resolve4()),
                                                                     2, EnchantmentCategory.ANY);

    public static final Spell SHIELD = new ShieldSpell(32,
                                                                  new ResourceLocation(StringDelegate7.resolve7()),
                                                                  10);

    /**
     * ARMOR and TIERED_1 exclude each other through their isCompatible overrides, which compare
     * ids.
     */
    public static final Spell ARMOR = new ArmorSpell(33,
                                                            new ResourceLocation(GarnetProvider3.readText()),
                                                            1);

    public static final Spell UNBREAKING = new ProtectionEnchantment(
                                                                           34,
                                                                           new ResourceLocation(
                                                                                                       KestrelProvider4.readText()),
                                                                           5
                                                                             );

    public static final Spell TIERED_1 = new TieredArmorSpell(
                                                                     35,
                                                                     new ResourceLocation(FjordProvider2.readText()),
                                                                     2,
                                                                     EnchantmentCategory.ARMOR);

    public static final Spell TOOL = new ToolSpell(48,
                                                          new ResourceLocation(LumenProvider3.readText()),
                                                          10);

    public static final Spell TOOL_BASE = new ToolBaseSpell(
                                                                   49,
                                                                   new ResourceLocation(MapleProvider2.readText()),
                                                                   2);

    public static final Spell FIRE = new FireSpell(50,
                                                          new ResourceLocation(IrisProvider4.readText()),
                                                          2);

    public static final Spell FOOT = new FootSpell(51,
                                                          new ResourceLocation(JuniperProvider5.readText()),
                                                          1);

    public static final Spell TIERED_2 = new TieredArmorSpell(
                                                                     61,
                                                                     new ResourceLocation(HarborProvider4.readText()),
                                                                     2, EnchantmentCategory.ARMOR_ALT);

    public static final Spell ARMOR_BASE = new ArmorBaseSpell(
                                                                     62,
                                                                     new ResourceLocation(EmberProvider4.readText()),
                                                                     2, EnchantmentCategory.ARMOR_ALT);
    /**
     * The slot in BY_ID, and the value that id-based compatibility checks compare.
     */
    public final int id;
    /**
     * The relative weight that EntryBase reads for weighted random selection.
     */
    private final int weight;
    /**
     * Public and mutable; canApply reads it on every call, so a reassignment changes which items
     * the spell accepts.
     */
    public EnchantmentCategory category;

    /**
     * Subclass constructors set it through setDescriptionKey; it stays null in subclasses that
     * never call that method, such as LeveledSpell.
     */
    protected String descriptionKey;

    static {
        List<Spell> spells = GenUtil.newArrayList();

        // Iterates in slot order, so VALUES comes out sorted by id with the empty slots left out.
        for (var spell : BY_ID) {
            if (spell != null) {
                GenUtil.addToList(spells, spell);
            }
        }

        VALUES = (Spell[]) GenUtil.toArray(spells,
                                         new Spell[GenUtil.sizeOf(spells)]);
    }

    public static Spell byId(int id) {
        // Returns null for ids outside 0 to 255 and for unused slots; byId(9) is null because no
        // constant uses id 9.
        return id >= 0 && id < BY_ID.length ? BY_ID[id]
                                            : null;
    }

    protected Spell(int id, ResourceLocation name, int weight,
                    EnchantmentCategory category) {

        this.id = id;
        this.weight = weight;
        this.category = category;
        // A duplicate id fails at once with IllegalArgumentException. Because the constants are
        // built during static initialization, a duplicate among them makes initialization of Spell
        // itself fail.
        if (BY_ID[id] != null) {
            throw new IllegalArgumentException(PlaceholderFacade.placeholder());
        } else {
            // Registration happens here, before the subclass constructor body runs, so any
            // setDescriptionKey call in a subclass runs on an already registered instance.
            BY_ID[id] = this;
            GenUtil.putInMap(BY_KEY, name, this);
        }

    }

    public static Spell byName(String name) {
        // Wraps the name in a new ResourceLocation and uses it as the lookup key, so the name must
        // match a registered location.
        return (Spell) GenUtil.getFromMap(BY_KEY, new ResourceLocation(name));
    }

    public static Set<ResourceLocation> getKeys() {
        return GenUtil.keySet(BY_KEY);
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Levels run from getStartLevel to getMaxLevel, 1 to 1 by default.
     */
    public int getStartLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    public int getMinCost(int level) {
        // The default cost is 11 at level 1 and 21 at level 2. Several subclasses reach this
        // version through super.getMinCost when they compute their maximum.
        return 1 + level * 10;
    }

    public int getMaxCost(int level) {
        // By default the maximum sits 5 above whatever minimum the runtime class computes.
        return this.getMinCost(level) + 5;
    }

    /**
     * No protection by default; none of the subclasses here override it.
     */
    public int getProtectionFactor(int level, DamageSource source) {
        return 0;
    }

    /**
     * No bonus by default; LeveledSpell overrides it per tier.
     */
    public float getDamageBonus(int level, DamageType creatureType) {
        return 0.0F;
    }

    public boolean isCompatible(Spell other) {
        // Only rejects pairing a spell with itself; subclasses add their own exclusions on top of
        // this check.
        return this != other;
    }

    /**
     * Returns this, so the call can be chained.
     */
    public Spell setDescriptionKey(String key) {
        this.descriptionKey = key;
        return this;
    }

    public String getName() {
        // The name is the AlertFacade text followed by the description key; LeveledSpell replaces
        // it with a tier-based name.
        return GenUtil.build(GenUtil.append(new StringBuilder(AlertFacade.alert()),
                                                 this.descriptionKey));
    }

    public String getFullName(int level) {
        // Translates the name, then appends a separator and the translation of a level key, which
        // is the MessageFacade2 text followed by the level number.
        String s = TextComponents.translate(this.getName());
        StringBuilder stringbuilder = GenUtil.append(new StringBuilder(GenUtil.valueOf(s)),
                                                            StringProvider.separator());
        s = GenUtil.build(GenUtil.appendInt(new StringBuilder(MessageFacade2.message()),
                                                  level));
        return GenUtil.build(GenUtil.append(stringbuilder, TextComponents.translate(s)));
    }

    public boolean canApply(ItemStack stack) {
        // Defers to the category. ArmorSpell, ShieldSpell, ChanceSpell and LeveledSpell accept
        // extra items before falling back to this check.
        return this.category.canEnchant(stack.getItem());
    }

    /**
     * Receives the attacker, the target and the spell level. It does nothing here; LeveledSpell
     * overrides it.
     */
    public void doPostAttack(LivingEntity par1EntityLivingBase,
                             Entity par2Entity, int par2) {

    }

    /**
     * Receives the wearer, the attacker (possibly null) and the spell level. It does nothing here;
     * ChanceSpell overrides it.
     */
    public void doPostHurt(LivingEntity par1EntityLivingBase,
                           Entity par2Entity, int par2) {

    }

}
