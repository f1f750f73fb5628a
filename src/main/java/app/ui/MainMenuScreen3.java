/*
 * Builds a main menu of four 75×75 buttons, draws a tinted background and a shadowed logo, and
 * opens a different screen for each button id. Buttons are drawn through super.render inside a
 * horizontal scale that follows the pointer.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.BackgroundTextures;
import app.bridge2.LogoTextures;
import app.bridge2.MenuLabels;
import app.bridge2.MenuNotes;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MainMenuScreen3 extends BaseScreen {

   @Override
   public void onInit() 
   {
	   String [] arr= new String[] {MenuLabels.getTitle(),
				  MenuNotes.getSubtitle(),
				  StringProvider.getThirdLabel(),
				  StringProvider.getFifthLabel() };
      
	  // Shifts the whole row 60 right: from the centre the buttons start at -198, -88, +20 and
	  // +125, a quarter of the height plus 72 down.
	  int offset = 60;
      // Ids 1 to 4 must match the branches in buttonClicked.
      GenUtil.addButton(buttons, new PulseButton(1, this.width / 2 - 258+offset, this.height / 4 + 72, 75, 75, LocaleHolder.translate(StringProvider.getFirstLabel()) ));
      GenUtil.addButton(buttons, new PulseButton(2, this.width / 2 - 148+offset, this.height / 4 + 72, 75, 75, LocaleHolder.translate(StringProvider.getSecondLabel()) ));
      GenUtil.addButton(buttons, new PulseButton(3, this.width / 2 - 40+offset, this.height / 4 + 72, 75, 75, LocaleHolder.translate(StringProvider.getThirdLabel()) ));
      GenUtil.addButton(buttons, new PulseButton(4, this.width / 2 + 65+offset, this.height / 4 + 72, 75, 75, LocaleHolder.translate(StringProvider.getFourthLabel()) ));
   }
 
   @Override
   public void onClose() {	   
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      float ratioTF = (float)mouseX / (float)this.width;
      float ratioY =  (float)mouseY / (float)this.height;
	  // The outer push/pop keeps this screen's transforms from reaching later drawing.
	  GenUtil.pushMatrix();
	   
      //draw background first
      GlState.setColor(0.5F,0.5F,1.0F);
      this.client.getTextureManager().bindTexture(new ResourceLocation(BackgroundTextures.getBackground()));
      this.drawScaledTexture(0, 0, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
	  GlState.disableBlend();
	  GlState.enableAlpha();
	  GlState.resetColor();
      this.client.getTextureManager().bindTexture(new ResourceLocation( LogoTextures.getLogo() ));
	  // Logo drawn twice: first a dark copy 2 pixels right and down as a shadow, then the
	  // full-colour one on top, centred by width/2 - 213 for its 426 width.
	  GlState.setColor(0.05f, 0.05f, 0.05f);
      this.drawScaledTexture(this.width/2-213+2, -66, 0.0F, 0.0F, 426.0D, 240.0D, 426.0D, 240.0D);
      GlState.setColor(1.0f, 1.0f, 1.0f);
      this.drawScaledTexture(this.width/2-213, -68, 0.0F, 0.0F, 426.0D, 240.0D, 426.0D, 240.0D);
      GlState.disableBlend();
	  GenUtil.pushMatrix();
      // Only width is scaled, by three times the pointer's horizontal fraction: 0 at the left
      // edge, 1.5 at the centre, 3 at the right. The inner push/pop limits it to super.render.
      GlState.scale(ratioTF*3, 1.0F, 1.0F);
      super.render(mouseX, mouseY, partialTicks);
      GenUtil.popMatrix();
      GenUtil.popMatrix();
   }

   @Override
   protected void buttonClicked(Button button) throws IOException {
      // Ids are tested independently, so at most the matching screen opens. Only the server list
      // is built without this screen passed in.
      if(button.id == 1) {
         this.client.displayGuiScreen(new SaveListScreen(this));
      }

      if(button.id == 2) {
         this.client.displayGuiScreen(new BookScreen(this));
      }

      if(button.id == 3) {
         this.client.displayGuiScreen(new ServerListScreen());
      }
      if(button.id == 4) {
          this.client.displayGuiScreen(new OptionsScreen(this, this.client.gameSettings));
       }
   }
}
