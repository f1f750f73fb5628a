// Stand-in for the sign-in and profile service library: one named, optionally signed value of a profile.
package com.mojang.authlib.properties;

/**
 * A profile property: name, value and the service's signature of the value (null when unsigned).
 */
public class Property {
    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getSignature() {
        return this.signature;
    }

    public boolean hasSignature() {
        return this.signature != null;
    }
}
