package app.ui;

/**
 * Holds two values fixed at construction; no setters.
 */
public class Pair2<A, B> {

   /**
    * The first element of this {@code Pair2}
    */
    private A first;

   /**
    * The second element of this {@code Pair2}
    */
    private B second;

   /**
    * Constructs a new {@code Pair2} with the given values.
    *
    * @param first  The first element
    * @param second The second element
    */
    public Pair2(A first, B second) {
      this.first = first;
      this.second = second;
   }

   /**
    * Gets the first element of this pair.
    *
    * @return The first element
    */
    public A getFirst() {
      return first;
   }

   /**
    * Gets the second element of this pair.
    *
    * @return The second element
    */
    public B getSecond() {
      return second;
   }
}
