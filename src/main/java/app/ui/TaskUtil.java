package app.ui;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

/**
 * Runs queued tasks on the thread that drains the queue.
 */
public class TaskUtil {
   /** Runs the task and returns its result; a failure is logged and gives null. */
   public static <V> V runTask(FutureTask<V> task, Logger logger) {
      try {
         GenUtil.runTask(task);
         return GenUtil.futureGet(task);
      } catch (ExecutionException e) {
         GenUtil.logFatal(logger, e);
      } catch (InterruptedException e) {
         GenUtil.logFatal(logger, e);
      }
      return null;
   }
}
