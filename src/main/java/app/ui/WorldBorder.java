/*
 * Models a square border around a movable center, whose side length can be set at once or
 * interpolated between two sizes over a span of milliseconds. Each bound is the center plus or
 * minus half the current size, clamped to ±absoluteMaxSize, and getSize derives the current size
 * from the clock on every call, committing the target once the span has passed. Every setter
 * except setAbsoluteMaxSize notifies each registered WorldBorderListener with the new value after
 * storing it; the intersection and distance queries all read through those bounds.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class WorldBorder
{
   private final List<WorldBorderListener> listeners = GenUtil.newArrayList();
   private double centerX = 0.0D;
   private double centerZ = 0.0D;
   /**
    * The default size of 6.0E7 halves to 3.0E7, beyond absoluteMaxSize, so default bounds clamp to
    * ±29999984.
    */
   private double oldSize = 6.0E7D;
   private double targetSize = this.oldSize;
   private long endTime;
   private long startTime;
   private int absoluteMaxSize = 29999984;
   /**
    * Damage and warning values are only stored here and passed on to listeners.
    */
   private double damageBuffer = 5.0D;
   private double damageAmount = 0.2D;
   private int warningTime = 15;
   private int warningDistance = 5;

   public boolean intersectsBox(BlockPos pos)
   {
      // A block spans [x, x+1), so it counts when any part lies strictly inside the bounds.
      return (double)(pos.getX() + 1) > this.getMinX() && (double)pos.getX() < this.getMaxX() && (double)(pos.getZ() + 1) > this.getMinZ() && (double)pos.getZ() < this.getMaxZ();
   }

   public boolean intersectsEntityBox(ChunkPos chunk)
   {
      return chunk.getXBlockEnd() > this.getMinX() && chunk.getXBlockStart() < this.getMaxX() && chunk.getZBlockEnd() > this.getMinZ() && chunk.getZBlockStart() < this.getMaxZ();
   }

   public boolean intersectsRect(AABB box)
   {
      return box.maxX > this.getMinX() && box.minX < this.getMaxX() && box.maxZ > this.getMinZ() && box.minZ < this.getMaxZ();
   }

   public double getDistanceToBorder(Entity entity)
   {
      return this.calcDistanceToEdge(entity.posX, entity.posZ);
   }

   /**
    * Returns the smallest gap to any of the four edges, negative on an axis the point lies
    * outside: bounds -10..10 with x=7, z=0 give 3.
    */
   public double calcDistanceToEdge(double x, double z)
   {
      double distZMin = z - this.getMinZ();
      double distZMax = this.getMaxZ() - z;
      double distXMin = x - this.getMinX();
      double distXMax = this.getMaxX() - x;
      double dist = GenUtil.min(distXMin, distXMax);
      dist = GenUtil.min(dist, distZMin);
      return GenUtil.min(dist, distZMax);
   }

   public BorderState getState()
   {
      // State compares the two sizes only, so a finished transition still reads as shrinking or
      // growing until getSize commits the target.
      return this.targetSize < this.oldSize ? BorderState.SHRINKING : (this.targetSize > this.oldSize ? BorderState.GROWING : BorderState.STATIC);
   }

   public double getMinX()
   {
      // The same centre-minus-half-size and clamp pattern gives all four bounds.
      double minX = this.getCenterX() - this.getSize() / 2.0D;

      if (minX < (double)(-this.absoluteMaxSize))
      {
         minX = (double)(-this.absoluteMaxSize);
      }

      return minX;
   }

   public double getMinZ()
   {
      double minZ = this.getCenterZ() - this.getSize() / 2.0D;

      if (minZ < (double)(-this.absoluteMaxSize))
      {
         minZ = (double)(-this.absoluteMaxSize);
      }

      return minZ;
   }

   public double getMaxX()
   {
      double maxX = this.getCenterX() + this.getSize() / 2.0D;

      if (maxX > (double)this.absoluteMaxSize)
      {
         maxX = (double)this.absoluteMaxSize;
      }

      return maxX;
   }

   public double getMaxZ()
   {
      double maxZ = this.getCenterZ() + this.getSize() / 2.0D;

      if (maxZ > (double)this.absoluteMaxSize)
      {
         maxZ = (double)this.absoluteMaxSize;
      }

      return maxZ;
   }

   public double getCenterX()
   {
      return this.centerX;
   }

   public double getCenterZ()
   {
      return this.centerZ;
   }

   public void setCenter(double x, double z)
   {
      this.centerX = x;
      this.centerZ = z;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onCenterChanged(this, x, z);
      }
   }

   public double getSize()
   {
      if (this.getState() != BorderState.STATIC)
      {
         // Progress is elapsed over total milliseconds: shrinking 100 to 50 over 10000 ms, after
         // 2500 ms progress is 0.25 and the size 87.5.
         double progress = (float)(GenUtil.currentTimeMillis() - this.startTime) / (float)(this.endTime - this.startTime);

         // With a zero-length transition the float division yields Infinity or NaN, neither below
         // 1, so the first call commits the target.
         if (progress < 1.0D)
         {
            return this.oldSize + (this.targetSize - this.oldSize) * progress;
         }

         // Reaching the end commits the target through setSize, so any size or bound query can
         // fire onSizeChanged from inside this getter.
         this.setSize(this.targetSize);
      }

      return this.oldSize;
   }

   public long getTimeUntilTarget()
   {
      // Remaining milliseconds; once endTime has passed this goes negative until getSize commits
      // the target.
      return this.getState() != BorderState.STATIC ? this.endTime - GenUtil.currentTimeMillis() : 0L;
   }

   public double getTargetSize()
   {
      return this.targetSize;
   }

   public void setSize(double size)
   {
      this.oldSize = size;
      this.targetSize = size;
      // Equal start and end times mark a settled border, for which getLerpProgress returns 0.
      this.endTime = GenUtil.currentTimeMillis();
      this.startTime = this.endTime;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onSizeChanged(this, size);
      }
   }

   public void transitionSize(double fromSize, double toSize, long time)
   {
      this.oldSize = fromSize;
      this.targetSize = toSize;
      // Start and end come from the millisecond clock, so time is a duration in milliseconds.
      this.startTime = GenUtil.currentTimeMillis();
      this.endTime = this.startTime + time;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onTransitionStarted(this, fromSize, toSize, time);
      }
   }

   protected List<WorldBorderListener> getListeners()
   {
      // Setters iterate what GenUtil.copyOf returns rather than the field itself.
      return GenUtil.copyOf(this.listeners);
   }

   public void addListener(WorldBorderListener listener)
   {
      GenUtil.add(this.listeners, listener);
   }

   /**
    * Changing the limit moves the clamped bounds at once but notifies no listener.
    */
   public void setAbsoluteMaxSize(int size)
   {
      this.absoluteMaxSize = size;
   }

   public int getAbsoluteMaxSize()
   {
      return this.absoluteMaxSize;
   }

   public double getDamageAmount()
   {
      return this.damageAmount;
   }

   public void setDamageAmount(double amount)
   {
      this.damageAmount = amount;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onDamageAmount(this, amount);
      }
   }

   public double getDamageBuffer()
   {
      return this.damageBuffer;
   }

   public void setDamageBuffer(double buffer)
   {
      this.damageBuffer = buffer;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onDamageBuffer(this, buffer);
      }
   }

   public double getLerpProgress()
   {
      // Returns the absolute size change per millisecond of the transition span, not a 0–1
      // fraction: 100 to 50 over 10000 ms gives 0.005.
      return this.endTime == this.startTime ? 0.0D : GenUtil.abs(this.oldSize - this.targetSize) / (double)(this.endTime - this.startTime);
   }

   public int getWarningTime()
   {
      return this.warningTime;
   }

   public void setWarningTime(int time)
   {
      this.warningTime = time;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onWarningTime(this, time);
      }
   }

   public int getWarningDistance()
   {
      return this.warningDistance;
   }

   public void setWarningDistance(int distance)
   {
      this.warningDistance = distance;
      Iterator iterator = GenUtil.iterator(this.getListeners());

      while (GenUtil.hasNext(iterator))
      {
         WorldBorderListener listener = (WorldBorderListener)GenUtil.next(iterator);
         listener.onWarningDistance(this, distance);
      }
   }
}
