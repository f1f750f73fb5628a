/*
 * Reads a JSON object whose member names are entry names and whose values are entry objects,
 * producing an EntryList of ResourcePackInfo. Each member yields one entry from its path, its type
 * and an optional flag. An empty path or type, or a duplicate entry, stops parsing with a
 * JsonParseException that names the entry.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.GenUtil;
import app.bridge2.DuplicateErrorPrefix;
import app.bridge2.DuplicateErrorSuffix;
import app.bridge2.EntryErrorPrefix;
import app.bridge2.EntryNames;
import app.bridge2.EntryPathKey;
import app.bridge2.FlagKey;
import app.bridge2.MissingPathMessage;
import app.bridge2.MissingTypeMessage;
import app.bridge2.StringProvider;

public class EntrySetDeserializer extends BaseSerializer<EntryList> {
	public EntryList parseEntries(JsonElement element, Type dataType,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject entriesObject = GenUtil.getAsJsonObject(element);
		Set<ResourcePackInfo> resourceInfos = GenUtil.newHashSet();

		for (Iterator iterator = GenUtil
				.iterator(GenUtil.entrySet(entriesObject)); GenUtil
						.hasNext(iterator);) {
			Map.Entry<String, JsonElement> entry = (Map.Entry<String, JsonElement>) GenUtil
					.next(iterator);

			String entryName = (String) GenUtil.getKey(entry);
			// Each member value is read as an object, with the entry type name passed along as its
			// description.
			JsonObject entryJsonObject = JsonHelper2.getObjectValue(
					(JsonElement) GenUtil.getValue(entry),
					EntryNames.entryTypeName());

			String entryPath = JsonHelper2.getStringOrThrow(entryJsonObject,
					EntryPathKey.path());
			String entryType = JsonHelper2.getStringOrThrow(entryJsonObject,
					StringProvider.getTypeKey());
			// The flag is optional and defaults to false, while path and type are read with
			// getStringOrThrow.
			boolean entryFlag = JsonHelper2.getBooleanOr(entryJsonObject,
					FlagKey.flag(), false);

			// Path is checked before type, so an entry with both empty reports the missing path.
			if (GenUtil.isEmpty(entryPath)) {
				throw new JsonParseException((GenUtil
						.toStr(GenUtil
								.append(GenUtil.append(new StringBuilder(
										EntryErrorPrefix.prefix()), entryName),
										MissingPathMessage.message()))));
			}
			if (GenUtil.isEmpty(entryType)) {
				throw new JsonParseException((GenUtil
						.toStr(GenUtil
								.append(GenUtil.append(new StringBuilder(
										EntryErrorPrefix.prefix()), entryName),
										MissingTypeMessage.message()))));
			}

			ResourcePackInfo resourcePackInfo = new ResourcePackInfo(entryName,
					entryPath, entryType, entryFlag);
			// A false result from addUnique is taken to mean an equal ResourcePackInfo is already
			// in the set, and it aborts the whole parse.
			if (!GenUtil.addUnique(resourceInfos, resourcePackInfo)) {
				throw new JsonParseException((GenUtil
						.toStr(GenUtil.append(GenUtil.append(
								new StringBuilder(DuplicateErrorPrefix.prefix()),
								entryName),
								DuplicateErrorSuffix.suffix()))));
			}
		}

		return new EntryList(resourceInfos);
	}

	@Override
	public String getTypeName() {
		return EntryNames.entryTypeName();
	}

	public EntryList deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		return parseEntries(element, type, context);
	}
}
