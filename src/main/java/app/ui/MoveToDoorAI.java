/*
 * Walks a mob to the nearest door of its nearest village, skipping doors it reached recently.
 * canUse prunes the history, picks a door and plans a path; start hands that path to the
 * navigator; canContinueToUse ends the walk near the door; stop records the door as visited. The
 * chosen door and path are fields shared between these calls, so canUse must succeed before the
 * others run. The constructor requires a GroundNavigator because path planning toggles its
 * door-entry setting.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.NavigatorErrorText;
import app.util.GenUtil;

public class MoveToDoorAI extends Goal {
    private EntityTargetingMob entity;
    private double speed;
    private Path path;
    private VillageDoor door;
    private boolean restrictedToDay;
    /** List of doors the villager has walked to recently */
    private List<VillageDoor> doorHistory = GenUtil.newArrayList();

    public MoveToDoorAI(EntityTargetingMob entityIn, double speedIn, boolean restrictedToDayIn) {
        entity = entityIn;
        speed = speedIn;
        restrictedToDay = restrictedToDayIn;
        setFlags(1);

        if (!(entity.getNavigator() instanceof GroundNavigator)) {
            throw new IllegalArgumentException(NavigatorErrorText.value());
        }
    }

    /**
     * Returns whether the AI should begin execution.
     */
    @Override
    public boolean canUse() {
        pruneDoorHistory();

        // When the flag is set, the goal never starts while the world reports day.
        if (restrictedToDay && entity.world.isDay()) {
            return false;
        } else {
            VillageManager Village = entity.world.getScoreboard().getNearestVillage(new BlockPos(entity), 0);

            if (Village == null) {
                return false;
            } else {
                door = findNearestDoor(Village);

                if (door == null) {
                    return false;
                } else {
                    // Paths are planned with door entry switched off, and the navigator's previous
                    // setting is restored right after so other users see it unchanged.
                    GroundNavigator pathnavigateground = (GroundNavigator)entity.getNavigator();
                    boolean flag = pathnavigateground.canEnterDoors();
                    pathnavigateground.setEnterDoors(false);
                    path = pathnavigateground.getPathToPos(door.getPosition());
                    pathnavigateground.setEnterDoors(flag);

                    if (path != null) {
                        return true;
                    } else {
                        // With no direct path to the door, a position from RandomPositionFinder
                        // around the door position is tried instead, again with door entry off.
                        Vec3 vec3d = RandomPositionFinder.findRandomTargetNear(entity, 10, 7, new Vec3(door.getPosition().getX(), door.getPosition().getY(), door.getPosition().getZ()));

                        if (vec3d == null) {
                            return false;
                        } else {
                            pathnavigateground.setEnterDoors(false);
                            path = entity.getNavigator().getPathToXYZ(vec3d.x, vec3d.y, vec3d.z);
                            pathnavigateground.setEnterDoors(flag);
                            return path != null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean canContinueToUse() {
        if (entity.getNavigator().noPath()) {
            return false;
        } else {
            // Keeps walking while the squared distance exceeds (width + 4)²; for width 0.6 that is
            // 21.16, so the goal ends within about 4.6 blocks of the door.
            float f = entity.width + 4.0F;
            return entity.getDistanceSq(door.getPosition()) > (double)(f * f);
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start() {
        entity.getNavigator().setPath(path, speed);
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        // The door counts as visited when the path is finished or the mob is within 4 blocks
        // (squared distance 16).
        if (entity.getNavigator().noPath() || entity.getDistanceSq(door.getPosition()) < 16.0D) {
            GenUtil.add(doorHistory, door);
        }
    }

    private VillageDoor findNearestDoor(VillageManager villageIn) {
        VillageDoor VillageDoor = null;
        // Strict less-than keeps the first of equally distant doors; recent doors are ignored, so
        // null comes back when every door is recent or the village has none.
        int i = Integer.MAX_VALUE;
        Iterator iterator = GenUtil.iterator(villageIn.getDoors());

        while (GenUtil.hasNext(iterator)) {
            VillageDoor candidate = (VillageDoor)GenUtil.next(iterator);
            int j = candidate.distanceSqToCoords(MathUtil.floor(entity.posX), MathUtil.floor(entity.posY), MathUtil.floor(entity.posZ));

            if (j < i && !isDoorRecent(candidate)) {
                VillageDoor = candidate;
                i = j;
            }
        }

        return VillageDoor;
    }

    /**
     * Matches by block position rather than object identity, so a different door object at a
     * recorded position still counts as recent.
     */
    private boolean isDoorRecent(VillageDoor door) {
        Iterator iterator = GenUtil.iterator(doorHistory);
        VillageDoor VillageDoor;

        do {
            if (!GenUtil.hasNext(iterator)) {
                return false;
            }

            VillageDoor = (VillageDoor)GenUtil.next(iterator);
        } while (!door.getPosition().equals(VillageDoor.getPosition()));

        return true;
    }

    private void pruneDoorHistory() {
        // Drops only the oldest entry per call, once more than 15 are held, which keeps the
        // history bounded as stop appends.
        if (GenUtil.listSize(doorHistory) > 15) {
            GenUtil.removeAt(doorHistory, 0);
        }
    }
}
