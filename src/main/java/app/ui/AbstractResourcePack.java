/*
 * Maps resource locations to pack-relative paths and leaves the raw byte access to subclasses
 * through openStream and hasResource, so a subclass only decides how a path string is read from
 * its backing file. open and exists both build the path with getResourcePath before delegating, so
 * they always look up the same entry. loadJson opens the pack metadata entry and passes its stream
 * to parseMetadataStream, which parses it into a JSON object and lets the GsonRegistry deserialize
 * one named section. readPackImage and getName work from the same pack: the first reads the pack
 * image entry, the second the file name of resourceFile.
 */
package app.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.PackImageText;
import app.bridge2.PackMetaText;
import app.bridge2.PackWarningText;
import app.bridge2.ResourcePathText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class AbstractResourcePack implements PackSource {
   private static final Logger logger = GenUtil.createLogger();
   public final File resourceFile;
   private static final String classId = "CL_00001072";

   public AbstractResourcePack(File resourcePackFileIn) {
      this.resourceFile = resourcePackFileIn;
   }

   /**
    * The path is formatted from the pattern with three arguments in this order: the resource root,
    * the location's domain, then the location's path.
    */
   private static String getResourcePath(ResourceLocation location) {
      return GenUtil.format(ResourcePathText.pattern(), new Object[]{StringProvider.resourceRoot(), location.getDomain(), location.getPath()});
   }

   /**
    * Both files become URIs, the second is relativized against the first, and the URI path of the
    * result is returned, so base is expected to contain file.
    */
   protected static String relativePath(File base, File file) {
      return GenUtil.uriPath(GenUtil.relativize(GenUtil.toUri(base), GenUtil.toUri(file)));
   }

   @Override
   public InputStream open(ResourceLocation location) throws IOException {
      return this.openStream(getResourcePath(location));
   }

   @Override
   public boolean exists(ResourceLocation location) {
      return this.hasResource(getResourcePath(location));
   }

   protected abstract InputStream openStream(String path) throws IOException;

   protected abstract boolean hasResource(String path);

   /**
    * The message is logged together with resourceFile, so each warning names the pack it came
    * from.
    */
   protected void logWarning(String str) {
      GenUtil.warn(logger, PackWarningText.pattern(), new Object[]{str, this.resourceFile});
   }

   @Override
   public ModelPart loadJson(GsonRegistry metadataSerializer, String sectionName) throws IOException {
      // The stream opened here is handed to parseMetadataStream, whose finally block passes its
      // reader to closeQuietly.
      return parseMetadataStream(metadataSerializer, this.openStream(PackMetaText.hint()), sectionName);
   }

   /**
    * Any RuntimeException during reading or parsing is rethrown as a JsonParseException, so
    * callers see one exception type for bad metadata. The finally block passes the reader to
    * closeQuietly whether parsing succeeded or threw.
    */
   static ModelPart parseMetadataStream(GsonRegistry metadataSerializer, InputStream stream, String sectionName) {
      JsonObject jsonobject = null;
      BufferedReader bufferedreader = null;

      try {
         bufferedreader = new BufferedReader(new InputStreamReader(stream, ApiBridge.getFallbackCharset()));
         jsonobject = GenUtil.asJsonObject(GenUtil.parse(new JsonParser(), bufferedreader));
      }  catch (RuntimeException e) {
         throw new JsonParseException(e);
      } finally {
         GenUtil.closeQuietly(bufferedreader);
      }

      return metadataSerializer.deserializeTyped(sectionName, jsonobject);
   }

   @Override
   public BufferedImage readPackImage() throws IOException {
      return TextureUtil.readImage(this.openStream(PackImageText.fileName()));
   }

   @Override
   public String getName() {
      return GenUtil.fileName(this.resourceFile);
   }
}
