package app.ui;

/**
 * Which items an enchantment can go on. armor is any armour piece; WEAPON, MISC, ARMOR_LEGS and
 * ARMOR_FEET one armour slot each (head, chest, legs, feet); ANY swords; ARMOR digging tools;
 * ARMOR_ALT fishing rods; TOOL bows; BREAKABLE anything that wears; ALL every item.
 */
public enum EnchantmentCategory {
    ALL,
    armor,
    ARMOR_FEET,
    ARMOR_LEGS,
    MISC,
    WEAPON,
    ANY,
    ARMOR,
    ARMOR_ALT,
    BREAKABLE,
    TOOL;

    public boolean canEnchant(Item item) {
        if (this == ALL)
            return true;
        if (this == BREAKABLE && item.isDamageable())
            return true;
        if (item instanceof ArmorItem) {
            if (this == armor)
                return true;
            int part = ((ArmorItem) item).armorPart;
            return part == 0 ? this == WEAPON : (part == 1 ? this == MISC : (part == 2 ? this == ARMOR_LEGS : this == ARMOR_FEET));
        }
        return item instanceof ItemTool ? this == ARMOR
                : (item instanceof SwordItem ? this == ANY
                : (item instanceof ItemBow ? this == TOOL
                : (item instanceof ProjectileItem ? this == ARMOR_ALT : false)));
    }
}
