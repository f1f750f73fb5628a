package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.BlockCrops;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.StringProvider;

/** A world of the integrated server: saved and loaded again, and ticking. */
public class WorldServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Loads (or makes) the world the way the server thread does before it starts ticking. */
    private static Worker start(File dir) throws IOException {
        BlockKind settings = new BlockKind(42L, BlockKind.SkinType.SURVIVAL, true, false, GameType.OVERWORLD);
        Worker server = new Worker(TestServers.client(dir, "Host"), "world", "World", settings);
        server.initServer();
        return server;
    }

    private static PlayerSession player(Worker server, UUID id, String name) {
        return server.getPlayerList().createPlayerForUser(new GameProfile(id, name));
    }

    @Test
    public void worldIsSavedAndLoadedAgain() throws Exception {
        Worker server = start(tmp.getRoot());
        WorldServer world = server.worlds[0];
        for (int i = 0; i < 5; ++i) {
            server.tick();
        }
        BlockPos pos = world.getSpawnPoint().up(40);
        world.setBlockState(pos, Blocks2.glowstone.getDefaultState(), 3);
        world.sendBlockEvent(pos, Blocks2.glowstone, 50);
        // The host's data goes with the level data, any other player's to a file of its own.
        UUID guestId = UUID.randomUUID();
        PlayerSession host = player(server, UUID.randomUUID(), "Host");
        PlayerSession guest = player(server, guestId, "Guest");
        assertNull(server.getPlayerList().readPlayerData(guest));
        host.setLocationAndAngles(5.5D, 90.0D, 7.5D, 0.0F, 0.0F);
        host.experienceLevel = 7;
        guest.experienceLevel = 3;
        server.getPlayerList().onSessionStart(host);
        server.getPlayerList().onSessionStart(guest);
        long ticks = world.getTicks();
        server.shutdown();

        server = start(tmp.getRoot());
        world = server.worlds[0];
        assertEquals(42L, world.getSeed());
        assertEquals(ticks, world.getTicks());
        assertEquals("World", world.getWorldInfo().getLevelName());
        assertSame(Blocks2.glowstone, world.getBlockState(pos).getBlock());
        assertEquals(14, world.getLightFor(EnumSkyBlock.BLOCK, pos.east()));
        assertEquals(1, world.getPendingTicksInChunk(world.getChunkAt(pos), false).size());
        host = player(server, UUID.randomUUID(), "Host");
        guest = player(server, guestId, "Guest");
        assertNotNull(server.getPlayerList().readPlayerData(host));
        assertNotNull(server.getPlayerList().readPlayerData(guest));
        assertEquals(7, host.experienceLevel);
        assertEquals(5.5D, host.posX, 0.0D);
        assertEquals(3, guest.experienceLevel);
        server.shutdown();
    }

    @Test
    public void worldTicksTimeWeatherBlockUpdatesAndLight() throws Exception {
        Worker server = start(tmp.getRoot());
        WorldServer world = server.worlds[0];
        Options info = world.getWorldInfo();
        long time = world.getWorldTime();
        for (int i = 0; i < 20; ++i) {
            server.tick();
        }
        assertEquals(time + 20L, world.getWorldTime());
        // Without the daylight cycle only the total time goes on.
        world.getTimeSource().setValue(StringProvider.timeRuleKey(), StringProvider.falseValue());
        server.tick();
        assertEquals(time + 20L, world.getWorldTime());
        assertEquals(time + 21L, world.getTicks());

        // While clear weather is forced, the rain timer is held back and rain does not start.
        info.setRaining(false);
        info.setClearWeatherTime(100);
        info.setRainTime(1);
        server.tick();
        assertFalse(info.isRaining());
        assertEquals(99, info.getClearWeatherTime());
        // Rain starts when its timer runs out; then a new timer is drawn and the rain grows.
        info.setClearWeatherTime(0);
        info.setRainTime(1);
        server.tick();
        server.tick();
        assertTrue(info.isRaining());
        assertTrue(info.getRainTime() >= 12000 && info.getRainTime() < 24000);
        assertTrue(world.getRainStrength(1.0F) > 0.0F);
        // Full rain without thunder is rain, not a thunderstorm.
        world.setRainStrength(1.0F);
        assertTrue(world.isRaining());
        assertFalse(world.isThundering());

        // A light source lights its neighbours, less with each step, and takes its light away.
        BlockPos lamp = world.getSpawnPoint().up(40);
        world.setBlockState(lamp, Blocks2.glowstone.getDefaultState(), 3);
        assertEquals(14, world.getLightFor(EnumSkyBlock.BLOCK, lamp.east()));
        assertEquals(12, world.getLightFor(EnumSkyBlock.BLOCK, lamp.east(3)));
        assertEquals(14, world.getLightFor(EnumSkyBlock.SKY, lamp.down()));
        world.setBlockToAir(lamp);
        assertEquals(0, world.getLightFor(EnumSkyBlock.BLOCK, lamp.east()));
        assertEquals(15, world.getLightFor(EnumSkyBlock.SKY, lamp.down()));

        // A scheduled update waits for its time, then runs the block's update (with no player
        // near, nothing else ticks the crop).
        BlockPos crop = lamp.north(5);
        world.setBlockState(crop.down(), Blocks2.farmland.getDefaultState(), 3);
        world.setBlockState(crop, Blocks2.wheatCropBlock.getDefaultState(), 3);
        world.sendBlockEvent(crop, Blocks2.wheatCropBlock, 3);
        server.tick();
        server.tick();
        assertEquals(1L, pendingAt(world, crop));
        // At most 1000 due updates run a tick: behind the flows of the springs it may wait longer.
        for (int i = 0; i < 100 && pendingAt(world, crop) > 0L; ++i) {
            server.tick();
        }
        assertEquals(0L, pendingAt(world, crop));
        for (int i = 0; i < 100 && world.getBlockState(crop).getValue(BlockCrops.ce) == 0; ++i) {
            world.sendBlockEvent(crop, Blocks2.wheatCropBlock, 1);
            server.tick();
        }
        assertEquals(1, (int) world.getBlockState(crop).getValue(BlockCrops.ce));
        server.shutdown();
    }

    /** The scheduled updates waiting at the position (liquids flowing from the generated springs wait in the chunk too). */
    private static long pendingAt(WorldServer world, BlockPos pos) {
        List<Fluid> pending = world.getPendingTicksInChunk(world.getChunkAt(pos), false);
        return pending == null ? 0L : pending.stream().filter(entry -> entry.position.equals(pos)).count();
    }
}
