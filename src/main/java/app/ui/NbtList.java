package app.ui;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.bridge2.WillowLoader;
import app.util.GenUtil;

/**
 * List tag (type id 9): an ordered list of tags that all have one element type.
 */
public class NbtList extends NbtTag {

	private List<NbtTag> tags = GenUtil.newArrayList();

	/** Type id of the elements; 0 while nothing has been added. */
	private byte elementType = 0;

	@Override
	void writeData(DataOutput output) throws IOException {
		// An empty list is written with element type 0.
		if (GenUtil.isEmpty(this.tags)) {
			this.elementType = 0;
		} else {
			this.elementType = ((NbtTag) GenUtil.get(this.tags, 0)).getId();
		}

		GenUtil.writeByte(output, this.elementType);
		GenUtil.writeInt(output, GenUtil.size(this.tags));

		for (int i = 0; i < GenUtil.size(this.tags); ++i) {
			((NbtTag) GenUtil.get(this.tags, i)).writeData(output);
		}
	}

	@Override
	void readData(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException {
		sizeTracker.addBits(296L);

		// Depth is capped at 512 nesting levels, as for compounds.
		if (depth > 512) {
			throw new RuntimeException(WillowLoader.getWillow());
		} else {
			this.elementType = GenUtil.readByte(input);
			int count = GenUtil.readInt(input);
			this.tags = GenUtil.newArrayList();

			for (int i = 0; i < count; ++i) {
				NbtTag tag = NbtTag.createTag(this.elementType);
				tag.readData(input, depth + 1, sizeTracker);
				GenUtil.add(this.tags, tag);
			}
		}
	}

	@Override
	public byte getId() {
		return (byte) 9;
	}

	@Override
	public String toString() {
		StringBuilder builder = GenUtil.appendChar(new StringBuilder(), '[');

		for (int i = 0; i < GenUtil.size(this.tags); ++i) {
			GenUtil.appendObject(GenUtil.appendChar(GenUtil.appendInt(builder, i), ':'), GenUtil.get(this.tags, i));
			GenUtil.appendChar(builder, ',');
		}

		return GenUtil.build(GenUtil.appendChar(builder, ']'));
	}

	/**
	 * Appends a tag. The first tag sets the element type; a tag of another type is not added.
	 */
	public void add(NbtTag tag) {
		if (this.elementType == 0) {
			this.elementType = tag.getId();
		} else if (this.elementType != tag.getId()) {
			return;
		}

		GenUtil.add(this.tags, tag);
	}

	/** Replaces the tag at an index, if it has the list's element type. */
	public void set(int index, NbtTag tag) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			if (this.elementType == 0) {
				this.elementType = tag.getId();
			} else if (this.elementType != tag.getId()) {
				return;
			}

			GenUtil.set(this.tags, index, tag);
		}
	}

	public NbtTag remove(int index) {
		return (NbtTag) GenUtil.remove(this.tags, index);
	}

	@Override
	public boolean isEmpty() {
		return GenUtil.isEmpty(this.tags);
	}

	/** The compound at an index; an empty compound when out of range or not a compound. */
	public NbtCompound getCompoundAt(int index) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			NbtTag tag = (NbtTag) GenUtil.get(this.tags, index);
			return tag.getId() == 10 ? (NbtCompound) tag : new NbtCompound();
		} else {
			return new NbtCompound();
		}
	}

	public int[] getIntArrayAt(int index) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			NbtTag tag = (NbtTag) GenUtil.get(this.tags, index);
			return tag.getId() == 11 ? ((NbtIntArrayTag) tag).getData() : new int[0];
		} else {
			return new int[0];
		}
	}

	public double getDouble(int index) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			NbtTag tag = (NbtTag) GenUtil.get(this.tags, index);
			return tag.getId() == 6 ? ((NbtDouble) tag).getDouble() : 0.0D;
		} else {
			return 0.0D;
		}
	}

	public float getFloat(int index) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			NbtTag tag = (NbtTag) GenUtil.get(this.tags, index);
			return tag.getId() == 5 ? ((FloatNbt) tag).getFloat() : 0.0F;
		} else {
			return 0.0F;
		}
	}

	/** The text of the tag at an index (a string tag's value), or an empty value when out of range. */
	public String getStringAt(int index) {
		if (index >= 0 && index < GenUtil.size(this.tags)) {
			return ((NbtTag) GenUtil.get(this.tags, index)).getDisplayString();
		} else {
			return new StringTag().getDisplayString();
		}
	}

	/** The tag at an index, or an end tag when out of range. */
	public NbtTag getTag(int index) {
		return index >= 0 && index < GenUtil.size(this.tags) ? (NbtTag) GenUtil.get(this.tags, index) : new NbtEndTag();
	}

	public int size() {
		return GenUtil.size(this.tags);
	}

	@Override
	public NbtTag copy() {
		NbtList copy = new NbtList();
		copy.elementType = this.elementType;
		Iterator iterator = GenUtil.iterator(this.tags);

		while (GenUtil.hasNext(iterator)) {
			GenUtil.add(copy.tags, ((NbtTag) GenUtil.next(iterator)).copy());
		}

		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (super.equals(other)) {
			NbtList list = (NbtList) other;

			if (this.elementType == list.elementType) {
				return GenUtil.listEquals(this.tags, list.tags);
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ GenUtil.listHash(this.tags);
	}

	public int getElementType() {
		return this.elementType;
	}
}
