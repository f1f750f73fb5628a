/*
 * Serves resources from a zip archive. The ZipFile is opened lazily on first use and kept until
 * close, after which the next access reopens it. Stream lookup, existence checks and namespace
 * listing all go through getZipFile. hasResource and listNamespaces turn open failures into false
 * or an empty set, while openStream lets them propagate.
 */
package app.ui;

import com.google.common.base.Splitter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.bridge2.PathPrefixes;
import app.util.GenUtil;

/**
 * ZIP file resource pack reader.
 */
public class ZipResourcePack extends AbstractResourcePack implements Closeable {
    /**
     * Splits on '/' into at most three parts, so a/ns/rest/x.png gives [a, ns, rest/x.png] and
     * index 1 holds the namespace.
     */
    public static final Splitter PATH_SPLITTER = GenUtil.limit(GenUtil.splitterOn(GenUtil.charMatcher('/')), 3);
    private ZipFile zipFile;

    public ZipResourcePack(File file) {
        super(file);
    }

    private ZipFile getZipFile() throws IOException {
        if (this.zipFile == null) {
            this.zipFile = new ZipFile(this.resourceFile);
        }
        return this.zipFile;
    }

    @Override
    protected InputStream openStream(String resourcePath) throws IOException {
        ZipFile zipFile = getZipFile();
        ZipEntry entry = GenUtil.getEntry(zipFile, resourcePath);
        if (entry == null) {
            // Reports a missing entry as ResourceNotFoundException, carrying the pack file and
            // path.
            throw new ResourceNotFoundException(this.resourceFile, resourcePath);
        }
        return GenUtil.getInputStream(zipFile, entry);
    }

    @Override
    public boolean hasResource(String resourcePath) {
        try {
            return GenUtil.getEntry(getZipFile(), resourcePath) != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Set<String> listNamespaces() {
        ZipFile file;
        try {
            file = getZipFile();
        } catch (IOException e) {
            return GenUtil.emptySet();
        }
        Enumeration<? extends ZipEntry> entries = GenUtil.entries(file);
        Set<String> namespaces = GenUtil.newHashSet();
        while (GenUtil.hasMoreElements(entries)) {
            ZipEntry entry = GenUtil.nextElement(entries);
            String name = GenUtil.getEntryName(entry);
            if (GenUtil.startsWith(name, PathPrefixes.assetsPrefix())) {
                List<String> parts = GenUtil.copyToList(GenUtil.split(PATH_SPLITTER, name));
                if (GenUtil.size(parts) > 1) {
                    String namespace = GenUtil.get(parts, 1);
                    // Namespaces that change under normalizePath are logged and skipped. The set
                    // collapses duplicates, since many entries share one namespace.
                    if (!GenUtil.equals(namespace, GenUtil.normalizePath(namespace))) {
                        logWarning(namespace);
                    } else {
                        GenUtil.addToSet(namespaces, namespace);
                    }
                }
            }
        }
        return namespaces;
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes the archive if the pack is collected without an explicit close.
        close();
        super.finalize();
    }

    @Override
    public void close() throws IOException {
        if (this.zipFile != null) {
            GenUtil.closeZipFile(this.zipFile);
            // Clearing the field lets getZipFile reopen the archive on later access.
            this.zipFile = null;
        }
    }
}
