/*
 * Parses one item-rule properties file into a matching rule and later turns it into baked models.
 * The constructor reads the type, ids, value ranges, texture paths, layers and tint values from
 * the Properties, and resolves every texture path against the file's folder; validate then checks
 * the required combinations. loadTextureRefs turns the texture strings into ResourceLocations and,
 * for items, into texture-map sections. bakeModels builds one default BakedRule plus per-variant
 * rules through the same LightMap. getRule and the size getters read the state these two methods
 * leave, so before them getRule returns null and the size getters fall back to 16.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.AltPrefixHolder;
import app.bridge2.IdsKeyHolder;
import app.bridge2.TypeLabelHolder;
import app.bridge2.ReportTextBridge;
import app.bridge2.FileTextBridge;
import app.bridge2.SigmaHolder;
import app.bridge2.FaceKeyHolder;
import app.bridge2.ReaderHolder;
import app.bridge2.ConverterHolder;
import app.bridge2.WarningBridge;
import app.bridge2.BlendKeyHolder;
import app.bridge2.Bridge172;
import app.bridge2.Bridge182;
import app.bridge2.Bridge202;
import app.bridge2.Bridge232;
import app.bridge2.Bridge222;
import app.bridge2.Bridge212;
import app.bridge2.Bridge242;
import app.bridge2.Bridge192;
import app.bridge2.Bridge252;
import app.bridge2.TrailHolder;
import app.bridge2.TemplateHolder2;
import app.bridge2.AnchorHolder2;
import app.bridge2.StampHolder;
import app.bridge2.BadgeHolder3;
import app.bridge2.MarkHolder2;
import app.bridge2.SlugHolder;
import app.bridge2.FormatHolder2;
import app.bridge2.CoralBridge;
import app.bridge2.ProviderHolder09;
import app.bridge2.ProviderHolder10;
import app.bridge2.ProviderHolder11;
import app.bridge2.ProviderHolder12;
import app.bridge2.ProviderHolder13;
import app.bridge2.ProviderHolder14;
import app.bridge2.ProviderHolder15;
import app.bridge2.ProviderHolder17;
import app.bridge2.ProviderHolder18;
import app.bridge2.ProviderHolder16;
import app.bridge2.UmberHolder2;
import app.bridge2.SageHolder;
import app.bridge2.OpalHolder;
import app.bridge2.TimberHolder;
import app.bridge2.PineHolder;
import app.bridge2.VelvetHolder;
import app.bridge2.RavenHolder;
import app.bridge2.QuartzHolder;
import app.bridge2.ImageKeyProvider;
import app.bridge2.UmberLoader;
import app.bridge2.HueKeyHolder;
import app.bridge2.ContextProvider;
import app.bridge2.LabelSourceHolder3;
import app.bridge2.ChapterHolder2;
import app.bridge2.VariantPrefixHolder;
import app.bridge2.IntMessageHolder;
import app.bridge2.RangeMessageHolder;
import app.bridge2.ExtensionHolder;
import app.bridge2.RootPrefixHolder;

public class CustomItemRule
{
    public String name = null;
    public String basePath = null;
    /**
     * Holds one of the TYPE_ constants; parseType returns the same literal values 0 to 3, and
     * validate rejects 0.
     */
    public int type = TYPE_ITEM;
    /**
     * Sorted, duplicate-free ids from parseIds, or null when neither id property is present.
     */
    public int[] ids = null;
    public String texturePath = null;
    /**
     * Keys are whole property keys, texture prefix included, and values are paths already run
     * through normalizeTexture. The map is null when no key has the prefix, and it iterates in the
     * order filterProperties collected the keys.
     */
    public Map<String, String> textures = null;
    /**
     * Each RangeList is null when its property is missing or when any of its tokens fails to
     * parse.
     */
    public RangeList metadataRanges = null;
    /**
     * True when the metadata property contained the marker text; metadataValue is read only when
     * that property exists.
     */
    public boolean hasMetadata = false;
    public int metadataValue = 0;
    public RangeList damageRanges = null;
    public RangeList stackRanges = null;
    public RangeList nbtRanges = null;
    public Layer[] layers = null;
    /**
     * The constructor always overwrites this with whatever Notifier.modeIndexOf returns for the
     * raw blend value, including when that value is absent.
     */
    public int blendMode = 1;
    public float hueShift = 0.0f;
    public float saturationShift = 0.0f;
    /**
     * sizeMin and sizeMax stay 0 when their properties are absent or fail to parse.
     */
    public int sizeMin = 0;
    public float speed = 1.0f;
    public int sizeMax = 0;
    /**
     * texture, textureRefs and textureHandles stay null until loadTextureRefs runs; textureHandle
     * is filled only for TYPE_ITEM rules.
     */
    public ResourceLocation texture = null;
    public Map textureRefs = null;
    public TextureAnimation textureHandle = null;
    /**
     * Same keys as textures, mapping each key to the section returned by
     * LightMap.getOrCreateSection.
     */
    public Map textureHandles = null;
    /**
     * Set by bakeModels and returned by getRule when no variant rule matches.
     */
    public BakedRule defaultRule = null;
    /**
     * Keyed by texture property keys with the texture prefix removed; the map is created only when
     * at least one variant key is baked.
     */
    public Map<String, BakedRule> ruleMap = null;
    /**
     * Zero means not yet measured; once set, including to the fallback 16, the value is never
     * measured again.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_ARMOR = 2;
    public static final int TYPE_BLOCK = 3;
    
    /**
     * Reads the properties in a fixed order. The type is parsed first and the textures map loaded
     * before texturePath, because resolveTexture returns null for blocks without an explicit
     * texture and otherwise may fall back to that map's default entry. Missing numeric properties
     * keep their defaults: 0 for the shifts and sizes, 1 for speed.
     */
    public CustomItemRule(final Properties props, final String path) {
        this.name = baseName(path);
        this.basePath = parentPath(path);
        this.type = this.parseType(GenUtil.getProperty(props, StringProvider.typeKey()));
        this.ids = this.parseIds(GenUtil.getProperty(props, IdsKeyHolder.idsKey()), GenUtil.getProperty(props, CoralBridge.alternateIdsKey()));
        this.textures = loadTextures(props, this.basePath);
        this.texturePath = this.resolveTexture(GenUtil.getProperty(props, StringProvider.textureKey()), GenUtil.getProperty(props, FaceKeyHolder.faceKey()), GenUtil.getProperty(props, ImageKeyProvider.imageKey()), path, this.basePath, this.type, this.textures);
        // The marker is removed before range parsing, so a value that carries it still parses as a
        // plain range list.
        String metaStr = GenUtil.getProperty(props, WarningBridge.metadataKey());
        if (metaStr != null) {
            this.hasMetadata = GenUtil.contains(metaStr, StringProvider.metadataMarker());
            metaStr = GenUtil.replace(metaStr, StringProvider.metadataMarker(), StringProvider.emptyText());
            this.metadataRanges = this.parseRanges(metaStr);
            this.metadataValue = this.parseIntOr(GenUtil.getProperty(props, ProviderHolder18.metadataValueKey()), 0);
        }
        this.damageRanges = this.parseRanges(GenUtil.getProperty(props, ProviderHolder15.damageKey()));
        this.stackRanges = this.parseRanges(GenUtil.getProperty(props, ProviderHolder14.stackKey()));
        this.nbtRanges = this.parseRanges(GenUtil.getProperty(props, ProviderHolder10.nbtKey()));
        this.layers = this.loadLayers(props);
        this.blendMode = Notifier.modeIndexOf(GenUtil.getProperty(props, BlendKeyHolder.blendKey()));
        this.hueShift = this.parseFloatOr(GenUtil.getProperty(props, HueKeyHolder.hueKey()), 0.0f);
        this.saturationShift = this.parseFloatOr(GenUtil.getProperty(props, StringProvider.saturationKey()), 0.0f);
        this.sizeMin = this.parseIntOr(GenUtil.getProperty(props, ProviderHolder16.sizeMinKey()), 0);
        this.sizeMax = this.parseIntOr(GenUtil.getProperty(props, StringProvider.sizeMaxKey()), 0);
        this.speed = this.parseFloatOr(GenUtil.getProperty(props, ProviderHolder09.speedKey()), 1.0f);
    }
    
    /**
     * Keeps the text after the last char code 47, then cuts it before the last char code 46; if
     * neither occurs, the path comes back unchanged.
     */
    private static String baseName(String path) {
        String name = path;
        int slashPos = GenUtil.lastIndexOf(path, 47);
        if (slashPos >= 0) {
            name = GenUtil.substringFrom(path, slashPos + 1);
        }
        final int dotPos = GenUtil.lastIndexOf(name, 46);
        if (dotPos >= 0) {
            name = GenUtil.substringRange(name, 0, dotPos);
        }
        return name;
    }
    
    /**
     * Returns everything before the last char code 47, or the empty-text constant when the path
     * has none, so basePath is never null here.
     */
    private static String parentPath(final String path) {
        final int slashPos = GenUtil.lastIndexOf(path, 47);
        return slashPos < 0 ? StringProvider.emptyText() : GenUtil.substringRange(path, 0, slashPos);
    }
    
    /**
     * An absent type defaults to item; an unrecognized name is logged and yields 0, which validate
     * later reports.
     */
    private int parseType(final String str) {
        if (str == null) {
            return 1;
        }
        if (GenUtil.textEquals(str, ProviderHolder13.itemTypeName())) {
            return 1;
        }
        if (GenUtil.textEquals(str, ProviderHolder12.armorTypeName())) {
            return 2;
        }
        if (GenUtil.textEquals(str, StringProvider.blockTypeName())) {
            return 3;
        }
        DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(ConverterHolder.invalidTypeMessage()), str)));
        return 0;
    }
    
    /**
     * Tokens come from the main ids property, or from the alternate one when the main one is
     * missing. Each token is tried first as a non-negative number, then as a two-ended range, then
     * as an item name or id through Item.getByNameOrId. The TreeSet sorts the result and drops
     * duplicates. For example, tokens 5, a range with ends 9 and 7, and 5 again give [5, 7, 8, 9].
     */
    private int[] parseIds(String idsStr, final String matchIdStr) {
        if (idsStr == null) {
            idsStr = matchIdStr;
        }
        if (idsStr == null) {
            return null;
        }
        idsStr = GenUtil.trim(idsStr);
        final Set idSet = new TreeSet();
        final String[] idsArr = DisplayConfig.tokenize(idsStr, StringProvider.listSeparator());
        for (int i = 0; i < idsArr.length; ++i) {
            final String idStr = idsArr[i];
            // parseInt yields -1 on failure, so -1 also means the token is not a plain number; a
            // literal negative number likewise falls through to the range and name checks.
            final int id = DisplayConfig.parseInt(idStr, -1);
            if (id >= 0) {
                GenUtil.addToSet(idSet, new Integer(id));
            }
            else {
                if (GenUtil.contains(idStr, StringProvider.rangeSeparator())) {
                    final String[] strRangeArr = DisplayConfig.tokenize(idStr, StringProvider.rangeSeparator());
                    // A range with a bad end or with more than two parts drops to the name lookup
                    // below instead of being rejected here.
                    if (strRangeArr.length == 2) {
                        final int idMin = DisplayConfig.parseInt(strRangeArr[0], -1);
                        final int idMax = DisplayConfig.parseInt(strRangeArr[1], -1);
                        if (idMin >= 0 && idMax >= 0) {
                            // Ends are ordered with min and max, so reversed bounds such as 9 and
                            // 7 still add 7, 8 and 9.
                            for (int min = GenUtil.min(idMin, idMax), max = GenUtil.max(idMin, idMax), n = min; n <= max; ++n) {
                                GenUtil.addToSet(idSet, new Integer(n));
                            }
                            // Skips the name lookup once the range has been added.
                            continue;
                        }
                    }
                }
                // Unknown names, and items whose id is negative, are logged and skipped; parsing
                // goes on with the next token.
                final Item intItem = Item.getByNameOrId(idStr);
                if (intItem == null) {
                    DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(ProviderHolder17.invalidItemMessage()), idStr)));
                }
                else {
                    final int intId = Item.getIdFromItem(intItem);
                    if (intId < 0) {
                        DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(ProviderHolder17.invalidItemMessage()), idStr)));
                    }
                    else {
                        GenUtil.addToSet(idSet, new Integer(intId));
                    }
                }
            }
        }
        // When every token fails, the result is an empty array, not null.
        final Integer[] arr = (Integer[])GenUtil.setToArray(idSet, new Integer[GenUtil.setSize(idSet)]);
        final int[] ids = new int[arr.length];
        for (int j = 0; j < ids.length; ++j) {
            ids[j] = GenUtil.intValue(arr[j]);
        }
        return ids;
    }
    
    /**
     * Takes the first present value among the texture, face and image properties, strips its
     * texture extension and normalizes it. With none of them a block gets null. Other types fall
     * back to the default entry of the textures map, looked up by its full property key, and
     * finally to the properties file's own base name under basePath.
     */
    private static String resolveTexture(String texStr, final String faceStr, final String imageStr, final String path, final String basePath, final int type, final Map<String, String> textures) {
        if (texStr == null) {
            texStr = faceStr;
        }
        if (texStr == null) {
            texStr = imageStr;
        }
        if (texStr != null) {
            final String pngExt = ExtensionHolder.textureExtension();
            if (GenUtil.endsWith(texStr, pngExt)) {
                texStr = GenUtil.substringRange(texStr, 0, GenUtil.length(texStr) - GenUtil.length(pngExt));
            }
            texStr = normalizeTexture(texStr, basePath);
            return texStr;
        }
        if (type == 3) {
            return null;
        }
        if (textures != null) {
            final String tex = (String)GenUtil.mapGet(textures, ProviderHolder11.defaultTextureKey());
            if (tex != null) {
                return tex;
            }
        }
        String name = path;
        final int slashPos = GenUtil.lastIndexOf(path, 47);
        if (slashPos >= 0) {
            name = GenUtil.substringFrom(path, slashPos + 1);
        }
        final int dotPos = GenUtil.lastIndexOf(name, 46);
        if (dotPos >= 0) {
            name = GenUtil.substringRange(name, 0, dotPos);
        }
        name = normalizeTexture(name, basePath);
        return name;
    }
    
    /**
     * Collects every property whose key starts with the texture prefix, keeping the full key, and
     * normalizes each value against basePath. It returns null instead of an empty map, so callers
     * can test for presence with a null check.
     */
    private static Map loadTextures(final Properties props, final String basePath) {
        final String prefix = StampHolder.texturePrefix();
        final Map map = filterProperties(props, prefix);
        if (GenUtil.mapSize(map) <= 0) {
            return null;
        }
        final Set keySet = GenUtil.keySet(map);
        final Map<Object, String> textures = new LinkedHashMap<Object, String>();
        for (Iterator itKey = GenUtil.iterator(keySet); GenUtil.hasNext(itKey); ) {
            final Object key = GenUtil.next(itKey);
            String value = (String)GenUtil.mapGet(map, key);
            value = normalizeTexture(value, basePath);
            GenUtil.mapPut(textures, key, value);
        }
        return textures;
    }
    
    /**
     * Resolves text relative to basePath and prefixes basePath and a separator unless the text
     * already starts with basePath, the sprite prefix or the root prefix. It then strips a
     * trailing texture extension, a leading textures root and one leading separator, in that
     * order.
     */
    private static String normalizeTexture(String text, final String basePath) {
        text = PathUtils.resolvePath(text, basePath);
        if (!GenUtil.startsWith(text, basePath) && !GenUtil.startsWith(text, FileTextBridge.spritePrefix()) && !GenUtil.startsWith(text, RootPrefixHolder.rootPrefix())) {
            text = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(basePath)), StringProvider.pathSeparator()), text));
        }
        if (GenUtil.endsWith(text, ExtensionHolder.textureExtension())) {
            text = GenUtil.substringRange(text, 0, GenUtil.length(text) - 4);
        }
        final String pathMcTextures = ReportTextBridge.texturesRoot();
        if (GenUtil.startsWith(text, pathMcTextures)) {
            text = GenUtil.substringFrom(text, GenUtil.length(pathMcTextures));
        }
        if (GenUtil.startsWith(text, StringProvider.pathSeparator())) {
            text = GenUtil.substringFrom(text, 1);
        }
        return text;
    }
    
    /**
     * Integer.MIN_VALUE serves as the parse-failure marker, so that value can never be read from a
     * property. A failure is logged with the trimmed text and the default is returned; a null
     * string returns the default without logging.
     */
    private int parseIntOr(final String str, final int defVal) {
        if (str == null) {
            return defVal;
        }
        final String trimmed = GenUtil.trim(str);
        final int val = DisplayConfig.parseInt(trimmed, Integer.MIN_VALUE);
        if (val == Integer.MIN_VALUE) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(IntMessageHolder.invalidIntMessage()), trimmed)));
            return defVal;
        }
        return val;
    }
    
    /**
     * Same scheme as parseIntOr, with Float.MIN_VALUE as the failure marker.
     */
    private float parseFloatOr(final String str, final float defVal) {
        if (str == null) {
            return defVal;
        }
        final String trimmed = GenUtil.trim(str);
        final float val = DisplayConfig.parseFloat(trimmed, Float.MIN_VALUE);
        if (val == Float.MIN_VALUE) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(TemplateHolder2.invalidFloatMessage()), trimmed)));
            return defVal;
        }
        return val;
    }
    
    /**
     * Splits on the list separator and parses each token with parseRange. A single bad token logs
     * the whole string and discards the list, so the property behaves as if it were absent.
     */
    private RangeList parseRanges(final String rangeStr) {
        if (rangeStr == null) {
            return null;
        }
        final String[] ranges = DisplayConfig.tokenize(rangeStr, StringProvider.listSeparator());
        final RangeList rangeList = new RangeList();
        for (int i = 0; i < ranges.length; ++i) {
            final String range = ranges[i];
            final IntRange ir = this.parseRange(range);
            if (ir == null) {
                DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(MarkHolder2.invalidRangeListMessage()), rangeStr)));
                return null;
            }
            rangeList.addRange(ir);
        }
        return rangeList;
    }
    
    /**
     * Accepts one number, one number with a leading or trailing range separator, or two numbers,
     * with at most one separator in the text. Numbers must be non-negative, because parseInt's -1
     * failure value counts as invalid.
     */
    private IntRange parseRange(String rangeStr) {
        if (rangeStr == null) {
            return null;
        }
        rangeStr = GenUtil.trim(rangeStr);
        // Counts separator occurrences as the length lost when all of them are removed; more than
        // one is rejected before tokenizing.
        final int dashCount = GenUtil.length(rangeStr) - GenUtil.length(GenUtil.replace(rangeStr, StringProvider.rangeSeparator(), StringProvider.emptyText()));
        if (dashCount > 1) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(RangeMessageHolder.invalidRangeMessage()), rangeStr)));
            return null;
        }
        final String[] numberStrings = DisplayConfig.tokenize(rangeStr, StringProvider.numberSeparator());
        final int[] numbers = new int[numberStrings.length];
        for (int ns = 0; ns < numberStrings.length; ++ns) {
            final String numStr = numberStrings[ns];
            final int n = DisplayConfig.parseInt(numStr, -1);
            if (n < 0) {
                DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(RangeMessageHolder.invalidRangeMessage()), rangeStr)));
                return null;
            }
            numbers[ns] = n;
        }
        // With one number and no separator at either end, the range is the single value n to n.
        if (numbers.length == 1) {
            final int n = numbers[0];
            // A leading separator means "up to n", a trailing one means "n and above"
            if (GenUtil.startsWith(rangeStr, StringProvider.rangeSeparator())) {
                return new IntRange(0, n);
            }
            if (GenUtil.endsWith(rangeStr, StringProvider.rangeSeparator())) {
                // An open upper end has no cap, so "200-" covers 200 and every value above it.
                return new IntRange(n, Integer.MAX_VALUE);
            }
            return new IntRange(n, n);
        }
        else {
            if (numbers.length != 2) {
                DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(RangeMessageHolder.invalidRangeMessage()), rangeStr)));
                return null;
            }
            // Bounds are ordered, so reversed ends such as 9 and 3 give the range 3 to 9.
            final int range_min = GenUtil.min(numbers[0], numbers[1]);
            final int range_max = GenUtil.max(numbers[0], numbers[1]);
            return new IntRange(range_min, range_max);
        }
    }
    
    /**
     * Builds one Layer per property whose key starts with the layer prefix, naming it by the key
     * with the prefix cut off, and passing the raw value; returns null when no such key exists.
     */
    private Layer[] loadLayers(final Properties props) {
        final String prefix = SlugHolder.layerPrefix();
        final Map map = filterProperties(props, prefix);
        if (GenUtil.mapSize(map) <= 0) {
            return null;
        }
        final List layerList = new ArrayList();
        for (Iterator itKey = GenUtil.iterator(GenUtil.keySet(map)); GenUtil.hasNext(itKey); ) {
            final Object key = GenUtil.next(itKey);
            final String value = (String)GenUtil.mapGet(map, key);
            final String name = GenUtil.substringFrom((String)key, GenUtil.length(prefix));
            final Layer layer = new Layer(name, value);
            GenUtil.addToList(layerList, layer);
        }
        final Layer[] layers = (Layer[])GenUtil.listToArray(layerList, new Layer[GenUtil.listSize(layerList)]);
        return layers;
    }
    
    /**
     * Scans the property keys in the order GenUtil.propertyKeys yields them and keeps the matching
     * entries, with their full keys, in a LinkedHashMap so that later iteration follows that
     * order.
     */
    private static Map filterProperties(final Properties props, final String prefix) {
        final Map<Object, String> map = new LinkedHashMap<Object, String>();
        for (Iterator itKey = GenUtil.iterator(GenUtil.propertyKeys(props)); GenUtil.hasNext(itKey); ) {
            final Object key = GenUtil.next(itKey);
            final String value = GenUtil.getProperty(props, (String)key);
            if (GenUtil.startsWith((String)key, prefix)) {
                GenUtil.mapPut(map, key, value);
            }
        }
        return map;
    }
    
    /**
     * Checks fields in a fixed order and stops at the first failure, logging that failure's
     * message with the given context. Items and blocks need ids, armor needs stack ranges, and
     * every rule needs a texture path or a textures map. getTextureNames depends on these checks
     * having passed.
     */
    public boolean validate(final String context) {
        if (this.name == null || GenUtil.length(this.name) <= 0) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(SigmaHolder.missingNameMessage()), context)));
            return false;
        }
        if (this.basePath == null) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(ReaderHolder.missingBasePathMessage()), context)));
            return false;
        }
        if (this.type == 0) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(AnchorHolder2.badTypeMessage()), context)));
            return false;
        }
        if ((this.type == 1 || this.type == 3) && this.ids == null) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(TrailHolder.missingIdsMessage()), context)));
            return false;
        }
        if (this.texturePath == null && this.textures == null) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(BadgeHolder3.missingTextureMessage()), context)));
            return false;
        }
        if (this.type == 2 && this.stackRanges == null) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(FormatHolder2.missingRangesMessage()), context)));
            return false;
        }
        return true;
    }
    
    /**
     * Turns texturePath and every textures value into ResourceLocations. For items it also
     * registers each location in the LightMap, with sprite prefix and extension removed, and keeps
     * the returned section. Must run before the size getters, which need texture.
     */
    public void loadTextureRefs(final LightMap map) {
        if (this.texturePath != null) {
            this.texture = this.parseTextureRef(this.texturePath);
            if (this.type == 1) {
                final ResourceLocation resOnly = this.stripExtension(this.texture);
                this.textureHandle = map.getOrCreateSection(resOnly);
            }
        }
        if (this.textures != null) {
            // Both maps are created fresh on each call, so a repeated call replaces earlier
            // references.
            this.textureRefs = new HashMap();
            this.textureHandles = new HashMap();
            for (Iterator itLoc = GenUtil.iterator(GenUtil.keySet(this.textures)); GenUtil.hasNext(itLoc); ) {
                final String loc = (String)GenUtil.next(itLoc);
                final String domain = (String)GenUtil.mapGet(this.textures, loc);
                final ResourceLocation rl = this.parseTextureRef(domain);
                GenUtil.mapPut(this.textureRefs, loc, rl);
                if (this.type == 1) {
                    final ResourceLocation resOnly2 = this.stripExtension(rl);
                    final TextureAnimation handle = map.getOrCreateSection(resOnly2);
                    GenUtil.mapPut(this.textureHandles, loc, handle);
                }
            }
        }
    }
    
    /**
     * Splits ref into domain and path, prefixes the textures root when the path has no separator,
     * and always appends the texture extension. A missing resource is only logged; the location is
     * returned anyway.
     */
    private ResourceLocation parseTextureRef(final String ref) {
        if (ref == null) {
            return null;
        }
        final ResourceLocation rl = new ResourceLocation(ref);
        final String domain = rl.getDomain();
        String path = rl.getPath();
        if (!GenUtil.contains(path, StringProvider.pathSeparator())) {
            path = GenUtil.builderToString(GenUtil.append(new StringBuilder(ReportTextBridge.texturesRoot()), path));
        }
        final String suffix = ExtensionHolder.textureExtension();
        path = GenUtil.builderToString(GenUtil.append(new StringBuilder(GenUtil.valueOf(path)), suffix));
        final ResourceLocation path2 = new ResourceLocation(domain, path);
        final boolean res = DisplayConfig.hasResource(path2);
        if (!res) {
            DisplayConfig.logError(GenUtil.builderToString(GenUtil.append(new StringBuilder(LabelSourceHolder3.readLabel()), path)));
        }
        return path2;
    }
    
    /**
     * Removes the sprite prefix and texture extension from the path while keeping the domain,
     * giving the name used for texture-map sections.
     */
    private ResourceLocation stripExtension(final ResourceLocation loc) {
        String path = loc.getPath();
        path = StringUtils.removePrefix(path, FileTextBridge.spritePrefix());
        path = StringUtils.removeSuffix(path, ExtensionHolder.textureExtension());
        final ResourceLocation path2 = new ResourceLocation(loc.getDomain(), path);
        return path2;
    }
    
    /**
     * Bakes the default rule from getTextureNames. Then, for items with a textures map, it bakes
     * one extra single-texture rule for each key that starts with the variant or chapter prefix
     * once the texture prefix is removed. Those rules are stored under the shortened key, which
     * getRule matches against a location's fragment.
     */
    public void bakeModels(final LightMap map, final ModelBaker baker) {
        final String[] textureNames = this.getTextureNames();
        final boolean bakeMipmaps = this.shouldBake();
        this.defaultRule = bakeRule(map, baker, textureNames, bakeMipmaps);
        if (this.type == 1 && this.textures != null) {
            for (Iterator itTexKey = GenUtil.iterator(GenUtil.keySet(this.textures)); GenUtil.hasNext(itTexKey); ) {
                final String texKey = (String)GenUtil.next(itTexKey);
                final String texValue = (String)GenUtil.mapGet(this.textures, texKey);
                final String texKeySimple = StringUtils.removePrefix(texKey, StampHolder.texturePrefix());
                if (!GenUtil.startsWith(texKeySimple, VariantPrefixHolder.variantPrefix()) && !GenUtil.startsWith(texKeySimple, ChapterHolder2.readChapter())) {
                    continue;
                }
                final String[] texNames = { texValue };
                final BakedRule rule = bakeRule(map, baker, texNames, bakeMipmaps);
                if (this.ruleMap == null) {
                    this.ruleMap = new HashMap<String, BakedRule>();
                }
                GenUtil.mapPut(this.ruleMap, texKeySimple, rule);
            }
        }
    }
    
    /**
     * Always true, so bakeQuads keeps each face as loaded.
     */
    private boolean shouldBake() {
        return true;
    }
    
    /**
     * Builds a generated model description from the texture names, lets the baker resolve it
     * against the map, and bakes its quads.
     */
    private static BakedRule bakeRule(final LightMap map, final ModelBaker baker, final String[] textures, final boolean bakeMipmaps) {
        final ModelKey modelKey = buildPath(textures);
        final ModelKey modelKey2 = baker.bake(map, modelKey);
        final BakedRule rule = bakeQuads(map, modelKey2, bakeMipmaps);
        return rule;
    }
    
    /**
     * Relies on ids being non-null for items, which validate requires. A single dual-texture item
     * with metadata ranges gets two textures, the second chosen by bit 0x4000 of the first range's
     * minimum. A single leather armor item gets a base texture and a second-layer texture for its
     * slot. Anything else uses texturePath alone.
     */
    private String[] getTextureNames() {
        if (this.type == 1 && this.ids.length == 1) {
            final int id = this.ids[0];
            final Item item = Item.getItemById(id);
            if (item == ResourceKeys.DUAL_TEXTURE_ITEM && this.metadataRanges != null && this.metadataRanges.size() > 0) {
                final IntRange damageRange = this.metadataRanges.getRange(0);
                final int meta = damageRange.getMin();
                // If the first range starts at 0x4001 the bit is set and the flagged texture is
                // used; if it starts at 1 the bit is clear and the second texture is used.
                final boolean invers = (meta & 0x4000) != 0x0;
                final String tex0 = this.lookupOr(this.textures, Bridge202.firstTextureKey(), Bridge242.firstTextureDefault());
                String tex2 = null;
                if (invers) {
                    tex2 = this.lookupOr(this.textures, Bridge182.flaggedTextureKey(), Bridge192.flaggedTextureDefault());
                }
                else {
                    tex2 = this.lookupOr(this.textures, Bridge252.secondTextureKey(), Bridge222.secondTextureDefault());
                }
                return new String[] { tex0, tex2 };
            }
            if (item instanceof ArmorItem) {
                final ArmorItem itemArmor = (ArmorItem)item;
                if (itemArmor.getMaterial() == ArmorItem.ArmorMaterial.LEATHER) {
                    String prefixName = ContextProvider.getContext();
                    // armorPart values outside 0 to 3 keep the slot-zero name.
                    String armorTypeName = Bridge212.slotZeroName();
                    if (itemArmor.armorPart == 0) {
                        armorTypeName = Bridge212.slotZeroName();
                    }
                    if (itemArmor.armorPart == 1) {
                        armorTypeName = Bridge232.slotOneName();
                    }
                    if (itemArmor.armorPart == 2) {
                        armorTypeName = Bridge172.slotTwoName();
                    }
                    if (itemArmor.armorPart == 3) {
                        armorTypeName = RavenHolder.slotThreeName();
                    }
                    final String endName = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(prefixName)), StringProvider.nameJoiner()), armorTypeName));
                    String texKey1 = GenUtil.builderToString(GenUtil.append(new StringBuilder(StampHolder.texturePrefix()), endName));
                    String texKey2 = GenUtil.builderToString(GenUtil.append(new StringBuilder(AltPrefixHolder.alternatePrefix()), endName));
                    // lookupOr's third argument is a fallback value, not a second key, so when the
                    // texture-prefixed key is missing, the alternate-prefixed key text itself
                    // becomes the texture name.
                    final String tex3 = this.lookupOr(this.textures, texKey1, texKey2);
                    texKey1 = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(StampHolder.texturePrefix()), endName), PineHolder.secondLayerSuffix()));
                    texKey2 = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(AltPrefixHolder.alternatePrefix()), endName), PineHolder.secondLayerSuffix()));
                    final String tex4 = this.lookupOr(this.textures, texKey1, texKey2);
                    return new String[] { tex3, tex4 };
                }
            }
        }
        return new String[] { this.texturePath };
    }
    
    /**
     * Returns def when the map is null or has no entry for the key.
     */
    private String lookupOr(final Map<String, String> textures, final String key, final String def) {
        if (textures == null) {
            return def;
        }
        final String val = (String)GenUtil.mapGet(textures, key);
        return (val == null) ? def : val;
    }
    
    /**
     * Writes the header, then one layer entry per texture carrying its index i and name, with
     * separators between entries, then the footer, and parses the text into a ModelKey. Two
     * textures give entries 0 and 1 with one separator between them.
     */
    private static ModelKey buildPath(final String[] textures) {
        final StringBuffer sb = new StringBuffer();
        GenUtil.bufferAppend(sb, TimberHolder.modelHeader());
        for (int i = 0; i < textures.length; ++i) {
            final String tex = textures[i];
            if (i > 0) {
                GenUtil.bufferAppend(sb, StringProvider.jsonSeparator());
            }
            GenUtil.bufferAppend(sb, GenUtil.builderToString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(UmberHolder2.layerEntryStart()), i), QuartzHolder.layerEntryMiddle()), tex), UmberLoader.layerEntryEnd())));
        }
        GenUtil.bufferAppend(sb, OpalHolder.modelFooter());
        final String path = GenUtil.bufferToString(sb);
        final ModelKey modelKey = ModelKey.fromString(path);
        return modelKey;
    }
    
    /**
     * Looks up the particle texture, then bakes every face of every element in the model. Faces
     * without a facing go into the general quad list; the others are filed under their facing as
     * mapped by Facing.DEFAULT. Shading defaults to off.
     */
    private static BakedRule bakeQuads(final LightMap map, final ModelKey modelKey, final boolean bakeMipmaps) {
        final Facing blockFacing = Facing.DEFAULT;
        final boolean shadeDefault = false;
        final TextureAnimation particleTexture = map.lookupSection(modelKey.resolve(StringProvider.particleKey()));
        final BakedRuleBuilder.Builder builder = new BakedRuleBuilder.Builder(modelKey).setTransforms(particleTexture);
        for (Iterator itBE = GenUtil.elementIterator(modelKey.getEntries()); GenUtil.hasNext(itBE); ) {
            final BlockElement be = (BlockElement)GenUtil.next(itBE);
            for (Iterator itFacingKey = GenUtil.iterator(GenUtil.keySet(be.faces)); GenUtil.hasNext(itFacingKey); ) {
                final EnumFacing facingKey = (EnumFacing)GenUtil.next(itFacingKey);
                ElementFace elementFacing = (ElementFace)GenUtil.mapGet(be.faces, facingKey);
                if (!bakeMipmaps) {
                    // Each face is rebuilt with -1 as its second constructor argument, keeping its
                    // facing, texture and UVs.
                    elementFacing = new ElementFace(elementFacing.facing, -1, elementFacing.texture, elementFacing.blockFaceUv);
                }
                final TextureAnimation texture = map.lookupSection(modelKey.resolve(elementFacing.texture));
                final BlockFace quad = buildQuad(be, elementFacing, texture, facingKey, blockFacing, shadeDefault);
                if (elementFacing.facing == null) {
                    builder.addGeneralQuad(quad);
                }
                else {
                    builder.addFaceQuad(blockFacing.resolve(elementFacing.facing), quad);
                }
            }
        }
        return builder.build();
    }
    
    private static BlockFace buildQuad(final BlockElement blockElement, final ElementFace elementFacing, final TextureAnimation texture, final EnumFacing key, final Facing blockFacing, final boolean shadeDefault) {
        // Creates a new QuadBaker per quad and passes it the element's bounds, rotation and shade
        // flag together with the face and its texture.
        final QuadBaker baker = new QuadBaker();
        return baker.bakeQuad(blockElement.from, blockElement.to, elementFacing, texture, key, blockFacing, blockElement.rotation, shadeDefault, blockElement.shade);
    }
    
    @Override
    public String toString() {
        // Produces the base path, a separator and the name, followed by the labelled type, ids and
        // texture path.
        return GenUtil.builderToString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(), this.basePath), StringProvider.pathSeparator()), this.name), TypeLabelHolder.typeLabel()), this.type), SageHolder.idsLabel()), DisplayConfig.intArrayToString(this.ids)), VelvetHolder.textureLabel()), this.texturePath));
    }
    
    /**
     * Measures the texture once: binds it, reads the level-0 width from GL, and rebinds whatever
     * texture was bound before, so the caller's GL binding is unchanged. A missing texture or a
     * non-positive result falls back to 16.
     */
    public float getTextureWidth(final TextureManager textureManager) {
        if (this.cachedWidth <= 0) {
            if (this.texture != null) {
                final TextureObject tex = textureManager.getTexture(this.texture);
                final int glId = tex.getGlTextureId();
                final int prevId = GlState.getBoundTexture();
                GlState.bindTexture(glId);
                // GL_TEXTURE_2D, level 0, GL_TEXTURE_WIDTH
                this.cachedWidth = GenUtil.getTexLevelParameter(3553, 0, 4096);
                GlState.bindTexture(prevId);
            }
            if (this.cachedWidth <= 0) {
                this.cachedWidth = 16;
            }
        }
        return this.cachedWidth;
    }
    
    /**
     * Same scheme as getTextureWidth for the height, cached separately in cachedHeight.
     */
    public float getTextureHeight(final TextureManager textureManager) {
        if (this.cachedHeight <= 0) {
            if (this.texture != null) {
                final TextureObject tex = textureManager.getTexture(this.texture);
                final int glId = tex.getGlTextureId();
                final int prevId = GlState.getBoundTexture();
                GlState.bindTexture(glId);
                // GL_TEXTURE_2D, level 0, GL_TEXTURE_HEIGHT
                this.cachedHeight = GenUtil.getTexLevelParameter(3553, 0, 4097);
                GlState.bindTexture(prevId);
            }
            if (this.cachedHeight <= 0) {
                this.cachedHeight = 16;
            }
        }
        return this.cachedHeight;
    }
    
    /**
     * Returns the variant rule whose key equals the location's fragment. It falls back to
     * defaultRule when the location is null, the rule has no textures map, nothing was baked for
     * that key, or bakeModels has not run.
     */
    public BakedRule getRule(final ModelLocation location) {
        if (location != null && this.textures != null) {
            final String key = location.getFragment();
            if (this.ruleMap != null) {
                final BakedRule rule = (BakedRule)GenUtil.mapGet(this.ruleMap, key);
                if (rule != null) {
                    return rule;
                }
            }
        }
        return this.defaultRule;
    }
}
