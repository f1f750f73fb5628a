/*
 * Lists save entries from the client's save loader, sorted and shown in a scrolling list. Each
 * entry has a description line, a name-and-date line and a mode line. Clicking a row stores
 * selectedIndex and enables the play, rename, delete and recreate actions. Deletion goes through a
 * confirm screen that calls back into onConfirm, which deletes the save, reloads the list and
 * shows this screen again. selectedIndex is reset to -1 whenever the list is reloaded.
 */
package app.ui;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.Logger;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SaveListScreen extends BaseScreen implements Clickable {
   
   private static final Logger logger3 = GenUtil.getLogger();
   private final DateFormat dateFormat = new SimpleDateFormat();
   protected BaseScreen previousScreen;
   protected String titleText = StringProvider.getDefaultTitle();
   /**
    * Set when a save is opened and never cleared here, so selectSave opens at most one save per
    * instance.
    */
   private boolean busy;
   private int selectedIndex;
   private List<CacheEntry> saveSummaries;
   private SaveListScreen.SaveList slotList;
   private String unknownNameText;
   private String hardcoreLabel;
   /**
    * Indexed by the SkinType id of each mode. onInit fills the four slots, and drawSlot reads them
    * by an entry's format id.
    */
   private String[] modeLabels = new String[4];
   /**
    * Set only when the delete confirmation is shown. It makes onConfirm ignore callbacks that this
    * screen did not ask for.
    */
   private boolean awaitingConfirm;
   private Button recreateButton;
   private Button playButton;
   private Button renameButton;
   private Button deleteButton;
   
   public SaveListScreen(BaseScreen previousScreen) {
      this.previousScreen = previousScreen;
   }
   
   @Override
   public void onInit() {
      this.titleText = LocaleHolder.translate(StringProvider.getListTitleKey());
      try {
         this.loadSaves();
      } catch (ShaderException e) {
         GenUtil.logError(logger3, StringProvider.getErrorTitle(), e);
         this.client.displayGuiScreen(new MessageScreen(
               StringProvider.getErrorScreenTitle(), e.getMessage()));
         return;
      }
      this.unknownNameText = LocaleHolder.translate(StringProvider.getUnknownNameKey());
      this.hardcoreLabel = LocaleHolder.translate(StringProvider.getHardcoreLabelKey());
      this.modeLabels[BlockKind.SkinType.SURVIVAL.getId()] = 
            LocaleHolder.translate(StringProvider.getModeLabelSurvival());
      this.modeLabels[BlockKind.SkinType.CREATIVE.getId()] = 
            LocaleHolder.translate(StringProvider.getModeLabelCreative());
      this.modeLabels[BlockKind.SkinType.ADVENTURE.getId()] = 
            LocaleHolder.translate(StringProvider.getModeLabelAdventure());
      this.modeLabels[BlockKind.SkinType.SPECTATOR.getId()] = 
            LocaleHolder.translate(StringProvider.getModeLabelOther());
      this.slotList = new SaveListScreen.SaveList(this.client);
      // Passes 4 and 5 as the list's scroll key ids.
      this.slotList.setScrollKeys(4, 5);
      this.initButtons();
   }
   
   @Override
   public void handleMouseInput() throws IOException {
      super.handleMouseInput();
      this.slotList.handleMouseInput();
   }
   
   private void loadSaves() throws ShaderException {
      SaveStorage loader = this.client.getSaveLoader();
      // Replaces the summaries wholesale and clears the selection. Any index held by a caller is
      // stale after this call.
      this.saveSummaries = loader.listEntries();
      GenUtil.sort(this.saveSummaries);
      this.selectedIndex = -1;
   }
   
   protected String getSaveName(int index) {
      return GenUtil.get(this.saveSummaries, index).getName();
   }
   
   protected String getSaveDescription(int index) {
      String description = GenUtil.get(this.saveSummaries, index).getPath();
      // A blank description falls back to the unknown-name text, a separator and the 1-based
      // position. Row 0 ends in "1".
      if (GenUtil.isEmpty(description)) {
         description = GenUtil.build(GenUtil.appendInt(GenUtil.append(
               new StringBuilder(GenUtil.orEmpty(LocaleHolder.translate(
               StringProvider.getUnknownNameKey()))), StringProvider.getFieldSeparator()), index + 1));
      }
      return description;
   }
   
   public void initButtons() {
      GenUtil.addButton(this.buttons,this.playButton = new Button(1, this.width / 2 - 154, this.height - 52, 
            150, 20, LocaleHolder.translate(StringProvider.getPlayLabel())));
      GenUtil.addButton(this.buttons,new Button(3, this.width / 2 + 4, this.height - 52, 150, 20, 
            LocaleHolder.translate(StringProvider.getCreateLabel())));
      GenUtil.addButton(this.buttons,this.renameButton = new Button(6, this.width / 2 - 154, this.height - 28, 
            72, 20, LocaleHolder.translate(StringProvider.getRenameLabel())));
      GenUtil.addButton(this.buttons,this.recreateButton = new Button(2, this.width / 2 - 76, this.height - 28, 
            72, 20, LocaleHolder.translate(StringProvider.getDeleteLabel())));
      GenUtil.addButton(this.buttons,this.deleteButton = new Button(7, this.width / 2 + 4, this.height - 28, 
            72, 20, LocaleHolder.translate(StringProvider.getRecreateLabel())));
      GenUtil.addButton(this.buttons,
            new Button(0, this.width / 2 + 82, this.height - 28, 72, 20, 
                  LocaleHolder.translate(StringProvider.getDoneLabel())));
      // These four actions need a selected save, so they start disabled until a row is clicked.
      // Create and done stay enabled.
      this.playButton.enabled = false;
      this.recreateButton.enabled = false;
      this.renameButton.enabled = false;
      this.deleteButton.enabled = false;
   }
   
   @Override
   protected void buttonClicked(Button button) throws IOException {
      // Clicks on disabled buttons are dropped here, so actions that use selectedIndex only run
      // after a valid row has been selected.
      if (button.enabled) {
         if (button.id == 2) {
            String description = this.getSaveDescription(this.selectedIndex);
            if (description != null) {
               // Marks the pending confirmation before switching screens, so onConfirm will act on
               // the answer.
               this.awaitingConfirm = true;
               ConfirmScreen2 confirm = SaveListScreen.createConfirmScreen(
                     this, description, this.selectedIndex);
               this.client.displayGuiScreen(confirm);
            }
         } else if (button.id == 1) {
            this.selectSave(this.selectedIndex);
         } else if (button.id == 3) {
            this.client.displayGuiScreen(new ParentScreen(this));
         } else if (button.id == 6) {
            this.client.displayGuiScreen(new RenameScreen(this, 
                  this.getSaveName(this.selectedIndex)));
         } else if (button.id == 0) {
            this.client.displayGuiScreen(this.previousScreen);
         } else if (button.id == 7) {
            ParentScreen screen = new ParentScreen(this);
            // Reads the selected save's stored options through a save handler and flushes it
            // before handing the options to the create screen.
            SaveHandler handler = this.client.getSaveLoader().openFile
                  (this.getSaveName(this.selectedIndex), false);
            Options options = handler.loadOptions();
            handler.flush();
            screen.setOptions(options);
            this.client.displayGuiScreen(screen);
         } else {
            // Ids not handled above are passed to the list.
            this.slotList.buttonClicked(button);
         }
      }
   }
   
   public void selectSave(int index) {
      // Closes this screen before anything else, even when a save is already being opened and
      // nothing more happens.
      this.client.displayGuiScreen((BaseScreen)null);
      if (!this.busy) {
         this.busy = true;
         String name = this.getSaveName(index);
         if (name == null) {
            name = GenUtil.build(GenUtil.appendInt(new StringBuilder(
                  StringProvider.getDefaultNamePrefix()), index));
         }
         String description = this.getSaveDescription(index);
         if (description == null) {
            description = GenUtil.build(GenUtil.appendInt(new StringBuilder(
                  StringProvider.getDefaultNamePrefix()), index));
         }
         // The save is opened only when the loader's isLocked returns true for the name.
         if (this.client.getSaveLoader().isLocked(name)) {
            this.client.openSave(name, description, null);
         }
      }
   }
   
   @Override
   public void onConfirm(boolean confirmed, int index) {
      // Only a confirmation started by button 2 is handled. After it, the flag is cleared so a
      // repeated callback does nothing.
      if (this.awaitingConfirm) {
         this.awaitingConfirm = false;
         if (confirmed) {
            SaveStorage loader = this.client.getSaveLoader();
            // The loader is flushed before the save is deleted. The list is then reloaded so the
            // deleted entry disappears and the selection resets.
            loader.flush();
            loader.delete(this.getSaveName(index));
            try {
               this.loadSaves();
            } catch (ShaderException e) {
               GenUtil.logError(logger3, StringProvider.getErrorTitle(), e);
            }
         }
         // Shown again whether the user confirmed or declined.
         this.client.displayGuiScreen(this);
      }
   }
   
   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.slotList.render(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.font, this.titleText, this.width / 2, 20, 16777215);
      super.render(mouseX, mouseY, partialTicks);
   }

   public static ConfirmScreen2 createConfirmScreen(Clickable handler, String name, int slot) {
      String titleText = LocaleHolder.translate(StringProvider.getConfirmTitle());
      // The warning is the delete prefix, the save name, the delete suffix and the translated
      // warning, joined in that order.
      String warningText = GenUtil.build(GenUtil.append(GenUtil.append(
            GenUtil.append(new StringBuilder(StringProvider.getDeletePrefix()), name),
            StringProvider.getDeleteSuffix()), LocaleHolder.translate(StringProvider.getDeleteWarning())));
      String confirmText = LocaleHolder.translate(StringProvider.getConfirmYes());
      String cancelText = LocaleHolder.translate(StringProvider.getDoneLabel());
      // The slot is stored in the confirm screen so it can be handed back as the index argument of
      // onConfirm.
      ConfirmScreen2 screen = new ConfirmScreen2(handler, titleText, warningText, confirmText, cancelText, slot);
      return screen;
   }

   class SaveList extends ScrollList2
   {
       public SaveList(GameClient client)
       {
           // Rows are 36 pixels tall, between y = 32 and height - 64.
           super(client, SaveListScreen.this.width, SaveListScreen.this.height, 32, SaveListScreen.this.height - 64, 36);
       }

       @Override
       protected int getSize()
       {
           return GenUtil.size(SaveListScreen.this.saveSummaries);
       }

       @Override
       protected void onSlotClick(int index, boolean doubleClick, int x, int y)
       {
           SaveListScreen.this.selectedIndex = index;
           // The buttons are enabled only for an index inside the current summaries, so a click
           // past the last row disables them.
           boolean enabled = SaveListScreen.this.selectedIndex >= 0 && SaveListScreen.this.selectedIndex < this.getSize();
           SaveListScreen.this.playButton.enabled = enabled;
           SaveListScreen.this.recreateButton.enabled = enabled;
           SaveListScreen.this.renameButton.enabled = enabled;
           SaveListScreen.this.deleteButton.enabled = enabled;
           // A double click on a valid row opens the save straight away.
           if (doubleClick && enabled)
           {
               SaveListScreen.this.selectSave(index);
           }
       }

       @Override
       protected boolean isSelected(int index)
       {
           if (index == SaveListScreen.this.selectedIndex)
               return true;
           return false;
       }

       @Override
       protected int getContentHeight()
       {
           // Content height is rows times the 36-pixel slot height. Five saves give 180 pixels.
           return GenUtil.size(SaveListScreen.this.saveSummaries) * 36;
       }

       @Override
       protected void updateEntries()
       {
           // The full screen background is drawn from the list's refresh hook.
           SaveListScreen.this.renderBackground();
       }

       @Override
       protected void drawSlot(int index, int x, int y, int slotWidth, int mouseX, int mouseY)
       {
           CacheEntry entry = GenUtil.get(SaveListScreen.this.saveSummaries, index);
           String description = entry.getPath();
           if (GenUtil.isEmpty(description)) {
              description = GenUtil.build(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.orEmpty(
                    SaveListScreen.this.unknownNameText)), StringProvider.getFieldSeparator()), (index + 1)));
           }
           String name = entry.getName();
           String info = GenUtil.build(GenUtil.append(
                 GenUtil.append(new StringBuilder(GenUtil.orEmpty(name)), StringProvider.getDateLabel()),
                 GenUtil.formatDate(SaveListScreen.this.dateFormat, new Date(entry.getLastModified()))));
           info = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.orEmpty(info)), StringProvider.getLineSuffix()));
           String detail = StringProvider.getEmptyText();
           // Valid entries show the hardcore label, then a separator, then the empty text. Other
           // entries show their mode label. A ready entry replaces that label with highlighted
           // unknown-mode text, and a deleted entry gets a spacer and marker appended.
           if (entry.isValid())
           {
               detail = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.orEmpty(
                     SaveListScreen.this.hardcoreLabel)), StringProvider.getFieldSeparator()), detail));
           }
           else
           {
               detail = SaveListScreen.this.modeLabels[entry.getFormat().getId()];
               if (entry.isReady())
               {
                   detail = GenUtil.build(GenUtil.appendColor(GenUtil.append(GenUtil.appendColor(new StringBuilder(), 
                         StringKeys.HIGHLIGHT), LocaleHolder.translate(StringProvider.getUnknownModeText())), StringKeys.RESET));
               }
               if (entry.isDeleted()) {
                  detail = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(
                        GenUtil.orEmpty(detail)), StringProvider.getSpacer()), 
                        LocaleHolder.translate(StringProvider.getHardcoreMarkerText())));
               }
           }
           // Three lines per row, at y + 1, y + 12 and y + 22. The first line uses a different
           // colour from the two detail lines.
           SaveListScreen.this.drawString(SaveListScreen.this.font, description, 
                 x + 2, y + 1, 16777215);
           SaveListScreen.this.drawString(SaveListScreen.this.font, info, x + 2, y + 12, 8421504);
           SaveListScreen.this.drawString(SaveListScreen.this.font, detail, x + 2, y + 12 + 10, 8421504);
       }
   }
}
