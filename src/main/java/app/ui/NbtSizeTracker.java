/*
 * Counts the bytes charged by tags as they are read and throws a RuntimeException once the total
 * passes maxBits. NO_LIMIT overrides addBits to do nothing, so its limit of 0 is never checked.
 */
package app.ui;

import app.bridge2.GlossaryLoader;
import app.bridge2.YarrowLoader;
import app.util.GenUtil;

public class NbtSizeTracker
{
	public static final NbtSizeTracker	NO_LIMIT	= new NbtSizeTracker(0L)
													{
														@Override
														public void addBits(long bits)
														{
														}
													};
	private final long					maxBits;
	private long						currentBits;

	public NbtSizeTracker(long maxBits)
	{
		this.maxBits = maxBits;
	}

	public void addBits(long bits)
	{
		// Integer division drops remainders, e.g. addBits(7L) adds nothing.
		this.currentBits += bits / 8L;

		if (this.currentBits > this.maxBits)
		{
			throw new RuntimeException(GenUtil.build(GenUtil.appendLong(new StringBuilder(YarrowLoader.getYarrow()).append(this.currentBits).append(GlossaryLoader.fetchGlossary()), this.maxBits)));
		}
	}
}
