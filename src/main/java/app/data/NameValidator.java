package app.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import app.bridge2.EpigraphBridge;
import app.bridge2.PathRoots;
import app.bridge2.ShaderPackKeys;
import app.bridge2.StringProvider;
import app.bridge2.VerseBridge;
import app.ui.DisplayConfig;
import app.ui.GameClient;
import app.ui.GameSettings;
import app.ui.GlState;
import app.ui.Item;
import app.ui.ItemStack;
import app.ui.RenderLayer;
import app.ui.VertexFormats;
import app.util.GenUtil;
import net.minecraft.block.Block;

/**
 * The shader-pack engine: keeps the shader options, loads the chosen pack (a folder, a zip or the
 * built-in pack) and its GLSL programs, and while the world is drawn switches programs, draw
 * buffers and the main and shadow (offscreen) framebuffers. Outside a loaded pack every program
 * is 0, so the fixed-function pipeline draws.
 */
public class NameValidator {
    /** Number of program slots; missing programs fall back along FALLBACK. */
    private static final int PROGRAM_COUNT = 32;
    private static final int PROGRAM_TEXTURED = 2;
    private static final int PROGRAM_TEXTURED_LIT = 3;
    private static final int PROGRAM_SKY = 4;
    private static final int PROGRAM_TERRAIN = 7;
    private static final int PROGRAM_WATER = 12;
    private static final int PROGRAM_ENTITIES = 16;
    private static final int PROGRAM_HAND = 19;
    private static final int PROGRAM_WEATHER = 20;
    private static final int PROGRAM_FINAL = 21;
    private static final int PROGRAM_SHADOW = 30;
    private static final int[] FALLBACK = {0, 0, 1, 2, 1, 2, 2, 3, 7, 7, 7, 7, 7, 7, 2, 3, 3, 2, 2, 16, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 12};
    private static final int[] MIN_FILTERS = {9728, 9984, 9986};
    private static final int[] MAG_FILTERS = {9728, 9729};

    // Shader options, shown on the shader options screen and kept in the settings file.
    public static File directory;
    public static String fileName;
    public static File outputPath;
    public static String[] resources;
    public static boolean yPlaneEnabled;
    public static boolean zPlaneEnabled;
    public static float scaleA = 1.0F;
    public static float scaleB = 1.0F;
    /** The hand depth option, one of the options screen's values: the middle one at first. */
    public static float spacing = 0.125F;
    public static boolean toggleC;
    public static boolean toggleD;
    public static boolean toggleE;
    public static int xMinFilter;
    public static int yMinFilter;
    public static int zMinFilter;
    public static int xMagFilter;
    public static int yMagFilter;
    public static int zMagFilter;
    public static final int[] minFilterValues = MIN_FILTERS;
    public static final int[] magFilterValues = MAG_FILTERS;
    public static final String[] cycleNamesA = {ShaderPackKeys.minFilterNearest(), ShaderPackKeys.minFilterMipNearest(), ShaderPackKeys.minFilterMipLinear()};
    public static final String[] cycleNamesB = {ShaderPackKeys.magFilterNearest(), ShaderPackKeys.magFilterLinear()};
    public static PackSwitch actionA = new PackSwitch(ShaderPackKeys.actionASetting());
    public static PackSwitch actionB = new PackSwitch(ShaderPackKeys.actionBSetting());
    public static int antialiasingLevel;
    public static String statusA;
    public static String statusB;
    public static String statusC;
    public static final String builtinPackName = ShaderPackKeys.builtinPack();

    // Properties of the loaded pack.
    public static boolean sourcePlaying;
    public static PackSwitch overrideState = new PackSwitch(ShaderPackKeys.cloudsProperty());
    public static float shadowDistanceOverride = -1.0F;
    public static float pitch;
    public static boolean enabled;
    public static float SHADE_DOWN = 0.5F;
    public static float SHADE_NORTH_SOUTH = 0.8F;
    public static float SHADE_EAST_WEST = 0.6F;

    // Render state.
    public static boolean renderingWorld;
    public static boolean multiTexture;
    public static boolean offscreenPass;
    public static boolean skyPassStarted;
    public static boolean keepDepthMask;
    public static boolean leashRendering = true;
    public static boolean mipmapGenerationSupported;
    public static int savedPerspective;
    public static int boundWidth;
    public static int boundHeight;
    public static int[] programs = new int[PROGRAM_COUNT];
    public static final int midTexCoordAttrib = 11;
    public static final int tangentAttrib = 12;
    public static final int entityAttrib = 13;

    public static int renderWidth;
    public static int renderHeight;
    public static int mainFramebuffer;
    public static int depthBufferCount;
    public static IntBuffer activeDrawBuffers;
    public static final IntBuffer noDrawBuffers = GenUtil.bufferPut(GenUtil.createIntBuffer(1), 0, 0);
    public static final IntBuffer defaultDrawBuffers = GenUtil.bufferPut(GenUtil.bufferPut(GenUtil.createIntBuffer(2), 0, 36064), 1, 36065);

    public static int offscreenFramebuffer;
    public static int offscreenMapWidth;
    public static int offscreenMapHeight;
    public static int offscreenDepthBufferCount;
    public static int offscreenColorBufferCount;
    public static int offscreenPassInterval = 1;
    public static int offscreenPassCountdown;
    public static IntBuffer offscreenDrawBuffers = noDrawBuffers;
    public static final IntBuffer offscreenDepthTextures = GenUtil.createIntBuffer(2);
    public static final IntBuffer offscreenColorTextures = GenUtil.createIntBuffer(2);
    public static final boolean[] offscreenDepthMipmaps = new boolean[2];
    public static final boolean[] offscreenDepthNearest = new boolean[2];
    public static final boolean[] offscreenColorMipmaps = new boolean[2];
    public static final boolean[] offscreenColorNearest = new boolean[2];
    public static float[] modelMatrix = new float[16];
    public static float[] projMatrix = new float[16];
    public static float[] cameraDir = new float[3];

    private static GameClient client;
    private static String packName;
    private static ResourceLoader pack;
    private static Option[] packOptions;
    private static Properties packProperties = new Properties();
    private static Properties packLanguage = new Properties();
    private static final int[] ownPrograms = new int[PROGRAM_COUNT];
    private static boolean programsDirty;
    private static final IntBuffer colorTextures = GenUtil.createIntBuffer(2);
    private static final IntBuffer depthTextures = GenUtil.createIntBuffer(2);
    private static final FloatBuffer matrixBuffer = GenUtil.createFloatBuffer(16);
    private static int activeProgram;
    private static boolean handRendering;
    private static boolean handRendered;
    private static boolean compositeDone;
    private static boolean heldItemTranslucent;
    private static int heldItemId;
    private static int fogMode;
    private static final float[] fogColor = new float[3];
    private static final float[] clearColor = new float[4];
    private static final float[] entityColorValue = new float[4];
    private static final ColorHolder entityColor = new ColorHolder(ShaderPackKeys.entityColorUniform());
    private static final ColorHolder fogColorUniform = new ColorHolder(ShaderPackKeys.fogColorUniform());
    private static final ValueOption fogModeUniform = new ValueOption(ShaderPackKeys.fogModeUniform());
    private static final ValueOption heldItemUniform = new ValueOption(ShaderPackKeys.heldItemUniform());

    /**
     * A four-way pack or user property (default, a second choice, fancy, fast), cycled by trigger.
     */
    public static class PackSwitch {
        private final ModelVariant variant;

        PackSwitch(String key) {
            this.variant = new ModelVariant(key, key, 0);
        }

        public void trigger() {
            this.variant.next();
        }

        public boolean isReady() {
            return this.variant.isKindZero();
        }

        public boolean getValue() {
            return this.variant.isKindTwo();
        }

        public boolean getFlag() {
            return this.variant.isKindThree();
        }

        public String label() {
            return this.variant.getLabel();
        }
    }

    /**
     * Called once the game exists: remembers it, reads the GL strings for the status line, loads
     * the shader options and the chosen pack.
     */
    public static void attachMinecraft(GameClient game) {
        client = game;
        statusA = GenUtil.glGetString(7938);
        statusB = GenUtil.glGetString(7936);
        statusC = GenUtil.glGetString(7937);
        mipmapGenerationSupported = statusA != null && statusA.length() > 0 && statusA.charAt(0) >= '3';
        fileName = ShaderPackKeys.folderName();
        directory = new File(game.gameDir, fileName);
        outputPath = directory;
        GenUtil.mkdirs(directory);
        loadSettings();
        initResources();
        reloadAll();
    }

    /** Lists no pack, the built-in pack and every folder or zip in the packs folder. */
    public static void initResources() {
        List<String> names = new ArrayList<String>();
        names.add(ShaderPackKeys.noPack());
        names.add(builtinPackName);
        File[] files = directory == null ? null : GenUtil.listFiles(directory);
        if (files != null) {
            for (File file : files) {
                if (GenUtil.isDirectory(file) || GenUtil.endsWith(GenUtil.toLowerCase(GenUtil.getName(file)), ShaderPackKeys.zipSuffix())) {
                    names.add(GenUtil.getName(file));
                }
            }
        }
        resources = names.toArray(new String[names.size()]);
    }

    /** Forgets the pack list and the programs, so both are built again. */
    public static void clearCache() {
        resources = null;
        deletePrograms();
    }

    /**
     * Opens the chosen pack again and reads its properties; programs are built on the next frame.
     * The block and item formats follow whether a pack is on; when that changes in the running
     * game, the models are baked again and the cells rebuilt in the new layout.
     */
    public static void reloadAll() {
        boolean wasPlaying = sourcePlaying;
        if (resources == null) {
            initResources();
        }
        if (pack != null) {
            pack.close();
            pack = null;
        }
        packProperties = new Properties();
        packLanguage = new Properties();
        sourcePlaying = false;
        if (packName != null) {
            File file = new File(directory, packName);
            if (GenUtil.equal(packName, builtinPackName)) {
                pack = new ResourceStreamProvider();
            } else if (GenUtil.isDirectory(file)) {
                pack = new DirectoryResourceSource(packName, file);
            } else if (GenUtil.isFile(file)) {
                pack = new ZipResourceSource(packName, file);
            }
        }
        if (pack != null) {
            readProperties(packProperties, packPath(ShaderPackKeys.propertiesFile()));
            String language = client != null && client.gameSettings != null ? client.gameSettings.language : null;
            readProperties(packLanguage, packPath(ShaderPackKeys.langPrefix() + language + ShaderPackKeys.langSuffix()));
            KeyRemapper.loadKeyMap(pack);
            String[] programs = new String[PROGRAM_COUNT];

            for (int i = 0; i < PROGRAM_COUNT; ++i) {
                programs[i] = programPath(i);
            }

            packOptions = DependencyResolver.resolveDependencies(pack, programs, GenUtil.newArrayList());
            // The pack's profiles are chosen through one more option, shown first.
            Attributes2[] profiles = DependencyResolver.parseTargets(packProperties, packOptions);
            if (profiles != null) {
                List<Option> withProfile = GenUtil.asList((Object[]) packOptions);
                withProfile.add(0, new ProfileOption(profiles, packOptions));
                packOptions = withProfile.toArray(new Option[withProfile.size()]);
            }
            sourcePlaying = true;
        }
        overrideState.variant.loadFrom(packProperties);
        shadowDistanceOverride = floatProperty(ShaderPackKeys.shadowDistanceProperty(), -1.0F);
        pitch = floatProperty(ShaderPackKeys.sunPathRotationProperty(), 0.0F);
        programsDirty = true;
        VertexFormats.refreshFormats();
        if (sourcePlaying != wasPlaying && client != null && client.renderGlobal != null) {
            client.refreshResources();
        }
    }

    /** The options the chosen pack declares in its programs; none without a pack. */
    public static Option[] getPackOptions() {
        return sourcePlaying ? packOptions : null;
    }

    /** Chooses a pack by name, keeps the choice and loads it. */
    public static void selectPack(String name) {
        packName = name;
        saveSettings();
        reloadAll();
    }

    /** The value text of a texture filter button. */
    public static String settingFor(StyleKind kind) {
        switch (kind) {
            case CYCLE_A:
                return cycleNamesA[xMinFilter];
            case CYCLE_B:
                return cycleNamesB[xMagFilter];
            case CYCLE_C:
                return cycleNamesB[yMagFilter];
            default:
                return ShaderPackKeys.noPack();
        }
    }

    /** Applies a changed option: the programs and framebuffers are built again. */
    public static void applyChanges() {
        deletePrograms();
        programsDirty = true;
    }

    public static void applyScaleA() {
        deleteFramebuffers();
    }

    public static void applyScaleB() {
        deleteFramebuffers();
    }

    public static void saveSettings() {
        if (directory == null) {
            return;
        }
        Properties props = new Properties();
        if (packName != null) {
            GenUtil.setProperty(props, ShaderPackKeys.packSetting(), packName);
        }
        GenUtil.setProperty(props, ShaderPackKeys.normalMapSetting(), String.valueOf(yPlaneEnabled));
        GenUtil.setProperty(props, ShaderPackKeys.specularMapSetting(), String.valueOf(zPlaneEnabled));
        GenUtil.setProperty(props, ShaderPackKeys.renderScaleSetting(), String.valueOf(scaleA));
        GenUtil.setProperty(props, ShaderPackKeys.shadowScaleSetting(), String.valueOf(scaleB));
        GenUtil.setProperty(props, ShaderPackKeys.handDepthSetting(), String.valueOf(spacing));
        GenUtil.setProperty(props, ShaderPackKeys.toggleCSetting(), String.valueOf(toggleC));
        GenUtil.setProperty(props, ShaderPackKeys.toggleDSetting(), String.valueOf(toggleD));
        GenUtil.setProperty(props, ShaderPackKeys.toggleESetting(), String.valueOf(toggleE));
        GenUtil.setProperty(props, ShaderPackKeys.minFilterSetting(), String.valueOf(xMinFilter));
        GenUtil.setProperty(props, ShaderPackKeys.magFilterSetting(), String.valueOf(xMagFilter));
        GenUtil.setProperty(props, ShaderPackKeys.normalMagFilterSetting(), String.valueOf(yMagFilter));
        GenUtil.setProperty(props, ShaderPackKeys.antialiasingSetting(), String.valueOf(antialiasingLevel));
        actionA.variant.saveTo(props);
        actionB.variant.saveTo(props);
        OutputStream out = null;
        try {
            out = GenUtil.newFileOutputStream(new File(directory, ShaderPackKeys.settingsFile()));
            GenUtil.storeProperties(props, out);
        } catch (java.io.IOException e) {
            GenUtil.logThrowable(e);
        } finally {
            GenUtil.closeQuietly(out);
        }
    }

    private static void loadSettings() {
        File file = new File(directory, ShaderPackKeys.settingsFile());
        packName = null;
        if (!GenUtil.isFile(file)) {
            return;
        }
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = GenUtil.newFileInputStream(file);
            GenUtil.loadProperties(props, in);
        } catch (java.io.IOException e) {
            GenUtil.logThrowable(e);
            return;
        } finally {
            GenUtil.closeQuietly(in);
        }
        packName = GenUtil.getProperty(props, ShaderPackKeys.packSetting());
        yPlaneEnabled = GenUtil.parseBoolean(GenUtil.getProperty(props, ShaderPackKeys.normalMapSetting(), String.valueOf(yPlaneEnabled)));
        zPlaneEnabled = GenUtil.parseBoolean(GenUtil.getProperty(props, ShaderPackKeys.specularMapSetting(), String.valueOf(zPlaneEnabled)));
        scaleA = GenUtil.parseFloat(GenUtil.getProperty(props, ShaderPackKeys.renderScaleSetting(), String.valueOf(scaleA)));
        scaleB = GenUtil.parseFloat(GenUtil.getProperty(props, ShaderPackKeys.shadowScaleSetting(), String.valueOf(scaleB)));
        spacing = GenUtil.parseFloat(GenUtil.getProperty(props, ShaderPackKeys.handDepthSetting(), String.valueOf(spacing)));
        toggleC = GenUtil.parseBoolean(GenUtil.getProperty(props, ShaderPackKeys.toggleCSetting(), String.valueOf(toggleC)));
        toggleD = GenUtil.parseBoolean(GenUtil.getProperty(props, ShaderPackKeys.toggleDSetting(), String.valueOf(toggleD)));
        toggleE = GenUtil.parseBoolean(GenUtil.getProperty(props, ShaderPackKeys.toggleESetting(), String.valueOf(toggleE)));
        xMinFilter = yMinFilter = zMinFilter = GenUtil.parseInt(GenUtil.getProperty(props, ShaderPackKeys.minFilterSetting(), String.valueOf(xMinFilter))) % MIN_FILTERS.length;
        xMagFilter = GenUtil.parseInt(GenUtil.getProperty(props, ShaderPackKeys.magFilterSetting(), String.valueOf(xMagFilter))) % MAG_FILTERS.length;
        yMagFilter = GenUtil.parseInt(GenUtil.getProperty(props, ShaderPackKeys.normalMagFilterSetting(), String.valueOf(yMagFilter))) % MAG_FILTERS.length;
        antialiasingLevel = GenUtil.parseInt(GenUtil.getProperty(props, ShaderPackKeys.antialiasingSetting(), String.valueOf(antialiasingLevel)));
        actionA.variant.loadFrom(props);
        actionB.variant.loadFrom(props);
    }

    private static void readProperties(Properties props, String path) {
        if (!pack.hasResource(path)) {
            return;
        }
        InputStream in = pack.open(path);
        try {
            GenUtil.loadProperties(props, in);
        } catch (Exception e) {
            GenUtil.logThrowable(e);
        } finally {
            GenUtil.closeQuietly(in);
        }
    }

    private static boolean booleanProperty(String key) {
        return GenUtil.parseBoolean(GenUtil.getProperty(packProperties, key, String.valueOf(true)));
    }

    private static float floatProperty(String key, float fallback) {
        String value = GenUtil.getProperty(packProperties, key);
        return value == null ? fallback : GenUtil.parseFloat(value);
    }

    // ---- programs ----

    /** A file of the pack's program folder, where the option parser reads the programs too. */
    private static String packPath(String name) {
        return PathRoots.root() + StringProvider.dot() + name;
    }

    private static String programPath(int index) {
        return ShaderPackKeys.programPrefix() + index;
    }

    /** True when the name is the name of one of the pack's program slots. */
    public static boolean isValid(String name) {
        for (int i = 1; i < PROGRAM_COUNT; ++i) {
            if (GenUtil.equal(programPath(i), name)) {
                return true;
            }
        }
        return false;
    }

    private static void buildPrograms() {
        programsDirty = false;
        deletePrograms();
        for (int i = 1; i < PROGRAM_COUNT; ++i) {
            ownPrograms[i] = pack == null ? 0 : linkProgram(programPath(i));
        }
        for (int i = 0; i < PROGRAM_COUNT; ++i) {
            programs[i] = ownPrograms[i] != 0 || i == 0 ? ownPrograms[i] : programs[FALLBACK[i]];
        }
        enabled = ownPrograms[PROGRAM_SHADOW] != 0;
        offscreenDepthBufferCount = enabled ? 2 : 0;
        offscreenColorBufferCount = enabled ? 1 : 0;
        offscreenDrawBuffers = enabled ? GenUtil.bufferPut(GenUtil.createIntBuffer(1), 0, 36064) : noDrawBuffers;
        depthBufferCount = sourcePlaying ? 2 : 0;
    }

    private static int linkProgram(String path) {
        String vertexPath = packPath(path) + VerseBridge.provideVerse();
        String fragmentPath = packPath(path) + EpigraphBridge.provideEpigraph();
        if (!pack.hasResource(vertexPath) || !pack.hasResource(fragmentPath)) {
            return 0;
        }
        int vertex = compileShader(35633, vertexPath);
        int fragment = compileShader(35632, fragmentPath);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GenUtil.glCreateProgram();
        GenUtil.glAttachShader(program, vertex);
        GenUtil.glAttachShader(program, fragment);
        GenUtil.glBindAttribLocation(program, midTexCoordAttrib, ShaderPackKeys.midTexCoordAttribute());
        GenUtil.glBindAttribLocation(program, tangentAttrib, ShaderPackKeys.tangentAttribute());
        GenUtil.glBindAttribLocation(program, entityAttrib, ShaderPackKeys.entityAttribute());
        GenUtil.glLinkProgram(program);
        GenUtil.glDeleteShader(vertex);
        GenUtil.glDeleteShader(fragment);
        if (GenUtil.glGetProgrami(program, 35714) == 0) {
            DisplayConfig.error(path);
            GenUtil.glDeleteProgram(program);
            return 0;
        }
        // Samplers read the units the renderer binds: texture 0, lightmap 1, normal and specular
        // maps 2 and 3, shadow depths 4 and 5, the copied depth 11 and the shadow colors 13 and 14.
        GenUtil.glUseProgram(program);
        setSampler(program, ShaderPackKeys.textureSampler(), 0);
        setSampler(program, ShaderPackKeys.lightmapSampler(), 1);
        setSampler(program, ShaderPackKeys.normalsSampler(), 2);
        setSampler(program, ShaderPackKeys.specularSampler(), 3);
        setSampler(program, ShaderPackKeys.shadowSampler0(), 4);
        setSampler(program, ShaderPackKeys.shadowSampler1(), 5);
        setSampler(program, ShaderPackKeys.depthSampler1(), 11);
        setSampler(program, ShaderPackKeys.shadowColorSampler0(), 13);
        setSampler(program, ShaderPackKeys.shadowColorSampler1(), 14);
        GenUtil.glUseProgram(0);
        checkGlError(path);
        return program;
    }

    private static void setSampler(int program, String name, int unit) {
        int location = GenUtil.glGetUniformLocation(program, name);
        if (location >= 0) {
            GenUtil.glUniform1i(location, unit);
        }
    }

    private static int compileShader(int type, String path) {
        StringBuilder source = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = GenUtil.newBufferedReader(GenUtil.newReader(pack.open(path), GenUtil.utf8Charset()));
            reader = DependencyResolver.expandIncludes(reader, path, pack, 0, new ArrayList<String>(), 0);
            for (String line = GenUtil.readLine(reader); line != null; line = GenUtil.readLine(reader)) {
                source.append(optionLine(line)).append('\n');
            }
        } catch (Exception e) {
            GenUtil.logThrowable(e);
            return 0;
        } finally {
            GenUtil.closeQuietly(reader);
        }
        int shader = GenUtil.glCreateShader(type);
        GenUtil.glShaderSource(shader, source);
        GenUtil.glCompileShader(shader);
        if (GenUtil.glGetShaderi(shader, 35713) == 0) {
            DisplayConfig.error(path);
            GenUtil.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** A line declaring one of the pack's options is written again with the option's chosen value. */
    private static String optionLine(String line) {
        for (int i = 0; packOptions != null && i < packOptions.length; ++i) {
            if (packOptions[i] != null && packOptions[i].acceptsValue(line)) {
                return packOptions[i].getHelpUrl();
            }
        }
        return line;
    }

    private static void deletePrograms() {
        for (int i = 0; i < PROGRAM_COUNT; ++i) {
            if (ownPrograms[i] != 0) {
                GenUtil.glDeleteProgram(ownPrograms[i]);
            }
            ownPrograms[i] = 0;
            programs[i] = 0;
        }
        activeProgram = 0;
        deleteFramebuffers();
    }

    /**
     * Makes the program of the given slot current; during the offscreen pass every drawing slot
     * uses the shadow program. The uniforms follow the new program.
     */
    public static void useProgram(int index) {
        if (offscreenPass && index != 0) {
            index = PROGRAM_SHADOW;
        }
        leashRendering = !offscreenPass;
        int program = programs[index];
        if (program != activeProgram) {
            activeProgram = program;
            GenUtil.glUseProgram(program);
            checkGlError(programPath(index));
        }
        if (program != 0) {
            if (!offscreenPass && renderingWorld) {
                setDrawBuffers(defaultDrawBuffers);
            }
            entityColor.selectIndex(program);
            entityColor.setColor(entityColorValue[0], entityColorValue[1], entityColorValue[2], entityColorValue[3]);
            fogColorUniform.selectIndex(program);
            fogColorUniform.setColor(fogColor[0], fogColor[1], fogColor[2], 1.0F);
            fogModeUniform.selectIndex(program);
            fogModeUniform.setIndex(fogMode);
            heldItemUniform.selectIndex(program);
            heldItemUniform.setIndex(heldItemId);
        }
    }

    public static void setDrawBuffers(IntBuffer drawBuffers) {
        if (drawBuffers != null && activeDrawBuffers != drawBuffers) {
            activeDrawBuffers = drawBuffers;
            GenUtil.glDrawBuffers(drawBuffers);
        }
    }

    public static void checkGlError(String location) {
        DisplayConfig.logGlError(location);
    }

    public static void checkFramebufferStatus(String location) {
        int status = GenUtil.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            DisplayConfig.error(location + StringProvider.separator() + status);
        }
    }

    // ---- framebuffers ----

    private static int newTexture(int width, int height, int internalFormat, int format, int type) {
        int texture = GenUtil.glGenTextures();
        GenUtil.glBindTexture(3553, texture);
        GenUtil.glTexParameteri(3553, 10241, 9729);
        GenUtil.glTexParameteri(3553, 10240, 9729);
        GenUtil.glTexParameteri(3553, 10242, 33071);
        GenUtil.glTexParameteri(3553, 10243, 33071);
        GenUtil.glTexImage2D(3553, 0, internalFormat, width, height, 0, format, type, null);
        return texture;
    }

    private static void createFramebuffers() {
        renderWidth = GenUtil.max(1, (int)(client.displayWidth * scaleA));
        renderHeight = GenUtil.max(1, (int)(client.displayHeight * scaleA));
        mainFramebuffer = GenUtil.glGenFramebuffers();
        GenUtil.glBindFramebuffer(36160, mainFramebuffer);
        for (int i = 0; i < 2; ++i) {
            GenUtil.bufferPut(colorTextures, i, newTexture(renderWidth, renderHeight, 32856, 6408, 5121));
            GenUtil.glFramebufferTexture2D(36160, 36064 + i, 3553, GenUtil.bufferGet(colorTextures, i), 0);
            GenUtil.bufferPut(depthTextures, i, newTexture(renderWidth, renderHeight, 6402, 6402, 5126));
        }
        GenUtil.glFramebufferTexture2D(36160, 36096, 3553, GenUtil.bufferGet(depthTextures, 0), 0);
        activeDrawBuffers = null;
        setDrawBuffers(defaultDrawBuffers);
        checkFramebufferStatus(programPath(0));
        if (offscreenDepthBufferCount > 0) {
            offscreenMapWidth = offscreenMapHeight = GenUtil.max(1, (int)(1024 * scaleB));
            offscreenFramebuffer = GenUtil.glGenFramebuffers();
            for (int i = 0; i < 2; ++i) {
                GenUtil.bufferPut(offscreenDepthTextures, i, newTexture(offscreenMapWidth, offscreenMapHeight, 6402, 6402, 5126));
                GenUtil.bufferPut(offscreenColorTextures, i, newTexture(offscreenMapWidth, offscreenMapHeight, 32856, 6408, 5121));
            }
        }
        GenUtil.glBindTexture(3553, 0);
        GenUtil.glBindFramebuffer(36160, 0);
    }

    private static void deleteFramebuffers() {
        if (mainFramebuffer != 0) {
            GenUtil.glDeleteFramebuffers(mainFramebuffer);
            for (int i = 0; i < 2; ++i) {
                GenUtil.glDeleteTextures(GenUtil.bufferGet(colorTextures, i));
                GenUtil.glDeleteTextures(GenUtil.bufferGet(depthTextures, i));
            }
            mainFramebuffer = 0;
        }
        if (offscreenFramebuffer != 0) {
            GenUtil.glDeleteFramebuffers(offscreenFramebuffer);
            for (int i = 0; i < 2; ++i) {
                GenUtil.glDeleteTextures(GenUtil.bufferGet(offscreenDepthTextures, i));
                GenUtil.glDeleteTextures(GenUtil.bufferGet(offscreenColorTextures, i));
            }
            offscreenFramebuffer = 0;
        }
        activeDrawBuffers = null;
    }

    private static void bindUnit(int unit, int texture) {
        GlState.setActiveTexture(33984 + unit);
        GlState.bindTexture(texture);
    }

    // ---- frame hooks ----

    public static void beginRender(GameClient game, float partialTicks, long finishTimeNs) {
        client = game;
        if (programsDirty) {
            buildPrograms();
        }
        if (mainFramebuffer != 0 && (renderWidth != (int)(game.displayWidth * scaleA) || renderHeight != (int)(game.displayHeight * scaleA))) {
            deleteFramebuffers();
        }
        if (mainFramebuffer == 0) {
            createFramebuffers();
        }
        renderingWorld = true;
        multiTexture = true;
        skyPassStarted = false;
        handRendered = false;
        compositeDone = false;
        if (offscreenDepthBufferCount > 0) {
            bindUnit(4, GenUtil.bufferGet(offscreenDepthTextures, 0));
            bindUnit(5, GenUtil.bufferGet(offscreenDepthTextures, 1));
            bindUnit(13, GenUtil.bufferGet(offscreenColorTextures, 0));
            bindUnit(14, GenUtil.bufferGet(offscreenColorTextures, 1));
        }
        bindUnit(11, GenUtil.bufferGet(depthTextures, 1));
        GlState.setActiveTexture(33984);
        checkGlError(programPath(0));
    }

    public static void beginRenderPass(int pass, float partialTicks, long finishTimeNs) {
        GenUtil.glBindFramebuffer(36160, mainFramebuffer);
        activeDrawBuffers = null;
        setDrawBuffers(defaultDrawBuffers);
        useProgram(PROGRAM_TEXTURED_LIT);
    }

    /** The viewport of the main framebuffer, scaled by the render scale. */
    public static void setViewport(int x, int y, int width, int height) {
        GlState.viewport(x, y, (int)(width * scaleA), (int)(height * scaleA));
    }

    /** The clear colour, for the fixed pipeline and the programs. */
    public static void setClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
        GlState.setClearColor(red, green, blue, alpha);
    }

    /** Clears every draw buffer of the main framebuffer to the clear color. */
    public static void clearRenderBuffer() {
        setDrawBuffers(defaultDrawBuffers);
        GenUtil.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        GenUtil.glClear(16640);
    }

    /** Records the camera matrices of this frame. */
    public static void setCamera(float partialTicks) {
        readMatrices();
    }

    private static void readMatrices() {
        GenUtil.glGetFloat(2982, matrixBuffer);
        for (int i = 0; i < 16; ++i) {
            modelMatrix[i] = GenUtil.bufferGet(matrixBuffer, i);
        }
        GenUtil.glGetFloat(2983, matrixBuffer);
        for (int i = 0; i < 16; ++i) {
            projMatrix[i] = GenUtil.bufferGet(matrixBuffer, i);
        }
    }

    /**
     * Sets up the light's camera for the offscreen pass: an orthographic box of the shadow
     * distance, turned to the sun by the world's celestial angle and the pack's sun path tilt.
     */
    public static void setupOffscreenCamera(float partialTicks) {
        float distance = getMaxDepth();
        GlState.viewport(0, 0, offscreenMapWidth, offscreenMapHeight);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GenUtil.glOrtho(-distance, distance, -distance, distance, 0.05F, 256.0F);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -100.0F);
        GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
        float angle = client.world == null ? 0.0F : client.world.getCelestialAngle(partialTicks) * 360.0F;
        GlState.rotate(pitch, 0.0F, 0.0F, 1.0F);
        GlState.rotate(angle, 1.0F, 0.0F, 0.0F);
        readMatrices();
        // The light looks along the third row of the modelview matrix.
        cameraDir[0] = modelMatrix[2];
        cameraDir[1] = modelMatrix[6];
        cameraDir[2] = modelMatrix[10];
    }

    /** The shadow distance while the pack draws shadows, otherwise 0. */
    public static float getMaxDepth() {
        if (offscreenDepthBufferCount <= 0) {
            return 0.0F;
        }
        return shadowDistanceOverride >= 0.0F ? shadowDistanceOverride : 128.0F;
    }

    public static void beginSky() {
        useProgram(PROGRAM_SKY);
    }

    public static void endSky() {
        useProgram(PROGRAM_TEXTURED_LIT);
    }

    public static void beginLitParticles() {
        useProgram(PROGRAM_TEXTURED_LIT);
    }

    public static void beginParticles() {
        useProgram(PROGRAM_TEXTURED);
    }

    public static void endParticles() {
        useProgram(PROGRAM_TEXTURED_LIT);
    }

    public static void beginWeather() {
        useProgram(PROGRAM_WEATHER);
    }

    public static void endWeather() {
        useProgram(PROGRAM_TEXTURED_LIT);
    }

    /** Copies the opaque depth to unit 11 before translucent water is drawn. */
    public static void preWater() {
        if (depthBufferCount >= 2) {
            GlState.setActiveTexture(33995);
            GenUtil.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, renderWidth, renderHeight);
            GlState.setActiveTexture(33984);
        }
    }

    public static void beginWater() {
        useProgram(PROGRAM_WATER);
    }

    public static void endWater() {
        useProgram(PROGRAM_TERRAIN);
    }

    public static void enableLightmap() {
        if (renderingWorld) {
            useProgram(PROGRAM_TEXTURED_LIT);
        }
    }

    public static void disableLightmap() {
        if (renderingWorld) {
            useProgram(PROGRAM_TEXTURED);
        }
    }

    /** The spider-eyes style glow pass of entity layers. */
    public static void apply() {
        if (renderingWorld) {
            useProgram(18);
        }
    }

    public static void beginLeashPass() {
        useProgram(1);
    }

    public static void endLeashPass() {
        useProgram(PROGRAM_ENTITIES);
    }

    public static void setHighlightColor(float red, float green, float blue, float alpha) {
        entityColorValue[0] = red;
        entityColorValue[1] = green;
        entityColorValue[2] = blue;
        entityColorValue[3] = alpha;
        if (activeProgram != 0) {
            entityColor.setColor(red, green, blue, alpha);
        }
    }

    /** The fog mode, for the fixed pipeline (where the pack has no program) and the programs. */
    public static void setFogMode(int mode) {
        fogMode = mode;
        GlState.setFogMode(mode);
        if (activeProgram != 0) {
            fogModeUniform.setIndex(mode);
        }
    }

    public static void setFogColor(float red, float green, float blue) {
        fogColor[0] = red;
        fogColor[1] = green;
        fogColor[2] = blue;
        if (activeProgram != 0) {
            fogColorUniform.setColor(red, green, blue, 1.0F);
        }
    }

    /** The hand is drawn with its own depth range, scaled by the hand depth option. */
    public static void applyHandDepth() {
        GlState.scale(1.0F, 1.0F, spacing);
    }

    /** Remembers the held item: its id goes to the programs, and whether it is translucent. */
    public static void onHeldItemChanged(ItemStack held) {
        Item item = held == null ? null : held.getItem();
        Block block = item == null ? null : Block.a(item);
        heldItemId = item == null ? 0 : Item.getIdFromItem(item);
        heldItemTranslucent = block != null && block.aX() == RenderLayer.TRANSLUCENT;
    }

    public static boolean skipsOpaqueHand() {
        return heldItemTranslucent;
    }

    public static boolean skipsTranslucentHand() {
        return !heldItemTranslucent;
    }

    public static void prepareHand() {
        GlState.depthMask(true);
    }

    public static void beginHand() {
        handRendering = true;
        useProgram(PROGRAM_HAND);
    }

    public static void endHand() {
        useProgram(PROGRAM_TEXTURED_LIT);
        handRendering = false;
    }

    public static void setHandRendered(boolean rendered) {
        handRendered = rendered;
    }

    public static void beginHandOverlay() {
        useProgram(0);
    }

    public static void endHandOverlay() {
        useProgram(0);
    }

    /** While the hand is drawn the player's arm uses the hand program rather than the entity one. */
    public static boolean useAlternatePlayerProgram() {
        return handRendering;
    }

    /**
     * Draws the main framebuffer's first color texture through the pack's final program into the
     * client's framebuffer, which the frame then puts on the window.
     */
    public static void renderCompositeFinal() {
        compositeDone = true;
        client.getFramebuffer().bind(false);
        GlState.viewport(0, 0, client.displayWidth, client.displayHeight);
        useProgram(PROGRAM_FINAL);
        GlState.matrixMode(5889);
        GlState.pushMatrix();
        GlState.loadIdentity();
        GenUtil.glOrtho(0.0D, 1.0D, 0.0D, 1.0D, 0.0D, 1.0D);
        GlState.matrixMode(5888);
        GlState.pushMatrix();
        GlState.loadIdentity();
        GlState.disableDepth();
        GlState.disableBlend();
        GlState.enableTexture2D();
        GlState.setActiveTexture(33984);
        GlState.bindTexture(GenUtil.bufferGet(colorTextures, 0));
        GenUtil.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GenUtil.glBegin(7);
        GenUtil.glTexCoord(0.0F, 0.0F);
        GenUtil.glVertex(0.0F, 0.0F, 0.0F);
        GenUtil.glTexCoord(1.0F, 0.0F);
        GenUtil.glVertex(1.0F, 0.0F, 0.0F);
        GenUtil.glTexCoord(1.0F, 1.0F);
        GenUtil.glVertex(1.0F, 1.0F, 0.0F);
        GenUtil.glTexCoord(0.0F, 1.0F);
        GenUtil.glVertex(0.0F, 1.0F, 0.0F);
        GenUtil.glEnd();
        GlState.enableDepth();
        GlState.matrixMode(5889);
        GlState.popMatrix();
        GlState.matrixMode(5888);
        GlState.popMatrix();
        useProgram(0);
        activeDrawBuffers = null;
    }

    public static void endRender() {
        if (!compositeDone) {
            renderCompositeFinal();
        }
        renderingWorld = false;
        multiTexture = false;
        useProgram(0);
    }

    // ---- pack properties ----

    public static boolean isFogAllowed() {
        return booleanProperty(ShaderPackKeys.fogProperty());
    }

    public static boolean isFancyFogAllowed() {
        return booleanProperty(ShaderPackKeys.fancyFogProperty());
    }

    public static boolean isCloudQualityAllowed() {
        return booleanProperty(ShaderPackKeys.cloudQualityProperty());
    }

    public static boolean isConnectionAllowed() {
        return booleanProperty(ShaderPackKeys.connectionProperty());
    }

    public static boolean isWaterOverlayEnabled() {
        return booleanProperty(ShaderPackKeys.waterOverlayProperty());
    }

    public static boolean isOffscreenTranslucentEnabled() {
        return booleanProperty(ShaderPackKeys.shadowTranslucentProperty());
    }

    /** Layers the pack lists under its back-face property are drawn without culling. */
    public static boolean rendersBackFaces(RenderLayer layer) {
        String value = GenUtil.getProperty(packProperties, ShaderPackKeys.backFaceProperty());
        return value != null && value.contains(layer.name());
    }

    /** Clouds are left out of the shadow map unless the cloud shadow option is on. */
    public static boolean shouldRenderClouds(GameSettings settings) {
        return !offscreenPass || toggleC;
    }

    /** The pack's translation of a key, or the fallback. */
    public static String validOr(String key, String fallback) {
        return GenUtil.getProperty(packLanguage, key, fallback);
    }

    /** The loaded pack's name, or null without one. */
    public static String getAccountName() {
        return sourcePlaying ? packName : null;
    }

    /** One line for crash reports: the loaded pack. */
    public static String describe() {
        return sourcePlaying ? packName : ShaderPackKeys.noPack();
    }
}
