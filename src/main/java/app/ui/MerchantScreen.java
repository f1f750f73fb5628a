/*
 * Draws a furnace-style container screen for an inventory. Each background draw rebinds the
 * texture and recomputes two gauges from the inventory's fields: a flame from fields 0 and 1, and
 * an arrow from fields 2 and 3.
 */
package app.ui;

import app.bridge2.StringProvider;

public class MerchantScreen extends SlotScreen {
   private static final ResourceLocation BACKGROUND = new ResourceLocation(StringProvider.hab());
   private final InventoryPlayer merchant;
   private Inventory trade;

   public MerchantScreen(InventoryPlayer playerInventory, Inventory inventory) {
      super(new ContainerFurnace(playerInventory, inventory));
      this.merchant = playerInventory;
      this.trade = inventory;
   }

   @Override
   protected void drawForeground(int mouseX, int mouseY) {
      String name = this.trade.getTextComponent().getText();
      this.font.drawStringDouble(name, this.imageWidth / 2 - this.font.getStringWidth(name) / 2, 6.0D, 4210752);
      this.font.drawStringDouble(this.merchant.getTextComponent().getText(), 8.0D, this.imageHeight - 96 + 2, 4210752);
   }

   @Override
   protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.client.getTextureManager().bindTexture(BACKGROUND);
      int left = (this.width - this.imageWidth) / 2;
      int top = (this.height - this.imageHeight) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.imageWidth, this.imageHeight);
      int scaled;
      if(FurnaceTileEntity.hasBurnTimeLeft(this.trade)) {
         scaled = this.getBurnTimeScaled(13);
         // Drawn bottom-anchored, so the flame shrinks downward. For example, scaled 6 puts its
         // top at top+42 and draws 7 rows from texture v 6.
         this.drawTexturedModalRect(left + 56, top + 36 + 12 - scaled, 176, 12 - scaled, 14, scaled + 1);
      }

      scaled = this.getProgressScaled(24);
      this.drawTexturedModalRect(left + 79, top + 34, 176, 14, scaled + 1, 16);
   }

   private int getProgressScaled(int pixels) {
      int progress = this.trade.getField(2);
      int total = this.trade.getField(3);
      // If either field is zero the result is 0, which also avoids dividing by zero. For example,
      // 100 of 200 at 24 px gives 12.
      return total != 0 && progress != 0?progress * pixels / total:0;
   }

   private int getBurnTimeScaled(int pixels) {
      int total = this.trade.getField(1);
      // fall back to a default duration when none is set
      if(total == 0) {
         total = 200;
      }

      // For example, field 0 = 100 with field 1 unset gives 100*13/200 = 6.
      return this.trade.getField(0) * pixels / total;
   }
}
