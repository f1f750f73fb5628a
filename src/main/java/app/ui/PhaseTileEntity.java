package app.ui;

import net.minecraft.block.material.Material;

import app.bridge2.WordingHolder;

public class PhaseTileEntity extends TileEntity {
	//  The phase value, kept in the range 0-24.
	public byte phase;

	//  Not written to NBT.
	public boolean powered;

	//  Writes the phase value to NBT.
	//  @param nbt the compound tag to write to
	@Override
	public void writeNbt(NbtCompound nbt) {
		super.writeNbt(nbt);
		nbt.putByte(WordingHolder.text(), phase);
	}

	//  Reads the phase value from NBT and clamps it to [0, 24].
	//  @param nbt the compound tag to read from
	@Override
	public void readNbt(NbtCompound nbt) {
		super.readNbt(nbt);
		phase = nbt.getByte(WordingHolder.text());
		// Clamps saved values, e.g. 30 becomes 24 and -3 becomes 0.
		phase = (byte) MathUtil.clamp(phase, 0, 24);
	}

	//  Advances the phase by one step, wrapping around at 25 -> 0.
	public void cyclePhase() {
		// Steps through 25 values, e.g. 24 becomes 0. refresh then updates the world copy.
		phase = (byte) ((phase + 1) % 25);
		refresh();
	}

	//  If the block above is of material jJ, picks a value 0-4 from the
	//  material of the block below and adds a block event for genericBlock20
	//  with that value and the current phase.
	//  @param world the world
	//  @param pos  this block's position
	public void updateAdjacentSignal(World world, BlockPos pos) {
		if (world.getBlockState(pos.up()).getBlock().getMaterial() == Material.air) {
			Material below = world.getBlockState(pos.down()).getBlock().getMaterial();
			int growthLevel = 0;

			// Each check is against a different material, so at most one applies; any other
			// material leaves 0.
			if (below == Material.jN) growthLevel = 1;
			if (below == Material.jY) growthLevel = 2;
			if (below == Material.kb) growthLevel = 3;
			if (below == Material.jM) growthLevel = 4;

			world.addBlockEvent(pos, Blocks2.genericBlock20,
					growthLevel, phase);
		}
	}
}
