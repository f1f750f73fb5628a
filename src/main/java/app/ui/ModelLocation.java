/*
 * Represents a resource location with a fragment after a '#' separator, such as
 * "domain:path#fragment". Each public constructor reduces its input to one string and has
 * splitFragment cut it into three parts. The protected constructor passes the first two parts to
 * ResourceLocation and stores the third as the fragment. equals, hashCode and toString extend the
 * parent's versions with the fragment.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ModelLocation extends ResourceLocation {
    private final String fragment;

    protected ModelLocation(int unused, String... parts) {
        super(0, parts[0], parts[1]);
        String fragment = parts[2];
        // A null or empty fragment, which includes a string with no '#', becomes StringProvider's
        // default name. Any other fragment goes through GenUtil.normalize.
        this.fragment = GenUtil.isNullOrEmpty(fragment) ? StringProvider.getDefaultName() : GenUtil.normalize(fragment);
    }

    public ModelLocation(String location) {
        this(0, splitFragment(location));
    }

    public ModelLocation(ResourceLocation location, String fragment) {
        this(location.toString(), fragment);
    }

    public ModelLocation(String location, String fragment) {
        // A null fragment is swapped for the default name before joining, so the resulting string
        // always contains a '#'.
        this(0, splitFragment(new StringBuilder()
                .append(location).append('#')
                .append(fragment == null ? StringProvider.getDefaultName() : fragment)
                .toString()));
    }

    /**
     * For "a:b#c", i is 3, parts[2] becomes "c" and splitName receives "a:b". Its first two
     * results then overwrite parts[0] and parts[1].
     */
    protected static String[] splitFragment(String location) {
        String[] parts = new String[3];
        parts[1] = location;
        int i = GenUtil.indexOfChar(location, '#');
        if (i >= 0) {
            parts[2] = location.substring(i + 1, location.length());
            if (i > 1) {
                location = location.substring(0, i);
            }
        }

        System.arraycopy(ResourceLocation.splitName(location), 0, parts, 0, 2);
        return parts;
    }

    public String getFragment() {
        return this.fragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ModelLocation)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            ModelLocation other = (ModelLocation) obj;
            return GenUtil.equal(this.fragment, other.fragment);
        }
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + GenUtil.hashOf(this.fragment);
    }

    @Override
    public String toString() {
        // Builds the same "location#fragment" shape that the single-string constructor parses.
        return new StringBuilder().append(super.toString()).append('#').append(this.fragment).toString();
    }
}
