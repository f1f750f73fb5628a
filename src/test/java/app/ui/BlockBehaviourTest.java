package app.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPistonBase;

import app.bridge2.BedTexts;
import app.bridge2.RandomTickRuleKey;

/**
 * Blocks at work on the integrated server: sand falls, poured liquids spread, leaves without a
 * log decay, saplings grow (bone meal also grows crops), a bed sleeps the night away, a ladder is
 * climbed, and pistons push and pull.
 */
public class BlockBehaviourTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sandFallsAndLands() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(0, 5, 0, Blocks2.sand);
        w.tick(3);
        assertEquals(1, w.world.getEntitiesOfType(FallingBlockEntity.class, new AABB(w.origin, w.origin.add(1, 6, 1))).size());
        w.tick(40);
        assertSame(Blocks2.airBlock, w.blockAt(0, 5, 0));
        assertSame(Blocks2.sand, w.blockAt(0, 0, 0));
        w.server.shutdown();
    }

    @Test
    public void pouredWaterAndLavaSpread() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(-4, 0, -4, Blocks2.flowingWaterBlock);
        w.place(4, 0, 4, Blocks2.flowingLavaBlock);
        w.place(-10, 3, 10, Blocks2.stone);
        w.place(-10, 4, 10, Blocks2.flowingWaterBlock);
        w.tick(250);
        // Water running off a pillar falls straight down; it spreads only once it lands.
        assertTrue(w.blockAt(-9, 2, 10) instanceof BlockLiquid);
        assertSame(Blocks2.airBlock, w.blockAt(-8, 2, 10));
        // Water reaches seven blocks out, lava three; the sources settle still.
        assertSame(Blocks2.stillWaterBlock, w.blockAt(-4, 0, -4));
        assertTrue(w.blockAt(-4, 0, 3) instanceof BlockLiquid);
        assertSame(Blocks2.airBlock, w.blockAt(-4, 0, 4));
        assertTrue(w.blockAt(4, 0, 1) instanceof BlockLiquid);
        assertSame(Blocks2.airBlock, w.blockAt(4, 0, 0));
        w.server.shutdown();
    }

    @Test
    public void leavesAwayFromLogsDecay() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        // Random ticks come to the chunks around a player.
        PlayerSession player = w.join();
        w.world.getTimeSource().setValue(RandomTickRuleKey.resolve(), "4096");
        w.place(0, 0, 0, Blocks2.logBlock);
        w.place(0, 1, 0, Blocks2.leavesBlock);
        w.place(8, 1, 8, Blocks2.leavesBlock);
        w.tick(20);
        assertSame(Blocks2.leavesBlock, w.blockAt(0, 1, 0));
        assertSame(Blocks2.airBlock, w.blockAt(8, 1, 8));
        w.world.setBlockToAir(w.origin);
        w.tick(20);
        assertSame(Blocks2.airBlock, w.blockAt(0, 1, 0));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void saplingsGrowAndBoneMealGrowsThem() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        w.place(-6, -1, 0, Blocks2.grassBlock);
        w.place(-6, 0, 0, Blocks2.genericBlock06);
        w.place(0, -1, 6, Blocks2.farmland);
        w.place(0, 0, 6, Blocks2.wheatCropBlock);
        ItemStack boneMeal = EntityWorlds.hold(player, new ItemStack(ResourceKeys.dye, 3, DyeColor.WHITE.getDyeDamage()));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, boneMeal, w.origin.add(-6, 0, 0), EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        assertSame(Blocks2.logBlock, w.blockAt(-6, 0, 0));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, boneMeal, w.origin.add(0, 0, 6), EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        assertEquals(1, (int) w.world.getBlockState(w.origin.add(0, 0, 6)).getValue(BlockCrops.ce));
        assertEquals(1, boneMeal.stackSize);
        // Left alone, a sapling grows in time.
        w.place(6, -1, 0, Blocks2.grassBlock);
        w.place(6, 0, 0, Blocks2.genericBlock06);
        w.world.getTimeSource().setValue(RandomTickRuleKey.resolve(), "4096");
        // About one random tick a block each tick; a sapling takes two lucky ones (1 in 7 each).
        for (int i = 0; i < 200 && w.blockAt(6, 0, 0) != Blocks2.logBlock; ++i) {
            w.tick(1);
        }
        assertSame(Blocks2.logBlock, w.blockAt(6, 0, 0));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void aBedSleepsTheNightAwayOrSaysWhyNot() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        List<PacketListener> sent = new ArrayList<>();
        BaseLoginHandler players = w.server.getPlayerList();
        PlayerSession player = players.createPlayerForUser(new GameProfile(UUID.randomUUID(), "Player"));
        players.initializeConnectionToPlayer(new NetworkManager(ProtocolDirection.CLIENTBOUND) {
            @Override
            public void sendPacket(PacketListener packet) {
                sent.add(packet);
            }
        }, player);
        player.setPositionAndUpdate(w.origin.getX() + 0.5D, w.origin.getY(), w.origin.getZ() + 0.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.bed));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.getHeldItem(), w.origin.add(2, -1, 0), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        BlockPos bed = w.origin.add(2, 0, 0);
        assertSame(Blocks2.bed, w.blockAt(2, 0, 0));

        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, bed, EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        assertFalse(player.isPlayerSleeping());
        assertTrue(sent.stream().anyMatch(p -> p instanceof PositionModePacket && ((PositionModePacket) p).getPosition().getType().contains(BedTexts.noSleep())));

        w.world.setWorldTime(14000L);
        w.tick(1);
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, bed, EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        assertTrue(player.isPlayerSleeping());
        assertTrue(sent.stream().anyMatch(p -> p instanceof SpawnObjectPacket));
        // The player's update runs with each move its client reports.
        for (int i = 0; i < 100; ++i) {
            player.resetPhysics();
        }
        w.tick(1);
        assertFalse(player.isPlayerSleeping());
        assertTrue(w.world.getWorldTime() >= 24000L);
        players.playerLoggedOut(player);
        w.server.shutdown();
    }

    /** Ticks the server until the check holds, failing after a long while. */
    private static void tickUntil(EntityWorlds w, BooleanSupplier check) {
        for (int i = 0; i < 400 && !check.getAsBoolean(); ++i) {
            w.tick(1);
        }
        assertTrue(check.getAsBoolean());
    }

    @Test
    public void aPistonPushesARowWhileALeverBesideItIsOn() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        // The player looks north over the row, and the piston placed beyond it faces back south.
        player.rotationYaw = 180.0F;
        EntityWorlds.hold(player, new ItemStack(Blocks2.piston));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.getHeldItem(), w.origin.add(0, -1, -6), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertSame(EnumFacing.SOUTH, w.world.getBlockState(w.origin.add(0, 0, -6)).getValue(BlockPistonBase.FACING));
        w.place(0, 0, -5, Blocks2.cobblestone);
        w.place(0, 0, -4, Blocks2.planks);
        EntityWorlds.hold(player, new ItemStack(Blocks2.lever));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.getHeldItem(), w.origin.add(1, -1, -6), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        EntityWorlds.hold(player, null);

        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, w.origin.add(1, 0, -6), EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        tickUntil(w, () -> w.blockAt(0, 0, -5) == Blocks2.pistonHeadBlock && w.blockAt(0, 0, -4) == Blocks2.cobblestone && w.blockAt(0, 0, -3) == Blocks2.planks);
        assertTrue(w.world.getBlockState(w.origin.add(0, 0, -6)).getValue(BlockPistonBase.EXTENDED));

        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, w.origin.add(1, 0, -6), EnumFacing.UP, 0.5F, 0.5F, 0.5F));
        tickUntil(w, () -> w.blockAt(0, 0, -5) == Blocks2.airBlock && !w.world.getBlockState(w.origin.add(0, 0, -6)).getValue(BlockPistonBase.EXTENDED));
        assertSame(Blocks2.cobblestone, w.blockAt(0, 0, -4));
        assertSame(Blocks2.planks, w.blockAt(0, 0, -3));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void aLadderOnAWallIsClimbedToTheTop() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        w.place(0, 0, -2, Blocks2.stone);
        w.place(0, 1, -2, Blocks2.stone);
        EntityWorlds.hold(player, new ItemStack(Blocks2.ladder, 2));
        for (int y = 0; y < 2; ++y) {
            assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.getHeldItem(), w.origin.add(0, y, -2), EnumFacing.SOUTH, 0.5F, 0.5F, 0.0F));
        }
        // Walking north into the ladders, the player climbs them and steps onto the wall.
        player.rotationYaw = 180.0F;
        for (int i = 0; i < 200 && player.posZ > w.origin.getZ() - 1.5D; ++i) {
            player.moveEntityWithHeading(0.0F, 1.0F);
        }
        assertEquals(w.origin.getY() + 2, player.posY, 1.0E-3D);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void aStickyPistonPullsItsBlockBack() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.world.setBlockState(w.origin, Blocks2.stickyPiston.getDefaultState().withProperty(BlockPistonBase.FACING, EnumFacing.EAST), 3);
        w.place(1, 0, 0, Blocks2.planks);
        w.place(0, 0, 1, Blocks2.redstoneBlock);
        tickUntil(w, () -> w.blockAt(1, 0, 0) == Blocks2.pistonHeadBlock && w.blockAt(2, 0, 0) == Blocks2.planks);
        w.world.setBlockToAir(w.origin.add(0, 0, 1));
        tickUntil(w, () -> w.blockAt(1, 0, 0) == Blocks2.planks && w.blockAt(2, 0, 0) == Blocks2.airBlock);
        w.server.shutdown();
    }
}
