package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Entities are saved with their chunk and come back with their state when the world loads again. */
public class EntitySaveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void entitiesComeBackWithTheirState() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        Sheep sheep = w.spawn(new Sheep(w.world), 0.5D, 0.0D, 0.5D);
        sheep.setFleeceColor(DyeColor.BLUE);
        sheep.setSheared(true);
        sheep.setCustomNameTag("Dolly");
        sheep.setGrowingAge(-500);
        sheep.setHealth(5.0F);
        sheep.addPotionEffect(new PotionEffect(Potions.SWIFTNESS.getNumericId(), 1000, 1));
        Cow pig = w.spawn(new Cow(w.world), 4.5D, 0.0D, 0.5D);
        pig.setMushroom(true);
        w.spawn(new DroppedItemEntity(w.world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.bone, 7)), -3.5D, 0.0D, 0.5D);
        w.tick(2);
        w.server.shutdown();

        w = new EntityWorlds(this.tmp.getRoot());
        Sheep loadedSheep = null;
        Cow loadedPig = null;
        DroppedItemEntity loadedItem = null;
        for (Entity entity : w.world.loadedEntities) {
            if (entity instanceof Sheep) {
                loadedSheep = (Sheep) entity;
            } else if (entity instanceof Cow) {
                loadedPig = (Cow) entity;
            } else if (entity instanceof DroppedItemEntity) {
                loadedItem = (DroppedItemEntity) entity;
            }
        }
        assertEquals(DyeColor.BLUE, loadedSheep.getFleeceColor());
        assertTrue(loadedSheep.getSheared());
        assertEquals("Dolly", loadedSheep.getCustomNameTag());
        assertTrue(loadedSheep.getGrowingAge() < 0);
        assertEquals(5.0F, loadedSheep.getHealth(), 0.0F);
        assertTrue(loadedSheep.isPotionActive(Potions.SWIFTNESS));
        assertEquals(w.origin.getY(), loadedSheep.posY, 0.01D);
        assertTrue(loadedPig.isMushroom());
        assertSame(ResourceKeys.bone, loadedItem.getStack().getItem());
        assertEquals(7, loadedItem.getStack().stackSize);
        w.server.shutdown();
    }
}
