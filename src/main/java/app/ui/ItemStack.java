/*
 * Models a count of one item with a damage value and an optional NBT compound tag, and forwards
 * use, mining, hitting, crafting and tick events to the item, adding player stats when the item
 * reports success. writeToNBT and readFromNBT persist the id, count, damage and tag, and
 * loadItemStackFromNBT returns null when no item resolves. Custom names, enchantments, repair
 * cost, attribute modifiers and the two block-name lists all live in the single tag field, which
 * is created on first write, so copy and splitStack deep-copy it. getTooltipLines and
 * getChatComponent build display text from the item, tag and modifiers. canPlaceOn and canDestroy
 * each remember their last block and answer in instance fields.
 */
package app.ui;

import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;

import app.bridge2.WriterBridge;
import app.bridge2.HeadingBridge;
import app.bridge2.InletTextProvider;
import app.bridge2.QuoteFacade;
import app.bridge2.ItemTagBridge;
import app.bridge2.NegativeModifierText;
import app.bridge2.PositiveModifierText;
import app.bridge2.AttributeNameText;
import app.bridge2.GaleHolder2;
import app.bridge2.HarborHolder8;
import app.bridge2.LarchHolder3;
import app.bridge2.UniformBridge2;
import app.bridge2.VictorBridge2;
import app.bridge2.WhiskeyBridge2;
import app.bridge2.XrayBridge2;
import app.bridge2.ScrollBridge;
import app.bridge2.ZuluBridge2;
import app.bridge2.AmberBridge3;
import app.bridge2.BrassBridge;
import app.bridge2.TauBridge2;
import app.bridge2.ChiBridge2;
import app.bridge2.PsiBridge2;
import app.bridge2.OmegaBridge2;
import app.bridge2.TitleHolder7;
import app.bridge2.VerseHolder3;
import app.bridge2.CaptionHolder8;
import app.bridge2.SonnetHolder2;
import app.bridge2.BannerHolder8;
import app.bridge2.BalladHolder2;
import app.bridge2.SubtitleHolder6;
import app.bridge2.SummaryHolder7;
import app.bridge2.GreetingHolder3;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public final class ItemStack {
   
    
    /**
     * Shared by every stack and used only to format attribute modifier amounts in getTooltipLines;
     * the pattern comes from PsiBridge2.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat(PsiBridge2.psiText());
    /**
     * Public and never range-checked here; writeToNBT stores it as a byte, so only -128..127
     * survive a save and load unchanged.
     */
    public int stackSize;
    /**
     * Counts down by one on each updateAnimation call while positive and stops at 0.
     */
    public int popTime;
   
    private Item item;
    private NbtCompound tag;
    private int damage;
    /**
     * Non-null means isOnItemFrame returns true; set and read only through setItemFrame and
     * getItemFrame.
     */
    private ItemCollector capProvider;
    /**
     * Four cache fields hold the last block queried by canPlaceOn and canDestroy and the answer
     * given, so a repeated query for the same block returns at once without scanning the tag list.
     */
    private Block lastCanPlaceBlock = null;
    private boolean lastCanPlaceResult = false;
    private Block lastCanDestroyBlock = null;
    private boolean lastCanDestroyResult = false;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int stackSize) {
        this(block, stackSize, 0);
    }

    /**
     * Each Block-based constructor resolves the item through Item.fromBlock; the shorter overloads
     * default to a count of 1 and damage 0.
     */
    public ItemStack(Block block, int stackSize, int damage) {
        this(Item.fromBlock(block), stackSize, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int stackSize) {
        this(item, stackSize, 0);
    }

    /**
     * Negative damage is clamped to 0, but stackSize is stored unchecked.
     */
    public ItemStack(Item item, int stackSize, int damage) {
        this.item = item;
        this.stackSize = stackSize;
        this.damage = damage;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    /**
     * The private constructor leaves item null, so if readFromNBT cannot resolve the id the
     * half-built stack is dropped and null is returned.
     */
    public static ItemStack loadItemStackFromNBT(NbtCompound nbt) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(nbt);
        return stack.getItem() != null ? stack : null;
    }

    private ItemStack() {
    }

    public ItemStack splitStack(int amount) {
        // The tag is deep-copied so the splitStack-off stack and this one never share tag data. The
        // amount is not checked against stackSize, so stackSize can go to zero or below.
        ItemStack stack = new ItemStack(item, amount, damage);
        if (tag != null) {
            stack.tag = (NbtCompound) tag.copy();
        }
        // Example: a stack of 5 split by 3 returns a new stack of 3 and leaves this one at 2;
        // splitting by 7 would leave -2.
        stackSize -= amount;
        return stack;
    }

    public Item getItem() {
        return item;
    }

    /**
     * On success the stat is looked up in ChatLines.registryEntries by the item's numeric id, so
     * the id must index inside that array.
     */
    public boolean onItemUse(EntityPlayer player, World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        boolean success = getItem().onItemUse(this, player, world, pos, facing, hitX, hitY, hitZ);
        if (success) {
            player.addStat(ChatLines.registryEntries[Item.getIdFromItem(item)]);
        }
        return success;
    }

    public float getDestroySpeed(Block block) {
        return getItem().getDestroySpeed(this, block);
    }

    public ItemStack useItemRightClick(World world, EntityPlayer player) {
        return getItem().onItemRightClick(this, world, player);
    }

    public ItemStack onItemUseFinish(World world, EntityPlayer player) {
        return getItem().onItemUseFinish(this, world, player);
    }

    /**
     * Returns the same compound it was given, so callers can chain; when the item has no registry
     * key the fallback text from OmegaBridge2 is written as the id.
     */
    public NbtCompound writeToNBT(NbtCompound nbt) {
        ResourceLocation key = Item.REGISTRY.getKey(item);
        nbt.putString(StringProvider.getIdKey(), key == null ? OmegaBridge2.omegaText() : key.toString());
        // The cast keeps the low 8 bits, so a count of 200 is saved as -56.
        nbt.putByte(ChiBridge2.chiText(), (byte) stackSize);
        // Damage is written as a short; 40000 is saved as -25536, which readFromNBT then clamps to
        // 0.
        nbt.putShort(TauBridge2.tauText(), (short) damage);
        if (tag != null) {
            nbt.put(SummaryHolder7.readSummary(), tag);
        }
        return nbt;
    }

    public void readFromNBT(NbtCompound nbt) {
        // The id is accepted either as a string name (tag type 8) or as a numeric id. If neither
        // resolves to an item, item stays null and loadItemStackFromNBT returns null.
        if (nbt.hasTagType(StringProvider.getIdKey(), 8)) {
            item = Item.getByNameOrId(nbt.getString(StringProvider.getIdKey()));
        } else {
            item = Item.getItemById(nbt.getShort(StringProvider.getIdKey()));
        }
        // Read back as a byte, so counts lie in -128..127; unlike damage, a negative count is not
        // clamped.
        stackSize = nbt.getByte(ChiBridge2.chiText());
        damage = nbt.getShort(TauBridge2.tauText());
        if (damage < 0) {
            damage = 0;
        }
        // The tag is taken only when the entry is a compound (type 10), and the item is told about
        // it only when one was resolved.
        if (nbt.hasTagType(SummaryHolder7.readSummary(), 10)) {
            tag = nbt.getCompound(SummaryHolder7.readSummary());
            if (item != null) {
                item.onTagLoaded(tag);
            }
        }
    }

    public int getMaxStackSize() {
        return getItem().getItemStackLimit();
    }

    /**
     * Example: a sword with max stack size 1 is never stackable; a stack with max 64 is stackable
     * unless it is damageable and has damage above 0.
     */
    public boolean isStackable() {
        if (getMaxStackSize() > 1 && (!isDamageable() || !isItemDamaged())) {
            return true;
        }
        return false;
    }

    /**
     * Damageable needs an item, a max damage above 0, and the tag's BalladHolder2 boolean to be
     * false or absent; setting that boolean turns damage off, which also hides the durability line
     * in advanced tooltips.
     */
    public boolean isDamageable() {
        return item == null ? false : (item.getMaxDamage() <= 0 ? false : !hasTagCompound() || !getTagCompound().getBoolean(BalladHolder2.readBallad()));
    }

    public boolean hasSubtypes() {
        return item.getHasSubtypes();
    }

    public boolean isItemDamaged() {
        if (isDamageable() && damage > 0) {
            return true;
        }
        return false;
    }


    public int getMetadata() {
        return damage;
    }

    /**
     * Negative values are clamped to 0 but there is no upper bound against getMaxDamage.
     */
    public void setItemDamage(int damage) {
        this.damage = damage;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    /**
     * Returns true only when the damage now exceeds the item's max damage, meaning the item
     * breaks; non-damageable stacks return false and are left untouched.
     */
    public boolean attemptDamageItem(int amount, Random rng) {
        if (!isDamageable()) {
            return false;
        }
        if (amount > 0) {
            // Each point of damage gets one roll while the enchantment level is above 0; every
            // successful roll cancels one point.
            int level = EnchantUtil.levelOf(Spell.UNBREAKING.id, this);
            int ignored = 0;
            for (int i = 0; level > 0 && i < amount; i++) {
                if (ProtectionEnchantment.rollChance(this, level, rng)) {
                    ignored++;
                }
            }
            // Example: amount 3 with two successful rolls leaves 1 point; if all 3 rolls succeed
            // the method returns false without touching damage. Amounts of 0 or less skip the
            // rolls and are added as they are.
            amount -= ignored;
            if (amount <= 0) {
                return false;
            }
        }
        // Example: max damage 10 and damage 10 plus 1 gives 11, which is above 10, so the item
        // breaks; reaching exactly 10 does not.
        damage += amount;
        if (damage > getMaxDamage()) {
            return true;
        }
        return false;
    }

    /**
     * Creative-mode players take no damage; any other entity, including a non-player, goes through
     * attemptDamageItem with the entity's own random source.
     */
    public void damageItem(int amount, LivingEntity entity) {
        if (!(entity instanceof EntityPlayer) || !((EntityPlayer) entity).abilities.isCreativeMode) {
            if (isDamageable()) {
                if (attemptDamageItem(amount, entity.getRandom())) {
                    entity.renderBrokenItem(this);
                    // Breaking uses up one item of the stack; stackSize is clamped at 0.
                    stackSize--;
                    if (entity instanceof EntityPlayer) {
                        EntityPlayer player = (EntityPlayer) entity;
                        // The break stat is indexed by numeric item id in
                        // ChatLines.tickingEntries, and onItemBreak fires only when the last item
                        // of an ItemBow stack breaks.
                        player.addStat(ChatLines.tickingEntries[Item.getIdFromItem(item)]);
                        if (stackSize == 0 && getItem() instanceof ItemBow) {
                            player.onItemBreak();
                        }
                    }
                    if (stackSize < 0) {
                        stackSize = 0;
                    }
                    // Damage is reset so any items left in the stack start again at full
                    // durability.
                    damage = 0;
                }
            }
        }
    }

    /**
     * Both this method and mineBlock add the registryEntries stat only when the item reports the
     * action as successful.
     */
    public void interactWithEntity(LivingEntity entity, EntityPlayer player) {
        boolean success = item.hitEntity(this, entity, player);
        if (success) {
            player.addStat(ChatLines.registryEntries[Item.getIdFromItem(item)]);
        }
    }

    public void mineBlock(World world, Block block, BlockPos pos, EntityPlayer player) {
        boolean success = item.onBlockDestroyed(this, world, block, pos, player);
        if (success) {
            player.addStat(ChatLines.registryEntries[Item.getIdFromItem(item)]);
        }
    }

    public boolean canHarvestBlock(Block block) {
        return item.canHarvestBlock(block);
    }

    public boolean hitEntity(EntityPlayer player, LivingEntity entity) {
        return item.onItemUse(this, player, entity);
    }

    /**
     * Count, item and damage are copied as values and the tag as a deep copy, so editing the
     * copy's tag never changes this stack.
     */
    public ItemStack copy() {
        ItemStack stack = new ItemStack(item, stackSize, damage);
        if (tag != null) {
            stack.tag = (NbtCompound) tag.copy();
        }
        return stack;
    }

    /**
     * Both null matches; one null does not. A null first tag matches only a null second tag,
     * otherwise the comparison is left to the first tag's equals.
     */
    public static boolean tagsMatch(ItemStack first, ItemStack second) {
        if (first == null && second == null) {
            return true;
        } else if (first != null && second != null) {
            if (first.tag == null && second.tag != null) {
                return false;
            } else {
                return first.tag == null || first.tag.equals(second.tag);
            }
        } else {
            return false;
        }
    }

    /**
     * Null-tolerant wrapper around isEqualTo, which compares count, item, damage and tag.
     */
    public static boolean areStacksEqual(ItemStack first, ItemStack second) {
        return first == null && second == null ? true : (first != null && second != null ? first.isEqualTo(second) : false);
    }

    /**
     * Equality needs the same stackSize, the same item instance, the same damage and equal tags. A
     * null tag equals only a null tag.
     */
    private boolean isEqualTo(ItemStack other) {
        if (stackSize != other.stackSize) {
            return false;
        } else if (item != other.item) {
            return false;
        } else if (damage != other.damage) {
            return false;
        } else if (tag == null && other.tag != null) {
            return false;
        } else {
            return tag == null || tag.equals(other.tag);
        }
    }

    public static boolean areItemsEqual(ItemStack first, ItemStack second) {
        return first == null && second == null ? true : (first != null && second != null ? first.isItemEqual(second) : false);
    }

    /**
     * Ignores count and tag, comparing only item identity and damage; a null argument yields
     * false.
     */
    public boolean isItemEqual(ItemStack other) {
        if (other != null && item == other.item && damage == other.damage) {
            return true;
        }
        return false;
    }

    public String getUnlocalizedName() {
        return item.getUnlocalizedName(this);
    }

    /**
     * Null-tolerant form of copy.
     */
    public static ItemStack copyOf(ItemStack stack) {
        return stack == null ? null : stack.copy();
    }

    @Override
    public String toString() {
        // Builds the count, the times symbol, the item's unlocalized name, the HeadingBridge text
        // and the damage, in that order.
        return GenUtil.buildString(GenUtil.appendValue(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(GenUtil.intToString(stackSize)), StringProvider.getTimesSymbol()), item.getUnlocalizedName()), HeadingBridge.getHeading()), damage));
    }

    public void updateAnimation(World world, Entity entity, int slot, boolean selected) {
        if (popTime > 0) {
            popTime--;
        }
        item.onUpdate(this, world, entity, slot, selected);
    }

    /**
     * The craft stat is raised by the crafted amount before the item's onCreated hook runs.
     */
    public void onCrafting(World world, EntityPlayer player, int amount) {
        player.addStat(ChatLines.itemEntries[Item.getIdFromItem(item)], amount);
        item.onCreated(this, world, player);
    }

    /**
     * Same full comparison as areStacksEqual but without the null handling, so other must be
     * non-null.
     */
    public boolean matchesStack(ItemStack other) {
        return isEqualTo(other);
    }

    public int getMaxItemUseDuration() {
        return getItem().getMaxItemUseDuration(this);
    }

    public UseAction getItemUseAction() {
        return getItem().getItemUseAction(this);
    }

    /**
     * Forwards to the item's onPlayerStoppedUsing, passing the remaining use time unchanged.
     */
    public void onUsingTick(World world, EntityPlayer player, int timeLeft) {
        getItem().onPlayerStoppedUsing(this, world, player, timeLeft);
    }

    public boolean hasTagCompound() {
        if (tag != null) {
            return true;
        }
        return false;
    }

    public NbtCompound getTagCompound() {
        return tag;
    }

    /**
     * Returns the existing child compound under key when present; otherwise, with create true,
     * attaches a new empty compound through setTagInfo, which also creates the tag when missing,
     * and with create false returns null.
     */
    public NbtCompound getOrCreateChild(String key, boolean create) {
        if (tag != null && tag.hasTagType(key, 10)) {
            return tag.getCompound(key);
        } else if (create) {
            NbtCompound child = new NbtCompound();
            setTagInfo(key, child);
            return child;
        } else {
            return null;
        }
    }

    /**
     * The enchantment list holds compounds (type 10), each with a short id and a short level, as
     * written by addEnchantment.
     */
    public NbtList getEnchantmentList() {
        return tag == null ? null : tag.getList(QuoteFacade.quote(), 10);
    }

    /**
     * Stores the reference given, so later edits to nbt by the caller show up in this stack; null
     * removes all tag data.
     */
    public void setTagCompound(NbtCompound nbt) {
        tag = nbt;
    }

    /**
     * A string (type 8) under the WriterBridge key inside the display compound replaces the item's
     * own name; anything else falls back to it.
     */
    public String getDisplayName() {
        String name = getItem().getItemStackDisplayName(this);
        if (tag != null && tag.hasTagType(StringProvider.getDisplayKey(), 10)) {
            NbtCompound display = tag.getCompound(StringProvider.getDisplayKey());
            if (display.hasTagType(WriterBridge.writerText(), 8)) {
                name = display.getString(WriterBridge.writerText());
            }
        }
        return name;
    }

    /**
     * Creates the tag and the display compound as needed and returns this for chaining.
     */
    public ItemStack setCustomName(String name) {
        if (tag == null) {
            tag = new NbtCompound();
        }
        if (!tag.hasTagType(StringProvider.getDisplayKey(), 10)) {
            tag.put(StringProvider.getDisplayKey(), new NbtCompound());
        }
        tag.getCompound(StringProvider.getDisplayKey()).putString(WriterBridge.writerText(), name);
        return this;
    }

    public void clearCustomName() {
        if (tag != null && tag.hasTagType(StringProvider.getDisplayKey(), 10)) {
            NbtCompound display = tag.getCompound(StringProvider.getDisplayKey());
            display.remove(WriterBridge.writerText());
            // An emptied display compound is removed, and then an emptied tag, so a stack whose
            // only tag data was its name ends with hasTagCompound() false.
            if (display.isEmpty()) {
                tag.remove(StringProvider.getDisplayKey());
                if (tag.isEmpty()) {
                    setTagCompound(null);
                }
            }
        }
    }

    /**
     * True under the same conditions in which getDisplayName returns the stored name instead of
     * the item's name.
     */
    public boolean hasDisplayName() {
        return tag == null ? false : (!tag.hasTagType(StringProvider.getDisplayKey(), 10) ? false : tag.getCompound(StringProvider.getDisplayKey()).hasTagType(WriterBridge.writerText(), 8));
    }

    /**
     * Lines are added in a fixed order: name, item information, enchantments, display level and
     * lore, attribute modifiers, the BalladHolder2 line, the two block-name lists, then advanced
     * details. Each section except the name and advanced details can be hidden by a bit in
     * hideFlags.
     */
    public List<String> getTooltipLines(EntityPlayer player, boolean advanced) {
        List<String> lines = GenUtil.newList();
        String name = getDisplayName();
        // Custom names are prefixed with italic, and every name ends with a reset code so later
        // lines are not styled by it.
        if (hasDisplayName()) {
            name = GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.ITALIC), name));
        }
        name = GenUtil.buildString(GenUtil.appendColor(new StringBuilder(GenUtil.asString(name)), StringKeys.RESET));
        if (advanced) {
            // With a non-empty name a separator is appended and the suffix switches from the empty
            // text to the plural suffix text before the id formatting.
            String suffix = StringProvider.getEmpty();
            if (GenUtil.lengthOf(name) > 0) {
                name = GenUtil.buildString(GenUtil.appendString(new StringBuilder(GenUtil.asString(name)), StringProvider.getSeparator()));
                suffix = StringProvider.getPluralSuffix();
            }
            int itemId = Item.getIdFromItem(item);
            // Items with subtypes get the id, damage and suffix formatted into the BannerHolder8
            // pattern; others get only the id and suffix in the TitleHolder7 pattern.
            if (hasSubtypes()) {
                name = GenUtil.buildString(GenUtil.appendString(new StringBuilder(GenUtil.asString(name)), GenUtil.formatWith(BannerHolder8.readBanner(), new Object[]{GenUtil.boxInt(itemId), GenUtil.boxInt(damage), suffix})));
            } else {
                name = GenUtil.buildString(GenUtil.appendString(new StringBuilder(GenUtil.asString(name)), GenUtil.formatWith(TitleHolder7.readTitle(), new Object[]{GenUtil.boxInt(itemId), suffix})));
            }
        } else if (!hasDisplayName() && item == ResourceKeys.MARKED_ITEM) {
            // Outside advanced mode only ResourceKeys.MARKED_ITEM without a custom name gets the
            // GreetingHolder3 text and its damage value appended.
            name = GenUtil.buildString(GenUtil.appendValue(GenUtil.appendString(new StringBuilder(GenUtil.asString(name)), GreetingHolder3.readGreeting()), damage));
        }
        GenUtil.addLine(lines, name);
        // bit flags that hide tooltip sections: 1, 2, 4, 8, 16 and 32
        int hideFlags = 0;
        if (hasTagCompound()) {
            // The flags are read only when the entry has tag type 99, and are then read with
            // getInt.
            if (tag.hasTagType(SonnetHolder2.readSonnet(), 99)) {
                hideFlags = tag.getInt(SonnetHolder2.readSonnet());
            }
        }
        // Bit 32 hides the item's own added lines; bit 1 hides enchantments, 2 attribute
        // modifiers, 4 the BalladHolder2 line, 8 the XrayBridge2 list and 16 the ZuluBridge2 list.
        if ((hideFlags & 32) == 0) {
            item.addInformation(this, player, lines, advanced);
        }
        NbtList enchList;
        if (hasTagCompound()) {
            if ((hideFlags & 1) == 0 && (enchList = getEnchantmentList()) != null) {
                for (int i = 0; i < enchList.size(); i++) {
                    int enchId = enchList.getCompoundAt(i).getShort(StringProvider.provideGable());
                    int enchLevel = enchList.getCompoundAt(i).getShort(InletTextProvider.getInletText());
                    // Entries whose id matches no Spell are skipped without a line.
                    if (Spell.byId(enchId) != null) {
                        GenUtil.addLine(lines, Spell.byId(enchId).getFullName(enchLevel));
                    }
                }
            }
            if (tag.hasTagType(StringProvider.getDisplayKey(), 10)) {
                NbtCompound displayTag = tag.getCompound(StringProvider.getDisplayKey());
                // An int (type 3) under the level key shows as a Roman numeral in advanced mode
                // and as an italic translated SubtitleHolder6 text otherwise.
                if (displayTag.hasTagType(ItemTagBridge.getLevelKey(), 3)) {
                    if (advanced) {
                        GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(new StringBuilder(CaptionHolder8.readCaption()),
                                GenUtil.romanNumeral(GenUtil.levelNumber(displayTag.getInt(ItemTagBridge.getLevelKey()))))));
                    } else {
                        GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.ITALIC),
                                TextComponents.translate(SubtitleHolder6.readSubtitle()))));
                    }
                }
                // Lore is shown only when the lore entry is a list (type 9); each string is drawn
                // dark purple and italic.
                if (displayTag.getTagType(StringProvider.getLoreKey()) == 9) {
                    NbtList loreList = displayTag.getList(StringProvider.getLoreKey(), 8);
                    if (loreList.size() > 0) {
                        for (int i = 0; i < loreList.size(); i++) {
                            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_PURPLE), StringKeys.ITALIC), loreList.getStringAt(i))));
                        }
                    }
                }
            }
        }

        // An empty line separates the modifier block, which comes from the tag's own list when
        // present, else from the item's defaults.
        Multimap<String, AttributeModifier> modifiers = getAttributeModifiers();
        if (!GenUtil.isEmptyMap(modifiers) && (hideFlags & 2) == 0) {
            GenUtil.addLine(lines, StringProvider.getEmpty());
            Iterator iterator = GenUtil.iteratorOf(GenUtil.entriesOf(modifiers));
            while (GenUtil.hasNext(iterator)) {
                Map.Entry<String, AttributeModifier> entry = (Map.Entry) GenUtil.nextEntry(iterator);
                AttributeModifier mod = (AttributeModifier) GenUtil.entryValue(entry);
                double amount = mod.getAmount();
                // The base attack damage modifier also adds the enchantment damage bonus for
                // DamageType.ALL before display.
                if (mod.getId() == Item.BASE_ATTACK_DAMAGE_UUID) {
                    amount += (double) EnchantUtil.sumEnchantValue(this, DamageType.ALL);
                }
                double shown;
                // Operations 1 and 2 are shown as percentages: an amount of 0.15 is displayed as
                // 15.
                if (mod.getOperation() == 1 || mod.getOperation() == 2) {
                    shown = amount * 100.0;
                } else {
                    shown = amount;
                }
                // Positive amounts are blue with the PositiveModifierText key plus the operation
                // number; zero amounts produce no line.
                if (amount > 0.0) {
                    GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.BLUE),
                            TextComponents.format(GenUtil.buildString(GenUtil.appendValue(new StringBuilder(PositiveModifierText.readText()), mod.getOperation())),
                                    GenUtil.formatDecimal(decimalFormat, shown), TextComponents.translate(GenUtil.buildString(GenUtil.appendString(new StringBuilder(AttributeNameText.readText()), (String) GenUtil.entryKey(entry))))))));
                } else if (amount < 0.0) {
                    // Negative amounts flip sign for display and use red with the
                    // NegativeModifierText key, so -0.5 under operation 0 shows as 0.5.
                    shown *= -1.0;
                    GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.RED),
                            TextComponents.format(GenUtil.buildString(GenUtil.appendValue(new StringBuilder(NegativeModifierText.readText()), mod.getOperation())),
                                    GenUtil.formatDecimal(decimalFormat, shown), TextComponents.translate(GenUtil.buildString(GenUtil.appendString(new StringBuilder(AttributeNameText.readText()), (String) GenUtil.entryKey(entry))))))));
                }
            }
        }
        if (hasTagCompound()) {
            // The BalladHolder2 boolean here is the same one that makes isDamageable false.
            if (getTagCompound().getBoolean(BalladHolder2.readBallad()) && (hideFlags & 4) == 0) {
                GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.BLUE), TextComponents.translate(VerseHolder3.readVerse()))));
            }
            NbtList list;
            Block block;
            // The list read here is the one canPlaceOn checks; each name resolves through
            // Block.getBlockFromName, and names that resolve to no block show the unknown-block
            // text.
            if (tag.hasTagType(XrayBridge2.readText(), 9) && (hideFlags & 8) == 0) {
                list = tag.getList(XrayBridge2.readText(), 8);
                if (list.size() > 0) {
                    GenUtil.addLine(lines, StringProvider.getEmpty());
                    GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.GRAY), TextComponents.translate(VictorBridge2.readText()))));
                    for (int i = 0; i < list.size(); i++) {
                        block = Block.getBlockFromName(list.getStringAt(i));
                        if (block != null) {
                            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), block.bj())));
                        } else {
                            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), StringProvider.getUnknownBlockName())));
                        }
                    }
                }
            }
            // Same layout as the previous list, for the list canDestroy checks, under its own
            // heading text.
            if (tag.hasTagType(ZuluBridge2.readText(), 9) && (hideFlags & 16) == 0) {
                list = tag.getList(ZuluBridge2.readText(), 8);
                if (list.size() > 0) {
                    GenUtil.addLine(lines, StringProvider.getEmpty());
                    GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.GRAY), TextComponents.translate(AmberBridge3.readText()))));
                    for (int i = 0; i < list.size(); i++) {
                        block = Block.getBlockFromName(list.getStringAt(i));
                        if (block != null) {
                            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), block.bj())));
                        } else {
                            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), StringProvider.getUnknownBlockName())));
                        }
                    }
                }
            }
        }
        if (advanced) {
            if (isItemDamaged()) {
                // Shows the remaining durability out of the maximum: max 250 and damage 10 give
                // 240, the UniformBridge2 text, then 250.
                GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendValue(GenUtil.appendString(GenUtil.appendValue(new StringBuilder(WhiskeyBridge2.readText()), getMaxDamage() - getMetadata()), UniformBridge2.readText()), getMaxDamage())));
            }
            // The registry key is turned into text with no null check, so this line requires a
            // registered item.
            GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), Item.REGISTRY.getKey(item).toString())));
            if (hasTagCompound()) {
                // Lists the top-level tag keys between the ScrollBridge2 and BrassBridge texts.
                GenUtil.addLine(lines, GenUtil.buildString(GenUtil.appendString(GenUtil.appendValue(GenUtil.appendString(GenUtil.appendColor(new StringBuilder(), StringKeys.DARK_GRAY), ScrollBridge.readText()), GenUtil.joinKeys(getTagCompound().getKeys())), BrassBridge.readText())));
            }
        }
        return lines;
    }

    public boolean hasEffect() {
        return getItem().hasEffect(this);
    }

    public Rarity getRarity() {
        return getItem().getRarity(this);
    }

    /**
     * An item that already has an enchantment list, even an empty one, cannot take more through
     * this check.
     */
    public boolean canHaveEnchantments() {
        if (!getItem().isEnchantable(this)) {
            return false;
        } else {
            return !isItemEnchanted();
        }
    }

    /**
     * The list is created when absent and each call appends a new entry, so adding the same
     * enchantment twice yields two entries.
     */
    public void addEnchantment(Spell ench, int level) {
        if (tag == null) {
            setTagCompound(new NbtCompound());
        }
        if (!tag.hasTagType(QuoteFacade.quote(), 9)) {
            tag.put(QuoteFacade.quote(), new NbtList());
        }
        NbtList list = tag.getList(QuoteFacade.quote(), 10);
        NbtCompound entry = new NbtCompound();
        entry.putShort(StringProvider.provideGable(), (short) ench.id);
        // The level passes through a byte first, so 130 is stored as -126; only -128..127 keep
        // their value.
        entry.putShort(InletTextProvider.getInletText(), (short) (byte) level);
        list.add(entry);
    }

    /**
     * True whenever an enchantment list entry exists, regardless of how many entries it holds.
     */
    public boolean isItemEnchanted() {
        if (tag != null && tag.hasTagType(QuoteFacade.quote(), 9)) {
            return true;
        }
        return false;
    }

    /**
     * Creates the tag on first use and replaces any existing value under key.
     */
    public void setTagInfo(String key, NbtTag value) {
        if (tag == null) {
            setTagCompound(new NbtCompound());
        }
        tag.put(key, value);
    }

    public boolean isShield() {
        return getItem().isShield();
    }

    public boolean isOnItemFrame() {
        if (capProvider != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setItemFrame(ItemCollector provider) {
        capProvider = provider;
    }

    public ItemCollector getItemFrame() {
        return capProvider;
    }

    /**
     * Absent tag or a non-int (type 3) entry yields a repair cost of 0.
     */
    public int getRepairCost() {
        return hasTagCompound() && tag.hasTagType(HarborHolder8.loadHarbor(), 3) ? tag.getInt(HarborHolder8.loadHarbor()) : 0;
    }

    /**
     * Creates the tag if missing and overwrites any earlier cost.
     */
    public void setRepairCost(int cost) {
        if (!hasTagCompound()) {
            tag = new NbtCompound();
        }
        tag.putInt(HarborHolder8.loadHarbor(), cost);
    }

    /**
     * A modifier list in the tag fully replaces the item's default modifiers; it does not add to
     * them.
     */
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        if (!hasTagCompound() || !tag.hasTagType(LarchHolder3.loadLarch(), 9)) {
            return getItem().getItemAttributeModifiers();
        } else {
            Multimap<String, AttributeModifier> modifiers = GenUtil.newMultimap();
            NbtList list = tag.getList(LarchHolder3.loadLarch(), 10);
            for (int i = 0; i < list.size(); i++) {
                NbtCompound entry = list.getCompoundAt(i);
                AttributeModifier mod = WorldDataCodec.decodeAttachment(entry);
                // Entries that fail to decode, or whose id has a zero upper or lower 64-bit half,
                // are dropped; kept ones are grouped under the entry's GaleHolder2 string.
                if (mod != null && GenUtil.mostBits(mod.getId()) != 0L && GenUtil.leastBits(mod.getId()) != 0L) {
                    GenUtil.putEntry(modifiers, entry.getString(GaleHolder2.loadGale()), mod);
                }
            }
            return modifiers;
        }
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * The visible text is the display name, italic when custom, placed between the root text and
     * the spacer.
     */
    public Component2 getChatComponent() {
        ChatComponent2 name = new ChatComponent2(getDisplayName());
        if (hasDisplayName()) {
            name.getInfo().setItalic(GenUtil.italicFlag(true));
        }
        Component2 component = new ChatComponent2(StringProvider.getRootText()).addChild(name).child(StringProvider.getSpacer());
        if (item != null) {
            NbtCompound nbt = new NbtCompound();
            // The hover event carries this stack's serialized NBT as text and the colour comes
            // from its rarity; both are set only when an item is present.
            writeToNBT(nbt);
            component.getInfo().setHoverEvent(new ClickEvent2(ClickEvent2.Action.SHOW_ITEM, new ChatComponent2(nbt.toString())));
            component.getInfo().setColor(getRarity().color);
        }
        return component;
    }

    /**
     * Only an exact block identity match against a resolved name in the XrayBridge2 list gives
     * true; a stack with no tag or no list always answers false.
     */
    public boolean canPlaceOn(Block block) {
        if (block == lastCanPlaceBlock) {
            return lastCanPlaceResult;
        } else {
            lastCanPlaceBlock = block;
            if (hasTagCompound() && tag.hasTagType(XrayBridge2.readText(), 9)) {
                NbtList list = tag.getList(XrayBridge2.readText(), 8);
                for (int i = 0; i < list.size(); i++) {
                    Block other = Block.getBlockFromName(list.getStringAt(i));
                    if (other == block) {
                        lastCanPlaceResult = true;
                        return true;
                    }
                }
            }
            lastCanPlaceResult = false;
            return false;
        }
    }

    /**
     * Mirrors canPlaceOn with its own cache fields, checking the ZuluBridge2 list instead.
     */
    public boolean canDestroy(Block block) {
        if (block == lastCanDestroyBlock) {
            return lastCanDestroyResult;
        } else {
            lastCanDestroyBlock = block;
            if (hasTagCompound() && tag.hasTagType(ZuluBridge2.readText(), 9)) {
                NbtList list = tag.getList(ZuluBridge2.readText(), 8);
                for (int i = 0; i < list.size(); i++) {
                    Block other = Block.getBlockFromName(list.getStringAt(i));
                    if (other == block) {
                        lastCanDestroyResult = true;
                        return true;
                    }
                }
            }
            lastCanDestroyResult = false;
            return false;
        }
    }
}
