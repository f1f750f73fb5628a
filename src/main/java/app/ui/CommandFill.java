/*
 * Checks that a box of blocks given by two corners matches, position by position, a box of the
 * same size anchored at a third corner, and reports how many positions were compared. execute
 * first checks the argument count, the volume, the vertical range and that both areas are loaded.
 * It then walks every source position in Z, Y, X order, comparing block states and, where tile
 * entities exist, their saved data with three keys removed. The first mismatch aborts with an
 * error. An optional tenth argument equal to the handler text skips source positions holding one
 * block type.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.state.IBlockState;

import app.bridge2.FillMismatchSource;
import app.bridge2.FillNameSource;
import app.bridge2.FillOutOfWorldSource;
import app.bridge2.FillSuccessSource;
import app.bridge2.FillTooBigSource;
import app.bridge2.FillUsageSource;
import app.bridge2.HandlerBridge;
import app.bridge2.LabelBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class CommandFill extends AbstractCommand
{
    @Override
    public String getName()
    {
        return FillNameSource.fetchName();
    }

    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    /**
     * Gets the usage string for the command.
     * @param context the context in which the command is executed
     */
    @Override
    public String getUsage(CommandContext context)
    {
        return FillUsageSource.fetchUsage();
    }

    @Override
    public void execute(CommandContext context, String[] args) throws CommandException
    {
        if (args.length < 9)
        {
            throw new UsageException(FillUsageSource.fetchUsage());
        }

        // The stat is set to 0 before any check, so every exception below leaves it at zero rather
        // than at an old count.
        context.setStat(CommandContext2.StatType.AFFECTED_BLOCKS, 0);
        BlockPos blockpos = parseBlockPos(context, args, 0, false);
        BlockPos blockpos1 = parseBlockPos(context, args, 3, false);
        BlockPos blockpos2 = parseBlockPos(context, args, 6, false);
        // The source box comes from the first two corners; the destination box starts at the third
        // corner and is given the same size.
        BoundingBox axisalignedbb = new BoundingBox(blockpos, blockpos1);
        BoundingBox axisalignedbb1 = new BoundingBox(blockpos2, blockpos2.add(axisalignedbb.getSize()));
        // The volume is the product of the three sizes; for example 100 by 100 by 60 gives 600000,
        // which exceeds 524288 and is refused. Boxes within the limit must also have both minY and
        // maxY inside 0 to 255 for both boxes, or the out-of-world message is thrown.
        int i = axisalignedbb.getXSize() * axisalignedbb.getYSize() * axisalignedbb.getZSize();

        if (i > 524288)
        {
            throw new CommandException(FillTooBigSource.fetchTooBigMessage(), new Object[] {GenUtil.boxInt(i), GenUtil.boxInt(524288)});
        }
        else if (axisalignedbb.minY >= 0 && axisalignedbb.maxY < 256 && axisalignedbb1.minY >= 0 && axisalignedbb1.maxY < 256)
        {
            World world = context.getWorld();

            // An unloaded source or destination area ends with the same out-of-world message as a
            // Y value out of range.
            if (world.isAreaLoaded(axisalignedbb) && world.isAreaLoaded(axisalignedbb1))
            {
                boolean flag = false;

                // Skipping is enabled only when a tenth argument is present and equals the handler
                // text; any other value leaves flag false.
                if (args.length > 9 && GenUtil.textEquals(args[9], HandlerBridge.handlerText()))
                {
                    flag = true;
                }

                // i held the volume for the size check and is reused here as the count of compared
                // positions.
                i = 0;
                // This is the offset from source to destination. For example, source minimum
                // (10,64,10) and destination minimum (20,70,10) give (10,6,0), which is added to
                // each source position.
                BlockPos blockpos4 = new BlockPos(axisalignedbb1.minX - axisalignedbb.minX, axisalignedbb1.minY - axisalignedbb.minY, axisalignedbb1.minZ - axisalignedbb.minZ);
                // Two mutable positions are reset on each iteration instead of creating new
                // positions per block.
                BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();
                BlockPos.MutableBlockPos blockpos$mutableblockpos1 = new BlockPos.MutableBlockPos();

                for (int j = axisalignedbb.minZ; j <= axisalignedbb.maxZ; ++j)
                {
                    for (int k = axisalignedbb.minY; k <= axisalignedbb.maxY; ++k)
                    {
                        for (int l = axisalignedbb.minX; l <= axisalignedbb.maxX; ++l)
                        {
                            blockpos$mutableblockpos.set(l, k, j);
                            blockpos$mutableblockpos1.set(l + blockpos4.getX(), k + blockpos4.getY(), j + blockpos4.getZ());
                            boolean flag1 = false;
                            IBlockState iblockstate = world.getBlockState(blockpos$mutableblockpos);

                            // A skipped position jumps past the increment below, so it is not
                            // counted.
                            if (flag && iblockstate.getBlock() == Blocks2.genericBlock01)
                            {
                                continue;
                            }

                            // Block states are compared with ==, so two positions match only when
                            // they return the same state instance.
                            if (iblockstate == world.getBlockState(blockpos$mutableblockpos1))
                            {
                                TileEntity tileentity = world.getTileEntity(blockpos$mutableblockpos);
                                TileEntity tileentity1 = world.getTileEntity(blockpos$mutableblockpos1);

                                if (tileentity != null && tileentity1 != null)
                                {
                                    NbtCompound nbttagcompound = new NbtCompound();
                                    tileentity.writeToNBT(nbttagcompound);
                                    // The same three keys are removed from both compounds, so
                                    // differences stored under them never count as a mismatch.
                                    nbttagcompound.remove(StringProvider.firstIgnoredTagKey());
                                    nbttagcompound.remove(StringProvider.secondIgnoredTagKey());
                                    nbttagcompound.remove(LabelBridge.getLabel());
                                    NbtCompound nbttagcompound1 = new NbtCompound();
                                    tileentity1.writeToNBT(nbttagcompound1);
                                    nbttagcompound1.remove(StringProvider.firstIgnoredTagKey());
                                    nbttagcompound1.remove(StringProvider.secondIgnoredTagKey());
                                    nbttagcompound1.remove(LabelBridge.getLabel());

                                    if (!nbttagcompound.equals(nbttagcompound1))
                                    {
                                        flag1 = true;
                                    }
                                }
                                else if (tileentity != null)
                                {
                                    // A source tile entity with no counterpart at the destination
                                    // is a mismatch. A destination tile entity with no source
                                    // counterpart is not.
                                    flag1 = true;
                                }
                            }
                            else
                            {
                                flag1 = true;
                            }

                            // The position is counted before the mismatch check, but a mismatch
                            // throws and the count is never stored.
                            ++i;

                            if (flag1)
                            {
                                throw new CommandException(FillMismatchSource.fetchMismatchMessage());
                            }
                        }
                    }
                }

                // Reached only when every compared position matched.
                context.setStat(CommandContext2.StatType.AFFECTED_BLOCKS, i);
                notifyOperators(context, this, FillSuccessSource.fetchSuccessMessage(), GenUtil.boxInt(i));
            }
            else
            {
                throw new CommandException(FillOutOfWorldSource.fetchOutOfWorldMessage());
            }
        }
        else
        {
            throw new CommandException(FillOutOfWorldSource.fetchOutOfWorldMessage());
        }
    }

    /**
     * Get a list of options for when the user presses the TAB key
     */
    @Override
    public List<String> getTabCompletions(CommandContext context, String[] args, BlockPos targetPos)
    {
        // Argument counts 1–3, 4–6 and 7–9 complete the coordinate triples that start at indexes
        // 0, 3 and 6. Exactly 10 arguments offers the handler text and the normal-mode word; any
        // other count returns null.
        return args.length > 0 && args.length <= 3 ? completeCoordinate(args, 0, targetPos) : (args.length > 3 && args.length <= 6 ? completeCoordinate(args, 3, targetPos) : (args.length > 6 && args.length <= 9 ? completeCoordinate(args, 6, targetPos) : (args.length == 10 ? completeWith(args, new String[] {HandlerBridge.handlerText(), StringProvider.normalModeOption()}) : null)));
    }
}
