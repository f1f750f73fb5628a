package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

/**
 * Number tag holding one 64-bit signed value (type id 4).
 */
public class NbtLongTag extends NbtTag.NbtNumberTag {

	private long value;

	NbtLongTag() {
	}

	public NbtLongTag(long value) {
		this.value = value;
	}

	@Override
	void writeData(DataOutput output) throws IOException {
		GenUtil.writeLong(output, this.value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(128L);
		this.value = GenUtil.readLong(input);
	}

	@Override
	public byte getId() {
		return (byte) 4;
	}

	@Override
	public String toString() {
		// The text form marks the type with its suffix, so it parses back as a long.
		return GenUtil.build(GenUtil.appendChar(GenUtil.appendLong(new StringBuilder(), this.value), 'L'));
	}

	@Override
	public NbtTag copy() {
		return new NbtLongTag(this.value);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && this.value == ((NbtLongTag) other).value;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ (int) (this.value ^ this.value >>> 32);
	}

	@Override
	public long getLong() {
		return this.value;
	}

	@Override
	public int getInt() {
		return (int) this.value;
	}

	@Override
	public short getShort() {
		return (short) this.value;
	}

	@Override
	public byte getByte() {
		return (byte) this.value;
	}

	@Override
	public double getDouble() {
		return (double) this.value;
	}

	@Override
	public float getFloat() {
		return (float) this.value;
	}
}
