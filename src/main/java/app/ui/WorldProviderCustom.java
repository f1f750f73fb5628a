/*
 * Defines a world type with a single hell biome, no sky, a fixed fog colour, a celestial angle
 * always at 0.5 and a world border whose centre is scaled down by 8. Its chunks can never be
 * dropped and players cannot respawn in it. Its dimension name, loaded through PanelGateway, is
 * what VillageCollection.getTypeName appends for it.
 */
package app.ui;

import app.bridge2.DialogGateway;
import app.bridge2.PanelGateway;

public class WorldProviderCustom extends TickState
{
    @Override
    public void init()
    {
        this.biomeProvider = new SingleBiomeSource(Biome.hell, 0.0f);
        this.hasNoSky = true;
        this.isHell = true;
        this.dimensionId = -1;
    }
    
    @Override
    public Vec3 getFogColor(final float celestialAngle, final float partialTicks)
    {
        return new Vec3(0.20000000298023224, 0.029999999329447746, 0.029999999329447746);
    }
    
    @Override
    protected void generateLightBrightnessTable()
    {
        final float minBrightness = 0.1f;
        for (int i = 0; i <= 15; ++i)
        {
            // Brightness curves from 0.1 at level 0 to 1.0 at level 15; level 7 has darkness 8/15
            // and gets about 0.26.
            final float darkness = 1.0f - i / 15.0f;
            this.lightBrightnessTable[i] = (1.0f - darkness) / (darkness * 3.0f + 1.0f) * (1.0f - minBrightness) + minBrightness;
        }
    }
    
    @Override
    public WorldAccess createChunkGenerator()
    {
        return new OverworldChunkGenerator(this.world, this.world.getWorldInfo().isMapFeaturesEnabled(), this.world.getSeed());
    }
    
    @Override
    public boolean isSurfaceWorld()
    {
        return false;
    }
    
    @Override
    public boolean canDropChunk(final int x, final int z)
    {
        return false;
    }
    
    @Override
    public float getCelestialAngle(final long worldTime, final float partialTicks)
    {
        return 0.5f;
    }
    
    @Override
    public boolean canRespawnHere()
    {
        return false;
    }
    
    @Override
    public boolean showsFogAt(final int x, final int z)
    {
        return true;
    }
    
    @Override
    public String getSaveFolderName()
    {
        return DialogGateway.loadDialog();
    }
    
    @Override
    public String getDimensionName()
    {
        return PanelGateway.loadPanel();
    }
    
    @Override
    public WorldBorder getWorldBorder()
    {
        // Each call makes a new border object. Only the centre getters change, returning the
        // inherited centre divided by 8, so 800 becomes 100.
        return new WorldBorder()
        {
            @Override
            public double getCenterX()
            {
                return super.getCenterX() / 8.0;
            }
            
            @Override
            public double getCenterZ()
            {
                return super.getCenterZ() / 8.0;
            }
        };
    }
}
