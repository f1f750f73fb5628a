/*
 * Snapshots a rectangular grid of chunks around a block range and answers block, tile-entity,
 * light and power queries from that grid. Chunk coordinates are turned into array indexes by
 * subtracting minChunkX/minChunkZ. Biome and world type go straight to the world. getCombinedLight
 * packs sky and block light into one int, and for blocks whose aL() is true it reads light from
 * their neighbours instead.
 */
package app.ui;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class ChunkCache implements BlockAccess2 {
	protected int minChunkX;
	protected int minChunkZ;
	protected Chunk[][] chunks;
	protected boolean empty;
	protected World world;

	public ChunkCache(final World worldIn, final BlockPos posFromIn, final BlockPos posToIn, final int subIn) {
		this.world = worldIn;
		// Subtraction binds tighter than >>, and the arithmetic shift floors. With fromX -5 and
		// subIn 1, -6 >> 4 is -1; with toX 20, 21 >> 4 is 1. That gives an array width of 3.
		this.minChunkX = posFromIn.getX() - subIn >> 4;
		this.minChunkZ = posFromIn.getZ() - subIn >> 4;
		final int maxChunkX = posToIn.getX() + subIn >> 4;
		final int maxChunkZ = posToIn.getZ() + subIn >> 4;
		this.chunks = new Chunk[maxChunkX - this.minChunkX + 1][maxChunkZ - this.minChunkZ + 1];
		this.empty = true;
		for (int i = this.minChunkX; i <= maxChunkX; ++i) {
			for (int j = this.minChunkZ; j <= maxChunkZ; ++j) {
				this.chunks[i - this.minChunkX][j - this.minChunkZ] = worldIn.getChunkFromChunkCoords(i, j);
			}
		}
		// The emptiness test covers only the unpadded from..to chunks and only the Y span between
		// the two positions. Null chunks count as empty.
		for (int i = posFromIn.getX() >> 4; i <= posToIn.getX() >> 4; ++i) {
			for (int j = posFromIn.getZ() >> 4; j <= posToIn.getZ() >> 4; ++j) {
				final Chunk chunk = this.chunks[i - this.minChunkX][j - this.minChunkZ];
				if (chunk != null && !chunk.isEmptyBetween(posFromIn.getY(), posToIn.getY())) {
					this.empty = false;
				}
			}
		}
	}

	@Override
	public boolean isEmpty() {
		return this.empty;
	}

	@Override
	public TileEntity getTileEntity(final BlockPos clazz) {
		// No bounds or null check is done here. The position must lie inside the cached grid in a
		// present chunk, otherwise an exception is thrown.
		final int i = (clazz.getX() >> 4) - this.minChunkX;
		final int j = (clazz.getZ() >> 4) - this.minChunkZ;
		return this.chunks[i][j].getTileEntity(clazz, Chunk.EntityCreationType.IMMEDIATE);
	}

	@Override
	public int getCombinedLight(final BlockPos pos, final int lightValue) {
		int i = this.getLightFromChunk(EnumSkyBlock.SKY, pos);
		int j = this.getLightFromChunk(EnumSkyBlock.BLOCK, pos);
		// The caller's lightValue acts as a floor for block light only.
		if (j < lightValue) {
			j = lightValue;
		}
		// Sky light goes in from bit 20 and block light from bit 4. Sky 15 and block 3 give
		// 15728640 | 48 = 15728688.
		return i << 20 | j << 4;
	}

	@Override
	public IBlockState getBlockState(final BlockPos pos) {
		if (pos.getY() >= 0 && pos.getY() < 256) {
			final int i = (pos.getX() >> 4) - this.minChunkX;
			final int j = (pos.getZ() >> 4) - this.minChunkZ;
			// Positions outside the grid, or in null chunks, fall through to air instead of
			// throwing.
			if (i >= 0 && i < this.chunks.length && j >= 0 && j < this.chunks[i].length) {
				final Chunk chunk = this.chunks[i][j];
				if (chunk != null) {
					return chunk.getBlockState(pos);
				}
			}
		}
		return Blocks2.air.getDefaultState();
	}

	@Override
	public Biome getBiome(final BlockPos pos) {
		return this.world.getBiome(pos);
	}

	private int getLightFromChunk(final EnumSkyBlock type, final BlockPos pos) {
		// Sky light is always 0 when the world provider reports the Nether.
		if (type == EnumSkyBlock.SKY && this.world.provider.isNether()) {
			return 0;
		}
		if (pos.getY() >= 0 && pos.getY() < 256) {
			// For these blocks the result is the brightest neighbour across each facing. The scan
			// stops early once it reaches 15.
			if (this.getBlockState(pos).getBlock().aL()) {
				int i = 0;
				for (final EnumFacing enumfacing : EnumFacing.values()) {
					final int j = this.getLightChunkFor(type, pos.offset(enumfacing));
					if (j > i) {
						i = j;
					}
					if (i >= 15) {
						return i;
					}
				}
				return i;
			}
			// Like getTileEntity, this direct chunk read assumes the position is inside the grid
			// and the chunk is non-null.
			final int k = (pos.getX() >> 4) - this.minChunkX;
			final int l = (pos.getZ() >> 4) - this.minChunkZ;
			return this.chunks[k][l].getLightFor(type, pos);
		}
		// Y outside 0..255 yields the light type's own default value.
		return type.defaultLightValue;
	}

	@Override
	public boolean isAirAt(final BlockPos pos) {
		if (this.getBlockState(pos).getBlock().getMaterial() == Material.air) {
			return true;
		}
		return false;
	}

	/**
	 * Samples one neighbour for getLightFromChunk. It has the same in-grid precondition and the
	 * same out-of-height default.
	 */
	public int getLightChunkFor(final EnumSkyBlock type, final BlockPos pos) {
		if (pos.getY() >= 0 && pos.getY() < 256) {
			final int i = (pos.getX() >> 4) - this.minChunkX;
			final int j = (pos.getZ() >> 4) - this.minChunkZ;
			return this.chunks[i][j].getLightFor(type, pos);
		}
		return type.defaultLightValue;
	}

	@Override
	public int getStrongPower(final BlockPos pos, final EnumFacing direction) {
		final IBlockState iblockstate = this.getBlockState(pos);
		// Power is worked out by the block's own b method, with this cache as the world view.
		return iblockstate.getBlock().b(this, pos, iblockstate, direction);
	}

	@Override
	public GameType getWorldType() {
		return this.world.getWorldType();
	}
}
