/*
 * Places slabs and joins a single slab with a matching one into a double slab. onItemUse first
 * tries to merge into the clicked slab, then into a slab in the neighbouring block. Otherwise it
 * falls back to ordinary block placement. canPlaceBlockOnSide accepts the same merge cases.
 * Variants are matched by the singleSlab's cB property against singleSlab.c(stack).
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

public class ItemSlab extends ItemBlock {
    private final BlockSlab singleSlab;
    private final BlockSlab doubleSlab;

    public ItemSlab(Block block, BlockSlab singleSlab, BlockSlab doubleSlab) {
        super(block);
        this.singleSlab = singleSlab;
        this.doubleSlab = doubleSlab;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }

    /**
     * The damage value is used as block metadata, so each subtype places its own variant.
     */
    @Override
    public int getMetadata(int damage) {
        return damage;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return singleSlab.L(stack.getMetadata());
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (stack.stackSize == 0) {
            return false;
        }

        if (!player.canPlayerEdit(pos.shift(side), side, stack)) {
            return false;
        }

        // The stack's variant, compared by reference with the variant of the slab already in the
        // world.
        Object slabVariant = this.singleSlab.c(stack);
        IBlockState iblockstate = world.getBlockState(pos);

        if (iblockstate.getBlock() == this.singleSlab) {
            IProperty variant = this.singleSlab.cB();
            Comparable name = iblockstate.getValue(variant);
            BlockSlab.EnumBlockHalf blockHalf = iblockstate.getValue(BlockSlab.cz);

            // A merge here needs the inner face, either the UP face of a bottom slab or the DOWN
            // face of a top slab, with the same variant.
            if ((side == EnumFacing.UP && blockHalf == BlockSlab.EnumBlockHalf.BOTTOM ||
                    side == EnumFacing.DOWN && blockHalf == BlockSlab.EnumBlockHalf.TOP) && name == slabVariant) {
                IBlockState doubleState = this.doubleSlab.getDefaultState().withProperty(variant, name);

                // The double slab is set with flag 3 only if no entity overlaps the box from
                // doubleSlab.a. The sound uses volume (bB + 1) / 2 and pitch bC * 0.8. The click
                // still returns true when the merge is blocked.
                if (world.checkNoEntityCollision(this.doubleSlab.a(world, pos, doubleState)) && world.setBlockState(pos, doubleState, 3)) {
                    world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F,
                            this.doubleSlab.bu.bz(), (this.doubleSlab.bu.bB() + 1.0F) / 2.0F,
                            this.doubleSlab.bu.bC() * 0.8F);
                    --stack.stackSize;
                }

                return true;
            }
        }

        // Next, a matching single slab in the block beside the clicked face is merged whatever its
        // half.
        if (this.placeMatchingSlab(stack, world, pos.shift(side), slabVariant)) {
            return true;
        }

        return super.onItemUse(stack, player, world, pos, side, hitX, hitY, hitZ);
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack) {
        BlockPos originalPos = pos;
        IProperty variant = this.singleSlab.cB();
        Object slabVariant = this.singleSlab.c(stack);
        IBlockState iblockstate = world.getBlockState(pos);

        if (iblockstate.getBlock() == this.singleSlab) {
            BlockSlab.EnumBlockHalf blockHalf = iblockstate.getValue(BlockSlab.cz);

            if ((side == EnumFacing.UP && blockHalf != BlockSlab.EnumBlockHalf.TOP ||
                    side == EnumFacing.DOWN && blockHalf == BlockSlab.EnumBlockHalf.TOP) && slabVariant == iblockstate.getValue(variant)) {
                return true;
            }
        }

        // pos moves to the neighbour here, so originalPos keeps the clicked position for the
        // fallback call.
        pos = pos.shift(side);
        IBlockState neighborState = world.getBlockState(pos);

        if (neighborState.getBlock() == this.singleSlab && slabVariant == neighborState.getValue(variant)) {
            return true;
        }

        return super.canPlaceBlockOnSide(world, originalPos, side, player, stack);
    }

    /**
     * Returns true whenever the slab at pos has the same variant, even if the collision check
     * blocks the merge; an item is consumed only after a successful set.
     */
    private boolean placeMatchingSlab(ItemStack stack, World world, BlockPos pos, Object slabVariant) {
        IBlockState iblockstate = world.getBlockState(pos);

        if (iblockstate.getBlock() == this.singleSlab) {
            Comparable comparable = iblockstate.getValue(this.singleSlab.cB());

            if (comparable == slabVariant) {
                IBlockState doubleState = this.doubleSlab.getDefaultState().withProperty(this.singleSlab.cB(), comparable);

                if (world.checkNoEntityCollision(this.doubleSlab.a(world, pos, doubleState)) && world.setBlockState(pos, doubleState, 3)) {
                    world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F,
                            this.doubleSlab.bu.bz(), (this.doubleSlab.bu.bB() + 1.0F) / 2.0F,
                            this.doubleSlab.bu.bC() * 0.8F);
                    --stack.stackSize;
                }

                return true;
            }
        }

        return false;
    }
}
