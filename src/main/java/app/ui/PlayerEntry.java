/*
 * Holds the data kept for one player: profile, skin type, game mode, ping and load timings. It
 * fetches textures on demand. The first time getSkin or getCape finds its texture null,
 * loadTextures sends a single request to the skin manager. A TextureListener then writes skin,
 * skinUrl and cape straight into this object's package-private fields.
 */
package app.ui;

import app.util.GenUtil;
import com.mojang.authlib.GameProfile;

/**
 * Holds a player's profile, game mode, textures and timing values.
 */
public class PlayerEntry
{
    private final GameProfile profile;

    private BlockKind.SkinType skinType;
    /**
     * Stays 1 when the object is built from a bare profile. The packet constructor replaces it.
     */
    private int gameMode = 1;

    /**
     * Guarded by this object's monitor and set only in loadTextures. Once true, later calls make
     * no new request.
     */
    private boolean loading = false;

    /**
     * Written by TextureListener when a load finishes. They stay null until then.
     */
    ResourceLocation skin;
    ResourceLocation cape;

    String skinUrl;

    private Component2 listener;

    private int ping = 0;
    private int latency = 0;

    private long lastUpdate = 0L;
    private long loadStart = 0L;
    private long loadEnd = 0L;

    public PlayerEntry(GameProfile profile)
    {
        this.profile = profile;
    }

    public PlayerEntry(PlayerListPacket.PlayerInfoData info)
    {
        this.profile = info.getProfile();
        this.skinType = info.getSkinType();
        gameMode = info.getGameMode();
        listener = info.getListener();
    }

    public GameProfile getProfile()
    {
        return profile;
    }

    public BlockKind.SkinType getSkinType()
    {
        return skinType;
    }

    public int getGameMode()
    {
        return gameMode;
    }

    protected void setSkinType(BlockKind.SkinType skinType)
    {
        this.skinType = skinType;
    }

    protected void setGameMode(int gameMode)
    {
        this.gameMode = gameMode;
    }

    /**
     * True only once a skin texture has been stored. The SkinSelector fallback in getSkin does not
     * count.
     */
    public boolean hasSkin()
    {
        if (skin != null)
        {
            return true;
        }

        else
        {
            return false;
        }
    }

    public String getDisplayName()
    {
        // Returns the skin metadata value once a skin has loaded. Before that, it asks
        // SkinSelector for a model type based on the profile id.
        return skinUrl == null ? SkinSelector.getModelType(GenUtil.getProfileId(profile)) : skinUrl;
    }

    public ResourceLocation getSkin()
    {
        if (skin == null)
        {
            loadTextures();
        }

        // The loaded skin comes first. If none has arrived yet, this falls back to SkinSelector's
        // skin for the profile id.
        return (ResourceLocation) GenUtil.firstNonNull(skin, SkinSelector.getSkinFor(GenUtil.getProfileId(profile)));
    }

    public ResourceLocation getCape()
    {
        if (cape == null)
        {
            loadTextures();
        }

        // Unlike getSkin this has no fallback, so it returns null until a cape has loaded.
        return cape;
    }

    public Team getPlayerData()
    {
        // Looks up the team by profile name in the current client world, so it needs a loaded
        // world.
        return GameClient.getInstance().world.getGameRules().getPlayersTeam(GenUtil.getProfileName(getProfile()));
    }

    protected void loadTextures()
    {
        synchronized (this)
        {
            // The check and the set happen under one lock, so getSkin and getCape called together
            // start only one load.
            if (!loading)
            {
                loading = true;

                GameClient.getInstance().getSkinManager().loadProfile(profile, new TextureListener(this), true);
            }
        }
    }

    public void setListener(Component2 listener)
    {
        this.listener = listener;
    }

    public Component2 getListener()
    {
        return listener;
    }

    public int getPing()
    {
        return ping;
    }

    public void setPing(int ping)
    {
        this.ping = ping;
    }

    public int getLatency()
    {
        return latency;
    }

    public void setLatency(int latency)
    {
        this.latency = latency;
    }

    public long getLastUpdate()
    {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

    public long getLoadStart()
    {
        return loadStart;
    }

    public void setLoadStart(long loadStart)
    {
        this.loadStart = loadStart;
    }

    public long getLoadEnd()
    {
        return loadEnd;
    }

    public void setLoadEnd(long loadEnd)
    {
        this.loadEnd = loadEnd;
    }
}
