/*
 * Fills end portal frames on use and, when thrown, sends an eye entity toward a located structure.
 * Using it on a frame whose cV property is false sets that property, spawns smoke, and checks
 * whether the frame completes a ring of frames around a three-by-three interior. If it does, that
 * interior is filled with portal blocks. Right-clicking elsewhere makes the server look up the
 * structure named by RomeoBridge2.readText() near the player and launch an EnderEye toward it.
 */
package app.ui;

import net.minecraft.block.BlockEndPortalFrame;
import net.minecraft.block.state.IBlockState;

import app.bridge2.RomeoBridge2;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemEnderEye extends Item
{
    public ItemEnderEye()
    {
        this.setCreativeTab(CreativeTabs.BUCKETS);
    }

    @Override
    public boolean onItemUse(ItemStack itemStackIn, EntityPlayer playerIn, World worldIn, BlockPos posIn, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        IBlockState iblockstate = worldIn.getBlockState(posIn);

        // The edit check is for the block beside the clicked face. A frame whose cV is already
        // true refuses the use, so each frame takes one item.
        if (playerIn.canPlayerEdit(posIn.shift(side), side, itemStackIn) && iblockstate.getBlock() == Blocks2.endPortalFrameBlock && !GenUtil.booleanValue(iblockstate.getValue(BlockEndPortalFrame.cV)))
        {
            // Only the server changes the world and the stack; the client just reports success.
            if (worldIn.isRemote)
            {
                return true;
            }
            else
            {
                worldIn.setBlockState(posIn, iblockstate.withProperty(BlockEndPortalFrame.cV, GenUtil.boxBoolean(true)), 2);
                worldIn.notifyNeighborsOfStateChangeAll(posIn, Blocks2.endPortalFrameBlock);
                --itemStackIn.stackSize;

                // Sixteen smoke puffs appear at height 0.8125 above the frame's base, each at a
                // random x and z between 5/16 and 11/16 of the block; a random value of 0.5 gives
                // (5 + 3) / 16, the centre.
                for (int i = 0; i < 16; ++i)
                {
                    double d0 = (double)(posIn.getX() + (5.0F + GenUtil.nextFloat(itemRand) * 6.0F) / 16.0F);
                    double d1 = (double)(posIn.getY() + 0.8125F);
                    double d2 = (double)(posIn.getZ() + (5.0F + GenUtil.nextFloat(itemRand) * 6.0F) / 16.0F);
                    double d3 = 0.0D;
                    double d4 = 0.0D;
                    double d5 = 0.0D;
                    worldIn.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d0, d1, d2, d3, d4, d5, new int[0]);
                }

                EnumFacing enumfacing = iblockstate.getValue(BlockEndPortalFrame.bJ);
                int i1 = 0;
                int j = 0;
                boolean flag1 = false;
                boolean flag = true;
                EnumFacing enumfacing1 = enumfacing.rotateY();

                // Scans offsets -2 to 2 along the bJ facing turned by rotateY. i1 is the first
                // frame offset found and j the last, and any frame there with cV false stops the
                // scan and cancels the portal.
                for (int k = -2; k <= 2; ++k)
                {
                    BlockPos blockpos = posIn.shiftBy(enumfacing1, k);
                    IBlockState iblockstate1 = worldIn.getBlockState(blockpos);

                    if (iblockstate1.getBlock() == Blocks2.endPortalFrameBlock)
                    {
                        if (!GenUtil.booleanValue(iblockstate1.getValue(BlockEndPortalFrame.cV)))
                        {
                            flag = false;
                            break;
                        }

                        j = k;

                        if (!flag1)
                        {
                            i1 = k;
                            flag1 = true;
                        }
                    }
                }

                // The ring is only checked when the first and last frames are exactly two apart,
                // e.g. i1 = -1 and j = 1. The far row sits four blocks along the bJ facing, with
                // the interior at depths 1 to 3 between the rows.
                if (flag && j == i1 + 2)
                {
                    BlockPos blockpos1 = posIn.shiftBy(enumfacing, 4);

                    for (int l = i1; l <= j; ++l)
                    {
                        BlockPos blockpos2 = blockpos1.shiftBy(enumfacing1, l);
                        IBlockState iblockstate2 = worldIn.getBlockState(blockpos2);

                        if (iblockstate2.getBlock() != Blocks2.endPortalFrameBlock || !GenUtil.booleanValue(iblockstate2.getValue(BlockEndPortalFrame.cV)))
                        {
                            flag = false;
                            break;
                        }
                    }

                    // Because j is i1 + 2, this loop runs only for i2 = i1 - 1 and i2 = i1 + 3,
                    // the two side columns, each needing frames with cV true at depths 1 to 3. The
                    // break exits only the inner loop, but flag stays false.
                    for (int i2 = i1 - 1; i2 <= j + 1; i2 += 4)
                    {
                        blockpos1 = posIn.shiftBy(enumfacing1, i2);

                        for (int j2 = 1; j2 <= 3; ++j2)
                        {
                            BlockPos blockpos3 = blockpos1.shiftBy(enumfacing, j2);
                            IBlockState iblockstate3 = worldIn.getBlockState(blockpos3);

                            if (iblockstate3.getBlock() != Blocks2.endPortalFrameBlock || !GenUtil.booleanValue(iblockstate3.getValue(BlockEndPortalFrame.cV)))
                            {
                                flag = false;
                                break;
                            }
                        }
                    }

                    if (flag)
                    {
                        for (int k2 = i1; k2 <= j; ++k2)
                        {
                            blockpos1 = posIn.shiftBy(enumfacing1, k2);

                            for (int k1 = 1; k1 <= 3; ++k1)
                            {
                                BlockPos blockpos4 = blockpos1.shiftBy(enumfacing, k1);
                                worldIn.setBlockState(blockpos4, Blocks2.endPortalBlock.getDefaultState(), 2);
                            }
                        }
                    }
                }

                return true;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn)
    {
        RayTraceResult raytraceresult = rayTrace(worldIn, playerIn, false);

        // A frame under the crosshair makes right-click do nothing, leaving the work to onItemUse.
        if (raytraceresult != null && raytraceresult.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK && worldIn.getBlockState(raytraceresult.getBlockPos()).getBlock() == Blocks2.endPortalFrameBlock)
        {
            return itemStackIn;
        }
        else
        {
            if (!worldIn.isRemote)
            {
                BlockPos blockpos = worldIn.getStructure(RomeoBridge2.readText(), new BlockPos(playerIn));

                if (blockpos != null)
                {
                    EnderEye entityendersignal = new EnderEye(worldIn, playerIn.posX, playerIn.posY, playerIn.posZ);
                    entityendersignal.moveTowards(blockpos);
                    worldIn.spawnEntityInWorld(entityendersignal);
                    // Pitch runs from 0.4 / 1.2, about 0.33, up to 0.4 / 0.8 = 0.5 as the random
                    // float falls from 1 toward 0.
                    worldIn.playSoundAtEntity((Entity)playerIn, StringProvider.enderEyeLaunchSound(), 0.5F, 0.4F / (GenUtil.nextFloat(itemRand) * 0.4F + 0.8F));
                    worldIn.playEvent((EntityPlayer)null, 1002, new BlockPos(playerIn), 0);

                    if (!playerIn.capabilities.isCreativeMode)
                    {
                        --itemStackIn.stackSize;
                    }

                    playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
                }
            }

            return itemStackIn;
        }
    }
}
