package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

/**
 * Tag holding an array of ints (type id 11), e.g. a chunk's height map.
 */
public class NbtIntArrayTag extends NbtTag {

	private int[] data;

	NbtIntArrayTag() {
	}

	public NbtIntArrayTag(int[] data) {
		this.data = data;
	}

	@Override
	void writeData(DataOutput output) throws IOException {
		GenUtil.writeInt(output, this.data.length);

		for (int i = 0; i < this.data.length; ++i) {
			GenUtil.writeInt(output, this.data[i]);
		}
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(192L);
		int length = GenUtil.readInt(input);
		sizeTracker.addBits(32L * length);
		this.data = new int[length];

		for (int i = 0; i < length; ++i) {
			this.data[i] = GenUtil.readInt(input);
		}
	}

	@Override
	public byte getId() {
		return (byte) 11;
	}

	/** Written as the text form's int array, which NbtParser reads back. */
	@Override
	public String toString() {
		StringBuilder builder = GenUtil.appendChar(new StringBuilder(), '[');

		for (int i = 0; i < this.data.length; ++i) {
			GenUtil.appendChar(GenUtil.appendInt(builder, this.data[i]), ',');
		}

		return GenUtil.build(GenUtil.appendChar(builder, ']'));
	}

	@Override
	public NbtTag copy() {
		int[] copy = new int[this.data.length];
		GenUtil.arraycopy(this.data, 0, copy, 0, this.data.length);
		return new NbtIntArrayTag(copy);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && GenUtil.arraysEqual(this.data, ((NbtIntArrayTag) other).data);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ GenUtil.arrayHash(this.data);
	}

	public int[] getData() {
		return this.data;
	}
}
