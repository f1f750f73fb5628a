/*
 * Captures the current frame's pixels through OpenGL, builds a BufferedImage from them and writes
 * it into a subfolder of the given directory, returning chat text that links to the file or
 * reports the failure. With the framebuffer path on, pixels come from the render target's texture
 * and only its visible area is kept; otherwise they are read from the screen at the given size. A
 * static int buffer and pixel array are shared by all calls and only ever grown.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.Logger;

import app.bridge2.AlertHolder4;
import app.bridge2.DescriptionHolder;
import app.bridge2.GreetingHolder2;
import app.bridge2.ImageFormats;
import app.bridge2.FileExtensions;
import app.bridge2.PhraseHolder2;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class ScreenshotUtil {
   private static final Logger LOGGER = GenUtil.getLogger();
   private static final DateFormat DATE_FORMAT = new SimpleDateFormat(StringProvider.datePattern());
   /**
    * Reused across captures and reallocated, together with pixels, only when a capture needs more
    * pixels than the buffer holds.
    */
   private static IntBuffer buffer;
   private static int[] pixels;

   public static Component2 takeScreenshot(File dir, int width, int height, RenderTarget target) {
      return saveScreenshot(dir, null, width, height, target);
   }

   public static Component2 saveScreenshot(File dir, String name, int width, int height, RenderTarget target) {
      try {
         File screenshots = new File(dir, PhraseHolder2.text());
         GenUtil.mkdirs(screenshots);
         // On the framebuffer path the given width and height are ignored and the render target's
         // full size is used.
         if (GlDispatch.shouldUseFboRenderPath()) {
            width = target.width;
            height = target.height;
         }

         int size = width * height;
         if (buffer == null || GenUtil.capacity(buffer) < size) {
            buffer = GenUtil.createIntBuffer(size);
            pixels = new int[size];
         }

         GenUtil.glPixelStore(3333, 1);
         GenUtil.glPixelStore(3317, 1);
         GenUtil.rewind(buffer);
         if (GlDispatch.shouldUseFboRenderPath()) {
            GlState.bindTexture(target.textureId);
            GenUtil.getTexImage(3553, 0, 32993, 33639, buffer);
         } else {
            GenUtil.glReadPixels(0, 0, width, height, 32993, 33639, buffer);
         }

         GenUtil.bufferGet(buffer, pixels);
         TextureUtil.flipImage(pixels, width, height);
         BufferedImage image = null;
         if (GlDispatch.shouldUseFboRenderPath()) {
            image = new BufferedImage(target.viewWidth, target.viewHeight, 1);
            // Only the visible area is copied, taken from the last viewHeight rows; e.g. with
            // height 512 and viewHeight 480 the offset is 32, so pixel rows 32 to 511 become image
            // rows 0 to 479.
            int offset = target.height - target.viewHeight;

            for(int y = offset; y < target.height; ++y) {
               for(int x = 0; x < target.viewWidth; ++x) {
                  GenUtil.setRgb(image, x, y - offset, pixels[y * target.width + x]);
               }
            }
         } else {
            image = new BufferedImage(width, height, 1);
            GenUtil.setRgbArray(image, 0, 0, width, height, pixels, 0, width);
         }

         File file;
         // A given name is used as it is; without one a name not yet present in the folder is
         // generated.
         if (name == null) {
            file = generateUniqueFile(screenshots);
         } else {
            file = new File(screenshots, name);
         }

         GenUtil.writeImage(image, ImageFormats.formatName(), file);
         Component2 link = new ChatComponent2(GenUtil.toFileUrl(file));
         link.getInfo().setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_FILE, GenUtil.toFileUri(file)));
         link.getInfo().setBold(GenUtil.valueOf(true));
         return new FormattedText(GreetingHolder2.text(), link);
      } catch (Exception e) {
         GenUtil.logError(LOGGER, DescriptionHolder.text(), e);
         return new FormattedText(AlertHolder4.text(), GenUtil.exceptionText(e));
      }
   }

   /**
    * Names start with the current timestamp; the first try adds firstSuffix and later tries add
    * counterPrefix followed by the counter, e.g. the second try appends counterPrefix then 2, and
    * the loop stops at the first name that does not exist yet.
    */
   private static File generateUniqueFile(File dir) {
      String stamp = GenUtil.formatFileName(GenUtil.formatDate(DATE_FORMAT, new Date()));
      int counter = 1;
      File file;
      do {
         file = new File(dir, GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(stamp)), counter == 1 ? StringProvider.firstSuffix() : GenUtil.toStr(GenUtil.appendInt(new StringBuilder(StringProvider.counterPrefix()), counter))), FileExtensions.extension())));
         ++counter;
      } while (GenUtil.exists(file));

      return file;
   }
}
