package app.ui;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Contract for a resource pack source.
 */
public interface ResourcePack {
    /**
     * Returns resource stream for location.
     *
     * @param location resource location
     * @return resource source
     * @throws IOException if error
     */
    Resource2 getResource(ResourceLocation location) throws IOException;

    /**
     * Returns resource streams for location.
     *
     * @param location resource location
     * @return resource sources
     * @throws IOException if error
     */
    List<Resource2> getResources(ResourceLocation location) throws IOException;

    /**
     * Returns namespace set.
     *
     * @return namespaces
     */
    Set<String> getNamespaces();
}
