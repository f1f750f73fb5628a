package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ShaderPackKeys {
    public static String folderName() {
        return "ShaderPackKeys.folderName";
    }

    public static String settingsFile() {
        return "ShaderPackKeys.settingsFile";
    }

    public static String propertiesFile() {
        return "ShaderPackKeys.propertiesFile";
    }

    public static String programPrefix() {
        return "ShaderPackKeys.programPrefix";
    }

    public static String langPrefix() {
        return "ShaderPackKeys.langPrefix";
    }

    public static String langSuffix() {
        return "ShaderPackKeys.langSuffix";
    }

    public static String builtinPack() {
        return "ShaderPackKeys.builtinPack";
    }

    public static String noPack() {
        return "ShaderPackKeys.noPack";
    }

    public static String packSetting() {
        return "ShaderPackKeys.packSetting";
    }

    public static String normalMapSetting() {
        return "ShaderPackKeys.normalMapSetting";
    }

    public static String specularMapSetting() {
        return "ShaderPackKeys.specularMapSetting";
    }

    public static String renderScaleSetting() {
        return "ShaderPackKeys.renderScaleSetting";
    }

    public static String shadowScaleSetting() {
        return "ShaderPackKeys.shadowScaleSetting";
    }

    public static String handDepthSetting() {
        return "ShaderPackKeys.handDepthSetting";
    }

    public static String toggleCSetting() {
        return "ShaderPackKeys.toggleCSetting";
    }

    public static String toggleDSetting() {
        return "ShaderPackKeys.toggleDSetting";
    }

    public static String toggleESetting() {
        return "ShaderPackKeys.toggleESetting";
    }

    public static String minFilterSetting() {
        return "ShaderPackKeys.minFilterSetting";
    }

    public static String magFilterSetting() {
        return "ShaderPackKeys.magFilterSetting";
    }

    public static String normalMagFilterSetting() {
        return "ShaderPackKeys.normalMagFilterSetting";
    }

    public static String antialiasingSetting() {
        return "ShaderPackKeys.antialiasingSetting";
    }

    public static String actionASetting() {
        return "ShaderPackKeys.actionASetting";
    }

    public static String actionBSetting() {
        return "ShaderPackKeys.actionBSetting";
    }

    public static String cloudsProperty() {
        return "ShaderPackKeys.cloudsProperty";
    }

    public static String shadowDistanceProperty() {
        return "ShaderPackKeys.shadowDistanceProperty";
    }

    public static String sunPathRotationProperty() {
        return "ShaderPackKeys.sunPathRotationProperty";
    }

    public static String fogProperty() {
        return "ShaderPackKeys.fogProperty";
    }

    public static String fancyFogProperty() {
        return "ShaderPackKeys.fancyFogProperty";
    }

    public static String cloudQualityProperty() {
        return "ShaderPackKeys.cloudQualityProperty";
    }

    public static String connectionProperty() {
        return "ShaderPackKeys.connectionProperty";
    }

    public static String waterOverlayProperty() {
        return "ShaderPackKeys.waterOverlayProperty";
    }

    public static String shadowTranslucentProperty() {
        return "ShaderPackKeys.shadowTranslucentProperty";
    }

    public static String backFaceProperty() {
        return "ShaderPackKeys.backFaceProperty";
    }

    public static String entityColorUniform() {
        return "ShaderPackKeys.entityColorUniform";
    }

    public static String fogModeUniform() {
        return "ShaderPackKeys.fogModeUniform";
    }

    public static String fogColorUniform() {
        return "ShaderPackKeys.fogColorUniform";
    }

    public static String heldItemUniform() {
        return "ShaderPackKeys.heldItemUniform";
    }

    public static String textureSampler() {
        return "ShaderPackKeys.textureSampler";
    }

    public static String lightmapSampler() {
        return "ShaderPackKeys.lightmapSampler";
    }

    public static String normalsSampler() {
        return "ShaderPackKeys.normalsSampler";
    }

    public static String specularSampler() {
        return "ShaderPackKeys.specularSampler";
    }

    public static String shadowSampler0() {
        return "ShaderPackKeys.shadowSampler0";
    }

    public static String shadowSampler1() {
        return "ShaderPackKeys.shadowSampler1";
    }

    public static String depthSampler1() {
        return "ShaderPackKeys.depthSampler1";
    }

    public static String shadowColorSampler0() {
        return "ShaderPackKeys.shadowColorSampler0";
    }

    public static String shadowColorSampler1() {
        return "ShaderPackKeys.shadowColorSampler1";
    }

    public static String midTexCoordAttribute() {
        return "ShaderPackKeys.midTexCoordAttribute";
    }

    public static String tangentAttribute() {
        return "ShaderPackKeys.tangentAttribute";
    }

    public static String entityAttribute() {
        return "ShaderPackKeys.entityAttribute";
    }

    public static String minFilterNearest() {
        return "ShaderPackKeys.minFilterNearest";
    }

    public static String minFilterMipNearest() {
        return "ShaderPackKeys.minFilterMipNearest";
    }

    public static String minFilterMipLinear() {
        return "ShaderPackKeys.minFilterMipLinear";
    }

    public static String magFilterNearest() {
        return "ShaderPackKeys.magFilterNearest";
    }

    public static String magFilterLinear() {
        return "ShaderPackKeys.magFilterLinear";
    }

    public static String zipSuffix() {
        // Compared with lowercased file names: the zip file suffix, a token the file format needs.
        return ".zip";
    }
}
