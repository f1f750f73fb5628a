package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Projectiles, falling blocks and other moving entities in a world of the integrated server. */
public class ProjectilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void arrowFallsAndSticksInTheBlockItHits() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        ArrowEntity arrow = w.spawn(new ArrowEntity(w.world), -5.5D, 3.0D, 0.5D);
        arrow.motionX = 0.8D;
        arrow.motionY = 0.2D;
        w.tick(60);
        assertFalse(arrow.isDead);
        assertEquals(w.origin.getY(), arrow.posY, 0.1D);
        double x = arrow.posX;
        w.tick(5);
        assertEquals(x, arrow.posX, 0.0D);
        w.server.shutdown();
    }

    @Test
    public void fallingSandLandsAsABlock() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(0, 3, 0, Blocks2.sandBlock);
        FallingBlockEntity sand = w.spawn(new FallingBlockEntity(w.world, 0.0D, 0.0D, 0.0D, Blocks2.sandBlock.getDefaultState()), 0.5D, 3.0D, 0.5D);
        w.tick(40);
        assertTrue(sand.isDead);
        assertSame(Blocks2.airBlock, w.blockAt(0, 3, 0));
        assertSame(Blocks2.sandBlock, w.blockAt(0, 0, 0));
        w.server.shutdown();
    }

    @Test
    public void itemsBoatsAndCartsFallOntoTheFloor() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        DroppedItemEntity item = w.spawn(new DroppedItemEntity(w.world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.bone, 3)), 0.5D, 2.0D, 0.5D);
        EntityBoat boat = w.spawn(new EntityBoat(w.world), 3.5D, 2.0D, 0.5D);
        RideableMinecart cart = w.spawn(new RideableMinecart(w.world), 6.5D, 2.0D, 0.5D);
        w.tick(40);
        for (Entity entity : new Entity[] {item, boat, cart}) {
            assertFalse(entity.isDead);
            assertEquals(w.origin.getY(), entity.posY, 0.5D);
        }
        w.server.shutdown();
    }
}
