package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Maps each state to the model named after its block, with the state's property values as the
 * variant.
 */
public class DefaultStateMapper extends BlockStateMapperBase {
	@Override
	protected ModelLocation getModelResourceLocation(IBlockState state) {
		return new ModelLocation(Block.REGISTRY.getNameForObject(state.getBlock()), this.getPropertyString(state.dl()));
	}
}
