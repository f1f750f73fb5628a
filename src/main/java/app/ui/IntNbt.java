/*
 * Holds one int as a numeric tag with id 3, serialized through GenUtil. Its getters narrow or
 * widen the int for callers that want another numeric type.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.util.GenUtil;

public class IntNbt extends NbtTag.NbtNumberTag
{
	/** The integer value for the tag. */
	private int	value;

	IntNbt()
	{
	}

	public IntNbt(int value)
	{
		this.value = value;
	}

	@Override
	void writeData(DataOutput output) throws IOException
	{
		GenUtil.writeInt(output, this.value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		// Charges 96 / 8 = 12 to the tracker before reading, the same amount FloatNbt charges.
		sizeTracker.addBits(96L);
		this.value = GenUtil.readInt(input);
	}

	@Override
	public byte getId()
	{
		return (byte)3;
	}

	@Override
	public String toString()
	{
		return GenUtil.build(GenUtil.appendInt(new StringBuilder(), this.value));
	}

	@Override
	public NbtTag copy()
	{
		return new IntNbt(this.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (super.equals(obj))
		{
			IntNbt intnbt = (IntNbt)obj;
			return this.value == intnbt.value;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() ^ this.value;
	}

	@Override
	public long getLong()
	{
		return (long)this.value;
	}

	@Override
	public int getInt()
	{
		return this.value;
	}

	@Override
	public short getShort()
	{
		// Keeps the low 16 bits, so 70000 becomes 4464, while -1 becomes 65535 and casts back to
		// -1.
		return (short)(this.value & 65535);
	}

	@Override
	public byte getByte()
	{
		return (byte)(this.value & 255);
	}

	@Override
	public double getDouble()
	{
		return (double)this.value;
	}

	@Override
	public float getFloat()
	{
		// Ints beyond 2^24 may round, e.g. 16777217 becomes 16777216.0f.
		return (float)this.value;
	}
}
