/*
 * Computes an intensity once at construction from a Biome2 level, two time counts and a float, and
 * maps it onto a 0..1 fraction.
 */
package app.ui;

public class Snapshot
{
    private final Biome2 difficulty;
    private final float intensity;

    public Snapshot(Biome2 difficulty, long absoluteWorldTime, long playerPlayTime, float slimeSeed)
    {
        this.difficulty = difficulty;
        // Arguments arrive in the order of computeIntensity's parameters, whose names differ from
        // the constructor's.
        this.intensity = this.computeIntensity(difficulty, absoluteWorldTime, playerPlayTime, slimeSeed);
    }

    public float getIntensity()
    {
        return this.intensity;
    }

    public float getIntensityFraction()
    {
        // Maps 2..4 linearly onto 0..1, for example 3 gives 0.5, and clamps outside that range.
        return this.intensity < 2.0F ? 0.0F : (this.intensity > 4.0F ? 1.0F : (this.intensity - 2.0F) / 2.0F);
    }

    private float computeIntensity(Biome2 worldDifficulty, long worldLocalDifficulty, long difficulty, float clampedDifficulty)
    {
        if (worldDifficulty == Biome2.PEACEFUL)
        {
            return 0.0F;
        }
        else
        {
            boolean flag = worldDifficulty == Biome2.HARD;
            float f = 0.75F;
            // Example for a level other than PEACEFUL, HARD and EASY: worldLocalDifficulty 792000
            // gives f1 = 0.5 * 0.25 = 0.125, so f = 0.875. difficulty 1800000 adds 0.5 * 0.75 =
            // 0.375. clampedDifficulty 1 adds 0.25, capped at f1 to 0.125. The result is the level
            // id times 1.375.
            float f1 = MathUtil.clamp(((float)worldLocalDifficulty + -72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
            f = f + f1;
            float f2 = 0.0F;
            f2 = f2 + MathUtil.clamp((float)difficulty / 3600000.0F, 0.0F, 1.0F) * (flag ? 1.0F : 0.75F);
            f2 = f2 + MathUtil.clamp(clampedDifficulty * 0.25F, 0.0F, f1);

            if (worldDifficulty == Biome2.EASY)
            {
                f2 *= 0.5F;
            }

            f = f + f2;
            return worldDifficulty.getId() * f;
        }
    }
}
