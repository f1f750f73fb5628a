/*
 * Serves resources from a directory on disk by resolving each resource name as a path under the
 * pack's resourceFile. Namespaces are the subdirectories of a fixed root folder inside it.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import app.bridge.ApiBridge;
import app.bridge2.PackRootText;
import app.util.GenUtil;

public class FolderResourcePack extends AbstractResourcePack
{
    public FolderResourcePack(final File file) {
        super(file);
    }
    
    @Override
    protected InputStream openStream(final String pathname) throws IOException {
        // Wraps the file stream in a buffer; a missing file surfaces as the FileNotFoundException,
        // an IOException, thrown by FileInputStream.
        return new BufferedInputStream(new FileInputStream(new File(this.resourceFile, pathname)));
    }
    
    @Override
    protected boolean hasResource(final String pathname) {
        return GenUtil.fileExists(new File(this.resourceFile, pathname));
    }
    
    @Override
    public Set<String> listNamespaces() {
        final Set<String> namespaces = GenUtil.newSet();
        final File file = new File(this.resourceFile, PackRootText.text());
        if (GenUtil.isDirectory(file)) {
            for (final File file2 : GenUtil.listFiles(file, ApiBridge.getDirectoryFilter())) {
                final String relativePath = this.relativePath(file, file2);
                // Only a relative path equal to its normalized form is accepted, with its last
                // character dropped to form the namespace. Any other path is passed to logWarning
                // and skipped.
                if (GenUtil.stringEquals(relativePath, GenUtil.normalize(relativePath))) {
                    GenUtil.addToSet(namespaces, GenUtil.substring(relativePath, 0, GenUtil.length(relativePath) - 1));
                }
                else {
                    this.logWarning(relativePath);
                }
            }
        }
        // Empty when the root folder is absent or is not a directory.
        return namespaces;
    }
}
