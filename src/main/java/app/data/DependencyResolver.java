/*
 * Collects Option entries from resource files found under a root directory and under one directory
 * per id, then parses profile properties and a keyed table of options. Every file is read through
 * readFileExpanded and expandIncludes, which call each other to splice included files inline. A
 * shared includes list gives each included path a stable index. A depth counter stops nesting at
 * ten levels. Entries from all files are merged by key into one map and returned sorted.
 * parseTargets and buildEntryMap then resolve the property values against that option array and
 * mark each option they use as persistent.
 */
package app.data;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.DisplayConfig;
import app.ui.StringUtils;

import app.util.GenUtil;

import app.bridge2.AliasMessages;
import app.bridge2.BlockPatterns;
import app.bridge2.ConflictMessages;
import app.bridge2.ConstantValues;
import app.bridge2.ContextSuffixes;
import app.bridge2.CycleMessages;
import app.bridge2.DebugHeaders;
import app.bridge2.Directives;
import app.bridge2.DuplicateMessages;
import app.bridge2.EntrySeparators;
import app.bridge2.EpigraphBridge;
import app.bridge2.ErrorMessages;
import app.bridge2.FileMessages;
import app.bridge2.FileNames;
import app.bridge2.GlLabels;
import app.bridge2.IncludeFormats;
import app.bridge2.IncludeMessages;
import app.bridge2.IncludePatterns;
import app.bridge2.InvalidMessages;
import app.bridge2.LineLabels;
import app.bridge2.MalformedMessages;
import app.bridge2.Markers;
import app.bridge2.NestingMessages;
import app.bridge2.NestingSuffixes;
import app.bridge2.NettleLoader;
import app.bridge2.OptionKey01;
import app.bridge2.OptionKey02;
import app.bridge2.OptionKey03;
import app.bridge2.OptionKey04;
import app.bridge2.OptionKey05;
import app.bridge2.OptionKey06;
import app.bridge2.OptionKey07;
import app.bridge2.OptionKey08;
import app.bridge2.OptionKey09;
import app.bridge2.OptionKey10;
import app.bridge2.OptionKey11;
import app.bridge2.OptionKey12;
import app.bridge2.OptionKey13;
import app.bridge2.OptionKey14;
import app.bridge2.OptionKey15;
import app.bridge2.OptionKey16;
import app.bridge2.OptionKey17;
import app.bridge2.OptionKey18;
import app.bridge2.OptionKey19;
import app.bridge2.OptionKey20;
import app.bridge2.OptionKey21;
import app.bridge2.OptionKey22;
import app.bridge2.OptionKey23;
import app.bridge2.OptionKey24;
import app.bridge2.OptionKey25;
import app.bridge2.OptionKey26;
import app.bridge2.OptionKey27;
import app.bridge2.OptionKey28;
import app.bridge2.OptionKey29;
import app.bridge2.OptionKey30;
import app.bridge2.OptionKey31;
import app.bridge2.OptionKey32;
import app.bridge2.OptionKey33;
import app.bridge2.OptionKey34;
import app.bridge2.OptionMessages;
import app.bridge2.PathPrefixes;
import app.bridge2.PathRoots;
import app.bridge2.PhraseSuffixes;
import app.bridge2.ProfilePrefixes;
import app.bridge2.ProfileTokens;
import app.bridge2.RubyHolder;
import app.bridge2.SpecialTokens;
import app.bridge2.Spacers;
import app.bridge2.StringProvider;
import app.bridge2.SummaryBridge;
import app.bridge2.TokenDirectives;
import app.bridge2.UnknownMessages;
import app.bridge2.ValidNames;
import app.bridge2.VerseBridge;
import app.bridge2.VersionLabels;

public class DependencyResolver {
	/**
	 * Only the first line in a file that matches this pattern gets the debug header, because the
	 * check runs only while markChar is still negative.
	 */
	private static final Pattern blockStartPattern =
		GenUtil.compile(BlockPatterns.blockStart());
	/**
	 * Group 1 of a match is the include path that expandIncludes resolves and splices in.
	 */
	private static final Pattern includePattern =
		GenUtil.compile(IncludePatterns.include());
	/**
	 * Built once when the class loads. findEntry keeps results from its last two lookups only when
	 * their key is in this set.
	 */
	private static final Set<String> excludedNames =
		createExcludedSet();

	/**
	 * Returns an empty array when loader is null. The root is scanned before the id directories,
	 * and the first Option stored for a key is the one kept, so scan order decides which Option
	 * survives a duplicate. Sorting uses String.compareTo, so every key must be non-null.
	 */
	public static Option[] resolveDependencies(
			ResourceLoader loader,
			String[] names,
			List<Integer> ids) {
		if (loader == null) {
			return new Option[0];
		}
		Map<String, Option> entries = new HashMap<String, Option>();
		String root = PathRoots.root();
		addEntriesForNames(loader, root, names, entries);
		// Each Integer is unboxed, so a null element in ids throws NullPointerException.
		for (int id: ids) {
			String dir = PathPrefixes.dirPrefix() + id;
			addEntriesForNames(loader, dir, names, entries);
		}
		// HashMap iteration order is unspecified; the sort below is what makes the returned order
		// repeatable.
		Collection<Option> values = entries.values();
		Option[] result = new Option[values.size()];
		result = values.toArray(result);
		Comparator<Option> comparator = new Comparator<Option>() {
			@Override
			public int compare(Option first, Option second) {
				String firstKey = first.getKey();
				String secondKey = second.getKey();
				return firstKey.compareTo(secondKey);
			}
		};
		Arrays.sort(result, comparator);
		return result;
	}

	/**
	 * Each non-empty name yields two paths: the directory (null becomes empty), the dot separator,
	 * the name and then the verse suffix or the epigraph suffix. The verse file is merged first.
	 */
	private static void addEntriesForNames(
			ResourceLoader loader,
			String dir,
			String[] names,
			Map<String, Option> entries) {
		for (String name: names) {
			// A null name would throw here, because equals is called on it.
			if (!name.equals(StringProvider.emptyString())) {
				String verseFile = GenUtil.nullToEmpty(dir) + StringProvider.dot()
					+ name + VerseBridge.provideVerse();
				String epigraphFile = GenUtil.nullToEmpty(dir) + StringProvider.dot()
					+ name + EpigraphBridge.provideEpigraph();
				mergeEntriesFromFile(loader, verseFile, entries);
				mergeEntriesFromFile(loader, epigraphFile, entries);
			}
		}
	}

	private static void mergeEntriesFromFile(
			ResourceLoader loader,
			String file,
			Map<String, Option> entries) {
		// Each line of the expanded file is treated as one candidate entry; an unreadable file
		// gives no lines.
		String[] fileNames = readEntryNames(loader, file);
		for (String entryName: fileNames) {
			Option option = findEntry(entryName, file);
			if (option == null) {
				continue;
			}
			String entryKey = option.getKey();
			// Keys starting with the hidden marker are dropped before any merging.
			if (entryKey.startsWith(Markers.hiddenMarker())) {
				continue;
			}
			// A hidden option is kept only if at least one line of the same file is accepted by
			// its canApply.
			if (option.isHidden()) {
				boolean matched = matchesAny(option, fileNames);
				if (!matched) {
					continue;
				}
			}
			String key = option.getKey();
			Option existing = entries.get(key);
			// First one wins: a later Option with the same key never replaces the stored one but
			// only adds to it.
			if (existing == null) {
				entries.put(key, option);
			} else {
				String def1 = existing.getDefaultValue();
				String def2 = option.getDefaultValue();
				boolean equals = DisplayConfig.sameOrEqual(def1, def2);
				// Differing defaults log three errors and disable the stored Option, which stays
				// in the map and is still returned.
				if (!equals) {
					String message = ErrorMessages.duplicateOption() + option.getKey();
					DisplayConfig.logError(message);
					String otherValue = DisplayConfig.joinObjects(existing.getAliases());
					message = ConflictMessages.conflictHeader() + otherValue
						+ StringProvider.valueSeparator() + existing.getDefaultValue();
					DisplayConfig.logError(message);
					otherValue = DisplayConfig.joinObjects(option.getAliases());
					message = ConflictMessages.conflictHeader() + otherValue
						+ StringProvider.valueSeparator() + option.getDefaultValue();
					DisplayConfig.logError(message);
					existing.setEnabled(false);
				}
				String title = existing.getTitle();
				// A blank title is filled from the later duplicate, so the first non-empty title
				// in scan order is the one kept.
				if ((title == null) || (GenUtil.length(title) <= 0)) {
					existing.setTitle(option.getTitle());
				}
				existing.addAliases(option.getAliases());
			}
		}
	}

	/**
	 * Linear scan that stops at the first line the option accepts; an empty array gives false.
	 */
	private static boolean matchesAny(Option option, String[] names) {
		for (String opt: names) {
			boolean matched = option.canApply(opt);
			if (matched)  {
				return true;
			}
		}
		return false;
	}

	private static String[] readEntryNames(
			ResourceLoader loader,
			String file) {
		try {
			List<String> includes = new ArrayList<String>();
			// Starts a fresh includes list and depth 0 for each top-level file, so include indexes
			// are numbered separately per file.
			String text = readFileExpanded(file, loader, 0, includes, 0);
			// null means the top file itself could not be opened.
			if (text == null) {
				return new String[0];
			}
			InputStream in = new ByteArrayInputStream(GenUtil.getBytes(text));
			return DisplayConfig.readLines(in);
		} catch (IOException ex) {
			Class<? extends IOException> clazz = GenUtil.getClass(ex);
			String value = GenUtil.getName(clazz);
			value = GenUtil.nullToEmpty(value)  + StringProvider.valueSeparator()
				+ GenUtil.getMessage(ex);
			DisplayConfig.logInfo(value);
			return new String[0];
		}
	}

	// The first two lookups are returned as found; the later ones only for keys in the set
	private static Option findEntry(
			String name,
			String file) {
		Option result = null;
		if (result == null) {
			result = PrimaryLookup.parse(name, file);
		}
		if (result == null) {
			result = SecondaryLookup.parse(name, file);
		}
		// A hit from either of the first two lookups is returned without checking the key set.
		if (result != null) {
			return result;
		}
		if (result == null) {
			result = LocalUrlEntry.parse(name, file);
		}
		if (result == null) {
			result = FallbackLookup.parse(name, file);
		}
		// A result from the last two lookups whose key is not in the set becomes null, and
		// mergeEntriesFromFile then skips that line.
		if (result != null) {
			if (excludedNames.contains(result.getKey())) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Uses a HashSet, so if two of the keys are equal they collapse into one member.
	 */
	private static Set<String> createExcludedSet() {
		Set<String> set = new HashSet<String>();
		set.add(OptionKey01.key());
		set.add(OptionKey02.key());
		set.add(OptionKey03.key());
		set.add(OptionKey04.key());
		set.add(OptionKey05.key());
		set.add(OptionKey06.key());
		set.add(OptionKey07.key());
		set.add(OptionKey08.key());
		set.add(OptionKey09.key());
		set.add(OptionKey10.key());
		set.add(OptionKey11.key());
		set.add(OptionKey12.key());
		set.add(OptionKey13.key());
		set.add(OptionKey14.key());
		set.add(OptionKey15.key());
		set.add(OptionKey16.key());
		set.add(OptionKey17.key());
		set.add(OptionKey18.key());
		set.add(OptionKey19.key());
		set.add(OptionKey20.key());
		set.add(OptionKey21.key());
		set.add(OptionKey22.key());
		set.add(OptionKey23.key());
		set.add(OptionKey24.key());
		set.add(OptionKey25.key());
		set.add(OptionKey26.key());
		set.add(OptionKey27.key());
		set.add(OptionKey28.key());
		set.add(OptionKey29.key());
		set.add(OptionKey30.key());
		set.add(OptionKey31.key());
		set.add(OptionKey32.key());
		set.add(OptionKey33.key());
		set.add(OptionKey34.key());
		return set;
	}

	public static Attributes2[] parseTargets(
			Properties props,
			Option[] options) {
		String prefix = ProfilePrefixes.profileKeyPrefix();
		List<Attributes2> result = new ArrayList<Attributes2>();
		// Every property name is cast to String, so a non-String key throws ClassCastException.
		Iterator<Object> iter = GenUtil.iterator(GenUtil.propertyNames(props));
		while (iter.hasNext()) {
			Object keyObject = iter.next();
			String key = (String) keyObject;
			if (key.startsWith(prefix)) {
				int len = prefix.length();
				String name = key.substring(len);
				String value = GenUtil.getProperty(props, key);
				// Each top-level profile gets its own visiting set, so a profile referenced from
				// several places is parsed again for each one; only cycles along one chain are
				// caught.
				Set<String> visiting = new HashSet<String>();
				Attributes2 attributes = parseTarget(
					name, props, visiting, options);
				if (attributes != null) {
					result.add(attributes);
				}
			}
		}
		// Returns null rather than an empty array when no profile parsed.
		if (result.size() <= 0) {
			return null;
		}
		Attributes2[] array = new Attributes2[result.size()];
		array = result.toArray(array);
		return array;
	}

	/**
	 * Depth-first parse of one profile. The visiting set holds the keys on the current recursion
	 * path. Example: if A lists a reference to B and B lists one back to A, A is added, then B is
	 * added, and the inner A is found in the set, logged and returned as null. B finishes without
	 * it, and A merges B.
	 */
	private static Attributes2 parseTarget(
			String name,
			Properties props,
			Set<String> visiting,
			Option[] options) {
		String prefix = ProfilePrefixes.profileKeyPrefix();
		String fullKey = GenUtil.nullToEmpty(prefix) + name;
		if (visiting.contains(fullKey)) {
			String message = CycleMessages.cycleDetected() + name;
			DisplayConfig.logError(message);
			return null;
		}
		visiting.add(fullKey);
		Attributes2 profile = new Attributes2(name);
		String value = GenUtil.getProperty(props, fullKey);
		String[] tokens = DisplayConfig.splitTokens(value, StringProvider.listSeparator());
		for (int index = 0; index < tokens.length; ++index) {
			String token = tokens[index];
			// Tokens that start with the profile prefix are references to other profiles; their
			// settings and flags are merged into this one.
			if (token.startsWith(prefix)) {
				int len = prefix.length();
				String refName = token.substring(len);
				Attributes2 ref = parseTarget(
					refName, props, visiting, options);
				if (ref != null) {
					profile.merge(ref);
					profile.addFlags(ref.getFlags());
				}
			} else {
				// Other tokens are split on the key-value separator: one part is a bare name, two
				// parts are name and value, any other count is logged as malformed.
				String[] parts = DisplayConfig.splitTokens(token, EntrySeparators.keyValueSeparator());
				if (parts.length == 1) {
					String part = parts[0];
					boolean persistent = true;
					// A leading summary prefix makes the entry non-persistent, and the name is
					// then cut with GenUtil.substring(part, 1) before the checks below.
					if (part.startsWith(SummaryBridge.getSummary())) {
						persistent = false;
						part = GenUtil.substring(part, 1);
					}
					String tagPrefix = ProfileTokens.profileTag();
					// A tag is recognised only after the summary prefix. Its flag name must pass
					// NameValidator, or it is logged and skipped.
					if (!persistent && part.startsWith(ProfileTokens.profileTag())) {
						String flagName = part.substring(
							tagPrefix.length());
						boolean valid =
							NameValidator.isValid(flagName);
						if (!valid) {
							String message = InvalidMessages.invalidTagPrefix()
								+ flagName + PhraseSuffixes.forProfile()
								+ profile.getLabel();
							DisplayConfig.logError(message);
							continue;
						}
						profile.addFlag(flagName);
						continue;
					}
					Option option = OptionUtil.findOption(part, options);
					// Bare names must resolve to a PrimaryLookup; any other Option type is
					// reported as unknown, the same as a missing one.
					if (!(option instanceof PrimaryLookup)) {
						String message = UnknownMessages.unknownOption() + part;
						DisplayConfig.logError(message);
						continue;
					}
					// The profile stores the persistent flag, but the option itself is always
					// marked persistent.
					profile.put(part, GenUtil.asFlag(persistent));
					option.setPersistent(true);
					continue;
				}
				if (parts.length != 2) {
					String message = MalformedMessages.malformedEntry() + token;
					DisplayConfig.logError(message);
				} else {
					String optionName = parts[0];
					String optionValue = parts[1];
					Option option = OptionUtil.findOption(optionName, options);
					if (option == null) {
						String message = UnknownMessages.unknownOption() + token;
						DisplayConfig.logError(message);
					} else if (!option.isChoice(optionValue)) {
						String message = AliasMessages.aliasNotChoice() + token;
						DisplayConfig.logError(message);
					} else {
						option.setPersistent(true);
						profile.put(optionName, optionValue);
					}
				}
			}
		}
		// Removing the key on the way out lets sibling references reach the same profile without a
		// false cycle report.
		visiting.remove(fullKey);
		return profile;
	}

	public static Map<String, Option[]> buildEntryMap(
			Properties props,
			Attributes2[] profiles,
			Option[] options) {
		// Parsing starts from this one root property. Because parseEntryLine stores an array
		// whenever its property exists, null here means the root property is absent.
		String key = RubyHolder.getRuby();
		Map<String, Option[]> map = new HashMap<String, Option[]>();
		parseEntryLine(key, props, map, profiles, options);
		if (GenUtil.isEmpty(map)) {
			return null;
		}
		return map;
	}

	// Returns false when the property is absent; nested entries are parsed recursively
	private static boolean parseEntryLine(
			String fullKey,
			Properties props,
			Map<String, Option[]> map,
			Attributes2[] profiles,
			Option[] options) {
		String value = GenUtil.getProperty(props, fullKey);
		if (value == null) {
			return false;
		}
		// Positions are preserved: the none token and unknown options both add null, so the stored
		// array may hold null slots.
		List<Option> opts = new ArrayList<Option>();
		Set<String> seen = new HashSet<String>();
		String[] tokens = DisplayConfig.splitTokens(
			value, StringProvider.listSeparator());
		for (String token: tokens) {
			// The none token is checked before the seen set, so it may repeat; any other repeated
			// token is logged and dropped.
			if (token.equals(SpecialTokens.noneToken())) {
				opts.add(null);
			} else if (seen.contains(token)) {
				String message = DuplicateMessages.duplicateToken() + token
					+ ContextSuffixes.inToken() + fullKey;
				DisplayConfig.logError(message);
			} else {
				seen.add(token);
				if (token.equals(Directives.includeDirective())) {
					// The include directive needs parsed profiles; it becomes one ProfileOption
					// that wraps all profiles and all options.
					if (profiles == null) {
						String message = IncludeMessages.includeWithoutProfiles()
							+ token + ContextSuffixes.inToken() + fullKey;
						DisplayConfig.logError(message);
					} else {
						ProfileOption profileOption =
							new ProfileOption(profiles, options);
						opts.add(profileOption);
					}
				} else if (token.equals(TokenDirectives.constantDirective())) {
					String bytes = ConstantValues.value();
					Option constant =
						new ConstantLookup(bytes);
					opts.add(constant);
				} else if (token.startsWith(StringProvider.prefixToken()) &&
						token.endsWith(StringProvider.suffixToken())) {
					String identifier = StringUtils.removePrefixAndSuffix(
						token,
						StringProvider.prefixToken(),
						StringProvider.suffixToken());
					// The text between prefix and suffix must equal the expected kind, ignoring
					// case. The property named by the resource prefix plus that text is then
					// parsed recursively into the same map.
					if (!identifier.equalsIgnoreCase(ValidNames.expectedKind())) {
						String message = OptionMessages.invalidEntry() + token
							+ ContextSuffixes.inToken() + fullKey;
						DisplayConfig.logError(message);
					} else {
						String keyTable;
						keyTable = FileNames.resourcePrefix() +
							identifier;
						boolean resolved =
							parseEntryLine(
								keyTable, props, map,
								profiles, options);
						// The LabelOption is added only when the nested property exists.
						if (!resolved) {
							String message = OptionMessages.invalidEntry() + token
								+ ContextSuffixes.inToken() + fullKey;
							DisplayConfig.logError(message);
						} else {
							LabelOption label =
								new LabelOption(identifier);
							opts.add(label);
						}
					}
				} else {
					Option option =
						OptionUtil.findOption(token, options);
					if (option == null) {
						String message = UnknownMessages.unknownOption() + token
							+ ContextSuffixes.inToken() + fullKey;
						DisplayConfig.logError(message);
						opts.add(null);
					} else {
						// Any option named in the table is marked persistent as a side effect.
						option.setPersistent(true);
						opts.add(option);
					}
				}
			}
		}
		Option[] result = new Option[opts.size()];
		result = opts.toArray(result);
		// Storing under the same key again replaces the earlier array.
		map.put(fullKey, result);
		return true;
	}

	/**
	 * Reads the whole input and returns an in-memory reader over the expanded text; closing the
	 * input is left to the caller. Include lines are replaced by the included content between a
	 * frame header and a line label. Lines containing the hidden marker, from the header onward,
	 * record which known markers appear, and those markers are inserted after the header at the
	 * end.
	 */
	public static BufferedReader expandIncludes(
			BufferedReader reader,
			String url,
			ResourceLoader loader,
			int parentIndex,
			List<String> includes,
			int depth) throws IOException {
		String dir = StringProvider.dot();
		// The directory is everything before the last dot separator, or the separator itself when
		// the url has none.
		int index = url.lastIndexOf(StringProvider.dot());
		if (index >= 0) {
			dir = url.substring(0, index);
		}
		CharArrayWriter out = new CharArrayWriter();
		int markChar = -1;
		Set<String> markers = new LinkedHashSet<String>();
		int lineNumber = 1;
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			if (markChar < 0) {
				Matcher matcher = blockStartPattern.matcher(line);
				if (matcher.find()) {
					// Header with version details after the first matching line; markers go in later at markChar
					String marker = DebugHeaders.header() +
						DisplayConfig.getVersionNumber() +
						StringProvider.lineSeparator() + Spacers.separator() +
						VersionLabels.versionLabel() +
						StringProvider.listSeparator() +
						DisplayConfig.getGlCaps().describe() +
						StringProvider.lineSeparator() + Spacers.separator() +
						GlLabels.glLabel() +
						StringProvider.listSeparator() +
						DisplayConfig.getGlslCaps().describe() +
						StringProvider.lineSeparator() + Spacers.separator() +
						Markers.osLabel() + StringProvider.lineSeparator() + Spacers.separator() +
						Markers.javaLabel() + StringProvider.lineSeparator() + Spacers.separator() +
						Markers.jvmLabel() + StringProvider.lineSeparator();
					String header = line + StringProvider.lineSeparator() + marker;
					line = header +
						LineLabels.lineLabel() +
						(lineNumber + 1) + StringProvider.listSeparator() +
						parentIndex;
					// Points just past the header text, before the line label. Example: with 40
					// chars already written and a 100-char header, markChar is 140.
					markChar = out.size() + GenUtil.length(header);
				}
			}
			Matcher incMatcher = includePattern.matcher(line);
			if (incMatcher.find()) {
				String inc = incMatcher.group(1);
				// A path starting with the separator is resolved from the root; any other path is
				// resolved from the including file's directory.
				boolean absolute = inc.startsWith(StringProvider.dot());
				String path = absolute
					? (PathRoots.root() + inc)
					: (GenUtil.nullToEmpty(dir) + StringProvider.dot()
					+ inc);
				if (!includes.contains(path)) {
					includes.add(path);
				}
				// Index is list position plus one, so 0 stays free for the top-level file and a
				// repeated include reuses its first index.
				int childIndex = includes.indexOf(path) + 1;
				String content = readFileExpanded(
					path, loader, childIndex, includes, depth);
				if (content == null) {
					// The message names the including url, not the missing path.
					String message = FileMessages.missingInclude() + url;
					throw new IOException(message);
				}
				if (content.endsWith(StringProvider.lineSeparator())) {
					// Drops the final character so the separator appended after content does not
					// leave a blank line.
					content = content.substring(0,
						content.length() - 1);
				}
				String marker = IncludeFormats.frameHeader() + childIndex +
					StringProvider.lineSeparator() +
					content + StringProvider.lineSeparator() +
					LineLabels.lineLabel() +
					(lineNumber + 1) + StringProvider.listSeparator() +
					parentIndex;
				line = marker;
			}
			// Only lines after the header are scanned, including the header line and any spliced
			// include text.
			if ((markChar >= 0) && line.contains(Markers.hiddenMarker())) {
				String[] keys = filterByPrefix(
					line, Markers.markers());
				for (String key: keys) {
					markers.add(key);
				}
			}
			out.write(line);
			out.write(StringProvider.lineSeparator());
			++lineNumber;
		}
		char[] chars = out.toCharArray();
		// Insertion waits until the whole file is read because marker lines can follow the header;
		// offsets count chars, matching CharArrayWriter.size.
		if ((markChar >= 0) && (markers.size() > 0)) {
			StringBuilder value = new StringBuilder();
			for (String marker: markers) {
				value.append(Spacers.separator());
				value.append(marker);
				value.append(StringProvider.lineSeparator());
			}
			String text = value.toString();
			StringBuilder builder = new StringBuilder(new String(chars));
			builder.insert(markChar, text);
			String result = builder.toString();
			chars = result.toCharArray();
		}
		CharArrayReader in = new java.io.CharArrayReader(chars);
		BufferedReader result = new BufferedReader(in);
		return result;
	}

	/**
	 * Returns, in array order, each given string that GenUtil.contains reports anywhere in the
	 * line, not only at its start.
	 */
	private static String[] filterByPrefix(
			String line,
			String[] prefixes) {
		List<String> matches = new ArrayList<String>();
		for (String prefix: prefixes) {
			if (GenUtil.contains(line, prefix)) {
				matches.add(prefix);
			}
		}
		String[] result = new String[matches.size()];
		result = matches.toArray(result);
		return result;
	}

	// Returns null when the file cannot be opened
	private static String readFileExpanded(
			String url,
			ResourceLoader loader,
			int parentIndex,
			List<String> includes,
			int depth) throws IOException {
		// The top file is read at depth 0 and a file nested k levels down at depth k, so a tenth
		// level of nesting throws. This also ends a file that includes itself.
		if (depth >= 10) {
			String message = NestingMessages.tooDeep() + depth
				+ NestingSuffixes.atSuffix() + url;
			throw new IOException(message);
		}
		++depth;
		InputStream inputStream = loader.open(url);
		if (inputStream == null) {
			// For an include, expandIncludes turns this null into an IOException.
			return null;
		}
		InputStreamReader streamReader =
			new InputStreamReader(
				inputStream, NettleLoader.textNettle());
		BufferedReader reader = new BufferedReader(streamReader);
		// The finally closes the file stream even when expansion throws; the reader returned by
		// expandIncludes is already held in memory.
		try {
			reader = expandIncludes(
				reader, url, loader, parentIndex, includes, depth);
		} finally {
			streamReader.close();
		}
		CharArrayWriter out = new CharArrayWriter();
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			out.write(line);
			// Each line is re-terminated, so a non-empty result always ends with the separator.
			out.write(StringProvider.lineSeparator());
		}
		String result = out.toString();
		return result;
	}
}
