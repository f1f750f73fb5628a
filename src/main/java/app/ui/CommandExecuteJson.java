/*
 * Sends a JSON-described text component to one named player. execute resolves args[0] to a player
 * and combines the remaining arguments with joinFrom. It parses the result into a Component2,
 * resolves that against the sender and the target, and sends it to the target. A JSON parse
 * failure becomes a FormattedException carrying the root cause's message. Tab completion and
 * isUsernameIndex both treat only the first argument as a player name.
 */
package app.ui;

import com.google.gson.JsonParseException;

import java.util.List;

import app.bridge2.JsonErrorMessages;
import app.bridge2.ItemSuffixAccess;
import app.bridge2.JobKindAccess;
import app.bridge2.StringProvider;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandExecuteJson extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return ItemSuffixAccess.getItemSuffix(); }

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
    public String getUsage(CommandContext context) { return JobKindAccess.getJobKind(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // At least two arguments are needed: the target and at least one piece of JSON text.
        if (args.length < 2) throw new UsageException(JobKindAccess.getJobKind());

        final EntityPlayer toplayer = getPlayer(context, args[0]);
        // joinFrom combines args[1] onward into the single string handed to the JSON parser.
        final String json = joinFrom(args, 1);

        try
        {
            final Component2 component = Component2.JsonNodeAdapter.fromJson(json);

            toplayer.sendMessage(ComponentResolver.resolve(context, component, toplayer));
        }
        catch (JsonParseException jsonparseexception)
        {
            // When a root cause is found, its message is shown; a null result falls back to
            // StringProvider.unknownError().
            final Throwable toplayer1 = GenUtil.rootCause(jsonparseexception);

            throw new FormattedException(JsonErrorMessages.getParseFailure(), toplayer1 == null ? StringProvider.unknownError() : GenUtil.messageOf(toplayer1));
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
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos)
    {
        // Only the first position, the target, gets player-name candidates; any later position
        // returns null.
        return args.length == 1 ? completeWith(args, GameServer.getServer().getPlayerNames()) : null;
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
}
