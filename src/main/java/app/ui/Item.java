package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.common.base.Function;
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
     * The block the player looks at within reach (5 blocks); with useLiquids the ray stops at
     * liquids too.
     */
    protected RayTraceResult rayTrace(World world, EntityPlayer player, boolean useLiquids) {
        Vec3 eyes = new Vec3(player.posX, player.posY + player.getEyeHeight(), player.posZ);
        Vec3 look = player.getLook(1.0F);
        Vec3 end = eyes.addXYZ(look.x * 5.0D, look.y * 5.0D, look.z * 5.0D);
        return world.rayTraceBlocks(eyes, end, useLiquids, !useLiquids, false);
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
     * Whether the tag of this kind's stacks travels with them over the network (a book's pages, a
     * name): for every kind.
     */
    public boolean isEnchantable() {
        return true;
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
     * Registers the item form of every block under the block's own id and name, then the items
     * ResourceKeys names. Foods all get the same plain values (4 points, meats for wolves).
     */
    public static void registerItems() {
        int id = 0;
        for (Block block : Block.REGISTRY) {
            registerItemBlock(block, blockItem(block));
            if (Block.getIdFromBlock(block) >= id)
                id = Block.getIdFromBlock(block) + 1;
        }
        registerKeyed(id++, "ResourceKeys.acaciaDoor", new ItemDoor(Blocks2.genericBlock48));
        registerKeyed(id++, "ResourceKeys.apple", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.armorStand", new ItemBoat());
        registerKeyed(id++, "ResourceKeys.arrow", new Item());
        registerKeyed(id++, "ResourceKeys.BAKED_POTATO", new Item());
        registerKeyed(id++, "ResourceKeys.bakedPotato", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.bannerItem", new BannerItem());
        registerKeyed(id++, "ResourceKeys.bed", new ItemBed());
        registerKeyed(id++, "ResourceKeys.birchDoor", new ItemDoor(Blocks2.genericBlock46));
        registerKeyed(id++, "ResourceKeys.blazePowder", brewing(8192 | Potions.STRENGTH.getNumericId()));
        registerKeyed(id++, "ResourceKeys.blazeRod", new Item());
        registerKeyed(id++, "ResourceKeys.blockIcon1", new Item());
        registerKeyed(id++, "ResourceKeys.blockIcon2", new Item());
        registerKeyed(id++, "ResourceKeys.blockIcon3", new Item());
        registerKeyed(id++, "ResourceKeys.blockIcon4", new Item());
        registerKeyed(id++, "ResourceKeys.boat", new TargetPlacer());
        registerKeyed(id++, "ResourceKeys.bone", new Item());
        registerKeyed(id++, "ResourceKeys.bonusStatItem", new Item());
        registerKeyed(id++, "ResourceKeys.book", new ItemSingleUse());
        registerKeyed(id++, "ResourceKeys.bottleItem", new Item());
        registerKeyed(id++, "ResourceKeys.bow", new ItemBow());
        registerKeyed(id++, "ResourceKeys.bowl", new Item());
        registerKeyed(id++, "ResourceKeys.bread", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.brewingBlock", new Item());
        registerKeyed(id++, "ResourceKeys.brewingStand", new ItemBlock(Blocks2.genericBlock105));
        registerKeyed(id++, "ResourceKeys.brick", new Item());
        registerKeyed(id++, "ResourceKeys.bucket", new ItemBucket2(Blocks2.air));
        registerKeyed(id++, "ResourceKeys.BUCKET_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.cake", new Item());
        registerKeyed(id++, "ResourceKeys.carrot", new ItemBlockReplace(4, 0.6F, Blocks2.carrotCropBlock, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.carrotOnAStick", new WateringAction());
        registerKeyed(id++, "ResourceKeys.cauldron", new ItemBlock(Blocks2.cauldronBlock));
        registerKeyed(id++, "ResourceKeys.chainmailBoots", new ArmorItem(ArmorItem.ArmorMaterial.CHAINMAIL, 1, 3));
        registerKeyed(id++, "ResourceKeys.chainmailChestplate", new ArmorItem(ArmorItem.ArmorMaterial.CHAINMAIL, 1, 1));
        registerKeyed(id++, "ResourceKeys.chainmailHelmet", new ArmorItem(ArmorItem.ArmorMaterial.CHAINMAIL, 1, 0));
        registerKeyed(id++, "ResourceKeys.chainmailLeggings", new ArmorItem(ArmorItem.ArmorMaterial.CHAINMAIL, 1, 2));
        registerKeyed(id++, "ResourceKeys.CHARCOAL", new Item());
        registerKeyed(id++, "ResourceKeys.chestMinecart", new MinecartItem(Minecart.Type2.CHEST));
        registerKeyed(id++, "ResourceKeys.chicken", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.clayBall", new Item());
        registerKeyed(id++, "ResourceKeys.clock", new Item());
        registerKeyed(id++, "ResourceKeys.coal", new ColoredItem());
        registerKeyed(id++, "ResourceKeys.cod", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.commonDrop", new Item());
        registerKeyed(id++, "ResourceKeys.comparator", new ItemBlock(Blocks2.comparatorBlockA));
        registerKeyed(id++, "ResourceKeys.compass", new Item());
        registerKeyed(id++, "ResourceKeys.COOKED_CHICKEN", new Item());
        registerKeyed(id++, "ResourceKeys.COOKED_FISH", new Item());
        registerKeyed(id++, "ResourceKeys.COOKED_PORKCHOP", new Item());
        registerKeyed(id++, "ResourceKeys.COOKED_SALMON", new Item());
        registerKeyed(id++, "ResourceKeys.cookedBeef", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.cookedChicken", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.cookedFish", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.cookedMutton", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.cookedPorkchop", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.cookedRabbit", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.cookie", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.copperIngot", new Item());
        registerKeyed(id++, "ResourceKeys.crackItem", new Item());
        registerKeyed(id++, "ResourceKeys.crystal", new Item());
        registerKeyed(id++, "ResourceKeys.darkOakDoor", new ItemDoor(Blocks2.genericBlock49));
        registerKeyed(id++, "ResourceKeys.diamond", new Item());
        registerKeyed(id++, "ResourceKeys.diamondAxe", new HarvestToolItem(Item.ToolMaterial.EMERALD));
        registerKeyed(id++, "ResourceKeys.diamondBoots", new ArmorItem(ArmorItem.ArmorMaterial.DIAMOND, 3, 3));
        registerKeyed(id++, "ResourceKeys.diamondChestplate", new ArmorItem(ArmorItem.ArmorMaterial.DIAMOND, 3, 1));
        registerKeyed(id++, "ResourceKeys.diamondHelmet", new ArmorItem(ArmorItem.ArmorMaterial.DIAMOND, 3, 0));
        registerKeyed(id++, "ResourceKeys.diamondHorseArmor", new Item());
        registerKeyed(id++, "ResourceKeys.diamondLeggings", new ArmorItem(ArmorItem.ArmorMaterial.DIAMOND, 3, 2));
        registerKeyed(id++, "ResourceKeys.diamondPickaxe", new PickaxeItem(Item.ToolMaterial.EMERALD));
        registerKeyed(id++, "ResourceKeys.diamondSword", new SwordItem(Item.ToolMaterial.EMERALD));
        registerKeyed(id++, "ResourceKeys.diggingItem", new Item());
        registerKeyed(id++, "ResourceKeys.DUAL_TEXTURE_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.dye", new ItemDye());
        registerKeyed(id++, "ResourceKeys.DYE_ITEM", new ItemDye());
        registerKeyed(id++, "ResourceKeys.egg", new ThrowableItem());
        registerKeyed(id++, "ResourceKeys.emerald", new Item());
        registerKeyed(id++, "ResourceKeys.enchantedBook", new ItemEnchantedBook());
        registerKeyed(id++, "ResourceKeys.enderEye", new ItemEnderEye());
        registerKeyed(id++, "ResourceKeys.enderPearl", new ItemFlintAndSteel2());
        registerKeyed(id++, "ResourceKeys.experienceBottle", new ItemSnowball());
        registerKeyed(id++, "ResourceKeys.feather", new Item());
        registerKeyed(id++, "ResourceKeys.fermentedSpiderEye", new Item());
        registerKeyed(id++, "ResourceKeys.filledBucket", new Item());
        registerKeyed(id++, "ResourceKeys.filledMap", new MapItem());
        registerKeyed(id++, "ResourceKeys.fireCharge", new SpongeItem());
        registerKeyed(id++, "ResourceKeys.fireworkCharge", new PotionItem());
        registerKeyed(id++, "ResourceKeys.fireworks", new ItemPotion());
        registerKeyed(id++, "ResourceKeys.fish", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.FISHING_ROD", new ProjectileItem());
        registerKeyed(id++, "ResourceKeys.fishingRod", new ProjectileItem());
        registerKeyed(id++, "ResourceKeys.flint", new Item());
        registerKeyed(id++, "ResourceKeys.FLINT_AND_STEEL", new SpongeItem());
        registerKeyed(id++, "ResourceKeys.flintAndSteel", new FlintAndSteelItem());
        registerKeyed(id++, "ResourceKeys.flowerPot", new ItemBlock(Blocks2.genericBlock123));
        registerKeyed(id++, "ResourceKeys.FRUIT_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.fuelBlaze", new Item());
        registerKeyed(id++, "ResourceKeys.fuelLarge", new Item());
        registerKeyed(id++, "ResourceKeys.fuelMedium", new Item());
        registerKeyed(id++, "ResourceKeys.fuelSmall", new Item());
        registerKeyed(id++, "ResourceKeys.furnace", new Item());
        registerKeyed(id++, "ResourceKeys.furnaceMinecart", new MinecartItem(Minecart.Type2.FURNACE));
        registerKeyed(id++, "ResourceKeys.genericItem1", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem01", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem2", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem02", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem3", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem03", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem4", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem04", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem5", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem05", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem6", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem06", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem7", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem07", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem8", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem08", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem9", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem09", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem10", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem11", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem12", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem13", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem14", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem15", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem16", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem17", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem18", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem19", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem20", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem21", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem22", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem23", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem24", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem25", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem26", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem27", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem28", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem29", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem30", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem31", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem32", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem33", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem34", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem35", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem36", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem37", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem38", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem39", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem40", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem41", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem42", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem43", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem44", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem45", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem46", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem47", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem48", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem49", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem50", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem51", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem52", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem53", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem54", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem55", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem56", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem57", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem58", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem59", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem60", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem61", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem62", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem63", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem64", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem65", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem66", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem67", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem68", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem69", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem70", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem71", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem72", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem73", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem74", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem75", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem76", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem77", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem78", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem79", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem80", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem81", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem82", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem83", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem84", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem85", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem86", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem87", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem88", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem89", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem90", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem91", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem92", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem93", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem94", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem95", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem96", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem97", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem98", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem99", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem100", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem101", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem102", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem103", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem104", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem105", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem106", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem107", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem108", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem109", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem110", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem111", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem112", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem113", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem114", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem115", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem116", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem117", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem118", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem119", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem120", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem121", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem122", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem123", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem124", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem125", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem126", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem127", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem128", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem129", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem130", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem131", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem132", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem133", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem134", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem135", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem136", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem137", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem138", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem139", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem140", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem141", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem142", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem143", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem144", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem145", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem146", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem147", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem148", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem149", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem150", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem151", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem152", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem153", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem154", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem155", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem156", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem157", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem158", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem159", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem160", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem161", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem162", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem163", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem164", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem165", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem166", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem167", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem168", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem169", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem170", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem171", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem172", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem173", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem174", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem175", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem176", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem177", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem178", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem179", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem180", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem181", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem182", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem183", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem184", new Item());
        registerKeyed(id++, "ResourceKeys.genericItem185", new Item());
        registerKeyed(id++, "ResourceKeys.ghastTear", brewing(8192 | Potions.REGENERATION.getNumericId()));
        registerKeyed(id++, "ResourceKeys.giftStatItem", new Item());
        registerKeyed(id++, "ResourceKeys.glass", new Item());
        registerKeyed(id++, "ResourceKeys.glassBottle", new ItemBucketMilk());
        registerKeyed(id++, "ResourceKeys.glowstoneDust", brewing(32));
        registerKeyed(id++, "ResourceKeys.goldenApple", new PotionBottleItem(4, 0.6F, false));
        registerKeyed(id++, "ResourceKeys.goldenBoots", new ArmorItem(ArmorItem.ArmorMaterial.GOLD, 4, 3));
        registerKeyed(id++, "ResourceKeys.goldenCarrot", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.goldenChestplate", new ArmorItem(ArmorItem.ArmorMaterial.GOLD, 4, 1));
        registerKeyed(id++, "ResourceKeys.goldenHelmet", new ArmorItem(ArmorItem.ArmorMaterial.GOLD, 4, 0));
        registerKeyed(id++, "ResourceKeys.goldenHorseArmor", new Item());
        registerKeyed(id++, "ResourceKeys.goldenLeggings", new ArmorItem(ArmorItem.ArmorMaterial.GOLD, 4, 2));
        registerKeyed(id++, "ResourceKeys.goldenSword", new SwordItem(Item.ToolMaterial.GOLD));
        registerKeyed(id++, "ResourceKeys.goldIngot", new Item());
        registerKeyed(id++, "ResourceKeys.goldNugget", new Item());
        registerKeyed(id++, "ResourceKeys.gunpowder", brewing(16384));
        registerKeyed(id++, "ResourceKeys.hopperMinecart", new MinecartItem(Minecart.Type2.HOPPER));
        registerKeyed(id++, "ResourceKeys.iconColumn0Row0", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn0Row9", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn0Row_5", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn1Row4", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn2Row6", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn2Row8", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn2Row_3", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn3Row10", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn4Row2", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn4Row8", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn6Row2", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn6Row4", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn6Row_1", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn7Row0", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn7Row10", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn7Row12", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn7Row_3", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn7Row_5", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn8Row_1", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn9Row_3", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn_1Row2", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn_1Row_3", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn_4Row1", new Item());
        registerKeyed(id++, "ResourceKeys.iconColumn_4Row8", new Item());
        registerKeyed(id++, "ResourceKeys.inkSac", new Item());
        registerKeyed(id++, "ResourceKeys.ironAxe", new HarvestToolItem(Item.ToolMaterial.IRON));
        registerKeyed(id++, "ResourceKeys.ironBars", new Item());
        registerKeyed(id++, "ResourceKeys.ironBoots", new ArmorItem(ArmorItem.ArmorMaterial.IRON, 2, 3));
        registerKeyed(id++, "ResourceKeys.ironChestplate", new ArmorItem(ArmorItem.ArmorMaterial.IRON, 2, 1));
        registerKeyed(id++, "ResourceKeys.ironDoor", new ItemDoor(Blocks2.genericBlock56));
        registerKeyed(id++, "ResourceKeys.ironHelmet", new ArmorItem(ArmorItem.ArmorMaterial.IRON, 2, 0));
        registerKeyed(id++, "ResourceKeys.ironHorseArmor", new Item());
        registerKeyed(id++, "ResourceKeys.ironIngot", new Item());
        registerKeyed(id++, "ResourceKeys.ironLeggings", new ArmorItem(ArmorItem.ArmorMaterial.IRON, 2, 2));
        registerKeyed(id++, "ResourceKeys.ironNugget", new Item());
        registerKeyed(id++, "ResourceKeys.ironPickaxe", new PickaxeItem(Item.ToolMaterial.IRON));
        registerKeyed(id++, "ResourceKeys.ironShovel", new ItemShovel(Item.ToolMaterial.IRON));
        registerKeyed(id++, "ResourceKeys.ironSword", new SwordItem(Item.ToolMaterial.IRON));
        registerKeyed(id++, "ResourceKeys.itemFrame", new HangingItem(ItemCollector.class));
        registerKeyed(id++, "ResourceKeys.ITEMS_ATLAS", new Item());
        registerKeyed(id++, "ResourceKeys.jungleDoor", new ItemDoor(Blocks2.genericBlock47));
        registerKeyed(id++, "ResourceKeys.JUNK_A", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_B", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_C", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_D", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_E", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_F", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_G", new Item());
        registerKeyed(id++, "ResourceKeys.JUNK_H", new Item());
        registerKeyed(id++, "ResourceKeys.lapis", new ItemEnchantedBook());
        registerKeyed(id++, "ResourceKeys.lapisLazuli", new Item());
        registerKeyed(id++, "ResourceKeys.lavaBucket", new ItemBucket2(Blocks2.flowingLavaBlock));
        registerKeyed(id++, "ResourceKeys.lead", new LeadItem());
        registerKeyed(id++, "ResourceKeys.leather", new Item());
        registerKeyed(id++, "ResourceKeys.leatherBoots", new ArmorItem(ArmorItem.ArmorMaterial.LEATHER, 0, 3));
        registerKeyed(id++, "ResourceKeys.leatherChestplate", new ArmorItem(ArmorItem.ArmorMaterial.LEATHER, 0, 1));
        registerKeyed(id++, "ResourceKeys.leatherHelmet", new ArmorItem(ArmorItem.ArmorMaterial.LEATHER, 0, 0));
        registerKeyed(id++, "ResourceKeys.leatherLeggings", new ArmorItem(ArmorItem.ArmorMaterial.LEATHER, 0, 2));
        registerKeyed(id++, "ResourceKeys.lobbedItem", new Item());
        registerKeyed(id++, "ResourceKeys.LOG", new Item());
        registerKeyed(id++, "ResourceKeys.magmaCream", brewing(8192 | Potions.FIRE_RESISTANCE.getNumericId()));
        registerKeyed(id++, "ResourceKeys.map", new ItemMap());
        registerKeyed(id++, "ResourceKeys.MARKED_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.melon", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.melonSeeds", new BlockSwapItem(Blocks2.secondStemBlock, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.milkBucket", new ItemFood());
        registerKeyed(id++, "ResourceKeys.minecart", new MinecartItem(Minecart.Type2.RIDEABLE));
        registerKeyed(id++, "ResourceKeys.mushroomStew", new EmptyBucketItem(4));
        registerKeyed(id++, "ResourceKeys.MUSIC_DISC_FIRST", new Item());
        registerKeyed(id++, "ResourceKeys.MUSIC_DISC_LAST", new Item());
        registerKeyed(id++, "ResourceKeys.mutton", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.nameTag", new ItemFluidContainer());
        registerKeyed(id++, "ResourceKeys.NETHER_BRICK", new Item());
        registerKeyed(id++, "ResourceKeys.NETHER_QUARTZ", new Item());
        registerKeyed(id++, "ResourceKeys.netherStar", new Item());
        // Nether wart starts a brew: it turns a water bottle into the awkward base (16).
        registerKeyed(id++, "ResourceKeys.netherWart", brewing(16));
        registerKeyed(id++, "ResourceKeys.oakDoor", new ItemDoor(Blocks2.doorBlock));
        registerKeyed(id++, "ResourceKeys.painting", new HangingItem(Painting.class));
        registerKeyed(id++, "ResourceKeys.paper", new Item());
        registerKeyed(id++, "ResourceKeys.pickupStatItem", new Item());
        registerKeyed(id++, "ResourceKeys.placeholderBlock", new Item());
        registerKeyed(id++, "ResourceKeys.porkchop", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.potato", new ItemBlockReplace(4, 0.6F, Blocks2.potatoCropBlock, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.potion", new PotionItem2());
        registerKeyed(id++, "ResourceKeys.PRISMARINE_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.prismarineCrystals", new Item());
        registerKeyed(id++, "ResourceKeys.prismarineShard", new Item());
        registerKeyed(id++, "ResourceKeys.PROJECTILE", new Item());
        registerKeyed(id++, "ResourceKeys.protectedItem", new Item());
        registerKeyed(id++, "ResourceKeys.pufferfish", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.pumpkinPie", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.pumpkinSeeds", new BlockSwapItem(Blocks2.genericBlock88, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.quartz", new Item());
        registerKeyed(id++, "ResourceKeys.rabbit", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.rabbitHide", new Item());
        registerKeyed(id++, "ResourceKeys.rabbitStew", new EmptyBucketItem(4));
        registerKeyed(id++, "ResourceKeys.rareDrop", new Item());
        registerKeyed(id++, "ResourceKeys.RAW_BEEF", new Item());
        registerKeyed(id++, "ResourceKeys.RAW_CHICKEN", new Item());
        registerKeyed(id++, "ResourceKeys.RAW_FISH", new Item());
        registerKeyed(id++, "ResourceKeys.RAW_PORKCHOP", new Item());
        registerKeyed(id++, "ResourceKeys.RAW_SALMON", new Item());
        registerKeyed(id++, "ResourceKeys.rawBeef", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.rawChicken", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.recordCat", new ItemRecord("recordCat"));
        registerKeyed(id++, "ResourceKeys.recordThirteen", new ItemRecord("recordThirteen"));
        registerKeyed(id++, "ResourceKeys.redstone", new ItemLilyPad());
        registerKeyed(id++, "ResourceKeys.reeds", new ItemBlock(Blocks2.reedBlock));
        registerKeyed(id++, "ResourceKeys.repeater", new ItemBlock(Blocks2.repeaterBlockA));
        registerKeyed(id++, "ResourceKeys.rottenFlesh", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.saddle", new ItemSaddle());
        registerKeyed(id++, "ResourceKeys.SADDLE", new Item());
        registerKeyed(id++, "ResourceKeys.salmon", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.SAND_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.seeds", new BlockSwapItem(Blocks2.wheatCropBlock, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.shard", new Item());
        registerKeyed(id++, "ResourceKeys.shears", new ItemSword());
        registerKeyed(id++, "ResourceKeys.sign", new SignItem());
        registerKeyed(id++, "ResourceKeys.skull", new ItemSkull());
        registerKeyed(id++, "ResourceKeys.SKULL_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.SLIME_DROP", new Item());
        registerKeyed(id++, "ResourceKeys.slimeBall", new Item());
        registerKeyed(id++, "ResourceKeys.snowball", new ItemEgg());
        registerKeyed(id++, "ResourceKeys.spawnEgg", new ItemMonsterPlacer());
        registerKeyed(id++, "ResourceKeys.specialItem", new Item());
        registerKeyed(id++, "ResourceKeys.speckledMelon", brewing(8192 | Potions.INSTANT_HEAL.getNumericId()));
        registerKeyed(id++, "ResourceKeys.spiderEye", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.spruceDoor", new ItemDoor(Blocks2.genericBlock45));
        registerKeyed(id++, "ResourceKeys.STEAK", new FoodItem(4, true));
        registerKeyed(id++, "ResourceKeys.steeringItemRemainder", new Item());
        registerKeyed(id++, "ResourceKeys.stick", new Item());
        registerKeyed(id++, "ResourceKeys.STONE", new Item());
        registerKeyed(id++, "ResourceKeys.stoneAxe", new HarvestToolItem(Item.ToolMaterial.STONE));
        registerKeyed(id++, "ResourceKeys.stonePickaxe", new PickaxeItem(Item.ToolMaterial.STONE));
        registerKeyed(id++, "ResourceKeys.stoneSword", new SwordItem(Item.ToolMaterial.STONE));
        registerKeyed(id++, "ResourceKeys.string", new ItemBlock(Blocks2.tripwireBlock));
        registerKeyed(id++, "ResourceKeys.sugar", brewing(8192 | Potions.SWIFTNESS.getNumericId()));
        registerKeyed(id++, "ResourceKeys.TALL_PLANT_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.tamableDrop", new Item());
        registerKeyed(id++, "ResourceKeys.throwableItem", new Item());
        registerKeyed(id++, "ResourceKeys.THROWN_BOTTLE", new Item());
        registerKeyed(id++, "ResourceKeys.THROWN_ITEM_A", new Item());
        registerKeyed(id++, "ResourceKeys.THROWN_ITEM_B", new Item());
        registerKeyed(id++, "ResourceKeys.THROWN_ITEM_C", new Item());
        registerKeyed(id++, "ResourceKeys.THROWN_ITEM_D", new Item());
        registerKeyed(id++, "ResourceKeys.tntMinecart", new MinecartItem(Minecart.Type2.TNT));
        registerKeyed(id++, "ResourceKeys.TOOL_ITEM", new Item());
        registerKeyed(id++, "ResourceKeys.TREASURE_A", new Item());
        registerKeyed(id++, "ResourceKeys.TREASURE_B", new Item());
        registerKeyed(id++, "ResourceKeys.TREASURE_C", new Item());
        registerKeyed(id++, "ResourceKeys.TREASURE_D", new Item());
        registerKeyed(id++, "ResourceKeys.tropicalFish", new FoodItem(4, false));
        registerKeyed(id++, "ResourceKeys.waterBucket", new ItemBucket2(Blocks2.flowingWaterBlock));
        registerKeyed(id++, "ResourceKeys.wheat", new Item());
        registerKeyed(id++, "ResourceKeys.wheatSeeds", new BlockSwapItem(Blocks2.wheatCropBlock, Blocks2.farmland));
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_1", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_2", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_3", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_4", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_5", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_6", new Item());
        registerKeyed(id++, "ResourceKeys.WITCH_DROP_7", new Item());
        registerKeyed(id++, "ResourceKeys.woodenAxe", new HarvestToolItem(Item.ToolMaterial.WOOD));
        registerKeyed(id++, "ResourceKeys.woodenPickaxe", new PickaxeItem(Item.ToolMaterial.WOOD));
        registerKeyed(id++, "ResourceKeys.WRITABLE_BOOK", new WritableBookItem());
        registerKeyed(id++, "ResourceKeys.writtenBook", new WrittenBookItem());
        // The hoes (ItemShovel2) have no ResourceKeys member: one a tool material, keyed by it.
        for (Item.ToolMaterial material : Item.ToolMaterial.values()) {
            registerKeyed(id++, "ItemShovel2." + material, new ItemShovel2(material));
        }
    }

    /**
     * The item form of a block: the lily pad, the slabs, the coloured blocks, the tinted plants,
     * the double plants, the anvil and the pistons have their own kinds, and the other blocks whose
     * variants have their own item models place the variant the stack's damage names (the name
     * takes the variant's number); every other block gets a plain ItemBlock.
     */
    private static Item blockItem(Block block) {
        Function<ItemStack, String> variant = stack -> GenUtil.intToString(stack.getMetadata());
        if (block == Blocks2.waterLily) {
            return new ItemBucket(block);
        } else if (block == Blocks2.slabBlockB) {
            return new ItemSlab(block, Blocks2.slabBlockB, Blocks2.slabBlockA);
        } else if (block == Blocks2.slabBlockD) {
            return new ItemSlab(block, Blocks2.slabBlockD, Blocks2.slabBlockC);
        } else if (block == Blocks2.slabBlockF) {
            return new ItemSlab(block, Blocks2.slabBlockF, Blocks2.slabBlockE);
        } else if (block == Blocks2.wool || block == Blocks2.genericBlock141 || block == Blocks2.stainedClayBlock || block == Blocks2.stainedGlassBlock || block == Blocks2.stainedGlassPaneBlock) {
            return new ItemBlockSimple(block);
        } else if (block == Blocks2.tallGrassBlock || block == Blocks2.leavesBlockA || block == Blocks2.leavesBlockB) {
            return new ItemSubtypeBlock(block, true);
        } else if (block == Blocks2.vineBlock) {
            return new ItemSubtypeBlock(block, false);
        } else if (block == Blocks2.doublePlantBlock) {
            return new DoublePlantBlock(block, block, variant);
        } else if (block == Blocks2.anvil) {
            return new ItemMultiTextureBlock(block);
        } else if (block == Blocks2.pistonBlockA || block == Blocks2.pistonBlockB) {
            return new SeedBlock(block);
        } else if (GenUtil.contains(GenUtil.asList(Blocks2.stone, Blocks2.dirt, Blocks2.planks, Blocks2.genericBlock06, Blocks2.sand, Blocks2.log, Blocks2.log2, Blocks2.genericBlock14,
                Blocks2.sandstone, Blocks2.redSandstone, Blocks2.redFlower, Blocks2.genericBlock81, Blocks2.stonebrick, Blocks2.cobblestoneWall, Blocks2.quartzBlock,
                Blocks2.genericBlock148), block)) {
            return new ItemMultiTexture(block, block, variant);
        }
        return new ItemBlock(block);
    }

    /**
     * A brewing ingredient: its effect number (see PotionHelper) sets a potion's base with its low
     * four bits and adds its other bits (8192 drinkable, 16384 splash, 32 stronger).
     */
    private static Item brewing(int effect) {
        return new Item().setPotionEffect(GenUtil.intToString(effect));
    }

    /**
     * Registers one of the items ResourceKeys names, under the key that names its member.
     */
    private static void registerKeyed(int id, String key, Item item) {
        registerItem(id, new ResourceLocation(key), item.setUnlocalizedName(key));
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
