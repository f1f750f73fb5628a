/*
 * Builds and maintains a GL texture atlas from named sections loaded out of a resource pack.
 * Sections are first registered in sectionMap (through getOrCreateSection, putSection or a
 * DisplayListener during bake). updateSections then loads each one, settles the shared lodLevel
 * from the sizes it saw, and packs them with a fallback section through a TextureStitcher. It
 * allocates and uploads the atlas and records what was placed in sectionsByName and
 * pendingSections. After that, flushDirtySections re-uploads pending sections on every reload,
 * optionally into extra map textures and mip children. initGrid and getSectionAt map UV
 * coordinates back to sections through a coarse row-major grid.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.ImageFormatText;
import app.bridge2.FileSuffixText;
import app.bridge2.TextureSectionText;
import app.bridge2.SpecialPathText;
import app.bridge2.SpriteEntryText;
import app.bridge2.UploadCategoryText;
import app.bridge2.NullLocationText;
import app.bridge2.PathFormatText;
import app.bridge2.FramePathFormatText;
import app.bridge2.AtlasEntryText;
import app.bridge2.DumpSettingText;
import app.bridge2.FrameSeparatorText;
import app.bridge2.DynamicHolder8;
import app.bridge2.DynamicHolder9;
import app.bridge2.DynamicHolder10;
import app.bridge2.DynamicHolder11;
import app.bridge2.DynamicHolder12;
import app.bridge2.DynamicHolder13;
import app.bridge2.DynamicHolder14;
import app.bridge2.DynamicHolder15;
import app.bridge2.LodLevelText;
import app.bridge2.BlockAtlasText;
import app.bridge2.FrameDetailText;
import app.bridge2.SmoothOptionText;
import app.bridge2.SizeSeparatorText;
import app.bridge2.FrameSizeErrorText;
import app.bridge2.LodReducedText;
import app.bridge2.LoadFailedText;
import app.bridge2.RuntimeErrorText;
import app.bridge2.ScaledSizeText;
import app.bridge2.ScalingText;
import app.bridge2.AlignmentText;
import app.bridge2.MultiPassText;
import app.bridge2.FrameLoadFailedText;
import app.bridge2.GridErrorText;
import app.bridge2.GridRowErrorText;
import app.bridge2.LodSizeText;
import app.bridge2.SpecialPathAltText;
import app.bridge2.GridColumnErrorText;
import app.bridge2.StringProvider;
import app.data.TextureUploader;
import app.util.GenUtil;

/**
 * State is split across three collections. sectionMap is everything registered, sectionsByName is
 * what the last stitch placed, and pendingSections is the placed subset that flushDirtySections
 * re-uploads; lodLevel and orderCount are shared by all passes.
 */
public class LightMap extends AbstractTexture implements TickableTexture
{
    /**
     * Read once when the class loads, with the enabled value as the default; it gates cacheEnabled
     * for every instance.
     */
    private static final boolean smoothLighting = GenUtil.toBoolean(GenUtil.getOption(SmoothOptionText.alert(), StringProvider.enabledValue()));
    private static final Logger logger = GenUtil.getLogger();
    /**
     * Uses the same name string as emptySection, so it names the fallback entry in sectionsByName.
     */
    public static final ResourceLocation missingLocation = new ResourceLocation(StringProvider.missingName());
    public static final ResourceLocation blockLocation = new ResourceLocation(BlockAtlasText.reminder());
    /**
     * Filled only in updateSections with stitched sections whose isPending() was true at upload,
     * and cleared at the start of each stitch.
     */
    private final List pendingSections;
    /**
     * Keyed by location string; the input to stitching. bake clears it before the listener
     * re-registers sections, and entries are never replaced once present.
     */
    private final Map sectionMap;
    /**
     * Name to stitched section, rebuilt by every updateSections; getSection reads it and
     * substitutes emptySection on a miss.
     */
    private final Map sectionsByName;
    private final String name;
    private final DisplayListener listener;
    /**
     * Starts at 0 unless setLodLevel is called; bake may replace it when it is at least 4, and
     * updateSections can only lower it.
     */
    private int lodLevel;
    /**
     * Fallback section whose pixels come from createLightTexture; it is stitched into every atlas
     * and unstitched sections are linked to it.
     */
    private final TextureAnimation emptySection;
    private boolean cacheEnabled;
    /**
     * Row-major cells, gridWidth * gridHeight long, built by initGrid; null means getSectionAt has
     * no grid and returns null.
     */
    private TextureAnimation[] sectionGrid;
    /**
     * Side length of one grid cell in atlas pixels; -1, or any value not above zero, leaves the
     * grid unbuilt.
     */
    private int gridCellSize;
    private int gridWidth;
    private int gridHeight;
    /**
     * Size of one grid cell in UV units, 1 / gridWidth and 1 / gridHeight once initGrid has run.
     */
    private double cellWidth;
    private double cellHeight;
    /**
     * Next order number handed to sections that have none; bake resets it to 0 before sections are
     * re-registered.
     */
    private int orderCount;
    /**
     * Public counters that start at 0 and are not updated anywhere in this class.
     */
    public int sectionCount;
    public int pendingCount;
    private static final String classId = "CL_00001058";

    /**
     * Without a listener, load only stores the pack and does not bake.
     */
    public LightMap(String name)
    {
        this(name, (DisplayListener)null);
    }

    public LightMap(String name, boolean cacheEnabled)
    {
        this(name, (DisplayListener)null, cacheEnabled);
    }

    public LightMap(String name, DisplayListener listener)
    {
        this(name, listener, false);
    }

    /**
     * cacheEnabled ends up true only when the argument and the static smoothLighting option are
     * both true; all grid values start at -1 or null until initGrid runs.
     */
    public LightMap(String name, DisplayListener listener, boolean cacheEnabled)
    {
        this.cacheEnabled = false;
        this.sectionGrid = null;
        this.gridCellSize = -1;
        this.gridWidth = -1;
        this.gridHeight = -1;
        this.cellWidth = -1.0D;
        this.cellHeight = -1.0D;
        this.orderCount = 0;
        this.sectionCount = 0;
        this.pendingCount = 0;
        this.pendingSections = GenUtil.newList();
        this.sectionMap = GenUtil.newMap();
        this.sectionsByName = GenUtil.newMap();
        this.emptySection = new TextureAnimation(StringProvider.missingName());
        this.name = name;
        this.listener = listener;
        this.cacheEnabled = cacheEnabled && smoothLighting;
    }

    /**
     * Sizes the fallback section to getSampleCount() on both sides and gives it a mip array with
     * only level 0 filled. For example, lodLevel 4 gives a 16x16 image in a 5-slot level array.
     */
    private void uploadLightMap()
    {
        int sampleSize = this.getSampleCount();
        int[] pixels = this.createLightTexture(sampleSize);
        this.emptySection.setWidth(sampleSize);
        this.emptySection.setHeight(sampleSize);
        // One slot per mip level plus the base; slots above 0 stay null here.
        int[][] levels = new int[this.lodLevel + 1][];
        levels[0] = pixels;
        int[][][] mipData = new int[][][] {levels};
        this.emptySection.setMipData(GenUtil.toMipArray(mipData));
        // Called from bake after the listener has registered sections, so the fallback takes the
        // next order number after theirs.
        this.emptySection.setOrder(this.orderCount++);
    }

    /**
     * The pack is stored in TextureUploader's static field before baking, so it is set even when
     * no listener exists and nothing is rebuilt.
     */
    @Override
    public void load(ResourcePack pack) throws IOException
    {
        TextureUploader.resourceManager = pack;

        if (this.listener != null)
        {
            this.bake(pack, this.listener);
        }
    }

    /**
     * The order of steps matters: clear the registry and reset ordering, then let the listener
     * re-register sections into this atlas. After that the level is picked, the fallback is
     * rebuilt, the old GL texture is dropped and everything is stitched again.
     */
    public void bake(ResourcePack pack, DisplayListener listener)
    {
        GenUtil.clearMap(this.sectionMap);
        this.orderCount = 0;
        listener.addSection(this);

        // selectLodLevel returns at least 4, so automatic selection only runs when the level is
        // already 4 or more and never drops it below 4. A returned width of 64, for example, sets
        // level 6.
        if (this.lodLevel >= 4)
        {
            this.lodLevel = this.selectLodLevel(this.sectionMap, pack);
            DisplayConfig.logMessage(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(LodLevelText.warning()), this.lodLevel)));
        }

        this.uploadLightMap();
        // The previous texture is released before updateSections allocates storage sized for the
        // new atlas.
        this.deleteGlTexture();
        this.updateSections(pack);
    }

    /**
     * Loads every registered section and tracks its size, then lowers lodLevel if any section is
     * too small for it and applies the final level to all sections. It stitches them with the
     * fallback, allocates and uploads the atlas, and rebuilds sectionsByName and pendingSections.
     * Unplaced sections are linked to the fallback, and the method then runs the multi-pass, hook
     * and dump steps.
     */
    public void updateSections(ResourcePack pack)
    {
        DisplayConfig.logInfo(GenUtil.buildString(GenUtil.appendBool(new StringBuilder(MultiPassText.prefix()), DisplayConfig.isMultiPass())));

        // Sections from the previous stitch are reset before sectionsByName is cleared below,
        // because that map is the only list of them.
        if (DisplayConfig.isMultiPass())
        {
            Iterator it = GenUtil.valueIterator(GenUtil.values(this.sectionsByName));

            while (GenUtil.hasNext(it))
            {
                TextureAnimation sprite = (TextureAnimation)GenUtil.next(it);
                sprite.reset();
            }
        }

        AtlasHooks.onAtlasLoad(this);
        int maxSize = GameClient.getMaxTextureSize();
        // Both sides are capped at the GL maximum texture size; the current lodLevel is passed so
        // packing respects mip alignment.
        TextureStitcher stitcher = new TextureStitcher(maxSize, maxSize, true, 0, this.lodLevel);
        GenUtil.clearMap(this.sectionsByName);
        GenUtil.clearList(this.pendingSections);
        // Starts at Integer.MAX_VALUE and is folded through GenUtil.combine with each loaded
        // section's width and height; its log2 later caps lodLevel.
        int minRegionSize = Integer.MAX_VALUE;
        // Set before any loading, and postStitchHook is set after upload, so code reading these
        // fields can act before and after a rebuild.
        ReflectCalls.setStaticField(ReflectCalls.preStitchHook, this);
        int sampleCount = this.getSampleCount();
        // Starts at 1 << lodLevel (16 at level 4) and is only replaced by a smaller aligned size
        // reported by a section below.
        int minAlignment = 1 << this.lodLevel;
        Iterator ie = GenUtil.entryIterator(GenUtil.entrySet(this.sectionMap));

        while (GenUtil.hasNext(ie))
        {
            Map.Entry entry = (Map.Entry)GenUtil.next(ie);
            final TextureAnimation section = (TextureAnimation)GenUtil.entryValue(entry);
            ResourceLocation sectionLocation = new ResourceLocation(section.getName());
            ResourceLocation resourcelocation = this.locationFor(sectionLocation, 0);

            // A section that loads itself is stitched only when tryLoadFrom returns false; when it
            // returns true the section is skipped and later linked to emptySection.
            if (section.isLoadedFrom(pack, sectionLocation))
            {
                if (!section.tryLoadFrom(pack, sectionLocation))
                {
                    minRegionSize = GenUtil.combine(minRegionSize, GenUtil.combine(section.getWidth(), section.getHeight()));
                    stitcher.addSprite(section);
                }
            }
            else
            {
                try
                {
                    Resource2 resource = pack.getResource(resourcelocation);
                    // One slot per mip level; slot 0 holds the base image and the other slots may
                    // be filled by frame files below.
                    BufferedImage[] mipImages = new BufferedImage[1 + this.lodLevel];
                    mipImages[0] = TextureUtil.readImage(resource.openStream());

                    // With mips enabled the base image is rescaled to sampleCount via
                    // PathUtils.scaleImage; only originals whose width is not a power of two are
                    // logged, with old and new widths.
                    if (this.lodLevel > 0 && mipImages != null)
                    {
                        int oldWidth = GenUtil.getWidth(mipImages[0]);
                        mipImages[0] = PathUtils.scaleImage(mipImages[0], sampleCount);
                        int newWidth = GenUtil.getWidth(mipImages[0]);

                        if (!PathUtils.isPowerOfTwo(oldWidth))
                        {
                            DisplayConfig.logMessage(GenUtil.buildString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendString(new StringBuilder(ScalingText.prefix()), section.getName()), StringProvider.separator()), oldWidth), ScaledSizeText.text()), newWidth)));
                        }
                    }

                    FlagSet animation = (FlagSet)resource.getMetadata(StringProvider.animationSection());

                    // When the metadata lists any frame indices, the base image must be a power of
                    // two on both sides, otherwise the RuntimeException is caught below and the
                    // section is skipped.
                    if (animation != null)
                    {
                        List frames = animation.getIndices();

                        if (!GenUtil.isEmpty(frames))
                        {
                            int width = GenUtil.getWidth(mipImages[0]);
                            int height = GenUtil.getHeight(mipImages[0]);

                            // Animated textures must have power-of-two dimensions
                            if (MathUtil.smallestPowerOfTwo(width) != width || MathUtil.smallestPowerOfTwo(height) != height)
                            {
                                throw new RuntimeException(FrameSizeErrorText.message());
                            }
                        }

                        Iterator frameIt = GenUtil.iterator(frames);

                        while (GenUtil.hasNext(frameIt))
                        {
                            int frame = GenUtil.intValue((Integer)GenUtil.next(frameIt));

                            // Only indices from 1 to length - 2 whose slot is still empty are read
                            // from frame-specific locations. At lodLevel 4 the array has 5 slots,
                            // so frames 1 to 3 load and 4 is ignored; a failed read is logged and
                            // leaves that slot null.
                            if (frame > 0 && frame < mipImages.length - 1 && mipImages[frame] == null)
                            {
                                ResourceLocation frameLocation = this.locationFor(sectionLocation, frame);

                                try
                                {
                                    mipImages[frame] = TextureUtil.readImage(pack.getResource(frameLocation).openStream());
                                }
                                catch (IOException ioexception)
                                {
                                    GenUtil.logArgs(logger, FrameLoadFailedText.message(), new Object[] {GenUtil.boxInt(frame), frameLocation, ioexception});
                                }
                            }
                        }
                    }

                    AnimationFrames mcmeta = (AnimationFrames)resource.getMetadata(TextureSectionText.sectionName());
                    // Receives the whole array, including any slots still null.
                    section.applyFrames(mipImages, mcmeta);
                }
                catch (RuntimeException runtimeexception)
                {
                    // On a runtime failure the section is left out of the stitcher and ends up
                    // linked to emptySection.
                    GenUtil.logThrowable(logger, GenUtil.buildString(GenUtil.appendObject(new StringBuilder(RuntimeErrorText.prefix()), resourcelocation)), runtimeexception);
                    continue;
                }
                catch (IOException ioexcept)
                {
                    // A missing or unreadable base image is logged with its location and message,
                    // and the section is skipped the same way.
                    GenUtil.logMessage(logger, GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(LoadFailedText.prefix()), resourcelocation), StringProvider.separator()), GenUtil.valueOf(GenUtil.getMessage(ioexcept)))));
                    continue;
                }

                // Only sections that loaded reach here. The result of GenUtil.countOf on each side
                // is combined and compared against minAlignment, and a smaller value is logged
                // with both log2 values and becomes the new minAlignment.
                minRegionSize = GenUtil.combine(minRegionSize, GenUtil.combine(section.getWidth(), section.getHeight()));
                int minAligned = GenUtil.combine(GenUtil.countOf(section.getWidth()), GenUtil.countOf(section.getHeight()));

                if (minAligned < minAlignment)
                {
                    GenUtil.logFormatted(logger, AlignmentText.message(), new Object[] {resourcelocation, GenUtil.boxInt(section.getWidth()), GenUtil.boxInt(section.getHeight()), GenUtil.boxInt(MathUtil.log2(minAlignment)), GenUtil.boxInt(MathUtil.log2(minAligned))});
                    minAlignment = minAligned;
                }

                stitcher.addSprite(section);
            }
        }

        // The combined limit decides the usable level, clamped at 0. For example, a limit of 8
        // gives log2 3, so lodLevel 4 drops to 3; the level is never raised here.
        int minSize = GenUtil.combine(minRegionSize, minAlignment);
        int lodIndex = MathUtil.log2(minSize);

        if (lodIndex < 0)
        {
            lodIndex = 0;
        }

        if (lodIndex < this.lodLevel)
        {
            GenUtil.logWithArgs(logger, LodReducedText.message(), new Object[] {this.name, GenUtil.boxInt(this.lodLevel), GenUtil.boxInt(lodIndex), GenUtil.boxInt(minSize)});
            this.lodLevel = lodIndex;
        }

        // Every registered section gets the final level, whether or not it loaded, so each mip
        // array matches the atlas.
        Iterator varIt = GenUtil.valueIterator(GenUtil.values(this.sectionMap));

        while (GenUtil.hasNext(varIt))
        {
            TextureAnimation section1 = (TextureAnimation)GenUtil.next(varIt);

            try
            {
                section1.setLod(this.lodLevel);
            }
            catch (Throwable throwable2)
            {
                // The crash report gets the section's name, size, frame id and the level being
                // applied before a ReportedException aborts the stitch.
                CrashReport crashreport = CrashReport.fromThrowable(throwable2, DynamicHolder11.getText11());
                CrashReportCategory crashreportcategory = crashreport.addCategory(DynamicHolder9.getText9());
                // These Callables are evaluated by the crash report when it is built or printed,
                // reading the captured section1.
                crashreportcategory.addDetail(DynamicHolder13.getText13(), new Callable()
                {
                    private static final String classId = "CL_00001059";
                    public String describe() throws Exception
                    {
                        return section1.getName();
                    }
                    @Override
                    public Object call() throws Exception
                    {
                        return this.describe();
                    }
                });
                crashreportcategory.addDetail(DynamicHolder14.getText14(), new Callable()
                {
                    private static final String classId = "CL_00001060";
                    public String describe() throws Exception
                    {
                            return GenUtil.buildString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.intToString(section1.getWidth())), SizeSeparatorText.separator()), section1.getHeight()));
                    }
                    @Override
                    public Object call() throws Exception
                    {
                        return this.describe();
                    }
                });
                crashreportcategory.addDetail(DynamicHolder10.getText10(), new Callable()
                {
                    private static final String classId = "CL_00001061";
                    public String describe() throws Exception
                    {
                            return GenUtil.buildString(GenUtil.appendString(new StringBuilder(GenUtil.intToString(section1.getFrameId())), FrameDetailText.legend()));
                    }
                    @Override
                    public Object call() throws Exception
                    {
                        return this.describe();
                    }
                });
                crashreportcategory.addEntry(DynamicHolder8.getText8(), GenUtil.boxInt(this.lodLevel));
                throw new ReportedException(crashreport);
            }
        }

        // The fallback gets the same level and is added last, after all other sections have been
        // offered to the stitcher.
        this.emptySection.setLod(this.lodLevel);
        stitcher.addSprite(this.emptySection);

        try
        {
            // A RenderException from packing propagates unchanged, which aborts the rebuild before
            // any GL allocation.
            stitcher.stitch();
        }
        catch (RenderException renderexception)
        {
            throw renderexception;
        }

        GenUtil.logWithArgs(logger, DynamicHolder12.getText12(), new Object[] {GenUtil.boxInt(stitcher.getCurrentWidth()), GenUtil.boxInt(stitcher.getCurrentHeight()), this.name});
        // Storage is allocated for every mip level at the packed size before any section is
        // uploaded into it.
        TextureUtil.allocateTexture(this.getGlTextureId(), this.lodLevel, stitcher.getCurrentWidth(), stitcher.getCurrentHeight());
        // A copy of all registered sections; each stitched name is passed to GenUtil.ensureEntry
        // on this copy, and what is left is linked to emptySection below.
        HashMap missing = GenUtil.copyMap(this.sectionMap);
        Iterator iterator1 = GenUtil.iterator(stitcher.getStitchedSprites());

        while (GenUtil.hasNext(iterator1))
        {
            TextureAnimation key = (TextureAnimation)GenUtil.next(iterator1);
            String location1 = key.getName();
            GenUtil.ensureEntry(missing, location1);
            // sectionsByName is filled only here, so it holds exactly the stitched sections,
            // including the fallback under its name.
            GenUtil.mapPut(this.sectionsByName, location1, key);

            try
            {
                // Uploads the level 0 texture at the section's origin in the atlas; an upload
                // failure is turned into a crash report naming the atlas and section.
                TextureUtil.uploadMipmaps(key.getMipTexture(0), key.getWidth(), key.getHeight(), key.getOriginX(), key.getOriginY(), false, false);
            }
            catch (Throwable throwable1)
            {
                CrashReport crashreport2 = CrashReport.fromThrowable(throwable1, DynamicHolder15.getText15());
                CrashReportCategory crashreportcategory2 = crashreport2.addCategory(UploadCategoryText.label());
                crashreportcategory2.addEntry(AtlasEntryText.label(), this.name);
                crashreportcategory2.addEntry(SpriteEntryText.label(), key);
                throw new ReportedException(crashreport2);
            }

            // Pending sections are kept so flushDirtySections can re-upload them on later reloads.
            if (key.isPending())
            {
                GenUtil.addItem(this.pendingSections, key);
            }
        }

        // Sprites that were not stitched fall back to the empty section
        Iterator iterator2 = GenUtil.valueIterator(GenUtil.mapValues(missing));

        while (GenUtil.hasNext(iterator2))
        {
            TextureAnimation textureatlassprite = (TextureAnimation)GenUtil.next(iterator2);
            textureatlassprite.link(this.emptySection);
        }

        // In multi-pass mode each stitched section and its mipChild learn the atlas size and
        // level. updateDerived runs before the child is uploaded with blur off and clamp on, and
        // the block atlas is then bound through the texture manager.
        if (DisplayConfig.isMultiPass())
        {
            int width = stitcher.getCurrentWidth();
            int height = stitcher.getCurrentHeight();
            Iterator iterator = GenUtil.iterator(stitcher.getStitchedSprites());

            while (GenUtil.hasNext(iterator))
            {
                TextureAnimation sprite = (TextureAnimation)GenUtil.next(iterator);
                sprite.gridWidthRef = width;
                sprite.gridHeightRef = height;
                sprite.lodRef = this.lodLevel;
                TextureAnimation sprite2 = sprite.mipChild;

                if (sprite2 != null)
                {
                    sprite2.gridWidthRef = width;
                    sprite2.gridHeightRef = height;
                    sprite2.lodRef = this.lodLevel;
                    sprite.updateDerived();
                    boolean blur = false;
                    boolean clamp = true;
                    TextureUtil.uploadMipmaps(sprite2.getMipTexture(0), sprite2.getWidth(), sprite2.getHeight(), sprite2.getOriginX(), sprite2.getOriginY(), blur, clamp);
                }
            }

            TextureManager texturemanager = DisplayConfig.getGame().getTextureManager();
            texturemanager.bindTexture(blockLocation);
        }

        ReflectCalls.setStaticField(ReflectCalls.postStitchHook, this);

        // The dump runs only when the setting equals the enabled value; the folder name is the
        // atlas name with one substring replaced.
        if (DisplayConfig.sameOrEqual(GenUtil.getSettingValue(DumpSettingText.key()), StringProvider.enabledValue()))
        {
            String folder = GenUtil.buildDebugName(this.name, StringProvider.debugNameTarget(), StringProvider.debugNameReplacement());
            TextureUtil.dumpTextures(folder, this.getGlTextureId(), this.lodLevel, stitcher.getCurrentWidth(), stitcher.getCurrentHeight());
        }
    }

    /**
     * Builds a file location in the same domain. Special paths (see isSpecial) use the path plus
     * suffix, or path, separator, frame index and suffix. Other paths are formatted with the atlas
     * name, the path, an optional frame index and the suffix. Frame index 0 means the base image.
     */
    public ResourceLocation locationFor(ResourceLocation location, int frameIndex)
    {
        return this.isSpecial(location) ? (frameIndex == 0 ? new ResourceLocation(location.getDomain(), GenUtil.buildString(GenUtil.appendString(new StringBuilder(GenUtil.toStringValue(location.getPath())), FileSuffixText.suffix()))) : new ResourceLocation(location.getDomain(), GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.toStringValue(location.getPath())), FrameSeparatorText.separator()), frameIndex), FileSuffixText.suffix())))) : (frameIndex == 0 ? new ResourceLocation(location.getDomain(), GenUtil.format(PathFormatText.pattern(), new Object[] {this.name, location.getPath(), FileSuffixText.suffix()})) : new ResourceLocation(location.getDomain(), GenUtil.format(FramePathFormatText.pattern(), new Object[] {this.name, location.getPath(), GenUtil.boxInt(frameIndex), FileSuffixText.suffix()})));
    }

    /**
     * Lookups of unstitched or unknown names return emptySection rather than null, so callers can
     * draw without checking.
     */
    public TextureAnimation getSection(String location)
    {
        TextureAnimation textureatlassprite = (TextureAnimation)GenUtil.mapGet(this.sectionsByName, location);

        if (textureatlassprite == null)
        {
            textureatlassprite = this.emptySection;
        }

        return textureatlassprite;
    }

    /**
     * The first pass flushes each pending section that shouldRender allows and notes whether any
     * of them carries mipMapA or mipMapB. Multi-pass mode then flushes their mip children. With
     * extra maps active, the A and B maps are flushed into the metadata's yOffset and zOffset
     * textures. TextureUploader.currentTexture is set to the metadata only for the duration of
     * this call.
     */
    public void flushDirtySections()
    {
        if (DisplayConfig.isExtraMapsActive())
        {
            TextureUploader.currentTexture = this.getMetadata();
        }

        // Only sections actually flushed can set these, so the extra-map passes are skipped when
        // none of them carries an A or B map.
        boolean pendingA = false;
        boolean pendingB = false;
        TextureUtil.bindTexture(this.getGlTextureId());
        Iterator it = GenUtil.iterator(this.pendingSections);

        TextureAnimation sprite;

        while (GenUtil.hasNext(it))
        {
            sprite = (TextureAnimation)GenUtil.next(it);

            if (shouldRender(sprite))
            {
                sprite.flush();

                if (sprite.mipMapA != null)
                {
                    pendingA = true;
                }

                if (sprite.mipMapB != null)
                {
                    pendingB = true;
                }
            }
        }

        if (DisplayConfig.isMultiPass())
        {
            Iterator itMulti = GenUtil.iterator(this.pendingSections);

            while (GenUtil.hasNext(itMulti))
            {
                sprite = (TextureAnimation)GenUtil.next(itMulti);

                if (shouldRender(sprite))
                {
                    TextureAnimation derived = sprite.mipChild;

                    if (derived != null)
                    {
                        // Synced sections copy their flag to the derived section before flushing,
                        // so both show the same state.
                        if (sprite == PathUtils.syncedSprite || sprite == PathUtils.syncedPairedSprite)
                        {
                            derived.flag = sprite.flag;
                        }

                        sprite.updateDerived();
                        derived.flush();
                    }
                }
            }

            // After the child pass the main atlas is bound again, so the extra-map checks and
            // later callers start from the main texture.
            TextureUtil.bindTexture(this.getGlTextureId());
        }

        if (DisplayConfig.isExtraMapsActive())
        {
            if (pendingA)
            {
                TextureUtil.bindTexture(this.getMetadata().yOffset);
                Iterator itA = GenUtil.iterator(this.pendingSections);

                while (GenUtil.hasNext(itA))
                {
                    sprite = (TextureAnimation)GenUtil.next(itA);

                    if (sprite.mipMapA != null && shouldRender(sprite))
                    {
                        if (sprite == PathUtils.syncedSprite || sprite == PathUtils.syncedPairedSprite)
                        {
                            sprite.mipMapA.flag = sprite.flag;
                        }

                        sprite.mipMapA.flush();
                    }
                }
            }

            if (pendingB)
            {
                TextureUtil.bindTexture(this.getMetadata().zOffset);
                Iterator itB = GenUtil.iterator(this.pendingSections);

                while (GenUtil.hasNext(itB))
                {
                    sprite = (TextureAnimation)GenUtil.next(itB);

                    if (sprite.mipMapB != null && shouldRender(sprite))
                    {
                        if (sprite == PathUtils.syncedSprite || sprite == PathUtils.syncedPairedSprite)
                        {
                            sprite.mipMapB.flag = sprite.flag;
                        }

                        sprite.mipMapB.flush();
                    }
                }
            }

            // The main atlas is bound again only when one of the extra textures was bound above.
            if (pendingA || pendingB)
            {
                TextureUtil.bindTexture(this.getGlTextureId());
            }
        }

        if (DisplayConfig.isExtraMapsActive())
        {
            TextureUploader.currentTexture = null;
        }
    }

    /**
     * Null is rejected with IllegalArgumentException. Sections are keyed by location.toString(),
     * so repeated calls for one location return the same instance. A new section gets an order
     * number only when it has none yet.
     */
    public TextureAnimation getOrCreateSection(ResourceLocation location)
    {
        if (location == null)
        {
            throw new IllegalArgumentException(NullLocationText.message());
        }
        else
        {
            TextureAnimation texture = (TextureAnimation)GenUtil.mapGet(this.sectionMap, location.toString());

            if (texture == null)
            {
                texture = TextureAnimation.create(location);
                GenUtil.mapPut(this.sectionMap, location.toString(), texture);

                if (texture.getOrder() < 0)
                {
                    texture.setOrder(this.orderCount++);
                }
            }

            return texture;
        }
    }

    /**
     * Reloading only re-uploads pending sections; it does not restitch.
     */
    @Override
    public void reload()
    {
        this.flushDirtySections();
    }

    /**
     * Takes effect at the next bake or updateSections; values of 4 or more let bake choose the
     * level itself.
     */
    public void setLodLevel(int level)
    {
        this.lodLevel = level;
    }

    public TextureAnimation getEmptySection()
    {
        return this.emptySection;
    }

    /**
     * Normalizes the name through ResourceLocation and searches all registered sections, not only
     * stitched ones; unlike getSection it returns null on a miss.
     */
    public TextureAnimation findSection(String name)
    {
        ResourceLocation location = new ResourceLocation(name);
        return (TextureAnimation)GenUtil.mapGet(this.sectionMap, location.toString());
    }

    /**
     * The first registration for a name wins. A duplicate returns false and leaves the existing
     * section in place, and an order number is assigned only when the section has none.
     */
    public boolean putSection(String name, TextureAnimation section)
    {
        if (!GenUtil.mapContains(this.sectionMap, name))
        {
            GenUtil.mapPut(this.sectionMap, name, section);

            if (section.getOrder() < 0)
            {
                section.setOrder(this.orderCount++);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Keys by the raw name, while getOrCreateSection keys by location.toString().
     */
    public boolean addSection(TextureAnimation anim)
    {
        return this.putSection(anim.getName(), anim);
    }

    public String getName()
    {
        return this.name;
    }

    public int getLodLevel()
    {
        return this.lodLevel;
    }

    private boolean isSpecial(ResourceLocation location)
    {
        String path = location.getPath();
        return this.isSpecialPath(path);
    }

    /**
     * True when the normalized path contains either marker.
     */
    private boolean isSpecialPath(String path)
    {
        String fixed = GenUtil.setLoadedFileName(path);
        return !GenUtil.contains(fixed, SpecialPathText.marker()) && !GenUtil.contains(fixed, SpecialPathAltText.marker()) ? false : true;
    }

    public TextureAnimation lookupSection(String name)
    {
        ResourceLocation location = new ResourceLocation(name);
        return (TextureAnimation)GenUtil.mapGet(this.sectionMap, location.toString());
    }

    // Each group of special sprites is animated according to its own option
    private boolean shouldRender(TextureAnimation sprite)
    {
        // Each primary, secondary and tertiary section and its paired section share one option,
        // the standalone section has its own, synced sections are always flushed, and every other
        // section follows the default option.
        return sprite != PathUtils.primarySprite && sprite != PathUtils.primaryPairedSprite ? (sprite != PathUtils.secondarySprite && sprite != PathUtils.secondaryPairedSprite ? (sprite != PathUtils.tertiarySprite && sprite != PathUtils.tertiaryPairedSprite ? (sprite == PathUtils.standaloneSprite ? DisplayConfig.isStandaloneAnimated() : (sprite != PathUtils.syncedSprite && sprite != PathUtils.syncedPairedSprite ? DisplayConfig.isDefaultAnimated() : true)) : DisplayConfig.isTertiaryAnimated()) : DisplayConfig.isSecondaryAnimated()) : DisplayConfig.isPrimaryAnimated();
    }

    public int getOrderCount()
    {
        return this.orderCount;
    }

    /**
     * Scores sizes at 20 percent, raises the result to at least 16, rounds it up to a power of
     * two, logs any value above 16 and returns its log2, at least 4. For example, a score of 64
     * gives level 6, and a score of 8 gives 16 and level 4.
     */
    private int selectLodLevel(Map sections, ResourcePack pack)
    {
        int lod = this.scoreLodLevel(sections, pack, 20);

        if (lod < 16)
        {
            lod = 16;
        }

        lod = MathUtil.smallestPowerOfTwo(lod);

        if (lod > 16)
        {
            DisplayConfig.logMessage(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(LodSizeText.prefix()), lod)));
        }

        int level = MathUtil.log2(lod);

        if (level < 4)
        {
            level = 4;
        }

        return level;
    }

    // Counts the textures per rounded-up size and returns the largest size seen
    // once the counted textures exceed the given percentage of all textures
    private int scoreLodLevel(Map sections, ResourcePack pack, int percent)
    {
        Map map = new HashMap();
        Iterator it = GenUtil.entryIterator(GenUtil.entrySet(sections));

        while (GenUtil.hasNext(it))
        {
            Map.Entry entry = (Map.Entry)GenUtil.next(it);
            TextureAnimation section = (TextureAnimation)GenUtil.entryValue(entry);
            ResourceLocation location = new ResourceLocation(section.getName());
            ResourceLocation mipLocation = this.locationFor(location, 0);

            // Sections that load themselves are not counted.
            if (section.isLoadedFrom(pack, location))
            {
                continue;
            }

            // Any missing resource, stream or dimension breaks out of this block, and any
            // exception is swallowed, so that section is simply left uncounted.
            readSize:
            {
                try
                {
                    Resource2 resource = pack.getResource(mipLocation);

                    if (resource == null)
                    {
                        break readSize;
                    }

                    InputStream stream = resource.openStream();

                    if (stream == null)
                    {
                        break readSize;
                    }

                    Dimension dimension = PathUtils.readDimensions(stream, ImageFormatText.formatName());

                    if (dimension == null)
                    {
                        break readSize;
                    }

                    // Keys are widths rounded up to a power of two, so 20 wide counts under 32.
                    int width = ApiBridge.getDimensionWidth(dimension);
                    int key = MathUtil.smallestPowerOfTwo(width);

                    if (!GenUtil.mapContains(map, GenUtil.boxInt(key)))
                    {
                        GenUtil.mapPut(map, GenUtil.boxInt(key), GenUtil.boxInt(1));
                    }
                    else
                    {
                        int count = GenUtil.intValue((Integer)GenUtil.mapGet(map, GenUtil.boxInt(key)));
                        GenUtil.mapPut(map, GenUtil.boxInt(key), GenUtil.boxInt(count + 1));
                    }

                    // Counted; skips the empty catch block and moves to the next section.
                    continue;
                }
                catch (Exception exception)
                {
                    ;
                }
            }
        }

        int totalTextures = 0;
        Set keys = GenUtil.keySetOf(map);
        // TreeSet orders the sizes ascending so the second walk goes from small to large.
        Set keyList = new TreeSet(keys);
        Iterator keyIt = GenUtil.entryIterator(keyList);

        while (GenUtil.hasNext(keyIt))
        {
            int key = GenUtil.intValue((Integer)GenUtil.next(keyIt));
            int count = GenUtil.intValue((Integer)GenUtil.mapGet(map, GenUtil.boxInt(key)));
            totalTextures += count;
        }

        int maxSize = 16;
        int currentCount = 0;
        // Integer threshold; for example, 100 textures at 20 percent give 20.
        int currentCount2 = totalTextures * percent / 100;
        keyIt = GenUtil.entryIterator(keyList);

        // Walks sizes upward until the running count passes the threshold. With counts {32:10,
        // 64:90} and threshold 20, 32 stays under it, and 64 brings the total to 100 and returns
        // 64. With no counted textures the result stays 16.
        while (GenUtil.hasNext(keyIt))
        {
            int key = GenUtil.intValue((Integer)GenUtil.next(keyIt));
            int count = GenUtil.intValue((Integer)GenUtil.mapGet(map, GenUtil.boxInt(key)));
            currentCount += count;

            if (key > maxSize)
            {
                maxSize = key;
            }

            if (currentCount > currentCount2)
            {
                break;
            }
        }

        return maxSize;
    }

    /**
     * 1 << lodLevel with a floor of 8: levels 0 to 3 give 8, and level 4 gives 16.
     */
    private int getSampleCount()
    {
        int i = 1 << this.lodLevel;

        if (i < 8)
        {
            i = 8;
        }

        return i;
    }

    /**
     * Scales a 16x16 image of TextureUtil.missingTextureData to size x size and reads it back as
     * row-major ARGB ints, size * size long.
     */
    private int[] createLightTexture(int size)
    {
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        GenUtil.setRGB(missing, 0, 0, 16, 16, TextureUtil.missingTextureData, 0, 16);
        BufferedImage image = PathUtils.scaleImage(missing, size);
        int[] pixels = new int[size * size];
        GenUtil.getRGB(image, 0, 0, size, size, pixels, 0, size);
        return pixels;
    }

    /**
     * Compares the GL texture currently bound with this atlas's id.
     */
    public boolean isCurrentFrame()
    {
        int current = GlState.getBoundTextureId();
        int id = this.getGlTextureId();
        return current == id ? true : false;
    }

    /**
     * Clears the grid, then builds it only when gridCellSize is positive. Each stitched section's
     * UV rectangle is shrunk by half a texel per side and written into every cell it covers. For a
     * 1024-wide atlas with 16-pixel cells, gridWidth is 64 and cellWidth 1/64; the inset keeps a
     * section ending exactly on a cell edge from claiming the next cell.
     */
    private void initGrid(int width, int height)
    {
        this.gridWidth = -1;
        this.gridHeight = -1;
        this.sectionGrid = null;

        if (this.gridCellSize > 0)
        {
            this.gridWidth = width / this.gridCellSize;
            this.gridHeight = height / this.gridCellSize;
            this.sectionGrid = new TextureAnimation[this.gridWidth * this.gridHeight];
            this.cellWidth = 1.0D / this.gridWidth;
            this.cellHeight = 1.0D / this.gridHeight;

            Iterator it = GenUtil.valueIterator(GenUtil.values(this.sectionsByName));

            while (GenUtil.hasNext(it))
            {
                TextureAnimation sprite = (TextureAnimation)GenUtil.next(it);
                double halfPixel = 0.5D;
                halfPixel /= width;
                double halfPixel2 = 0.5D;
                halfPixel2 /= height;
                double min_u = GenUtil.minOf(sprite.getU1(), sprite.getU2()) + halfPixel;
                double min_v = GenUtil.minOf(sprite.getV1(), sprite.getV2()) + halfPixel2;
                double max_u = GenUtil.maxOf(sprite.getU1(), sprite.getU2()) - halfPixel;
                double max_v = GenUtil.maxOf(sprite.getV1(), sprite.getV2()) - halfPixel2;
                int ug1 = (int)(min_u / this.cellWidth);
                int vg1 = (int)(min_v / this.cellHeight);
                int ug2 = (int)(max_u / this.cellWidth);
                int vg2 = (int)(max_v / this.cellHeight);

                // Out-of-range columns or rows are logged with the section name instead of
                // written; where sections share a cell, the one written later stays.
                for (int u = ug1; u <= ug2; ++u)
                {
                    if (u >= 0 && u < this.gridWidth)
                    {
                        for (int v = vg1; v <= vg2; ++v)
                        {
                            if (v >= 0 && v < this.gridWidth)
                            {
                                int index = v * this.gridWidth + u;
                                this.sectionGrid[index] = sprite;
                            }
                            else
                            {
                                DisplayConfig.logError(GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(GridRowErrorText.prefix()), v), GridErrorText.separator()), sprite.getName())));
                            }
                        }
                    }
                    else
                    {
                        DisplayConfig.logError(GenUtil.buildString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(GridColumnErrorText.prefix()), u), GridErrorText.separator()), sprite.getName())));
                    }
                }
            }
        }
    }

    /**
     * Converts UV to a row-major cell index using the cell sizes from initGrid, and returns null
     * when no grid has been built.
     */
    public TextureAnimation getSectionAt(double u, double v)
    {
        if (this.sectionGrid == null)
        {
            return null;
        }
        else
        {
            int iu = (int)(u / this.cellWidth);
            int iv = (int)(v / this.cellHeight);
            int i = iv * this.gridWidth + iu;
            return i >= 0 && i <= this.sectionGrid.length ? this.sectionGrid[i] : null;
        }
    }
}
