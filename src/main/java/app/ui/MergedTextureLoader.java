package app.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.data.TextureUploader;
import app.util.GenUtil;

/**
 * A texture made by drawing several images over each other in order, the first at the bottom;
 * used for horse coats with markings and armour.
 */
public class MergedTextureLoader extends AbstractTexture {
    private final List<String> layers;

    public MergedTextureLoader(String... layers) {
        this.layers = GenUtil.asList((Object[]) layers);
    }

    @Override
    public void load(ResourcePack pack) throws IOException {
        this.deleteGlTexture();
        if (DisplayConfig.isShadersActive()) {
            TextureUploader.loadTextureSet(this, pack, this.layers);
            return;
        }
        BufferedImage merged = null;
        for (int i = 0; i < GenUtil.size(this.layers); ++i) {
            String name = (String) GenUtil.get(this.layers, i);
            if (name == null) {
                continue;
            }
            InputStream stream = pack.getResource(new ResourceLocation(name)).openStream();
            try {
                BufferedImage layer = TextureUtil.readImage(stream);
                if (merged == null) {
                    merged = new BufferedImage(GenUtil.getWidth(layer), GenUtil.getHeight(layer), 2);
                }
                GenUtil.drawImage(GenUtil.getGraphics(merged), layer, 0, 0, null);
            } finally {
                GenUtil.closeQuietly(stream);
            }
        }
        if (merged != null) {
            TextureUtil.uploadTexture(this.getGlTextureId(), merged);
        }
    }
}
