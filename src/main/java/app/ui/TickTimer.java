/*
 * Turns wall-clock time into whole game ticks plus a fractional remainder for rendering. Each
 * update measures elapsed time on the high-resolution clock, scales it by timeScale, and adds
 * elapsed seconds times timerSpeed times tickLength to accumulatedTicks. The whole part becomes
 * elapsedTicks and the fraction stays for the next update. timeScale slowly follows the ratio
 * between the system clock and the high-resolution clock.
 */
package app.ui;

import app.util.GenUtil;

public class TickTimer {
   float tickLength;
   private double lastTimeSeconds;
   public int elapsedTicks;
   public float renderPartialTicks;
   public float timerSpeed = 1.0F;
   public float accumulatedTicks;
   private long lastSyncSysTime;
   private long lastSyncHRTime;
   private long adjustAccumulator;
   private double timeScale = 1.0D;

   public TickTimer(float ticksPerSecond) {
      // The ticks-per-second argument is stored as tickLength and used as a multiplier in update.
      this.tickLength = ticksPerSecond;
      this.lastSyncSysTime = GameClient.getSystemTime();
      this.lastSyncHRTime = GenUtil.nanoTime() / 1000000L;
   }

   public void update() {
      long sysTime = GameClient.getSystemTime();
      long sysDelta = sysTime - this.lastSyncSysTime;
      long hrTime = GenUtil.nanoTime() / 1000000L;
      double hrSeconds = (double)hrTime / 1000.0D;
      // A system-time jump of more than a second, or a backward step, resets lastTimeSeconds, so
      // this update counts no elapsed time.
      if (sysDelta <= 1000L && sysDelta >= 0L) {
         // Slowly adjust the scale between the system clock and the high-resolution clock
         this.adjustAccumulator += sysDelta;
         if (this.adjustAccumulator > 1000L) {
            long hrDelta = hrTime - this.lastSyncHRTime;
            double ratio = (double)this.adjustAccumulator / (double)hrDelta;
            // timeScale moves 20% of the way toward the measured ratio each time more than a
            // second of system time has built up.
            this.timeScale += (ratio - this.timeScale) * 0.20000000298023224D;
            this.lastSyncHRTime = hrTime;
            this.adjustAccumulator = 0L;
         }

         if (this.adjustAccumulator < 0L) {
            this.lastSyncHRTime = hrTime;
         }
      } else {
         this.lastTimeSeconds = hrSeconds;
      }

      this.lastSyncSysTime = sysTime;
      double elapsedSeconds = (hrSeconds - this.lastTimeSeconds) * this.timeScale;
      this.lastTimeSeconds = hrSeconds;
      // At most one second is counted per update, so a long stall adds at most tickLength *
      // timerSpeed ticks.
      elapsedSeconds = MathUtil.clamp(elapsedSeconds, 0.0D, 1.0D);
      this.accumulatedTicks = (float)((double)this.accumulatedTicks + elapsedSeconds * (double)this.timerSpeed * (double)this.tickLength);
      // With tickLength 20, speed 1, 0.06 s elapsed and 0.3 carried over: 0.3 + 1.2 = 1.5, giving
      // 1 tick and a remainder of 0.5.
      this.elapsedTicks = (int)this.accumulatedTicks;
      this.accumulatedTicks -= (float)this.elapsedTicks;
      if (this.elapsedTicks > 10) {
         // The remainder has already been subtracted, so any ticks above 10 are lost rather than
         // carried over.
         this.elapsedTicks = 10;
      }

      this.renderPartialTicks = this.accumulatedTicks;
   }

   public void resetSpeed() {
      float speed;
      this.timerSpeed = speed = 1.0F;
   }
}
