/*
 * Defines an item with two subtypes told apart by metadata. Metadata 1 takes its unlocalized name
 * from the variant key and every other value from the base key, and the creative list offers
 * metadata 0 and 1.
 */
package app.ui;

import java.util.List;

import app.bridge2.BaseNameKey;
import app.bridge2.VariantNameKey;
import app.util.GenUtil;

public class ColoredItem extends Item {
    public ColoredItem() {
        setHasSubtypes(true);
        setMaxDamage(0);
        setCreativeTab(CreativeTabs.BUCKETS);
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return stack.getMetadata() == 1 ? VariantNameKey.value() : BaseNameKey.value();
    }

    /**
     * Adds items with the same ID, but different meta, to the given list.
     */
    @Override
    public void getSubItems(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        GenUtil.add(subItems, new ItemStack(itemIn, 1, 0));
        GenUtil.add(subItems, new ItemStack(itemIn, 1, 1));
    }
}
