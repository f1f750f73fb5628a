/*
 * Makes an owned entity follow its owner. The goal starts when the owner is at least minDistance
 * away. It continues while a path exists, the owner is beyond maxDistance and the entity is not
 * sitting. While it runs, the ground navigator's water avoidance is off, and resetTask sets it
 * back to true. The entity re-paths every 10 updates, and when pathing fails at 12 or more blocks
 * it teleports to a free spot beside the owner.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.Messages;

public class MoveNearTargetGoal extends Goal {
    private OwnableEntity entity;
    private LivingEntity target;
    World world;
    private double speed;
    private PathNavigation navigator;
    private int pathTimer;
    float maxDistance;
    float minDistance;
    private boolean avoidedWater;

    public MoveNearTargetGoal(OwnableEntity entity, double speed, float minDistance, float maxDistance) {
        this.entity = entity;
        this.world = entity.world;
        this.speed = speed;
        this.navigator = entity.getNavigator();
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.setFlags(3);
        // startExecuting, resetTask and updateTask's navigator all assume a GroundNavigator, so
        // any other navigator is rejected while the entity is being built.
        if (!(entity.getNavigator() instanceof GroundNavigator)) {
            throw new IllegalArgumentException(Messages.navigatorTypeError());
        }
    }

    @Override
    public boolean shouldExecute() {
        LivingEntity owner = entity.getOwner();
        if (owner == null) {
            return false;
        }
        if (owner instanceof EntityPlayer && ((EntityPlayer) owner).isSpectator()) {
            return false;
        }
        if (entity.isSitting()) {
            return false;
        }
        // Comparing squared values avoids a square root. A minDistance of 10 means the goal starts
        // only at a squared distance of 100 or more.
        if (entity.getDistanceSq(owner) < minDistance * minDistance) {
            return false;
        }
        target = owner;
        return true;
    }

    @Override
    public boolean shouldContinueExecuting() {
        if (!navigator.noPath() && entity.getDistanceSq(target) > maxDistance * maxDistance && !entity.isSitting()) {
            return true;
        }
        return false;
    }

    @Override
    public void startExecuting() {
        pathTimer = 0;
        avoidedWater = ((GroundNavigator) entity.getNavigator()).getAvoidsWater();
        ((GroundNavigator) entity.getNavigator()).setAvoidsWater(false);
    }

    @Override
    public void resetTask() {
        this.target = null;
        navigator.clearPath();
        ((GroundNavigator) entity.getNavigator()).setAvoidsWater(true);
    }

    /** An entity can stand in this block if it is air or not a full block. */
    private boolean isPassable(BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        Block block = state.getBlock();
        return block == Blocks2.AIR ? true : !block.isFullCube();
    }

    @Override
    public void updateTask() {
        entity.getLookHelper().setLookPositionWithEntity(target, 10.0F, entity.getVerticalFaceSpeed());
        // The counter drops once per update while not sitting, so a new path is requested every 10
        // updates.
        if (!entity.isSitting() && --pathTimer <= 0) {
            pathTimer = 10;
            // 144 is 12 squared, so teleporting is considered only when pathing failed, the entity
            // is not leashed, and it is at least 12 blocks away.
            if (!navigator.tryMoveToEntityLiving(target, speed) && !entity.getLeashed() && entity.getDistanceSq(target) >= 144.0) {
                // Subtracting 2 makes dx and dz from 0 to 4 cover the 5 by 5 square of columns
                // centred on the owner's block.
                int baseX = MathUtil.floor(target.posX) - 2;
                int baseZ = MathUtil.floor(target.posZ) - 2;
                int baseY = MathUtil.floor(target.getBoundingBox().minY);
                // Teleport onto a free spot on the ring around the target.
                for (int dx = 0; dx <= 4; dx++) {
                    for (int dz = 0; dz <= 4; dz++) {
                        // Only the 16 border cells qualify, because the inner 3 by 3 is skipped. A
                        // cell needs a solid top one block below the owner's feet and two passable
                        // blocks for the body.
                        if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && World.isTopSolid(world, new BlockPos(baseX + dx, baseY - 1, baseZ + dz))
                                && isPassable(new BlockPos(baseX + dx, baseY, baseZ + dz)) && isPassable(new BlockPos(baseX + dx, baseY + 1, baseZ + dz))) {
                            // Adding 0.5 puts the entity at the centre of the chosen block while
                            // keeping its rotation. The first match in scan order, dx before dz,
                            // wins.
                            entity.setLocationAndAngles(baseX + dx + 0.5F, baseY, baseZ + dz + 0.5F, entity.rotationYaw, entity.rotationPitch);
                            navigator.clearPath();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
