/*
 * Holds one signed short as a numeric tag with type id 2, serialized through GenUtil short reads
 * and writes, with a fixed size-tracker charge made before each read. The numeric getters widen
 * the value, except getByte, which keeps only the low eight bits.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ShortTag extends NbtTag.NbtNumberTag
{
	private short value;

	public ShortTag() {}

	public ShortTag(short input)
	{
		value = input;
	}

	@Override
	void writeData(DataOutput output) throws IOException
	{
		GenUtil.writeShort(output, value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		sizeTracker.addBits(80L);
		value = GenUtil.readShort(input);
	}

	@Override
	public byte getId()
	{
		return 2;
	}

	@Override
	public String toString()
	{
		return GenUtil.builderToString(GenUtil.append(GenUtil.appendNumber(new StringBuilder(), value),
				StringProvider.shortSuffix()));
	}

	@Override
	public NbtTag copy()
	{
		return new ShortTag(value);
	}

	@Override
	public boolean equals(Object object)
	{
		if(super.equals(object))
		{
			ShortTag tag = (ShortTag)object;
			return value == tag.value;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The short is sign-extended before the XOR, as in ByteTag.
		return super.hashCode() ^ value;
	}

	@Override
	public long getLong() {
		return (long)value;
	}

	@Override
	public int getInt() {
		return (int)value;
	}

	@Override
	public short getShort() {
		return value;
	}

	@Override
	public byte getByte() {
		// Keeps the low byte as a signed value: 300 gives 44 and 384 gives -128.
		return (byte)(value & 255);
	}

	@Override
	public double getDouble() {
		return (double)value;
	}

	@Override
	public float getFloat() {
		return (float)value;
	}

}
