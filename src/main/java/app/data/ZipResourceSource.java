/*
 * Serves resources as entries of a zip archive. The archive is opened on the first open or
 * hasResource call and kept open. close releases it and clears the field, so the next lookup opens
 * it again. Only a leading path separator is stripped before lookup.
 */
package app.data;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.bridge2.StringProvider;
import app.ui.StringUtils;
import app.util.GenUtil;

public class ZipResourceSource implements ResourceLoader {
   protected File zipFile;
   protected ZipFile zip;

   public ZipResourceSource(String name, File file) {
      this.zipFile = file;
      this.zip = null;
   }

   @Override
   public void close() {
      if (this.zip != null) {
         try {
            // Any failure while closing is ignored; the handle is cleared either way.
            GenUtil.close(this.zip);
         } catch (Exception e) {
         }

         this.zip = null;
      }
   }

   @Override
   public InputStream open(String path) {
      try {
         if (this.zip == null) {
            this.zip = new ZipFile(this.zipFile);
         }

         path = StringUtils.removePrefix(path, StringProvider.pathSeparator());
         ZipEntry entry = GenUtil.getEntry(this.zip, path);
         // A missing entry and any exception, including failure to open the archive, both give
         // null.
         return entry == null ? null : GenUtil.getInputStream(this.zip, entry);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public boolean hasResource(String path) {
      try {
         if (this.zip == null) {
            this.zip = new ZipFile(this.zipFile);
         }

         path = StringUtils.removePrefix(path, StringProvider.pathSeparator());
         ZipEntry entry = GenUtil.getEntry(this.zip, path);
         return entry != null;
      } catch (IOException e) {
         // Only I/O failures are caught here, unlike open, which catches every exception.
         return false;
      }
   }

   @Override
   public String getLocation() {
      return GenUtil.getPath(this.zipFile);
   }
}
