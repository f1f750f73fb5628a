/*
 * Builds a lookup from asset names to files by reading a JSON index. The constructor opens the
 * index file named from the given pathname inside the base directory and takes the section object
 * from its root. Each entry becomes a name and a file under the section directory of the same
 * base. A parse failure or a missing index file is logged rather than thrown, so construction
 * finishes with whatever entries were already stored. getPathMap then hands out the filled map.
 */
package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.AssetKeyText;
import app.bridge2.IndexMissingText;
import app.bridge2.IndexParseErrorText;
import app.bridge2.IndexPrefixText;
import app.bridge2.IndexSectionText;
import app.bridge2.IndexSuffixText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class AssetIndex
{
    private static final Logger LOGGER;
    /**
     * Filled only by the constructor; empty when pathname is null or when the index is missing or
     * has no section object.
     */
    private final Map<String, File> pathsByName;
    
    public AssetIndex(final File file, final String pathname) {
        this.pathsByName = GenUtil.newMap();
        // A null pathname means no index: the map stays empty and no file is touched.
        if (pathname == null) {
            return;
        }
        final File file2 = new File(file, IndexSectionText.text());
        // The index file name is the prefix text, the pathname and the suffix text joined
        // together. The section directory held in file2 is resolved against the same base
        // directory.
        final File file3 = new File(file, GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(IndexPrefixText.text()), pathname), IndexSuffixText.text())));
        BufferedReader reader = null;
        try {
            reader = GenUtil.newReader(file3, ApiBridge.getFallbackCharset());
            final JsonObject root = GenUtil.asJsonObject(GenUtil.parse(new JsonParser(), reader));
            // A root without the section object yields null here, which leaves the map empty
            // without any log entry.
            final JsonObject objects = JsonHelper2.getObjectOr(root, IndexSectionText.text(), (JsonObject)null);
            if (objects != null) {
                final Iterator iterator = GenUtil.iterator(GenUtil.entrySet(objects));
                while (GenUtil.hasNext(iterator)) {
                    final Map.Entry<String, JsonElement> entry = (Map.Entry)GenUtil.next(iterator);
                    final JsonObject entryObject = (JsonObject)GenUtil.getValue((Map.Entry)entry);
                    final String key = (String)GenUtil.getKey((Map.Entry)entry);
                    final String[] parts = GenUtil.split(key, StringProvider.keySeparatorText(), 2);
                    // A key that splits into one part is used as is. Otherwise the first two parts
                    // are rejoined with the join text, so the separator in the key is replaced by
                    // it.
                    final String s = (parts.length == 1) ? parts[0] : GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(parts[0])), StringProvider.joinText()), parts[1]));
                    final String stringOrThrow = JsonHelper2.getStringOrThrow(entryObject, AssetKeyText.text());
                    // The stored file is the section directory, then a subdirectory named by the
                    // first two characters of the entry's asset value, then the separator and the
                    // full value.
                    GenUtil.put(this.pathsByName, s, new File(file2, GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.substring(stringOrThrow, 0, 2))), StringProvider.keySeparatorText()), stringOrThrow))));
                }
            }
        }
        catch (JsonParseException ex) {
            // Entries put before the failure remain in the map.
            GenUtil.logFailure(AssetIndex.LOGGER, GenUtil.build(GenUtil.appendObject(new StringBuilder(IndexParseErrorText.text()), file3)));
        }
        catch (FileNotFoundException ex2) {
            GenUtil.logFailure(AssetIndex.LOGGER, GenUtil.build(GenUtil.appendObject(new StringBuilder(IndexMissingText.text()), file3)));
        }
        finally {
            // Runs on success and after either caught failure, so the reader is closed whenever
            // construction ends.
            GenUtil.closeQuietly(reader);
        }
    }
    
    /**
     * Returns the internal map itself, so a change made by one caller is seen by every other
     * holder of this index.
     */
    public Map<String, File> getPathMap() {
        return this.pathsByName;
    }
    
    static {
        LOGGER = GenUtil.getLogger();
    }
}
