package app.ui;

/**
 * Corner layout of one block face: for each of the face's four vertices, which of the six box
 * bounds give its x, y and z. Vertices run top-left, bottom-left, bottom-right, top-right as seen
 * from outside the face, matching the order of the face's texture coordinates.
 */
public enum FaceTopology {
   DOWN(new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MAX_Z)),
   UP(new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MIN_Z)),
   NORTH(new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MIN_Z)),
   SOUTH(new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MAX_Z)),
   WEST(new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MIN_X, Bound.MIN_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MIN_X, Bound.MAX_Y, Bound.MAX_Z)),
   EAST(new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MAX_Z), new FaceIndexSet(Bound.MAX_X, Bound.MIN_Y, Bound.MIN_Z), new FaceIndexSet(Bound.MAX_X, Bound.MAX_Y, Bound.MIN_Z));

   private final FaceIndexSet[] vertices;

   FaceTopology(FaceIndexSet... vertices) {
      this.vertices = vertices;
   }

   public static FaceTopology forFacing(EnumFacing facing) {
      switch (facing) {
         case DOWN:
            return DOWN;
         case UP:
            return UP;
         case NORTH:
            return NORTH;
         case SOUTH:
            return SOUTH;
         case WEST:
            return WEST;
         default:
            return EAST;
      }
   }

   public FaceIndexSet getVertexIndices(int vertex) {
      return this.vertices[vertex];
   }

   /**
    * Slots of a six-float bounds array: the box's low and high corner.
    */
   public static final class Bound {
      public static final int MIN_X = 0;
      public static final int MIN_Y = 1;
      public static final int MIN_Z = 2;
      public static final int MAX_X = 3;
      public static final int MAX_Y = 4;
      public static final int MAX_Z = 5;
   }

   /**
    * The bound slots one vertex takes its x, y and z from.
    */
   public static final class FaceIndexSet {
      public final int indexX;
      public final int indexY;
      public final int indexZ;

      FaceIndexSet(int indexX, int indexY, int indexZ) {
         this.indexX = indexX;
         this.indexY = indexY;
         this.indexZ = indexZ;
      }
   }
}
