package app.ui;

import java.util.concurrent.Callable;

public class ValueCallable implements Callable {
   @Override
   public Object call() throws Exception {
      // Supplies LightmapHelper's current value on each call.
      return LightmapHelper.getValue();
   }
}
