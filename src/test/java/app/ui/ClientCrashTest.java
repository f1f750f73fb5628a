package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

import app.bridge2.RegisterCrashText;
import app.bridge2.StringProvider;

/**
 * A failure in a frame of the running client: its crash report goes to the crash reports folder
 * and is shown, and the game goes on.
 */
public class ClientCrashTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void textureFailingToLoadInAFrameLeavesACrashReport() throws Exception {
        DispenserBootstrap.bootstrap();
        GameClient client = new GameClient(gameDir.getRoot(), new Session("Tester", ""));
        Thread game = new Thread(client::run);
        game.start();

        try {
            await(() -> client.currentScreen instanceof MainMenuScreen3);
            // A screen that, on its tick, binds a texture whose loading fails through the client's
            // texture manager.
            client.submit(() -> client.displayGuiScreen(new BaseScreen() {
                @Override
                public void onTick() {
                    client.getTextureManager().loadTexture(new ResourceLocation("broken"), new AbstractTexture() {
                        @Override
                        public void load(ResourcePack manager) {
                            throw new IllegalStateException("texture load failed");
                        }
                    });
                }
            }));
            File folder = new File(gameDir.getRoot(), StringProvider.getCrashFolderName());
            await(() -> client.currentScreen instanceof MessageScreen);
            File[] reports = folder.listFiles();
            assertEquals(1, reports.length);
            String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(text.contains(RegisterCrashText.description()));
            assertTrue(text.contains("texture load failed"));
            assertTrue(game.isAlive());
        } finally {
            // What the window system sets when the window's close button is pressed.
            Field impl = Display.class.getDeclaredField("display_impl");
            impl.setAccessible(true);
            Object window = impl.get(null);
            Field close = window.getClass().getDeclaredField("close_requested");
            close.setAccessible(true);
            close.setBoolean(window, true);
            game.join(20000L);
        }
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50L);
        }
        assertTrue(condition.getAsBoolean());
    }
}
