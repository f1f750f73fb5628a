/*
 * Unchecked IllegalArgumentException whose message comes from GenUtil.format, using a pattern from
 * a holder class with the component and a message, an index or a cause.
 */
package app.ui;

import app.bridge2.SageHolder2;
import app.bridge2.ThymeHolder;
import app.bridge2.XenonHolder2;
import app.util.GenUtil;

public class InvalidComponentException extends IllegalArgumentException {
   public InvalidComponentException(FormattedText component, String message) {
      super(GenUtil.format(ThymeHolder.resolve(), new Object[]{component, message}));
   }

   public InvalidComponentException(FormattedText component, int index) {
      // The index is placed before the component in this argument array.
      super(GenUtil.format(XenonHolder2.resolve(), new Object[]{GenUtil.boxInt(index), component}));
   }

   public InvalidComponentException(FormattedText component, Throwable cause) {
      super(GenUtil.format(SageHolder2.resolve(), new Object[]{component}), cause);
   }
}
