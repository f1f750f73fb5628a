/*
 * Sets keepSpawning to true on each non-null world of the running server, then tells operators if
 * at least one world changed. If every non-null world already had the flag set, or the worlds
 * array has no non-null entry, nothing changes and a CommandException is thrown. A repeated call
 * therefore fails instead of reporting success twice.
 */
package app.ui;

import app.bridge2.CopyrightAccess;
import app.bridge2.DataGroupAccess;
import app.bridge2.DomainTextAccess;
import app.bridge2.CharsetAccess2;
import app.server.GameServer;

public class CommandEnableAll extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return DomainTextAccess.getDomainText(); }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return DataGroupAccess.getDataGroup(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        final GameServer server = GameServer.getServer();
        // flag records whether any world was switched, and it decides between notifying and
        // throwing below.
        boolean flag = false;

        for (int i = 0; i < server.worlds.length; ++i)
        {
            if (server.worlds[i] != null)
            {
                final WorldServer world = server.worlds[i];

                if (!world.keepSpawning)
                {
                    world.keepSpawning = true;
                    flag = true;
                }
            }
        }

        if (flag)
        {
            notifyOperators(context, this, CopyrightAccess.getCopyright());
        }
        else
        {
            throw new CommandException(CharsetAccess2.getCharset());
        }
    }
}
