// Stand-in for the sign-in and profile service library: a skin or cape texture of a profile.
package com.mojang.authlib.minecraft;

import java.util.Map;

/**
 * Where a profile's texture is downloaded from, with its metadata (e.g. the skin model).
 */
public class MinecraftProfileTexture {
    /** The kinds of texture a profile can have. */
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return this.url;
    }

    /** The texture's hash: the last path part of its address, without an extension. */
    public String getHash() {
        String file = this.url.substring(this.url.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        return dot < 0 ? file : file.substring(0, dot);
    }

    public String getMetadata(String key) {
        return this.metadata == null ? null : this.metadata.get(key);
    }
}
