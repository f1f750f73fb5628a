package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.Block;

/**
 * Blocks with windows and a trader, right-clicked by the player of a joined world: the server
 * opens the window, and the client shows the matching screen on the same window id.
 */
public class ContainerScreensTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void rightClickedBlocksOpenTheirScreens() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            // A flat world, opened as the create-world screen opens one.
            client.openSave("windows", "Windows", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            BlockPos ground = new BlockPos(client.player).down();
            Object[][] blocks = {
                {Blocks2.chestBlock, ChestWindowScreen.class}, {Blocks2.furnace, MerchantScreen.class},
                {Blocks2.genericBlock38, ContainerScreen.class}, {Blocks2.enchantingTable, EnchantingScreen.class},
                {Blocks2.anvil, AnvilScreen.class}, {Blocks2.genericBlock105, FurnaceScreen2.class},
                {Blocks2.beaconBlock, SlotPickerScreen.class}, {Blocks2.dispenser, ContainerScreen3.class},
                {Blocks2.hopper, ContainerScreen2.class}};

            // In a row two blocks east of the player, from north to south; the beacon on iron.
            server.submit(() -> {
                for (int x = 1; x <= 3; ++x) {
                    for (int z = 1; z <= 3; ++z) {
                        world.setBlockState(ground.add(x, -1, z), Blocks2.ironBlock.getDefaultState(), 3);
                    }
                }
                for (int i = 0; i < blocks.length; ++i) {
                    world.setBlockState(ground.add(2, 0, i - 4), ((Block) blocks[i][0]).getDefaultState(), 3);
                }
            }).get();
            driver.until("blocks seen", () -> client.world.getBlockState(ground.add(2, 0, 4)).getBlock() == Blocks2.hopper);

            for (int i = 0; i < blocks.length; ++i) {
                Object[] entry = blocks[i];
                Block block = (Block) entry[0];
                BlockPos pos = ground.add(2, 0, i - 4);
                client.playerController.interactWithBlock(client.player, client.world, null, pos, EnumFacing.UP, new Vec3(pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D));
                driver.until("screen of " + block, () -> ((Class<?>) entry[1]).isInstance(driver.screen()));
                assertEquals(serverPlayer.openContainer.revision, client.player.openContainer.revision);
                if (block == Blocks2.chestBlock) {
                    // A stack put in the chest's first slot on the client reaches the chest.
                    server.submit(() -> serverPlayer.inventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.bone, 3))).get();
                    driver.until("bone here", () -> client.player.inventory.getStackInSlot(0) != null);
                    SlotScreen screen = (SlotScreen) driver.screen();
                    client.playerController.windowClick(screen.menu.revision, 54, 0, 0, client.player);
                    client.playerController.windowClick(screen.menu.revision, 0, 0, 0, client.player);
                    driver.until("bone in chest", () -> ((TileChest) world.getTileEntity(pos)).getStackInSlot(0) != null);
                }
                if (block == Blocks2.anvil) {
                    // The name typed on the client names the anvil's result on the server.
                    server.submit(() -> serverPlayer.openContainer.getSlot(0).putStack(new ItemStack(ResourceKeys.ironSword))).get();
                    driver.until("sword here", () -> ((SlotScreen) driver.screen()).menu.getSlot(0).getStack() != null);
                    SlotScreen screen = (SlotScreen) driver.screen();
                    driver.mouse((screen.width - 176) / 2 + 160, (screen.height - 166) / 2 + 28);
                    driver.key(207);
                    driver.retype("Blade");
                    driver.until("renamed", () -> {
                        ItemStack result = serverPlayer.openContainer.getSlot(2).getStack();
                        return result != null && "Blade".equals(result.getDisplayName());
                    });
                }
                if (block == Blocks2.beaconBlock) {
                    // With its pyramid counted, the effect chosen and paid on the client reaches the beacon.
                    TileEntity beacon = world.getTileEntity(pos);
                    driver.until("pyramid", () -> ((Inventory) beacon).getField(0) > 0);
                    driver.key(1);
                    client.playerController.interactWithBlock(client.player, client.world, null, pos, EnumFacing.UP, new Vec3(pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D));
                    driver.until("beacon screen", () -> driver.screen() instanceof SlotPickerScreen && driver.screen().buttons.size() > 2);
                    server.submit(() -> serverPlayer.openContainer.getSlot(0).putStack(new ItemStack(ResourceKeys.ironIngot))).get();
                    driver.until("payment here", () -> ((SlotScreen) driver.screen()).menu.getSlot(0).getStack() != null);
                    // The effect's button, not the add-on's toggle of the same id.
                    for (Button button : driver.screen().buttons) {
                        if (button instanceof SlotPickerScreen.ItemSlot && button.id == Potions.SWIFTNESS.getNumericId()) {
                            driver.mouse(button.x + button.getWidth() / 2, button.y + 2);
                            break;
                        }
                    }
                    driver.click(-1);
                    driver.until("effect chosen", () -> ((Inventory) beacon).getField(1) == Potions.SWIFTNESS.getNumericId());
                    assertNull(serverPlayer.openContainer.getSlot(0).getStack());
                    // Confirming closed the screen.
                    assertNull(driver.screen());
                    continue;
                }
                driver.key(1);
                driver.until("window closed", () -> serverPlayer.openContainer == serverPlayer.inventoryContainer);
                assertNull(driver.screen());
            }

            VillagerEntity villager = new VillagerEntity(world, 0);
            villager.setLocationAndAngles(ground.getX() - 1.5D, ground.getY() + 1.0D, ground.getZ() + 0.5D, 0.0F, 0.0F);
            server.submit(() -> world.spawnEntityInWorld(villager)).get();
            driver.until("villager seen", () -> client.world.getEntityByID(villager.getEntityId()) != null);
            client.playerController.interactWithEntity(client.player, client.world.getEntityByID(villager.getEntityId()));
            driver.until("trading screen", () -> driver.screen() instanceof TradingScreen);
            driver.until("offers", () -> ((TradingScreen) driver.screen()).getMerchant().getOffers(client.player) != null);
            driver.key(1);
        } finally {
            driver.close();
        }
    }
}
