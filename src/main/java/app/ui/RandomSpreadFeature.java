/*
 * Decides which chunks start a structure by splitting the world into square regions of spacing
 * chunks and picking one seeded candidate chunk in each, accepted only over deep ocean with the
 * listed ocean and river biomes around it. createStart then builds a RandomSpreadStart, which
 * places one piece seeded from the world seed and chunk coordinates. The start records each chunk
 * it processes, refuses those chunks afterwards, and keeps that set across NBT saves; a start
 * restored through the no-argument constructor rebuilds its piece on its first postProcess.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.bridge2.HeadingFacade;
import app.bridge2.HintFacade;
import app.bridge2.MessageFacade;
import app.bridge2.NbtKeys;
import app.bridge2.StringProvider;
import app.bridge2.XenonBridge2;
import app.util.GenUtil;

public class RandomSpreadFeature extends StructureBase {
	/**
	 * Region size in chunks; candidates fall within the first spacing minus separation chunks of a
	 * region, leaving at least separation chunks before the next region's candidates.
	 */
	private int spacing = 32;
	private int separation = 5;

	public static final List<Biome> spawnBiomes;
	private static final List<Biome.SpawnEntry> spawnEntries;

	public RandomSpreadFeature() {
	}

	/**
	 * Only the two keys from the providers are read; other entries are ignored, and a field keeps
	 * its default when its key is absent.
	 */
	public RandomSpreadFeature(Map<String, String> settings) {
		this();

		Iterator iterator = GenUtil.iterator(GenUtil.entrySet(settings));
		while (GenUtil.hasNext(iterator)) {
			Map.Entry<String, String> entry = (Map.Entry) GenUtil.next(iterator);
			if (GenUtil.equalStrings((String) GenUtil.getKey(entry), XenonBridge2.readXenon()))
				spacing = MathUtil.parseInt((String) GenUtil.getValue(entry), spacing, 1);
			else if (GenUtil.equalStrings((String) GenUtil.getKey(entry), HintFacade.hintText()))
				separation = MathUtil.parseInt((String) GenUtil.getValue(entry), separation, 1);
		}
	}

	@Override
	public String getName() {
		return MessageFacade.messageText();
	}

	@Override
	protected boolean isStartChunk(int chunkX, int chunkZ) {
		int originalX = chunkX;
		int originalZ = chunkZ;

		// Shifting negatives down makes the division round toward negative infinity: with spacing
		// 32, chunk -1 becomes -32 and lands in region -1 rather than region 0.
		if (chunkX < 0)
			chunkX -= spacing - 1;

		if (chunkZ < 0)
			chunkZ -= spacing - 1;

		int regionX = chunkX / spacing;
		int regionZ = chunkZ / spacing;
		// Each spacing-sized region gets one candidate chunk, picked from a region-seeded random
		Random rand = world.getChunkRandom(regionX, regionZ, 10387313);
		regionX *= spacing;
		regionZ *= spacing;
		// Averaging two draws biases the candidate toward the middle; with 32 and 5 each draw is 0
		// to 26, so the offset is 0 to 26.
		regionX += (GenUtil.nextInt(rand, spacing - separation) + GenUtil.nextInt(rand, spacing - separation)) / 2;
		regionZ += (GenUtil.nextInt(rand, spacing - separation) + GenUtil.nextInt(rand, spacing - separation)) / 2;

		if (originalX == regionX && originalZ == regionZ) {
			// Tests the chunk's block center: it must be deep ocean, and every biome within 29
			// blocks must be in spawnBiomes.
			if (world.getBiomeProvider().getBiome(new BlockPos(originalX * 16 + 8, 64, originalZ * 16 + 8), null) != Biome.deepOcean)
				return false;
			else
				return world.getBiomeProvider().allBiomesIn(originalX * 16 + 8, originalZ * 16 + 8, 29, spawnBiomes);
		} else
			return false;
	}

	@Override
	protected StructureStart createStart(int chunkX, int chunkZ) {
		return new RandomSpreadStart(world, random, chunkX, chunkZ);
	}

	public List<Biome.SpawnEntry> getSpawnEntries() {
		return spawnEntries;
	}

	static {
		spawnBiomes = GenUtil.asList(Biome.ocean, Biome.deepOcean, Biome.river, Biome.frozenOcean, Biome.frozenRiver);
		spawnEntries = GenUtil.newList();
		GenUtil.listAdd(spawnEntries, new Biome.SpawnEntry(ModelLoader.class, 1, 2, 4));
	}

	public static class RandomSpreadStart extends StructureStart {
		private Set<ChunkPos> pieces = GenUtil.newSet();
		private boolean generated;

		public RandomSpreadStart() {
		}

		public RandomSpreadStart(World world, Random rand, int chunkX, int chunkZ) {
			super(chunkX, chunkZ);
			initialize(world, rand, chunkX, chunkZ);
		}

		private void initialize(World world, Random rand, int chunkX, int chunkZ) {
			// Derive a per-chunk seed from the world seed and chunk coordinates
			GenUtil.setSeed(rand, world.getSeed());
			long seedX = GenUtil.nextLong(rand);
			long seedZ = GenUtil.nextLong(rand);
			// Casting to long before multiplying keeps the product in 64-bit arithmetic.
			long xMix = (long) chunkX * seedX;
			long zMix = (long) chunkZ * seedZ;
			GenUtil.setSeed(rand, xMix ^ zMix ^ world.getSeed());

			// The piece origin sits 29 blocks before the chunk center, matching the radius checked
			// in isStartChunk; chunk 2 gives 2*16+8-29 = 11.
			int x = chunkX * 16 + 8 - 29;
			int z = chunkZ * 16 + 8 - 29;
			EnumFacing facing = EnumFacing.Plane.HORIZONTAL.random(rand);
			GenUtil.addToList(components, new StructureSetupE.Piece(rand, x, z, facing));

			updateBoundingBox();
			generated = true;
		}

		@Override
		public void postProcess(World world, Random rand, BoundingBox bounds) {
			// generated stays false after the no-argument constructor and NBT read, so a restored
			// start regenerates its piece from the seed here before the base post-processing runs.
			if (!generated) {
				GenUtil.clear(components);
				initialize(world, rand, getChunkX(), getChunkZ());
			}

			super.postProcess(world, rand, bounds);
		}

		@Override
		public boolean isSuitableChunk(ChunkPos chunk) {
			// Chunks already processed are refused, so each chunk is handled once per start.
			return GenUtil.setContains(pieces, chunk) ? false : super.isSuitableChunk(chunk);
		}

		@Override
		public void processChunk(ChunkPos chunk) {
			super.processChunk(chunk);
			GenUtil.setAdd(pieces, chunk);
		}

		@Override
		public void writeExtraNbt(NbtCompound tag) {
			super.writeExtraNbt(tag);
			NbtList list = new NbtList();

			Iterator iterator = GenUtil.iterator(pieces);
			while (GenUtil.hasNext(iterator)) {
				ChunkPos pos = (ChunkPos) GenUtil.next(iterator);
				NbtCompound entry = new NbtCompound();
				entry.putInt(StringProvider.xKey(), pos.x);
				entry.putInt(NbtKeys.zKey(), pos.z);
				list.add(entry);
			}

			tag.put(HeadingFacade.headingText(), list);
		}

		@Override
		public void readExtraNbt(NbtCompound tag) {
			super.readExtraNbt(tag);

			if (tag.hasTagType(HeadingFacade.headingText(), 9)) {
				NbtList list = tag.getList(HeadingFacade.headingText(), 10);

				for (int i = 0; i < list.size(); ++i) {
					NbtCompound entry = list.getCompoundAt(i);
					GenUtil.setAdd(pieces, new ChunkPos(entry.getInt(StringProvider.xKey()), entry.getInt(NbtKeys.zKey())));
				}
			}
		}
	}
}
