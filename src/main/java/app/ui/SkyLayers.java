package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.bridge2.FileSuffixes;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.SkyLayerTexts;
import app.util.GenUtil;

/**
 * The graphics add-on's custom sky: the numbered sky layers of the chosen resource packs, each a
 * textured cube (OverlayTrack) faded in and out by time of day, read again after every resource
 * reload and drawn over the overworld's sky dome.
 */
public class SkyLayers {
    private static OverlayTrack[] layers = new OverlayTrack[0];

    /**
     * Reads the layer files from number 1 up to the first one missing; a layer whose schedule does
     * not hold is left out. Each layer's texture is loaded and kept for drawing.
     */
    public static void reload() {
        OverlayTrack[] loaded = new OverlayTrack[0];

        for (int i = 1; ; ++i) {
            String path = SkyLayerTexts.layerPrefix() + i + NoticeSourceHolder.readNotice();
            InputStream in = null;
            Properties props = new Properties();

            try {
                in = DisplayConfig.openResource(new ResourceLocation(path));
                if (in == null) {
                    break;
                }
                GenUtil.loadProperties(props, in);
            } catch (IOException e) {
                break;
            } finally {
                GenUtil.closeQuietly(in);
            }

            OverlayTrack layer = new OverlayTrack(props, StringUtils.replaceSuffix(path, NoticeSourceHolder.readNotice(), FileSuffixes.pngSuffix()));
            if (layer.loadSource(path)) {
                ResourceLocation texture = new ResourceLocation(layer.sourceText);
                TextureManager textures = GameClient.getInstance().getTextureManager();
                textures.loadTexture(texture, new ResourceTexture(texture));
                layer.framebufferId = textures.getTexture(texture).getGlTextureId();
                loaded = (OverlayTrack[]) DisplayConfig.appendElement(loaded, layer);
            }
        }

        layers = loaded;
    }

    /** Draws the layers shown at the world's time of day, dimmed by rain. */
    public static void render(World world, float partialTicks) {
        if (layers.length == 0) {
            return;
        }

        int timeOfDay = (int) (world.getWorldTime() % 24000L);
        float celestialAngle = world.getCelestialAngle(partialTicks);
        float clear = 1.0F - world.getRainStrength(partialTicks);

        for (int i = 0; i < layers.length; ++i) {
            if (layers[i].shouldRender(world, timeOfDay)) {
                layers[i].renderCubeMap(timeOfDay, celestialAngle, clear);
            }
        }

        // The sky goes on with blending on and the alpha test off, as before the layers.
        GlState.enableBlend();
        GlState.disableAlpha();
    }
}
