package app.ui;

public final class BossBarData
{
	/** Ratio of getHeight() to getWidth() of the boss mob. */
	public static float healthRatio;
	public static int displayTimer;
	/** Name of the boss mob. */
	public static String bossName;
	public static boolean visible;

	/**
	 * healthRatio is in the range 0 to 1 when getHeight() is at most getWidth(). A zero getWidth()
	 * gives Infinity or NaN. The bar shows for 100 ticks of displayTimer.
	 */
	public static void updateBossBar(Sized from, boolean visible)
	{
		healthRatio = from.getHeight() / from.getWidth();
		displayTimer = 100;
		bossName = from.getShape().getName();
		BossBarData.visible = visible;
	}
}
