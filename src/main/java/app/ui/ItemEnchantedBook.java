/*
 * Enchanted book item that keeps its enchantments on the stack's tag as a list of id/level
 * compounds; hasEffect is always true and isEnchantable always false. getEnchantmentList is the
 * shared reader for rarity, the tooltip and addEnchantment. addEnchantment writes the list back,
 * and createStack and addAllLevels build books through it. The chest-content methods wrap a
 * randomly enchanted ResourceKeys.book stack as weighted chest content.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.bridge2.InletTextProvider;
import app.bridge2.StringLoader26;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemEnchantedBook extends Item {
  @Override
  public boolean hasEffect(ItemStack stack) {
    return true;
  }

  @Override
  public boolean isEnchantable(ItemStack stack) {
    return false;
  }

  @Override
  public Rarity getRarity(ItemStack stack) {
    // Any stored enchantment makes the book RARE; otherwise the inherited rarity applies.
    return getEnchantmentList(stack).size() > 0 ? Rarity.RARE : super.getRarity(stack);
  }

  public NbtList getEnchantmentList(ItemStack stack) {
    NbtCompound tag = stack.getTagCompound();
    // When the tag or key is missing, this returns a new list not attached to the stack, so
    // changes to it persist only after addEnchantment stores it.
    return tag != null && tag.hasTagType(StringLoader26.text(), 9) ? (NbtList)tag.getTag(StringLoader26.text()) : new NbtList();
  }

  @Override
  public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    super.addInformation(stack, player, tooltip, advanced);
    NbtList enchantments = getEnchantmentList(stack);
    if (enchantments != null) {
      for (int i = 0; i < enchantments.size(); ++i) {
        int spellId = enchantments.getCompoundAt(i).getShort(StringProvider.provideGable());
        int level = enchantments.getCompoundAt(i).getShort(InletTextProvider.getInletText());
        // Ids that Spell.byId does not know are skipped rather than shown.
        if (Spell.byId(spellId) == null) continue;
        GenUtil.listAdd(tooltip, Spell.byId(spellId).getFullName(level));
      }
    }
  }

  /**
   * Merges one entry. A stored compound with the same spell id is raised to the higher level but
   * never lowered, and otherwise a new compound is appended. Example: stored level 2 plus level 3
   * stores 3, while plus level 1 keeps 2. The short casts wrap values above 32767.
   */
  public void addEnchantment(ItemStack stack, EntryBase entry) {
    boolean isNew;
    NbtList enchantments = getEnchantmentList(stack);
    isNew = true;
    for (int i = 0; i < enchantments.size(); ++i) {
      NbtCompound existing = enchantments.getCompoundAt(i);
      if (existing.getShort(StringProvider.provideGable()) != entry.spell.id) continue;
      if (existing.getShort(InletTextProvider.getInletText()) < entry.level) {
        existing.putShort(InletTextProvider.getInletText(), (short)entry.level);
      }
      isNew = false;
      break;
    }
    if (isNew) {
      NbtCompound added = new NbtCompound();
      added.putShort(StringProvider.provideGable(), (short)entry.spell.id);
      added.putShort(InletTextProvider.getInletText(), (short)entry.level);
      enchantments.add(added);
    }
    if (!stack.hasTagCompound()) {
      stack.setTagCompound(new NbtCompound());
    }
    // The list is stored even when it came from the existing tag, which also attaches a newly
    // created list.
    stack.getTagCompound().put(StringLoader26.text(), enchantments);
  }

  public ItemStack createStack(EntryBase entry) {
    ItemStack stack = new ItemStack(this);
    addEnchantment(stack, entry);
    return stack;
  }

  /**
   * Adds one book per level from getStartLevel to getMaxLevel inclusive, and none if the start
   * exceeds the max.
   */
  public void addAllLevels(Spell spell, List<ItemStack> stacks) {
    for (int level = spell.getStartLevel(); level <= spell.getMaxLevel(); ++level) {
      GenUtil.listAdd(stacks, this.createStack(new EntryBase(spell, level)));
    }
  }

  public WeightedRandomChestContent getRandomChestContent(Random random) {
    // Uses a count range of 1..1 and a weight of 1.
    return this.createChestContent(random, 1, 1, 1);
  }

  public WeightedRandomChestContent createChestContent(Random random, int minCount, int maxCount, int weight) {
    ItemStack book = new ItemStack(ResourceKeys.book, 1, 0);
    // Enchants the book through EnchantUtil with the value 30 before wrapping it.
    EnchantUtil.enchantItem(random, book, 30);
    return new WeightedRandomChestContent(book, minCount, maxCount, weight);
  }
}
