package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * An OpenGL or shading language version: major, minor and patch numbers and the text after them.
 */
public class GlCaps
{
    private final int major;
    private final int minor;
    private final int patch;
    private final String suffix;

    public GlCaps(int major, int minor)
    {
        this(major, minor, 0, null);
    }

    public GlCaps(int major, int minor, int patch, String suffix)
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

    /** The version as major.minor.patch. */
    public String describe()
    {
        StringBuilder buf = new StringBuilder();
        GenUtil.appendValue(buf, this.major);
        GenUtil.appendSb(buf, StringProvider.versionSeparator());
        GenUtil.appendValue(buf, this.minor);
        GenUtil.appendSb(buf, StringProvider.versionSeparator());
        GenUtil.appendValue(buf, this.patch);
        return GenUtil.toText(buf);
    }
}
