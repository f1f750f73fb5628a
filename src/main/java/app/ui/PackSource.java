/*
 * Contract for a resource pack: open and test resources by location, list its namespaces, read a
 * metadata section as JSON through a registry, and read the pack image and name.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface PackSource
{
    InputStream open(final ResourceLocation p0) throws IOException;
    
    boolean exists(final ResourceLocation p0);
    
    Set<String> listNamespaces();
    
     <T extends ModelPart> T loadJson(final GsonRegistry p0, final String p1) throws IOException;
    
    BufferedImage readPackImage() throws IOException;
    
    String getName();
}
