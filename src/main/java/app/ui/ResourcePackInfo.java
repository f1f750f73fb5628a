/*
 * Holds an immutable description of a resource pack for display and sorting. Equality, hashing and
 * ordering all use only the name, so two infos with the same name but different descriptions or
 * builtin flags count as equal. toString renders displayName and description through the
 * PromptText template.
 */
package app.ui;

import app.bridge2.PromptText;
import app.util.GenUtil;

public class ResourcePackInfo implements Comparable {
    private final String name;
    private final String description;
    private final String displayName;
    private final boolean builtin;

    public ResourcePackInfo(String name, String description, String displayName, boolean builtin) {
        this.name = name;
        this.description = description;
        this.displayName = displayName;
        this.builtin = builtin;
    }

    public String getName() {
        return this.name;
    }

    public boolean isBuiltin() {
        return this.builtin;
    }

    @Override
    public String toString() {
        return GenUtil.format(PromptText.prompt(), new Object[]{displayName, description});
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ResourcePackInfo && GenUtil.equals(name, ((ResourcePackInfo) obj).name));
    }

    @Override
    public int hashCode() {
        return GenUtil.hash(name);
    }

    public int compareName(ResourcePackInfo other) {
        return GenUtil.compare(name, other.name);
    }

    @Override
    public int compareTo(Object obj) {
        // Casts without checking, so comparing against anything other than a ResourcePackInfo
        // throws ClassCastException.
        return this.compareName((ResourcePackInfo) obj);
    }
}
