/*
 * Generates grid path nodes for an entity that walks on solid ground, steps up one block and drops
 * a limited height, with flags that change how water, doors and rails count. init saves
 * lastWasDoor and done writes it back, so getStart can clear it for one search without losing the
 * configured value; calls must run init, then getStart, getGoal and findNeighbors, then done.
 * findNeighbors tries four horizontal cells through getNodeAt, which classifies each cell with the
 * static getPassability and then lets the node fall onto support. Nodes come from the base class
 * cache.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockWall;
import net.minecraft.block.material.Material;

public class DoorNodeEvaluator extends NodeEvaluator {

	private boolean allowDoors;
	private boolean allowSwimming;
	/**
	 * Passed to getPassability in its lastWasDoor slot, where any water cell then returns -1;
	 * setAvoidWater writes this same flag.
	 */
	private boolean lastWasDoor;
	private boolean canOpenDoors;
	/**
	 * Copy of lastWasDoor taken in init and restored in done.
	 */
	private boolean previousLastWasDoor;

	@Override
	public void init(BlockAccess2 world, Entity entity) {
		super.init(world, entity);
		previousLastWasDoor = lastWasDoor;
	}

	@Override
	public void done() {
		super.done();
		lastWasDoor = previousLastWasDoor;
	}

	@Override
	public BlockPosition getStart(Entity entity) {
		int y;

		// An entity that may open doors and is in water starts at the first non-water cell above
		// its feet, found by climbing the water column under its centre; lastWasDoor is cleared
		// for this search only.
		if (canOpenDoors && entity.isInWater()) {
			y = (int) entity.getBoundingBox().minY;
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(MathUtil.floor(entity.posX), y,
					MathUtil.floor(entity.posZ));
			Block block = world.getBlockState(pos).getBlock();

			for (; block == Blocks2.flowingWaterBlock || block == Blocks2.stillWaterBlock; block = world
					.getBlockState(pos).getBlock()) {
				y += 1;
				pos.set(MathUtil.floor(entity.posX), y, MathUtil.floor(entity.posZ));
			}

			this.lastWasDoor = false;
		} else {
			// Rounds the feet height to the nearest block, e.g. minY 64.6 gives floor(65.1) = 65
			// and minY 64.4 gives 64.
			y = MathUtil.floor(entity.getBoundingBox().minY + 0.5D);
		}

		// x and z come from the box corner, while the water column above was sampled at the
		// entity's centre.
		return getOrCreateNode(MathUtil.floor(entity.getBoundingBox().minX), y,
				MathUtil.floor(entity.getBoundingBox().minZ));
	}

	@Override
	public BlockPosition getGoal(Entity entity, double x, double y, double z) {
		// Shifts by half the width so the goal is the corner cell, like the start; e.g. width 0.6
		// and x 10.5 give floor(10.2) = 10.
		return getOrCreateNode(MathUtil.floor(x - entity.width / 2.0F), MathUtil.floor(y),
				MathUtil.floor(z - entity.width / 2.0F));
	}

	@Override
	public int findNeighbors(BlockPosition[] points, Entity entity, BlockPosition current, BlockPosition target, float maxDistance) {
		int i = 0;

		int i1 = 0;

		// Step-up height is 1 only when the cell above the current node is open with no water
		// (code 1); otherwise blocked neighbours can't be climbed.
		if (getPassability(entity, current.posX, current.posY + 1, current.posZ) == 1) {
			i1 = 1;
		}

		BlockPosition south = getNodeAt(entity, current.posX, current.posY, current.posZ + 1, i1);
		BlockPosition west = getNodeAt(entity, current.posX - 1, current.posY, current.posZ, i1);
		BlockPosition east = getNodeAt(entity, current.posX + 1, current.posY, current.posZ, i1);
		BlockPosition north = getNodeAt(entity, current.posX, current.posY, current.posZ - 1, i1);

		// Neighbours are tried in the order south, west, east, north; points needs room for four,
		// and nodes already in the open set or at least maxDistance from the target are skipped.
		if ((south != null) && (!south.inOpenSet) && (south.distanceTo(target) < maxDistance)) {
			points[(i++)] = south;
		}

		if ((west != null) && (!west.inOpenSet) && (west.distanceTo(target) < maxDistance)) {
			points[(i++)] = west;
		}

		if ((east != null) && (!east.inOpenSet) && (east.distanceTo(target) < maxDistance)) {
			points[(i++)] = east;
		}

		if ((north != null) && (!north.inOpenSet) && (north.distanceTo(target) < maxDistance)) {
			points[(i++)] = north;
		}

		return i;
	}

	/**
	 * Returns the node the entity ends on after moving into the cell, or null; i is the allowed
	 * step-up height.
	 */
	private BlockPosition getNodeAt(Entity entity, int x, int y, int z, int i) {
		BlockPosition point = null;
		int j = getPassability(entity, x, y, z);

		// Code 2 (passable with water) returns at once, so no fall check runs there.
		if (j == 2) {
			return getOrCreateNode(x, y, z);
		}

		if (j == 1) {
			point = getOrCreateNode(x, y, z);
		}

		// A blocked cell may be stepped over by i blocks, but not when it is a fence, wall or
		// unusable rail (-3) or a -4 cell, and only into a fully open cell.
		if ((point == null) && (i > 0) && (j != -3) && (j != -4)
				&& (getPassability(entity, x, y + i, z) == 1)) {
			point = getOrCreateNode(x, y + i, z);
			y += i;
		}

		if (point != null) {
			int i1 = 0;
			int j1 = 0;

			// Each open cell below lowers the node by one. With getMaxFallHeight 3 and open cells
			// at y-1, y-2, y-3 over solid y-4, the counter reads 0, 1, 2, all below 3, and the
			// node ends at y-3; a fourth open cell makes it reach 3 and returns null. Reaching y 0
			// also gives null.
			while (y > 0) {
				j1 = getPassability(entity, x, y - 1, z);
				// With lastWasDoor set, landing on water (-1) rejects the move.
				if ((this.lastWasDoor) && (j1 == -1)) {
					return null;
				}

				if (j1 != 1) {
					break;
				}

				if (i1++ >= entity.getMaxFallHeight()) {
					return null;
				}

				if (--y <= 0) {
					return null;
				}

				point = getOrCreateNode(x, y, z);
			}

			// The fall stopped over lava the entity can't swim in.
			if (j1 == -2) {
				return null;
			}

			return point;
		}
		return point;
	}

	private int getPassability(Entity entity, int x, int y, int z) {
		return getPassability(world, entity, x, y, z, entityWidth, entityHeight, entityDepth, this.lastWasDoor,
				this.allowSwimming, this.allowDoors);
	}

	/**
	 * Scans every cell of the box from (x, y, z) and returns the first blocking code: -1 water
	 * while lastWasDoor, 0 a closed-off door or other solid, -2 lava when the entity can't swim,
	 * -3 fence, gate, wall or a rail the entity isn't on, -4 genericBlock80 or genericBlock139
	 * when block.a fails. If nothing blocks, 2 when water or those two blocks were seen, else 1.
	 * Blocking codes return at once, so water seen earlier is lost.
	 */
	public static int getPassability(BlockAccess2 world, Entity entity, int x, int y, int z, int parRailXSpace,
			int parRailYSpace, int parRailZSpace, boolean lastWasDoor, boolean allowSwimming, boolean allowDoors) {
		boolean hasWater = false;
		BlockPos base = new BlockPos(entity);
		BlockPos.MutableBlockPos newPos = new BlockPos.MutableBlockPos();

		for (int x2 = x; x2 < x + parRailXSpace; x2++) {
			for (int y2 = y; y2 < y + parRailYSpace; y2++) {
				for (int z2 = z; z2 < z + parRailZSpace; z2++) {
					newPos.set(x2, y2, z2);
					Block block = world.getBlockState(newPos).getBlock();

					if (block.getMaterial() != Material.air) {
						if ((block == Blocks2.genericBlock80)
								|| (block == Blocks2.genericBlock139)) {
							hasWater = true;
						} else if ((block == Blocks2.flowingWaterBlock)
								|| (block == Blocks2.stillWaterBlock)) {
							if (lastWasDoor) {
								return -1;
							}

							hasWater = true;
						} else if ((!allowDoors) && ((block instanceof BlockDoor))
								&& (block.getMaterial() == Material.jM)) {
							return 0;
						}

						// Rails are read from entity.world and pass only when the entity stands on
						// a rail at its own cell or the one below; a door of material jM skips the
						// block.a test when allowSwimming is set.
						if ((entity.world.getBlockState(newPos).getBlock() instanceof BlockRailBase)) {
							if (!(entity.world.getBlockState(base).getBlock() instanceof BlockRailBase)
									&& !(entity.world.getBlockState(base.down()).getBlock() instanceof BlockRailBase)) {
								return -3;
							}
						} else if ((!block.a(world, newPos))
								&& ((!allowSwimming) || (!(block instanceof BlockDoor))
										|| (block.getMaterial() != Material.jM))) {
							if ((block instanceof BlockFence)
									|| (block instanceof BlockFenceGate)
									|| (block instanceof BlockWall)) {
								return -3;
							}

							if ((block == Blocks2.genericBlock80)
									|| (block == Blocks2.genericBlock139)) {
								return -4;
							}

							Material material = block.getMaterial();

							// Any other block failing block.a blocks with 0, except lava, which
							// passes when the entity can swim.
							if (material != Material.lava) {
								return 0;
							}

							if (!entity.canSwim()) {
								return -2;
							}
						}
					}
				}
			}
		}

		return hasWater ? 2 : 1;
	}

	public void setAllowDoors(boolean allowDoors) {
		this.allowDoors = allowDoors;
	}

	public void setAllowSwimming(boolean allowSwimming) {
		this.allowSwimming = allowSwimming;
	}

	public void setLastWasDoor(boolean lastWasDoor) {
		this.lastWasDoor = lastWasDoor;
	}

	public void setCanOpenDoors(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}

	public boolean canPassDoors() {
		return this.allowDoors;
	}

	public boolean canOpenDoorsFlag() {
		return this.canOpenDoors;
	}

	public boolean isLastWasDoor() {
		return this.lastWasDoor;
	}

	/**
	 * setAvoidWater, setCanFloat and setCanSwim write lastWasDoor, allowDoors and allowSwimming
	 * respectively.
	 */
	public void setAvoidWater(boolean avoidWater) {
		this.setLastWasDoor(avoidWater);
	}

	public void setCanFloat(boolean enterDoors) {
		this.setAllowDoors(enterDoors);
	}

	public void setCanSwim(boolean canSwim) {
		this.setAllowSwimming(canSwim);
	}

	/**
	 * Same argument order as getPassability, so avoidWater fills the lastWasDoor slot, canSwim
	 * allowSwimming and enterDoors allowDoors.
	 */
	public static int checkPathNode(BlockAccess2 world, Entity entity, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean avoidWater, boolean canSwim, boolean enterDoors) {
		return getPassability(world, entity, x, y, z, sizeX, sizeY, sizeZ, avoidWater, canSwim, enterDoors);
	}
}
