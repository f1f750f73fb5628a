package app.ui;

import app.bridge2.StringProvider;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * The item form of a block: using it on a block face places the block there (or in the clicked
 * block, when that one may be replaced), with the metadata the stack's damage maps to.
 */
public class ItemBlock extends Item {
    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        this.setCreativeTab(block.getCreativeTab());
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.getBlockState(pos).getBlock().a(world, pos))
            pos = pos.shift(side);

        if (stack.stackSize == 0)
            return false;
        if (!player.canPlayerEdit(pos, side, stack))
            return false;
        if (!world.canPlaceBlock(this.block, pos, false, side, null, stack))
            return false;

        IBlockState state = this.block.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, this.getMetadata(stack.getMetadata()), player);
        if (world.setBlockState(pos, state, 3)) {
            this.block.onBlockPlacedBy(world, pos, state, player, stack);
            world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, this.block.bu.bz(),
                    (this.block.bu.bB() + 1.0F) / 2.0F, this.block.bu.bC() * 0.8F);
            --stack.stackSize;
        }
        return true;
    }

    /**
     * Whether the block could be placed against the given face of the clicked block.
     */
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack) {
        if (!world.getBlockState(pos).getBlock().a(world, pos))
            pos = pos.shift(side);
        return world.canPlaceBlock(this.block, pos, false, side, null, stack);
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return this.block.bk();
    }

    @Override
    public String getUnlocalizedName() {
        return this.block.bk();
    }

    /**
     * Applies the block entity data a stack carries (picked with its contents) to the block entity
     * just placed at pos; true if that changed the block entity.
     */
    public static boolean setTileEntityNbt(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        if (stack.hasTagCompound() && stack.getTagCompound().hasTagType(StringProvider.getBlockEntityTagKey(), 10)) {
            TileEntity tileEntity = world.getTileEntity(pos);
            if (tileEntity != null) {
                NbtCompound current = new NbtCompound();
                NbtCompound before = (NbtCompound) current.copy();
                tileEntity.writeNbt(current);
                current.merge(stack.getTagCompound().getCompound(StringProvider.getBlockEntityTagKey()));
                if (!current.equals(before)) {
                    tileEntity.readNbt(current);
                    tileEntity.setPos(pos);
                    tileEntity.refresh();
                    return true;
                }
            }
        }
        return false;
    }

    public Block getBlock() {
        return this.block;
    }
}
