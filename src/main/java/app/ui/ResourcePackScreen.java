package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.bridge2.PackScreenTexts;
import app.util.GenUtil;

/**
 * Resource pack selection: packs found in the packs folder on the left, chosen packs on the
 * right (the default pack always last). Done stores the choice in the settings and reloads the
 * resources.
 */
public class ResourcePackScreen extends BaseScreen {
   private final BaseScreen parentScreen;
   private List<AbstractServerEntry> leftItems;
   private List<AbstractServerEntry> rightItems;
   private AbstractSelectionList leftList;
   private AbstractSelectionList rightList;
   private boolean changed;

   public ResourcePackScreen(BaseScreen parentScreen) {
      this.parentScreen = parentScreen;
   }

   public ResourcePackScreen(BaseScreen parentScreen, GameSettings settings) {
      this(parentScreen);
   }

   @Override
   public void onInit() {
      GenUtil.add(this.buttons, new OptionButton(2, this.width / 2 - 154, this.height - 48, 150, 20, LocaleHolder.translate(PackScreenTexts.openFolderKey())));
      GenUtil.add(this.buttons, new OptionButton(1, this.width / 2 + 4, this.height - 48, 150, 20, LocaleHolder.translate(PackScreenTexts.doneKey())));

      if (!this.changed) {
         this.leftItems = GenUtil.newArrayList();
         this.rightItems = GenUtil.newArrayList();
         ResourcePackRepository repository = this.client.getResourcePackRepository();
         repository.reloadPacks();
         List<ResourcePackRepository.ResourcePackEntry> available = GenUtil.newArrayList();
         GenUtil.addAll(available, repository.getEntries());
         GenUtil.removeAllFrom(available, repository.getSelectedEntries());
         Iterator iterator = GenUtil.iterator(available);

         while (GenUtil.hasNext(iterator)) {
            GenUtil.add(this.leftItems, new ServerEntry2(this, (ResourcePackRepository.ResourcePackEntry) GenUtil.next(iterator)));
         }

         List<ResourcePackRepository.ResourcePackEntry> selected = GenUtil.newArrayList();
         GenUtil.addAll(selected, repository.getSelectedEntries());
         GenUtil.reverseList(selected);
         iterator = GenUtil.iterator(selected);

         while (GenUtil.hasNext(iterator)) {
            GenUtil.add(this.rightItems, new ServerEntry2(this, (ResourcePackRepository.ResourcePackEntry) GenUtil.next(iterator)));
         }

         GenUtil.add(this.rightItems, new LocalResourcePack(this));
      }

      this.leftList = new LocalizedListScreen(this.client, 200, this.height, this.leftItems);
      this.leftList.setDimensions(200, this.height, 32, this.height - 51);
      this.leftList.left = this.width / 2 - 4 - 200;
      this.leftList.right = this.leftList.left + 200;
      this.rightList = new AbstractSelectionList(this.client, 200, this.height, this.rightItems) {
         @Override
         protected String getLabel() {
            return LocaleHolder.translate(PackScreenTexts.selectedLabelKey());
         }
      };
      this.rightList.setDimensions(200, this.height, 32, this.height - 51);
      this.rightList.left = this.width / 2 + 4;
      this.rightList.right = this.rightList.left + 200;
   }

   @Override
   public void handleMouseInput() throws IOException {
      super.handleMouseInput();
      this.rightList.handleMouseInput();
      this.leftList.handleMouseInput();
   }

   public boolean isOnRight(AbstractServerEntry entry) {
      return GenUtil.contains(this.rightItems, entry);
   }

   /** The list the entry is in now. */
   public List<AbstractServerEntry> listFor(AbstractServerEntry entry) {
      return this.isOnRight(entry) ? this.rightItems : this.leftItems;
   }

   public List<AbstractServerEntry> getLeftItems() {
      return this.leftItems;
   }

   public List<AbstractServerEntry> getRightItems() {
      return this.rightItems;
   }

   public void markChanged() {
      this.changed = true;
   }

   @Override
   protected void buttonClicked(Button button) throws IOException {
      if (button.enabled) {
         if (button.id == 2) {
            GenUtil.openUrl(GenUtil.asString(GenUtil.toUri(this.client.getResourcePackRepository().getDirectory())));
         } else if (button.id == 1) {
            if (this.changed) {
               List<ResourcePackRepository.ResourcePackEntry> chosen = GenUtil.newArrayList();
               Iterator iterator = GenUtil.iterator(this.rightItems);

               while (GenUtil.hasNext(iterator)) {
                  AbstractServerEntry entry = (AbstractServerEntry) GenUtil.next(iterator);

                  if (entry instanceof ServerEntry2) {
                     GenUtil.add(chosen, ((ServerEntry2) entry).getServer());
                  }
               }

               GenUtil.reverseList(chosen);
               this.client.getResourcePackRepository().setSelectedEntries(chosen);
               GenUtil.clear(this.client.gameSettings.resourcePacks);
               GenUtil.clear(this.client.gameSettings.incompatiblePacks);
               iterator = GenUtil.iterator(chosen);

               while (GenUtil.hasNext(iterator)) {
                  ResourcePackRepository.ResourcePackEntry pack = (ResourcePackRepository.ResourcePackEntry) GenUtil.next(iterator);
                  GenUtil.add(this.client.gameSettings.resourcePacks, pack.getName());

                  if (pack.getPackFormat() != 1) {
                     GenUtil.add(this.client.gameSettings.incompatiblePacks, pack.getName());
                  }
               }

               this.client.gameSettings.saveOptions();
               this.client.reloadResources();
            }

            this.client.displayGuiScreen(this.parentScreen);
         }
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.leftList.handleSlotMouseClick(mouseX, mouseY, mouseButton);
      this.rightList.handleSlotMouseClick(mouseX, mouseY, mouseButton);
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int state) {
      super.mouseReleased(mouseX, mouseY, state);
      this.leftList.handleSlotMouseRelease(mouseX, mouseY, state);
      this.rightList.handleSlotMouseRelease(mouseX, mouseY, state);
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientBackground(0);
      this.leftList.render(mouseX, mouseY, partialTicks);
      this.rightList.render(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.font, LocaleHolder.translate(PackScreenTexts.titleKey()), this.width / 2, 16, 16777215);
      this.drawCenteredString(this.font, LocaleHolder.translate(PackScreenTexts.folderInfoKey()), this.width / 2 - 77, this.height - 26, 8421504);
      super.render(mouseX, mouseY, partialTicks);
   }
}
