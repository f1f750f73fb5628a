package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StatTexts {
    public static String secondsSuffix() {
        return "StatTexts.secondsSuffix";
    }

    public static String minutesSuffix() {
        return "StatTexts.minutesSuffix";
    }

    public static String hoursSuffix() {
        return "StatTexts.hoursSuffix";
    }

    public static String daysSuffix() {
        return "StatTexts.daysSuffix";
    }

    public static String yearsSuffix() {
        return "StatTexts.yearsSuffix";
    }

    public static String metersSuffix() {
        return "StatTexts.metersSuffix";
    }

    public static String kilometersSuffix() {
        return "StatTexts.kilometersSuffix";
    }

    public static String centimetersSuffix() {
        return "StatTexts.centimetersSuffix";
    }

    public static String openBracket() {
        return "StatTexts.openBracket";
    }

    public static String closeBracket() {
        return "StatTexts.closeBracket";
    }
}
