/*
 * Resource loader backed by the class's own resources: open fetches a stream through GenUtil, the
 * location is the built-in pack name, close does nothing and hasResource always answers false.
 */
package app.data;

import java.io.InputStream;

import app.util.GenUtil;

public class ResourceStreamProvider implements ResourceLoader {

    @Override
    public void close() {
    }

    @Override
    public InputStream open(final String path) {
        return GenUtil.getResourceAsStream(ResourceStreamProvider.class, path);
    }

    @Override
    public String getLocation() {
        return NameValidator.builtinPackName;
    }

    @Override
    public boolean hasResource(final String path) {
        return false;
    }
}
