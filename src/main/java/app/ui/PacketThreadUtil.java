package app.ui;

/**
 * Moves packet handling onto the main thread: a packet arriving on a network thread is queued
 * to the main thread, and handling on the network thread stops by throwing SkipException.
 */
public class PacketThreadUtil {
   public static void sendOrDefer(final PacketListener packet, final TagVisitor handler, AsyncRunner runner) throws SkipException {
      if (!runner.isClosed()) {
         runner.submit(new Runnable() {
            @Override
            public void run() {
               packet.handle(handler);
            }
         });
         throw SkipException.INSTANCE;
      }
   }

   /** Ends the handling of a packet on the network thread once it is queued. */
   public static final class SkipException extends RuntimeException {
      static final SkipException INSTANCE = new SkipException();

      private SkipException() {
         this.setStackTrace(new StackTraceElement[0]);
      }

      @Override
      public synchronized Throwable fillInStackTrace() {
         this.setStackTrace(new StackTraceElement[0]);
         return this;
      }
   }
}
