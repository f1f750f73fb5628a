/*
 * Sets the spawn point of the sender's world, either at the sender's own position when there are
 * no arguments or at three parsed coordinates. It then sends a BlockUpdatePacket for that position
 * to all players. Finally it notifies operators with the X, Y and Z values formatted by
 * GenUtil.numberText. Tab completion offers coordinates for the first three arguments only.
 */
package app.ui;

import java.util.List;

import app.bridge2.DeviceLabelAccess;
import app.bridge2.DialogTitleAccess;
import app.bridge2.DocumentCodeAccess;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandGiveTab extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return DeviceLabelAccess.getDeviceLabel(); }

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
    public String getUsage(CommandContext context) { return DialogTitleAccess.getDialogTitle(); }

    /**
     * 执行命令功能
     *
     * @param context 指令被使用的环境
     * @param args    指令附带的参数
     */
    @Override
    public void execute(final CommandContext context, final String[] args) throws CommandException
    {
        final BlockPos pos;

        // With no arguments the position comes from the sender as a player, obtained through
        // getSenderPlayer.
        if (args.length == 0)
        {
            final EntityPlayer toplayer = getSenderPlayer(context);

            pos = toplayer.getPosition();
        }
        else
        {
            // Any argument count other than 0 or 3 is a usage error. A null world is rejected here
            // as well, because setSpawnPoint below is called on it.
            if (args.length != 3 || context.getWorld() == null) throw new UsageException(DialogTitleAccess.getDialogTitle());

            pos = parseBlockPos(context, args, 0, true);
        }

        context.getWorld().setSpawnPoint(pos);
        GameServer.getServer().getPlayerList().sendToAll(new BlockUpdatePacket(pos));
        notifyOperators(context, this, DocumentCodeAccess.getDocumentCode(), GenUtil.numberText(pos.getX()), GenUtil.numberText(pos.getY()), GenUtil.numberText(pos.getZ()));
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
    public List<String> getTabCompletions(final CommandContext context, final String[] args, final BlockPos pos) { return args.length > 0 && args.length <= 3 ? completeCoordinate(args, 0, pos) : null; }
}
