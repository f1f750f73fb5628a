/*
 * Walks a grid of positions from a start toward an exclusive end and yields one position per call.
 * The constructor sets lower bounds and exclusive upper bounds. nextPosition records the cursor,
 * moves it with advance and recomputes hasMore, which hasNext only reports. After each full Y-Z
 * layer the Y and Z windows slide by fractional steps, so the walk is sheared. main prints one
 * sample run to the error stream.
 */
package app.data;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.ui.BlockPos;
import app.ui.MutablePoint;

import app.bridge.ApiBridge;
import app.bridge2.RemoveErrorText;
import app.bridge2.GridStartLabel;
import app.bridge2.GridStepZLabel;
import app.bridge2.GridStepXLabel;
import app.bridge2.GridEndLabel;
import app.util.GenUtil;

public class GridIterator implements Iterator {

  private double stepX;
  private double stepZ;
  private int minIndexX;
  private int maxIndexX;
  private double minY;
  private double maxY;
  private double minZ;
  private double maxZ;
  private int cursorX;
  private double cursorY;
  private double cursorZ;
  private MutablePoint reusablePoint = new MutablePoint(0, 0, 0);
  private boolean hasMore = false;

  public GridIterator(BlockPos start, BlockPos end, double stepX, double stepZ) {
    this.stepX = stepX;
    this.stepZ = stepZ;
    this.minIndexX = start.getX();
    this.maxIndexX = end.getX();
    this.minY = start.getY();
    // Subtracting 0.5 keeps integer end coordinates exclusive: with start Y 10 and end Y 12, Y
    // takes 10 and 11, because 12 >= 11.5 stops it.
    this.maxY = end.getY() - 0.5;
    this.minZ = start.getZ();
    this.maxZ = end.getZ() - 0.5;
    this.cursorX = minIndexX;
    this.cursorY = minY;
    this.cursorZ = minZ;
    // If any start coordinate is not below its end coordinate, the iterator is empty from the
    // start.
    this.hasMore = cursorX < maxIndexX && cursorY < maxY && cursorZ < maxZ;
  }

  @Override
  public boolean hasNext() {
    return hasMore;
  }

  public BlockPos nextPosition() {
    if (!hasMore) {
      throw new NoSuchElementException();
    }
    reusablePoint.setPositionDouble(cursorX, cursorY, cursorZ);
    advance();
    hasMore = cursorX < maxIndexX && cursorY < maxY && cursorZ < maxZ;
    // The same reusablePoint object is returned on every call and is overwritten by the next call,
    // so a caller that keeps a position must copy it.
    return reusablePoint;
  }

  // Steps Z, then Y; after a full Y-Z layer the Y and Z ranges shift by the steps and X advances
  private void advance() {
    cursorZ += 1;
    if (cursorZ >= maxZ) {
      cursorZ = minZ;
      cursorY += 1.0;
      if (cursorY >= maxY) {
        cursorY = minY;
        minY += stepX;
        maxY += stepX;
        cursorY = minY;
        minZ += stepZ;
        maxZ += stepZ;
        cursorZ = minZ;
        cursorX++;
        if (cursorX >= maxIndexX) {
          return;
        }
      }
    }
  }

  @Override
  public void remove() {
    // Removal is not supported; this always throws with the text from RemoveErrorText.
    throw new RuntimeException(RemoveErrorText.get());
  }

  public static void main(String[] args) throws Exception {
    BlockPos start = new BlockPos(-2, 10, 20);
    BlockPos end = new BlockPos(2, 12, 22);
    double stepX = -0.5;
    double stepZ = 0.5;
    // Each layer here yields 4 points (Y 10 and 11 times Z 20 and 21). After a layer, Y bounds
    // become 9.5 to 11 and Z bounds 20.5 to 22. X runs from -2 to 1, giving 16 positions.
    GridIterator iter = new GridIterator(start, end, stepX, stepZ);
    GenUtil.print(ApiBridge.getErrorStream(), GenUtil.builderToString(GenUtil.appendDouble(GenUtil.appendString(GenUtil.appendDouble(GenUtil.appendString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(GridStartLabel.get()), start), GridEndLabel.get()), end), GridStepXLabel.get()), stepX), GridStepZLabel.get()), stepZ)));
    while (iter.hasNext()) {
      BlockPos pos = iter.nextPosition();
      GenUtil.print(ApiBridge.getErrorStream(), GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(), pos)));
    }
  }

  @Override
  public Object next() {
    // Delegates so raw Iterator callers get the same positions and the same NoSuchElementException
    // once the walk is exhausted.
    return nextPosition();
  }

}
