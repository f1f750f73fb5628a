/*
 * Loads key=value translation files for a list of language codes across every namespace of a
 * ResourcePack and answers formatted lookups. load clears the map, parses each resource line by
 * line into translations, then recomputes the unicode flag from the loaded values. format looks up
 * a key, falling back to the key itself, and formats the result with the caller's arguments
 * through GenUtil.format.
 */
package app.ui;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.FormatErrorMessage;
import app.bridge2.FormatPatterns;
import app.bridge2.ReplacementText;
import app.bridge2.TranslationPatterns;

public class TranslationTable {
	/**
	 * Limited to two parts, so only the first '=' splits a line: a=b=c gives key a and value b=c.
	 */
	private static final Splitter equalsSplitter = GenUtil
			.limit(GenUtil.splitOn('='), 2);
	private static final Pattern formatPattern = GenUtil
			.compilePattern(TranslationPatterns.pattern());
	Map<String, String> translations = GenUtil.newMap();
	private boolean unicodeDetected;

	public synchronized void load(ResourcePack resourceManager,
			List<String> languageCodes) {
		// The map is cleared first, so translations from languages missing from the new list do
		// not survive a reload. For a repeated key, the last language and namespace in iteration
		// order win.
		GenUtil.clear(translations);
		for (Iterator codeIterator = GenUtil.iterator(languageCodes); GenUtil
				.hasNext(codeIterator);) {
			String languageCode = (String) GenUtil.next(codeIterator);
			String languagePath = GenUtil.format(FormatPatterns.pattern(),
					new Object[]{languageCode});
			Iterator namespaceIterator = GenUtil
					.iterator(resourceManager.getNamespaces());

			while (GenUtil.hasNext(namespaceIterator)) {
				String namespace = (String) GenUtil.next(namespaceIterator);
				try {
					ResourceLocation languageResourceLocation = new ResourceLocation(
							namespace, languagePath);
					// An IOException from one resource also skips any remaining resources in the
					// same namespace list for this language.
					loadResources(
							resourceManager.getResources(languageResourceLocation));
				} catch (IOException e) {
					// resources that cannot be read are skipped
				}
			}
		}

		updateUnicodeFlag();
	}

	public boolean isUnicode() {
		return unicodeDetected;
	}

	/**
	 * Counts characters at or above 256 in the values, not the keys.
	 */
	private void updateUnicodeFlag() {
		unicodeDetected = false;
		int unicodeCharCount = 0;
		int totalCharCount = 0;

		for (Iterator iterator = GenUtil
				.iterator(GenUtil.values(translations)); GenUtil
						.hasNext(iterator);) {
			String translationKey = (String) GenUtil.next(iterator);
			int keyLength = GenUtil.length(translationKey);
			totalCharCount += keyLength;

			for (int i = 0; i < keyLength; ++i) {
				if (GenUtil.charAt(translationKey, i) >= 256) {
					++unicodeCharCount;
				}
			}
		}

		// With no value characters this is 0/0, which is NaN, and NaN > 0.1 is false, so the flag
		// stays off. For example, 5 of 20 characters gives 0.25 and sets the flag.
		float unicodeRatio = (float) unicodeCharCount / (float) totalCharCount;
		this.unicodeDetected = (double) unicodeRatio > 0.1D;
	}

	private void loadResources(List<Resource2> resources) throws IOException {
		Iterator iterator = GenUtil.iterator(resources);

		while (GenUtil.hasNext(iterator)) {
			Resource2 resource = (Resource2) GenUtil.next(iterator);
			InputStream stream = resource.openStream();
			try {
				parseStream(stream);
			} finally {
				GenUtil.close(stream);
			}
		}

	}

	private void parseStream(InputStream stream) throws IOException {
		for (Iterator iterator = GenUtil.iterator(GenUtil.readLines(stream,
				ApiBridge.getPrimaryCharset())); GenUtil
						.hasNext(iterator);) {
			String line = (String) GenUtil.next(iterator);
			// Empty lines and lines starting with '#' (char code 35) are skipped.
			if (!GenUtil.isEmpty(line)
					&& !(GenUtil.charAt(line, 0) == 35)) {
				String[] keyValue = (String[]) GenUtil.toArray(
						GenUtil.split(equalsSplitter, line), String.class);
				// A line without '=' splits into one part and is ignored.
				if (keyValue != null && keyValue.length == 2) {
					String key = keyValue[0];
					// Before storing, every match of formatPattern in the value is replaced with
					// ReplacementText; the key is stored as written.
					String value = GenUtil.replaceAll(
							GenUtil.matcher(formatPattern, keyValue[1]),
							ReplacementText.replacement());
					GenUtil.put(translations, key, value);
				}
			}
		}

	}

	private String lookup(String key) {
		String value = (String) GenUtil.get(translations, key);
		return value == null ? key : value;
	}

	public String format(String key, Object[] args) {
		String formatString = lookup(key);
		try {
			// If the looked-up string cannot be formatted with args, the raw string prefixed with
			// FormatErrorMessage is returned instead of an exception.
			return GenUtil.format(formatString, args);
		} catch (IllegalFormatException e) {
			return GenUtil
					.toStr(GenUtil.append(
							new StringBuilder(FormatErrorMessage.message()),
							formatString));
		}
	}
}
