/*
 * Reads the grass colormap texture at a fixed location from the reloaded pack and passes it to
 * Colorizer; when an IOException occurs, the update is skipped.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.GrassPaths;

public class GrassColorLoader implements ResourceListener {
    private static final ResourceLocation DEFAULT_LOCATION = new ResourceLocation(GrassPaths.grassLocation());

    @Override
    public void onResourceManagerReload(ResourcePack pack) {
        try {
            Colorizer.setColorMap(TextureUtil.readTextureData(pack, DEFAULT_LOCATION));
        } catch (IOException ignored) {
        }
    }
}
