/*
 * Grows a 2x2 dark oak. generate checks the height range, grass or dirt below the base and a
 * clearance volume via checkSpace, then converts the four soil cells to dirt. It builds a trunk
 * that may step sideways in one random horizontal direction and lays the crown around the final
 * trunk position at crownY. placeTrunkLog writes logs only into cells isReplaceable accepts, while
 * placeLeafIfAir writes leaves only into air, so later leaf passes never overwrite logs or earlier
 * leaves. Every false return happens before any block is written.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockNewLeaf;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class DarkOakTreeFeature extends AbstractTreeFeature {
    private static final IBlockState darkOakLog = Blocks2.newLogBlock.getDefaultState().withProperty(BlockNewLog.VARIANT, BlockPlanks.EnumType.DARK_OAK);
    private static final IBlockState darkOakLeaves = Blocks2.newLeavesBlock.getDefaultState().withProperty(BlockNewLeaf.VARIANT, BlockPlanks.EnumType.DARK_OAK).withProperty(BlockLeaves.eC, GenUtil.boxBoolean(false));

    public DarkOakTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = GenUtil.randomInt(random, 3) + GenUtil.randomInt(random, 2) + 6;
        int posX = pos.getX();
        int posY = pos.getY();
        int posZ = pos.getZ();

        // This bound is strict, unlike the birch one: base 248 with height 7 needs 256 and is
        // rejected.
        if (posY >= 1 && posY + height + 1 < 256) {
            BlockPos blockpos = pos.down();
            Block block = world.getBlockState(blockpos).getBlock();

            // Only the block under the base corner is tested; the other three soil cells are
            // converted by placeDirt without a check.
            if (block != Blocks2.grassBlock && block != Blocks2.dirtBlock) {
                return false;
            } else if (!this.checkSpace(world, pos, height)) {
                return false;
            } else {
                placeDirt(world, blockpos);
                placeDirt(world, blockpos.south());
                placeDirt(world, blockpos.east());
                placeDirt(world, blockpos.east().south());
                // One facing is used for every bend, so the trunk can only lean one way.
                EnumFacing enumfacing = EnumFacing.Plane.HORIZONTAL.random(random);
                // treeBare is the first layer at which bends may happen; from there, each layer
                // uses up one bend while bendsLeft is above zero.
                int treeBare = height - GenUtil.randomInt(random, 4);
                int bendsLeft = 2 - GenUtil.randomInt(random, 3);
                int trunkX = posX;
                int trunkZ = posZ;
                // crownY is the y of the top trunk layer; the crown passes pair it with the final,
                // possibly shifted, trunkX and trunkZ.
                int crownY = posY + height - 1;

                int coord;

                // the 2x2 trunk may shift sideways near the top
                for (int col = 0; col < height; ++col) {
                    if (col >= treeBare && bendsLeft > 0) {
                        trunkX += enumfacing.getOffsetX();
                        trunkZ += enumfacing.getOffsetZ();
                        --bendsLeft;
                    }

                    coord = posY + col;
                    BlockPos blockpos2 = new BlockPos(trunkX, coord, trunkZ);
                    // Only the corner cell at trunkX, trunkZ is tested for air or Material.jS;
                    // when it passes, all four cells go through placeTrunkLog, which checks each
                    // one itself.
                    Material material = world.getBlockState(blockpos2).getBlock().getMaterial();

                    if (material == Material.air || material == Material.jS) {
                        this.placeTrunkLog(world, blockpos2);
                        this.placeTrunkLog(world, blockpos2.south());
                        this.placeTrunkLog(world, blockpos2.east());
                        this.placeTrunkLog(world, blockpos2.south().east());
                    }
                }

                // Mirroring col and row across the 2x2 trunk fills a 6x6 square at crownY-1, from
                // trunkX-2 to trunkX+3. The layer at crownY+1 uses the same mirroring but drops
                // (col, row) = (-2,-2), (-2,-1) and (-1,-2) in each quadrant, cutting its corners.
                for (int col = -2; col <= 0; ++col) {
                    for (int row = -2; row <= 0; ++row) {
                        byte below = -1;
                        this.placeLeafIfAir(world, trunkX + col, crownY + below, trunkZ + row);
                        this.placeLeafIfAir(world, 1 + trunkX - col, crownY + below, trunkZ + row);
                        this.placeLeafIfAir(world, trunkX + col, crownY + below, 1 + trunkZ - row);
                        this.placeLeafIfAir(world, 1 + trunkX - col, crownY + below, 1 + trunkZ - row);

                        if ((col > -2 || row > -1) && (col != -1 || row != -2)) {
                            byte above = 1;
                            this.placeLeafIfAir(world, trunkX + col, crownY + above, trunkZ + row);
                            this.placeLeafIfAir(world, 1 + trunkX - col, crownY + above, trunkZ + row);
                            this.placeLeafIfAir(world, trunkX + col, crownY + above, 1 + trunkZ - row);
                            this.placeLeafIfAir(world, 1 + trunkX - col, crownY + above, 1 + trunkZ - row);
                        }
                    }
                }

                // The optional cap is four leaves two above crownY, directly over the 2x2 trunk.
                if (GenUtil.randomChance(random)) {
                    this.placeLeafIfAir(world, trunkX, crownY + 2, trunkZ);
                    this.placeLeafIfAir(world, trunkX + 1, crownY + 2, trunkZ);
                    this.placeLeafIfAir(world, trunkX + 1, crownY + 2, trunkZ + 1);
                    this.placeLeafIfAir(world, trunkX, crownY + 2, trunkZ + 1);
                }

                // The main crown layer at crownY spans col and row from -3 to 4, an 8x8 square
                // around the 2x2 trunk. It drops every cell where both GenUtil.abs(col) and
                // GenUtil.abs(row) are 3 or more, such as (3,4) or (-3,-3), which includes the
                // four listed corners.
                for (int col = -3; col <= 4; ++col) {
                    for (int row = -3; row <= 4; ++row) {
                        if ((col != -3 || row != -3) && (col != -3 || row != 4) && (col != 4 || row != -3) && (col != 4 || row != 4) && (GenUtil.abs(col) < 3 || GenUtil.abs(row) < 3)) {
                            this.placeLeafIfAir(world, trunkX + col, crownY, trunkZ + row);
                        }
                    }
                }

                // occasional hanging log columns around the trunk, each with its own leaf cluster
                for (int col = -1; col <= 2; ++col) {
                    for (int row = -1; row <= 2; ++row) {
                        // The first part of the test excludes the trunk's own four cells (col and
                        // row both 0 or 1), leaving the 12 surrounding cells of the 4x4 block as
                        // candidates.
                        if ((col < 0 || col > 1 || row < 0 || row > 1) && GenUtil.randomInt(random, 3) <= 0) {
                            int rootLength = GenUtil.randomInt(random, 3) + 2;

                            // Hanging logs start one below crownY and are positioned from posX and
                            // posZ, the unbent base, while their leaves use trunkX and trunkZ, so
                            // after a bend the two are offset.
                            for (coord = 0; coord < rootLength; ++coord) {
                                this.placeTrunkLog(world, new BlockPos(posX + col, crownY - coord - 1, posZ + row));
                            }

                            // Each hanging column gets a 3x3 leaf patch at crownY and, below it, a
                            // 5x5 patch at crownY-1 without its four corners.
                            for (coord = -1; coord <= 1; ++coord) {
                                for (int dz = -1; dz <= 1; ++dz) {
                                    this.placeLeafIfAir(world, trunkX + col + coord, crownY, trunkZ + row + dz);
                                }
                            }

                            for (coord = -2; coord <= 2; ++coord) {
                                for (int dz = -2; dz <= 2; ++dz) {
                                    if (GenUtil.abs(coord) != 2 || GenUtil.abs(dz) != 2) {
                                        this.placeLeafIfAir(world, trunkX + col + coord, crownY - 1, trunkZ + row + dz);
                                    }
                                }
                            }
                        }
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Radius is 0 on the base layer, 1 on trunk layers and 2 from height-1 through height+1, all
     * centred on pos. The scan returns false at the first cell isReplaceable rejects.
     */
    private boolean checkSpace(World world, BlockPos pos, int height) {
        int posX = pos.getX();
        int posY = pos.getY();
        int posZ = pos.getZ();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        for (int col = 0; col <= height + 1; ++col) {
            byte checkRadius = 1;

            if (col == 0) {
                checkRadius = 0;
            }

            if (col >= height - 1) {
                checkRadius = 2;
            }

            for (int row = -checkRadius; row <= checkRadius; ++row) {
                for (int end = -checkRadius; end <= checkRadius; ++end) {
                    if (!this.isReplaceable(world.getBlockState(mutable.set(posX + row, posY + col, posZ + end)).getBlock())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Each cell is tested on its own, so one blocked cell is skipped while the rest of a 2x2 layer
     * or hanging column is still placed.
     */
    private void placeTrunkLog(World world, BlockPos pos) {
        if (this.isReplaceable(world.getBlockState(pos).getBlock())) {
            this.setBlock(world, pos, darkOakLog);
        }

    }

    /**
     * Unlike placeTrunkLog, this accepts only Material.air, so leaves never replace logs, soil or
     * Material.jS blocks, and overlapping leaf passes write each cell once.
     */
    private void placeLeafIfAir(World world, int posX, int posY, int posZ) {
        BlockPos leafPos = new BlockPos(posX, posY, posZ);
        Block block = world.getBlockState(leafPos).getBlock();

        if (block.getMaterial() == Material.air) {
            this.setBlock(world, leafPos, darkOakLeaves);
        }
    }
}
