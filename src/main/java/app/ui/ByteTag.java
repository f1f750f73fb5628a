/*
 * Holds one signed byte as a numeric tag with type id 1, serialized through GenUtil byte reads and
 * writes. readData charges the size tracker a fixed amount before reading, and the numeric getters
 * widen the byte so negative values keep their sign.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Represents a tag that stores a single byte.
 */
public class ByteTag extends NbtTag.NbtNumberTag
{
	private byte value;

	ByteTag() {}

	public ByteTag(byte input)
	{
		value = input;
	}

	@Override
	void writeData(DataOutput output) throws IOException
	{
		GenUtil.writeByte(output, value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		// The charge is recorded before the read, so it counts even if the read then throws.
		sizeTracker.addBits(72L);
		value = GenUtil.readByte(input);
	}

	@Override
	public byte getId()
	{
		return 1;
	}

	@Override
	public String toString()
	{
		return GenUtil.builderToString(GenUtil.append(GenUtil.appendNumber(new StringBuilder(), value),
				StringProvider.byteSuffix()));
	}

	@Override
	public NbtTag copy()
	{
		return new ByteTag(value);
	}

	@Override
	public boolean equals(Object object)
	{
		if(super.equals(object))
		{
			ByteTag tag = (ByteTag)object;
			return value == tag.value;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The byte is sign-extended before the XOR, so a value of -1 flips every bit of the parent
		// hash.
		return super.hashCode() ^ value;
	}

	@Override
	public long getLong()
	{
		return (long)value;
	}

	@Override
	public int getInt()
	{
		return (int)value;
	}

	@Override
	public short getShort()
	{
		return (short)value;
	}

	@Override
	public byte getByte()
	{
		return value;
	}

	@Override
	public double getDouble()
	{
		return (double)value;
	}

	@Override
	public float getFloat()
	{
		return (float)value;
	}

}
