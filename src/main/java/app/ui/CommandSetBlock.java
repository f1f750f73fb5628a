/*
 * Places a block at a parsed position in the sender's world, with optional metadata, a mode word
 * and tile-entity NBT. execute parses the position, block and metadata, checks the position is
 * loaded, and parses NBT only for blocks with a tile entity. It then applies the destroy or keep
 * mode and resets any existing tile entity at the position. Finally it sets the new state and
 * loads the NBT, with the position's coordinates, into the new tile entity. SUCCESS_COUNT is set
 * to 0 first and raised to 1 only after a successful placement.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.BlockModeDestroy;
import app.bridge2.BlockModeKeep;
import app.bridge2.CanyonLoader;
import app.bridge2.LabelBridge;
import app.bridge2.SetBlockMessages;
import app.bridge2.SetBlockNames;
import app.bridge2.StringProvider;
import app.bridge2.TextExtraAccess;
import app.bridge2.TextFormatAccess;
import app.bridge2.TimeLabelAccess;
import app.util.GenUtil;

public class CommandSetBlock extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return SetBlockNames.getName(); }

    /**
     * 获取指令最低权限等级要求
     *
     * @return 指令最低权限等级要求
     */
    @Override
    public int getRequiredPermissionLevel() { return 2; }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return TextExtraAccess.getTextExtra(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // The first four arguments are x, y, z and the block; metadata, mode and NBT follow at
        // indexes 4, 5 and 6.
        if (args.length < 4) throw new UsageException(TextExtraAccess.getTextExtra());

        // Resetting the stat before any parsing means each exception exit, and the early return in
        // destroy mode, leaves it at 0.
        context.setStat(CommandContext2.StatType.SUCCESS_COUNT, 0);
        final BlockPos blockpos = parseBlockPos(context, args, 0, false);
        final Block block = getBlock(context, args[3]);
        int i = 0;

        // Metadata defaults to 0 when absent and must parse within 0 to 15 inclusive.
        if (args.length >= 5) i = parseInt(args[4], 0, 15);

        final World world = context.getWorld();

        if (!world.isBlockLoaded(blockpos)) throw new CommandException(TimeLabelAccess.getError());

        NbtCompound nbttagcompound = new NbtCompound();
        boolean flag = false;

        // NBT is read from the seventh argument onward, and only when the block has a tile entity.
        // Otherwise any text there is ignored and flag stays false.
        if (args.length >= 7 && block.hasTileEntity())
        {
            final String s = parseText(context, args, 6).getType();

            try
            {
                nbttagcompound = NbtParser.parse(s);
                flag = true;
            }
            catch (PacketException nbtexception)
            {
                throw new CommandException(CanyonLoader.readCanyon(), nbtexception.getMessage());
            }
        }

        if (args.length >= 6)
        {
            // Destroy mode removes the current block first. When the requested block is
            // Blocks2.angelBlock, the command notifies and returns at once, placing nothing
            // further.
            if (GenUtil.isSame(args[5], BlockModeDestroy.getName()))
            {
                world.destroyBlock(blockpos, true);

                if (block == Blocks2.angelBlock)
                {
                    notifyOperators(context, this, SetBlockMessages.getSuccess());

                    return;
                }
            }
            else if (GenUtil.isSame(args[5], BlockModeKeep.getName()) && !world.isAirAt(blockpos))
            {
                // Keep mode refuses to write where isAirAt reports anything but air.
                throw new CommandException(TextFormatAccess.getTextFormat());
            }
        }

        final TileEntity tileentity = world.getTileEntity(blockpos);

        // An existing tile entity is emptied if it is an Inventory, and the position is set to
        // Blocks2.angelBlock's default state before the new block goes in. The flag passed is 2
        // when the requested block is angelBlock and 4 otherwise.
        if (tileentity != null)
        {
            if (tileentity instanceof Inventory)
            {
                ((Inventory) tileentity).clear();
            }

            world.setBlockState(blockpos, Blocks2.angelBlock.getDefaultState(), block == Blocks2.angelBlock ? 2 : 4);
        }

        final IBlockState iblockstate = block.getStateFromMeta(i);

        // A false result from setBlockState is reported with the same error used by keep mode.
        if (!world.setBlockState(blockpos, iblockstate, 2))
        {
            throw new CommandException(TextFormatAccess.getTextFormat());
        }
        else
        {
            if (flag)
            {
                final TileEntity tileentity1 = world.getTileEntity(blockpos);

                if (tileentity1 != null)
                {
                    // The block position is written into the parsed compound before readNbt, so
                    // the tile entity receives these coordinates whatever values the NBT text
                    // held.
                    nbttagcompound.putInt(StringProvider.keyX(), blockpos.getX());
                    nbttagcompound.putInt(StringProvider.keyY(), blockpos.getY());
                    nbttagcompound.putInt(LabelBridge.getLabel(), blockpos.getZ());
                    tileentity1.readNbt(nbttagcompound);
                }
            }

            world.notifyNeighbors(blockpos, iblockstate.getBlock());
            // Success is counted only once the state is set and neighbours are notified.
            context.setStat(CommandContext2.StatType.SUCCESS_COUNT, 1);
            notifyOperators(context, this, SetBlockMessages.getSuccess());
        }
    }

    /**
     * tab补全
     *
     * @param context 所使用的命令环境
     * @param args    已输入的参数
     * @param pos     所点击目标方块的坐标
     * @return 补全候选列表，可为null
     */
    @Override
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos) { return args.length > 0 && args.length <= 3 ? completeCoordinate(args, 0, pos) : args.length == 4 ? completeWith(args, Block.REGISTRY.getKeys()) : args.length == 6 ? completeWith(args, StringProvider.replaceMode(), BlockModeDestroy.getName(), BlockModeKeep.getName()) : null; }
}
