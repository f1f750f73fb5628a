package app.ui;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.BlockSkull;

import app.bridge2.StringProvider;

/**
 * The mob head, its kind the stack's damage: used on the top or a side of a solid block it is
 * placed there, turned towards the player on the top; a player's head (3) keeps the profile of
 * the stack's tag, as a dispenser places it.
 */
public class ItemSkull extends Item {
    public ItemSkull() {
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (side == EnumFacing.DOWN || !world.getBlockState(pos).getBlock().getMaterial().cL()) {
            return false;
        }
        pos = pos.shift(side);
        if (!player.canPlayerEdit(pos, side, stack) || !Blocks2.skullBlock.canPlaceBlockAt(world, pos)) {
            return false;
        }
        if (world.isRemote) {
            return true;
        }
        world.setBlockState(pos, Blocks2.skullBlock.getDefaultState().withProperty(BlockSkull.bJ, side), 3);
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof SkullTileEntity) {
            SkullTileEntity skull = (SkullTileEntity) tileEntity;
            if (stack.getMetadata() == 3) {
                GameProfile profile = null;
                if (stack.hasTagCompound() && stack.getTagCompound().hasTagType(StringProvider.value(), 10)) {
                    profile = ProfileNbt.readProfile(stack.getTagCompound().getCompound(StringProvider.value()));
                } else if (stack.hasTagCompound() && !TextUtil.isNullOrEmpty(stack.getTagCompound().getString(StringProvider.value()))) {
                    profile = new GameProfile(null, stack.getTagCompound().getString(StringProvider.value()));
                }
                skull.setPlayerProfile(profile);
            } else {
                skull.setSkullType(stack.getMetadata());
            }
            skull.setRotation(side == EnumFacing.UP ? MathUtil.floor(player.rotationYaw * 16.0F / 360.0F + 0.5D) & 15 : 0);
            Blocks2.skullBlock.a(world, pos, skull);
        }
        --stack.stackSize;
        return true;
    }
}
