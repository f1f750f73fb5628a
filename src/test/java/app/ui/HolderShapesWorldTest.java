package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.CommentBridge;
import app.bridge2.DecoderBridge;

/**
 * Text holders in the shape the server reads them in: a mob's empty "no target" value saved with
 * its chunk, the levels marker of the experience command.
 */
public class HolderShapesWorldTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void undeadMobWithoutTargetComesBackAfterReload() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.spawn(new UndeadMob(w.world), 0.5D, 0.0D, 0.5D);
        w.tick(2);
        w.server.shutdown();

        w = new EntityWorlds(this.tmp.getRoot());
        UndeadMob loaded = null;
        for (Entity entity : w.world.loadedEntities) {
            if (entity instanceof UndeadMob) {
                loaded = (UndeadMob) entity;
            }
        }
        assertNotNull(loaded);
        w.server.shutdown();
    }

    @Test
    public void experienceCommandGivesLevelsWithTheLevelsMarker() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        w.server.getWorldLoader().resolveId(new ServerCommandsTest.Console(), "/" + CommentBridge.getComment() + " 4" + DecoderBridge.decoderText() + " " + player.getName());
        assertEquals(4, player.experienceLevel);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
