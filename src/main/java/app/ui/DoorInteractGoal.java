package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;

/**
 * Base of goals that act on a wooden door in the mob's path: finds the door the mob runs into
 * and ends once the mob has walked past it.
 */
public abstract class DoorInteractGoal extends Goal {
    protected Cauldron entity;
    protected BlockPos doorPosition = BlockPos.ORIGIN;
    protected BlockDoor doorBlock;
    private boolean hasStoppedDoorInteraction;
    private float startX;
    private float startZ;

    public DoorInteractGoal(Cauldron entity) {
        this.entity = entity;
    }

    /**
     * Starts when the mob, walking a path through doors, is blocked by a wooden door on the next
     * few path nodes.
     */
    @Override
    public boolean canUse() {
        if (!this.entity.isCollidedHorizontally) {
            return false;
        }
        PathNavigation navigator = this.entity.getNavigator();
        Path path = navigator.getPath();
        if (path == null || path.isDone() || !(navigator instanceof GroundNavigator) || !((GroundNavigator) navigator).canEnterDoors()) {
            return false;
        }
        int last = path.getNextNodeIndex() + 2 < path.getNodeCount() ? path.getNextNodeIndex() + 2 : path.getNodeCount();
        for (int i = 0; i < last; ++i) {
            BlockPosition node = path.getNode(i);
            this.doorPosition = new BlockPos(node.posX, node.posY + 1, node.posZ);
            if (this.entity.getDistanceSq((double) this.doorPosition.getX(), this.entity.posY, (double) this.doorPosition.getZ()) <= 2.25D) {
                this.doorBlock = this.getBlockDoor(this.doorPosition);
                if (this.doorBlock != null) {
                    return true;
                }
            }
        }
        this.doorPosition = new BlockPos(this.entity).up();
        this.doorBlock = this.getBlockDoor(this.doorPosition);
        return this.doorBlock != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.hasStoppedDoorInteraction;
    }

    @Override
    public void start() {
        this.hasStoppedDoorInteraction = false;
        this.startX = (float) ((double) ((float) this.doorPosition.getX() + 0.5F) - this.entity.posX);
        this.startZ = (float) ((double) ((float) this.doorPosition.getZ() + 0.5F) - this.entity.posZ);
    }

    /**
     * Stops once the mob is on the other side of the door.
     */
    @Override
    public void tick() {
        float dx = (float) ((double) ((float) this.doorPosition.getX() + 0.5F) - this.entity.posX);
        float dz = (float) ((double) ((float) this.doorPosition.getZ() + 0.5F) - this.entity.posZ);
        float dot = this.startX * dx + this.startZ * dz;
        if (dot < 0.0F) {
            this.hasStoppedDoorInteraction = true;
        }
    }

    private BlockDoor getBlockDoor(BlockPos pos) {
        Block block = this.entity.world.getBlockState(pos).getBlock();
        return block instanceof BlockDoor && block.getMaterial() == Material.jM ? (BlockDoor) block : null;
    }
}
