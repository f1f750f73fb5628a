/*
 * Shows an editor panel for one Module beside its owning dropdown panel. setTarget builds one
 * control row for each matching setting kind, and render draws a header plus a window of those
 * rows. The header shows the bind key. Clicking the header starts key capture, and the next typed
 * key becomes the bind. While capturing, a right click clears the bind to 0 and a left click
 * cancels. Other clicks and all releases are passed to every row.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import app.bridge2.HeaderText;
import app.bridge2.KeyPrompts;
import app.bridge2.ListMessages;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class EffectPanel extends Widget {

   /**
    * Layout comes from this owner: its panelWidth and its own owner's panelTop, panelBottom and
    * panelRight place the panel.
    */
   public DropdownPanel owner;
   private Module target = null;
   private ArrayList<BaseControl> rows = new ArrayList<BaseControl>();
   /**
    * Index of the first row drawn; only setTarget changes it here, always back to 0.
    */
   private int scrollIndex = 0;
   /**
    * Starts at 160, but render overwrites it with 140 every frame, so header hit-tests before the
    * first render use 160.
    */
   public int panelWidth = 160;
   /**
    * True while the panel waits for the next key to become the target's bind.
    */
   private boolean capturing = false;

   public EffectPanel(DropdownPanel owner) {
      this.owner = owner;
   }

   /**
    * The three kind checks are independent, so a setting passing several gets one row per kind. A
    * null target leaves the list empty. Capture and scroll are reset so a capture begun for the
    * old target can't bind the new one.
    */
   public void setTarget(Module target) {
      this.target = target;
      GenUtil.clearList(rows);
      if (target != null) {
         Iterator it = GenUtil.iterator(Client.INSTANCE.sceneFrustumEx.getSettings(target));

         while (GenUtil.hasNext(it)) {
            Setting s = (Setting)GenUtil.next(it);
            if (s.isBooleanKind()) {
               GenUtil.addItem(rows, new ToggleOptionButton(this, s));
            }

            if (s.isStringKind()) {
               GenUtil.addItem(rows, new CycleOptionButton(this, s));
            }

            if (s.isNumberKind()) {
               GenUtil.addItem(rows, new SliderRow(this, s));
            }
         }
      }

      this.capturing = false;
      this.scrollIndex = 0;
   }

   public Module getTarget() {
      return this.target;
   }

   @Override
   public void render(int mouseX, int mouseY) {
      ScreenScaler scaler = new ScreenScaler(GameClient.getInstance());
      // Anchored right of the owner: with a screen width of 800, panelRight 100 and owner
      // panelWidth 120, x = 400 + 100 + 120 = 620.
      int x = scaler.getWidth() / 2 + this.owner.owner.panelRight + this.owner.panelWidth;
      int y = scaler.getHeight() / 2 + this.owner.owner.panelTop;
      this.panelWidth = 140;
      GuiRenderer.drawRect(x, y, x + this.panelWidth, scaler.getHeight() / 2 + this.owner.owner.panelBottom, GenUtil.toInt(ChestScreen.getBackgroundColor()));
      if (this.target != null) {
         int a = 8;
         int b = GameClient.getInstance().fontRenderer.lineHeight + 3;
         // c is how many rows fit: a height of 200 with lineHeight 9 gives b = 12 and c = 16.
         int c = (this.owner.owner.panelBottom - this.owner.owner.panelTop) / b;
         int ySettingsStart = GameClient.getInstance().fontRenderer.lineHeight;
         int ySettings = a + ySettingsStart;
         // After the prefix and capitalized name comes the capture prompt while capturing,
         // otherwise the unbound label for key code 0 or the key's name, then the suffix.
         String modName = GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendKey(new StringBuilder(), StringKeys.TARGET_PREFIX), GenUtil.capitalize(this.target.getName())), HeaderText.beforeKey()), this.capturing?KeyPrompts.capturePrompt():(this.target.getBindKey() == 0? StringProvider.getUnboundLabel() : GenUtil.keyName(this.target.getBindKey()))), StringProvider.getSuffix()));
         GameClient.getInstance().fontRenderer.drawString(modName, x + this.panelWidth / 2 - GameClient.getInstance().fontRenderer.getStringWidth(modName) / 2, y + 3, ChestScreen.getPanelColor());
         int i;
         if (!GenUtil.isEmpty(this.rows)) {
            // Walks the c indices from scrollIndex; indices past the end of the list are skipped.
            for (i = this.scrollIndex; i < c + this.scrollIndex; ++i) {
               if (i < GenUtil.size(this.rows)) {
                  BaseControl act = (BaseControl)GenUtil.get(this.rows, i);
                  double yMod = (double)(this.owner.owner.panelTop + ySettings);
                  // Hidden rows don't advance y. A row is drawn only while its top stays 7 above
                  // panelBottom, and each drawn row moves y down by its returned height plus a
                  // 1-pixel gap.
                  if (!act.setting.hidden && yMod < (double)(this.owner.owner.panelBottom - 7)) {
                     ySettings += act.computeValue(a, ySettings, mouseX, mouseY) + 1;
                  }
               }
            }
         } else {
            // With no rows, two centred lines are drawn, the second one line below the first.
            String emptyLabel = ListMessages.emptyMessage();
            String binds = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.asString(this.getTarget().getName())), StringProvider.getDefaultText()));
            GameClient.getInstance().fontRenderer.drawString(emptyLabel, x + this.panelWidth / 2 - GameClient.getInstance().fontRenderer.getStringWidth(emptyLabel) / 2, y + 16, ChestScreen.getPanelColor());
            GameClient.getInstance().fontRenderer.drawString(binds, x + this.panelWidth / 2 - GameClient.getInstance().fontRenderer.getStringWidth(binds) / 2, y + 17 + GameClient.getInstance().fontRenderer.lineHeight, ChestScreen.getPanelColor());
         }

      }
   }

   @Override
   public void keyTyped(char symbol, int code) {
      // The raw key code is stored, and capture ends so only one key is taken.
      if (this.capturing && this.target != null) {
         this.target.setBindKey(code);
         this.capturing = false;
      }

   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int code) {
      // Kept so the click that ends a capture can't restart it through the header test below.
      boolean wasCapturing = this.capturing;
      // Buttons other than 0 and 1 leave capture running.
      if (this.capturing && code == 1) {
         this.capturing = false;
         this.target.setBindKey(0);
      } else if (this.capturing && code == 0) {
         this.capturing = false;
      }

      ScreenScaler scaler = new ScreenScaler(GameClient.getInstance());
      int x = scaler.getWidth() / 2 + this.owner.owner.panelRight + this.owner.panelWidth;
      int y = scaler.getHeight() / 2 + this.owner.owner.panelTop;
      // Strict bounds over the header strip, lineHeight + 3 tall.
      if (!wasCapturing && code == 0 && mouseX > x && mouseX < x + this.panelWidth && mouseY > y && mouseY < y + GameClient.getInstance().fontRenderer.lineHeight + 3) {
         this.capturing = true;
      } else {
         Iterator it = GenUtil.iterator(this.rows);

         while (GenUtil.hasNext(it)) {
            BaseControl act = (BaseControl)GenUtil.next(it);
            act.mouseClicked(mouseX, mouseY, code);
         }

      }
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int code) {
      // Every row gets the release, whatever the pointer position.
      Iterator it = GenUtil.iterator(this.rows);

      while (GenUtil.hasNext(it)) {
         BaseControl act = (BaseControl)GenUtil.next(it);
         act.mouseReleased(mouseX, mouseY, code);
      }

   }
}
