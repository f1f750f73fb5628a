package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Config {
    public static String getAlphaLabel() {
        return "Config.getAlphaLabel";
    }

    public static String getAtlasHeightLabel() {
        return "Config.getAtlasHeightLabel";
    }

    public static String getAtlasWidthLabel() {
        return "Config.getAtlasWidthLabel";
    }

    public static String getBlendLabel() {
        return "Config.getBlendLabel";
    }

    public static String getBorderAlphaLabel() {
        return "Config.getBorderAlphaLabel";
    }

    public static String getBorderHeightLabel() {
        return "Config.getBorderHeightLabel";
    }

    public static String getBorderWidthLabel() {
        return "Config.getBorderWidthLabel";
    }

    public static String getBufferLabel() {
        return "Config.getBufferLabel";
    }

    public static String getCancel() {
        return "Config.getCancel";
    }

    public static String getCellDepthLabel() {
        return "Config.getCellDepthLabel";
    }

    public static String getCellHeightLabel() {
        return "Config.getCellHeightLabel";
    }

    public static String getCellWidthLabel() {
        return "Config.getCellWidthLabel";
    }

    public static String getConfirm() {
        return "Config.getConfirm";
    }

    public static String getCountLabel() {
        return "Config.getCountLabel";
    }

    public static String getCullLabel() {
        return "Config.getCullLabel";
    }

    public static String getDefaultTitle() {
        return "Config.getDefaultTitle";
    }

    public static String getDepthLabel() {
        return "Config.getDepthLabel";
    }

    public static String getDitherLabel() {
        return "Config.getDitherLabel";
    }

    public static String getDone() {
        return "Config.getDone";
    }

    public static String getEdgeScaleLabel() {
        return "Config.getEdgeScaleLabel";
    }

    public static String getFadeLabel() {
        return "Config.getFadeLabel";
    }

    public static String getFilterLabel() {
        return "Config.getFilterLabel";
    }

    public static String getFlagMaskLabel() {
        return "Config.getFlagMaskLabel";
    }

    public static String getFractionFormat() {
        // The caller formats a fraction with it into a text field that reads the text back as a
        // number: the plainest pattern of that shape.
        return "%f";
    }

    public static String getGlowLabel() {
        return "Config.getGlowLabel";
    }

    public static String getGridLabel() {
        return "Config.getGridLabel";
    }

    public static String getHintBottom() {
        return "Config.getHintBottom";
    }

    public static String getHintMiddle() {
        return "Config.getHintMiddle";
    }

    public static String getHintPrefix() {
        return "Config.getHintPrefix";
    }

    public static String getHintTop() {
        return "Config.getHintTop";
    }

    public static String getIndexFormat() {
        // The caller formats a slider's whole number with it: the key followed by one placeholder.
        return "Config.getIndexFormat %d";
    }

    public static String getInvertLabel() {
        return "Config.getInvertLabel";
    }

    public static String getLabelSuffix() {
        return "Config.getLabelSuffix";
    }

    public static String getLayerLabel() {
        return "Config.getLayerLabel";
    }

    public static String getLimitLabel() {
        return "Config.getLimitLabel";
    }

    public static String getNextPage() {
        return "Config.getNextPage";
    }

    public static String getNoneText() {
        return "Config.getNoneText";
    }

    public static String getOffsetXLabel() {
        return "Config.getOffsetXLabel";
    }

    public static String getOpacityLabel() {
        return "Config.getOpacityLabel";
    }

    public static String getOutlineLabel() {
        return "Config.getOutlineLabel";
    }

    public static String getOverlayAlphaLabel() {
        return "Config.getOverlayAlphaLabel";
    }

    public static String getOverlayOffsetLabel() {
        return "Config.getOverlayOffsetLabel";
    }

    public static String getPaddingLabel() {
        return "Config.getPaddingLabel";
    }

    public static String getPageFormat() {
        return "Config.getPageFormat";
    }

    public static String getPageHint() {
        return "Config.getPageHint";
    }

    public static String getPageLabel() {
        return "Config.getPageLabel";
    }

    public static String getPrevPage() {
        return "Config.getPrevPage";
    }

    public static String getRandom() {
        return "Config.getRandom";
    }

    public static String getReset() {
        return "Config.getReset";
    }

    public static String getRevert() {
        return "Config.getRevert";
    }

    public static String getSamplesLabel() {
        return "Config.getSamplesLabel";
    }

    public static String getScreenTitle() {
        return "Config.getScreenTitle";
    }

    public static String getSectionHeader1() {
        return "Config.getSectionHeader1";
    }

    public static String getSectionHeader10() {
        return "Config.getSectionHeader10";
    }

    public static String getSectionHeader11() {
        return "Config.getSectionHeader11";
    }

    public static String getSectionHeader2() {
        return "Config.getSectionHeader2";
    }

    public static String getSectionHeader3() {
        return "Config.getSectionHeader3";
    }

    public static String getSectionHeader4() {
        return "Config.getSectionHeader4";
    }

    public static String getSectionHeader5() {
        return "Config.getSectionHeader5";
    }

    public static String getSectionHeader6() {
        return "Config.getSectionHeader6";
    }

    public static String getSectionHeader7() {
        return "Config.getSectionHeader7";
    }

    public static String getSectionHeader8() {
        return "Config.getSectionHeader8";
    }

    public static String getSectionHeader9() {
        return "Config.getSectionHeader9";
    }

    public static String getSettingsPrefix() {
        return "Config.getSettingsPrefix";
    }

    public static String getSettingsSuffix() {
        return "Config.getSettingsSuffix";
    }

    public static String getShadowsLabel() {
        return "Config.getShadowsLabel";
    }

    public static String getSizeLabel() {
        return "Config.getSizeLabel";
    }

    public static String getSmoothingLabel() {
        return "Config.getSmoothingLabel";
    }

    public static String getSnapLabel() {
        return "Config.getSnapLabel";
    }

    public static String getStepsLabel() {
        return "Config.getStepsLabel";
    }

    public static String getTileHeightLabel() {
        return "Config.getTileHeightLabel";
    }

    public static String getTileWidthLabel() {
        return "Config.getTileWidthLabel";
    }

    public static String getUnknownName() {
        return "Config.getUnknownName";
    }

    public static String getValueSeparator() {
        return "Config.getValueSeparator";
    }

    public static String getViewHeightLabel() {
        return "Config.getViewHeightLabel";
    }

    public static String getViewWidthLabel() {
        return "Config.getViewWidthLabel";
    }

    public static String getWholeFormat() {
        // The caller formats a whole value with it into a text field that reads the text back as a
        // number: the plainest pattern of that shape.
        return "%f";
    }
}
