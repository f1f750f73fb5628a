/*
 * Defines a small hostile mob whose successful melee hits also poison living targets, with a
 * longer poison on harder difficulties. It sets its own size, eye height and one base attribute,
 * and passes damage through applyDamage unchanged.
 */
package app.ui;

public class CaveCrawler extends HostileMonster {
    public CaveCrawler(World world) {
        super(world);

        setSize(0.7f, 0.5f);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();

        // Raises this attribute's base value to 12 on top of whatever the parent set in
        // super.initAttributes().
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(12.0d);
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        // Poison is only tried after the parent's attack reports a hit; a miss returns false and
        // applies nothing.
        if (super.attackEntityAsMob(entity)) {
            if (entity instanceof LivingEntity) {
                int i = 0;

                // Poison lasts 7 seconds on NORMAL and 15 on HARD; any other difficulty adds no
                // poison since i stays 0.
                if (world.getDifficulty() == Biome2.NORMAL) {
                    i = 7;
                } else if (world.getDifficulty() == Biome2.HARD) {
                    i = 15;
                }

                if (i > 0) {
                    ((LivingEntity)entity).addPotionEffect(new PotionEffect(Potions.POISON.numericId, i * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public Marker2 applyDamage(Snapshot snapshot, Marker2 dmgsrc) {
        return dmgsrc;
    }

    @Override
    public float getStandingEyeHeight() {
        return 0.45f;
    }
}
