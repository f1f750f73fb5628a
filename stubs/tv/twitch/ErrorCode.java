// Stand-in for the streaming SDK: streaming is unavailable here, so calls answer with failing codes.
package tv.twitch;

/**
 * The result of a streaming SDK call: success or the reason it failed.
 */
public enum ErrorCode {
    TTV_EC_SUCCESS(0),
    /** The streaming service or its native part is not available on this machine. */
    TTV_EC_UNSUPPORTED(1),
    /** The SDK part was used before it was initialized. */
    TTV_EC_NOT_INITIALIZED(2),
    /** The auth token was refused. */
    TTV_EC_INVALID_AUTHTOKEN(3),
    /** This system is not one the SDK can stream from. */
    TTV_EC_OS_TOO_OLD(4);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static boolean succeeded(ErrorCode errorCode) {
        return errorCode == TTV_EC_SUCCESS;
    }

    public static boolean failed(ErrorCode errorCode) {
        return !succeeded(errorCode);
    }

    /** Text for a code: its name (null for no code). */
    public static String getString(ErrorCode errorCode) {
        return errorCode == null ? null : errorCode.name();
    }
}
