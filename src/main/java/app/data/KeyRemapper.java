/*
 * Loads a properties resource that binds integer ids to block-state matchers. The static remapKey
 * then answers which index an (id, meta) pair maps to. loadKeyMap parses each entry into a
 * BlockPartGroup and files it through addBinding under every index the group reports. buildTable
 * freezes the growing lists into the jagged array held in the static remapTable. Until a load
 * yields at least one group, or after clearKeyMap, the table is null and remapKey returns every id
 * unchanged.
 */
package app.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import app.ui.BlockSpecParser;
import app.ui.DisplayConfig;
import app.ui.BlockStateMatcher;
import app.ui.OrderedProperties;
import app.ui.StringUtils;

import app.bridge2.InvalidKeyMessages;
import app.bridge2.KeySuffixes;
import app.bridge2.ParserNames;
import app.bridge2.ReadFailureMessages;
import app.bridge2.RemapMessages;
import app.bridge2.RemapPaths;
import app.bridge2.StringProvider;
import app.bridge2.UnknownBlockMessages;

import app.util.GenUtil;

public class KeyRemapper {
    // Indexed by id; each entry lists the groups that may remap that id
    private static BlockPartGroup[][] remapTable = null;

    /**
     * Returns the index of the first group in remapTable[id], in the order the groups were added,
     * whose contains(id, meta) is true; an id outside the table, a null slot or no matching group
     * yields the id itself.
     */
    public static int remapKey(int id, int meta) {
        if (remapTable == null) {
            return id;
        } else if (id >= 0 && id < remapTable.length) {
            BlockPartGroup[] groups = remapTable[id];

            if (groups == null) {
                return id;
            } else {
                int i = 0;

                while (i < groups.length) {
                    BlockPartGroup group = groups[i];

                    if (group.contains(id, meta)) {
                        return group.getIndex();
                    }

                    ++i;
                }

                return id;
            }
        } else {
            return id;
        }
    }

    public static void loadKeyMap(ResourceLoader loader) {
        // Clearing first means a missing resource, a read failure or a file with no valid entries
        // leaves no remapping in place, rather than the one from the previous load.
        clearKeyMap();
        String path = RemapPaths.keymapPath();

        try {
            InputStream stream = loader.open(path);

            if (stream == null) {
                return;
            }

            Properties props = new OrderedProperties();
            GenUtil.loadProps(props, stream);
            GenUtil.closeStream(stream);
            DisplayConfig.logInfo(GenUtil.toText(GenUtil.append(new StringBuilder(RemapMessages.loadedPrefix()), path)));
            List<List<BlockPartGroup>> table = new ArrayList();
            BlockSpecParser parser = new BlockSpecParser(ParserNames.remapParserName());
            // Groups are appended in the order the property names are iterated here, which sets
            // the precedence remapKey uses when several groups share an index.
            Iterator it = GenUtil.iteratorOf(GenUtil.propertyNames(props));

            while (GenUtil.hasNextItem(it)) {
                Object item = GenUtil.nextItem(it);
                String key = (String)item;
                String value = GenUtil.getProperty(props, key);
                String suffix = KeySuffixes.keySuffix();

                if (!GenUtil.endsWithText(key, suffix)) {
                    DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(InvalidKeyMessages.invalidKey()), key)));
                } else {
                    String numberText = StringUtils.removePrefix(key, suffix);
                    // The key text left after StringUtils.removePrefix must parse as a
                    // non-negative integer; parseIntOr gives -1 on failure, so unparsable and
                    // negative keys are logged and skipped alike.
                    int id = DisplayConfig.parseIntOr(numberText, -1);

                    if (id < 0) {
                        DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(InvalidKeyMessages.invalidKey()), key)));
                    } else {
                        BlockStateMatcher[] matchers = parser.parseMatchers(value);

                        // A value that yields no matchers is logged with its key and value and
                        // skipped.
                        if (matchers != null && matchers.length >= 1) {
                            BlockPartGroup group = new BlockPartGroup(id, matchers);
                            addBinding(table, group);
                        } else {
                            DisplayConfig.logError(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UnknownBlockMessages.unknownBlockPrefix()), key), StringProvider.separator()), value)));
                        }
                    }
                }
            }

            // With no valid groups the table stays null, as clearKeyMap left it.
            if (GenUtil.sizeOf(table) <= 0) {
                return;
            }

            remapTable = buildTable(table);
        } catch (IOException e) {
            DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ReadFailureMessages.readFailed()), path)));
        }
    }

    /**
     * Grows table with null slots until each index fits and creates a list only where a group
     * lands. For example, with table size 2 and index 5, nulls are added at positions 2 to 5 and a
     * new list is stored at 5. A group with several indices is added to each of their lists.
     */
    private static void addBinding(List<List<BlockPartGroup>> table, BlockPartGroup group) {
        int[] indices = group.getIndices();
        int i = 0;

        while (i < indices.length) {
            int index = indices[i];

            while (index >= GenUtil.sizeOf(table)) {
                GenUtil.addItem(table, (List)null);
            }

            List<BlockPartGroup> list = (List)GenUtil.getAt(table, index);

            if (list == null) {
                list = new ArrayList();
                GenUtil.putAt(table, index, list);
            }

            GenUtil.addItem(list, group);
            ++i;
        }
    }

    /**
     * Copies each list into an array of exactly its size; slots that never received a group stay
     * null, which remapKey treats as no mapping.
     */
    private static BlockPartGroup[][] buildTable(List<List<BlockPartGroup>> table) {
        BlockPartGroup[][] result = new BlockPartGroup[GenUtil.sizeOf(table)][];
        int i = 0;

        while (i < result.length) {
            List<BlockPartGroup> list = (List)GenUtil.getAt(table, i);

            if (list != null) {
                result[i] = (BlockPartGroup[])GenUtil.toArray(list, new BlockPartGroup[GenUtil.sizeOf(list)]);
            }

            ++i;
        }

        return result;
    }

    public static void clearKeyMap() {
        remapTable = null;
    }
}
