package app.ui;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.CommentBridge;
import app.bridge2.DecoderBridge;
import app.bridge2.StringProvider;

/**
 * Experience and held items, from the started client in survival worlds with commands on: the xp
 * command's levels and points forms and a picked-up orb reach the client's player (the level and
 * bar the HUD draws), also after the world is opened again; an offer clicked on the enchanting
 * table's screen spends levels and lapis; a held sword hits harder than a fist.
 */
public class ExperienceTest {
    @ClassRule
    public static TemporaryFolder gameDir = new TemporaryFolder();
    private static ScreenDriver driver;
    private static GameClient client;

    @BeforeClass
    public static void start() throws Exception {
        driver = new ScreenDriver(gameDir.getRoot());
        client = driver.client;
    }

    @AfterClass
    public static void stop() {
        driver.close();
    }

    /** Opens a new flat survival world with commands on; returns the server's player. */
    private static PlayerSession open(String folder) {
        client.openSave(folder, folder, new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT).enableCommands());
        driver.awaitJoin();
        return client.getIntegratedServer().getPlayerList().getPlayers().get(0);
    }

    /** A value read on the server's thread, where it lives. */
    private static <T> T onServer(Callable<T> read) {
        try {
            return client.getIntegratedServer().submitTask(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types a line in the chat screen and sends it. */
    private static void chat(String line) throws Exception {
        client.displayGuiScreen(new ChatScreen());
        driver.type(line);
        driver.key(28);
        driver.frames(2);
    }

    @Test
    public void commandAndOrbExperienceShowsOnTheClientAndAfterReopening() throws Exception {
        PlayerSession player = open("xp");
        String xp = "/" + CommentBridge.getComment() + " ";
        chat(xp + "5" + StringProvider.getAltKeyword());
        driver.until("5 levels on the client", () -> client.player.experienceLevel == 5);
        chat(xp + "3" + DecoderBridge.decoderText());
        driver.until("8 levels on the client", () -> client.player.experienceLevel == 8);
        // Level 8 fills its bar with 23 points.
        chat(xp + "10");
        driver.until("10 points on the client", () -> client.player.experienceTotal == 10);
        assertEquals(10.0F / 23.0F, client.player.experience, 1.0E-4F);

        WorldServer world = client.getIntegratedServer().getWorldForDimension(0);
        client.getIntegratedServer().submit(() -> world.spawnEntityInWorld(new ExperienceOrb(world, player.posX, player.posY, player.posZ, 3))).get();
        driver.until("orb picked up on the client", () -> client.player.experienceTotal == 13);
        assertEquals(13.0F / 23.0F, client.player.experience, 1.0E-4F);

        driver.leaveWorld();
        client.openSave("xp", "xp", null);
        driver.awaitJoin();
        driver.until("experience back on the client", () -> client.player.experienceTotal == 13);
        assertEquals(8, client.player.experienceLevel);
        assertEquals(13.0F / 23.0F, client.player.experience, 1.0E-4F);
        driver.leaveWorld();
    }

    @Test
    public void offerClickedOnTheTableScreenSpendsLevelsAndLapis() throws Exception {
        PlayerSession player = open("enchanting");
        Worker server = client.getIntegratedServer();
        WorldServer world = server.getWorldForDimension(0);
        BlockPos table = new BlockPos(client.player).add(2, 0, 0);
        server.submit(() -> {
            world.setBlockState(table, Blocks2.enchantingTable.getDefaultState(), 3);
            player.inventory.setInventorySlotContents(1, new ItemStack(ResourceKeys.ironSword));
            player.inventory.setInventorySlotContents(2, new ItemStack(ResourceKeys.dye, 3, DyeColor.BLUE.getDyeDamage()));
        }).get();
        chat("/" + CommentBridge.getComment() + " 30" + StringProvider.getAltKeyword());
        driver.until("levels and table on the client", () -> client.player.experienceLevel == 30
                && client.world.getBlockState(table).getBlock() == Blocks2.enchantingTable && client.player.inventory.getStackInSlot(2) != null);

        client.playerController.interactWithBlock(client.player, client.world, null, table, EnumFacing.UP, new Vec3(table.getX() + 0.5D, table.getY() + 1.0D, table.getZ() + 0.5D));
        driver.until("table screen", () -> driver.screen() instanceof EnchantingScreen);
        SlotScreen screen = (SlotScreen) driver.screen();
        // Shift-clicks from the hotbar (window slots 29 on) put the sword and the lapis in.
        client.playerController.windowClick(screen.menu.revision, 30, 0, 1, client.player);
        client.playerController.windowClick(screen.menu.revision, 31, 0, 1, client.player);
        EnchantTableContainer menu = (EnchantTableContainer) screen.menu;
        driver.until("offers shown", () -> menu.levelRequirements[0] > 0 && menu.getSlot(1).getStack() != null);

        // The first row, 60 right and 14 down from the panel's corner.
        driver.mouse((screen.width - 176) / 2 + 70, (screen.height - 166) / 2 + 20);
        driver.until("one level spent on the client", () -> client.player.experienceLevel == 29);
        assertTrue(onServer(() -> player.openContainer.getSlot(0).getStack().isItemEnchanted()));
        assertEquals(2, (int) onServer(() -> player.openContainer.getSlot(1).getStack().stackSize));
        assertEquals(29, player.experienceLevel);
        driver.key(1);
        driver.leaveWorld();
    }

    @Test
    public void heldSwordHitsHarderThanAFist() throws Exception {
        PlayerSession player = open("sword");
        Worker server = client.getIntegratedServer();
        WorldServer world = server.getWorldForDimension(0);
        VillagerEntity[] villagers = new VillagerEntity[3];
        server.submit(() -> {
            player.inventory.setInventorySlotContents(1, new ItemStack(ResourceKeys.diamondSword));
            for (int i = 0; i < 3; ++i) {
                villagers[i] = new VillagerEntity(world);
                villagers[i].setNoAI(true);
                villagers[i].setLocationAndAngles(player.posX + 2.0D, player.posY, player.posZ + 2.0D * (i - 1), 0.0F, 0.0F);
                world.spawnEntityInWorld(villagers[i]);
            }
        }).get();
        float full = villagers[0].getMaxHealth();

        // A fist, the sword, then a fist again, each on its own villager.
        int[] slots = {0, 1, 0};
        for (int i = 0; i < 3; ++i) {
            VillagerEntity villager = villagers[i];
            client.player.inventory.currentItem = slots[i];
            double expected = slots[i] == 1 ? 8.0D : 1.0D;
            driver.until("attack damage of the hand on the server", () -> onServer(() -> player.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).getValue()) == expected);
            driver.until("villager on the client", () -> client.world.getEntityByID(villager.getEntityId()) != null);
            client.playerController.attackEntity(client.player, client.world.getEntityByID(villager.getEntityId()));
            driver.until("villager hit", () -> onServer(villager::getHealth) < full);
            assertEquals(full - (float) expected, onServer(villager::getHealth), 1.0E-4F);
        }
        driver.leaveWorld();
    }
}
