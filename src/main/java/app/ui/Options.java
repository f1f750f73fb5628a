package app.ui;

import java.util.concurrent.Callable;

import app.bridge2.BorderCenterXHolder;
import app.bridge2.BorderCenterZHolder;
import app.bridge2.BorderDamageHolder;
import app.bridge2.BorderDiameterHolder;
import app.bridge2.BorderWaitTimeHolder;
import app.bridge2.DifficultyHolder;
import app.bridge2.DimensionKeyHolder;
import app.bridge2.ElmLoader2;
import app.bridge2.EstuaryFacade;
import app.bridge2.ExtraDataHolder;
import app.bridge2.GameRulesHolder;
import app.bridge2.HeathLoader;
import app.bridge2.HintHolder6;
import app.bridge2.InkwellFacade;
import app.bridge2.JuniperFacade2;
import app.bridge2.JuniperLoader4;
import app.bridge2.LarchLoader;
import app.bridge2.LilacLoader;
import app.bridge2.FormatVersionHolder;
import app.bridge2.MenuHolder2;
import app.bridge2.MossLoader;
import app.bridge2.MustInitializeHolder;
import app.bridge2.PreviewBridge3;
import app.bridge2.PromptHolder5;
import app.bridge2.StatusHolder5;
import app.bridge2.StringBridge01;
import app.bridge2.StringBridge02;
import app.bridge2.StringBridge03;
import app.bridge2.StringBridge04;
import app.bridge2.StringBridge05;
import app.bridge2.StringBridge06;
import app.bridge2.StringBridge07;
import app.bridge2.StringBridge08;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge224;
import app.bridge2.TextBridge234;
import app.bridge2.TextBridge244;
import app.bridge2.TextBridge254;
import app.bridge2.TextBridge264;
import app.bridge2.TextBridge274;
import app.bridge2.TextBridge284;
import app.bridge2.TextBridge294;
import app.bridge2.TextBridge304;
import app.bridge2.TextBridge324;
import app.bridge2.TextBridge334;
import app.bridge2.TextBridge344;
import app.bridge2.TextBridge354;
import app.bridge2.TextBridge364;
import app.bridge2.TextBridge374;
import app.bridge2.TooltipHolder7;
import app.bridge2.UrlGateway;
import app.bridge2.WorldTypeHolder;
import app.bridge2.AliasHolder3;
import app.bridge2.BirchLoader4;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * Save-level settings read from and written to an NbtCompound. A key missing from a loaded
 * compound is not an error: the field keeps its initializer or takes the fallback chosen in the
 * constructor.
 */
public class Options {
	/**
	 * World type given to new worlds by the (BlockKind, String) constructor.
	 */
	public static final Biome2 DEFAULT_GAME_TYPE = Biome2.NORMAL;

	private long seed;
	private GameType terrainType = GameType.OVERWORLD;
	private String generatorOptions = StringProvider.defaultGeneratorOptions();
	private int spawnX;
	private int spawnY;
	private int spawnZ;
	private long lastPlayed;
	private long lastPlayedCopy;
	private long sizeOnDisk;
	private long time;
	private NbtCompound extraData;
	private int dimension;
	private String levelName;
	private int formatVersion;
	private int rainTime;
	private boolean hardcore;
	private int difficulty;
	private boolean mapFeatures;
	private int borderSize;
	private BlockKind.SkinType gameMode;
	private boolean allowCheats;
	private boolean bonusChest;
	private boolean thundering;
	private boolean wasInitialized;
	private Biome2 worldType;
	private boolean mustInitialize;
	/**
	 * These initializers are the values kept when a loaded compound lacks the matching key.
	 */
	private double borderCenterX = 0.0D;
	private double borderCenterZ = 0.0D;
	private double borderDiameter = 6.0E7D;
	private long borderWaitTime = 0L;
	private double borderDamage = 0.0D;
	private double borderWarningDistance = 5.0D;
	private double borderDamagePerBlock = 0.2D;
	private int viewDistance = 5;
	private int maxPlayers = 15;
	private Village gameRules = new Village();

	/**
	 * Every field keeps its initializer; gameMode and worldType stay null.
	 */
	protected Options() {
	}

	public Options(NbtCompound nbt) {
		this.seed = nbt.getLong(TextBridge334.text());
		if (nbt.hasTagType(LilacLoader.textLilac(), 8)) {
			String terrainName = nbt.getString(LilacLoader.textLilac());
			this.terrainType = GameType.byName(terrainName);
			// Unknown terrain names fall back to OVERWORLD instead of leaving the field null.
			if (this.terrainType == null) {
				this.terrainType = GameType.OVERWORLD;
			} else if (this.terrainType.isDefault()) {
				int version = 0;
				if (nbt.hasTagType(ElmLoader2.textElm(), 99)) {
					version = nbt.getInt(ElmLoader2.textElm());
				}

				this.terrainType = this.terrainType.resolveVariant(version);
			}

			// Generator options are read only when a terrain name is present; otherwise the
			// provider default stays.
			if (nbt.hasTagType(TextBridge364.text(), 8)) {
				this.generatorOptions = nbt.getString(TextBridge364.text());
			}
		}

		this.gameMode = BlockKind.SkinType.getByID(nbt.getInt(TextBridge374.text()));
		// With no key, cheats are allowed.
		if (nbt.hasTagType(TextBridge354.text(), 99)) {
			this.allowCheats = nbt.getBoolean(TextBridge354.text());
		} else {
			this.allowCheats = true;
		}

		this.spawnX = nbt.getInt(EstuaryFacade.estuaryText());
		this.spawnY = nbt.getInt(InkwellFacade.inkwellText());
		this.spawnZ = nbt.getInt(JuniperFacade2.juniperText());
		this.lastPlayed = nbt.getLong(PreviewBridge3.providePreview());
		// With no separate copy stored, both timestamps equal lastPlayed.
		if (nbt.hasTagType(TextBridge324.text(), 99)) {
			this.lastPlayedCopy = nbt.getLong(TextBridge324.text());
		} else {
			this.lastPlayedCopy = this.lastPlayed;
		}

		this.time = nbt.getLong(StringBridge05.text05());
		this.sizeOnDisk = nbt.getLong(StringBridge07.text07());
		this.levelName = nbt.getString(PromptHolder5.prompt());
		this.formatVersion = nbt.getInt(FormatVersionHolder.formatVersionKey());
		this.rainTime = nbt.getInt(StringBridge04.text04());
		this.difficulty = nbt.getInt(DifficultyHolder.difficultyKey());
		this.hardcore = nbt.getBoolean(StringBridge08.text08());
		this.borderSize = nbt.getInt(StringBridge03.text03());
		this.mapFeatures = nbt.getBoolean(StringBridge02.text02());
		this.bonusChest = nbt.getBoolean(StringProvider.bonusChestKey());
		// A compound without this key counts as already initialized; only the (BlockKind, String)
		// constructor starts at false.
		if (nbt.hasTagType(StringBridge06.text06(), 99)) {
			this.wasInitialized = nbt.getBoolean(StringBridge06.text06());
		} else {
			this.wasInitialized = true;
		}

		// With no key, this is derived from the game mode: true only for DEFAULT_MODE.
		if (nbt.hasTagType(StringBridge01.text01(), 99)) {
			this.thundering = nbt.getBoolean(StringBridge01.text01());
		} else {
			this.thundering = this.gameMode == BlockKind.SkinType.CREATIVE;
		}

		// dimension is read only from inside the extra data; without it dimension stays 0.
		if (nbt.hasTagType(ExtraDataHolder.extraDataKey(), 10)) {
			this.extraData = nbt.getCompound(ExtraDataHolder.extraDataKey());
			this.dimension = this.extraData.getInt(DimensionKeyHolder.dimensionKey());
		}

		// Stored rules are applied to the Village made by the field initializer.
		if (nbt.hasTagType(GameRulesHolder.gameRulesKey(), 10)) {
			this.gameRules.fromNbt(nbt.getCompound(GameRulesHolder.gameRulesKey()));
		}

		// worldType stays null with no key; writeNbt then leaves it out, so its absence survives a
		// round trip.
		if (nbt.hasTagType(WorldTypeHolder.worldTypeKey(), 99)) {
			this.worldType = Biome2.byId(nbt.getByte(WorldTypeHolder.worldTypeKey()));
		}

		if (nbt.hasTagType(MustInitializeHolder.mustInitializeKey(), 1)) {
			this.mustInitialize = nbt.getBoolean(MustInitializeHolder.mustInitializeKey());
		}

		if (nbt.hasTagType(BorderCenterXHolder.borderCenterXKey(), 99)) {
			this.borderCenterX = nbt.getDouble(BorderCenterXHolder.borderCenterXKey());
		}

		if (nbt.hasTagType(BorderCenterZHolder.borderCenterZKey(), 99)) {
			this.borderCenterZ = nbt.getDouble(BorderCenterZHolder.borderCenterZKey());
		}

		if (nbt.hasTagType(BorderDiameterHolder.borderDiameterKey(), 99)) {
			this.borderDiameter = nbt.getDouble(BorderDiameterHolder.borderDiameterKey());
		}

		if (nbt.hasTagType(BorderWaitTimeHolder.borderWaitTimeKey(), 99)) {
			this.borderWaitTime = nbt.getLong(BorderWaitTimeHolder.borderWaitTimeKey());
		}

		if (nbt.hasTagType(BorderDamageHolder.borderDamageKey(), 99)) {
			this.borderDamage = nbt.getDouble(BorderDamageHolder.borderDamageKey());
		}

		if (nbt.hasTagType(TextBridge244.text(), 99)) {
			this.borderWarningDistance = nbt.getDouble(TextBridge244.text());
		}

		if (nbt.hasTagType(TextBridge284.text(), 99)) {
			this.borderDamagePerBlock = nbt.getDouble(TextBridge284.text());
		}

		if (nbt.hasTagType(TextBridge234.text(), 99)) {
			this.viewDistance = nbt.getInt(TextBridge234.text());
		}

		if (nbt.hasTagType(TextBridge294.text(), 99)) {
			this.maxPlayers = nbt.getInt(TextBridge294.text());
		}
	}

	/**
	 * New world: settings from info are copied first, then name, type and initialized state are
	 * set. All other fields keep their initializers.
	 */
	public Options(BlockKind info, String name) {
		this.readFrom(info);
		this.levelName = name;
		this.worldType = DEFAULT_GAME_TYPE;
		this.wasInitialized = false;
	}

	/**
	 * Overwrites only seed, game mode, cheats, bonus chest, terrain, generator options and
	 * thundering; all other fields are left as they are.
	 */
	public void readFrom(BlockKind info) {
		this.seed = info.getSeed();
		this.gameMode = info.getGameMode();
		this.allowCheats = info.isAllowCheats();
		this.bonusChest = info.isBonusChest();
		this.terrainType = info.getTerrainType();
		this.generatorOptions = info.getGeneratorOptions();
		this.thundering = info.isThundering();
	}

	/**
	 * extraData and gameRules are assigned, not duplicated, so this copy and v share those
	 * objects.
	 */
	public Options(Options v) {
		this.seed = v.seed;
		this.terrainType = v.terrainType;
		this.generatorOptions = v.generatorOptions;
		this.gameMode = v.gameMode;
		this.allowCheats = v.allowCheats;
		this.spawnX = v.spawnX;
		this.spawnY = v.spawnY;
		this.spawnZ = v.spawnZ;
		this.lastPlayed = v.lastPlayed;
		this.lastPlayedCopy = v.lastPlayedCopy;
		this.sizeOnDisk = v.sizeOnDisk;
		this.time = v.time;
		this.extraData = v.extraData;
		this.dimension = v.dimension;
		this.levelName = v.levelName;
		this.formatVersion = v.formatVersion;
		this.difficulty = v.difficulty;
		this.hardcore = v.hardcore;
		this.borderSize = v.borderSize;
		this.mapFeatures = v.mapFeatures;
		this.bonusChest = v.bonusChest;
		this.thundering = v.thundering;
		this.wasInitialized = v.wasInitialized;
		this.gameRules = v.gameRules;
		this.worldType = v.worldType;
		this.mustInitialize = v.mustInitialize;
		this.borderCenterX = v.borderCenterX;
		this.borderCenterZ = v.borderCenterZ;
		this.borderDiameter = v.borderDiameter;
		this.borderWaitTime = v.borderWaitTime;
		this.borderDamage = v.borderDamage;
		this.borderWarningDistance = v.borderWarningDistance;
		this.borderDamagePerBlock = v.borderDamagePerBlock;
		this.maxPlayers = v.maxPlayers;
		this.viewDistance = v.viewDistance;
	}

	/**
	 * Writes the extra data this instance holds; when it is null the key is left out.
	 */
	public NbtCompound toNbt() {
		NbtCompound nbt = new NbtCompound();
		this.writeNbt(nbt, this.extraData);
		return nbt;
	}

	/**
	 * Same as toNbt(), but writes customized as the extra data instead of the stored one; null
	 * leaves the key out.
	 */
	public NbtCompound toNbt(NbtCompound customized) {
		NbtCompound nbt = new NbtCompound();
		this.writeNbt(nbt, customized);
		return nbt;
	}

	/**
	 * Every field is written unconditionally except worldType and customized, which are skipped
	 * when null.
	 */
	private void writeNbt(NbtCompound tag, NbtCompound customized) {
		tag.putLong(TextBridge334.text(), this.seed);
		tag.putString(LilacLoader.textLilac(), this.terrainType.getName());
		tag.putInt(ElmLoader2.textElm(), this.terrainType.getVersion());
		tag.putString(TextBridge364.text(), this.generatorOptions);
		tag.putInt(TextBridge374.text(), this.gameMode.getId());
		tag.putBoolean(TextBridge354.text(), this.allowCheats);
		tag.putInt(EstuaryFacade.estuaryText(), this.spawnX);
		tag.putInt(InkwellFacade.inkwellText(), this.spawnY);
		tag.putInt(JuniperFacade2.juniperText(), this.spawnZ);
		tag.putLong(PreviewBridge3.providePreview(), this.lastPlayed);
		tag.putLong(TextBridge324.text(), this.lastPlayedCopy);
		tag.putLong(StringBridge05.text05(), this.time);
		tag.putLong(StringBridge07.text07(), GameServer.getTimeMillis());
		tag.putString(PromptHolder5.prompt(), this.levelName);
		tag.putInt(FormatVersionHolder.formatVersionKey(), this.formatVersion);
		tag.putInt(StringBridge04.text04(), this.rainTime);
		tag.putInt(DifficultyHolder.difficultyKey(), this.difficulty);
		tag.putBoolean(StringBridge08.text08(), this.hardcore);
		tag.putInt(StringBridge03.text03(), this.borderSize);
		tag.putBoolean(StringBridge02.text02(), this.mapFeatures);
		tag.putBoolean(StringProvider.bonusChestKey(), this.bonusChest);
		tag.putBoolean(StringBridge01.text01(), this.thundering);
		tag.putBoolean(StringBridge06.text06(), this.wasInitialized);
		tag.putDouble(BorderCenterXHolder.borderCenterXKey(), this.borderCenterX);
		tag.putDouble(BorderCenterZHolder.borderCenterZKey(), this.borderCenterZ);
		tag.putDouble(BorderDiameterHolder.borderDiameterKey(), this.borderDiameter);
		tag.putLong(BorderWaitTimeHolder.borderWaitTimeKey(), this.borderWaitTime);
		tag.putDouble(TextBridge244.text(), this.borderWarningDistance);
		tag.putDouble(TextBridge284.text(), this.borderDamagePerBlock);
		tag.putDouble(BorderDamageHolder.borderDamageKey(), this.borderDamage);
		tag.putDouble(TextBridge234.text(), this.viewDistance);
		tag.putDouble(TextBridge294.text(), this.maxPlayers);

		if (this.worldType != null) {
			tag.putByte(WorldTypeHolder.worldTypeKey(), (byte) this.worldType.getId());
		}

		tag.putBoolean(MustInitializeHolder.mustInitializeKey(), this.mustInitialize);
		tag.put(GameRulesHolder.gameRulesKey(), this.gameRules.toNbt());
		if (customized != null) {
			tag.put(ExtraDataHolder.extraDataKey(), customized);
		}

	}

	public long getSeed() {
		return this.seed;
	}

	public int getSpawnX() {
		return this.spawnX;
	}

	public int getSpawnY() {
		return this.spawnY;
	}

	public int getSpawnZ() {
		return this.spawnZ;
	}

	public long getLastPlayed() {
		return this.lastPlayed;
	}

	public long getLastPlayedCopy() {
		return this.lastPlayedCopy;
	}

	public long getTime() {
		return this.time;
	}

	public NbtCompound getExtraData() {
		return this.extraData;
	}

	public void setSpawnX(int v) {
		this.spawnX = v;
	}

	public void setSpawnY(int v) {
		this.spawnY = v;
	}

	public void setSpawnZ(int v) {
		this.spawnZ = v;
	}

	public void setLastPlayed(long v) {
		this.lastPlayed = v;
	}

	public void setLastPlayedCopy(long v) {
		this.lastPlayedCopy = v;
	}

	public void setSpawn(BlockPos origin) {
		this.spawnX = origin.getX();
		this.spawnY = origin.getY();
		this.spawnZ = origin.getZ();
	}

	public String getLevelName() {
		return this.levelName;
	}

	public void setLevelName(String v) {
		this.levelName = v;
	}

	public int getFormatVersion() {
		return this.formatVersion;
	}

	public void setFormatVersion(int v) {
		this.formatVersion = v;
	}

	public long getSizeOnDisk() {
		return this.sizeOnDisk;
	}

	public int getRainTime() {
		return this.rainTime;
	}

	public void setRainTime(int v) {
		this.rainTime = v;
	}

	public boolean isMapFeatures() {
		return this.mapFeatures;
	}

	public void setMapFeatures(boolean v) {
		this.mapFeatures = v;
	}

	public int getBorderSize() {
		return this.borderSize;
	}

	public void setBorderSize(int v) {
		this.borderSize = v;
	}

	public boolean isHardcore() {
		return this.hardcore;
	}

	public void setHardcore(boolean v) {
		this.hardcore = v;
	}

	public int getDifficulty() {
		return this.difficulty;
	}

	public void setDifficulty(int v) {
		this.difficulty = v;
	}

	public BlockKind.SkinType getGameMode() {
		return this.gameMode;
	}

	public boolean isAllowCheats() {
		return this.allowCheats;
	}

	public void setAllowCheats(boolean v) {
		this.allowCheats = v;
	}

	public void setGameMode(BlockKind.SkinType v) {
		this.gameMode = v;
	}

	public boolean isBonusChest() {
		return this.bonusChest;
	}

	public void setBonusChest(boolean v) {
		this.bonusChest = v;
	}

	public GameType getTerrainType() {
		return this.terrainType;
	}

	public void setTerrainType(GameType v) {
		this.terrainType = v;
	}

	public String getGeneratorName() {
		return this.generatorOptions;
	}

	public boolean isThundering() {
		return this.thundering;
	}

	public void setThundering(boolean v) {
		this.thundering = v;
	}

	public boolean isWasInitialized() {
		return this.wasInitialized;
	}

	public void setWasInitialized(boolean v) {
		this.wasInitialized = v;
	}

	public Village getGameRules() {
		return this.gameRules;
	}

	public double getBorderCenterX() {
		return borderCenterX;
	}

	public double getBorderCenterZ() {
		return borderCenterZ;
	}

	public double getBorderDiameter() {
		return borderDiameter;
	}

	public void setBorderDiameter(double size) {
		this.borderDiameter = size;
	}

	public long getBorderWaitTime() {
		return this.borderWaitTime;
	}

	public void setBorderWaitTime(long time) {
		this.borderWaitTime = time;
	}

	public double getBorderDamage() {
		return borderDamage;
	}

	public void setBorderDamage(double amount) {
		this.borderDamage = amount;
	}

	public void setBorderCenterZ(double posZ) {
		this.borderCenterZ = posZ;
	}

	public void setBorderCenterX(double posX) {
		this.borderCenterX = posX;
	}

	public double getBorderWarningDistance() {
		return borderWarningDistance;
	}

	public void setBorderWarningDistance(double amountOfBlocks) {
		this.borderWarningDistance = amountOfBlocks;
	}

	public double getBorderDamagePerBlock() {
		return borderDamagePerBlock;
	}

	public void setBorderDamagePerBlock(double distance) {
		this.borderDamagePerBlock = distance;
	}

	public int getViewDistance() {
		return this.viewDistance;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public void setViewDistance(int viewDistance) {
		this.viewDistance = viewDistance;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public Biome2 getWorldType() {
		return worldType;
	}

	public void setWorldType(Biome2 worldType) {
		this.worldType = worldType;
	}

	public boolean isMustInitialize() {
		return mustInitialize;
	}

	public void setMustInitialize(boolean initialized) {
		this.mustInitialize = initialized;
	}

	/**
	 * Adds crash-report details. Each value is built inside a Callable, so it reflects the fields
	 * when the Callable is called, not when this method runs.
	 */
	public void writeInfo(final CrashReportCategory reportable) {
		reportable.addDetail(TextBridge304.text(), new Callable() {
			public String value() throws Exception {
				return GenUtil.formatSeed(Options.this.getSeed());
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(TextBridge264.text(), new Callable() {
			public String value() throws Exception {
				return GenUtil.format(MenuHolder2.menu(),
						GenUtil.formatInt(Options.this.terrainType.getId()),
						Options.this.terrainType.getName(),
						GenUtil.formatInt(Options.this.terrainType.getVersion()),
						GenUtil.formatBoolean(Options.this.allowCheats));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(TextBridge274.text(), new Callable() {
			public String value() throws Exception {
				return Options.this.generatorOptions;
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(TextBridge254.text(), new Callable() {
			public String value() throws Exception {
				return CrashReportCategory.formatCoordinates(Options.this.spawnX, Options.this.spawnY,
						Options.this.spawnZ);
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(TextBridge224.text(), new Callable() {
			public String value() throws Exception {
				return GenUtil.format(
						StatusHolder5.status(),
						GenUtil.formatLong(Options.this.lastPlayed),
						GenUtil.formatLong(Options.this.lastPlayedCopy));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(JuniperLoader4.textJuniper(), new Callable() {
			public String value() throws Exception {
				// Shows 0 unless the extra data carried a dimension.
				return GenUtil.formatDimension(Options.this.dimension);
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(HeathLoader.textHeath(), new Callable() {
			public String value() throws Exception {
				// Default label, kept when the version matches neither case below or picking a
				// label throws.
				String s = AliasHolder3.alias();

				// A failure while picking the label is swallowed, so the detail still reports the
				// raw version number.
				try {
					// Known save format versions get their own label
					switch (Options.this.formatVersion) {
					case 19132:
						s = HintHolder6.hint();
						break;
					case 19133:
						s = UrlGateway.loadUrl();
					}
				} catch (Throwable ignored) {
				}

				return GenUtil.format(TooltipHolder7.tooltip(),
						GenUtil.formatInt(Options.this.formatVersion), s);
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(LarchLoader.textLarch(), new Callable() {
			public String value() throws Exception {
				return GenUtil.format(TextBridge344.text(),
						GenUtil.formatInt(Options.this.difficulty),
						GenUtil.formatBoolean(Options.this.hardcore),
						GenUtil.formatInt(Options.this.borderSize),
						GenUtil.formatBoolean(Options.this.mapFeatures));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(MossLoader.textMoss(), new Callable() {
			public String value() throws Exception {
				return GenUtil.format(BirchLoader4.textBirch(),
						Options.this.gameMode.getName(),
						GenUtil.formatInt(Options.this.gameMode.getId()),
						GenUtil.formatBoolean(Options.this.bonusChest),
						GenUtil.formatBoolean(Options.this.thundering));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
	}
}
