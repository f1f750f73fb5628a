package app.ui;

import java.util.List;

import app.bridge2.VioletHolder3;
import app.bridge2.TundraHolder2;
import app.bridge2.XenonHolder6;
import app.server.GameServer;

/**
 * Broadcasts a message tagged with the sender to every player. Any permission level may use it.
 */
public class CommandBroadcast extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return VioletHolder3.loadViolet(); }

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
    public String getUsage(CommandContext context) { return TundraHolder2.loadTundra(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // Rejects an empty message.
        if (args.length <= 0) throw new UsageException(TundraHolder2.loadTundra());

        // The final flag passed to parseText is true only when the sender is not a player.
        final Component2 component = parseText(context, args, 0, !(context instanceof EntityPlayer));

        GameServer.getServer().getPlayerList().broadcast(new FormattedText(XenonHolder6.loadXenon(), context.getSource(), component));
    }

    /**
     * tab补全
     *
     * @param context 所使用的命令环境
     * @param args    已输入的参数
     * @param pos     所点击目标方块的坐标
     * @return 补全候选列表
     */
    @Override
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos)
    {
        // Every argument position completes with online player names.
        return completeWith(args, GameServer.getServer().getPlayerNames());
    }
}
