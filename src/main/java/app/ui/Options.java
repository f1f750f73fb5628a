/*
 * Holds a world's saved settings: seed, terrain and generator options, spawn, times, weather, game
 * mode and flags, difficulty, world border values and game rules. The NbtCompound constructor
 * reads them, falling back to field initializers or derived defaults for missing keys, and
 * writeNbt, reached through either toNbt, writes them under the same key providers, so reading and
 * writing must stay in step. Instances also come from a BlockKind plus a name for a new world, or
 * from copying another Options. writeInfo registers crash-report details that read the fields only
 * when they are called.
 */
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

public class Options {
	/**
	 * Used as the difficulty of a new world built from a BlockKind.
	 */
	public static final Biome2 DEFAULT_GAME_TYPE = Biome2.NORMAL;

	private long seed;
	private GameType terrainType = GameType.OVERWORLD;
	/**
	 * Kept when the loaded tag has no terrain entry, since generator options are read only inside
	 * that branch.
	 */
	private String generatorOptions = StringProvider.defaultGeneratorOptions();
	private int spawnX;
	private int spawnY;
	private int spawnZ;
	private long totalTime;
	private long worldTime;
	private long lastPlayed;
	private long sizeOnDisk;
	/**
	 * Null unless the loaded tag carried the player compound; toNbt() then leaves that key out.
	 */
	private NbtCompound playerTag;
	private int dimension;
	private String levelName;
	private int formatVersion;
	private int clearWeatherTime;
	private boolean raining;
	private int rainTime;
	private boolean thundering;
	private int thunderTime;
	private BlockKind.SkinType gameMode;
	private boolean mapFeatures;
	private boolean hardcore;
	private boolean allowCommands;
	private boolean initialized;
	private Biome2 difficulty;
	private boolean difficultyLocked;
	/**
	 * Border defaults; the NbtCompound constructor keeps each one when its key is absent.
	 */
	private double borderCenterX = 0.0D;
	private double borderCenterZ = 0.0D;
	private double borderSize = 6.0E7D;
	private long borderLerpTime = 0L;
	private double borderLerpTarget = 0.0D;
	private double borderSafeZone = 5.0D;
	private double borderDamagePerBlock = 0.2D;
	private int borderWarningDistance = 5;
	private int borderWarningTime = 15;
	/**
	 * Each instance starts with its own rules object; the copy constructor shares it instead.
	 */
	private Village gameRules = new Village();

	protected Options() {
	}

	public Options(NbtCompound nbt) {
		this.seed = nbt.getLong(TextBridge334.text());
		// Terrain and generator options are read only when the key holds the tag type hasTagType
		// checks for here.
		if (nbt.hasTagType(LilacLoader.textLilac(), 8)) {
			String terrainName = nbt.getString(LilacLoader.textLilac());
			this.terrainType = GameType.byName(terrainName);
			// An unknown terrain name falls back to OVERWORLD rather than staying null, because
			// writeNbt and writeInfo call methods on terrainType.
			if (this.terrainType == null) {
				this.terrainType = GameType.OVERWORLD;
			} else if (this.terrainType.isDefault()) {
				// Only the default terrain is resolved against the stored version, using 0 when no
				// version is stored.
				int version = 0;
				if (nbt.hasTagType(ElmLoader2.textElm(), 99)) {
					version = nbt.getInt(ElmLoader2.textElm());
				}

				this.terrainType = this.terrainType.resolveVariant(version);
			}

			if (nbt.hasTagType(TextBridge364.text(), 8)) {
				this.generatorOptions = nbt.getString(TextBridge364.text());
			}
		}

		// Game mode is read before the allowCommands default below, which compares against
		// CREATIVE and so depends on this order.
		this.gameMode = BlockKind.SkinType.getByID(nbt.getInt(TextBridge374.text()));
		// With no key, structures are generated.
		if (nbt.hasTagType(TextBridge354.text(), 99)) {
			this.mapFeatures = nbt.getBoolean(TextBridge354.text());
		} else {
			this.mapFeatures = true;
		}

		this.spawnX = nbt.getInt(EstuaryFacade.estuaryText());
		this.spawnY = nbt.getInt(InkwellFacade.inkwellText());
		this.spawnZ = nbt.getInt(JuniperFacade2.juniperText());
		this.totalTime = nbt.getLong(PreviewBridge3.providePreview());
		// With no separate time of day stored, it equals the total world time.
		if (nbt.hasTagType(TextBridge324.text(), 99)) {
			this.worldTime = nbt.getLong(TextBridge324.text());
		} else {
			this.worldTime = this.totalTime;
		}

		this.sizeOnDisk = nbt.getLong(StringBridge05.text05());
		this.lastPlayed = nbt.getLong(StringBridge07.text07());
		this.levelName = nbt.getString(PromptHolder5.prompt());
		this.formatVersion = nbt.getInt(FormatVersionHolder.formatVersionKey());
		this.clearWeatherTime = nbt.getInt(StringBridge04.text04());
		this.rainTime = nbt.getInt(DifficultyHolder.difficultyKey());
		this.raining = nbt.getBoolean(StringBridge08.text08());
		this.thunderTime = nbt.getInt(StringBridge03.text03());
		this.thundering = nbt.getBoolean(StringBridge02.text02());
		this.hardcore = nbt.getBoolean(StringProvider.bonusChestKey());
		// A missing key means a stored world counts as initialized; only the new-world constructor
		// sets false.
		if (nbt.hasTagType(StringBridge06.text06(), 99)) {
			this.initialized = nbt.getBoolean(StringBridge06.text06());
		} else {
			this.initialized = true;
		}

		// With no key, commands are allowed only in creative mode.
		if (nbt.hasTagType(StringBridge01.text01(), 99)) {
			this.allowCommands = nbt.getBoolean(StringBridge01.text01());
		} else {
			this.allowCommands = this.gameMode == BlockKind.SkinType.CREATIVE;
		}

		// dimension is read only from inside the player data; without it dimension stays 0.
		if (nbt.hasTagType(ExtraDataHolder.extraDataKey(), 10)) {
			this.playerTag = nbt.getCompound(ExtraDataHolder.extraDataKey());
			this.dimension = this.playerTag.getInt(DimensionKeyHolder.dimensionKey());
		}

		// Without the key, the fresh Village from the field initializer is kept unchanged.
		if (nbt.hasTagType(GameRulesHolder.gameRulesKey(), 10)) {
			this.gameRules.fromNbt(nbt.getCompound(GameRulesHolder.gameRulesKey()));
		}

		// difficulty stays null with no key; writeNbt then leaves it out, so its absence survives a
		// round trip.
		if (nbt.hasTagType(WorldTypeHolder.worldTypeKey(), 99)) {
			this.difficulty = Biome2.byId(nbt.getByte(WorldTypeHolder.worldTypeKey()));
		}

		// Checked with a different tag type code from the keys around it; when absent,
		// difficultyLocked keeps false.
		if (nbt.hasTagType(MustInitializeHolder.mustInitializeKey(), 1)) {
			this.difficultyLocked = nbt.getBoolean(MustInitializeHolder.mustInitializeKey());
		}

		// Each border value from here on replaces its initializer only when its key is present,
		// e.g. a tag without the size key keeps 6.0E7.
		if (nbt.hasTagType(BorderCenterXHolder.borderCenterXKey(), 99)) {
			this.borderCenterX = nbt.getDouble(BorderCenterXHolder.borderCenterXKey());
		}

		if (nbt.hasTagType(BorderCenterZHolder.borderCenterZKey(), 99)) {
			this.borderCenterZ = nbt.getDouble(BorderCenterZHolder.borderCenterZKey());
		}

		if (nbt.hasTagType(BorderDiameterHolder.borderDiameterKey(), 99)) {
			this.borderSize = nbt.getDouble(BorderDiameterHolder.borderDiameterKey());
		}

		if (nbt.hasTagType(BorderWaitTimeHolder.borderWaitTimeKey(), 99)) {
			this.borderLerpTime = nbt.getLong(BorderWaitTimeHolder.borderWaitTimeKey());
		}

		if (nbt.hasTagType(BorderDamageHolder.borderDamageKey(), 99)) {
			this.borderLerpTarget = nbt.getDouble(BorderDamageHolder.borderDamageKey());
		}

		if (nbt.hasTagType(TextBridge244.text(), 99)) {
			this.borderSafeZone = nbt.getDouble(TextBridge244.text());
		}

		if (nbt.hasTagType(TextBridge284.text(), 99)) {
			this.borderDamagePerBlock = nbt.getDouble(TextBridge284.text());
		}

		if (nbt.hasTagType(TextBridge234.text(), 99)) {
			this.borderWarningDistance = nbt.getInt(TextBridge234.text());
		}

		if (nbt.hasTagType(TextBridge294.text(), 99)) {
			this.borderWarningTime = nbt.getInt(TextBridge294.text());
		}
	}

	/**
	 * New world: settings from info are copied first, then name, difficulty and initialized state are
	 * set. All other fields keep their initializers.
	 */
	public Options(BlockKind info, String name) {
		this.readFrom(info);
		this.levelName = name;
		this.difficulty = DEFAULT_GAME_TYPE;
		this.initialized = false;
	}

	/**
	 * Overwrites only seed, game mode, structures, hardcore, terrain, generator options and
	 * commands; all other fields are left as they are.
	 */
	public void readFrom(BlockKind info) {
		this.seed = info.getSeed();
		this.gameMode = info.getGameMode();
		this.mapFeatures = info.isAllowCheats();
		this.hardcore = info.isBonusChest();
		this.terrainType = info.getTerrainType();
		this.generatorOptions = info.getGeneratorOptions();
		this.allowCommands = info.isThundering();
	}

	/**
	 * playerTag and gameRules are assigned, not duplicated, so this copy and v share those
	 * objects.
	 */
	public Options(Options v) {
		this.seed = v.seed;
		this.terrainType = v.terrainType;
		this.generatorOptions = v.generatorOptions;
		this.gameMode = v.gameMode;
		this.mapFeatures = v.mapFeatures;
		this.spawnX = v.spawnX;
		this.spawnY = v.spawnY;
		this.spawnZ = v.spawnZ;
		this.totalTime = v.totalTime;
		this.worldTime = v.worldTime;
		this.lastPlayed = v.lastPlayed;
		this.sizeOnDisk = v.sizeOnDisk;
		this.playerTag = v.playerTag;
		this.dimension = v.dimension;
		this.levelName = v.levelName;
		this.formatVersion = v.formatVersion;
		this.rainTime = v.rainTime;
		this.raining = v.raining;
		this.thunderTime = v.thunderTime;
		this.thundering = v.thundering;
		this.hardcore = v.hardcore;
		this.allowCommands = v.allowCommands;
		this.initialized = v.initialized;
		this.gameRules = v.gameRules;
		this.difficulty = v.difficulty;
		this.difficultyLocked = v.difficultyLocked;
		this.borderCenterX = v.borderCenterX;
		this.borderCenterZ = v.borderCenterZ;
		this.borderSize = v.borderSize;
		this.borderLerpTime = v.borderLerpTime;
		this.borderLerpTarget = v.borderLerpTarget;
		this.borderSafeZone = v.borderSafeZone;
		this.borderDamagePerBlock = v.borderDamagePerBlock;
		this.borderWarningTime = v.borderWarningTime;
		this.borderWarningDistance = v.borderWarningDistance;
	}

	/**
	 * Writes the player data this instance holds; when it is null the key is left out.
	 */
	public NbtCompound toNbt() {
		NbtCompound nbt = new NbtCompound();
		this.writeNbt(nbt, this.playerTag);
		return nbt;
	}

	/**
	 * Same as toNbt(), but writes customized as the player data instead of the stored one; null
	 * leaves the key out.
	 */
	public NbtCompound toNbt(NbtCompound customized) {
		NbtCompound nbt = new NbtCompound();
		this.writeNbt(nbt, customized);
		return nbt;
	}

	/**
	 * Every field is written unconditionally except difficulty and customized, which are skipped
	 * when null.
	 */
	private void writeNbt(NbtCompound tag, NbtCompound customized) {
		tag.putLong(TextBridge334.text(), this.seed);
		// Name and version are written together so the NbtCompound constructor can resolve the
		// default terrain's variant on reload.
		tag.putString(LilacLoader.textLilac(), this.terrainType.getName());
		tag.putInt(ElmLoader2.textElm(), this.terrainType.getVersion());
		tag.putString(TextBridge364.text(), this.generatorOptions);
		tag.putInt(TextBridge374.text(), this.gameMode.getId());
		tag.putBoolean(TextBridge354.text(), this.mapFeatures);
		tag.putInt(EstuaryFacade.estuaryText(), this.spawnX);
		tag.putInt(InkwellFacade.inkwellText(), this.spawnY);
		tag.putInt(JuniperFacade2.juniperText(), this.spawnZ);
		tag.putLong(PreviewBridge3.providePreview(), this.totalTime);
		// Time of day is always written, so a reload never takes the fallback to total time.
		tag.putLong(TextBridge324.text(), this.worldTime);
		tag.putLong(StringBridge05.text05(), this.sizeOnDisk);
		// The current time is written rather than the lastPlayed field, and the field itself is
		// left unchanged.
		tag.putLong(StringBridge07.text07(), GameServer.getTimeMillis());
		tag.putString(PromptHolder5.prompt(), this.levelName);
		tag.putInt(FormatVersionHolder.formatVersionKey(), this.formatVersion);
		tag.putInt(StringBridge04.text04(), this.clearWeatherTime);
		tag.putInt(DifficultyHolder.difficultyKey(), this.rainTime);
		tag.putBoolean(StringBridge08.text08(), this.raining);
		tag.putInt(StringBridge03.text03(), this.thunderTime);
		tag.putBoolean(StringBridge02.text02(), this.thundering);
		tag.putBoolean(StringProvider.bonusChestKey(), this.hardcore);
		tag.putBoolean(StringBridge01.text01(), this.allowCommands);
		tag.putBoolean(StringBridge06.text06(), this.initialized);
		tag.putDouble(BorderCenterXHolder.borderCenterXKey(), this.borderCenterX);
		tag.putDouble(BorderCenterZHolder.borderCenterZKey(), this.borderCenterZ);
		tag.putDouble(BorderDiameterHolder.borderDiameterKey(), this.borderSize);
		tag.putLong(BorderWaitTimeHolder.borderWaitTimeKey(), this.borderLerpTime);
		tag.putDouble(TextBridge244.text(), this.borderSafeZone);
		tag.putDouble(TextBridge284.text(), this.borderDamagePerBlock);
		tag.putDouble(BorderDamageHolder.borderDamageKey(), this.borderLerpTarget);
		tag.putDouble(TextBridge234.text(), this.borderWarningDistance);
		tag.putDouble(TextBridge294.text(), this.borderWarningTime);

		if (this.difficulty != null) {
			// Narrowed to a byte to match the getByte read in the constructor.
			tag.putByte(WorldTypeHolder.worldTypeKey(), (byte) this.difficulty.getId());
		}

		tag.putBoolean(MustInitializeHolder.mustInitializeKey(), this.difficultyLocked);
		// Game rules are serialized afresh on every write, so they reflect changes made through
		// getGameRules().
		tag.put(GameRulesHolder.gameRulesKey(), this.gameRules.toNbt());
		if (customized != null) {
			// dimension has no top-level key; on reload it is read back only from inside this
			// compound, so passing null drops it and it comes back as 0.
			tag.put(ExtraDataHolder.extraDataKey(), customized);
		}

	}

	public long getSeed() {
		return this.seed;
	}

	public int getSpawnX() {
		return this.spawnX;
	}

	public void setSpawnX(int v) {
		this.spawnX = v;
	}

	public int getSpawnY() {
		return this.spawnY;
	}

	public void setSpawnY(int v) {
		this.spawnY = v;
	}

	public int getSpawnZ() {
		return this.spawnZ;
	}

	public void setSpawnZ(int v) {
		this.spawnZ = v;
	}

	/**
	 * Copies the three coordinates; later changes to origin do not affect the stored spawn.
	 */
	public void setSpawn(BlockPos origin) {
		this.spawnX = origin.getX();
		this.spawnY = origin.getY();
		this.spawnZ = origin.getZ();
	}

	public long getTotalWorldTime() {
		return this.totalTime;
	}

	public void setTotalWorldTime(long v) {
		this.totalTime = v;
	}

	public long getWorldTime() {
		return this.worldTime;
	}

	public void setWorldTime(long v) {
		this.worldTime = v;
	}

	/**
	 * Value as loaded; writes record the current time instead and never update this field.
	 */
	public long getLastPlayed() {
		return this.lastPlayed;
	}

	public long getSizeOnDisk() {
		return this.sizeOnDisk;
	}

	/**
	 * Null when the loaded tag had no player compound and for a world made from a BlockKind.
	 */
	public NbtCompound getPlayerData() {
		return this.playerTag;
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

	public int getClearWeatherTime() {
		return this.clearWeatherTime;
	}

	public void setClearWeatherTime(int v) {
		this.clearWeatherTime = v;
	}

	public boolean isRaining() {
		return this.raining;
	}

	public void setRaining(boolean v) {
		this.raining = v;
	}

	public int getRainTime() {
		return this.rainTime;
	}

	public void setRainTime(int v) {
		this.rainTime = v;
	}

	public boolean isThundering() {
		return this.thundering;
	}

	public void setThundering(boolean v) {
		this.thundering = v;
	}

	public int getThunderTime() {
		return this.thunderTime;
	}

	public void setThunderTime(int v) {
		this.thunderTime = v;
	}

	public BlockKind.SkinType getGameMode() {
		return this.gameMode;
	}

	public void setGameMode(BlockKind.SkinType v) {
		this.gameMode = v;
	}

	public boolean isMapFeaturesEnabled() {
		return this.mapFeatures;
	}

	public void setMapFeaturesEnabled(boolean v) {
		this.mapFeatures = v;
	}

	public boolean isHardcore() {
		return this.hardcore;
	}

	public void setHardcore(boolean v) {
		this.hardcore = v;
	}

	public boolean areCommandsAllowed() {
		return this.allowCommands;
	}

	public void setAllowCommands(boolean v) {
		this.allowCommands = v;
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setServerInitialized(boolean v) {
		this.initialized = v;
	}

	public GameType getTerrainType() {
		return this.terrainType;
	}

	public void setTerrainType(GameType v) {
		this.terrainType = v;
	}

	/**
	 * Returns the generator options string set by loading, readFrom or the copy constructor.
	 */
	public String getGeneratorName() {
		return this.generatorOptions;
	}

	/**
	 * Returns the object itself; changes through it apply here and to any copy made from this
	 * instance.
	 */
	public Village getGameRules() {
		return this.gameRules;
	}

	/**
	 * Null when the loaded tag had no difficulty key; writeNbt then writes no difficulty.
	 */
	public Biome2 getDifficulty() {
		return this.difficulty;
	}

	public void setDifficulty(Biome2 v) {
		this.difficulty = v;
	}

	public boolean isDifficultyLocked() {
		return this.difficultyLocked;
	}

	public void setDifficultyLocked(boolean v) {
		this.difficultyLocked = v;
	}

	public double getBorderCenterX() {
		return this.borderCenterX;
	}

	public void setBorderCenterX(double v) {
		this.borderCenterX = v;
	}

	public double getBorderCenterZ() {
		return this.borderCenterZ;
	}

	public void setBorderCenterZ(double v) {
		this.borderCenterZ = v;
	}

	public double getBorderSize() {
		return this.borderSize;
	}

	public void setBorderSize(double v) {
		this.borderSize = v;
	}

	public long getBorderLerpTime() {
		return this.borderLerpTime;
	}

	public void setBorderLerpTime(long v) {
		this.borderLerpTime = v;
	}

	public double getBorderLerpTarget() {
		return this.borderLerpTarget;
	}

	public void setBorderLerpTarget(double v) {
		this.borderLerpTarget = v;
	}

	public double getBorderSafeZone() {
		return this.borderSafeZone;
	}

	public void setBorderSafeZone(double v) {
		this.borderSafeZone = v;
	}

	public double getBorderDamagePerBlock() {
		return this.borderDamagePerBlock;
	}

	public void setBorderDamagePerBlock(double v) {
		this.borderDamagePerBlock = v;
	}

	public int getBorderWarningDistance() {
		return this.borderWarningDistance;
	}

	public void setBorderWarningDistance(int v) {
		this.borderWarningDistance = v;
	}

	public int getBorderWarningTime() {
		return this.borderWarningTime;
	}

	public void setBorderWarningTime(int v) {
		this.borderWarningTime = v;
	}

	/**
	 * Each detail is a Callable whose value() reads the fields when call() runs, so the report
	 * shows the state at that moment rather than when writeInfo registered it.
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
				// Terrain id, name and version plus the structures flag fill the MenuHolder2
				// format string.
				return GenUtil.format(MenuHolder2.menu(),
						GenUtil.formatInt(Options.this.terrainType.getId()),
						Options.this.terrainType.getName(),
						GenUtil.formatInt(Options.this.terrainType.getVersion()),
						GenUtil.formatBoolean(Options.this.mapFeatures));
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
				// Total world time first, then time of day.
				return GenUtil.format(
						StatusHolder5.status(),
						GenUtil.formatLong(Options.this.totalTime),
						GenUtil.formatLong(Options.this.worldTime));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(JuniperLoader4.textJuniper(), new Callable() {
			public String value() throws Exception {
				// Shows 0 unless the player data carried a dimension.
				return GenUtil.formatDimension(Options.this.dimension);
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(HeathLoader.textHeath(), new Callable() {
			public String value() throws Exception {
				// Fallback label kept for any format version the switch does not match.
				String s = AliasHolder3.alias();

				// Any Throwable from the label lookups is swallowed, leaving the fallback label so
				// the report still gets this line.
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
				// Rain time and flag, then thunder time and flag.
				return GenUtil.format(TextBridge344.text(),
						GenUtil.formatInt(Options.this.rainTime),
						GenUtil.formatBoolean(Options.this.raining),
						GenUtil.formatInt(Options.this.thunderTime),
						GenUtil.formatBoolean(Options.this.thundering));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
		reportable.addDetail(MossLoader.textMoss(), new Callable() {
			public String value() throws Exception {
				// Game mode name and id, then the hardcore and commands flags.
				return GenUtil.format(BirchLoader4.textBirch(),
						Options.this.gameMode.getName(),
						GenUtil.formatInt(Options.this.gameMode.getId()),
						GenUtil.formatBoolean(Options.this.hardcore),
						GenUtil.formatBoolean(Options.this.allowCommands));
			}

			@Override
			public Object call() throws Exception {
				return this.value();
			}
		});
	}
}
