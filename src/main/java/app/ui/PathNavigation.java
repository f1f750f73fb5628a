/*
 * Builds a Path to a position or entity with the subclass's AStarPathfinder and steers the mob
 * along it each tick. The create methods search a ChunkCache sized from the follow-range
 * attribute, and moveToPath installs the result. tick moves the node cursor forward, through
 * trimPath when canUpdatePath allows it or through a drop-onto-node check otherwise. It then gives
 * the next node, with a y offset from nearby collision boxes, to the mob's move helper. Every 100
 * ticks checkStuck drops the path if the mob has moved less than 1.5 blocks.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.bridge2.DelegateHolder012;
import app.util.GenUtil;

public abstract class PathNavigation {

    protected Cauldron mob;

    protected World level;

    protected Path path;

    protected double speedModifier;

    private final AttributeInstance rangeAttribute;

    /**
     * Counts calls to tick; checkStuck compares it with lastStuckTick.
     */
    private int tick;

    private int lastStuckTick;

    private Vec3 lastStuckPos = new Vec3(0.0D, 0.0D, 0.0D);

    private float distanceFactor = 1.0F;

    private final AStarPathfinder nodeEvaluator;

    public PathNavigation(Cauldron entity, World world) {

        mob = entity;

        level = world;

        rangeAttribute = entity.getAttribute(WorldDataCodec.SLOW_MOB_TYPE);

        // createPathFinder is called from this constructor, so a subclass's override runs before
        // that subclass's own fields are set.
        nodeEvaluator = createPathFinder();

    }

    protected abstract AStarPathfinder createPathFinder();

    public void setSpeed(double speedIn) {

        speedModifier = speedIn;

    }

    public float getFollowRange() {

        return (float) rangeAttribute.getValue();

    }

    public final Path createPathToPos(double x, double y, double z) {

        // x and z are floored but y is cut by an int cast, so -0.5 becomes -1 for x and 0 for y.
        return createPathTo(new BlockPos(MathUtil.floor(x), (int) y, MathUtil.floor(z)));

    }

    public Path createPathTo(BlockPos pos) {

        if (!canUpdatePath()) {

            return null;

        }

        else {

            float f = getFollowRange();

            level.profiler.beginSection(DelegateHolder012.fetchText01());

            BlockPos blockpos = new BlockPos(mob);

            // The cache reaches follow range plus 8 blocks each way from the mob. A range of 16
            // gives i = 24, so -24 to +24 on every axis.
            int i = (int) (f + 8.0F);

            ChunkCache chunkcache = new ChunkCache(level, blockpos.offset(-i, -i, -i),

                    blockpos.offset(i, i, i), 0);

            // Only returns the path. The path field stays unchanged until moveToPath.
            Path path = nodeEvaluator.findPath(chunkcache, mob, pos, f);

            level.profiler.endSection();

            return path;

        }

    }

    public boolean moveToXyz(double x, double y, double z, double speedIn) {

        Path path = createPathToPos(MathUtil.floor(x), (int) y,

                MathUtil.floor(z));

        return moveToPath(path, speedIn);

    }

    public void setDistanceFactor(float factorIn) {

        distanceFactor = factorIn;

    }

    public Path createPathToEntity(Entity entity) {

        if (!canUpdatePath()) {

            return null;

        }

        else {

            float f = getFollowRange();

            level.profiler.beginSection(DelegateHolder012.fetchText01());

            // Entity searches start one block above the mob and add 16 blocks of margin instead of
            // 8.
            BlockPos blockpos = (new BlockPos(mob)).up();

            int i = (int) (f + 16.0F);

            ChunkCache chunkcache = new ChunkCache(level,

                    blockpos.offset(-i, -i, -i), blockpos.offset(i, i, i), 0);

            Path path = nodeEvaluator.findPath(chunkcache, mob, entity, f);

            level.profiler.endSection();

            return path;

        }

    }

    public boolean moveToEntity(Entity entityIn, double speedIn) {

        Path path = createPathToEntity(entityIn);

        return path != null ? moveToPath(path, speedIn) : false;

    }

    public boolean moveToPath(Path newPath, double speedIn) {

        if (newPath == null) {

            // A null path clears the current one and reports failure.
            path = null;

            return false;

        }

        else {

            // An equal node list keeps the old Path object and its cursor, so asking for the same
            // route again does not restart it.
            if (!newPath.sameNodesAs(path)) {

                path = newPath;

            }

            onPathUpdate();

            // An empty path is still stored, and isDone then reports true because cursor 0 is not
            // below count 0.
            if (path.getNodeCount() == 0) {

                return false;

            }

            else {

                speedModifier = speedIn;

                Vec3 vec3d = getEntityPosition();

                // Restarts the stuck window at this position.
                lastStuckTick = tick;

                lastStuckPos = vec3d;

                return true;

            }

        }

    }

    public Path getPath() {

        return path;

    }

    public void tick() {

        ++tick;

        if (!isDone()) {

            if (canUpdatePath()) {

                trimPath();

            }

            else if (path != null

                    && path.getNextNodeIndex() < path.getNodeCount()) {

                // Without trimming, the cursor moves only when the mob is above the next node, off
                // the ground and in the same block column.
                Vec3 vec3d = getEntityPosition();

                Vec3 vec3d1 = path.getEntityPosAtNode(mob,

                        path.getNextNodeIndex());

                if (vec3d.y

                        > vec3d1.y && !mob.onGround

                        && MathUtil.floor(vec3d.x) == MathUtil
                                .floor(vec3d1.x)

                        && MathUtil.floor(vec3d.z) == MathUtil
                                .floor(vec3d1.z)) {

                    path.setNextNodeIndex(path.getNextNodeIndex() + 1);

                }

            }

            // Checked again because the cursor may just have moved past the last node.
            if (!isDone()) {

                Vec3 vec3d2 = path.getNextEntityPos(mob);

                if (vec3d2 != null) {

                    // A 1 by 1 by 1 box around the next node's position.
                    AABB axisalignedbb =

                            (new AABB(vec3d2.x,
                                    vec3d2.y, vec3d2.z,
                                    vec3d2.x, vec3d2.y, vec3d2.z))
                                            .grow(0.5D, 0.5D, 0.5D);

                    // Collects collision boxes from this box down to one block below it.
                    List<AABB> list = level.getEntityCollisionBoxes(mob,
                            axisalignedbb.expand(0.0D, -1.0D, 0.0D));

                    double d0 = -1.0D;

                    axisalignedbb = axisalignedbb.offset(0.0D, 1.0D, 0.0D);

                    AABB axisalignedbb2;


                    // Each collision box updates d0 through calculateYOffset, starting from -1,
                    // against the box raised by one block. The final d0 shifts the target y given
                    // to the move helper.
                    for (Iterator iterator = GenUtil.iterator(list); GenUtil.hasNext(iterator); d0 =

                            axisalignedbb2.calculateYOffset(axisalignedbb, d0)) {

                        axisalignedbb2 = (AABB) GenUtil
                                .next(iterator);

                    }

                    mob.getMoveHelper().setMoveTo(vec3d2.x,

                            vec3d2.y + d0, vec3d2.z, speedModifier);

                }

            }

        }

    }

    protected void trimPath() {

        Vec3 vec3d = getEntityPosition();

        // i becomes the first node from the cursor whose y differs from the mob's truncated y, or
        // nodeCount if every node matches. Only nodes before it are skipped or shortcut.
        int i = path.getNodeCount();

        for (int j = path.getNextNodeIndex(); j < path.getNodeCount(); ++j) {

            if (path.getNode(j).posY != (int) vec3d.y) {

                i = j;

                break;

            }

        }

        // The squared reach radius. A width of 0.6 with factor 1 gives 0.36, which is 0.6 blocks.
        float f = mob.width * mob.width * distanceFactor;

        // When several same-height nodes are in reach, the cursor ends past the last of them.
        for (int k = path.getNextNodeIndex(); k < i; ++k) {

            Vec3 vec3d1 = path.getEntityPosAtNode(mob, k);

            if (vec3d.distanceSquared(vec3d1) < f) {

                path.setNextNodeIndex(k + 1);

            }

        }

        // Clearance sizes for canCutCorner: the width rounded up for x and z, and the height cut
        // to an int plus one for y.
        int i1 = MathUtil.ceil(mob.width);

        int j1 = (int) mob.height + 1;

        int k1 = i1;

        // Searches backward from the last same-height node and moves the cursor to the first one
        // that canCutCorner accepts.
        for (int l = i - 1; l >= path.getNextNodeIndex(); --l) {

            if (canCutCorner(vec3d, path.getEntityPosAtNode(mob, l), i1, j1, k1)) {

                path.setNextNodeIndex(l);

                break;

            }

        }

        checkStuck(vec3d);

    }

    protected void checkStuck(Vec3 pos) {

        // Runs once per window of more than 100 ticks. 2.25 is 1.5 squared.
        if (tick - lastStuckTick > 100) {

            if (pos.distanceSquared(lastStuckPos) < 2.25D) {

                stop();

            }

            // The window restarts whether or not the path was dropped.
            lastStuckTick = tick;

            lastStuckPos = pos;

        }

    }

    public boolean isDone() {

        // Done when there is no path or its cursor has reached nodeCount.
        if (path != null && !path.isDone()) {

            return false;

        }

        else {

            return true;

        }

    }

    public void stop() {

        path = null;

    }

    protected abstract Vec3 getEntityPosition();

    protected abstract boolean canUpdatePath();

    protected boolean isInLiquid() {

        if (!mob.isInWater() && !mob.isInLava()) {

            return false;

        }

        else {

            return true;

        }

    }

    protected void onPathUpdate() {}

    protected abstract boolean canCutCorner(Vec3 currentPos, Vec3 nextPos,

                                            int pathOffsetX, int pathOffsetY, int pathOffsetZ);

    /**
     * These methods forward to the ones above under other names. getPathToXYZ builds its BlockPos
     * straight from doubles instead of going through createPathToPos's flooring.
     */
    public void clearPath() {
        this.stop();
    }

    public void clearPathEntity() {
        this.stop();
    }

    public boolean noPath() {
        return this.isDone();
    }

    public boolean moveTo(double x, double y, double z, double speedIn) {
        return this.moveToXyz(x, y, z, speedIn);
    }

    public boolean tryMoveToXYZ(double x, double y, double z, double speedIn) {
        return this.moveToXyz(x, y, z, speedIn);
    }

    public boolean moveToPosition(double x, double y, double z, double speedIn) {
        return this.moveToXyz(x, y, z, speedIn);
    }

    public boolean setPath(Path newPath, double speedIn) {
        return this.moveToPath(newPath, speedIn);
    }

    public boolean tryMoveToEntity(Entity entityIn, double speedIn) {
        return this.moveToEntity(entityIn, speedIn);
    }

    public boolean tryMoveToEntityLiving(Entity entityIn, double speedIn) {
        return this.moveToEntity(entityIn, speedIn);
    }

    public Path getPathToEntity(Entity entity) {
        return this.createPathToEntity(entity);
    }

    public Path getPathToEntityLiving(Entity entity) {
        return this.createPathToEntity(entity);
    }

    public Path getPathToXYZ(double x, double y, double z) {
        return this.createPathTo(new BlockPos(x, y, z));
    }
}
