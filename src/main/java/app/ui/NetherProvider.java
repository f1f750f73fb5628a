/*
 * Configures a dimension with id 1, no sky, and one biome source fixed on Biome.sky. Its terrain
 * comes from a noise generator seeded with the world seed. It gives a fixed celestial angle, no
 * sunrise colors, a constant fog color and a fixed spawn point. It refuses respawning and reports
 * no sky light.
 */
package app.ui;

import app.bridge2.SummaryGateway;
import app.bridge2.ToolGateway;

public class NetherProvider extends TickState
{
    public void init()
    {
        // Sets inherited fields, so init must run before anything reads the biome source,
        // dimension id or sky flag.
        this.biomeProvider = new SingleBiomeSource(Biome.sky, 0.0F);
        this.dimensionId = 1;
        this.hasNoSky = true;
    }

    public WorldAccess createChunkGenerator()
    {
        return new NoiseChunkGenerator(this.world, this.world.getSeed());
    }

    public float getCelestialAngle(long worldTime, float celestialAngle)
    {
        return 0.0F;
    }

    public float[] getSunriseColors(float celestialAngle, float partialTicks)
    {
        return null;
    }

    public Vec3 getFogColor(float celestialAngle, float partialTicks)
    {
        int i = 10518688;
        // f multiplied by 0 drops out below, so each channel is the base color's channel times
        // 0.15 whatever the angle.
        float f = MathUtil.trigValue(celestialAngle * ((float)Math.PI * 2F)) * 2.0F + 0.5F;
        f = MathUtil.clamp(f, 0.0F, 1.0F);
        float f1 = (float)(i >> 16 & 255) / 255.0F;
        float f2 = (float)(i >> 8 & 255) / 255.0F;
        float f3 = (float)(i & 255) / 255.0F;
        f1 = f1 * (f * 0.0F + 0.15F);
        f2 = f2 * (f * 0.0F + 0.15F);
        f3 = f3 * (f * 0.0F + 0.15F);
        return new Vec3((double)f1, (double)f2, (double)f3);
    }

    public boolean hasSkyLight()
    {
        return false;
    }

    public boolean canRespawnHere()
    {
        return false;
    }

    public boolean isSurfaceWorld()
    {
        return false;
    }

    public float getCloudHeight()
    {
        return 8.0F;
    }

    public boolean canCoordinateBeSpawn(int x, int z)
    {
        // A column qualifies as spawn when its top solid-or-liquid block's material blocks
        // movement.
        return this.world.getTopSolidOrLiquidBlock(new BlockPos(x, 0, z)).getMaterial().blocksMovement();
    }

    public BlockPos getSpawnCoordinate()
    {
        // The spawn point never changes; its height matches the average ground level of 50.
        return new BlockPos(100, 50, 0);
    }

    public int getAverageGroundLevel()
    {
        return 50;
    }

    public boolean showsFogAt(int x, int z)
    {
        return true;
    }

    public String getDimensionName()
    {
        return ToolGateway.loadTool();
    }

    public String getSaveFolderName()
    {
        return SummaryGateway.loadSummary();
    }
}
