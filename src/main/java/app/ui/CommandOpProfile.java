/*
 * Grants operator status to a player found by name in the server's user cache. execute requires
 * exactly one non-empty name. If the cache has no profile, it throws a CommandException naming the
 * player; otherwise it passes the profile to addOp and notifies operators. Tab completion lists
 * known profiles whose names pass matchesPrefix against the typed text and that are not already
 * operators.
 */
package app.ui;

import com.mojang.authlib.GameProfile;

import java.util.List;

import app.bridge2.OpProfileErrors;
import app.bridge2.OpProfileMessages;
import app.bridge2.OpProfileNames;
import app.bridge2.OpProfileUsages;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandOpProfile extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return OpProfileNames.getName(); }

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
    public String getUsage(CommandContext context) { return OpProfileUsages.getUsage(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        if (args.length != 1 || GenUtil.length(args[0]) <= 0) throw new UsageException(OpProfileUsages.getUsage());

        final GameServer server = GameServer.getServer();
        // A null profile here is the not-found case handled just below.
        final GameProfile profile = server.getUserCache().getProfile(args[0]);

        if (profile == null)
        {
            throw new CommandException(OpProfileErrors.getNotFound(), args[0]);
        }
        else
        {
            server.getPlayerList().addOp(profile);
            notifyOperators(context, this, OpProfileMessages.getSuccess(), args[0]);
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
        if (args.length == 1)
        {
            // Since args.length is 1, this is args[0], the partial name being typed.
            final String s = args[args.length - 1];
            final List<String> list = GenUtil.newList();

            for (final GameProfile gameprofile : GameServer.getServer().getPlayerProfiles())
            {
                // Profiles that are already operators are skipped, so every candidate is a player
                // addOp would still change.
                if (!GameServer.getServer().getPlayerList().isOp(gameprofile) && matchesPrefix(s, GenUtil.profileName(gameprofile))) GenUtil.addToList(list, GenUtil.profileName(gameprofile));
            }

            return list;
        }

        // Positions after the first return null, meaning no candidates are offered.
        return null;
    }
}
