/*
 * Holds a generated structure as a list of pieces plus one enclosing box, anchored at a chunk.
 * Subclasses fill components and call updateBoundingBox; postProcess then places pieces chunk by
 * chunk, and the height helpers shift the box and all pieces together. createTag and readFromNbt
 * use the same keys for chunk coordinates, box and children, each ending with the writeExtraNbt or
 * readExtraNbt hook for subclass fields.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import app.bridge2.BoundingBoxKey;
import app.bridge2.ChildrenKey;
import app.bridge2.ChunkXKey;
import app.bridge2.ChunkZKey;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class StructureStart {
	protected LinkedList<StructurePiece> components = new LinkedList<StructurePiece>();
	protected BoundingBox boundingBox;
	private int chunkX;
	private int chunkZ;

	public StructureStart() {
	}

	public StructureStart(int chunkX, int chunkZ) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	public BoundingBox getBoundingBox() {
		return this.boundingBox;
	}

	public LinkedList<StructurePiece> getComponents() {
		return this.components;
	}

	/**
	 * Only pieces touching chunkBox are placed; one whose addComponentParts returns false is
	 * removed through the iterator, so later chunks skip it.
	 */
	public void postProcess(World world, Random rand, BoundingBox chunkBox) {
		Iterator<StructurePiece> iterator = GenUtil.iterator(this.components);
		while (GenUtil.hasNext(iterator)) {
			StructurePiece component = (StructurePiece) GenUtil.next(iterator);
			if ((component.getBoundingBox().intersectsWith(chunkBox))
					&& (!component.addComponentParts(world, rand, chunkBox))) {
				GenUtil.remove(iterator);
			}
		}
	}

	protected void updateBoundingBox() {
		// Grows from a fresh box to cover each piece, so it must run again after pieces are added.
		this.boundingBox = BoundingBox.createNew();
		Iterator iterator = GenUtil.iterator(this.components);
		while (GenUtil.hasNext(iterator)) {
			StructurePiece component = (StructurePiece) GenUtil.next(iterator);
			this.boundingBox.expandTo(component.getBoundingBox());
		}
	}

	public NbtCompound createTag(int chunkX, int chunkZ) {
		NbtCompound rootTag = new NbtCompound();

		rootTag.putString(StringProvider.idKey(), StructureRegistry.getFeatureName(this));

		// Writes the chunk arguments, not the stored chunkX and chunkZ fields.
		rootTag.putInt(ChunkXKey.get(), chunkX);
		rootTag.putInt(ChunkZKey.get(), chunkZ);

		// boundingBox must already be set, e.g. by updateBoundingBox.
		rootTag.putIntArray(BoundingBoxKey.get(), this.boundingBox.toIntArray());

		NbtList children = new NbtList();

		Iterator iterator = GenUtil.iterator(this.components);
		while (GenUtil.hasNext(iterator)) {
			StructurePiece component = (StructurePiece) GenUtil.next(iterator);
			children.add(component.writeToNbt());
		}

		rootTag.put(ChildrenKey.get(), children);

		writeExtraNbt(rootTag);

		return rootTag;
	}

	public void writeExtraNbt(NbtCompound rootTag) {
	}

	public void readFromNbt(World world, NbtCompound rootTag) {
		this.chunkX = rootTag.getInt(ChunkXKey.get());
		this.chunkZ = rootTag.getInt(ChunkZKey.get());
		// The box key is optional; without it the existing box, null for a start made by the
		// no-argument constructor, stays.
		if (rootTag.contains(BoundingBoxKey.get())) {
			this.boundingBox = new BoundingBox(rootTag.getIntArray(BoundingBoxKey.get()));
		}

		// Each child compound becomes a piece through StructureRegistry.loadStructure and is
		// appended after any pieces already held.
		NbtList children = rootTag.getList(ChildrenKey.get(), 10);
		for (int i = 0; i < children.size(); i++) {
			GenUtil.add(this.components, StructureRegistry.loadStructure(children.getCompoundAt(i), world));
		}

		readExtraNbt(rootTag);
	}

	public void readExtraNbt(NbtCompound rootTag) {
	}

	protected void moveInsideHeights(World world, Random rand, int yOffset) {
		// Raises the structure to a random height below seaLevel - yOffset. If it does not fit,
		// it is only moved so its top is at its height plus one.
		int worldHeight = world.getSeaLevel() - yOffset;
		int boxHeight = this.boundingBox.getYSize() + 1;
		if (boxHeight < worldHeight) {
			// Example: sea level 63, offset 10, box 20 high: boxHeight is 21 plus a value from
			// 0 to 31, and that value becomes maxY.
			boxHeight += GenUtil.nextInt(rand, worldHeight - boxHeight);
		}
		// Shifts by the gap between the chosen top and the current maxY, applying it to the box
		// and each piece so they stay aligned.
		int heightIncrease = boxHeight - this.boundingBox.maxY;
		this.boundingBox.offset(0, heightIncrease, 0);
		Iterator iterator = GenUtil.iterator(this.components);
		while (GenUtil.hasNext(iterator)) {
			StructurePiece component = (StructurePiece) GenUtil.next(iterator);
			component.offsetBoundingBox(0, heightIncrease, 0);
		}
	}

	protected void moveToHeightRange(World world, Random rand, int minHeight, int maxHeight) {
		// yDiff is the free vertical room: range 10 to 40 with ySize 11 gives 40 - 10 + 1 - 11 =
		// 20, so minY lands from 10 to 29; with yDiff 1 or less minY is just minHeight.
		int yDiff = maxHeight - minHeight + 1 - this.boundingBox.getYSize();
		int newY = 1;
		if (yDiff > 1) {
			newY = minHeight + GenUtil.nextInt(rand, yDiff);
		} else {
			newY = minHeight;
		}
		int heightIncrease = newY - this.boundingBox.minY;
		this.boundingBox.offset(0, heightIncrease, 0);
		Iterator iterator = GenUtil.iterator(this.components);
		while (GenUtil.hasNext(iterator)) {
			StructurePiece component = (StructurePiece) GenUtil.next(iterator);
			component.offsetBoundingBox(0, heightIncrease, 0);
		}
	}

	/**
	 * Defaults: every start valid, every chunk suitable, processChunk does nothing.
	 */
	public boolean isValid() {
		return true;
	}

	public boolean isSuitableChunk(ChunkPos chunkCoord) {
		return true;
	}

	public void processChunk(ChunkPos chunkCoord) {
	}

	public int getChunkX() {
		return this.chunkX;
	}

	public int getChunkZ() {
		return this.chunkZ;
	}
}
