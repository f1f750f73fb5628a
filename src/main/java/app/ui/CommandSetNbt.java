/*
 * Compares an entity's current NBT with NBT given on the command line. execute resolves args[0] to
 * an entity and parses everything after it as an NbtCompound. It writes the entity's own data into
 * a fresh compound and compares the two with ProfileNbt.equalsDeep, passing true. A mismatch
 * throws a CommandException naming the entity; a match notifies operators. With only the entity
 * argument, no comparison is made and success is reported directly.
 */
package app.ui;

import java.util.List;

import app.bridge2.SetNbtErrors;
import app.bridge2.SetNbtFailures;
import app.bridge2.SetNbtMessages;
import app.bridge2.SetNbtNames;
import app.bridge2.SetNbtUsages;
import app.server.GameServer;

public class CommandSetNbt extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return SetNbtNames.getName(); }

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
    public String getUsage(CommandContext context) { return SetNbtUsages.getUsage(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        if (args.length < 1) throw new UsageException(SetNbtUsages.getUsage());

        final Entity entity = getEntity(context, args[0]);
        // null means no NBT was given, which skips the comparison below.
        NbtCompound nbttagcompound = null;

        if (args.length >= 2)
        {
            try
            {
                // joinFrom combines args[1] onward into the text that NbtParser parses; a parse
                // failure becomes a CommandException carrying the parser's message.
                nbttagcompound = NbtParser.parse(joinFrom(args, 1));
            }
            catch (PacketException nbtexception)
            {
                throw new CommandException(SetNbtErrors.getParseError(), nbtexception.getMessage());
            }
        }

        if (nbttagcompound != null)
        {
            // The entity's data is written into a new compound on each call, so the comparison
            // sees its state at this moment.
            NbtCompound nbttagcompound1 = new NbtCompound();
            entity.writeNbt(nbttagcompound1);

            // The given compound is passed first and the entity's compound second, with true as
            // the third argument; a false result is the mismatch error.
            if (!ProfileNbt.equalsDeep(nbttagcompound, nbttagcompound1, true))
            {
                throw new CommandException(SetNbtFailures.getMismatch(), entity.getName());
            }
        }

        notifyOperators(context, this, SetNbtMessages.getSuccess(), entity.getName());
    }

    /**
     * 当指定索引的元素为用户名时返回true
     *
     * @param args  参数列表
     * @param index 要检查的索引
     * @return 指定索引的元素是否为用户名
     */
    @Override
    public boolean isUsernameIndex(final String[] args, final int index)
    {
        if (index == 0) return true;

        return false;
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
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos) { return args.length == 1 ? completeWith(args, GameServer.getServer().getPlayerNames()) : null; }
}
