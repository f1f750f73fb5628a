/*
 * Removes one entry from the server's IP ban list. The command is only usable while that list is
 * enabled and the base permission check passes. execute accepts exactly one argument longer than
 * one character that matches BanIpCommand.IP_PATTERN; other input raises a usage error or a
 * FormattedException. Tab completion suggests the keys currently on the IP ban list.
 */
package app.ui;

import java.util.List;
import java.util.regex.Matcher;

import app.bridge2.KickError;
import app.bridge2.KickNames;
import app.bridge2.KickSuccess;
import app.bridge2.KickUsages;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandKickPlayer extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return KickNames.getName(); }

    /**
     * 获取指令最低权限等级要求
     *
     * @return 指令最低权限等级要求
     */
    @Override
    public int getRequiredPermissionLevel() { return 3; }

    /**
     * 判断当前指令是否可用
     *
     * @param context 指令被使用的环境
     * @return 指令是否可用
     */
    @Override
    public boolean canUse(final CommandContext context) { return GameServer.getServer().getPlayerList().getIpBanList().isEnabled() && super.canUse(context); }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return KickUsages.getUsage(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // Exactly one argument is required, and GenUtil.length must report at least 2 for it. For
        // example, a one-character argument is rejected here before any pattern check.
        if (args.length != 1 || GenUtil.length(args[0]) <= 1) throw new UsageException(KickUsages.getUsage());

        final Matcher matcher = GenUtil.matcher(BanIpCommand.IP_PATTERN, args[0]);

        // Only an argument matching the pattern leads to removal and a notification; any other
        // argument throws, so nothing is removed.
        if (GenUtil.matches(matcher))
        {
            GameServer.getServer().getPlayerList().getIpBanList().remove(args[0]);
            notifyOperators(context, this, KickSuccess.getSuccess(), args[0]);
        }
        else
        {
            throw new FormattedException(KickError.getError());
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
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos) { return args.length == 1 ? completeWith(args, GameServer.getServer().getPlayerList().getIpBanList().getKeys()) : null; }
}
