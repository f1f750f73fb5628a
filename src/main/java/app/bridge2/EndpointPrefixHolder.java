package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class EndpointPrefixHolder {
    public static String getEndpointPrefix() {
        // The caller builds a URL from it: the plainest URL prefix, on this machine.
        return "http://localhost/";
    }
}
