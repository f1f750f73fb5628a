/*
 * Renders an item stack in place as a block entity model. Banners go through a reused banner
 * entity loaded from the stack, skulls through SkullRenderer with an owner profile taken from the
 * stack's tag, and other items through one of three fixed models picked by block. The model fields
 * are shared across calls, so each render overwrites state left by the previous one.
 */
package app.ui;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemRenderer2 {
	public static ItemRenderer2 INSTANCE = new ItemRenderer2();
	private TileChest blockModel = new TileChest(0);
	private TileChest altBlockModel = new TileChest(1);
	private RedstoneTileEntity chestModel = new RedstoneTileEntity();
	private BannerBlockEntity entityModel = new BannerBlockEntity();
	private SkullTileEntity skullModel = new SkullTileEntity();

	public void renderItem(ItemStack stack) {
		if (stack.getItem() == ResourceKeys.bannerItem) {
			this.entityModel.loadFromStack(stack);
			RenderDispatcher.instance.renderAt(this.entityModel, 0.0D, 0.0D, 0.0D, 0.0F);
		} else if (stack.getItem() == ResourceKeys.skull) {
			GameProfile profile = null;

			if (stack.hasTagCompound()) {
				NbtCompound compoundTag = stack.getTagCompound();
				// Tag type 10 is the one read back with getCompound and type 8 the one read with
				// getString; a string owner counts only when non-empty.
				if (compoundTag.hasTagType(StringProvider.skullOwnerKey(), 10)) {
					profile = ProfileNbt.readProfile(compoundTag.getCompound(StringProvider.skullOwnerKey()));
				} else if (compoundTag.hasTagType(StringProvider.skullOwnerKey(), 8) && GenUtil.stringLength(compoundTag.getString(StringProvider.skullOwnerKey())) > 0) {
					profile = new GameProfile(null, compoundTag.getString(StringProvider.skullOwnerKey()));
					profile = SkullTileEntity.updateOwnerProfile(profile);
					// The name-based profile is written back as a compound, so the stack's next
					// render takes the compound branch instead of resolving the name again.
					compoundTag.remove(StringProvider.skullOwnerKey());
					compoundTag.put(StringProvider.skullOwnerKey(), ProfileNbt.writeProfile(new NbtCompound(), profile));
				}
			}

			if (SkullRenderer.instance != null) {
				GlState.pushMatrix();
				GlState.translate(-0.5F, 0.0F, -0.5F);
				GlState.scale(2.0F, 2.0F, 2.0F);
				GlState.disableCull();
				SkullRenderer.instance.renderSkull(0.0F, 0.0F, 0.0F, EnumFacing.UP, 0.0F, stack.getMetadata(), profile, -1);
				GlState.enableCull();
				GlState.popMatrix();
			}
		} else {
			Block block = Block.a(stack.getItem());
			if (block == Blocks2.genericBlock115) {
				RenderDispatcher.instance.renderAt(this.chestModel, 0.0D, 0.0D, 0.0D, 0.0F);
			} else if (block == Blocks2.genericBlock128) {
				RenderDispatcher.instance.renderAt(this.altBlockModel, 0.0D, 0.0D, 0.0D, 0.0F);
			} else {
				RenderDispatcher.instance.renderAt(this.blockModel, 0.0D, 0.0D, 0.0D, 0.0F);
			}
		}
	}
}
