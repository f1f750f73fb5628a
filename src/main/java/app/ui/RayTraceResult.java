package app.ui;

/**
 * Result of a ray trace: a block side, an entity or nothing, and the point where the ray hit.
 */
public class RayTraceResult {
    public RayTraceResultType typeOfHit;
    public BlockPos blockPos;
    public EnumFacing sideHit;
    public Vec3 hitVec;
    public Entity entityHit;

    public RayTraceResult(Vec3 hitVec, EnumFacing side, BlockPos pos) {
        this(RayTraceResultType.BLOCK, hitVec, side, pos);
    }

    public RayTraceResult(Vec3 hitVec, EnumFacing side) {
        this(RayTraceResultType.BLOCK, hitVec, side, BlockPos.ORIGIN);
    }

    public RayTraceResult(RayTraceResultType type, Vec3 hitVec, EnumFacing side, BlockPos pos) {
        this.typeOfHit = type;
        this.blockPos = pos;
        this.sideHit = side;
        this.hitVec = new Vec3(hitVec.x, hitVec.y, hitVec.z);
    }

    public RayTraceResult(Entity entity) {
        this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
    }

    public RayTraceResult(Entity entity, Vec3 hitVec) {
        this.typeOfHit = RayTraceResultType.ENTITY;
        this.entityHit = entity;
        this.hitVec = hitVec;
    }

    public BlockPos getBlockPos() {
        return this.blockPos;
    }

    public EnumFacing getSideHit() {
        return this.sideHit;
    }

    /**
     * What a ray trace hit.
     */
    public static enum RayTraceResultType {
        MISS,
        BLOCK,
        ENTITY;
    }
}
