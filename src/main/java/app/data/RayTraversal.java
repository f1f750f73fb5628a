/*
 * Picks which grid cells to traverse for a view. When a depth limit applies, it returns a
 * directional range along a computed view vector; otherwise it returns every chunk in the grid.
 */
package app.data;

import java.util.Iterator;
import java.util.List;

import app.ui.BlockPos;
import app.ui.Cell;
import app.ui.ChunkGrid;
import app.ui.Entity;
import app.ui.MathUtil;
import app.ui.ScreenHost;
import app.util.GenUtil;

public class RayTraversal {
  public static Iterator<Cell> traverse(ScreenHost viewport, double dist, Entity cameraEntity, int viewRadius, ChunkGrid grid) {
    float maxDepth = NameValidator.getMaxDepth();
    // The directional path needs maxDepth to be positive and below (viewRadius - 1) * 16. For
    // example, viewRadius 8 gives a limit of 112, and maxDepth 40 gives depth floor(40/16) + 1 =
    // 3.
    if (maxDepth > 0.0F && maxDepth < (viewRadius - 1) * 16) {
      int depth = MathUtil.floor(maxDepth / 16.0F) + 1;
      float yaw = viewport.getCelestialAngleRadians((float) dist);
      // Converts NameValidator.pitch from degrees to radians.
      float pitch = NameValidator.pitch * 0.017453292F;
      // A yaw between pi/2 and 3pi/2 is turned by pi, which flips the sign of the horizontal
      // components.
      if (yaw > 1.5707964F && yaw < 4.712389F) {
        yaw += 3.1415927F;
      }
      float vx = -MathUtil.sin(yaw);
      float vy = MathUtil.cos(yaw) * MathUtil.cos(pitch);
      float vz = -MathUtil.cos(yaw) * MathUtil.sin(pitch);
      // Shifting right by 4 floors each coordinate divided by 16, negatives included, which gives
      // cell coordinates.
      BlockPos cameraPos = new BlockPos(MathUtil.floor(cameraEntity.posX) >> 4, MathUtil.floor(cameraEntity.posY) >> 4, MathUtil.floor(cameraEntity.posZ) >> 4);
      // The range starts depth cells behind the camera, against the view vector, and ends
      // viewRadius cells ahead along it.
      BlockPos originReach = cameraPos.addDouble(-vx * depth, -vy * depth, -vz * depth);
      BlockPos farReach = cameraPos.addDouble(vx * viewRadius, vy * viewRadius, vz * viewRadius);
      ChunkIterator iterator = new ChunkIterator(grid, originReach, farReach, depth, depth);
      return iterator;
    } else {
      List<Cell> visibleChunks = GenUtil.toList(grid.chunks);
      Iterator<Cell> terrainRenderObjectIterator = GenUtil.iteratorOf(visibleChunks);
      return terrainRenderObjectIterator;
    }
  }

}
