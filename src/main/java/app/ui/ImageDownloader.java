package app.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.logging.log4j.Logger;

import app.bridge2.ImageDownloaderTexts;
import app.util.GenUtil;

/**
 * Texture whose image is downloaded from a URL on a background thread (skins, capes): the file
 * cache is read first when there is one, the image is passed through the processor, and it is
 * uploaded on the render thread the first time the texture is bound. Until then the fallback
 * location, if any, is drawn.
 */
public class ImageDownloader extends ResourceTexture {
    private static final Logger logger = GenUtil.getLogger();
    private final File cacheFile;
    private final String imageUrl;
    private final ImageProcessor imageProcessor;
    /** The downloaded (processed) image; null until the download has finished. */
    public BufferedImage image;
    /** When set, the image is fetched from the URL even if the cache file is present. */
    public boolean needsLoad;
    private Thread imageThread;
    private boolean textureUploaded;

    public ImageDownloader(File cacheFile, String imageUrl, ResourceLocation fallback, ImageProcessor imageProcessor) {
        super(fallback);
        this.cacheFile = cacheFile;
        this.imageUrl = imageUrl;
        this.imageProcessor = imageProcessor;
    }

    private void checkTextureUploaded() {
        if (!this.textureUploaded && this.image != null) {
            // The fallback texture's GL object goes; the downloaded image gets a fresh one.
            if (this.location != null) {
                this.deleteGlTexture();
            }
            TextureUtil.uploadTexture(super.getGlTextureId(), this.image);
            this.textureUploaded = true;
        }
    }

    @Override
    public int getGlTextureId() {
        this.checkTextureUploaded();
        return super.getGlTextureId();
    }

    /** Stores the finished image and tells the processor the image is ready. */
    public void setImage(BufferedImage image) {
        this.image = image;
        if (this.imageProcessor != null) {
            this.imageProcessor.reset();
        }
    }

    @Override
    public void load(ResourcePack manager) throws IOException {
        if (this.image == null && this.location != null) {
            super.load(manager);
        }
        if (this.imageThread == null) {
            if (this.cacheFile != null && GenUtil.isFile(this.cacheFile) && !this.needsLoad) {
                try {
                    this.image = GenUtil.readImage(this.cacheFile);
                    if (this.imageProcessor != null) {
                        this.setImage(this.imageProcessor.process(this.image));
                    }
                } catch (IOException e) {
                    GenUtil.error(logger, ImageDownloaderTexts.cacheReadFailed(), e);
                    this.startDownload();
                }
            } else {
                this.startDownload();
            }
        }
    }

    private void startDownload() {
        this.imageThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) GenUtil.openConnection(new URL(ImageDownloader.this.imageUrl), GameClient.getInstance().getProxy());
                    GenUtil.setDoInput(connection, true);
                    GenUtil.setDoOutput(connection, false);
                    GenUtil.connect(connection);
                    if (GenUtil.getResponseCode(connection) / 100 == 2) {
                        BufferedImage downloaded;
                        if (ImageDownloader.this.cacheFile != null) {
                            GenUtil.copyInputStreamToFile(GenUtil.getInputStream(connection), ImageDownloader.this.cacheFile);
                            downloaded = GenUtil.readImage(ImageDownloader.this.cacheFile);
                        } else {
                            InputStream stream = GenUtil.getInputStream(connection);
                            downloaded = TextureUtil.readImage(stream);
                        }
                        if (ImageDownloader.this.imageProcessor != null) {
                            downloaded = ImageDownloader.this.imageProcessor.process(downloaded);
                        }
                        ImageDownloader.this.setImage(downloaded);
                    }
                } catch (Exception e) {
                    GenUtil.error(logger, ImageDownloaderTexts.downloadFailed(), e);
                } finally {
                    if (connection != null) {
                        GenUtil.disconnect(connection);
                    }
                }
            }
        });
        GenUtil.setDaemon(this.imageThread, true);
        GenUtil.startThread(this.imageThread);
    }
}
