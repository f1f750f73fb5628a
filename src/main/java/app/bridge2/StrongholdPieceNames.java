package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StrongholdPieceNames {
    public static String start() {
        return "StrongholdPieceNames.start";
    }
    public static String corridor() {
        return "StrongholdPieceNames.corridor";
    }
    public static String crossing() {
        return "StrongholdPieceNames.crossing";
    }
    public static String room() {
        return "StrongholdPieceNames.room";
    }
    public static String portalRoom() {
        return "StrongholdPieceNames.portalRoom";
    }
}
