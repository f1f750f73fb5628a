package app.ui;

import java.util.concurrent.Callable;

public class ValueCallable implements Callable {
   @Override
   public Object call() throws Exception {
      // Supplies GlDispatch's capability description on each call.
      return GlDispatch.getCapsDescription();
   }
}
