/*
 * Custom block color map read from properties, in one of three formats: vanilla (image indexed by
 * biome temperature and rainfall), grid (image column per biome id, row per height) or fixed (one
 * color). The constructor only records settings. initColors loads the image and picks a default
 * color, and ensureEntries resolves the block matchers when the blocks property was absent;
 * callers need both to succeed before lookups. Queries go through colorAt and colorFor, which
 * dispatch on the format; pixel reads clamp coordinates to the image.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;

import app.bridge2.SourceTextBridge;
import app.bridge2.ImageTextBridge;
import app.bridge2.ReportTextBridge;
import app.bridge2.FileTextBridge;
import app.bridge2.InvalidSizeText;
import app.bridge2.UnknownFormatText;
import app.bridge2.VarianceKeyText;
import app.bridge2.ExpectedSizeText;
import app.bridge2.BlockIdPatternText;
import app.bridge2.SizeMismatchText;
import app.bridge2.OffsetKeyText;
import app.bridge2.MissingSourceText;
import app.bridge2.MissingBlocksText;
import app.bridge2.TokenHolder;
import app.bridge2.LocaleHolder;
import app.bridge2.SourceKeyText;
import app.bridge2.ColorKeys;
import app.bridge2.FormatKeyText;
import app.bridge2.PathLabelText;
import app.bridge2.LogPrefixText;
import app.bridge2.FileSuffixes;
import app.bridge2.PathSuffixes;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class CustomColormap implements ColormapLoader.ColorSampler {
    public String blockName = null;
    public String name = null;
    /**
     * FORMAT_NONE marks an unrecognised format; initColors then returns false.
     */
    private int formatType = FORMAT_NONE;
    /**
     * Null until blocks are given, resolved from the block name, or added one by one.
     */
    private BlockStateMatcher[] entries = null;
    private String sourcePath = null;
    /**
     * -1 means unset; initColors fills it with a sampled or white default.
     */
    private int fixedColor = -1;
    private int yVariance = 0;
    private int yOffsetValue = 0;
    /**
     * Expected size before loading, where a negative value accepts any size; after loading it
     * holds the actual size.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Row-major ARGB pixels, null until loadImage succeeds.
     */
    private int[] pixels = null;
    private float[][] normalizedColors = null;
    private static final int FORMAT_NONE = -1;
    private static final int FORMAT_VANILLA = 0;
    private static final int FORMAT_GRID = 1;
    private static final int FORMAT_FIXED = 2;
    public static final String VANILLA_NAME = "vanilla";
    public static final String GRID_NAME = "grid";
    public static final String FIXED_NAME = "fixed";
    public static final String[] FORMAT_NAMES = new String[] {StringProvider.vanillaName(), TokenHolder.getToken(), StringProvider.fixedName()};
    public static final String FORMAT_KEY = "format";
    public static final String BLOCKS_KEY = "blocks";
    public static final String SOURCE_KEY = "source";
    public static final String COLOR_KEY = "color";
    public static final String Y_VARIANCE_KEY = "yVariance";
    public static final String Y_OFFSET_KEY = "yOffset";

    /**
     * width and height give the expected image size, with negative values meaning any.
     * defaultFormat applies when the properties have no format key.
     */
    public CustomColormap(Properties props, String fullName, int width, int height, String defaultFormat) {
        BlockSpecParser parser = new BlockSpecParser(LocaleHolder.getLocale());
        this.blockName = parser.stripClassName(fullName);
        this.name = parser.packageOf(fullName);
        this.formatType = parseFormat(GenUtil.getProperty(props, FormatKeyText.getText(), defaultFormat));
        this.entries = parser.parseMatchers(GenUtil.getProperty(props, StringProvider.blocksKey()));
        this.sourcePath = deriveSource(GenUtil.getProperty(props, SourceKeyText.getText()), fullName, this.name);
        this.fixedColor = BlockSpecParser.parseHexColor(GenUtil.getProperty(props, ColorKeys.colorKey()), -1);
        this.yVariance = parser.parseIntOr(GenUtil.getProperty(props, VarianceKeyText.getText()), 0);
        this.yOffsetValue = parser.parseIntOr(GenUtil.getProperty(props, OffsetKeyText.getText()), 0);
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * A missing format means vanilla; an unknown value is logged and becomes FORMAT_NONE.
     */
    private int parseFormat(String format) {
        if (format == null) return FORMAT_VANILLA;
        if (GenUtil.equalsText(format, StringProvider.vanillaName())) return FORMAT_VANILLA;
        if (GenUtil.equalsText(format, TokenHolder.getToken())) return FORMAT_GRID;
        if (GenUtil.equalsText(format, StringProvider.fixedName())) return FORMAT_FIXED;
        logError(GenUtil.toText(GenUtil.append(new StringBuilder(UnknownFormatText.getText()), format)));
        return FORMAT_NONE;
    }

    /** @return true on success */
    public boolean initColors(String name) {
        // Image formats need a source path and decoded pixels.
        if (this.formatType == FORMAT_VANILLA || this.formatType == FORMAT_GRID) {
            if (this.sourcePath == null) {
                logError(GenUtil.toText(GenUtil.append(new StringBuilder(MissingSourceText.getText()), name)));
                return false;
            }
            loadImage();
            if (this.pixels == null) return false;
            if (this.fixedColor < 0) {
                if (this.formatType == FORMAT_VANILLA) {
                    // The sample is clamped by getColor, so small images still give a color.
                    this.fixedColor = this.getColor(127, 127);
                }
                if (this.formatType == FORMAT_GRID) {
                    // Grid formats default to the plains column at height 64.
                    this.fixedColor = this.getGridColorAt(Biome.plains, new BlockPos(0, 64, 0));
                }
            }
            return true;
        } else if (this.formatType == FORMAT_FIXED) {
            if (this.fixedColor < 0) {
                // Fixed format with no color falls back to 0xFFFFFF, white.
                this.fixedColor = 16777215;
            }
            return true;
        }
        return false;
    }

    /** @return true on success */
    public boolean ensureEntries(String name) {
        // Resolves matchers lazily, only when the properties listed none; later calls keep what is
        // stored.
        if (this.entries == null) {
            this.entries = this.resolveEntries();
            if (this.entries == null) {
                logError(GenUtil.toText(GenUtil.append(new StringBuilder(MissingBlocksText.getText()), name)));
                return false;
            }
        }
        return true;
    }

    /**
     * Tries three sources in order: a registered block with this name, then a number captured by
     * the id pattern, then a full block spec parse. Null means none matched.
     */
    private BlockStateMatcher[] resolveEntries() {
        Block block = Block.getBlockFromName(this.blockName);
        if (block != null) {
            return new BlockStateMatcher[] { new BlockStateMatcher(Block.getIdFromBlock(block)) };
        } else {
            Pattern pattern = GenUtil.compile(BlockIdPatternText.getText());
            Matcher matcher = GenUtil.matcher(pattern, this.blockName);
            if (GenUtil.find(matcher)) {
                String idText = GenUtil.group(matcher, 1);
                int id = DisplayConfig.parseIntOr(idText, -1);
                if (id >= 0) {
                    return new BlockStateMatcher[] { new BlockStateMatcher(id) };
                }
            }
        }
        BlockSpecParser parser = new BlockSpecParser(LocaleHolder.getLocale());
        BlockStateMatcher[] parsed = parser.parseBlockSpec(this.blockName);
        return parsed != null ? parsed : null;
    }

    private void loadImage() {
        try {
            // Cleared first so any early return leaves no pixels and initColors reports failure.
            this.pixels = null;
            if (this.sourcePath == null) return;
            String path = GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(this.sourcePath)), FileSuffixes.pngSuffix()));
            ResourceLocation location = new ResourceLocation(path);
            InputStream stream = DisplayConfig.openResource(location);
            if (stream == null) return;
            BufferedImage image = TextureUtil.readImage(stream);
            if (image == null) return;
            int width = GenUtil.imageWidth(image);
            int height = GenUtil.imageHeight(image);
            boolean widthMatches = this.imageWidth < 0 || this.imageWidth == width;
            boolean heightMatches = this.imageHeight < 0 || this.imageHeight == height;
            // A size mismatch is only a warning; the actual size is adopted below.
            if (!widthMatches || !heightMatches) {
                logWarning(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(SizeMismatchText.getText()), width), StringProvider.dimensionSeparator()), height), ExpectedSizeText.getText()), this.imageWidth), StringProvider.dimensionSeparator()), this.imageHeight), PathLabelText.getText()), path)));
            }
            this.imageWidth = width;
            this.imageHeight = height;
            if (this.imageWidth <= 0 || this.imageHeight <= 0) {
                logError(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(InvalidSizeText.getText()), width), StringProvider.dimensionSeparator()), height), PathLabelText.getText()), path)));
                return;
            }
            // Pixels are read row by row with stride equal to the width, matching the indexing in
            // getColor.
            this.pixels = new int[width * height];
            GenUtil.getRgb(image, 0, 0, width, height, this.pixels, 0, width);
        } catch (IOException e) {
            GenUtil.logException(e);
        }
    }

    private static void logWarning(String message) {
        DisplayConfig.logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(LogPrefixText.getText()), message)));
    }

    private static void logError(String message) {
        DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(LogPrefixText.getText()), message)));
    }

    /**
     * An explicit source loses the image suffix. Without one, the file name is taken from fullName
     * after the last '/' (47) and before the last '.' (46); for example "a/b/water.properties"
     * gives "water". Either way the result is then normalized against the package.
     */
    private static String deriveSource(String source, String fullName, String packageName) {
        if (source != null) {
            String suffix = FileSuffixes.pngSuffix();
            if (GenUtil.endsWith(source, suffix)) {
                source = GenUtil.substring(source, 0, GenUtil.length(source) - GenUtil.length(suffix));
            }
            source = normalizePath(source, packageName);
            return source;
        }
        String path = fullName;
        int slash = GenUtil.lastIndexOf(fullName, 47);
        if (slash >= 0) {
            path = GenUtil.substringFrom(fullName, slash + 1);
        }
        int dot = GenUtil.lastIndexOf(path, 46);
        if (dot >= 0) {
            path = GenUtil.substring(path, 0, dot);
        }
        path = normalizePath(path, packageName);
        return path;
    }

    /**
     * Resolves the path, then prefixes the package and a slash unless it already starts with the
     * package or one of two other roots. It then drops a trailing image suffix, a leading report
     * prefix and a leading slash, in that order.
     */
    private static String normalizePath(String path, String packageName) {
        path = PathUtils.resolvePath(path, packageName);
        if (!GenUtil.startsWith(path, packageName) && !GenUtil.startsWith(path, FileTextBridge.loadFileText()) && !GenUtil.startsWith(path, PathSuffixes.altSuffix())) {
            path = GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.copyOf(packageName)), StringProvider.slash()), path));
        }
        if (GenUtil.endsWith(path, FileSuffixes.pngSuffix())) {
            path = GenUtil.substring(path, 0, GenUtil.length(path) - 4);
        }
        String reportPrefix = ReportTextBridge.loadReportText();
        if (GenUtil.startsWith(path, reportPrefix)) {
            path = GenUtil.substringFrom(path, GenUtil.length(reportPrefix));
        }
        if (GenUtil.startsWith(path, StringProvider.slash())) {
            path = GenUtil.substringFrom(path, 1);
        }
        return path;
    }

    public boolean matchesBlock(BlockStateBase state) {
        return Matchers.matchesBlockState(state, this.entries);
    }

    /**
     * Fixed maps return their color; others return a random pixel, alpha included, so pixels must
     * be loaded.
     */
    public int pickRandomColor() {
        if (this.formatType == FORMAT_FIXED) {
            return this.fixedColor;
        }
        int index = GenUtil.nextInt(BiomeColors.RANDOM, this.pixels.length);
        return this.pixels[index];
    }

    /**
     * The index is clamped into the pixel array, and alpha is masked off.
     */
    public int getColorAt(int index) {
        index = DisplayConfig.clampInt(index, 0, this.pixels.length - 1);
        return this.pixels[index] & 0xFFFFFF;
    }

    /**
     * Coordinates are clamped to the image, then indexed row-major; in a 256-wide image, (3, 2)
     * reads pixel 2*256+3 = 515.
     */
    public int getColor(int x, int y) {
        x = DisplayConfig.clampInt(x, 0, this.imageWidth - 1);
        y = DisplayConfig.clampInt(y, 0, this.imageHeight - 1);
        return this.pixels[y * this.imageWidth + x] & 0xFFFFFF;
    }

    /**
     * Computed once from the current pixels and cached.
     */
    public float[][] getNormalizedColors() {
        if (this.normalizedColors == null) {
            this.normalizedColors = toNormalizedRgb(this.pixels);
        }
        return this.normalizedColors;
    }

    @Override
    public int colorAt(BlockAccess2 access, BlockPos pos) {
        Biome biome = BiomeColors.biomeAt(access, pos);
        return this.colorFor(biome, pos);
    }

    @Override
    public boolean isSimple() {
        if (this.formatType == FORMAT_FIXED) return true;
        return false;
    }

    public int colorFor(Biome biome, BlockPos pos) {
        return this.formatType == FORMAT_VANILLA ? this.getVanillaColor(biome, pos) : this.formatType == FORMAT_GRID ? this.getGridColorAt(biome, pos) : this.fixedColor;
    }

    /**
     * Samples a square of (2r+1)^2 columns at the floored y; radius 1 takes 9 samples. Each RGB
     * channel is averaged with integer division.
     */
    public int getAverageColor(BlockAccess2 access, double x, double y, double z, int radius) {
        if (this.formatType == FORMAT_FIXED) return this.fixedColor;
        int cx = MathUtil.floor(x);
        int cy = MathUtil.floor(y);
        int cz = MathUtil.floor(z);
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        int count = 0;
        MutablePoint point = new MutablePoint(0, 0, 0);
        for (int dx = cx - radius; dx <= cx + radius; dx++) {
            for (int dz = cz - radius; dz <= cz + radius; dz++) {
                point.setPosition(dx, cy, dz);
                int color = this.colorAt(access, point);
                sumR += (color >> 16) & 0xFF;
                sumG += (color >> 8) & 0xFF;
                sumB += color & 0xFF;
                count++;
            }
        }
        int avgR = sumR / count;
        int avgG = sumG / count;
        int avgB = sumB / count;
        return (avgR << 16) | (avgG << 8) | avgB;
    }

    private int getVanillaColor(Biome biome, BlockPos pos) {
        // Temperature and rainfall are clamped to [0,1], and rainfall is scaled by temperature.
        // Example on a 256 by 256 image: temperature 0.5 and rainfall 0.5 give rainfall 0.25, so
        // x=(0.5*255)=127 and y=(0.75*255)=191.
        double temperature = MathUtil.clamp(biome.getFloatTemperature(pos), 0.0F, 1.0F);
        double rainfall = MathUtil.clamp(biome.getRainfall(), 0.0F, 1.0F);
        rainfall *= temperature;
        int x = (int)((1 - temperature) * (imageWidth - 1));
        int y = (int)((1 - rainfall) * (imageHeight - 1));
        return this.getColor(x, y);
    }

    private int getGridColorAt(Biome biome, BlockPos pos) {
        int column = biome.id;
        // The biome id picks the column and height minus yOffset picks the row; out-of-range
        // values are clamped by getColor.
        int row = pos.getY() - this.yOffsetValue;
        if (this.yVariance > 0) {
            // The row is shifted by a value in [-v, v] hashed from x and z. For example, with v=2
            // the range is 5, and a low hash byte of 13 gives 13%5-2 = 1.
            int seed = (pos.getX() << 16) + pos.getZ();
            int hash = DisplayConfig.hashMix(seed);
            int range = this.yVariance * 2 + 1;
            int offset = (hash & 255) % range - this.yVariance;
            row += offset;
        }
        return this.getColor(column, row);
    }

    public int getColorCount() {
        return this.formatType == FORMAT_FIXED ? 1 : this.pixels.length;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    /**
     * Converts each pixel to red, green and blue fractions in [0,1] by dividing by 255, dropping
     * alpha.
     */
    private static float[][] toNormalizedRgb(int[] colors) {
        float[][] result = new float[colors.length][3];
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            float r = ((color >> 16) & 0xFF) / 255.0f;
            float g = ((color >> 8) & 0xFF) / 255.0f;
            float b = (color & 0xFF) / 255.0f;
            float[] rgb = result[i];
            rgb[0] = r;
            rgb[1] = g;
            rgb[2] = b;
        }
        return result;
    }

    /**
     * Creates an empty array on first use, so the first call leaves exactly one entry.
     */
    public void addEntry(BlockStateMatcher entry) {
        if (this.entries == null) this.entries = new BlockStateMatcher[0];
        this.entries = (BlockStateMatcher[])DisplayConfig.appendElement(this.entries, entry);
    }

    /**
     * If a matcher for the id exists, only a non-negative tint is added to it. Otherwise a new
     * matcher with both values is appended, whatever the tint.
     */
    public void setEntryTint(int id, int tint) {
        BlockStateMatcher entry = this.findEntry(id);
        if (entry != null) {
            if (tint >= 0) {
                entry.addMeta(tint);
            }
        } else {
            this.addEntry(new BlockStateMatcher(id, tint));
        }
    }

    private BlockStateMatcher findEntry(int id) {
        if (this.entries == null) return null;
        for (int i = 0; i < this.entries.length; i++) {
            BlockStateMatcher entry = this.entries[i];
            if (entry.getBlockId() == id) return entry;
        }
        return null;
    }

    /**
     * Returns the distinct non-negative block ids in set order, or null when there are no entries.
     */
    public int[] getBlockIds() {
        if (this.entries == null) return null;
        Set ids = new HashSet();
        for (int i = 0; i < this.entries.length; i++) {
            BlockStateMatcher entry = this.entries[i];
            if (entry.getBlockId() >= 0) {
                GenUtil.addToSet(ids, GenUtil.boxInt(entry.getBlockId()));
            }
        }
        Integer[] boxed = (Integer[])GenUtil.toArray(ids, new Integer[GenUtil.size(ids)]);
        int[] result = new int[boxed.length];
        for (int j = 0; j < boxed.length; j++) {
            result[j] = GenUtil.unboxInt(boxed[j]);
        }
        return result;
    }

    @Override
    public String toString() {
        return GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(), this.name), StringProvider.slash()), this.blockName), ImageTextBridge.loadImageText()), DisplayConfig.joinObjects(this.entries)), SourceTextBridge.getText()), this.sourcePath));
    }
}
