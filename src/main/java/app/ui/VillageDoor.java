package app.ui;

/**
 * A village house door: the door block, the direction of the inside, when a villager last
 * passed it and how many villagers are kept behind it at night.
 */
public class VillageDoor {
    private final BlockPos doorPos;
    private final BlockPos insidePos;
    private final EnumFacing insideDirection;
    private int lastActivityTimestamp;
    private boolean detached;
    private int restrictionCounter;

    public VillageDoor(BlockPos pos, EnumFacing facing, int tick) {
        this.doorPos = pos;
        this.insideDirection = facing;
        this.insidePos = pos.offset(facing, 2);
        this.lastActivityTimestamp = tick;
    }

    public int distanceSqToCoords(int x, int y, int z) {
        return (int) this.doorPos.distanceSq((double) x, (double) y, (double) z);
    }

    public int distanceSqTo(BlockPos pos) {
        return (int) pos.distanceSq(this.getDoorPos());
    }

    public int distanceSqToInside(BlockPos pos) {
        return (int) this.insidePos.distanceSq(pos);
    }

    /**
     * True when the position lies on the inside of the door.
     */
    public boolean isInside(BlockPos pos) {
        int dx = pos.getX() - this.doorPos.getX();
        int dz = pos.getZ() - this.doorPos.getZ();
        return dx * this.insideDirection.getOffsetX() + dz * this.insideDirection.getOffsetZ() >= 0;
    }

    public void resetRestriction() {
        this.restrictionCounter = 0;
    }

    public void increaseRestriction() {
        ++this.restrictionCounter;
    }

    public int getRestrictionCount() {
        return this.restrictionCounter;
    }

    /**
     * The door block.
     */
    public BlockPos getPosition() {
        return this.doorPos;
    }

    /**
     * A spot two blocks inside the house.
     */
    public BlockPos getDoorPos() {
        return this.insidePos;
    }

    public int getInsideOffsetX() {
        return this.insideDirection.getOffsetX() * 2;
    }

    public int getInsideOffsetZ() {
        return this.insideDirection.getOffsetZ() * 2;
    }

    public int getFacingIndex() {
        return this.insideDirection.getIndex();
    }

    public int getTimestamp() {
        return this.lastActivityTimestamp;
    }

    public void setTimestamp(int tick) {
        this.lastActivityTimestamp = tick;
    }

    public boolean isDetached() {
        return this.detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }
}
