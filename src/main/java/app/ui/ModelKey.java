/*
 * Parses model nodes from JSON through Gson, each either listing its own block elements or naming
 * a parent location, and answers queries through the parent chain. Callers first link parents from
 * a location map with linkParent and may then reject cyclic chains with checkCycles. Entries and
 * visibility come from the chain's root, each transform slot from the nearest node defining it,
 * and '#' references resolve through the chain's alias maps.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ModelKey {

    private static final Logger LOGGER = GenUtil.getLogger();
    /**
     * Nested context.deserialize calls in ConfigNodeDeserializer reach the other deserializers
     * registered on this one builder.
     */
    static final Gson GSON = GenUtil.createGson(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(new GsonBuilder(), ModelKey.class, new ModelKey.ConfigNodeDeserializer()), BlockElement.class, new BlockElement.BlockElementDeserializer()), ElementFace.class, new ElementFace.ElementFaceDeserializer()), RotatedUvs.class, new RotatedUvs.RotatedUvsDeserializer()), ItemTransform.class, new ItemTransform.ItemTransformDeserializer()), ItemTransforms.class, new ItemTransforms.SettingsDeserializer()));

    public static ModelKey fromReader(Reader reader) {
        return (ModelKey) GenUtil.fromJson(GSON, reader, ModelKey.class);
    }

    public static ModelKey fromString(String string) {
        return fromReader(new StringReader(string));
    }

    private final List<BlockElement> entries;
    private final boolean strict;
    private final boolean visible;
    private ItemTransforms settings;
    public String name = StringProvider.defaultName();
    protected final Map<String, String> aliases;
    /**
     * Null until linkParent finds this node's key in the location map; every chained getter treats
     * null as the end of the chain.
     */
    protected ModelKey parent;
    protected ResourceLocation key;

    protected ModelKey(List<BlockElement> entries, Map<String, String> aliases, boolean visible, boolean strict, ItemTransforms settings) {
        this(null, entries, aliases, visible, strict, settings);
    }

    protected ModelKey(ResourceLocation key, Map<String, String> aliases, boolean visible, boolean strict, ItemTransforms settings) {
        this(key, GenUtil.emptyList(), aliases, visible, strict, settings);
    }

    private ModelKey(ResourceLocation key, List<BlockElement> entries, Map<String, String> aliases, boolean visible, boolean strict, ItemTransforms settings) {
        this.entries = entries;
        this.visible = visible;
        this.strict = strict;
        this.aliases = aliases;
        this.key = key;
        this.settings = settings;
    }

    public List<BlockElement> getEntries() {
        // Recurses to the root, so a linked node always returns the root's list; on a cyclic chain
        // this recursion would run until the stack overflows, which checkCycles detects
        // beforehand.
        return this.hasParent() ? this.parent.getEntries() : this.entries;
    }

    private boolean hasParent() {
        return this.parent != null ? true : false;
    }

    public boolean isVisible() {
        // Like getEntries, taken from the root, so a child's own visible flag is ignored once it
        // has a parent.
        return this.hasParent() ? this.parent.isVisible() : this.visible;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public boolean isComplete() {
        // False only when a key is set and the parent is unlinked or itself incomplete: a node
        // with its own entries is complete, a child whose key is absent from the map is not.
        return this.key != null && (this.parent == null || !this.parent.isComplete()) ? false : true;
    }

    public void linkParent(Map<ResourceLocation, ModelKey> modelKeys) {
        if (this.key != null)
            this.parent = (ModelKey) GenUtil.get(modelKeys, this.key);
    }

    public boolean isResolvable(String value) {
        return !GenUtil.objectsEqual(StringProvider.missingValue(), this.resolve(value));
    }

    public String resolve(String reference) {
        // Bare names get a '#' prefix so resolveFrom treats them as alias lookups; a fresh context
        // records this node as the start for nested references.
        if (!this.isReference(reference))
            reference = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.charToString('#')), reference));
        return this.resolveFrom(reference, new ModelKey.ResolveContext(this));
    }

    // Looks the reference up in this node's aliases, then in its parents; a reference
    // resolving back into the node it was last seen on is logged and treated as missing.
    private String resolveFrom(String reference, ModelKey.ResolveContext context) {
        if (this.isReference(reference)) {
            if (this == context.current) {
                GenUtil.log(LOGGER, GenUtil.buildString(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.selfReferenceMessage()), reference), StringProvider.selfReferenceModelLabel()), this.name)));
                return StringProvider.missingValue();
            } else {
                // Alias keys are stored without the leading '#', so the first character is dropped
                // before the lookup.
                String value = (String) GenUtil.get(this.aliases, GenUtil.substring(reference, 1));
                // Only when this node has no alias of that name does the search move to the
                // parent, so a child's alias hides its parent's.
                if (value == null && this.hasParent())
                    value = this.parent.resolveFrom(reference, context);
                // Marks this node as the last handler; if a nested reference comes back here
                // before another node takes over, it is reported as a self-reference.
                context.current = this;
                if (value != null && this.isReference(value))
                    value = context.start.resolveFrom(value, context);
                // A value still starting with '#', or no value at all, collapses to the missing
                // marker.
                return value != null && !this.isReference(value) ? value : StringProvider.missingValue();
            }
        } else {
            return reference;
        }
    }

    private boolean isReference(String value) {
        return GenUtil.charAt(value, 0) == '#' ? true : false;
    }

    public ResourceLocation getKey() {
        return this.key;
    }

    public ModelKey getRoot() {
        return this.hasParent() ? this.parent.getRoot() : this;
    }

    public ItemTransforms buildSettings() {
        ItemTransform slot1 = this.slotFor(ItemTransforms.TransformType.THIRD_PERSON);
        ItemTransform slot2 = this.slotFor(ItemTransforms.TransformType.FIRST_PERSON);
        ItemTransform slot3 = this.slotFor(ItemTransforms.TransformType.HEAD);
        ItemTransform slot4 = this.slotFor(ItemTransforms.TransformType.GUI);
        ItemTransform slot5 = this.slotFor(ItemTransforms.TransformType.GROUND);
        ItemTransform slot6 = this.slotFor(ItemTransforms.TransformType.FRAME);
        return new ItemTransforms(slot1, slot2, slot3, slot4, slot5, slot6);
    }

    private ItemTransform slotFor(ItemTransforms.TransformType kind) {
        // Inherits per slot: a parent is asked only for kinds this node's settings lack, so the
        // nearest node defining a kind wins and the root uses its own settings.
        return this.parent != null && !this.settings.contains(kind) ? this.parent.slotFor(kind) : this.settings.getTransform(kind);
    }

    // Walks each parent chain with a slow and a fast pointer; a chain ending in null
    // stops the walk through the NullPointerException, a meeting point means a cycle.
    public static void checkCycles(Map<ResourceLocation, ModelKey> modelKeys) {
        Iterator iterator = GenUtil.iterateCollection(GenUtil.values(modelKeys));
        while (GenUtil.hasNext(iterator)) {
            ModelKey modelKey = (ModelKey) GenUtil.next(iterator);
            try {
                ModelKey slow = modelKey.parent;
                ModelKey fast = slow.parent;
                while (slow != fast) {
                    slow = slow.parent;
                    // Fast moves two links per step, so on a cycle it must land on slow; a node
                    // whose parent is itself matches on the first check.
                    fast = fast.parent.parent;
                }
                // Reaching here means slow met fast; this exception escapes the catch and stops
                // the scan. Parents must already be linked, otherwise every chain ends at once and
                // nothing is found.
                throw new ModelKey.ConfigCycleException();
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Shared across one resolve call: start is the node resolve began on, current the node that
     * last marked itself while handling a reference, null until then.
     */
    static final class ResolveContext {

        public final ModelKey start;
        public ModelKey current;

        private ResolveContext(ModelKey start) {
            this.start = start;
        }
    }

    public static class ConfigCycleException extends RuntimeException {
    }

    public static class ConfigNodeDeserializer implements JsonDeserializer<ModelKey> {

        public ModelKey parse(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = GenUtil.asJsonObject(json);
            List<BlockElement> entries = this.parseEntries(context, object);
            String name = this.parseName(object);
            // Both flags are true for empty input: hasName is true when the name is empty and
            // hasEntries when the entries list is empty.
            boolean hasName = GenUtil.isEmptyString(name);
            boolean hasEntries = GenUtil.isEmptyList(entries);
            // Exactly one of name and entries must be present: neither gives the missing-content
            // error, both the conflicting-content error.
            if (hasEntries && hasName)
                throw new JsonParseException(StringProvider.missingContentMessage());
            else if (!hasName && !hasEntries)
                throw new JsonParseException(StringProvider.conflictingContentMessage());
            else {
                Map<String, String> aliases = this.parseAliases(object);
                boolean visible = this.parseVisible(object);
                ItemTransforms settings = ItemTransforms.DEFAULT;
                if (GenUtil.has(object, StringProvider.settingsKey())) {
                    JsonObject settingsObject = JsonHelper2.getObjectOrThrow(object, StringProvider.settingsKey());
                    settings = (ItemTransforms) GenUtil.deserialize(context, settingsObject, ItemTransforms.class);
                }
                // An empty entry list means the node refers to its parent by name; otherwise it
                // keeps its entries and has no parent key. Both forms are built strict.
                return hasEntries ? new ModelKey(new ResourceLocation(name), aliases, visible, true, settings) : new ModelKey(entries, aliases, visible, true, settings);
            }
        }

        private Map<String, String> parseAliases(JsonObject object) {
            Map<String, String> aliases = GenUtil.newMap();
            if (GenUtil.has(object, StringProvider.aliasesKey())) {
                JsonObject aliasesObject = GenUtil.getJsonObject(object, StringProvider.aliasesKey());
                Iterator iterator = GenUtil.iterateSet(GenUtil.entrySet(aliasesObject));
                while (GenUtil.hasNext(iterator)) {
                    Map.Entry<String, JsonElement> entry = (Map.Entry) GenUtil.next(iterator);
                    GenUtil.put(aliases, (String) GenUtil.getKey(entry), GenUtil.asString((JsonElement) GenUtil.getValue(entry)));
                }
                return aliases;
            } else {
                return aliases;
            }
        }

        private String parseName(JsonObject object) {
            return JsonHelper2.getStringOr(object, StringProvider.nameKey(), StringProvider.defaultName());
        }

        protected boolean parseVisible(JsonObject object) {
            return JsonHelper2.getBooleanOr(object, StringProvider.visibleKey(), true);
        }

        protected List<BlockElement> parseEntries(JsonDeserializationContext context, JsonObject object) {
            List<BlockElement> entries = GenUtil.newList();
            if (GenUtil.has(object, StringProvider.entriesKey())) {
                // Entries must be an array when present; each element goes back through the
                // context to the registered BlockElement deserializer.
                Iterator iterator = GenUtil.iterateArray(JsonHelper2.getArrayOrThrow(object, StringProvider.entriesKey()));
                while (GenUtil.hasNext(iterator)) {
                    JsonElement element = (JsonElement) GenUtil.next(iterator);
                    GenUtil.add(entries, (BlockElement) GenUtil.deserialize(context, element, BlockElement.class));
                }
                return entries;
            } else {
                return entries;
            }
        }

        public ModelKey deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return this.parse(json, type, context);
        }
    }
}
