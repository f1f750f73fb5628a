package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL20;

import app.bridge2.EpigraphBridge;
import app.bridge2.PathRoots;
import app.bridge2.ProfilePrefixes;
import app.bridge2.ShaderPackKeys;
import app.bridge2.VerseBridge;
import app.data.ControlsScreen;
import app.data.NameValidator;
import app.data.Option;
import app.data.OptionsScreen;
import app.data.ProfileOption;

/**
 * Shader packs: the shader screen, reached from the video settings, lists the folder and zip packs
 * of the packs folder; the chosen pack's options and profiles are read and shown on its options
 * screen, and its programs are compiled with the chosen values and used while the world is drawn:
 * the image of the pack's final program reaches the window, and with no pack chosen the world
 * draws plainly again.
 */
public class ShaderPacksTest {
    private static final String VERTEX = "#version 120\n#define LEVEL 1 // [1 2 3]\n//#define WAVES\nvarying vec4 color;\n"
            + "uniform float wave;\nuniform float strength;\n"
            + "void main() {\n#ifdef WAVES\n    color = vec4(wave);\n#else\n    color = gl_Color * float(LEVEL) / 3.0;\n#endif\n"
            + "#if LEVEL == 3\n    color *= strength;\n#endif\n"
            + "    gl_Position = ftransform();\n}\n";
    private static final String FRAGMENT = "#version 120\nvarying vec4 color;\nvoid main() {\n    gl_FragData[0] = color;\n}\n";
    /** A final program that keeps only the red of the image. */
    private static final String FINAL_VERTEX = "#version 120\nvarying vec2 uv;\nvoid main() {\n    uv = gl_MultiTexCoord0.xy;\n    gl_Position = ftransform();\n}\n";
    private static final String FINAL_FRAGMENT = "#version 120\nuniform sampler2D image;\nvarying vec2 uv;\n"
            + "void main() {\n    gl_FragColor = vec4(texture2D(image, uv).r, 0.0, 0.0, 1.0);\n}\n";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void packsAreListedAndTheChosenOnesOptionsProfilesAndProgramsWork() throws Exception {
        ScreenDriver driver = GraphicsAddonTest.start(gameDir.getRoot());

        try {
            File packs = NameValidator.directory;
            File folder = new File(packs, "folder pack");
            String programs = PathRoots.root().substring(1) + "/" + ShaderPackKeys.programPrefix();
            FileUtils.write(new File(folder, programs + 3 + VerseBridge.provideVerse()), VERTEX, StandardCharsets.UTF_8);
            FileUtils.write(new File(folder, programs + 3 + EpigraphBridge.provideEpigraph()), FRAGMENT, StandardCharsets.UTF_8);
            String profile = ProfilePrefixes.profileKeyPrefix();
            FileUtils.write(new File(folder, PathRoots.root().substring(1) + "/" + ShaderPackKeys.propertiesFile()),
                    profile + "low=LEVEL=1\n" + profile + "high=LEVEL=3 WAVES\n", StandardCharsets.UTF_8);

            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "zipped.ZIP")))) {
                zip.putNextEntry(new ZipEntry(programs + 3 + VerseBridge.provideVerse()));
                zip.write(VERTEX.getBytes(StandardCharsets.UTF_8));
            }

            FileUtils.write(new File(packs, "notes.txt"), "not a pack", StandardCharsets.UTF_8);

            // In a world: pause menu, options, video settings, shaders.
            driver.createWorld("Shaded");
            driver.client.displayInGameMenu();
            driver.click(0);
            driver.click(101);
            driver.click(231);
            assertTrue(driver.screen() instanceof OptionsScreen);
            driver.frames(1);
            String[] listed = NameValidator.resources.clone();
            Arrays.sort(listed);
            assertArrayEquals(new String[] {NameValidator.builtinPackName, ShaderPackKeys.noPack(), "folder pack", "zipped.ZIP"}, listed);

            // Rows are 16 high from 4 below the list's top at 30.
            int row = Arrays.asList(NameValidator.resources).indexOf("folder pack");
            driver.robotClick((driver.screen().width - 130) / 2, 34 + 16 * row + 8, "pack chosen", () -> "folder pack".equals(NameValidator.getAccountName()));

            // The options screen shows the profile choice and the value option; the switch only
            // used by #ifdef is read but not shown. Choosing the other profile sets its values.
            driver.click(203);
            assertTrue(driver.screen() instanceof ControlsScreen);
            Option profiles = option(ProfileOption.class, null);
            Option level = option(null, "LEVEL");
            Option waves = option(null, "WAVES");
            assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(level.copyChoices()));
            assertEquals("false", waves.getCurrent());
            assertEquals("low", profiles.getCurrent());
            assertEquals(2, driver.screen().buttons.size() - 1);
            driver.click(0);
            assertEquals("high", profiles.getCurrent());
            assertEquals("3", level.getCurrent());
            assertEquals("true", waves.getCurrent());
            driver.click(201);
            driver.click(202);
            driver.click(200);
            driver.click(200);
            driver.click(4);

            // Back in the world, the frames build the pack's programs: the program is compiled,
            // linked and put in its slot, and the terrain slot, which the pack leaves out, falls
            // back to it.
            driver.frames(3);
            int program = NameValidator.programs[3];
            assertNotEquals(0, program);
            assertTrue(GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) != 0);
            assertEquals(program, NameValidator.programs[7]);
            assertEquals(0, NameValidator.programs[0]);
            // The chosen values are written into the programs: WAVES is switched on and LEVEL is 3,
            // so the uniforms only those branches use are there.
            assertTrue(GL20.glGetUniformLocation(program, "wave") >= 0);
            assertTrue(GL20.glGetUniformLocation(program, "strength") >= 0);
        } finally {
            driver.close();
        }
    }

    @Test
    public void theFinalProgramTintsTheWindowAndNoPackDrawsPlainly() throws Exception {
        ScreenDriver driver = GraphicsAddonTest.start(gameDir.getRoot());

        try {
            writeTint();
            driver.client.openSave("tinted", "Tinted", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD));
            driver.awaitJoin();
            driver.client.gameSettings.hideGui = true;

            // The world reaches the window through the pack: only red is left of the ground.
            choose(driver, "tint", () -> "tint".equals(NameValidator.getAccountName()));
            int[][] tinted = new int[1][];
            driver.until("ground drawn in red", () -> textured(tinted[0] = lookDown(driver), 16));
            for (int c : tinted[0]) {
                assertEquals(0, c & 0xFFFF);
            }

            // With no pack chosen it draws in its own colours again.
            choose(driver, ShaderPackKeys.noPack(), () -> !DisplayConfig.isShadersActive());
            driver.until("ground drawn plainly", () -> {
                int[] plain = lookDown(driver);
                return textured(plain, 16) && Arrays.stream(plain).anyMatch(c -> (c & 0xFFFF) != 0);
            });
        } finally {
            driver.close();
        }
    }

    /** The pack "tint" in the packs folder, with only a final program. */
    static void writeTint() throws Exception {
        String programs = PathRoots.root().substring(1) + "/" + ShaderPackKeys.programPrefix();
        File tint = new File(NameValidator.directory, "tint");
        FileUtils.write(new File(tint, programs + 21 + VerseBridge.provideVerse()), FINAL_VERTEX, StandardCharsets.UTF_8);
        FileUtils.write(new File(tint, programs + 21 + EpigraphBridge.provideEpigraph()), FINAL_FRAGMENT, StandardCharsets.UTF_8);
    }

    /** In the world: pause menu, options, video settings, shaders; chooses the pack and goes back to the game. */
    static void choose(ScreenDriver driver, String name, BooleanSupplier chosen) throws Exception {
        driver.client.displayInGameMenu();
        driver.click(0);
        driver.click(101);
        driver.click(231);
        driver.frames(1);
        int row = Arrays.asList(NameValidator.resources).indexOf(name);
        driver.robotClick((driver.screen().width - 130) / 2, 34 + 16 * row + 8, name + " chosen", chosen);
        driver.click(202);
        driver.click(200);
        driver.click(200);
        driver.click(4);
    }

    /**
     * Draws a frame looking straight down and takes what reached the window: the colours of a
     * grid of points left of the hand over the middle rows.
     */
    static int[] lookDown(ScreenDriver driver) {
        GameClient client = driver.client;
        driver.until("looking down", () -> {
            client.player.rotationPitch = client.player.prevRotationPitch = 90.0F;
            driver.frames(1);
            return client.player.rotationPitch == 90.0F;
        });
        try {
            BufferedImage window = new Robot().createScreenCapture(new Rectangle(Display.getX(), Display.getY(), client.displayWidth, client.displayHeight));
            int w = window.getWidth();
            int h = window.getHeight();
            int[] grid = new int[64];
            for (int i = 0; i < grid.length; ++i) {
                grid[i] = window.getRGB(w / 8 + (i % 8) * w / 24, h / 3 + (i / 8) * h / 24) & 0xFFFFFF;
            }
            return grid;
        } catch (AWTException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the colour channel at the shift differs by more than 40 between points (ground, not one flat colour). */
    private static boolean textured(int[] grid, int shift) {
        for (int c : grid) {
            if (Math.abs((c >> shift & 255) - (grid[0] >> shift & 255)) > 40) {
                return true;
            }
        }
        return false;
    }

    private static Option option(Class<?> kind, String key) {
        for (Option option : NameValidator.getPackOptions()) {
            if (kind != null ? kind.isInstance(option) : key.equals(option.getKey())) {
                return option;
            }
        }

        throw new AssertionError("no option " + (key != null ? key : kind.getSimpleName()));
    }
}
