package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.util.GenUtil;
import app.bridge2.StringProvider;

/**
 * Builds one ModuleConfig from a single value of the list map. Keys it does not read are ignored.
 */
public class ConfigDeserializer2 implements JsonDeserializer<ModuleConfig> {
    public ModuleConfig parseConfig(JsonElement main, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonobject = JsonHelper2.getObjectValue(main, StringProvider.configElementName());
        ModuleConfig config = new ModuleConfig();
        // replace defaults to false, and the category defaults to the name of MASTER.
        config.setReplace(JsonHelper2.getBooleanOr(jsonobject, StringProvider.replaceKey(), false));
        ValueKind state = ValueKind.fromName(JsonHelper2.getStringOr(jsonobject, StringProvider.categoryKey(), ValueKind.MASTER.getName()));
        config.setCategory(state);
        // The category is stored before the null check runs, so the config already holds the
        // looked-up value when the check fails.
        GenUtil.checkNotNull(state, StringProvider.invalidCategoryMessage(), new Object[0]);

        // With no entries key, the result is a config with an empty entry list. Both branches
        // return the same object.
        if (GenUtil.has(jsonobject, StringProvider.entriesKey())) {
            JsonArray entries = JsonHelper2.getArrayOrThrow(jsonobject, StringProvider.entriesKey());

            for (int i = 0; i < GenUtil.arraySize(entries); i++) {
                JsonElement entryElement = GenUtil.getElement(entries, i);
                ModuleConfig.ConfigEntry entry = new ModuleConfig.ConfigEntry();
                if (JsonHelper2.isStringElement(entryElement)) {
                    entry.setName(JsonHelper2.getString(entryElement, StringProvider.entryElementName()));

                } else {
                    // In object form the name is required. Every other key is optional and leaves
                    // the ConfigEntry default when absent.
                    JsonObject entryObject = JsonHelper2.getObjectValue(entryElement, StringProvider.entryElementName());
                    entry.setName(JsonHelper2.getStringOrThrow(entryObject, StringProvider.nameKey()));

                    if (GenUtil.has(entryObject, StringProvider.typeKey())) {
                        ModuleConfig.ConfigEntry.EntryKind kind = ModuleConfig.ConfigEntry.EntryKind.fromName(JsonHelper2.getStringOrThrow(entryObject, StringProvider.typeKey()));
                        GenUtil.checkNotNull(kind, StringProvider.invalidTypeMessage(), new Object[0]);
                        entry.setType(kind);
                    }

                    if (GenUtil.has(entryObject, StringProvider.multiplierKey())) {
                        final float mul = JsonHelper2.getFloatOrThrow(entryObject, StringProvider.multiplierKey());
                        // The multiplier must be strictly positive, so an explicit 0 is rejected.
                        GenUtil.checkArgument(mul > 0d, StringProvider.multiplierRangeMessage(), new Object[0]);
                        entry.setMultiplier(mul);
                    }

                    if (GenUtil.has(entryObject, StringProvider.offsetKey())) {
                        final float offset = JsonHelper2.getFloatOrThrow(entryObject, StringProvider.offsetKey());
                        // The offset must also be strictly positive. Only leaving the key out
                        // keeps the default.
                        GenUtil.checkArgument(offset > 0d, StringProvider.offsetRangeMessage(), new Object[0]);
                        entry.setOffset(offset);
                    }

                    if (GenUtil.has(entryObject, StringProvider.weightKey())) {
                        final int weight = JsonHelper2.getIntOrThrow(entryObject, StringProvider.weightKey());
                        // The weight must be at least 1.
                        GenUtil.checkArgument(weight > 0, StringProvider.weightRangeMessage(), new Object[0]);
                        entry.setWeight(weight);
                    }

                    if (GenUtil.has(entryObject, StringProvider.flagKey())) {
                        entry.setFlag(JsonHelper2.getBooleanOrThrow(entryObject, StringProvider.flagKey()));
                    }
                }

                // Entries keep the order of the JSON array, which is the order loadEntry adds them
                // in.
                GenUtil.add(config.getEntries(), entry);
            }

            return config;

        } else {
            return config;
        }
    }

    @Override
    public ModuleConfig deserialize(JsonElement main, Type type, JsonDeserializationContext context) throws JsonParseException {
        return this.parseConfig(main, type, context);
    }
}
