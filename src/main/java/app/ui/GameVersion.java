/*
 * Holds a major.minor.patch version with an optional suffix, prints it as text, and folds it into
 * a single integer.
 */
package app.ui;

import app.bridge2.StringProvider;

public class GameVersion
{
    private int major;
    private int minor;
    private int patch;
    private String suffix;

    public GameVersion(int major, int minor)
    {
        this(major, minor, 0);
    }

    public GameVersion(int major, int minor, int patch)
    {
        this(major, minor, patch, (String)null);
    }

    public GameVersion(int major, int minor, int patch, String suffix)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    public int getMajor()
    {
        return this.major;
    }

    public int getMinor()
    {
        return this.minor;
    }

    public int getPatch()
    {
        return this.patch;
    }

    public int toNumber()
    {
        // Packs the version into three digits: 1.8.9 gives 189. A minor above 9 drops the patch,
        // so 1.12.2 gives 112. A patch above 9 is capped at 9, so 1.7.10 gives 179.
        return this.minor > 9 ? this.major * 100 + this.minor : (this.patch > 9 ? this.major * 100 + this.minor * 10 + 9 : this.major * 100 + this.minor * 10 + this.patch);
    }

    @Override
    public String toString()
    {
        // When a suffix is present, it is appended directly after the patch with no separator.
        return this.suffix == null ? new StringBuilder().append(this.major).append(StringProvider.versionSeparator()).append(this.minor).append(StringProvider.versionSeparator()).append(this.patch).toString() : new StringBuilder().append(this.major).append(StringProvider.versionSeparator()).append(this.minor).append(StringProvider.versionSeparator()).append(this.patch).append(this.suffix).toString();
    }
}
