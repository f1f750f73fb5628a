package app.ui;

/**
 * Shared base for path neighbour generation. It caches one PathPoint per cell so search flags stay
 * on a single object.
 */
public abstract class NodeEvaluator {
	protected BlockAccess2 world;
	protected LongHashMap<PathPoint> nodeCache = new LongHashMap<PathPoint>();
	protected int entityWidth;
	protected int entityHeight;
	protected int entityDepth;

	public void init(BlockAccess2 world, Entity entity) {
		this.world = world;
		this.nodeCache.clear();
		// The box is the entity size plus one, rounded up. A width of 0.6 gives 2 blocks.
		this.entityWidth = MathUtil.ceil(entity.width + 1.0F);
		this.entityHeight = MathUtil.ceil(entity.height + 1.0F);
		this.entityDepth = MathUtil.ceil(entity.width + 1.0F);
	}

	public void done() {
	}

	protected PathPoint getOrCreateNode(int x, int y, int z) {
		// The cache is keyed by the coordinate hash, so two cells with the same hash would share
		// one node.
		int i = PathPoint.makeHash(x, y, z);
		PathPoint point = this.nodeCache.get(i);

		if (point == null) {
			point = new PathPoint(x, y, z);
			this.nodeCache.put(i, point);
		}

		return point;
	}

	public abstract PathPoint getStart(Entity entity);

	public abstract PathPoint getGoal(Entity entity, double x, double y, double z);
	
	public abstract int findNeighbors(PathPoint[] points, Entity entity, PathPoint current, PathPoint target, float maxDistance);
}
