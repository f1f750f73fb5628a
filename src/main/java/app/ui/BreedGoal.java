/*
 * Goal that pairs two villagers near a village and spawns a child after a 300-tick courtship.
 * canUse needs a villager with growing age 0, a 1-in-500 roll, a nearby village with room
 * according to isReadyToBreed, and a partner within 8 blocks horizontally that also has age 0 and
 * passes checkDiscountApplied(true). tick walks toward the partner and breeds once they are close
 * and the timer reaches 0.
 */
package app.ui;

import app.util.GenUtil;

public class BreedGoal extends Goal {
    private VillagerEntity animal;
    private VillagerEntity mate;
    private World world;
    private int breedTimer;
    VillageManager village;

    public BreedGoal(VillagerEntity animal) {
        this.animal = animal;
        world = animal.world;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (animal.getGrowingAge() != 0) {
            return false;
        } else if (GenUtil.nextInt(animal.getRandom(), 500) != 0) {
            return false;
        } else {
            village = world.getScoreboard().getNearestVillage(new BlockPos(animal), 0);

            if (village == null) {
                return false;
            } else if (!isReadyToBreed() || !animal.checkDiscountApplied(true)) {
                return false;
            } else {
                Entity entity = world.getClosestEntity(VillagerEntity.class, animal.getBoundingBox().expand(8.0D, 3.0D, 8.0D), animal);

                if (entity == null) {
                    return false;
                } else {
                    mate = (VillagerEntity) entity;
                    return mate.getGrowingAge() != 0 ? false : mate.checkDiscountApplied(true);
                }
            }
        }
    }

    @Override
    public void start() {
        breedTimer = 300;
        // This flag marks the villager as mating; breeding in tick also requires the partner to
        // report the same flag.
        animal.setWasHealed(true);
    }

    @Override
    public void stop() {
        village = null;
        mate = null;
        animal.setWasHealed(false);
    }

    @Override
    public boolean canContinueToUse() {
        return breedTimer >= 0 && isReadyToBreed() && animal.getGrowingAge() == 0 && animal.checkDiscountApplied(false);
    }

    @Override
    public void tick() {
        --breedTimer;
        animal.getLookHelper().setLookPositionWithEntity(mate, 10.0F, 30.0F);

        // 2.25 is 1.5 blocks squared; while the partner is farther than that the villager keeps
        // walking, and the timer still runs down.
        if (animal.getDistanceSqTo(mate) > 2.25D) {
            animal.getNavigator().tryMoveToEntity(mate, 0.25D);
        } else if (breedTimer == 0 && mate.isWasHealed()) {
            breedAnimals();
        }

        if (GenUtil.nextInt(animal.getRandom(), 35) == 0) {
            world.setEntityState(animal, (byte) 12);
        }
    }

    private boolean isReadyToBreed() {
        if (!village.canSpawnGolem()) {
            return false;
        } else {
            // The cap is 35 percent of the door count, truncated: 10 doors allows breeding while
            // there are fewer than 3 villagers.
            int i = (int) ((float) village.getDoorCount() * 0.35);
            return village.getVillagerCount() < i;
        }
    }

    private void breedAnimals() {
        VillagerEntity entityvillager = animal.createVillagerCopy(mate);
        // Both parents get a growing age of 6000, so the age-zero check in canUse blocks them
        // until it changes, and the child starts at -24000.
        mate.setGrowingAge(6000);
        animal.setGrowingAge(6000);
        mate.setDiscountApplied(false);
        animal.setDiscountApplied(false);
        entityvillager.setGrowingAge(-24000);
        entityvillager.setLocationAndAngles(animal.posX, animal.posY, animal.posZ, 0.0F, 0.0F);
        world.spawnEntityInWorld(entityvillager);
        world.setEntityState(entityvillager, (byte) 12);
    }
}
