/*
 * Broadcasts text from the sender to every player through the player list. The text is formatted
 * with SummitHolder2.loadSummit(), the sender's source and the parsed text. Unlike the
 * player-dependent flag used for the same parse elsewhere, the last argument to parseText is
 * always true here. Tab completion offers player names at every position.
 */
package app.ui;

import java.util.List;

import app.bridge2.SummitHolder2;
import app.bridge2.UmberHolder8;
import app.bridge2.YarrowHolder7;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandSendMessage extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return YarrowHolder7.loadYarrow(); }

    /**
     * 获取指令最低权限等级要求
     *
     * @return 指令最低权限等级要求
     */
    @Override
    public int getRequiredPermissionLevel() { return 1; }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return UmberHolder8.loadUmber(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // The first argument must exist and be non-empty. For example, args {""} fails this check
        // and throws the usage error instead of broadcasting empty text.
        if (args.length > 0 && GenUtil.length(args[0]) > 0)
        {
            final Component2 component = parseText(context, args, 0, true);

            GameServer.getServer().getPlayerList().broadcast(new FormattedText(SummitHolder2.loadSummit(), context.getSource(), component));
        }
        else
        {
            throw new UsageException(UmberHolder8.loadUmber());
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
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos) { return args.length >= 1 ? completeWith(args, GameServer.getServer().getPlayerNames()) : null; }
}
