package app.ui;

import app.util.GenUtil;

/**
 * World difficulty: peaceful, easy, normal, hard, with the numeric id stored in the level data.
 */
public enum Biome2 {
	PEACEFUL(0),
	EASY(1),
	NORMAL(2),
	HARD(3);

	private static final Biome2[] ID_MAPPING = new Biome2[values().length];

	private final int id;

	static {
		for (Biome2 difficulty : values()) {
			ID_MAPPING[difficulty.id] = difficulty;
		}
	}

	Biome2(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/** The difficulty with this id; ids past the last wrap around. */
	public static Biome2 byId(int id) {
		return ID_MAPPING[id % ID_MAPPING.length];
	}

	/** The translation key of the difficulty's name, derived from the constant. */
	public String getNameKey() {
		return GenUtil.toLowerCase(this.name());
	}
}
