/*
 * Turns a text form of tag data into NbtTag objects in two passes. parse first uses checkStructure
 * to confirm that quotes and brackets balance and that the text holds exactly one top-level tag.
 * parseTag then builds a tree of Element objects: it cuts the next entry off the text with
 * nextElement and readToken, and splits that entry into key and value with readKey and readValue.
 * Compound and list text recurse back into parseTag, and anything else becomes a PrimitiveElement.
 * Calling toTag on the root converts the tree, and each PrimitiveElement tries its patterns in a
 * fixed order to choose a number, boolean, int array or string tag.
 */
package app.ui;

import com.google.common.base.Splitter;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge2.UmberLoader;
import app.bridge2.YarrowProvider4;
import app.bridge2.ZephyrProvider3;
import app.bridge2.BasaltProvider;
import app.bridge2.CobaltProvider;
import app.bridge2.DuneProvider3;
import app.bridge2.FernProvider3;
import app.bridge2.GarnetProvider2;
import app.bridge2.HeronProvider;
import app.bridge2.QuartzProvider;
import app.bridge2.SummaryHolder7;
import app.bridge2.LoaderMaple;
import app.bridge2.LoaderCedar;
import app.bridge2.IvoryLoader;
import app.bridge2.StringLoader32;
import app.bridge2.StringLoader33;
import app.bridge2.StringLoader34;
import app.bridge2.StringLoader35;
import app.bridge2.StringLoader36;
import app.bridge2.LedgerProvider;
import app.bridge2.HarborProvider3;
import app.bridge2.MeadowProvider3;
import app.bridge2.StringProvider;
import app.bridge2.WillowProvider;

public class NbtParser {
    private static final Logger LOGGER = GenUtil.getLogger();
    /**
     * parseTag uses this pattern to keep a matching value whole as a primitive rather than
     * splitting it as a list.
     */
    private static final Pattern INT_ARRAY_PATTERN = GenUtil.compilePattern(StringLoader36.text());

    /**
     * Input must start with the LoaderMaple.readMaple() text and pass checkStructure with a count
     * of exactly one. The root is named by SummaryHolder7.readSummary(), and the cast relies on
     * that opening producing a CompoundElement.
     */
    public static NbtCompound parse(String pTagData) throws PacketException {
        pTagData = GenUtil.trim(pTagData);
        if (!GenUtil.startsWith(pTagData, LoaderMaple.readMaple())) {
            throw new PacketException(MeadowProvider3.readMeadow());
        } else if (NbtParser.checkStructure(pTagData) != 1) {
            throw new PacketException(BasaltProvider.readBasalt());
        } else {
            return (NbtCompound) NbtParser.parseTag(SummaryHolder7.readSummary(), pTagData).toTag();
        }
    }

    // Validates quote and bracket nesting and counts the top-level tags.
    static int checkStructure(String nbtData) throws PacketException {
        // i counts brackets that open while the stack is empty, so it counts top-level tags; nbt
        // is true while inside a quoted string.
        int i = 0;
        boolean nbt = false;
        Stack<Character> stack = new Stack();

        for (int j = 0; j < GenUtil.length(nbtData); ++j) {
            char c = GenUtil.charAt(nbtData, j);
            // An unescaped quote toggles the in-string state; an escaped quote is allowed only
            // inside a string and throws outside one.
            if (c == '"') {
                if (NbtParser.isEscaped(nbtData, j)) {
                    if (!nbt) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(GarnetProvider2.readGarnet()), nbtData)));
                    }
                } else {
                    nbt = !nbt;
                }
            } else if (!nbt) {
                // Closing brackets must pop the matching opener; a closer with an empty stack or
                // the wrong opener throws. Other characters outside strings are ignored.
                if (c != '{' && c != '[') {
                    if (c == '}' && (GenUtil.isStackEmpty(stack) || GenUtil.charValue((Character) GenUtil.pop(stack)) != '{')) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(ZephyrProvider3.readZephyr()), nbtData)));
                    }

                    if (c == ']' && (GenUtil.isStackEmpty(stack) || GenUtil.charValue((Character) GenUtil.pop(stack)) != '[')) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(HeronProvider.readHeron()), nbtData)));
                    }
                } else {
                    // Only an opener met at depth zero starts a new top-level tag, so nested
                    // openers do not raise the count.
                    if (GenUtil.isStackEmpty(stack)) {
                        ++i;
                    }

                    GenUtil.push(stack, GenUtil.boxChar(c));
                }
            }
        }

        // An unclosed string or unclosed bracket left at the end throws.
        if (nbt) {
            throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(QuartzProvider.readQuartz()), nbtData)));
        } else if (!GenUtil.isStackEmpty(stack)) {
            throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(DuneProvider3.readDune()), nbtData)));
        } else {
            // Non-empty text with no brackets, such as a bare value, counts as one tag; empty text
            // returns 0.
            if (i == 0 && !GenUtil.isEmpty(nbtData)) {
                i = 1;
            }

            return i;
        }
    }

    /**
     * Uses only the first two arguments as key and value; fewer than two throws
     * ArrayIndexOutOfBoundsException.
     */
    static Element parseArgs(String... pArgs) throws PacketException {
        return NbtParser.parseTag(pArgs[0], pArgs[1]);
    }

    static Element parseTag(String key, String value) throws PacketException {
        String listEntry;
        // Text starting with the LoaderMaple.readMaple() marker is a compound. Its first and last
        // characters are dropped and the body is consumed entry by entry.
        if (GenUtil.startsWith(value = GenUtil.trim(value), LoaderMaple.readMaple())) {
            value = GenUtil.substring(value, 1, GenUtil.length(value) - 1);
            NbtParser.CompoundElement compound = new NbtParser.CompoundElement(key);

            while (GenUtil.length(value) > 0) {
                String entry = NbtParser.nextElement(value, true);
                if (GenUtil.length(entry) > 0) {
                    GenUtil.add(compound.entries, NbtParser.parseEntry(entry, false));
                }

                // When the entry used up all remaining text there is no separator left and the
                // loop ends. Example: "a:1,b:2" yields "a:1", the ',' at index 3 is checked, the
                // text becomes "b:2", and then "b:2" (length 3) exhausts the 3 remaining
                // characters.
                if (GenUtil.length(value) < GenUtil.length(entry) + 1) {
                    break;
                }

                char c = GenUtil.charAt(value, GenUtil.length(entry));
                // The character right after an entry must be a comma or a bracket; anything else,
                // such as text after a closing quote, throws with the rest of the input.
                if (c != ',' && c != '{' && c != '}' && c != '[' && c != ']') {
                    throw new PacketException(GenUtil.toString(GenUtil.append(GenUtil.append(GenUtil.appendChar(new StringBuilder(FernProvider3.readFern()), c), CobaltProvider.readCobalt()), GenUtil.substringFrom(value, GenUtil.length(entry)))));
                }

                value = GenUtil.substringFrom(value, GenUtil.length(entry) + 1);
            }

            return compound;
        } else if (GenUtil.startsWith(value, StringProvider.listStart()) && !GenUtil.matches(GenUtil.matcher(INT_ARRAY_PATTERN, value))) {
            value = GenUtil.substring(value, 1, GenUtil.length(value) - 1);
            NbtParser.ListElement list = new NbtParser.ListElement(key);

            while (GenUtil.length(value) > 0) {
                listEntry = NbtParser.nextElement(value, false);
                if (GenUtil.length(listEntry) > 0) {
                    boolean inList = true;
                    GenUtil.add(list.items, NbtParser.parseEntry(listEntry, inList));
                }

                if (GenUtil.length(value) < GenUtil.length(listEntry) + 1) {
                    break;
                }

                char c = GenUtil.charAt(value, GenUtil.length(listEntry));
                if (c != ',' && c != '{' && c != '}' && c != '[' && c != ']') {
                    throw new PacketException(GenUtil.toString(GenUtil.append(GenUtil.append(GenUtil.appendChar(new StringBuilder(FernProvider3.readFern()), c), CobaltProvider.readCobalt()), GenUtil.substringFrom(value, GenUtil.length(listEntry)))));
                }

                value = GenUtil.substringFrom(value, GenUtil.length(listEntry) + 1);
            }

            return list;
        } else {
            // Everything else stays raw text, and its type is decided later in
            // PrimitiveElement.toTag.
            return new NbtParser.PrimitiveElement(key, value);
        }
    }

    /**
     * The inList flag travels on as readKey's stopOnError and readValue's isRoot, so list entries
     * may lack a key while compound entries must have one.
     */
    private static Element parseEntry(String nbtData, boolean inList) throws PacketException {
        String key = NbtParser.readKey(nbtData, inList);
        String value = NbtParser.readValue(nbtData, inList);
        return NbtParser.parseTag(key, value);
    }

    /**
     * In a compound an entry must contain an unquoted colon before any comma, or it throws. In a
     * list, i is cleared to -1 unless a colon exists and comes before a comma; this includes the
     * case where a colon exists but no comma does. readToken then scans either from after the
     * colon or from the start.
     */
    private static String nextElement(String nbtData, boolean inObject) throws PacketException {
        int i = NbtParser.indexOfUnquoted(nbtData, ':');
        int j = NbtParser.indexOfUnquoted(nbtData, ',');
        if (inObject) {
            if (i == -1) {
                throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(YarrowProvider4.readYarrow()), nbtData)));
            }

            if (j != -1 && j < i) {
                throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(WillowProvider.readWillow()), nbtData)));
            }
        } else if (i == -1 || i > j) {
            i = -1;
        }

        // Example: for "a:1,b:2" in a compound, i is 1, scanning starts at index 2, and the comma
        // at 3 gives "a:1". The returned text always begins at index 0, so the key is included.
        return NbtParser.readToken(nbtData, i);
    }

    // Returns the data up to the first top-level comma, or up to the end of a leading quoted token.
    private static String readToken(String nbtData, int startIndex) throws PacketException {
        // nbt marks being inside quotes, quotedStart records that the first non-whitespace
        // character scanned opened a quote, and quoteEnd holds the index of the last closing
        // quote.
        boolean nbt = false;
        boolean quotedStart = false;
        boolean sawContent = false;
        Stack<Character> stack = new Stack();
        int quoteEnd = 0;
        int index = startIndex + 1;

        for (; index < GenUtil.length(nbtData); ++index) {
            char c = GenUtil.charAt(nbtData, index);
            if (c == '"') {
                if (NbtParser.isEscaped(nbtData, index)) {
                    if (!nbt) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(GarnetProvider2.readGarnet()), nbtData)));
                    }
                } else {
                    nbt = !nbt;
                    // The opening quote itself sets sawContent further down, so quotedStart can
                    // only be set by the first quote before any other content.
                    if (nbt && !sawContent) {
                        quotedStart = true;
                    }

                    if (!nbt) {
                        quoteEnd = index;
                    }
                }
            } else if (!nbt) {
                if (c != '{' && c != '[') {
                    if (c == '}' && (GenUtil.isStackEmpty(stack) || GenUtil.charValue((Character) GenUtil.pop(stack)) != '{')) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(ZephyrProvider3.readZephyr()), nbtData)));
                    }

                    if (c == ']' && (GenUtil.isStackEmpty(stack) || GenUtil.charValue((Character) GenUtil.pop(stack)) != '[')) {
                        throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(HeronProvider.readHeron()), nbtData)));
                    }

                    // Only a comma at bracket depth zero and outside quotes ends the token; commas
                    // inside nested tags are skipped.
                    if (c == ',' && GenUtil.isStackEmpty(stack)) {
                        return GenUtil.substring(nbtData, 0, index);
                    }
                } else {
                    GenUtil.push(stack, GenUtil.boxChar(c));
                }
            }

            if (!GenUtil.isWhitespace(c)) {
                // After a leading quoted string closes, the next non-whitespace character that is
                // not a top-level comma ends the token just past the quote. Example: for a:"hi"x
                // the token is a:"hi", and parseTag then rejects the x.
                if (!nbt && quotedStart && quoteEnd != index) {
                    return GenUtil.substring(nbtData, 0, quoteEnd + 1);
                }

                sawContent = true;
            }
        }

        // With no top-level comma, the token runs to the end of the text.
        return GenUtil.substring(nbtData, 0, index);
    }

    private static String readKey(String nbtData, boolean stopOnError) throws PacketException {
        // With stopOnError set, as for list entries, an entry that opens a compound or list, or
        // has no colon, gets the StringProvider.listEntryKey() name instead of a key. Without it,
        // a missing colon throws.
        if (stopOnError) {
            nbtData = GenUtil.trim(nbtData);
            if (GenUtil.startsWith(nbtData, LoaderMaple.readMaple()) || GenUtil.startsWith(nbtData, StringProvider.listStart())) {
                return StringProvider.listEntryKey();
            }
        }

        int i = NbtParser.indexOfUnquoted(nbtData, ':');
        if (i == -1) {
            if (stopOnError) {
                return StringProvider.listEntryKey();
            } else {
                throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(YarrowProvider4.readYarrow()), nbtData)));
            }
        } else {
            // The key is everything before the first unquoted colon, trimmed.
            return GenUtil.trim(GenUtil.substring(nbtData, 0, i));
        }
    }

    private static String readValue(String nbtData, boolean isRoot) throws PacketException {
        // Mirrors readKey: for list entries, a nested tag or a colon-free entry is returned whole
        // as the value.
        if (isRoot) {
            nbtData = GenUtil.trim(nbtData);
            if (GenUtil.startsWith(nbtData, LoaderMaple.readMaple()) || GenUtil.startsWith(nbtData, StringProvider.listStart())) {
                return nbtData;
            }
        }

        int i = NbtParser.indexOfUnquoted(nbtData, ':');
        if (i == -1) {
            if (isRoot) {
                return nbtData;
            } else {
                throw new PacketException(GenUtil.toString(GenUtil.append(new StringBuilder(YarrowProvider4.readYarrow()), nbtData)));
            }
        } else {
            // The value is everything after the first unquoted colon, trimmed, so "a: 5" gives
            // "5".
            return GenUtil.trim(GenUtil.substringFrom(nbtData, i + 1));
        }
    }

    // Finds the first occurrence outside quotes, giving up once a nested tag opens.
    private static int indexOfUnquoted(String nbtData, char searchChar) {
        // Here nbt starts true and means outside quotes, the reverse of its meaning in
        // checkStructure and readToken.
        boolean nbt = true;

        for (int i = 0; i < GenUtil.length(nbtData); ++i) {
            char c = GenUtil.charAt(nbtData, i);
            if (c == '"') {
                if (!NbtParser.isEscaped(nbtData, i)) {
                    nbt = !nbt;
                }
            } else if (nbt) {
                if (c == searchChar) {
                    return i;
                }

                // Stops at the first unquoted opening bracket, so a colon or comma inside a nested
                // tag is never found. Example: "a:{b:1}" finds the colon at 1, and "{b:1}" gives
                // -1.
                if (c == '{' || c == '[') {
                    return -1;
                }
            }
        }

        return -1;
    }

    private static boolean isEscaped(String nbtData, int index) {
        // A character is escaped when the one before it is a backslash that is not itself escaped.
        // Example: in \" the quote is escaped, but in \\" the first backslash escapes the second,
        // so the quote is not escaped.
        if (index > 0 && GenUtil.charAt(nbtData, index - 1) == '\\' && !NbtParser.isEscaped(nbtData, index - 1)) {
            return true;
        }

        return false;
    }

    /**
     * Parsed node that holds its key in name until toTag builds the final tag.
     */
    abstract static class Element {
        protected String name;

        public abstract NbtTag toTag() throws PacketException;
    }

    static class CompoundElement extends NbtParser.Element {
        protected List<NbtParser.Element> entries;

        public CompoundElement(String name) {
            this.entries = GenUtil.newArrayList();
            this.name = name;
        }

        @Override
        public NbtTag toTag() throws PacketException {
            NbtCompound compound = new NbtCompound();

            for (Iterator<Element> iterator = GenUtil.iterator(this.entries); GenUtil.hasNext(iterator); ) {
                NbtParser.Element element = (NbtParser.Element) GenUtil.next(iterator);
                // Each child is stored under its own name and converted recursively.
                compound.put(element.name, element.toTag());
            }

            return compound;
        }
    }

    /**
     * List items are converted in order, and their names are not carried into the NbtList.
     */
    static class ListElement extends NbtParser.Element {
        protected List<NbtParser.Element> items;

        public ListElement(String name) {
            this.items = GenUtil.newArrayList();
            this.name = name;
        }

        @Override
        public NbtTag toTag() throws PacketException {
            NbtList list = new NbtList();

            for (Iterator<Element> iterator = GenUtil.iterator(this.items); GenUtil.hasNext(iterator); ) {
                NbtParser.Element element = (NbtParser.Element) GenUtil.next(iterator);
                list.add(element.toTag());
            }

            return list;
        }
    }

    static class PrimitiveElement extends NbtParser.Element {
        private static final Pattern DOUBLE_PATTERN = GenUtil.compilePattern(LoaderCedar.readCedar());
        private static final Pattern FLOAT_PATTERN = GenUtil.compilePattern(IvoryLoader.getIvory());
        private static final Pattern BYTE_PATTERN = GenUtil.compilePattern(StringLoader35.text());
        private static final Pattern LONG_PATTERN = GenUtil.compilePattern(StringLoader33.text());
        private static final Pattern SHORT_PATTERN = GenUtil.compilePattern(LedgerProvider.readLedger());
        private static final Pattern INT_PATTERN = GenUtil.compilePattern(HarborProvider3.readHarbor());
        private static final Pattern PLAIN_DOUBLE_PATTERN = GenUtil.compilePattern(StringLoader34.text());
        /**
         * Splits int array text on commas and drops empty pieces, so a stray doubled comma does
         * not cause a parse failure.
         */
        private static final Splitter COMMA_SPLITTER = GenUtil.omitEmptyStrings(GenUtil.splitterOn(','));
        protected String value;

        public PrimitiveElement(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public NbtTag toTag() throws PacketException {
            try {
                // Patterns are tried in this order and the first match wins. The suffixed forms
                // parse the value without its last character, while INT_PATTERN and
                // PLAIN_DOUBLE_PATTERN parse it whole.
                if (GenUtil.matches(GenUtil.matcher(DOUBLE_PATTERN, this.value))) {
                    return new NbtDouble(GenUtil.parseDouble(GenUtil.substring(this.value, 0, GenUtil.length(this.value) - 1)));
                }

                if (GenUtil.matches(GenUtil.matcher(FLOAT_PATTERN, this.value))) {
                    return new FloatNbt(GenUtil.parseFloat(GenUtil.substring(this.value, 0, GenUtil.length(this.value) - 1)));
                }

                if (GenUtil.matches(GenUtil.matcher(BYTE_PATTERN, this.value))) {
                    return new ByteTag(GenUtil.parseByte(GenUtil.substring(this.value, 0, GenUtil.length(this.value) - 1)));
                }

                if (GenUtil.matches(GenUtil.matcher(LONG_PATTERN, this.value))) {
                    return new NbtLongTag(GenUtil.parseLong(GenUtil.substring(this.value, 0, GenUtil.length(this.value) - 1)));
                }

                if (GenUtil.matches(GenUtil.matcher(SHORT_PATTERN, this.value))) {
                    return new ShortTag(GenUtil.parseShort(GenUtil.substring(this.value, 0, GenUtil.length(this.value) - 1)));
                }

                if (GenUtil.matches(GenUtil.matcher(INT_PATTERN, this.value))) {
                    return new IntNbt(GenUtil.parseInt(this.value));
                }

                if (GenUtil.matches(GenUtil.matcher(PLAIN_DOUBLE_PATTERN, this.value))) {
                    return new NbtDouble(GenUtil.parseDouble(this.value));
                }

                // The two literals from StringProvider match case-insensitively and become a byte
                // tag of 1 or 0 according to parseBoolean.
                if (GenUtil.equalsIgnoreCase(this.value, StringProvider.booleanLiteral()) || GenUtil.equalsIgnoreCase(this.value, StringProvider.otherBooleanLiteral())) {
                    return new ByteTag(GenUtil.parseBoolean(this.value) ? (byte) 1 : 0);
                }
            } catch (NumberFormatException e) {
                this.value = GenUtil.replaceAll(this.value, StringLoader32.text(), UmberLoader.getUmber());
                return new StringTag(this.value);
            }

            // Bracketed text becomes an int array when every trimmed piece parses. Example: inner
            // text 1, 2,,3 gives pieces 1, 2 and 3 and an array of three values. Any bad piece
            // keeps the whole text as a string, with no unwrapping.
            if (GenUtil.startsWith(this.value, StringProvider.listStart()) && GenUtil.endsWith(this.value, StringProvider.listEnd())) {
                String inner = GenUtil.substring(this.value, 1, GenUtil.length(this.value) - 1);
                String[] parts = (String[]) GenUtil.toArray(GenUtil.split(COMMA_SPLITTER, inner), String.class);

                try {
                    int[] values = new int[parts.length];

                    for (int i = 0; i < parts.length; ++i) {
                        values[i] = GenUtil.parseInt(GenUtil.trim(parts[i]));
                    }

                    return new NbtIntArrayTag(values);
                } catch (NumberFormatException e) {
                    return new StringTag(this.value);
                }
            } else {
                // Text that begins and ends with the UmberLoader.getUmber() marker loses its first
                // and last character before unescaping.
                if (GenUtil.startsWith(this.value, UmberLoader.getUmber()) && GenUtil.endsWith(this.value, UmberLoader.getUmber())) {
                    this.value = GenUtil.substring(this.value, 1, GenUtil.length(this.value) - 1);
                }

                this.value = GenUtil.replaceAll(this.value, StringLoader32.text(), UmberLoader.getUmber());
                StringBuilder builder = new StringBuilder();

                // Collapses doubled backslashes into single ones.
                for (int j = 0; j < GenUtil.length(this.value); ++j) {
                    // Each pair of backslashes becomes one, and a lone backslash is kept. Example:
                    // three backslashes become two, because indices 0 and 1 merge and index 2 is
                    // copied.
                    if (j < GenUtil.length(this.value) - 1 && GenUtil.charAt(this.value, j) == '\\' && GenUtil.charAt(this.value, j + 1) == '\\') {
                        GenUtil.appendChar(builder, '\\');
                        ++j;
                    } else {
                        GenUtil.appendChar(builder, GenUtil.charAt(this.value, j));
                    }
                }

                return new StringTag(GenUtil.toString(builder));
            }
        }
    }
}
