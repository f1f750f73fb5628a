/*
 * A settings screen tied to the client's stream manager. Eight options form a two-column grid. A
 * subtitle row follows, then two more options, then Back and Ingest Servers buttons. Clicking a
 * toggle steps its option by one and relabels it. Changing a toggle other than OPTION_9 or
 * OPTION_10, or a slider other than the two volume sliders, while broadcasting sets a warning
 * drawn under the title. Back and Ingest both save settings before switching screens.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class OptionsScreen3 extends BaseScreen {
   /**
    * Eight entries fill grid slots 0 to 7, which is four rows of two.
    */
   private static final GameSettings.SettingOption[] leftOptions = new GameSettings.SettingOption[]{GameSettings.SettingOption.OPTION_1, GameSettings.SettingOption.OPTION_2, GameSettings.SettingOption.OPTION_3, GameSettings.SettingOption.OPTION_4, GameSettings.SettingOption.OPTION_5, GameSettings.SettingOption.OPTION_6, GameSettings.SettingOption.OPTION_7, GameSettings.SettingOption.OPTION_8};
   private static final GameSettings.SettingOption[] bottomOptions = new GameSettings.SettingOption[]{GameSettings.SettingOption.OPTION_9, GameSettings.SettingOption.OPTION_10};
   private final BaseScreen parentScreen;
   private final GameSettings gameOptions;
   private String titleText;
   private String subtitleText;
   private int footerY;
   /**
    * Nothing in this class resets the flag, so once set the warning shows for as long as this
    * screen object lives.
    */
   private boolean warningShown = false;

   public OptionsScreen3(BaseScreen parentScreen, GameSettings gameOptions) {
      this.parentScreen = parentScreen;
      this.gameOptions = gameOptions;
   }

   @Override
   public void onInit() {
      // slot counts grid cells. Column slot % 2 puts a button at the centre - 155 or the centre +
      // 5, and row slot >> 1 is 24 pixels apart from height / 6.
      int slot = 0;
      this.titleText = LocaleHolder.translate(StringProvider.optionsTitle());
      this.subtitleText = LocaleHolder.translate(StringProvider.optionsSubtitle());
      GameSettings.SettingOption[] options;
      int count = (options = leftOptions).length;

      GameSettings.SettingOption option;
      int i;
      for(i = 0; i < count; ++i) {
         option = options[i];
         if(option.isSlider()) {
            // Each option becomes a slider or a toggle according to isSlider; either way its id
            // becomes the button id.
            GenUtil.add(this.buttons, new SettingSlider(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option));
         } else {
            GenUtil.add(this.buttons, new OptionButton(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option, this.gameOptions.getOptionLabel(option)));
         }

         ++slot;
      }

      // Rounds an odd count up so the footer starts on a fresh row; eight options leave slot at 8.
      if(slot % 2 == 1) {
         ++slot;
      }

      // With slot 8 this is row 4, so height 240 gives 40 + 96 + 6 = 142.
      this.footerY = this.height / 6 + 24 * (slot >> 1) + 6;
      // Skipping two slots leaves a blank row for the subtitle, so the bottom options land in
      // slots 10 and 11, at row 5.
      slot += 2;
      count = (options = bottomOptions).length;

      for(i = 0; i < count; ++i) {
         option = options[i];
         if(option.isSlider()) {
            GenUtil.add(this.buttons, new SettingSlider(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option));
         } else {
            GenUtil.add(this.buttons, new OptionButton(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 + 24 * (slot >> 1), option, this.gameOptions.getOptionLabel(option)));
         }

         ++slot;
      }

      // Both buttons sit 168 below height / 6, which is seven 24-pixel rows down.
      GenUtil.add(this.buttons, new Button(200, this.width / 2 - 155, this.height / 6 + 168, 150, 20, LocaleHolder.translate(StringProvider.backLabel())));
      Button ingestButton = new Button(201, this.width / 2 + 5, this.height / 6 + 168, 150, 20, LocaleHolder.translate(StringProvider.ingestServersLabel()));
      // && binds tighter than ||, so an ingest test already running enables the button even when
      // no servers are listed.
      ingestButton.enabled = this.client.getStreamManager().isAvailable() && this.client.getStreamManager().getIngestServers().length > 0 || this.client.getStreamManager().isIngestTesting();
      GenUtil.add(this.buttons, ingestButton);
   }

   @Override
   protected void buttonClicked(Button button) throws IOException {
      if(button.enabled) {
         // Ids under 100 separate option toggles from the Back (200) and Ingest (201) buttons. The
         // new label is read back by id through byId.
         if(button.id < 100 && button instanceof OptionButton) {
            GameSettings.SettingOption option = ((OptionButton)button).getOption();
            this.gameOptions.setOptionValue(option, 1);
            button.message = this.gameOptions.getOptionLabel(GameSettings.SettingOption.byId(button.id));
            if(this.client.getStreamManager().isBroadcasting() && option != GameSettings.SettingOption.OPTION_9 && option != GameSettings.SettingOption.OPTION_10) {
               this.warningShown = true;
            }
         } else if(button instanceof SettingSlider) {
            // Both volume sliders, OPTION_5 and OPTION_6, push their volumes to the stream manager
            // at once, and neither sets the warning.
            if(button.id == GameSettings.SettingOption.OPTION_5.getId()) {
               this.client.getStreamManager().updateVolumes();
            } else if(button.id == GameSettings.SettingOption.OPTION_6.getId()) {
               this.client.getStreamManager().updateVolumes();
            } else if(this.client.getStreamManager().isBroadcasting()) {
               this.warningShown = true;
            }
         }

         if(button.id == 200) {
            this.client.gameSettings.saveOptions();
            this.client.displayGuiScreen(this.parentScreen);
         } else if(button.id == 201) {
            this.client.gameSettings.saveOptions();
            this.client.displayGuiScreen(new GuiIngestServers(this));
         }

      }
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.font, this.titleText, this.width / 2, 20, 16777215);
      this.drawCenteredString(this.font, this.subtitleText, this.width / 2, this.footerY, 16777215);
      if(this.warningShown) {
         // The COLOR_B key is put before the translated warning, and the line is drawn one font
         // line below the title.
         this.drawCenteredString(this.font, GenUtil.toString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.COLOR_B), LocaleHolder.translate(StringProvider.settingsChangedWarning()))), this.width / 2, 20 + this.font.lineHeight, 16777215);
      }

      super.render(mouseX, mouseY, partialTicks);
   }

}
