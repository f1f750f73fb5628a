/*
 * Immutable record describing one cached entry: its name, path, timestamp, size, format and three
 * flags. Its natural ordering puts the newest entry first.
 */
package app.ui;

import app.util.GenUtil;

public class CacheEntry implements Comparable
{
	private final String name;
	private final String path;
	private final long lastModified;
	private final long size;
	private final boolean valid;
	private final BlockKind.SkinType format;
	private final boolean ready;
	private final boolean deleted;

	public CacheEntry(String s2, String s3, long i, long i2, BlockKind.SkinType magicformat, boolean bl, boolean ready, boolean deleted)
	{
		this.name = s2;
		this.path = s3;
		this.lastModified = i;
		this.size = i2;
		this.format = magicformat;
		this.valid = bl;
		this.ready = ready;
		this.deleted = deleted;
	}

	public String getName()
	{
		return this.name;
	}

	public String getPath()
	{
		return this.path;
	}

	public long getSize()
	{
		return this.size;
	}

	public boolean isValid()
	{
		return this.valid;
	}

	public long getLastModified()
	{
		return this.lastModified;
	}

	/**
	 * Orders by descending lastModified, so a newer entry compares as smaller. For example, times
	 * 200 against 100 give -1. Equal timestamps fall back to comparing names through
	 * GenUtil.compareStrings.
	 */
	public int compareRecency(CacheEntry ce)
	{
		return this.lastModified < ce.lastModified ? 1 : (this.lastModified > ce.lastModified ? -1 : GenUtil.compareStrings(this.name, ce.name));
	}

	public BlockKind.SkinType getFormat()
	{
		return this.format;
	}

	public boolean isReady()
	{
		return this.ready;
	}

	public boolean isDeleted()
	{
		return this.deleted;
	}

	/**
	 * Comparable is used raw here, so the cast throws ClassCastException if the argument is not a
	 * CacheEntry.
	 */
	@Override
	public int compareTo(Object o)
	{
		return this.compareRecency((CacheEntry)o);
	}
}
