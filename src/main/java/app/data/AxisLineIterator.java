/*
 * Enumerates the block positions of a thick straight segment between two points. The constructor
 * mirrors the endpoints so every coordinate delta is non-negative. It then picks the dominant axis
 * and gives a GridIterator a box and two slopes in a permuted frame where that axis comes first.
 * nextPoint maps each cursor position back by undoing the permutation and the mirroring.
 */
package app.data;

import java.util.Iterator;

import app.bridge.ApiBridge;
import app.ui.MutablePoint;
import app.ui.BlockPos;
import app.ui.Vec3;
import app.util.GenUtil;

import app.bridge2.RemoveMessage;

public class AxisLineIterator implements Iterator {
   /**
    * Works in the mirrored, permuted frame: its first coordinate is the dominant axis, and the
    * other two are the U and V minor axes.
    */
   private GridIterator cursor;
   /**
    * Reused for every result, so each nextPoint call overwrites the position returned before;
    * callers that keep positions must copy them.
    */
   private MutablePoint point = new MutablePoint(0, 0, 0);
   private int axis = 0;
   /**
    * Each sign is -1 when that axis was mirrored and 1 otherwise. Multiplying by it again in
    * nextPoint undoes the mirror, since negation is its own inverse.
    */
   private int signX;
   private int signY;
   private int signZ;
   private static final int AXIS_X = 0;
   private static final int AXIS_Y = 1;
   private static final int AXIS_Z = 2;

   // Steps along the axis with the largest share of the direction, after mirroring so that all deltas are non-negative
   public AxisLineIterator(BlockPos from, BlockPos to, int radiusU, int radiusV) {
      boolean flipX = from.getX() > to.getX();
      boolean flipY = from.getY() > to.getY();
      boolean flipZ = from.getZ() > to.getZ();
      // Both endpoints use the same flags, so afterwards each coordinate of to is at least the
      // matching coordinate of from.
      from = this.flipAxes(from, flipX, flipY, flipZ);
      to = this.flipAxes(to, flipX, flipY, flipZ);
      this.signX = flipX ? -1 : 1;
      this.signY = flipY ? -1 : 1;
      this.signZ = flipZ ? -1 : 1;
      Vec3 delta = new Vec3(to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ());
      Vec3 direction = delta.normalize();
      Vec3 unitX = new Vec3(1.0, 0.0, 0.0);
      double alignX = direction.dot(unitX);
      alignX = GenUtil.abs(alignX);
      Vec3 unitY = new Vec3(0.0, 1.0, 0.0);
      double alignY = direction.dot(unitY);
      alignY = GenUtil.abs(alignY);
      Vec3 unitZ = new Vec3(0.0, 0.0, 1.0);
      double alignZ = direction.dot(unitZ);
      alignZ = GenUtil.abs(alignZ);
      // Ties go to Z first, then Y. With main's from (10,20,30) and to (30,40,20), Z is mirrored,
      // the delta is (20,20,10) and the alignments are 2/3, 2/3 and 1/3, so Y wins.
      if (alignZ >= alignY && alignZ >= alignX) {
         this.axis = 2;
         BlockPos start = new BlockPos(from.getZ(), from.getY() - radiusU, from.getX() - radiusV);
         BlockPos end = new BlockPos(to.getZ(), from.getY() + radiusU + 1, from.getX() + radiusV + 1);
         int length = to.getZ() - from.getZ();
         // The slopes are the change on each minor axis per unit step along the dominant axis; the
         // 1.0 factor forces floating-point division.
         double slopeU = (to.getY() - from.getY()) / (1.0 * length);
         double slopeV = (to.getX() - from.getX()) / (1.0 * length);
         this.cursor = new GridIterator(start, end, slopeU, slopeV);
      } else if (alignY >= alignX && alignY >= alignZ) {
         this.axis = 1;
         // The minor bounds are centred on the from point. For main's example this gives start
         // (20,9,-31), end (40,12,-28), length 20, slopeU 20/20 = 1.0 and slopeV 10/20 = 0.5.
         BlockPos start = new BlockPos(from.getY(), from.getX() - radiusU, from.getZ() - radiusV);
         BlockPos end = new BlockPos(to.getY(), from.getX() + radiusU + 1, from.getZ() + radiusV + 1);
         int length = to.getY() - from.getY();
         double slopeU = (to.getX() - from.getX()) / (1.0 * length);
         double slopeV = (to.getZ() - from.getZ()) / (1.0 * length);
         this.cursor = new GridIterator(start, end, slopeU, slopeV);
      } else {
         this.axis = 0;
         BlockPos start = new BlockPos(from.getX(), from.getY() - radiusU, from.getZ() - radiusV);
         BlockPos end = new BlockPos(to.getX(), from.getY() + radiusU + 1, from.getZ() + radiusV + 1);
         int length = to.getX() - from.getX();
         double slopeU = (to.getY() - from.getY()) / (1.0 * length);
         double slopeV = (to.getZ() - from.getZ()) / (1.0 * length);
         this.cursor = new GridIterator(start, end, slopeU, slopeV);
      }
   }

   private BlockPos flipAxes(BlockPos pos, boolean flipX, boolean flipY, boolean flipZ) {
      if (flipX) {
         pos = new BlockPos(-pos.getX(), pos.getY(), pos.getZ());
      }

      if (flipY) {
         pos = new BlockPos(pos.getX(), -pos.getY(), pos.getZ());
      }

      if (flipZ) {
         pos = new BlockPos(pos.getX(), pos.getY(), -pos.getZ());
      }

      return pos;
   }

   @Override
   public boolean hasNext() {
      return this.cursor.hasNext();
   }

   /**
    * Moves the cursor's first coordinate back to the dominant axis's real slot, then reapplies
    * each real axis's sign.
    */
   public BlockPos nextPoint() {
      BlockPos pos = this.cursor.nextPosition();
      switch (this.axis) {
         case 0:
            this.point.setPosition(pos.getX() * this.signX, pos.getY() * this.signY, pos.getZ() * this.signZ);
            return this.point;
         case 1:
            this.point.setPosition(pos.getY() * this.signX, pos.getX() * this.signY, pos.getZ() * this.signZ);
            return this.point;
         case 2:
            this.point.setPosition(pos.getZ() * this.signX, pos.getY() * this.signY, pos.getX() * this.signZ);
            return this.point;
         default:
            this.point.setPosition(pos.getX() * this.signX, pos.getY() * this.signY, pos.getZ() * this.signZ);
            return this.point;
      }
   }

   @Override
   public void remove() {
      // Removal is not supported; this always throws.
      throw new RuntimeException(RemoveMessage.text());
   }

   /**
    * Prints every point of a sample segment with radii 1 to the error stream.
    */
   public static void main(String[] args) {
      BlockPos from = new BlockPos(10, 20, 30);
      BlockPos to = new BlockPos(30, 40, 20);
      AxisLineIterator iterator = new AxisLineIterator(from, to, 1, 1);

      while (iterator.hasNext()) {
         BlockPos pos = iterator.nextPoint();
         GenUtil.printLine(ApiBridge.getErrorStream(), GenUtil.buildString(GenUtil.appendPoint(new StringBuilder(), pos)));
      }
   }

   @Override
   public Object next() {
      return this.nextPoint();
   }
}
