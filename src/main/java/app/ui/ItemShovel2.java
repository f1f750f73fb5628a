/*
 * A tool whose durability is set from its material, used to till ground: clicking the top or a
 * side of a block with air above turns grass or plain dirt into farmland and coarse dirt into
 * plain dirt. replaceBlockState does the change; it plays the sound first, and only on the server
 * sets the new state and costs one durability.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ItemShovel2 extends Item {

    /** The tool material this item is made from. */
    protected Item.ToolMaterial toolMaterial;

    public ItemShovel2(Item.ToolMaterial material) {
        this.toolMaterial = material;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Permission is checked for the neighbouring position on the clicked face, not the clicked
        // block itself.
        if (!player.canPlayerEdit(pos.shift(facing), facing, stack)) {
            return false;
        } else {
            IBlockState blockState = world.getBlockState(pos);
            Block block = blockState.getBlock();
            // Clicking the bottom face, or a block with anything but air above it, changes
            // nothing.
            if (facing != EnumFacing.DOWN && (world.getBlockState(pos.up()).getBlock().getMaterial() == Material.air)) {
                if (block == Blocks2.grassBlock) {
                    return this.replaceBlockState(stack, player, world, pos, Blocks2.farmland.getDefaultState());
                }
                if (block == Blocks2.dirt) {
                    // Any other dirt variant falls through to return false.
                    switch ((BlockDirt.DirtType) blockState.getValue(BlockDirt.VARIANT)) {
                        case DIRT:
                            return this.replaceBlockState(stack, player, world, pos, Blocks2.farmland.getDefaultState());
                        case COARSE_DIRT:
                            return this.replaceBlockState(stack, player, world, pos, Blocks2.dirt.getDefaultState().withProperty(BlockDirt.VARIANT, BlockDirt.DirtType.DIRT));
                    }
                }
            }
            return false;
        }
    }

    protected boolean replaceBlockState(ItemStack stack, EntityPlayer player, World world, BlockPos pos, IBlockState newState) {
        // The sound is centred in the block, and the sound, volume and pitch come from the new
        // block's bu values, volume as (value + 1) / 2 and pitch scaled by 0.8.
        world.playSound((double) ((float) pos.getX() + 0.5f), (double) ((float) pos.getY() + 0.5f), (double) ((float) pos.getZ() + 0.5f), newState.getBlock().bu.bA(), (newState.getBlock().bu.bB() + 1.0f) / 2.0f, newState.getBlock().bu.bC() * 0.8f);
        // On the client it reports success after the sound alone, with no block change or wear.
        if (world.isRemote) {
            return true;
        }
        world.setBlockStateNoFlags(pos, newState);
        stack.damageItem(1, player);
        return true;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    public String getMaterialName() {
        return this.toolMaterial.toString();
    }

}
