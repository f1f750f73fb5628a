package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class AchievementIconBlocks {
    public static String column2Row1() {
        return "AchievementIconBlocks.column2Row1";
    }

    public static String column4Row_1() {
        return "AchievementIconBlocks.column4Row_1";
    }

    public static String column3Row4() {
        return "AchievementIconBlocks.column3Row4";
    }

    public static String column2Row3() {
        return "AchievementIconBlocks.column2Row3";
    }

    public static String column_1Row5() {
        return "AchievementIconBlocks.column_1Row5";
    }

    public static String column_1Row7() {
        return "AchievementIconBlocks.column_1Row7";
    }

    public static String column4Row13() {
        return "AchievementIconBlocks.column4Row13";
    }

    public static String column_4Row4() {
        return "AchievementIconBlocks.column_4Row4";
    }

    public static String column_3Row6() {
        return "AchievementIconBlocks.column_3Row6";
    }
}
