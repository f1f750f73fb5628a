/*
 * Registers the world types in a 16-slot table indexed by id; each constructor stores itself there
 * as the static fields initialize. Types carry a name, a version and enabled, default and hidden
 * flags set through private chained setters at declaration. byName searches the table. Translation
 * and description keys are built from the name.
 */
package app.ui;

import app.bridge2.DebugTypeName;
import app.bridge2.TypeKeyPrefix;
import app.bridge2.SkyTypeName;
import app.bridge2.CustomTypeName;
import app.bridge2.EndTypeName;
import app.bridge2.TypeDescriptionSuffix;
import app.bridge2.NetherTypeName;
import app.bridge2.LegacyTypeName;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class GameType
{
    /**
     * Must be declared before the instances, because each constructor writes into it during static
     * initialization; ids above 15 would fail the write.
     */
    public static final GameType[] BY_ID = new GameType[16];
    /**
     * Only OVERWORLD gets version 1 and the default flag; the two-argument constructor gives the
     * others version 0.
     */
    public static final GameType OVERWORLD = (new GameType(0, StringProvider.defaultTypeName(), 1)).markDefault();
    public static final GameType FLAT = new GameType(1, NetherTypeName.get());
    public static final GameType LARGE_BIOMES = new GameType(2, EndTypeName.get());
    /**
     * AMPLIFIED is the only type marked hidden.
     */
    public static final GameType AMPLIFIED = (new GameType(3, CustomTypeName.get())).markHidden();
    public static final GameType CUSTOMIZED = new GameType(4, DebugTypeName.get());
    public static final GameType DEBUG = new GameType(5, LegacyTypeName.get());
    /**
     * LEGACY uses id 8, has version 0, and is disabled.
     */
    public static final GameType LEGACY = (new GameType(8, SkyTypeName.get(), 0)).setEnabled(false);
    private final int id;
    private final String name;
    private final int version;
    /**
     * True for every type except LEGACY.
     */
    private boolean enabled;
    private boolean isDefaultFlag;
    private boolean isHiddenFlag;

    private GameType(int id, String name)
    {
        this(id, name, 0);
    }

    private GameType(int id, String name, int version)
    {
        this.name = name;
        this.version = version;
        this.enabled = true;
        this.id = id;
        // A second type with the same id would replace the first in the table.
        BY_ID[id] = this;
    }

    public String getName()
    {
        return this.name;
    }

    public String getTranslationKey()
    {
        return GenUtil.asString(GenUtil.append(new StringBuilder(TypeKeyPrefix.get()), this.name));
    }

    public String getDescriptionKey()
    {
        // Description key is the translation key, that is prefix plus name, followed by the
        // suffix.
        return GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.getTranslationKey())), TypeDescriptionSuffix.get()));
    }

    public int getVersion()
    {
        return this.version;
    }

    public GameType resolveVariant(int variant)
    {
        // Only OVERWORLD with variant 0 becomes LEGACY; every other combination returns this type.
        return this == OVERWORLD && variant == 0 ? LEGACY : this;
    }

    private GameType setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    private GameType markDefault()
    {
        this.isDefaultFlag = true;
        return this;
    }

    public boolean isDefault()
    {
        return this.isDefaultFlag;
    }

    /**
     * Checks slots in id order, skipping empty ones, and returns the first name match, or null if
     * none.
     */
    public static GameType byName(String name)
    {
        for (int i = 0; i < BY_ID.length; ++i)
        {
            if (BY_ID[i] != null && GenUtil.textEquals(BY_ID[i].name, name))
            {
                return BY_ID[i];
            }
        }

        return null;
    }

    public int getId()
    {
        return this.id;
    }

    public boolean isHidden()
    {
        return this.isHiddenFlag;
    }

    private GameType markHidden()
    {
        this.isHiddenFlag = true;
        return this;
    }
}
