/*
 * Generates a large branched tree around a base position, working through instance fields that
 * generate sets and every later step reads. generate seeds a private Random from the caller's one,
 * picks a height when none is set, and rejects the spot through canGenerate unless a soil-type
 * block is underneath and the trunk column has enough free room. computeBranches then fills the
 * branch list. placeLeaves, placeTrunk and placeBranches read that list and crownStart, so they
 * work only after computeBranches in the same call. placeLine and getFirstObstacle step through
 * the same block sequence, one to place logs and one to test for obstacles.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class BigTreeGenerator extends AbstractTreeFeature {
    private Random random;
    private World world;
    private BlockPos origin = BlockPos.ORIGIN;
    /**
     * Zero means generate picks a random height. Once set, the value carries over to later calls,
     * and canGenerate may lower it to fit under an obstacle.
     */
    int height;
    int crownStart;
    /**
     * Fraction of the height at which the trunk ends and branches join; see crownStart in
     * computeBranches.
     */
    double heightRatio = 0.618D;
    double branchSlope = 0.381D;
    double scale = 1.0D;
    double leafScale = 1.0D;
    int trunkCount = 1;

    int heightRandom = 12;
    /**
     * Number of stacked leaf discs per cluster; onLoad raises it to 5.
     */
    int leafRows = 4;

    /**
     * Rebuilt by each computeBranches call; every entry gets one leaf cluster, and entries that
     * pass the checks in placeBranches also get a log line back to the trunk.
     */
    List<BigTreeGenerator.Branch> branches;

    public BigTreeGenerator(boolean notify) {
        super(notify);
    }

    /**
     * Example with height 13: crownStart is (int)(13*0.618) = 8, and branchesPerLayer is
     * (int)(1.382 + (13/13)^2) = 2 when leafScale is 1.
     */
    void computeBranches() {
        this.crownStart = ((int) (this.height * this.heightRatio));
        if (this.crownStart >= this.height) {
            this.crownStart = (this.height - 1);
        }
        int branchesPerLayer = (int) (1.382D + GenUtil.pow(this.leafScale * this.height / 13.0D, 2.0D));
        if (branchesPerLayer < 1) {
            branchesPerLayer = 1;
        }
        int crownTop = this.origin.getY() + this.crownStart;
        int layer = this.height - this.leafRows;

        this.branches = GenUtil.newList();
        // The first entry is the top cluster, centred on the trunk axis leafRows below the tip,
        // with its join height at crownTop.
        GenUtil.add(this.branches, new BigTreeGenerator.Branch(this.origin.up(layer), crownTop));
        for (; layer >= 0; layer--) {
            float radius = getLayerRadius(layer);
            // getLayerRadius is negative for the lowest 30% of the height, so those layers get no
            // branches.
            if (radius >= 0.0F) {
                for (int m = 0; m < branchesPerLayer; m++) {
                    // The random factor spans 0.328 to 1.328 times the layer radius, so a branch
                    // never sits closer than about a third of the radius unless the radius is 0.
                    double distance = this.scale * radius * (GenUtil.nextDouble(this.random) + 0.328D);
                    double angle = GenUtil.nextDouble(this.random) * 2.0F * 3.141592653589793D;
                    double offsetX = distance * GenUtil.cos(angle) + 0.5D;
                    double offsetZ = distance * GenUtil.sin(angle) + 0.5D;
                    BlockPos branchPos = this.origin.addDouble(offsetX, layer - 1, offsetZ);
                    BlockPos branchTop = branchPos.up(this.leafRows);
                    // A candidate is kept only if the leafRows space above it is free and, in the
                    // next check, the path back to the trunk is free as well.
                    if (getFirstObstacle(branchPos, branchTop) == -1) {
                        int dx = this.origin.getX() - branchPos.getX();
                        int dz = this.origin.getZ() - branchPos.getZ();
                        // The join point drops 0.381 blocks per block of horizontal distance, so
                        // branches slope up and outward, and it is clamped to at most crownTop.
                        double baseY = branchPos.getY() - GenUtil.sqrt(dx * dx + dz * dz) * this.branchSlope;
                        int clampedY = baseY > crownTop ? crownTop : (int) baseY;
                        BlockPos basePos = new BlockPos(this.origin.getX(), clampedY, this.origin.getZ());
                        if (getFirstObstacle(basePos, branchPos) == -1) {
                            GenUtil.add(this.branches, new BigTreeGenerator.Branch(branchPos, basePos.getY()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one horizontal disc at the centre's height, counting a cell when its centre lies
     * within radius. Radius 2 gives a plus of 5 cells, and radius 3 gives 21 cells. Only cells
     * whose material is air or Material.jS are overwritten.
     */
    void placeLeafSphere(BlockPos center, float radius, IBlockState leafState) {
        int extent = (int) (radius + 0.618D);
        for (int j = -extent; j <= extent; j++) {
            for (int k = -extent; k <= extent; k++) {
                if (GenUtil.pow(GenUtil.abs(j) + 0.5D, 2.0D) + GenUtil.pow(GenUtil.abs(k) + 0.5D, 2.0D) <= radius * radius) {
                    BlockPos pos = center.offset(j, 0, k);
                    Material material = this.world.getBlockState(pos).getBlock().getMaterial();
                    if ((material == Material.air) || (material == Material.jS)) {
                        setBlock(this.world, pos, leafState);
                    }
                }
            }
        }
    }

    /**
     * Traces a half circle over the height, halved. With height 13, halfHeight is 6.5, and layer
     * 10 gives distance -3.5, sqrt(42.25 - 12.25) ≈ 5.48, and a result of ≈ 2.74. Layer 6.5 would
     * give the peak of 3.25.
     */
    float getLayerRadius(int layer) {
        if (layer < this.height * 0.3F) {
            return -1.0F;
        }
        float halfHeight = this.height / 2.0F;
        float distance = halfHeight - layer;
        float radius = MathUtil.sqrt(halfHeight * halfHeight - distance * distance);
        if (distance == 0.0F) {
            radius = halfHeight;
        } else if (GenUtil.absFloat(distance) >= halfHeight) {
            return 0.0F;
        }
        return radius * 0.5F;
    }

    /**
     * With leafRows 4 the discs run 2, 3, 3, 2 from the bottom up, so clusters taper at both ends.
     */
    float getLeafRadius(int row) {
        if ((row < 0) || (row >= this.leafRows)) {
            return -1.0F;
        }
        if ((row == 0) || (row == this.leafRows - 1)) {
            return 2.0F;
        }
        return 3.0F;
    }

    void generateLeaves(BlockPos pos) {
        for (int i = 0; i < this.leafRows; i++) {
            placeLeafSphere(pos.up(i), getLeafRadius(i), Blocks2.leavesBlock.getDefaultState().withProperty(BlockLeaves.eC, GenUtil.boxBoolean(false)));
        }
    }

    /**
     * Steps once per block along the axis with the largest change. From (0,0,0) to (4,2,0), steps
     * is 4 and each step adds (1, 0.5, 0), and the 0.5 added to every coordinate aims each point
     * at a block centre before addDouble turns it into a BlockPos.
     */
    void placeLine(BlockPos start, BlockPos end, Block block) {
        BlockPos delta = end.offset(-start.getX(), -start.getY(), -start.getZ());
        int steps = getMaxAxis(delta);
        float stepX = (float) delta.getX() / steps;
        float stepY = (float) delta.getY() / steps;
        float stepZ = (float) delta.getZ() / steps;
        for (int j = 0; j <= steps; j++) {
            BlockPos pos = start.addDouble(0.5F + j * stepX, 0.5F + j * stepY, 0.5F + j * stepZ);
            BlockLog.EnumAxis axis = getLogAxis(start, pos);
            setBlock(this.world, pos, block.getDefaultState().withProperty(BlockLog.LOG_AXIS, axis));
        }
    }

    private int getMaxAxis(BlockPos pos) {
        int i = MathUtil.abs(pos.getX());
        int j = MathUtil.abs(pos.getY());
        int k = MathUtil.abs(pos.getZ());
        return k > i && k > j ? k : j > i ? j : i;
    }

    /**
     * Orients each log by its horizontal offset from the line start. With no offset it stays Y;
     * otherwise it takes the larger of X and Z, and a tie gives X.
     */
    private BlockLog.EnumAxis getLogAxis(BlockPos start, BlockPos pos) {
        BlockLog.EnumAxis axis = BlockLog.EnumAxis.Y;
        int i = GenUtil.abs(pos.getX() - start.getX());
        int j = GenUtil.abs(pos.getZ() - start.getZ());
        int k = GenUtil.max(i, j);
        if (k > 0) {
            if (i == k) {
                axis = BlockLog.EnumAxis.X;
            } else if (j == k) {
                axis = BlockLog.EnumAxis.Z;
            }
        }
        return axis;
    }

    void placeLeaves() {
        Iterator iterator = GenUtil.iterator(this.branches);
        while (GenUtil.hasNext(iterator)) {
            BigTreeGenerator.Branch branch = (BigTreeGenerator.Branch) GenUtil.next(iterator);
            generateLeaves(branch);
        }
    }

    /**
     * With height 13 the threshold is 2.6, so only branches joining 3 or more blocks above the
     * origin get a log line.
     */
    boolean isBranchHigh(int heightAboveOrigin) {
        if (heightAboveOrigin >= this.height * 0.2D) {
            return true;
        }
        return false;
    }

    /**
     * With trunkCount 2 the trunk becomes a 2x2 column extending south and east of the origin.
     */
    void placeTrunk() {
        BlockPos bottom = this.origin;
        BlockPos top = this.origin.up(this.crownStart);
        Block block = Blocks2.logBlock;

        placeLine(bottom, top, block);

        if (this.trunkCount == 2) {
            placeLine(bottom.south(), top.south(), block);
            placeLine(bottom.south().east(), top.south().east(), block);
            placeLine(bottom.east(), top.east(), block);
        }
    }

    void placeBranches() {
        Iterator iterator = GenUtil.iterator(this.branches);
        while (GenUtil.hasNext(iterator)) {
            BigTreeGenerator.Branch branch = (BigTreeGenerator.Branch) GenUtil.next(iterator);
            int endY = branch.getEndY();
            BlockPos pos = new BlockPos(this.origin.getX(), endY, this.origin.getZ());
            // A branch whose position equals its trunk join point needs no line. Low joins are
            // skipped but still keep their leaf cluster.
            if ((!pos.equals(branch)) && (isBranchHigh(endY - this.origin.getY()))) {
                placeLine(pos, branch, Blocks2.logBlock);
            }
        }
    }

    /**
     * Returns the step index of the first block that isReplaceable rejects, or -1 if the whole
     * path passes. A zero-length path returns -1 without sampling.
     */
    int getFirstObstacle(BlockPos start, BlockPos end) {
        BlockPos delta = end.offset(-start.getX(), -start.getY(), -start.getZ());
        int steps = getMaxAxis(delta);
        float stepX = (float) delta.getX() / steps;
        float stepY = (float) delta.getY() / steps;
        float stepZ = (float) delta.getZ() / steps;
        if (steps == 0) {
            return -1;
        }
        for (int j = 0; j <= steps; j++) {
            BlockPos pos = start.addDouble(0.5F + j * stepX, 0.5F + j * stepY, 0.5F + j * stepZ);
            if (!isReplaceable(this.world.getBlockState(pos).getBlock())) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public void onLoad() {
        this.leafRows = 5;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        this.world = world;
        this.origin = pos;
        // A fresh Random seeded from the caller's stream keeps this tree's layout tied to one draw
        // from rand.
        this.random = new Random(GenUtil.nextLong(rand));
        if (this.height == 0) {
            // Gives heights from 5 to 16 with heightRandom 12.
            this.height = (5 + GenUtil.nextInt(this.random, this.heightRandom));
        }
        if (!canGenerate()) {
            return false;
        }
        computeBranches();
        placeLeaves();
        placeTrunk();
        placeBranches();
        return true;
    }

    /**
     * Example: an obstacle found at step 9 of the trunk path cuts the height to 9, but one found
     * before step 6 rejects the spot.
     */
    private boolean canGenerate() {
        Block block = this.world.getBlockState(this.origin.down()).getBlock();
        if ((block != Blocks2.soilBlock) && (block != Blocks2.grassBlock) && (block != Blocks2.otherSoilBlock)) {
            return false;
        }
        int obstacle = getFirstObstacle(this.origin, this.origin.up(this.height - 1));
        if (obstacle == -1) {
            return true;
        }
        if (obstacle < 6) {
            return false;
        }
        this.height = obstacle;
        return true;
    }

    /**
     * A branch position that also records the y at which its log line meets the trunk.
     */
    static class Branch extends BlockPos {
        private final int endY;

        public Branch(BlockPos origin, int end) {
            super(origin.getX(), origin.getY(), origin.getZ());
            this.endY = end;
        }

        public int getEndY() {
            return this.endY;
        }
    }
}
