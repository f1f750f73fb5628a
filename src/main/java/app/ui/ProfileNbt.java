package app.ui;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import app.bridge2.ProfileNbtKeys;
import app.util.GenUtil;

/**
 * Tag helpers: stores a player profile (name, id and its properties such as skin data) in a tag
 * and reads it back, for skull owners; and matches a tag against a template, for commands that
 * test entity or block data.
 */
public class ProfileNbt {
    /**
     * The profile in the tag, or null when the tag holds neither a name nor a valid id.
     */
    public static GameProfile readProfile(NbtCompound tag) {
        String name = tag.hasTagType(ProfileNbtKeys.name(), 8) ? tag.getString(ProfileNbtKeys.name()) : null;
        UUID id = null;

        if (tag.hasTagType(ProfileNbtKeys.id(), 8)) {
            try {
                id = GenUtil.parseUuid(tag.getString(ProfileNbtKeys.id()));
            } catch (IllegalArgumentException e) {
                // A malformed id is read as no id.
            }
        }

        if (GenUtil.isNullOrEmpty(name) && id == null) {
            return null;
        }

        GameProfile profile = new GameProfile(id, name);

        // One list of value/signature entries per property name.
        if (tag.hasTagType(ProfileNbtKeys.properties(), 10)) {
            NbtCompound properties = tag.getCompound(ProfileNbtKeys.properties());

            for (String key : properties.getKeys()) {
                NbtList list = properties.getList(key, 10);

                for (int i = 0; i < list.size(); ++i) {
                    NbtCompound entry = list.getCompoundAt(i);
                    String signature = entry.hasTagType(ProfileNbtKeys.signature(), 8) ? entry.getString(ProfileNbtKeys.signature()) : null;
                    GenUtil.multimapPut(GenUtil.getProperties(profile), key, GenUtil.newProperty(key, entry.getString(ProfileNbtKeys.value()), signature));
                }
            }
        }

        return profile;
    }

    /**
     * Writes the profile into the tag and returns the tag.
     */
    public static NbtCompound writeProfile(NbtCompound tag, GameProfile profile) {
        if (!GenUtil.isNullOrEmpty(profile.getName())) {
            tag.putString(ProfileNbtKeys.name(), profile.getName());
        }

        if (profile.getId() != null) {
            tag.putString(ProfileNbtKeys.id(), GenUtil.uuidToString(profile.getId()));
        }

        if (!GenUtil.multimapIsEmpty(GenUtil.getProperties(profile))) {
            NbtCompound properties = new NbtCompound();

            for (String key : GenUtil.multimapKeySet(GenUtil.getProperties(profile))) {
                NbtList list = new NbtList();

                for (Property property : GenUtil.multimapGet(GenUtil.getProperties(profile), key)) {
                    NbtCompound entry = new NbtCompound();
                    entry.putString(ProfileNbtKeys.value(), GenUtil.getPropertyValue(property));

                    if (GenUtil.getPropertySignature(property) != null) {
                        entry.putString(ProfileNbtKeys.signature(), GenUtil.getPropertySignature(property));
                    }

                    list.add(entry);
                }

                properties.put(key, list);
            }

            tag.put(ProfileNbtKeys.properties(), properties);
        }

        return tag;
    }

    /**
     * Whether the actual tag has everything the template has: every key of a template compound
     * with a matching value, and, when partialLists is set, every element of a template list
     * matching some element of the actual list (an empty template list matches only an empty
     * list). Other tags must be equal.
     */
    public static boolean equalsDeep(NbtTag template, NbtTag actual, boolean partialLists) {
        if (template == actual || template == null) {
            return true;
        } else if (actual == null || template.getClass() != actual.getClass()) {
            return false;
        } else if (template instanceof NbtCompound) {
            NbtCompound templateCompound = (NbtCompound)template;
            NbtCompound actualCompound = (NbtCompound)actual;

            for (String key : templateCompound.getKeys()) {
                if (!equalsDeep(templateCompound.getTag(key), actualCompound.getTag(key), partialLists)) {
                    return false;
                }
            }

            return true;
        } else if (template instanceof NbtList && partialLists) {
            NbtList templateList = (NbtList)template;
            NbtList actualList = (NbtList)actual;

            if (templateList.size() == 0) {
                return actualList.size() == 0;
            }

            for (int i = 0; i < templateList.size(); ++i) {
                boolean found = false;

                for (int j = 0; j < actualList.size() && !found; ++j) {
                    found = equalsDeep(templateList.getTag(i), actualList.getTag(j), partialLists);
                }

                if (!found) {
                    return false;
                }
            }

            return true;
        } else {
            return GenUtil.equalsObj(template, actual);
        }
    }
}
