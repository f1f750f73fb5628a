/*
 * Extends the server world so each weather tick can also enforce configured time-of-day limits and
 * weather suppression. updateWeather runs the base update, clamps the clock when the time setting
 * is not default, and then handles a one-shot flag that asks for a world refresh.
 * updateWeatherBody clears rain and thunder before the base weather body runs when weather is
 * disabled.
 */
package app.ui;

import app.server.GameServer;

public class DayNightController extends WorldServer {
   private GameServer host;

   public DayNightController(GameServer server, SaveHandler saveHandler, Options options, int dimension, Profiler profiler) {
      super(server, saveHandler, options, dimension, profiler);
      this.host = server;
   }

   @Override
   public void updateWeather() {
      super.updateWeather();
      if (!DisplayConfig.isTimeDefault()) {
         this.clampTimeOfDay();
      }

      if (DisplayConfig.wireframeFlag) {
         // Cleared before the refresh, so the refresh runs once each time the flag is raised.
         DisplayConfig.wireframeFlag = false;
         WorldUpdater.updateWorld(DisplayConfig.getOptions(), this);
      }

   }

   @Override
   protected void updateWeatherBody() {
      if (!DisplayConfig.isWeatherEnabled()) {
         this.clearEffects();
      }

      super.updateWeatherBody();
   }

   private void clearEffects() {
      // Does nothing in clear weather; otherwise zeroes rain and thunder state, times and
      // strengths, then broadcasts three packets to every player.
      if (this.worldInfo.isThundering() || this.worldInfo.isRaining()) {
         this.worldInfo.setClearWeatherTime(0);
         this.worldInfo.setRaining(false);
         this.setThunderStrength(0.0F);
         this.worldInfo.setThunderTime(0);
         this.worldInfo.setThundering(false);
         this.setRainStrength(0.0F);
         this.host.getPlayerList().sendToAll(new PlayerHealthPacket(2, 0.0F));
         this.host.getPlayerList().sendToAll(new PlayerHealthPacket(7, 0.0F));
         this.host.getPlayerList().sendToAll(new PlayerHealthPacket(8, 0.0F));
      }

   }

   private void clampTimeOfDay() {
      if (this.worldInfo.getGameMode().getId() == 1) {
         long time = this.getWorldTime();
         // Position within the 24000-tick day. Day-only moves times up to 1000 to 1001 of the same
         // day, and times from 11000 on to 1001 of the next day; e.g. time 35000 gives 11000 and
         // is set to 48001.
         long dayTime = time % 24000L;
         if (DisplayConfig.isTimeDayOnly()) {
            if (dayTime <= 1000L) {
               this.setTotalWorldTime(time - dayTime + 1001L);
            }

            if (dayTime >= 11000L) {
               this.setTotalWorldTime(time - dayTime + 24001L);
            }
         }

         if (DisplayConfig.isTimeNightOnly()) {
            // Night-only moves times up to 14000 to 14001, and times from 22000 on to 14001 of the
            // next day; e.g. 24500 gives 500 and is set to 38001. This branch reuses the dayTime
            // computed before any day-only write.
            if (dayTime <= 14000L) {
               this.setTotalWorldTime(time - dayTime + 14001L);
            }

            if (dayTime >= 22000L) {
               this.setTotalWorldTime(time - dayTime + 24000L + 14001L);
            }
         }
      }

   }
}
