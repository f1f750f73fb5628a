/*
 * Button that may carry a GameSettings option. The two constructors without an option leave it
 * null, so callers of getOption must handle null.
 */
package app.ui;

public class OptionButton extends Button {
   
   private final GameSettings.SettingOption option;
   
   public OptionButton(int id, int x, int y, String text) {
      this(id, x, y, (GameSettings.SettingOption)null, text);
   }
   
   public OptionButton(int id, int x, int y, int width, int height, String text) {
      super(id, x, y, width, height, text);
      this.option = null;
   }
   
   public OptionButton(int id, int x, int y, GameSettings.SettingOption option, String text) {
      // Buttons tied to an option are always 150 by 20, whatever the caller wants.
      super(id, x, y, 150, 20, text);
      this.option = option;
   }
   
   public GameSettings.SettingOption getOption() {
      return this.option;
   }
}
