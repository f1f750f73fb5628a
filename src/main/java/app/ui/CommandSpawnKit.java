/*
 * Lists the entries of one of the server's ban lists: the player ban list by default, or the IP
 * ban list when the first argument equals KitFlags.selfFlag(), ignoring case. Each branch sends a
 * count message followed by the keys joined by joinNames. The command is usable only when at least
 * one of the two lists is enabled and the base permission check passes.
 */
package app.ui;

import java.util.List;

import app.bridge2.CommandNames;
import app.bridge2.CommandUsages;
import app.bridge2.DeltaHolder7;
import app.bridge2.HazelHolder6;
import app.bridge2.KitFlags;
import app.bridge2.MessageFacade3;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandSpawnKit extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return CommandNames.spawnKit(); }

    /**
     * 获取指令最低权限等级要求
     *
     * @return 指令最低权限等级要求
     */
    @Override
    public int getRequiredPermissionLevel() { return 3; }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return CommandUsages.spawnKit(); }

    /**
     * 判断当前指令是否可用
     *
     * @param context 指令被使用的环境
     * @return 指令是否可用
     */
    @Override
    public boolean canUse(final CommandContext context)
    {
        // Either list being enabled is enough. For example, with only the IP list enabled, canUse
        // returns whatever super.canUse returns.
        return (GameServer.getServer().getPlayerList().getIpBanList().isEnabled() || GameServer.getServer().getPlayerList().getPlayerBanList().isEnabled()) && super.canUse(context);
    }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        // A missing first argument and a non-matching one both choose the player ban list. For
        // example, no arguments, or any other word, show player bans.
        if (args.length < 1 || !GenUtil.equalsIgnoreCase(args[0], KitFlags.selfFlag()))
        {
            // getKeys() is called separately for the count and for the names, so each branch reads
            // its list twice.
            context.sendMessage(new FormattedText(HazelHolder6.loadHazel(), GenUtil.numberText(GameServer.getServer().getPlayerList().getPlayerBanList().getKeys().length)));
            context.sendMessage(new ChatComponent2(joinNames(GameServer.getServer().getPlayerList().getPlayerBanList().getKeys())));
        }
        else
        {
            context.sendMessage(new FormattedText(DeltaHolder7.loadDelta(), GenUtil.numberText(GameServer.getServer().getPlayerList().getIpBanList().getKeys().length)));
            context.sendMessage(new ChatComponent2(joinNames(GameServer.getServer().getPlayerList().getIpBanList().getKeys())));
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
        // Only the first position gets completions: MessageFacade3.loadMessage() and
        // KitFlags.selfFlag().
        return args.length == 1 ? completeWith(args, MessageFacade3.loadMessage(), KitFlags.selfFlag()) : null;
    }
}
