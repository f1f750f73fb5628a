/*
 * Presents an Options object whose state cannot be changed through it. Every getter, including
 * both toNbt forms, returns whatever the wrapped delegate returns, and every setter has an empty
 * body. Callers holding only the wrapper therefore see the delegate's current values, including
 * changes made by code that holds the delegate directly, while their own set calls have no effect.
 */
package app.ui;

/** Delegates all reads to the wrapped instance and ignores all writes. */
public class ReadOnlyWrapper extends Options
{

    /**
     * Source for every read; assigned once by the constructor and never replaced, so the wrapper
     * always reflects this one instance.
     */
    private final Options delegate;

    /**
     * The argument is stored without a null check; with null, construction succeeds but every
     * getter then throws NullPointerException.
     */
    public ReadOnlyWrapper(Options paramLevelSummary)
    {
        delegate = paramLevelSummary;
    }

    @Override
    public NbtCompound toNbt()
    {
        return delegate.toNbt();
    }

    /**
     * Hands the caller's compound to the delegate and returns the delegate's result; the wrapper
     * does nothing to it itself.
     */
    @Override
    public NbtCompound toNbt(NbtCompound paramCompoundTag)
    {
        return delegate.toNbt(paramCompoundTag);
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
    public long getTotalWorldTime()
    {
        return delegate.getTotalWorldTime();
    }

    @Override
    public long getSizeOnDisk()
    {
        return delegate.getSizeOnDisk();
    }

    @Override
    public long getLastPlayed()
    {
        return delegate.getLastPlayed();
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
    public int getFormatVersion()
    {
        return delegate.getFormatVersion();
    }

    @Override
    public long getWorldTime()
    {
        return delegate.getWorldTime();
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
    public BlockKind.SkinType getGameMode()
    {
        return delegate.getGameMode();
    }

    /**
     * Empty body: the value is discarded, so after setSpawnX(10) a call to getSpawnX still returns
     * the delegate's coordinate.
     */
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
    public void setTotalWorldTime(long paramLong)
    {
    }

    @Override
    public void setWorldTime(long paramLong)
    {
    }

    /**
     * Also a no-op, so the spawn cannot be changed through the combined BlockPos form either.
     */
    @Override
    public void setSpawn(BlockPos paramBlockPos)
    {
    }

    @Override
    public void setLevelName(String paramString)
    {
    }

    @Override
    public void setFormatVersion(int paramInt)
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
    public boolean isInitialized()
    {
        return delegate.isInitialized();
    }

    @Override
    public GameType getTerrainType()
    {
        return delegate.getTerrainType();
    }

    /**
     * Ignored like the other setters; getTerrainType keeps forwarding the delegate's value.
     */
    @Override
    public void setTerrainType(GameType paramGameType)
    {
    }

    @Override
    public boolean isMapFeaturesEnabled()
    {
        return delegate.isMapFeaturesEnabled();
    }

    @Override
    public void setMapFeaturesEnabled(boolean paramBoolean)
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
    public Village getGameRules()
    {
        return delegate.getGameRules();
    }

    @Override
    public Biome2 getDifficulty()
    {
        return delegate.getDifficulty();
    }

    /**
     * Difficulty changes are dropped; getDifficulty and isDifficultyLocked keep reporting the
     * delegate's state.
     */
    @Override
    public void setDifficulty(Biome2 paramBiome)
    {
    }

    @Override
    public boolean areCommandsAllowed()
    {
        return delegate.areCommandsAllowed();
    }

    /**
     * Dropped as well, so areCommandsAllowed is unaffected by calls made through the wrapper.
     */
    @Override
    public void setAllowCommands(boolean paramBoolean)
    {
    }
}
