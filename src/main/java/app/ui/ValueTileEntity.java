package app.ui;

import app.bridge2.KeyPartHolder;

public class ValueTileEntity extends TileEntity {
	private int storedValue;

	//  Writes the tile entity state to an NBT compound tag.
    //  @param nbt the compound tag to write data into
	@Override
    public void writeNbt(NbtCompound nbt) {
		super.writeNbt(nbt);
		// Written after the base id and position keys, under its own key.
		nbt.putInt(KeyPartHolder.valueKey(), storedValue);
	}

	//  Reads the tile entity state from an NBT compound tag.
    //  @param nbt the compound tag to read data from
	@Override
    public void readNbt(NbtCompound nbt) {
		super.readNbt(nbt);
		// Runs after super.readNbt, so the position is restored first.
		storedValue = nbt.getInt(KeyPartHolder.valueKey());
	}

	public int getStoredValue() {
		return storedValue;
	}

	//  Sets the stored integer value.
    //  @param value the new value to store
    public void setStoredValue(int value) {
		storedValue = value;
	}
}
