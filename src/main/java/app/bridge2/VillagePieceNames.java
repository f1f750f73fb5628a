package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class VillagePieceNames {
    public static String start() {
        return "VillagePieceNames.start";
    }
    public static String road() {
        return "VillagePieceNames.road";
    }
    public static String house() {
        return "VillagePieceNames.house";
    }
    public static String hall() {
        return "VillagePieceNames.hall";
    }
    public static String field() {
        return "VillagePieceNames.field";
    }
    public static String lamp() {
        return "VillagePieceNames.lamp";
    }
    public static String desertKey() {
        return "VillagePieceNames.desertKey";
    }
}
