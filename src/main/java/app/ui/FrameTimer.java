/*
 * Ring buffer of the last 240 frame times. addFrame writes at nextIndex and wraps it to 0 at 240,
 * while frameCount grows until the buffer is full and then startIndex follows nextIndex.
 * scaleToHeight maps a time to a bar height: 8333333 at height 60 gives a ratio near 0.5, so 30.
 */
package app.ui;

public class FrameTimer {
   private final long[] frameTimes = new long[240];
   private int startIndex;
   private int frameCount;
   private int nextIndex;

   public void addFrame(long runningTime) {
      this.frameTimes[this.nextIndex] = runningTime;
      ++this.nextIndex;
      if (this.nextIndex == 240) {
         this.nextIndex = 0;
      }

      if (this.frameCount < 240) {
         this.startIndex = 0;
         ++this.frameCount;
      } else {
         this.startIndex = this.wrapIndex(this.nextIndex + 1);
      }

   }

   public int scaleToHeight(long frameTime, int height) {
      double ratio = frameTime / 1.6666666E7D;
      return (int)(ratio * (double)height);
   }

   public int getStartIndex() {
      return this.startIndex;
   }

   public int getNextIndex() {
      return this.nextIndex;
   }

   public int wrapIndex(int index) {
      return index % 240;
   }

   public long[] getFrameTimes() {
      return this.frameTimes;
   }
}
