/*
 * Defines twelve fixed tab constants, each an anonymous subclass supplying its icon item, and each
 * registers itself into VALUES at its id through the constructor. Tabs carry settings changed by
 * chained methods that return this: a creative tab id, visibility in the tab and in search, and
 * enchantment categories. addRecipes gathers every registered item assigned to this tab. When
 * categories are set, it also adds one enchanted book per matching Spell at that Spell's maximum
 * level. getRecipe builds the icon stack lazily from getIcon and getMetadata.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.BlockDoublePlant;

import app.bridge2.BasilProvider2;
import app.bridge2.DahliaProvider;
import app.bridge2.ElmProvider2;
import app.bridge2.StringProvider;
import app.bridge2.TabIdTallPlants;
import app.bridge2.TabNameAll;
import app.bridge2.TabNameBuckets;
import app.bridge2.TabNameFlowers;
import app.bridge2.TabNameFruits;
import app.bridge2.TabNameSkulls;
import app.bridge2.TabNameStone;
import app.bridge2.TabNameTallPlants;
import app.bridge2.TabNameTools;
import app.bridge2.VelvetProvider;
import app.bridge2.ZephyrProvider4;
import app.util.GenUtil;

public abstract class CreativeTabs
{
    /**
     * Declared before the constants, so the array exists when their constructors store into it. It
     * is sized for ids 0 to 11: an id outside that range throws ArrayIndexOutOfBoundsException,
     * and a repeated id replaces the earlier entry.
     */
    public static final CreativeTabs[] VALUES = new CreativeTabs[12];

    public static final CreativeTabs ALL = new CreativeTabs(0, TabNameAll.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return Item.fromBlock(Blocks2.allIconBlock); }
    };
    public static final CreativeTabs FLOWERS = new CreativeTabs(1, TabNameFlowers.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return Item.fromBlock(Blocks2.doublePlantBlock); }

        /**
         * 返回图标物品的metadata
         */
        @Override
        public int getMetadata() { return BlockDoublePlant.EnumPlantType.PAEONIA.bO(); }
    };
    public static final CreativeTabs BUCKETS = new CreativeTabs(2, TabNameBuckets.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.BUCKET_ITEM; }
    };
    public static final CreativeTabs STONE = new CreativeTabs(3, TabNameStone.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return Item.fromBlock(Blocks2.stoneIconBlock); }
    };
    /**
     * setEnchantments is chained onto the new instance and returns it, so the constant holds the
     * configured tab.
     */
    public static final CreativeTabs TOOLS = new CreativeTabs(4, TabNameTools.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.TOOL_ITEM; }
    }.setEnchantments(EnchantmentCategory.ALL);

    public static final CreativeTabs TALL_PLANTS = new CreativeTabs(5, TabNameTallPlants.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.TALL_PLANT_ITEM; }
    }.setCreativeTab(TabIdTallPlants.getName());

    public static final CreativeTabs DYES = new CreativeTabs(6, StringProvider.dyes())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.DYE_ITEM; }

    };

    public static final CreativeTabs FRUITS = new CreativeTabs(7, TabNameFruits.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.FRUIT_ITEM; }

    }.setEnchantments(EnchantmentCategory.ARMOR, EnchantmentCategory.ARMOR_ALT, EnchantmentCategory.BREAKABLE);

    public static final CreativeTabs SKULLS = new CreativeTabs(8, TabNameSkulls.getName())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.SKULL_ITEM; }
    }.setEnchantments(EnchantmentCategory.armor, EnchantmentCategory.ARMOR_FEET, EnchantmentCategory.WEAPON, EnchantmentCategory.ARMOR_LEGS, EnchantmentCategory.MISC, EnchantmentCategory.TOOL, EnchantmentCategory.ANY);

    public static final CreativeTabs PRISMARINE = new CreativeTabs(9, DahliaProvider.readText())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.PRISMARINE_ITEM; }
    };

    public static final CreativeTabs SAND = new CreativeTabs(10, BasilProvider2.readText())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return ResourceKeys.SAND_ITEM; }
    };

    /**
     * This tab is hidden from both search and its tab, and uses the creative tab id from
     * ZephyrProvider4 instead of the default.
     */
    public static final CreativeTabs TORCHES = new CreativeTabs(11, StringProvider.torches())
    {
        /**
         * 返回图标所使用的物品
         */
        @Override
        public Item getIcon() { return Item.fromBlock(Blocks2.chestBlock); }
    }.setCreativeTab(ZephyrProvider4.readText()).hideFromSearch().hideFromTab();

    private final int id;
    private final String unlocalizedName;

    /**
     * Default creative tab id for each tab not given one through setCreativeTab.
     */
    private String creativeTab = VelvetProvider.readText();
    private boolean showInSearch = true;
    private boolean showInTab = true;
    /**
     * Stays null unless setEnchantments is called; hasEnchantment and addRecipes treat null as
     * having no categories.
     */
    private EnchantmentCategory[] enchantments;

    // 由getRecipe延迟创建
    private ItemStack recipeStack;

    public CreativeTabs(int typeIn, String unlocalizedNameIn)
    {
        this.id = typeIn;
        this.unlocalizedName = unlocalizedNameIn;
        // Registration happens during construction, so VALUES fills in as the static constants
        // initialize in declaration order.
        VALUES[typeIn] = this;
    }

    public int getId() { return this.id; }

    public String getName() { return this.unlocalizedName; }

    /**
     * Prefixes the unlocalized name with ElmProvider2.readText() through a StringBuilder.
     */
    public String getLocalizedName() { return GenUtil.build(GenUtil.append(new StringBuilder(ElmProvider2.readText()), getName())); }

    public ItemStack getRecipe()
    {
        // The stack is created on the first call and reused, so later calls return the same object
        // even if getIcon or getMetadata would give other values.
        if (recipeStack == null) recipeStack = new ItemStack(getIcon(), 1, getMetadata());

        return recipeStack;
    }

    /**
     * 返回图标所使用的物品
     */
    public abstract Item getIcon();

    /**
     * 返回图标物品的metadata
     */
    public int getMetadata() { return 0; }

    public String getCreativeTab() { return creativeTab; }

    public CreativeTabs setCreativeTab(final String id)
    {
        this.creativeTab = id;

        return this;
    }

    public boolean isShownInTab() { return this.showInTab; }

    public CreativeTabs hideFromTab()
    {
        this.showInTab = false;

        return this;
    }

    public boolean isShowInSearch() { return this.showInSearch; }

    public CreativeTabs hideFromSearch()
    {
        this.showInSearch = false;

        return this;
    }

    /**
     * Maps ids onto 0 to 5. For example, id 7 gives 1 and id 11 gives 5, so tabs 6 to 11 share
     * indexes with tabs 0 to 5.
     */
    public int getTypeIndex() { return this.id % 6; }

    /**
     * Ids 0 to 5 count as basic; ids 6 to 11 do not.
     */
    public boolean isBasic() { return (this.id < 6); }

    public EnchantmentCategory[] getEnchantments() { return this.enchantments; }

    /**
     * The varargs array is stored directly as the field value.
     */
    public CreativeTabs setEnchantments(final EnchantmentCategory... categories)
    {
        this.enchantments = categories;

        return this;
    }

    public boolean hasEnchantment(final EnchantmentCategory category)
    {
        // Null categories mean no match, so callers need not check for null first.
        if (this.enchantments == null) return false;

        for (final EnchantmentCategory entry : this.enchantments)
        {
            if (entry == category) return true;
        }

        return false;
    }

    public void addRecipes(final List<ItemStack> result)
    {
        for (final Item entry : Item.REGISTRY)
        {
            // Items are matched by identity against this tab, and each matching item appends its
            // own variants through getSubItems.
            if (entry != null && entry.getCreativeTab() == this) entry.getSubItems(entry, this, result);
        }

        // Enchanted books are added after the items, so they sit at the end of the list.
        if (getEnchantments() != null) addEnchantRecipes(result, getEnchantments());
    }

    public void addEnchantRecipes(final List<ItemStack> result, final EnchantmentCategory... module)
    {
        for (final Spell entry : Spell.VALUES)
        {
            if (entry != null && entry.category != null)
            {
                boolean flag = false;

                // The loop stops at the first matching category, so a Spell is added only once
                // even if module lists its category twice.
                for (int i = 0; i < module.length && !flag; ++i)
                {
                    if (entry.category == module[i]) flag = true;
                }

                // One book per matching Spell, at getMaxLevel(). For example, a Spell whose
                // maximum level is 3 yields a book holding that Spell at level 3.
                if (flag) GenUtil.addToList(result, ResourceKeys.enchantedBook.createStack(new EntryBase(entry, entry.getMaxLevel())));
            }
        }
    }
}
