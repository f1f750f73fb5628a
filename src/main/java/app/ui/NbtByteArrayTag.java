package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

/**
 * Tag holding an array of bytes (type id 7), e.g. chunk block ids and light.
 */
public class NbtByteArrayTag extends NbtTag {

	private byte[] data;

	NbtByteArrayTag() {
	}

	public NbtByteArrayTag(byte[] data) {
		this.data = data;
	}

	@Override
	void writeData(DataOutput output) throws IOException {
		GenUtil.writeInt(output, this.data.length);
		GenUtil.write(output, this.data);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(192L);
		int length = GenUtil.readInt(input);
		sizeTracker.addBits(8L * length);
		this.data = new byte[length];
		GenUtil.readFully(input, this.data);
	}

	@Override
	public byte getId() {
		return (byte) 7;
	}

	@Override
	public String toString() {
		return GenUtil.build(GenUtil.appendChar(GenUtil.appendInt(GenUtil.appendChar(new StringBuilder(), '['), this.data.length), ']'));
	}

	@Override
	public NbtTag copy() {
		byte[] copy = new byte[this.data.length];
		GenUtil.arraycopy(this.data, 0, copy, 0, this.data.length);
		return new NbtByteArrayTag(copy);
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && GenUtil.arraysEqual(this.data, ((NbtByteArrayTag) other).data);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ GenUtil.arrayHash(this.data);
	}

	public byte[] getData() {
		return this.data;
	}
}
