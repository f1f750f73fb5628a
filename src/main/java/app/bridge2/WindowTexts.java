package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class WindowTexts {
    public static String craftingTableId() {
        return "WindowTexts.craftingTableId";
    }

    public static String anvilId() {
        return "WindowTexts.anvilId";
    }

    public static String villagerId() {
        return "WindowTexts.villagerId";
    }

    public static String chestBackground() {
        return "WindowTexts.chestBackground";
    }

    public static String tradeBackground() {
        return "WindowTexts.tradeBackground";
    }

    public static String trades() {
        return "WindowTexts.trades";
    }

    public static String horseId() {
        return "WindowTexts.horseId";
    }

    public static String horseBackground() {
        return "WindowTexts.horseBackground";
    }
}
