/*
 * Generates path nodes for an entity that moves only through water: a neighbour in each EnumFacing
 * direction, using Y offsets as well as X and Z, is kept only when every cell of the entity-sized
 * box there is water. Start and goal are corner cells with heights rounded to the nearest block.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class WalkingNodeEvaluator extends NodeEvaluator {

	@Override
	public void init(BlockAccess2 world, Entity entity) {
		super.init(world, entity);
	}

	@Override
	public void done() {
		super.done();
	}

	@Override
	public BlockPosition getStart(Entity entity) {
		return getOrCreateNode(
				MathUtil.floor(entity.getBoundingBox().minX), 
				MathUtil.floor(entity.getBoundingBox().minY + 0.5D), 
				MathUtil.floor(entity.getBoundingBox().minZ));
	}

	@Override
	public BlockPosition getGoal(Entity entity, double x, double y, double z) {		
		// y is rounded with floor(y + 0.5), e.g. 64.6 gives 65, matching getStart.
		return getOrCreateNode(
				MathUtil.floor(x - entity.width / 2.0F), 
				MathUtil.floor(y + 0.5D), 
				MathUtil.floor(z - entity.width / 2.0F));
	}

	@Override
	public int findNeighbors(BlockPosition[] points, Entity entity, BlockPosition current, BlockPosition target, float maxDistance) {
		int i = 0;

		for (EnumFacing facing : EnumFacing.values()) {
			BlockPosition point = getNodeIfClear(entity, current.posX + facing.getOffsetX(), current.posY + facing.getOffsetY(), current.posZ + facing.getOffsetZ());
			// points needs one slot per EnumFacing value; nodes in the open set or at least
			// maxDistance from the target are left out.
			if (point != null && !point.inOpenSet && point.distanceTo(target) < maxDistance) {
				points[i++] = point;
			}
		}

		return i;
	}

	private BlockPosition getNodeIfClear(Entity entity, int x, int y, int z) {
		int i = isClear(entity, x, y, z);
		return i == -1 ? getOrCreateNode(x, y, z) : null;
	}
	
	// -1 when every block in the entity-sized box at the position has the required material, 0 otherwise
	private int isClear(Entity entity, int x, int y, int z) {		
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int x2 = x; x2 < x + entityWidth; x2++) {
			for (int y2 = y; y2 < y + entityHeight; y2++) {
				for (int z2 = z; z2 < z + entityDepth; z2++) {
					Block block = world.getBlockState(pos.set(x2, y2, z2)).getBlock();

					// Air blocks too, so the whole box must be submerged.
					if (block.getMaterial() != Material.water) {
						return 0;
					}
				}
			}
		}

		return -1;
	}
}
