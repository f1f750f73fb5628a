/*
 * Keeps an int pixel buffer in memory and sends it to a GL texture. It uses TextureUploader when
 * DisplayConfig.isSpnActive() is true and TextureUtil otherwise. The int constructor allocates the
 * buffer and sets up texture storage. The image constructor also copies the image's pixels in and
 * uploads them. Callers edit the array returned by getPixels() and then call upload() to send the
 * changes.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;

import app.data.TextureUploader;
import app.util.GenUtil;

public class DynamicTexture extends AbstractTexture
{
    private final int[] pixels;
    private final int width;
    private final int height;
    private static final String id = "CL_00001048";
    /**
     * Set once TextureUploader.initDynamicTexture has run for this texture, so upload() does not
     * repeat that setup.
     */
    private boolean uploaded;
    
    public DynamicTexture(final BufferedImage image) {
        // A null image gives a 0 by 0 texture.
        this(image != null ? GenUtil.imageWidth(image) : 0, image != null ? GenUtil.imageHeight(image) : 0);
        // Copies the whole image with a scan size equal to its width, so in the buffer each row
        // starts width ints after the previous one.
        GenUtil.readPixels(image, 0, 0, image != null ? GenUtil.imageWidth(image) : 0, image != null ? GenUtil.imageHeight(image) : 0, this.pixels, 0, image != null ? GenUtil.imageWidth(image) : 0);
        this.upload();
    }
    
    public DynamicTexture(final int width, final int height) {
        this.uploaded = false;
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height * 3];
        // In this mode the texture is marked uploaded as soon as it is set up. The other branch
        // only sizes the GL texture and leaves the flag false.
        if (DisplayConfig.isSpnActive()) {
            TextureUploader.initDynamicTexture(this.getGlTextureId(), width, height, this);
            this.uploaded = true;
        }
        else {
            TextureUtil.setupTextureSize(this.getGlTextureId(), width, height);
        }
    }
    
    @Override
    public void load(final ResourcePack resourcePack) throws IOException {
    }
    
    public void upload() {
        // The mode is checked on every call. If it turns on after construction, the one-time
        // TextureUploader setup still runs before the first upload.
        if (DisplayConfig.isSpnActive()) {
            if (!this.uploaded) {
                TextureUploader.initDynamicTexture(this.getGlTextureId(), this.width, this.height, this);
                this.uploaded = true;
            }
            TextureUploader.uploadDynamicTexture(this.getGlTextureId(), this.pixels, this.width, this.height, this);
        }
        else {
            TextureUtil.uploadTextureData(this.getGlTextureId(), this.pixels, this.width, this.height);
        }
    }
    
    /**
     * Returns the array itself, so writes to it reach the GPU only after the next upload().
     */
    public int[] getPixels() {
        return this.pixels;
    }
}
