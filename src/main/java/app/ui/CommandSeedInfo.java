/*
 * Reports the online player count against the server's maximum, then the player list details, and
 * records the online count as the QUERY_RESULT stat. The boolean passed to getPlayerListDetails is
 * true only when a first argument exists and equals SeedKeys.getKey(), ignoring case. With no
 * arguments it is false.
 */
package app.ui;

import app.bridge2.SeedKeys;
import app.bridge2.SeedMessages;
import app.bridge2.SeedNames;
import app.bridge2.SeedUsages;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandSeedInfo extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return SeedNames.getName(); }

    /**
     * 获取指令最低权限等级要求
     *
     * @return 指令最低权限等级要求
     */
    @Override
    public int getRequiredPermissionLevel() { return 0; }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return SeedUsages.getUsage(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // The count is read once, so the message and the stat below use the same value.
        final int i = GameServer.getServer().getOnlinePlayerCount();
        context.sendMessage(new FormattedText(SeedMessages.getSeed(), GenUtil.numberText(i), GenUtil.numberText(GameServer.getServer().getMaxPlayers())));
        context.sendMessage(new ChatComponent2(GameServer.getServer().getPlayerList().getPlayerListDetails(args.length > 0 && GenUtil.equalsIgnoreCase(SeedKeys.getKey(), args[0]))));
        context.setStat(CommandContext2.StatType.QUERY_RESULT, i);
    }
}
