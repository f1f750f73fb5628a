package app.ui;

import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.block.state.IBlockState;

import org.apache.logging.log4j.Logger;

import app.bridge2.WriterBridge;
import app.bridge2.LabelBridge;
import app.bridge2.UnmappedClassText;
import app.bridge2.BlockDataLabelText;
import app.bridge2.BlockIdLabelText;
import app.bridge2.DuplicateIdText;
import app.bridge2.BannerKeyText;
import app.bridge2.BlockStateKeyText;
import app.bridge2.UnknownIdText;
import app.bridge2.FontHolder;
import app.bridge2.LabelHolder2;
import app.bridge2.KeywordHolder;
import app.bridge2.TextHolder30;
import app.bridge2.TextHolder26;
import app.bridge2.TextHolder29;
import app.bridge2.TextHolder31;
import app.bridge2.TextHolder28;
import app.bridge2.TextHolder32;
import app.bridge2.TextHolder33;
import app.bridge2.TextHolder25;
import app.bridge2.TagBridge;
import app.bridge2.MessageBridge2;
import app.bridge2.DetailBridge2;
import app.bridge2.CodeBridge;
import app.bridge2.TipBridge2;
import app.bridge2.WarningBridge2;
import app.bridge2.NoticeBridge2;
import app.bridge2.ErrorBridge;
import app.bridge2.StatusBridge2;
import app.bridge2.StringProvider;
import app.bridge2.BinaryFormatText;
import app.bridge2.BlockDataFormatText;
import app.bridge2.BlockIdFallbackText;
import app.bridge2.BlockDataFallbackText;
import app.bridge2.BlockIdFormatText;
import app.util.GenUtil;

//  Base class for all tile entities (block entities). Provides NBT-based serialization
//  for saving/loading block-entity state. Tile entity classes are registered in the
//  static block below under their NBT id so they can be created from saved data.
//  Also provides world/position references, block caching and crash report integration.
public abstract class TileEntity {
	private static final Logger LOGGER = GenUtil.getLogger();
	/**
	 * Each id is stored in both maps by register, so an id leads to one class and that class leads
	 * back to its id for writeNbt.
	 */
	private static Map<String, Class<? extends TileEntity>> nameToClass = GenUtil.newHashMap();
	private static Map<Class<? extends TileEntity>, String> classToName = GenUtil.newHashMap();
	protected World world;
	protected BlockPos pos = BlockPos.ORIGIN;
	protected boolean invalid;
	/**
	 * A value of -1 means not read yet; getMetadata and clearCache rely on this.
	 */
	private int cachedMeta = -1;
	protected Block cachedBlock;

	//  Registers a tile entity class with its NBT serialization key name.
    //  Throws IllegalArgumentException if the name is already registered.
	private static void register(Class<? extends TileEntity> clazz, String name) {
		// register runs from the static initializer, so a repeated id throws during class
		// initialization and the class cannot be used.
		if (GenUtil.mapContainsKey(nameToClass, name)) {
			throw new IllegalArgumentException(GenUtil.builderToString(
					GenUtil.appendString(new StringBuilder(DuplicateIdText.duplicateIdPrefix()), name)));
		} else {
			GenUtil.mapPut(nameToClass, name, clazz);
			GenUtil.mapPut(classToName, clazz, name);
		}
	}

	public World getWorld() {
		return world;
	}

	//  Sets the world reference for this tile entity.
    //  @param world the target world
    public void setWorld(World world) {
		this.world = world;
	}

	public boolean hasWorld() {
		return world != null;
	}

	//  Reads tile entity state from an NBT NbtCompound loaded from chunk data.
	public void readNbt(NbtCompound nbt) {
		this.readFromNbt(nbt);
	}

	public void readFromNBT(NbtCompound nbt) {
		this.readFromNbt(nbt);
	}

	/**
	 * The state read back from the save data; subclasses add theirs under one of these names.
	 */
	public void readFromNbt(NbtCompound nbt) {
		this.readAdditional(nbt);
	}

	public void readAdditional(NbtCompound nbt) {
		// Only the position is restored here; the id key is read by createFromNbt. Subclasses call
		// this first and then read their own keys.
		pos = new BlockPos(nbt.getInt(StringProvider.xKey()), nbt.getInt(StringProvider.yKey()),
				nbt.getInt(LabelBridge.getLabel()));
	}

	//  Writes tile entity state to an NBT NbtCompound for saving to chunk data.
	public void writeNbt(NbtCompound nbt) {
		this.writeToNbt(nbt);
	}

	public void writeToNBT(NbtCompound nbt) {
		this.writeToNbt(nbt);
	}

	public void writeTo(NbtCompound nbt) {
		this.writeToNbt(nbt);
	}

	/**
	 * The state written to the save data; subclasses add theirs under one of these names.
	 */
	public void writeToNbt(NbtCompound nbt) {
		this.writeAdditional(nbt);
	}

	public void writeAdditional(NbtCompound nbt) {
		// Lookup is by runtime class, so a subclass that is not registered itself throws here even
		// when its parent is registered.
		String name = (String) GenUtil.mapGet(classToName, GenUtil.classOf(this));

		if (name == null) {
			throw new RuntimeException(GenUtil.builderToString(
					GenUtil.appendString(GenUtil.appendObject(new StringBuilder(), GenUtil.classOf(this)),
							UnmappedClassText.unmappedClassSuffix())));
		} else {
			// The id written here is the key createFromNbt uses to pick the class when loading.
			nbt.putString(StringProvider.idKey(), name);
			nbt.putInt(StringProvider.xKey(), pos.getX());
			nbt.putInt(StringProvider.yKey(), pos.getY());
			nbt.putInt(LabelBridge.getLabel(), pos.getZ());
		}
	}

	//  Factory method to create a tile entity from NBT data by class-name key.
    //  @param nbt the compound tag containing the entity class name and data
    //  @return the instanced tile entity, or null if the class is unknown
    public static TileEntity createFromNbt(NbtCompound nbt) {
		TileEntity tileEntity = null;

		// Any exception while creating the instance is printed and swallowed, so a class that
		// fails to construct is logged as an unknown id, like a missing one.
		try {
			Class<? extends TileEntity> clazz = (Class<? extends TileEntity>) GenUtil.mapGet(nameToClass,
					nbt.getString(StringProvider.idKey()));

			if (clazz != null) {
				tileEntity = (TileEntity) GenUtil.newInstance(clazz);
			}
		} catch (Exception ex) {
			GenUtil.printStackTrace(ex);
		}

		// Callers get null for unknown or failing ids and must handle it.
		if (tileEntity != null) {
			tileEntity.readNbt(nbt);
		} else {
			GenUtil.warn(LOGGER, GenUtil.builderToString(GenUtil.appendString(
					new StringBuilder(UnknownIdText.unknownIdPrefix()), nbt.getString(StringProvider.idKey()))));
		}

		return tileEntity;
	}

	//  Returns the metadata value of the block at this tile entity's position.
	//  Caches the result to avoid repeated world queries.
	//  @return the block metadata
	public int getMetadata() {
		// Needs a non-null world on the first call. A block whose metadata is -1 is queried again
		// on every call.
		if (cachedMeta == -1) {
			IBlockState blockState = world.getBlockState(pos);
			cachedMeta = blockState.getBlock().getMetaFromState(blockState);
		}

		return cachedMeta;
	}

	//  Re-caches the metadata, updates this tile entity in the world and, unless
	//  the block is genericBlock01, notifies the neighbours of the change.
	public void refresh() {
		// Without a world this does nothing. cachedBlock is not cleared here, so getBlock keeps
		// returning the block cached earlier.
		if (world != null) {
			IBlockState blockState = world.getBlockState(pos);
			cachedMeta = blockState.getBlock().getMetaFromState(blockState);
			world.updateTileEntity(pos, this);

			if (getBlock() != Blocks2.genericBlock01) {
				world.notifyNeighborsOfStateChangeAll(pos, getBlock());
			}
		}
	}

	//  Calculates the squared Euclidean distance from this tile entity's center
	//  to the given point.
	//  @param x the x coordinate of the target point
	//  @param y the y coordinate of the target point
	//  @param z the z coordinate of the target point
	//  @return the squared distance
	public double distanceSq(double x, double y, double z) {
		// The 0.5 offsets measure from the block center, e.g. pos (0,0,0) and point (0.5,0.5,2.5)
		// give 0 + 0 + 4 = 4.
		double dx = pos.getX() + 0.5d - x;
		double dy = pos.getY() + 0.5d - y;
		double dz = pos.getZ() + 0.5d - z;
		return dx * dx + dy * dy + dz * dz;
	}

	//  Returns the maximum squared render distance for this tile entity.
	//  Default is 64*64 (4096).
	//  @return the max render distance squared
	public double getMaxRenderDistanceSq() {
		return this.getMaxRenderDistanceSquared();
	}

	public double getMaxRenderDistanceSquared() {
		// Kept squared so it compares directly with distanceSq without a square root.
		return 64d * 64d;
	}

	public BlockPos getPos() {
		return pos;
	}

	//  Lazily caches the block at this tile entity's position.
	//  @return the block instance
	public Block getBlock() {
		// Needs a non-null world on the first call; clearCache forces a new query.
		if (cachedBlock == null) {
			cachedBlock = world.getBlockState(pos).getBlock();
		}

		return cachedBlock;
	}

	//  Returns a packet to send to clients for syncing this tile entity's data.
	//  Returns null by default; subclasses may override to send custom data.
	//  @return a Packet or null
	public PacketListener getUpdatePacket() {
		return this.createUpdatePacket();
	}

	public PacketListener createUpdatePacket() {
		return null;
	}

	/**
	 * Whether only operators may set this block entity's data (signs, spawners).
	 */
	public boolean hasInventory() {
		return false;
	}

	public void markDirty() {
		this.refresh();
	}

	public double getDistanceSq(double x, double y, double z) {
		return this.distanceSq(x, y, z);
	}

	public void addInfoToCrashReport(CrashReportCategory category) {
		this.addCrashDetails(category);
	}

	public boolean isInvalid() {
		return invalid;
	}

	//  Marks this tile entity as removed from the world.
	public void invalidate() {
		invalid = true;
	}

	public void validate() {
		invalid = false;
	}

	//  Handles a tile entity event. Not handled by default.
	//  @param id   the event ID
	//  @param type the event type/parameter
	//  @return true if the event was handled
	public boolean receiveClientEvent(int id, int type) {
		return this.canHandleEvent(id, type);
	}

	public boolean canHandleEvent(int id, int type) {
		return false;
	}

	//  Clears cached block and metadata references, forcing re-query on next access.
	public void clearCache() {
		this.onLoad();
	}

	public void onLoad() {
		this.resetNeighbors();
	}

	public void resetNeighbors() {
		cachedBlock = null;
		cachedMeta = -1;
	}

	//  Adds tile entity details to a crash report category for debugging.
	//  Includes the tile entity class and, when in a world, block id and data.
	//  @param category the crash report category to add details to
	public void addCrashDetails(CrashReportCategory category) {
		// The crash report calls these Callables only when it is built. An unregistered class
		// gives a null name here.
		category.addDetail(WriterBridge.writerText(), new Callable() {
            public String text() throws Exception {
				return GenUtil.builderToString(GenUtil.appendString(
						GenUtil.appendString(new StringBuilder(GenUtil.stringValueOf(
								(String) GenUtil.mapGet(classToName, GenUtil.classOf(TileEntity.this)))),
								LabelHolder2.readLabel()),
						GenUtil.canonicalName(GenUtil.classOf(TileEntity.this))));
			}

			@Override
            public Object call() throws Exception {
				return text();
			}
		});

		// Block details need the world, because getBlock and getMetadata query it.
		if (world != null) {
			CrashReportCategory.addBlockDetails(category, pos, getBlock(), getMetadata());
			category.addDetail(BlockIdLabelText.blockIdLabel(), new Callable() {
                public String text() throws Exception {
					// Reads the live block state instead of cachedBlock, so the report shows the
					// block currently at pos.
					int id = Block.getIdFromBlock(world.getBlockState(pos).getBlock());

					// Any failure while formatting falls back to a line with only the raw id, so
					// building the report goes on.
					try {
						return GenUtil.format(BlockIdFormatText.blockIdFormat(),
								new Object[] { GenUtil.boxInt(id), Block.getBlockById(id).bk(),
										GenUtil.canonicalName(GenUtil.classOf(Block.getBlockById(id))) });
					} catch (Throwable t) {
						return GenUtil.builderToString(GenUtil.appendInt(
								new StringBuilder(BlockIdFallbackText.blockIdFallbackPrefix()), id));
					}
				}

				@Override
                public Object call() throws Exception {
					return text();
				}
			});
			category.addDetail(BlockDataLabelText.blockDataLabel(), new Callable() {
                public String text() throws Exception {
					IBlockState bs = world.getBlockState(pos);
					int meta = bs.getBlock().getMetaFromState(bs);

					// A negative value is shown raw with a suffix, not in binary form.
					if (meta < 0) {
						return GenUtil.builderToString(GenUtil.appendString(
								GenUtil.appendInt(new StringBuilder(BlockDataFallbackText.blockDataFallbackPrefix()),
										meta),
								StringProvider.negativeMetaSuffix()));
					} else {
						String s = GenUtil.replace(
								GenUtil.format(BinaryFormatText.binaryFormat(),
										new Object[] { GenUtil.toBinaryString(meta) }),
								StringProvider.replaceTarget(), StringProvider.replaceReplacement());
						return GenUtil.format(BlockDataFormatText.blockDataFormat(),
								new Object[] { GenUtil.boxInt(meta), s });
					}
                }

				@Override
                public Object call() throws Exception {
					return text();
				}
			});
		}
	}

	public void setPos(BlockPos pos) {
		this.pos = pos;
	}

	public boolean canUpdate() {
		return false;
	}

	static {
		// Every id below must be distinct, or register throws. The maps are filled when the class
		// is initialized, before createFromNbt or writeNbt can use them.
		register(FurnaceTileEntity.class, KeywordHolder.readKeyword());
		register(TileChest.class, FontHolder.readFont());
		register(RedstoneTileEntity.class, TextHolder31.text31());
		register(BlockJukebox.TileEntityJukebox.class, TextHolder26.text26());
		register(TileDispenser.class, TextHolder32.text32());
		register(TileDropper.class, TextHolder33.text33());
		register(ShopEntity.class, TextHolder29.text29());
		register(ScreenHolder.class, TextHolder30.text30());
		register(PhaseTileEntity.class, TextHolder28.text28());
		register(MovingPiston.class, TextHolder25.text25());
		register(BrewingStandEntity.class, DetailBridge2.getDetail());
		register(WanderingCreature.class, NoticeBridge2.getNotice());
		register(DefaultTile.class, MessageBridge2.getMessage());
		register(CommandBlockEntity.class, ErrorBridge.getError());
		register(BeaconTileEntity.class, StatusBridge2.getStatus());
		register(SkullTileEntity.class, TipBridge2.getTip());
		register(DaylightSensorEntity.class, WarningBridge2.getWarning());
		register(HopperTileEntity.class, CodeBridge.getCode());
		register(ValueTileEntity.class, TagBridge.getTag());
		register(BlockStateTile.class, BlockStateKeyText.blockStateKey());
		register(BannerBlockEntity.class, BannerKeyText.bannerKey());
	}
}
