/*
 * Places a spread-out structure built from village pieces. The world is cut into regions of
 * chunkSpacing by chunkSpacing chunks, each region picks one candidate chunk from a seeded random,
 * and that chunk becomes a start only when allBiomesIn accepts its centre against plains, desert
 * and savanna. The start grows pending houses and roads until none remain and is valid only with
 * more than two non-road pieces, a flag saved and loaded with its NBT.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.bridge2.ConfigKeys;
import app.bridge2.PlaqueSourceHolder;
import app.bridge2.StructureNames;
import app.bridge2.ValidKey;
import app.util.GenUtil;

public class ScatteredStructure extends StructureBase {

	public static final List<Biome> SPAWN_BIOMES;
	
	static
	{
		SPAWN_BIOMES = GenUtil.asList(new Biome[] { Biome.plains, Biome.desert, Biome.savanna });
	}

	private int spacing;
	private int chunkSpacing = 32;
	private int separation = 8;

	public ScatteredStructure() {
	}

	public ScatteredStructure(Map<String, String> config)
	{
		this();
	
        Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(config));
        while (GenUtil.hasNext(iterator)) {
            Map.Entry<String, String> entry = (Map.Entry) GenUtil.next(iterator);
            // The plaque key sets spacing, handed to the village pieces; the chunkSpacing key sets
            // region size; other keys are ignored.
            if (GenUtil.equals((String) GenUtil.getKey(entry), PlaqueSourceHolder.getPlaque())) {
                this.spacing = MathUtil.parseInt((String) GenUtil.getValue(entry), this.spacing, 0);
                continue;
            }
            if (!GenUtil.equals((String) GenUtil.getKey(entry), ConfigKeys.chunkSpacing())) continue;
            this.chunkSpacing = MathUtil.parseInt((String) GenUtil.getValue(entry), this.chunkSpacing, this.separation + 1);
        }
	}

	@Override
	public String getName() {
		return StructureNames.scatteredName();
	}

	@Override
	protected boolean isStartChunk(int x, int z) {
		int tempX = x;
		int tempZ = z;

		// Negative coordinates shift by chunkSpacing - 1 so division floors: with spacing 32,
		// chunk -1 becomes -32 and lands in region -1, not 0.
		if (x < 0) {
			x -= chunkSpacing - 1;
		}

		if (z < 0) {
			z -= chunkSpacing - 1;
		}

		int i = x / chunkSpacing;
		int j = z / chunkSpacing;
		// Seeded by region and a fixed salt, so every chunk in a region computes the same
		// candidate; offsets run 0 to chunkSpacing - separation - 1 (0 to 23 by default), keeping
		// candidates of adjacent regions at least separation + 1 chunks apart.
		Random rand = this.world.getChunkRandom(i, j, 10387312);
		i *= chunkSpacing;
		j *= chunkSpacing;
		i += GenUtil.nextInt(rand, chunkSpacing - separation);
		j += GenUtil.nextInt(rand, chunkSpacing - separation);

		if (tempX == i && tempZ == j) 
		{
			// The biome test uses the chunk's centre block, chunk * 16 + 8.
			boolean canSpawn = world.getBiomeProvider().allBiomesIn((tempX * 16) + 8, (tempZ * 16) + 8, 0, SPAWN_BIOMES);

			if (canSpawn) {
				return true;
			}
		}

		return false;
	}

	@Override
	protected StructureStart createStart(int x, int z) {
		return new ScatteredStructureStart(world, random, x, z, spacing);
	}

	public static class ScatteredStructureStart extends StructureStart {
		private boolean valid;

		public ScatteredStructureStart() {
		}

		public ScatteredStructureStart(World world, Random random, int chunkX, int chunkZ, int spacing) {
			super(chunkX, chunkZ);
			List<VillagePieces.PieceWeight> list = VillagePieces.getWeights(random, spacing);
			VillagePieces.Start start = new VillagePieces.Start(world.getBiomeProvider(), 0, random, (chunkX << 4) + 2,
					(chunkZ << 4) + 2, list, spacing);
			GenUtil.add(this.components, start);
			start.addChildren(start, this.components, random);
			List<StructurePiece> list1 = start.pendingHouses;
			List<StructurePiece> list2 = start.pendingRoads;
			// Houses are expanded while any are pending, each picked at random; a road is taken
			// only once no house remains.
			while ((!GenUtil.isEmpty(list1)) || (!GenUtil.isEmpty(list2))) {
				if (GenUtil.isEmpty(list1)) {
					int i = GenUtil.nextInt(random, GenUtil.size(list2));
					StructurePiece structurecomponent = (StructurePiece) GenUtil.get(list2, i);
					structurecomponent.addChildren(start, this.components, random);
				} else {
					int i = GenUtil.nextInt(random, GenUtil.size(list1));
					StructurePiece structurecomponent1 = (StructurePiece) GenUtil.get(list1, i);
					structurecomponent1.addChildren(start, this.components, random);
				}
			}
			updateBoundingBox();
			// Counts non-road pieces: three or more make the start valid, two or fewer don't.
			int j = 0;
			Iterator iterator = GenUtil.iterator(this.components);
			while (GenUtil.hasNext(iterator)) {
				StructurePiece component = (StructurePiece) GenUtil.next(iterator);
				if (!(component instanceof VillagePieces.Road)) {
					j++;
				}
			}
			this.valid = (j > 2);
		}

		@Override
		public boolean isValid() {
			return this.valid;
		}

		@Override
		public void writeExtraNbt(NbtCompound tag) {
			super.writeExtraNbt(tag);
			// Stored so a start loaded from NBT keeps its validity without rebuilding its layout.
			tag.putBoolean(ValidKey.get(), this.valid);
		}

		@Override
		public void readExtraNbt(NbtCompound tag) {
			super.readExtraNbt(tag);
			this.valid = tag.getBoolean(ValidKey.get());
		}
	}
}
