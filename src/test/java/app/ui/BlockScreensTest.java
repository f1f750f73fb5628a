package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.util.concurrent.Uninterruptibles;

import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;

import app.bridge2.PlaceNameSource;
import app.bridge2.StringSourceFacade32;
import app.bridge2.UsageBridge;

/**
 * Blocks the player right-clicks in a joined world, cheats on and in creative: the command block
 * opens its edit screen, keeps the typed command and runs it on rising power; a bed at night lays
 * the player down with the in-bed chat, whose button gets the player up again; in survival the
 * night passes while the player sleeps, the screen darkening.
 */
public class BlockScreensTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Before
    public void keepLanOnThisMachine() throws Exception {
        TestServers.keepLanOnThisMachine();
    }

    @Test
    public void commandBlockAndBedWork() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            driver.createWorld("Blocks");
            client.displayInGameMenu();
            driver.click(7);
            driver.click(103);
            driver.click(101);
            Worker server = client.getIntegratedServer();
            PlayerSession player = server.getPlayerList().getPlayers().get(0);
            WorldServer world = server.getWorldForDimension(0);
            chat(driver, "/" + UsageBridge.fetchName() + " 1");
            driver.until("creative on the client", () -> client.playerController.isCreativeMode());

            BlockPos commandBlock = new BlockPos(client.player).east(2);
            set(driver, commandBlock, Blocks2.commandBlock.getDefaultState());
            rightClick(client, commandBlock);
            driver.until("command block screen", () -> driver.screen() instanceof CreateWorldScreen2);
            String command = PlaceNameSource.fetchName() + " @" + StringSourceFacade32.fetchString32() + " " + Item.getIdFromItem(ResourceKeys.diamondSword) + " 1";
            driver.type(command);
            driver.key(28);
            CommandBlockEntity tile = (CommandBlockEntity) world.getTileEntity(commandBlock);
            driver.until("command kept", () -> command.equals(tile.getCommandLogic().getName3()));
            set(driver, commandBlock.up(), Blocks2.redstoneBlock.getDefaultState());
            driver.until("command run", () -> player.inventory.hasItem(ResourceKeys.diamondSword));
            server.submit(() -> { }).get(); // the server's tick that ran it has ended
            assertEquals(1, tile.getCommandLogic().getResult());

            server.submit(() -> world.setWorldTime(14000L)).get();
            BlockPos foot = new BlockPos(client.player).west(2);
            IBlockState bed = Blocks2.bed.getDefaultState().withProperty(BlockBed.FACING, EnumFacing.WEST);
            set(driver, foot.west(), bed.withProperty(BlockBed.PART, BlockBed.EnumPartType.HEAD));
            set(driver, foot, bed.withProperty(BlockBed.PART, BlockBed.EnumPartType.FOOT));
            rightClick(client, foot);
            driver.until("in-bed chat", () -> driver.screen() instanceof PlayerChatScreen);
            assertTrue(player.isPlayerSleeping());
            driver.click(1);
            driver.until("up again", () -> driver.screen() == null && !client.player.isPlayerSleeping() && !player.isPlayerSleeping());
        } finally {
            driver.close();
        }
    }

    @Test
    public void survivalPlayerSleepsTheNightAway() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("sleep", "Sleep", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession player = server.getPlayerList().getPlayers().get(0);
            WorldServer world = server.getWorldForDimension(0);
            server.submit(() -> world.setWorldTime(14000L)).get();
            driver.until("night on the client", () -> client.world.getWorldTime() >= 14000L);
            BlockPos foot = new BlockPos(client.player).west(2);
            IBlockState bed = Blocks2.bed.getDefaultState().withProperty(BlockBed.FACING, EnumFacing.WEST);
            set(driver, foot.west(), bed.withProperty(BlockBed.PART, BlockBed.EnumPartType.HEAD));
            set(driver, foot, bed.withProperty(BlockBed.PART, BlockBed.EnumPartType.FOOT));
            rightClick(client, foot);
            int[][] frames = new int[2][];
            driver.until("just in bed", () -> (frames[0] = WorldDrawingTest.frame(client)) != null && driver.screen() instanceof PlayerChatScreen && client.player.getSleepTimer() < 20);
            // The server waits, so the night is not skipped before the client's timer is full.
            CountDownLatch hold = new CountDownLatch(1);
            server.submit(() -> Uninterruptibles.awaitUninterruptibly(hold));
            try {
                driver.until("timer full", () -> (frames[1] = WorldDrawingTest.frame(client)) != null && client.player.getSleepTimer() == 100);
            } finally {
                hold.countDown();
            }
            assertTrue("sleep darkens", WorldDrawingTest.brightness(frames[1]) < WorldDrawingTest.brightness(frames[0]) / 2);
            driver.until("night skipped", () -> world.getWorldTime() >= 24000L);
            assertEquals(player.getMaxHealth(), player.getHealth(), 0.0F);
        } finally {
            driver.close();
        }
    }

    /** Sets the block on the server's thread and waits until the client has it. */
    private static void set(ScreenDriver driver, BlockPos pos, IBlockState state) throws Exception {
        WorldServer world = driver.client.getIntegratedServer().getWorldForDimension(0);
        driver.client.getIntegratedServer().submit(() -> world.setBlockState(pos, state, 3)).get();
        driver.until("block on the client", () -> driver.client.world.getBlockState(pos) == state);
    }

    private static void rightClick(GameClient client, BlockPos pos) {
        client.playerController.interactWithBlock(client.player, client.world, client.player.getCurrentEquippedItem(), pos, EnumFacing.UP, new Vec3(pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D));
    }

    /** Types a line in the chat screen and sends it. */
    private static void chat(ScreenDriver driver, String line) throws Exception {
        driver.client.displayGuiScreen(new ChatScreen());
        driver.type(line);
        driver.key(28);
        driver.frames(2);
    }
}
