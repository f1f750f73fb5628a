/*
 * A binary min-heap of BlockPosition points ordered by fScore, where each point stores its own
 * array slot in index so update can re-sift it in place. A negative index marks a point outside
 * the heap: insert rejects any other, and poll sets -1 on the point it returns. clear only resets
 * the count, leaving array slots and the index fields of the dropped points as they were.
 */
package app.ui;

import app.bridge2.HeaderProvider;
import app.util.GenUtil;

public class IndexedMinHeap {
   private BlockPosition[] heap = new BlockPosition[1024];
   private int size;

   public BlockPosition insert(BlockPosition point) {
      if (point.index >= 0) {
         throw new IllegalStateException(HeaderProvider.getHeader());
      } else {
         // A full array doubles, 1024 to 2048, before the new point goes at the end.
         if (this.size == this.heap.length) {
            BlockPosition[] grown = new BlockPosition[this.size << 1];
            GenUtil.arrayCopy(this.heap, 0, grown, 0, this.size);
            this.heap = grown;
         }

         this.heap[this.size] = point;
         point.index = this.size;
         this.siftUp(this.size++);
         return point;
      }
   }

   public void clear() {
      this.size = 0;
   }

   public BlockPosition poll() {
      // The caller must check isEmpty first: on an empty heap --size reads slot -1 and throws.
      BlockPosition first = this.heap[0];
      this.heap[0] = this.heap[--this.size];
      this.heap[this.size] = null;
      if (this.size > 0) {
         this.siftDown(0);
      }

      first.index = -1;
      return first;
   }

   public void update(BlockPosition point, float score) {
      // The point must currently be in the heap; a lower score can only move it toward the root,
      // any other toward the leaves.
      float oldScore = point.fScore;
      point.fScore = score;
      if (score < oldScore) {
         this.siftUp(point.index);
      } else {
         this.siftDown(point.index);
      }

   }

   private void siftUp(int index) {
      BlockPosition point = this.heap[index];

      float score;
      BlockPosition parent;
      // The parent of slot i is (i-1)>>1, e.g. 5 to 2; parents larger than the point move down,
      // and the point is written once into the final hole.
      for(score = point.fScore; index > 0; index = index - 1 >> 1) {
         int parentIndex = index - 1 >> 1;
         parent = this.heap[parentIndex];
         if (score >= parent.fScore) {
            break;
         }

         this.heap[index] = parent;
         parent.index = index;
      }

      this.heap[index] = point;
      point.index = index;
   }

   private void siftDown(int index) {
      BlockPosition point = this.heap[index];
      float score = point.fScore;

      while(true) {
         // The children of slot i are 2i+1 and 2i+2, e.g. slot 2 has 5 and 6.
         int leftIndex = 1 + (index << 1);
         int rightIndex = leftIndex + 1;
         if (leftIndex >= this.size) {
            break;
         }

         BlockPosition left = this.heap[leftIndex];
         float leftScore = left.fScore;
         BlockPosition right;
         float rightScore;
         // A missing right child never wins the comparison.
         if (rightIndex >= this.size) {
            right = null;
            rightScore = Float.POSITIVE_INFINITY;
         } else {
            right = this.heap[rightIndex];
            rightScore = right.fScore;
         }

         // On equal child scores the right child is taken; the point stops once the chosen child's
         // score is not below its own.
         if (leftScore < rightScore) {
            if (!(leftScore >= score)) {
               this.heap[index] = left;
               left.index = index;
               index = leftIndex;
               continue;
            }
         } else if (!(rightScore >= score)) {
            this.heap[index] = right;
            right.index = index;
            index = rightIndex;
            continue;
         }

         break;
      }

      this.heap[index] = point;
      point.index = index;
   }

   public boolean isEmpty() {
      if (this.size == 0) {
         return true;
      }
      return false;
   }
}
