/*
 * Wraps a name that may be null or empty and stores it in, or reads it from, an NBT compound under
 * the key NameKeySource supplies.
 */
package app.ui;

import app.bridge2.NameKeySource;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class OptionalName
{
    public static final OptionalName EMPTY = new OptionalName(StringProvider.defaultText());
    private final String name;

    public OptionalName(String name)
    {
        this.name = name;
    }

    public boolean isEmpty()
    {
        // Null and empty names both count as empty.
        return this.name == null || GenUtil.isEmpty(this.name);
    }

    public String getName()
    {
        return this.name;
    }

    public void writeToNbt(NbtCompound nbt)
    {
        nbt.putString(NameKeySource.get(), this.name);
    }

    public static OptionalName readFromNbt(NbtCompound nbt)
    {
        // Reads the name only when the key holds a tag of type 8; otherwise it returns the shared
        // EMPTY instance.
        if (nbt.hasTagType(NameKeySource.get(), 8))
        {
            String s = nbt.getString(NameKeySource.get());
            return new OptionalName(s);
        }
        else
        {
            return EMPTY;
        }
    }
}
