/*
 * Holds a map from names to child tags that serializes as repeated entries of a type byte, a name
 * and a payload, ended by a zero byte. readData reverses that format, recursing through
 * readNamedTag with a depth one higher and charging an NbtSizeTracker for each entry. Typed put
 * methods wrap values in tag objects. The numeric and string getters check the stored id through
 * hasTagType and fall back to zero or default values. The array, compound and list getters also
 * return empty defaults, but they raise ReportedException with a crash report when a cast fails.
 * copy builds a deep copy, while merge recurses into nested compounds and copies everything else.
 */
package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.util.GenUtil;
import app.bridge2.ActualTypeKey;
import app.bridge2.CompoundTextPrefix;
import app.bridge2.DatelineLoader;
import app.bridge2.HelixLoader;
import app.bridge2.KryptonLoader;
import app.bridge2.StringLoader01;
import app.bridge2.StringLoader02;
import app.bridge2.StringLoader05;
import app.bridge2.StringProvider;
import app.bridge2.TypeMismatchText;
import app.bridge2.WillowLoader;

public class NbtCompound extends NbtTag {

	/**
	 * Maps each name to its child tag; writeData emits entries in this map's key iteration order.
	 */
	private Map<String, NbtTag> tags = GenUtil.newMap();

	@Override
	void writeData(DataOutput var1) throws IOException {
		Iterator var2 = GenUtil.iterator(GenUtil.keySet(this.tags));

		while (GenUtil.hasNext(var2)) {
			String var3 = (String) GenUtil.next(var2);
			NbtTag var4 = (NbtTag) GenUtil.get(this.tags, var3);
			writeNamedTag(var3, var4, var1);
		}

		// Terminating zero byte; readData's loop stops when it reads a type of 0.
		GenUtil.writeByte(var1, 0);
	}

	@Override
	void readData(DataInput var1, int var2, NbtSizeTracker var3) throws IOException {
		// Charges a fixed 384 bits before reading any entry, so even an empty compound costs
		// something.
		var3.addBits(384L);
		// var2 is the nesting depth, and each nested read passes var2 + 1, so anything deeper than
		// 512 levels is rejected.
		if (var2 > 512) {
			throw new RuntimeException(WillowLoader.getWillow());
		} else {
			// Cleared first so the read replaces any existing contents instead of merging into
			// them.
			GenUtil.clear(this.tags);

			byte var4;
			while ((var4 = readTagType(var1, var3)) != 0) {
				String var5 = readTagName(var1, var3);
				// Each name costs 224 bits plus 16 per unit of stringSize; a size of 5 adds 304.
				var3.addBits(224 + 16 * GenUtil.stringSize(var5));
				NbtTag var6 = readNamedTag(var4, var5, var1, var2 + 1, var3);
				// A duplicate name keeps the later tag and charges an extra 288 bits.
				if (GenUtil.put(this.tags, var5, var6) != null) {
					var3.addBits(288L);
				}
			}

		}
	}

	public Set<String> getKeys() {
		return GenUtil.keySet(this.tags);
	}

	@Override
	public byte getId() {
		return (byte) 10;
	}

	/**
	 * Replaces any tag already stored under var1.
	 */
	public void put(String var1, NbtTag var2) {
		GenUtil.put(this.tags, var1, var2);
	}

	public void putByte(String var1, byte var2) {
		GenUtil.put(this.tags, var1, new ByteTag(var2));
	}

	public void putShort(String var1, short var2) {
		GenUtil.put(this.tags, var1, new ShortTag(var2));
	}

	public void putInt(String var1, int var2) {
		GenUtil.put(this.tags, var1, new IntNbt(var2));
	}

	public void putLong(String var1, long var2) {
		GenUtil.put(this.tags, var1, new NbtLongTag(var2));
	}

	public void putFloat(String var1, float var2) {
		GenUtil.put(this.tags, var1, new FloatNbt(var2));
	}

	public void putDouble(String var1, double var2) {
		GenUtil.put(this.tags, var1, new NbtDouble(var2));
	}

	public void putString(String var1, String var2) {
		GenUtil.put(this.tags, var1, new StringTag(var2));
	}

	public void putByteArray(String var1, byte[] var2) {
		GenUtil.put(this.tags, var1, new NbtByteArrayTag(var2));
	}

	public void putIntArray(String var1, int[] var2) {
		GenUtil.put(this.tags, var1, new NbtIntArrayTag(var2));
	}

	public void putBoolean(String var1, boolean var2) {
		this.putByte(var1, (byte) (var2 ? 1 : 0));
	}

	public NbtTag getTag(String var1) {
		return (NbtTag) GenUtil.get(this.tags, var1);
	}

	public byte getTagType(String var1) {
		NbtTag var2 = (NbtTag) GenUtil.get(this.tags, var1);
		// An absent key reports 0, which no stored tag with a nonzero id can be mistaken for.
		return var2 != null ? var2.getId() : (byte) 0;
	}

	public boolean contains(String var1) {
		return GenUtil.containsKey(this.tags, var1);
	}

	/**
	 * An id of 99 acts as a wildcard that accepts ids 1 through 6; any other var2 needs an exact
	 * match.
	 */
	public boolean hasTagType(String var1, int var2) {
		int var3 = this.getTagType(var1);
		if (var3 == var2) {
			return true;
		} else if (var2 != 99) {
			return false;
		} else {
			return var3 == 1 || var3 == 2 || var3 == 3 || var3 == 4 || var3 == 5 || var3 == 6;
		}
	}

	public byte getByte(String var1) {
		try {
			// The wildcard lets any of ids 1 to 6 convert through NbtNumberTag; a missing key or a
			// failed cast both yield 0, and the getters below follow the same pattern.
			return !this.hasTagType(var1, 99) ? (byte) 0 : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getByte();
		} catch (ClassCastException ex) {
			return (byte) 0;
		}
	}

	public short getShort(String var1) {
		try {
			return !this.hasTagType(var1, 99) ? (short) 0 : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getShort();
		} catch (ClassCastException ex) {
			return (short) 0;
		}
	}

	public int getInt(String var1) {
		try {
			return !this.hasTagType(var1, 99) ? 0 : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getInt();
		} catch (ClassCastException ex) {
			return 0;
		}
	}

	public long getLong(String var1) {
		try {
			return !this.hasTagType(var1, 99) ? 0L : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getLong();
		} catch (ClassCastException ex) {
			return 0L;
		}
	}

	public float getFloat(String var1) {
		try {
			return !this.hasTagType(var1, 99) ? 0.0F : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getFloat();
		} catch (ClassCastException ex) {
			return 0.0F;
		}
	}

	public double getDouble(String var1) {
		try {
			return !this.hasTagType(var1, 99) ? 0.0D : ((NbtTag.NbtNumberTag) GenUtil.get(this.tags, var1)).getDouble();
		} catch (ClassCastException ex) {
			return 0.0D;
		}
	}

	public String getString(String var1) {
		try {
			// Unlike the numeric getters, this needs id 8 exactly, and otherwise returns
			// StringProvider.defaultString().
			return !this.hasTagType(var1, 8) ? StringProvider.defaultString() : ((NbtTag) GenUtil.get(this.tags, var1)).getDisplayString();
		} catch (ClassCastException ex) {
			return StringProvider.defaultString();
		}
	}

	public byte[] getByteArray(String var1) {
		try {
			// A missing or mismatched key gives an empty array, but a tag reporting id 7 that is
			// not an NbtByteArrayTag throws ReportedException.
			return !this.hasTagType(var1, 7) ? new byte[0] : ((NbtByteArrayTag) GenUtil.get(this.tags, var1)).getData();
		} catch (ClassCastException var3) {
			throw new ReportedException(this.createTypeError(var1, 7, var3));
		}
	}

	public int[] getIntArray(String var1) {
		try {
			return !this.hasTagType(var1, 11) ? new int[0] : ((NbtIntArrayTag) GenUtil.get(this.tags, var1)).getData();
		} catch (ClassCastException var3) {
			throw new ReportedException(this.createTypeError(var1, 11, var3));
		}
	}

	public NbtCompound getCompound(String var1) {
		try {
			// Returns the stored instance itself, not a copy, so changes to it alter this
			// compound.
			return !this.hasTagType(var1, 10) ? new NbtCompound() : (NbtCompound) GenUtil.get(this.tags, var1);
		} catch (ClassCastException var3) {
			throw new ReportedException(this.createTypeError(var1, 10, var3));
		}
	}

	public NbtList getList(String var1, int var2) {
		try {
			if (this.getTagType(var1) != 9) {
				return new NbtList();
			} else {
				NbtList var3 = (NbtList) GenUtil.get(this.tags, var1);
				// An empty list is returned whatever its element type; a non-empty list whose
				// element type differs from var2 is swapped for a new empty list.
				return var3.size() > 0 && var3.getElementType() != var2 ? new NbtList() : var3;
			}
		} catch (ClassCastException var4) {
			throw new ReportedException(this.createTypeError(var1, 9, var4));
		}
	}

	public boolean getBoolean(String var1) {
		return this.getByte(var1) != 0;
	}

	public void remove(String var1) {
		GenUtil.remove(this.tags, var1);
	}

	@Override
	public String toString() {
		StringBuilder var1 = new StringBuilder(CompoundTextPrefix.prefix());

		Map.Entry var3;
		// The loop's update clause appends key:value after each body run; the body adds a comma
		// only when the builder's length is not 1, which relies on the prefix being one character
		// so the first entry gets none.
		for (Iterator var2 = GenUtil.iterator(GenUtil.entrySet(this.tags)); GenUtil.hasNext(var2); GenUtil.appendObject(GenUtil.appendChar(GenUtil.appendString(var1, (String) GenUtil.getKey(var3)), ':'), GenUtil.getValue(var3))) {
			var3 = (Map.Entry) GenUtil.next(var2);
			if (GenUtil.length(var1) != 1) {
				GenUtil.appendChar(var1, ',');
			}
		}

		return GenUtil.toStr(GenUtil.appendChar(var1, '}'));
	}

	@Override
	public boolean isEmpty() {
		return GenUtil.isEmpty(this.tags);
	}

	/**
	 * The detail callables run only when the report is rendered; the actual type is looked up from
	 * the tag's current id in NbtTag.tagNames, and the expected type from var2.
	 */
	private CrashReport createTypeError(String var1, int var2, ClassCastException var3) {
		CrashReport var4 = CrashReport.fromThrowable(var3, TypeMismatchText.description());
		CrashReportCategory var5 = var4.addCategoryAt(HelixLoader.getHelix(), 1);
		var5.addDetail(
			ActualTypeKey.key(), new Callable() {

				public String tagName() throws Exception {
					return NbtTag.tagNames[((NbtTag) GenUtil.get(NbtCompound.this.tags, var1)).getId()];
				}

				@Override
				public Object call() throws Exception {
					return this.tagName();
				}
			});
		var5.addDetail(
			KryptonLoader.getKrypton(), new Callable() {

				public String tagName() throws Exception {
					return NbtTag.tagNames[var2];
				}

				@Override
				public Object call() throws Exception {
					return this.tagName();
				}
			});
		var5.addEntry(StringLoader02.text(), (Object) var1);
		return var4;
	}

	@Override
	public NbtTag copy() {
		NbtCompound var1 = new NbtCompound();

		String var3;
		NbtTag var4;
		// Each child is copied through its own copy(), so nested tags are duplicated rather than
		// shared.
		for (Iterator var2 = GenUtil.iterator(GenUtil.keySet(this.tags)); GenUtil.hasNext(var2); var1.put(var3, var4.copy())) {
			var3 = (String) GenUtil.next(var2);
			var4 = (NbtTag) GenUtil.get(this.tags, var3);
		}

		return var1;
	}

	@Override
	public boolean equals(Object var1) {
		// The cast runs only after super.equals accepts var1; after that, the two entry sets are
		// compared.
		if (super.equals(var1)) {
			NbtCompound var2 = (NbtCompound) var1;
			return GenUtil.entriesEqual(GenUtil.entrySet(this.tags), GenUtil.entrySet(var2.tags));
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ GenUtil.mapHash(this.tags);
	}

	private static void writeNamedTag(String var0, NbtTag var1, DataOutput var2) throws IOException {
		GenUtil.writeByte(var2, var1.getId());
		// A tag with id 0 writes only its type byte, with no name or payload.
		if (var1.getId() != 0) {
			GenUtil.writeUTF(var2, var0);
			var1.writeData(var2);
		}

	}

	private static byte readTagType(DataInput var0, NbtSizeTracker var1) throws IOException {
		return GenUtil.readByte(var0);
	}

	private static String readTagName(DataInput var0, NbtSizeTracker var1) throws IOException {
		return GenUtil.readUTF(var0);
	}

	/**
	 * Builds an empty tag for type var0 and fills it from the stream; an IOException is wrapped in
	 * a ReportedException that records the tag's name and type.
	 */
	static NbtTag readNamedTag(byte var0, String var1, DataInput var2, int var3, NbtSizeTracker var4) throws IOException {
		NbtTag var5 = NbtTag.createTag(var0);

		try {
			var5.readData(var2, var3, var4);
			return var5;
		} catch (IOException var9) {
			CrashReport var7 = CrashReport.fromThrowable(var9, StringLoader05.text());
			CrashReportCategory var8 = var7.addCategory(StringLoader01.text());
			var8.addEntry(StringLoader02.text(), (Object) var1);
			var8.addEntry(DatelineLoader.fetchDateline(), GenUtil.typeName(var0));
			throw new ReportedException(var7);
		}
	}

	/**
	 * Compounds present on both sides are merged recursively in place, and every other tag from
	 * var1 replaces the local one as a copy; for example, merging {a:{y:2}} into {a:{x:1}} gives
	 * {a:{x:1,y:2}}.
	 */
	public void merge(NbtCompound var1) {
		Iterator var2 = GenUtil.iterator(GenUtil.keySet(var1.tags));

		while (GenUtil.hasNext(var2)) {
			String var3 = (String) GenUtil.next(var2);
			NbtTag var4 = (NbtTag) GenUtil.get(var1.tags, var3);
			if (var4.getId() == 10) {
				if (this.hasTagType(var3, 10)) {
					NbtCompound var5 = this.getCompound(var3);
					var5.merge((NbtCompound) var4);
				} else {
					this.put(var3, var4.copy());
				}
			} else {
				this.put(var3, var4.copy());
			}
		}

	}
}
