package app.ui;

/**
 * Pathfinder based on the A* algorithm, acting on a single minimum binary heap.
 */
public class AStarPathfinder {

    /** Maintained min-heap to grab path nodes from. */
    private IndexedMinHeap openHeap = new IndexedMinHeap();

    /** Buffer filled with neighbour nodes by the node evaluator. */
    private BlockPosition[] neighbors = new BlockPosition[32];

    /** Controls how pathfinding is handled. */
    private NodeEvaluator nodeProvider;

    /**
     * One instance reuses its heap and neighbour buffer on every search, so searches on the same
     * instance must not run at the same time.
     */
    public AStarPathfinder(NodeEvaluator nodeProvider) {
        this.nodeProvider = nodeProvider;
    }

    /**
     * Finds path to an entity.
     *
     * @param world      block source
     * @param follower   entity to provide logic for (performs actions)
     * @param target     entity to target (destination)
     * @param maxRange   max search range
     */
    public Path findPath(BlockAccess2 world, Entity follower, Entity target, float maxRange) {
        // Aims at the bottom of the target's bounding box, at the target's current horizontal
        // position.
        return findPath(world, follower, target.posX, target.getBoundingBox().minY, target.posZ, maxRange);
    }

    /*
     * Finds path to a block.
     *
     * @param world      block source
     * @param follower   entity to provide logic for (performs actions)
     * @param target     position to target (destination)
     * @param maxRange   max search range
     */
    public Path findPath(BlockAccess2 world, Entity follower, BlockPos target, float maxRange) {
        // Adding 0.5 aims at the block centre: block (3, 64, -2) becomes (3.5, 64.5, -1.5).
        return findPath(world, follower, (float)target.getX() + 0.5F, (float)target.getY() + 0.5F, (float)target.getZ() + 0.5F, maxRange);
    }

    /*
     * Finds a path at given world coordinates.
     *
     * @param world      block source
     * @param follower   entity to provide logic for (performs actions)
     * @param targetX    coordinate to target (destination)
     * @param targetY    coordinate to target (destination)
     * @param targetZ    coordinate to target (destination)
     * @param maxRange   max search range
     */
    private Path findPath(BlockAccess2 world, Entity follower, double targetX, double targetY, double targetZ, float maxRange) {
        openHeap.clear();
        // Prepare the node evaluator for the action.
        nodeProvider.init(world, follower);
        // Keep track of various points.
        BlockPosition start = nodeProvider.getStart(follower);
        BlockPosition end = nodeProvider.getGoal(follower, targetX, targetY, targetZ);
        // Try to build a path.
        Path path = runSearch(follower, start, end, maxRange);
        // Clean up the node evaluator when done.
        nodeProvider.done();
        return path;
    }

    /**
     * Performs a search for a path.
     */
    private Path runSearch(Entity follower, BlockPosition start, BlockPosition end, float maxRange) {
        // Initialize the starting point.
        start.gScore = 0.0F;
        // The heuristic and the step costs are both squared distances, so g and h are in the same
        // units.
        start.hScore = start.squaredDistanceTo(end);
        start.fScore = start.hScore;
        // Initialize the open heap for use.
        openHeap.clear();
        openHeap.insert(start);
        // Track closest point in case the actual end cannot be reached.
        BlockPosition closest = start;
        while (!openHeap.isEmpty()) {
            // Extract the node with the lowest score.
            BlockPosition current = openHeap.poll();
            // The goal is matched by equals, not identity, so an equal node handed out by the
            // evaluator also counts.
            if (current.equals(end)) {
                return buildPath(start, end);
            }
            // Track closest point to end for actor movement, as the actual end is not always reachable.
            if (current.squaredDistanceTo(end) < closest.squaredDistanceTo(end)) {
                closest = current;
            }
            // Check for neighbour nodes.
            current.inOpenSet = true;
            // Only the first found entries belong to this node; later slots may still hold nodes
            // from earlier calls.
            int found = nodeProvider.findNeighbors(neighbors, follower, current, end, maxRange);
            for (int i = 0; i < found; ++i) {
                BlockPosition neighbor = neighbors[i];
                // With squared distances, a straight unit step costs 1 and a flat diagonal step
                // costs 2.
                float tentativeG = current.gScore + current.squaredDistanceTo(neighbor);
                // If the least costy path so far along the neighbour has been found compute new path data.
                if (tentativeG < maxRange * 2.0F && (!neighbor.hasIndex() || tentativeG < neighbor.gScore)) {
                    neighbor.cameFrom = current;
                    neighbor.gScore = tentativeG;
                    neighbor.hScore = neighbor.squaredDistanceTo(end);
                    // If it's already in the open heap demote its distance.
                    if (neighbor.hasIndex()) {
                        openHeap.update(neighbor, neighbor.gScore + neighbor.hScore);
                        // Otherwise add it to the heap with calculated f-score.
                    } else {
                        neighbor.fScore = neighbor.gScore + neighbor.hScore;
                        openHeap.insert(neighbor);
                    }
                }
            }
        }
        // If no path to end node has been found return the closest instead.
        if (closest == start)
            return null;
        // With no route to end, the path stops at the node nearest to it; the result is null when
        // no node got nearer than start.
        return buildPath(start, closest);
    }

    /**
     * Takes the final node of a search attempt and reverse engineers the path
     * up to the starting point.
     */
    private Path buildPath(BlockPosition start, BlockPosition end) {
        // Count elements in the list.
        int count = 1;
        // The count includes end itself; the walk stops at the first node with no predecessor.
        for (BlockPosition current = end; current.cameFrom != null; current = current.cameFrom)
            ++count;
        // Construct points for the path.
        BlockPosition[] points = new BlockPosition[count];
        // Start at the end, set the last position and keep track of next
        // to move all the way back to the beginning.
        BlockPosition current = end;
        // Filling from the back puts the first node of the chain at index 0: the chain start, a,
        // end gives [start, a, end].
        points[--count] = end;
        // Add all the way up to the beginning.
        while (current.cameFrom != null) {
            current = current.cameFrom;
            points[--count] = current;
        }
        return new Path(points);
    }
}
