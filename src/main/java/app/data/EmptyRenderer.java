/*
 * Texture that loads itself at construction with a 1x1 image whose single pixel is -1; the
 * resource pack argument is not read.
 */
package app.data;

import app.ui.AbstractTexture;
import app.ui.ResourcePack;

public class EmptyRenderer extends AbstractTexture {

    public EmptyRenderer() {
        super();
        load((ResourcePack) null);
    }

    @Override
    public void load(final ResourcePack manager) {
        final int size = 1;
        final int[] abyte = TextureUploader.newFilledPixels(size, -1);
        TextureUploader.uploadTexture(getMetadata(), abyte, size, size, false, false);
    }

}
