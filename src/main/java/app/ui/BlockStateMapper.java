/*
 * Declares a lookup from a block to the model location of each of its states.
 */
package app.ui;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public interface BlockStateMapper
{
    Map<IBlockState, ModelLocation> getVariants (final Block p0);
}
