package app.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.Block;

import app.bridge2.StringHolder222;
import app.bridge2.StringHolder232;
import app.bridge2.StringProvider;

/**
 * Screens of a joined flat world: the creative inventory's blocks tab lists blocks, one taken from
 * it is placed; its search finds a block by part of its name key; the trading screen draws the
 * chosen offer, and a priest's lapis offer sells lapis.
 */
public class CreativeAndTradingScreensTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void blockTakenFromTheBlocksTabIsPlaced() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("creative", "Creative", new BlockKind(42L, BlockKind.SkinType.CREATIVE, false, false, GameType.FLAT));
            driver.awaitJoin();
            SlotRenderer.incrementUse(client.gameSettings.inventoryKey.getId());
            driver.until("creative inventory", () -> driver.screen() instanceof CreativeInventoryScreen);
            CreativeInventoryScreen screen = (CreativeInventoryScreen) driver.screen();
            // The first tab above the panel; its first block goes to the first hotbar slot.
            driver.mouse(screen.leftPos + 14, screen.topPos - 16);
            assertEquals(CreativeTabs.ALL.getId(), screen.getSelectedTab());
            Slot item = screen.menu.slots.get(0);
            Slot hotbar = screen.menu.slots.get(45);
            assertTrue(item.getStack().getItem() instanceof ItemBlock);
            Block block = ((ItemBlock) item.getStack().getItem()).getBlock();
            driver.mouse(screen.leftPos + item.xPos + 8, screen.topPos + item.yPos + 8);
            driver.mouse(screen.leftPos + hotbar.xPos + 8, screen.topPos + hotbar.yPos + 8);
            PlayerSession player = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            driver.until("block on the server", () -> player.inventory.getStackInSlot(0) != null);
            driver.key(1);
            driver.until("block in hand", () -> client.player.getCurrentEquippedItem() != null);

            BlockPos ground = new BlockPos(client.player).down().east(2);
            client.playerController.interactWithBlock(client.player, client.world, client.player.getCurrentEquippedItem(), ground, EnumFacing.UP, new Vec3(ground.getX() + 0.5D, ground.getY() + 1.0D, ground.getZ() + 0.5D));
            WorldServer world = client.getIntegratedServer().getWorldForDimension(0);
            driver.until("block placed", () -> world.getBlockState(ground.up()).getBlock() == block);
        } finally {
            driver.close();
        }
    }

    @Test
    public void numberKeyOverACreativeItemFillsTheServerHotbarSlot() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("hotbarkey", "HotbarKey", new BlockKind(42L, BlockKind.SkinType.CREATIVE, false, false, GameType.FLAT));
            driver.awaitJoin();
            SlotRenderer.incrementUse(client.gameSettings.inventoryKey.getId());
            driver.until("creative inventory", () -> driver.screen() instanceof CreativeInventoryScreen);
            CreativeInventoryScreen screen = (CreativeInventoryScreen) driver.screen();
            Slot item = screen.menu.slots.get(0);
            Item shown = item.getStack().getItem();
            driver.pointAt(screen.leftPos + item.xPos + 8, screen.topPos + item.yPos + 8);
            driver.key(client.gameSettings.hotbarKeys[2].getId());
            PlayerSession player = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            driver.until("stack on the server", () -> player.inventory.getStackInSlot(2) != null);
            assertSame(shown, player.inventory.getStackInSlot(2).getItem());
        } finally {
            driver.close();
        }
    }

    @Test
    public void searchFindsABlockByPartOfItsKey() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("search", "Search", new BlockKind(42L, BlockKind.SkinType.CREATIVE, false, false, GameType.FLAT));
            driver.awaitJoin();
            SlotRenderer.incrementUse(client.gameSettings.inventoryKey.getId());
            driver.until("creative inventory", () -> driver.screen() instanceof CreativeInventoryScreen);
            CreativeInventoryScreen screen = (CreativeInventoryScreen) driver.screen();
            // The last tab above the panel is the search tab.
            driver.mouse(screen.leftPos + screen.imageWidth - 14, screen.topPos - 16);
            assertEquals(CreativeTabs.TALL_PLANTS.getId(), screen.getSelectedTab());
            String key = StringProvider.genericBlock02Name();
            driver.retype(key.substring(key.indexOf('.') + 1, key.indexOf('.') + 16));
            ItemStack found = screen.menu.slots.get(0).getStack();
            assertNotNull(found);
            assertSame(Blocks2.stone, Block.a(found.getItem()));
            assertTrue(found.getTooltipLines(client.player, false).get(0).contains(key));
            assertFalse(new ItemStack(Blocks2.dirt).getTooltipLines(client.player, false).get(0).contains(key));
        } finally {
            driver.close();
        }
    }

    @Test
    public void tradingScreenDrawsTheChosenOfferAndThePriestSellsLapis() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("trading", "Trading", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            // A priest saved at its first tier: its offers are the second tier's, redstone and lapis.
            VillagerEntity villager = new VillagerEntity(world, 2);
            NbtCompound tag = new NbtCompound();
            villager.writeToNbt(tag);
            tag.putInt(StringHolder232.getString23(), 1);
            tag.putInt(StringHolder222.getString22(), 1);
            villager.readFromNbt(tag);
            villager.setLocationAndAngles(client.player.posX - 1.5D, client.player.posY, client.player.posZ, 0.0F, 0.0F);
            server.submit(() -> world.spawnEntityInWorld(villager)).get();
            driver.until("villager seen", () -> client.world.getEntityByID(villager.getEntityId()) != null);
            client.playerController.interactWithEntity(client.player, client.world.getEntityByID(villager.getEntityId()));
            driver.until("offers", () -> driver.screen() instanceof TradingScreen && ((TradingScreen) driver.screen()).getMerchant().getOffers(client.player) != null);
            TradingScreen screen = (TradingScreen) driver.screen();

            List<Object[]> drawn = new ArrayList<>();
            screen.drawer = new ItemBlockRenderer(client.getTextureManager(), client.getModelManager()) {
                @Override
                public void renderWithCrashReport(ItemStack stack, int x, int y) {
                    drawn.add(new Object[] {stack, x, y});
                    super.renderWithCrashReport(stack, x, y);
                }
            };
            driver.frames(1);
            assertSame(ResourceKeys.emerald, at(drawn, 36).getItem());
            assertSame(ResourceKeys.redstone, at(drawn, 120).getItem());

            driver.click(3);
            drawn.clear();
            driver.frames(1);
            ItemStack lapis = at(drawn, 120);
            assertSame(ResourceKeys.dye, lapis.getItem());
            assertEquals(DyeColor.BLUE, DyeColor.byDyeDamage(lapis.getMetadata()));
        } finally {
            driver.close();
        }
    }

    /** The stack drawn at the height of the offer, in the given column of the panel. */
    private static ItemStack at(List<Object[]> drawn, int x) {
        for (Object[] entry : drawn) {
            if ((Integer) entry[1] == x && (Integer) entry[2] == 24) {
                return (ItemStack) entry[0];
            }
        }

        throw new AssertionError("nothing drawn at " + x);
    }
}
