/*
 * Serves resources as files under a directory. open strips a path separator from both ends of the
 * path before resolving it. It returns null when the file is missing or opening fails. hasResource
 * drops only the first character and requires a regular file.
 */
package app.data;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.bridge2.StringProvider;
import app.ui.StringUtils;
import app.util.GenUtil;

public class DirectoryResourceSource implements ResourceLoader {
   protected File directory;

   public DirectoryResourceSource(String name, File directory) {
      this.directory = directory;
   }

   @Override
   public void close() {
   }

   @Override
   public InputStream open(String path) {
      try {
         path = StringUtils.removePrefixAndSuffix(path, StringProvider.pathSeparator(), StringProvider.pathSeparator());
         File file = new File(this.directory, path);
         return !GenUtil.exists(file) ? null : new BufferedInputStream(new FileInputStream(file));
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public boolean hasResource(String path) {
      // Unlike open, this removes exactly one leading character rather than matching separators.
      File file = new File(this.directory, GenUtil.substringFrom(path, 1));
      return !GenUtil.exists(file) ? false : GenUtil.isFile(file);
   }

   @Override
   public String getLocation() {
      return GenUtil.getPath(this.directory);
   }
}
