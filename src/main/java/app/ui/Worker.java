package app.ui;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.Logger;

import app.bridge2.SaveDirTexts;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The server inside the client that runs a singleplayer world: it loads the save, ticks only while
 * the game is not paused, and can be opened to the local network.
 */
public class Worker extends GameServer
{
    private static final Logger logger = GenUtil.getLogger();
    private final GameClient client;
    private final BlockKind settings;
    private boolean paused;
    private boolean isPublic;
    private String lanPort;
    private MulticastBroadcaster lanBroadcaster;
    private volatile boolean stopped;
    /** The client's progress screen, shown from the start until the world is joined. */
    MessageHandler progress;

    public Worker(GameClient client, String folderName, String worldName, BlockKind settings)
    {
        super(new File(client.gameDir, SaveDirTexts.savesDir()), client.getProxy(), new File(client.gameDir, SaveDirTexts.userCacheFile()));
        this.client = client;
        this.settings = settings;
        this.setServerId(client.getSession().getUsername());
        this.setWorldName(folderName);
        this.setLevelName(worldName);
        this.setPlayerList(new LoginHandler2(this));
    }

    @Override
    protected boolean initServer() throws IOException
    {
        this.setSpawnAnimals(true);
        this.setSpawnNpcs(true);
        // The height blocks may be placed up to (the server keeps it under this name).
        this.setViewDistance(256);
        this.setBonusChest(this.settings.isBonusChestEnabled());
        this.startServer(this.getWorldName(), this.getLevelName(), this.settings.getSeed(), this.settings.getTerrainType(), this.settings.getGeneratorOptions());

        // A new world made with commands allowed (a saved world's settings never carry the flag).
        if (this.settings.isThundering())
        {
            this.worlds[0].getWorldInfo().setAllowCommands(true);
        }

        return true;
    }

    /** The task the server starts on is the title of the client's progress screen. */
    @Override
    protected void setCurrentTask(String task)
    {
        super.setCurrentTask(task);

        if (this.progress != null)
        {
            this.progress.onLink(LocaleHolder.translate(task));
        }
    }

    /** The step of the task and its percentage go under the title. */
    @Override
    protected void setProgress(String message, int value)
    {
        super.setProgress(message, value);

        if (this.progress != null)
        {
            this.progress.onKey(LocaleHolder.translate(message));
            this.progress.onCount(value);
        }
    }

    /** Does nothing while the game is paused, unless opened to LAN; saves once when the pause begins. */
    @Override
    public void tick()
    {
        boolean wasPaused = this.paused;
        this.paused = !this.isPublic && this.client.getNetHandler() != null && this.client.isGamePaused();

        if (!wasPaused && this.paused)
        {
            this.getPlayerList().saveAllPlayers();
            this.stopAllWorlds(false);
        }

        if (!this.paused)
        {
            super.tick();

            // The client's render distance is the server's view distance.
            if (this.client.gameSettings.renderDistanceChunks != this.getPlayerList().getViewDistance())
            {
                this.getPlayerList().setViewDistance(this.client.gameSettings.renderDistanceChunks);
            }

            // The difficulty and its lock chosen in the client's options are the worlds'.
            if (this.client.world != null)
            {
                Options info = this.worlds[0].getWorldInfo();
                Options chosen = this.client.world.getWorldInfo();

                if (!info.isDifficultyLocked() && chosen.getDifficulty() != info.getDifficulty())
                {
                    this.setGameType(chosen.getDifficulty());
                }
                else if (chosen.isDifficultyLocked() && !info.isDifficultyLocked())
                {
                    for (WorldServer world : this.worlds)
                    {
                        world.getWorldInfo().setDifficultyLocked(true);
                    }
                }
                else if (info.isDifficultyLocked() && !chosen.isDifficultyLocked())
                {
                    // A world saved locked shows its lock in the client's options too.
                    chosen.setDifficultyLocked(true);
                }
            }
        }
    }

    @Override
    public void shutdown()
    {
        super.shutdown();

        if (this.lanBroadcaster != null)
        {
            this.lanBroadcaster.interrupt();
            this.lanBroadcaster = null;
        }
    }

    /**
     * Opens the world to the local network on a free port and announces it there; players who
     * join get the game mode, and everyone may use commands with cheats on. The port as text, or
     * null when it could not be opened.
     */
    @Override
    public String getWorldDisplayName(BlockKind.SkinType gameType, boolean allowCheats)
    {
        if (this.isPublic)
        {
            // Already open: it stays as it was opened, on its port.
            return this.lanPort;
        }

        try
        {
            int port = HttpUtils.findFreePort();
            this.getScheduler().bind(null, port);
            this.isPublic = true;
            this.lanPort = GenUtil.valueOf(GenUtil.boxInt(port));
            this.lanBroadcaster = new MulticastBroadcaster(this.getMotd(), this.lanPort);
            GenUtil.startThread(this.lanBroadcaster);
            this.getPlayerList().setGameType(gameType);
            this.getPlayerList().setCommandsAllowedForAll(allowCheats);
            return this.lanPort;
        }
        catch (IOException e)
        {
            GenUtil.logWarn(logger, GenUtil.describeError(e));
            return null;
        }
    }

    /** The server's files (crash reports, icon) go in the client's game folder. */
    @Override
    public File getDataDirectory()
    {
        return this.client.gameDir;
    }

    /** A crash of the server is shown by the client. */
    @Override
    protected void onCrash(CrashReport report)
    {
        this.client.createCrashScreen(report);
    }

    /** The server thread has saved the worlds and ended. */
    @Override
    protected void afterShutdown()
    {
        this.stopped = true;
    }

    public boolean isStopped()
    {
        return this.stopped;
    }

    /** Whether the world was opened to the local network. */
    public boolean isPublic()
    {
        return this.isPublic;
    }

    public TelemetrySession getCollector()
    {
        return this.getSnooper();
    }

    /** Whether structures are generated. */
    @Override
    public boolean canGenerateStructures()
    {
        return this.settings.isAllowCheats();
    }

    /** The game mode of the world. */
    @Override
    public BlockKind.SkinType getWorldType()
    {
        return this.settings.getGameMode();
    }

    /** The difficulty, as the client world has it; while the world loads, as it was saved. */
    @Override
    public Biome2 getGameType()
    {
        Biome2 difficulty = this.client.world == null ? this.worlds[0].getWorldInfo().getDifficulty() : this.client.world.getWorldInfo().getDifficulty();
        return difficulty == null ? this.client.gameSettings.getDifficulty() : difficulty;
    }

    /** Whether the world is hardcore. */
    @Override
    public boolean isMapFeaturesEnabled()
    {
        return this.settings.isBonusChest();
    }

    @Override
    public int getSpawnProtection()
    {
        return 4;
    }

    @Override
    public boolean isCommandBlockEnabled()
    {
        return true;
    }

    @Override
    public boolean isNetherAllowed()
    {
        return true;
    }

    /** Not a dedicated server. */
    @Override
    public boolean isFlatWorld()
    {
        return false;
    }

    /** The native network transport is not used for the local connection. */
    @Override
    public boolean isFlightAllowed()
    {
        return false;
    }

    @Override
    public boolean isSpawnMonsters()
    {
        return true;
    }
}
