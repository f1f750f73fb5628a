package app.ui;

import java.util.Map;

import app.bridge2.SoundCategoryNames;
import app.util.GenUtil;

/**
 * Sound category: each sound event belongs to one, and each has its own volume level in the
 * game settings. MASTER scales all the others.
 */
public enum ValueKind {
    MASTER(SoundCategoryNames.master(), 0),
    ALPHA(SoundCategoryNames.alpha(), 1),
    BETA(SoundCategoryNames.beta(), 2),
    GAMMA(SoundCategoryNames.gamma(), 3),
    DELTA(SoundCategoryNames.delta(), 4),
    EPSILON(SoundCategoryNames.epsilon(), 5);

    private static final Map<String, ValueKind> byName = GenUtil.newHashMap();
    private final String name;
    private final int id;

    ValueKind(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Category with the given name, or null.
     */
    public static ValueKind fromName(String name) {
        return (ValueKind) GenUtil.get(byName, name);
    }

    static {
        for (ValueKind kind : values()) {
            GenUtil.put(byName, kind.getName(), kind);
        }
    }
}
