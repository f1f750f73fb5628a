/*
 * Builds a large 2x2 jungle tree on top of AbstractLargeTree. generate takes a height from
 * getTreeHeight and lets placeTree accept or reject the site. It then calls placeBaseLogs at the
 * top, adds side branches with leaf clusters, and builds the four-column trunk with vines on its
 * outer faces. A false return comes only from placeTree.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockVine;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;

public class VinedJungleTreeFeature extends AbstractLargeTree {

    public VinedJungleTreeFeature(boolean notify, int baseHeight, int heightVariance, IBlockState woodState, IBlockState leavesState) {
        super(notify, baseHeight, heightVariance, woodState, leavesState);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int treeHeight = this.getTreeHeight(random);

        if (!placeTree(world, random, pos, treeHeight)) {
            return false;
        } else {
            this.placeBaseLogs(world, pos.up(treeHeight), 2);
            int heightLow, radius, posX, posZ;

            // side branches, each ending in a small leaf cluster
            for (posX = pos.getY() + treeHeight - 2 - GenUtil.randomInt(random, 4); posX > pos.getY() + treeHeight / 2; posX -= 2 + GenUtil.randomInt(random, 4)) {
                // posX holds a y level here. Branches start at most a few blocks below the top,
                // step down by at least 2 each time and stop above half the tree height. posZ and
                // radius hold the branch's x and z.
                float angle = GenUtil.randomFloat(random) * (float)Math.PI * 2.0F;
                posZ = pos.getX() + (int)(0.5F + MathUtil.sin(angle) * 4.0F);
                radius = pos.getZ() + (int)(0.5F + MathUtil.cos(angle) * 4.0F);

                int count;

                // Five logs run outward along the angle, starting three below the branch level and
                // rising one block every two steps; the count-4 x and z remain as the leaf cluster
                // centre. For an angle with sine 0 and cosine 1, x offset is 1, z offsets are 1 to
                // 5 and y offsets are -3, -3, -2, -2, -1.
                for (count = 0; count < 5; ++count) {
                    posZ = pos.getX() + (int)(1.5F + MathUtil.sin(angle) * (float)count);
                    radius = pos.getZ() + (int)(1.5F + MathUtil.cos(angle) * (float)count);
                    this.setBlock(world, new BlockPos(posZ, posX - 3 + count / 2, radius), this.logState);
                }

                // The cluster spans count+1 layers from heightLow up to the branch level.
                // placeBaseDisc gets 1 - leafOffset, so count 2 gives sizes 3, 2, 1 going up.
                count = 1 + GenUtil.randomInt(random, 2);
                int heightHigh = posX;
                heightLow = posX - count;

                for (int leafY = heightLow; leafY <= heightHigh; ++leafY) {
                    int leafOffset = leafY - heightHigh;
                    this.placeBaseDisc(world, new BlockPos(posZ, leafY, radius), 1 - leafOffset);
                }
            }

            // posX is now the layer index. The base column gets logs on every layer, while the
            // other three columns stop one layer short of treeHeight.
            for (posX = 0; posX < treeHeight; ++posX) {
                BlockPos pos2 = pos.up(posX);
                Block trunkBlock = world.getBlockState(pos2).getBlock();

                if (isReplaceable(trunkBlock)) {
                    this.setBlock(world, pos2, this.logState);

                    // Layer 0 gets no vines, so vines start one block above the base.
                    if (posX > 0) {
                        placeVine(world, random, pos2.north(), BlockVine.dd);
                        placeVine(world, random, pos2.west(), BlockVine.dc);
                    }
                }

                // Each outer column gets vines on its two faces that point away from the trunk,
                // with the BlockVine property passed in.
                BlockPos pos3;

                if (posX < treeHeight - 1) {
                    pos3 = pos2.south();
                    Block block = world.getBlockState(pos3).getBlock();

                    if (isReplaceable(block)) {
                        this.setBlock(world, pos3, this.logState);

                        if (posX > 0) {
                            placeVine(world, random, pos3.south(), BlockVine.db);
                            placeVine(world, random, pos3.west(), BlockVine.dc);
                        }
                    }

                    pos3 = pos2.east().south();
                    block = world.getBlockState(pos3).getBlock();

                    if (isReplaceable(block)) {
                        this.setBlock(world, pos3, this.logState);

                        if (posX > 0) {
                            placeVine(world, random, pos3.south(), BlockVine.db);
                            placeVine(world, random, pos3.east(), BlockVine.de);
                        }
                    }

                    pos3 = pos2.east();
                    block = world.getBlockState(pos3).getBlock();

                    if (isReplaceable(block)) {
                        this.setBlock(world, pos3, this.logState);

                        if (posX > 0) {
                            placeVine(world, random, pos3.north(), BlockVine.dd);
                            placeVine(world, random, pos3.east(), BlockVine.de);
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * The vine goes in only when the draw is nonzero and the target is air, with the given
     * property set to true on the default vine state.
     */
    private void placeVine(World world, Random random, BlockPos pos, PropertyBool prop) {
        if (GenUtil.randomInt(random, 3) > 0 && world.isAirAt(pos)) {
            this.setBlock(world, pos, Blocks2.vineBlock.getDefaultState().withProperty(prop, GenUtil.boxBoolean(true)));
        }

    }

    /**
     * Calls placeBaseCircle on the three layers from two below pos up to pos, with size + 1 -
     * offset; for size 2 the sizes are 5, 4 and 3 going up.
     */
    private void placeBaseLogs(World world, BlockPos pos, int size) {
        int depth = 2;

        for (int offset = -depth; offset <= 0; ++offset) {
            this.placeBaseCircle(world, pos.up(offset), size + 1 - offset);
        }

    }
}
