package app.ui;

import app.util.GenUtil;

/**
 * Axis-aligned bounding box in world coordinates: collision offsets, overlap and ray intercepts.
 */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = x1 < x2 ? x1 : x2;
        this.minY = y1 < y2 ? y1 : y2;
        this.minZ = z1 < z2 ? z1 : z2;
        this.maxX = x1 < x2 ? x2 : x1;
        this.maxY = y1 < y2 ? y2 : y1;
        this.maxZ = z1 < z2 ? z2 : z1;
    }

    public AABB(BlockPos from, BlockPos to) {
        this((double) from.getX(), (double) from.getY(), (double) from.getZ(), (double) to.getX(), (double) to.getY(), (double) to.getZ());
    }

    public static AABB fromBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Stretched towards the given motion: a negative part moves the min side, a positive the max.
     */
    public AABB addCoord(double x, double y, double z) {
        double x1 = this.minX, y1 = this.minY, z1 = this.minZ, x2 = this.maxX, y2 = this.maxY, z2 = this.maxZ;
        if (x < 0.0D) x1 += x; else if (x > 0.0D) x2 += x;
        if (y < 0.0D) y1 += y; else if (y > 0.0D) y2 += y;
        if (z < 0.0D) z1 += z; else if (z > 0.0D) z2 += z;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    public AABB stretch(double x, double y, double z) {
        return this.addCoord(x, y, z);
    }

    /**
     * Grown by the given amounts on both sides of each axis.
     */
    public AABB expand(double x, double y, double z) {
        return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public AABB inflate(double x, double y, double z) {
        return this.expand(x, y, z);
    }

    public AABB grow(double x, double y, double z) {
        return this.expand(x, y, z);
    }

    public AABB contract(double x, double y, double z) {
        return this.expand(-x, -y, -z);
    }

    public AABB union(AABB other) {
        return new AABB(GenUtil.min(this.minX, other.minX), GenUtil.min(this.minY, other.minY), GenUtil.min(this.minZ, other.minZ), GenUtil.max(this.maxX, other.maxX), GenUtil.max(this.maxY, other.maxY), GenUtil.max(this.maxZ, other.maxZ));
    }

    public AABB offset(double x, double y, double z) {
        return new AABB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /**
     * How far the other box may move by offset along x before it runs into this box; the offset
     * itself when the boxes do not overlap on the other two axes.
     */
    public double calculateXOffset(AABB other, double offset) {
        if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxX <= this.minX) {
                double d = this.minX - other.maxX;
                if (d < offset) offset = d;
            } else if (offset < 0.0D && other.minX >= this.maxX) {
                double d = this.maxX - other.minX;
                if (d > offset) offset = d;
            }
        }
        return offset;
    }

    public double calculateYOffset(AABB other, double offset) {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxY <= this.minY) {
                double d = this.minY - other.maxY;
                if (d < offset) offset = d;
            } else if (offset < 0.0D && other.minY >= this.maxY) {
                double d = this.maxY - other.minY;
                if (d > offset) offset = d;
            }
        }
        return offset;
    }

    public double calculateZOffset(AABB other, double offset) {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY) {
            if (offset > 0.0D && other.maxZ <= this.minZ) {
                double d = this.minZ - other.maxZ;
                if (d < offset) offset = d;
            } else if (offset < 0.0D && other.minZ >= this.maxZ) {
                double d = this.maxZ - other.minZ;
                if (d > offset) offset = d;
            }
        }
        return offset;
    }

    public boolean intersectsWith(AABB other) {
        return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
    }

    public boolean contains(Vec3 vec) {
        return vec.x > this.minX && vec.x < this.maxX && vec.y > this.minY && vec.y < this.maxY && vec.z > this.minZ && vec.z < this.maxZ;
    }

    public double getAverageEdgeLength() {
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    public double getVolume() {
        return (this.maxX - this.minX) * (this.maxY - this.minY) * (this.maxZ - this.minZ);
    }

    /**
     * True when the box has no extent on some axis.
     */
    public boolean isEmpty() {
        return this.maxX <= this.minX || this.maxY <= this.minY || this.maxZ <= this.minZ;
    }

    /**
     * Where the segment from start to end first enters this box, with the side it enters; null
     * when it misses.
     */
    public RayTraceResult calculateIntercept(Vec3 start, Vec3 end) {
        Vec3 best = null;
        EnumFacing side = null;
        Vec3[] hits = new Vec3[] {start.intersectX(end, this.minX), start.intersectX(end, this.maxX), start.intersectY(end, this.minY), start.intersectY(end, this.maxY), start.intersectZ(end, this.minZ), start.intersectZ(end, this.maxZ)};
        EnumFacing[] sides = new EnumFacing[] {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};
        for (int i = 0; i < 6; ++i) {
            Vec3 hit = hits[i];
            boolean inside = hit != null && (i < 2 ? this.inYZ(hit) : i < 4 ? this.inXZ(hit) : this.inXY(hit));
            if (inside && (best == null || start.distanceSquared(hit) < start.distanceSquared(best))) {
                best = hit;
                side = sides[i];
            }
        }
        return best == null ? null : new RayTraceResult(best, side);
    }

    public RayTraceResult clipSegment(Vec3 start, Vec3 end) {
        return this.calculateIntercept(start, end);
    }

    public RayTraceResult intercept(Vec3 start, Vec3 end) {
        return this.calculateIntercept(start, end);
    }

    private boolean inYZ(Vec3 v) {
        return v.y >= this.minY && v.y <= this.maxY && v.z >= this.minZ && v.z <= this.maxZ;
    }

    private boolean inXZ(Vec3 v) {
        return v.x >= this.minX && v.x <= this.maxX && v.z >= this.minZ && v.z <= this.maxZ;
    }

    private boolean inXY(Vec3 v) {
        return v.x >= this.minX && v.x <= this.maxX && v.y >= this.minY && v.y <= this.maxY;
    }
}
