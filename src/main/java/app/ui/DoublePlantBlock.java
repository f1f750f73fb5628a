/*
 * Item form of a double plant whose texture and name vary with the stack. It gives the GRASS and
 * FERN variants, chosen from the stack's metadata, the colour Colorizer returns for 0.5 and 1.0,
 * and leaves every other variant to the superclass colour.
 */
package app.ui;

import com.google.common.base.Function;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoublePlant;

public class DoublePlantBlock extends ItemMultiTexture
{
    public DoublePlantBlock(Block block, Block block2, Function<ItemStack, String> nameFunction)
    {
        super(block, block2, nameFunction);
    }

    @Override
    public int getColorFromItemStack(ItemStack stack, int fortune)
    {
        BlockDoublePlant.EnumPlantType plantType = BlockDoublePlant.EnumPlantType.v(stack.getMetadata());
        return plantType != BlockDoublePlant.EnumPlantType.GRASS && plantType != BlockDoublePlant.EnumPlantType.FERN ? super.getColorFromItemStack(stack, fortune) : Colorizer.getColor(0.5D, 1.0D);
    }
}
