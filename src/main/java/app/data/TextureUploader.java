package app.data;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.Resource2;
import app.ui.RenderLog;
import app.ui.GameClient;
import app.ui.DisplayConfig;
import app.ui.GlState;
import app.ui.LightMap;
import app.ui.DynamicTexture;
import app.ui.TextureStitcher;
import app.ui.MergedTextureLoader;
import app.ui.TextureManager;
import app.ui.TextureUtil;
import app.ui.TextureObject;
import app.ui.ResourceLocation;
import app.ui.AbstractTexture;
import app.ui.TextureAnimation;
import app.ui.ResourcePack;

import app.bridge2.StringProviderHolder15;
import app.bridge2.StringProvider;
import app.bridge2.PathDelimiter;
import app.bridge2.ZMipPathSuffix;
import app.bridge2.YMipPathSuffix;
import app.bridge2.AllocateMessagePrefix;
import app.bridge2.ReleaseMessageSeparator;
import app.bridge2.ReleaseMessagePrefix;

import app.util.GenUtil;

/**
 * Manages the three GL textures (x, y and z plane) that back a texture
 * and uploads pixel data and mip levels into them.
 */
public class TextureUploader {

    // ── Reusable scratch buffers ──────────────────────────────────────

    /** Capacity (in ints) of the shared scratch buffers. */
    public static final int    bufferCapacity = 1_048_576;

    /** Direct byte buffer big enough for {@link #bufferCapacity}×4 bytes. */
    public  static ByteBuffer byteBuffer  = GenUtil.createDirectByteBuffer(bufferCapacity * 4);
    /** Int view over {@link #byteBuffer}. */
    public  static IntBuffer     intBuffer   = GenUtil.asIntBuffer(byteBuffer);
    /** Shared scratch pixel array. */
    public  static int[]         pixelArray  = new int[bufferCapacity];

    // Default fill colours of the three planes.
    public  static final int    emptyColor = 0x00000000;
    public  static final int    defaultPlaneColor = 0xFF7F7FFF;
    public  static final int    clearColor = 0x00000000;


    // ── Texture cache ─────────────────────────────────────────────────

    /** Maps a GL texture id to its {@link Offsets3}. */
    public static Map<Integer, Offsets3> textureCache = new HashMap<>();


    // ── Per-call state ────────────────────────────────────────────────

    /** Light map currently being allocated; set by {@link #createRenderTarget}. */
    public static LightMap            currentTarget = null;
    /** Set by {@link #setSource}. */
    public static TextureAnimation             currentSource = null;
    /**
     * {@link Offsets3} of the texture last allocated by {@link #createRenderTarget}
     * or bound by {@link #bindTargetFrom}.
     */
    public static Offsets3         currentTexture = null;
    /** The {@link Offsets3} most recently passed to {@link #bindTexture}. */
    public static Offsets3         boundTexture   = null;

    public static int                  pendingCount      = 0;
    /** Base path used by {@link #renderMipChain} to load the y/z plane images. */
    public static String               texturePath    = null;
    /** Resource pack recorded by {@link #loadResource}; used by {@link #readImageInto}. */
    public static ResourcePack        resourceManager= null;
    /** Location recorded by {@link #loadResource}; used by {@link #readImageInto}. */
    static ResourceLocation               currentLocation= null;
    /** Size in pixels (width×height) of the region last read by {@link #readImageInto}. */
    static int pixelCount = 0;


    // ── Small helpers ─────────────────────────────────────────────────

    /**
     * Returns the shared {@link #intBuffer}, growing all backing buffers
     * first so they hold at least `n` ints.
     */
    public static IntBuffer ensureIntBuffer(int n) {
        // Growing replaces both buffers. Any IntBuffer reference a caller kept from an earlier
        // call still points at the old, smaller storage, so callers should re-read intBuffer after
        // each ensure call.
        if (GenUtil.capacity(intBuffer) < n) {
            int cap = roundUpPow2(n);
            // Capacity is rounded up to a power of two so that repeated small increases do not
            // each reallocate. For n = 1,500,000 the new capacity is 2,097,152 ints, which is 8
            // MiB of direct memory.
            byteBuffer = GenUtil.createDirectByteBuffer(cap * 4);
            intBuffer  = GenUtil.asIntBuffer(byteBuffer);
        }
        return intBuffer;
    }

    /**
     * Returns the shared {@link #pixelArray}, growing it first so it
     * holds at least `n` ints.
     */
    public static int[] ensurePixelArray(int n) {
        if (pixelArray == null) pixelArray = new int[bufferCapacity];
        // A grown array keeps none of its old contents. Callers must fill it again after each
        // call.
        if (pixelArray.length < n) pixelArray = new int[roundUpPow2(n)];
        return pixelArray;
    }

    /** Round `n` up to the next power of two (inclusive). */
    public static int roundUpPow2(int n) {
        // Decrementing first keeps exact powers of two unchanged: 64 becomes 63, the ORs spread
        // the top bit to give 63, and adding one returns 64. An input of 100 gives 128. Zero gives
        // 0 and values above 2^30 overflow to a negative result.
        n--;
        n |= n >> 1; n |= n >> 2; n |= n >> 4;
        n |= n >> 8; n |= n >> 16;
        return n + 1;
    }

    /** Integer floor-log2 of `n`. */
    public static int floorLog2(int n) {
        int r = 0;
        // Binary search on the highest set bit. For 1000 (0x3E8): the 0xFF00 test shifts by 8
        // leaving 0x3, the 0xF0 and 0xC tests are false, the 0x2 test adds 1, so the result is
        // 8+1 = 9.
        if ((n & 0xFFFF0000) != 0) { r += 16; n >>= 16; }
        if ((n & 0x0000FF00) != 0) { r +=  8; n >>=  8; }
        if ((n & 0x000000F0) != 0) { r +=  4; n >>=  4; }
        // After the earlier steps n is at most 15, so the 0xC mask tests the top two bits.
        if ((n & 0x0000000C) != 0) { r +=  2; n >>=  2; }
        if ((n & 0x00000002) != 0) { r +=  1; }
        return r;
    }

    /**
     * Fills the first `n` ints of {@link #pixelArray} with `color` and
     * copies them into {@link #intBuffer}.
     *
     * @return the populated buffer
     */
    public static IntBuffer fillTexture(int n, int color) {
        // Both scratch buffers must hold n ints before the fill and the copy. Otherwise put would
        // overflow the IntBuffer.
        ensurePixelArray(n);
        ensureIntBuffer(n);
        GenUtil.fill(pixelArray, 0, n, color);
        GenUtil.put(intBuffer, pixelArray, 0, n);
        return intBuffer;
    }

    /**
     * Allocates three planes of `planeSize` pixels: transparent,
     * {@link #defaultPlaneColor}, transparent.
     */
    public static int[] newBlankPixels(int planeSize) {
        int[]      data   = new int[planeSize * 3];
        GenUtil.fill(data, 0, planeSize, 0);
        GenUtil.fill(data, planeSize, planeSize * 2, defaultPlaneColor);
        GenUtil.fill(data, planeSize * 2, planeSize * 3, 0);
        return data;
    }

    /**
     * Allocates three planes of `planeSize` pixels: the first filled with
     * `firstPlaneColor`, the second with {@link #defaultPlaneColor}, the
     * third transparent.
     */
    public static int[] newFilledPixels(int planeSize, int firstPlaneColor) {
        int[]      data   = new int[planeSize * 3];
        GenUtil.fill(data, 0, planeSize, firstPlaneColor);
        GenUtil.fill(data, planeSize, planeSize * 2, defaultPlaneColor);
        GenUtil.fill(data, planeSize * 2, planeSize * 3, 0);
        return data;
    }


    // ── Texture id lookup ─────────────────────────────────────────────

    /**
     * Returns the {@link Offsets3} for `tex`, creating it if necessary.
     *
     * <p>When the texture has none yet, the global id cache is consulted;
     * if that has no entry either, a new {@link Offsets3} is created with
     * two newly generated GL textures for the y and z planes.</p>
     */
    public static Offsets3 getTexture(AbstractTexture tex) {
        Offsets3 td = tex.textureData;
        if (td == null) {
            int id = tex.getGlTextureId();
            // The cache is keyed by the x texture id. Textures that share an id therefore share a
            // single Offsets3 and the same y/z textures.
            td = (Offsets3) GenUtil.mapGet(textureCache, GenUtil.boxInt(id));
            if (td == null) {
                // The existing GL id becomes the x plane. Only the y and z textures are newly
                // generated here.
                td = new Offsets3(id, GenUtil.genTexture(), GenUtil.genTexture());
                GenUtil.mapPut(textureCache, GenUtil.boxInt(id), td);
            }
            tex.textureData = td;
        }
        return td;
    }

    /**
     * Clears the {@link AbstractTexture#textureData} field of `tex`,
     * removes the entry from the global cache and deletes the y/z plane
     * textures.  The x texture is deleted only when its id differs from
     * `textureId`.
     */
    public static void releaseTexture(AbstractTexture tex, int textureId) {
        Offsets3 td = tex.textureData;
        if (td != null) {
            tex.textureData = null;
            // The cache entry is removed by the stored x id, not by textureId. This keeps the
            // cache consistent even when the two ids differ.
            GenUtil.mapRemove(textureCache, GenUtil.boxInt(td.xOffset));
            GlState.deleteTexture(td.yOffset);
            GlState.deleteTexture(td.zOffset);
            // When the ids match, the x texture is left for the caller to delete, so it is not
            // deleted twice.
            if (td.xOffset != textureId) {
                // The cached id differs from the released one: report it and delete the cached texture too
                RenderLog.warn(
                    GenUtil.buildString(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(ReleaseMessagePrefix.releasePrefix()),
                        td.xOffset), ReleaseMessageSeparator.releaseSeparator()), textureId))
                );
                GlState.deleteTexture(td.xOffset);
            }
        }
    }


    // ── Binding ───────────────────────────────────────────────────────

    /**
     * Binds `unit1Id` to texture unit 2 and `unit2Id` to texture unit 3,
     * then selects unit 0 again.  Only done when multi-texturing is on and
     * unit 0 is active.
     */
    public static void bindUnitPair(int unit1Id, int unit2Id) {
        // 33984, 33986 and 33987 are GL_TEXTURE0, GL_TEXTURE2 and GL_TEXTURE3. The guard only runs
        // when unit 0 is active, so a caller working on another unit keeps its own bindings.
        if (NameValidator.multiTexture && GlState.getActiveTexture() == 33984) {
            GlState.setActiveTexture(33986);
            GlState.bindTexture(unit1Id);
            GlState.setActiveTexture(33987);
            GlState.bindTexture(unit2Id);
            // Unit 0 must be re-selected before returning, because later bindTexture calls by
            // callers assume unit 0.
            GlState.setActiveTexture(33984);
        }
    }

    /** Binds the y/z plane textures of the {@link Offsets3} to units 2/3. */
    public static void bindSecondaryUnits(Offsets3 td) {
        bindUnitPair(td.yOffset, td.zOffset);
    }

    /**
     * Binds `unit0Id` unconditionally; units 2/3 are only set as in
     * {@link #bindUnitPair}.
     */
    public static void bindUnitTriple(int unit0Id, int unit1Id, int unit2Id) {
        if (NameValidator.multiTexture && GlState.getActiveTexture() == 33984) {
            GlState.setActiveTexture(33986);
            GlState.bindTexture(unit1Id);
            GlState.setActiveTexture(33987);
            GlState.bindTexture(unit2Id);
            GlState.setActiveTexture(33984);
        }
        GlState.bindTexture(unit0Id);
    }

    /**
     * Binds all enabled plane textures of `td`.
     * Records `td` in {@link #boundTexture}.
     */
    public static void bindTexture(Offsets3 td) {
        boundTexture = td;
        // boundTexture is recorded even when the secondary units are skipped, so it always
        // reflects the last request.
        if (NameValidator.multiTexture && GlState.getActiveTexture() == 33984) {
            if (NameValidator.yPlaneEnabled) {
                GlState.setActiveTexture(33986);
                GlState.bindTexture(td.yOffset);
            }
            if (NameValidator.zPlaneEnabled) {
                GlState.setActiveTexture(33987);
                GlState.bindTexture(td.zOffset);
            }
            GlState.setActiveTexture(33984);
        }
        // The x plane is bound last, on unit 0, so it stays the active binding after this call.
        GlState.bindTexture(td.xOffset);
    }

    /**
     * Records the atlas size of `tex` (zero for textures that are not a
     * {@link LightMap}) and binds its {@link Offsets3}.
     */
    public static void bindTarget(TextureObject tex) {
        // The result is discarded. The call is made only for whatever side effect getGlTextureId
        // has, such as allocating the id before getTextureIds.
        tex.getGlTextureId();
        if (tex instanceof LightMap) {
            LightMap lightMap = (LightMap) tex;
            NameValidator.boundWidth  = lightMap.sectionCount;
            NameValidator.boundHeight = lightMap.pendingCount;
            bindTexture(tex.getMetadata());
        } else {
            NameValidator.boundWidth  = 0;
            NameValidator.boundHeight = 0;
            bindTexture(tex.getMetadata());
        }
    }

    /**
     * Resolves `resource` as a {@link LightMap} via `mgr`, records its
     * size, and binds its {@link Offsets3}.
     */
    public static void bindTargetFrom(TextureManager mgr, ResourceLocation resource) {
        // This assumes the resource is a LightMap. Any other texture type throws
        // ClassCastException, and a missing one throws NullPointerException.
        LightMap lightMap = (LightMap) mgr.getTexture(resource);
        NameValidator.boundWidth  = lightMap.sectionCount;
        NameValidator.boundHeight = lightMap.pendingCount;
        currentTexture = lightMap.getMetadata();
        bindTexture(currentTexture);
    }

    /** Binds the cached {@link Offsets3} registered for `textureId`. */
    public static void bindTextureById(int textureId) {
        Offsets3 td = (Offsets3) GenUtil.mapGet(textureCache, GenUtil.boxInt(textureId));
        bindTexture(td);
    }


    // ── Dynamic textures ──────────────────────────────────────────────

    /**
     * Sets the default y/z planes of the texture's pixels and allocates
     * its three GL textures.
     */
    public static void initDynamicTexture(int textureId, int width, int height, DynamicTexture tex) {
        Offsets3 td = tex.getMetadata();
        int[] pixels = tex.getPixels();
        // Pixels hold three consecutive planes of width*height ints each. For a 16x16 texture the
        // y plane occupies indices 256 to 511 and the z plane 512 to 767. The array needs at least
        // 3*planeSize entries.
        int planeSize = width * height;
        GenUtil.fill(pixels, planeSize, planeSize * 2, defaultPlaneColor);
        GenUtil.fill(pixels, planeSize * 2, planeSize * 3, 0);
        TextureUtil.setupTextureSize(td.xOffset, width, height);
        // The filter and clamp flags apply to the texture just allocated. They are set once per
        // plane, so each of the three textures gets the same parameters.
        TextureUtil.setTextureFilter(false, false);
        TextureUtil.setTextureClamp(false);
        TextureUtil.setupTextureSize(td.yOffset, width, height);
        TextureUtil.setTextureFilter(false, false);
        TextureUtil.setTextureClamp(false);
        TextureUtil.setupTextureSize(td.zOffset, width, height);
        TextureUtil.setTextureFilter(false, false);
        TextureUtil.setTextureClamp(false);
        GlState.bindTexture(td.xOffset);
    }

    /** Uploads the three planes of `pixels` into the textures of `tex`. */
    public static void uploadDynamicTexture(int textureId, int[] pixels, int width, int height, DynamicTexture tex) {
        Offsets3 td = tex.getMetadata();
        GlState.bindTexture(td.xOffset);
        updateSubImage(pixels, width, height, 0, 0, 0);
        GlState.bindTexture(td.yOffset);
        updateSubImage(pixels, width, height, 0, 0, 1);
        GlState.bindTexture(td.zOffset);
        updateSubImage(pixels, width, height, 0, 0, 2);
        GlState.bindTexture(td.xOffset);
    }

    /**
     * Uploads plane `plane` of `pixels` into level 0 of the bound texture
     * at (`x`, `y`); skipped when the array is too short.
     */
    public static void updateSubImage(int[] pixels, int width, int height, int x, int y, int plane) {
        // Each plane is width*height ints, and plane p starts at p*size. For an 8x4 image, plane 2
        // starts at index 64 and requires a length of at least 96.
        int size = width * height;
        IntBuffer buf = ensureIntBuffer(size);
        GenUtil.clear(buf);
        int start = plane * size;
        // Short arrays are skipped silently. This lets single-plane arrays work: their y/z uploads
        // are dropped and no exception is thrown.
        if (pixels.length >= start + size) {
            GenUtil.limit(GenUtil.position(GenUtil.put(buf, pixels, start, size), 0), size);
            // The call uses 3553 = GL_TEXTURE_2D, 32993 = GL_BGRA and 33639 =
            // GL_UNSIGNED_INT_8_8_8_8_REV, which matches the byte order of Java ARGB ints.
            GenUtil.texSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buf);
            GenUtil.clear(buf);
        }
    }

    /** Creates a 1×1 texture whose single pixel is opaque white. */
    public static TextureObject createWhiteTexture() {
        DynamicTexture tex = new DynamicTexture(1, 1);
        // -1 is 0xFFFFFFFF, meaning alpha, red, green and blue are all 255.
        tex.getPixels()[0] = -1;
        tex.upload();
        return tex;
    }


    // ── Render targets ────────────────────────────────────────────────

    /**
     * Allocates the GL textures of a {@link LightMap}.
     *
     * <p>Logs the allocation, records the size on `tex`, sets
     * {@link #currentTarget} and {@link #currentTexture}, allocates the
     * enabled plane textures and finally binds `textureId`.</p>
     */
    public static void createRenderTarget(int textureId, int mipLevels, int width,
                                          int height, TextureStitcher stitcher, LightMap tex) {
        RenderLog.info(GenUtil.buildString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(AllocateMessagePrefix.allocatePrefix()),
                mipLevels), StringProvider.logSeparator()), width), StringProvider.logSeparator()), height), StringProvider.logSeparator()))
        );
        // currentTarget and currentTexture must be set before renderMipChain or loadMipChain run.
        // Those methods read them without null checks.
        currentTarget  = tex;
        // The fields sectionCount and pendingCount hold width and height. bindTarget and
        // bindTargetFrom read them back as the bound size.
        tex.sectionCount     = width;
        tex.pendingCount    = height;
        Offsets3 td = getTexture(tex);
        currentTexture          = td;
        TextureUtil.allocateTexture(td.xOffset, mipLevels, width, height);
        if (NameValidator.yPlaneEnabled) {
            TextureUtil.allocateTexture(td.yOffset, mipLevels, width, height);
        }
        if (NameValidator.zPlaneEnabled) {
            TextureUtil.allocateTexture(td.zOffset, mipLevels, width, height);
        }
        // textureId, not the x plane of td, is left bound. Normally these are the same id, because
        // getTexture uses it as the x plane.
        GlState.bindTexture(textureId);
    }

    /** Stores `tex` in {@link #currentSource}. */
    public static TextureAnimation setSource(TextureAnimation tex) {
        currentSource = tex;
        return tex;
    }

    /** Stores `s` in {@link #texturePath}. */
    public static String setTexturePath(String s) {
        texturePath = s;
        return s;
    }


    // ── Mip chains ────────────────────────────────────────────────────

    /**
     * Uploads `mipData` to the x plane, then loads and uploads the
     * enabled y/z planes.
     */
    public static void renderMipChain(int[][] mipData,
                                      int width, int height, int x, int y,
                                      boolean blur, boolean clamp) {
        TextureUtil.uploadMipmaps(mipData, width, height, x, y, blur, clamp);
        // border is always false here, so loadMipChain requires the side image width to equal
        // width exactly.
        boolean border = false;

        // The y/z planes come from separate resources next to texturePath
        // rather than being derived from mipData.
        if (NameValidator.yPlaneEnabled) {
            int[][] yData = loadMipChain(
                GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.valueOf(texturePath)),
                    YMipPathSuffix.yMipPathSuffix())),
                width, height, mipData.length, border, defaultPlaneColor);
            // loadMipChain leaves the z texture bound, so the y texture must be rebound before
            // uploading.
            GlState.bindTexture(currentTexture.yOffset);
            TextureUtil.uploadMipmaps(yData, width, height, x, y, blur, clamp);
        }
        if (NameValidator.zPlaneEnabled) {
            int[][] zData = loadMipChain(
                GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.valueOf(texturePath)),
                    ZMipPathSuffix.zMipPathSuffix())),
                width, height, mipData.length, border, 0);
            GlState.bindTexture(currentTexture.zOffset);
            TextureUtil.uploadMipmaps(zData, width, height, x, y, blur, clamp);
        }
        // The x plane is rebound last so later uploads from the caller target it.
        GlState.bindTexture(currentTexture.xOffset);
    }

    /**
     * Allocates a mip-chain of `levels` entries, loads level 0 from the
     * resource at `resourcePath`, then builds the other levels via
     * {@link #buildMipLevels}.
     *
     * @param border     when true, the image is expected to be 16 px narrower than `width`
     * @param fillColor  colour used for level 0 when the image is absent or has the wrong size
     */
    public static int[][] loadMipChain(String resourcePath, int width, int height,
                                       int levels, boolean border, int fillColor) {
        int[][] chain = new int[levels][];
        int[] level0;
        // Only level 0 is allocated here. The other levels stay null so that buildMipLevels fills
        // them.
        chain[0] = level0 = new int[width * height];

        boolean loaded = false;
        BufferedImage img = loadBufferedImage(
            currentTarget.locationFor(
                new ResourceLocation(resourcePath), 0));
        if (img != null) {
            int actualSize = GenUtil.getWidth(img);
            GenUtil.getHeight(img);
            // Only the width is checked. The copy reads a square of actualSize x actualSize, so a
            // non-square image or a height other than width can fail the read or leave rows
            // unfilled. With border true, a 240 px image matches a width of 256.
            if (actualSize + (border ? 16 : 0) == width) {
                loaded = true;
                GenUtil.getRGB(img, 0, 0, actualSize, actualSize, level0, 0, actualSize);
            }
        }
        if (!loaded) {
            // The fallback colour fills the whole of level 0. For y this is defaultPlaneColor, and
            // for z it is transparent.
            GenUtil.fillAll(level0, fillColor);
        }

        GlState.bindTexture(currentTexture.zOffset);
        // maxLevel is levels-1, so every entry of the chain is filled. A levels value of 0 throws
        // at chain[0].
        chain = buildMipLevels(chain.length - 1, width, chain);
        return chain;
    }

    /**
     * Loads a {@link BufferedImage} from `location`, or returns null when
     * the resource is absent or cannot be read.
     */
    public static BufferedImage loadBufferedImage(ResourceLocation location) {
        try {
            // A missing resource returns null rather than throwing, so callers fall back to a fill
            // colour.
            if (!DisplayConfig.hasResourcePack(location)) return null;
            InputStream stream = DisplayConfig.openResource(location);
            if (stream == null) return null;
            BufferedImage image = GenUtil.readImage(stream);
            // The stream is not closed when readImage throws. In that case the exception is
            // swallowed below and null is returned.
            GenUtil.close(stream);
            return image;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Fills mip levels 1 to `maxLevel` of `mipData` by 2×2 box-filter
     * downsampling of the previous level.  Level 0 must already be
     * populated; levels that are already non-null are left untouched.
     */
    public static int[][] buildMipLevels(int maxLevel,
                                         int width,
                                         int[][] mipData) {
        int parentWidth = width;
        for (int level = 1; level <= maxLevel; level++) {
            if (mipData[level] == null) {
                // The size is derived from the base width shifted by the level, not by halving the
                // previous level. For a base width of 256, level 3 is 32 wide and reads a 64-wide
                // parent. Each level is square, so this assumes width equals height.
                int levelSize = parentWidth >> level;  // width at this level
                int stride    = levelSize * 2;         // width of the previous level
                // The previous level must be at least (2*levelSize)^2 long. Levels that already
                // exist are not checked.
                int[]         prev    = mipData[level - 1];
                int[]         cur   = new int[levelSize * levelSize];
                mipData[level]        = cur;
                for (int y = 0; y < levelSize; y++) {
                    for (int x = 0; x < levelSize; x++) {
                        // The top-left texel of the 2x2 source block. At level 1 with a base of
                        // 256, the texel (x=3, y=2) reads from 4*512+6 = 2054.
                        int  si   = (y * 2) * stride + x * 2;
                        cur[y * levelSize + x] = averageColor4(
                            prev[si],
                            prev[si + 1],
                            prev[si + stride],
                            prev[si + stride + 1]);
                    }
                }
            }
        }
        return mipData;
    }

    /**
     * Uploads `mipData` to the x plane and, when enabled, planes 1 and 2
     * of `mipData` to the y/z plane textures.
     */
    public static void renderMipChainPlain(int[][] mipData,
                                           int width, int height, int x, int y,
                                           boolean blur, boolean clamp) {
        TextureUtil.uploadMipmaps(mipData, width, height, x, y, blur, clamp);
        // This upload takes the y/z planes from the same mip arrays as the x plane, at plane
        // offsets 1 and 2, instead of loading side images.
        if (NameValidator.yPlaneEnabled || NameValidator.zPlaneEnabled) {
            if (NameValidator.yPlaneEnabled) {
                GlState.bindTexture(currentTexture.yOffset);
                uploadMipLevels(mipData, width, height, x, y, 1);
            }
            if (NameValidator.zPlaneEnabled) {
                GlState.bindTexture(currentTexture.zOffset);
                uploadMipLevels(mipData, width, height, x, y, 2);
            }
            GlState.bindTexture(currentTexture.xOffset);
        }
    }

    /**
     * Uploads plane `plane` of every level of `mipData` to the currently
     * bound GL texture at (`x`, `y`), halving size and offset per level.
     * Levels whose array is too short for that plane are skipped.
     */
    public static void uploadMipLevels(int[][] mipData,
                                       int width, int height, int x, int y,
                                       int plane) {
        int         size   = width * height;
        IntBuffer buf    = ensureIntBuffer(size);
        int         nLevels = mipData.length;
        int         levelW  = width;
        int         levelH  = height;
        int         levelX  = x;
        int         levelY  = y;

        // The loop stops at the first level where either dimension reaches 0, even if more mip
        // arrays remain. A 4x1 image uploads only level 0.
        for (int level = 0; levelW > 0 && levelH > 0 && level < nLevels; level++) {
            int   levelPixels = levelW * levelH;
            int[]       src         = mipData[level];
            GenUtil.clear(buf);
            // A level must hold plane+1 planes of levelPixels. A single-plane chain uploads
            // nothing for planes 1 and 2.
            if (src.length >= levelPixels * (plane + 1)) {
                GenUtil.limit(GenUtil.position(GenUtil.put(buf, src, levelPixels * plane, levelPixels), 0), levelPixels);
                GenUtil.texSubImage2D(3553, level, levelX, levelY, levelW, levelH,
                                   32993, 33639, buf);
            }
            levelW >>= 1;
            levelH >>= 1;
            // Offsets are halved per level, like the sizes. An odd offset loses its low bit, so an
            // x of 5 maps to 2 at level 1.
            levelX >>= 1;
            levelY >>= 1;
        }

        GenUtil.clear(buf);
    }


    // ── Pixel averaging ───────────────────────────────────────────────

    /**
     * Averages four ARGB pixels, weighting each colour channel by the
     * pixel's alpha.  When all alphas are zero the colours are averaged
     * with equal weights.
     */
    public static int blendPremultiplied(int n00, int n01, int n10, int n11) {
        int a00 = n00 >>> 24 & 0xFF;
        int a01 = n01 >>> 24 & 0xFF;
        int a10 = n10 >>> 24 & 0xFF;
        int a11 = n11 >>> 24 & 0xFF;

        int alphaSum = a00 + a01 + a10 + a11;
        // Adding 2 before dividing by 4 rounds to nearest. Alphas 255, 255, 0 and 0 give (510+2)/4
        // = 128.
        int aResult  = (alphaSum + 2) / 4;

        int divisor, w0, w1, w2, w3;
        // With all alphas zero, weighting by alpha would divide by zero. Equal weights instead
        // give a plain average of the invisible colours.
        if (alphaSum == 0) { divisor = 4; w0 = w1 = w2 = w3 = 1; }
        else               { divisor = alphaSum; w0 = a00; w1 = a01; w2 = a10; w3 = a11; }

        // Adding half the divisor rounds to nearest. With weights 255, 0, 0, 0 the colour of the
        // one opaque pixel comes back unchanged.
        int half = (divisor + 1) / 2;

        int rResult = ((n00 >>> 16 & 0xFF)*w0 + (n01 >>> 16 & 0xFF)*w1
                     + (n10 >>> 16 & 0xFF)*w2 + (n11 >>> 16 & 0xFF)*w3 + half) / divisor;
        int gResult = ((n00 >>>  8 & 0xFF)*w0 + (n01 >>>  8 & 0xFF)*w1
                     + (n10 >>>  8 & 0xFF)*w2 + (n11 >>>  8 & 0xFF)*w3 + half) / divisor;
        int bResult = ((n00 >>>  0 & 0xFF)*w0 + (n01 >>>  0 & 0xFF)*w1
                     + (n10 >>>  0 & 0xFF)*w2 + (n11 >>>  0 & 0xFF)*w3 + half) / divisor;

        return aResult << 24 | rResult << 16 | gResult << 8 | bResult << 0;
    }

    /** ARGB average of four pixels, every channel weighted equally. */
    public static int averageColor4(int a, int b, int c, int d) {
        // Each channel sum is at most 1022, so after dividing by 4 it fits in 8 bits and does not
        // spill into the next field.
        return ((a >>> 24 & 0xFF) + (b >>> 24 & 0xFF) + (c >>> 24 & 0xFF) + (d >>> 24 & 0xFF) + 2) / 4 << 24
             | ((a >>> 16 & 0xFF) + (b >>> 16 & 0xFF) + (c >>> 16 & 0xFF) + (d >>> 16 & 0xFF) + 2) / 4 << 16
             | ((a >>>  8 & 0xFF) + (b >>>  8 & 0xFF) + (c >>>  8 & 0xFF) + (d >>>  8 & 0xFF) + 2) / 4 << 8
             | ((a >>>  0 & 0xFF) + (b >>>  0 & 0xFF) + (c >>>  0 & 0xFF) + (d >>>  0 & 0xFF) + 2) / 4 << 0;
    }


    // ── In-place mip-chain builders ───────────────────────────────────

    /**
     * Builds a mip-chain <em>in place</em> using alpha-weighted averaging,
     * then fills every texel that is exactly zero in a finer level with the
     * colour (alpha cleared) of the matching texel in the next coarser level.
     *
     * <p>{@code [offset … offset+width*height)} holds the base image on
     * entry; the further levels are packed contiguously after it until a
     * dimension reaches 1.</p>
     */
    public static void buildMipsAveraged(int[] pixels, int offset, int width, int height) {
        // Levels are packed after the base image. pixels must have room for all of them, roughly a
        // third beyond width*height, starting at offset.
        GenUtil.checkDimensions(width, height);

        int levelOffset = offset;   // start of the current level
        int lvlW = width, lvlH = height;
        int nextOffset = 0;         // start of the level being written
        int nextW = 0, nextH = 0;
        int depth = 0;

        // Phase 1 — top-down: build the coarser levels.
        while (lvlW > 1 && lvlH > 1) {
            // The next level is written directly after the current one. For 16x16 at offset 0,
            // level 1 starts at 256 and level 2 at 320.
            nextOffset = levelOffset + lvlW * lvlH;
            nextW = lvlW / 2;
            nextH = lvlH / 2;

            for (int y = 0; y < nextH; y++) {
                int dst = nextOffset + y * nextW;
                int src = levelOffset + y * 2 * lvlW;
                for (int x = 0; x < nextW; x++) {
                    pixels[dst + x] = blendPremultiplied(
                        pixels[src + x * 2],
                        pixels[src + x * 2 + 1],
                        pixels[src + lvlW + x * 2],
                        pixels[src + lvlW + x * 2 + 1]);
                }
            }

            depth++;
            lvlW = nextW;
            lvlH = nextH;
            levelOffset = nextOffset;
        }

        // Phase 2 — bottom-up: fill zero texels of each finer level from
        // the coarser level, with the alpha channel cleared.
        while (depth > 0) {
            depth--;
            // This assumes each level is exactly half the previous one. Sizes that are not powers
            // of two would round differently from the division in phase 1, putting levelOffset on
            // the wrong texel.
            lvlW  = width  >> depth;
            lvlH  = height >> depth;
            levelOffset = nextOffset - lvlW * lvlH;

            int dst = levelOffset;
            for (int y = 0; y < lvlH; y++) {
                for (int x = 0; x < lvlW; x++) {
                    // Only texels equal to exactly 0 (transparent black) are replaced. A
                    // transparent texel with any colour bits set is kept.
                    if (pixels[dst] == 0) {
                        // The alpha is cleared so the texel stays transparent while taking the
                        // colour of the coarser level. This gives filtering near edges a colour to
                        // blend toward.
                        pixels[dst] = pixels[nextOffset + y / 2 * nextW + x / 2] & 0x00_FF_FF_FF;
                    }
                    dst++;
                }
            }

            // nextW is updated, but nextH is not needed, because the coarser row index is y/2
            // times nextW.
            nextOffset = levelOffset;
            nextW = lvlW;
        }
    }

    /**
     * Same as {@link #buildMipsAveraged} but averages the four texels with
     * equal weights instead of weighting by alpha.
     */
    public static void buildMipsSampled(int[] pixels, int offset, int width, int height) {
        // The layout, stopping rule and zero-fill are the same as in buildMipsAveraged, so the two
        // methods must be kept in step.
        GenUtil.checkDimensions(width, height);

        int levelOffset = offset;
        int lvlW = width, lvlH = height;
        int nextOffset = 0;
        int nextW = 0, nextH = 0;
        int depth = 0;

        while (lvlW > 1 && lvlH > 1) {
            nextOffset = levelOffset + lvlW * lvlH;
            nextW = lvlW / 2;
            nextH = lvlH / 2;

            for (int y = 0; y < nextH; y++) {
                int dst = nextOffset + y * nextW;
                int src = levelOffset + y * 2 * lvlW;
                for (int x = 0; x < nextW; x++) {
                    pixels[dst + x] = averageColor4(
                        pixels[src + x * 2],
                        pixels[src + x * 2 + 1],
                        pixels[src + lvlW + x * 2],
                        pixels[src + lvlW + x * 2 + 1]);
                }
            }

            depth++;
            lvlW = nextW;
            lvlH = nextH;
            levelOffset = nextOffset;
        }

        while (depth > 0) {
            depth--;
            lvlW  = width  >> depth;
            lvlH  = height >> depth;
            levelOffset = nextOffset - lvlW * lvlH;

            int dst = levelOffset;
            for (int y = 0; y < lvlH; y++) {
                for (int x = 0; x < lvlW; x++) {
                    if (pixels[dst] == 0) {
                        pixels[dst] = pixels[nextOffset + y / 2 * nextW + x / 2] & 0x00_FF_FF_FF;
                    }
                    dst++;
                }
            }

            nextOffset = levelOffset;
            nextW = lvlW;
        }
    }

    // ── Transparency check ────────────────────────────────────────────
    // True when the first pixel is opaque and the last pixel is zero, or
    // when any pixel has an alpha other than 0 and 255.
    public static boolean hasTransparency(int[] pixels, int width, int height) {
        int total = width * height;
        // Opaque at the first pixel and fully zero at the last counts as transparency. The array
        // must hold width*height entries and not be empty.
        if (pixels[0] >>> 24 == 255 && pixels[total - 1] == 0) return true;
        for (int i = 0; i < total; i++) {
            int a = pixels[i] >>> 24;
            if (a != 0 && a != 255) return true;
        }
        return false;
    }

    // ── Copy mip-chain ────────────────────────────────────────────────
    /**
     * Copies the framebuffer region at (0, 0) into every mip level of the
     * bound texture, halving size and destination offset per level until
     * a dimension reaches zero.
     */
    public static void copyMipLevels(int[] unused, int width, int height, int dstX, int dstY) {
        int level = 0;
        int     curW    = width;
        int     curH   = height;
        int     curDstX    = dstX;
        int     curDstY        = dstY;

        // Each level copies from (0, 0) of the read framebuffer. The source is never shifted per
        // level.
        while (curW > 0 && curH > 0) {
            GenUtil.copyTexSubImage2D(
                3553,
                level,
                curDstX, curDstY,
                0, 0,
                curW, curH);
            level++;
            curW   /= 2;
            curH  /= 2;
            curDstX   /= 2;
            curDstY       /= 2;
        }
    }

    // ── Full uploads ──────────────────────────────────────────────────

    /**
     * Uploads a three-plane pixel array to the three textures of `td`.
     *
     * <p>Layout of `pixels`: {@code [x plane | y plane | z plane]},
     * each plane `width * height` ints.</p>
     *
     * @param blur   true for linear filtering, false for nearest
     * @param clamp  true for clamped wrapping, false for repeat
     */
    public static void uploadTexture(Offsets3 td, int[] pixels,
                                     int width, int height,
                                     boolean blur, boolean clamp) {
        // 9729/9728 are GL_LINEAR/GL_NEAREST. 10241 and 10240 are the min and mag filter
        // parameters, so both use the same filter.
        int minFilter  = blur ? 9729 : 9728;   // GL_LINEAR : GL_NEAREST
        // 10496/10497 are GL_CLAMP/GL_REPEAT, applied to 10242/10243, which are wrap S and wrap T.
        int wrapBits  = clamp ? 10496 : 10497; // GL_CLAMP : GL_REPEAT
        int planeSize       = width * height;
        IntBuffer buf         = ensureIntBuffer(planeSize);

        // x plane
        GenUtil.clear(buf);
        GenUtil.limit(GenUtil.position(GenUtil.put(buf, pixels, 0, planeSize), 0), planeSize);
        GlState.bindTexture(td.xOffset);
        // 6408 is GL_RGBA as the internal format. pixels must hold 3*planeSize entries or the y/z
        // puts throw.
        GenUtil.texImage2D(3553, 0, 6408,
                                   width, height, 0,
                                   32993, 33639, buf);
        GenUtil.texParameteri(3553, 10241, minFilter);
        GenUtil.texParameteri(3553, 10240, minFilter);
        GenUtil.texParameteri(3553, 10242, wrapBits);
        GenUtil.texParameteri(3553, 10243, wrapBits);

        // y plane
        GenUtil.limit(GenUtil.position(GenUtil.put(buf, pixels, planeSize, planeSize), 0), planeSize);
        GlState.bindTexture(td.yOffset);
        GenUtil.texImage2D(3553, 0, 6408,
                                   width, height, 0,
                                   32993, 33639, buf);
        GenUtil.texParameteri(3553, 10241, minFilter);
        GenUtil.texParameteri(3553, 10240, minFilter);
        GenUtil.texParameteri(3553, 10242, wrapBits);
        GenUtil.texParameteri(3553, 10243, wrapBits);

        // z plane
        GenUtil.limit(GenUtil.position(GenUtil.put(buf, pixels, planeSize * 2, planeSize), 0), planeSize);
        GlState.bindTexture(td.zOffset);
        GenUtil.texImage2D(3553, 0, 6408,
                                   width, height, 0,
                                   32993, 33639, buf);
        GenUtil.texParameteri(3553, 10241, minFilter);
        GenUtil.texParameteri(3553, 10240, minFilter);
        GenUtil.texParameteri(3553, 10242, wrapBits);
        GenUtil.texParameteri(3553, 10243, wrapBits);

        // The x texture is left bound so the caller sees the primary plane.
        GlState.bindTexture(td.xOffset);
    }

    /**
     * Uploads a pixel array into the region at (`offsetX`, `offsetY`) of
     * the three textures of `td`, with nearest filtering and repeat
     * wrapping.  The y/z planes are taken from `pixels` only when it holds
     * three planes; otherwise the x plane is uploaded to all three.
     */
    public static void uploadTextureLayers(Offsets3 td, int[] pixels,
                                           int width, int height,
                                           int offsetX, int offsetY,
                                           boolean disableFiltering, boolean disableBlur) {
        int size               = width * height;
        IntBuffer buf = ensureIntBuffer(size);

        GenUtil.clear( buf);
        GenUtil.put(buf,  pixels, 0, size);
        GenUtil.limit(GenUtil.position(buf, 0), size);
        GlState.bindTexture(td.xOffset);

        GenUtil.texParameteri(3553, 10241, 9728);  // GL_NEAREST
        GenUtil.texParameteri(3553, 10240, 9728);
        GenUtil.texParameteri(3553, 10242, 10497); // GL_REPEAT
        GenUtil.texParameteri(3553, 10243, 10497);
        GenUtil.texSubImage2D(3553, 0,
                                   offsetX, offsetY, width, height,
                                   32993,
                                   33639, buf);

        // This checks for an exact length of three planes. Any other length reuses the x-plane
        // data still in buf for y and z.
        if (pixels.length == size * 3) {
            // y plane starts at index size.
            GenUtil.clear( buf);
            GenUtil.position(GenUtil.put(buf, pixels, size, size), 0);
            GenUtil.limit(GenUtil.position(buf, 0), size);
        }

        GlState.bindTexture(td.yOffset);
        GenUtil.texParameteri(3553, 10241, 9728);
        GenUtil.texParameteri(3553, 10240, 9728);
        GenUtil.texParameteri(3553, 10242, 10497);
        GenUtil.texParameteri(3553, 10243, 10497);
        GenUtil.texSubImage2D(3553, 0,
                                   offsetX, offsetY, width, height,
                                   32993,
                                   33639, buf);

        if (pixels.length == size * 3) {
            // z plane starts at index 2*size.
            GenUtil.clear( buf);
            GenUtil.put(buf, pixels, 2 * size, size);
            GenUtil.limit(GenUtil.position(buf, 0), size);
        }

        GlState.bindTexture(td.zOffset);
        GenUtil.texParameteri(3553, 10241, 9728);
        GenUtil.texParameteri(3553, 10240, 9728);
        GenUtil.texParameteri(3553, 10242, 10497);
        GenUtil.texParameteri(3553, 10243, 10497);
        GenUtil.texSubImage2D(3553, 0,
                                   offsetX, offsetY, width, height,
                                   32993,
                                   33639, buf);

        // This only selects unit 0. It does not rebind the x texture, so the z texture is left
        // bound.
        GlState.setActiveTexture(33984);   // GL_TEXTURE0
    }


    /**
     * Returns a new {@link ResourceLocation} whose path is the part before
     * the first delimiter, followed by the joiner, `suffix` and the
     * delimiter.
     */
    public static ResourceLocation withSuffix(ResourceLocation location, String suffix) {
        String path      = location.getPath();
        String[] split   = GenUtil.split(path, PathDelimiter.delimiter());
        // Only the part before the first delimiter is kept. Anything after it is dropped and
        // replaced by the joiner, the suffix and the delimiter.
        String basePath  = split[0];
        return new ResourceLocation(
            location.getDomain(),
            GenUtil.buildString(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(basePath)),
                StringProvider.suffixJoiner()), suffix), PathDelimiter.delimiter()))
        );
    }

    /**
     * Loads the enabled y/z planes of `pixels` (at offsets {@code width*height}
     * and {@code width*height*2}) from the side images of `location`.
     * Missing images leave the y plane at {@link #defaultPlaneColor} and the
     * z plane transparent.
     */
    public static void loadTexturePair(ResourcePack pack, ResourceLocation location,
                                       int width, int height, int[] pixels) {
        if (NameValidator.yPlaneEnabled) {
            ResourceLocation yLocation = withSuffix(location,
                StringProviderHolder15.loadText15());
            // The y plane starts at width*height and the z plane at twice that. pixels must hold
            // three planes.
            loadTextureInto(pack, yLocation, width, height, pixels, width * height,     defaultPlaneColor);
        }
        if (NameValidator.zPlaneEnabled) {
            ResourceLocation zLocation = withSuffix(location,
                StringProvider.zPlaneSuffix());
            loadTextureInto(pack, zLocation, width, height, pixels, width * height * 2, 0x00000000);
        }
    }

    /**
     * Loads a single plane image from `location` into
     * `pixels[offset..offset+width*height)`.
     *
     * @param offset     start index in `pixels`
     * @param fillColor  used when the image is absent or has the wrong size
     */
    public static void loadTextureInto(ResourcePack pack, ResourceLocation location,
                                       int width, int height, int[] pixels, int offset, int fillColor) {
        boolean loaded = false;
        try {
            Resource2 resource = pack.getResource(location);
            // The input stream is closed once the image is read.
            InputStream stream = resource.openStream();
            BufferedImage img;
            try {
                img = GenUtil.readImage(stream);
            } finally {
                GenUtil.close(stream);
            }
            // The image must match width and height exactly. Any mismatch, a read error or a null
            // image falls back to fillColor.
            if (img != null && GenUtil.getWidth(img) == width && GenUtil.getHeight(img) == height) {
                GenUtil.getRGB(img, 0, 0, width, height, pixels, offset, width);
                loaded = true;
            }
        } catch (IOException ignored) {}

        if (!loaded) {
            GenUtil.fill(pixels, offset, offset + width * height, fillColor);
        }
    }


    // ── Load + upload ─────────────────────────────────────────────────

    /**
     * Reads the pixels of `img` into the x plane, loads the y/z planes
     * from the side images of `location` and uploads all three to `td`.
     *
     * @param id    returned unchanged
     * @param blur  passed to {@link #uploadTexture}
     * @param clamp passed to {@link #uploadTexture}
     * @return `id`
     */
    public static int loadAndUploadTexture(int id, BufferedImage img, boolean blur, boolean clamp, ResourcePack pack, ResourceLocation location, Offsets3 td) {
        int                  width = GenUtil.getWidth(img);
        int                  height = GenUtil.getHeight(img);
        int                  planeSize      = width * height;
        // The shared scratch array is used, so the data is only valid until the next
        // ensurePixelArray user overwrites it.
        int[]                planeScratch   = ensurePixelArray(planeSize * 3);
        GenUtil.getRGB(img, 0, 0, width, height, planeScratch, 0, width);
        loadTexturePair(pack, location, width, height, planeScratch);
        uploadTexture(td, planeScratch, width, height, blur, clamp);
        return id;
    }

    /**
     * Intentionally empty hook; pixels are left unchanged whatever the arguments.
     */
    public static void processPixels(int[] pixels, int offset, int width, int height) {}

    /** Blends `fg` over `bg` per channel with weight `alpha` (0–255). */
    public static int blendArgb(int fg, int bg, int alpha) {
        int inv = 255 - alpha;
        // Division by 255 truncates. An alpha of 255 returns fg exactly and an alpha of 0 returns
        // bg.
        int r = ((fg >>> 16 & 0xFF) * alpha + (bg >>> 16 & 0xFF) * inv) / 255;
        int g = ((fg >>>  8 & 0xFF) * alpha + (bg >>>  8 & 0xFF) * inv) / 255;
        int b = ((fg >>>  0 & 0xFF) * alpha + (bg >>>  0 & 0xFF) * inv) / 255;
        return ((fg >>> 24 & 0xFF) * alpha + (bg >>> 24 & 0xFF) * inv) / 255 << 24
             | r << 16 | g << 8 | b;
    }

    /**
     * Loads a list of texture images, blends them in order (first =
     * background, last = foreground) using each image's x-plane alpha, then
     * uploads the result to `merged.getMetadata()`.
     */
    public static void loadTextureSet(MergedTextureLoader merged, ResourcePack pack, List paths) {
        int                  width  = 0;
        int                  height = 0;
        int                  planeSize      = 0;
        int[]                dirtMask   = null;   // 3-plane composited output

        Iterator iter = GenUtil.iterator(paths);
        while (GenUtil.hasNext(iter)) {
            Object entry = GenUtil.next(iter);
            if (entry == null) continue;
            try {
                ResourceLocation location = new ResourceLocation((String)entry);
                InputStream stream    = pack.getResource(location).openStream();
                BufferedImage img;
                try {
                    img = GenUtil.readImage(stream);
                } finally {
                    GenUtil.close(stream);
                }

                // Allocate output on first load.
                if (planeSize == 0) {
                    width  = GenUtil.getWidth(img);
                    height = GenUtil.getHeight(img);
                    planeSize      = width * height;
                    // The output starts as transparent x, the default y colour and transparent z,
                    // so unblended texels keep those defaults.
                    dirtMask   = newFilledPixels(planeSize, 0);
                }

                // Load 3-plane pixel data.
                int[] planeScratch = ensurePixelArray(planeSize * 3);
                GenUtil.getRGB(img, 0, 0, width, height, planeScratch, 0, width);
                loadTexturePair(pack, location, width, height, planeScratch);

                // Blend all three planes over the output by the x-plane alpha.
                for (int i = 0; i < planeSize; i++) {
                    // All three planes use the alpha of the x plane, so the y and z layers are
                    // composited where the x layer is visible.
                    int alpha = planeScratch[planeSize * 0 + i] >>> 24 & 0xFF;
                    dirtMask[planeSize * 0 + i] = blendArgb(planeScratch[planeSize * 0 + i], dirtMask[planeSize * 0 + i], alpha);
                    dirtMask[planeSize * 1 + i] = blendArgb(planeScratch[planeSize * 1 + i], dirtMask[planeSize * 1 + i], alpha);
                    dirtMask[planeSize * 2 + i] = blendArgb(planeScratch[planeSize * 2 + i], dirtMask[planeSize * 2 + i], alpha);
                }

            } catch (IOException ex) {
                GenUtil.printStackTrace(ex);
            }
        }

        if (dirtMask == null) return;
        // Upload with nearest filtering and repeat wrapping.
        uploadTexture(merged.getMetadata(), dirtMask, width, height, false, false);
    }

    /**
     * Applies the configured min/mag filters to the three textures of the
     * block light map, then unbinds.
     */
    static void bindTextureFilters() {
        TextureManager mgr       = GameClient.getInstance().getTextureManager();
        TextureObject light = mgr.getTexture(LightMap.blockLocation);
        if (light != null) {
            Offsets3 td = light.getMetadata();

            GlState.bindTexture(td.xOffset);
            // The filter settings index the value tables, so they must be valid indices.
            GenUtil.texParameteri(3553, 10241, NameValidator.minFilterValues[NameValidator.xMinFilter]);
            GenUtil.texParameteri(3553, 10240, NameValidator.magFilterValues[NameValidator.xMagFilter]);

            GlState.bindTexture(td.yOffset);
            GenUtil.texParameteri(3553, 10241, NameValidator.minFilterValues[NameValidator.yMinFilter]);
            GenUtil.texParameteri(3553, 10240, NameValidator.magFilterValues[NameValidator.yMagFilter]);

            GlState.bindTexture(td.zOffset);
            GenUtil.texParameteri(3553, 10241, NameValidator.minFilterValues[NameValidator.zMinFilter]);
            GenUtil.texParameteri(3553, 10240, NameValidator.magFilterValues[NameValidator.zMagFilter]);

            // Binding 0 leaves no texture bound on the active unit.
            GlState.bindTexture(0);
        }
    }

    /** Records `pack` and `location` for {@link #readImageInto} and returns the resource. */
    public static Resource2 loadResource(ResourcePack pack,
                                              ResourceLocation location) throws IOException {
        resourceManager = pack;
        currentLocation = location;
        return pack.getResource(location);
    }

    /**
     * Reads a region of `img` into `scratch`, then loads the y/z planes
     * for the location recorded by {@link #loadResource}.
     */
    public static int[] readImageInto(BufferedImage img, int offsetX, int offsetY,
                                      int width, int height, int[] scratch,
                                      int offset, int stride) {
        pixelCount = width * height;
        GenUtil.getRGB(img, offsetX, offsetY, width, height, scratch, offset, stride);
        // loadResource must run first to set resourceManager and currentLocation. The y/z planes
        // are written at width*height offsets of this region's size and ignore offset.
        loadTexturePair(resourceManager, currentLocation, width, height, scratch);
        return scratch;
    }

    // ── Mip splitting ─────────────────────────────────────────────────

    /**
     * Builds a new mip-chain whose levels each hold three planes of
     * {@code (width >> level) * (height >> level)} pixels, copied from the
     * matching level of `mipData`: the copies start at
     * {@code planeSize * frame} and step by a third of the source length.
     * Null levels stay null.
     */
    public static int[][] splitMipChannels(int[][] mipData,
                                           int width, int height, int frame) {
        int   nLevels = mipData.length;
        int[][] result  = new int[nLevels][];

        for (int level = 0; level < nLevels; level++) {
            int[] src = mipData[level];
            if (src != null) {
                // Each level's plane size comes from the base dimensions shifted by the level. For
                // 64x32, level 2 is 16x8, so 128 pixels.
                int   channelSize = (width >> level) * (height >> level);
                int[]         dst       = new int[channelSize * 3];
                result[level] = dst;

                // The source holds three equal planes, and each may contain several frames. Frame
                // f of each plane starts at f*channelSize within that plane.
                int channelStride = src.length / 3;

                // For channelSize 128, frame 2 and a source length of 1536, the copies start at
                // 256, 768 and 1280.
                int   srcOffset = channelSize * frame;
                int   dstOffset     = 0;
                for (int ch = 0; ch < 3; ch++) {
                    GenUtil.arraycopy(src, srcOffset, dst, dstOffset, channelSize);
                    srcOffset += channelStride;
                    dstOffset     += channelSize;
                }
            }
        }
        return result;
    }

    // ── No-ops ────────────────────────────────────────────────────────
    public static int[][] passThroughMips(TextureAnimation animTex,
                                          int[][] mipData,
                                          int width, int height) {
        // enabled is unused. The method always returns mipData as-is.
        boolean enabled = true;
        return mipData;
    }
    public static void emptyHook(TextureAnimation animTex, int[] pixels) {}
}
