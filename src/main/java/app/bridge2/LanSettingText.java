package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class LanSettingText {
    /** Used as the name of the system property naming the network interface of LAN games. */
    public static String interfaceProperty() {
        return "LanSettingText.interfaceProperty";
    }
}
