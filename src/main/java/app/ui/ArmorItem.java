package app.ui;

import app.bridge2.ItemTagBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * A piece of armour: armorPart is the body slot (0 helmet, 1 chestplate, 2 leggings, 3 boots),
 * materialTier the material's texture index. Leather pieces can be dyed; the colour is kept in
 * the stack's display tag.
 */
public class ArmorItem extends Item {
    /** Durability per material point for each body slot. */
    private static final int[] MAX_DAMAGE_ARRAY = new int[] {11, 16, 15, 13};
    /** Colour of undyed leather. */
    private static final int DEFAULT_LEATHER_COLOR = 10511680;

    public final int armorPart;
    public final int materialTier;
    /** Armour points this piece gives. */
    public final int damageReduceAmount;
    private final ArmorMaterial material;

    public ArmorItem(ArmorMaterial material, int materialTier, int armorPart) {
        this.material = material;
        this.armorPart = armorPart;
        this.materialTier = materialTier;
        this.damageReduceAmount = material.getDamageReductionAmount(armorPart);
        this.setMaxDamage(material.getDurability(armorPart));
        this.maxStackSize = 1;
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        if (renderPass > 0)
            return 16777215;
        int color = this.getColor(stack);
        return color < 0 ? 16777215 : color;
    }

    @Override
    public int getItemEnchantability() {
        return this.material.getEnchantability();
    }

    public ArmorMaterial getMaterial() {
        return this.material;
    }

    private NbtCompound getDisplayTag(ItemStack stack) {
        NbtCompound tag = stack.getTagCompound();
        return tag != null && tag.hasTagType(StringProvider.getDisplayKey(), 10) ? tag.getCompound(StringProvider.getDisplayKey()) : null;
    }

    /**
     * Whether the stack is leather with a colour of its own.
     */
    public boolean hasColor(ItemStack stack) {
        NbtCompound display = this.getDisplayTag(stack);
        return this.material == ArmorMaterial.LEATHER && display != null && display.hasTagType(ItemTagBridge.getLevelKey(), 3);
    }

    /**
     * The dyed colour of a leather stack (undyed leather's colour when it has none), or -1 for
     * other materials.
     */
    public int getColor(ItemStack stack) {
        if (this.material != ArmorMaterial.LEATHER)
            return -1;
        NbtCompound display = this.getDisplayTag(stack);
        return display != null && display.hasTagType(ItemTagBridge.getLevelKey(), 3) ? display.getInt(ItemTagBridge.getLevelKey()) : DEFAULT_LEATHER_COLOR;
    }

    /**
     * Dyes a leather stack; other materials cannot be dyed.
     */
    public void setColor(ItemStack stack, int color) {
        if (this.material != ArmorMaterial.LEATHER)
            throw new UnsupportedOperationException();
        if (stack.getTagCompound() == null)
            stack.setTagCompound(new NbtCompound());
        NbtCompound tag = stack.getTagCompound();
        if (!tag.hasTagType(StringProvider.getDisplayKey(), 10))
            tag.put(StringProvider.getDisplayKey(), new NbtCompound());
        tag.getCompound(StringProvider.getDisplayKey()).putInt(ItemTagBridge.getLevelKey(), color);
    }

    @Override
    public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
        return this.material.getRepairItem() == repair.getItem() ? true : super.getIsRepairable(toRepair, repair);
    }

    /**
     * Puts the piece on when its armour slot is empty.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        int slot = 3 - this.armorPart;
        if (player.inventory.armorItemInSlot(slot) == null) {
            player.inventory.setInventorySlotContents(player.inventory.mainInventory.length + slot, stack.copy());
            stack.stackSize = 0;
        }
        return stack;
    }

    /**
     * What armour is made of: durability factor, armour points per slot and enchantability; the lower-case name names
     * its textures.
     */
    public enum ArmorMaterial {
        LEATHER(5, new int[] {1, 3, 2, 1}, 15),
        CHAINMAIL(15, new int[] {2, 5, 4, 1}, 12),
        IRON(15, new int[] {2, 6, 5, 2}, 9),
        GOLD(7, new int[] {2, 5, 3, 1}, 25),
        DIAMOND(33, new int[] {3, 8, 6, 3}, 10);

        private final int maxDamageFactor;
        private final int[] damageReductionAmounts;
        private final int enchantability;

        ArmorMaterial(int maxDamageFactor, int[] damageReductionAmounts, int enchantability) {
            this.maxDamageFactor = maxDamageFactor;
            this.damageReductionAmounts = damageReductionAmounts;
            this.enchantability = enchantability;
        }

        public int getDamageReductionAmount(int armorPart) {
            return this.damageReductionAmounts[armorPart];
        }

        public int getDurability(int armorPart) {
            return MAX_DAMAGE_ARRAY[armorPart] * this.maxDamageFactor;
        }

        public int getEnchantability() {
            return this.enchantability;
        }

        public String getName() {
            return GenUtil.normalizeKey(this.name());
        }

        public Item getRepairItem() {
            switch (this) {
                case LEATHER:
                    return ResourceKeys.leather;
                case GOLD:
                    return ResourceKeys.goldIngot;
                case DIAMOND:
                    return ResourceKeys.diamond;
                default:
                    return ResourceKeys.ironIngot;
            }
        }
    }
}
