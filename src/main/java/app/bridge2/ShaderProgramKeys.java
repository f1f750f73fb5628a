package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ShaderProgramKeys {
    public static String programPrefix() {
        return "ShaderProgramKeys.programPrefix";
    }

    public static String programSuffix() {
        return "ShaderProgramKeys.programSuffix";
    }

    public static String vertexSuffix() {
        return "ShaderProgramKeys.vertexSuffix";
    }

    public static String fragmentSuffix() {
        return "ShaderProgramKeys.fragmentSuffix";
    }

    public static String vertexKey() {
        return "ShaderProgramKeys.vertexKey";
    }

    public static String fragmentKey() {
        return "ShaderProgramKeys.fragmentKey";
    }

    public static String samplersKey() {
        return "ShaderProgramKeys.samplersKey";
    }

    public static String uniformsKey() {
        return "ShaderProgramKeys.uniformsKey";
    }

    public static String nameKey() {
        return "ShaderProgramKeys.nameKey";
    }

    public static String typeKey() {
        return "ShaderProgramKeys.typeKey";
    }

    public static String countKey() {
        return "ShaderProgramKeys.countKey";
    }

    public static String valuesKey() {
        return "ShaderProgramKeys.valuesKey";
    }

    public static String floatType() {
        return "ShaderProgramKeys.floatType";
    }

    public static String matrix2Type() {
        return "ShaderProgramKeys.matrix2Type";
    }

    public static String matrix3Type() {
        return "ShaderProgramKeys.matrix3Type";
    }

    public static String matrix4Type() {
        return "ShaderProgramKeys.matrix4Type";
    }

    public static String compileFailed() {
        return "ShaderProgramKeys.compileFailed";
    }
}
