/*
 * Serves resources for a fixed pair of domains, looking first on the classpath and then in a map
 * from location strings to files. open tries a hook stream, then a class resource, then the mapped
 * file, and throws FileNotFoundException when none is found. exists accepts either a classpath hit
 * or a map key. Metadata comes from one mapped file parsed by AbstractResourcePack, and the pack
 * icon is read from the class's own resources.
 */
package app.ui;

import app.bridge2.DomainNames;
import app.bridge2.ExtraDomainNames;
import app.bridge2.FallbackNames;
import app.bridge2.HintConstants;
import app.bridge2.PackIconLocation;
import app.bridge2.ResourcePathPrefix;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public class FallbackResourcePack implements PackSource {
  /**
   * listNamespaces returns this set, so MultiResourceManager files this pack under exactly these
   * two domains.
   */
  public static final Set domains = GenUtil.setOf(DomainNames.firstDomain(),
      ExtraDomainNames.extraDomain());
  private final Map files;
  private static final String CLASS_ID = "CL_00001073";

  public FallbackResourcePack(Map files) {
    this.files = files;
  }

  @Override
  public InputStream open(ResourceLocation location) throws IOException {
    // A classpath copy wins over a mapped file for the same location.
    InputStream inputStream = getClasspathStream(location);
    if (inputStream != null) {
      return inputStream;
    } else {
      InputStream inputStream2 = getFileStream(location);
      if (inputStream2 != null) {
        return inputStream2;
      } else {
        throw new FileNotFoundException(location.getPath());
      }
    }
  }

  public InputStream getFileStream(ResourceLocation location) throws IOException,
      FileNotFoundException {
    // Map keys are the location's toString form; an entry whose File is not a regular file yields
    // null, not an error.
    File file = (File) GenUtil.mapGet(files, location.toString());
    return file != null && GenUtil.isFile(file) ? new FileInputStream(file) : null;
  }

  private InputStream getClasspathStream(ResourceLocation location) {
    // The path is prefix, then domain, then separator, then path; the same string is rebuilt below
    // for the class-resource lookup.
    String data = GenUtil.toStr(
        GenUtil.append(
          GenUtil.append(
            GenUtil.append(new StringBuilder(ResourcePathPrefix.pathPrefix()), location.getDomain()),
            StringProvider.getPathSeparator()),
          location.getPath()));
    // ColormapHooks gets the first chance, and only when it returns null is the class's own
    // resource tried.
    InputStream inputStream = ColormapHooks.openStream(data);
    return inputStream != null ? inputStream : GenUtil.classStream(FallbackResourcePack.class,
        GenUtil.toStr(
        GenUtil.append(
          GenUtil.append(
            GenUtil.append(new StringBuilder(ResourcePathPrefix.pathPrefix()), location.getDomain()),
            StringProvider.getPathSeparator()),
          location.getPath())));
  }

  @Override
  public boolean exists(ResourceLocation location) {
    // The map branch only tests for the key, whereas getFileStream also requires the value to be a
    // regular file.
    return getClasspathStream(location) != null
        || GenUtil.containsKey(files, location.toString());
  }

  @Override
  public Set listNamespaces() {
    return domains;
  }

  @Override
  public ModelPart loadJson(GsonRegistry serializer, String sectionName) throws IOException {
    try {
      // The metadata file is the one mapped under the HintConstants key. A RuntimeException or a
      // FileNotFoundException gives null, while any other IOException propagates.
      FileInputStream inputStream = new FileInputStream((File) GenUtil.mapGet(files, HintConstants.hint()));
      return AbstractResourcePack.parseMetadataStream(serializer, inputStream, sectionName);
    } catch (RuntimeException e) {
      return null;
    } catch (FileNotFoundException e) {
      return null;
    }
  }

  @Override
  public BufferedImage readPackImage() throws IOException {
    // The icon path is the separator followed by the path part of the location built from
    // PackIconLocation.
    return TextureUtil.readImage(GenUtil.classStream(FallbackResourcePack.class,
        GenUtil.toStr(
        GenUtil.append(new StringBuilder(StringProvider.getPathSeparator()), new ResourceLocation(PackIconLocation.packIconLocation()).getPath()))));
  }

  @Override
  public String getName() {
    return FallbackNames.fallbackName();
  }
}
