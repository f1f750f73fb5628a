package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.common.collect.Multimap;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;

/**
 * A kind of item: what a stack of it does when used on a block, in the air or against an entity,
 * how it stacks, wears and shows. Items live in REGISTRY under a name and a numeric id; the item
 * that places a block is found through fromBlock.
 */
public class Item {
    public static final IndexedBiRegistry<ResourceLocation, Item> REGISTRY = new IndexedBiRegistry<ResourceLocation, Item>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = GenUtil.newHashMap();
    /** Id of the attack damage modifier every item's modifiers are keyed with. */
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = new UUID(0x6d1ac2cd4a0e4c3bL, 0x9b0c2f7a51e3d846L);
    protected static Random itemRand = new Random();

    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean bFull3D;
    protected boolean hasSubtypes;
    private Item containerItem;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;
    private String potionEffect;

    public static int getIdFromItem(Item item) {
        return item == null ? 0 : REGISTRY.indexOf(item);
    }

    public static Item getItemById(int id) {
        return REGISTRY.getByIndex(id);
    }

    /**
     * The item that places the given block, or null.
     */
    public static Item fromBlock(Block block) {
        return GenUtil.get(BLOCK_TO_ITEM, block);
    }

    /**
     * The item registered under the name, or else under the number the text reads as, or null.
     */
    public static Item getByNameOrId(String id) {
        Item item = REGISTRY.get(new ResourceLocation(id));
        if (item == null) {
            try {
                return getItemById(GenUtil.parseInt(id));
            } catch (NumberFormatException ignored) {
            }
        }
        return item;
    }

    public Item setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    /**
     * Called when a player uses a stack of this item on a block face; true if something happened.
     */
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public float getDestroySpeed(ItemStack stack, Block block) {
        return 1.0F;
    }

    /**
     * Called when the player uses the item in the air; returns the stack to hold afterwards.
     */
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /**
     * Called when the player has used the item for its whole use duration (eating, drinking).
     */
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public int getItemStackLimit() {
        return this.maxStackSize;
    }

    /**
     * The block metadata placed for the given item damage.
     */
    public int getMetadata(int damage) {
        return 0;
    }

    public boolean getHasSubtypes() {
        return this.hasSubtypes;
    }

    protected Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    protected Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    /**
     * Called when the stack hits an entity in melee; true if the stack was used.
     */
    public boolean hitEntity(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /**
     * Called when a block is broken with the stack; true if the stack was used.
     */
    public boolean onBlockDestroyed(ItemStack stack, World world, Block block, BlockPos pos, LivingEntity player) {
        return false;
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    /**
     * Called when the player uses the stack on a living entity; true if something happened.
     */
    public boolean onItemUse(ItemStack stack, EntityPlayer player, LivingEntity target) {
        return false;
    }

    /**
     * Called when a stack of this item is read from a save, with the stack's tag.
     */
    public void onTagLoaded(NbtCompound tag) {
    }

    /**
     * Whether the item guards its holder like a shield.
     */
    public boolean isShield() {
        return false;
    }

    public Item setFull3D() {
        this.bFull3D = true;
        return this;
    }

    /**
     * Whether the item is held like a tool, pointing away from the hand.
     */
    public boolean isFull3D() {
        return this.bFull3D;
    }

    /**
     * Whether the held item is drawn turned half a turn (rods held by their end).
     */
    public boolean isInverted() {
        return false;
    }

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return this.unlocalizedName;
    }

    public Item setContainerItem(Item containerItem) {
        this.containerItem = containerItem;
        return this;
    }

    public Item getContainerItem() {
        return this.containerItem;
    }

    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        return 16777215;
    }

    /**
     * Called every tick for each stack in an entity's inventory.
     */
    public void onUpdate(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
    }

    /**
     * Called when the stack is made by crafting or smelting.
     */
    public void onCreated(ItemStack stack, World world, EntityPlayer player) {
    }

    /**
     * Whether the item is a map whose data is sent to players holding it.
     */
    public boolean isMap() {
        return false;
    }

    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.NONE;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    /**
     * Called when the player stops using the item before its use duration ran out.
     */
    public void onPlayerStoppedUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
    }

    /**
     * Adds tooltip lines below the stack's name.
     */
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    }

    public String getItemStackDisplayName(ItemStack stack) {
        return GenUtil.trim(TextComponents.translate(this.getUnlocalizedName(stack) + StringProvider.getNameSuffix()));
    }

    /**
     * Whether the stack is drawn with the enchantment glint.
     */
    public boolean hasEffect(ItemStack stack) {
        return stack.isItemEnchanted();
    }

    public Rarity getRarity(ItemStack stack) {
        return stack.isItemEnchanted() ? Rarity.RARE : Rarity.COMMON;
    }

    /**
     * Whether a stack of this item can go on the enchanting table: a single damageable item.
     */
    public boolean isEnchantable(ItemStack stack) {
        return this.getItemStackLimit() == 1 && this.isDamageable();
    }

    public int getItemEnchantability() {
        return 0;
    }

    /**
     * Adds the stacks this item shows in the given creative tab.
     */
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> subItems) {
        GenUtil.add(subItems, new ItemStack(item, 1, 0));
    }

    /**
     * Sets the brewing effect recipe this item adds as a potion ingredient.
     */
    protected Item setPotionEffect(String potionEffect) {
        this.potionEffect = potionEffect;
        return this;
    }

    /**
     * The brewing effect recipe the item adds to a potion, or null if it is no ingredient.
     */
    public String getPotionEffect(ItemStack stack) {
        return this.potionEffect;
    }

    public boolean isPotionIngredient(ItemStack stack) {
        return this.getPotionEffect(stack) != null;
    }

    public CreativeTabs getCreativeTab() {
        return this.tabToDisplayOn;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    /**
     * Whether the second stack can repair the first in an anvil.
     */
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    /**
     * The attribute modifiers a held stack of this item gives, keyed by attribute name.
     */
    public Multimap<String, AttributeModifier> getItemAttributeModifiers() {
        return GenUtil.newMultimap();
    }

    /**
     * Registers the item form of every block under the block's own id and name.
     */
    public static void registerItems() {
        for (Block block : Block.REGISTRY)
            registerItemBlock(block, new ItemBlock(block));
    }

    private static void registerItemBlock(Block block, Item item) {
        registerItem(Block.getIdFromBlock(block), Block.REGISTRY.getNameForObject(block), item);
        GenUtil.put(BLOCK_TO_ITEM, block, item);
    }

    private static void registerItem(int id, ResourceLocation name, Item item) {
        REGISTRY.put(id, name, item);
    }

    /**
     * What tools and weapons are made of: harvest level, durability, mining speed, extra damage
     * and enchantability.
     */
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        EMERALD(3, 1561, 8.0F, 3.0F, 10),
        GOLD(0, 32, 12.0F, 0.0F, 22);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float damageVsEntity;
        private final int enchantability;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damageVsEntity = damageVsEntity;
            this.enchantability = enchantability;
        }

        public int getMaxUses() {
            return this.maxUses;
        }

        public float getEfficiencyOnProperMaterial() {
            return this.efficiency;
        }

        public float getDamageVsEntity() {
            return this.damageVsEntity;
        }

        public int getHarvestLevel() {
            return this.harvestLevel;
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        /**
         * The item that repairs tools of this material in an anvil.
         */
        public Item getRepairItem() {
            switch (this) {
                case WOOD:
                    return fromBlock(Blocks2.genericBlock05);
                case STONE:
                    return fromBlock(Blocks2.genericBlock04);
                case GOLD:
                    return ResourceKeys.goldIngot;
                case IRON:
                    return ResourceKeys.ironIngot;
                case EMERALD:
                    return ResourceKeys.diamond;
                default:
                    return null;
            }
        }
    }
}
