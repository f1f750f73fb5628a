package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

/**
 * Base of all NBT tags: a type id, binary read/write of the payload, copy and equality by id.
 */
public abstract class NbtTag {

	/** Tag names by type id, taken from the tag classes. */
	public static final String[] tagNames = new String[12];

	static {
		for (byte i = 0; i < 12; ++i) {
			tagNames[i] = GenUtil.typeNameOf(GenUtil.typeOf(createTag(i)));
		}
	}

	abstract void writeData(DataOutput output) throws IOException;

	abstract void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException;

	public abstract byte getId();

	public abstract NbtTag copy();

	public boolean isEmpty() {
		return false;
	}

	/** The plain text of the tag; string tags give their value without quotes. */
	public String getDisplayString() {
		return this.toString();
	}

	/** Creates an empty tag of the given type id, or null for an unknown id. */
	protected static NbtTag createTag(byte id) {
		switch (id) {
			case 0:
				return new NbtEndTag();
			case 1:
				return new ByteTag();
			case 2:
				return new ShortTag();
			case 3:
				return new IntNbt();
			case 4:
				return new NbtLongTag();
			case 5:
				return new FloatNbt();
			case 6:
				return new NbtDouble();
			case 7:
				return new NbtByteArrayTag();
			case 8:
				return new StringTag();
			case 9:
				return new NbtList();
			case 10:
				return new NbtCompound();
			case 11:
				return new NbtIntArrayTag();
			default:
				return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NbtTag && this.getId() == ((NbtTag) other).getId();
	}

	@Override
	public int hashCode() {
		return this.getId();
	}

	/**
	 * A tag holding one number, readable as any numeric type.
	 */
	public abstract static class NbtNumberTag extends NbtTag {

		public abstract long getLong();

		public abstract int getInt();

		public abstract short getShort();

		public abstract byte getByte();

		public abstract double getDouble();

		public abstract float getFloat();
	}
}
