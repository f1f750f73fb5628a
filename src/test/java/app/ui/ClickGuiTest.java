package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The click GUI the in-game key opens: module rows, setting sliders, switches and text rows. */
public class ClickGuiTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ChestScreen screen;
    private RowHost combat;
    private AutoClicker clicker;

    @BeforeClass
    public static void bootstrap() {
        DispenserBootstrap.bootstrap();
    }

    @Before
    public void openGui() {
        GameClient client = new GameClient(tmp.getRoot(), new Session("Player", ""));
        client.gameSettings = new GameSettings(client, tmp.getRoot());
        Client.INSTANCE = new Client();
        Client.INSTANCE.initialize();
        Client.INSTANCE.shadowMap.onKey(54);
        screen = (ChestScreen) client.currentScreen;
        combat = ChestScreen.panels.get(0);
        clicker = (AutoClicker) ((ExpandableRow) combat.getRows().get(0)).entry;
    }

    @After
    public void switchOff() {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) module.setEnabled(false);
    }

    /** Moves the mouse over the panel's rows, as each frame does. */
    private void move(RowHost panel, int x, int y) {
        for (Widget row : panel.getRows()) row.mouseMoved(x, y);
    }

    /** Right click on the panel's header, then on its first row: both open. */
    private void openFirstRow(RowHost panel) throws Exception {
        int x = panel.getX() + 5;
        screen.mouseClicked(x, panel.getY() - 3, 1);
        move(panel, x, panel.getY() + 18);
        screen.mouseClicked(x, panel.getY() + 18, 1);
    }

    @Test
    public void keyOpensPanelsAndRowsSwitchModulesAndSlidersSetValues() throws Exception {
        assertEquals(ModuleCategory.values().length, ChestScreen.panels.size());
        assertEquals(Client.INSTANCE.shadowMap.modulesOf(ModuleCategory.COMBAT).size(), combat.getRows().size());

        screen.mouseClicked(20, 12, 1);
        assertTrue(combat.isExpanded());
        move(combat, 20, 33);
        screen.mouseClicked(20, 33, 0);
        assertTrue(clicker.isEnabled());
        assertTrue(Registry.isRegistered(clicker));
        screen.mouseClicked(20, 33, 1);
        assertTrue(((ExpandableRow) combat.getRows().get(0)).expanded);

        // the first setting row (min CPS, 1 to 20) lies 12 below the module row
        move(combat, 20, 45);
        screen.mouseClicked(20, 45, 0);
        move(combat, combat.getX() + 44, 45);
        assertEquals(10.5, clicker.minCps.getValue(), 1e-6);
        move(combat, 1000, 45);
        assertEquals(20.0, clicker.minCps.getValue(), 1e-6);
        move(combat, 0, 45);
        assertEquals(1.0, clicker.minCps.getValue(), 1e-6);
        screen.mouseReleased(0, 45, 0);
        move(combat, combat.getX() + 44, 45);
        assertEquals(1.0, clicker.minCps.getValue(), 1e-6);

        move(combat, 20, 33);
        screen.mouseClicked(20, 33, 0);
        assertFalse(clicker.isEnabled());
        assertFalse(Registry.isRegistered(clicker));
    }

    @Test
    public void switchRowTogglesAndHidesDependentRowAndTextRowEdits() throws Exception {
        openFirstRow(combat);
        // the eighth setting row: "require target", which hides the reaction delay
        int y = combat.getY() + 13 + 12 * 8 + 6;
        move(combat, 20, y);
        screen.mouseClicked(20, y, 0);
        assertTrue(clicker.requireTarget.isEnabled());
        assertTrue(clicker.reactionDelay.hidden);
        // with one row hidden, the switch moved up one line
        move(combat, 20, y - 12);
        screen.mouseClicked(20, y - 12, 0);
        assertFalse(clicker.requireTarget.isEnabled());
        assertFalse(clicker.reactionDelay.hidden);

        RowHost world = ChestScreen.panels.get(2);
        openFirstRow(world);
        Setting mode = Client.INSTANCE.sceneFrustumEx.getSettings(((ExpandableRow) world.getRows().get(0)).entry).get(0);
        String start = mode.getString();
        screen.keyTyped('x', 45);
        assertEquals(start, mode.getString());
        move(world, world.getX() + 5, world.getY() + 31);
        screen.mouseClicked(world.getX() + 5, world.getY() + 31, 0);
        screen.keyTyped('x', 45);
        assertEquals(start + "x", mode.getString());
        screen.keyTyped('\b', 14);
        screen.keyTyped('\b', 14);
        assertEquals(start.substring(0, start.length() - 1), mode.getString());
        screen.keyTyped('\r', 28);
        screen.keyTyped('y', 21);
        assertEquals(start.substring(0, start.length() - 1), mode.getString());
    }
}
