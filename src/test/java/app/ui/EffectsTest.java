package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Potion effects and enchantments act on mobs and players of the integrated server. */
public class EffectsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void potionEffectChangesSpeedUntilItRunsOut() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PassiveMob cow = w.spawn(new PassiveMob(w.world), 0.5D, 0.0D, 0.5D);
        AttributeInstance speed = cow.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE);
        double base = speed.getValue();
        cow.addPotionEffect(new PotionEffect(Potions.SWIFTNESS.getNumericId(), 100, 1));
        w.tick(1);
        assertTrue(speed.getValue() > base);
        w.tick(100);
        assertFalse(cow.isPotionActive(Potions.SWIFTNESS));
        assertEquals(base, speed.getValue(), 1.0E-9D);
        // Two effects on the same attribute stay apart.
        cow.addPotionEffect(new PotionEffect(Potions.SWIFTNESS.getNumericId(), 100, 0));
        cow.addPotionEffect(new PotionEffect(Potions.SLOWNESS.getNumericId(), 100, 0));
        w.tick(1);
        assertTrue(cow.isPotionActive(Potions.SWIFTNESS) && cow.isPotionActive(Potions.SLOWNESS));
        w.server.shutdown();
    }

    @Test
    public void enchantedSwordHitsHarder() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        PassiveMob first = w.spawn(new PassiveMob(w.world), 1.5D, 0.0D, 0.5D);
        PassiveMob second = w.spawn(new PassiveMob(w.world), -1.5D, 0.0D, 0.5D);
        ItemStack sword = EntityWorlds.hold(player, new ItemStack(ResourceKeys.ironSword));
        player.attackTargetEntityWithCurrentItem(first);
        // The enchantment written to the stack is read back on each hit.
        sword.addEnchantment(Spell.byId(16), 1);
        assertEquals(1, EnchantUtil.levelOf(16, sword));
        player.attackTargetEntityWithCurrentItem(second);
        assertTrue(second.getHealth() < first.getHealth());
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
