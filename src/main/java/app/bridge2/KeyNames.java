package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class KeyNames {
    public static String movementCategory() {
        return "KeyNames.movementCategory";
    }

    public static String gameplayCategory() {
        return "KeyNames.gameplayCategory";
    }

    public static String inventoryCategory() {
        return "KeyNames.inventoryCategory";
    }

    public static String multiplayerCategory() {
        return "KeyNames.multiplayerCategory";
    }

    public static String miscCategory() {
        return "KeyNames.miscCategory";
    }

    public static String forward() {
        return "KeyNames.forward";
    }

    public static String left() {
        return "KeyNames.left";
    }

    public static String back() {
        return "KeyNames.back";
    }

    public static String right() {
        return "KeyNames.right";
    }

    public static String jump() {
        return "KeyNames.jump";
    }

    public static String sneak() {
        return "KeyNames.sneak";
    }

    public static String sprint() {
        return "KeyNames.sprint";
    }

    public static String inventory() {
        return "KeyNames.inventory";
    }

    public static String drop() {
        return "KeyNames.drop";
    }

    public static String use() {
        return "KeyNames.use";
    }

    public static String attack() {
        return "KeyNames.attack";
    }

    public static String pickBlock() {
        return "KeyNames.pickBlock";
    }

    public static String chat() {
        return "KeyNames.chat";
    }

    public static String playerList() {
        return "KeyNames.playerList";
    }

    public static String command() {
        return "KeyNames.command";
    }

    public static String screenshot() {
        return "KeyNames.screenshot";
    }

    public static String zoom() {
        return "KeyNames.zoom";
    }

    public static String hotbarPrefix() {
        return "KeyNames.hotbarPrefix";
    }
}
