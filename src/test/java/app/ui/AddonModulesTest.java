package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What the add-on modules do once switched on, in the parts that need no window. */
public class AddonModulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GameClient client;

    @BeforeClass
    public static void bootstrap() {
        DispenserBootstrap.bootstrap();
    }

    @Before
    public void start() {
        client = new GameClient(tmp.getRoot(), new Session("Player", ""));
        client.gameSettings = new GameSettings(client, tmp.getRoot());
        Client.INSTANCE = new Client();
        Client.INSTANCE.initialize();
    }

    @After
    public void switchOff() {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) module.setEnabled(false);
    }

    private <T extends Module> T module(Class<T> type) {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) {
            if (type.isInstance(module)) return type.cast(module);
        }
        throw new AssertionError(type);
    }

    /** Attack-key clicks while the clicker runs for a second at a fixed CPS. */
    private int clicksInOneSecond(AutoClicker clicker, double cps) throws InterruptedException {
        clicker.minCps.setValueNotify(cps);
        clicker.maxCps.setValueNotify(cps);
        while (client.gameSettings.leftClickKey.consumeUse()) ;
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            clicker.tryLeftClick();
            Thread.sleep(1);
        }
        int clicks = 0;
        while (client.gameSettings.leftClickKey.consumeUse()) clicks++;
        return clicks;
    }

    @Test
    public void autoClickerClicksNoFasterThanItsCps() throws Exception {
        AutoClicker clicker = module(AutoClicker.class);
        client.inGameHasFocus = true;
        int fast = clicksInOneSecond(clicker, 20.0);
        int slow = clicksInOneSecond(clicker, 2.0);
        assertTrue("fast " + fast, fast >= 4 && fast <= 21);
        assertTrue("slow " + slow, slow >= 1 && slow <= 3);
        client.inGameHasFocus = false;
        assertEquals(0, clicksInOneSecond(clicker, 20.0));
    }

    @Test
    public void eventsReachAModuleOnlyWhileItIsOn() {
        StateForcer sprint = module(StateForcer.class);
        StateHolder event = new StateHolder(false);
        event.fire();
        assertFalse(event.getFlag());
        sprint.setEnabled(true);
        event = new StateHolder(false);
        event.fire();
        assertTrue(event.getFlag());
        sprint.setEnabled(false);
        event = new StateHolder(false);
        event.fire();
        assertFalse(event.getFlag());
    }

    @Test
    public void onlyTheDefaultOnModuleStartsOn() {
        assertTrue(module(ToggleModuleB.class).isEnabled());
        assertFalse(module(ToggleModuleF.class).isEnabled());
        assertFalse(module(ToggleModuleH.class).isEnabled());
    }

    @Test
    public void gameSpeedFollowsTheSettingAndIsRestored() {
        TimerSpeedModule speed = module(TimerSpeedModule.class);
        client.timer.timerSpeed = 1.0F;
        speed.setEnabled(true);
        Client.INSTANCE.sceneFrustumEx.getSettings(speed).get(0).setValueNotify(3.0);
        new DisplaySettings(true, 0.0F, 0.0F, false).fire();
        assertEquals(3.0F, client.timer.timerSpeed, 0.0F);
        speed.setEnabled(false);
        assertEquals(1.0F, client.timer.timerSpeed, 0.0F);
    }

    @Test
    public void reachAppliesOnlyWhileOn() {
        PlayerController controller = new PlayerController(client, null);
        float normal = controller.getBlockReachDistance();
        module(SpeedDisplay.class).setEnabled(true);
        SpeedDisplay.speedValue.setValueNotify(7.0);
        assertEquals(7.0F, controller.getBlockReachDistance(), 0.0F);
        module(SpeedDisplay.class).setEnabled(false);
        assertEquals(normal, controller.getBlockReachDistance(), 0.0F);
    }

    @Test
    public void criticalHitOnAPlayerBurstsParticlesByTheModulesCount() throws Exception {
        DisplayConfig.init(client.gameSettings);
        ScreenHost world = new ScreenHost(new Options(new BlockKind(0L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD), "w"), 0, client.profiler);
        client.world = world;
        client.effectRenderer = new ParticleManager(world, null);
        client.playerController = new PlayerController(client, new NetworkConnection(client, null, new NetworkManager(ProtocolDirection.CLIENTBOUND), null));
        client.player = client.playerController.createClientPlayer(world, new ProgressTracker());
        Entity other = new NetworkConnection.RemotePlayer(world, new PlayerEntry(new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Other")));
        java.lang.reflect.Field emitters = ParticleManager.class.getDeclaredField("entities");
        emitters.setAccessible(true);
        int[] counts = new int[2];
        for (int i = 0; i < 2; i++) {
            module(StackModule.class).setEnabled(i == 1);
            ((java.util.List) emitters.get(client.effectRenderer)).clear();
            client.player.onGround = false;
            client.player.fallDistance = 1.0F;
            client.playerController.attackEntity(client.player, other);
            counts[i] = ((java.util.List) emitters.get(client.effectRenderer)).size();
        }
        assertEquals(1, counts[0]);
        assertEquals(3, counts[1]);
    }

    @Test
    public void antiAfkSneaksAfterThreeIdleSeconds() throws Exception {
        module(AntiAfk.class).setEnabled(true);
        new DisplaySettings(true, 0.0F, 0.0F, false).fire();
        assertFalse(DisplaySettings.enabled);
        Thread.sleep(3100);
        new DisplaySettings(true, 0.0F, 0.0F, false).fire();
        assertTrue(DisplaySettings.enabled);
    }
}
