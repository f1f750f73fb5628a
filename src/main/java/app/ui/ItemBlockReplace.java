/*
 * A food item that, used on the top face of a block of the target type with air above it, places
 * the replacement block's default state in that air and uses up one item. Any other face, a spot
 * the player may not edit, or a mismatched block makes the use fail.
 */
package app.ui;

import net.minecraft.block.Block;

public class ItemBlockReplace extends FoodItem {
    public ItemBlockReplace(int nutrition, float saturation, Block blockReplacementRef, Block blockToReplaceRef) {
        super(nutrition, saturation, false);
        this.replacement = blockReplacementRef;
        this.target = blockToReplaceRef;
    }
    
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX,
            float hitY, float hitZ) {
        
        if(side != EnumFacing.UP) {
            return false;
        } else {
            BlockPos offsetPos = pos.shift(side);
            
            // Since side must be UP here, offsetPos is the same as pos.up().
            if(!player.canPlayerEdit(offsetPos, side, stack)) {
                return false;
            } else if(world.getBlockState(pos).getBlock() == this.target &&
                    world.isAirAt(pos.up())) {
                world.setBlockStateNoFlags(pos.up(), this.replacement.getDefaultState());
                --stack.stackSize;
                return true;
            } else {
                return false;
            }
        }
    }
    
    private Block target;
    private Block replacement;
}
