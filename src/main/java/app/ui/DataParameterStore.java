/*
 * Keeps a per-entity table of small-id, typed values, tracks which of them changed, and encodes
 * them to and from a packet buffer. define and defineEmpty register entries. The typed getters and
 * set read and update entries, and set calls the owner's onDataChanged when a value really
 * changes. takeDirtyEntries gathers and clears the changed entries for writeEntries, and writeAll
 * sends every entry. readEntries decodes such a stream, and applyEntries copies its values into
 * entries already defined here. A read-write lock guards the entry map, while the store's dirty
 * and fresh flags are plain fields set and read outside it.
 */
package app.ui;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.util.GenUtil;

import app.bridge2.SummaryBridge;
import app.bridge2.ScriptFacadeSierra;
import app.bridge2.ScriptFacadeVictor;
import app.bridge2.ScriptFacadeYankee;
import app.bridge2.CrashTitleHolder;
import app.bridge2.CrashTextHolder;
import app.bridge2.CategoryNameHolder;
import app.bridge2.CrashKeyHolder;
import app.bridge2.StringProvider;

public class DataParameterStore
{
    /**
     * Receives onDataChanged(id) from set and from applyEntries for every entry whose value is
     * replaced.
     */
    private final Entity owner;
    /**
     * True until the first define or defineEmpty; isFresh reports it.
     */
    private boolean fresh = true;
    /**
     * Shared by all stores: maps a value class to its 3-bit type code 0–7, filled by the static
     * block and used as the upper bits of each header byte.
     */
    private static final Map<Class<?>, Integer> typeIds = GenUtil.newHashMap();
    /**
     * Keyed by boxed id; puts, lookups and iterations take the lock.
     */
    private final Map<Integer, Entry> entries = GenUtil.newHashMap();
    /**
     * Store-level flag set by set, markDirty and applyEntries, and cleared by takeDirtyEntries and
     * clearDirty; it lets takeDirtyEntries skip the scan entirely.
     */
    private boolean dirty;
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public DataParameterStore(Entity dfEntity)
    {
        this.owner = dfEntity;
    }

    /**
     * Adds an entry with the specified index and initial value
     */
    public <T> void define(int id, T valueIn)
    {
        // The value's class picks the type code; a class absent from typeIds gives null and is
        // rejected below.
        Integer integer = (Integer) GenUtil.get(typeIds, GenUtil.classOf(valueIn));

        // Checks run in this order: unsupported type, then an id above 31 (the header byte keeps
        // only 5 bits for the id), then an id already defined.
        if (integer == null)
            throw new IllegalArgumentException(GenUtil.toString(GenUtil.append(new StringBuilder(ScriptFacadeSierra.fetchScriptSierra()), GenUtil.classOf(valueIn))));
        else if (id > 31)
            throw new IllegalArgumentException(GenUtil.toString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(ScriptFacadeVictor.fetchScriptVictor()), id), ScriptFacadeYankee.fetchScriptYankee()), 31), StringProvider.getTail())));
        else if (GenUtil.containsKey(entries, GenUtil.boxInt(id)))
            throw new IllegalArgumentException(GenUtil.toString(GenUtil.append(GenUtil.appendInt(new StringBuilder(CrashTextHolder.provideText()), id), SummaryBridge.getSummary())));
        else
        {
            // A new Entry starts dirty, but define does not set the store flag, so
            // takeDirtyEntries reports it only after some later call sets this.dirty.
            Entry entry = new Entry(GenUtil.unboxInt(integer), id, valueIn);
            GenUtil.lock(GenUtil.writeLockOf(lock));
            GenUtil.put(entries, GenUtil.boxInt(id), entry);
            GenUtil.unlock(GenUtil.writeLockOf(lock));
            fresh = false;
        }
    }

    /**
     * Takes the type code from the caller and stores a null value, with none of define's checks,
     * so an existing id is replaced and the value stays null until set or applyEntries fills it.
     */
    public void defineEmpty(int id, int type)
    {
        Entry entry = new Entry(type, id, (Object) null);
        GenUtil.lock(GenUtil.writeLockOf(lock));
        GenUtil.put(entries, GenUtil.boxInt(id), entry);
        GenUtil.unlock(GenUtil.writeLockOf(lock));
        fresh = false;
    }

    /**
     * Gets a byte for the specified index
     */
    public byte getByte(int id)
    {
        // An id never defined makes getEntry return null, so this throws NullPointerException; an
        // entry holding another type throws ClassCastException. The other typed getters behave the
        // same way.
        return GenUtil.unboxByte((Byte) getEntry(id).getValue());
    }

    public short getShort(int id)
    {
        return GenUtil.unboxShort((Short) getEntry(id).getValue());
    }

    /**
     * Get an integer from the datawatcher
     */
    public int getInt(int id)
    {
        return GenUtil.unboxInt((Integer) getEntry(id).getValue());
    }

    /**
     * Gets a float for the specified index
     */
    public float getFloat(int id)
    {
        return GenUtil.unboxFloat((Float) getEntry(id).getValue());
    }

    /**
     * Gets a string for the specified index
     */
    public String getString(int id)
    {
        return (String) getEntry(id).getValue();
    }

    public ItemStack getStack(int id)
    {
        return (ItemStack) getEntry(id).getValue();
    }

    private Entry getEntry(int id)
    {
        Entry dataEntry;
        // Only the map lookup runs under the read lock; the entry itself is read and changed by
        // callers after the lock is released.
        GenUtil.lock(GenUtil.readLockOf(lock));

        try
        {
            dataEntry = (Entry) GenUtil.get(entries, GenUtil.boxInt(id));
        }
        catch (Throwable throwable)
        {
            // A failed lookup becomes a crash report with one category whose entry records the
            // requested id, rethrown as ReportedException.
            CrashReport crashreport = CrashReport.fromThrowable(throwable, CategoryNameHolder.provideCategoryName());
            CrashReportCategory crashreportcategory = crashreport.addCategory(CrashTitleHolder.provideCrashTitle());
            crashreportcategory.addEntry(CrashKeyHolder.provideKey(), GenUtil.boxInt(id));
            throw new ReportedException(crashreport);
        }

        GenUtil.unlock(GenUtil.readLockOf(lock));
        return dataEntry;
    }

    public Vector3f2 getRotation(int id)
    {
        return (Vector3f2) getEntry(id).getValue();
    }

    /**
     * updates the value of a data field and flags is as updated
     */
    public <T> void set(int id, T newData)
    {
        // An undefined id makes entry null, so the comparison below throws NullPointerException.
        Entry entry = getEntry(id);

        // Value, callback and dirty flags change only when the new and old value differ.
        if (GenUtil.valuesDiffer(newData, entry.getValue()))
        {
            // The value is stored before onDataChanged runs, so a callback reading it through the
            // getters sees the new value.
            entry.setValue(newData);
            owner.onDataChanged(id);
            entry.setDirty(true);
            this.dirty = true;
        }
    }

    /**
     * Forces the entry to be sent again without changing its value or calling onDataChanged.
     */
    public void markDirty(int id)
    {
        getEntry(id).dirty = true;
        this.dirty = true;
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    /**
     * A null list writes only the terminator; otherwise each entry is written as a header byte
     * followed by its payload.
     */
    public static void writeEntries(List<Entry> entriesIn, PacketBuffer buf) throws IOException
    {
        if (entriesIn != null)
        {
            java.util.Iterator it = GenUtil.iterator(entriesIn);
            while (GenUtil.hasNext(it))
            {
                Entry entry = (Entry) GenUtil.next(it);
                writeEntry(buf, entry);
            }
        }

        // The terminator 127 is the same byte as the header of type 3 at id 31 (3<<5 | 31 = 96 |
        // 31), and readEntries stops at the first such byte.
        buf.writeByte(127);
    }

    public List<Entry> takeDirtyEntries()
    {
        // Stays null, not an empty list, when no entry is dirty.
        List<Entry> list = null;

        // When the store flag is clear the scan is skipped, even if single entries still carry
        // their own dirty flag.
        if (this.dirty)
        {
            GenUtil.lock(GenUtil.readLockOf(lock));
            // Entries' own dirty flags are cleared under the read lock, since only the map's
            // structure is guarded, not the entries.
            java.util.Iterator it = GenUtil.snapshotIterator(GenUtil.values(entries));

            while (GenUtil.hasNext(it))
            {
                Entry entry = (Entry) GenUtil.next(it);

                if (entry.isDirty())
                {
                    entry.setDirty(false);

                    if (list == null)
                    {
                        list = GenUtil.newArrayList();
                    }

                    GenUtil.add(list, entry);
                }
            }

            GenUtil.unlock(GenUtil.readLockOf(lock));
        }

        // Cleared on both paths, so a second call returns null until something marks the store
        // dirty again.
        this.dirty = false;
        return list;
    }

    /**
     * Writes every entry whatever its dirty flag, leaves all flags untouched, and appends the
     * terminator after the lock is released.
     */
    public void writeAll(PacketBuffer buf) throws IOException
    {
        GenUtil.lock(GenUtil.readLockOf(lock));
        java.util.Iterator it = GenUtil.snapshotIterator(GenUtil.values(entries));

        while (GenUtil.hasNext(it))
        {
            Entry entry = (Entry) GenUtil.next(it);
            writeEntry(buf, entry);
        }

        GenUtil.unlock(GenUtil.readLockOf(lock));
        buf.writeByte(127);
    }

    /**
     * Returns null for an empty store rather than an empty list.
     */
    public List<Entry> getAllEntries()
    {
        List<Entry> list = null;
        GenUtil.lock(GenUtil.readLockOf(lock));
        java.util.Iterator it = GenUtil.snapshotIterator(GenUtil.values(entries));

        while (GenUtil.hasNext(it))
        {
            Entry entry = (Entry) GenUtil.next(it);

            if (list == null)
            {
                list = GenUtil.newArrayList();
            }

            GenUtil.add(list, entry);
        }

        GenUtil.unlock(GenUtil.readLockOf(lock));
        return list;
    }

    private static void writeEntry(PacketBuffer buf, Entry entry) throws IOException
    {
        // Header byte: type in bits 5–7, id in bits 0–4; for example an Integer (type 2) at id 10
        // gives 2<<5 | 10 = 64 | 10 = 74.
        int i = entry.getType() << 5 | entry.getIndex() & 31;
        // Keeps the header to one byte, so bits of a type code above 7 from defineEmpty are
        // dropped.
        i &= 255;
        buf.writeByte(i);

        // The payload format follows the type code; a type with no case here writes only the
        // header byte.
        switch (entry.getType())
        {
            case 0:
                buf.writeByte(GenUtil.unboxByte((Byte) entry.getValue()));
                break;

            case 1:
                buf.writeShort(GenUtil.unboxShort((Short) entry.getValue()));
                break;

            case 2:
                buf.writeInt(GenUtil.unboxInt((Integer) entry.getValue()));
                break;

            case 3:
                buf.writeFloat(GenUtil.unboxFloat((Float) entry.getValue()));
                break;

            case 4:
                buf.writeString((String) entry.getValue());
                break;

            case 5:
                ItemStack itemstack = (ItemStack) entry.getValue();
                buf.writeItemStack(itemstack);
                break;

            case 6:
                BlockPos blockpos = (BlockPos) entry.getValue();
                // A BlockPos goes out as three ints (12 bytes), a Vector3f2 as three floats.
                buf.writeInt(blockpos.getX());
                buf.writeInt(blockpos.getY());
                buf.writeInt(blockpos.getZ());
                break;

            case 7:
                Vector3f2 vector3f = (Vector3f2) entry.getValue();
                buf.writeFloat(vector3f.getX());
                buf.writeFloat(vector3f.getY());
                buf.writeFloat(vector3f.getZ());
        }
    }

    /**
     * Returns null if the first byte read is the terminator.
     */
    public static List<Entry> readEntries(PacketBuffer buf) throws IOException
    {
        List<Entry> list = null;

        for (int i = buf.readByte(); i != 127; i = buf.readByte())
        {
            if (list == null)
            {
                list = GenUtil.newArrayList();
            }

            // Masking with 224 strips sign extension from a negative byte: header 74 gives k = (74
            // & 224) >> 5 = 64 >> 5 = 2 and j = 74 & 31 = 10.
            int k = (i & 224) >> 5;
            int j = i & 31;
            Entry entry = null;

            // A 3-bit k can only be 0 to 7, and each of these has a case, so entry is never left
            // null.
            switch (k)
            {
                case 0:
                    entry = new Entry(k, j, GenUtil.boxByte(buf.readByte()));
                    break;

                case 1:
                    entry = new Entry(k, j, GenUtil.boxShort(buf.readShort()));
                    break;

                case 2:
                    entry = new Entry(k, j, GenUtil.boxInt(buf.readInt()));
                    break;

                case 3:
                    entry = new Entry(k, j, GenUtil.boxFloat(buf.readFloat()));
                    break;

                case 4:
                    // Strings longer than 32767 characters are limited by readString.
                    entry = new Entry(k, j, buf.readString(32767));
                    break;

                case 5:
                    entry = new Entry(k, j, buf.readItemStack());
                    break;

                case 6:
                    int l = buf.readInt();
                    int i1 = buf.readInt();
                    int j1 = buf.readInt();
                    entry = new Entry(k, j, new BlockPos(l, i1, j1));
                    break;

                case 7:
                    float f = buf.readFloat();
                    float f1 = buf.readFloat();
                    float f2 = buf.readFloat();
                    entry = new Entry(k, j, new Vector3f2(f, f1, f2));
            }

            GenUtil.add(list, entry);
        }

        return list;
    }

    /**
     * Ids not defined locally are ignored, and the type code of the incoming entry is not compared
     * with the local one. onDataChanged runs while the write lock is held.
     */
    public void applyEntries(List<Entry> listFromServer)
    {
        GenUtil.lock(GenUtil.writeLockOf(lock));
        java.util.Iterator iterator = GenUtil.iterator(listFromServer);

        while (GenUtil.hasNext(iterator))
        {
            Entry entry = (Entry) GenUtil.next(iterator);
            Entry entry1 = (Entry) GenUtil.get(entries, GenUtil.boxInt(entry.getIndex()));

            if (entry1 != null)
            {
                entry1.setValue(entry.getValue());
                owner.onDataChanged(entry.getIndex());
            }
        }

        GenUtil.unlock(GenUtil.writeLockOf(lock));
        // The store flag is set though no entry's own dirty flag changes here.
        this.dirty = true;
    }

    public boolean isFresh()
    {
        return this.fresh;
    }

    public void clearDirty()
    {
        this.dirty = false;
    }

    /**
     * Type codes 0–7 match the case labels in writeEntry and readEntries.
     */
    static
    {
        GenUtil.put(typeIds, Byte.class, GenUtil.boxInt(0));
        GenUtil.put(typeIds, Short.class, GenUtil.boxInt(1));
        GenUtil.put(typeIds, Integer.class, GenUtil.boxInt(2));
        GenUtil.put(typeIds, Float.class, GenUtil.boxInt(3));
        GenUtil.put(typeIds, String.class, GenUtil.boxInt(4));
        GenUtil.put(typeIds, ItemStack.class, GenUtil.boxInt(5));
        GenUtil.put(typeIds, BlockPos.class, GenUtil.boxInt(6));
        GenUtil.put(typeIds, Vector3f2.class, GenUtil.boxInt(7));
    }

    /**
     * One slot: type code and id are fixed at construction; the value and the per-entry dirty flag
     * change. The constructor sets dirty to true.
     */
    public static class Entry
    {
        private final int type;
        private final int index;
        private Object value;
        private boolean dirty;

        public Entry(int typeIn, int idIn, Object valueIn)
        {
            this.index = idIn;
            this.value = valueIn;
            this.type = typeIn;
            this.dirty = true;
        }

        public int getIndex()
        {
            return this.index;
        }

        public void setValue(Object valueIn)
        {
            this.value = valueIn;
        }

        public Object getValue()
        {
            return this.value;
        }

        public int getType()
        {
            return this.type;
        }

        public boolean isDirty()
        {
            return this.dirty;
        }

        public void setDirty(boolean dirtyIn)
        {
            this.dirty = dirtyIn;
        }
    }
}
