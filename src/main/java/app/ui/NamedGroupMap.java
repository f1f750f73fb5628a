/*
 * Parses a JSON object of named groups through Gson into a map from group name to group, each
 * group holding one or more items with a location, direction, locked flag and weight. The map
 * deserializer walks the groups object, parseGroup turns each value into a list of items through
 * the context, and the item deserializer reads each item's fields with defaults. Maps can also be
 * merged, and a lookup by name throws when the group is absent.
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
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class NamedGroupMap {

    /**
     * The item deserializer is registered on the same builder so parseGroup's context.deserialize
     * calls reach it.
     */
    static final Gson GSON = GenUtil.createGson(GenUtil.registerTypeAdapter(GenUtil.registerTypeAdapter(new GsonBuilder(), NamedGroupMap.class, new NamedGroupMapDeserializer()), GroupItem.class, new GroupItem.GroupItemDeserializer()));

    public static NamedGroupMap fromReader(Reader reader) {
        return (NamedGroupMap) GenUtil.fromJson(GSON, reader, NamedGroupMap.class);
    }

    private final Map<String, NamedGroup> groups = GenUtil.newMap();

    public NamedGroupMap(Collection<NamedGroup> groupList) {
        Iterator iterator = GenUtil.iterateCollection(groupList);
        while (GenUtil.hasNext(iterator)) {
            NamedGroup group = (NamedGroup) GenUtil.next(iterator);
            // A later group with the same name replaces an earlier one.
            GenUtil.put(this.groups, group.name, group);
        }
    }

    public NamedGroupMap(List<NamedGroupMap> maps) {
        Iterator iterator = GenUtil.iterateList(maps);
        while (GenUtil.hasNext(iterator)) {
            NamedGroupMap map = (NamedGroupMap) GenUtil.next(iterator);
            // Merges in list order, so for a name present in several maps the last map's group
            // wins.
            GenUtil.putAll(this.groups, map.groups);
        }
    }

    public NamedGroupMap.NamedGroup getGroup(String name) {
        NamedGroup group = (NamedGroup) GenUtil.get(this.groups, name);
        // Absence throws instead of returning null, so callers need not null-check the result.
        if (group == null)
            throw new MissingGroupException();
        return group;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof NamedGroupMap) {
            NamedGroupMap that = (NamedGroupMap) other;
            // Two maps are equal when their name-to-group maps match; hashCode uses the same map.
            return GenUtil.mapsEqual(this.groups, that.groups);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return GenUtil.mapHashCode(this.groups);
    }

    /**
     * The name field doubles as the map key in NamedGroupMap's collection constructor.
     */
    public static class NamedGroup {

        private final String name;
        private final List<NamedGroupMap.GroupItem> items;

        public NamedGroup(String name, List<NamedGroupMap.GroupItem> items) {
            this.name = name;
            this.items = items;
        }

        public List<NamedGroupMap.GroupItem> getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof NamedGroupMap.NamedGroup))
                return false;
            NamedGroupMap.NamedGroup that = (NamedGroupMap.NamedGroup) other;
            // Name is checked first; the item lists are compared only when the names match.
            return !GenUtil.objectsEqual(this.name, that.name) ? false : GenUtil.listsEqual(this.items, that.items);
        }

        @Override
        public int hashCode() {
            int hash = GenUtil.stringHashCode(this.name);
            // Combines with multiplier 31: for a name hash h and list hash l the result is 31*h +
            // l.
            hash = 31 * hash + GenUtil.listHashCode(this.items);
            return hash;
        }
    }

    /**
     * Immutable item; location, direction, locked and weight are fixed at construction.
     */
    public static class GroupItem {

        private final ResourceLocation location;
        private final Facing direction;
        private final boolean locked;
        /**
         * Defaults to 1 when the JSON omits it.
         */
        private final int weight;

        public GroupItem(ResourceLocation location, Facing direction, boolean locked, int weight) {
            this.location = location;
            this.direction = direction;
            this.locked = locked;
            this.weight = weight;
        }

        public ResourceLocation getLocation() {
            return this.location;
        }

        public Facing getDirection() {
            return this.direction;
        }

        public boolean isLocked() {
            return this.locked;
        }

        public int getWeight() {
            return this.weight;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof NamedGroupMap.GroupItem))
                return false;
            NamedGroupMap.GroupItem that = (NamedGroupMap.GroupItem) other;
            // Weight is left out, so items differing only in weight compare equal; hashCode uses
            // the same three fields, keeping it consistent with equals.
            return !this.location.equals(that.location) ? false : (this.direction != that.direction ? false : this.locked == that.locked);
        }

        @Override
        public int hashCode() {
            int hash = this.location.hashCode();
            // A null direction contributes 0, though the deserializer never produces one.
            hash = 31 * hash + (this.direction != null ? this.direction.hashCode() : 0);
            hash = 31 * hash + (this.locked ? 1 : 0);
            return hash;
        }

        public static class GroupItemDeserializer implements JsonDeserializer<NamedGroupMap.GroupItem> {

            public NamedGroupMap.GroupItem parse(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                JsonObject object = GenUtil.asJsonObject(json);
                String locationName = this.readLocationName(object);
                Facing direction = this.readDirection(object);
                boolean locked = this.readLocked(object);
                int weight = this.readWeight(object);
                // An unknown direction throws before the item is built; the location name is only
                // turned into a location at the end.
                return new NamedGroupMap.GroupItem(this.resolveLocation(locationName), direction, locked, weight);
            }

            // Prefixes the path of the given location, keeping its domain.
            private ResourceLocation resolveLocation(String name) {
                ResourceLocation location = new ResourceLocation(name);
                // Builds a second ResourceLocation rather than changing the first; with a path p
                // the result's path is the prefix string followed by p.
                location = new ResourceLocation(location.getDomain(), GenUtil.buildString(GenUtil.append(new StringBuilder(StringProvider.locationPathPrefix()), location.getPath())));
                return location;
            }

            private boolean readLocked(JsonObject object) {
                return JsonHelper2.getBooleanOr(object, StringProvider.lockedKey(), false);
            }

            protected Facing readDirection(JsonObject object) {
                // Both offsets default to 0, so an item without x or y asks Facing.fromOffset for
                // 0, 0.
                int x = JsonHelper2.getIntOr(object, StringProvider.xKey(), 0);
                int y = JsonHelper2.getIntOr(object, StringProvider.yKey(), 0);
                Facing direction = Facing.fromOffset(x, y);
                // An offset pair with no matching facing fails the whole parse, naming x and y in
                // the message.
                if (direction == null)
                    throw new JsonParseException(GenUtil.buildString(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(StringProvider.invalidDirectionMessage()), x), StringProvider.invalidDirectionSeparator()), y)));
                else
                    return direction;
            }

            protected String readLocationName(JsonObject object) {
                // Location is required; its string is later prefixed by resolveLocation.
                return JsonHelper2.getStringOrThrow(object, StringProvider.locationKey());
            }

            protected int readWeight(JsonObject object) {
                return JsonHelper2.getIntOr(object, StringProvider.weightKey(), 1);
            }

            public NamedGroupMap.GroupItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                // Gson's entry point; it forwards to parse unchanged.
                return this.parse(json, type, context);
            }
        }
    }

    public static class NamedGroupMapDeserializer implements JsonDeserializer<NamedGroupMap> {

        public NamedGroupMap parse(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = GenUtil.asJsonObject(json);
            List<NamedGroupMap.NamedGroup> groups = this.parseGroups(context, object);
            return new NamedGroupMap(groups);
        }

        protected List<NamedGroupMap.NamedGroup> parseGroups(JsonDeserializationContext context, JsonObject object) {
            // The groups object is required; its keys become group names.
            JsonObject groupsObject = JsonHelper2.getObjectOrThrow(object, StringProvider.groupsKey());
            List<NamedGroupMap.NamedGroup> result = GenUtil.newList();
            Iterator iterator = GenUtil.iterateSet(GenUtil.entrySet(groupsObject));
            while (GenUtil.hasNext(iterator)) {
                Map.Entry<String, JsonElement> entry = (Map.Entry) GenUtil.next(iterator);
                // Groups are collected in the order the entry set yields them.
                GenUtil.add(result, this.parseGroup(context, entry));
            }
            return result;
        }

        // A group value is either a single item or an array of items.
        protected NamedGroupMap.NamedGroup parseGroup(JsonDeserializationContext context, Map.Entry<String, JsonElement> entry) {
            String name = (String) GenUtil.getKey(entry);
            List<NamedGroupMap.GroupItem> items = GenUtil.newList();
            JsonElement value = (JsonElement) GenUtil.getValue(entry);
            // Anything that is not an array, including a bare object, is deserialized as one item,
            // giving a one-item list.
            if (GenUtil.isJsonArray(value)) {
                Iterator iterator = GenUtil.iterateArray(GenUtil.asJsonArray(value));
                while (GenUtil.hasNext(iterator)) {
                    JsonElement element = (JsonElement) GenUtil.next(iterator);
                    GenUtil.add(items, (NamedGroupMap.GroupItem) GenUtil.deserialize(context, element, NamedGroupMap.GroupItem.class));
                }
            } else {
                GenUtil.add(items, (NamedGroupMap.GroupItem) GenUtil.deserialize(context, value, NamedGroupMap.GroupItem.class));
            }
            // An empty array gives a group with no items; nothing here rejects it.
            return new NamedGroupMap.NamedGroup(name, items);
        }

        public NamedGroupMap deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return this.parse(json, type, context);
        }
    }

    /**
     * Inner, non-static class, so each instance belongs to the map that threw it.
     */
    public class MissingGroupException extends RuntimeException {
    }
}
