/*
 * Builds one texture from a base image with up to 17 tinted layer images drawn over it, then
 * uploads the result. Each layer path is paired with the DyeColor at the same index, and the map
 * colour of that dye tints the base image wherever the layer has visible pixels. Each load()
 * deletes the previous GL texture first, and a read failure is logged without uploading anything.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import net.minecraft.block.material.MapColor;

import org.apache.logging.log4j.Logger;

import app.bridge2.TextureLoadFailure;
import app.util.GenUtil;

public class MapImageTexture extends AbstractTexture
{
    private static final Logger LOGGER;
    /**
     * Location of the base image; the combined texture takes its size from this image.
     */
    private final ResourceLocation baseTexture;
    /**
     * Parallel to mapColors by index; null entries are skipped. Only as many pairs as the shorter
     * list holds are used.
     */
    private final List<String> layerTextures;
    private final List<DyeColor> mapColors;
    
    public MapImageTexture(final ResourceLocation baseTexture, final List<String> layerTextures, final List<DyeColor> mapColors) {
        this.baseTexture = baseTexture;
        this.layerTextures = layerTextures;
        this.mapColors = mapColors;
    }
    
    @Override
    public void load(final ResourcePack resourcePack) throws IOException {
        // The old texture is deleted before reading, so a failed load leaves no texture uploaded.
        this.deleteGlTexture();
        BufferedImage image = null;
        try {
            final BufferedImage baseImage = TextureUtil.readImage(resourcePack.getResource(this.baseTexture).openStream());
            int imageType = GenUtil.imageType(baseImage);
            // An image type of 0 cannot be used to create the combined image, so type 6 is used in
            // its place.
            if (imageType == 0) {
                imageType = 6;
            }
            final BufferedImage combined = new BufferedImage(GenUtil.imageWidth(baseImage), GenUtil.imageHeight(baseImage), imageType);
            final Graphics graphics = GenUtil.createGraphics(combined);
            GenUtil.drawImage(graphics, baseImage, 0, 0, null);
            // Stops at the 17th layer or at the end of either list, whichever comes first.
            for (int i = 0; i < 17 && i < GenUtil.listSize(this.layerTextures) && i < GenUtil.listSize(this.mapColors); ++i) {
                final String layerPath = (String) GenUtil.listGet(this.layerTextures, i);
                final MapColor mapColor = ((DyeColor) GenUtil.listGet(this.mapColors, i)).getMapColor();
                if (layerPath != null) {
                    final BufferedImage layerImage = TextureUtil.readImage(resourcePack.getResource(new ResourceLocation(layerPath)).openStream());
                    // Layers whose size differs from the base image, or whose type is not 6, are
                    // left out without an error.
                    if (GenUtil.imageWidth(layerImage) != GenUtil.imageWidth(combined) || GenUtil.imageHeight(layerImage) != GenUtil.imageHeight(combined) || GenUtil.imageType(layerImage) != 6) {
                        continue;
                    }
                    for (int j = 0; j < GenUtil.imageHeight(layerImage); ++j) {
                        for (int k = 0; k < GenUtil.imageWidth(layerImage); ++k) {
                            final int rgb = GenUtil.getRgb(layerImage, k, j);
                            // Fully transparent layer pixels keep their value. Any pixel with some
                            // alpha is rewritten. For example, 0xFF804020 gets alpha 0x80 from its
                            // red byte.
                            if ((rgb & 0xFF000000) != 0x0) {
                                // Red channel of the layer becomes the alpha of the tinted base pixel.
                                GenUtil.setRgb(layerImage, k, j, ((rgb & 0xFF0000) << 8 & 0xFF000000) | (MathUtil.blendColor(GenUtil.getRgb(baseImage, k, j), mapColor.colorValue) & 0xFFFFFF));
                            }
                        }
                    }
                    // Layers are drawn in list order, so later layers cover earlier ones where
                    // both are opaque.
                    GenUtil.drawImage(GenUtil.createGraphics(combined), layerImage, 0, 0, null);
                }
            }
            image = combined;
        }
        catch (IOException ex) {
            // Any IOException from the base or a layer ends the load here: it is logged with the
            // TextureLoadFailure text and nothing is uploaded.
            GenUtil.logException(MapImageTexture.LOGGER, TextureLoadFailure.text(), ex);
            return;
        }
        TextureUtil.uploadTexture(this.getGlTextureId(), image);
    }
    
    static {
        LOGGER = GenUtil.getLogger();
    }
}
