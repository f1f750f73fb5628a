/*
 * Walking navigation: builds an AStarPathfinder over a WalkingNodeEvaluator, allows path updates
 * only while the mob is in liquid, and measures the mob from half its height. trimPath first marks
 * the next node reached when the mob is close enough, then jumps forward to the farthest of up to
 * six following nodes that is within six units and has a clear ray trace, and finally runs
 * checkStuck.
 */
package app.ui;

import app.util.GenUtil;

/**
 * Ground navigation logic.
 */
public class GroundNavigator2 extends PathNavigation {
    public GroundNavigator2(Cauldron host, World world) {
        super(host, world);
    }

    @Override
    protected AStarPathfinder createPathFinder() {
        return new AStarPathfinder(new WalkingNodeEvaluator());
    }

    @Override
    protected boolean canUpdatePath() {
        return isInLiquid();
    }

    @Override
    protected Vec3 getEntityPosition() {
        return new Vec3(mob.posX, mob.posY + (double)mob.height * 0.5D, mob.posZ);
    }

    @Override
    protected void trimPath() {
        Vec3 entityPos = getEntityPosition();
        float widthSq = mob.width * mob.width;
        int lookahead = 6;

        // Both sides are squared, so a mob of width 0.6 (widthSq 0.36) counts the next node as
        // reached within 0.6 units.
        if (entityPos.distanceSquared(path.getEntityPosAtNode(mob, path.getNextNodeIndex())) < widthSq) {
            path.advance();
        }

        // Skip ahead to the farthest nearby node that can be reached directly.
        for (int index = GenUtil.min(path.getNextNodeIndex() + lookahead, path.getNodeCount() - 1); index > path.getNextNodeIndex(); --index) {
            // The scan runs from the farthest candidate back toward the current next node, so the
            // first node accepted is the farthest reachable one.
            Vec3 nodePos = path.getEntityPosAtNode(mob, index);

            // 36.0 is six squared, so only nodes within six units of the mob's mid-height position
            // are candidates.
            if (nodePos.distanceSquared(entityPos) <= 36.0D && canCutCorner(entityPos, nodePos, 0, 0, 0)) {
                path.setNextNodeIndex(index);
                break;
            }
        }

        checkStuck(entityPos);
    }

    @Override
    protected void onPathUpdate() {
        super.onPathUpdate();
    }

    @Override
    protected boolean canCutCorner(Vec3 start, Vec3 end, int offX, int offY, int offZ) {
        // Ray trace to target.
        RayTraceResult target = level.rayTraceBlocks(start, new Vec3(end.x, end.y + mob.height * 0.5D, end.z), false, true, false);
        // Any hit other than MISS blocks the shortcut; a null result counts as a clear line. The
        // end point is raised by half the mob height to match the mid-height start.
        return !(target != null && target.typeOfHit != RayTraceResult.RayTraceResultType.MISS);
    }
}
