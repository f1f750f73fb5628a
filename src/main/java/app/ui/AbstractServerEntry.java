/*
 * Draws one entry of a two-list pack selection screen and handles clicks on its 32-pixel icon
 * area, moving the entry between the parent's left and right lists or one step up or down within
 * its current list. Subclasses supply the status, title, description and icon. render and
 * onMouseClick test the same predicates (isUnpinned, isPinned, canSwapUp, canSwapDown), so the
 * buttons that are drawn match the regions that react to clicks. A status other than 1 gets an
 * extra rectangle behind the slot and a confirmation screen before it is moved into the right
 * list. Each reordering calls parentList.markChanged.
 */
package app.ui;

import java.util.List;

import app.bridge2.ConfirmMessagePrefix;
import app.bridge2.ConfirmTitleKey;
import app.bridge2.HighPingKey;
import app.bridge2.HighSuffix;
import app.bridge2.IconTexturePath;
import app.bridge2.LowPingKey;
import app.bridge2.LowSuffix;
import app.bridge2.TitleKey;
import app.bridge2.TrimSuffix;
import app.util.GenUtil;

public abstract class AbstractServerEntry implements AbstractSlotScreen.SlotHandler {
   private static final ResourceLocation serverIconTexture = new ResourceLocation(IconTexturePath.path());
   private static final Component2 titleText = new FormattedText(TitleKey.get());
   private static final Component2 lowPingText = new FormattedText(LowPingKey.get());
   private static final Component2 highPingText = new FormattedText(HighPingKey.get());
   protected final GameClient mc = GameClient.getInstance();
   protected final ResourcePackScreen parentList;

   public AbstractServerEntry(ResourcePackScreen parentList) {
      this.parentList = parentList;
   }

   @Override
   public void render(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseXIn, int mouseYIn, boolean isSelected) {
      // Status 1 is the plain case; any other value draws a rectangle one pixel larger than the
      // slot on three sides that stops 9 pixels short of the list's right edge.
      int i = this.getStatus();
      if(i != 1) {
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         GuiRenderer.drawRect(x - 1, y - 1, x + listWidth - 9, y + slotHeight + 1, -8978432);
      }

      this.bindIcon();
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      GuiRenderer.drawScaledTexture(x, y, 0.0F, 0.0F, 32.0D, 32.0D, 32.0D, 32.0D);
      String s = this.getTitle();
      String s1 = this.getDescription();
      // The button overlay appears only for selectable entries, and only when the slot is selected
      // or touchscreen mode is on; status below 1 swaps in the low text, above 1 the high text.
      if((this.mc.gameSettings.touchscreen || isSelected) && this.isSelectable()) {
         this.mc.getTextureManager().bindTexture(serverIconTexture);
         GuiRenderer.drawRect(x, y, x + 32, y + 32, -1601138544);
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         int j = mouseXIn - x;
         int k = mouseYIn - y;
         if(i < 1) {
            s = this.titleText.getText();
            s1 = this.lowPingText.getText();
         } else if(i > 1) {
            s = this.titleText.getText();
            s1 = this.highPingText.getText();
         }

         // Each button is a 32x32 cell of a 256x256 sheet, and the v=32 row is the hovered form of
         // the v=0 row. For example, a right-list entry that can move up with the mouse at j=20,
         // k=10 draws u=96, v=32.
         if(this.isUnpinned()) {
            if(j < 32) {
               GuiRenderer.drawScaledTexture(x, y, 0.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
            } else {
               GuiRenderer.drawScaledTexture(x, y, 0.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
            }
         } else {
            if(this.isPinned()) {
               // Only the left half (j < 16) counts as hovering here, matching the relativeX < 16
               // test in onMouseClick.
               if(j < 16) {
                  GuiRenderer.drawScaledTexture(x, y, 32.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               } else {
                  GuiRenderer.drawScaledTexture(x, y, 32.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               }
            }

            if(this.canSwapUp()) {
               // The up button is the upper-right quadrant, 16 < j < 32 and k < 16. The down
               // button below uses k > 16, so a mouse exactly at j=16 or k=16 highlights neither.
               if(j < 32 && j > 16 && k < 16) {
                  GuiRenderer.drawScaledTexture(x, y, 96.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               } else {
                  GuiRenderer.drawScaledTexture(x, y, 96.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               }
            }

            if(this.canSwapDown()) {
               if(j < 32 && j > 16 && k > 16) {
                  GuiRenderer.drawScaledTexture(x, y, 64.0F, 32.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               } else {
                  GuiRenderer.drawScaledTexture(x, y, 64.0F, 0.0F, 32.0D, 32.0D, 256.0D, 256.0D);
               }
            }
         }
      }

      // Titles wider than 157 pixels are trimmed so that text plus TrimSuffix fits in 157. If the
      // suffix is 9 pixels wide, the text is cut to 148 pixels.
      int i1 = mc.fontRenderer.getStringWidth(s);
      if(i1 > 157) {
         s = GenUtil.asString(GenUtil.append((new StringBuilder(GenUtil.valueOf(mc.fontRenderer.trimToWidth(s, 157 - mc.fontRenderer.getStringWidth(TrimSuffix.get()))))), TrimSuffix.get()));
      }

      mc.fontRenderer.drawString(s, x + 32 + 2, y + 1, 16777215);
      // The description is wrapped at 157 pixels, and at most its first two lines are drawn, 10
      // pixels apart, under the title.
      List list = mc.fontRenderer.listWrappedLines(s1, 157);

      for(int l = 0; l < 2 && l < GenUtil.listSize(list); ++l) {
         mc.fontRenderer.drawString((String)GenUtil.listGet(list, l), x + 32 + 2, y + 12 + 10 * l, 8421504);
      }

   }

   protected abstract int getStatus();

   protected abstract String getDescription();

   protected abstract String getTitle();

   protected abstract void bindIcon();

   protected boolean isSelectable() {
      return true;
   }

   protected boolean isUnpinned() {
      return !this.parentList.isOnRight(this);
   }

   protected boolean isPinned() {
      return this.parentList.isOnRight(this);
   }

   /**
    * True only when the entry is not first and the entry above it is selectable, so a
    * non-selectable entry can't be jumped over. An entry missing from its list gives index -1,
    * which also yields false.
    */
   protected boolean canSwapUp() {
      List list = this.parentList.listFor(this);
      int i = GenUtil.listIndexOf(list, this);
      if(i > 0 && ((AbstractServerEntry)GenUtil.listGet(list, i - 1)).isSelectable()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The i >= 0 test excludes an entry missing from its list; the last entry can never move down.
    */
   protected boolean canSwapDown() {
      List list = this.parentList.listFor(this);
      int i = GenUtil.listIndexOf(list, this);
      if(i >= 0 && i < GenUtil.listSize(list) - 1 && ((AbstractServerEntry)GenUtil.listGet(list, i + 1)).isSelectable()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean onMouseClick(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
      // Clicks right of the 32-pixel icon, or on non-selectable entries, return false without
      // changing anything.
      if(this.isSelectable() && relativeX <= 32) {
         if(this.isUnpinned()) {
            // markChanged runs before any confirmation, so the list is marked changed even if the
            // user then declines.
            this.parentList.markChanged();
            final int i = this.getStatus();
            if(i != 1) {
               String s1 = LocaleHolder.translate(ConfirmTitleKey.get());
               String s = LocaleHolder.translate(GenUtil.asString(GenUtil.append((new StringBuilder(ConfirmMessagePrefix.get())), i > 1?HighSuffix.get():LowSuffix.get())));
               // The move is deferred to the callback. The list is looked up again at confirm
               // time, the parent screen is shown again either way, and the entry goes to the top
               // of the right list only when result is true.
               this.mc.displayGuiScreen(new ConfirmScreen2(new Clickable() {
                  @Override
                  public void onConfirm(boolean result, int id) {
                     List list = AbstractServerEntry.this.parentList.listFor(AbstractServerEntry.this);
                     AbstractServerEntry.this.mc.displayGuiScreen(AbstractServerEntry.this.parentList);
                     if(result) {
                        GenUtil.listRemove(list, AbstractServerEntry.this);
                        GenUtil.listInsert(AbstractServerEntry.this.parentList.getRightItems(), 0, AbstractServerEntry.this);
                     }

                  }
               }, s1, s, 0));
            } else {
               GenUtil.listRemove(this.parentList.listFor(this), this);
               GenUtil.listInsert(this.parentList.getRightItems(), 0, this);
            }

            return true;
         } else if(relativeX < 16 && this.isPinned()) {
            GenUtil.listRemove(this.parentList.listFor(this), this);
            GenUtil.listInsert(this.parentList.getLeftItems(), 0, this);
            this.parentList.markChanged();
            return true;
         } else if(relativeX > 16 && relativeY < 16 && this.canSwapUp()) {
            List list2 = this.parentList.listFor(this);
            int j = GenUtil.listIndexOf(list2, this);
            GenUtil.listRemove(list2, this);
            GenUtil.listInsert(list2, j - 1, this);
            this.parentList.markChanged();
            return true;
         } else if(relativeX > 16 && relativeY > 16 && this.canSwapDown()) {
            List list1 = this.parentList.listFor(this);
            int i1 = GenUtil.listIndexOf(list1, this);
            GenUtil.listRemove(list1, this);
            GenUtil.listInsert(list1, i1 + 1, this);
            this.parentList.markChanged();
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Dragging and plain slot clicks do nothing here; all moves go through onMouseClick.
    */
   @Override
   public void onClick(int slotIndex, int mouseX, int mouseY) {
   }

   @Override
   public void onMouseDrag(int x, int y, int i, int j, int o, int k) {
   }
}
