package app.ui;

/**
 * Base class for UI controls; its handlers do nothing by default.
 */
public class BaseControl {

   protected EffectPanel  screen;
   protected Setting      setting;

   public BaseControl(EffectPanel screen, Setting setting) {
      this.screen  = screen;
      this.setting = setting;
   }

   /**
    * Default yields 0; subclasses that produce a value override it.
    */
   public int computeValue(int mouseX, int mouseY, int partialTicks, int max) {
      return 0;
   }

   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
   }

   public void mouseReleased(int mouseX, int mouseY, int state) {
   }
}
