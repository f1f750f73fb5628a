package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PlayerListKeys {
    public static String ipKey() {
        return "PlayerListKeys.ipKey";
    }

    public static String bannedPlayersFile() {
        return "PlayerListKeys.bannedPlayersFile";
    }

    public static String bannedIpsFile() {
        return "PlayerListKeys.bannedIpsFile";
    }

    public static String opsFile() {
        return "PlayerListKeys.opsFile";
    }

    public static String whitelistFile() {
        return "PlayerListKeys.whitelistFile";
    }

    public static String statsFolder() {
        return "PlayerListKeys.statsFolder";
    }

    public static String playerJoined() {
        return "PlayerListKeys.playerJoined";
    }

    public static String serverClosed() {
        return "PlayerListKeys.serverClosed";
    }

    public static String banned() {
        return "PlayerListKeys.banned";
    }

    public static String notWhitelisted() {
        return "PlayerListKeys.notWhitelisted";
    }

    public static String ipBanned() {
        return "PlayerListKeys.ipBanned";
    }

    public static String serverFull() {
        return "PlayerListKeys.serverFull";
    }

    public static String duplicateLogin() {
        return "PlayerListKeys.duplicateLogin";
    }

    public static String loginTimeout() {
        return "PlayerListKeys.loginTimeout";
    }

    public static String verifyFailed() {
        return "PlayerListKeys.verifyFailed";
    }
}
