package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * A 16x16x256 column of the world: sixteen block sections, the height map, the biome array, and
 * the entities and tile entities inside it. Chunk-local x and z are 0..15.
 */
public class Chunk {

	private final ChunkSection[] storageArrays;

	/** Biome id of each column, z << 4 | x; 255 (-1) means not looked up yet. */
	private final byte[] blockBiomeArray;

	/** Cached precipitation height of each column; -999 means not computed. */
	private final int[] precipitationHeightMap;

	/** Columns whose sky light must be spread to their neighbours. */
	private final boolean[] updateSkylightColumns;

	private boolean isChunkLoaded;

	private final World world;

	/** The lowest y of each column that sky light reaches unhindered. */
	private int[] heightMap;

	public final int xPosition;

	public final int zPosition;

	private boolean isGapLightingUpdated;

	private final Map<BlockPos, TileEntity> chunkTileEntityMap;

	private final TypeIndexedSet<Entity>[] entityLists;

	private boolean isTerrainPopulated;

	private boolean isLightPopulated;

	private boolean chunkTicked;

	private boolean isModified;

	private boolean hasEntities;

	private int heightMapMinimum;

	private long inhabitedTime;

	private long lastSaveTime;

	/** Progress of the per-tick relight checks over the 4096 columns of sections. */
	private int queuedLightChecks;

	/**
	 * Which kind of tile entity lookup: create it now, queue its creation, or only look.
	 */
	public enum EntityCreationType {
		IMMEDIATE, QUEUED, CHECK
	}

	public Chunk(World world, int x, int z) {
		this.storageArrays = new ChunkSection[16];
		this.blockBiomeArray = new byte[256];
		this.precipitationHeightMap = new int[256];
		this.updateSkylightColumns = new boolean[256];
		this.chunkTileEntityMap = GenUtil.newHashMap();
		this.queuedLightChecks = 4096;
		this.entityLists = new TypeIndexedSet[16];
		this.world = world;
		this.xPosition = x;
		this.zPosition = z;
		this.heightMap = new int[256];

		for (int i = 0; i < this.entityLists.length; ++i) {
			this.entityLists[i] = new TypeIndexedSet<Entity>(Entity.class);
		}

		GenUtil.fill(this.precipitationHeightMap, -999);
		GenUtil.fill(this.blockBiomeArray, (byte) -1);
	}

	/** A generated chunk: takes the blocks of the primer (x << 12 | z << 8 | y). */
	public Chunk(World world, BlockStateStorage primer, int x, int z) {
		this(world, x, z);
		boolean sky = !world.provider.isNether();

		for (int bx = 0; bx < 16; ++bx) {
			for (int bz = 0; bz < 16; ++bz) {
				for (int by = 0; by < 256; ++by) {
					IBlockState state = primer.getBlockState(bx, by, bz);

					if (state.getBlock().getMaterial() != Material.air) {
						int section = by >> 4;

						if (this.storageArrays[section] == null) {
							this.storageArrays[section] = new ChunkSection(section << 4, sky);
						}

						this.storageArrays[section].setBlockState(bx, by & 15, bz, state);
					}
				}
			}
		}
	}

	public boolean isAtLocation(int x, int z) {
		return x == this.xPosition && z == this.zPosition;
	}

	public int getHeightValue(int x, int z) {
		return this.heightMap[z << 4 | x];
	}

	public int getHeightValue(BlockPos pos) {
		return this.getHeightValue(pos.getX() & 15, pos.getZ() & 15);
	}

	/** The y of the bottom of the highest section that holds blocks, or 0. */
	public int getTopY() {
		for (int i = this.storageArrays.length - 1; i >= 0; --i) {
			if (this.storageArrays[i] != null) {
				return this.storageArrays[i].getYLocation();
			}
		}

		return 0;
	}

	public ChunkSection[] getBlockStorageArray() {
		return this.storageArrays;
	}

	/** Computes the height map and the full sky light of every column from scratch. */
	public void generateSkylightMap() {
		int top = this.getTopY();
		this.heightMapMinimum = Integer.MAX_VALUE;

		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				this.precipitationHeightMap[x + (z << 4)] = -999;
				int y = top + 16;

				while (y > 0 && this.getBlockLightOpacity(x, y - 1, z) == 0) {
					--y;
				}

				this.heightMap[z << 4 | x] = y;

				if (y < this.heightMapMinimum) {
					this.heightMapMinimum = y;
				}

				if (!this.world.provider.isNether()) {
					int light = 15;
					int cy = top + 16 - 1;

					do {
						int opacity = this.getBlockLightOpacity(x, cy, z);

						if (opacity == 0 && light != 15) {
							opacity = 1;
						}

						light -= opacity;

						if (light > 0) {
							ChunkSection section = this.storageArrays[cy >> 4];

							if (section != null) {
								section.setExtSkylightValue(x, cy & 15, z, light);
								this.world.notifyLightSet(new BlockPos((this.xPosition << 4) + x, cy, (this.zPosition << 4) + z));
							}
						}

						--cy;
					} while (cy > 0 && light > 0);
				}
			}
		}

		this.isModified = true;
	}

	/** Marks a column so that its sky light is spread to the neighbouring columns on a tick. */
	private void propagateSkylightOcclusion(int x, int z) {
		this.updateSkylightColumns[x + z * 16] = true;
		this.isGapLightingUpdated = true;
	}

	/** Spreads the sky light of marked columns into their neighbours. */
	private void recheckGaps(boolean onlyOne) {
		if (this.world.isAreaLoaded(new BlockPos((this.xPosition << 4) + 8, 0, (this.zPosition << 4) + 8), 16)) {
			for (int x = 0; x < 16; ++x) {
				for (int z = 0; z < 16; ++z) {
					if (this.updateSkylightColumns[x + z * 16]) {
						this.updateSkylightColumns[x + z * 16] = false;
						int height = this.getHeightValue(x, z);
						int wx = (this.xPosition << 4) + x;
						int wz = (this.zPosition << 4) + z;
						int lowest = Integer.MAX_VALUE;

						for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
							lowest = GenUtil.min(lowest, this.world.getHeightValue(wx + facing.getOffsetX(), wz + facing.getOffsetZ()));
						}

						this.checkSkylightNeighborHeight(wx, wz, lowest);

						for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
							this.checkSkylightNeighborHeight(wx + facing.getOffsetX(), wz + facing.getOffsetZ(), height);
						}

						if (onlyOne) {
							return;
						}
					}
				}
			}

			this.isGapLightingUpdated = false;
		}
	}

	private void checkSkylightNeighborHeight(int x, int z, int maxValue) {
		int height = this.world.getPrecipitationHeight(new BlockPos(x, 0, z)).getY();

		if (height > maxValue) {
			this.updateSkylightNeighborHeight(x, z, maxValue, height + 1);
		} else if (height < maxValue) {
			this.updateSkylightNeighborHeight(x, z, height, maxValue + 1);
		}
	}

	private void updateSkylightNeighborHeight(int x, int z, int startY, int endY) {
		if (endY > startY && this.world.isAreaLoaded(new BlockPos(x, 0, z), 16)) {
			for (int y = startY; y < endY; ++y) {
				this.world.updateLightAt(EnumSkyBlock.SKY, new BlockPos(x, y, z));
			}

			this.isModified = true;
		}
	}

	/** Updates the height map and sky light of one column after the block at y changed. */
	private void relightBlock(int x, int y, int z) {
		int oldHeight = this.heightMap[z << 4 | x] & 255;
		int newHeight = oldHeight;

		if (y > oldHeight) {
			newHeight = y;
		}

		while (newHeight > 0 && this.getBlockLightOpacity(x, newHeight - 1, z) == 0) {
			--newHeight;
		}

		if (newHeight != oldHeight) {
			this.world.markBlocksDirtyVertical(x + this.xPosition * 16, z + this.zPosition * 16, newHeight, oldHeight);
			this.heightMap[z << 4 | x] = newHeight;
			int wx = this.xPosition * 16 + x;
			int wz = this.zPosition * 16 + z;

			if (!this.world.provider.isNether()) {
				if (newHeight < oldHeight) {
					for (int cy = newHeight; cy < oldHeight; ++cy) {
						ChunkSection section = this.storageArrays[cy >> 4];

						if (section != null) {
							section.setExtSkylightValue(x, cy & 15, z, 15);
							this.world.notifyLightSet(new BlockPos(wx, cy, wz));
						}
					}
				} else {
					for (int cy = oldHeight; cy < newHeight; ++cy) {
						ChunkSection section = this.storageArrays[cy >> 4];

						if (section != null) {
							section.setExtSkylightValue(x, cy & 15, z, 0);
							this.world.notifyLightSet(new BlockPos(wx, cy, wz));
						}
					}
				}

				int light = 15;

				while (newHeight > 0 && light > 0) {
					--newHeight;
					int opacity = this.getBlockLightOpacity(x, newHeight, z);

					if (opacity == 0) {
						opacity = 1;
					}

					light -= opacity;

					if (light < 0) {
						light = 0;
					}

					ChunkSection section = this.storageArrays[newHeight >> 4];

					if (section != null) {
						section.setExtSkylightValue(x, newHeight & 15, z, light);
					}
				}
			}

			int height = this.heightMap[z << 4 | x];
			int low = GenUtil.min(oldHeight, height);
			int high = GenUtil.max(oldHeight, height);

			if (height < this.heightMapMinimum) {
				this.heightMapMinimum = height;
			}

			if (!this.world.provider.isNether()) {
				for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
					this.updateSkylightNeighborHeight(wx + facing.getOffsetX(), wz + facing.getOffsetZ(), low, high);
				}

				this.updateSkylightNeighborHeight(wx, wz, low, high);
			}

			this.isModified = true;
		}
	}

	private int getBlockLightOpacity(int x, int y, int z) {
		return this.getBlock(x, y, z).aI();
	}

	public Block getBlock(int x, int y, int z) {
		return this.getBlockState(new BlockPos(x, y, z)).getBlock();
	}

	public Block getBlock(BlockPos pos) {
		return this.getBlockState(pos).getBlock();
	}

	public IBlockState getBlockState(BlockPos pos) {
		int y = pos.getY();

		if (y >= 0 && y >> 4 < this.storageArrays.length) {
			ChunkSection section = this.storageArrays[y >> 4];

			if (section != null) {
				return section.getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
			}
		}

		return Blocks2.airBlock.getDefaultState();
	}

	/**
	 * Sets a block state and returns the one it replaced, or null when nothing changed.
	 */
	public IBlockState setBlockState(BlockPos pos, IBlockState state) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		int column = z << 4 | x;

		if (y >= this.precipitationHeightMap[column] - 1) {
			this.precipitationHeightMap[column] = -999;
		}

		int height = this.heightMap[column];
		IBlockState oldState = this.getBlockState(pos);

		if (oldState == state) {
			return null;
		} else {
			Block block = state.getBlock();
			Block oldBlock = oldState.getBlock();
			ChunkSection section = this.storageArrays[y >> 4];
			boolean newSection = false;

			if (section == null) {
				if (block == Blocks2.airBlock) {
					return null;
				}

				section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.isNether());
				newSection = y >= height;
			}

			section.setBlockState(x, y & 15, z, state);

			if (oldBlock != block) {
				if (!this.world.isRemote) {
					oldBlock.breakBlock(this.world, pos, oldState);
				} else if (oldBlock.hasTileEntity()) {
					this.world.removeTileEntity(pos);
				}
			}

			if (section.getBlock(x, y & 15, z) != block) {
				return null;
			} else {
				if (newSection) {
					this.generateSkylightMap();
				} else {
					int opacity = block.aI();
					int oldOpacity = oldBlock.aI();

					if (opacity > 0) {
						if (y >= height) {
							this.relightBlock(x, y + 1, z);
						}
					} else if (y == height - 1) {
						this.relightBlock(x, y, z);
					}

					if (opacity != oldOpacity && (opacity < oldOpacity || this.getLightFor(EnumSkyBlock.SKY, pos) > 0 || this.getLightFor(EnumSkyBlock.BLOCK, pos) > 0)) {
						this.propagateSkylightOcclusion(x, z);
					}
				}

				if (oldBlock.hasTileEntity()) {
					TileEntity tileEntity = this.getTileEntity(pos, EntityCreationType.CHECK);

					if (tileEntity != null) {
						tileEntity.clearCache();
					}
				}

				if (!this.world.isRemote && oldBlock != block) {
					block.onBlockAdded(this.world, pos, state);
				}

				// A block that carries a tile entity gets a new one where none is yet.
				if (block.hasTileEntity()) {
					TileEntity tileEntity = this.getTileEntity(pos, EntityCreationType.CHECK);

					if (tileEntity == null) {
						tileEntity = ((ITileEntityProvider) block).createNewTileEntity(this.world, block.getMetaFromState(state));
						this.world.setTileEntity(pos, tileEntity);
					}

					if (tileEntity != null) {
						tileEntity.clearCache();
					}
				}

				this.isModified = true;
				return oldState;
			}
		}
	}

	public int getLightFor(EnumSkyBlock type, BlockPos pos) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		ChunkSection section = this.storageArrays[y >> 4];

		if (section == null) {
			return this.canSeeSky(pos) ? type.defaultLightValue : 0;
		} else if (type == EnumSkyBlock.SKY) {
			return this.world.provider.isNether() ? 0 : section.getExtSkylightValue(x, y & 15, z);
		} else {
			return type == EnumSkyBlock.BLOCK ? section.getExtBlocklightValue(x, y & 15, z) : type.defaultLightValue;
		}
	}

	public void setLightFor(EnumSkyBlock type, BlockPos pos, int value) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		ChunkSection section = this.storageArrays[y >> 4];

		if (section == null) {
			section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.provider.isNether());
			this.generateSkylightMap();
		}

		this.isModified = true;

		if (type == EnumSkyBlock.SKY) {
			if (!this.world.provider.isNether()) {
				section.setExtSkylightValue(x, y & 15, z, value);
			}
		} else if (type == EnumSkyBlock.BLOCK) {
			section.setExtBlocklightValue(x, y & 15, z, value);
		}
	}

	/** The brighter of block light and sky light reduced by amount. */
	public int getLightValueAt(BlockPos pos, int amount) {
		int x = pos.getX() & 15;
		int y = pos.getY();
		int z = pos.getZ() & 15;
		ChunkSection section = this.storageArrays[y >> 4];

		if (section == null) {
			return !this.world.provider.isNether() && amount < EnumSkyBlock.SKY.defaultLightValue ? EnumSkyBlock.SKY.defaultLightValue - amount : 0;
		} else {
			int light = this.world.provider.isNether() ? 0 : section.getExtSkylightValue(x, y & 15, z);
			light = light - amount;
			int blockLight = section.getExtBlocklightValue(x, y & 15, z);

			if (blockLight > light) {
				light = blockLight;
			}

			return light;
		}
	}

	public void addEntity(Entity entity) {
		this.hasEntities = true;
		int cx = MathFacade.floor(entity.posX / 16.0D);
		int cz = MathFacade.floor(entity.posZ / 16.0D);

		if (cx == this.xPosition && cz == this.zPosition) {
			int cy = MathFacade.floor(entity.posY / 16.0D);

			if (cy < 0) {
				cy = 0;
			}

			if (cy >= this.entityLists.length) {
				cy = this.entityLists.length - 1;
			}

			entity.addedToChunk = true;
			entity.chunkPosX = this.xPosition;
			entity.chunkPosY = cy;
			entity.chunkPosZ = this.zPosition;
			this.entityLists[cy].add(entity);
		}
	}

	public void removeEntity(Entity entity) {
		this.removeEntityAtIndex(entity, entity.chunkPosY);
	}

	public void removeEntityAtIndex(Entity entity, int index) {
		if (index < 0) {
			index = 0;
		}

		if (index >= this.entityLists.length) {
			index = this.entityLists.length - 1;
		}

		this.entityLists[index].remove(entity);
	}

	public boolean canSeeSky(BlockPos pos) {
		return pos.getY() >= this.heightMap[(pos.getZ() & 15) << 4 | pos.getX() & 15];
	}

	/** The tile entity at a position, or null; an invalid one is dropped. */
	public TileEntity getTileEntity(BlockPos pos, EntityCreationType type) {
		TileEntity tileEntity = (TileEntity) GenUtil.get(this.chunkTileEntityMap, pos);

		IBlockState state = this.getBlockState(pos);

		if (tileEntity == null && type == EntityCreationType.IMMEDIATE && state.getBlock().hasTileEntity()) {
			// Made on first access, as a block set without going through setBlockState has none yet.
			tileEntity = ((ITileEntityProvider) state.getBlock()).createNewTileEntity(this.world, state.getBlock().getMetaFromState(state));
			this.world.setTileEntity(pos, tileEntity);
		} else if (tileEntity != null && tileEntity.isInvalid()) {
			GenUtil.remove(this.chunkTileEntityMap, pos);
			return null;
		}

		return tileEntity;
	}

	public void addTileEntity(TileEntity tileEntity) {
		this.addTileEntity(tileEntity.getPos(), tileEntity);

		if (this.isChunkLoaded) {
			this.world.addTileEntity(tileEntity);
		}
	}

	public void addTileEntity(BlockPos pos, TileEntity tileEntity) {
		tileEntity.setWorld(this.world);
		tileEntity.setPos(pos);

		if (this.getBlock(pos).hasTileEntity()) {
			if (GenUtil.containsKey(this.chunkTileEntityMap, pos)) {
				((TileEntity) GenUtil.get(this.chunkTileEntityMap, pos)).invalidate();
			}

			tileEntity.validate();
			GenUtil.put(this.chunkTileEntityMap, pos, tileEntity);
		}
	}

	public void removeTileEntity(BlockPos pos) {
		if (this.isChunkLoaded) {
			TileEntity tileEntity = (TileEntity) GenUtil.remove(this.chunkTileEntityMap, pos);

			if (tileEntity != null) {
				tileEntity.invalidate();
			}
		}
	}

	/** Called when the chunk is loaded into the world: adds its tile entities and entities. */
	public void onChunkLoad() {
		this.isChunkLoaded = true;
		this.world.addTileEntities(GenUtil.mapValues(this.chunkTileEntityMap));

		for (int i = 0; i < this.entityLists.length; ++i) {
			this.world.addEntities(this.entityLists[i]);
		}
	}

	/** Called when the chunk is unloaded: removes its tile entities and entities from the world. */
	public void onChunkUnload() {
		this.isChunkLoaded = false;
		Iterator iterator = GenUtil.iterator(GenUtil.mapValues(this.chunkTileEntityMap));

		while (GenUtil.hasNext(iterator)) {
			this.world.addTileEntityTick((TileEntity) GenUtil.next(iterator));
		}

		for (int i = 0; i < this.entityLists.length; ++i) {
			this.world.addEntitiesToUnload(this.entityLists[i]);
		}
	}

	public void setChunkModified() {
		this.isModified = true;
	}

	/** Adds the entities inside box, other than excluded, that pass filter (their parts too). */
	public void getEntitiesWithinAABBForEntity(Entity excluded, AABB box, List<Entity> result, Predicate<? super Entity> filter) {
		int minY = MathFacade.floor((box.minY - 2.0D) / 16.0D);
		int maxY = MathFacade.floor((box.maxY + 2.0D) / 16.0D);
		minY = MathFacade.clamp(minY, 0, this.entityLists.length - 1);
		maxY = MathFacade.clamp(maxY, 0, this.entityLists.length - 1);

		for (int i = minY; i <= maxY; ++i) {
			Iterator iterator = GenUtil.iterator(this.entityLists[i]);

			while (GenUtil.hasNext(iterator)) {
				Entity entity = (Entity) GenUtil.next(iterator);

				if (entity != excluded && entity.getBoundingBox().intersectsWith(box) && (filter == null || GenUtil.apply(filter, entity))) {
					GenUtil.add(result, entity);
				}
			}
		}
	}

	public <T extends Entity> void getEntitiesOfTypeWithinAABB(Class<? extends T> type, AABB box, List<T> result, Predicate<? super T> filter) {
		int minY = MathFacade.floor((box.minY - 2.0D) / 16.0D);
		int maxY = MathFacade.floor((box.maxY + 2.0D) / 16.0D);
		minY = MathFacade.clamp(minY, 0, this.entityLists.length - 1);
		maxY = MathFacade.clamp(maxY, 0, this.entityLists.length - 1);

		for (int i = minY; i <= maxY; ++i) {
			Iterator iterator = GenUtil.iterator(this.entityLists[i].ofType(type));

			while (GenUtil.hasNext(iterator)) {
				T entity = (T) GenUtil.next(iterator);

				if (entity.getBoundingBox().intersectsWith(box) && (filter == null || GenUtil.apply(filter, entity))) {
					GenUtil.add(result, entity);
				}
			}
		}
	}

	/** Whether the chunk must be saved: modified, or holding entities and not saved for 600 ticks. */
	public boolean needsSaving(boolean all) {
		if (all) {
			if (this.hasEntities && this.world.getTicks() != this.lastSaveTime || this.isModified) {
				return true;
			}
		} else if (this.hasEntities && this.world.getTicks() >= this.lastSaveTime + 600L) {
			return true;
		}

		return this.isModified;
	}

	public void setLastSaveTime(long time) {
		this.lastSaveTime = time;
	}

	public Random getRandomWithSeed(long seed) {
		return new Random(this.world.getSeed() + (long) (this.xPosition * this.xPosition * 4987142) + (long) (this.xPosition * 5947611) + (long) (this.zPosition * this.zPosition) * 4392871L + (long) (this.zPosition * 389711) ^ seed);
	}

	public boolean isEmpty() {
		return false;
	}

	/**
	 * Decorates this chunk (and lets the generator place structures) once it and its neighbours
	 * to the east, south and south-east are present.
	 */
	public void populateChunk(WorldAccess provider, WorldAccess generator, int x, int z) {
		boolean north = provider.isChunkLoaded(x, z - 1);
		boolean east = provider.isChunkLoaded(x + 1, z);
		boolean south = provider.isChunkLoaded(x, z + 1);
		boolean west = provider.isChunkLoaded(x - 1, z);
		boolean northWest = provider.isChunkLoaded(x - 1, z - 1);
		boolean southEast = provider.isChunkLoaded(x + 1, z + 1);
		boolean southWest = provider.isChunkLoaded(x - 1, z + 1);
		boolean northEast = provider.isChunkLoaded(x + 1, z - 1);

		if (east && south && southEast) {
			if (!this.isTerrainPopulated) {
				provider.mergeChunk(generator, x, z);
			} else {
				provider.tryPlaceChunk(generator, this, x, z);
			}
		}

		if (west && south && southWest) {
			Chunk chunk = provider.getChunk(x - 1, z);

			if (!chunk.isTerrainPopulated) {
				provider.mergeChunk(generator, x - 1, z);
			} else {
				provider.tryPlaceChunk(generator, chunk, x - 1, z);
			}
		}

		if (north && east && northEast) {
			Chunk chunk = provider.getChunk(x, z - 1);

			if (!chunk.isTerrainPopulated) {
				provider.mergeChunk(generator, x, z - 1);
			} else {
				provider.tryPlaceChunk(generator, chunk, x, z - 1);
			}
		}

		if (northWest && north && west) {
			Chunk chunk = provider.getChunk(x - 1, z - 1);

			if (!chunk.isTerrainPopulated) {
				provider.mergeChunk(generator, x - 1, z - 1);
			} else {
				provider.tryPlaceChunk(generator, chunk, x - 1, z - 1);
			}
		}
	}

	public BlockPos getPrecipitationHeight(BlockPos pos) {
		int x = pos.getX() & 15;
		int z = pos.getZ() & 15;
		int column = x | z << 4;
		BlockPos result = new BlockPos(pos.getX(), this.precipitationHeightMap[column], pos.getZ());

		if (result.getY() == -999) {
			int top = this.getTopY() + 15;
			result = new BlockPos(pos.getX(), top, pos.getZ());
			int found = -1;

			while (result.getY() > 0 && found == -1) {
				Material material = this.getBlock(result).getMaterial();

				if (!material.blocksMovement() && !material.cK()) {
					result = result.down();
				} else {
					found = result.getY() + 1;
				}
			}

			this.precipitationHeightMap[column] = found;
		}

		return new BlockPos(pos.getX(), this.precipitationHeightMap[column], pos.getZ());
	}

	/** Per-tick work: spreads pending sky light gaps and marks the chunk ticked. */
	public void onTick(boolean skipRecheckGaps) {
		if (this.isGapLightingUpdated && !this.world.provider.isNether() && !skipRecheckGaps) {
			this.recheckGaps(this.world.isRemote);
		}

		this.chunkTicked = true;

		if (!this.isLightPopulated && this.isTerrainPopulated) {
			this.isLightPopulated = true;
		}
	}

	public boolean isPopulated() {
		return this.chunkTicked && this.isTerrainPopulated && this.isLightPopulated;
	}

	public ChunkPos getChunkPos() {
		return new ChunkPos(this.xPosition, this.zPosition);
	}

	/** True when every section from startY to endY holds only air. */
	public boolean isEmptyBetween(int startY, int endY) {
		if (startY < 0) {
			startY = 0;
		}

		if (endY >= 256) {
			endY = 255;
		}

		for (int y = startY; y <= endY; y += 16) {
			ChunkSection section = this.storageArrays[y >> 4];

			if (section != null && !section.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	public void setStorageArrays(ChunkSection[] sections) {
		if (this.storageArrays.length == sections.length) {
			for (int i = 0; i < this.storageArrays.length; ++i) {
				this.storageArrays[i] = sections[i];
			}
		}
	}

	public Biome getBiome(BlockPos pos, BiomeMap biomeMap) {
		int x = pos.getX() & 15;
		int z = pos.getZ() & 15;
		int id = this.blockBiomeArray[z << 4 | x] & 255;

		if (id == 255) {
			Biome biome = biomeMap.getBiome(pos, Biome.plains);
			id = biome.id;
			this.blockBiomeArray[z << 4 | x] = (byte) (id & 255);
		}

		Biome biome = Biome.getBiome(id);
		return biome == null ? Biome.plains : biome;
	}

	public byte[] getBiomeArray() {
		return this.blockBiomeArray;
	}

	public void setBiomeArray(byte[] biomeArray) {
		if (this.blockBiomeArray.length == biomeArray.length) {
			for (int i = 0; i < this.blockBiomeArray.length; ++i) {
				this.blockBiomeArray[i] = biomeArray[i];
			}
		}
	}

	/**
	 * Checks the light of a few positions of the chunk each call, walking all 4096 section
	 * columns over time.
	 */
	public void onRandomTick() {
		BlockPos origin = new BlockPos(this.xPosition << 4, 0, this.zPosition << 4);

		for (int i = 0; i < 8; ++i) {
			if (this.queuedLightChecks >= 4096) {
				return;
			}

			int sectionIndex = this.queuedLightChecks % 16;
			int x = this.queuedLightChecks / 16 % 16;
			int z = this.queuedLightChecks / 256;
			++this.queuedLightChecks;

			for (int y = 0; y < 16; ++y) {
				BlockPos pos = origin.add(x, (sectionIndex << 4) + y, z);
				boolean edge = y == 0 || y == 15 || x == 0 || x == 15 || z == 0 || z == 15;

				if (this.storageArrays[sectionIndex] == null && edge || this.storageArrays[sectionIndex] != null && this.storageArrays[sectionIndex].getBlock(x, y, z).getMaterial() == Material.air) {
					this.world.checkLight(pos);
				}
			}
		}
	}

	public boolean isLoaded() {
		return this.isChunkLoaded;
	}

	public int[] getHeightMap() {
		return this.heightMap;
	}

	public void setHeightMap(int[] heightMap) {
		if (this.heightMap.length == heightMap.length) {
			for (int i = 0; i < this.heightMap.length; ++i) {
				this.heightMap[i] = heightMap[i];
			}
		}
	}

	public Map<BlockPos, TileEntity> getTileEntityMap() {
		return this.chunkTileEntityMap;
	}

	public TypeIndexedSet<Entity>[] getEntityLists() {
		return this.entityLists;
	}

	public boolean isTerrainPopulated() {
		return this.isTerrainPopulated;
	}

	public void setTerrainPopulated(boolean populated) {
		this.isTerrainPopulated = populated;
	}

	public boolean isLightPopulated() {
		return this.isLightPopulated;
	}

	public void setLightPopulated(boolean populated) {
		this.isLightPopulated = populated;
	}

	public void setModified(boolean modified) {
		this.isModified = modified;
	}

	public void setHasEntities(boolean hasEntities) {
		this.hasEntities = hasEntities;
	}

	/** The lowest height map value of the chunk. */
	public int getHeight() {
		return this.heightMapMinimum;
	}

	public long getInhabitedTime() {
		return this.inhabitedTime;
	}

	public void setInhabitedTime(long time) {
		this.inhabitedTime = time;
	}
}
