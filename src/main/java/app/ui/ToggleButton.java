/*
 * Option button whose text is a translated label, a separator and a translated on or off word. A
 * click flips toggled, rebuilds the text and reports the new value to the responder under the
 * button's id. Buttons built with the three-position constructor have no responder; clicks then
 * only reach the base class, and the screen changes the state through setChecked.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ToggleButton extends Button {
   private boolean toggled;
   private String optionKey;
   private final TextResponder.Responder options;

   public ToggleButton(TextResponder.Responder options, int index, int x, int y, String option, boolean initialEnabled) {
      super(index, x, y, 150, 20, StringProvider.getEmptyLine());
      this.optionKey = option;
      this.toggled = initialEnabled;
      // Text is built before options is assigned, which works since buildDisplayString reads only
      // optionKey and toggled.
      this.message = this.buildDisplayString();
      this.options = options;
   }

   /**
    * Small square button that only holds the on/off state, without a listener; the screen sets the
    * state itself (world lock).
    */
   public ToggleButton(int index, int x, int y) {
      super(index, x, y, 20, 20, "");
      this.options = null;
   }

   public boolean isChecked() {
      return this.toggled;
   }

   public void setChecked(boolean checked) {
      this.toggled = checked;
   }

   private String buildDisplayString() {
      return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.formatPrefix(LocaleHolder.translate(this.optionKey))), StringProvider.getSeparatorText()), this.toggled?LocaleHolder.translate(StringProvider.getOnText()):LocaleHolder.translate(StringProvider.getOffText())));
   }

   /**
    * Also reports to the responder, so it expects a button built with the responder constructor.
    */
   public void setEnabled(boolean flag) {
      this.toggled = flag;
      this.message = this.buildDisplayString();
      this.options.setBoolValue(this.id, flag);
   }

   @Override
   public boolean mousePressed(GameClient client, int mouseX, int mouseY) {
      // With no responder a click does not flip toggled, and the text is left as is.
      if(this.options == null) {
         return super.mousePressed(client, mouseX, mouseY);
      }

      if(super.mousePressed(client, mouseX, mouseY)) {
         this.toggled = !this.toggled;
         this.message = this.buildDisplayString();
         this.options.setBoolValue(this.id, this.toggled);
         return true;
      } else {
         return false;
      }
   }
}
