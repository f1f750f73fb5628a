package app.ui;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.bridge2.KeyNames;
import app.bridge2.OptionTexts;
import app.bridge2.PackNames;
import app.util.GenUtil;

/**
 * The player's options: video, controls and key bindings, sound levels, chat, streaming,
 * resource packs and language. Saved to the options file as one key:value line each and read back
 * at the next start.
 */
public class GameSettings {
    private static final Logger logger = GenUtil.getLogger();

    public float mouseSensitivity = 0.5F;
    public boolean invertMouse;
    public int renderDistanceChunks = 8;
    public boolean viewBobbing = true;
    public boolean anaglyph;
    public int limitFramerate = 120;
    public float fov = 70.0F;
    public float gamma;
    public int guiScale;
    public int particleSetting;
    public boolean ambientOcclusion = true;
    public boolean shadowsEnabled = true;
    public boolean smoothFps;
    public boolean clearWater;
    public boolean grayscaleTextures;
    public boolean grayscale;
    public float cloudsHeight;
    public EntityPlayer.ChatVisibility chatVisibility = EntityPlayer.ChatVisibility.FULL;
    public boolean chatColors = true;
    public boolean chatLinks = true;
    public boolean confirmChatLinks = true;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;
    public float chatHeightFocused = 1.0F;
    public boolean reducedDebugInfo;
    public boolean touchscreen;
    public boolean reportingEnabled = true;
    public boolean hideServerAddress;
    /** Whether the font always uses the unicode glyph pages. */
    public boolean unicodeFlag;
    public boolean advancedTooltips;
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
    public int thirdPersonView;
    public int perspective;
    public boolean showDebugInfo;
    public boolean showProfiler;
    public boolean showProfilerChart;
    public boolean showFps;
    public boolean debugProfiler;
    public boolean frameTimerEnabled;
    public boolean debugCamera;
    public boolean smoothCamera;
    public String lastSeed = "";
    public String language = PackNames.defaultPackName();
    public Biome2 difficulty = Biome2.NORMAL;
    public List<String> resourcePacks = GenUtil.newArrayList();
    public List<String> incompatiblePacks = GenUtil.newArrayList();

    public float streamBytesPerPixel = 0.5F;
    public float streamMicVolume = 1.0F;
    public float streamGameVolume = 1.0F;
    public float streamBitrate = 0.5412844F;
    public float streamFps = 0.31690142F;
    public int streamCompression = 1;
    public boolean streamSendMetadata = true;
    public String streamPreferredServer = "";
    public int streamChatEnabled;
    public int streamChatUserFilter;
    public int streamMicToggleBehavior;

    // graphics add-on values read through DisplayConfig; 0 in a mode field means "default"
    public boolean defaultToggle = true;
    public int cloudMode;
    public int cloudQuality;
    public int fogQuality;
    public int fogDensityMode = 3;
    public int lightMode;
    public int antialiasMode;
    public int shaderMode;
    public int blendMode;
    public int lodMode = 2;
    public int textureQuality = 2;
    public int renderPass = 3;
    public int occlusionMode;
    public int connectionMode = 3;
    public int mipmapMode;
    /** The anisotropic filtering level (DisplayConfig treats more than 1 as multi-texture mode). */
    public int mipmapCount = 1;
    /** Mipmap levels of the block atlas. */
    public int mipmapLevels = 4;
    public int threadLimit;
    public int timeoutSeconds = 10;
    public int monitorCount;
    public int groupIndex;
    public float gammaValue;
    public float shadowDistance = 4.0F;
    public String resolutionText;
    public boolean chunkLoading = true;
    public boolean autoSave = true;
    public boolean dynamicMipmaps;
    public boolean smoothLighting = true;
    public boolean entityShadows = true;
    public boolean tileOptimization = true;
    public boolean particleOcclusion;
    public boolean beaconBeams = true;
    public boolean itemFrames = true;
    public boolean nametagVisible = true;
    public boolean screenBlur = true;
    public boolean cloudShadow = true;
    public boolean terrainBump = true;
    public boolean dynamicPrefetch = true;
    public boolean vignette = true;
    public boolean entityCulling = true;
    public boolean useFog = true;
    public boolean rainSplash = true;
    public boolean chunkCulling = true;
    public boolean lightning = true;
    public boolean fastWeather;
    public boolean sunrise = true;
    public boolean waterReflections = true;
    public boolean shadowCasters = true;
    public boolean dustParticles = true;
    public boolean cloudVisible = true;
    public boolean weatherEnabled = true;
    public boolean stars = true;
    public boolean sky = true;
    public boolean rainEnabled = true;
    public boolean antialias;
    public boolean fancyFog = true;
    public boolean multiThreadCpu;
    public boolean debugOverlay;
    public boolean playerLights = true;
    // graphics add-on switches no option page sets (kept in the options file): its extra features
    // stay off, vanilla looks on
    public boolean customItems;
    public boolean customColors;
    public boolean swampColors = true;
    public boolean smoothBiomes = true;
    /** 1 fast, 2 fancy, 3 off. */
    public int connectedTextures = 3;
    /** 1 fast, 2 fancy, 3 off. */
    public int betterGrass = 3;
    public boolean betterSnow;
    public boolean naturalTextures;
    /** 0 default, 1 fast, 2 fancy. */
    public int rainMode;
    /** 0 default, 1 day only, 2 night only. */
    public int timeMode;
    public boolean sunMoon = true;
    public boolean showCapes = true;
    public boolean dynamicFov = true;
    public boolean fireworkSparks = true;
    public boolean primaryAnimated = true;
    public boolean secondaryAnimated = true;
    public boolean tertiaryAnimated = true;
    public boolean standaloneAnimated = true;
    public boolean defaultAnimated = true;
    public boolean smoothWorld;
    public boolean fastRender;
    public boolean ribEnabled;
    public boolean rilEnabled;
    public boolean rioEnabled;
    public boolean refreshEnabled;
    public boolean rotationEnabled;
    public boolean renderHookEnabled;
    public boolean vertexArrayDrawer;
    /** Chunks drawn from vertex buffer objects. */
    public boolean vboEnabled;
    /** The world drawn into a framebuffer object first. */
    public boolean fboEnabled = true;

    public SlotRenderer keyBindForward = new SlotRenderer(KeyNames.forward(), 17, KeyNames.movementCategory());
    public SlotRenderer keyBindLeft = new SlotRenderer(KeyNames.left(), 30, KeyNames.movementCategory());
    public SlotRenderer keyBindBack = new SlotRenderer(KeyNames.back(), 31, KeyNames.movementCategory());
    public SlotRenderer keyBindRight = new SlotRenderer(KeyNames.right(), 32, KeyNames.movementCategory());
    public SlotRenderer keyBindJump = new SlotRenderer(KeyNames.jump(), 57, KeyNames.movementCategory());
    public SlotRenderer keyBindSneak = new SlotRenderer(KeyNames.sneak(), 42, KeyNames.movementCategory());
    public SlotRenderer keyBindSprint = new SlotRenderer(KeyNames.sprint(), 29, KeyNames.movementCategory());
    public SlotRenderer inventoryKey = new SlotRenderer(KeyNames.inventory(), 18, KeyNames.inventoryCategory());
    public SlotRenderer dropKey = new SlotRenderer(KeyNames.drop(), 16, KeyNames.gameplayCategory());
    public SlotRenderer rightClickKey = new SlotRenderer(KeyNames.use(), -99, KeyNames.gameplayCategory());
    public SlotRenderer leftClickKey = new SlotRenderer(KeyNames.attack(), -100, KeyNames.gameplayCategory());
    public SlotRenderer pickBlockKey = new SlotRenderer(KeyNames.pickBlock(), -98, KeyNames.gameplayCategory());
    public SlotRenderer keyBindChat = new SlotRenderer(KeyNames.chat(), 20, KeyNames.multiplayerCategory());
    public SlotRenderer keyBindPlayerList = new SlotRenderer(KeyNames.playerList(), 15, KeyNames.multiplayerCategory());
    public SlotRenderer keyBindCommand = new SlotRenderer(KeyNames.command(), 53, KeyNames.multiplayerCategory());
    public SlotRenderer zoomKey = new SlotRenderer(KeyNames.zoom(), 46, KeyNames.miscCategory());
    public SlotRenderer keyBindScreenshot = new SlotRenderer(KeyNames.screenshot(), 60, KeyNames.miscCategory());
    public SlotRenderer[] hotbarKeys = new SlotRenderer[9];
    /** Every key binding, in the order the controls screen lists them. */
    public SlotRenderer[] renderers;

    private final Map<ValueKind, Float> soundLevels = GenUtil.newHashMap();
    protected GameClient client;
    private File optionsFile;
    /** Shown skin layers, one bit per {@link PlayerPart}. */
    private int modelParts = 127;

    public GameSettings(GameClient client, File dataDir) {
        this.client = client;
        this.optionsFile = new File(dataDir, OptionTexts.fileName());
        this.loadOptions();
    }

    public GameSettings() {
    }

    {
        for (int i = 0; i < 9; ++i) {
            this.hotbarKeys[i] = new SlotRenderer(GenUtil.asString(GenUtil.appendInt(new StringBuilder(KeyNames.hotbarPrefix()), i + 1)), 2 + i, KeyNames.inventoryCategory());
        }

        SlotRenderer[] main = new SlotRenderer[] { this.leftClickKey, this.rightClickKey, this.keyBindForward, this.keyBindLeft, this.keyBindBack, this.keyBindRight, this.keyBindJump, this.keyBindSneak, this.keyBindSprint, this.dropKey, this.inventoryKey, this.keyBindChat, this.keyBindPlayerList, this.pickBlockKey, this.keyBindCommand, this.zoomKey, this.keyBindScreenshot };
        this.renderers = new SlotRenderer[main.length + this.hotbarKeys.length];

        for (int i = 0; i < this.renderers.length; ++i) {
            this.renderers[i] = i < main.length ? main[i] : this.hotbarKeys[i - main.length];
        }

        for (ValueKind kind : ValueKind.values()) {
            GenUtil.put(this.soundLevels, kind, GenUtil.boxFloat(1.0F));
        }
    }

    /**
     * Display name of a key code: mouse buttons are negative (button n is n - 100), keys use the
     * keyboard's names.
     */
    public static String getValueLabel(int keyCode) {
        if (keyCode < 0) {
            return LocaleHolder.translate(OptionTexts.mouseButtonKey(), new Object[] { GenUtil.boxInt(keyCode + 101) });
        } else if (keyCode < 256) {
            return GenUtil.keyName(keyCode);
        } else {
            return GenUtil.valueOf(GenUtil.boxChar((char) (keyCode - 256)));
        }
    }

    /**
     * Whether the key or mouse button bound to the binding is held now.
     */
    public static boolean isKeyDown(SlotRenderer key) {
        int code = key.getId();
        return code == 0 ? false : (code < 0 ? GenUtil.isMouseButtonDown(code + 100) : GenUtil.isKeyDown(code));
    }

    /**
     * Binds a key code to a binding and saves.
     */
    public void bindKey(SlotRenderer key, int keyCode) {
        key.setId(keyCode);
        this.saveOptions();
    }

    public Biome2 getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(Biome2 difficulty) {
        this.difficulty = difficulty;
        this.saveOptions();
    }

    /**
     * Volume of a sound category, 0 to 1.
     */
    public float getLevel(ValueKind kind) {
        Float level = (Float) GenUtil.get(this.soundLevels, kind);
        return level == null ? 1.0F : GenUtil.floatValue(level);
    }

    public void setLevel(ValueKind kind, float level) {
        GenUtil.put(this.soundLevels, kind, GenUtil.boxFloat(level));

        if (this.client != null && this.client.getSoundHandler() != null) {
            this.client.getSoundHandler().setValue(kind, level);
        }
    }

    /**
     * Whether a skin layer is shown.
     */
    public boolean isModelPartEnabled(PlayerPart part) {
        return (this.modelParts & part.getMask()) != 0;
    }

    /**
     * Shows or hides a skin layer.
     */
    public void toggleModelPart(PlayerPart part) {
        this.modelParts ^= part.getMask();
    }

    public boolean isUseNativeTransport() {
        return true;
    }

    /**
     * Sets every toggle of the add-on's on/off page.
     */
    public void setAllOptions(boolean on) {
        for (SettingOption option : SettingOption.values()) {
            if (option.kind == Kind.ALL_TOGGLE) {
                this.setValue(option, on ? 1.0F : 0.0F);
            }
        }
    }

    /**
     * Puts every option back to its first state.
     */
    public void resetDefaults() {
        GameSettings defaults = new GameSettings();

        for (SettingOption option : SettingOption.values()) {
            this.setValue(option, defaults.getValue(option));
        }

        this.saveOptions();
    }

    /**
     * Current value of a slider option, in its own range.
     */
    public float getOptionValue(SettingOption option) {
        return this.getValue(option);
    }

    /**
     * Sets a slider option to a value in its own range.
     */
    public void setOptionValue(SettingOption option, float value) {
        this.setValue(option, value);
    }

    /**
     * Steps a toggle or cycling option by the given count and saves.
     */
    public void setOptionValue(SettingOption option, int step) {
        float value = this.getValue(option);

        if (option.kind == Kind.CYCLE) {
            value = (float) (((int) value + step) % option.states);
        } else {
            value = value != 0.0F ? 0.0F : 1.0F;
        }

        this.setValue(option, value);
        this.saveOptions();
    }

    /**
     * Button text of an option: its translated name, a separator and the translated value.
     */
    public String getOptionLabel(SettingOption option) {
        StringBuilder label = GenUtil.append(new StringBuilder(LocaleHolder.translate(option.getLabelKey())), OptionTexts.labelSeparator());
        float value = this.getValue(option);

        if (option.isSlider()) {
            return GenUtil.asString(GenUtil.appendInt(label, (int) value));
        } else if (option.kind == Kind.CYCLE) {
            return GenUtil.asString(GenUtil.append(label, LocaleHolder.translate(GenUtil.asString(GenUtil.appendInt(new StringBuilder(OptionTexts.valueKeyPrefix()), (int) value)))));
        } else {
            return GenUtil.asString(GenUtil.append(label, LocaleHolder.translate(value != 0.0F ? OptionTexts.onKey() : OptionTexts.offKey())));
        }
    }

    private static float bool(boolean value) {
        return value ? 1.0F : 0.0F;
    }

    /**
     * Reads the field bound to an option, as a number (toggles are 0 or 1, cycles their index).
     */
    private float getValue(SettingOption option) {
        switch (option) {
            case PRIMARY: return this.fov;
            case INVERT_MOUSE: return bool(this.invertMouse);
            case SENSITIVITY: return this.mouseSensitivity;
            case TOUCHSCREEN: return bool(this.touchscreen);
            case STATS_ENABLED: return bool(this.reportingEnabled);
            case MAIN_OPTION: return bool(this.unicodeFlag);
            case ROW1_LEFT: return this.renderDistanceChunks;
            case ROW1_RIGHT: return this.limitFramerate;
            case ROW2_LEFT: return bool(this.ambientOcclusion);
            case ROW2_RIGHT: return this.particleSetting;
            case ROW3_LEFT: return bool(this.viewBobbing);
            case ROW3_RIGHT: return this.guiScale;
            case ROW4_LEFT: return this.gamma;
            case ROW4_RIGHT: return bool(this.anaglyph);
            case ROW5_LEFT: return bool(this.shadowsEnabled);
            case ROW5_RIGHT: return bool(this.smoothFps);
            case ROW6_LEFT: return bool(this.clearWater);
            case ROW6_RIGHT: return bool(this.grayscaleTextures);
            case FIRST_ROW_LEFT: return this.chatVisibility.ordinal();
            case FIRST_ROW_RIGHT: return bool(this.chatColors);
            case SECOND_ROW_LEFT: return bool(this.chatLinks);
            case SECOND_ROW_RIGHT: return bool(this.confirmChatLinks);
            case THIRD_ROW_LEFT: return this.chatOpacity;
            case THIRD_ROW_RIGHT: return bool(this.reducedDebugInfo);
            case FOURTH_ROW_LEFT: return this.chatScale;
            case FOURTH_ROW_RIGHT: return this.chatWidth;
            case FIFTH_ROW_LEFT: return this.chatHeightFocused;
            case FIFTH_ROW_RIGHT: return this.chatHeightUnfocused;
            case OPTION_1: return this.streamBytesPerPixel;
            case OPTION_2: return this.streamFps;
            case OPTION_3: return this.streamBitrate;
            case OPTION_4: return this.streamCompression;
            case OPTION_5: return this.streamMicVolume;
            case OPTION_6: return this.streamGameVolume;
            case OPTION_7: return this.streamMicToggleBehavior;
            case OPTION_8: return bool(this.streamSendMetadata);
            case OPTION_9: return this.streamChatEnabled;
            case OPTION_10: return this.streamChatUserFilter;
            case ROW_ONE_LEFT: return this.cloudMode;
            case ROW_ONE_RIGHT: return this.cloudQuality;
            case ROW_TWO_LEFT: return this.cloudsHeight;
            case ROW_TWO_RIGHT: return this.fogQuality;
            case ROW_THREE_LEFT: return this.fogDensityMode;
            case ROW_THREE_RIGHT: return this.lightMode;
            case ROW_FOUR_LEFT: return this.antialiasMode;
            case ROW_FOUR_RIGHT: return this.shaderMode;
            case ROW_FIVE_LEFT: return this.blendMode;
            case ROW_FIVE_RIGHT: return this.lodMode;
            case ROW_SIX_LEFT: return this.textureQuality;
            case ROW_SIX_RIGHT: return this.renderPass;
            case ROW_SEVEN_LEFT: return this.occlusionMode;
            case ROW_SEVEN_RIGHT: return this.mipmapMode;
            case ROW_EIGHT_LEFT: return this.mipmapLevels;
            case ROW_EIGHT_RIGHT: return this.shadowDistance;
            case ROW_NINE_LEFT: return this.gammaValue;
            case CONTROLS_SETTING_1: return this.threadLimit;
            case CONTROLS_SETTING_2: return this.timeoutSeconds;
            case CONTROLS_SETTING_3: return this.connectionMode;
            case CONTROLS_SETTING_4: return this.monitorCount;
            case CONTROLS_SETTING_5: return this.groupIndex;
            case CONTROLS_SETTING_6: return bool(this.chunkLoading);
            case CONTROLS_SETTING_7: return bool(this.autoSave);
            case OPTIONS_CONTROL_1: return bool(this.rainSplash);
            case OPTIONS_CONTROL_2: return bool(this.dustParticles);
            case OPTIONS_CONTROL_3: return bool(this.lightning);
            case OPTIONS_CONTROL_4: return bool(this.fastWeather);
            case OPTIONS_CONTROL_5: return bool(this.sunrise);
            case OPTIONS_CONTROL_6: return bool(this.waterReflections);
            case OPTIONS_CONTROL_7: return bool(this.stars);
            case OPTIONS_CONTROL_8: return bool(this.sky);
            case OPTIONS_CONTROL_9: return bool(this.cloudVisible);
            case OPTIONS_CONTROL_10: return bool(this.weatherEnabled);
            case OPTIONS_CONTROL_11: return bool(this.rainEnabled);
            case OPTIONS_CONTROL_12: return bool(this.beaconBeams);
            case OPTIONS_CONTROL_13: return bool(this.itemFrames);
            case OPTIONS_CONTROL_14: return bool(this.nametagVisible);
            case OPTIONS_CONTROL_15: return bool(this.screenBlur);
            case OPTIONS_CONTROL_16: return bool(this.vignette);
            case OPTIONS_CONTROL_17: return bool(this.playerLights);
            case OPTIONS_CONTROL_18: return bool(this.cloudShadow);
            case DETAIL_1: return bool(this.entityShadows);
            case DETAIL_2: return bool(this.useFog);
            case DETAIL_3: return bool(this.fancyFog);
            case DETAIL_4: return bool(this.terrainBump);
            case DETAIL_5: return bool(this.tileOptimization);
            case DETAIL_6: return bool(this.particleOcclusion);
            case DETAIL_7: return bool(this.entityCulling);
            case DETAIL_8: return bool(this.chunkCulling);
            case CUSTOM_ITEMS: return bool(this.customItems);
            case CUSTOM_COLORS: return bool(this.customColors);
            case CONNECTED_TEXTURES: return this.connectedTextures;
            case BETTER_GRASS: return this.betterGrass;
            case BETTER_SNOW: return bool(this.betterSnow);
            case NATURAL_TEXTURES: return bool(this.naturalTextures);
            default: return 0.0F;
        }
    }

    /**
     * Writes the field bound to an option from a number (see getValue).
     */
    private void setValue(SettingOption option, float v) {
        boolean on = v != 0.0F;
        int i = (int) v;

        switch (option) {
            case PRIMARY: this.fov = v; break;
            case INVERT_MOUSE: this.invertMouse = on; break;
            case SENSITIVITY: this.mouseSensitivity = v; break;
            case TOUCHSCREEN: this.touchscreen = on; break;
            case STATS_ENABLED: this.reportingEnabled = on; break;
            case MAIN_OPTION: this.unicodeFlag = on; break;
            case ROW1_LEFT: this.renderDistanceChunks = i; break;
            case ROW1_RIGHT: this.limitFramerate = i; break;
            case ROW2_LEFT: this.ambientOcclusion = on; break;
            case ROW2_RIGHT: this.particleSetting = i; break;
            case ROW3_LEFT: this.viewBobbing = on; break;
            case ROW3_RIGHT: this.guiScale = i; break;
            case ROW4_LEFT: this.gamma = v; break;
            case ROW4_RIGHT: this.anaglyph = on; break;
            case ROW5_LEFT: this.shadowsEnabled = on; break;
            case ROW5_RIGHT: this.smoothFps = on; break;
            case ROW6_LEFT: this.clearWater = on; break;
            case ROW6_RIGHT: this.grayscaleTextures = on; break;
            case FIRST_ROW_LEFT: this.chatVisibility = EntityPlayer.ChatVisibility.values()[i]; break;
            case FIRST_ROW_RIGHT: this.chatColors = on; break;
            case SECOND_ROW_LEFT: this.chatLinks = on; break;
            case SECOND_ROW_RIGHT: this.confirmChatLinks = on; break;
            case THIRD_ROW_LEFT: this.chatOpacity = v; break;
            case THIRD_ROW_RIGHT: this.reducedDebugInfo = on; break;
            case FOURTH_ROW_LEFT: this.chatScale = v; break;
            case FOURTH_ROW_RIGHT: this.chatWidth = v; break;
            case FIFTH_ROW_LEFT: this.chatHeightFocused = v; break;
            case FIFTH_ROW_RIGHT: this.chatHeightUnfocused = v; break;
            case OPTION_1: this.streamBytesPerPixel = v; break;
            case OPTION_2: this.streamFps = v; break;
            case OPTION_3: this.streamBitrate = v; break;
            case OPTION_4: this.streamCompression = i; break;
            case OPTION_5: this.streamMicVolume = v; break;
            case OPTION_6: this.streamGameVolume = v; break;
            case OPTION_7: this.streamMicToggleBehavior = i; break;
            case OPTION_8: this.streamSendMetadata = on; break;
            case OPTION_9: this.streamChatEnabled = i; break;
            case OPTION_10: this.streamChatUserFilter = i; break;
            case ROW_ONE_LEFT: this.cloudMode = i; break;
            case ROW_ONE_RIGHT: this.cloudQuality = i; break;
            case ROW_TWO_LEFT: this.cloudsHeight = v; break;
            case ROW_TWO_RIGHT: this.fogQuality = i; break;
            case ROW_THREE_LEFT: this.fogDensityMode = i; break;
            case ROW_THREE_RIGHT: this.lightMode = i; break;
            case ROW_FOUR_LEFT: this.antialiasMode = i; break;
            case ROW_FOUR_RIGHT: this.shaderMode = i; break;
            case ROW_FIVE_LEFT: this.blendMode = i; break;
            case ROW_FIVE_RIGHT: this.lodMode = i; break;
            case ROW_SIX_LEFT: this.textureQuality = i; break;
            case ROW_SIX_RIGHT: this.renderPass = i; break;
            case ROW_SEVEN_LEFT: this.occlusionMode = i; break;
            case ROW_SEVEN_RIGHT: this.mipmapMode = i; break;
            case ROW_EIGHT_LEFT: this.mipmapLevels = i; break;
            case ROW_EIGHT_RIGHT: this.shadowDistance = v; break;
            case ROW_NINE_LEFT: this.gammaValue = v; break;
            case CONTROLS_SETTING_1: this.threadLimit = i; break;
            case CONTROLS_SETTING_2: this.timeoutSeconds = i; break;
            case CONTROLS_SETTING_3: this.connectionMode = i; break;
            case CONTROLS_SETTING_4: this.monitorCount = i; break;
            case CONTROLS_SETTING_5: this.groupIndex = i; break;
            case CONTROLS_SETTING_6: this.chunkLoading = on; break;
            case CONTROLS_SETTING_7: this.autoSave = on; break;
            case OPTIONS_CONTROL_1: this.rainSplash = on; break;
            case OPTIONS_CONTROL_2: this.dustParticles = on; break;
            case OPTIONS_CONTROL_3: this.lightning = on; break;
            case OPTIONS_CONTROL_4: this.fastWeather = on; break;
            case OPTIONS_CONTROL_5: this.sunrise = on; break;
            case OPTIONS_CONTROL_6: this.waterReflections = on; break;
            case OPTIONS_CONTROL_7: this.stars = on; break;
            case OPTIONS_CONTROL_8: this.sky = on; break;
            case OPTIONS_CONTROL_9: this.cloudVisible = on; break;
            case OPTIONS_CONTROL_10: this.weatherEnabled = on; break;
            case OPTIONS_CONTROL_11: this.rainEnabled = on; break;
            case OPTIONS_CONTROL_12: this.beaconBeams = on; break;
            case OPTIONS_CONTROL_13: this.itemFrames = on; break;
            case OPTIONS_CONTROL_14: this.nametagVisible = on; break;
            case OPTIONS_CONTROL_15: this.screenBlur = on; break;
            case OPTIONS_CONTROL_16: this.vignette = on; break;
            case OPTIONS_CONTROL_17: this.playerLights = on; break;
            case OPTIONS_CONTROL_18: this.cloudShadow = on; break;
            case DETAIL_1: this.entityShadows = on; break;
            case DETAIL_2: this.useFog = on; break;
            case DETAIL_3: this.fancyFog = on; break;
            case DETAIL_4: this.terrainBump = on; break;
            case DETAIL_5: this.tileOptimization = on; break;
            case DETAIL_6: this.particleOcclusion = on; break;
            case DETAIL_7: this.entityCulling = on; break;
            case DETAIL_8: this.chunkCulling = on; break;
            case CUSTOM_ITEMS: this.customItems = on; break;
            case CUSTOM_COLORS: this.customColors = on; break;
            case CONNECTED_TEXTURES: this.connectedTextures = i; break;
            case BETTER_GRASS: this.betterGrass = i; break;
            case BETTER_SNOW: this.betterSnow = on; break;
            case NATURAL_TEXTURES: this.naturalTextures = on; break;
            default: break;
        }
    }

    /**
     * Reads the options file, if there is one: options by name, key bindings by their names,
     * sound levels, packs, language and a few texts.
     */
    public void loadOptions() {
        try {
            if (this.optionsFile == null || !GenUtil.exists(this.optionsFile)) {
                return;
            }

            List<String> lines = GenUtil.readFileLines(this.optionsFile);

            for (int n = 0; n < GenUtil.size(lines); ++n) {
                String line = (String) GenUtil.get(lines, n);
                int colon = GenUtil.indexOf(line, (int) ':');

                if (colon < 0) {
                    continue;
                }

                String key = GenUtil.substring(line, 0, colon);
                String value = GenUtil.substringFrom(line, colon + 1);

                try {
                    this.readOption(key, value);
                } catch (Exception e) {
                    GenUtil.logWarn(logger, line, new Object[0]);
                }
            }

            SlotRenderer.rebuildRegistry();
        } catch (Exception e) {
            GenUtil.logError(logger, this.optionsFile.getPath(), e);
        }
    }

    private void readOption(String key, String value) {
        for (SettingOption option : SettingOption.values()) {
            if (GenUtil.isEqual(key, option.name())) {
                this.setValue(option, GenUtil.parseFloat(value));
                return;
            }
        }

        for (SlotRenderer binding : this.renderers) {
            if (GenUtil.isEqual(key, GenUtil.asString(GenUtil.append(new StringBuilder(OptionTexts.keyPrefix()), binding.getName())))) {
                binding.setId(GenUtil.parseInt(value));
                return;
            }
        }

        for (ValueKind kind : ValueKind.values()) {
            if (GenUtil.isEqual(key, GenUtil.asString(GenUtil.append(new StringBuilder(OptionTexts.soundPrefix()), kind.getName())))) {
                GenUtil.put(this.soundLevels, kind, GenUtil.boxFloat(GenUtil.parseFloat(value)));
                return;
            }
        }

        if (GenUtil.isEqual(key, OptionTexts.resourcePacksKey())) {
            this.resourcePacks = this.splitList(value);
        } else if (GenUtil.isEqual(key, OptionTexts.incompatiblePacksKey())) {
            this.incompatiblePacks = this.splitList(value);
        } else if (GenUtil.isEqual(key, OptionTexts.lastSeedKey())) {
            this.lastSeed = value;
        } else if (GenUtil.isEqual(key, OptionTexts.streamServerKey())) {
            this.streamPreferredServer = value;
        } else if (GenUtil.isEqual(key, OptionTexts.languageKey())) {
            this.language = value;
        } else if (GenUtil.isEqual(key, OptionTexts.modelPartsKey())) {
            this.modelParts = GenUtil.parseInt(value);
        } else if (GenUtil.isEqual(key, OptionTexts.difficultyKey())) {
            this.difficulty = Biome2.values()[GenUtil.parseInt(value)];
        } else if (GenUtil.isEqual(key, OptionTexts.pauseOnLostFocusKey())) {
            this.pauseOnLostFocus = GenUtil.parseBoolean(value);
        }
    }

    private List<String> splitList(String value) {
        List<String> list = GenUtil.newArrayList();

        for (String part : GenUtil.split(value, OptionTexts.listSeparator())) {
            if (!GenUtil.isEmptyString(part)) {
                GenUtil.add(list, part);
            }
        }

        return list;
    }

    private static String line(String key, Object value) {
        return GenUtil.asString(GenUtil.appendObject(GenUtil.appendChar(new StringBuilder(key), ':'), value));
    }

    /**
     * Writes every option to the options file.
     */
    public void saveOptions() {
        if (this.optionsFile == null) {
            return;
        }

        List<String> lines = GenUtil.newArrayList();

        for (SettingOption option : SettingOption.values()) {
            GenUtil.add(lines, line(option.name(), GenUtil.boxFloat(this.getValue(option))));
        }

        for (SlotRenderer binding : this.renderers) {
            GenUtil.add(lines, line(GenUtil.asString(GenUtil.append(new StringBuilder(OptionTexts.keyPrefix()), binding.getName())), GenUtil.boxInt(binding.getId())));
        }

        for (ValueKind kind : ValueKind.values()) {
            GenUtil.add(lines, line(GenUtil.asString(GenUtil.append(new StringBuilder(OptionTexts.soundPrefix()), kind.getName())), GenUtil.boxFloat(this.getLevel(kind))));
        }

        GenUtil.add(lines, line(OptionTexts.resourcePacksKey(), GenUtil.joinWith(GenUtil.joinOn(OptionTexts.listSeparator()), this.resourcePacks)));
        GenUtil.add(lines, line(OptionTexts.incompatiblePacksKey(), GenUtil.joinWith(GenUtil.joinOn(OptionTexts.listSeparator()), this.incompatiblePacks)));
        GenUtil.add(lines, line(OptionTexts.lastSeedKey(), this.lastSeed));
        GenUtil.add(lines, line(OptionTexts.streamServerKey(), this.streamPreferredServer));
        GenUtil.add(lines, line(OptionTexts.difficultyKey(), GenUtil.boxInt(this.difficulty.ordinal())));
        GenUtil.add(lines, line(OptionTexts.pauseOnLostFocusKey(), GenUtil.boxBool(this.pauseOnLostFocus)));
        GenUtil.add(lines, line(OptionTexts.modelPartsKey(), GenUtil.boxInt(this.modelParts)));

        if (this.language != null) {
            GenUtil.add(lines, line(OptionTexts.languageKey(), this.language));
        }

        try {
            GenUtil.writeFileLines(this.optionsFile, lines);
        } catch (Exception e) {
            GenUtil.logError(logger, this.optionsFile.getPath(), e);
        }
    }

    /** How an option's value changes. */
    enum Kind {
        SLIDER, TOGGLE, CYCLE, ALL_TOGGLE
    }

    /**
     * The options the settings screens show, each bound to one field of GameSettings. The
     * constants are named after the screen place they take; the graphics add-on's switches, which
     * no screen shows, after their field.
     */
    public enum SettingOption {
        PRIMARY(Kind.SLIDER, 30.0F, 110.0F, 1.0F),
        INVERT_MOUSE(Kind.TOGGLE),
        SENSITIVITY(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        TOUCHSCREEN(Kind.TOGGLE),
        STATS_ENABLED(Kind.TOGGLE),
        MAIN_OPTION(Kind.TOGGLE),
        ROW1_LEFT(Kind.SLIDER, 2.0F, 16.0F, 1.0F),
        ROW1_RIGHT(Kind.SLIDER, 10.0F, 260.0F, 10.0F),
        ROW2_LEFT(Kind.TOGGLE),
        ROW2_RIGHT(Kind.CYCLE, 3),
        ROW3_LEFT(Kind.TOGGLE),
        ROW3_RIGHT(Kind.CYCLE, 4),
        ROW4_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        ROW4_RIGHT(Kind.TOGGLE),
        ROW5_LEFT(Kind.TOGGLE),
        ROW5_RIGHT(Kind.TOGGLE),
        ROW6_LEFT(Kind.TOGGLE),
        ROW6_RIGHT(Kind.TOGGLE),
        FIRST_ROW_LEFT(Kind.CYCLE, 3),
        FIRST_ROW_RIGHT(Kind.TOGGLE),
        SECOND_ROW_LEFT(Kind.TOGGLE),
        SECOND_ROW_RIGHT(Kind.TOGGLE),
        THIRD_ROW_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        THIRD_ROW_RIGHT(Kind.TOGGLE),
        FOURTH_ROW_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        FOURTH_ROW_RIGHT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        FIFTH_ROW_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        FIFTH_ROW_RIGHT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_1(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_2(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_3(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_4(Kind.CYCLE, 3),
        OPTION_5(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_6(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        OPTION_7(Kind.CYCLE, 2),
        OPTION_8(Kind.TOGGLE),
        OPTION_9(Kind.CYCLE, 3),
        OPTION_10(Kind.CYCLE, 3),
        ROW_ONE_LEFT(Kind.CYCLE, 3),
        ROW_ONE_RIGHT(Kind.CYCLE, 3),
        ROW_TWO_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        ROW_TWO_RIGHT(Kind.CYCLE, 3),
        ROW_THREE_LEFT(Kind.CYCLE, 4),
        ROW_THREE_RIGHT(Kind.CYCLE, 3),
        ROW_FOUR_LEFT(Kind.CYCLE, 3),
        ROW_FOUR_RIGHT(Kind.CYCLE, 3),
        ROW_FIVE_LEFT(Kind.CYCLE, 4),
        ROW_FIVE_RIGHT(Kind.CYCLE, 3),
        ROW_SIX_LEFT(Kind.CYCLE, 3),
        ROW_SIX_RIGHT(Kind.CYCLE, 4),
        ROW_SEVEN_LEFT(Kind.CYCLE, 3),
        ROW_SEVEN_RIGHT(Kind.CYCLE, 4),
        ROW_EIGHT_LEFT(Kind.SLIDER, 0.0F, 4.0F, 1.0F),
        ROW_EIGHT_RIGHT(Kind.SLIDER, 1.0F, 32.0F, 1.0F),
        ROW_NINE_LEFT(Kind.SLIDER, 0.0F, 1.0F, 0.0F),
        CONTROLS_SETTING_1(Kind.SLIDER, 0.0F, 8.0F, 1.0F),
        CONTROLS_SETTING_2(Kind.SLIDER, 5.0F, 60.0F, 5.0F),
        CONTROLS_SETTING_3(Kind.CYCLE, 4),
        CONTROLS_SETTING_4(Kind.CYCLE, 4),
        CONTROLS_SETTING_5(Kind.CYCLE, 4),
        CONTROLS_SETTING_6(Kind.TOGGLE),
        CONTROLS_SETTING_7(Kind.TOGGLE),
        OPTIONS_CONTROL_1(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_2(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_3(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_4(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_5(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_6(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_7(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_8(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_9(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_10(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_11(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_12(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_13(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_14(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_15(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_16(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_17(Kind.ALL_TOGGLE),
        OPTIONS_CONTROL_18(Kind.ALL_TOGGLE),
        DETAIL_1(Kind.TOGGLE),
        DETAIL_2(Kind.TOGGLE),
        DETAIL_3(Kind.TOGGLE),
        DETAIL_4(Kind.TOGGLE),
        DETAIL_5(Kind.TOGGLE),
        DETAIL_6(Kind.TOGGLE),
        DETAIL_7(Kind.TOGGLE),
        DETAIL_8(Kind.TOGGLE),
        CUSTOM_ITEMS(Kind.TOGGLE),
        CUSTOM_COLORS(Kind.TOGGLE),
        CONNECTED_TEXTURES(Kind.CYCLE, 4),
        BETTER_GRASS(Kind.CYCLE, 4),
        BETTER_SNOW(Kind.TOGGLE),
        NATURAL_TEXTURES(Kind.TOGGLE);

        private final Kind kind;
        private final float min;
        private float max;
        private final float step;
        private final int states;

        SettingOption(Kind kind) {
            this(kind, 0.0F, 1.0F, 1.0F, 2);
        }

        SettingOption(Kind kind, int states) {
            this(kind, 0.0F, (float) (states - 1), 1.0F, states);
        }

        SettingOption(Kind kind, float min, float max, float step) {
            this(kind, min, max, step, 0);
        }

        SettingOption(Kind kind, float min, float max, float step, int states) {
            this.kind = kind;
            this.min = min;
            this.max = max;
            this.step = step;
            this.states = states;
        }

        /**
         * Option whose button id is the given one (button ids are the ordinals).
         */
        public static SettingOption byId(int id) {
            for (SettingOption option : values()) {
                if (option.getId() == id) {
                    return option;
                }
            }

            return null;
        }

        public boolean isSlider() {
            return this.kind == Kind.SLIDER;
        }

        /** Lowers the top of a slider's range, for hardware that cannot go further. */
        public void applyLimit(float max) {
            this.max = max;
        }

        public int getId() {
            return this.ordinal();
        }

        /** Translation key of the option's name. */
        public String getLabelKey() {
            return GenUtil.asString(GenUtil.append(new StringBuilder(OptionTexts.labelPrefix()), this.name()));
        }

        /** Maps a value of the option's range to 0..1. */
        public float normalizeValue(float value) {
            return clamp((this.snap(value) - this.min) / (this.max - this.min), 0.0F, 1.0F);
        }

        /** Maps 0..1 back to the option's range, snapped to its step. */
        public float denormalizeValue(float value) {
            return this.snap(this.min + (this.max - this.min) * clamp(value, 0.0F, 1.0F));
        }

        private float snap(float value) {
            if (this.step > 0.0F) {
                value = this.step * (float) GenUtil.round(value / this.step);
            }

            return clamp(value, this.min, this.max);
        }

        private static float clamp(float value, float min, float max) {
            return value < min ? min : (value > max ? max : value);
        }
    }
}
