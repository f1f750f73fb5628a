package app.ui;

import java.util.List;

import app.bridge2.SoundListTexts;
import app.util.GenUtil;

/**
 * One sound event as read from a sounds list: whether it replaces earlier definitions, its
 * category and its entries.
 */
public class ModuleConfig
{
    private final List<ModuleConfig.ConfigEntry> entries = GenUtil.newArrayList();
    private boolean replace;
    private ValueKind category;

    public List<ModuleConfig.ConfigEntry> getEntries()
    {
        return this.entries;
    }

    public boolean shouldReplace()
    {
        return this.replace;
    }

    public void setReplace(boolean replace)
    {
        this.replace = replace;
    }

    public ValueKind getCategory()
    {
        return this.category;
    }

    public void setCategory(ValueKind category)
    {
        this.category = category;
    }

    /** One entry: a sound file or a reference to another event, with pitch, volume and weight. */
    public static class ConfigEntry
    {
        private String name;
        private float multiplier = 1.0F;
        private float offset = 1.0F;
        private int weight = 1;
        private ModuleConfig.ConfigEntry.EntryKind type = ModuleConfig.ConfigEntry.EntryKind.FILE;
        private boolean flag;

        public String getName()
        {
            return this.name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /** Pitch factor. */
        public float getMultiplier()
        {
            return this.multiplier;
        }

        public void setMultiplier(float multiplier)
        {
            this.multiplier = multiplier;
        }

        /** Volume factor. */
        public float getOffset()
        {
            return this.offset;
        }

        public void setOffset(float offset)
        {
            this.offset = offset;
        }

        public int getWeight()
        {
            return this.weight;
        }

        public void setWeight(int weight)
        {
            this.weight = weight;
        }

        public ModuleConfig.ConfigEntry.EntryKind getType()
        {
            return this.type;
        }

        public void setType(ModuleConfig.ConfigEntry.EntryKind type)
        {
            this.type = type;
        }

        /** Whether the file is streamed. */
        public boolean isFlag()
        {
            return this.flag;
        }

        public void setFlag(boolean flag)
        {
            this.flag = flag;
        }

        /** A file of its own, or another event by name. */
        public static enum EntryKind
        {
            FILE(SoundListTexts.fileType()),
            REFERENCE(SoundListTexts.eventType());

            private final String name;

            private EntryKind(String name)
            {
                this.name = name;
            }

            /** The kind written under this name in a list, or null. */
            public static ModuleConfig.ConfigEntry.EntryKind fromName(String name)
            {
                for (ModuleConfig.ConfigEntry.EntryKind kind : values())
                {
                    if (GenUtil.isEqual(kind.name, name))
                    {
                        return kind;
                    }
                }

                return null;
            }
        }
    }
}
