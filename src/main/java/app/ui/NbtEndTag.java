package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The end tag (type id 0): marks the end of a compound and has no payload.
 */
public class NbtEndTag extends NbtTag {

	@Override
	void writeData(DataOutput output) throws IOException {
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(64L);
	}

	@Override
	public byte getId() {
		return (byte) 0;
	}

	@Override
	public NbtTag copy() {
		return new NbtEndTag();
	}
}
