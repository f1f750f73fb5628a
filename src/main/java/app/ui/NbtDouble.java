package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

/**
 * Number tag holding one 64-bit floating point value (type id 6).
 */
public class NbtDouble extends NbtTag.NbtNumberTag {

	private double value;

	NbtDouble() {
	}

	public NbtDouble(double value) {
		this.value = value;
	}

	@Override
	void writeData(DataOutput output) throws IOException {
		GenUtil.writeDouble(output, this.value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(128L);
		this.value = GenUtil.readDouble(input);
	}

	@Override
	public byte getId() {
		return (byte) 6;
	}

	@Override
	public String toString() {
		// The text form marks the type with its suffix, so it parses back as a double.
		return GenUtil.build(GenUtil.appendChar(GenUtil.appendDouble(new StringBuilder(), this.value), 'd'));
	}

	@Override
	public NbtTag copy() {
		return new NbtDouble(this.value);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && this.value == ((NbtDouble) other).value;
	}

	@Override
	public int hashCode() {
		long bits = GenUtil.doubleBits(this.value);
		return super.hashCode() ^ (int) (bits ^ bits >>> 32);
	}

	@Override
	public long getLong() {
		return MathFacade.floorLong(this.value);
	}

	@Override
	public int getInt() {
		return MathFacade.floor(this.value);
	}

	@Override
	public short getShort() {
		return (short) (MathFacade.floor(this.value) & 65535);
	}

	@Override
	public byte getByte() {
		return (byte) (MathFacade.floor(this.value) & 255);
	}

	@Override
	public double getDouble() {
		return this.value;
	}

	@Override
	public float getFloat() {
		return (float) this.value;
	}
}
