/*
 * Holds one float as a numeric tag. NbtIo writes the id from getId before the payload, and calls
 * readData to fill a tag created for that id. The getters convert the float to the other numeric
 * widths on demand.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.bridge2.FloatSuffixLoader;
import app.util.GenUtil;

public class FloatNbt extends NbtTag.NbtNumberTag
{
	/** The float value for the tag. */
	private float	value;

	FloatNbt()
	{
	}

	public FloatNbt(float value)
	{
		this.value = value;
	}

	@Override
	void writeData(DataOutput output) throws IOException
	{
		GenUtil.writeFloat(output, this.value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		// Charges 96 / 8 = 12 to the tracker before the payload is read; a limited tracker throws
		// once its total passes the limit.
		sizeTracker.addBits(96L);
		this.value = GenUtil.readFloat(input);
	}

	@Override
	public byte getId()
	{
		return (byte)5;
	}

	@Override
	public String toString()
	{
		return GenUtil.build(GenUtil.appendString(GenUtil.appendFloat(new StringBuilder(), this.value), FloatSuffixLoader.fetchSuffix()));
	}

	@Override
	public NbtTag copy()
	{
		return new FloatNbt(this.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (super.equals(obj))
		{
			FloatNbt floatnbt = (FloatNbt)obj;
			// Uses primitive ==, so two NaN values are never equal, while 0.0f and -0.0f are.
			return this.value == floatnbt.value;
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() ^ GenUtil.floatHashCode(this.value);
	}

	@Override
	public long getLong()
	{
		// The cast truncates toward zero, e.g. -1.5f gives -1, whereas getInt goes through
		// MathUtil.floor instead.
		return (long)this.value;
	}

	@Override
	public int getInt()
	{
		return MathUtil.floor(this.value);
	}

	@Override
	public short getShort()
	{
		// Keeps only the low 16 bits of the floored value, e.g. 70000 & 65535 = 4464.
		return (short)(MathUtil.floor(this.value) & 65535);
	}

	@Override
	public byte getByte()
	{
		return (byte)(MathUtil.floor(this.value) & 255);
	}

	@Override
	public double getDouble()
	{
		return (double)this.value;
	}

	@Override
	public float getFloat()
	{
		return this.value;
	}
}
