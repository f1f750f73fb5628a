/*
 * Goal that sends a villager to farmland, where it either breaks a fully grown crop or plants from
 * its inventory on empty ground. canUse resets harvestMode and reads two inventory flags only once
 * the cooldown has run out; isValidTarget, called during the base class search, then fixes the
 * mode to the action allowed by the first valid block. On arrival tick performs that action, then
 * clears the mode and sets a 10-tick cooldown.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.state.IBlockState;

import app.bridge2.GameRuleFlags;
import app.util.GenUtil;

public class HarvestCropTask extends MoveToBlockGoal
{
    private final VillagerEntity villager;
    /**
     * Set from hasSpecialTradeItem; isValidTarget requires it for planting on empty farmland.
     */
    private boolean hasHarvestItem;
    /**
     * Set from isMissingTradeItems; isValidTarget requires it for harvesting ripe crops.
     */
    private boolean hasSeedItem;

    /**
     * 0 -> Harvest
     * 1 -> Plant
     */
    private int harvestMode;

    public HarvestCropTask(VillagerEntity villagerIn, double speedIn)
    {
        super(villagerIn, speedIn, 16);
        villager = villagerIn;
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        if (cooldown <= 0)
        {
            // With the mobGriefing rule off, the whole goal is blocked, planting included.
            if (!villager.world.getTimeSource().getBoolean(GameRuleFlags.mobGriefing()))
            {
                return false;
            }

            // -1 means no mode is chosen yet, so isValidTarget may pick either action.
            harvestMode = -1;
            hasHarvestItem = villager.hasSpecialTradeItem();
            hasSeedItem = villager.isMissingTradeItems();
        }

        return super.canUse();
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        // A cleared mode, as set after an action in tick, ends the task even if the base class
        // would continue.
        if (harvestMode >= 0 && super.canContinueToUse())
        {
            return true;
        }

        return false;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        super.start();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        super.stop();
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        super.tick();
        // Looks at the block above the target farmland, where the crop sits.
        villager.getLookHelper().setLookPosition(targetPos.getX() + 0.5D, targetPos.getY() + 1, targetPos.getZ() + 0.5D, 10.0F, villager.getVerticalFaceSpeed());

        if (isReached())
        {
            World world = villager.world;
            BlockPos blockpos = targetPos.up();
            IBlockState iblockstate = world.getBlockState(blockpos);
            Block block = iblockstate.getBlock();

            // Age 7 is rechecked because the crop may have changed since the target was chosen.
            if (harvestMode == 0 && block instanceof BlockCrops && GenUtil.toInt(iblockstate.getValue(BlockCrops.ce)) == 7)
            {
                world.destroyBlock(blockpos, true);
            }
            else if (harvestMode == 1 && block == Blocks2.airBlock)
            {
                SimpleContainer invent = villager.getInventory();

                // Scans slots in order and plants from the first stack of wheat seeds, carrots or
                // potatoes, using up one item.
                for (int i = 0; i < invent.getSizeInventory(); ++i)
                {
                    ItemStack itemstack = invent.getStackInSlot(i);
                    boolean flag = false;

                    if (itemstack != null)
                    {
                        if (itemstack.getItem() == ResourceKeys.wheatSeeds)
                        {
                            world.setBlockState(blockpos, Blocks2.wheatCropBlock.getDefaultState(), 3);
                            flag = true;
                        }
                        else if (itemstack.getItem() == ResourceKeys.carrot)
                        {
                            world.setBlockState(blockpos, Blocks2.carrotCropBlock.getDefaultState(), 3);
                            flag = true;
                        }
                        else if (itemstack.getItem() == ResourceKeys.potato)
                        {
                            world.setBlockState(blockpos, Blocks2.potatoCropBlock.getDefaultState(), 3);
                            flag = true;
                        }
                    }

                    if (flag)
                    {
                        --itemstack.stackSize;

                        if (itemstack.stackSize <= 0)
                        {
                            // An emptied stack is replaced with null so the slot reads as empty.
                            invent.setInventorySlotContents(i, null);
                        }

                        break;
                    }
                }
            }

            // Reset whether or not anything happened, so canContinueToUse ends the task and the
            // cooldown is set to 10.
            harvestMode = -1;
            cooldown = 10;
        }
    }

    /**
     * Return true to set given position as destination
     */
    @Override
    protected boolean isValidTarget(World worldIn, BlockPos pos)
    {
        Block block = worldIn.getBlockState(pos).getBlock();

        // Only farmland qualifies; the crop or air being checked is the block above it.
        if (block == Blocks2.farmlandBlock)
        {
            pos = pos.up();
            IBlockState iblockstate = worldIn.getBlockState(pos);
            block = iblockstate.getBlock();

            // A mode below 0, or already 0, lets this match fix the mode; once planting is chosen,
            // ripe crops are not accepted, and planting is likewise refused once harvesting is
            // chosen.
            if (block instanceof BlockCrops && GenUtil.toInt(iblockstate.getValue(BlockCrops.ce)) == 7 && hasSeedItem && (harvestMode == 0 || harvestMode < 0))
            {
                harvestMode = 0;
                return true;
            }

            if (block == Blocks2.airBlock && hasHarvestItem && (harvestMode == 1 || harvestMode < 0))
            {
                harvestMode = 1;
                return true;
            }
        }

        return false;
    }
}
