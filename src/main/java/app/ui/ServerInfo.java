package app.ui;

import app.bridge2.ServerModeTexts;
import app.bridge2.ServerNbtKeys;

/**
 * One multiplayer server entry: name and address as saved in the server list, plus what the last
 * status ping reported (MOTD, version, player counts, latency, favicon).
 */
public class ServerInfo
{
    public String serverName;
    public String address;
    /** Player count line shown right of the name. */
    public String statusText;
    public String motd;
    /** Latency of the last ping in ms; -2 while pinging, -1 when it failed. */
    public long pingTime;
    /** Protocol number the server reported; 47 is the client's own. */
    public int protocolVersion = 47;
    public String versionName;
    /** Whether a ping was started for this entry. */
    public boolean pinged;
    /** Player names shown as the tooltip of the player count. */
    public String tooltip;
    private ServerInfo.UiState type = ServerInfo.UiState.PROMPT;
    private String favicon;
    private final boolean lan;

    public ServerInfo(String name, String address, boolean lan)
    {
        this.serverName = name;
        this.address = address;
        this.lan = lan;
    }

    public NbtCompound toNbt()
    {
        NbtCompound tag = new NbtCompound();
        tag.putString(ServerNbtKeys.name(), this.serverName);
        tag.putString(ServerNbtKeys.ip(), this.address);

        if (this.favicon != null)
        {
            tag.putString(ServerNbtKeys.icon(), this.favicon);
        }

        // PROMPT is stored as an absent key, so an entry never asked keeps asking.
        if (this.type == ServerInfo.UiState.ENABLED)
        {
            tag.putBoolean(ServerNbtKeys.acceptTextures(), true);
        }
        else if (this.type == ServerInfo.UiState.DISABLED)
        {
            tag.putBoolean(ServerNbtKeys.acceptTextures(), false);
        }

        return tag;
    }

    public static ServerInfo fromNbt(NbtCompound tag)
    {
        ServerInfo info = new ServerInfo(tag.getString(ServerNbtKeys.name()), tag.getString(ServerNbtKeys.ip()), false);

        if (tag.hasTagType(ServerNbtKeys.icon(), 8))
        {
            info.setFavicon(tag.getString(ServerNbtKeys.icon()));
        }

        if (tag.hasTagType(ServerNbtKeys.acceptTextures(), 1))
        {
            info.setType(tag.getBoolean(ServerNbtKeys.acceptTextures()) ? ServerInfo.UiState.ENABLED : ServerInfo.UiState.DISABLED);
        }

        return info;
    }

    public ServerInfo.UiState getType()
    {
        return this.type;
    }

    public void setType(ServerInfo.UiState type)
    {
        this.type = type;
    }

    /** Base64 PNG of the server icon, or null. */
    public String getFavicon()
    {
        return this.favicon;
    }

    public void setFavicon(String favicon)
    {
        this.favicon = favicon;
    }

    public boolean isOnLAN()
    {
        return this.lan;
    }

    /** Takes name, address, icon and pack mode of another entry (after editing a copy). */
    public void copyFrom(ServerInfo other)
    {
        this.serverName = other.serverName;
        this.address = other.address;
        this.setType(other.getType());
        this.favicon = other.favicon;
    }

    /** Whether the server's resource pack is taken, refused or asked for. */
    public static enum UiState
    {
        ENABLED(ServerModeTexts.enabledKey()),
        DISABLED(ServerModeTexts.disabledKey()),
        PROMPT(ServerModeTexts.promptKey());

        private final Component2 definition;

        private UiState(String key)
        {
            this.definition = new FormattedText(key);
        }

        public Component2 getDefinition()
        {
            return this.definition;
        }
    }
}
