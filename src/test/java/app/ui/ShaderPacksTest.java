package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
 * screen, and its programs are compiled with the chosen values and used while the world is drawn.
 */
public class ShaderPacksTest {
    private static final String VERTEX = "#version 120\n#define LEVEL 1 // [1 2 3]\n//#define WAVES\nvarying vec4 color;\n"
            + "uniform float wave;\nuniform float strength;\n"
            + "void main() {\n#ifdef WAVES\n    color = vec4(wave);\n#else\n    color = gl_Color * float(LEVEL) / 3.0;\n#endif\n"
            + "#if LEVEL == 3\n    color *= strength;\n#endif\n"
            + "    gl_Position = ftransform();\n}\n";
    private static final String FRAGMENT = "#version 120\nvarying vec4 color;\nvoid main() {\n    gl_FragData[0] = color;\n}\n";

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
            assertArrayEquals(new String[] {NameValidator.builtinPackName, "folder pack", "zipped.ZIP"}, listed);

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

    private static Option option(Class<?> kind, String key) {
        for (Option option : NameValidator.getPackOptions()) {
            if (kind != null ? kind.isInstance(option) : key.equals(option.getKey())) {
                return option;
            }
        }

        throw new AssertionError("no option " + (key != null ? key : kind.getSimpleName()));
    }
}
