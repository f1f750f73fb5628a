package app.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/** A table mapping <code>IBlockState</code> instances to <code>ModelLocation</code>. */
public class BlockColorTable {
	/**
	 * Blocks absent from this map fall back to a fresh DefaultStateMapper when the table is built.
	 */
	private Map<Block, BlockStateMapper> blockColors = GenUtil.newHashMap();
	private Set<Block> excludedBlocks = GenUtil.newHashSet();

	/** Registers a custom <code>StateMapper</code> for the given block; blocks without one use <code>DefaultStateMapper</code>. */
	public void register(Block block, BlockStateMapper mapper) { GenUtil.put(this.blockColors, block, mapper); }
	/** Excludes the given <code>Block</code> instances from having their <code>IBlockState</code> instances processed when the block color table is built. */
	public void exclude(Block... blocks) { GenUtil.addAll(this.excludedBlocks, blocks); }

	/** Builds a map of <code>IBlockState</code> keys mapped to <code>ModelLocation</code> values for every registered block that is not excluded. */
	public Map<IBlockState, ModelLocation> buildColorMap() {
		Map<IBlockState, ModelLocation> colors = GenUtil.newHashMap();
		// Walks every block in Block.aO, so blocks added there later are picked up on the next
		// build without registration.
		Iterator<Block> iterator = Block.REGISTRY.iterator();

		while (GenUtil.hasNext(iterator)) {
			Block block = GenUtil.next(iterator);
			// Excluded blocks contribute no entries at all, so their states are absent from the
			// result rather than mapped to a default.
			if (!GenUtil.contains(excludedBlocks, block)) {
				// Later blocks overwrite earlier ones only if two mappers emit the same state key;
				// otherwise entries accumulate.
				GenUtil.putAll(colors,
					GenUtil.orDefault(
						GenUtil.get(blockColors, block),
						new DefaultStateMapper()
					).getVariants(block));
			}
		}
		return colors;
	}
}
