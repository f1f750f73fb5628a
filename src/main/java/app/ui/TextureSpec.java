/*
 * Parses one texture entry from a Properties set into public fields, validates it, and later binds
 * its path and frame names to sprite sections of a LightMap. The constructor reads each key
 * through GenUtil.property and leaves absent values null or at defaults. load then fills gaps
 * (tiles from the base name, paths from an existing sprite, a default layout), rejects entries
 * whose parsed codes are invalid, and dispatches a frame-count check on the parsed type.
 * resolveSprites fills pathSprites and frameSprites, which hasSprite reads, while the other query
 * methods test blocks, metadata and regions against the stored arrays.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import net.minecraft.block.properties.IProperty;

import app.bridge2.DomainLabelHolder;
import app.bridge2.NameLabelHolder;
import app.bridge2.TilesLabelHolder;
import app.bridge2.PathsLabelHolder;
import app.bridge2.ConfigTextBridge;
import app.bridge2.TokenTextBridge;
import app.bridge2.ModelTextBridge;
import app.bridge2.ReportTextBridge;
import app.bridge2.LogTextBridge;
import app.bridge2.FileTextBridge;
import app.bridge2.BufferTextBridge;
import app.bridge2.SocketTextBridge;
import app.bridge2.AlphaHolder;
import app.bridge2.BetaHolder;
import app.bridge2.EpsilonHolder;
import app.bridge2.ZetaHolder;
import app.bridge2.EtaHolder;
import app.bridge2.DeltaHolder;
import app.bridge2.GammaHolder;
import app.bridge2.UpsilonHolder;
import app.bridge2.TauHolder;
import app.bridge2.PsiHolder;
import app.bridge2.OmegaHolder;
import app.bridge2.ChiHolder;
import app.bridge2.RedHolder;
import app.bridge2.GreenHolder;
import app.bridge2.SigmaHolder;
import app.bridge2.AmberHolder;
import app.bridge2.OliveHolder;
import app.bridge2.CoralHolder;
import app.bridge2.LilacHolder;
import app.bridge2.JadeHolder;
import app.bridge2.IvoryHolder;
import app.bridge2.MaroonHolder;
import app.bridge2.BlueHolder;
import app.bridge2.NavyHolder;
import app.bridge2.TextAccessor37;
import app.bridge2.TextAccessor38;
import app.bridge2.DurationTextBridge;
import app.bridge2.SingleHolder;
import app.bridge2.StripHolder;
import app.bridge2.LayoutErrorBridge;
import app.bridge2.ColorModeBridge;
import app.bridge2.ColorModeErrorBridge;
import app.bridge2.GridHolder;
import app.bridge2.SerializerHolder;
import app.bridge2.ReaderHolder;
import app.bridge2.WriterHolder;
import app.bridge2.SchemaHolder;
import app.bridge2.ScannerHolder;
import app.bridge2.BuilderHolder;
import app.bridge2.ConverterHolder;
import app.bridge2.ComposerHolder;
import app.bridge2.ExporterHolder;
import app.bridge2.NotifierHolder;
import app.bridge2.TrackerHolder;
import app.bridge2.CounterHolder;
import app.bridge2.ScheduleHolder;
import app.bridge2.QueueHolder;
import app.bridge2.BufferHolder;
import app.bridge2.StreamHolder;
import app.bridge2.StringSourceFacade01;
import app.bridge2.IrisGate;
import app.bridge2.TextFacade19;
import app.bridge2.TextFacade20;
import app.bridge2.TextFacade24;
import app.bridge2.TextFacade25;
import app.bridge2.TextFacade26;
import app.bridge2.ColumnsTextBridge;
import app.bridge2.RowsTextBridge;
import app.bridge2.LabelSourceHolder3;
import app.bridge2.FormatSourceHolder2;
import app.bridge2.QuinceLoader;
import app.bridge2.OakLoader;
import app.bridge2.UmberLoader3;
import app.bridge2.SageLoader2;
import app.bridge2.ReedLoader2;
import app.bridge2.PineLoader3;
import app.bridge2.WillowLoader4;
import app.bridge2.PngSuffixHolder;
import app.bridge2.ExtraSuffixHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Fields are public and mutable, and load and the check methods rewrite tiles, paths, layout,
 * frames, durations and frameStarts in place, so values read before load can differ from those
 * read after it.
 */
public class TextureSpec {
    /**
     * Class-name part of the key from BlockSpecParser.stripClassName; load rejects null or empty,
     * and parseTileIndex reads a tile number from its start.
     */
    public String baseName = null;
    /**
     * Package part of the key; parsePaths and parseFrames resolve relative names against it, which
     * is why the constructor assigns it before either runs.
     */
    public String domain = null;

    /**
     * Block matchers; when the properties give none, load builds a single matcher from the number
     * in baseName.
     */
    public BlockStateMatcher[] tiles = null;
    /**
     * Integer ranges from the properties; hasFrame requires the metadata to be among them and
     * maxIndex includes them.
     */
    public int[] tileIndices = null;

    public String[] paths = null;

    /**
     * A TYPE_ code from parseType; 0 makes load fail, and any other value selects the check that
     * load runs last.
     */
    public int kind = TYPE_NONE;
    public String[] frames = null;
    public int layout = LAYOUT_NONE;
    /**
     * Bit set built by parseFlags; it defaults to all six low bits, and bit 0x80 records an
     * unknown token.
     */
    public int flags = TextureSpec.FLAG_MASK_ALL;

    public Biome[] regions = null;

    /**
     * The constructor overwrites this with parseIntOr's result, passing -1 as the default, so the
     * 0 here never survives construction.
     */
    public int originX = 0;
    /**
     * Replaced in the constructor, again with 1024 as the default passed to parseIntOr.
     */
    public int size = 1024;
    public int frameCount = 0;
    public boolean blur = false;

    public int columns = 0;
    public int rows = 0;
    /**
     * Per-frame tick counts; buildFrameTimes cuts or pads this array to the frame count before
     * summing it.
     */
    public int[] durations = null;
    public int colorMode = 1;

    /**
     * Running totals from buildFrameTimes: entry i is the sum of durations 0 through i, so it
     * holds the tick at which frame i ends.
     */
    public int[] frameStarts = null;

    /**
     * Sum of all durations; buildFrameTimes keeps it at 1 or more.
     */
    public int totalTicks = 1;

    /**
     * Sections from resolveSprites, index-aligned with paths and frames respectively; hasSprite
     * searches only pathSprites.
     */
    public TextureAnimation[] pathSprites = null;
    public TextureAnimation[] frameSprites = null;

    /**
     * Codes returned by parseType; each nonzero one maps to one check method in load's switch.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_PAIR = 2;
    public static final int TYPE_TRIPLE = 3;
    public static final int TYPE_QUAD = 4;
    public static final int TYPE_QUINT = 5;
    public static final int TYPE_SEXT = 6;
    public static final int TYPE_SEPT = 7;
    public static final int TYPE_OCT = 8;
    public static final int TYPE_NONARY = 9;

    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_ROW = 1;
    public static final int LAYOUT_GRID = 2;
    public static final int LAYOUT_STRIP = 3;
    /**
     * Value parseFlag and parseLayout return for an unknown token; load tests bit 0x80 in flags
     * and colorMode and compares layout with 128.
     */
    public static final int INVALID_FLAG = 0x80;

    public static final int FLAG_ONE = 0x01;
    public static final int FLAG_TWO = 0x02;
    public static final int FLAG_FOUR = 0x04;
    public static final int FLAG_EIGHT = 0x08;
    public static final int FLAG_SIXTEEN = 0x10;
    public static final int FLAG_THIRTYTWO = 0x20;
    /**
     * 0x3C is FLAG_FOUR through FLAG_THIRTYTWO (4+8+16+32=60) and 0x3F adds FLAG_ONE and FLAG_TWO
     * (63), the values parseFlag returns for its two group tokens.
     */
    public static final int FLAG_MASK_LOW = 0x3C;
    public static final int FLAG_MASK_ALL = 0x3F;

    public static final int STATE_INVALID = 0x80;
    public static final int STATE_SINGLE = 0x01;
    public static final int STATE_DOUBLE = 0x02;
    /**
     * 0x06 is STATE_DOUBLE combined with bit 0x04 (2|4).
     */
    public static final int STATE_MULTI = 0x06;
    public static final int STATE_UNSET = 0x80;

    /**
     * Missing keys reach the local parsers as null: paths and frames stay null, kind becomes 1,
     * layout 0, flags 0x3F and colorMode 1. These parsers only log problems, and the validity
     * checks are left to load.
     */
    public TextureSpec(Properties props, String key) {
        BlockSpecParser parser = new BlockSpecParser(ModelTextBridge.loadModelText());

        this.baseName = parser.stripClassName(key);
        this.domain = parser.packageOf(key);

        this.tiles = parser.parseMatchers(GenUtil.property(props, TokenTextBridge.loadTokenText()));
        this.tileIndices = parser.parseIntRanges(GenUtil.property(props, LogTextBridge.loadLogText()));

        // paths and frames are parsed only after domain is set, because both parsers read
        // this.domain.
        this.paths = this.parsePaths(GenUtil.property(props, ConfigTextBridge.loadConfigText()));
        this.kind = TextureSpec.parseType(GenUtil.property(props, ScheduleHolder.getSchedule()));

        this.frames = this.parseFrames(GenUtil.property(props, TrackerHolder.getTracked()));
        this.layout = TextureSpec.parseLayout(GenUtil.property(props, BufferHolder.getBuffer()));
        this.flags = TextureSpec.parseFlags(GenUtil.property(props, StringProvider.flagsKey()));

        this.regions = parser.parseTypes(GenUtil.property(props, StreamHolder.getStream()));

        this.originX = parser.parseIntOr(GenUtil.property(props, CounterHolder.getCount()), -1);
        this.size = parser.parseIntOr(GenUtil.property(props, NotifierHolder.getNotice()), 1024);

        // Any value above zero makes load fail with the number logged.
        this.frameCount = parser.parseIntStrict(GenUtil.property(props, QueueHolder.getQueue()));
        this.blur = BlockSpecParser.isKeyword(GenUtil.property(props, StringSourceFacade01.fetchString01()));

        this.columns = parser.parseIntStrict(GenUtil.property(props, ColumnsTextBridge.getColumnsText()));
        this.rows = parser.parseIntStrict(GenUtil.property(props, RowsTextBridge.getRowsText()));
        this.durations = parser.parseIntRanges(GenUtil.property(props, DurationTextBridge.loadDurations()));
        this.colorMode = TextureSpec.parseColorMode(GenUtil.property(props, ColorModeBridge.loadColorMode()));
    }

    /**
     * Splits on the list separator and rewrites each element of that same array: a trailing suffix
     * is removed, then the name is resolved against domain through PathUtils.
     */
    private String[] parsePaths(String prop) {
        if (prop == null) return null;
        String[] parts = DisplayConfig.splitTokens(prop, StringProvider.listSeparator());

        for (int i = 0; i < parts.length; i++) {
            String path = parts[i];
            if (GenUtil.endsWith(path, PngSuffixHolder.getSuffix())) {
                // The cut is a fixed four characters, so it removes exactly the suffix only while
                // that suffix is four characters long.
                path = GenUtil.substring(path, 0, GenUtil.length(path) - 4);
            }
            path = PathUtils.resolvePath(path, this.domain);
            parts[i] = path;
        }

        return parts;
    }

    /**
     * Returns the part after the last '/' (char 47) with everything from the last '.' (char 46)
     * removed; for example "a/b/c.x" gives "c", and "c" stays "c".
     */
    private static String fileBaseName(String path) {
        String name = path;
        int slash = GenUtil.lastIndexOf(path, 47);
        if (slash >= 0) {
            name = GenUtil.substring(path, slash + 1);
        }

        int dot = GenUtil.lastIndexOf(name, 46);
        if (dot >= 0) {
            name = GenUtil.substring(name, 0, dot);
        }

        return name;
    }

    /**
     * Returns the directory part before the last '/', so "a/b/c" gives "a/b"; a path with no '/'
     * gets StringProvider.defaultDomain().
     */
    private static String domainOf(String path) {
        int idx = GenUtil.lastIndexOf(path, 47);
        if (idx < 0) {
            return StringProvider.defaultDomain();
        }
        return GenUtil.substring(path, 0, idx);
    }

    /**
     * Works in two passes: the first splits the list and expands numeric ranges into single
     * tokens, the second turns every token into a normalized path.
     */
    private String[] parseFrames(String prop) {
        if (prop == null) return null;

        List tmp = new ArrayList();
        String[] parts = DisplayConfig.splitTokens(prop, OakLoader.textOak());

        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // numeric ranges such as "start<sep>end" expand to every index in between
            if (GenUtil.contains(part, StringProvider.pairSeparator())) {
                String[] range = DisplayConfig.splitTokens(part, StringProvider.pairSeparator());
                // Only a token with exactly two pieces that both parse to non-negative integers
                // expands; "3<sep>5" becomes "3","4","5", while "x<sep>5" or a three-piece token
                // falls through and is kept whole.
                if (range.length == 2) {
                    int start = DisplayConfig.parseIntOr(range[0], -1);
                    int end = DisplayConfig.parseIntOr(range[1], -1);
                    if (start >= 0 && end >= 0) {
                        // Reversed bounds such as 5 to 3 are logged and the token is dropped
                        // instead of being kept as text.
                        if (start > end) {
                            DisplayConfig.logError(PineLoader3.textPine() + part + WillowLoader4.textWillow() + prop);
                            continue;
                        }
                        for (int n = start; n <= end; n++) {
                            tmp.add(GenUtil.intToString(n));
                        }
                        continue;
                    }
                }
            }
            tmp.add(part);
        }

        String[] values = (String[])tmp.toArray(new String[tmp.size()]);

        for (int i = 0; i < values.length; i++) {
            String path = values[i];
            path = PathUtils.resolvePath(path, this.domain);
            // Names that don't already start with the domain or with either of the two other
            // prefixes get the domain and separator prepended.
            if (!GenUtil.startsWith(path, this.domain) && !GenUtil.startsWith(path, FileTextBridge.loadFileText()) && !GenUtil.startsWith(path, ExtraSuffixHolder.getSuffix())) {
                path = this.domain + StringProvider.pathSeparator() + path;
            }
            if (GenUtil.endsWith(path, PngSuffixHolder.getSuffix())) {
                path = GenUtil.substring(path, 0, GenUtil.length(path) - 4);
            }
            // After the suffix cut, the ReportTextBridge prefix is stripped, then one leading
            // character is dropped if the path begins with the separator.
            String prefix = ReportTextBridge.loadReportText();
            if (GenUtil.startsWith(path, prefix)) {
                path = GenUtil.substring(path, GenUtil.length(prefix));
            }
            if (GenUtil.startsWith(path, StringProvider.pathSeparator())) {
                path = GenUtil.substring(path, 1);
            }
            values[i] = path;
        }

        return values;
    }

    /**
     * Null gives 1, the TextAccessor38 text gives 2 and allToken gives 6; any other value is
     * logged and falls back to 1, so it cannot set bit 0x80.
     */
    private static int parseColorMode(String prop) {
        if (prop == null) {
            return 1;
        }

        if (GenUtil.equals(prop, TextAccessor38.getText())) {
            return 2;
        }

        if (GenUtil.equals(prop, StringProvider.allToken())) {
            return 6;
        }

        DisplayConfig.logError(ColorModeErrorBridge.getMessage() + prop);
        return 1;
    }

    /**
     * ORs parseFlag over every token; tokens mapping to 1 and 8 give 9, and a single unknown token
     * adds 0x80, so load rejects the whole entry.
     */
    private static int parseFlags(String prop) {
        if (prop == null) {
            return TextureSpec.FLAG_MASK_ALL;
        }

        int flags = 0;
        String[] parts = DisplayConfig.splitTokens(prop, OakLoader.textOak());

        for (int i = 0; i < parts.length; i++) {
            String token = parts[i];
            int flag = parseFlag(token);
            flags |= flag;
        }

        return flags;
    }

    /**
     * Matches the normalized token; flags 1 and 2 each have two accepted names. The UmberLoader3
     * text is flag 2 here but type 3 in parseType.
     */
    private static int parseFlag(String token) {
        String name = GenUtil.normalize(token);
        if (GenUtil.equals(name, ReedLoader2.textReed()) || GenUtil.equals(name, IrisGate.loadIris())) {
            return 1;
        }
        if (GenUtil.equals(name, UmberLoader3.textUmber()) || GenUtil.equals(name, TextFacade20.readText())) {
            return 2;
        }
        if (GenUtil.equals(name, TextFacade24.readText())) {
            return 4;
        }
        if (GenUtil.equals(name, TextFacade19.readText())) {
            return 8;
        }
        if (GenUtil.equals(name, TextFacade26.readText())) {
            return 32;
        }
        if (GenUtil.equals(name, TextFacade25.readText())) {
            return 16;
        }
        // 60 equals FLAG_MASK_LOW and 63 equals FLAG_MASK_ALL.
        if (GenUtil.equals(name, SageLoader2.textSage())) {
            return 60;
        }
        if (GenUtil.equals(name, StringProvider.allToken())) {
            return 63;
        }

        DisplayConfig.logError(QuinceLoader.textQuince() + name);
        return 128;
    }

    /**
     * Null gives LAYOUT_NONE so load can substitute defaultLayout; an unknown value is logged and
     * returns 128, which load rejects.
     */
    private static int parseLayout(String value) {
        if (value == null) {
            return 0;
        }
        if (GenUtil.equals(value, StringProvider.rowToken())) {
            return 1;
        }
        if (GenUtil.equals(value, GridHolder.getGrid())) {
            return 2;
        }
        if (GenUtil.equals(value, StripHolder.getStrip())) {
            return 3;
        }
        DisplayConfig.logError(LayoutErrorBridge.getMessage() + value);
        return 128;
    }

    /**
     * Scans in order and returns the first IProperty whose bD() equals name, or null when none
     * does; each element is cast, so the collection must hold only IProperty.
     */
    public static IProperty findProperty(String name, Collection values) {
        for (Iterator it = values.iterator(); it.hasNext();) {
            IProperty prop = (IProperty) it.next();
            if (GenUtil.equals(name, prop.bD())) {
                return prop;
            }
        }
        return null;
    }

    /**
     * Null gives TYPE_SINGLE. The nested negations read in order: two names give 1, two give 2,
     * then single names give 6, 3, 4, 5 and 7, two names give 8 and two give 9. Anything else is
     * logged and returns TYPE_NONE, which load rejects.
     */
    private static int parseType(String value) {
        if (value == null) return 1;

        if (!GenUtil.equals(value, SingleHolder.getSingle()) && !GenUtil.equals(value, StringProvider.singleAlias())) {
            if (!GenUtil.equals(value, TextAccessor37.getText()) && !GenUtil.equals(value, StringProvider.pairAlias())) {
                if (GenUtil.equals(value, ComposerHolder.getComposed())) {
                    return 6;
                } else if (GenUtil.equals(value, UmberLoader3.textUmber())) {
                    return 3;
                } else if (GenUtil.equals(value, BuilderHolder.getBuilt())) {
                    return 4;
                } else if (GenUtil.equals(value, ScannerHolder.getScanned())) {
                    return 5;
                } else if (GenUtil.equals(value, StringProvider.septToken())) {
                    return 7;
                } else if (!GenUtil.equals(value, SerializerHolder.getSerialized()) && !GenUtil.equals(value, ExporterHolder.getExported())) {
                    if (!GenUtil.equals(value, SchemaHolder.getSchema()) && !GenUtil.equals(value, WriterHolder.getWritten())) {
                        DisplayConfig.logError(ConverterHolder.getConverted() + value);
                        return 0;
                    } else {
                        return 9;
                    }
                } else {
                    return 8;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * The parameter kind shadows the field and appears only in log messages, while the switch uses
     * this.kind. Returns true only when every step passes and the type check succeeds.
     */
    public boolean load(String kind) {
        if (baseName == null || GenUtil.length(baseName) <= 0) {
            DisplayConfig.logError(SigmaHolder.getSigma() + kind);
            return false;
        }
        if (domain == null) {
            DisplayConfig.logError(ReaderHolder.getRead() + kind);
            return false;
        }

        // Tiles are derived before fallback paths, so fallbackPaths runs only when no matcher
        // could be built from the base name.
        if (tiles == null) {
            tiles = this.buildTiles();
        }
        if (paths == null && tiles == null) {
            paths = this.fallbackPaths();
        }

        if (tiles == null && paths == null) {
            DisplayConfig.logError(OmegaHolder.getOmega() + kind);
            return false;
        }

        if (this.kind == 0) {
            DisplayConfig.logError(TauHolder.getTau() + kind);
            return false;
        }

        // Empty or missing frames fail here, before any type-specific check runs.
        if (frames == null || frames.length <= 0) {
            DisplayConfig.logError(ChiHolder.getChi() + kind);
            return false;
        }

        // With no layout given, this yields ROW when tiles exist and GRID otherwise, since at
        // least one of tiles and paths is set by now.
        if (layout == 0) layout = this.defaultLayout();

        if (layout == 128) {
            DisplayConfig.logError(RedHolder.getRed() + kind);
            return false;
        }

        if (frameCount > 0) {
            DisplayConfig.logError(GreenHolder.getGreen() + frameCount);
            return false;
        }

        // Bit 0x80 comes from parseFlag on an unrecognized token.
        if ((flags & 0x80) != 0) {
            DisplayConfig.logError(PsiHolder.getPsi() + kind);
            return false;
        }

        if ((colorMode & 0x80) != 0) {
            DisplayConfig.logError(UpsilonHolder.getUpsilon() + kind);
            return false;
        }

        // Type 1 needs at least 47 frames, 2 and 6 exactly 4, 3 and 7 exactly 1, 8 and 9 exactly
        // 7, 5 exactly columns*rows, and 4 builds frame timing.
        switch (this.kind) {
        case 1:
            return this.checkStripFrames(kind);
        case 2:
            return this.checkQuadFrames(kind);
        case 6:
            return this.checkQuadRequired(kind);
        case 3:
            return this.checkSingleFrame(kind);
        case 4:
            return this.buildFrameTimes(kind);
        case 5:
            return this.checkGrid(kind);
        case 7:
            return this.checkSingle(kind);
        case 8:
            return this.checkSeptFrames(kind);
        case 9:
            return this.checkSeptRequired(kind);
        case 0:
        default:
            DisplayConfig.logError(ConverterHolder.getConverted() + kind);
            return false;
        }
    }

    private int defaultLayout() {
        if (tiles != null) return 1;
        if (paths != null) return 2;
        return 128;
    }

    /**
     * parseTileIndex yields at most one index, so the result is either null or a single-matcher
     * array.
     */
    private BlockStateMatcher[] buildTiles() {
        int[] indices = parseTileIndex();
        if (indices == null) return null;
        BlockStateMatcher[] out = new BlockStateMatcher[indices.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = new BlockStateMatcher(indices[i]);
        }
        return out;
    }

    /**
     * Reads the decimal digits right after the row token at the start of baseName; the row token
     * followed by "12b" yields {12}, and a missing prefix or no digits yields null.
     */
    private int[] parseTileIndex() {
        if (!GenUtil.startsWith(baseName, StringProvider.rowToken())) {
            return null;
        }

        int pos = GenUtil.length(StringProvider.rowToken());
        int start;
        for (start = pos; start < GenUtil.length(baseName); start++) {
            char c = GenUtil.charAt(baseName, start);
            if (c >= '0' && c <= '9') {
                continue;
            }
            break;
        }

        if (start == pos) {
            return null;
        }

        String num = GenUtil.substring(baseName, pos, start);
        int idx = DisplayConfig.parseIntOr(num, -1);
        // A negative parse result, including the -1 fallback, also gives null.
        if (idx < 0) return null;
        return new int[] { idx };
    }

    /**
     * Uses baseName itself as the only path, but only when a sprite section already exists under
     * that name or its prefixed form.
     */
    private String[] fallbackPaths() {
        TextureAnimation sprite = findSprite(baseName);
        if (sprite == null) return null;
        return new String[] { baseName };
    }

    /**
     * Asks the client's current light map for the plain path first, then for the path with the
     * FormatSourceHolder2 prefix, returning null when neither exists.
     */
    private static TextureAnimation findSprite(String path) {
        LightMap map = GameClient.getInstance().getLightMap();

        TextureAnimation sprite = map.lookupSection(path);
        if (sprite != null) {
            return sprite;
        }

        sprite = map.lookupSection(FormatSourceHolder2.readFormat() + path);
        return sprite;
    }

    /**
     * When frames are absent, the default list from CoralHolder is parsed first; type 1 then needs
     * at least 47 names.
     */
    private boolean checkStripFrames(String kind) {
        if (frames == null) {
            frames = this.parseFrames(CoralHolder.getCoral());
        }
        if (frames.length < 47) {
            DisplayConfig.logError(MaroonHolder.getMaroon() + kind);
            return false;
        }
        return true;
    }

    /**
     * Type 2 fills missing frames from OliveHolder's list and then requires exactly four.
     */
    private boolean checkQuadFrames(String kind) {
        if (frames == null) {
            frames = this.parseFrames(OliveHolder.getOlive());
        }
        if (frames.length != 4) {
            DisplayConfig.logError(BlueHolder.getBlue() + kind);
            return false;
        }
        return true;
    }

    /**
     * Type 6 has no default list and requires exactly four frames.
     */
    private boolean checkQuadRequired(String kind) {
        if (frames == null) {
            DisplayConfig.logError(NavyHolder.getNavy() + kind);
            return false;
        }
        if (frames.length != 4) {
            DisplayConfig.logError(BlueHolder.getBlue() + kind);
            return false;
        }
        return true;
    }

    /**
     * Types 8 and 9 both require exactly seven frames and differ only in the message logged when
     * frames is null.
     */
    private boolean checkSeptFrames(String kind) {
        if (frames == null) {
            DisplayConfig.logError(JadeHolder.getJade() + kind);
            return false;
        }
        if (frames.length != 7) {
            DisplayConfig.logError(IvoryHolder.getIvory() + kind);
            return false;
        }
        return true;
    }

    private boolean checkSeptRequired(String kind) {
        if (frames == null) {
            DisplayConfig.logError(LilacHolder.getLilac() + kind);
            return false;
        }
        if (frames.length != 7) {
            DisplayConfig.logError(IvoryHolder.getIvory() + kind);
            return false;
        }
        return true;
    }

    /**
     * Without durations the type passes and no timing is built; otherwise the durations are fitted
     * to the frame count and then accumulated.
     */
    private boolean buildFrameTimes(String kind) {
        if (frames == null || frames.length <= 0) {
            DisplayConfig.logError(EpsilonHolder.getEpsilon() + kind);
            return false;
        }
        if (durations == null) {
            return true;
        }

        // Extra durations are logged and cut off: {1,2,3,4,5} with three frames becomes {1,2,3}.
        if (durations.length > frames.length) {
            DisplayConfig.logError(AmberHolder.getAmber() + kind);
            int[] tmp = new int[frames.length];
            GenUtil.arraycopy(durations, 0, tmp, 0, tmp.length);
            durations = tmp;
        }

        // Missing entries are filled with MathUtil.average of the given ones; if that returns 3
        // for {2,4} with four frames, durations become {2,4,3,3}, frameStarts {2,6,9,12} and
        // totalTicks 12.
        if (durations.length < frames.length) {
            DisplayConfig.logError(DeltaHolder.getDelta() + kind);
            int[] tmp = new int[frames.length];
            GenUtil.arraycopy(durations, 0, tmp, 0, durations.length);
            int avg = MathUtil.average(durations);
            for (int i = durations.length; i < tmp.length; i++) {
                tmp[i] = avg;
            }
            durations = tmp;
        }

        // running totals of the durations
        frameStarts = new int[durations.length];
        int sum = 0;
        for (int i = 0; i < durations.length; i++) {
            sum += durations[i];
            frameStarts[i] = sum;
        }
        totalTicks = sum;

        // A sum of zero or less, as with all-zero durations or int overflow, is logged and
        // replaced by 1.
        if (totalTicks <= 0) {
            DisplayConfig.logError(ZetaHolder.getZeta() + sum);
            totalTicks = 1;
        }
        return true;
    }

    /**
     * Columns and rows must each be 1 to 16 and the frame count their product, so a 4 by 2 grid
     * needs exactly 8 frames.
     */
    private boolean checkGrid(String kind) {
        if (frames == null) {
            DisplayConfig.logError(EpsilonHolder.getEpsilon() + kind);
            return false;
        }
        if (columns <= 0 || columns > 16) {
            DisplayConfig.logError(BetaHolder.getBeta() + kind);
            return false;
        }
        if (rows <= 0 || rows > 16) {
            DisplayConfig.logError(GammaHolder.getGamma() + kind);
            return false;
        }
        if (frames.length != columns * rows) {
            DisplayConfig.logError(BufferTextBridge.loadBufferText() + kind);
            return false;
        }
        return true;
    }

    private boolean checkSingle(String kind) {
        if (frames == null) {
            DisplayConfig.logError(EpsilonHolder.getEpsilon() + kind);
            return false;
        }
        if (frames.length != 1) {
            DisplayConfig.logError(AlphaHolder.getAlpha());
            return false;
        }
        return true;
    }

    /**
     * Type 3 parses EtaHolder's list when frames are missing and then needs exactly one frame.
     */
    private boolean checkSingleFrame(String kind) {
        if (frames == null) {
            frames = this.parseFrames(EtaHolder.getEta());
        }
        if (frames.length != 1) {
            DisplayConfig.logError(SocketTextBridge.loadSocketText() + kind);
            return false;
        }
        return true;
    }

    /**
     * Rebuilds each sprite array only when its name array exists; a null name array leaves the
     * earlier sprite array as it was.
     */
    public void resolveSprites(LightMap map) {
        if (paths != null) {
            pathSprites = toSprites(paths, map);
        }
        if (frames != null) {
            frameSprites = toSprites(frames, map);
        }
    }

    /**
     * Splits each name into domain and path with ResourceLocation and returns one section per
     * name, in input order.
     */
    private static TextureAnimation[] toSprites(String[] paths, LightMap map) {
        if (paths == null) return null;
        List list = new ArrayList();

        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            ResourceLocation loc = new ResourceLocation(path);
            String domain = loc.getDomain();
            String filePath = loc.getPath();
            // Bare names without a separator get the ReportTextBridge prefix, the same prefix
            // parseFrames strips, so short and full forms reach one location.
            if (!GenUtil.contains(filePath, StringProvider.pathSeparator())) {
                filePath = ReportTextBridge.loadReportText() + filePath;
            }
            String resourcePath = filePath + PngSuffixHolder.getSuffix();
            ResourceLocation check = new ResourceLocation(domain, resourcePath);

            // A missing resource is only logged; a section is still created, which keeps the
            // result aligned index by index with the input.
            boolean exists = DisplayConfig.hasResourcePack(check);
            if (!exists) {
                DisplayConfig.logError(LabelSourceHolder3.readLabel() + resourcePath);
            }

            // The existence check uses the full path plus suffix, while the section key drops the
            // FileTextBridge prefix and has no suffix.
            String prefix = FileTextBridge.loadFileText();
            String sectionPath = filePath;
            if (GenUtil.startsWith(filePath, prefix)) {
                sectionPath = GenUtil.substring(filePath, GenUtil.length(prefix));
            }

            ResourceLocation sectionLoc = new ResourceLocation(domain, sectionPath);
            TextureAnimation sprite = map.getOrCreateSection(sectionLoc);
            list.add(sprite);
        }

        return (TextureAnimation[])list.toArray(new TextureAnimation[list.size()]);
    }

    public boolean hasTile(int block) {
        return Matchers.matchesBlockId(block, tiles);
    }

    /**
     * Both conditions are required: the block and metadata must match a tile matcher, and the
     * metadata must also be in tileIndices.
     */
    public boolean hasFrame(int block, int meta) {
        if (!Matchers.matchesBlockMeta(block, meta, tiles)) return false;
        return Matchers.containsValue(meta, tileIndices);
    }

    /**
     * Reads pathSprites, so it reflects only the most recent resolveSprites call.
     */
    public boolean hasSprite(TextureAnimation key) {
        return Matchers.matchesRef(key, pathSprites);
    }

    @Override
    public String toString() {
        // Includes only name, domain, tiles and paths, not frames or the parsed codes.
        return NameLabelHolder.getLabel() + baseName + DomainLabelHolder.getLabel() + domain + TilesLabelHolder.getLabel() + DisplayConfig.joinObjects(tiles) + PathsLabelHolder.getLabel() + DisplayConfig.joinObjects(paths);
    }

    public boolean hasRegion(Biome region) {
        return Matchers.matchesType(region, regions);
    }

    /**
     * Largest value across tileIndices and every matcher's metadata list, or -1 when all are null
     * or empty; tileIndices {2,5} with a matcher holding {7} gives 7.
     */
    public int maxIndex() {
        int max = -1;
        max = maxOf(tileIndices, max);
        if (tiles == null) {
            return max;
        }
        for (int i = 0; i < tiles.length; i++) {
            BlockStateMatcher m = tiles[i];
            max = maxOf(m.getMetas(), max);
        }
        return max;
    }

    /**
     * Folds values into the running maximum; a null array returns it unchanged.
     */
    private int maxOf(int[] values, int max) {
        if (values == null) return max;
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > max) max = value;
        }
        return max;
    }
}
