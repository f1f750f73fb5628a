package app.ui;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The add-on layer's saved state (module states, keys, settings, friends) across a restart. */
public class AddonStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void bootstrap() {
        DispenserBootstrap.bootstrap();
    }

    @After
    public void switchOff() {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) module.setEnabled(false);
    }

    /** A client start on the temporary game folder, as the program makes it. */
    private void start() {
        GameClient client = new GameClient(tmp.getRoot(), new Session("Player", ""));
        client.gameSettings = new GameSettings(client, tmp.getRoot());
        Client.INSTANCE = new Client();
        Client.INSTANCE.initialize();
    }

    private static <T extends Module> T module(Class<T> type) {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) {
            if (type.isInstance(module)) return type.cast(module);
        }
        throw new AssertionError(type);
    }

    @Test
    public void settingsAndFriendsAreBackAfterRestart() throws Exception {
        start();
        AutoClicker clicker = module(AutoClicker.class);
        clicker.setEnabled(true);
        clicker.setBindKey(33);
        clicker.minCps.setValueNotify(6.5);
        clicker.requireTarget.setEnabledNotify(true);
        Setting mode = Client.INSTANCE.sceneFrustumEx.getSettings(module(AutoBridge.class)).get(0);
        String other = mode.getOptions().get(1);
        mode.setStringNotify(other);
        module(ToggleModuleB.class).setEnabled(false);
        Client.INSTANCE.skyRenderer.add("Alex");
        Client.INSTANCE.skyRenderer.add("Steve");
        Client.INSTANCE.skyRenderer.remove("alex");
        // the client's tick saves at most once a second
        Thread.sleep(1100);
        Client.INSTANCE.update();
        clicker.setEnabled(false);

        start();
        clicker = module(AutoClicker.class);
        assertTrue(clicker.isEnabled());
        assertEquals(33, clicker.getBindKey());
        assertEquals(6.5, clicker.minCps.getValue(), 1e-6);
        assertEquals(12.0, clicker.maxCps.getValue(), 1e-6);
        assertTrue(clicker.requireTarget.isEnabled());
        assertTrue(clicker.reactionDelay.hidden);
        List<Setting> bridge = Client.INSTANCE.sceneFrustumEx.getSettings(module(AutoBridge.class));
        assertEquals(other, bridge.get(0).getString());
        assertFalse(module(ToggleModuleB.class).isEnabled());
        assertTrue(Client.INSTANCE.skyRenderer.isFriend("steve"));
        assertFalse(Client.INSTANCE.skyRenderer.isFriend("Alex"));
    }

    @Test
    public void nothingIsSavedBeforeASecondHasPassed() {
        start();
        module(AutoClicker.class).minCps.setValueNotify(6.5);
        Client.INSTANCE.update();
        start();
        assertEquals(8.0, module(AutoClicker.class).minCps.getValue(), 1e-6);
    }
}
