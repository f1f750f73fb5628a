package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Member names and
 * part names of a player cosmetic item model file.
 */
public final class ModelJsonKeys {
    public static String textureSize() {
        return "ModelJsonKeys.textureSize";
    }

    public static String usePlayerTexture() {
        return "ModelJsonKeys.usePlayerTexture";
    }

    public static String models() {
        return "ModelJsonKeys.models";
    }

    public static String attachTo() {
        return "ModelJsonKeys.attachTo";
    }

    public static String scale() {
        return "ModelJsonKeys.scale";
    }

    public static String translate() {
        return "ModelJsonKeys.translate";
    }

    public static String rotate() {
        return "ModelJsonKeys.rotate";
    }

    public static String boxes() {
        return "ModelJsonKeys.boxes";
    }

    public static String textureOffset() {
        return "ModelJsonKeys.textureOffset";
    }

    public static String coordinates() {
        return "ModelJsonKeys.coordinates";
    }

    public static String sizeAdd() {
        return "ModelJsonKeys.sizeAdd";
    }

    public static String submodels() {
        return "ModelJsonKeys.submodels";
    }

    public static String body() {
        return "ModelJsonKeys.body";
    }

    public static String head() {
        return "ModelJsonKeys.head";
    }

    public static String leftArm() {
        return "ModelJsonKeys.leftArm";
    }

    public static String rightArm() {
        return "ModelJsonKeys.rightArm";
    }

    public static String leftLeg() {
        return "ModelJsonKeys.leftLeg";
    }

    public static String rightLeg() {
        return "ModelJsonKeys.rightLeg";
    }
}
