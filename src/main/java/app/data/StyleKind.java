package app.data;

import app.bridge2.StyleKindNames;

/**
 * The buttons of the shader settings screen; a button's id is its kind's ordinal, so the order
 * here is the order the screen's ids mean.
 */
public enum StyleKind {
   RESET(StyleKindNames.reset()),
   TOGGLE_A(StyleKindNames.toggleA()),
   TOGGLE_B(StyleKindNames.toggleB()),
   SCALE_A(StyleKindNames.scaleA()),
   SCALE_B(StyleKindNames.scaleB()),
   SPACING(StyleKindNames.spacing()),
   TOGGLE_C(StyleKindNames.toggleC()),
   ACTION_A(StyleKindNames.actionA()),
   ACTION_B(StyleKindNames.actionB()),
   TOGGLE_D(StyleKindNames.toggleD()),
   TEXT_A(StyleKindNames.textA()),
   CYCLE_A(StyleKindNames.cycleA()),
   CYCLE_B(StyleKindNames.cycleB()),
   CYCLE_C(StyleKindNames.cycleC());

   private final String translationKey;

   StyleKind(String translationKey) {
      this.translationKey = translationKey;
   }

   public String getTranslationKey() {
      return this.translationKey;
   }
}
