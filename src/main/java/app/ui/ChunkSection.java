package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * One 16x16x16 section of a chunk: block state ids (one char each, state id = block id * 16 +
 * metadata), block light and, in worlds with sky, sky light.
 */
public class ChunkSection {

	/** The block Y at the bottom of this section (a multiple of 16). */
	private int yBase;

	/** Blocks that are not air. */
	private int blockRefCount;

	/** Blocks that take random ticks. */
	private int tickRefCount;

	/** State ids indexed y << 8 | z << 4 | x. */
	private char[] data;

	private NibbleArray blockLight;

	private NibbleArray skyLight;

	public ChunkSection(int yBase, boolean storeSkylight) {
		this.yBase = yBase;
		this.data = new char[4096];
		this.blockLight = new NibbleArray();

		if (storeSkylight) {
			this.skyLight = new NibbleArray();
		}
	}

	public IBlockState getBlockState(int x, int y, int z) {
		IBlockState state = Block.getStateById(this.data[y << 8 | z << 4 | x]);
		return state != null ? state : Blocks2.airBlock.getDefaultState();
	}

	public void setBlockState(int x, int y, int z, IBlockState state) {
		Block oldBlock = this.getBlockState(x, y, z).getBlock();
		Block newBlock = state.getBlock();

		if (oldBlock != Blocks2.airBlock) {
			--this.blockRefCount;

			if (oldBlock.aT()) {
				--this.tickRefCount;
			}
		}

		if (newBlock != Blocks2.airBlock) {
			++this.blockRefCount;

			if (newBlock.aT()) {
				++this.tickRefCount;
			}
		}

		this.data[y << 8 | z << 4 | x] = (char) Block.getStateId(state);
	}

	public Block getBlock(int x, int y, int z) {
		return this.getBlockState(x, y, z).getBlock();
	}

	/** True when the section holds only air. */
	public boolean isEmpty() {
		return this.blockRefCount == 0;
	}

	public boolean needsRandomTick() {
		return this.tickRefCount > 0;
	}

	public int getYLocation() {
		return this.yBase;
	}

	public void setExtSkylightValue(int x, int y, int z, int value) {
		this.skyLight.setNibble(x, y, z, value);
	}

	public int getExtSkylightValue(int x, int y, int z) {
		return this.skyLight.get(x, y, z);
	}

	public void setExtBlocklightValue(int x, int y, int z, int value) {
		this.blockLight.setNibble(x, y, z, value);
	}

	public int getExtBlocklightValue(int x, int y, int z) {
		return this.blockLight.get(x, y, z);
	}

	/** Counts the non-air and randomly ticking blocks again after the data was replaced. */
	public void recalcCounts() {
		this.blockRefCount = 0;
		this.tickRefCount = 0;

		for (int i = 0; i < 4096; ++i) {
			Block block = this.getBlock(i & 15, i >> 8 & 15, i >> 4 & 15);

			if (block != Blocks2.airBlock) {
				++this.blockRefCount;

				if (block.aT()) {
					++this.tickRefCount;
				}
			}
		}
	}

	public char[] getData() {
		return this.data;
	}

	public void setData(char[] data) {
		this.data = data;
	}

	public NibbleArray getBlockLightStorage() {
		return this.blockLight;
	}

	public NibbleArray getSkyLightStorage() {
		return this.skyLight;
	}

	public void setBlockLightStorage(NibbleArray blockLight) {
		this.blockLight = blockLight;
	}

	public void setSkyLightStorage(NibbleArray skyLight) {
		this.skyLight = skyLight;
	}
}
