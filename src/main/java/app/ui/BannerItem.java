package app.ui;

import net.minecraft.block.BlockStandingBanner;
import net.minecraft.block.BlockWallBanner;

import app.util.GenUtil;

/**
 * The banner, its base colour the stack's damage: used on the top of a block it stands there
 * turned towards the player, on a side it hangs on the wall (as the sign does); the block entity
 * takes the stack's colours and patterns.
 */
public class BannerItem extends Item {
    public BannerItem() {
        this.maxStackSize = 16;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (side == EnumFacing.DOWN || !world.getBlockState(pos).getBlock().getMaterial().cL()) {
            return false;
        }
        pos = pos.shift(side);
        if (!player.canPlayerEdit(pos, side, stack) || !Blocks2.standingBanner.canPlaceBlockAt(world, pos)) {
            return false;
        }
        if (world.isRemote) {
            return true;
        }
        if (side == EnumFacing.UP) {
            int rotation = MathUtil.floor((player.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15;
            world.setBlockState(pos, Blocks2.standingBanner.getDefaultState().withProperty(BlockStandingBanner.ROTATION, GenUtil.boxInt(rotation)), 3);
        } else {
            world.setBlockState(pos, Blocks2.genericBlock151.getDefaultState().withProperty(BlockWallBanner.FACING, side), 3);
        }
        --stack.stackSize;
        TileEntity tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof BannerBlockEntity) {
            ((BannerBlockEntity) tileEntity).loadFromStack(stack);
        }
        return true;
    }
}
