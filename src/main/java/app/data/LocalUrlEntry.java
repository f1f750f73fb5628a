/*
 * Option parsed from text that matches a pattern. Its help URL is built from fixed pieces around
 * its key and current value. parse creates non-persistent instances, and acceptsValue recognises
 * lines that name the same key.
 */
package app.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.GenUtil;

import app.ui.StringUtils;

import app.bridge2.DescriptionSeparator;
import app.bridge2.DescriptionPrefix;
import app.bridge2.LocalEntryPattern;
import app.bridge2.PathPrefix;
import app.bridge2.DescriptionInfix;

public class LocalUrlEntry extends PrimaryLookup {

	private static final Pattern PATTERN = GenUtil.compilePattern(LocalEntryPattern.get());

	public LocalUrlEntry(final String key, final String hint, final String setHintFunc, final String source) {
		super(key, hint, setHintFunc, source);
	}

	@Override
	public String getHelpUrl() {
		// Pieces are appended in the order prefix, key, separator, current, infix, current, so the
		// current value appears twice.
		return GenUtil.builderToString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(DescriptionPrefix.get()),
				this.getKey()), DescriptionSeparator.get()), this.getCurrent()), DescriptionInfix.get()), this.getCurrent()));
	}

	public static Option parse(final String data, String path) {
		final Matcher matcher = GenUtil.matcher(LocalUrlEntry.PATTERN, data);
		if (!GenUtil.matches(matcher)) {
			return null;
		}
		final String name = GenUtil.group(matcher, 1);
		final String defaultName = GenUtil.group(matcher, 2);
		final String value = GenUtil.group(matcher, 3);
		// A missing or empty first group makes parse return null, the same result as no match.
		if (name != null && GenUtil.stringLength(name) > 0) {
			path = StringUtils.removePrefix(path, PathPrefix.get());
			// Group 3 goes to the second constructor argument and group 2 to the third, so the
			// order differs from the match groups.
			final Option config = new LocalUrlEntry(name, value, defaultName, path);
			config.setPersistent(false);
			return config;
		}
		return null;
	}

	@Override
	public boolean acceptsValue(final String str) {
		final Matcher matcher = GenUtil.matcher(LocalUrlEntry.PATTERN, str);
		if (!GenUtil.matches(matcher)) {
			return false;
		}
		final String name = GenUtil.group(matcher, 1);
		return GenUtil.stringEquals(name, this.getKey());
	}

	@Override
	public boolean isHidden() {
		return false;
	}
}
