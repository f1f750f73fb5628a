package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

/**
 * The server's chunk cache for one world: keeps loaded chunks, loads them from the chunk loader
 * or has the generator make them, populates them, saves changed ones and unloads dropped ones.
 */
public class ChunkProviderServer implements WorldAccess {

	private static final Logger LOGGER = GenUtil.getLogger();

	/** Packed coordinates of chunks to unload on the next tick. */
	private final Set<Long> droppedChunksSet = GenUtil.newHashSet();

	private final WorldAccess serverChunkGenerator;

	private final ChunkLoader chunkLoader;

	private final LongHashMap2 id2ChunkMap = new LongHashMap2();

	private final List<Chunk> loadedChunks = GenUtil.newArrayList();

	private final WorldServer worldObj;

	public ChunkProviderServer(WorldServer world, ChunkLoader chunkLoader, WorldAccess generator) {
		this.worldObj = world;
		this.chunkLoader = chunkLoader;
		this.serverChunkGenerator = generator;
	}

	@Override
	public boolean isChunkLoaded(int x, int z) {
		return this.id2ChunkMap.containsKey(ChunkPos.pack(x, z));
	}

	public List<Chunk> getLoadedChunks() {
		return this.loadedChunks;
	}

	/** Queues a chunk for unloading; spawn chunks of a respawn dimension stay loaded. */
	public void unloadChunk(int x, int z) {
		if (this.worldObj.provider.canRespawnHere()) {
			BlockPos spawn = this.worldObj.getSpawnPoint();
			int dx = x * 16 + 8 - spawn.getX();
			int dz = z * 16 + 8 - spawn.getZ();

			if (dx < -128 || dx > 128 || dz < -128 || dz > 128) {
				GenUtil.add(this.droppedChunksSet, ChunkPos.pack(x, z));
			}
		} else {
			GenUtil.add(this.droppedChunksSet, ChunkPos.pack(x, z));
		}
	}

	/** Queues every loaded chunk for unloading. */
	public void unloadUnusedChunks() {
		Iterator iterator = GenUtil.iterator(this.loadedChunks);

		while (GenUtil.hasNext(iterator)) {
			Chunk chunk = (Chunk) GenUtil.next(iterator);
			this.unloadChunk(chunk.xPosition, chunk.zPosition);
		}
	}

	/** The chunk at these coordinates: loaded, read from disk, or generated and populated. */
	public Chunk loadChunk(int x, int z) {
		long key = ChunkPos.pack(x, z);
		GenUtil.remove(this.droppedChunksSet, key);
		Chunk chunk = (Chunk) this.id2ChunkMap.lookupValue(key);

		if (chunk == null) {
			chunk = this.loadChunkFromFile(x, z);

			if (chunk == null) {
				if (this.serverChunkGenerator == null) {
					chunk = new Chunk(this.worldObj, x, z);
				} else {
					try {
						chunk = this.serverChunkGenerator.getChunk(x, z);
					} catch (Throwable cause) {
						CrashReport report = CrashReport.fromThrowable(cause, GenUtil.typeNameOf(ChunkProviderServer.class));
						CrashReportCategory category = report.addCategory(GenUtil.typeNameOf(Chunk.class));
						category.addEntry(GenUtil.typeNameOf(ChunkPos.class), new ChunkPos(x, z));
						throw new ReportedException(report);
					}
				}
			}

			this.id2ChunkMap.put(key, chunk);
			GenUtil.add(this.loadedChunks, chunk);
			chunk.onChunkLoad();
			chunk.populateChunk(this, this, x, z);
		}

		return chunk;
	}

	@Override
	public Chunk getChunk(int x, int z) {
		Chunk chunk = (Chunk) this.id2ChunkMap.lookupValue(ChunkPos.pack(x, z));
		return chunk == null ? this.loadChunk(x, z) : chunk;
	}

	@Override
	public Chunk getChunkAt(BlockPos pos) {
		return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	private Chunk loadChunkFromFile(int x, int z) {
		if (this.chunkLoader == null) {
			return null;
		} else {
			try {
				Chunk chunk = this.chunkLoader.loadChunk(this.worldObj, x, z);

				if (chunk != null) {
					chunk.setLastSaveTime(this.worldObj.getTicks());

					if (this.serverChunkGenerator != null) {
						this.serverChunkGenerator.setChunkAt(chunk, x, z);
					}
				}

				return chunk;
			} catch (Exception e) {
				GenUtil.logError(LOGGER, GenUtil.typeNameOf(Chunk.class), e);
				return null;
			}
		}
	}

	private void saveChunkExtraData(Chunk chunk) {
		if (this.chunkLoader != null) {
			try {
				this.chunkLoader.saveChunkData(this.worldObj, chunk);
			} catch (Exception e) {
				GenUtil.logError(LOGGER, GenUtil.typeNameOf(Chunk.class), e);
			}
		}
	}

	private void saveChunkData(Chunk chunk) {
		if (this.chunkLoader != null) {
			try {
				chunk.setLastSaveTime(this.worldObj.getTicks());
				this.chunkLoader.saveChunk(this.worldObj, chunk);
			} catch (IOException e) {
				GenUtil.logError(LOGGER, GenUtil.typeNameOf(Chunk.class), e);
			} catch (ComponentParseException e) {
				GenUtil.logError(LOGGER, GenUtil.typeNameOf(Chunk.class), e);
			}
		}
	}

	@Override
	public void mergeChunk(WorldAccess provider, int x, int z) {
		Chunk chunk = this.getChunk(x, z);

		if (!chunk.isTerrainPopulated()) {
			chunk.setTerrainPopulated(true);

			if (this.serverChunkGenerator != null) {
				this.serverChunkGenerator.mergeChunk(provider, x, z);
				chunk.setChunkModified();
			}
		}
	}

	@Override
	public boolean tryPlaceChunk(WorldAccess provider, Chunk chunk, int x, int z) {
		if (this.serverChunkGenerator != null && this.serverChunkGenerator.tryPlaceChunk(provider, chunk, x, z)) {
			Chunk target = this.getChunk(x, z);
			target.setChunkModified();
			return true;
		} else {
			return false;
		}
	}

	/** Saves changed chunks; without saveAll at most 24 per call. True when all were saved. */
	@Override
	public boolean tick(boolean saveAll, MessageHandler progress) {
		int saved = 0;
		List<Chunk> chunks = GenUtil.newArrayList();
		GenUtil.addAll(chunks, this.loadedChunks);

		for (int i = 0; i < GenUtil.size(chunks); ++i) {
			Chunk chunk = (Chunk) GenUtil.get(chunks, i);

			if (saveAll) {
				this.saveChunkExtraData(chunk);
			}

			if (chunk.needsSaving(saveAll)) {
				this.saveChunkData(chunk);
				chunk.setModified(false);
				++saved;

				if (saved == 24 && !saveAll) {
					return false;
				}
			}
		}

		// A full save also writes out every chunk still waiting for the file thread.
		if (saveAll && this.chunkLoader != null) {
			this.chunkLoader.closeLoader();
		}

		return true;
	}

	@Override
	public void flush() {
		if (this.chunkLoader != null) {
			this.chunkLoader.flushData();
		}
	}

	/** Saves and unloads up to 100 dropped chunks. */
	@Override
	public boolean isSaving() {
		if (!this.worldObj.keepSpawning) {
			for (int i = 0; i < 100; ++i) {
				if (!GenUtil.isEmpty(this.droppedChunksSet)) {
					Long key = (Long) GenUtil.next(GenUtil.iterator(this.droppedChunksSet));
					Chunk chunk = (Chunk) this.id2ChunkMap.lookupValue(key);

					if (chunk != null) {
						chunk.onChunkUnload();
						this.saveChunkData(chunk);
						this.saveChunkExtraData(chunk);
						this.id2ChunkMap.remove(key);
						GenUtil.remove(this.loadedChunks, chunk);
					}

					GenUtil.remove(this.droppedChunksSet, key);
				}
			}
		}

		return this.serverChunkGenerator == null || this.serverChunkGenerator.isSaving();
	}

	@Override
	public boolean canSave() {
		return !this.worldObj.keepSpawning;
	}

	/** Loaded and dropped chunk counts, for the debug screen. */
	@Override
	public String getName() {
		return GenUtil.build(GenUtil.appendInt(GenUtil.appendChar(GenUtil.appendInt(new StringBuilder(), this.id2ChunkMap.getCount()), '/'), GenUtil.size(this.droppedChunksSet)));
	}

	@Override
	public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType type, BlockPos pos) {
		return this.serverChunkGenerator.getSpawnEntries(type, pos);
	}

	@Override
	public BlockPos findNearest(World world, String name, BlockPos pos) {
		return this.serverChunkGenerator.findNearest(world, name, pos);
	}

	@Override
	public int getSeed() {
		return this.id2ChunkMap.getCount();
	}

	@Override
	public void setChunkAt(Chunk chunk, int x, int z) {
	}
}
