/*
 * Button whose id is its kind's ordinal and whose label is the translated kind name, a suffix, and
 * the current setting read from NameValidator's static fields. Each listed kind formats its own
 * setting through OptionsScreen or an action label; any other kind uses settingFor. Because the
 * label is built once, refreshName must be called after a setting changes, or the button shows the
 * old value.
 */
package app.data;

import app.ui.Button;
import app.ui.LocaleHolder;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class StyledName extends Button {
   private StyleKind kind = null;

   public StyledName(StyleKind kind, int x, int y, int width, int height) {
      // Ids follow enum order, so reordering StyleKind changes the id of every button after the
      // move.
      super(kind.ordinal(), x, y, width, height, buildName(kind));
      this.kind = kind;
   }

   public StyleKind getKind() {
      return this.kind;
   }

   private static String buildName(StyleKind kind) {
      // Translated name plus suffix forms the base to which every branch below appends a value.
      String name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(LocaleHolder.translate(kind.getTranslationKey()))), StringProvider.levelSuffix()));
      switch (kind) {
         case RESET:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getModeLabel(NameValidator.antialiasingLevel)));
            break;
         case TOGGLE_A:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(NameValidator.yPlaneEnabled)));
            break;
         case TOGGLE_B:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(NameValidator.zPlaneEnabled)));
            break;
         case SCALE_A:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getScaleLabel(NameValidator.scaleA)));
            break;
         case SCALE_B:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getScaleLabel(NameValidator.scaleB)));
            break;
         case SPACING:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getSpacingLabel(NameValidator.spacing)));
            break;
         case TOGGLE_C:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(NameValidator.toggleC)));
            break;
         case ACTION_A:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), NameValidator.actionA.label()));
            break;
         case ACTION_B:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), NameValidator.actionB.label()));
            break;
         case TOGGLE_D:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(NameValidator.toggleD)));
            break;
         case TEXT_A:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(NameValidator.toggleE)));
            break;
         // Kinds without their own case take their text from NameValidator.settingFor.
         default:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), NameValidator.settingFor(kind)));
      }

      return name;
   }

   public void refreshName() {
      // Writes the inherited message field directly, replacing whatever label was shown.
      this.message = buildName(this.kind);
   }
}
