/*
 * Holds a string as a tag with type id 8, and the one-argument constructor rejects null with
 * IllegalArgumentException. toString wraps the value between two copies of the UmberLoader string
 * and replaces each occurrence of that string inside it with the SummitLoader string;
 * getDisplayString returns the value unchanged.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import app.bridge2.ArgumentMessageLoader;
import app.bridge2.StringProvider;
import app.bridge2.SummitLoader;
import app.bridge2.UmberLoader;
import app.util.GenUtil;

public class StringTag extends NbtTag
{
	private String value;

	public StringTag()
	{
		value = StringProvider.defaultValue();
	}

	public StringTag(String input)
	{
		value = input;
		// The field is assigned before the check, but the exception still stops the object from
		// being returned.
		if(input == null)
		{
			throw new IllegalArgumentException(ArgumentMessageLoader.nullArgumentMessage());
		}
	}

	@Override
	void writeData(DataOutput output) throws IOException
	{
		GenUtil.writeString(output, value);
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		// The tracker gets a fixed charge plus 16 bits per character, so a five-character string
		// adds 288 + 80 = 368 bits.
		sizeTracker.addBits(288L);
		value = GenUtil.readString(input);
		sizeTracker.addBits(16*GenUtil.stringLength(value));
	}

	@Override
	public byte getId()
	{
		return 8;
	}

	@Override
	public String toString()
	{
		return GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(UmberLoader.getUmber()), GenUtil.replace(value, UmberLoader.getUmber(),SummitLoader.getSummit())),UmberLoader.getUmber()));
	}

	@Override
	public NbtTag copy()
	{
		return new StringTag(value);
	}

	@Override
	public boolean isEmpty()
	{
		return GenUtil.isStringEmpty(value);
	}

	@Override
	public boolean equals(Object object)
	{
		if(!super.equals(object))
		{
			return false;
		}
		StringTag tag = (StringTag)object;
		return(value == null && tag.value == null || value != null && GenUtil.stringEquals(value, tag.value));
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() ^ GenUtil.stringHashCode(value);
	}

	@Override
	public String getDisplayString()
	{
		return value;
	}
}
