// Stand-in for the sign-in and profile service library: a player's profile as plain data.
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;
import java.util.UUID;

/**
 * A player's identity: its id, its name and the properties (e.g. skin data) attached to it.
 */
public class GameProfile {
    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public PropertyMap getProperties() {
        return this.properties;
    }

    /** A profile is complete once it has both an id and a non-blank name. */
    public boolean isComplete() {
        return this.id != null && this.name != null && !this.name.trim().isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameProfile)) {
            return false;
        }
        GameProfile profile = (GameProfile) other;
        return java.util.Objects.equals(this.id, profile.id) && java.util.Objects.equals(this.name, profile.name);
    }

    @Override
    public int hashCode() {
        return 31 * (this.id == null ? 0 : this.id.hashCode()) + (this.name == null ? 0 : this.name.hashCode());
    }

    @Override
    public String toString() {
        return "GameProfile{id=" + this.id + ", name=" + this.name + ", properties=" + this.properties + "}";
    }
}
