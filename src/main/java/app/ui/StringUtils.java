/*
 * Static string helpers with no shared state: path and wildcard matching, splitting, padding,
 * trimmed comparison and prefix or suffix removal, with character and list work routed through
 * GenUtil. matchPath cuts its pattern at the directory separator, anchors the first piece at the
 * start of the path and the last at its end, then finds each non-empty piece in order through
 * matchesWithWildcard, where the path separator character matches any single character.
 * matchesPattern runs the same piece search with literal pieces, so its token character stands for
 * a gap of any length.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils
{
    /**
     * Tokenizes the string to match the provided pattern.
     * 
     * @param path The path to check
     * @param pattern The pattern to match
     * @param directorySeparator The directory separator
     * @param pathSeparator The single-character wildcard
     * @return true if the path matches.
     */
    public static boolean matchPath(final String path, final String pattern, final char directorySeparator,
            final char pathSeparator)
    {
        // Either argument null gives true only when both are null, and keeps a null pattern away
        // from the tokenizer and index calls below.
        if (pattern == null || path == null)
            return pattern == path;

        // Break pattern into subpatterns for each directory level.
        if (GenUtil.indexOfChar(pattern, directorySeparator) >= 0)
        {
            final List subpatterns = new ArrayList();
            // StringTokenizer skips empty tokens, so repeated separators collapse: with '/' as the
            // separator, "a//b" yields only a and b.
            final StringTokenizer st = new StringTokenizer(pattern, GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(),
                    directorySeparator)));
            // A separator at the very start yields no token, so a StringProvider.emptyString()
            // entry is put first and the start check then uses that entry rather than the first
            // named piece.
            if (GenUtil.startsWith(pattern,
                    GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(), directorySeparator))))
            {
                GenUtil.addToList(subpatterns, StringProvider.emptyString());
            }
            while (GenUtil.hasMoreTokens(st))
            {
                GenUtil.addToList(subpatterns, GenUtil
                        .nextToken(st));
            }
            // Likewise a trailing separator puts that entry last, so the end check uses it instead
            // of the final named piece.
            if (GenUtil.endsWith(pattern,
                    GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(), directorySeparator))))
            {
                GenUtil.addToList(subpatterns, StringProvider.emptyString());
            }

            // Must start with the beginning pattern
            final String beginPattern = (String) GenUtil.listGet(subpatterns, 0);
            // Anchors the first piece at offset zero, with the path separator character allowed as
            // a single-character wildcard.
            if (!startsWithPattern(path, beginPattern, pathSeparator))
                return false;

            // Try matching ending pattern(s).
            final String endPattern = (String) GenUtil.listGet(subpatterns, GenUtil.listSize(subpatterns) - 1);
            if (!endsWithPattern(path, endPattern, pathSeparator))
                return false;

            // Match the subpatterns in order within the path
            int idxMatch = 0;
            // Pieces must occur in order without overlapping, but the separators between them are
            // never compared. Tracing path "a/b/c" with pattern "a/?/c", '/' and '?': pieces a, ?,
            // c; a is found at 0 so the search resumes at 1, ? matches the "/" there, resuming at
            // 2, and c is found at 4, so the result is true.
            for (int i = 0; i < GenUtil.listSize(subpatterns); i++)
            {
                final String nextPattern = (String) GenUtil.listGet(subpatterns, i);
                if (GenUtil.length(nextPattern) > 0)
                {
                    final int idxNextMatch = indexOfMatch(path, nextPattern, idxMatch, pathSeparator);
                    if (idxNextMatch < 0)
                        return false;

                    // Continue searching after this match
                    idxMatch = idxNextMatch + GenUtil.length(nextPattern);
                }
            }

            // All subpatterns matched. Good enough.
            return true;
        }
        else
        // no directory separator in pattern, only wildcards
        {
            // Without a directory separator the whole pattern must match the whole path: exact
            // equality when it has no wildcard, otherwise a position-by-position comparison of
            // equal lengths.
            if (GenUtil.indexOfChar(pattern, pathSeparator) < 0)
            {
                return GenUtil.stringEquals(pattern, path);
            }
            else
            {
                return matchesWithWildcard(path, pattern, pathSeparator);
            }
        }
    }

    /**
     * Only characters of the pattern act as wildcards; a wildcard character inside val must be
     * matched literally by the pattern. For example "c?t" matches "cat" but not "cart", since
     * lengths must agree.
     */
    private static boolean matchesWithWildcard(final String val, final String pattern, final char tokenChar)
    {
        if (val == null || pattern == null)
            return val == pattern;

        if (GenUtil.length(val) != GenUtil.length(pattern))
            return false;

        for (int i = 0; i < GenUtil.length(pattern); i++)
        {
            final char patternChar = GenUtil.charAt(pattern, i);

            if (patternChar != tokenChar && GenUtil.charAt(val, i) != patternChar)
                return false;
        }
        // Got to the end. Match!
        return true;
    }

    /**
     * Gets the index where the match fits within target (-1 if no match). Note: assumes match.length() is >0
     */
    private static int indexOfMatch(final String target, final String match, final int startIdx, final char tokenChar)
    {
        if (target == null || match == null)
            return -1;
        if (startIdx < 0 || startIdx > GenUtil.length(target))
            return -1;

        if (GenUtil.length(target) < (startIdx + GenUtil.length(match)))
            return -1;

        // Slides a window of the match's length from startIdx and returns the first start where
        // matchesWithWildcard succeeds: target "xaby", match "a?", startIdx 0 checks "xa" (no)
        // then "ab" (yes) and returns 1. The guards above return -1 when startIdx is out of range
        // or too few characters remain.
        for (int i = startIdx; i + GenUtil.length(match) <= GenUtil.length(target); i++)
        {
            final String subStr = GenUtil.substring(target, i, i + GenUtil.length(match));

            if (matchesWithWildcard(subStr, match, tokenChar))
            {
                return i;
            }
        }
        return -1;
    }

    private static boolean endsWithPattern(final String val, final String pattern, final char tokenChar)
    {
        if (val == null || pattern == null)
            return val == pattern;

        if (GenUtil.length(val) < GenUtil.length(pattern))
            return false;

        // Compares only the last pattern-length characters, e.g. "file.txt" against "?xt" compares
        // "txt" and succeeds.
        final String endStr = GenUtil.substring(val, GenUtil.length(val) - GenUtil.length(pattern),
                GenUtil.length(val));

        return matchesWithWildcard(endStr, pattern, tokenChar);
    }

    private static boolean startsWithPattern(final String val, final String pattern, final char tokenChar)
    {
        if (val == null || pattern == null)
            return val == pattern;

        if (GenUtil.length(val) < GenUtil.length(pattern))
            return false;

        final String startStr = GenUtil.substring(val, 0, GenUtil.length(pattern));

        return matchesWithWildcard(startStr, pattern, tokenChar);
    }

    /**
     * Stops at the first pattern that matchesPattern accepts; an empty array gives false and a
     * null array throws NullPointerException at the length read.
     */
    public static boolean matchesAnyPattern(String arkFileName, String[] patterns, char separator)
    {
        for (int i = 0; i < patterns.length; i++)
        {
            String pattern = patterns[i];
            if (matchesPattern(arkFileName, pattern, separator))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesPattern(String val, String pattern, char tokenChar)
    {
        if (pattern == null || val == null)
            return pattern == val;

        // no wildcards in pattern so compare pattern with val directly.
        if (GenUtil.indexOfChar(pattern, tokenChar) < 0)
        {
            return GenUtil.stringEquals(pattern, val);
        }
        // The token character splits the pattern into literal pieces, so it acts as a gap of any
        // length, including none; leading and trailing tokens add the same
        // StringProvider.emptyString() entries as in matchPath.
        final List subpatterns = new ArrayList();
        final StringTokenizer st = new StringTokenizer(pattern, GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(),
                tokenChar)));

        if (GenUtil.startsWith(pattern,
                GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(), tokenChar))))
        {
            GenUtil.addToList(subpatterns, StringProvider.emptyString());
        }
        while (GenUtil.hasMoreTokens(st))
        {
            GenUtil.addToList(subpatterns, GenUtil
                    .nextToken(st));
        }
        if (GenUtil.endsWith(pattern,
                GenUtil.builderToString(GenUtil.appendChar(new StringBuilder(), tokenChar))))
        {
            GenUtil.addToList(subpatterns, StringProvider.emptyString());
        }

        // Must start with the beginning pattern
        final String beginPattern = (String) GenUtil.listGet(subpatterns, 0);
        // Unlike matchPath, the start and end checks here are literal prefix and suffix tests,
        // with no single-character wildcard.
        if (!GenUtil.startsWith(val, beginPattern))
            return false;

        // Try matching ending pattern(s).
        final String endPattern = (String) GenUtil.listGet(subpatterns, GenUtil.listSize(subpatterns) - 1);
        if (!GenUtil.endsWith(val, endPattern))
            return false;

        // Match the subpatterns in order within the path
        int idxMatch = 0;
        // Pieces are searched left to right from the end of the previous match, so they cannot
        // overlap: "abcXdef" matches "abc*def" (abc at 0, def found from 3 at 4), but "abcdef"
        // fails "abc*cdef" because cdef, though it ends the value, starts at 2, before the resume
        // index 3.
        for (int i = 0; i < GenUtil.listSize(subpatterns); i++)
        {
            final String nextPattern = (String) GenUtil.listGet(subpatterns, i);
            if (GenUtil.length(nextPattern) > 0)
            {
                final int idxNextMatch = GenUtil.indexOfFrom(val, nextPattern, idxMatch);
                if (idxNextMatch < 0)
                    return false;

                // Continue searching after this match
                idxMatch = idxNextMatch + GenUtil.length(nextPattern);
            }
        }

        // All subpatterns matched. Good enough.
        return true;
    }

    public static String[] splitOnChars(String str, String splitChars)
    {
        // Null or empty input gives an empty array, while a null splitChars returns the input as
        // the single element.
        if (str == null || GenUtil.length(str) <= 0)
        {
            return new String[0];
        }

        if (splitChars == null)
            return new String[]
            { str };

        final List splitList = new ArrayList();
        int prevSplitIdx = 0;
        for (int i = 0; i < GenUtil.length(str); i++)
        {
            char nextChar = GenUtil.charAt(str, i);

            // Each delimiter ends a token and empty tokens are kept: "a,,b" split on "," gives a,
            // an empty token and b.
            if (containsChar(nextChar, splitChars))
            {
                final String newToken = GenUtil.substring(str, prevSplitIdx, i);
                GenUtil.addToList(splitList, newToken);

                prevSplitIdx = i + 1;
            }
        }
        // The text after the last delimiter is always added, so "a," yields two elements and a
        // string with no delimiters yields one.
        GenUtil.addToList(splitList,
                GenUtil.substring(str, prevSplitIdx, GenUtil.length(str)));
        final String[] strArray = (String[]) GenUtil.toArray(splitList,
                new String[GenUtil.listSize(splitList)]);
        return strArray;
    }

    private static boolean containsChar(char c, String set)
    {
        for (int i = 0; i < GenUtil.length(set); i++)
        {
            if (GenUtil.charAt(set, i) == c)
                return true;
        }
        return false;
    }

    /**
     * Normalizes both values (when not null) and compares them with equalsEither.
     */
    public static boolean equalsNormalized(String fixedValue, String nonFixedValue)
    {
        // Null values skip trimming and reach equalsEither as they are, so two nulls compare
        // equal.
        if (fixedValue != null)
        {
            fixedValue = GenUtil.trim(fixedValue);
        }
        if (nonFixedValue != null)
        {
            nonFixedValue = GenUtil.trim(nonFixedValue);
        }

        return equalsEither(fixedValue, nonFixedValue);
    }

    public static boolean isBlank(String str)
    {
        if (str == null)
            return true;
        // A null counts as blank; otherwise the string is trimmed first, so one made only of
        // characters that trimming removes is also blank.
        str = GenUtil.trim(str);
        return GenUtil.length(str) <= 0;
    }

    public static String nextPaddedNumber(String input)
    {
        // -1 is the failure sentinel, so unparseable input and the text "-1" both give the
        // StringProvider.emptyString() result.
        int intVal = parseIntOr(input, -1);
        if (intVal == -1)
            return StringProvider.emptyString();
        intVal = intVal + 1;

        final String intStr = GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(),
                intVal));
        // The incremented number must still fit the input's width: "007" becomes 8 and is padded
        // to "008", while "99" becomes 100, longer than two characters, so the
        // StringProvider.emptyString() result is returned.
        if (GenUtil.length(intStr) > GenUtil.length(input))
            return StringProvider.emptyString();

        return padLeft(GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(),
                intVal)), GenUtil.length(input), '0');
    }

    public static int parseIntOr(final String value, final int defaultValue)
    {
        // Null is answered before parsing; a NumberFormatException from GenUtil.parseInt becomes
        // the default instead of propagating.
        if (value == null)
            return defaultValue;

        try
        {
            return GenUtil.parseInt(value);
        }
        catch (final NumberFormatException e)
        {
            return defaultValue;
        }
    }

    public static boolean isNotBlank(String str)
    {
        return !isBlank(str);
    }

    public static String appendMissingChars(String str, String charsToEnsureAtEnd)
    {
        for (int i = 0; i < GenUtil.length(charsToEnsureAtEnd); i++)
        {
            // Looks for each character anywhere in str, not only at its end: "a/b" with "/" stays
            // unchanged, while "path" with "/;" becomes "path/;". Because str is updated each
            // pass, a character repeated in charsToEnsureAtEnd is appended only once.
            if (GenUtil.indexOfChar(str, GenUtil.charAt(charsToEnsureAtEnd, i)) < 0)
                str = GenUtil
                        .builderToString(GenUtil
                                .appendChar(new StringBuilder(GenUtil.valueOf(str)),
                                        GenUtil.charAt(charsToEnsureAtEnd, i)));
        }

        return str;
    }

    /** Pads a String val on the left with pad characters up to takenSpace characters. */
    public static String padLeft(String strToPad, int takenSpace, char padChar)
    {
        if (strToPad == null)
        {
            strToPad = StringProvider.emptyString();
        }
        if (GenUtil.length(strToPad) >= takenSpace)
            return strToPad;

        final StringBuffer toPadBuf = new StringBuffer(strToPad);
        // Inserts pad characters at index 0 until the width is reached: ("7", 3, '0') gives "007";
        // input already that long is returned whole, never truncated.
        while (GenUtil.bufferLength(toPadBuf) < takenSpace)
        {
            GenUtil.insertChar(toPadBuf, 0, padChar);
        }
        return GenUtil.bufferToString(toPadBuf);
    }

    /**
     * Mirror of padLeft that appends instead: ("ab", 4, '.') gives "ab.."; null input is replaced
     * by the StringProvider.emptyString() value.
     */
    public static String padRight(String strToPad, int takenSpace, char padChar)
    {
        if (strToPad == null)
        {
            strToPad = StringProvider.emptyString();
        }
        if (GenUtil.length(strToPad) >= takenSpace)
            return strToPad;

        final StringBuffer toPadBuf = new StringBuffer(strToPad);
        while (GenUtil.bufferLength(toPadBuf) < takenSpace)
        {
            GenUtil.bufferAppendChar(toPadBuf, padChar);
        }
        return GenUtil.bufferToString(toPadBuf);
    }

    /** This returns true if either obj1 == obj2 or if one equals the other. */
    public static boolean equalsEither(final Object obj1, final Object obj2)
    {
        if (obj1 == obj2)
            return true;
        // Equality is asked of both objects in turn, so a pair still counts as equal when only one
        // side's equals accepts the other.
        if (obj1 != null && GenUtil.objectEquals(obj1, obj2))
            return true;
        if (obj2 != null && GenUtil.objectEquals(obj2, obj1))
            return true;
        return false;
    }

    /**
     * returns true if val starts with any of the strings in pStrings.
     */
    public static boolean equalsAny(String val, String[] pStrings)
    {
        // handle null cases
        if (val == null)
            return false;
        if (pStrings == null)
            return false;

        for (int i = 0; i < pStrings.length; i++)
        {
            String candidate = (String) pStrings[i];
            // Tests each candidate as a prefix of val and returns on the first hit; an empty
            // array, or a null val or array, gives false.
            if (GenUtil.startsWith(val, candidate))
                return true;
        }
        return false;
    }

    /** returns true if val ends with any of the strings in pStrings. */
    public static boolean containsAnyIgnoreCase(String val, String[] pStrings)
    {
        // handle null cases
        if (val == null)
            return false;
        if (pStrings == null)
            return false;

        for (int i = 0; i < pStrings.length; i++)
        {
            String candidate = (String) pStrings[i];
            // Returns true at the first candidate that val ends with; an empty candidate array
            // gives false.
            if (GenUtil.endsWith(val, candidate))
                return true;
        }
        return false;
    }

    /**
     * Remove prefix from val as long as val start with prefix
     */
    public static String removePrefix(String val, String prefix)
    {
        if (val == null || prefix == null)
            return val;

        // Removes a single leading occurrence only: "aaab" with prefix "a" gives "aab".
        if (GenUtil.startsWith(val, prefix))
        {
            val = GenUtil.substringFrom(val, GenUtil.length(prefix));
        }
        return val;
    }

    /** Remove the suffix from the given val as long as val ends with suffix */
    public static String removeSuffix(String val, String suffix)
    {
        if (val == null || suffix == null)
            return val;

        // Strips one trailing occurrence at most: "x.gz.gz" with ".gz" gives "x.gz".
        if (GenUtil.endsWith(val, suffix))
        {
            // don't need to worry about positions because of above if.
            val = GenUtil.substring(val, 0, GenUtil.length(val)
                    - GenUtil.length(suffix));
        }
        return val;
    }

    /** Remove any existing suffix and substitute the provided replacement suffix. */
    public static String replaceSuffix(String val, String suffix, String suffixReplacement)
    {
        if (val == null || suffix == null)
            return val;

        if (suffixReplacement == null)
        {
            suffixReplacement = StringProvider.emptyString();
        }

        // The replacement is appended whether or not the suffix was found: with ".txt" and ".md",
        // "file.txt" becomes "file.md" and "file" becomes "file.md".
        if (GenUtil.endsWith(val, suffix))
        {
            // don't need to worry about positions because of above if.
            val = GenUtil.substring(val, 0, GenUtil.length(val)
                    - GenUtil.length(suffix));
        }
        return GenUtil
                .builderToString(GenUtil
                        .appendString(new StringBuilder(GenUtil.valueOf(val)),
                                suffixReplacement));
    }

    /**
     * Returns the index of the first element that starts with val.
     * 
     * @returns the index within the elements argument where val was found or -1 if no match
     */
    public static int indexOfExact(final String[] elements, final String val)
    {
        // special case to make it easier to call this method.
        if (elements == null || val == null)
            return -1;

        for (int i = 0; i < elements.length; i++)
        {
            final String element = elements[i];
            // Returns the first element that has val as its prefix, so element "abc" is found for
            // val "ab".
            if (GenUtil.startsWith(element, val))
                return i;
        }
        return -1;
    }

    /** Returns the index of the first element that ends with val, or -1 if no match. */
    public static int indexOfIgnoreCase(final String[] elements, final String val)
    {
        // special case to make it easier to call this method.
        if (elements == null || val == null)
            return -1;

        for (int i = 0; i < elements.length; i++)
        {
            final String element = elements[i];

            if (GenUtil.endsWith(element, val))
                return i;
        }
        return -1;
    }

    /** returns the array given w/ the given range of indices removed. */
    public static String[] removeRange(final String[] entries, final int startIdx, final int endIdx)
    {
        if (entries == null)
            return entries;
        // It's ok if endIdx > the end of the array.
        if (endIdx <= 0)
            return entries;
        if (startIdx >= entries.length)
            return entries;
        if (startIdx >= endIdx)
            return entries;

        // Indices in the half-open range from startIdx to endIdx are dropped: ["a","b","c","d"]
        // with 1 and 3 gives ["a","d"]. A negative startIdx removes from the front and an endIdx
        // past the end removes to the end; the guards above return the same array when nothing
        // would be removed.
        final List newEntries = new ArrayList(entries.length);
        for (int i = 0; i < entries.length; i++)
        {
            final String next = (String) entries[i];

            if (i >= startIdx && i < endIdx)
            {
                // skip
            }
            else
            {
                GenUtil.addToList(newEntries, next);
            }
        }
        return (String[]) GenUtil.toArray(newEntries, new String[GenUtil
                .listSize(newEntries)]);
    }

    public static String removeSuffixes(String name, String[] suffixes)
    {
        if (name == null || suffixes == null)
            return name;

        // The length is recorded once before the loop, and the loop stops at the first suffix that
        // shortens the name, so at most one suffix is removed: "a.tar.gz" with [".gz", ".tar"]
        // gives "a.tar".
        int preSuffixStrip = GenUtil.length(name);
        for (int i = 0; i < suffixes.length; i++)
        {
            final String suffix = (String) suffixes[i];
            name = removeSuffix(name, suffix);
            if (GenUtil.length(name) != preSuffixStrip)
              break;
        }
        return name;
    }

    public static String removePrefixes(String name, String[] prefices)
    {
        if (name == null || prefices == null)
            return name;

        int preSuffixStrip = GenUtil.length(name);
        for (int i = 0; i < prefices.length; i++)
        {
            final String pre = (String) prefices[i];
            name = removePrefix(name, pre);
            if (GenUtil.length(name) != preSuffixStrip)
              break;
        }
        return name;
    }

    public static String removePrefixesAndSuffixes(String name, String[] prefices, String[] suffixes)
    {
        // Prefixes go first, which matters when they overlap: "abc" with prefix "ab" and suffix
        // "bc" gives "c", since "bc" no longer ends the shortened name.
        name = removePrefixes(name, prefices);
        name = removeSuffixes(name, suffixes);
        return name;
    }

    public static String removePrefixAndSuffix(String name, String prefix, String suffix)
    {
        // A null prefix or suffix is wrapped into its array and then skipped by removePrefix or
        // removeSuffix, so only the other side is stripped.
        return removePrefixesAndSuffixes(name, new String[]{prefix}, new String[]{suffix});
    }

    public static String substringBetween(String str, String open, String close)
    {
        if (str == null || open == null || close == null)
            return null;

        final int startIdx = GenUtil.indexOf(str, open);
        if (startIdx < 0)
            return null;

        // The close search starts at the opening delimiter's own index, not after it, and the
        // result keeps both delimiters: "x[ab]y" with "[" and "]" gives "[ab]", while "a|b|" with
        // "|" twice gives just "|".
        final int endIdx = GenUtil.indexOfFrom(str, close, startIdx);
        if (endIdx < 0)
            return null;

        return GenUtil.substring(str, startIdx, endIdx + GenUtil.length(close));
    }
}
