package app.ui;

/** Delegates all reads to the wrapped instance and ignores all writes. */
public class ReadOnlyWrapper extends Options
{

    private final Options delegate;

    public ReadOnlyWrapper(Options paramLevelSummary)
    {
        delegate = paramLevelSummary;
    }

    @Override
    public NbtCompound getData()
    {
        return delegate.getData();
    }

    @Override
    public NbtCompound setData(NbtCompound paramCompoundTag)
    {
        return delegate.setData(paramCompoundTag);
    }

    @Override
    public long getSeed()
    {
        return delegate.getSeed();
    }

    @Override
    public int getSpawnX()
    {
        return delegate.getSpawnX();
    }

    @Override
    public int getSpawnY()
    {
        return delegate.getSpawnY();
    }

    @Override
    public int getSpawnZ()
    {
        return delegate.getSpawnZ();
    }

    @Override
    public long getLastPlayed()
    {
        return delegate.getLastPlayed();
    }

    @Override
    public long getSizeOnDisk()
    {
        return delegate.getSizeOnDisk();
    }

    @Override
    public long getTime()
    {
        return delegate.getTime();
    }

    @Override
    public NbtCompound getPlayerData()
    {
        return delegate.getPlayerData();
    }

    @Override
    public String getLevelName()
    {
        return delegate.getLevelName();
    }

    @Override
    public int getVersion()
    {
        return delegate.getVersion();
    }

    @Override
    public long getDayTime()
    {
        return delegate.getDayTime();
    }

    @Override
    public boolean isRaining()
    {
        return delegate.isRaining();
    }

    @Override
    public int getRainTime()
    {
        return delegate.getRainTime();
    }

    @Override
    public boolean isThundering()
    {
        return delegate.isThundering();
    }

    @Override
    public int getThunderTime()
    {
        return delegate.getThunderTime();
    }

    @Override
    public BlockKind.SkinType getSkinType()
    {
        return delegate.getSkinType();
    }

    @Override
    public void setSpawnX(int paramInt)
    {
    }

    @Override
    public void setSpawnY(int paramInt)
    {
    }

    @Override
    public void setSpawnZ(int paramInt)
    {
    }

    @Override
    public void setSeed(long paramLong)
    {
    }

    @Override
    public void setTime(long paramLong)
    {
    }

    @Override
    public void setSpawn(BlockPos paramBlockPos)
    {
    }

    @Override
    public void setLevelName(String paramString)
    {
    }

    @Override
    public void setVersion(int paramInt)
    {
    }

    @Override
    public void setRaining(boolean paramBoolean)
    {
    }

    @Override
    public void setRainTime(int paramInt)
    {
    }

    @Override
    public void setThundering(boolean paramBoolean)
    {
    }

    @Override
    public void setThunderTime(int paramInt)
    {
    }

    @Override
    public boolean isHardcore()
    {
        return delegate.isHardcore();
    }

    @Override
    public boolean isLoaded()
    {
        return delegate.isLoaded();
    }

    @Override
    public GameType getGameType()
    {
        return delegate.getGameType();
    }

    @Override
    public void setGameType(GameType paramGameType)
    {
    }

    @Override
    public boolean isMapFeatures()
    {
        return delegate.isMapFeatures();
    }

    @Override
    public void setMapFeatures(boolean paramBoolean)
    {
    }

    @Override
    public boolean isDifficultyLocked()
    {
        return delegate.isDifficultyLocked();
    }

    @Override
    public void setDifficultyLocked(boolean paramBoolean)
    {
    }

    @Override
    public Village getVillage()
    {
        return delegate.getVillage();
    }

    @Override
    public Biome2 getBiome()
    {
        return delegate.getBiome();
    }

    @Override
    public void setBiome(Biome2 paramBiome)
    {
    }

    @Override
    public boolean isFlat()
    {
        return delegate.isFlat();
    }

    @Override
    public void setFlat(boolean paramBoolean)
    {
    }
}
