package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FortressPieceNames {
    public static String start() {
        return "FortressPieceNames.start";
    }
    public static String bridge() {
        return "FortressPieceNames.bridge";
    }
    public static String crossing() {
        return "FortressPieceNames.crossing";
    }
    public static String corridor() {
        return "FortressPieceNames.corridor";
    }
    public static String throne() {
        return "FortressPieceNames.throne";
    }
}
