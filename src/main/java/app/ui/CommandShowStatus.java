/*
 * Asks the server for a world display name, using BlockKind.SkinType.SURVIVAL and false. It
 * notifies operators with either that name or, when the server returns null, a message with no
 * value. The null case does not throw.
 */
package app.ui;

import app.bridge2.ShowStatusNames;
import app.bridge2.ShowStatusUsages;
import app.bridge2.StringProvider;
import app.server.GameServer;

public class CommandShowStatus extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return ShowStatusNames.getName(); }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return ShowStatusUsages.getUsage(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        final String s = GameServer.getServer().getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false);

        // A null name selects StringProvider.statusEmpty() instead of passing null as a format
        // argument.
        if (s != null)
        {
            notifyOperators(context, this, StringProvider.statusWithValue(), s);
        }
        else
        {
            notifyOperators(context, this, StringProvider.statusEmpty());
        }
    }
}
