/*
 * Produces the Cartesian product of several iterables lazily, either as arrays of a given element
 * type or as lists. The outer iterable is read once into an array. ProductIterator keeps one live
 * iterator per input and advances them like an odometer: the last position changes fastest, and
 * when it runs out it is restarted from its iterable while the position before it advances. For
 * inputs [a, b] and [1, 2] the order is [a, 1], [a, 2], [b, 1], [b, 2].
 */
package app.ui;

import com.google.common.base.Function;
import com.google.common.collect.UnmodifiableIterator;

import app.util.GenUtil;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class CartesianLists {
   /**
    * Each inner iterable is iterated again every time its position wraps, so it must give a fresh
    * iterator on each call.
    */
   public static <T> Iterable<T[]> cartesianProduct(Class<T> type, Iterable<? extends Iterable<? extends T>> la) {
      return new CartesianLists.ProductIterable(type, toArray(Iterable.class, la));
   }

   /**
    * Builds Object arrays and wraps each one as a list.
    */
   public static <T> Iterable<List<T>> cartesianProduct(Iterable<? extends Iterable<? extends T>> la) {
      return asLists(cartesianProduct(Object.class, la));
   }

   private static <T> Iterable<List<T>> asLists(Iterable<Object[]> arrays) {
      return GenUtil.transform(arrays, new ListFunction());
   }

   private static <T> T[] toArray(Class<? super T> type, Iterable<? extends T> values) {
      List list = GenUtil.newArrayList();
      Iterator iterator = GenUtil.iterator(values);

      while(iterator.hasNext()) {
         Object value = iterator.next();
         GenUtil.add(list, value);
      }

      return (T[])GenUtil.toArray(list, newArray(type, list.size()));
   }

   private static <T> T[] newArray(Class<? super T> type, int length) {
      return (T[])GenUtil.newArray(type, length);
   }

   static class ProductIterable<T> implements Iterable<T[]> {
      private final Class<T> type;
      private final Iterable<? extends T>[] inputs;

      private ProductIterable(Class<T> type, Iterable<? extends T>[] inputs) {
         this.type = type;
         this.inputs = inputs;
      }

      public Iterator<T[]> iterator() {
         return (Iterator<T[]>)(this.inputs.length <= 0?GenUtil.wrapIterable(newArray(this.type, 0)).iterator():new ProductIterable.ProductIterator(this.type, this.inputs));
      }

      static class ProductIterator<T> extends UnmodifiableIterator<T[]> {
         // -2: not started yet, -1: exhausted, otherwise the first position that needs a new value
         private int state = -2;
         /**
          * Kept so an exhausted position can be restarted with a new iterator over the same input.
          */
         private final Iterable<? extends T>[] inputIterables;
         private final Iterator<? extends T>[] iterators;
         /**
          * Holds the combination being built; positions before the current state keep their values
          * between calls, and only the later ones are refilled.
          */
         private final T[] current;

         private ProductIterator(Class<T> type, Iterable<? extends T>[] inputIterables) {
            this.inputIterables = inputIterables;
            this.iterators = (Iterator[])CartesianLists.newArray(Iterator.class, this.inputIterables.length);

            for(int i = 0; i < this.inputIterables.length; ++i) {
               this.iterators[i] = GenUtil.iterator(inputIterables[i]);
            }

            this.current = (T[])CartesianLists.newArray(type, this.iterators.length);
         }

         private void finish() {
            this.state = -1;
            GenUtil.fill(this.iterators, (Object)null);
            GenUtil.fill(this.current, (Object)null);
         }

         public boolean hasNext() {
            // On the first call every input must have at least one element; a single empty input
            // makes the whole product empty.
            if(this.state == -2) {
               this.state = 0;
               Iterator[] allIterators;
               int count = (allIterators = this.iterators).length;

               for(int i = 0; i < count; ++i) {
                  Iterator iteratorToCheck = allIterators[i];
                  if(!GenUtil.hasNext(iteratorToCheck)) {
                     this.finish();
                     break;
                  }
               }

               return this.state >= 0;
            } else {
               // This search runs only after nextArray has filled every position, so repeated
               // hasNext calls without next do not advance.
               if(this.state >= this.iterators.length) {
                  // step back to the last position that still has values, restarting the exhausted ones after it
                  for(this.state = this.iterators.length - 1; this.state >= 0; --this.state) {
                     Iterator iterator = this.iterators[this.state];
                     if(GenUtil.hasNext(iterator)) {
                        break;
                     }

                     if(this.state == 0) {
                        this.finish();
                        break;
                     }

                     // Positions after the one that will advance are rewound to their first
                     // element; after [a, 2], the second input restarts so that [b, 1] follows.
                     iterator = GenUtil.iterator(this.inputIterables[this.state]);
                     this.iterators[this.state] = iterator;
                     // An input whose fresh iterator is empty ends the product.
                     if(!GenUtil.hasNext(iterator)) {
                        this.finish();
                        break;
                     }
                  }
               }

               return this.state >= 0;
            }
         }

         public T[] nextArray() {
            if(!this.hasNext()) {
               throw new NoSuchElementException();
            } else {
               while(this.state < this.iterators.length) {
                  this.current[this.state] = (T)GenUtil.next(this.iterators[this.state]);
                  ++this.state;
               }

               // A clone is returned because current is reused and overwritten by the next call.
               return (T[])this.current.clone();
            }
         }

         public T[] next() {
            return this.nextArray();
         }
      }
   }

   static class ListFunction<T> implements Function<Object[], List<T>> {
      private ListFunction() {
      }

      public List<T> toList(Object[] values) {
         return GenUtil.asList(values);
      }

      public List<T> apply(Object[] values) {
         return this.toList(values);
      }
   }
}
