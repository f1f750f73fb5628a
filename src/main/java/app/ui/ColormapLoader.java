/*
 * Loads optional color maps and color settings from the active resource packs, then answers color
 * queries for blocks, water, particles, sky and fog, lightmaps, items, dye colors and map colors.
 * reload resets the static fields and restores saved MapColor values. It then settles basePath and
 * loads foliageMap; every other map and the color properties file load only when custom colors are
 * enabled. All state is static and shared, so each query reads what the last reload left and falls
 * back to the value passed in, or to -1, when its map or override is absent. Block colors try
 * stateMaps first, then a ColorSampler picked per block, averaged over a 3x3 area when smooth
 * blending applies.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.BlockStem;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade10;
import app.bridge2.SentenceLoader;
import app.bridge2.QuoteLoader;
import app.bridge2.TextProvider012;
import app.bridge2.AbstractFacade;
import app.bridge2.EchoSource;
import app.bridge2.TextSourceHolder27;
import app.bridge2.Namespaces;
import app.bridge2.FileSuffixes;
import app.bridge2.RemapLabels;
import app.bridge2.SymbolStrings;
import app.bridge2.ThemeSourceHolder;
import app.bridge2.TintLabels;
import app.bridge2.PromptFacade2;
import app.bridge2.GroupBridge;
import app.bridge2.FoliageLabels;
import app.bridge2.MapColorKeys;
import app.bridge2.SecondaryKeys;
import app.bridge2.TypeLabels;
import app.bridge2.FoliageKeys;
import app.bridge2.GrassLabels;
import app.bridge2.MapKeys;
import app.bridge2.GrassKeys;
import app.bridge2.TypeKeys;
import app.bridge2.StringBridge38;
import app.bridge2.LabelSourceHolder3;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.StatusSourceHolder2;
import app.bridge2.FooterSourceHolder3;
import app.bridge2.MenuSourceHolder;
import app.bridge2.UrlSourceHolder;
import app.bridge2.SpaceSourceHolder;
import app.bridge2.TimeSourceHolder;
import app.bridge2.ModeSourceHolder;
import app.bridge2.OwnerSourceHolder;
import app.bridge2.MenuItemSourceHolder;
import app.bridge2.CodeSourceHolder2;
import app.bridge2.RowSourceHolder;
import app.bridge2.FormatSourceHolder2;
import app.bridge2.LevelSourceHolder;
import app.bridge2.IndexSourceHolder;
import app.bridge2.KeySourceHolder2;
import app.bridge2.IdSourceHolder;
import app.bridge2.MarkSourceHolder;
import app.bridge2.BlockSourceHolder;
import app.bridge2.MaskSourceHolder;
import app.bridge2.QueueSourceHolder;
import app.bridge2.TitleHolder5;
import app.bridge2.VersionHolder3;
import app.bridge2.NameHolder2;
import app.bridge2.TagHolder3;
import app.bridge2.UrlHolder;
import app.bridge2.SubtitleHolder5;
import app.bridge2.NoteHolder4;
import app.bridge2.HeaderHolder4;
import app.bridge2.ValueHolder2;
import app.bridge2.MessageHolder6;
import app.bridge2.PathHolder;
import app.bridge2.TextBridge042;
import app.bridge2.TextBridge052;
import app.bridge2.TextBridge062;
import app.bridge2.TextBridge082;
import app.bridge2.TextBridge092;
import app.bridge2.TextBridge104;
import app.bridge2.TextBridge114;
import app.bridge2.TextBridge124;
import app.bridge2.TextBridge144;
import app.bridge2.TextBridge164;
import app.bridge2.TextBridge184;
import app.bridge2.TextBridge194;
import app.bridge2.IndigoLoader;
import app.bridge2.QuartzLoader3;
import app.bridge2.RubyLoader;
import app.bridge2.SableLoader;
import app.bridge2.UnderwaterLoaderB;
import app.bridge2.RedstoneLoaderA;
import app.bridge2.CloudLoaderB;
import app.bridge2.WaterLoaderB;
import app.bridge2.UnderwaterLoaderA;
import app.bridge2.FoliageNameHolderB;
import app.bridge2.ColormapRootHolder;
import app.bridge2.BasePathKeyHolder;
import app.bridge2.FoliageNameHolderA;
import app.bridge2.ColorPropsHolder;
import app.bridge2.IsleHolder;
import app.bridge2.JuniperHolder9;
import app.bridge2.DelegateHolder58;
import app.bridge2.DelegateHolder68;
import app.bridge2.GammaBridge2;
import app.bridge2.DeltaBridge6;
import app.bridge2.EpsilonBridge2;
import app.bridge2.ZetaBridge3;
import app.bridge2.AbstractHolder2;
import app.bridge2.CoupletHolder;
import app.bridge2.QuatrainHolder;
import app.bridge2.RubricHolder3;
import app.bridge2.StringHolder01;
import app.bridge2.StringHolder022;
import app.bridge2.StringHolder052;
import app.bridge2.StringHolder062;
import app.bridge2.StringHolder082;
import app.bridge2.StringHolder092;
import app.bridge2.HumidityNameHolder;
import app.bridge2.LoadingLabelHolder;
import app.bridge2.TintKeyHolder;
import app.bridge2.BiomeRemapLabels;
import app.bridge2.PropsLabelHolder;
import app.bridge2.BlockMapKeys;
import app.bridge2.InvalidIdLabel;
import app.bridge2.SourceKeyHolder;
import app.bridge2.DefaultTypeKey;
import app.bridge2.FormatKeyHolder;
import app.bridge2.ColorWordHolder;
import app.bridge2.ColorTermHolder;
import app.bridge2.BlockTintWarnLabel;
import app.bridge2.DimensionLabelHolder;

/**
 * 颜色贴图加载器
 */
public class ColormapLoader
{
    /**
     * Format value passed into every CustomColormap built here. reload resets it, then replaces it
     * with the validated option from the color properties file before any map is loaded.
     */
    private static String basePath = StringProvider.defaultBasePath();
    /**
     * Loaded on every reload, even with custom colors off. waterSampler colors water-material
     * blocks with it per biome, and applyBiomeTint acts when it or stateMaps is present.
     */
    private static CustomColormap foliageMap = null;
    private static CustomColormap swampMap = null;
    private static CustomColormap birchMap = null;
    private static CustomColormap spruceMap = null;
    private static CustomColormap pineMap = null;
    /**
     * Maps declared by prefixed keys in the color properties file. reload passes them to
     * loadColormapGroups, which places them in stateMaps after the file-based maps of the same
     * group.
     */
    private static CustomColormap[] overrideMaps = null;
    /**
     * Indexed by the value dm() returns for a block state. Each slot holds that index's maps in
     * search order, or null when none were registered.
     */
    private static CustomColormap[][] stateMaps = null;
    private static CustomColormap cloudMap = null;
    /**
     * Each tint method that returns a Vec3 owns one ColorFader and passes its scaled float
     * channels through it to get the returned value.
     */
    private static ColorFader grassTintCache = new ColorFader();
    private static CustomColormap waterMap = null;
    private static ColorFader foliageTintCache = new ColorFader();
    private static CustomColormap underwaterMap = null;
    private static ColorFader waterTintCache = new ColorFader();
    /**
     * Slot i belongs to dimension lightmapBase + i. Gaps and maps narrower than 16 pixels are
     * null, and fillLightmap also nulls a slot the first time it finds the map too narrow.
     */
    private static CustomColormap[] lightmapMaps = null;
    /**
     * Dimension number stored in slot 0 of lightmapMaps; it is 0 when no lightmap resources were
     * found.
     */
    private static int lightmapBase = 0;
    /**
     * Scratch rows shared by every fillLightmap call. interpolateRows overwrites their 16 RGB
     * triples each time, so two calls must not run at once.
     */
    private static float[][] rowA = new float[16][3];
    private static float[][] rowB = new float[16][3];
    private static CustomColormap redstoneMap = null;
    private static CustomColormap temperatureMap = null;
    /**
     * Values below 1 leave scaleTime returning its input unchanged.
     */
    private static int dayLength = -1;
    private static CustomColormap humidityMap = null;
    private static CustomColormap defaultMap = null;
    private static CustomColormap vineMap = null;
    private static CustomColormap lilyPadMap = null;
    private static CustomColormap waterTintColor = null;
    /**
     * Kept in step with the four sampler maps by updateUseFlag. While true, getBlockColor returns
     * -1 for vegetation blocks instead of sampling.
     */
    private static boolean useSimpleColors = true;
    /**
     * -1 when unset. Otherwise a 24-bit RGB that applyBiomeTint multiplies into its particle
     * color, channel by channel.
     */
    private static int redstoneTint = -1;
    /**
     * Each of these 24-bit colors is -1 when its property is missing or unparsable, so every
     * reader tests for a negative value before using it.
     */
    private static int fogColorValue = -1;
    private static int defaultColorOverride = -1;
    private static int lightOverride = -1;
    private static int skyLevel = -1;
    private static int blockLevel = -1;
    /**
     * Null when unset. readColorVector fills them with channels already scaled to 0..1.
     */
    private static Vec3 skyColorOverride = null;
    private static Vec3 fogColorOverride = null;
    private static Vec3 cloudColorOverride = null;
    /**
     * Indexed by the id parseBlockIdKey returns. Entries left at -1 make getTileTint return the
     * caller's default.
     */
    private static int[] grassTintOverrides = null;
    private static int[] foliageTintOverrides = null;
    /**
     * Indexed by DyeColor ordinal; rows stay null for dyes without a configured color.
     */
    private static float[][] tintTable = null;
    private static float[][] secondaryTintTable = null;
    /**
     * Fixed 32 slots, with -1 for unset entries.
     */
    private static int[] biomeRemap = null;
    /**
     * Original MapColor values, captured once before the first override. reload never clears this
     * field, so each reload can restore the originals before reading new overrides.
     */
    private static int[] mapColorSaved = null;
    /**
     * Sized to Potions.BY_ID, with -1 for unset entries.
     */
    private static int[] blockRemap = null;
    /**
     * Used in place of the grass block's own state when stateMaps is searched for a face without a
     * tint index.
     */
    private static final IBlockState grassState = Blocks2.grassSubstituteBlock.getDefaultState();
    /**
     * State that applyBiomeTint passes to getColorForState. Its material decides whether
     * waterSampler is the fallback.
     */
    private static final IBlockState defaultState = Blocks2.stillWaterBlock.getDefaultState();
    public static Random random = new Random();
    /**
     * Per-biome grass sampler with the override described inside. isSimple is false, so smooth
     * blending always averages it.
     */
    private static final ColorSampler biomeSampler = new ColorSampler()
    {
        @Override
        public int colorAt(BlockAccess2 var1, BlockPos var2)
        {
            Biome var3 = ColormapLoader.getBiomeAt(var1, var2);
            // pineMap overrides only Biome.swampland. Every other biome keeps its own grass
            // color.
            return ColormapLoader.pineMap != null && var3 == Biome.swampland ? ColormapLoader.pineMap.colorFor(var3, var2) : var3.getGrassColorAtPos(var2);
        }
        @Override
        public boolean isSimple()
        {
            return false;
        }
    };
    private static final ColorSampler biomeSamplerAlt = new ColorSampler()
    {
        @Override
        public int colorAt(BlockAccess2 var1, BlockPos var2)
        {
            Biome var3 = ColormapLoader.getBiomeAt(var1, var2);
            // spruceMap overrides only Biome.swampland. Every other biome keeps its own foliage
            // color.
            return ColormapLoader.spruceMap != null && var3 == Biome.swampland ? ColormapLoader.spruceMap.colorFor(var3, var2) : var3.getFoliageColorAtPos(var2);
        }
        @Override
        public boolean isSimple()
        {
            return false;
        }
    };
    /**
     * Depends on position only when swampMap is loaded; otherwise it returns one fixed default.
     * That is why isSimple reports swampMap == null, letting callers skip the 3x3 average.
     */
    private static final ColorSampler grassSampler = new ColorSampler()
    {
        @Override
        public int colorAt(BlockAccess2 var1, BlockPos var2)
        {
            return ColormapLoader.swampMap != null ? ColormapLoader.swampMap.colorAt(var1, var2) : BiomeColors2.getGrassColorDefault();
        }
        @Override
        public boolean isSimple()
        {
            return ColormapLoader.swampMap == null;
        }
    };
    /**
     * Same pattern as grassSampler, but driven by birchMap and a different fixed default.
     */
    private static final ColorSampler foliageSampler = new ColorSampler()
    {
        @Override
        public int colorAt(BlockAccess2 var1, BlockPos var2)
        {
            return ColormapLoader.birchMap != null ? ColormapLoader.birchMap.colorAt(var1, var2) : BiomeColors2.getGrassColorVariant();
        }
        @Override
        public boolean isSimple()
        {
            return ColormapLoader.birchMap == null;
        }
    };
    /**
     * Fallback for water-material states without a state map. It tries foliageMap per biome, then
     * the biome method found through ReflectCalls if it exists, then the biome's biomeColor field.
     */
    private static final ColorSampler waterSampler = new ColorSampler()
    {
        @Override
        public int colorAt(BlockAccess2 var1, BlockPos var2)
        {
            Biome var3 = ColormapLoader.getBiomeAt(var1, var2);
            return ColormapLoader.foliageMap != null ? ColormapLoader.foliageMap.colorFor(var3, var2) : (ReflectCalls.biomeMethod.exists() ? ReflectCalls.callInt(var3, ReflectCalls.biomeMethod) : var3.biomeColor);
        }
        @Override
        public boolean isSimple()
        {
            return false;
        }
    };

    public static void reload()
    {
        // Resetting first means a failed or absent option read below still leaves the default in
        // place.
        basePath = StringProvider.defaultBasePath();
        ColormapLoader.foliageMap = null;
        ColormapLoader.birchMap = null;
        ColormapLoader.swampMap = null;
        ColormapLoader.pineMap = null;
        ColormapLoader.spruceMap = null;
        ColormapLoader.cloudMap = null;
        ColormapLoader.waterMap = null;
        ColormapLoader.underwaterMap = null;
        ColormapLoader.redstoneMap = null;
        ColormapLoader.temperatureMap = null;
        ColormapLoader.dayLength = -1;
        ColormapLoader.humidityMap = null;
        ColormapLoader.defaultMap = null;
        ColormapLoader.waterTintColor = null;
        ColormapLoader.lightmapMaps = null;
        ColormapLoader.redstoneTint = -1;
        ColormapLoader.fogColorValue = -1;
        ColormapLoader.defaultColorOverride = -1;
        ColormapLoader.lightOverride = -1;
        ColormapLoader.skyLevel = -1;
        ColormapLoader.blockLevel = -1;
        ColormapLoader.skyColorOverride = null;
        ColormapLoader.fogColorOverride = null;
        ColormapLoader.cloudColorOverride = null;
        ColormapLoader.overrideMaps = null;
        ColormapLoader.stateMaps = null;
        ColormapLoader.useSimpleColors = true;
        ColormapLoader.grassTintOverrides = null;
        ColormapLoader.foliageTintOverrides = null;
        ColormapLoader.tintTable = null;
        ColormapLoader.secondaryTintTable = null;
        ColormapLoader.biomeRemap = null;
        // Puts back the MapColor values captured before earlier overrides, so a pack that no
        // longer sets them leaves the originals. Before any capture mapColorSaved is null and
        // nothing changes.
        applyMapColors(mapColorSaved);
        ColormapLoader.blockRemap = null;
        PotionHelper.clearColorCache();
        // Must come before any loadColormap call, because every CustomColormap is constructed with
        // basePath.
        basePath = readStringOption(ColorPropsHolder.colorPropsPath(), BasePathKeyHolder.basePathKey(), CustomColormap.FORMAT_NAMES, StringProvider.defaultBasePath());
        String var0 = ColormapRootHolder.colormapRoot();
        String[] var1 = new String[] {FoliageNameHolderA.foliageNameA(), FoliageNameHolderB.foliageNameB()};
        // Loaded outside the custom-colors check, so waterSampler can use it even when custom
        // colors are off.
        foliageMap = loadFirstColormap(var0, var1, 256, 256);
        // Recomputed here so the flag matches the sampler maps just cleared, in case the
        // custom-colors branch is skipped.
        updateUseFlag();

        // Every other map and property loads only inside this branch. With custom colors off they
        // keep the null and -1 values set above.
        if (DisplayConfig.isCustomColorsEnabled())
        {
            var1 = new String[] {StringBridge38.text38(), TextBridge052.text()};
            swampMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {TextBridge092.text(), TextBridge104.text()};
            birchMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {TextBridge062.text(), TextBridge042.text()};
            pineMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {TextBridge082.text(), TextBridge114.text()};
            spruceMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {RubyLoader.textRuby(), CloudLoaderB.textCloudB()};
            cloudMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {QuartzLoader3.textQuartz(), WaterLoaderB.textWaterB()};
            waterMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {UnderwaterLoaderA.textUnderwaterA(), UnderwaterLoaderB.textUnderwaterB()};
            underwaterMap = loadFirstColormap(var0, var1, 256, 256);
            var1 = new String[] {RedstoneLoaderA.textRedstoneA(), SableLoader.textSable()};
            // Each loadFirstColormap call passes an expected size; this map is built with 16 by 1
            // and the 256 by 256 maps above with larger sizes.
            redstoneMap = loadFirstColormap(var0, var1, 16, 1);
            temperatureMap = loadColormap(GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), IndigoLoader.textIndigo())), -1, -1);
            humidityMap = loadColormap(GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), HumidityNameHolder.humidityName())), -1, -1);
            var1 = new String[] {IdSourceHolder.readId(), KeySourceHolder2.readKey()};
            defaultMap = loadFirstColormap(var0, var1, 8, 1);
            lilyPadMap = loadColormap(GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), RowSourceHolder.readRow())), 8, 1);
            vineMap = loadColormap(GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), BlockSourceHolder.readBlock())), 8, 1);
            var1 = new String[] {IndexSourceHolder.readIndex(), LevelSourceHolder.readLevel()};
            waterTintColor = loadFirstColormap(var0, var1, -1, -1);
            // Left side becomes lightmapMaps and right side lightmapBase; the pair holds a null
            // array and base 0 when nothing was found.
            Pair<CustomColormap[], Integer> var2 = loadBlockColormaps();
            lightmapMaps = (CustomColormap[]) GenUtil.leftOf(var2);
            lightmapBase = GenUtil.unboxInt((Integer) GenUtil.rightOf(var2));
            // Must run before loadColormapGroups, because it fills overrideMaps and the next call
            // merges them into stateMaps.
            loadColorProperties(ColorPropsHolder.colorPropsPath());
            stateMaps = loadColormapGroups(new String[] {GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), MarkSourceHolder.readMark())),
                                            GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), FormatSourceHolder2.readFormat()))}, overrideMaps, 256, 256);
            // Runs again because swampMap, birchMap, pineMap and spruceMap are now loaded, and all
            // four feed the flag.
            updateUseFlag();
        }
    }

    /**
     * Reads key var1 from properties resource var0 and returns the value only if var2 lists it. A
     * missing resource, a missing key or FileNotFoundException returns var3 silently. A value
     * outside var2 logs the value and the allowed list, and other I/O errors are logged, before
     * var3 is returned.
     */
    private static String readStringOption(String var0, String var1, String[] var2, String var3)
    {
        try
        {
            ResourceLocation var4 = new ResourceLocation(var0);
            InputStream var5 = DisplayConfig.openResource(var4);

            if (var5 == null)
            {
                return var3;
            }
            else
            {
                Properties var6 = new Properties();
                GenUtil.loadProps(var6, var5);
                // The stream is closed right after loading, before the value is checked, so each
                // later return leaves nothing open.
                GenUtil.closeQuietly(var5);
                String var7 = GenUtil.getProp(var6, var1);

                if (var7 == null)
                {
                    return var3;
                }
                else if (!GenUtil.listContains(GenUtil.asList((Object[])var2), var7))
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(MessageHolder6.message()), var1), StringProvider.separator()), var7)));
                    logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(QueueSourceHolder.readQueue()), DisplayConfig.asString((Object[])var2))));
                    return var3;
                }
                else
                {
                    logInfo(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(), var1), StringProvider.separator()), var7)));
                    return var7;
                }
            }
        }
        catch (FileNotFoundException var8)
        {
            return var3;
        }
        catch (IOException var9)
        {
            GenUtil.logIoError(var9);
            return var3;
        }
    }

    /**
     * Finds numbered properties resources, loads one map per number and packs them into an array
     * indexed from the smallest number. That number is returned as the right side of the pair, and
     * fillLightmap later subtracts it from the dimension id.
     */
    private static Pair<CustomColormap[], Integer> loadBlockColormaps()
    {
        String var0 = VersionHolder3.version();
        String var1 = FileSuffixes.propertiesSuffix();
        // Each name starts with the version prefix and ends with the properties suffix; the text
        // between must be an integer.
        String[] var2 = ClassPathScanner.findClassNames(var0, var1);
        Map<Integer, String> var3 = new HashMap();

        for (int var4 = 0; var4 < var2.length; ++var4)
        {
            String var5 = var2[var4];
            String var6 = StringUtils.removePrefixAndSuffix(var5, var0, var1);
            // Integer.MIN_VALUE marks a parse failure, so a name whose middle is not an integer is
            // warned about and skipped.
            int var7 = DisplayConfig.parseIntOr(var6, Integer.MIN_VALUE);

            if (var7 == Integer.MIN_VALUE)
            {
                logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(NameHolder2.name()), var6), TitleHolder5.title()), var5)));
            }
            else
            {
                GenUtil.putInMap(var3, GenUtil.boxInt(var7), var5);
            }
        }

        Set<Integer> var10 = GenUtil.keysOf(var3);
        Integer[] var11 = (Integer[]) GenUtil.toArrayOf(var10, new Integer[GenUtil.sizeOfUnsafe(var10)]);
        // Sorting puts the smallest number first and the largest last, which sets the array bounds
        // below.
        GenUtil.sortArray((Object[]) var11);

        if (var11.length <= 0)
        {
            // No usable names gives a null array and base 0, so fillLightmap returns false for
            // every dimension.
            return (Pair) (new ImmutablePair(null, GenUtil.boxInt(0)));
        }
        else
        {
            int var4 = GenUtil.unboxInt(var11[0]);
            int var14 = GenUtil.unboxInt(var11[var11.length - 1]);
            // The array spans every number from min to max, gaps included. For numbers -1, 0 and 1
            // the length is 3 and the base -1; a missing number leaves a null slot.
            int var8 = var14 - var4 + 1;
            CustomColormap[] var9 = new CustomColormap[var8];

            for (int var15 = 0; var15 < var11.length; ++var15)
            {
                Integer var16 = var11[var15];
                String var17 = (String) GenUtil.mapGet(var3, var16);
                CustomColormap var18 = loadColormap(var17, -1, -1);

                if (var18 != null)
                {
                    // Maps narrower than 16 pixels are warned about and left out, leaving their
                    // slot null; fillLightmap applies the same 16-pixel minimum.
                    if (var18.getImageWidth() < 16)
                    {
                        logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(MaskSourceHolder.readMask()), var18.getImageWidth()), TitleHolder5.title()), var17)));
                    }
                    else
                    {
                        // Slot is the number minus the smallest, so number 1 with base -1 lands in
                        // slot 2.
                        int var19 = GenUtil.unboxInt(var16) - var4;
                        var9[var19] = var18;
                    }
                }
            }

            Integer var20 = GenUtil.boxInt(var4);
            return (Pair) (new ImmutablePair(var9, var20));
        }
    }

    private static int readTextureColor(String var0, int var1)
    {
        try
        {
            InputStream var2 = DisplayConfig.openResource(new ResourceLocation(var0));

            if (var2 == null)
            {
                return var1;
            }
            else
            {
                BufferedImage var3 = GenUtil.readImage(var2);
                GenUtil.closeQuietly(var2);
                return var3 == null ? var1 : GenUtil.firstPixel(var3);
            }
        }
        catch (IOException var4)
        {
            return var1;
        }
    }

    /**
     * Reads the color properties resource and fills every scalar, vector and table override from
     * it. A missing resource returns early and leaves the values reload set. For map colors the
     * originals are captured before the first override is applied.
     */
    private static void loadColorProperties(String var0)
    {
        try
        {
            ResourceLocation var1 = new ResourceLocation(var0);
            InputStream var2 = DisplayConfig.openResource(var1);

            if (var2 == null)
            {
                return;
            }

            logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(LoadingLabelHolder.loadingLabel()), var0)));
            Properties var3 = new Properties();
            GenUtil.loadProps(var3, var2);
            GenUtil.closeQuietly(var2);
            // Takes the first of the two keys that holds a valid color, so the first key wins when
            // both are set.
            redstoneTint = readFirstInt(var3, new String[] {TintKeyHolder.tintKey(), UrlSourceHolder.readUrl()});
            fogColorValue = readColorProperty(var3, OwnerSourceHolder.readOwner());
            defaultColorOverride = readColorProperty(var3, MenuSourceHolder.readMenu());
            lightOverride = readColorProperty(var3, MenuItemSourceHolder.readMenuItem());
            skyLevel = readColorProperty(var3, CodeSourceHolder2.readCode());
            blockLevel = readColorProperty(var3, TimeSourceHolder.readTime());
            skyColorOverride = readColorVector(var3, ModeSourceHolder.readMode());
            fogColorOverride = readColorVector(var3, SpaceSourceHolder.readSpace());
            cloudColorOverride = readColorVector(var3, ThemeSourceHolder.readTheme());
            // Only builds the CustomColormap objects; loadColormapGroups merges them into
            // stateMaps later in reload.
            overrideMaps = loadColormapsFromProps(var3, var0);
            grassTintOverrides = readBlockTints(var3, var0, GrassKeys.grassPrefix(), GrassLabels.grassLabel());
            foliageTintOverrides = readBlockTints(var3, var0, FoliageKeys.foliagePrefix(), FoliageLabels.foliageLabel());
            tintTable = readTypeTints(var3, var0, TypeKeys.typePrefix(), TypeLabels.typeLabel());
            secondaryTintTable = readTypeTints(var3, var0, SecondaryKeys.secondaryPrefix(), PromptFacade2.promptText());
            biomeRemap = readMapColorTints(var3, var0, MapKeys.mapPrefix(), BiomeRemapLabels.biomeRemapLabel());
            int[] var4 = readMapColorArray(var3, var0, MapColorKeys.mapColorPrefix(), NoteHolder4.note());

            if (var4 != null)
            {
                // Captured only once, before any override is ever applied. mapColorSaved therefore
                // keeps the pre-override values across several reloads, and reload restores those.
                if (mapColorSaved == null)
                {
                    mapColorSaved = captureMapColors();
                }

                // Writes the overrides into the shared MapColor objects; entries left at -1 keep
                // their current value.
                applyMapColors(var4);
            }

            blockRemap = readTintTypeArray(var3, var0, UrlHolder.url(), RemapLabels.blockRemapLabel());
            // A missing or non-integer value gives -1, which scaleTime treats as no scaling.
            dayLength = DisplayConfig.parseIntOr(GenUtil.getProp(var3, ValueHolder2.value()), -1);
        }
        catch (FileNotFoundException var5)
        {
            return;
        }
        catch (IOException var6)
        {
            GenUtil.logIoError(var6);
        }
    }

    /**
     * Builds one CustomColormap for each property whose key starts with the block-map prefix. The
     * rest of the key names the image, resolved against the directory of properties file var1, and
     * the value lists block specs parsed into matchers. Maps that fail to load or get no matcher
     * are warned about and dropped; null is returned when none remain.
     */
    private static CustomColormap[] loadColormapsFromProps(Properties var0, String var1)
    {
        List<CustomColormap> var2 = new ArrayList();
        String var3 = BlockMapKeys.blockMapPrefix();
        Map<String, String> var4 = new HashMap();
        Iterator<?> var5 = GenUtil.iteratorOf(GenUtil.keysOfProps(var0));

        while (GenUtil.hasNext(var5))
        {
            Object var6 = GenUtil.nextItem(var5);
            String var7 = GenUtil.getProp(var0, (String) var6);

            // Matching keys are gathered into a HashMap first, so overrideMaps follows that map's
            // key order rather than the file order.
            if (GenUtil.startsWithText((String) var6, var3))
            {
                GenUtil.putInMap(var4, var6, var7);
            }
        }

        String[] var12 = (String[]) GenUtil.toArrayOf(GenUtil.keysOf(var4), new String[GenUtil.sizeOf(var4)]);

        for (int var9 = 0; var9 < var12.length; ++var9)
        {
            String var10 = var12[var9];
            String var14 = GenUtil.getProp(var0, var10);
            logInfo(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(SubtitleHolder5.subtitle()), var10), SymbolStrings.assignmentSign()), var14)));
            // Cuts the prefix by its length, then makes the image path relative to the properties
            // file's directory.
            String var15 = GenUtil.trimPrefix(var10, GenUtil.lengthOf(var3));
            String var20 = PathUtils.getDirectory(var1);
            var15 = PathUtils.resolvePath(var15, var20);
            CustomColormap var16 = loadColormap(var15, 256, 256);

            if (var16 == null)
            {
                logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(TagHolder3.tag()), var15)));
            }
            else
            {
                BlockSpecParser var17 = new BlockSpecParser(HeaderHolder4.header());
                BlockStateMatcher[] var13 = var17.parseMatchers(var14);

                // A spec that yields no matchers would attach the map to no block, so the map is
                // dropped with a warning.
                if (var13 != null && var13.length > 0)
                {
                    for (int var18 = 0; var18 < var13.length; ++var18)
                    {
                        BlockStateMatcher var19 = var13[var18];
                        var16.addEntry(var19);
                    }

                    GenUtil.addItem(var2, var16);
                }
                else
                {
                    logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(PathHolder.path()), var14)));
                }
            }
        }

        if (GenUtil.listSize(var2) <= 0)
        {
            return null;
        }
        else
        {
            CustomColormap[] var8 = (CustomColormap[]) GenUtil.toArrayFrom(var2, new CustomColormap[GenUtil.listSize(var2)]);
            return var8;
        }
    }

    /**
     * Groups maps by index. First come all properties resources found under the roots in var0, in
     * sorted name order, then the maps in var1. Within a group the file maps sit before the var1
     * maps, and findBlockColormap returns the first that matches. Returns null when no group was
     * filled.
     */
    private static CustomColormap[][] loadColormapGroups(String[] var0, CustomColormap[] var1, int var2, int var3)
    {
        String[] var4 = ClassPathScanner.findResources(var0, new String[] {NoticeSourceHolder.readNotice()});
        // Sorting fixes the order of file maps within each group, whatever order the scanner lists
        // them in.
        GenUtil.sortArray((Object[]) var4);
        List<List<CustomColormap>> var5 = new ArrayList();

        for (int var6 = 0; var6 < var4.length; ++var6)
        {
            String var7 = var4[var6];
            logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(FooterSourceHolder3.readFooter()), var7)));

            try
            {
                // Paths from the scanner are resolved in the default namespace.
                ResourceLocation var8 = new ResourceLocation(Namespaces.defaultNamespace(), var7);
                InputStream var9 = DisplayConfig.openResource(var8);

                if (var9 == null)
                {
                    logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(LabelSourceHolder3.readLabel()), var7)));
                }
                else
                {
                    Properties var10 = new Properties();
                    GenUtil.loadProps(var10, var9);
                    CustomColormap var11 = new CustomColormap(var10, var7, var2, var3, basePath);

                    // ensureEntries runs only after initColors succeeds; a map failing either
                    // check is skipped here without a warning.
                    if (var11.initColors(var7) && var11.ensureEntries(var7))
                    {
                        addToGroup(var11, var5);
                    }
                }
            }
            catch (FileNotFoundException var12)
            {
                logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(LabelSourceHolder3.readLabel()), var7)));
            }
            catch (Exception var13)
            {
                GenUtil.logException(var13);
            }
        }

        if (var1 != null)
        {
            for (int var14 = 0; var14 < var1.length; ++var14)
            {
                CustomColormap var15 = var1[var14];
                addToGroup(var15, var5);
            }
        }

        if (GenUtil.listSize(var5) <= 0)
        {
            return null;
        }
        else
        {
            CustomColormap[][] var16 = toArray2D(var5);
            return var16;
        }
    }

    /**
     * Adds the map to the group of each of its block ids. Negative ids are warned about and
     * skipped, and a map with a null or empty id list is warned about and added nowhere. An id
     * listed twice puts the map twice in the same group.
     */
    private static void addToGroup(CustomColormap var0, List<List<CustomColormap>> var1)
    {
        int[] var2 = var0.getBlockIds();

        if (var2 != null && var2.length > 0)
        {
            for (int var3 = 0; var3 < var2.length; ++var3)
            {
                int var4 = var2[var3];

                if (var4 < 0)
                {
                    logWarn(GenUtil.toText(GenUtil.appendInt(new StringBuilder(InvalidIdLabel.invalidIdLabel()), var4)));
                }
                else
                {
                    addToGroupAt(var0, var1, var4);
                }
            }
        }
        else
        {
            logWarn(GenUtil.toText(GenUtil.append(new StringBuilder(TextBridge124.text()), DisplayConfig.joinInts(var2))));
        }
    }

    /**
     * Grows the outer list with null slots until index var2 exists, then creates the inner list on
     * first use. For id 5 on an empty list, six nulls are added and slot 5 gets a new list holding
     * var0.
     */
    private static void addToGroupAt(CustomColormap var0, List<List<CustomColormap>> var1, int var2)
    {
        while (var2 >= GenUtil.listSize(var1))
        {
            GenUtil.addItem(var1, null);
        }

        Object var3 = (List) GenUtil.listGet(var1, var2);

        if (var3 == null)
        {
            var3 = new ArrayList();
            GenUtil.listSet(var1, var2, var3);
        }

        GenUtil.addItem((List)var3, var0);
    }

    /**
     * Keeps the outer size. Slots that never received a map stay null, which findBlockColormap
     * treats as no map.
     */
    private static CustomColormap[][] toArray2D(List<List<CustomColormap>> var0)
    {
        CustomColormap[][] var1 = new CustomColormap[GenUtil.listSize(var0)][];

        for (int var2 = 0; var2 < GenUtil.listSize(var0); ++var2)
        {
            List var3 = (List) GenUtil.listGet(var0, var2);

            if (var3 != null)
            {
                CustomColormap[] var4 = (CustomColormap[]) GenUtil.toArrayFrom(var3, new CustomColormap[GenUtil.listSize(var3)]);
                var1[var2] = var4;
            }
        }

        return var1;
    }

    /**
     * Returns the color of the first key that parses to 0 or more, and -1 when none do.
     * readColorProperty still logs each invalid value on the way.
     */
    private static int readFirstInt(Properties var0, String[] var1)
    {
        for (int var2 = 0; var2 < var1.length; ++var2)
        {
            String var3 = var1[var2];
            int var4 = readColorProperty(var0, var3);

            if (var4 >= 0)
            {
                return var4;
            }
        }

        return -1;
    }

    /**
     * Returns -1 silently for a missing key. Otherwise the value is trimmed and parsed as hex,
     * with a warning for an invalid value and an info line for a valid one. The result is either a
     * 24-bit color or -1.
     */
    private static int readColorProperty(Properties var0, String var1)
    {
        String var2 = GenUtil.getProp(var0, var1);

        if (var2 == null)
        {
            return -1;
        }
        else
        {
            var2 = GenUtil.trimText(var2);
            int var3 = parseHexColor(var2);

            if (var3 < 0)
            {
                logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(StatusSourceHolder2.readStatus()), var1), SymbolStrings.assignmentSign()), var2)));
                return var3;
            }
            else
            {
                logInfo(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.copyOf(var1)), SymbolStrings.assignmentSign()), var2)));
                return var3;
            }
        }
    }

    /**
     * Keeps only the low 24 bits of the parsed value, so a parsed 0x1FF8800 becomes 0xFF8800. Null
     * text, or text that makes the parse throw NumberFormatException, gives -1.
     */
    private static int parseHexColor(String var0)
    {
        if (var0 == null)
        {
            return -1;
        }
        else
        {
            var0 = GenUtil.trimText(var0);

            try
            {
                int var1 = GenUtil.parseRadix(var0, 16) & 16777215;
                return var1;
            }
            catch (NumberFormatException var2)
            {
                return -1;
            }
        }
    }

    /**
     * Splits the 24-bit color into channels scaled to 0..1, so 0x80FF00 gives (0.502, 1.0, 0.0). A
     * missing or invalid value gives null, which the override methods read as no override.
     */
    private static Vec3 readColorVector(Properties var0, String var1)
    {
        int var2 = readColorProperty(var0, var1);

        if (var2 < 0)
        {
            return null;
        }
        else
        {
            int var3 = var2 >> 16 & 255;
            int var4 = var2 >> 8 & 255;
            int var5 = var2 & 255;
            float var6 = (float)var3 / 255.0F;
            float var7 = (float)var4 / 255.0F;
            float var8 = (float)var5 / 255.0F;
            return new Vec3((double)var6, (double)var7, (double)var8);
        }
    }

    /**
     * Tries each name appended to root var0 in order and returns the first map that loads, so the
     * first name wins when several exist. Returns null when none load.
     */
    private static CustomColormap loadFirstColormap(String var0, String[] var1, int var2, int var3)
    {
        for (int var4 = 0; var4 < var1.length; ++var4)
        {
            String var5 = var1[var4];
            var5 = GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(var0)), var5));
            CustomColormap var6 = loadColormap(var5, var2, var3);

            if (var6 != null)
            {
                return var6;
            }
        }

        return null;
    }

    /**
     * Returns null when the image is not in a resource pack, when initColors rejects it, or on any
     * exception, which is logged. A companion properties resource, named by
     * StringUtils.replaceSuffix on var0, supplies the settings when present. Otherwise the format
     * and source keys are filled from basePath and var0.
     */
    public static CustomColormap loadColormap(String var0, int var1, int var2)
    {
        try
        {
            ResourceLocation var3 = new ResourceLocation(var0);

            if (!DisplayConfig.hasResourcePack(var3))
            {
                return null;
            }
            else
            {
                logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(TextSourceHolder27.loadText27()), var0)));
                Object var4 = new Properties();
                // The companion name is var0 with its properties suffix swapped by replaceSuffix.
                // Whether that resource exists decides both the settings used and the name var5
                // passed on.
                String var5 = StringUtils.replaceSuffix(var0, FileSuffixes.propertiesSuffix(), NoticeSourceHolder.readNotice());
                ResourceLocation var6 = new ResourceLocation(var5);

                if (DisplayConfig.hasResourcePack(var6))
                {
                    InputStream var10 = DisplayConfig.openResource(var6);
                    GenUtil.loadProps((Properties) var4, var10);
                    GenUtil.closeQuietly(var10);
                    logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(PropsLabelHolder.propsLabel()), var5)));
                }
                else
                {
                    GenUtil.putProp((Properties) var4, FormatKeyHolder.formatKey(), basePath);
                    GenUtil.putProp((Properties) var4, SourceKeyHolder.sourceKey(), var0);
                    // With no companion file, the image path itself names the map, so the
                    // constructor and initColors both receive var0.
                    var5 = var0;
                }

                CustomColormap var7 = new CustomColormap((Properties) var4, var5, var1, var2, basePath);

                if (var7.initColors(var5))
                {
                    return var7;
                }
                else
                {
                    return null;
                }
            }
        }
        catch (Exception var8)
        {
            GenUtil.logException(var8);
            return null;
        }
    }

    /**
     * Simple mode holds only when swampMap, birchMap, pineMap and spruceMap are all absent and
     * both display checks pass. In that mode getBlockColor returns -1 for vegetation blocks
     * instead of sampling.
     */
    public static void updateUseFlag()
    {
        useSimpleColors = birchMap == null && swampMap == null && pineMap == null && spruceMap == null && DisplayConfig.isBiomeTintEnabled() && DisplayConfig.isSmoothBlending();
    }

    /**
     * Picks a color for one face of the block at var3. A matching map in stateMaps wins; then come
     * fixed cases by block, then a ColorSampler chosen by block and metadata. Returns -1 wherever
     * none of these applies.
     */
    public static int getBlockColor(BlockFace var0, Block var1, BlockAccess2 var2, BlockPos var3, BlockInfoCache var4)
    {
        if (stateMaps != null)
        {
            IBlockState var8 = var4.getBlockState();

            // On a face without a tint index, the grass block is looked up through grassState
            // instead of its own state, and redstone wire gets -1 at once.
            if (!var0.hasTintIndex())
            {
                if (var1 == Blocks2.grassBlock)
                {
                    var8 = grassState;
                }

                if (var1 == Blocks2.redstoneWireBlock)
                {
                    return -1;
                }
            }

            // A double plant with metadata 8 or more takes both its state and its position from
            // var3.south(). The lookup and any sampling then use that neighbour.
            if (var1 == Blocks2.doublePlantBlock && var4.getMetadata() >= 8)
            {
                var3 = var3.south();
                var8 = var2.getBlockState(var3);
            }

            CustomColormap var9 = findBlockColormap(var8);

            if (var9 != null)
            {
                // Averaging happens only when smooth blending is on and the map depends on
                // position.
                if (DisplayConfig.isSmoothBlending() && !var9.isSimple())
                {
                    return averageColor3x3(var2, var3, var9, var4.getOffset());
                }
                else
                {
                    return var9.colorAt(var2, var3);
                }
            }
        }

        // Reached when stateMaps is absent or no map in it matched the state.
        if (!var0.hasTintIndex())
        {
            return -1;
        }
        else if (var1 == Blocks2.overrideTintBlock)
        {
            return getDefaultBlockColor(var2, var3);
        }
        else if (var1 == Blocks2.redstoneWireBlock)
        {
            return getRedstonePowerColor(var4.getBlockState());
        }
        else if (var1 instanceof BlockStem)
        {
            return getSpecialBlockColor(var1, var2, var3, var4);
        }
        else if (useSimpleColors)
        {
            return -1;
        }
        else
        {
            int var5 = var4.getMetadata();
            ColormapLoader.ColorSampler var6;

            if (var1 != Blocks2.grassBlock && var1 != Blocks2.tallGrassBlock && var1 != Blocks2.doublePlantBlock)
            {
                if (var1 == Blocks2.doublePlantBlock)
                {
                    var6 = biomeSampler;
                    if (var5 >= 8)
                    {
                        var3 = var3.south();
                    }
                }
                else if (var1 == Blocks2.leavesBlockA)
                {
                    // The low two bits of the metadata pick the sampler: 0 and 3 give
                    // biomeSamplerAlt, 1 gives grassSampler, 2 gives foliageSampler. Metadata 6
                    // gives 6 & 3 = 2, so foliageSampler.
                    switch (var5 & 3)
                    {
                        case 0:
                            var6 = biomeSamplerAlt;
                            break;
                        case 1:
                            var6 = grassSampler;
                            break;
                        case 2:
                            var6 = foliageSampler;
                            break;
                        default:
                            var6 = biomeSamplerAlt;
                            break;
                    }
                }
                else if (var1 == Blocks2.leavesBlockB)
                {
                    var6 = biomeSamplerAlt;
                }
                else
                {
                    // Any block not handled above has no sampler and gets -1.
                    if (var1 != Blocks2.foliageTintBlock)
                    {
                        return -1;
                    }

                    var6 = biomeSamplerAlt;
                }
            }
            else
            {
                // Grass, tall grass and double plant all use biomeSampler.
                var6 = biomeSampler;
            }

            // averageColor3x3 moves the cache's offset point while sampling, so after the call
            // that point no longer holds its earlier coordinates.
            return DisplayConfig.isSmoothBlending() && !var6.isSimple() ? averageColor3x3(var2, var3, var6, var4.getOffset()) : var6.colorAt(var2, var3);
        }
    }

    /**
     * Biome.swampland is replaced by Biome.plains while biome tint is disabled, so the
     * samplers never see it in that state.
     */
    protected static Biome getBiomeAt(BlockAccess2 var0, BlockPos var1)
    {
        Biome var2 = var0.getBiome(var1);

        if (var2 == Biome.swampland && !DisplayConfig.isBiomeTintEnabled())
        {
            var2 = Biome.plains;
        }

        return var2;
    }

    /**
     * Looks up the group at the index dm() returns and gives back its first map whose matchesBlock
     * accepts the state. A state that is not a BlockStateBase, an index out of range or an empty
     * slot yields null.
     */
    private static CustomColormap findBlockColormap(IBlockState var0)
    {
        if (stateMaps == null)
        {
            return null;
        }
        else if (!(var0 instanceof BlockStateBase))
        {
            return null;
        }
        else
        {
            BlockStateBase var1 = (BlockStateBase)var0;
            int var2 = var1.dm();

            if (var2 >= 0 && var2 < stateMaps.length)
            {
                CustomColormap[] var3 = stateMaps[var2];

                if (var3 == null)
                {
                    return null;
                }
                else
                {
                    for (int var4 = 0; var4 < var3.length; ++var4)
                    {
                        CustomColormap var5 = var3[var4];

                        if (var5.matchesBlock(var1))
                        {
                            return var5;
                        }
                    }

                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Samples the nine positions from x-1 to x+1 and z-1 to z+1 at the same y, reusing var3 as the
     * moving point, then divides each channel sum by 9 with integer division. Bits above the 24
     * color bits are dropped, so the result has no alpha. Nine samples of 0x336699 give 0x336699;
     * one red of 9 among eight zeros gives red 1.
     */
    private static int averageColor3x3(BlockAccess2 var0, BlockPos var1, ColormapLoader.ColorSampler var2, MutablePoint var3)
    {
        int var4 = 0;
        int var5 = 0;
        int var6 = 0;
        int var7 = var1.getX();
        int var8 = var1.getY();
        int var9 = var1.getZ();
        MutablePoint var10 = var3;

        for (int var11 = var7 - 1; var11 <= var7 + 1; ++var11)
        {
            for (int var12 = var9 - 1; var12 <= var9 + 1; ++var12)
            {
                var10.setPosition(var11, var8, var12);
                int var13 = var2.colorAt(var0, var10);
                var4 += var13 >> 16 & 255;
                var5 += var13 >> 8 & 255;
                var6 += var13 & 255;
            }
        }

        var4 /= 9;
        var5 /= 9;
        var6 /= 9;
        return var4 << 16 | var5 << 8 | var6;
    }

    /**
     * Uses a matching state map first. Failing that, water-material blocks use waterSampler and
     * every other block returns var4.d(var0, var2). Position-dependent samplers are averaged over
     * 3x3 when smooth blending is on.
     */
    public static int getColorForState(BlockAccess2 var0, IBlockState var1, BlockPos var2, BlockInfoCache var3)
    {
        Block var4 = var1.getBlock();
        ColormapLoader.ColorSampler var5 = findBlockColormap(var1);

        if (var5 == null && var4.getMaterial() == Material.water)
        {
            var5 = waterSampler;
        }

        return var5 == null ? var4.d(var0, var2) : (DisplayConfig.isSmoothBlending() && !var5.isSimple() ? averageColor3x3(var0, var2, var5, var3.getOffset()) : var5.colorAt(var0, var2));
    }

    /**
     * Sets the particle to the configured color, split into 0..1 channels; with no setting the
     * particle keeps its own color.
     */
    public static void applyFogColor(Particle2 var0)
    {
        if (fogColorValue >= 0)
        {
            int var1 = fogColorValue;
            int var2 = var1 >> 16 & 255;
            int var3 = var1 >> 8 & 255;
            int var4 = var1 & 255;
            float var5 = (float)var2 / 255.0F;
            float var6 = (float)var3 / 255.0F;
            float var7 = (float)var4 / 255.0F;
            var0.setColor(var5, var6, var7);
        }
    }

    /**
     * Each call asks waterTintColor for a random color, so successive particles can differ;
     * without that map the particle is left unchanged.
     */
    public static void applyWaterColor(Particle2 var0)
    {
        if (waterTintColor != null)
        {
            int var1 = waterTintColor.pickRandomColor();
            int var2 = var1 >> 16 & 255;
            int var3 = var1 >> 8 & 255;
            int var4 = var1 & 255;
            float var5 = (float)var2 / 255.0F;
            float var6 = (float)var3 / 255.0F;
            float var7 = (float)var4 / 255.0F;
            var0.setColor(var5, var6, var7);
        }
    }

    /**
     * A block that is not redstone wire, or whose value is not an Integer, uses index 15.
     */
    private static int getRedstonePowerColor(IBlockState var0)
    {
        if (redstoneMap == null)
        {
            return -1;
        }
        else
        {
            int var1 = getRedstonePower(var0, 15);
            int var2 = redstoneMap.getColorAt(var1);
            return var2;
        }
    }

    /**
     * Reads the state of the block containing the given coordinates and colors the particle from
     * redstoneMap by that state's index, which is 15 when none is found.
     */
    public static void applyRedstoneColor(Particle2 var0, BlockAccess2 var1, double var2, double var4, double var6)
    {
        if (redstoneMap != null)
        {
            IBlockState var8 = var1.getBlockState(new BlockPos(var2, var4, var6));
            int var9 = getRedstonePower(var8, 15);
            int var10 = redstoneMap.getColorAt(var9);
            int var11 = var10 >> 16 & 255;
            int var12 = var10 >> 8 & 255;
            int var13 = var10 & 255;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var12 / 255.0F;
            float var16 = (float)var13 / 255.0F;
            var0.setColor(var14, var15, var16);
        }
    }

    /**
     * Returns the Integer stored in the state under BlockRedstoneWire.ck. Returns var1 when the
     * block is not a BlockRedstoneWire or the value is not an Integer.
     */
    private static int getRedstonePower(IBlockState var0, int var1)
    {
        Block var2 = var0.getBlock();

        if (!(var2 instanceof BlockRedstoneWire))
        {
            return var1;
        }
        else
        {
            Object var3 = var0.getValue(BlockRedstoneWire.ck);

            if (!(var3 instanceof Integer))
            {
                return var1;
            }
            else
            {
                Integer var4 = (Integer)var3;
                return GenUtil.unboxInt(var4);
            }
        }
    }

    /**
     * Multiplies by 628 divided by dayLength when dayLength is positive. A dayLength of 314
     * doubles the input; -1 returns it unchanged.
     */
    public static float scaleTime(float var0)
    {
        if (dayLength <= 0)
        {
            return var0;
        }
        else
        {
            float var1 = 628.0F / (float)dayLength;
            return var0 * var1;
        }
    }

    /**
     * The index is floor((c + 1) * (n - 1) / 2), with c from MathUtil.cos(var0) and n the color
     * count. For n = 16, c = 1 gives 15, c = 0 gives 7 and c = -1 gives 0.
     */
    public static int getTemperatureColor(float var0)
    {
        if (temperatureMap == null)
        {
            return -1;
        }
        else
        {
            int var1 = (int)GenUtil.floorD((double)((MathUtil.cos(var0) + 1.0F) * (float)(temperatureMap.getColorCount() - 1)) / 2.0D);
            int var2 = temperatureMap.getColorAt(var1);
            return var2;
        }
    }

    /**
     * The index is var0 * n / 255 with integer division, so for n = 16 an input of 128 gives 8 and
     * 0 gives 0.
     */
    public static int getHumidityColor(int var0)
    {
        if (humidityMap == null)
        {
            return -1;
        }
        else
        {
            int var1 = var0 * humidityMap.getColorCount() / 255;
            int var2 = humidityMap.getColorAt(var1);
            return var2;
        }
    }

    /**
     * Colors the particle as if defaultState stood at the given point, using getColorForState.
     * Each channel is then multiplied by redstoneTint's matching channel when that is set, so
     * 0x808080 scales all three by about 0.502. Nothing happens unless foliageMap or stateMaps is
     * loaded.
     */
    public static void applyBiomeTint(Particle2 var0, BlockAccess2 var1, double var2, double var4, double var6)
    {
        if (foliageMap != null || stateMaps != null)
        {
            BlockPos var8 = new BlockPos(var2, var4, var6);
            BlockInfoCache var9 = BlockInfoCache.obtain(var1, defaultState, var8);
            int var10 = getColorForState(var1, defaultState, var8, var9);
            int var11 = var10 >> 16 & 255;
            int var12 = var10 >> 8 & 255;
            int var13 = var10 & 255;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var12 / 255.0F;
            float var16 = (float)var13 / 255.0F;

            if (redstoneTint >= 0)
            {
                int var17 = redstoneTint >> 16 & 255;
                int var18 = redstoneTint >> 8 & 255;
                int var19 = redstoneTint & 255;
                var14 *= (float)var17 / 255.0F;
                var15 *= (float)var18 / 255.0F;
                var16 *= (float)var19 / 255.0F;
            }

            var0.setColor(var14, var15, var16);
        }
    }

    /**
     * overrideTintBlock uses the configured color when one is set, and otherwise its own d result.
     */
    private static int getDefaultBlockColor(BlockAccess2 var0, BlockPos var1)
    {
        return defaultColorOverride < 0 ? Blocks2.overrideTintBlock.d(var0, var1) : defaultColorOverride;
    }

    /**
     * These three return the configured vector in place of var0 when one was set. applySkyTint and
     * applyEntityFogTint choose among them by dimension.
     */
    private static Vec3 overrideSkyColor(Vec3 var0)
    {
        return skyColorOverride == null ? var0 : skyColorOverride;
    }

    private static Vec3 overrideFogColor(Vec3 var0)
    {
        return fogColorOverride == null ? var0 : fogColorOverride;
    }

    private static Vec3 overrideCloudColor(Vec3 var0)
    {
        return cloudColorOverride == null ? var0 : cloudColorOverride;
    }

    /**
     * Averages cloudMap around the point, passing 3, then scales its channels by var0.x / 0.5,
     * var0.y / 0.66275 and var0.z. An input x of 0.5 leaves red unchanged and 1.0 doubles it. The
     * product goes through grassTintCache; var0 is returned as-is when cloudMap is missing.
     */
    public static Vec3 tintGrassColor(Vec3 var0, BlockAccess2 var1, double var2, double var4, double var6)
    {
        if (cloudMap == null)
        {
            return var0;
        }
        else
        {
            int var8 = cloudMap.getAverageColor(var1, var2, var4, var6, 3);
            int var9 = var8 >> 16 & 255;
            int var10 = var8 >> 8 & 255;
            int var11 = var8 & 255;
            float var12 = (float)var9 / 255.0F;
            float var13 = (float)var10 / 255.0F;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var0.x / 0.5F;
            float var16 = (float)var0.y / 0.66275F;
            float var17 = (float)var0.z;
            var12 *= var15;
            var13 *= var16;
            var14 *= var17;
            Vec3 var18 = grassTintCache.getColor(var12, var13, var14);
            return var18;
        }
    }

    /**
     * Same steps as tintGrassColor, but with waterMap, divisors 0.753 and 0.8471, and
     * foliageTintCache.
     */
    private static Vec3 tintFoliageColor(Vec3 var0, BlockAccess2 var1, double var2, double var4, double var6)
    {
        if (waterMap == null)
        {
            return var0;
        }
        else
        {
            int var8 = waterMap.getAverageColor(var1, var2, var4, var6, 3);
            int var9 = var8 >> 16 & 255;
            int var10 = var8 >> 8 & 255;
            int var11 = var8 & 255;
            float var12 = (float)var9 / 255.0F;
            float var13 = (float)var10 / 255.0F;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var0.x / 0.753F;
            float var16 = (float)var0.y / 0.8471F;
            float var17 = (float)var0.z;
            var12 *= var15;
            var13 *= var16;
            var14 *= var17;
            Vec3 var18 = foliageTintCache.getColor(var12, var13, var14);
            return var18;
        }
    }

    /**
     * Averages underwaterMap around the point and returns the result through waterTintCache.
     * Returns null, not a default vector, when the map is absent, so callers must check for null.
     */
    public static Vec3 getWaterColorAt(BlockAccess2 var0, double var1, double var3, double var5)
    {
        if (underwaterMap == null)
        {
            return null;
        }
        else
        {
            int var7 = underwaterMap.getAverageColor(var0, var1, var3, var5, 3);
            int var8 = var7 >> 16 & 255;
            int var9 = var7 >> 8 & 255;
            int var10 = var7 & 255;
            float var11 = (float)var8 / 255.0F;
            float var12 = (float)var9 / 255.0F;
            float var13 = (float)var10 / 255.0F;
            Vec3 var14 = waterTintCache.getColor(var11, var12, var13);
            return var14;
        }
    }

    /**
     * Reached only for BlockStem blocks. defaultMap is the default; comparatorBlockA switches to
     * lilyPadMap and secondStemBlock to vineMap when those are loaded. The block's metadata is the
     * color index, and -1 is returned when the chosen map is absent.
     */
    private static int getSpecialBlockColor(Block var0, BlockAccess2 var1, BlockPos var2, BlockInfoCache var3)
    {
        CustomColormap var4 = defaultMap;

        if (var0 == Blocks2.comparatorBlockA && lilyPadMap != null)
        {
            var4 = lilyPadMap;
        }

        if (var0 == Blocks2.secondStemBlock && vineMap != null)
        {
            var4 = vineMap;
        }

        if (var4 == null)
        {
            return -1;
        }
        else
        {
            int var5 = var3.getMetadata();
            return var4.getColorAt(var5);
        }
    }

    /**
     * Fills the 256 ARGB entries of var2 from the dimension's map and returns true. It returns
     * false when there is no world, no map for the dimension or a map that is too small, and then
     * leaves var2 untouched. The image is read as blocks of 16 rows; var3 selects the second pair
     * of blocks.
     */
    public static boolean fillLightmap(World var0, float var1, int[] var2, boolean var3)
    {
        if (var0 == null)
        {
            return false;
        }
        else if (lightmapMaps == null)
        {
            return false;
        }
        else
        {
            int var4 = var0.provider.getDimensionId();
            // Dimension id minus lightmapBase gives the slot, so with base -1 dimension 1 is slot
            // 2.
            int var5 = var4 - lightmapBase;

            if (var5 >= 0 && var5 < lightmapMaps.length)
            {
                CustomColormap var6 = lightmapMaps[var5];

                if (var6 == null)
                {
                    return false;
                }
                else
                {
                    int var7 = var6.getImageHeight();

                    // The second pair of blocks spans rows 32 to 63, hence the 64-row minimum.
                    if (var3 && var7 < 64)
                    {
                        return false;
                    }
                    else
                    {
                        int var8 = var6.getImageWidth();

                        if (var8 < 16)
                        {
                            logWarn(GenUtil.toText(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(MaskSourceHolder.readMask()), var8), DimensionLabelHolder.dimensionLabel()), var4)));
                            // The too-narrow map is removed from its slot after one warning, so
                            // later calls return false without warning again.
                            lightmapMaps[var5] = null;
                            return false;
                        }
                        else
                        {
                            int var9 = 0;

                            if (var3)
                            {
                                // Skips two blocks of 16 rows, each var8 pixels wide, so reading
                                // starts at row 32.
                                var9 = var8 * 16 * 2;
                            }

                            // Rain 1.0 gives 0.933, rain 0.2 or less gives 0 after clamping, and
                            // any lightning flash forces 1.
                            float var10 = 1.1666666F * (var0.getRainFactor(1.0F) - 0.2F);

                            if (var0.getLightningFlash() > 0)
                            {
                                var10 = 1.0F;
                            }

                            var10 = DisplayConfig.clamp01(var10);
                            // Both positions are column coordinates from 0 to width - 1. With
                            // width 32 and 0.933, the column is 28.93.
                            float var11 = var10 * (float)(var8 - 1);
                            // var1 + 0.5, clamped to 0..1, picks the column for the second block
                            // of rows; any var1 of 0.5 or more gives the last column.
                            float var12 = DisplayConfig.clamp01(var1 + 0.5F) * (float)(var8 - 1);
                            float var13 = DisplayConfig.clamp01(DisplayConfig.getOptions().gamma);
                            // A gamma option above 1.0E-4 turns on the brightening curve below.
                            boolean var14 = var13 > 1.0E-4F;
                            float[][] var15 = var6.getNormalizedColors();
                            // rowA comes from the first 16 rows of the chosen pair and rowB from
                            // the next 16.
                            interpolateRows(var15, var11, var9, var8, rowA);
                            interpolateRows(var15, var12, var9 + 16 * var8, var8, rowB);
                            float[] var16 = new float[3];

                            for (int var17 = 0; var17 < 16; ++var17)
                            {
                                for (int var18 = 0; var18 < 16; ++var18)
                                {
                                    for (int var19 = 0; var19 < 3; ++var19)
                                    {
                                        // Entry [a][b] adds row a of the first block to row b of
                                        // the second and clamps the sum to 1.
                                        float var20 = DisplayConfig.clamp01(rowA[var17][var19] + rowB[var18][var19]);

                                        if (var14)
                                        {
                                            // Blends v with 1 - (1 - v)^4 by the gamma value. At
                                            // gamma 1, v = 0.5 becomes 0.9375; at gamma 0, v is
                                            // unchanged.
                                            float var21 = 1.0F - var20;
                                            var21 = 1.0F - var21 * var21 * var21 * var21;
                                            var20 = var13 * var21 + (1.0F - var13) * var20;
                                        }

                                        var16[var19] = var20;
                                    }

                                    int var22 = (int)(var16[0] * 255.0F);
                                    int var23 = (int)(var16[1] * 255.0F);
                                    int var24 = (int)(var16[2] * 255.0F);
                                    // Alpha is always 255, and the entry index is a * 16 + b.
                                    var2[var17 * 16 + var18] = 255 << 24 | var22 << 16 | var23 << 8 | var24;
                                }
                            }

                            return true;
                        }
                    }
                }
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * For each of 16 rows, reads the color at var2 + row * var3 + column in the row-major color
     * array and writes it to var4[row]. A whole-number column is copied directly. Otherwise the
     * two neighbouring columns are mixed by distance: at 28.93 column 28 weighs 0.07 and column 29
     * weighs 0.93, summing to 1.
     */
    private static void interpolateRows(float[][] var0, float var1, int var2, int var3, float[][] var4)
    {
        int var5 = (int)GenUtil.floorF(var1);
        int var6 = (int)GenUtil.ceilF(var1);

        if (var5 == var6)
        {
            for (int var10 = 0; var10 < 16; ++var10)
            {
                float[] var11 = var0[var2 + var10 * var3 + var5];
                float[] var12 = var4[var10];

                for (int var13 = 0; var13 < 3; ++var13)
                {
                    var12[var13] = var11[var13];
                }
            }
        }
        else
        {
            float var7 = 1.0F - (var1 - (float)var5);
            float var8 = 1.0F - ((float)var6 - var1);

            for (int var9 = 0; var9 < 16; ++var9)
            {
                float[] var14 = var0[var2 + var9 * var3 + var5];
                float[] var15 = var0[var2 + var9 * var3 + var6];
                float[] var16 = var4[var9];

                for (int var17 = 0; var17 < 3; ++var17)
                {
                    var16[var17] = var14[var17] * var7 + var15[var17] * var8;
                }
            }
        }
    }

    public static Vec3 applySkyTint(Vec3 var0, ScreenHost var1, Entity var2, float var3)
    {
        int var4 = var1.provider.getDimensionId();

        // Dimension -1 uses the sky override, 0 goes through tintFoliageColor, 1 uses the fog
        // override, and any other dimension returns var0 unchanged.
        switch (var4)
        {
            case -1:
                var0 = overrideSkyColor(var0);
                break;
            case 0:
                GameClient var5 = GameClient.getInstance();
                // Samples the client's world rather than var1, at the entity position raised by 1.
                var0 = tintFoliageColor(var0, var5.world, var2.posX, var2.posY + 1.0D, var2.posZ);
                break;
            case 1:
                var0 = overrideFogColor(var0);
                break;
            default:
                break;
        }

        return var0;
    }

    public static Vec3 applyEntityFogTint(Vec3 var0, World var1, Entity var2, float var3)
    {
        int var4 = var1.provider.getDimensionId();

        // Dimension 0 goes through tintGrassColor at the same raised entity position, 1 uses the
        // cloud override, and other dimensions pass var0 through.
        switch (var4)
        {
            case 0:
                GameClient var5 = GameClient.getInstance();
                var0 = tintGrassColor(var0, var5.world, var2.posX, var2.posY + 1.0D, var2.posZ);
                break;
            case 1:
                var0 = overrideCloudColor(var0);
                break;
            default:
                break;
        }

        return var0;
    }

    /**
     * Collects colors for keys starting with var2, whose remainder must be an entity name that
     * parseBlockIdKey accepts. Bad names or colors are warned about and skipped. Returns null when
     * nothing valid was found.
     */
    private static int[] readBlockTints(Properties var0, String var1, String var2, String var3)
    {
        List<Integer> var4 = new ArrayList();
        Set<?> var5 = GenUtil.keysOfProps(var0);
        int var6 = 0;
        Iterator<?> var7 = GenUtil.iteratorOf(var5);

        while (GenUtil.hasNext(var7))
        {
            Object var8 = GenUtil.nextItem(var7);
            String var9 = GenUtil.getProp(var0, (String) var8);

            if (GenUtil.startsWithText((String) var8, var2))
            {
                String var10 = StringUtils.removePrefix((String) var8, var2);
                int var11 = parseBlockIdKey(var10);
                int var12 = parseHexColor(var9);

                if (var11 < 0 || var12 < 0)
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(BlockTintWarnLabel.blockTintWarnLabel()), var8), SymbolStrings.assignmentSign()), var9)));
                    continue;
                }

                // The list is padded with -1 up to the id, so a single entry for id 3 gives [-1,
                // -1, -1, color]. getTileTint treats the -1 entries as unset.
                while (GenUtil.listSize(var4) <= var11)
                {
                    GenUtil.addItem(var4, GenUtil.boxInt(-1));
                }

                GenUtil.listSet(var4, var11, GenUtil.boxInt(var12));
                ++var6;
            }
        }

        if (var6 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.copyOf(var3)), TintLabels.mapColorLabel()), var6)));
            int[] var13 = new int[GenUtil.listSize(var4)];

            for (int var14 = 0; var14 < var13.length; ++var14)
            {
                var13[var14] = GenUtil.unboxInt((Integer) GenUtil.listGet(var4, var14));
            }

            return var13;
        }
    }

    /**
     * var2 of 0 picks grassTintOverrides and any other value foliageTintOverrides. The item
     * metadata indexes the table; an out-of-range index or a -1 entry returns var3.
     */
    private static int getTileTint(ItemMonsterPlacer var0, ItemStack var1, int var2, int var3)
    {
        int var4 = var1.getMetadata();
        int[] var5 = var2 == 0 ? grassTintOverrides : foliageTintOverrides;

        if (var5 == null)
        {
            return var3;
        }
        else if (var4 >= 0 && var4 < var5.length)
        {
            int var6 = var5[var4];
            return var6 < 0 ? var3 : var6;
        }
        else
        {
            return var3;
        }
    }

    /**
     * Only ItemMonsterPlacer items can be overridden. A null stack, a null item or any other item
     * returns var2.
     */
    public static int getItemTint(ItemStack var0, int var1, int var2)
    {
        if (var0 == null)
        {
            return var2;
        }
        else
        {
            Item var3 = var0.getItem();

            if (var3 == null)
            {
                return var2;
            }
            else if (var3 instanceof ItemMonsterPlacer)
            {
                ItemMonsterPlacer var4 = (ItemMonsterPlacer)var3;
                return getTileTint(var4, var0, var1, var2);
            }
            else
            {
                return var2;
            }
        }
    }

    /**
     * Matches keys starting with var2 to DyeColor by name and stores each color as three 0..1
     * floats at the dye's ordinal. Unknown names and bad colors are warned about. Returns null
     * when no valid entry was stored.
     */
    private static float[][] readTypeTints(Properties var0, String var1, String var2, String var3)
    {
        DyeColor[] var4 = DyeColor.values();
        Map<String, DyeColor> var5 = new HashMap();

        for (int var6 = 0; var6 < var4.length; ++var6)
        {
            DyeColor var7 = var4[var6];
            GenUtil.putInMap(var5, var7.getName(), var7);
        }

        float[][] var8 = new float[var4.length][];
        int var12 = 0;
        Iterator<?> var9 = GenUtil.iteratorOf(GenUtil.keysOfProps(var0));

        while (GenUtil.hasNext(var9))
        {
            Object var10 = GenUtil.nextItem(var9);
            String var11 = GenUtil.getProp(var0, (String) var10);

            if (GenUtil.startsWithText((String) var10, var2))
            {
                String var13 = StringUtils.removePrefix((String) var10, var2);

                // One suffix is rewritten to another name before the lookup, so a key with either
                // suffix reaches the same slot, and both still count.
                if (GenUtil.equalsText(var13, StringHolder022.getString02()))
                {
                    var13 = StringHolder062.getString06();
                }

                DyeColor var14 = (DyeColor) GenUtil.mapGet(var5, var13);
                int var15 = parseHexColor(var11);

                if (var14 != null && var15 >= 0)
                {
                    float var16 = (float)(var15 >> 16 & 255) / 255.0F;
                    float var17 = (float)(var15 >> 8 & 255) / 255.0F;
                    float var18 = (float)(var15 & 255) / 255.0F;
                    float[] var19 = new float[] {var16, var17, var18};
                    var8[var14.ordinal()] = var19;
                    ++var12;
                }
                else
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(StatusSourceHolder2.readStatus()), var10), SymbolStrings.assignmentSign()), var11)));
                }
            }
        }

        if (var12 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.copyOf(var3)), TintLabels.mapColorLabel()), var12)));
            return var8;
        }
    }

    /**
     * Returns the configured floats for the dye. A null dye, a missing table or an unset slot
     * returns var1.
     */
    public static float[] getTintColor(DyeColor var0, float[] var1)
    {
        return lookupTint(var0, tintTable, var1);
    }

    private static float[] lookupTint(DyeColor var0, float[][] var1, float[] var2)
    {
        if (var1 == null)
        {
            return var2;
        }
        else if (var0 == null)
        {
            return var2;
        }
        else
        {
            float[] var3 = var1[var0.ordinal()];
            return var3 == null ? var2 : var3;
        }
    }

    /**
     * Same lookup as getTintColor, against the secondary table.
     */
    public static float[] getSecondaryTint(DyeColor var0, float[] var1)
    {
        return lookupTint(var0, secondaryTintTable, var1);
    }

    /**
     * Fixed 32-slot table indexed by the integer after the prefix. Indexes outside 0..31 and bad
     * colors are warned about; unset slots stay -1 so remapBiomeId falls back.
     */
    private static int[] readMapColorTints(Properties var0, String var1, String var2, String var3)
    {
        int[] var4 = new int[32];
        GenUtil.fillInts(var4, -1);
        int var8 = 0;
        Iterator<?> var5 = GenUtil.iteratorOf(GenUtil.keysOfProps(var0));

        while (GenUtil.hasNext(var5))
        {
            Object var6 = GenUtil.nextItem(var5);
            String var7 = GenUtil.getProp(var0, (String) var6);

            if (GenUtil.startsWithText((String) var6, var2))
            {
                String var9 = StringUtils.removePrefix((String) var6, var2);
                int var10 = DisplayConfig.parseIntOr(var9, -1);
                int var11 = parseHexColor(var7);

                if (var10 >= 0 && var10 < var4.length && var11 >= 0)
                {
                    var4[var10] = var11;
                    ++var8;
                }
                else
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(StatusSourceHolder2.readStatus()), var6), SymbolStrings.assignmentSign()), var7)));
                }
            }
        }

        if (var8 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.copyOf(var3)), TintLabels.mapColorLabel()), var8)));
            return var4;
        }
    }

    /**
     * Returns the stored value for index var0. Returns var1 when there is no table, var0 is out of
     * range or the slot is -1.
     */
    public static int remapBiomeId(int var0, int var1)
    {
        if (biomeRemap == null)
        {
            return var1;
        }
        else if (var0 >= 0 && var0 < biomeRemap.length)
        {
            int var2 = biomeRemap[var0];
            return var2 < 0 ? var1 : var2;
        }
        else
        {
            return var1;
        }
    }

    /**
     * Table sized to MapColor.mapColorArray and indexed by the id from mapColorIdFromName.
     * applyMapColors later writes it into the MapColor objects.
     */
    private static int[] readMapColorArray(Properties var0, String var1, String var2, String var3)
    {
        int[] var4 = new int[MapColor.mapColorArray.length];
        GenUtil.fillInts(var4, -1);
        int var8 = 0;
        Iterator<?> var5 = GenUtil.iteratorOf(GenUtil.keysOfProps(var0));

        while (GenUtil.hasNext(var5))
        {
            Object var6 = GenUtil.nextItem(var5);
            String var7 = GenUtil.getProp(var0, (String) var6);

            if (GenUtil.startsWithText((String) var6, var2))
            {
                String var9 = StringUtils.removePrefix((String) var6, var2);
                int var10 = mapColorIdFromName(var9);
                int var11 = parseHexColor(var7);

                if (var10 >= 0 && var10 < var4.length && var11 >= 0)
                {
                    var4[var10] = var11;
                    ++var8;
                }
                else
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(StatusSourceHolder2.readStatus()), var6), SymbolStrings.assignmentSign()), var7)));
                }
            }
        }

        if (var8 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.copyOf(var3)), TintLabels.mapColorLabel()), var8)));
            return var4;
        }
    }

    /**
     * Table sized to Potions.BY_ID and indexed by tintTypeIndex of each matching key. Indexes
     * outside the table, unknown names and bad colors are warned about.
     */
    private static int[] readTintTypeArray(Properties var0, String var1, String var2, String var3)
    {
        int[] var4 = new int[Potions.BY_ID.length];
        GenUtil.fillInts(var4, -1);
        int var8 = 0;
        Iterator<?> var5 = GenUtil.iteratorOf(GenUtil.keysOfProps(var0));

        while (GenUtil.hasNext(var5))
        {
            Object var6 = GenUtil.nextItem(var5);
            String var7 = GenUtil.getProp(var0, (String) var6);

            if (GenUtil.startsWithText((String) var6, var2))
            {
                int var9 = tintTypeIndex((String) var6);
                int var10 = parseHexColor(var7);

                if (var9 >= 0 && var9 < var4.length && var10 >= 0)
                {
                    var4[var9] = var10;
                    ++var8;
                }
                else
                {
                    logWarn(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(StatusSourceHolder2.readStatus()), var6), SymbolStrings.assignmentSign()), var7)));
                }
            }
        }

        if (var8 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(GenUtil.toText(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.copyOf(var3)), TintLabels.mapColorLabel()), var8)));
            return var4;
        }
    }

    /**
     * The default-type key maps to 0. Otherwise the first Potions.BY_ID entry with exactly that
     * name gives its numeric id, and -1 means unknown.
     */
    private static int tintTypeIndex(String var0)
    {
        if (GenUtil.equalsText(var0, DefaultTypeKey.defaultTypeKey()))
        {
            return 0;
        }
        else
        {
            Potions[] var1 = Potions.BY_ID;

            for (int var2 = 0; var2 < var1.length; ++var2)
            {
                Potions var3 = var1[var2];
                if (var3 != null && GenUtil.equalsText(var3.getName(), var0))
                {
                    return var3.getNumericId();
                }
            }

            return -1;
        }
    }

    /**
     * Same fallback rules as remapBiomeId, applied to blockRemap.
     */
    public static int remapBlockId(int var0, int var1)
    {
        if (blockRemap == null)
        {
            return var1;
        }
        else if (var0 >= 0 && var0 < blockRemap.length)
        {
            int var2 = blockRemap[var0];
            return var2 < 0 ? var1 : var2;
        }
        else
        {
            return var1;
        }
    }

    /**
     * Compares var0 with each name in turn and returns the jI value of the MapColor that name
     * selects; a few MapColor entries accept two names. Null or an unmatched name gives -1, which
     * readMapColorArray rejects.
     */
    private static int mapColorIdFromName(String var0)
    {
        return var0 == null ? -1 : (GenUtil.equalsText(var0, StringProvider.colorNameA()) ? MapColor.iX.jI :
                                    (GenUtil.equalsText(var0, StringProvider.colorNameB()) ? MapColor.iY.jI :
                                     (GenUtil.equalsText(var0, StringProvider.colorNameC()) ? MapColor.iZ.jI :
                                      (GenUtil.equalsText(var0, ColorWordHolder.colorWord()) ? MapColor.ja.jI :
                                       (GenUtil.equalsText(var0, EchoSource.echo()) ? MapColor.jb.jI :
                                        (GenUtil.equalsText(var0, StringProvider.colorNameD()) ? MapColor.jc.jI :
                                         (GenUtil.equalsText(var0, QuoteLoader.quote()) ? MapColor.jd.jI :
                                          (GenUtil.equalsText(var0, TextBridge194.text()) ? MapColor.je.jI :
                                           (GenUtil.equalsText(var0, StringProvider.colorNameE()) ? MapColor.jg.jI :
                                            (GenUtil.equalsText(var0, StringProvider.colorNameF()) ? MapColor.jh.jI :
                                             (GenUtil.equalsText(var0, StringProvider.colorNameG()) ? MapColor.ji.jI :
                                              (GenUtil.equalsText(var0, GroupBridge.getGroup()) ? MapColor.jj.jI :
                                               (GenUtil.equalsText(var0, DelegateHolder68.obtainString68()) ? MapColor.jk.jI :
                                                (GenUtil.equalsText(var0, ColorTermHolder.colorTerm()) ? MapColor.jl.jI :
                                                 (GenUtil.equalsText(var0, SentenceLoader.sentence()) ? MapColor.jB.jI :
                                                  (GenUtil.equalsText(var0, TextProvider012.fetchText01()) ? MapColor.jC.jI :
                                                   (GenUtil.equalsText(var0, TextBridge164.text()) ? MapColor.jD.jI :
                                                    (GenUtil.equalsText(var0, AbstractFacade.abstractText()) ? MapColor.jE.jI :
                                                     (GenUtil.equalsText(var0, StringProvider.colorNameH()) ? MapColor.jF.jI :
                                                      (GenUtil.equalsText(var0, StringProvider.colorNameI()) ? MapColor.jG.jI :
                                                       (GenUtil.equalsText(var0, StringSourceFacade10.fetchString10()) || GenUtil.equalsText(var0, IsleHolder.loadIsle()) ? MapColor.jf.jI :
                                                        (GenUtil.equalsText(var0, TextBridge144.text()) || GenUtil.equalsText(var0, JuniperHolder9.loadJuniper()) ? MapColor.jm.jI :
                                                          (GenUtil.equalsText(var0, StringHolder092.getString09()) ? MapColor.jn.jI :
                                                           (GenUtil.equalsText(var0, StringHolder062.getString06()) || GenUtil.equalsText(var0, StringHolder022.getString02()) ? MapColor.jo.jI :
                                                             (GenUtil.equalsText(var0, StringHolder052.getString05()) ? MapColor.jp.jI :
                                                              (GenUtil.equalsText(var0, StringHolder082.getString08()) ? MapColor.jq.jI :
                                                               (GenUtil.equalsText(var0, DeltaBridge6.deltaText()) ? MapColor.jr.jI :
                                                                (GenUtil.equalsText(var0, ZetaBridge3.zetaText()) ? MapColor.js.jI :
                                                                 (GenUtil.equalsText(var0, GammaBridge2.gammaText()) ? MapColor.jt.jI :
                                                                  (GenUtil.equalsText(var0, EpsilonBridge2.epsilonText()) ? MapColor.ju.jI :
                                                                   (GenUtil.equalsText(var0, QuatrainHolder.readQuatrain()) ? MapColor.jv.jI :
                                                                    (GenUtil.equalsText(var0, CoupletHolder.readCouplet()) ? MapColor.jw.jI :
                                                                     (GenUtil.equalsText(var0, StringHolder01.getString01()) ? MapColor.jx.jI :
                                                                      (GenUtil.equalsText(var0, RubricHolder3.readRubric()) ? MapColor.jy.jI :
                                                                       (GenUtil.equalsText(var0, AbstractHolder2.readAbstract()) ? MapColor.jz.jI : (GenUtil.equalsText(var0, DelegateHolder58.obtainString58()) ? MapColor.jA.jI : -1))))))))))))))))))))))))))))))))))));
    }

    /**
     * Copies colorValue from every MapColor slot. Null slots stay -1, so applyMapColors skips them
     * when restoring.
     */
    private static int[] captureMapColors()
    {
        MapColor[] var0 = MapColor.mapColorArray;
        int[] var1 = new int[var0.length];
        GenUtil.fillInts(var1, -1);

        for (int var2 = 0; var2 < var0.length && var2 < var1.length; ++var2)
        {
            MapColor var3 = var0[var2];
            if (var3 != null)
            {
                var1[var2] = var3.colorValue;
            }
        }

        return var1;
    }

    /**
     * Writes each non-negative entry into its MapColor when the value differs. -1 entries and null
     * slots are left alone, and a null array does nothing.
     */
    private static void applyMapColors(int[] var0)
    {
        if (var0 != null)
        {
            MapColor[] var1 = MapColor.mapColorArray;
            boolean var2 = false;

            for (int var3 = 0; var3 < var1.length && var3 < var0.length; ++var3)
            {
                MapColor var4 = var1[var3];

                if (var4 != null)
                {
                    int var5 = var0[var3];

                    if (var5 >= 0 && var4.colorValue != var5)
                    {
                        var4.colorValue = var5;
                        var2 = true;
                    }
                }
            }

            // Lightmap maps are cleared only when at least one value actually changed, so
            // restoring identical values triggers nothing.
            if (var2)
            {
                GameClient.getInstance().gameRenderer.getLightmapManager().clearMaps();
            }
        }
    }

    /**
     * Looks the name up in EntityRegistry and accepts it only when the id maps back to an equal
     * name. A name that resolves to an id but differs from its registered name gives -1.
     */
    private static int parseBlockIdKey(String var0)
    {
        if (var0 == null)
        {
            return -1;
        }
        else
        {
            int var1 = EntityRegistry.getEntityIdByName(var0);

            if (var1 < 0)
            {
                return -1;
            }
            else
            {
                String var2 = EntityRegistry.getEntityNameById(var1);
                return !DisplayConfig.sameOrEqual(var0, var2) ? -1 : var1;
            }
        }
    }

    /**
     * Every message gets the same prefix; logWarn sends its messages through
     * DisplayConfig.logError.
     */
    private static void logInfo(String var0)
    {
        DisplayConfig.logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(TextBridge184.text()), var0)));
    }

    private static void logWarn(String var0)
    {
        DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(TextBridge184.text()), var0)));
    }

    /**
     * These three return the configured value instead of var0 once that value is 0 or more.
     */
    public static int overrideLight(int var0)
    {
        return lightOverride < 0 ? var0 : lightOverride;
    }

    public static int overrideSkyLevel(int var0)
    {
        return skyLevel < 0 ? var0 : skyLevel;
    }

    public static int overrideBlockLevel(int var0)
    {
        return blockLevel < 0 ? var0 : blockLevel;
    }

    /**
     * colorAt returns a 24-bit RGB color for a position. isSimple returning true makes callers
     * skip the 3x3 average even when smooth blending is on.
     */
    public interface ColorSampler
    {
        int colorAt(BlockAccess2 var1, BlockPos var2);

        boolean isSimple();
    }
}
