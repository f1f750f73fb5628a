/*
 * Base for path node generation: init binds the world, empties the node cache and turns the
 * entity's size into integer scan extents, and subclasses build start, goal and neighbour nodes
 * through getOrCreateNode. Nodes live until the next init.
 */
package app.ui;

/**
 * Shared base for path neighbour generation. It caches one BlockPosition per cell so search flags stay
 * on a single object.
 */
public abstract class NodeEvaluator {
	protected BlockAccess2 world;
	protected LongHashMap<BlockPosition> nodeCache = new LongHashMap<BlockPosition>();
	protected int entityWidth;
	protected int entityHeight;
	protected int entityDepth;

	public void init(BlockAccess2 world, Entity entity) {
		this.world = world;
		this.nodeCache.clear();
		// Extents are ceil(size + 1), e.g. width 0.6 gives 2 cells and height 1.95 gives 3.
		this.entityWidth = MathUtil.ceil(entity.width + 1.0F);
		this.entityHeight = MathUtil.ceil(entity.height + 1.0F);
		this.entityDepth = MathUtil.ceil(entity.width + 1.0F);
	}

	public void done() {
	}

	protected BlockPosition getOrCreateNode(int x, int y, int z) {
		int i = BlockPosition.computeHash(x, y, z);
		BlockPosition point = this.nodeCache.get(i);

		if (point == null) {
			point = new BlockPosition(x, y, z);
			this.nodeCache.put(i, point);
		}

		return point;
	}

	public abstract BlockPosition getStart(Entity entity);

	public abstract BlockPosition getGoal(Entity entity, double x, double y, double z);
	
	public abstract int findNeighbors(BlockPosition[] points, Entity entity, BlockPosition current, BlockPosition target, float maxDistance);
}
