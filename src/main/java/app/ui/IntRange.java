/*
 * Holds an inclusive integer range. The bounds are set once from two values through GenUtil.min
 * and GenUtil.max, and the range renders itself as two bridge texts placed around the bounds.
 */
package app.ui;

import app.bridge2.ButtonTextBridge;
import app.bridge2.StackTextBridge;
import app.util.GenUtil;

public class IntRange
{
	private int min;
	private int max;

	public IntRange(int first, int second)
	{
		this.min = GenUtil.min(first, second);
		this.max = GenUtil.max(first, second);
	}

	/**
	 * Both ends count: for IntRange(5, 2), contains(2) and contains(5) are true and contains(6) is
	 * false.
	 */
	public boolean contains(int num)
	{
		if(num < this.min)
		{
			return false;
		}
		else
		{
			return num <= this.max;
		}
	}

	public int getMin()
	{
		return this.min;
	}

	public int getMax()
	{
		return this.max;
	}

	@Override
	public String toString()
	{
		return GenUtil.asString(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt((new StringBuilder(ButtonTextBridge.loadButtonText())), this.min), StackTextBridge.loadStackText()), this.max));
	}
}
