/*
 * Resolves player profiles to skin textures and registers them with the texture manager,
 * downloading images into a disk cache on demand. loadProfile fetches a profile's texture map on a
 * background executor, then hands back to the client to call loadTexture for each texture type it
 * finds. loadTexture maps a texture's hash to a location. It either reuses an already registered
 * texture or sets up an ImageDownloader that writes to a cache file and applies the skin
 * converter. getTextures serves texture maps from a short-lived cache.
 */
package app.ui;

import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import app.bridge.ApiBridge;
import app.bridge2.DirNames;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Downloads and caches player skin textures using the session service.
 */
public class SkinManager {
    /**
     * Core size 0 with an unbounded queue means tasks queue up instead of adding threads. In
     * practice a single worker runs them in turn and exits after staying idle past the keep-alive.
     */
    private static final ExecutorService DOWNLOAD_EXECUTOR = new ThreadPoolExecutor(0, 2, 1L, ApiBridge.getSecondsUnit(), new LinkedBlockingQueue());
    private final TextureManager packManager;
    private final File cacheDir;
    private final MinecraftSessionService sessionService;
    private final LoadingCache<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> textureCache;

    /**
     * Constructor.
     *
     * @param textureManager texture manager
     * @param cacheDir cache directory
     * @param sessionService session service
     */
    public SkinManager(TextureManager textureManager, File cacheDir, MinecraftSessionService sessionService) {
        this.packManager = textureManager;
        this.cacheDir = cacheDir;
        this.sessionService = sessionService;
        // Entries expire 15 units of ApiBridge.getMillisUnit() after being written, so repeated
        // getTextures calls within that window reuse the result. The loader asks GameClient's
        // session service, not the sessionService field, and passes false as the last argument.
        this.textureCache = GenUtil.buildCache(
              GenUtil.expireAfterWrite(GenUtil.newCacheBuilder(), 15L, ApiBridge.getMillisUnit()),
              new CacheLoader<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>>() {
                  public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> load(GameProfile profile) throws Exception {
                      return GenUtil.loadProfileTextures(GameClient.getInstance().getSessionService(), profile, false);
                  }
              });
    }

    /**
     * Loads texture.
     *
     * @param texture profile texture
     * @param type type
     * @return texture location
     */
    public ResourceLocation loadTexture(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return loadTexture(texture, type, null);
    }

    /**
     * Loads texture with callback.
     *
     * @param texture profile texture
     * @param type type
     * @param callback texture callback
     * @return texture location
     */
    public ResourceLocation loadTexture(MinecraftProfileTexture texture, final MinecraftProfileTexture.Type type, final TextureCallback callback) {
        // The location comes only from the texture's hash, so profiles that share the same image
        // share one texture.
        final ResourceLocation textureLocation = new ResourceLocation(GenUtil.build(GenUtil.appendString(new StringBuilder(StringProvider.textureUrlPrefix()), GenUtil.getHash(texture))));
        TextureObject textureObject = this.packManager.getTexture(textureLocation);
        // When the texture is already registered, the callback runs at once and nothing is
        // downloaded.
        if (textureObject != null) {
            if (callback != null) {
                callback.onTextureLoaded(type, textureLocation, texture);
            }
        } else {
            // The cache file lives in a subfolder named by the first two hash characters, e.g.
            // hash ab12cd goes to ab/ab12cd. Hashes of two characters or fewer use the default
            // directory.
            File parent = new File(this.cacheDir,
                GenUtil.length(GenUtil.getHash(texture)) > 2
                    ? GenUtil.substring(GenUtil.getHash(texture), 0, 2)
                    : DirNames.defaultDirectory());
            File file = new File(parent, GenUtil.getHash(texture));
            // Only skin-type textures get the SkinImageConverter; other types pass through
            // unchanged.
            final ImageProcessor processor = type == ApiBridge.getSkinTextureType() ? new SkinImageConverter() : null;
            // The wrapper applies the optional converter in process(). In reset() it resets the
            // converter and then fires the callback, so the caller is notified through the
            // downloader calling reset, not directly here.
            ImageDownloader imageDownloader = new ImageDownloader(file, GenUtil.getUrl(texture), SkinSelector.getDefaultSkin(), new ImageProcessor() {
                @Override
                public BufferedImage process(BufferedImage image) {
                    if (processor != null) {
                        image = processor.process(image);
                    }
                    return image;
                }

                @Override
                public void reset() {
                    if (processor != null) {
                        processor.reset();
                    }
                    if (callback != null) {
                        callback.onTextureLoaded(type, textureLocation, texture);
                    }
                }
            });
            // Registration returns at once; the location is handed back even while the image is
            // still loading.
            this.packManager.loadTexture(textureLocation, imageDownloader);
        }
        return textureLocation;
    }

    /**
     * Loads profile.
     *
     * @param profile game profile
     * @param callback texture callback
     * @param hasLogin has login
     */
    public void loadProfile(final GameProfile profile, final TextureCallback callback, final boolean hasLogin) {
        // Runs the profile lookup on DOWNLOAD_EXECUTOR, which keeps the network call off the
        // caller's thread.
        GenUtil.execute(DOWNLOAD_EXECUTOR, new Runnable() {
            @Override
            public void run() {
                final Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = GenUtil.newHashMap();
                try {
                    // An InsecureTextureException leaves the map empty instead of failing the
                    // task.
                    GenUtil.putAll(textures, GenUtil.loadProfileTextures(SkinManager.this.sessionService, profile, hasLogin));
                } catch (InsecureTextureException ignored) {
                }
                // If nothing was found and this is the logged-in player's own profile, its
                // properties are replaced with the client's property map and the lookup is retried
                // with false as the last argument.
                if (GenUtil.isEmpty(textures) && GenUtil.idsEqual(GenUtil.getId(profile), GenUtil.getId(GameClient.getInstance().getSession().getProfile()))) {
                    GenUtil.clearProperties(GenUtil.getProperties(profile));
                    GenUtil.putAllProperties(GenUtil.getProperties(profile), GameClient.getInstance().getPropertyMap());
                    GenUtil.putAll(textures, GenUtil.loadProfileTextures(SkinManager.this.sessionService, profile, false));
                }
                // Submits texture registration back to the client so loadTexture runs there. Only
                // the skin type and ApiBridge.getTextureType() are handled, each only when present
                // in the map.
                GameClient.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (GenUtil.containsKey(textures, ApiBridge.getSkinTextureType())) {
                            SkinManager.this.loadTexture(GenUtil.getFromMap(textures, ApiBridge.getSkinTextureType()), ApiBridge.getSkinTextureType(), callback);
                        }
                        if (GenUtil.containsKey(textures, ApiBridge.getTextureType())) {
                            SkinManager.this.loadTexture(GenUtil.getFromMap(textures, ApiBridge.getTextureType()), ApiBridge.getTextureType(), callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gets textures for profile.
     *
     * @param profile game profile
     * @return map of textures
     */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile) {
        // Cache misses are filled by the loader set up in the constructor.
        return GenUtil.getUnchecked(this.textureCache, profile);
    }

    /**
     * Texture callback contract.
     */
    public interface TextureCallback {
        /**
         * Receives the type, the assigned location and the source texture once a texture is ready,
         * or at once if it was already registered.
         */
        void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
    }
}
