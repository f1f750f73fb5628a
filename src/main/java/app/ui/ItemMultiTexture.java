/*
 * ItemBlock with subtypes whose unlocalized name is the base name, a separator and a per-stack
 * suffix from nameLookup. The array constructor builds that lookup from the stack's metadata.
 * getMetadata returns the damage value unchanged.
 */
package app.ui;

import com.google.common.base.Function;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemMultiTexture extends ItemBlock {
  protected final Block baseBlock;
  protected final Function<ItemStack, String> nameLookup;

  public ItemMultiTexture(Block block, Block baseBlock, Function<ItemStack, String> nameLookup) {
    super(block);
    this.baseBlock = baseBlock;
    this.nameLookup = nameLookup;
    this.setMaxDamage(0);
    this.setHasSubtypes(true);
  }

  /**
   * names must hold at least one entry, since every out-of-range lookup falls back to index 0.
   */
  public ItemMultiTexture(Block block, Block baseBlock, final String[] names) {
    this(block, baseBlock, new Function<ItemStack, String>(){
      @Override
      public String apply(ItemStack stack) {
        int meta = stack.getMetadata();
        // Out-of-range metadata falls back to names[0]; for example, meta 5 with three names gives
        // names[0].
        if (meta < 0 || meta >= names.length) {
          meta = 0;
        }
        return names[meta];
      }
    });
  }

  @Override
  public int getMetadata(int damage) {
    return damage;
  }

  @Override
  public String getUnlocalizedName(ItemStack stack) {
    return GenUtil.sbToString(GenUtil.sbAppend(GenUtil.sbAppend(new StringBuilder(GenUtil.asText(super.getUnlocalizedName())), StringProvider.getSeparator()), (String)GenUtil.applyFunction(this.nameLookup, stack)));
  }
}
