package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StringProvider {
    public static String aboveCloudsSection() {
        return "StringProvider.aboveCloudsSection";
    }

    public static String achievementTypeSuffix() {
        return "StringProvider.achievementTypeSuffix";
    }

    public static String addedColorsKey() {
        return "StringProvider.addedColorsKey";
    }

    public static String advancedOptionsLabel() {
        return "StringProvider.advancedOptionsLabel";
    }

    public static String agentPropertyKey() {
        return "StringProvider.agentPropertyKey";
    }

    public static String aliasesKey() {
        return "StringProvider.aliasesKey";
    }

    public static String allToken() {
        return "StringProvider.allToken";
    }

    public static String alternateModelText() {
        return "StringProvider.alternateModelText";
    }

    public static String alternateVariant() {
        return "StringProvider.alternateVariant";
    }

    public static String alternateVariantText() {
        return "StringProvider.alternateVariantText";
    }

    public static String angleKey() {
        return "StringProvider.angleKey";
    }

    public static String animationSection() {
        // The atlas reads the texture section by the name its reader registers: the same key.
        return getConfigTypeName();
    }

    public static String antialiasShaderPrefix() {
        return "StringProvider.antialiasShaderPrefix";
    }

    public static String antialiasShaderSuffix() {
        return "StringProvider.antialiasShaderSuffix";
    }

    public static String aprilEighthTitle() {
        return "StringProvider.aprilEighthTitle";
    }

    public static String arbFramebufferLabel() {
        return "StringProvider.arbFramebufferLabel";
    }

    public static String arbFramebufferNote() {
        return "StringProvider.arbFramebufferNote";
    }

    public static String arbTextureCombineNote() {
        return "StringProvider.arbTextureCombineNote";
    }

    public static String arbTextureUnitsNote() {
        return "StringProvider.arbTextureUnitsNote";
    }

    public static String arbVertexBufferNote() {
        return "StringProvider.arbVertexBufferNote";
    }

    public static String argsCloseText() {
        return "StringProvider.argsCloseText";
    }

    public static String argsOpenText() {
        return "StringProvider.argsOpenText";
    }

    public static String argumentConversion() {
        return "StringProvider.argumentConversion";
    }

    /** Callers split typed text with it, so it returns the plainest value of that shape. */
    public static String argumentSeparator() {
        return " ";
    }

    public static String arrayLengthPrefix() {
        return "StringProvider.arrayLengthPrefix";
    }

    public static String arrayLengthSuffix() {
        return "StringProvider.arrayLengthSuffix";
    }

    public static String arrowTexturePath() {
        return "StringProvider.arrowTexturePath";
    }

    public static String assignOperator() {
        return "StringProvider.assignOperator";
    }

    public static String augustFourteenthTitle() {
        return "StringProvider.augustFourteenthTitle";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String authorKey() {
        return "author";
    }

    public static String axisKey() {
        return "StringProvider.axisKey";
    }

    public static String axisXFlag() {
        return "StringProvider.axisXFlag";
    }

    public static String axisYFlag() {
        return "StringProvider.axisYFlag";
    }

    public static String backActionKey() {
        return "StringProvider.backActionKey";
    }

    public static String backButtonKey() {
        return "StringProvider.backButtonKey";
    }

    public static String backLabel() {
        return "StringProvider.backLabel";
    }

    public static String backLabelKey() {
        return "StringProvider.backLabelKey";
    }

    public static String baseText() {
        return "StringProvider.baseText";
    }

    public static String baseTexturePath() {
        return "StringProvider.baseTexturePath";
    }

    public static String beaconBlockModel() {
        return "StringProvider.beaconBlockModel";
    }

    public static String beaconBlockName() {
        return "StringProvider.beaconBlockName";
    }

    public static String beginStateError() {
        return "StringProvider.beginStateError";
    }

    public static String bitnessToken() {
        return "StringProvider.bitnessToken";
    }

    public static String blendPropertyKey() {
        return "StringProvider.blendPropertyKey";
    }

    public static String blockCaptionText() {
        return "StringProvider.blockCaptionText";
    }

    public static String blockFacePrefix() {
        return "StringProvider.blockFacePrefix";
    }

    public static String blockFaceSuffix() {
        return "StringProvider.blockFaceSuffix";
    }

    public static String blockKeyText() {
        return "StringProvider.blockKeyText";
    }

    public static String blockLabelText() {
        return "StringProvider.blockLabelText";
    }

    public static String blockNameText() {
        return "StringProvider.blockNameText";
    }

    public static String blockTagText() {
        return "StringProvider.blockTagText";
    }

    public static String blockTitleText() {
        return "StringProvider.blockTitleText";
    }

    public static String blockTypeName() {
        return "StringProvider.blockTypeName";
    }

    public static String blocksKey() {
        return "StringProvider.blocksKey";
    }

    public static String bobbingTexturePath() {
        return "StringProvider.bobbingTexturePath";
    }

    public static String bodyPartName() {
        return "StringProvider.bodyPartName";
    }

    public static String bonusChestKey() {
        return "StringProvider.bonusChestKey";
    }

    public static String bonusKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return sixthOptionKey();
    }

    public static String bookTexture() {
        return "StringProvider.bookTexture";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String booleanLiteral() {
        return "true";
    }

    public static String boomBoxName() {
        return "StringProvider.boomBoxName";
    }

    public static String boomSailPartName() {
        return "StringProvider.boomSailPartName";
    }

    public static String boomSailTipPartName() {
        return "StringProvider.boomSailTipPartName";
    }

    public static String bottlePotionLocation() {
        return "StringProvider.bottlePotionLocation";
    }

    public static String bowModel1() {
        return "StringProvider.bowModel1";
    }

    public static String bowModel2() {
        return "StringProvider.bowModel2";
    }

    public static String bowModel3() {
        return "StringProvider.bowModel3";
    }

    public static String bowSound() {
        return "StringProvider.bowSound";
    }

    public static String bravoHeaderValue() {
        return "StringProvider.bravoHeaderValue";
    }

    public static String brewingStandName() {
        return "StringProvider.brewingStandName";
    }

    public static String brewingTexturePath() {
        return "StringProvider.brewingTexturePath";
    }

    public static String broadcastErrorPrefix() {
        return "StringProvider.broadcastErrorPrefix";
    }

    public static String broadcasterThreadPrefix() {
        return "StringProvider.broadcasterThreadPrefix";
    }

    public static String browseErrorMessage() {
        return "StringProvider.browseErrorMessage";
    }

    public static String browseMethodName() {
        return "StringProvider.browseMethodName";
    }

    public static String browserClassName() {
        return "StringProvider.browserClassName";
    }

    public static String browserFactoryName() {
        return "StringProvider.browserFactoryName";
    }

    public static String bushBlockAModel() {
        return "StringProvider.bushBlockAModel";
    }

    public static String bushBlockAName() {
        return "StringProvider.bushBlockAName";
    }

    public static String bushBlockBModel() {
        return "StringProvider.bushBlockBModel";
    }

    public static String bushBlockBName() {
        return "StringProvider.bushBlockBName";
    }

    public static String buttonTexturePath() {
        return "StringProvider.buttonTexturePath";
    }

    public static String byAuthorKey() {
        return "StringProvider.byAuthorKey";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String byteSuffix() {
        return "b";
    }

    public static String cactusBlockModel() {
        return "StringProvider.cactusBlockModel";
    }

    public static String cactusBlockName() {
        return "StringProvider.cactusBlockName";
    }

    public static String cameraSection() {
        return "StringProvider.cameraSection";
    }

    public static String cancelButtonKey() {
        return "StringProvider.cancelButtonKey";
    }

    public static String cancelKey() {
        return "StringProvider.cancelKey";
    }

    public static String cancelLabel() {
        return "StringProvider.cancelLabel";
    }

    public static String categoryKey() {
        return "StringProvider.categoryKey";
    }

    public static String center() {
        return "StringProvider.center";
    }

    public static String chargeListKey() {
        return "StringProvider.chargeListKey";
    }

    public static String charsetName() {
        // The caller encodes form fields with it as a charset name: the plainest one.
        return "UTF-8";
    }

    public static String chatEntryPrefix() {
        return "StringProvider.chatEntryPrefix";
    }

    public static String chatLogPrefix() {
        return "StringProvider.chatLogPrefix";
    }

    public static String chestGuiId() {
        return "StringProvider.chestGuiId";
    }

    public static String chunkSection() {
        return "StringProvider.chunkSection";
    }

    public static String classFieldSeparator() {
        return "StringProvider.classFieldSeparator";
    }

    public static String className() {
        return "StringProvider.className";
    }

    public static String clearSection() {
        return "StringProvider.clearSection";
    }

    public static String clientPrefix() {
        return "StringProvider.clientPrefix";
    }

    public static String clipboardFallback() {
        return "StringProvider.clipboardFallback";
    }

    public static String close() {
        return "StringProvider.close";
    }

    public static String closeLabel() {
        return "StringProvider.closeLabel";
    }

    public static String closingText() {
        return "StringProvider.closingText";
    }

    public static String cloudsSection() {
        return "StringProvider.cloudsSection";
    }

    public static String cm() {
        return "StringProvider.cm";
    }

    public static String colonSpace() {
        return "StringProvider.colonSpace";
    }

    public static String colorCodeChars() {
        return "StringProvider.colorCodeChars";
    }

    public static String colorNameA() {
        return "StringProvider.colorNameA";
    }

    public static String colorNameB() {
        return "StringProvider.colorNameB";
    }

    public static String colorNameC() {
        return "StringProvider.colorNameC";
    }

    public static String colorNameD() {
        return "StringProvider.colorNameD";
    }

    public static String colorNameE() {
        return "StringProvider.colorNameE";
    }

    public static String colorNameF() {
        return "StringProvider.colorNameF";
    }

    public static String colorNameG() {
        return "StringProvider.colorNameG";
    }

    public static String colorNameH() {
        return "StringProvider.colorNameH";
    }

    public static String colorNameI() {
        return "StringProvider.colorNameI";
    }

    public static String colorsKey() {
        return "StringProvider.colorsKey";
    }

    public static String colorsLineStart() {
        return "StringProvider.colorsLineStart";
    }

    /** Callers split typed text with it, so it returns the plainest value of that shape. */
    public static String commandPrefix() {
        return "/";
    }

    public static String componentSuffix() {
        return "StringProvider.componentSuffix";
    }

    public static String configElementName() {
        return "StringProvider.configElementName";
    }

    public static String confirmLabel() {
        return "StringProvider.confirmLabel";
    }

    public static String confirmMessageKey() {
        return "StringProvider.confirmMessageKey";
    }

    public static String confirmTitleKey() {
        return "StringProvider.confirmTitleKey";
    }

    public static String conflictingContentMessage() {
        return "StringProvider.conflictingContentMessage";
    }

    public static String controlsSettingsLabel() {
        return "StringProvider.controlsSettingsLabel";
    }

    public static String coordinateSeparator() {
        return "StringProvider.coordinateSeparator";
    }

    public static String coreBlendSeparateLabel() {
        return "StringProvider.coreBlendSeparateLabel";
    }

    public static String coreFramebufferLabel() {
        return "StringProvider.coreFramebufferLabel";
    }

    public static String coreFramebufferNote() {
        return "StringProvider.coreFramebufferNote";
    }

    public static String coreTextureCombineNote() {
        return "StringProvider.coreTextureCombineNote";
    }

    public static String coreTextureUnitsNote() {
        return "StringProvider.coreTextureUnitsNote";
    }

    public static String coreVertexBufferNote() {
        return "StringProvider.coreVertexBufferNote";
    }

    public static String countSeparator() {
        return "StringProvider.countSeparator";
    }

    public static String counterPrefix() {
        return "StringProvider.counterPrefix";
    }

    public static String coverResourcePath() {
        return "StringProvider.coverResourcePath";
    }

    public static String cpuFallbackText() {
        return "StringProvider.cpuFallbackText";
    }

    public static String cpuFormatPattern() {
        // The caller formats the processor count and the first processor with it: the key followed by one placeholder each.
        return "StringProvider.cpuFormatPattern %d %s";
    }

    public static String cpuReplaceTarget() {
        return "StringProvider.cpuReplaceTarget";
    }

    public static String cpuReplacement() {
        return "StringProvider.cpuReplacement";
    }

    public static String createWorldLabel() {
        return "StringProvider.createWorldLabel";
    }

    public static String creeperName() {
        return "StringProvider.creeperName";
    }

    public static String creeperShaderPath() {
        return "StringProvider.creeperShaderPath";
    }

    public static String cullingSection() {
        return "StringProvider.cullingSection";
    }

    public static String currentVariant() {
        return "StringProvider.currentVariant";
    }

    public static String currentVariantText() {
        return "StringProvider.currentVariantText";
    }

    public static String cursor() {
        return "StringProvider.cursor";
    }

    public static String cursorText() {
        return "StringProvider.cursorText";
    }

    public static String cz() {
        return "StringProvider.cz";
    }

    public static String datePattern() {
        // Compiled as a date format for file names: the plainest pattern of that shape.
        return "yyyyMMdd_HHmmss";
    }

    public static String daylightDetectorBlockAModel() {
        return "StringProvider.daylightDetectorBlockAModel";
    }

    public static String daylightDetectorBlockAName() {
        return "StringProvider.daylightDetectorBlockAName";
    }

    public static String debugNameReplacement() {
        return "StringProvider.debugNameReplacement";
    }

    public static String debugNameTarget() {
        return "StringProvider.debugNameTarget";
    }

    public static String debugRuleValue() {
        return "StringProvider.debugRuleValue";
    }

    public static String decimalPattern() {
        // The caller formats a number with it as a decimal pattern: the plainest one.
        return "0.##";
    }

    public static String defaultBasePath() {
        // The default colormap format, one of the format names: the first of them.
        return vanillaName();
    }

    public static String defaultCommand() {
        return "";
    }

    public static String defaultDomain() {
        return "StringProvider.defaultDomain";
    }

    public static String defaultFaceName() {
        return "StringProvider.defaultFaceName";
    }

    public static String defaultFirstSection() {
        return "StringProvider.defaultFirstSection";
    }

    public static String defaultFlagsText() {
        return "StringProvider.defaultFlagsText";
    }

    public static String defaultGeneratorOptions() {
        return "StringProvider.defaultGeneratorOptions";
    }

    public static String defaultLabel() {
        return "StringProvider.defaultLabel";
    }

    public static String defaultLocationPath() {
        return "StringProvider.defaultLocationPath";
    }

    public static String defaultModelText() {
        return "StringProvider.defaultModelText";
    }

    public static String defaultName() {
        // An unnamed model key reads as empty: the plainest value of that shape.
        return "";
    }

    public static String defaultPath() {
        return "StringProvider.defaultPath";
    }

    public static String defaultPlaque() {
        return "StringProvider.defaultPlaque";
    }

    public static String defaultSeedText() {
        return "StringProvider.defaultSeedText";
    }

    public static String defaultSettingsTitle() {
        return "StringProvider.defaultSettingsTitle";
    }

    public static String defaultSkinText() {
        return "StringProvider.defaultSkinText";
    }

    public static String defaultSlotText() {
        // A new sign's four lines start with it and the editor types onto it: the empty text, the
        // plainest value of that shape.
        return "";
    }

    public static String defaultString() {
        return "StringProvider.defaultString";
    }

    public static String defaultTeamName() {
        return "StringProvider.defaultTeamName";
    }

    public static String defaultText() {
        // Shown as an empty suffix or description: the plainest value of that shape.
        return "";
    }

    public static String defaultTexturePath() {
        return "StringProvider.defaultTexturePath";
    }

    public static String defaultTitle() {
        return "StringProvider.defaultTitle";
    }

    public static String defaultTypeName() {
        return "StringProvider.defaultTypeName";
    }

    public static String defaultValue() {
        return "StringProvider.defaultValue";
    }

    public static String defaultVariant() {
        // The frame's renderer looks its model up under the variant the model bakery stores it: the same key.
        return defaultVariantName();
    }

    public static String defaultVariantName() {
        return "StringProvider.defaultVariantName";
    }

    public static String defaultWatcherText() {
        return "StringProvider.defaultWatcherText";
    }

    public static String delimiter() {
        // A shader option's value list is split on it: a space, the plainest value of that shape.
        return " ";
    }

    public static String descriptionSeparator() {
        return "StringProvider.descriptionSeparator";
    }

    public static String desertPresetName() {
        return "StringProvider.desertPresetName";
    }

    public static String destroyProgressSection() {
        return "StringProvider.destroyProgressSection";
    }

    public static String detailOptionsKey() {
        return "StringProvider.detailOptionsKey";
    }

    public static String detailSeparator() {
        return "StringProvider.detailSeparator";
    }

    public static String detailTitleKey() {
        return "StringProvider.detailTitleKey";
    }

    public static String dialogTitle() {
        // The caller formats the folder's path with it: the key followed by one placeholder each.
        return "StringProvider.dialogTitle %s";
    }

    public static String diamondFlagKey() {
        return "StringProvider.diamondFlagKey";
    }

    public static String dimensionSeparator() {
        return "StringProvider.dimensionSeparator";
    }

    public static String disableSection() {
        return "StringProvider.disableSection";
    }

    public static String disconnectLabel() {
        return "StringProvider.disconnectLabel";
    }

    public static String dispenserGuiId() {
        return "StringProvider.dispenserGuiId";
    }

    public static String dispenserTexturePath() {
        return "StringProvider.dispenserTexturePath";
    }

    public static String displaySection() {
        return "StringProvider.displaySection";
    }

    public static String doneButtonKey() {
        return "StringProvider.doneButtonKey";
    }

    public static String doneKey() {
        return "StringProvider.doneKey";
    }

    public static String doneLabel() {
        return "StringProvider.doneLabel";
    }

    public static String dot() {
        // A shader pack's file paths are joined and split on it: the plainest path separator.
        return "/";
    }

    public static String dotText() {
        return "StringProvider.dotText";
    }

    public static String doublePlantBlockVariant1() {
        return "StringProvider.doublePlantBlockVariant1";
    }

    public static String doublePlantBlockVariant2() {
        return "StringProvider.doublePlantBlockVariant2";
    }

    public static String doublePlantBlockVariant3() {
        return "StringProvider.doublePlantBlockVariant3";
    }

    public static String doublePlantBlockVariant4() {
        return "StringProvider.doublePlantBlockVariant4";
    }

    public static String doublePlantBlockVariant5() {
        return "StringProvider.doublePlantBlockVariant5";
    }

    public static String doublePlantBlockVariant6() {
        return "StringProvider.doublePlantBlockVariant6";
    }

    public static String doublePlantFernModel() {
        return "StringProvider.doublePlantFernModel";
    }

    public static String doublePlantGrassModel() {
        return "StringProvider.doublePlantGrassModel";
    }

    public static String doublePlantPaeoniaModel() {
        return "StringProvider.doublePlantPaeoniaModel";
    }

    public static String doublePlantRoseModel() {
        return "StringProvider.doublePlantRoseModel";
    }

    public static String doublePlantSunflowerModel() {
        return "StringProvider.doublePlantSunflowerModel";
    }

    public static String doublePlantSyringaModel() {
        return "StringProvider.doublePlantSyringaModel";
    }

    public static String dr() {
        return "StringProvider.dr";
    }

    public static String dropperGuiId() {
        return "StringProvider.dropperGuiId";
    }

    public static String dumpLevelSeparator() {
        return "StringProvider.dumpLevelSeparator";
    }

    public static String durationClose() {
        return "StringProvider.durationClose";
    }

    public static String durationOpen() {
        return "StringProvider.durationOpen";
    }

    public static String dyes() {
        return "StringProvider.dyes";
    }

    /** A book's edit packet is sent on this channel, in a plain shape that all its holders share. */
    public static String editChannel() {
        return "BookEdit";
    }

    public static String editTitleKey() {
        return "StringProvider.editTitleKey";
    }

    public static String eighthOptionKey() {
        return "StringProvider.eighthOptionKey";
    }

    public static String empty() {
        return "StringProvider.empty";
    }

    public static String emptyCountText() {
        return "StringProvider.emptyCountText";
    }

    public static String emptyFacesError() {
        return "StringProvider.emptyFacesError";
    }

    public static String emptySectionLocation() {
        return "StringProvider.emptySectionLocation";
    }

    public static String emptySlotKey() {
        return "StringProvider.emptySlotKey";
    }

    public static String emptyString() {
        return "StringProvider.emptyString";
    }

    public static String emptyText() {
        // Every caller uses it as the empty text (an empty chat line, a removed part, no path):
        // the plainest value of that shape.
        return "";
    }

    public static String enableSection() {
        return "StringProvider.enableSection";
    }

    public static String enabledPrefix() {
        return "StringProvider.enabledPrefix";
    }

    public static String enabledValue() {
        return "StringProvider.enabledValue";
    }

    public static String endSkyTexture() {
        return "StringProvider.endSkyTexture";
    }

    public static String enderEyeLaunchSound() {
        return "StringProvider.enderEyeLaunchSound";
    }

    public static String entitiesSection() {
        return "StringProvider.entitiesSection";
    }

    public static String entityIdClose() {
        return "StringProvider.entityIdClose";
    }

    public static String entityIdKey() {
        return "StringProvider.entityIdKey";
    }

    public static String entityIdOpen() {
        return "StringProvider.entityIdOpen";
    }

    public static String entityNameKey() {
        return "StringProvider.entityNameKey";
    }

    public static String entityTypeKey() {
        return "StringProvider.entityTypeKey";
    }

    public static String entityTypePrefix() {
        return "StringProvider.entityTypePrefix";
    }

    public static String entriesKey() {
        return "StringProvider.entriesKey";
    }

    public static String entryElementName() {
        return "StringProvider.entryElementName";
    }

    public static String entryIdKey() {
        return "StringProvider.entryIdKey";
    }

    public static String entryPrefix() {
        return "StringProvider.entryPrefix";
    }

    public static String entrySeparator() {
        return "StringProvider.entrySeparator";
    }

    public static String equalsSign() {
        return "StringProvider.equalsSign";
    }

    public static String errorLogSuffix() {
        return "StringProvider.errorLogSuffix";
    }

    public static String errorMessage() {
        return "StringProvider.errorMessage";
    }

    public static String errorMessageSeparator() {
        return "StringProvider.errorMessageSeparator";
    }

    public static String errorMessageSuffix() {
        return "StringProvider.errorMessageSuffix";
    }

    public static String errorSuffix() {
        return "StringProvider.errorSuffix";
    }

    public static String exceptionSeparator() {
        return "StringProvider.exceptionSeparator";
    }

    public static String expectedProtocol() {
        return "StringProvider.expectedProtocol";
    }

    public static String explosionsKey() {
        return "StringProvider.explosionsKey";
    }

    public static String extBlendSeparateLabel() {
        return "StringProvider.extBlendSeparateLabel";
    }

    public static String extFramebufferLabel() {
        return "StringProvider.extFramebufferLabel";
    }

    public static String extFramebufferNote() {
        return "StringProvider.extFramebufferNote";
    }

    public static String extShaderNote() {
        return "StringProvider.extShaderNote";
    }

    public static String extraOptionsKey() {
        return "StringProvider.extraOptionsKey";
    }

    public static String faceKey() {
        return "StringProvider.faceKey";
    }

    public static String faceTexturePrefix() {
        return "StringProvider.faceTexturePrefix";
    }

    public static String facesKey() {
        return "StringProvider.facesKey";
    }

    public static String facingSeparator() {
        return "StringProvider.facingSeparator";
    }

    public static String fadeColorsKey() {
        return "StringProvider.fadeColorsKey";
    }

    public static String failedPostResult() {
        return "StringProvider.failedPostResult";
    }

    public static String failureMessage() {
        return "StringProvider.failureMessage";
    }

    public static String failureMessageAsync() {
        return "StringProvider.failureMessageAsync";
    }

    public static String falseMarker() {
        return "StringProvider.falseMarker";
    }

    /** A game rule value: parsed as a boolean, so the token the format needs. */
    public static String falseValue() {
        return "false";
    }

    public static String featuresKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return thirdOptionKey();
    }

    public static String fieldNameText() {
        return "StringProvider.fieldNameText";
    }

    public static String fieldSeparator() {
        return "StringProvider.fieldSeparator";
    }

    public static String fifthOptionKey() {
        return "StringProvider.fifthOptionKey";
    }

    public static String filePathPrefix() {
        return "StringProvider.filePathPrefix";
    }

    public static String filePathSuffix() {
        return "StringProvider.filePathSuffix";
    }

    public static String finalizeButtonKey() {
        return "StringProvider.finalizeButtonKey";
    }

    public static String finalizeWarningKey() {
        return "StringProvider.finalizeWarningKey";
    }

    public static String finishSection() {
        return "StringProvider.finishSection";
    }

    public static String finishStateError() {
        return "StringProvider.finishStateError";
    }

    public static String firstBitnessKey() {
        return "StringProvider.firstBitnessKey";
    }

    public static String firstButtonLabel() {
        return "StringProvider.firstButtonLabel";
    }

    public static String firstConflictMessage() {
        return "StringProvider.firstConflictMessage";
    }

    public static String firstConflictTitle() {
        return "StringProvider.firstConflictTitle";
    }

    public static String firstHintKey() {
        return "StringProvider.firstHintKey";
    }

    public static String firstIconPath() {
        return "StringProvider.firstIconPath";
    }

    public static String firstIgnoredTagKey() {
        return "StringProvider.firstIgnoredTagKey";
    }

    public static String firstLookupKey() {
        return "StringProvider.firstLookupKey";
    }

    public static String firstMarkingTexture() {
        return "StringProvider.firstMarkingTexture";
    }

    public static String firstOptionKey() {
        return "StringProvider.firstOptionKey";
    }

    public static String firstSectionEnd() {
        return "StringProvider.firstSectionEnd";
    }

    public static String firstSectionStart() {
        return "StringProvider.firstSectionStart";
    }

    public static String firstSuffix() {
        return "StringProvider.firstSuffix";
    }

    public static String firstToggleName() {
        // The call site looks a module up by this name: the key of the on/off module it switches off.
        return "MintProvider2.getText";
    }

    public static String fishingRodModel1() {
        return "StringProvider.fishingRodModel1";
    }

    public static String fishingTexturePath() {
        return "StringProvider.fishingTexturePath";
    }

    public static String fixedName() {
        return "StringProvider.fixedName";
    }

    public static String fizzSound() {
        return "StringProvider.fizzSound";
    }

    public static String flagKey() {
        return "StringProvider.flagKey";
    }

    public static String flagsKey() {
        return "StringProvider.flagsKey";
    }

    public static String flameTexturePath() {
        return "StringProvider.flameTexturePath";
    }

    public static String flatPresetName() {
        return "StringProvider.flatPresetName";
    }

    public static String flickerKey() {
        return "StringProvider.flickerKey";
    }

    public static String flowerBlockBAlliumModel() {
        return "StringProvider.flowerBlockBAlliumModel";
    }

    public static String flowerBlockBBlueOrchidModel() {
        return "StringProvider.flowerBlockBBlueOrchidModel";
    }

    public static String flowerBlockBHoustoniaModel() {
        return "StringProvider.flowerBlockBHoustoniaModel";
    }

    public static String flowerBlockBOrangeTulipModel() {
        return "StringProvider.flowerBlockBOrangeTulipModel";
    }

    public static String flowerBlockBOxeyeDaisyModel() {
        return "StringProvider.flowerBlockBOxeyeDaisyModel";
    }

    public static String flowerBlockBPinkTulipModel() {
        return "StringProvider.flowerBlockBPinkTulipModel";
    }

    public static String flowerBlockBPoppyModel() {
        return "StringProvider.flowerBlockBPoppyModel";
    }

    public static String flowerBlockBRedTulipModel() {
        return "StringProvider.flowerBlockBRedTulipModel";
    }

    public static String flowerBlockBVariant1() {
        return "StringProvider.flowerBlockBVariant1";
    }

    public static String flowerBlockBVariant2() {
        return "StringProvider.flowerBlockBVariant2";
    }

    public static String flowerBlockBVariant3() {
        return "StringProvider.flowerBlockBVariant3";
    }

    public static String flowerBlockBVariant4() {
        return "StringProvider.flowerBlockBVariant4";
    }

    public static String flowerBlockBVariant5() {
        return "StringProvider.flowerBlockBVariant5";
    }

    public static String flowerBlockBVariant6() {
        return "StringProvider.flowerBlockBVariant6";
    }

    public static String flowerBlockBVariant7() {
        return "StringProvider.flowerBlockBVariant7";
    }

    public static String flowerBlockBVariant8() {
        return "StringProvider.flowerBlockBVariant8";
    }

    public static String flowerBlockBVariant9() {
        return "StringProvider.flowerBlockBVariant9";
    }

    public static String flowerBlockBWhiteTulipModel() {
        return "StringProvider.flowerBlockBWhiteTulipModel";
    }

    public static String footerText() {
        return "StringProvider.footerText";
    }

    public static String formatCodeChars() {
        return "StringProvider.formatCodeChars";
    }

    public static String formatErrorSuffix() {
        return "StringProvider.formatErrorSuffix";
    }

    public static String formatPrefix() {
        return "StringProvider.formatPrefix";
    }

    public static String fourthHintKey() {
        return "StringProvider.fourthHintKey";
    }

    public static String fourthOptionKey() {
        return "StringProvider.fourthOptionKey";
    }

    public static String fragmentShaderLabel() {
        return "StringProvider.fragmentShaderLabel";
    }

    public static String framebufferSupportedNote() {
        return "StringProvider.framebufferSupportedNote";
    }

    public static String framebufferUnsupportedNote() {
        return "StringProvider.framebufferUnsupportedNote";
    }

    public static String fromKey() {
        return "StringProvider.fromKey";
    }

    public static String frontHarnessPartName() {
        return "StringProvider.frontHarnessPartName";
    }

    public static String frustumSection() {
        return "StringProvider.frustumSection";
    }

    public static String genericBlock01Name() {
        return "StringProvider.genericBlock01Name";
    }

    public static String genericBlock02AndesiteModel() {
        return "StringProvider.genericBlock02AndesiteModel";
    }

    public static String genericBlock02AndesiteSmoothModel() {
        return "StringProvider.genericBlock02AndesiteSmoothModel";
    }

    public static String genericBlock02DioriteModel() {
        return "StringProvider.genericBlock02DioriteModel";
    }

    public static String genericBlock02DioriteSmoothModel() {
        return "StringProvider.genericBlock02DioriteSmoothModel";
    }

    public static String genericBlock02GraniteModel() {
        return "StringProvider.genericBlock02GraniteModel";
    }

    public static String genericBlock02GraniteSmoothModel() {
        return "StringProvider.genericBlock02GraniteSmoothModel";
    }

    public static String genericBlock02Name() {
        return "StringProvider.genericBlock02Name";
    }

    public static String genericBlock02StoneModel() {
        return "StringProvider.genericBlock02StoneModel";
    }

    public static String genericBlock02Variant1() {
        return "StringProvider.genericBlock02Variant1";
    }

    public static String genericBlock02Variant2() {
        return "StringProvider.genericBlock02Variant2";
    }

    public static String genericBlock02Variant3() {
        return "StringProvider.genericBlock02Variant3";
    }

    public static String genericBlock02Variant4() {
        return "StringProvider.genericBlock02Variant4";
    }

    public static String genericBlock02Variant5() {
        return "StringProvider.genericBlock02Variant5";
    }

    public static String genericBlock02Variant6() {
        return "StringProvider.genericBlock02Variant6";
    }

    public static String genericBlock02Variant7() {
        return "StringProvider.genericBlock02Variant7";
    }

    public static String genericBlock03CoarseDirtModel() {
        return "StringProvider.genericBlock03CoarseDirtModel";
    }

    public static String genericBlock03DirtModel() {
        return "StringProvider.genericBlock03DirtModel";
    }

    public static String genericBlock03Name() {
        return "StringProvider.genericBlock03Name";
    }

    public static String genericBlock03PodzolModel() {
        return "StringProvider.genericBlock03PodzolModel";
    }

    public static String genericBlock03Variant1() {
        return "StringProvider.genericBlock03Variant1";
    }

    public static String genericBlock03Variant2() {
        return "StringProvider.genericBlock03Variant2";
    }

    public static String genericBlock03Variant3() {
        return "StringProvider.genericBlock03Variant3";
    }

    public static String genericBlock04Model() {
        return "StringProvider.genericBlock04Model";
    }

    public static String genericBlock04Name() {
        return "StringProvider.genericBlock04Name";
    }

    public static String genericBlock05AcaciaModel() {
        return "StringProvider.genericBlock05AcaciaModel";
    }

    public static String genericBlock05BirchModel() {
        return "StringProvider.genericBlock05BirchModel";
    }

    public static String genericBlock05DarkOakModel() {
        return "StringProvider.genericBlock05DarkOakModel";
    }

    public static String genericBlock05JungleModel() {
        return "StringProvider.genericBlock05JungleModel";
    }

    public static String genericBlock05OakModel() {
        return "StringProvider.genericBlock05OakModel";
    }

    public static String genericBlock05SpruceModel() {
        return "StringProvider.genericBlock05SpruceModel";
    }

    public static String genericBlock05Variant1() {
        return "StringProvider.genericBlock05Variant1";
    }

    public static String genericBlock05Variant2() {
        return "StringProvider.genericBlock05Variant2";
    }

    public static String genericBlock05Variant3() {
        return "StringProvider.genericBlock05Variant3";
    }

    public static String genericBlock05Variant4() {
        return "StringProvider.genericBlock05Variant4";
    }

    public static String genericBlock05Variant5() {
        return "StringProvider.genericBlock05Variant5";
    }

    public static String genericBlock05Variant6() {
        return "StringProvider.genericBlock05Variant6";
    }

    public static String genericBlock06AcaciaModel() {
        return "StringProvider.genericBlock06AcaciaModel";
    }

    public static String genericBlock06BirchModel() {
        return "StringProvider.genericBlock06BirchModel";
    }

    public static String genericBlock06DarkOakModel() {
        return "StringProvider.genericBlock06DarkOakModel";
    }

    public static String genericBlock06JungleModel() {
        return "StringProvider.genericBlock06JungleModel";
    }

    public static String genericBlock06OakModel() {
        return "StringProvider.genericBlock06OakModel";
    }

    public static String genericBlock06SpruceModel() {
        return "StringProvider.genericBlock06SpruceModel";
    }

    public static String genericBlock06Variant1() {
        return "StringProvider.genericBlock06Variant1";
    }

    public static String genericBlock06Variant2() {
        return "StringProvider.genericBlock06Variant2";
    }

    public static String genericBlock06Variant3() {
        return "StringProvider.genericBlock06Variant3";
    }

    public static String genericBlock06Variant4() {
        return "StringProvider.genericBlock06Variant4";
    }

    public static String genericBlock06Variant5() {
        return "StringProvider.genericBlock06Variant5";
    }

    public static String genericBlock06Variant6() {
        return "StringProvider.genericBlock06Variant6";
    }

    public static String genericBlock07Model() {
        return "StringProvider.genericBlock07Model";
    }

    public static String genericBlock07Name() {
        return "StringProvider.genericBlock07Name";
    }

    public static String genericBlock08Model() {
        return "StringProvider.genericBlock08Model";
    }

    public static String genericBlock08Name() {
        return "StringProvider.genericBlock08Name";
    }

    public static String genericBlock09Model() {
        return "StringProvider.genericBlock09Model";
    }

    public static String genericBlock09Name() {
        return "StringProvider.genericBlock09Name";
    }

    public static String genericBlock100Model() {
        return "StringProvider.genericBlock100Model";
    }

    public static String genericBlock100Name() {
        return "StringProvider.genericBlock100Name";
    }

    public static String genericBlock101Model() {
        return "StringProvider.genericBlock101Model";
    }

    public static String genericBlock101Name() {
        return "StringProvider.genericBlock101Name";
    }

    public static String genericBlock102Model() {
        return "StringProvider.genericBlock102Model";
    }

    public static String genericBlock102Name() {
        return "StringProvider.genericBlock102Name";
    }

    public static String genericBlock104Model() {
        return "StringProvider.genericBlock104Model";
    }

    public static String genericBlock104Name() {
        return "StringProvider.genericBlock104Name";
    }

    public static String genericBlock107Model() {
        return "StringProvider.genericBlock107Model";
    }

    public static String genericBlock107Name() {
        return "StringProvider.genericBlock107Name";
    }

    public static String genericBlock108Model() {
        return "StringProvider.genericBlock108Model";
    }

    public static String genericBlock108Name() {
        return "StringProvider.genericBlock108Name";
    }

    public static String genericBlock10Model() {
        return "StringProvider.genericBlock10Model";
    }

    public static String genericBlock10Name() {
        return "StringProvider.genericBlock10Name";
    }

    public static String genericBlock110Model() {
        return "StringProvider.genericBlock110Model";
    }

    public static String genericBlock110Name() {
        return "StringProvider.genericBlock110Name";
    }

    public static String genericBlock113Model() {
        return "StringProvider.genericBlock113Model";
    }

    public static String genericBlock113Name() {
        return "StringProvider.genericBlock113Name";
    }

    public static String genericBlock114Model() {
        return "StringProvider.genericBlock114Model";
    }

    public static String genericBlock114Name() {
        return "StringProvider.genericBlock114Name";
    }

    public static String genericBlock117Model() {
        return "StringProvider.genericBlock117Model";
    }

    public static String genericBlock117Name() {
        return "StringProvider.genericBlock117Name";
    }

    public static String genericBlock119Model() {
        return "StringProvider.genericBlock119Model";
    }

    public static String genericBlock119Name() {
        return "StringProvider.genericBlock119Name";
    }

    public static String genericBlock11Model() {
        return "StringProvider.genericBlock11Model";
    }

    public static String genericBlock11Name() {
        return "StringProvider.genericBlock11Name";
    }

    public static String genericBlock120Model() {
        return "StringProvider.genericBlock120Model";
    }

    public static String genericBlock120Name() {
        return "StringProvider.genericBlock120Name";
    }

    public static String genericBlock122MossyModel() {
        return "StringProvider.genericBlock122MossyModel";
    }

    public static String genericBlock122Name() {
        return "StringProvider.genericBlock122Name";
    }

    public static String genericBlock122NormalModel() {
        return "StringProvider.genericBlock122NormalModel";
    }

    public static String genericBlock122Variant1() {
        return "StringProvider.genericBlock122Variant1";
    }

    public static String genericBlock122Variant2() {
        return "StringProvider.genericBlock122Variant2";
    }

    public static String genericBlock127Model() {
        return "StringProvider.genericBlock127Model";
    }

    public static String genericBlock127Model1() {
        return "StringProvider.genericBlock127Model1";
    }

    public static String genericBlock127Model2() {
        return "StringProvider.genericBlock127Model2";
    }

    public static String genericBlock127Variant1() {
        return "StringProvider.genericBlock127Variant1";
    }

    public static String genericBlock127Variant2() {
        return "StringProvider.genericBlock127Variant2";
    }

    public static String genericBlock127Variant3() {
        return "StringProvider.genericBlock127Variant3";
    }

    public static String genericBlock129Model() {
        return "StringProvider.genericBlock129Model";
    }

    public static String genericBlock129Name() {
        return "StringProvider.genericBlock129Name";
    }

    public static String genericBlock12BirchModel() {
        return "StringProvider.genericBlock12BirchModel";
    }

    public static String genericBlock12JungleModel() {
        return "StringProvider.genericBlock12JungleModel";
    }

    public static String genericBlock12OakModel() {
        return "StringProvider.genericBlock12OakModel";
    }

    public static String genericBlock12SpruceModel() {
        return "StringProvider.genericBlock12SpruceModel";
    }

    public static String genericBlock12Variant1() {
        return "StringProvider.genericBlock12Variant1";
    }

    public static String genericBlock12Variant2() {
        return "StringProvider.genericBlock12Variant2";
    }

    public static String genericBlock12Variant3() {
        return "StringProvider.genericBlock12Variant3";
    }

    public static String genericBlock12Variant4() {
        return "StringProvider.genericBlock12Variant4";
    }

    public static String genericBlock130Model() {
        return "StringProvider.genericBlock130Model";
    }

    public static String genericBlock130Name() {
        return "StringProvider.genericBlock130Name";
    }

    public static String genericBlock131Model() {
        return "StringProvider.genericBlock131Model";
    }

    public static String genericBlock131Name() {
        return "StringProvider.genericBlock131Name";
    }

    public static String genericBlock132Model() {
        return "StringProvider.genericBlock132Model";
    }

    public static String genericBlock132Name() {
        return "StringProvider.genericBlock132Name";
    }

    public static String genericBlock133ChiseledModel() {
        return "StringProvider.genericBlock133ChiseledModel";
    }

    public static String genericBlock133DefaultModel() {
        return "StringProvider.genericBlock133DefaultModel";
    }

    public static String genericBlock133LinesYModel() {
        return "StringProvider.genericBlock133LinesYModel";
    }

    public static String genericBlock133Name() {
        return "StringProvider.genericBlock133Name";
    }

    public static String genericBlock133Variant1() {
        return "StringProvider.genericBlock133Variant1";
    }

    public static String genericBlock133Variant2() {
        return "StringProvider.genericBlock133Variant2";
    }

    public static String genericBlock133Variant3() {
        return "StringProvider.genericBlock133Variant3";
    }

    public static String genericBlock134Model() {
        return "StringProvider.genericBlock134Model";
    }

    public static String genericBlock134Name() {
        return "StringProvider.genericBlock134Name";
    }

    public static String genericBlock135Model() {
        return "StringProvider.genericBlock135Model";
    }

    public static String genericBlock135Name() {
        return "StringProvider.genericBlock135Name";
    }

    public static String genericBlock136Model() {
        return "StringProvider.genericBlock136Model";
    }

    public static String genericBlock136Name() {
        return "StringProvider.genericBlock136Name";
    }

    public static String genericBlock137Model0() {
        return "StringProvider.genericBlock137Model0";
    }

    public static String genericBlock137Model1() {
        return "StringProvider.genericBlock137Model1";
    }

    public static String genericBlock137Model10() {
        return "StringProvider.genericBlock137Model10";
    }

    public static String genericBlock137Model11() {
        return "StringProvider.genericBlock137Model11";
    }

    public static String genericBlock137Model12() {
        return "StringProvider.genericBlock137Model12";
    }

    public static String genericBlock137Model13() {
        return "StringProvider.genericBlock137Model13";
    }

    public static String genericBlock137Model14() {
        return "StringProvider.genericBlock137Model14";
    }

    public static String genericBlock137Model15() {
        return "StringProvider.genericBlock137Model15";
    }

    public static String genericBlock137Model2() {
        return "StringProvider.genericBlock137Model2";
    }

    public static String genericBlock137Model3() {
        return "StringProvider.genericBlock137Model3";
    }

    public static String genericBlock137Model4() {
        return "StringProvider.genericBlock137Model4";
    }

    public static String genericBlock137Model5() {
        return "StringProvider.genericBlock137Model5";
    }

    public static String genericBlock137Model6() {
        return "StringProvider.genericBlock137Model6";
    }

    public static String genericBlock137Model7() {
        return "StringProvider.genericBlock137Model7";
    }

    public static String genericBlock137Model8() {
        return "StringProvider.genericBlock137Model8";
    }

    public static String genericBlock137Model9() {
        return "StringProvider.genericBlock137Model9";
    }

    public static String genericBlock137Variant1() {
        return "StringProvider.genericBlock137Variant1";
    }

    public static String genericBlock137Variant10() {
        return "StringProvider.genericBlock137Variant10";
    }

    public static String genericBlock137Variant11() {
        return "StringProvider.genericBlock137Variant11";
    }

    public static String genericBlock137Variant12() {
        return "StringProvider.genericBlock137Variant12";
    }

    public static String genericBlock137Variant13() {
        return "StringProvider.genericBlock137Variant13";
    }

    public static String genericBlock137Variant14() {
        return "StringProvider.genericBlock137Variant14";
    }

    public static String genericBlock137Variant15() {
        return "StringProvider.genericBlock137Variant15";
    }

    public static String genericBlock137Variant16() {
        return "StringProvider.genericBlock137Variant16";
    }

    public static String genericBlock137Variant2() {
        return "StringProvider.genericBlock137Variant2";
    }

    public static String genericBlock137Variant3() {
        return "StringProvider.genericBlock137Variant3";
    }

    public static String genericBlock137Variant4() {
        return "StringProvider.genericBlock137Variant4";
    }

    public static String genericBlock137Variant5() {
        return "StringProvider.genericBlock137Variant5";
    }

    public static String genericBlock137Variant6() {
        return "StringProvider.genericBlock137Variant6";
    }

    public static String genericBlock137Variant7() {
        return "StringProvider.genericBlock137Variant7";
    }

    public static String genericBlock137Variant8() {
        return "StringProvider.genericBlock137Variant8";
    }

    public static String genericBlock137Variant9() {
        return "StringProvider.genericBlock137Variant9";
    }

    public static String genericBlock139Model() {
        return "StringProvider.genericBlock139Model";
    }

    public static String genericBlock139Name() {
        return "StringProvider.genericBlock139Name";
    }

    public static String genericBlock13AcaciaModel() {
        return "StringProvider.genericBlock13AcaciaModel";
    }

    public static String genericBlock13DarkOakModel() {
        return "StringProvider.genericBlock13DarkOakModel";
    }

    public static String genericBlock13Variant1() {
        return "StringProvider.genericBlock13Variant1";
    }

    public static String genericBlock13Variant2() {
        return "StringProvider.genericBlock13Variant2";
    }

    public static String genericBlock140Model() {
        return "StringProvider.genericBlock140Model";
    }

    public static String genericBlock140Name() {
        return "StringProvider.genericBlock140Name";
    }

    public static String genericBlock141Model0() {
        return "StringProvider.genericBlock141Model0";
    }

    public static String genericBlock141Model1() {
        return "StringProvider.genericBlock141Model1";
    }

    public static String genericBlock141Model10() {
        return "StringProvider.genericBlock141Model10";
    }

    public static String genericBlock141Model11() {
        return "StringProvider.genericBlock141Model11";
    }

    public static String genericBlock141Model12() {
        return "StringProvider.genericBlock141Model12";
    }

    public static String genericBlock141Model13() {
        return "StringProvider.genericBlock141Model13";
    }

    public static String genericBlock141Model14() {
        return "StringProvider.genericBlock141Model14";
    }

    public static String genericBlock141Model15() {
        return "StringProvider.genericBlock141Model15";
    }

    public static String genericBlock141Model2() {
        return "StringProvider.genericBlock141Model2";
    }

    public static String genericBlock141Model3() {
        return "StringProvider.genericBlock141Model3";
    }

    public static String genericBlock141Model4() {
        return "StringProvider.genericBlock141Model4";
    }

    public static String genericBlock141Model5() {
        return "StringProvider.genericBlock141Model5";
    }

    public static String genericBlock141Model6() {
        return "StringProvider.genericBlock141Model6";
    }

    public static String genericBlock141Model7() {
        return "StringProvider.genericBlock141Model7";
    }

    public static String genericBlock141Model8() {
        return "StringProvider.genericBlock141Model8";
    }

    public static String genericBlock141Model9() {
        return "StringProvider.genericBlock141Model9";
    }

    public static String genericBlock141Variant1() {
        return "StringProvider.genericBlock141Variant1";
    }

    public static String genericBlock141Variant10() {
        return "StringProvider.genericBlock141Variant10";
    }

    public static String genericBlock141Variant11() {
        return "StringProvider.genericBlock141Variant11";
    }

    public static String genericBlock141Variant12() {
        return "StringProvider.genericBlock141Variant12";
    }

    public static String genericBlock141Variant13() {
        return "StringProvider.genericBlock141Variant13";
    }

    public static String genericBlock141Variant14() {
        return "StringProvider.genericBlock141Variant14";
    }

    public static String genericBlock141Variant15() {
        return "StringProvider.genericBlock141Variant15";
    }

    public static String genericBlock141Variant16() {
        return "StringProvider.genericBlock141Variant16";
    }

    public static String genericBlock141Variant2() {
        return "StringProvider.genericBlock141Variant2";
    }

    public static String genericBlock141Variant3() {
        return "StringProvider.genericBlock141Variant3";
    }

    public static String genericBlock141Variant4() {
        return "StringProvider.genericBlock141Variant4";
    }

    public static String genericBlock141Variant5() {
        return "StringProvider.genericBlock141Variant5";
    }

    public static String genericBlock141Variant6() {
        return "StringProvider.genericBlock141Variant6";
    }

    public static String genericBlock141Variant7() {
        return "StringProvider.genericBlock141Variant7";
    }

    public static String genericBlock141Variant8() {
        return "StringProvider.genericBlock141Variant8";
    }

    public static String genericBlock141Variant9() {
        return "StringProvider.genericBlock141Variant9";
    }

    public static String genericBlock142Model() {
        return "StringProvider.genericBlock142Model";
    }

    public static String genericBlock142Name() {
        return "StringProvider.genericBlock142Name";
    }

    public static String genericBlock143Model() {
        return "StringProvider.genericBlock143Model";
    }

    public static String genericBlock143Name() {
        return "StringProvider.genericBlock143Name";
    }

    public static String genericBlock144Model() {
        return "StringProvider.genericBlock144Model";
    }

    public static String genericBlock144Name() {
        return "StringProvider.genericBlock144Name";
    }

    public static String genericBlock145Model() {
        return "StringProvider.genericBlock145Model";
    }

    public static String genericBlock145Name() {
        return "StringProvider.genericBlock145Name";
    }

    public static String genericBlock146Model() {
        return "StringProvider.genericBlock146Model";
    }

    public static String genericBlock146Name() {
        return "StringProvider.genericBlock146Name";
    }

    public static String genericBlock148BricksModel() {
        return "StringProvider.genericBlock148BricksModel";
    }

    public static String genericBlock148DarkModel() {
        return "StringProvider.genericBlock148DarkModel";
    }

    public static String genericBlock148Name() {
        return "StringProvider.genericBlock148Name";
    }

    public static String genericBlock148RoughModel() {
        return "StringProvider.genericBlock148RoughModel";
    }

    public static String genericBlock148Variant1() {
        return "StringProvider.genericBlock148Variant1";
    }

    public static String genericBlock148Variant2() {
        return "StringProvider.genericBlock148Variant2";
    }

    public static String genericBlock148Variant3() {
        return "StringProvider.genericBlock148Variant3";
    }

    public static String genericBlock149Model() {
        return "StringProvider.genericBlock149Model";
    }

    public static String genericBlock149Name() {
        return "StringProvider.genericBlock149Name";
    }

    public static String genericBlock14Model() {
        return "StringProvider.genericBlock14Model";
    }

    public static String genericBlock14Model1() {
        return "StringProvider.genericBlock14Model1";
    }

    public static String genericBlock14Name() {
        return "StringProvider.genericBlock14Name";
    }

    public static String genericBlock14Variant1() {
        return "StringProvider.genericBlock14Variant1";
    }

    public static String genericBlock14Variant2() {
        return "StringProvider.genericBlock14Variant2";
    }

    public static String genericBlock152ChiseledModel() {
        return "StringProvider.genericBlock152ChiseledModel";
    }

    public static String genericBlock152DefaultModel() {
        return "StringProvider.genericBlock152DefaultModel";
    }

    public static String genericBlock152Name() {
        return "StringProvider.genericBlock152Name";
    }

    public static String genericBlock152SmoothModel() {
        return "StringProvider.genericBlock152SmoothModel";
    }

    public static String genericBlock152Variant1() {
        return "StringProvider.genericBlock152Variant1";
    }

    public static String genericBlock152Variant2() {
        return "StringProvider.genericBlock152Variant2";
    }

    public static String genericBlock152Variant3() {
        return "StringProvider.genericBlock152Variant3";
    }

    public static String genericBlock153Model() {
        return "StringProvider.genericBlock153Model";
    }

    public static String genericBlock153Name() {
        return "StringProvider.genericBlock153Name";
    }

    public static String genericBlock15Model() {
        return "StringProvider.genericBlock15Model";
    }

    public static String genericBlock15Name() {
        return "StringProvider.genericBlock15Name";
    }

    public static String genericBlock16Model() {
        return "StringProvider.genericBlock16Model";
    }

    public static String genericBlock16Name() {
        return "StringProvider.genericBlock16Name";
    }

    public static String genericBlock17Model() {
        return "StringProvider.genericBlock17Model";
    }

    public static String genericBlock17Name() {
        return "StringProvider.genericBlock17Name";
    }

    public static String genericBlock18Model() {
        return "StringProvider.genericBlock18Model";
    }

    public static String genericBlock18Name() {
        return "StringProvider.genericBlock18Name";
    }

    public static String genericBlock19ChiseledModel() {
        return "StringProvider.genericBlock19ChiseledModel";
    }

    public static String genericBlock19DefaultModel() {
        return "StringProvider.genericBlock19DefaultModel";
    }

    public static String genericBlock19Name() {
        return "StringProvider.genericBlock19Name";
    }

    public static String genericBlock19SmoothModel() {
        return "StringProvider.genericBlock19SmoothModel";
    }

    public static String genericBlock19Variant1() {
        return "StringProvider.genericBlock19Variant1";
    }

    public static String genericBlock19Variant2() {
        return "StringProvider.genericBlock19Variant2";
    }

    public static String genericBlock19Variant3() {
        return "StringProvider.genericBlock19Variant3";
    }

    public static String genericBlock20Model() {
        return "StringProvider.genericBlock20Model";
    }

    public static String genericBlock20Name() {
        return "StringProvider.genericBlock20Name";
    }

    public static String genericBlock22Model() {
        return "StringProvider.genericBlock22Model";
    }

    public static String genericBlock22Name() {
        return "StringProvider.genericBlock22Name";
    }

    public static String genericBlock23Model() {
        return "StringProvider.genericBlock23Model";
    }

    public static String genericBlock23Name() {
        return "StringProvider.genericBlock23Name";
    }

    public static String genericBlock25Model0() {
        return "StringProvider.genericBlock25Model0";
    }

    public static String genericBlock25Model1() {
        return "StringProvider.genericBlock25Model1";
    }

    public static String genericBlock25Model10() {
        return "StringProvider.genericBlock25Model10";
    }

    public static String genericBlock25Model11() {
        return "StringProvider.genericBlock25Model11";
    }

    public static String genericBlock25Model12() {
        return "StringProvider.genericBlock25Model12";
    }

    public static String genericBlock25Model13() {
        return "StringProvider.genericBlock25Model13";
    }

    public static String genericBlock25Model14() {
        return "StringProvider.genericBlock25Model14";
    }

    public static String genericBlock25Model15() {
        return "StringProvider.genericBlock25Model15";
    }

    public static String genericBlock25Model2() {
        return "StringProvider.genericBlock25Model2";
    }

    public static String genericBlock25Model3() {
        return "StringProvider.genericBlock25Model3";
    }

    public static String genericBlock25Model4() {
        return "StringProvider.genericBlock25Model4";
    }

    public static String genericBlock25Model5() {
        return "StringProvider.genericBlock25Model5";
    }

    public static String genericBlock25Model6() {
        return "StringProvider.genericBlock25Model6";
    }

    public static String genericBlock25Model7() {
        return "StringProvider.genericBlock25Model7";
    }

    public static String genericBlock25Model8() {
        return "StringProvider.genericBlock25Model8";
    }

    public static String genericBlock25Model9() {
        return "StringProvider.genericBlock25Model9";
    }

    public static String genericBlock25Variant1() {
        return "StringProvider.genericBlock25Variant1";
    }

    public static String genericBlock25Variant10() {
        return "StringProvider.genericBlock25Variant10";
    }

    public static String genericBlock25Variant11() {
        return "StringProvider.genericBlock25Variant11";
    }

    public static String genericBlock25Variant12() {
        return "StringProvider.genericBlock25Variant12";
    }

    public static String genericBlock25Variant13() {
        return "StringProvider.genericBlock25Variant13";
    }

    public static String genericBlock25Variant14() {
        return "StringProvider.genericBlock25Variant14";
    }

    public static String genericBlock25Variant15() {
        return "StringProvider.genericBlock25Variant15";
    }

    public static String genericBlock25Variant16() {
        return "StringProvider.genericBlock25Variant16";
    }

    public static String genericBlock25Variant2() {
        return "StringProvider.genericBlock25Variant2";
    }

    public static String genericBlock25Variant3() {
        return "StringProvider.genericBlock25Variant3";
    }

    public static String genericBlock25Variant4() {
        return "StringProvider.genericBlock25Variant4";
    }

    public static String genericBlock25Variant5() {
        return "StringProvider.genericBlock25Variant5";
    }

    public static String genericBlock25Variant6() {
        return "StringProvider.genericBlock25Variant6";
    }

    public static String genericBlock25Variant7() {
        return "StringProvider.genericBlock25Variant7";
    }

    public static String genericBlock25Variant8() {
        return "StringProvider.genericBlock25Variant8";
    }

    public static String genericBlock25Variant9() {
        return "StringProvider.genericBlock25Variant9";
    }

    public static String genericBlock26Model() {
        return "StringProvider.genericBlock26Model";
    }

    public static String genericBlock26Name() {
        return "StringProvider.genericBlock26Name";
    }

    public static String genericBlock27Model() {
        return "StringProvider.genericBlock27Model";
    }

    public static String genericBlock27Name() {
        return "StringProvider.genericBlock27Name";
    }

    public static String genericBlock28Model() {
        return "StringProvider.genericBlock28Model";
    }

    public static String genericBlock28Name() {
        return "StringProvider.genericBlock28Name";
    }

    public static String genericBlock30Model() {
        return "StringProvider.genericBlock30Model";
    }

    public static String genericBlock30Name() {
        return "StringProvider.genericBlock30Name";
    }

    public static String genericBlock31Model() {
        return "StringProvider.genericBlock31Model";
    }

    public static String genericBlock31Name() {
        return "StringProvider.genericBlock31Name";
    }

    public static String genericBlock32Model() {
        return "StringProvider.genericBlock32Model";
    }

    public static String genericBlock32Name() {
        return "StringProvider.genericBlock32Name";
    }

    public static String genericBlock35Model() {
        return "StringProvider.genericBlock35Model";
    }

    public static String genericBlock35Name() {
        return "StringProvider.genericBlock35Name";
    }

    public static String genericBlock36Model() {
        return "StringProvider.genericBlock36Model";
    }

    public static String genericBlock36Name() {
        return "StringProvider.genericBlock36Name";
    }

    public static String genericBlock37Model() {
        return "StringProvider.genericBlock37Model";
    }

    public static String genericBlock37Name() {
        return "StringProvider.genericBlock37Name";
    }

    public static String genericBlock38Model() {
        return "StringProvider.genericBlock38Model";
    }

    public static String genericBlock38Name() {
        return "StringProvider.genericBlock38Name";
    }

    public static String genericBlock41Model() {
        return "StringProvider.genericBlock41Model";
    }

    public static String genericBlock41Name() {
        return "StringProvider.genericBlock41Name";
    }

    public static String genericBlock50Model() {
        return "StringProvider.genericBlock50Model";
    }

    public static String genericBlock50Name() {
        return "StringProvider.genericBlock50Name";
    }

    public static String genericBlock51Model() {
        return "StringProvider.genericBlock51Model";
    }

    public static String genericBlock51Name() {
        return "StringProvider.genericBlock51Name";
    }

    public static String genericBlock54Model() {
        return "StringProvider.genericBlock54Model";
    }

    public static String genericBlock54Name() {
        return "StringProvider.genericBlock54Name";
    }

    public static String genericBlock58Model() {
        return "StringProvider.genericBlock58Model";
    }

    public static String genericBlock58Name() {
        return "StringProvider.genericBlock58Name";
    }

    public static String genericBlock61Model() {
        return "StringProvider.genericBlock61Model";
    }

    public static String genericBlock61Name() {
        return "StringProvider.genericBlock61Name";
    }

    public static String genericBlock64Model() {
        return "StringProvider.genericBlock64Model";
    }

    public static String genericBlock64Name() {
        return "StringProvider.genericBlock64Name";
    }

    public static String genericBlock66Model() {
        return "StringProvider.genericBlock66Model";
    }

    public static String genericBlock66Name() {
        return "StringProvider.genericBlock66Name";
    }

    public static String genericBlock67Model() {
        return "StringProvider.genericBlock67Model";
    }

    public static String genericBlock67Name() {
        return "StringProvider.genericBlock67Name";
    }

    public static String genericBlock68Model() {
        return "StringProvider.genericBlock68Model";
    }

    public static String genericBlock68Variant1() {
        return "StringProvider.genericBlock68Variant1";
    }

    public static String genericBlock69Model() {
        return "StringProvider.genericBlock69Model";
    }

    public static String genericBlock69Name() {
        return "StringProvider.genericBlock69Name";
    }

    public static String genericBlock70Model() {
        return "StringProvider.genericBlock70Model";
    }

    public static String genericBlock70Name() {
        return "StringProvider.genericBlock70Name";
    }

    public static String genericBlock71Model() {
        return "StringProvider.genericBlock71Model";
    }

    public static String genericBlock71Name() {
        return "StringProvider.genericBlock71Name";
    }

    public static String genericBlock72Model() {
        return "StringProvider.genericBlock72Model";
    }

    public static String genericBlock72Name() {
        return "StringProvider.genericBlock72Name";
    }

    public static String genericBlock73Model() {
        return "StringProvider.genericBlock73Model";
    }

    public static String genericBlock73Name() {
        return "StringProvider.genericBlock73Name";
    }

    public static String genericBlock74Model() {
        return "StringProvider.genericBlock74Model";
    }

    public static String genericBlock74Name() {
        return "StringProvider.genericBlock74Name";
    }

    public static String genericBlock75Model() {
        return "StringProvider.genericBlock75Model";
    }

    public static String genericBlock75Name() {
        return "StringProvider.genericBlock75Name";
    }

    public static String genericBlock77Model() {
        return "StringProvider.genericBlock77Model";
    }

    public static String genericBlock77Name() {
        return "StringProvider.genericBlock77Name";
    }

    public static String genericBlock78Model() {
        return "StringProvider.genericBlock78Model";
    }

    public static String genericBlock78Name() {
        return "StringProvider.genericBlock78Name";
    }

    public static String genericBlock81ChiseledStonebrickModel() {
        return "StringProvider.genericBlock81ChiseledStonebrickModel";
    }

    public static String genericBlock81CobblestoneModel() {
        return "StringProvider.genericBlock81CobblestoneModel";
    }

    public static String genericBlock81CrackedStonebrickModel() {
        return "StringProvider.genericBlock81CrackedStonebrickModel";
    }

    public static String genericBlock81MossyStonebrickModel() {
        return "StringProvider.genericBlock81MossyStonebrickModel";
    }

    public static String genericBlock81StoneModel() {
        return "StringProvider.genericBlock81StoneModel";
    }

    public static String genericBlock81StonebrickModel() {
        return "StringProvider.genericBlock81StonebrickModel";
    }

    public static String genericBlock81Variant1() {
        return "StringProvider.genericBlock81Variant1";
    }

    public static String genericBlock81Variant2() {
        return "StringProvider.genericBlock81Variant2";
    }

    public static String genericBlock81Variant3() {
        return "StringProvider.genericBlock81Variant3";
    }

    public static String genericBlock81Variant4() {
        return "StringProvider.genericBlock81Variant4";
    }

    public static String genericBlock81Variant5() {
        return "StringProvider.genericBlock81Variant5";
    }

    public static String genericBlock81Variant6() {
        return "StringProvider.genericBlock81Variant6";
    }

    public static String genericBlock82ChiseledModel() {
        return "StringProvider.genericBlock82ChiseledModel";
    }

    public static String genericBlock82CrackedModel() {
        return "StringProvider.genericBlock82CrackedModel";
    }

    public static String genericBlock82DefaultModel() {
        return "StringProvider.genericBlock82DefaultModel";
    }

    public static String genericBlock82MossyModel() {
        return "StringProvider.genericBlock82MossyModel";
    }

    public static String genericBlock82Name() {
        return "StringProvider.genericBlock82Name";
    }

    public static String genericBlock82Variant1() {
        return "StringProvider.genericBlock82Variant1";
    }

    public static String genericBlock82Variant2() {
        return "StringProvider.genericBlock82Variant2";
    }

    public static String genericBlock82Variant3() {
        return "StringProvider.genericBlock82Variant3";
    }

    public static String genericBlock82Variant4() {
        return "StringProvider.genericBlock82Variant4";
    }

    public static String genericBlock85Model() {
        return "StringProvider.genericBlock85Model";
    }

    public static String genericBlock85Name() {
        return "StringProvider.genericBlock85Name";
    }

    public static String genericBlock86Model() {
        return "StringProvider.genericBlock86Model";
    }

    public static String genericBlock86Name() {
        return "StringProvider.genericBlock86Name";
    }

    public static String genericBlock87Model() {
        return "StringProvider.genericBlock87Model";
    }

    public static String genericBlock87Name() {
        return "StringProvider.genericBlock87Name";
    }

    public static String genericBlock91Model() {
        return "StringProvider.genericBlock91Model";
    }

    public static String genericBlock91Variant1() {
        return "StringProvider.genericBlock91Variant1";
    }

    public static String genericBlock92Model() {
        return "StringProvider.genericBlock92Model";
    }

    public static String genericBlock92Name() {
        return "StringProvider.genericBlock92Name";
    }

    public static String genericBlock93Model() {
        return "StringProvider.genericBlock93Model";
    }

    public static String genericBlock93Name() {
        return "StringProvider.genericBlock93Name";
    }

    public static String genericBlock94Model() {
        return "StringProvider.genericBlock94Model";
    }

    public static String genericBlock94Name() {
        return "StringProvider.genericBlock94Name";
    }

    public static String genericBlock95Model() {
        return "StringProvider.genericBlock95Model";
    }

    public static String genericBlock95Name() {
        return "StringProvider.genericBlock95Name";
    }

    public static String genericBlock96Model() {
        return "StringProvider.genericBlock96Model";
    }

    public static String genericBlock96Name() {
        return "StringProvider.genericBlock96Name";
    }

    public static String genericBlock97Model() {
        return "StringProvider.genericBlock97Model";
    }

    public static String genericBlock97Name() {
        return "StringProvider.genericBlock97Name";
    }

    public static String genericItem01Variant2() {
        return "StringProvider.genericItem01Variant2";
    }

    public static String genericItem01Variant3() {
        return "StringProvider.genericItem01Variant3";
    }

    public static String genericItem01Variant4() {
        return "StringProvider.genericItem01Variant4";
    }

    public static String genericItem03Variant2() {
        return "StringProvider.genericItem03Variant2";
    }

    public static String genericItem07Variant1() {
        return "StringProvider.genericItem07Variant1";
    }

    public static String genericItem07Variant2() {
        return "StringProvider.genericItem07Variant2";
    }

    public static String genericItem100Model() {
        return "StringProvider.genericItem100Model";
    }

    public static String genericItem127Model() {
        return "StringProvider.genericItem127Model";
    }

    public static String genericItem127SplashModel() {
        return "StringProvider.genericItem127SplashModel";
    }

    public static String genericItem137Model() {
        return "StringProvider.genericItem137Model";
    }

    public static String genericItem166Model() {
        return "StringProvider.genericItem166Model";
    }

    public static String genericItem181Model() {
        return "StringProvider.genericItem181Model";
    }

    public static String genericItem182Model() {
        return "StringProvider.genericItem182Model";
    }

    public static String getAckMessage() {
        return "StringProvider.getAckMessage";
    }

    public static String getAdventureName() {
        return "StringProvider.getAdventureName";
    }

    public static String getAllowCommandsLabel() {
        return "StringProvider.getAllowCommandsLabel";
    }

    public static String getAltKeyword() {
        // The caller strips it from the amount as a one-character suffix: the plainest such suffix.
        return "L";
    }

    public static String getAnvilBackgroundPath() {
        return "StringProvider.getAnvilBackgroundPath";
    }

    public static String getAnvilCostKey() {
        return "StringProvider.getAnvilCostKey";
    }

    public static String getAnvilTitleKey() {
        return "StringProvider.getAnvilTitleKey";
    }

    public static String getArrowKey() {
        return "StringProvider.getArrowKey";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String getAuthorKey() {
        return "author";
    }

    public static String getAxisKey() {
        return "StringProvider.getAxisKey";
    }

    public static String getBackText() {
        return "StringProvider.getBackText";
    }

    public static String getBackgroundKey() {
        return "StringProvider.getBackgroundKey";
    }

    public static String getBackgroundTexture() {
        return "StringProvider.getBackgroundTexture";
    }

    public static String getBipedTexture() {
        return "StringProvider.getBipedTexture";
    }

    public static String getBlank() {
        return "StringProvider.getBlank";
    }

    public static String getBlockEntityTagKey() {
        return "StringProvider.getBlockEntityTagKey";
    }

    /** A book's edit packet is sent on this channel, in a plain shape that all its holders share. */
    public static String getBookEditChannel() {
        return "BookEdit";
    }

    /** A book's edit packet is sent on this channel, in a plain shape that all its holders share. */
    public static String getBookSignChannel() {
        return "BookSign";
    }

    public static String getBookTexture() {
        return "StringProvider.getBookTexture";
    }

    public static String getBusyMessage() {
        return "StringProvider.getBusyMessage";
    }

    public static String getByAuthorKey() {
        return "StringProvider.getByAuthorKey";
    }

    public static String getCancelLabel() {
        return "StringProvider.getCancelLabel";
    }

    public static String getCancelText() {
        return "StringProvider.getCancelText";
    }

    public static String getCannotConnectLabel() {
        return "StringProvider.getCannotConnectLabel";
    }

    public static String getChestTexturePath() {
        return "StringProvider.getChestTexturePath";
    }

    public static String getClearLabel() {
        return "StringProvider.getClearLabel";
    }

    public static String getClearSlotKey() {
        return "StringProvider.getClearSlotKey";
    }

    public static String getCodecName() {
        return "StringProvider.getCodecName";
    }

    public static String getCommandBlockChannel() {
        return "StringProvider.getCommandBlockChannel";
    }

    public static String getCommandName() {
        return "StringProvider.getCommandName";
    }

    /** Callers split typed text with it, so it returns the plainest value of that shape. */
    public static String getCommandPrefix() {
        return "/";
    }

    public static String getCommandsOff() {
        return "StringProvider.getCommandsOff";
    }

    public static String getCommandsOn() {
        return "StringProvider.getCommandsOn";
    }

    public static String getCompatibleLabel() {
        return "StringProvider.getCompatibleLabel";
    }

    public static String getConfigTypeName() {
        return "StringProvider.getConfigTypeName";
    }

    public static String getConfirmTitle() {
        return "StringProvider.getConfirmTitle";
    }

    public static String getConfirmYes() {
        return "StringProvider.getConfirmYes";
    }

    public static String getConnectFailedPrefix() {
        return "StringProvider.getConnectFailedPrefix";
    }

    public static String getContainerTitle() {
        return "StringProvider.getContainerTitle";
    }

    public static String getCoordSeparator() {
        return "StringProvider.getCoordSeparator";
    }

    public static String getCrashDetailTitle() {
        return "StringProvider.getCrashDetailTitle";
    }

    public static String getCrashFolderName() {
        return "StringProvider.getCrashFolderName";
    }

    public static String getCrashPrefix() {
        return "StringProvider.getCrashPrefix";
    }

    public static String getCrashTitle() {
        return "StringProvider.getCrashTitle";
    }

    public static String getCreateLabel() {
        return "StringProvider.getCreateLabel";
    }

    public static String getCreateText() {
        return "StringProvider.getCreateText";
    }

    public static String getCreativeInventoryName() {
        return "StringProvider.getCreativeInventoryName";
    }

    public static String getCreativeName() {
        return "StringProvider.getCreativeName";
    }

    public static String getCreativeTexturePath() {
        return "StringProvider.getCreativeTexturePath";
    }

    public static String getDataUriPrefix() {
        return "StringProvider.getDataUriPrefix";
    }

    public static String getDateLabel() {
        return "StringProvider.getDateLabel";
    }

    public static String getDatePattern() {
        // The caller uses it as a date pattern in a file name: the plainest one.
        return "yyyy-MM-dd_HH.mm.ss";
    }

    public static String getDayOption() {
        return "StringProvider.getDayOption";
    }

    public static String getDebugBoxErrorMessage() {
        return "StringProvider.getDebugBoxErrorMessage";
    }

    public static String getDefaultDescription() {
        return "StringProvider.getDefaultDescription";
    }

    public static String getDefaultHeader() {
        return "StringProvider.getDefaultHeader";
    }

    public static String getDefaultIconPath() {
        return "StringProvider.getDefaultIconPath";
    }

    public static String getDefaultId() {
        return "StringProvider.getDefaultId";
    }

    public static String getDefaultKeyword() {
        return "StringProvider.getDefaultKeyword";
    }

    public static String getDefaultName() {
        return "StringProvider.getDefaultName";
    }

    public static String getDefaultNamePrefix() {
        return "StringProvider.getDefaultNamePrefix";
    }

    public static String getDefaultSearchText() {
        // The creative search field starts with it, lists what matches it and takes typing after
        // it: the empty text, the plainest value of that shape.
        return "";
    }

    public static String getDefaultSkinName() {
        return "StringProvider.getDefaultSkinName";
    }

    public static String getDefaultText() {
        return "StringProvider.getDefaultText";
    }

    public static String getDefaultTextureName() {
        return "StringProvider.getDefaultTextureName";
    }

    public static String getDefaultTitle() {
        return "StringProvider.getDefaultTitle";
    }

    public static String getDefaultValue() {
        return "StringProvider.getDefaultValue";
    }

    public static String getDelayKey() {
        return "StringProvider.getDelayKey";
    }

    public static String getDeleteLabel() {
        return "StringProvider.getDeleteLabel";
    }

    public static String getDeletePrefix() {
        return "StringProvider.getDeletePrefix";
    }

    public static String getDeleteSuffix() {
        return "StringProvider.getDeleteSuffix";
    }

    public static String getDeleteWarning() {
        return "StringProvider.getDeleteWarning";
    }

    public static String getDelimiter() {
        return "StringProvider.getDelimiter";
    }

    public static String getDenyTitle() {
        return "StringProvider.getDenyTitle";
    }

    public static String getDifficultyTitleKey() {
        return "StringProvider.getDifficultyTitleKey";
    }

    public static String getDisconnectLogPrefix() {
        return "StringProvider.getDisconnectLogPrefix";
    }

    public static String getDispenserChannel() {
        return "StringProvider.getDispenserChannel";
    }

    public static String getDisplayKey() {
        return "StringProvider.getDisplayKey";
    }

    public static String getDoneKey() {
        return "StringProvider.getDoneKey";
    }

    public static String getDoneLabel() {
        return "StringProvider.getDoneLabel";
    }

    public static String getDoneText() {
        return "StringProvider.getDoneText";
    }

    public static String getEditLabel() {
        return "StringProvider.getEditLabel";
    }

    public static String getEditSignKey() {
        return "StringProvider.getEditSignKey";
    }

    public static String getEffectIdKey() {
        return "StringProvider.getEffectIdKey";
    }

    public static String getEffectsKey() {
        return "StringProvider.getEffectsKey";
    }

    public static String getEmpty() {
        // Every caller uses it as the empty text (no formatting code, a cleared input, a blank
        // line): the plainest value of that shape.
        return "";
    }

    public static String getEmptyHotbarText() {
        return "StringProvider.getEmptyHotbarText";
    }

    public static String getEmptyId() {
        return "StringProvider.getEmptyId";
    }

    public static String getEmptyLine() {
        return "StringProvider.getEmptyLine";
    }

    public static String getEmptyName() {
        return "StringProvider.getEmptyName";
    }

    public static String getEmptyString() {
        return "StringProvider.getEmptyString";
    }

    public static String getEmptyText() {
        return "StringProvider.getEmptyText";
    }

    public static String getEnchantHintKey() {
        return "StringProvider.getEnchantHintKey";
    }

    public static String getEntityRenderingCategory() {
        return "StringProvider.getEntityRenderingCategory";
    }

    public static String getEntrySuffix() {
        return "StringProvider.getEntrySuffix";
    }

    public static String getErrorMessageKey() {
        return "StringProvider.getErrorMessageKey";
    }

    public static String getErrorPrefix() {
        return "StringProvider.getErrorPrefix";
    }

    public static String getErrorScreenTitle() {
        return "StringProvider.getErrorScreenTitle";
    }

    public static String getErrorSuffix() {
        return "StringProvider.getErrorSuffix";
    }

    public static String getErrorTitle() {
        return "StringProvider.getErrorTitle";
    }

    public static String getErrorTitleKey() {
        return "StringProvider.getErrorTitleKey";
    }

    public static String getEspModuleKey() {
        return "StringProvider.getEspModuleKey";
    }

    public static String getExpectedChannel() {
        // The server checks the channel name that the client's legacy ping writes: the same value.
        return getPingChannelName();
    }

    public static String getExpectedTag() {
        return "StringProvider.getExpectedTag";
    }

    public static String getExperienceOrbTexture() {
        return "StringProvider.getExperienceOrbTexture";
    }

    public static String getFacingKey() {
        return "StringProvider.getFacingKey";
    }

    public static String getFailureMessage() {
        return "StringProvider.getFailureMessage";
    }

    public static String getFallback() {
        // Written as the "no target" value, which the reader takes as a UUID unless it is empty.
        return "";
    }

    public static String getFallbackHost1() {
        return "StringProvider.getFallbackHost1";
    }

    public static String getFallbackHost2() {
        return "StringProvider.getFallbackHost2";
    }

    public static String getFallbackHost3() {
        return "StringProvider.getFallbackHost3";
    }

    public static String getFallbackKey() {
        return "StringProvider.getFallbackKey";
    }

    public static String getFallbackSkinUrl() {
        return "StringProvider.getFallbackSkinUrl";
    }

    public static String getFallbackString() {
        return "StringProvider.getFallbackString";
    }

    public static String getFallbackText() {
        return "StringProvider.getFallbackText";
    }

    public static String getFalseText() {
        return "StringProvider.getFalseText";
    }

    public static String getFieldError() {
        return "StringProvider.getFieldError";
    }

    public static String getFieldSeparator() {
        return "StringProvider.getFieldSeparator";
    }

    public static String getFifthLabel() {
        return "StringProvider.getFifthLabel";
    }

    public static String getFilePrefix() {
        return "StringProvider.getFilePrefix";
    }

    public static String getFillModes() {
        return "StringProvider.getFillModes";
    }

    public static String getFirstLabel() {
        return "StringProvider.getFirstLabel";
    }

    public static String getFirstMarker() {
        return "StringProvider.getFirstMarker";
    }

    public static String getFirstSkippedKey() {
        return "StringProvider.getFirstSkippedKey";
    }

    public static String getFirstSlotFormat() {
        return "StringProvider.getFirstSlotFormat";
    }

    public static String getFishTexture() {
        return "StringProvider.getFishTexture";
    }

    public static String getFolderLabelText() {
        return "StringProvider.getFolderLabelText";
    }

    public static String getFooterKey() {
        return "StringProvider.getFooterKey";
    }

    public static String getFormatPattern() {
        // The caller formats the score with it: the key followed by one placeholder each.
        return "StringProvider.getFormatPattern %d";
    }

    public static String getFourthLabel() {
        return "StringProvider.getFourthLabel";
    }

    public static String getFpsPrefix() {
        return "StringProvider.getFpsPrefix";
    }

    public static String getGameModeLabel() {
        return "StringProvider.getGameModeLabel";
    }

    public static String getGameModePrefix() {
        return "StringProvider.getGameModePrefix";
    }

    public static String getGameModeText() {
        return "StringProvider.getGameModeText";
    }

    public static String getGameVersion() {
        return "StringProvider.getGameVersion";
    }

    public static String getGolemTexture() {
        return "StringProvider.getGolemTexture";
    }

    public static String getGradientPath() {
        return "StringProvider.getGradientPath";
    }

    public static String getHardcoreLabelKey() {
        return "StringProvider.getHardcoreLabelKey";
    }

    public static String getHardcoreMarkerText() {
        return "StringProvider.getHardcoreMarkerText";
    }

    public static String getHardcoreName() {
        return "StringProvider.getHardcoreName";
    }

    public static String getHeadTexturePath() {
        return "StringProvider.getHeadTexturePath";
    }

    public static String getHeightKey() {
        return "StringProvider.getHeightKey";
    }

    public static String getHiddenKey() {
        return "StringProvider.getHiddenKey";
    }

    public static String getHiddenPrefix() {
        return "StringProvider.getHiddenPrefix";
    }

    public static String getHiddenSuffix() {
        return "StringProvider.getHiddenSuffix";
    }

    public static String getHighlightText() {
        return "StringProvider.getHighlightText";
    }

    public static String getHintMiddle() {
        return "StringProvider.getHintMiddle";
    }

    public static String getHintPrefix() {
        return "StringProvider.getHintPrefix";
    }

    public static String getHintSuffix() {
        return "StringProvider.getHintSuffix";
    }

    public static String getHorseDonkeyTexture() {
        return "StringProvider.getHorseDonkeyTexture";
    }

    public static String getHorseMuleTexture() {
        return "StringProvider.getHorseMuleTexture";
    }

    public static String getHorseTexture() {
        return "StringProvider.getHorseTexture";
    }

    public static String getHorseZombieTexture() {
        return "StringProvider.getHorseZombieTexture";
    }

    public static String getHostName() {
        return "StringProvider.getHostName";
    }

    public static String getHostSuffix() {
        return "StringProvider.getHostSuffix";
    }

    public static String getHotkeySuffix() {
        return "StringProvider.getHotkeySuffix";
    }

    public static String getHoverIconPath() {
        return "StringProvider.getHoverIconPath";
    }

    public static String getIconUrlPrefix() {
        return "StringProvider.getIconUrlPrefix";
    }

    public static String getIconUrlSuffix() {
        return "StringProvider.getIconUrlSuffix";
    }

    public static String getIconsPath() {
        return "StringProvider.getIconsPath";
    }

    public static String getIdKey() {
        return "StringProvider.getIdKey";
    }

    public static String getIdleMessage() {
        return "StringProvider.getIdleMessage";
    }

    public static String getIncompatibleLabel() {
        return "StringProvider.getIncompatibleLabel";
    }

    public static String getIndent() {
        return "StringProvider.getIndent";
    }

    public static String getIndexSuffix() {
        return "StringProvider.getIndexSuffix";
    }

    public static String getInitDoneMessage() {
        return "StringProvider.getInitDoneMessage";
    }

    public static String getInvalidHeightMessage() {
        return "StringProvider.getInvalidHeightMessage";
    }

    public static String getInvalidWidthMessage() {
        return "StringProvider.getInvalidWidthMessage";
    }

    public static String getInventoryKey() {
        return "StringProvider.getInventoryKey";
    }

    public static String getInventoryName() {
        return "StringProvider.getInventoryName";
    }

    public static String getInventoryTitleKey() {
        return "StringProvider.getInventoryTitleKey";
    }

    public static String getJoiner() {
        return "StringProvider.getJoiner";
    }

    public static String getKeySuffix() {
        return "StringProvider.getKeySuffix";
    }

    public static String getKeyX() {
        return "StringProvider.getKeyX";
    }

    public static String getKeyY() {
        return "StringProvider.getKeyY";
    }

    public static String getLabelHigh() {
        return "StringProvider.getLabelHigh";
    }

    public static String getLabelLow() {
        return "StringProvider.getLabelLow";
    }

    public static String getLapisCostKey() {
        return "StringProvider.getLapisCostKey";
    }

    public static String getLapisCostOneKey() {
        return "StringProvider.getLapisCostOneKey";
    }

    public static String getLastSlotFormat() {
        return "StringProvider.getLastSlotFormat";
    }

    public static String getLavaSound() {
        return "StringProvider.getLavaSound";
    }

    public static String getLevelCostKey() {
        return "StringProvider.getLevelCostKey";
    }

    public static String getLevelCostOneKey() {
        return "StringProvider.getLevelCostOneKey";
    }

    public static String getLevelKey() {
        return "StringProvider.getLevelKey";
    }

    public static String getLevelRequirementText() {
        return "StringProvider.getLevelRequirementText";
    }

    public static String getLevelSection() {
        return "StringProvider.getLevelSection";
    }

    public static String getLibraryErrorMessage() {
        return "StringProvider.getLibraryErrorMessage";
    }

    public static String getLineBreak() {
        return "StringProvider.getLineBreak";
    }

    public static String getLinePrefix() {
        return "StringProvider.getLinePrefix";
    }

    public static String getLineSuffix() {
        return "StringProvider.getLineSuffix";
    }

    public static String getListLabel() {
        return "StringProvider.getListLabel";
    }

    public static String getListSeparator() {
        return "StringProvider.getListSeparator";
    }

    public static String getListTitleKey() {
        return "StringProvider.getListTitleKey";
    }

    public static String getLoadErrorMiddle() {
        return "StringProvider.getLoadErrorMiddle";
    }

    public static String getLoadErrorPrefix() {
        return "StringProvider.getLoadErrorPrefix";
    }

    public static String getLoadErrorSuffix() {
        return "StringProvider.getLoadErrorSuffix";
    }

    public static String getLoadLabel() {
        return "StringProvider.getLoadLabel";
    }

    public static String getLoadingMessage() {
        return "StringProvider.getLoadingMessage";
    }

    public static String getLocale() {
        return "StringProvider.getLocale";
    }

    public static String getLogClosing() {
        return "StringProvider.getLogClosing";
    }

    public static String getLogLabel() {
        return "StringProvider.getLogLabel";
    }

    public static String getLogMessage() {
        return "StringProvider.getLogMessage";
    }

    public static String getLoginKey() {
        return "StringProvider.getLoginKey";
    }

    public static String getLoginPath() {
        return "StringProvider.getLoginPath";
    }

    public static String getLoreKey() {
        return "StringProvider.getLoreKey";
    }

    public static String getMessageSuffix() {
        return "StringProvider.getMessageSuffix";
    }

    public static String getMessageText() {
        return "StringProvider.getMessageText";
    }

    public static String getMiddleText() {
        return "StringProvider.getMiddleText";
    }

    public static String getMinecartTexture() {
        return "StringProvider.getMinecartTexture";
    }

    public static String getMissingIdText() {
        return "StringProvider.getMissingIdText";
    }

    public static String getModeLabelAdventure() {
        return "StringProvider.getModeLabelAdventure";
    }

    public static String getModeLabelCreative() {
        return "StringProvider.getModeLabelCreative";
    }

    public static String getModeLabelOther() {
        return "StringProvider.getModeLabelOther";
    }

    public static String getModeLabelSurvival() {
        return "StringProvider.getModeLabelSurvival";
    }

    public static String getMoveLogInnerSeparator() {
        return "StringProvider.getMoveLogInnerSeparator";
    }

    public static String getMoveLogMiddle() {
        return "StringProvider.getMoveLogMiddle";
    }

    public static String getMoveLogSeparator() {
        return "StringProvider.getMoveLogSeparator";
    }

    public static String getMoveLogSuffix() {
        return "StringProvider.getMoveLogSuffix";
    }

    public static String getNameKey() {
        return "StringProvider.getNameKey";
    }

    public static String getNameLabel() {
        return "StringProvider.getNameLabel";
    }

    public static String getNameLabelText() {
        return "StringProvider.getNameLabelText";
    }

    public static String getNamePrefix() {
        return "StringProvider.getNamePrefix";
    }

    public static String getNameSeparator() {
        return "StringProvider.getNameSeparator";
    }

    public static String getNameSuffix() {
        return "StringProvider.getNameSuffix";
    }

    public static String getNoMotionMessage() {
        return "StringProvider.getNoMotionMessage";
    }

    public static String getNoPlayersText() {
        return "StringProvider.getNoPlayersText";
    }

    public static String getNoSoundMessage() {
        return "StringProvider.getNoSoundMessage";
    }

    public static String getNoText() {
        return "StringProvider.getNoText";
    }

    public static String getNoVolumeMessage() {
        return "StringProvider.getNoVolumeMessage";
    }

    public static String getNullJson() {
        return "StringProvider.getNullJson";
    }

    public static String getNullUvMessage() {
        return "StringProvider.getNullUvMessage";
    }

    public static String getOffText() {
        return "StringProvider.getOffText";
    }

    public static String getOfflineText() {
        return "StringProvider.getOfflineText";
    }

    public static String getOnText() {
        return "StringProvider.getOnText";
    }

    public static String getOnlineKey() {
        return "StringProvider.getOnlineKey";
    }

    public static String getOnlineText() {
        return "StringProvider.getOnlineText";
    }

    public static String getOptionA() {
        return "StringProvider.getOptionA";
    }

    public static String getOptionB() {
        return "StringProvider.getOptionB";
    }

    public static String getOptionC() {
        return "StringProvider.getOptionC";
    }

    public static String getOptionD() {
        return "StringProvider.getOptionD";
    }

    public static String getOsName() {
        return "StringProvider.getOsName";
    }

    public static String getOverflowPrefix() {
        return "StringProvider.getOverflowPrefix";
    }

    public static String getOverflowSuffix() {
        return "StringProvider.getOverflowSuffix";
    }

    public static String getPadding() {
        return "StringProvider.getPadding";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String getPagesKey() {
        return "pages";
    }

    public static String getParseErrorMessage() {
        return "StringProvider.getParseErrorMessage";
    }

    public static String getPartialTicksKey() {
        return "StringProvider.getPartialTicksKey";
    }

    public static String getParticleTexture() {
        return "StringProvider.getParticleTexture";
    }

    public static String getPathKey() {
        return "StringProvider.getPathKey";
    }

    /** A resource path needs this part in a plain shape that all its holders share. */
    public static String getPathSeparator() {
        return "/";
    }

    public static String getPausingMessage() {
        return "StringProvider.getPausingMessage";
    }

    public static String getPendingCloseReason() {
        return "StringProvider.getPendingCloseReason";
    }

    public static String getPendingVersion() {
        return "StringProvider.getPendingVersion";
    }

    public static String getPickupSound() {
        return "StringProvider.getPickupSound";
    }

    public static String getPigTexture() {
        return "StringProvider.getPigTexture";
    }

    public static String getPingChannelName() {
        return "StringProvider.getPingChannelName";
    }

    public static String getPingFailedMessage() {
        return "StringProvider.getPingFailedMessage";
    }

    public static String getPingSuffix() {
        return "StringProvider.getPingSuffix";
    }

    public static String getPingingLabel() {
        return "StringProvider.getPingingLabel";
    }

    public static String getPlayLabel() {
        return "StringProvider.getPlayLabel";
    }

    public static String getPluralSuffix() {
        return "StringProvider.getPluralSuffix";
    }

    public static String getPongCloseReason() {
        return "StringProvider.getPongCloseReason";
    }

    public static String getPortSeparator() {
        return "StringProvider.getPortSeparator";
    }

    public static String getPosXKey() {
        return "StringProvider.getPosXKey";
    }

    public static String getPosYKey() {
        return "StringProvider.getPosYKey";
    }

    public static String getPositionKey() {
        return "StringProvider.getPositionKey";
    }

    public static String getPrefix() {
        return "StringProvider.getPrefix";
    }

    public static String getPrefixMarker() {
        return "StringProvider.getPrefixMarker";
    }

    public static String getProfileKey() {
        return "StringProvider.getProfileKey";
    }

    public static String getProfilePath() {
        return "StringProvider.getProfilePath";
    }

    public static String getRealmName() {
        return "StringProvider.getRealmName";
    }

    public static String getRealmPath() {
        return "StringProvider.getRealmPath";
    }

    public static String getRecreateLabel() {
        return "StringProvider.getRecreateLabel";
    }

    public static String getRegisterKey() {
        return "StringProvider.getRegisterKey";
    }

    public static String getRegisterPath() {
        return "StringProvider.getRegisterPath";
    }

    public static String getRemainderPrefix() {
        return "StringProvider.getRemainderPrefix";
    }

    public static String getRemainderSuffix() {
        return "StringProvider.getRemainderSuffix";
    }

    public static String getRenameChannel() {
        return "StringProvider.getRenameChannel";
    }

    public static String getRenameCommand() {
        return "StringProvider.getRenameCommand";
    }

    public static String getRenameLabel() {
        return "StringProvider.getRenameLabel";
    }

    public static String getRenderErrorMessage() {
        return "StringProvider.getRenderErrorMessage";
    }

    public static String getRenderedEntityCategory() {
        return "StringProvider.getRenderedEntityCategory";
    }

    public static String getRendererKey() {
        return "StringProvider.getRendererKey";
    }

    public static String getReplaceModes() {
        return "StringProvider.getReplaceModes";
    }

    public static String getReplacement() {
        return "StringProvider.getReplacement";
    }

    public static String getResetText() {
        return "StringProvider.getResetText";
    }

    public static String getResourcePath() {
        return "StringProvider.getResourcePath";
    }

    public static String getResumingMessage() {
        return "StringProvider.getResumingMessage";
    }

    public static String getReturnText() {
        return "StringProvider.getReturnText";
    }

    public static String getRootName() {
        return "StringProvider.getRootName";
    }

    public static String getRootText() {
        return "StringProvider.getRootText";
    }

    public static String getRotationErrorPrefix() {
        return "StringProvider.getRotationErrorPrefix";
    }

    public static String getRotationErrorSuffix() {
        return "StringProvider.getRotationErrorSuffix";
    }

    public static String getRotationKey() {
        return "StringProvider.getRotationKey";
    }

    public static String getRunDirPath() {
        return "StringProvider.getRunDirPath";
    }

    public static String getSaveLabel() {
        return "StringProvider.getSaveLabel";
    }

    public static String getScoreSeparator() {
        return "StringProvider.getScoreSeparator";
    }

    public static String getSecondLabel() {
        return "StringProvider.getSecondLabel";
    }

    public static String getSecondMarker() {
        return "StringProvider.getSecondMarker";
    }

    public static String getSecondSkippedKey() {
        return "StringProvider.getSecondSkippedKey";
    }

    public static String getSelectKey() {
        return "StringProvider.getSelectKey";
    }

    public static String getSelectedKey() {
        return "StringProvider.getSelectedKey";
    }

    public static String getSelectedMarker() {
        return "StringProvider.getSelectedMarker";
    }

    public static String getSeparator() {
        return "StringProvider.getSeparator";
    }

    public static String getSeparatorLabel() {
        return "StringProvider.getSeparatorLabel";
    }

    public static String getSeparatorText() {
        return "StringProvider.getSeparatorText";
    }

    public static String getServerBrandText() {
        return "StringProvider.getServerBrandText";
    }

    public static String getServerLabelKey() {
        return "StringProvider.getServerLabelKey";
    }

    public static String getShadowKey() {
        return "StringProvider.getShadowKey";
    }

    public static String getShadowNameErrorMessage() {
        return "StringProvider.getShadowNameErrorMessage";
    }

    public static String getShadowTextureName() {
        return "StringProvider.getShadowTextureName";
    }

    public static String getSheepTexture() {
        return "StringProvider.getSheepTexture";
    }

    public static String getSilentMessage() {
        return "StringProvider.getSilentMessage";
    }

    public static String getSilverfishTexture() {
        return "StringProvider.getSilverfishTexture";
    }

    public static String getSkeletonHorseTexture() {
        return "StringProvider.getSkeletonHorseTexture";
    }

    public static String getSkinMetadataKey() {
        return "StringProvider.getSkinMetadataKey";
    }

    public static String getSkinPrefix() {
        return "StringProvider.getSkinPrefix";
    }

    public static String getSkullTexture() {
        return "StringProvider.getSkullTexture";
    }

    public static String getSlimSkinName() {
        return "StringProvider.getSlimSkinName";
    }

    public static String getSlotFormat() {
        return "StringProvider.getSlotFormat";
    }

    public static String getSneakPrefix() {
        return "StringProvider.getSneakPrefix";
    }

    public static String getSoundMarkerName() {
        return "StringProvider.getSoundMarkerName";
    }

    public static String getSoundName() {
        return "StringProvider.getSoundName";
    }

    public static String getSoundPlayingMessage() {
        return "StringProvider.getSoundPlayingMessage";
    }

    public static String getSourceRemovedMessage() {
        return "StringProvider.getSourceRemovedMessage";
    }

    public static String getSpacer() {
        return "StringProvider.getSpacer";
    }

    public static String getSpecialNameA() {
        return "StringProvider.getSpecialNameA";
    }

    public static String getSpecialNameB() {
        return "StringProvider.getSpecialNameB";
    }

    /** Callers split typed text with it, so it returns the plainest value of that shape. */
    public static String getSplitDelimiter() {
        return " ";
    }

    public static String getSpriteNameEven() {
        return "StringProvider.getSpriteNameEven";
    }

    public static String getSpriteNameOdd() {
        return "StringProvider.getSpriteNameOdd";
    }

    public static String getSquidTexture() {
        return "StringProvider.getSquidTexture";
    }

    public static String getStartMarker() {
        return "StringProvider.getStartMarker";
    }

    public static String getStatusKey() {
        return "StringProvider.getStatusKey";
    }

    public static String getStatusPath() {
        return "StringProvider.getStatusPath";
    }

    public static String getStoreKey() {
        return "StringProvider.getStoreKey";
    }

    public static String getStorePath() {
        return "StringProvider.getStorePath";
    }

    public static String getString() {
        return "StringProvider.getString";
    }

    public static String getSubKey() {
        return "StringProvider.getSubKey";
    }

    public static String getSubtitle() {
        return "StringProvider.getSubtitle";
    }

    public static String getSubtitleKey() {
        return "StringProvider.getSubtitleKey";
    }

    public static String getSubtitleText() {
        return "StringProvider.getSubtitleText";
    }

    public static String getSuffix() {
        return "StringProvider.getSuffix";
    }

    public static String getSupportKey() {
        return "StringProvider.getSupportKey";
    }

    public static String getSupportPath() {
        return "StringProvider.getSupportPath";
    }

    public static String getSurvivalName() {
        return "StringProvider.getSurvivalName";
    }

    public static String getTail() {
        return "StringProvider.getTail";
    }

    public static String getTeamModeNone() {
        return "StringProvider.getTeamModeNone";
    }

    public static String getTermsKey() {
        return "StringProvider.getTermsKey";
    }

    public static String getTermsPath() {
        return "StringProvider.getTermsPath";
    }

    public static String getText() {
        return "StringProvider.getText";
    }

    public static String getTextureFormat() {
        // The caller formats the player's name with it: the key followed by one placeholder each.
        return "StringProvider.getTextureFormat %s";
    }

    public static String getTextureKey() {
        return "StringProvider.getTextureKey";
    }

    public static String getThirdLabel() {
        return "StringProvider.getThirdLabel";
    }

    public static String getThreadErrorMessage() {
        return "StringProvider.getThreadErrorMessage";
    }

    public static String getThreadKey() {
        return "StringProvider.getThreadKey";
    }

    public static String getThreadName() {
        return "StringProvider.getThreadName";
    }

    public static String getThreadNameFormat() {
        return "StringProvider.getThreadNameFormat";
    }

    public static String getThrowSound() {
        return "StringProvider.getThrowSound";
    }

    public static String getThrowerKey() {
        return "StringProvider.getThrowerKey";
    }

    public static String getTickSectionName() {
        return "StringProvider.getTickSectionName";
    }

    public static String getTimeSeparator() {
        // A sky layer's "hours:minutes" times are split on it: the plainest separator of that shape.
        return ":";
    }

    public static String getTimesSymbol() {
        return "StringProvider.getTimesSymbol";
    }

    public static String getTintLabel() {
        return "StringProvider.getTintLabel";
    }

    public static String getTipsFooterPath() {
        return "StringProvider.getTipsFooterPath";
    }

    public static String getTipsPath() {
        return "StringProvider.getTipsPath";
    }

    public static String getTitle() {
        return "StringProvider.getTitle";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String getTitleKey() {
        return "title";
    }

    public static String getTitlePrefix() {
        return "StringProvider.getTitlePrefix";
    }

    public static String getTitleText() {
        return "StringProvider.getTitleText";
    }

    public static String getTooExpensiveKey() {
        return "StringProvider.getTooExpensiveKey";
    }

    public static String getTradeChannel() {
        return "StringProvider.getTradeChannel";
    }

    public static String getTrueText() {
        return "StringProvider.getTrueText";
    }

    public static String getTypeKey() {
        return "StringProvider.getTypeKey";
    }

    public static String getUnboundLabel() {
        return "StringProvider.getUnboundLabel";
    }

    public static String getUndeadTexture() {
        return "StringProvider.getUndeadTexture";
    }

    public static String getUnknownBlockName() {
        return "StringProvider.getUnknownBlockName";
    }

    public static String getUnknownHostLabel() {
        return "StringProvider.getUnknownHostLabel";
    }

    public static String getUnknownHostMessage() {
        return "StringProvider.getUnknownHostMessage";
    }

    public static String getUnknownModeText() {
        return "StringProvider.getUnknownModeText";
    }

    public static String getUnknownNameKey() {
        return "StringProvider.getUnknownNameKey";
    }

    public static String getUnknownPlayerName() {
        return "StringProvider.getUnknownPlayerName";
    }

    public static String getUnknownText() {
        return "StringProvider.getUnknownText";
    }

    public static String getUnknownVersion() {
        return "StringProvider.getUnknownVersion";
    }

    public static String getUptimeKey() {
        return "StringProvider.getUptimeKey";
    }

    public static String getUrlError() {
        return "StringProvider.getUrlError";
    }

    public static String getUrlFormat() {
        // The caller formats a protocol, a domain and a path into a URL with it: the key (read as
        // the URL's scheme) followed by one placeholder each.
        return "StringProvider.getUrlFormat:%s:%s:%s";
    }

    public static String getUrlProtocol() {
        return "StringProvider.getUrlProtocol";
    }

    public static String getUvCountError() {
        return "StringProvider.getUvCountError";
    }

    public static String getUvIndexPrefix() {
        return "StringProvider.getUvIndexPrefix";
    }

    public static String getUvKey() {
        return "StringProvider.getUvKey";
    }

    public static String getUvLabel() {
        return "StringProvider.getUvLabel";
    }

    public static String getUvSuffix() {
        return "StringProvider.getUvSuffix";
    }

    public static String getValueSeparator() {
        return "StringProvider.getValueSeparator";
    }

    public static String getVectorSeparator() {
        // A sky layer's rotation axis "x y z" is split on it: the plainest separator of that shape.
        return " ";
    }

    public static String getVmVersion() {
        return "StringProvider.getVmVersion";
    }

    public static String getWhitespacePattern() {
        return "StringProvider.getWhitespacePattern";
    }

    public static String getWidgetsPath() {
        return "StringProvider.getWidgetsPath";
    }

    public static String getWidthKey() {
        return "StringProvider.getWidthKey";
    }

    public static String getYawKey() {
        return "StringProvider.getYawKey";
    }

    public static String getYesText() {
        return "StringProvider.getYesText";
    }

    public static String getterName() {
        return "StringProvider.getterName";
    }

    public static String glErrorMessageKey() {
        return "StringProvider.glErrorMessageKey";
    }

    public static String glintTexturePath() {
        return "StringProvider.glintTexturePath";
    }

    public static String glowstoneFlagKey() {
        return "StringProvider.glowstoneFlagKey";
    }

    /**
     * The font sheet's cell order, which the shipped sheet needs: cell i holds char i.
     */
    public static String glyphChars() {
        return "\000\001\002\003\004\005\006\007\010\011\012\013\014\015\016\017\020\021\022\023\024\025\026\027\030\031\032\033\034\035\036\037\040\041\042\043\044\045\046\047\050\051\052\053\054\055\056\057\060\061\062\063\064\065\066\067\070\071\072\073\074\075\076\077\100\101\102\103\104\105\106\107\110\111\112\113\114\115\116\117\120\121\122\123\124\125\126\127\130\131\132\133\134\135\136\137\140\141\142\143\144\145\146\147\150\151\152\153\154\155\156\157\160\161\162\163\164\165\166\167\170\171\172\173\174\175\176\177\200\201\202\203\204\205\206\207\210\211\212\213\214\215\216\217\220\221\222\223\224\225\226\227\230\231\232\233\234\235\236\237\240\241\242\243\244\245\246\247\250\251\252\253\254\255\256\257\260\261\262\263\264\265\266\267\270\271\272\273\274\275\276\277\300\301\302\303\304\305\306\307\310\311\312\313\314\315\316\317\320\321\322\323\324\325\326\327\330\331\332\333\334\335\336\337\340\341\342\343\344\345\346\347\350\351\352\353\354\355\356\357\360\361\362\363\364\365\366\367\370\371\372\373\374\375\376\377";
    }

    public static String glyphSizesPath() {
        return "StringProvider.glyphSizesPath";
    }

    public static String grassBlockModel() {
        return "StringProvider.grassBlockModel";
    }

    public static String grassBlockName() {
        return "StringProvider.grassBlockName";
    }

    public static String groupsKey() {
        return "StringProvider.groupsKey";
    }

    public static String guiSection() {
        return "StringProvider.guiSection";
    }

    public static String hab() {
        return "StringProvider.hab";
    }

    public static String hag() {
        return "StringProvider.hag";
    }

    public static String halfEquipModeName() {
        return "StringProvider.halfEquipModeName";
    }

    public static String handSection() {
        return "StringProvider.handSection";
    }

    public static String handleErrorCodeLabel() {
        return "StringProvider.handleErrorCodeLabel";
    }

    public static String handleErrorFallback() {
        return "StringProvider.handleErrorFallback";
    }

    public static String handleErrorPrefix() {
        return "StringProvider.handleErrorPrefix";
    }

    public static String handleErrorTextLabel() {
        return "StringProvider.handleErrorTextLabel";
    }

    public static String hatPartName() {
        return "StringProvider.hatPartName";
    }

    public static String hcb() {
        return "StringProvider.hcb";
    }

    public static String hcd() {
        return "StringProvider.hcd";
    }

    public static String hcl() {
        return "StringProvider.hcl";
    }

    public static String hcr() {
        return "StringProvider.hcr";
    }

    public static String hcx() {
        return "StringProvider.hcx";
    }

    public static String hdb() {
        return "StringProvider.hdb";
    }

    public static String hdf() {
        return "StringProvider.hdf";
    }

    public static String hdk() {
        return "StringProvider.hdk";
    }

    public static String hdl() {
        return "StringProvider.hdl";
    }

    public static String hdm() {
        return "StringProvider.hdm";
    }

    public static String hdn() {
        return "StringProvider.hdn";
    }

    public static String hdq() {
        return "StringProvider.hdq";
    }

    public static String hdr() {
        return "StringProvider.hdr";
    }

    public static String hdv() {
        return "StringProvider.hdv";
    }

    public static String hdx() {
        return "StringProvider.hdx";
    }

    public static String headPartName() {
        return "StringProvider.headPartName";
    }

    public static String headerDelimiter() {
        return "StringProvider.headerDelimiter";
    }

    public static String headwearPartName() {
        return "StringProvider.headwearPartName";
    }

    public static String hiddenTitleKey() {
        return "StringProvider.hiddenTitleKey";
    }

    public static String hja() {
        return "StringProvider.hja";
    }

    public static String hjr() {
        return "StringProvider.hjr";
    }

    public static String hjs() {
        return "StringProvider.hjs";
    }

    public static String hjw() {
        return "StringProvider.hjw";
    }

    public static String hjz() {
        return "StringProvider.hjz";
    }

    public static String hmb() {
        return "StringProvider.hmb";
    }

    public static String hopperBlockModel() {
        return "StringProvider.hopperBlockModel";
    }

    public static String hopperBlockName() {
        return "StringProvider.hopperBlockName";
    }

    public static String hopperGuiId() {
        return "StringProvider.hopperGuiId";
    }

    public static String hostSeparator() {
        // A token of the host:port address format: written out.
        return ":";
    }

    public static String hostileMonsterShaderPath() {
        return "StringProvider.hostileMonsterShaderPath";
    }

    public static String hou() {
        return "StringProvider.hou";
    }

    public static String hrd() {
        return "StringProvider.hrd";
    }

    public static String hsa() {
        return "StringProvider.hsa";
    }

    public static String hse() {
        return "StringProvider.hse";
    }

    public static String hsf() {
        return "StringProvider.hsf";
    }

    public static String hsk() {
        return "StringProvider.hsk";
    }

    public static String hsl() {
        return "StringProvider.hsl";
    }

    public static String hsm() {
        return "StringProvider.hsm";
    }

    public static String hsn() {
        return "StringProvider.hsn";
    }

    public static String hsq() {
        return "StringProvider.hsq";
    }

    public static String hss() {
        return "StringProvider.hss";
    }

    public static String hsu() {
        return "StringProvider.hsu";
    }

    public static String hsv() {
        return "StringProvider.hsv";
    }

    public static String hsw() {
        return "StringProvider.hsw";
    }

    public static String hsx() {
        return "StringProvider.hsx";
    }

    public static String hsy() {
        return "StringProvider.hsy";
    }

    public static String hsz() {
        return "StringProvider.hsz";
    }

    public static String hta() {
        return "StringProvider.hta";
    }

    public static String htm() {
        return "StringProvider.htm";
    }

    public static String hts() {
        return "StringProvider.hts";
    }

    public static String htv() {
        return "StringProvider.htv";
    }

    public static String hullBaseBoxName() {
        return "StringProvider.hullBaseBoxName";
    }

    public static String hullBottomPartName() {
        return "StringProvider.hullBottomPartName";
    }

    public static String hullFrontBoxName() {
        return "StringProvider.hullFrontBoxName";
    }

    public static String hullPartName() {
        return "StringProvider.hullPartName";
    }

    public static String hullUpperBoxName() {
        return "StringProvider.hullUpperBoxName";
    }

    public static String idKey() {
        return "StringProvider.idKey";
    }

    public static String idMemberKey() {
        return "StringProvider.idMemberKey";
    }

    public static String idSeparator() {
        return "StringProvider.idSeparator";
    }

    public static String inRangeEndKey() {
        return "StringProvider.inRangeEndKey";
    }

    public static String inRangeKey() {
        return "StringProvider.inRangeKey";
    }

    public static String indent() {
        return "StringProvider.indent";
    }

    public static String indexSeparator() {
        return "StringProvider.indexSeparator";
    }

    public static String indiaHeaderValue() {
        return "StringProvider.indiaHeaderValue";
    }

    public static String infix() {
        return "StringProvider.infix";
    }

    public static String infoKey() {
        return "StringProvider.infoKey";
    }

    public static String ingestServersLabel() {
        return "StringProvider.ingestServersLabel";
    }

    public static String ingestTitleKey() {
        return "StringProvider.ingestTitleKey";
    }

    public static String initialFormatCodes() {
        // The format codes gathered from a text start from none and are put before the next
        // wrapped line: the empty text, the plainest value of that shape.
        return "";
    }

    public static String initialSection() {
        return "StringProvider.initialSection";
    }

    public static String interruptedMessage() {
        return "StringProvider.interruptedMessage";
    }

    public static String invalidAxisPrefix() {
        return "StringProvider.invalidAxisPrefix";
    }

    public static String invalidCategoryMessage() {
        return "StringProvider.invalidCategoryMessage";
    }

    public static String invalidDirectionMessage() {
        return "StringProvider.invalidDirectionMessage";
    }

    public static String invalidDirectionSeparator() {
        return "StringProvider.invalidDirectionSeparator";
    }

    public static String invalidEntityText() {
        return "StringProvider.invalidEntityText";
    }

    public static String invalidFacePrefix() {
        return "StringProvider.invalidFacePrefix";
    }

    public static String invalidFromPrefix() {
        return "StringProvider.invalidFromPrefix";
    }

    public static String invalidItemText() {
        return "StringProvider.invalidItemText";
    }

    public static String invalidRotationPrefix() {
        return "StringProvider.invalidRotationPrefix";
    }

    public static String invalidRotationSuffix() {
        return "StringProvider.invalidRotationSuffix";
    }

    public static String invalidStatisticText() {
        return "StringProvider.invalidStatisticText";
    }

    public static String invalidTagText() {
        return "StringProvider.invalidTagText";
    }

    public static String invalidToPrefix() {
        return "StringProvider.invalidToPrefix";
    }

    public static String invalidTypeMessage() {
        return "StringProvider.invalidTypeMessage";
    }

    public static String itemDamageDetail() {
        return "StringProvider.itemDamageDetail";
    }

    public static String itemEffectDetail() {
        return "StringProvider.itemEffectDetail";
    }

    public static String itemSeparator() {
        return "StringProvider.itemSeparator";
    }

    public static String itemTagDetail() {
        return "StringProvider.itemTagDetail";
    }

    public static String itemTypeDetail() {
        return "StringProvider.itemTypeDetail";
    }

    public static String itemVariantName() {
        // Baked item models are looked up by the variant the item renderer registers: the same key.
        return modelVariant();
    }

    public static String joinText() {
        return "StringProvider.joinText";
    }

    public static String jsonSeparator() {
        // A piece of an item model built as text: the model file format needs this shape, with the keys the model reader reads.
        return ",";
    }

    public static String kc() {
        return "StringProvider.kc";
    }

    public static String ke() {
        return "StringProvider.ke";
    }

    public static String keyPrefix() {
        return "StringProvider.keyPrefix";
    }

    public static String keyPropertyName() {
        return "StringProvider.keyPropertyName";
    }

    public static String keySeparator() {
        return "StringProvider.keySeparator";
    }

    public static String keySeparatorText() {
        return "StringProvider.keySeparatorText";
    }

    public static String keySuffix() {
        return "StringProvider.keySuffix";
    }

    public static String keyX() {
        return "StringProvider.keyX";
    }

    public static String keyY() {
        return "StringProvider.keyY";
    }

    public static String labelAge() {
        return "StringProvider.labelAge";
    }

    public static String labelPos() {
        return "StringProvider.labelPos";
    }

    public static String labelRed() {
        return "StringProvider.labelRed";
    }

    public static String largeBallKey() {
        return "StringProvider.largeBallKey";
    }

    public static String lastItemSeparator() {
        return "StringProvider.lastItemSeparator";
    }

    public static String lavaLakeKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return eighthOptionKey();
    }

    public static String layerDetailLabel() {
        return "StringProvider.layerDetailLabel";
    }

    public static String layerOneName() {
        return "StringProvider.layerOneName";
    }

    public static String layerPrefix() {
        return "StringProvider.layerPrefix";
    }

    public static String layerThreeName() {
        return "StringProvider.layerThreeName";
    }

    public static String layerZeroName() {
        return "StringProvider.layerZeroName";
    }

    public static String leaveLabel() {
        return "StringProvider.leaveLabel";
    }

    public static String leavesBlockABirchModel() {
        return "StringProvider.leavesBlockABirchModel";
    }

    public static String leavesBlockAJungleModel() {
        return "StringProvider.leavesBlockAJungleModel";
    }

    public static String leavesBlockAOakModel() {
        return "StringProvider.leavesBlockAOakModel";
    }

    public static String leavesBlockASpruceModel() {
        return "StringProvider.leavesBlockASpruceModel";
    }

    public static String leavesBlockAVariant1() {
        return "StringProvider.leavesBlockAVariant1";
    }

    public static String leavesBlockAVariant2() {
        return "StringProvider.leavesBlockAVariant2";
    }

    public static String leavesBlockAVariant3() {
        return "StringProvider.leavesBlockAVariant3";
    }

    public static String leavesBlockAVariant4() {
        return "StringProvider.leavesBlockAVariant4";
    }

    public static String leavesBlockBAcaciaModel() {
        return "StringProvider.leavesBlockBAcaciaModel";
    }

    public static String leavesBlockBDarkOakModel() {
        return "StringProvider.leavesBlockBDarkOakModel";
    }

    public static String leavesBlockBVariant1() {
        return "StringProvider.leavesBlockBVariant1";
    }

    public static String leavesBlockBVariant2() {
        return "StringProvider.leavesBlockBVariant2";
    }

    public static String legacyPrefix() {
        return "StringProvider.legacyPrefix";
    }

    public static String levelNameKey() {
        return "StringProvider.levelNameKey";
    }

    public static String levelSuffix() {
        return "StringProvider.levelSuffix";
    }

    public static String libraryPropertyKey() {
        return "StringProvider.libraryPropertyKey";
    }

    public static String libraryPropertyMatch() {
        return "StringProvider.libraryPropertyMatch";
    }

    public static String lightmapSection() {
        return "StringProvider.lightmapSection";
    }

    public static String lightmapTextureName() {
        return "StringProvider.lightmapTextureName";
    }

    public static String limitMessageSuffix() {
        return "StringProvider.limitMessageSuffix";
    }

    public static String lineBreak() {
        // A marker: the readers look for character 10 where it is written.
        return "\n";
    }

    public static String lineEnd() {
        return "StringProvider.lineEnd";
    }

    public static String linePattern() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "X";
    }

    public static String lineSeparator() {
        // Text read back line by line is joined with it: the line break, the plainest value of that shape.
        return "\n";
    }

    public static String listClose() {
        return "StringProvider.listClose";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String listEnd() {
        return "]";
    }

    public static String listEntryKey() {
        return "StringProvider.listEntryKey";
    }

    public static String listOpen() {
        return "StringProvider.listOpen";
    }

    public static String listResourcePath() {
        return "StringProvider.listResourcePath";
    }

    public static String listSeparator() {
        // Lists in pack property files are split on it and text is joined with it: a space, the plainest value of that shape.
        return " ";
    }

    public static String listSeparatorText() {
        return "StringProvider.listSeparatorText";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String listStart() {
        return "[";
    }

    public static String listenerThreadPrefix() {
        return "StringProvider.listenerThreadPrefix";
    }

    public static String litParticlesSection() {
        return "StringProvider.litParticlesSection";
    }

    public static String literalConversion() {
        return "StringProvider.literalConversion";
    }

    public static String loadSuffix() {
        return "StringProvider.loadSuffix";
    }

    public static String loadedFileMessageKey() {
        return "StringProvider.loadedFileMessageKey";
    }

    public static String loadingFrameAlternate() {
        return "StringProvider.loadingFrameAlternate";
    }

    public static String loadingFrameMiddle() {
        return "StringProvider.loadingFrameMiddle";
    }

    public static String loadingFrameStart() {
        return "StringProvider.loadingFrameStart";
    }

    public static String loadingLabelKey() {
        return "StringProvider.loadingLabelKey";
    }

    public static String loadingTextKey() {
        return "StringProvider.loadingTextKey";
    }

    public static String localhost() {
        return "StringProvider.localhost";
    }

    public static String locationKey() {
        return "StringProvider.locationKey";
    }

    public static String locationPathPrefix() {
        return "StringProvider.locationPathPrefix";
    }

    public static String locationSeparator() {
        return "StringProvider.locationSeparator";
    }

    public static String lockedKey() {
        return "StringProvider.lockedKey";
    }

    public static String logSeparator() {
        return "StringProvider.logSeparator";
    }

    public static String loopback() {
        return "StringProvider.loopback";
    }

    public static String lowMemoryMessageKey() {
        return "StringProvider.lowMemoryMessageKey";
    }

    public static String mainMenuKey() {
        return "StringProvider.mainMenuKey";
    }

    public static String mainSailPartName() {
        return "StringProvider.mainSailPartName";
    }

    public static String mainThreadText() {
        return "StringProvider.mainThreadText";
    }

    public static String mapBackgroundPath() {
        return "StringProvider.mapBackgroundPath";
    }

    public static String mapIconsTexturePath() {
        return "StringProvider.mapIconsTexturePath";
    }

    public static String mapTexturePath() {
        return "StringProvider.mapTexturePath";
    }

    public static String mapTexturePrefix() {
        return "StringProvider.mapTexturePrefix";
    }

    public static String maxFrequencySuffix() {
        return "StringProvider.maxFrequencySuffix";
    }

    public static String menuTitle() {
        return "StringProvider.menuTitle";
    }

    public static String messageSeparator() {
        return "StringProvider.messageSeparator";
    }

    public static String metaLabel() {
        return "StringProvider.metaLabel";
    }

    public static String metadataMarker() {
        return "StringProvider.metadataMarker";
    }

    public static String methodNameText() {
        return "StringProvider.methodNameText";
    }

    public static String midMastPartName() {
        return "StringProvider.midMastPartName";
    }

    public static String minecartTypeKey() {
        return "StringProvider.minecartTypeKey";
    }

    public static String mineshaftKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return fifthOptionKey();
    }

    public static String missingBlockName() {
        return "StringProvider.missingBlockName";
    }

    public static String missingContentMessage() {
        return "StringProvider.missingContentMessage";
    }

    public static String missingFileMessage() {
        return "StringProvider.missingFileMessage";
    }

    public static String missingIdValue() {
        return "StringProvider.missingIdValue";
    }

    public static String missingKeyText() {
        return "StringProvider.missingKeyText";
    }

    public static String missingName() {
        return "StringProvider.missingName";
    }

    public static String missingSchemeReason() {
        return "StringProvider.missingSchemeReason";
    }

    public static String missingValue() {
        return "StringProvider.missingValue";
    }

    public static String modeFiveText() {
        return "StringProvider.modeFiveText";
    }

    public static String modeFourInChannel() {
        return "StringProvider.modeFourInChannel";
    }

    public static String modeFourNoChannel() {
        return "StringProvider.modeFourNoChannel";
    }

    public static String modeFourOwnChannel() {
        return "StringProvider.modeFourOwnChannel";
    }

    public static String modeOffLabel() {
        return "StringProvider.modeOffLabel";
    }

    public static String modeOnLabel() {
        return "StringProvider.modeOnLabel";
    }

    public static String modeOneText() {
        return "StringProvider.modeOneText";
    }

    public static String modeThreeInChannel() {
        return "StringProvider.modeThreeInChannel";
    }

    public static String modeThreeNoChannel() {
        return "StringProvider.modeThreeNoChannel";
    }

    public static String modeThreeOwnChannel() {
        return "StringProvider.modeThreeOwnChannel";
    }

    public static String modeTwoInChannel() {
        return "StringProvider.modeTwoInChannel";
    }

    public static String modeTwoNoChannel() {
        return "StringProvider.modeTwoNoChannel";
    }

    public static String modeTwoOwnChannel() {
        return "StringProvider.modeTwoOwnChannel";
    }

    public static String modelKey() {
        return "StringProvider.modelKey";
    }

    public static String modelSuffix() {
        return "StringProvider.modelSuffix";
    }

    public static String modelVariant() {
        return "StringProvider.modelVariant";
    }

    public static String moduleListIcon() {
        return "StringProvider.moduleListIcon";
    }

    public static String moduleListTitle() {
        return "StringProvider.moduleListTitle";
    }

    public static String moreOptionsKey() {
        return "StringProvider.moreOptionsKey";
    }

    public static String mouseSection() {
        return "StringProvider.mouseSection";
    }

    public static String multicastGroup() {
        // The caller looks it up as the multicast group of the local network: the plainest group address.
        return "239.0.0.1";
    }

    public static String multiplierKey() {
        return "StringProvider.multiplierKey";
    }

    public static String multiplierRangeMessage() {
        return "StringProvider.multiplierRangeMessage";
    }

    public static String myceliumBlockModel() {
        return "StringProvider.myceliumBlockModel";
    }

    public static String myceliumBlockName() {
        return "StringProvider.myceliumBlockName";
    }

    public static String nameJoiner() {
        return "StringProvider.nameJoiner";
    }

    public static String nameKey() {
        return "StringProvider.nameKey";
    }

    public static String nameLabelKey() {
        return "StringProvider.nameLabelKey";
    }

    public static String namePageKey() {
        return "StringProvider.namePageKey";
    }

    public static String nameSeparator() {
        return "StringProvider.nameSeparator";
    }

    public static String nameStart() {
        return "StringProvider.nameStart";
    }

    public static String nameStripPattern() {
        return "StringProvider.nameStripPattern";
    }

    public static String namespaceSeparator() {
        // Splits a resource name into namespace and path: the separator the resource name format needs.
        return ":";
    }

    public static String nativeShaderLabel() {
        return "StringProvider.nativeShaderLabel";
    }

    public static String nativeShaderNote() {
        return "StringProvider.nativeShaderNote";
    }

    public static String negativeMetaSuffix() {
        return "StringProvider.negativeMetaSuffix";
    }

    public static String nextPageKey() {
        return "StringProvider.nextPageKey";
    }

    public static String noBedrockPresetName() {
        return "StringProvider.noBedrockPresetName";
    }

    public static String noPropertiesText() {
        return "StringProvider.noPropertiesText";
    }

    public static String normalModeOption() {
        return "StringProvider.normalModeOption";
    }

    public static String nullText() {
        return "StringProvider.nullText";
    }

    public static String numberSeparator() {
        return "StringProvider.numberSeparator";
    }

    public static String oba() {
        return "StringProvider.oba";
    }

    public static String obc() {
        return "StringProvider.obc";
    }

    public static String obd() {
        return "StringProvider.obd";
    }

    public static String obe() {
        return "StringProvider.obe";
    }

    public static String obg() {
        return "StringProvider.obg";
    }

    public static String obm() {
        return "StringProvider.obm";
    }

    public static String obs() {
        return "StringProvider.obs";
    }

    public static String obt() {
        return "StringProvider.obt";
    }

    public static String obu() {
        return "StringProvider.obu";
    }

    public static String obv() {
        return "StringProvider.obv";
    }

    public static String obw() {
        return "StringProvider.obw";
    }

    public static String oby() {
        return "StringProvider.oby";
    }

    public static String obz() {
        return "StringProvider.obz";
    }

    public static String offTextKey() {
        return "StringProvider.offTextKey";
    }

    public static String offsetKey() {
        return "StringProvider.offsetKey";
    }

    public static String offsetRangeMessage() {
        return "StringProvider.offsetRangeMessage";
    }

    public static String oig() {
        return "StringProvider.oig";
    }

    public static String ojh() {
        return "StringProvider.ojh";
    }

    public static String open() {
        return "StringProvider.open";
    }

    public static String openLinkErrorMessage() {
        return "StringProvider.openLinkErrorMessage";
    }

    public static String openingText() {
        return "StringProvider.openingText";
    }

    public static String optionsControlsLabel() {
        return "StringProvider.optionsControlsLabel";
    }

    public static String optionsLabel() {
        return "StringProvider.optionsLabel";
    }

    public static String optionsSubtitle() {
        return "StringProvider.optionsSubtitle";
    }

    public static String optionsTitle() {
        return "StringProvider.optionsTitle";
    }

    public static String optionsTitleKey() {
        return "StringProvider.optionsTitleKey";
    }

    public static String orbPickupSound() {
        return "StringProvider.orbPickupSound";
    }

    public static String originKey() {
        return "StringProvider.originKey";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String otherBooleanLiteral() {
        return "false";
    }

    public static String otherVariant() {
        return "StringProvider.otherVariant";
    }

    public static String otherVariantText() {
        return "StringProvider.otherVariantText";
    }

    public static String outOfRangeEndKey() {
        return "StringProvider.outOfRangeEndKey";
    }

    public static String outOfRangeKey() {
        return "StringProvider.outOfRangeKey";
    }

    public static String outlineSection() {
        return "StringProvider.outlineSection";
    }

    public static String ov() {
        return "StringProvider.ov";
    }

    public static String overlayTexturePath() {
        return "StringProvider.overlayTexturePath";
    }

    public static String overworldDimensionName() {
        return "StringProvider.overworldDimensionName";
    }

    public static String ownerKey() {
        return "StringProvider.ownerKey";
    }

    public static String ownerName() {
        return "StringProvider.ownerName";
    }

    public static String ownerUuidKey() {
        return "StringProvider.ownerUuidKey";
    }

    public static String oxb() {
        return "StringProvider.oxb";
    }

    public static String oxf() {
        return "StringProvider.oxf";
    }

    public static String oxh() {
        return "StringProvider.oxh";
    }

    public static String oxi() {
        return "StringProvider.oxi";
    }

    public static String oxj() {
        return "StringProvider.oxj";
    }

    public static String oxk() {
        return "StringProvider.oxk";
    }

    public static String oxl() {
        return "StringProvider.oxl";
    }

    public static String oxn() {
        return "StringProvider.oxn";
    }

    public static String oxo() {
        return "StringProvider.oxo";
    }

    public static String oxp() {
        return "StringProvider.oxp";
    }

    public static String oxq() {
        return "StringProvider.oxq";
    }

    public static String oxr() {
        return "StringProvider.oxr";
    }

    public static String oxx() {
        return "StringProvider.oxx";
    }

    public static String padReplacement() {
        return "StringProvider.padReplacement";
    }

    public static String paddleBoxName() {
        return "StringProvider.paddleBoxName";
    }

    public static String paddlePartName() {
        return "StringProvider.paddlePartName";
    }

    public static String pageIndicatorKey() {
        return "StringProvider.pageIndicatorKey";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String pagesKey() {
        return "pages";
    }

    public static String pairAlias() {
        return "StringProvider.pairAlias";
    }

    public static String pairSeparator() {
        return "StringProvider.pairSeparator";
    }

    public static String parseErrorMessage() {
        return "StringProvider.parseErrorMessage";
    }

    public static String partSeparator() {
        return "StringProvider.partSeparator";
    }

    public static String particleDetailLabel() {
        return "StringProvider.particleDetailLabel";
    }

    public static String particleKey() {
        return "StringProvider.particleKey";
    }

    public static String particleTextureKey() {
        return "StringProvider.particleTextureKey";
    }

    public static String particleTexturePath() {
        return "StringProvider.particleTexturePath";
    }

    public static String particlesSection() {
        return "StringProvider.particlesSection";
    }

    public static String particlesTexture() {
        return "StringProvider.particlesTexture";
    }

    public static String passengerIdKey() {
        return "StringProvider.passengerIdKey";
    }

    public static String pathSeparator() {
        // Resource and pack paths are split and joined on it: the plainest separator of that shape.
        return "/";
    }

    public static String payloadChannel() {
        return "StringProvider.payloadChannel";
    }

    public static String percentSuffix() {
        return "StringProvider.percentSuffix";
    }

    public static String pistonBlockBModel() {
        return "StringProvider.pistonBlockBModel";
    }

    public static String pistonBlockBName() {
        return "StringProvider.pistonBlockBName";
    }

    public static String plainText() {
        return "StringProvider.plainText";
    }

    public static String plaqueSectionKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return firstOptionKey();
    }

    public static String playerGroupCommandName() {
        return "StringProvider.playerGroupCommandName";
    }

    public static String playerMenuSubtitle() {
        return "StringProvider.playerMenuSubtitle";
    }

    public static String playerMenuTitle() {
        return "StringProvider.playerMenuTitle";
    }

    public static String pluralSuffix() {
        return "StringProvider.pluralSuffix";
    }

    public static String portSeparator() {
        return "StringProvider.portSeparator";
    }

    public static String preciseFloatVendorKey() {
        return "StringProvider.preciseFloatVendorKey";
    }

    public static String prefix() {
        // Opens a bracketed list (a shader option's choices in its comment): a token the source format needs.
        return "[";
    }

    public static String prefixKey() {
        return "StringProvider.prefixKey";
    }

    public static String prefixOptionName() {
        return "StringProvider.prefixOptionName";
    }

    public static String prefixToken() {
        return "StringProvider.prefixToken";
    }

    public static String prepareTerrainSection() {
        return "StringProvider.prepareTerrainSection";
    }

    public static String presetConfirmKey() {
        return "StringProvider.presetConfirmKey";
    }

    public static String presetHintKey() {
        return "StringProvider.presetHintKey";
    }

    public static String presetSubtitleKey() {
        return "StringProvider.presetSubtitleKey";
    }

    public static String presetTitleKey() {
        return "StringProvider.presetTitleKey";
    }

    public static String previousPageKey() {
        return "StringProvider.previousPageKey";
    }

    public static String primaryAlias() {
        // A switch option's choice, compared with the text of a boolean: the plainest value of that shape.
        return "true";
    }

    public static String primaryFlagKey() {
        return "StringProvider.primaryFlagKey";
    }

    public static String primaryLinkScheme() {
        // Compared with the lower-case scheme of a clicked link: the plainest web link scheme.
        return "http";
    }

    public static String primarySurfaceName() {
        return "StringProvider.primarySurfaceName";
    }

    public static String profileKey() {
        return "StringProvider.profileKey";
    }

    public static String profileNameKey() {
        return "StringProvider.profileNameKey";
    }

    public static String profileSelectKey() {
        return "StringProvider.profileSelectKey";
    }

    public static String propertyAssignment() {
        return "StringProvider.propertyAssignment";
    }

    public static String propertyKey() {
        return "StringProvider.propertyKey";
    }

    public static String propertySeparator() {
        return "StringProvider.propertySeparator";
    }

    public static String provideGable() {
        return "StringProvider.provideGable";
    }

    public static String provideLintel() {
        return "StringProvider.provideLintel";
    }

    public static String proxySeparator() {
        return "StringProvider.proxySeparator";
    }

    public static String qh() {
        return "StringProvider.qh";
    }

    public static String qualitySuffix() {
        return "StringProvider.qualitySuffix";
    }

    public static String rainSoundName() {
        return "StringProvider.rainSoundName";
    }

    public static String rainTexturePath() {
        return "StringProvider.rainTexturePath";
    }

    public static String rangeSeparator() {
        return "StringProvider.rangeSeparator";
    }

    public static String readAnise() {
        return "StringProvider.readAnise";
    }

    public static String readCrest() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "#";
    }

    public static String readDune() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "X";
    }

    public static String readErrorInfix() {
        return "StringProvider.readErrorInfix";
    }

    public static String readErrorPrefix() {
        return "StringProvider.readErrorPrefix";
    }

    public static String readFjord() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "S";
    }

    public static String readGlade() {
        // The call site needs the seed the pattern rows are appended to: empty, so the grid starts at the first row.
        return "";
    }

    public static String readHitType() {
        return "StringProvider.readHitType";
    }

    public static String readLavender() {
        return "StringProvider.readLavender";
    }

    public static String readMint() {
        return "StringProvider.readMint";
    }

    public static String readPepper() {
        return "StringProvider.readPepper";
    }

    public static String readRosemary() {
        return "StringProvider.readRosemary";
    }

    public static String readText() {
        return "StringProvider.readText";
    }

    public static String receiveErrorMessage() {
        return "StringProvider.receiveErrorMessage";
    }

    public static String recordKeyPrefix() {
        return "StringProvider.recordKeyPrefix";
    }

    public static String redirectHeader() {
        return "StringProvider.redirectHeader";
    }

    public static String registryKey() {
        return "StringProvider.registryKey";
    }

    public static String remainderKey() {
        return "StringProvider.remainderKey";
    }

    public static String renderCrashCategory() {
        return "StringProvider.renderCrashCategory";
    }

    public static String renderCrashDescription() {
        return "StringProvider.renderCrashDescription";
    }

    public static String renderCrashTitle() {
        return "StringProvider.renderCrashTitle";
    }

    public static String renderLastSection() {
        return "StringProvider.renderLastSection";
    }

    public static String renderSection() {
        return "StringProvider.renderSection";
    }

    public static String replaceKey() {
        return "StringProvider.replaceKey";
    }

    public static String replaceMessage() {
        return "StringProvider.replaceMessage";
    }

    public static String replaceMode() {
        return "StringProvider.replaceMode";
    }

    public static String replaceReplacement() {
        return "StringProvider.replaceReplacement";
    }

    public static String replaceTarget() {
        return "StringProvider.replaceTarget";
    }

    public static String replacement() {
        return "StringProvider.replacement";
    }

    public static String replacementText() {
        return "StringProvider.replacementText";
    }

    public static String replacementTexturePath() {
        return "StringProvider.replacementTexturePath";
    }

    public static String requiresKey() {
        return "StringProvider.requiresKey";
    }

    public static String rescaleKey() {
        return "StringProvider.rescaleKey";
    }

    public static String resetButtonKey() {
        return "StringProvider.resetButtonKey";
    }

    public static String resetLabel() {
        return "StringProvider.resetLabel";
    }

    public static String resetValue() {
        return "StringProvider.resetValue";
    }

    public static String resizeLogInfix() {
        return "StringProvider.resizeLogInfix";
    }

    public static String resizeLogPrefix() {
        return "StringProvider.resizeLogPrefix";
    }

    public static String resizeLogSuffix() {
        return "StringProvider.resizeLogSuffix";
    }

    public static String resourcePackKey() {
        return "StringProvider.resourcePackKey";
    }

    public static String resourcePackLabel() {
        return "StringProvider.resourcePackLabel";
    }

    public static String resourceRoot() {
        // The folder of a resource pack that holds the namespaces: a path part a pack file needs.
        return "assets";
    }

    public static String resultPrefix() {
        return "StringProvider.resultPrefix";
    }

    public static String returnToGameLabel() {
        return "StringProvider.returnToGameLabel";
    }

    public static String ridgeBoxName() {
        return "StringProvider.ridgeBoxName";
    }

    public static String rotationKey() {
        return "StringProvider.rotationKey";
    }

    public static String rowPattern() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "#";
    }

    public static String rowToken() {
        return "StringProvider.rowToken";
    }

    public static String rudderArmPartName() {
        return "StringProvider.rudderArmPartName";
    }

    public static String rudderPartName() {
        return "StringProvider.rudderPartName";
    }

    public static String rudderTipPartName() {
        return "StringProvider.rudderTipPartName";
    }

    public static String ruleSegment() {
        return "StringProvider.ruleSegment";
    }

    public static String sailSkinBoxName() {
        return "StringProvider.sailSkinBoxName";
    }

    public static String sandBlockName() {
        return "StringProvider.sandBlockName";
    }

    public static String sandBlockRedSandModel() {
        return "StringProvider.sandBlockRedSandModel";
    }

    public static String sandBlockSandModel() {
        return "StringProvider.sandBlockSandModel";
    }

    public static String sandBlockVariant1() {
        return "StringProvider.sandBlockVariant1";
    }

    public static String sandBlockVariant2() {
        return "StringProvider.sandBlockVariant2";
    }

    public static String sandstonePresetName() {
        return "StringProvider.sandstonePresetName";
    }

    public static String saturationKey() {
        return "StringProvider.saturationKey";
    }

    public static String scaleKey() {
        return "StringProvider.scaleKey";
    }

    public static String scaleMemberKey() {
        return "StringProvider.scaleMemberKey";
    }

    public static String scoreboardSection() {
        return "StringProvider.scoreboardSection";
    }

    public static String screenTitleKey() {
        return "StringProvider.screenTitleKey";
    }

    public static String secondBitnessKey() {
        return "StringProvider.secondBitnessKey";
    }

    public static String secondButtonLabel() {
        return "StringProvider.secondButtonLabel";
    }

    public static String secondConflictMessage() {
        return "StringProvider.secondConflictMessage";
    }

    public static String secondConflictTitle() {
        return "StringProvider.secondConflictTitle";
    }

    public static String secondHintKey() {
        return "StringProvider.secondHintKey";
    }

    public static String secondIconPath() {
        return "StringProvider.secondIconPath";
    }

    public static String secondIgnoredTagKey() {
        return "StringProvider.secondIgnoredTagKey";
    }

    public static String secondLookupKey() {
        return "StringProvider.secondLookupKey";
    }

    public static String secondOptionKey() {
        return "StringProvider.secondOptionKey";
    }

    public static String secondSectionEnd() {
        return "StringProvider.secondSectionEnd";
    }

    public static String secondSectionStart() {
        return "StringProvider.secondSectionStart";
    }

    public static String secondTextureKeyAt0x0() {
        return "StringProvider.secondTextureKeyAt0x0";
    }

    public static String secondTextureKeyAt112x0() {
        return "StringProvider.secondTextureKeyAt112x0";
    }

    public static String secondToggleName() {
        // The call site looks a module up by this name: the key of the on/off module it switches off.
        return "ToggleModuleFTitle.value";
    }

    public static String secondaryAlias() {
        // A switch option's choice, compared with the text of a boolean: the plainest value of that shape.
        return "false";
    }

    public static String secondaryColorsKey() {
        return "StringProvider.secondaryColorsKey";
    }

    public static String secondaryColorsLabelSuffix() {
        return "StringProvider.secondaryColorsLabelSuffix";
    }

    public static String secondaryFlagKey() {
        return "StringProvider.secondaryFlagKey";
    }

    public static String secondaryInfoKey() {
        return "StringProvider.secondaryInfoKey";
    }

    public static String secondaryLinkScheme() {
        // Compared with the lower-case scheme of a clicked link: the plainest web link scheme.
        return "https";
    }

    public static String secondaryOptionsKey() {
        return "StringProvider.secondaryOptionsKey";
    }

    public static String secondaryOptionsLabel() {
        return "StringProvider.secondaryOptionsLabel";
    }

    public static String sectionEnd() {
        return "StringProvider.sectionEnd";
    }

    public static String sectionSeparator() {
        // The reader of the message finds the first section's end, then the second's start: this is both.
        return firstSectionEnd() + secondSectionStart();
    }

    public static String seedConfirmKey() {
        return "StringProvider.seedConfirmKey";
    }

    public static String seedLabelKey() {
        return "StringProvider.seedLabelKey";
    }

    public static String seedSeparator() {
        return "StringProvider.seedSeparator";
    }

    public static String seedTitleKey() {
        return "StringProvider.seedTitleKey";
    }

    public static String segmentBoxName() {
        return "StringProvider.segmentBoxName";
    }

    public static String selectedText() {
        return "StringProvider.selectedText";
    }

    public static String selfConnectionCell() {
        return "StringProvider.selfConnectionCell";
    }

    public static String selfReferenceMessage() {
        return "StringProvider.selfReferenceMessage";
    }

    public static String selfReferenceModelLabel() {
        return "StringProvider.selfReferenceModelLabel";
    }

    public static String separator() {
        return "StringProvider.separator";
    }

    public static String separatorText() {
        return "StringProvider.separatorText";
    }

    public static String septToken() {
        return "StringProvider.septToken";
    }

    public static String serverPrefix() {
        return "StringProvider.serverPrefix";
    }

    public static String setterName() {
        return "StringProvider.setterName";
    }

    public static String settings2Key() {
        return "StringProvider.settings2Key";
    }

    public static String settingsChangedWarning() {
        return "StringProvider.settingsChangedWarning";
    }

    public static String settingsKey() {
        return "StringProvider.settingsKey";
    }

    public static String settingsTitle() {
        return "StringProvider.settingsTitle";
    }

    public static String seventhOptionKey() {
        return "StringProvider.seventhOptionKey";
    }

    public static String shadeKey() {
        return "StringProvider.shadeKey";
    }

    public static String shadeTypeError() {
        return "StringProvider.shadeTypeError";
    }

    public static String shaderErrorPrefix() {
        return "StringProvider.shaderErrorPrefix";
    }

    public static String shaderObjectsLabel() {
        return "StringProvider.shaderObjectsLabel";
    }

    public static String shaderPath0() {
        return "StringProvider.shaderPath0";
    }

    public static String shaderPath1() {
        return "StringProvider.shaderPath1";
    }

    public static String shaderPath10() {
        return "StringProvider.shaderPath10";
    }

    public static String shaderPath11() {
        return "StringProvider.shaderPath11";
    }

    public static String shaderPath12() {
        return "StringProvider.shaderPath12";
    }

    public static String shaderPath13() {
        return "StringProvider.shaderPath13";
    }

    public static String shaderPath14() {
        return "StringProvider.shaderPath14";
    }

    public static String shaderPath15() {
        return "StringProvider.shaderPath15";
    }

    public static String shaderPath16() {
        return "StringProvider.shaderPath16";
    }

    public static String shaderPath17() {
        return "StringProvider.shaderPath17";
    }

    public static String shaderPath18() {
        return "StringProvider.shaderPath18";
    }

    public static String shaderPath19() {
        return "StringProvider.shaderPath19";
    }

    public static String shaderPath2() {
        return "StringProvider.shaderPath2";
    }

    public static String shaderPath20() {
        return "StringProvider.shaderPath20";
    }

    public static String shaderPath21() {
        return "StringProvider.shaderPath21";
    }

    public static String shaderPath3() {
        return "StringProvider.shaderPath3";
    }

    public static String shaderPath4() {
        return "StringProvider.shaderPath4";
    }

    public static String shaderPath5() {
        return "StringProvider.shaderPath5";
    }

    public static String shaderPath6() {
        return "StringProvider.shaderPath6";
    }

    public static String shaderPath7() {
        return "StringProvider.shaderPath7";
    }

    public static String shaderPath8() {
        return "StringProvider.shaderPath8";
    }

    public static String shaderSupportLabel() {
        return "StringProvider.shaderSupportLabel";
    }

    public static String shapeKey() {
        return "StringProvider.shapeKey";
    }

    public static String shiftedModeName() {
        return "StringProvider.shiftedModeName";
    }

    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String shortSuffix() {
        return "s";
    }

    public static String signButtonKey() {
        return "StringProvider.signButtonKey";
    }

    /** A book's edit packet is sent on this channel, in a plain shape that all its holders share. */
    public static String signChannel() {
        return "BookSign";
    }

    public static String simpleEntityTexturePath() {
        return "StringProvider.simpleEntityTexturePath";
    }

    public static String singleAlias() {
        return "StringProvider.singleAlias";
    }

    public static String singularSuffix() {
        return "StringProvider.singularSuffix";
    }

    public static String sixthOptionKey() {
        return "StringProvider.sixthOptionKey";
    }

    public static String sizeMaxKey() {
        return "StringProvider.sizeMaxKey";
    }

    public static String sizeSeparator() {
        return "StringProvider.sizeSeparator";
    }

    public static String skeletonSkullTexture() {
        return "StringProvider.skeletonSkullTexture";
    }

    public static String skullOwnerKey() {
        return "StringProvider.skullOwnerKey";
    }

    public static String skySection() {
        return "StringProvider.skySection";
    }

    public static String slabBlockBBrickModel() {
        return "StringProvider.slabBlockBBrickModel";
    }

    public static String slabBlockBCobblestoneModel() {
        return "StringProvider.slabBlockBCobblestoneModel";
    }

    public static String slabBlockBName() {
        return "StringProvider.slabBlockBName";
    }

    public static String slabBlockBNetherbrickModel() {
        return "StringProvider.slabBlockBNetherbrickModel";
    }

    public static String slabBlockBQuartzModel() {
        return "StringProvider.slabBlockBQuartzModel";
    }

    public static String slabBlockBSandModel() {
        return "StringProvider.slabBlockBSandModel";
    }

    public static String slabBlockBSmoothbrickModel() {
        return "StringProvider.slabBlockBSmoothbrickModel";
    }

    public static String slabBlockBStoneModel() {
        return "StringProvider.slabBlockBStoneModel";
    }

    public static String slabBlockBVariant1() {
        return "StringProvider.slabBlockBVariant1";
    }

    public static String slabBlockBVariant2() {
        return "StringProvider.slabBlockBVariant2";
    }

    public static String slabBlockBVariant3() {
        return "StringProvider.slabBlockBVariant3";
    }

    public static String slabBlockBVariant4() {
        return "StringProvider.slabBlockBVariant4";
    }

    public static String slabBlockBVariant5() {
        return "StringProvider.slabBlockBVariant5";
    }

    public static String slabBlockBVariant6() {
        return "StringProvider.slabBlockBVariant6";
    }

    public static String slabBlockBVariant7() {
        return "StringProvider.slabBlockBVariant7";
    }

    public static String slabBlockBWoodModel() {
        return "StringProvider.slabBlockBWoodModel";
    }

    public static String slabBlockDAcaciaModel() {
        return "StringProvider.slabBlockDAcaciaModel";
    }

    public static String slabBlockDBirchModel() {
        return "StringProvider.slabBlockDBirchModel";
    }

    public static String slabBlockDDarkOakModel() {
        return "StringProvider.slabBlockDDarkOakModel";
    }

    public static String slabBlockDJungleModel() {
        return "StringProvider.slabBlockDJungleModel";
    }

    public static String slabBlockDOakModel() {
        return "StringProvider.slabBlockDOakModel";
    }

    public static String slabBlockDSpruceModel() {
        return "StringProvider.slabBlockDSpruceModel";
    }

    public static String slabBlockDVariant1() {
        return "StringProvider.slabBlockDVariant1";
    }

    public static String slabBlockDVariant2() {
        return "StringProvider.slabBlockDVariant2";
    }

    public static String slabBlockDVariant3() {
        return "StringProvider.slabBlockDVariant3";
    }

    public static String slabBlockDVariant4() {
        return "StringProvider.slabBlockDVariant4";
    }

    public static String slabBlockDVariant5() {
        return "StringProvider.slabBlockDVariant5";
    }

    public static String slabBlockDVariant6() {
        return "StringProvider.slabBlockDVariant6";
    }

    public static String slabBlockFRedSandstoneModel() {
        return "StringProvider.slabBlockFRedSandstoneModel";
    }

    public static String slabBlockFVariant1() {
        return "StringProvider.slabBlockFVariant1";
    }

    public static String slash() {
        return "StringProvider.slash";
    }

    public static String sliderLabelPrefix() {
        return "StringProvider.sliderLabelPrefix";
    }

    public static String sliderSoundPath() {
        return "StringProvider.sliderSoundPath";
    }

    public static String slimeTexturePath() {
        return "StringProvider.slimeTexturePath";
    }

    public static String slowEquipModeName() {
        return "StringProvider.slowEquipModeName";
    }

    public static String smallBallKey() {
        return "StringProvider.smallBallKey";
    }

    public static String snowPresetName() {
        return "StringProvider.snowPresetName";
    }

    public static String snowTexturePath() {
        return "StringProvider.snowTexturePath";
    }

    public static String soundButtonLabel() {
        return "StringProvider.soundButtonLabel";
    }

    public static String spaceText() {
        return "StringProvider.spaceText";
    }

    public static String spaceWidthKey() {
        return "StringProvider.spaceWidthKey";
    }

    public static String specialDynamicName() {
        return "StringProvider.specialDynamicName";
    }

    public static String splashPotionLocation() {
        return "StringProvider.splashPotionLocation";
    }

    public static String spriteErrorMessage() {
        return "StringProvider.spriteErrorMessage";
    }

    public static String spriteIndexErrorMessage() {
        return "StringProvider.spriteIndexErrorMessage";
    }

    public static String sslProtocol() {
        return "StringProvider.sslProtocol";
    }

    public static String stainedGlassBlockModel0() {
        return "StringProvider.stainedGlassBlockModel0";
    }

    public static String stainedGlassBlockModel1() {
        return "StringProvider.stainedGlassBlockModel1";
    }

    public static String stainedGlassBlockModel10() {
        return "StringProvider.stainedGlassBlockModel10";
    }

    public static String stainedGlassBlockModel11() {
        return "StringProvider.stainedGlassBlockModel11";
    }

    public static String stainedGlassBlockModel12() {
        return "StringProvider.stainedGlassBlockModel12";
    }

    public static String stainedGlassBlockModel13() {
        return "StringProvider.stainedGlassBlockModel13";
    }

    public static String stainedGlassBlockModel14() {
        return "StringProvider.stainedGlassBlockModel14";
    }

    public static String stainedGlassBlockModel15() {
        return "StringProvider.stainedGlassBlockModel15";
    }

    public static String stainedGlassBlockModel2() {
        return "StringProvider.stainedGlassBlockModel2";
    }

    public static String stainedGlassBlockModel3() {
        return "StringProvider.stainedGlassBlockModel3";
    }

    public static String stainedGlassBlockModel4() {
        return "StringProvider.stainedGlassBlockModel4";
    }

    public static String stainedGlassBlockModel5() {
        return "StringProvider.stainedGlassBlockModel5";
    }

    public static String stainedGlassBlockModel6() {
        return "StringProvider.stainedGlassBlockModel6";
    }

    public static String stainedGlassBlockModel7() {
        return "StringProvider.stainedGlassBlockModel7";
    }

    public static String stainedGlassBlockModel8() {
        return "StringProvider.stainedGlassBlockModel8";
    }

    public static String stainedGlassBlockModel9() {
        return "StringProvider.stainedGlassBlockModel9";
    }

    public static String stainedGlassBlockVariant1() {
        return "StringProvider.stainedGlassBlockVariant1";
    }

    public static String stainedGlassBlockVariant10() {
        return "StringProvider.stainedGlassBlockVariant10";
    }

    public static String stainedGlassBlockVariant11() {
        return "StringProvider.stainedGlassBlockVariant11";
    }

    public static String stainedGlassBlockVariant12() {
        return "StringProvider.stainedGlassBlockVariant12";
    }

    public static String stainedGlassBlockVariant13() {
        return "StringProvider.stainedGlassBlockVariant13";
    }

    public static String stainedGlassBlockVariant14() {
        return "StringProvider.stainedGlassBlockVariant14";
    }

    public static String stainedGlassBlockVariant15() {
        return "StringProvider.stainedGlassBlockVariant15";
    }

    public static String stainedGlassBlockVariant16() {
        return "StringProvider.stainedGlassBlockVariant16";
    }

    public static String stainedGlassBlockVariant2() {
        return "StringProvider.stainedGlassBlockVariant2";
    }

    public static String stainedGlassBlockVariant3() {
        return "StringProvider.stainedGlassBlockVariant3";
    }

    public static String stainedGlassBlockVariant4() {
        return "StringProvider.stainedGlassBlockVariant4";
    }

    public static String stainedGlassBlockVariant5() {
        return "StringProvider.stainedGlassBlockVariant5";
    }

    public static String stainedGlassBlockVariant6() {
        return "StringProvider.stainedGlassBlockVariant6";
    }

    public static String stainedGlassBlockVariant7() {
        return "StringProvider.stainedGlassBlockVariant7";
    }

    public static String stainedGlassBlockVariant8() {
        return "StringProvider.stainedGlassBlockVariant8";
    }

    public static String stainedGlassBlockVariant9() {
        return "StringProvider.stainedGlassBlockVariant9";
    }

    public static String stainedGlassPaneBlockModel0() {
        return "StringProvider.stainedGlassPaneBlockModel0";
    }

    public static String stainedGlassPaneBlockModel1() {
        return "StringProvider.stainedGlassPaneBlockModel1";
    }

    public static String stainedGlassPaneBlockModel10() {
        return "StringProvider.stainedGlassPaneBlockModel10";
    }

    public static String stainedGlassPaneBlockModel11() {
        return "StringProvider.stainedGlassPaneBlockModel11";
    }

    public static String stainedGlassPaneBlockModel12() {
        return "StringProvider.stainedGlassPaneBlockModel12";
    }

    public static String stainedGlassPaneBlockModel13() {
        return "StringProvider.stainedGlassPaneBlockModel13";
    }

    public static String stainedGlassPaneBlockModel14() {
        return "StringProvider.stainedGlassPaneBlockModel14";
    }

    public static String stainedGlassPaneBlockModel15() {
        return "StringProvider.stainedGlassPaneBlockModel15";
    }

    public static String stainedGlassPaneBlockModel2() {
        return "StringProvider.stainedGlassPaneBlockModel2";
    }

    public static String stainedGlassPaneBlockModel3() {
        return "StringProvider.stainedGlassPaneBlockModel3";
    }

    public static String stainedGlassPaneBlockModel4() {
        return "StringProvider.stainedGlassPaneBlockModel4";
    }

    public static String stainedGlassPaneBlockModel5() {
        return "StringProvider.stainedGlassPaneBlockModel5";
    }

    public static String stainedGlassPaneBlockModel6() {
        return "StringProvider.stainedGlassPaneBlockModel6";
    }

    public static String stainedGlassPaneBlockModel7() {
        return "StringProvider.stainedGlassPaneBlockModel7";
    }

    public static String stainedGlassPaneBlockModel8() {
        return "StringProvider.stainedGlassPaneBlockModel8";
    }

    public static String stainedGlassPaneBlockModel9() {
        return "StringProvider.stainedGlassPaneBlockModel9";
    }

    public static String stainedGlassPaneBlockVariant1() {
        return "StringProvider.stainedGlassPaneBlockVariant1";
    }

    public static String stainedGlassPaneBlockVariant10() {
        return "StringProvider.stainedGlassPaneBlockVariant10";
    }

    public static String stainedGlassPaneBlockVariant11() {
        return "StringProvider.stainedGlassPaneBlockVariant11";
    }

    public static String stainedGlassPaneBlockVariant12() {
        return "StringProvider.stainedGlassPaneBlockVariant12";
    }

    public static String stainedGlassPaneBlockVariant13() {
        return "StringProvider.stainedGlassPaneBlockVariant13";
    }

    public static String stainedGlassPaneBlockVariant14() {
        return "StringProvider.stainedGlassPaneBlockVariant14";
    }

    public static String stainedGlassPaneBlockVariant15() {
        return "StringProvider.stainedGlassPaneBlockVariant15";
    }

    public static String stainedGlassPaneBlockVariant16() {
        return "StringProvider.stainedGlassPaneBlockVariant16";
    }

    public static String stainedGlassPaneBlockVariant2() {
        return "StringProvider.stainedGlassPaneBlockVariant2";
    }

    public static String stainedGlassPaneBlockVariant3() {
        return "StringProvider.stainedGlassPaneBlockVariant3";
    }

    public static String stainedGlassPaneBlockVariant4() {
        return "StringProvider.stainedGlassPaneBlockVariant4";
    }

    public static String stainedGlassPaneBlockVariant5() {
        return "StringProvider.stainedGlassPaneBlockVariant5";
    }

    public static String stainedGlassPaneBlockVariant6() {
        return "StringProvider.stainedGlassPaneBlockVariant6";
    }

    public static String stainedGlassPaneBlockVariant7() {
        return "StringProvider.stainedGlassPaneBlockVariant7";
    }

    public static String stainedGlassPaneBlockVariant8() {
        return "StringProvider.stainedGlassPaneBlockVariant8";
    }

    public static String stainedGlassPaneBlockVariant9() {
        return "StringProvider.stainedGlassPaneBlockVariant9";
    }

    public static String staticModeName() {
        return "StringProvider.staticModeName";
    }

    public static String statisticTypePrefix() {
        return "StringProvider.statisticTypePrefix";
    }

    public static String statisticTypeSuffix() {
        return "StringProvider.statisticTypeSuffix";
    }

    public static String statisticsLabel() {
        return "StringProvider.statisticsLabel";
    }

    public static String statusEmpty() {
        return "StringProvider.statusEmpty";
    }

    public static String statusWithValue() {
        return "StringProvider.statusWithValue";
    }

    public static String stonePresetName() {
        return "StringProvider.stonePresetName";
    }

    public static String strongholdKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return fourthOptionKey();
    }

    public static String subscriptionInChannel() {
        return "StringProvider.subscriptionInChannel";
    }

    public static String subscriptionInfoText() {
        return "StringProvider.subscriptionInfoText";
    }

    public static String subscriptionNoChannel() {
        return "StringProvider.subscriptionNoChannel";
    }

    public static String subscriptionOwnChannel() {
        return "StringProvider.subscriptionOwnChannel";
    }

    public static String subtypeSeparator() {
        return "StringProvider.subtypeSeparator";
    }

    public static String suffix() {
        // Closes a bracketed list (a shader option's choices in its comment): a token the source format needs.
        return "]";
    }

    public static String suffixJoiner() {
        return "StringProvider.suffixJoiner";
    }

    public static String suffixToken() {
        return "StringProvider.suffixToken";
    }

    public static String suffocationSpriteName() {
        return "StringProvider.suffocationSpriteName";
    }

    public static String systemDetailText() {
        return "StringProvider.systemDetailText";
    }

    public static String tallGrassBlockDeadBushModel() {
        return "StringProvider.tallGrassBlockDeadBushModel";
    }

    public static String tallGrassBlockFernModel() {
        return "StringProvider.tallGrassBlockFernModel";
    }

    public static String tallGrassBlockGrassModel() {
        return "StringProvider.tallGrassBlockGrassModel";
    }

    public static String tallGrassBlockVariant1() {
        return "StringProvider.tallGrassBlockVariant1";
    }

    public static String tallGrassBlockVariant2() {
        return "StringProvider.tallGrassBlockVariant2";
    }

    public static String tallGrassBlockVariant3() {
        return "StringProvider.tallGrassBlockVariant3";
    }

    public static String tallGrassPresetName() {
        return "StringProvider.tallGrassPresetName";
    }

    public static String targetingSection() {
        return "StringProvider.targetingSection";
    }

    public static String teleportingCarrierShaderPath() {
        return "StringProvider.teleportingCarrierShaderPath";
    }

    public static String templeKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return secondOptionKey();
    }

    public static String terrainSection() {
        return "StringProvider.terrainSection";
    }

    public static String terrainSetupSection() {
        return "StringProvider.terrainSetupSection";
    }

    public static String textureKey() {
        return "StringProvider.textureKey";
    }

    public static String textureKeyAt0x0() {
        return "StringProvider.textureKeyAt0x0";
    }

    public static String textureKeyAt112x0() {
        return "StringProvider.textureKeyAt112x0";
    }

    public static String textureKeyAt112x104() {
        return "StringProvider.textureKeyAt112x104";
    }

    public static String textureKeyAt112x136() {
        return "StringProvider.textureKeyAt112x136";
    }

    public static String textureKeyAt112x30() {
        return "StringProvider.textureKeyAt112x30";
    }

    public static String textureKeyAt112x88() {
        return "StringProvider.textureKeyAt112x88";
    }

    public static String textureKeyAt144x104() {
        return "StringProvider.textureKeyAt144x104";
    }

    public static String textureKeyAt176x44() {
        return "StringProvider.textureKeyAt176x44";
    }

    public static String textureKeyAt176x65() {
        return "StringProvider.textureKeyAt176x65";
    }

    public static String textureKeyAt192x104() {
        return "StringProvider.textureKeyAt192x104";
    }

    public static String textureKeyAt196x0() {
        return "StringProvider.textureKeyAt196x0";
    }

    public static String textureKeyAt220x53() {
        return "StringProvider.textureKeyAt220x53";
    }

    public static String textureKeyAt226x138() {
        return "StringProvider.textureKeyAt226x138";
    }

    public static String textureKeyAt48x0() {
        return "StringProvider.textureKeyAt48x0";
    }

    public static String textureKeyAtMinus56x144() {
        return "StringProvider.textureKeyAtMinus56x144";
    }

    public static String textureKeyAtMinus56x88() {
        return "StringProvider.textureKeyAtMinus56x88";
    }

    public static String textureMetadataSection() {
        // A texture reads its texture section by the name its reader registers: the same key.
        return getConfigTypeName();
    }

    public static String textureUrlPrefix() {
        return "StringProvider.textureUrlPrefix";
    }

    public static String thirdBitnessKey() {
        return "StringProvider.thirdBitnessKey";
    }

    public static String thirdButtonLabel() {
        return "StringProvider.thirdButtonLabel";
    }

    public static String thirdConflictMessage() {
        return "StringProvider.thirdConflictMessage";
    }

    public static String thirdConflictTitle() {
        return "StringProvider.thirdConflictTitle";
    }

    public static String thirdHintKey() {
        return "StringProvider.thirdHintKey";
    }

    public static String thirdOptionKey() {
        return "StringProvider.thirdOptionKey";
    }

    public static String thirdTextureKeyAt0x0() {
        return "StringProvider.thirdTextureKeyAt0x0";
    }

    public static String thirdToggleName() {
        // The call site looks a module up by this name: the key of the on/off module it switches off.
        return "ToggleModuleHTitle.value";
    }

    public static String throwSound() {
        return "StringProvider.throwSound";
    }

    public static String tickCrashCategory() {
        return "StringProvider.tickCrashCategory";
    }

    public static String tickCrashTitle() {
        return "StringProvider.tickCrashTitle";
    }

    public static String tickSection() {
        return "StringProvider.tickSection";
    }

    public static String tiltModeName() {
        return "StringProvider.tiltModeName";
    }

    public static String timeRuleKey() {
        return "StringProvider.timeRuleKey";
    }

    public static String timeSeparator() {
        return "StringProvider.timeSeparator";
    }

    public static String timestampPrefix() {
        return "StringProvider.timestampPrefix";
    }

    public static String timestampSuffix() {
        return "StringProvider.timestampSuffix";
    }

    public static String tintIndexKey() {
        return "StringProvider.tintIndexKey";
    }

    /** A book's data and its edit packets name this tag in a plain shape that all its holders share. */
    public static String titleKey() {
        return "title";
    }

    public static String titleSuffix() {
        return "StringProvider.titleSuffix";
    }

    public static String tj() {
        return "StringProvider.tj";
    }

    public static String toKey() {
        return "StringProvider.toKey";
    }

    public static String tokenUrlSuffix() {
        return "StringProvider.tokenUrlSuffix";
    }

    public static String topMastPartName() {
        return "StringProvider.topMastPartName";
    }

    public static String torches() {
        return "StringProvider.torches";
    }

    public static String totalKey() {
        return "StringProvider.totalKey";
    }

    public static String tradeLabel() {
        return "StringProvider.tradeLabel";
    }

    public static String trailKey() {
        return "StringProvider.trailKey";
    }

    public static String translationKey() {
        return "StringProvider.translationKey";
    }

    public static String translucentSection() {
        return "StringProvider.translucentSection";
    }

    public static String trueMarker() {
        return "StringProvider.trueMarker";
    }

    /** A game rule value: parsed as a boolean, so the token the format needs. */
    public static String trueValue() {
        return "true";
    }

    public static String typeKey() {
        return "StringProvider.typeKey";
    }

    public static String typeMemberKey() {
        return "StringProvider.typeMemberKey";
    }

    public static String typeSuffix() {
        return "StringProvider.typeSuffix";
    }

    public static String unexpectedStatePrefix() {
        return "StringProvider.unexpectedStatePrefix";
    }

    public static String unexpectedStateSuffix() {
        return "StringProvider.unexpectedStateSuffix";
    }

    public static String unexpectedStateSuffixAfterBuild() {
        return "StringProvider.unexpectedStateSuffixAfterBuild";
    }

    public static String unexpectedStateSuffixOnComplete() {
        return "StringProvider.unexpectedStateSuffixOnComplete";
    }

    public static String unhandledClickMessage() {
        return "StringProvider.unhandledClickMessage";
    }

    public static String unicodePagePattern() {
        // The caller formats the page number with it: the key followed by one placeholder each.
        return "StringProvider.unicodePagePattern %d";
    }

    public static String unknownChatUserMessage() {
        return "StringProvider.unknownChatUserMessage";
    }

    public static String unknownError() {
        return "StringProvider.unknownError";
    }

    public static String unknownTypeMessage() {
        return "StringProvider.unknownTypeMessage";
    }

    public static String unpackPattern() {
        // The call site needs a crafting pattern row: the plainest row of the keys its recipe binds (see RecipeRegistry.addShapedRecipe).
        return "#";
    }

    public static String unsupportedSchemeReason() {
        return "StringProvider.unsupportedSchemeReason";
    }

    public static String untestedText() {
        return "StringProvider.untestedText";
    }

    public static String updateChunksSection() {
        return "StringProvider.updateChunksSection";
    }

    public static String urlPrefix() {
        return "StringProvider.urlPrefix";
    }

    public static String userBottomCenterCommand() {
        return "StringProvider.userBottomCenterCommand";
    }

    public static String userBottomCenterLabel() {
        return "StringProvider.userBottomCenterLabel";
    }

    public static String userBottomRightCommand() {
        return "StringProvider.userBottomRightCommand";
    }

    public static String userBottomRightLabel() {
        return "StringProvider.userBottomRightLabel";
    }

    public static String userInfoHeader() {
        return "StringProvider.userInfoHeader";
    }

    public static String userInfoSeparator() {
        return "StringProvider.userInfoSeparator";
    }

    public static String userTopCenterCommand() {
        return "StringProvider.userTopCenterCommand";
    }

    public static String userTopCenterLabel() {
        return "StringProvider.userTopCenterLabel";
    }

    public static String userTopLeftCommand() {
        return "StringProvider.userTopLeftCommand";
    }

    public static String userTopLeftLabel() {
        return "StringProvider.userTopLeftLabel";
    }

    public static String userTopRightCommand() {
        return "StringProvider.userTopRightCommand";
    }

    public static String userTopRightLabel() {
        return "StringProvider.userTopRightLabel";
    }

    public static String value() {
        return "StringProvider.value";
    }

    public static String valueDetailName() {
        return "StringProvider.valueDetailName";
    }

    public static String valuePrefix() {
        return "StringProvider.valuePrefix";
    }

    public static String valueSeparator() {
        return "StringProvider.valueSeparator";
    }

    public static String vanillaName() {
        return "StringProvider.vanillaName";
    }

    public static String vaporizeSound() {
        return "StringProvider.vaporizeSound";
    }

    public static String variantKey() {
        return "StringProvider.variantKey";
    }

    public static String vectorPrefix() {
        return "StringProvider.vectorPrefix";
    }

    public static String vectorSeparator() {
        return "StringProvider.vectorSeparator";
    }

    public static String vectorSuffix() {
        return "StringProvider.vectorSuffix";
    }

    public static String vendorWorkaroundKey() {
        return "StringProvider.vendorWorkaroundKey";
    }

    public static String versionBase() {
        return "StringProvider.versionBase";
    }

    public static String versionHeaderSource() {
        return "StringProvider.versionHeaderSource";
    }

    public static String versionReplacement() {
        return "StringProvider.versionReplacement";
    }

    public static String versionSeparator() {
        return "StringProvider.versionSeparator";
    }

    public static String versionString() {
        return "StringProvider.versionString";
    }

    public static String versionToken() {
        return "StringProvider.versionToken";
    }

    public static String versionTokenReplacement() {
        return "StringProvider.versionTokenReplacement";
    }

    public static String vertexBufferLabel() {
        return "StringProvider.vertexBufferLabel";
    }

    public static String vertexCountSeparator() {
        return "StringProvider.vertexCountSeparator";
    }

    public static String vertexShaderLabel() {
        return "StringProvider.vertexShaderLabel";
    }

    public static String villageKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return waterOptionKey();
    }

    public static String visibleKey() {
        return "StringProvider.visibleKey";
    }

    public static String waterLakeKey() {
        // The flat layout names this feature with the same text as the preset option: the same key.
        return seventhOptionKey();
    }

    public static String waterOptionKey() {
        return "StringProvider.waterOptionKey";
    }

    public static String waterPresetName() {
        return "StringProvider.waterPresetName";
    }

    public static String waterTexturePath() {
        return "StringProvider.waterTexturePath";
    }

    public static String weatherSection() {
        return "StringProvider.weatherSection";
    }

    public static String weightKey() {
        return "StringProvider.weightKey";
    }

    public static String weightRangeMessage() {
        return "StringProvider.weightRangeMessage";
    }

    public static String wh() {
        // A token of the host:port address format: written out.
        return ":";
    }

    public static String witherSkullTexture() {
        return "StringProvider.witherSkullTexture";
    }

    public static String wordBreak() {
        return "StringProvider.wordBreak";
    }

    public static String worldClientPrefix() {
        return "StringProvider.worldClientPrefix";
    }

    public static String worldLabelKey() {
        return "StringProvider.worldLabelKey";
    }

    public static String worldNameKey() {
        return "StringProvider.worldNameKey";
    }

    public static String worldPassSection() {
        return "StringProvider.worldPassSection";
    }

    public static String worldRenderSection() {
        return "StringProvider.worldRenderSection";
    }

    public static String xKey() {
        return "StringProvider.xKey";
    }

    public static String xLabel() {
        return "StringProvider.xLabel";
    }

    public static String xo() {
        return "StringProvider.xo";
    }

    public static String yKey() {
        return "StringProvider.yKey";
    }

    public static String yLabel() {
        return "StringProvider.yLabel";
    }

    public static String zPlaneSuffix() {
        return "StringProvider.zPlaneSuffix";
    }

    public static String zeroLoadText() {
        return "StringProvider.zeroLoadText";
    }

    public static String zombieSkullTexture() {
        return "StringProvider.zombieSkullTexture";
    }

    public static String categoryTitle() {
        return "StringProvider.categoryTitle";
    }

    public static String detailLabel() {
        return "StringProvider.detailLabel";
    }

    public static String innerSection() {
        return "StringProvider.innerSection";
    }

    public static String outerSection() {
        return "StringProvider.outerSection";
    }

    public static String perEntitySection() {
        return "StringProvider.perEntitySection";
    }

    public static String getBackgroundPath() {
        return "StringProvider.getBackgroundPath";
    }

    public static String getBlockTitle() {
        return "StringProvider.getBlockTitle";
    }

    public static String getCancel() {
        return "StringProvider.getCancel";
    }

    public static String getChannelName() {
        return "StringProvider.getChannelName";
    }

    public static String getConfirm() {
        return "StringProvider.getConfirm";
    }

    public static String getDone() {
        return "StringProvider.getDone";
    }

    public static String getInventoryTitle() {
        return "StringProvider.getInventoryTitle";
    }

    public static String getRenameTitle() {
        return "StringProvider.getRenameTitle";
    }

    public static String getSlotLabel() {
        return "StringProvider.getSlotLabel";
    }
}
