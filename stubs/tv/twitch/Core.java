// Stand-in for the streaming SDK: streaming is unavailable here, so the core never initializes.
package tv.twitch;

/**
 * The SDK's core, which must be initialized before broadcasting or chat; here initialization
 * always reports that streaming is unsupported.
 */
public class Core {
    private static final Core INSTANCE = new Core();

    public static Core getInstance() {
        return INSTANCE;
    }

    public ErrorCode initialize(String clientId, String dllPath) {
        return ErrorCode.TTV_EC_UNSUPPORTED;
    }

    public ErrorCode shutdown() {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }

    public ErrorCode setTraceLevel(MessageLevel level) {
        return ErrorCode.TTV_EC_NOT_INITIALIZED;
    }
}
