/*
 * Places a standing or wall sign against the clicked face and, on the server, consumes one item
 * and may open the sign editor.
 */
package app.ui;

import net.minecraft.block.BlockStandingSign;
import net.minecraft.block.BlockWallSign;

import app.util.GenUtil;

public class SignItem extends Item {
    public SignItem() {
        maxStackSize = 16;
        setCreativeTab(CreativeTabs.FLOWERS);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        // The bottom face is refused, as is a clicked block whose material's cL() returns false;
        // placement then targets the neighboring position on the clicked face.
        if (side == EnumFacing.DOWN) {
            return false;
        } else if (!worldIn.getBlockState(pos).getBlock().getMaterial().cL()) {
            return false;
        } else {
            pos = pos.shift(side);

            if (!playerIn.canPlayerEdit(pos, side, stack)) {
                return false;
            } else if (!Blocks2.standingSign.canPlaceBlockAt(worldIn, pos)) {
                return false;
            } else if (worldIn.isRemote) {
                // The client reports success without placing; only the server sets the block.
                return true;
            } else {
                if (side == EnumFacing.UP) {
                    // Yaw becomes one of 16 steps: yaw 0 gives floor(180 × 16 / 360 + 0.5) =
                    // floor(8.5) = 8, yaw 90 gives 12, and & 15 wraps the result into 0..15.
                    int i = MathUtil.floor((playerIn.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 15;
                    worldIn.setBlockState(pos, Blocks2.standingSign.getDefaultState().withProperty(BlockStandingSign.bN, GenUtil.boxInt(i)), 3);
                } else {
                    worldIn.setBlockState(pos, Blocks2.wallSign.getDefaultState().withProperty(BlockWallSign.bJ, side), 3);
                }

                --stack.stackSize;
                TileEntity tileEntity = worldIn.getTileEntity(pos);

                // The editor opens only for a ShopEntity, and only when setTileEntityNbt returns
                // false.
                if (tileEntity instanceof ShopEntity && !ItemBlock.setTileEntityNbt(worldIn, playerIn, pos, stack)) {
                    playerIn.openEditSign((ShopEntity) tileEntity);
                }

                return true;
            }
        }
    }
}
