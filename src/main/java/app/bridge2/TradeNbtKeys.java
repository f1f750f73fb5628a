package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Keys of a merchant's
 * saved offer list (written and read back by DoorInfoList).
 */
public final class TradeNbtKeys {
    public static String offers() {
        return "TradeNbtKeys.offers";
    }
}
