package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BannerHolder8 {
    public static String readBanner() {
        // The caller formats the item id, the damage and the suffix with it: the key followed by one placeholder each.
        return "BannerHolder8.readBanner %d %d %s";
    }
}
