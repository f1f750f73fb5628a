/*
 * Places one temple-type structure per region of chunkSpacing by chunkSpacing chunks, using
 * ScatteredStructure's region and offset scheme with its own seed salt, and accepts the candidate
 * only when the biome at its centre is in TEMPLE_BIOMES. The start then builds a jungle temple,
 * witch hut or desert pyramid from the biome at that point. isInsideTemple tells whether a
 * position lies in a start whose first piece is a witch hut, and getSpawnList holds one Witch
 * entry.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.bridge2.ConfigKeys;
import app.bridge2.TempleName;
import app.util.GenUtil;

public class TempleStructure extends StructureBase {

	private static final List<Biome> TEMPLE_BIOMES;
	
	static 
	{
		TEMPLE_BIOMES = GenUtil.asList(new Biome[] {
				Biome.desert, 
				Biome.desertHills, 
				Biome.jungle, 
				Biome.jungleHills, 
				Biome.swampland });
	}

	private List<Biome.SpawnEntry> spawnList = GenUtil.newArrayList();
	private int chunkSpacing = 32;
	private int separation = 8;

	public TempleStructure() {
		GenUtil.addToList(this.spawnList, new Biome.SpawnEntry(Witch.class, 1, 1, 1));
	}

	public TempleStructure(Map<String, String> parMap) {
		this();
		Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(parMap));
		while (GenUtil.hasNext(iterator)) {
			Map.Entry<String, String> entry = (Map.Entry) GenUtil.next(iterator);
			// Only the chunkSpacing key is read; chunkSpacing - separation becomes a random bound
			// in isStartChunk.
			if (GenUtil.equals((String) GenUtil.getKey(entry), ConfigKeys.chunkSpacing()))
				this.chunkSpacing = MathUtil.parseInt((String) GenUtil.getValue(entry), this.chunkSpacing,
						this.separation + 1);
		}
	}

	@Override
	public String getName() {
		return TempleName.get();
	}

	@Override
	protected boolean isStartChunk(int x, int z) {
		int tempX = x;
		int tempZ = z;

		// Negative coordinates shift by chunkSpacing - 1 so division floors, e.g. chunk -5 with
		// spacing 32 becomes -36, region -1.
		if (x < 0) {
			x -= this.chunkSpacing - 1;
		}

		if (z < 0) {
			z -= this.chunkSpacing - 1;
		}

		int i = x / this.chunkSpacing;
		int j = z / this.chunkSpacing;
		// The salt differs from ScatteredStructure's, so their candidates fall independently even
		// with equal spacing.
		Random random = this.world.getChunkRandom(i, j, 14357617);

		i *= this.chunkSpacing;
		j *= this.chunkSpacing;
		i += GenUtil.nextInt(random, this.chunkSpacing - this.separation);
		j += GenUtil.nextInt(random, this.chunkSpacing - this.separation);
		if ((tempX == i) && (tempZ == j)) {
			
			Biome biome = world.getBiomeProvider().getBiome(new BlockPos((tempX * 16) + 8, 0, (tempZ * 16) + 8));
			if (biome == null) {
				return false;
			}

			// Biomes are compared by identity against each listed entry.
			Iterator iterator = GenUtil.listIterator(TEMPLE_BIOMES);
			while (GenUtil.hasNext(iterator)) {
				Biome biome2 = (Biome) GenUtil.next(iterator);
				if (biome == biome2) {
					return true;
				}

			}

		}

		return false;
	}

	@Override
	protected StructureStart createStart(int x, int z) {
		return new TempleStructureStart(this.world, this.random, x, z);
	}

	/**
	 * No start, a start of another type, or one with no pieces gives false.
	 */
	public boolean isInsideTemple(BlockPos pos) {
		StructureStart structurestart = getStructureAt(pos);
		if ((structurestart != null) && ((structurestart instanceof TempleStructureStart))
				&& (!GenUtil.isEmptyLinkedList(structurestart.components))) {
			StructurePiece structurecomponent = (StructurePiece) GenUtil.getFirst(structurestart.components);
			return structurecomponent instanceof ScatteredStructures.WitchHut;
		}
		return false;
	}

	public List<Biome.SpawnEntry> getSpawnList() {
		return this.spawnList;
	}

	public static class TempleStructureStart extends StructureStart {
		public TempleStructureStart() {
		}

		public TempleStructureStart(World parWorld, Random parRand, int parChunkX, int parChunkZ) {
			super(parChunkX, parChunkZ);
			// The biome is read at the chunk centre, and pieces are built at the chunk's corner; a
			// biome matching no branch leaves components empty.
			Biome biomegenbase = parWorld.getBiome(new BlockPos(parChunkX * 16 + 8, 0, parChunkZ * 16 + 8));

			if ((biomegenbase == Biome.jungle) || (biomegenbase == Biome.jungleHills)) {
				ScatteredStructures.JungleTemple componentscatteredfeaturejunglepyramid = new ScatteredStructures.JungleTemple(
						parRand, parChunkX * 16, parChunkZ * 16);
				GenUtil.add(components, componentscatteredfeaturejunglepyramid);
			} else if (biomegenbase == Biome.swampland) {
				ScatteredStructures.WitchHut componentscatteredfeaturewitchhut = new ScatteredStructures.WitchHut(parRand,
						parChunkX * 16, parChunkZ * 16);
				GenUtil.add(components, componentscatteredfeaturewitchhut);
			} else if ((biomegenbase == Biome.desert) || (biomegenbase == Biome.desertHills)) {
				ScatteredStructures.DesertPyramid componentscatteredfeaturedesertpyramid = new ScatteredStructures.DesertPyramid(
						parRand, parChunkX * 16, parChunkZ * 16);
				GenUtil.add(components, componentscatteredfeaturedesertpyramid);
			}

			updateBoundingBox();
		}
	}
}
