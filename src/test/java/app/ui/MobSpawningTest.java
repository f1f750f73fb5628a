package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.StringProvider;
import app.bridge2.SubtitleSourceHolder;

/** The natural spawner of a world of the integrated server: animals with new chunks, monsters in the dark. */
public class MobSpawningTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static int count(World world, Class<?> kind) {
        int n = 0;
        for (Entity entity : world.loadedEntities) {
            n += kind.isInstance(entity) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void newChunksComeWithAnimals() throws Exception {
        BlockKind settings = new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD);
        Worker server = new Worker(TestServers.client(this.tmp.getRoot(), "Host"), "world", "World", settings);
        server.initServer();
        assertTrue(count(server.worlds[0], Creature.class) > 0);
        assertEquals(0, count(server.worlds[0], Splittable.class));
        server.shutdown();
    }

    @Test
    public void monstersSpawnAtNightNotByDay() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.world.getTimeSource().setValue(SubtitleSourceHolder.loadSubtitle(), StringProvider.trueValue());
        PlayerSession player = w.join();
        w.tick(20);
        assertEquals(0, count(w.world, SunBurnMob.class));
        w.world.setWorldTime(18000L);
        w.tick(20);
        assertTrue(count(w.world, SunBurnMob.class) > 0);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
