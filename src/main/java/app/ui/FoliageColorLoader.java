/*
 * On each resource reload, reads the foliage colormap image from the given pack at a fixed
 * location and passes it to BiomeColors2; when reading throws an IOException, setColorMap is not
 * called.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.FoliagePaths;

/**
 * Loads the foliage colormap from a resource pack.
 */
public class FoliageColorLoader implements ResourceListener {
    private static final ResourceLocation DEFAULT_LOCATION = new ResourceLocation(FoliagePaths.foliageLocation());

    @Override
    public void onResourceManagerReload(ResourcePack pack) {
        try {
            BiomeColors2.setColorMap(TextureUtil.readTextureData(pack, DEFAULT_LOCATION));
        } catch (IOException ignored) {
        }
    }
}
