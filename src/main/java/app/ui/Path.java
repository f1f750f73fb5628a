/*
 * Holds a fixed array of block nodes and a cursor, nextNodeIndex, pointing at the next node to
 * reach. nodeCount starts as the array length and can be set lower to shorten the path. isDone,
 * getEndNode and isAtTarget go by nodeCount, while sameNodesAs compares the full arrays.
 */
package app.ui;

public class Path {

    private final BlockPosition[] nodes;

    private int nextNodeIndex;

    private int nodeCount;

    public Path(BlockPosition[] pathPointsIn) {

        nodes = pathPointsIn;

        nodeCount = pathPointsIn.length;

    }

    public void advance() {

        ++nextNodeIndex;

    }

    public boolean isDone() {

        if (nextNodeIndex >= nodeCount) {

            return true;

        }

        else {

            return false;

        }

    }

    public BlockPosition getEndNode() {

        // Returns null for an empty path.
        return nodeCount > 0 ? nodes[nodeCount - 1] : null;

    }

    public BlockPosition getNode(int index) {

        // The index is checked against the array only, not nodeCount.
        return nodes[index];

    }

    public int getNodeCount() {

        return nodeCount;

    }

    public void setNodeCount(int count) {

        nodeCount = count;

    }

    public int getNextNodeIndex() {

        return nextNodeIndex;

    }

    public void setNextNodeIndex(int nodeIndex) {

        nextNodeIndex = nodeIndex;

    }

    public Vec3 getEntityPosAtNode(Entity entity, int index) {

        // The offset is (int)(width + 1) * 0.5. A width of 0.6 gives 0.5, the middle of the block,
        // while a width of 1.4 gives 1.0.
        double d0 = (double) nodes[index].posX
                + (double) ((int) (entity.width + 1.0F)) * 0.5D;

        double d1 = nodes[index].posY;

        double d2 = (double) nodes[index].posZ
                + (double) ((int) (entity.width + 1.0F)) * 0.5D;

        return new Vec3(d0, d1, d2);

    }

    public Vec3 getNextEntityPos(Entity entity) {

        // Throws once the cursor is past the array, so callers check isDone first.
        return getEntityPosAtNode(entity, nextNodeIndex);

    }

    public boolean sameNodesAs(Path other) {

        if (other == null) {

            return false;

        }

        else if (other.nodes.length != nodes.length) {

            return false;

        }

        else {

            for (int i = 0; i < nodes.length; ++i) {

                // Nodes are compared by their coordinates, not as objects.
                if (nodes[i].posX

                        != other.nodes[i].posX

                        || nodes[i].posY
                                != other.nodes[i].posY

                        || nodes[i].posZ

                                != other.nodes[i].posZ) {

                    return false;

                }

            }

            return true;

        }

    }

    public boolean isAtTarget(Vec3 target) {

        BlockPosition pathpoint = getEndNode();

        // Only x and z are compared. The target is cut toward zero by an int cast, so x = -0.5
        // matches a node at 0.
        return pathpoint == null ? false

                : pathpoint.posX == (int) target.x

                        && pathpoint.posZ == (int) target.z;

    }

}
