package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Settings a new world is created with: seed, game mode, structures, hardcore, terrain type,
 * generator options, commands and bonus chest.
 */
public final class BlockKind {

	private final long seed;
	private final BlockKind.SkinType gameType;
	private final boolean mapFeaturesEnabled;
	private final boolean hardcoreEnabled;
	private final GameType terrainType;
	private boolean commandsAllowed;
	private boolean bonusChestEnabled;
	private String generatorOptions;

	public BlockKind(long seed, BlockKind.SkinType gameType, boolean mapFeaturesEnabled, boolean hardcoreEnabled, GameType terrainType) {
		this.generatorOptions = StringProvider.defaultGeneratorOptions();
		this.seed = seed;
		this.gameType = gameType;
		this.mapFeaturesEnabled = mapFeaturesEnabled;
		this.hardcoreEnabled = hardcoreEnabled;
		this.terrainType = terrainType;
	}

	/** The settings of an existing world, taken from its level data. */
	public BlockKind(Options info) {
		this(info.getSeed(), info.getGameMode(), info.isMapFeaturesEnabled(), info.isHardcore(), info.getTerrainType());
	}

	public BlockKind enableBonusChest() {
		this.bonusChestEnabled = true;
		return this;
	}

	public BlockKind enableCommands() {
		this.commandsAllowed = true;
		return this;
	}

	public BlockKind setGeneratorOptions(String options) {
		this.generatorOptions = options;
		return this;
	}

	public boolean isBonusChestEnabled() {
		return this.bonusChestEnabled;
	}

	public long getSeed() {
		return this.seed;
	}

	public BlockKind.SkinType getGameMode() {
		return this.gameType;
	}

	/** Whether structures are generated. */
	public boolean isAllowCheats() {
		return this.mapFeaturesEnabled;
	}

	/** Whether the world is hardcore. */
	public boolean isBonusChest() {
		return this.hardcoreEnabled;
	}

	public GameType getTerrainType() {
		return this.terrainType;
	}

	/** Whether commands are allowed. */
	public boolean isThundering() {
		return this.commandsAllowed;
	}

	public String getGeneratorOptions() {
		return this.generatorOptions;
	}

	public static BlockKind.SkinType getSkinTypeById(int id) {
		return BlockKind.SkinType.getByID(id);
	}

	/**
	 * The game mode of a player or world: survival, creative, adventure or spectator.
	 */
	public enum SkinType {
		NOT_SET(-1, ""),
		SURVIVAL(0, StringProvider.getSurvivalName()),
		CREATIVE(1, StringProvider.getCreativeName()),
		ADVENTURE(2, StringProvider.getAdventureName()),
		// the open-to-LAN screen's fourth mode
		SPECTATOR(3, StringProvider.getHardcoreName());

		private final int id;
		private final String name;

		SkinType(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return this.id;
		}

		/** The mode's name as the create-world and open-to-LAN screens and the commands name it. */
		public String getName() {
			return this.name;
		}

		public boolean isAdventure() {
			return this == ADVENTURE || this == SPECTATOR;
		}

		public boolean isCreative() {
			return this == CREATIVE;
		}

		public boolean isSurvivalOrAdventure() {
			return this == SURVIVAL || this == ADVENTURE;
		}

		/** Sets a player's abilities for this mode: flying, creative, invulnerable, editing. */
		public void configurePlayerCapabilities(GraphicsSettings capabilities) {
			if (this == CREATIVE) {
				capabilities.allowFlying = true;
				capabilities.isCreativeMode = true;
				capabilities.disableDamage = true;
			} else if (this == SPECTATOR) {
				capabilities.allowFlying = true;
				capabilities.isCreativeMode = false;
				capabilities.disableDamage = true;
				capabilities.isFlying = true;
			} else {
				capabilities.allowFlying = false;
				capabilities.isCreativeMode = false;
				capabilities.disableDamage = false;
				capabilities.isFlying = false;
			}

			capabilities.allowEdit = !this.isAdventure();
		}

		/** The mode with this id; an unknown id gives survival. */
		public static BlockKind.SkinType getByID(int id) {
			for (BlockKind.SkinType type : values()) {
				if (type.id == id) {
					return type;
				}
			}

			return SURVIVAL;
		}

		/** The mode with this name; an unknown name gives survival. */
		public static BlockKind.SkinType fromName(String name) {
			for (BlockKind.SkinType type : values()) {
				if (GenUtil.textEquals(type.getName(), name)) {
					return type;
				}
			}

			return SURVIVAL;
		}
	}
}
