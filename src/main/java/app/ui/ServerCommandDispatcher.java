package app.ui;

import java.util.Iterator;

import app.bridge2.CommandKeys;
import app.bridge2.OutputRuleKey;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The server's command dispatcher: registers every server command and reports command results
 * to the operators, the server log and the sender.
 */
public class ServerCommandDispatcher extends CommandDispatcher implements Executor {
   public ServerCommandDispatcher() {
      this.register(new BanIpCommand());
      this.register(new BanPlayerCommand());
      this.register(new BlockCommand());
      this.register(new CommandBroadcast());
      this.register(new CommandEnableAll());
      this.register(new CommandEntityData());
      this.register(new CommandExecuteJson());
      this.register(new CommandFill());
      this.register(new CommandGiveTab());
      this.register(new CommandKickPlayer());
      this.register(new CommandOpProfile());
      this.register(new CommandReload());
      this.register(new CommandSeedInfo());
      this.register(new CommandSendMessage());
      this.register(new CommandSetBlock());
      this.register(new CommandSetNbt());
      this.register(new CommandShowStatus());
      this.register(new CommandSpawnKit());
      this.register(new CommandTime());
      this.register(new FillCommand());
      this.register(new MoveCommand());
      this.register(new PardonPlayerCommand());
      this.register(new PlaceCommand2());
      this.register(new PlayerGroupCommand());
      this.register(new RegionInfoCommand());
      this.register(new ResetCommand2());
      this.register(new SaveAllCommand());
      this.register(new ScoreboardCommand());
      this.register(new SetBlockCommand());
      this.register(new SetDataCommand());
      this.register(new SummonCommand());
      this.register(new TeleportCommand());
      this.register(new TimerCommand());
      this.register(new ToggleCommand());
      this.register(new ToggleCommand2());
      this.register(new ToggleFlyCommand());
      this.register(new WhitelistAddCommand());
      this.register(new WorldBorderCommand());
      AbstractCommand.setExecutor(this);
   }

   /**
    * The result goes to every operator who may use the command, to the server log, and to the
    * sender unless bit 1 of flags is set or the feedback rule is off.
    */
   @Override
   public void execute(CommandContext context, Command command, int flags, String message, Object... args) {
      GameServer server = GameServer.getServer();
      FormattedText report = new FormattedText(CommandKeys.adminMessage(), context.getName(), new FormattedText(message, args));
      report.getInfo().setColor(StringKeys.GRAY);
      report.getInfo().setItalic(Boolean.TRUE);
      if (context.isServerActive()) {
         Iterator<PlayerSession> iterator = GenUtil.iterator(server.getPlayerList().getPlayers());
         while (GenUtil.hasNext(iterator)) {
            PlayerSession player = GenUtil.next(iterator);
            if (player != context && server.getPlayerList().canSendCommands(player.getGameProfile()) && command.canUse(player)) {
               player.sendMessage(report);
            }
         }
      }
      if (context != server) {
         server.sendMessage(report);
      }
      boolean feedback = server.worlds[0].getTimeSource().getBoolean(OutputRuleKey.value());
      if ((flags & 1) != 1 && feedback || context instanceof GameServer) {
         context.sendMessage(new FormattedText(message, args));
      }
   }
}
