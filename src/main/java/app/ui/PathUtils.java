package app.ui;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import app.bridge2.LiquidSpriteNames;
import app.bridge2.PathUtilsTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Texture helpers of the graphics add-on: resource paths written relative to a properties file,
 * image scaling and size probing, and the special block atlas sprites (liquids, fire, portal,
 * clock, compass, grass side overlay) looked up again after every resource reload.
 */
public class PathUtils {
    /** Still and flowing water: animated by the first animation option. */
    public static TextureAnimation primarySprite;
    public static TextureAnimation primaryPairedSprite;
    /** Still and flowing lava. */
    public static TextureAnimation secondarySprite;
    public static TextureAnimation secondaryPairedSprite;
    /** The two fire layers. */
    public static TextureAnimation tertiarySprite;
    public static TextureAnimation tertiaryPairedSprite;
    /** The portal. */
    public static TextureAnimation standaloneSprite;
    /** Clock and compass: their frame follows game state, so they always update. */
    public static TextureAnimation syncedSprite;
    public static TextureAnimation syncedPairedSprite;
    /** The grass side overlay, drawn after all other sprites of a buffer. */
    public static TextureAnimation deferredSprite;
    /** The resource manager the listener is registered with (a new game has a new one). */
    private static Object listenerManager;

    /**
     * Resolves a path from a properties file: a relative-prefixed path is taken from basePath, a
     * home-prefixed one from the add-on's home folder, and a leading separator is dropped.
     */
    public static String resolvePath(String path, String basePath) {
        String separator = StringProvider.pathSeparator();
        if (GenUtil.startsWith(path, PathUtilsTexts.relativePrefix())) {
            return basePath + separator + GenUtil.substring(path, GenUtil.length(PathUtilsTexts.relativePrefix()));
        } else if (GenUtil.startsWith(path, PathUtilsTexts.homePrefix())) {
            return PathUtilsTexts.homeDirectory() + separator + GenUtil.substring(path, GenUtil.length(PathUtilsTexts.homePrefix()));
        } else if (GenUtil.startsWith(path, separator)) {
            return GenUtil.substring(path, GenUtil.length(separator));
        }
        return path;
    }

    /** The folder part of a path (empty for a bare name), without the trailing separator. */
    public static String getDirectory(String path) {
        int i = GenUtil.lastIndexOf(path, StringProvider.pathSeparator());
        return i < 0 ? "" : GenUtil.substring(path, 0, i);
    }

    /** The texture registered under a location, or null. */
    public static TextureObject findTexture(ResourceLocation location) {
        return GameClient.getInstance().getTextureManager().getTexture(location);
    }

    /**
     * Looks the special sprites up and reloads the add-on's resource-pack features now and after
     * every later resource reload: custom colors, custom texture animations, rotated models, better
     * grass models, the better-snow layer, custom item models (baked on the stitched atlas), random
     * mob texture rules and custom sky layers.
     * The resource manager runs a listener once when it is registered, after the listeners
     * registered at start (textures and baked models). The listener is registered once with each
     * resource manager.
     */
    public static void registerListener() {
        if (listenerManager != GameClient.getInstance().getResourceManager()) {
            listenerManager = GameClient.getInstance().getResourceManager();
            ((MutableResourceManager) listenerManager).registerListener(new ResourceListener() {
                @Override
                public void onResourceManagerReload(ResourcePack pack) {
                    updateSprites();
                    ColormapLoader.reload();
                    SoundBankLoader.reload();
                    TextureRotations.init();
                    BlockTintProvider.initTints();
                    PlantPlacement.init();
                    PotionOverlays.renderItemEffects();
                    LocationNormalizer.reset();
                    SkyLayers.reload();
                }
            });
        }
    }

    private static void updateSprites() {
        LightMap atlas = GameClient.getInstance().getTextureMap();
        if (atlas == null) {
            return;
        }
        primarySprite = atlas.getSection(LiquidSpriteNames.waterStill());
        primaryPairedSprite = atlas.getSection(LiquidSpriteNames.waterFlow());
        secondarySprite = atlas.getSection(LiquidSpriteNames.lavaStill());
        secondaryPairedSprite = atlas.getSection(LiquidSpriteNames.lavaFlow());
        tertiarySprite = atlas.getSection(PathUtilsTexts.fireLayer0());
        tertiaryPairedSprite = atlas.getSection(PathUtilsTexts.fireLayer1());
        standaloneSprite = atlas.getSection(PathUtilsTexts.portal());
        syncedSprite = atlas.getSection(PathUtilsTexts.clock());
        syncedPairedSprite = atlas.getSection(PathUtilsTexts.compass());
        deferredSprite = atlas.getSection(PathUtilsTexts.grassSideOverlay());
    }

    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & (value - 1)) == 0;
    }

    /**
     * Scales an image to the width minWidth doubled until it is at least the image's own width
     * (so a power of two when minWidth is one), keeping the aspect ratio; nearest-pixel sampling
     * keeps pixel art sharp. An image already that wide is returned as it is.
     */
    public static BufferedImage scaleImage(BufferedImage image, int minWidth) {
        int width = GenUtil.getWidth(image);
        int target = minWidth > 0 ? minWidth : 1;
        while (target < width) {
            target *= 2;
        }
        if (target == width) {
            return image;
        }
        int height = GenUtil.getHeight(image) * target / width;
        BufferedImage scaled = new BufferedImage(target, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = GenUtil.createGraphics(scaled);
        GenUtil.drawImage(graphics, image, 0, 0, target, height, null);
        GenUtil.dispose(graphics);
        return scaled;
    }

    /** Reads an image's size from its header without decoding the pixels; null if unreadable. */
    public static Dimension readDimensions(InputStream stream, String formatName) throws IOException {
        Iterator<ImageReader> readers = GenUtil.getImageReadersByFormatName(formatName);
        if (!GenUtil.hasNext(readers)) {
            return null;
        }
        ImageReader reader = GenUtil.next(readers);
        ImageInputStream input = GenUtil.createImageInputStream(stream);
        try {
            GenUtil.setInput(reader, input);
            return new Dimension(GenUtil.getWidth(reader, 0), GenUtil.getHeight(reader, 0));
        } finally {
            GenUtil.dispose(reader);
            GenUtil.closeQuietly(input);
        }
    }
}
