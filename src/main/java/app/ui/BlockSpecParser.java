package app.ui;

import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import net.minecraft.block.Block;

/**
 * Parses the values of the graphics add-on's properties files: block lists with metadata, number
 * lists and ranges, biome lists, colours and file names. The context names the file kind the
 * parser works for.
 */
public class BlockSpecParser {
    private final String context;

    public BlockSpecParser(String context) {
        this.context = context;
    }

    /** File name without folder and extension: "a/b/c.properties" gives "c". */
    public String stripClassName(String path) {
        String name = path;
        int slash = GenUtil.lastIndexOf(name, 47);
        if (slash >= 0) {
            name = GenUtil.substring(name, slash + 1);
        }
        int dot = GenUtil.lastIndexOf(name, 46);
        if (dot >= 0) {
            name = GenUtil.substring(name, 0, dot);
        }
        return name;
    }

    /** Folder of a path: "a/b/c.properties" gives "a/b", a bare name gives "". */
    public String packageOf(String path) {
        int slash = GenUtil.lastIndexOf(path, 47);
        return slash < 0 ? GenUtil.substring(path, 0, 0) : GenUtil.substring(path, 0, slash);
    }

    /** Block list: entries of block name or id, each optionally followed by metadata values. */
    public BlockStateMatcher[] parseMatchers(String value) {
        if (value == null) {
            return null;
        }
        List<BlockStateMatcher> list = GenUtil.newList();
        String[] entries = DisplayConfig.splitTokens(value, StringProvider.listSeparator());
        for (int i = 0; i < entries.length; ++i) {
            BlockStateMatcher[] parsed = this.parseBlockSpec(entries[i]);
            if (parsed == null) {
                return null;
            }
            for (int k = 0; k < parsed.length; ++k) {
                GenUtil.add(list, parsed[k]);
            }
        }
        return (BlockStateMatcher[]) GenUtil.toArray(list, new BlockStateMatcher[GenUtil.size(list)]);
    }

    /**
     * One block entry: an id, or a name with optional namespace, followed by metadata values or
     * ranges. An unknown block gives null.
     */
    public BlockStateMatcher[] parseBlockSpec(String spec) {
        String[] parts = DisplayConfig.splitTokens(GenUtil.trim(spec), StringProvider.namespaceSeparator());
        if (parts.length == 0) {
            return null;
        }
        int first = 1;
        String name = parts[0];
        if (parts.length > 1 && this.parseIntStrict(parts[1]) < 0 && this.parseIntStrict(parts[0]) < 0) {
            name = parts[0] + StringProvider.namespaceSeparator() + parts[1];
            first = 2;
        }
        int id = this.parseIntStrict(name);
        if (id < 0) {
            Block block = Block.getBlockFromName(name);
            if (block == null) {
                return null;
            }
            id = Block.getIdFromBlock(block);
        }
        if (parts.length <= first) {
            return new BlockStateMatcher[] { new BlockStateMatcher(id) };
        }
        List<Integer> metas = GenUtil.newList();
        for (int i = first; i < parts.length; ++i) {
            int[] values = this.parseIntRanges(parts[i]);
            if (values == null) {
                return null;
            }
            for (int k = 0; k < values.length; ++k) {
                GenUtil.add(metas, GenUtil.boxInt(values[k]));
            }
        }
        int[] valid = new int[GenUtil.size(metas)];
        for (int i = 0; i < valid.length; ++i) {
            valid[i] = GenUtil.intValue(GenUtil.get(metas, i));
        }
        return new BlockStateMatcher[] { new BlockStateMatcher(id, valid) };
    }

    /** Numbers and ranges ("1 3 5-8", also comma separated) expanded to every number they cover. */
    public int[] parseIntRanges(String value) {
        if (value == null) {
            return null;
        }
        List<Integer> list = GenUtil.newList();
        String[] entries = DisplayConfig.splitTokens(value, StringProvider.listSeparator() + StringProvider.itemSeparator());
        for (int i = 0; i < entries.length; ++i) {
            IntRange range = this.parseRange(entries[i]);
            if (range == null) {
                return null;
            }
            for (int n = range.getMin(); n <= range.getMax(); ++n) {
                GenUtil.add(list, GenUtil.boxInt(n));
            }
        }
        int[] out = new int[GenUtil.size(list)];
        for (int i = 0; i < out.length; ++i) {
            out[i] = GenUtil.intValue(GenUtil.get(list, i));
        }
        return out;
    }

    /** Numbers and ranges kept as ranges. */
    public RangeList parseRanges(String value) {
        if (value == null) {
            return null;
        }
        RangeList list = new RangeList();
        String[] entries = DisplayConfig.splitTokens(value, StringProvider.listSeparator() + StringProvider.itemSeparator());
        for (int i = 0; i < entries.length; ++i) {
            IntRange range = this.parseRange(entries[i]);
            if (range == null) {
                return null;
            }
            list.addRange(range);
        }
        return list;
    }

    /** "5" or "5-8"; anything else gives null. */
    private IntRange parseRange(String entry) {
        String sep = StringProvider.rangeSeparator();
        int at = GenUtil.indexOf(entry, sep, 1);
        if (at < 0) {
            int n = this.parseIntStrict(entry);
            return n < 0 ? null : new IntRange(n, n);
        }
        int low = this.parseIntStrict(GenUtil.substring(entry, 0, at));
        int high = this.parseIntStrict(GenUtil.substring(entry, at + GenUtil.length(sep)));
        return low < 0 || high < 0 ? null : new IntRange(low, high);
    }

    /** Biomes named in a list; unknown names are left out. */
    public Biome[] parseTypes(String value) {
        if (value == null) {
            return null;
        }
        List<Biome> list = GenUtil.newList();
        String[] names = DisplayConfig.splitTokens(value, StringProvider.listSeparator());
        Biome[] all = Biome.getBiomes();
        for (int i = 0; i < names.length; ++i) {
            for (int k = 0; k < all.length; ++k) {
                Biome biome = all[k];
                if (biome != null && GenUtil.equalsIgnoreCase(biome.displayName, names[i])) {
                    GenUtil.add(list, biome);
                    break;
                }
            }
        }
        return (Biome[]) GenUtil.toArray(list, new Biome[GenUtil.size(list)]);
    }

    /** The number, or the default when it is missing or not a number. */
    public int parseIntOr(String value, int defaultValue) {
        return value == null ? defaultValue : StringUtils.parseIntOr(GenUtil.trim(value), defaultValue);
    }

    /** The number, or -1 when it is missing or not a number. */
    public int parseIntStrict(String value) {
        return this.parseIntOr(value, -1);
    }

    public static boolean isKeyword(String value) {
        return value != null && GenUtil.equalsIgnoreCase(GenUtil.trim(value), StringProvider.trueValue());
    }

    /** A hexadecimal RGB colour, or the default when it is missing or malformed. */
    public static int parseHexColor(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return GenUtil.parseInt(GenUtil.trim(value), 16) & 16777215;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
