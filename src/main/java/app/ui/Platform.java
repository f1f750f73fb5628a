package app.ui;

import app.util.GenUtil;

/**
 * The operating system the client runs on, as the streaming libraries see it: the one their
 * native parts are built for, or any other.
 */
public final class Platform {
   private Platform() {
   }

   public static Platform.Kind getCurrent() {
      return GenUtil.isWindowsPlatform() ? Platform.Kind.NATIVE_HOST : Platform.Kind.OTHER;
   }

   /** Whether the native streaming libraries exist for this system. */
   public enum Kind {
      NATIVE_HOST,
      OTHER;
   }
}
