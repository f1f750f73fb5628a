/*
 * Saves server state on demand. It first tells the sender it has started, saves all players if a
 * player list exists, then saves the chunks of each non-null world. When the first argument equals
 * ZoneLabelAccess.getZoneLabel(), it also flushes each world's save queue and sends two further
 * progress messages. Operators are notified of success, or, if a ComponentParseException is
 * thrown, of its message instead, and the success notice is then skipped.
 */
package app.ui;

import app.bridge2.ReloadMessages;
import app.bridge2.ReloadUsages;
import app.bridge2.WillowLoader3;
import app.bridge2.ZephyrLoader3;
import app.bridge2.DriftLoader;
import app.bridge2.ModeLabelAccess;
import app.bridge2.WindowTitleAccess;
import app.bridge2.ZoneLabelAccess;
import app.server.GameServer;
import app.util.GenUtil;

public class CommandReload extends AbstractCommand
{

    /**
     * 获取指令名
     *
     * @return 指令名
     */
    @Override
    public String getName() { return ModeLabelAccess.getModeLabel(); }

    /**
     * 获取命令用法
     *
     * @param context 指令被使用的环境
     * @return 命令用法说明
     */
    @Override
    public String getUsage(CommandContext context) { return ReloadUsages.getUsage(); }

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

        context.sendMessage(new FormattedText(ReloadMessages.getStart()));

        // The player list may be null here, so saving players is guarded rather than called
        // unconditionally.
        if (server.getPlayerList() != null) server.getPlayerList().saveAllPlayers();

        try
        {
            for (int i = 0; i < server.worlds.length; ++i)
            {
                if (server.worlds[i] != null)
                {
                    final WorldServer world = server.worlds[i];

                    // keepSpawning is cleared only around saveAllChunks and then restored to its
                    // earlier value. On normal completion, each world keeps the flag it had before
                    // the command.
                    final boolean flag = world.keepSpawning;
                    world.keepSpawning = false;
                    world.saveAllChunks(true, null);
                    world.keepSpawning = flag;
                }
            }

            // The extra flush pass runs only for a matching first argument. With no arguments,
            // only the chunk save above happens.
            if (args.length > 0 && GenUtil.isSame(ZoneLabelAccess.getZoneLabel(), args[0]))
            {
                context.sendMessage(new FormattedText(WindowTitleAccess.getWindowTitle()));

                for (int i = 0; i < server.worlds.length; ++i)
                {
                    if (server.worlds[i] != null)
                    {
                        final WorldServer world1 = server.worlds[i];
                        final boolean flag1 = world1.keepSpawning;
                        world1.keepSpawning = false;
                        world1.flushSaveQueue();
                        world1.keepSpawning = flag1;
                    }
                }

                context.sendMessage(new FormattedText(ZephyrLoader3.readZephyr()));
            }
        }
        catch (ComponentParseException chatsyntaxexception)
        {
            notifyOperators(context, this, DriftLoader.readDrift(), new Object[] { chatsyntaxexception.getMessage() });

            // Returning here stops the success notice below from being sent after a failure.
            return;
        }

        notifyOperators(context, this, WillowLoader3.readWillow());
    }
}
