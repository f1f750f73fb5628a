package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class OptionTexts {
    public static String fileName() {
        return "OptionTexts.fileName";
    }

    public static String labelPrefix() {
        return "OptionTexts.labelPrefix";
    }

    public static String labelSeparator() {
        return "OptionTexts.labelSeparator";
    }

    public static String onKey() {
        return "OptionTexts.onKey";
    }

    public static String offKey() {
        return "OptionTexts.offKey";
    }

    public static String valueKeyPrefix() {
        return "OptionTexts.valueKeyPrefix";
    }

    public static String mouseButtonKey() {
        return "OptionTexts.mouseButtonKey";
    }

    public static String unknownKeyKey() {
        return "OptionTexts.unknownKeyKey";
    }

    public static String resourcePacksKey() {
        return "OptionTexts.resourcePacksKey";
    }

    public static String incompatiblePacksKey() {
        return "OptionTexts.incompatiblePacksKey";
    }

    public static String lastSeedKey() {
        return "OptionTexts.lastSeedKey";
    }

    public static String streamServerKey() {
        return "OptionTexts.streamServerKey";
    }

    public static String languageKey() {
        return "OptionTexts.languageKey";
    }

    public static String keyPrefix() {
        return "OptionTexts.keyPrefix";
    }

    public static String soundPrefix() {
        return "OptionTexts.soundPrefix";
    }

    public static String difficultyKey() {
        return "OptionTexts.difficultyKey";
    }

    public static String pauseOnLostFocusKey() {
        return "OptionTexts.pauseOnLostFocusKey";
    }

    public static String listSeparator() {
        return "OptionTexts.listSeparator";
    }

    public static String tooltipSuffix() {
        return "OptionTexts.tooltipSuffix";
    }

    public static String modelPartsKey() {
        return "OptionTexts.modelPartsKey";
    }

    public static String detailsTitleKey() {
        return "OptionTexts.detailsTitleKey";
    }
}
