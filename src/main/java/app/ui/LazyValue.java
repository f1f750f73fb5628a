package app.ui;

/**
 * A value computed on first use and kept; compute() makes it.
 */
public abstract class LazyValue<T> {
   private T value;
   private boolean computed;

   public T get() {
      if (!this.computed) {
         this.computed = true;
         this.value = this.compute();
      }
      return this.value;
   }

   protected abstract T compute();
}
