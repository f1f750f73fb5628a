/*
 * Item form of a block that keeps per-metadata subtypes when built with a second argument of true.
 * The stack metadata selects the block state used for the tint. After setSubtypeNames it also
 * selects a suffix on the unlocalized name.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;

public class ItemSubtypeBlock extends ItemBlock {
	private final Block block2;
	private String[] subtypeNames;

	public ItemSubtypeBlock(Block id, boolean idk) {
		super(id);
		this.block2 = id;
		// With the flag set, damage is disabled and serves as the subtype, which getMetadata
		// passes through unchanged.
		if (idk) {
			this.setMaxDamage(0);
			this.setHasSubtypes(true);
		}
	}

	@Override
	public int getColorFromItemStack(ItemStack stack, int unused) {
		return this.block2.e(this.block2.getStateFromMeta(stack.getMetadata()));
	}

	@Override
	public int getMetadata(int damage) {
		return damage;
	}

	public ItemSubtypeBlock setSubtypeNames(String[] names) {
		this.subtypeNames = names;
		return this;
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		if (this.subtypeNames == null) {
			return super.getUnlocalizedName(stack);
		} else {
			int damage = stack.getMetadata();
			// Metadata inside the names array adds the separator and that name, e.g. metadata 2
			// with three names adds the third; any other value, including negative ones, gives the
			// plain name.
			return damage >= 0 && damage < this.subtypeNames.length ?
					GenUtil.build(GenUtil.append(
			GenUtil.append(new StringBuilder(GenUtil.valueOf(super.getUnlocalizedName(stack))),
								StringProvider.subtypeSeparator()), this.subtypeNames[damage])) : super.getUnlocalizedName(stack);
		}
	}
}
