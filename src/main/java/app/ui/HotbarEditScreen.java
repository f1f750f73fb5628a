/*
 * Screen for editing a list of block layers that is parsed from, and serialised back to, a text
 * string owned by a ParentScreen. onInit builds the labels, the SlotList and six buttons. Each
 * button click or slot click re-runs updateButtons so the clear button follows the current
 * selection. SlotList shows the layers in reverse order: list row 0 is the last layer in storage,
 * so every row-to-layer lookup subtracts from the layer count. Layer offsets are recalculated
 * after init and after every button click, so removals are reflected before the next draw.
 */
package app.ui;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class HotbarEditScreen extends BaseScreen {
   
   private final ParentScreen parent;
   /**
    * Replaced by the parsed string in the constructor, so the default layout only lives until
    * setHotbarText runs.
    */
   private BlockLayout hotbarStorage = BlockLayout.createDefault();
   private String titleText;
   private String subtitleText;
   private String footerText;
   private SlotList slotList;
   private Button saveButton;
   private Button loadButton;
   private Button clearButton;
   
   public HotbarEditScreen(ParentScreen parentScreen, String hotbarText) {
      this.parent = parentScreen;
      this.setHotbarText(hotbarText);
   }
   
   public String getHotbarText() {
      return this.hotbarStorage.toString();
   }
   
   public void setHotbarText(String text) {
      // Replaces the whole layout. The previous layers are dropped, not merged.
      this.hotbarStorage = BlockLayout.fromString(text);
   }
   
   @Override
   public void onInit() {
      // Clears old buttons first, because onInit can run again (for example on resize) and would
      // otherwise stack duplicate buttons.
      GenUtil.clearButtons(this.buttons);
      this.titleText = LocaleHolder.translate(StringProvider.getTitleKey());
      this.subtitleText = LocaleHolder.translate(StringProvider.getSubtitleKey());
      this.footerText = LocaleHolder.translate(StringProvider.getFooterKey());
      // Created here rather than in the constructor because SlotList reads the screen's width and
      // height, which are only set by the time onInit runs.
      this.slotList = new SlotList();
      GenUtil.addButton(this.buttons,this.saveButton = new Button(2, this.width / 2 - 154, this.height - 52, 100, 20, 
            GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.orEmpty(
                  LocaleHolder.translate(StringProvider.getSaveLabel()))), StringProvider.getHotkeySuffix()))));
      GenUtil.addButton(this.buttons,this.loadButton = new Button(3, this.width / 2 - 50, this.height - 52, 100, 20, 
            GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.orEmpty(
                  LocaleHolder.translate(StringProvider.getLoadLabel()))), StringProvider.getHotkeySuffix()))));
      GenUtil.addButton(this.buttons,this.clearButton = new Button(4, this.width / 2 - 155, this.height - 52, 150, 20, 
            LocaleHolder.translate(StringProvider.getClearLabel())));
      GenUtil.addButton(this.buttons,new Button(0, this.width / 2 - 155, this.height - 28, 150, 20, 
            LocaleHolder.translate(StringProvider.getCancelLabel())));
      GenUtil.addButton(this.buttons,new Button(5, this.width / 2 + 5, this.height - 52, 150, 20, 
            LocaleHolder.translate(StringProvider.getEditLabel())));
      GenUtil.addButton(this.buttons,new Button(1, this.width / 2 + 5, this.height - 28, 150, 20, 
            LocaleHolder.translate(StringProvider.getDoneLabel())));
      // The save and load buttons are created but hidden. updateButtons also keeps both of them
      // disabled.
      Button saveButton = this.saveButton;
      this.loadButton.visible = false;
      saveButton.visible = false;
      // Offsets are recomputed after parsing so the layers read as positioned before the first
      // render.
      this.hotbarStorage.recalcLayerOffsets();
      this.updateButtons();
   }
   
   @Override
   public void handleMouseInput() throws IOException {
      super.handleMouseInput();
      this.slotList.handleMouseInput();
   }
   
   @Override
   protected void buttonClicked(Button button) throws IOException {
      // Converts the visible row into a storage index because rows are reversed. With 3 layers and
      // row 0 selected, index is 3 - 0 - 1 = 2, the last layer. It is computed before the
      // branches, and only the removal branch uses it.
      int index = GenUtil.size(this.hotbarStorage.getLayers()) - this.slotList.selectedSlot - 1;
      // Button 1 leaves without copying the edited text back; button 0 does the copy.
      if (button.id == 1) {
         // Return without applying the edited layers
         this.client.displayGuiScreen(this.parent);
      } else if (button.id == 0) {
         // Apply the edited layers and return
         this.parent.settingsString = this.getHotbarText();
         this.client.displayGuiScreen(this.parent);
      } else if (button.id == 5) {
         this.client.displayGuiScreen(new WorldPresetScreen(this));
      } else if (button.id == 4 && this.isSlotSelected()) {
         // Remove the selected layer
         GenUtil.removeAt(this.hotbarStorage.getLayers(), index);
         // After removing a layer, the selection is passed through GenUtil.clamp against the new
         // last index, size - 1. Removing the only layer gives an upper bound of -1.
         this.slotList.selectedSlot = GenUtil.clamp(this.slotList.selectedSlot, 
               GenUtil.size(this.hotbarStorage.getLayers()) - 1);
      }
      // Runs for every button id, including the ones that switch screens, so the layout stays
      // consistent if this screen is shown again.
      this.hotbarStorage.recalcLayerOffsets();
      this.updateButtons();
   }
   
   public void updateButtons() {
      boolean selected = this.isSlotSelected();
      this.clearButton.enabled = selected;
      this.loadButton.enabled = selected;
      this.loadButton.enabled = false;
      this.saveButton.enabled = false;
   }
   
   private boolean isSlotSelected() {
      // A selection counts only when it is a real row, 0 to size - 1. The initial -1, or a row
      // left past the end after layers shrink, reads as no selection.
      if (this.slotList.selectedSlot > -1 &&
            this.slotList.selectedSlot < GenUtil.size(this.hotbarStorage.getLayers())) {
         return true;
      }
      return false;
   }
   
   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.slotList.render(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.font, this.titleText, this.width / 2, 8, 16777215);
      // The subtitle starts 108 pixels left of centre. The footer is right-aligned so that it ends
      // at labelX + 215, the same right edge used for the per-row thickness labels.
      int labelX = this.width / 2 - 92 - 16;
      this.drawString(this.font, this.subtitleText, labelX, 32, 16777215);
      this.drawString(this.font, this.footerText, labelX + 2 + 213 - this.font.getStringWidth(this.footerText), 32, 16777215);
      super.render(mouseX, mouseY, partialTicks);
   }
   
   /**
    * Scrolling list of layers, with top at 43, bottom at height - 60 and rows 24 pixels tall. It
    * keeps its own selected row, starting at -1 for no selection.
    */
   class SlotList extends ScrollList2
   {
       public int selectedSlot = -1;

       public SlotList()
       {
           super(HotbarEditScreen.this.client, HotbarEditScreen.this.width, HotbarEditScreen.this.height, 43, HotbarEditScreen.this.height - 60, 24);
       }

       /**
        * Draws the slot frame offset by 1 pixel and the item offset by 2 pixels. The item is drawn
        * only when there is a stack with an item, so empty rows show just the frame. The matrix
        * push and pop bracket the item drawing.
        */
       private void drawItemIcon(int x, int y, ItemStack stack)
       {
           this.drawSlotBackground(x + 1, y + 1);
           GlState.pushMatrix();

           if (stack != null && stack.getItem() != null)
           {
               FogRenderer.renderFog();
               HotbarEditScreen.this.drawer.renderWithCrashReport(stack, x + 2, y + 2);
               FogRenderer.disableFog();
           }

           GlState.popMatrix();
       }

       private void drawSlotBackground(int x, int y)
       {
           this.drawTexturedQuad(x, y, 0, 0);
       }

       /**
        * Draws one 18×18 quad with a white colour. Texture coordinates are pixel offsets
        * multiplied by 0.0078125 (1/128), so u = 0 to 18 maps to 0 to 0.140625 of the bound
        * texture.
        */
       private void drawTexturedQuad(int x, int y, int u, int v)
       {
           GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
           this.minecraft.getTextureManager().bindTexture(GuiRenderer.lightTexture);
           float scaleU = 0.0078125F;
           float scaleV = 0.0078125F;
           int quadWidth = 18;
           int quadHeight = 18;
           ModelCache cache = ModelCache.getDefault();
           BufferBuilder builder = cache.getCache();
           builder.beginDrawing(7, VertexFormats.guiFormat);
           builder.putPosition((double)(x + 0), (double)(y + quadHeight), (double)HotbarEditScreen.this.zLevel)
                   .putTexCoord((double)((float)(u + 0) * scaleU), (double)((float)(v + quadHeight) * scaleV)).nextVertex();
           builder.putPosition((double)(x + quadWidth), (double)(y + quadHeight), (double)HotbarEditScreen.this.zLevel)
                   .putTexCoord((double)((float)(u + quadWidth) * scaleU), (double)((float)(v + quadHeight) * scaleV)).nextVertex();
           builder.putPosition((double)(x + quadWidth), (double)(y + 0), (double)HotbarEditScreen.this.zLevel)
                   .putTexCoord((double)((float)(u + quadWidth) * scaleU), (double)((float)(v + 0) * scaleV)).nextVertex();
           builder.putPosition((double)(x + 0), (double)(y + 0), (double)HotbarEditScreen.this.zLevel)
                   .putTexCoord((double)((float)(u + 0) * scaleU), (double)((float)(v + 0) * scaleV)).nextVertex();
           cache.flush();
       }

       @Override
       protected int getSize()
       {
           return GenUtil.size(HotbarEditScreen.this.hotbarStorage.getLayers());
       }

       @Override
       protected void onSlotClick(int index, boolean doubleClick, int x, int y)
       {
           // Any click, including a double click, only moves the selection. The buttons are then
           // refreshed so clear is enabled or disabled to match.
           this.selectedSlot = index;
           HotbarEditScreen.this.updateButtons();
       }

       @Override
       protected boolean isSelected(int index)
       {
           if (index == this.selectedSlot)
               return true;
           return false;
       }

       @Override
       protected void updateEntries()
       {
       }

       @Override
       protected void drawSlot(int index, int x, int y, int slotWidth, int mouseX, int mouseY)
       {
           // Row index is reversed into a storage index, the same way buttonClicked does it. Row 0
           // shows the last stored layer.
           BlockLayerEntry entry = GenUtil.get(HotbarEditScreen.this.hotbarStorage.getLayers(), 
               GenUtil.size(HotbarEditScreen.this.hotbarStorage.getLayers()) - index - 1);
           IBlockState state = entry.getState();
           Block block = state.getBlock();
           Item item = Item.fromBlock(block);
           // Air, and blocks with no item, get a null stack. Those rows use the empty-layer text
           // as their name unless the fallback below finds an item.
           ItemStack stack = block != Blocks2.airBlock && item != null ? 
               new ItemStack(item, 1, block.getMetaFromState(state)) : null;
           String name = stack == null ? StringProvider.getEmptyHotbarText() : item.getItemStackDisplayName(stack);

           // Blocks without an item of their own are shown with a fallback item
           if (item == null)
           {
               // Water and lava, still or flowing, are shown with the matching bucket item. Their
               // name then comes from block.bj() instead of an item name.
               if (block == Blocks2.stillWaterBlock || block == Blocks2.flowingWaterBlock)
               {
                   item = ResourceKeys.waterBucket;
               }
               else if (block == Blocks2.stillLavaBlock || block == Blocks2.flowingLavaBlock)
               {
                   item = ResourceKeys.lavaBucket;
               }

               if (item != null)
               {
                   stack = new ItemStack(item, 1, block.getMetaFromState(state));
                   name = block.bj();
               }
           }

           this.drawItemIcon(x, y, stack);
           HotbarEditScreen.this.font.drawStringDouble(name, (double)(x + 18 + 5), (double)(y + 3), 16777215);
           String label;
           // The first-row format is checked first, so a list with a single layer always uses it,
           // never the last-row format. With 3 layers, row 0 is first, row 2 is last and row 1
           // uses the general format.
           if (index == 0) {
              label = LocaleHolder.translate(StringProvider.getFirstSlotFormat(), 
                    GenUtil.formatThickness(entry.getCount()));
           } else if (index == GenUtil.size(HotbarEditScreen.this.hotbarStorage.getLayers()) - 1) {
              label = LocaleHolder.translate(StringProvider.getLastSlotFormat(), 
                    GenUtil.formatThickness(entry.getCount()));
           } else {
              label = LocaleHolder.translate(StringProvider.getSlotFormat(), 
                    GenUtil.formatThickness(entry.getCount()));
           }
           // Right-aligns the thickness label to x + 215, matching the footer's right edge in the
           // screen header.
           HotbarEditScreen.this.font.drawStringDouble(label, 
                 (double)(x + 2 + 213 - HotbarEditScreen.this.font.getStringWidth(label)), (double)(y + 3), 16777215);
       }

       @Override
       protected int getScrollBarX()
       {
           // The scroll bar sits 70 pixels left of the list's right edge.
           return this.width - 70;
       }
   }
}
