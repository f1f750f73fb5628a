/*
 * Sets weather timers and flags on the world info of the server's first world. The first argument
 * picks one of three options matched with GenUtil.matchesName. An optional second argument gives
 * the duration in seconds, stored multiplied by 20; otherwise a random duration is used. The first
 * option clears the weather, the second sets thunder without rain and the third sets both rain and
 * thunder, while anything else is a usage error.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.bridge2.StringSourceFacade37;
import app.bridge2.PromptBridge;
import app.bridge2.RemarkBridge;
import app.bridge2.WeatherClearSource;
import app.bridge2.WeatherOptionSource;
import app.bridge2.WeatherUsageSource;
import app.server.GameServer;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class TimerCommand extends AbstractCommand {
   @Override
   public String getName() {
      return StringProvider.getCommandName();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return WeatherUsageSource.fetchUsage();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      if (args.length >= 1 && args.length <= 2) {
         // Default duration is random; an explicit value is given in seconds
         int duration = (300 + GenUtil.randomInt(new Random(), 600)) * 20;
         if (args.length >= 2) {
            // Seconds are bounded to 1..1000000, so the product is at most 20000000 and fits in an
            // int; for example, '60' gives 1200.
            duration = this.parseInt(args[1], 1, 1000000) * 20;
         }

         // Only worlds[0] is changed, whatever world the sender is in.
         World world = GameServer.getServer().worlds[0];
         Options info = world.getWorldInfo();
         if (GenUtil.matchesName(StringProvider.getDayOption(), args[0])) {
            // Clear mode stores the duration in the clear timer and zeroes both the rain and
            // thunder timers.
            info.setClearWeatherTime(duration);
            info.setRainTime(0);
            info.setThunderTime(0);
            info.setThundering(false);
            info.setRaining(false);
            this.notifyOperators(sender, this, WeatherClearSource.fetchClearText());
         } else if (GenUtil.matchesName(WeatherOptionSource.fetchOption(), args[0])) {
            // This option sets the rain timer as well but leaves raining false.
            info.setClearWeatherTime(0);
            info.setRainTime(duration);
            info.setThunderTime(duration);
            info.setThundering(true);
            info.setRaining(false);
            this.notifyOperators(sender, this, StringSourceFacade37.fetchString37());
         } else {
            if (!GenUtil.matchesName(PromptBridge.getPrompt(), args[0])) {
               throw new UsageException(WeatherUsageSource.fetchUsage());
            }

            // Both flags end up true here, with rain and thunder sharing one duration.
            info.setClearWeatherTime(0);
            info.setRainTime(duration);
            info.setThunderTime(duration);
            info.setThundering(true);
            info.setRaining(true);
            this.notifyOperators(sender, this, RemarkBridge.getRemark());
         }
      } else {
         throw new UsageException(WeatherUsageSource.fetchUsage());
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      return args.length == 1
         ? this.completeWith(args, StringProvider.getDayOption(), WeatherOptionSource.fetchOption(), PromptBridge.getPrompt())
         : null;
   }
}
