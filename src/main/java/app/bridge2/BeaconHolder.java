package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BeaconHolder {
    public static String provideBeacon() {
        return "BeaconHolder.provideBeacon";
    }
}
