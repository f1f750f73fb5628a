package app.data;

import app.ui.Button;
import app.ui.LocaleHolder;
import app.util.GenUtil;
import app.bridge2.StringProvider;

/**
 * Button whose id is the ordinal of its StyleKind and whose label shows the translated name
 * followed by the setting's current value.
 */
public class StyledName extends Button {
   private StyleKind kind = null;

   public StyledName(StyleKind kind, int x, int y, int width, int height) {
      // buildName is static and takes kind as an argument because this.kind is not yet set while
      // the superclass constructor runs. A null kind throws here.
      super(kind.ordinal(), x, y, width, height, buildName(kind));
      this.kind = kind;
   }

   public StyleKind getKind() {
      return this.kind;
   }

   private static String buildName(StyleKind kind) {
      // The base label is the translated name plus the level suffix. Every branch below appends a
      // space and the current value.
      String name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(LocaleHolder.translate(kind.getTranslationKey()))), StringProvider.levelSuffix()));
      switch (kind) {
         case MODE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getModeLabel(Setting.modeLevel)));
            break;
         case FIRST_TOGGLE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(Setting.firstToggle)));
            break;
         case SECOND_TOGGLE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(Setting.secondToggle)));
            break;
         case FIRST_SCALE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getScaleLabel(Setting.firstScale)));
            break;
         case SECOND_SCALE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getScaleLabel(Setting.secondScale)));
            break;
         case SPACING:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getSpacingLabel(Setting.spacing)));
            break;
         case THIRD_TOGGLE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(Setting.thirdToggle)));
            break;
         case FIRST_CHOICE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), Setting.firstChoice.label()));
            break;
         case SECOND_CHOICE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), Setting.secondChoice.label()));
            break;
         case FOURTH_TOGGLE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(Setting.fourthToggle)));
            break;
         case FIFTH_TOGGLE:
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), OptionsScreen.getBooleanLabel(Setting.fifthToggle)));
            break;
         default:
            // Kinds without their own branch take their value text from Setting.settingFor.
            name = GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.withSpace(name)), Setting.settingFor(kind)));
      }

      return name;
   }

   /**
    * The label is computed once at construction. Call this after the underlying setting changes so
    * the shown value follows it.
    */
   public void refreshName() {
      this.message = buildName(this.kind);
   }
}
