/*
 * Lists every pack from the pack manager by name and lets the player pick one, with a toggle
 * button for the MAIN_OPTION setting and a back button. Choosing a row selects that pack, writes
 * its name to config.language and refreshes resources. It then updates the font's unicode and bidi
 * flags, relabels both buttons and saves options. The inner list keeps pack names in the manager's
 * order plus a name-to-pack map, and reads the outer screen's size, font, config and manager.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProfileSelectScreen extends BaseScreen
{
    protected BaseScreen parent;
    private ProfileList list;
    private final GameSettings config;
    private final PackSelection profileManager;
    private OptionButton toggleButton;
    private OptionButton backButton;

    public ProfileSelectScreen(BaseScreen parent, GameSettings config, PackSelection profileManager)
    {
        this.parent = parent;
        this.config = config;
        this.profileManager = profileManager;
    }

    @Override
    public void onInit()
    {
        // Both buttons sit 38 pixels above the bottom edge, 160 pixels apart. Their ids, 100 and
        // 6, are what buttonClicked dispatches on.
        GenUtil.add(buttons, toggleButton = new OptionButton(100, width / 2 - 155, height - 38, GameSettings.SettingOption.MAIN_OPTION, config.getOptionLabel(GameSettings.SettingOption.MAIN_OPTION)));
        GenUtil.add(buttons, backButton = new OptionButton(6, width / 2 - 155 + 160, height - 38, LocaleHolder.translate(StringProvider.getBackText())));
        // The list is rebuilt on each init, so it takes the current screen size and pack set.
        list = new ProfileList(client);
        list.setScrollKeys(7, 8);
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        list.handleMouseInput();
    }

    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (button.enabled)
        {
            switch (button.id)
            {
                // Id 5 is ignored, and any id not matched here is passed on to the list.
                case 5:
                    break;

                case 6:
                    client.displayGuiScreen(parent);
                    break;

                case 100:
                    if (button instanceof OptionButton)
                    {
                        // Advances the option by one step and refreshes the label, then re-inits
                        // at the current scaled size so the layout is rebuilt.
                        config.setOptionValue(((OptionButton)button).getOption(), 1);
                        button.message = config.getOptionLabel(GameSettings.SettingOption.MAIN_OPTION);
                        ScreenScaler scaledresolution = new ScreenScaler(client);
                        int i = scaledresolution.getWidth();
                        int j = scaledresolution.getHeight();
                        init(client, i, j);
                    }

                    break;

                default:
                    list.buttonClicked(button);
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        // Draw order matters: the list and its background come first, then the title and hint, and
        // the superclass draws the buttons last, on top.
        list.render(mouseX, mouseY, partialTicks);
        drawCenteredString(font, LocaleHolder.translate(StringProvider.getTitleKey()), width / 2, 16, 16777215);
        drawCenteredString(font, GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.getHintPrefix()), LocaleHolder.translate(StringProvider.getHintMiddle())), StringProvider.getHintSuffix())), width / 2, height - 56, 8421504);
        super.render(mouseX, mouseY, partialTicks);
    }

    class ProfileList extends ScrollList2
    {
        /**
         * names fixes the row order and entries maps a name back to its pack. A duplicate name
         * adds two rows, but the map keeps only the later pack, so both rows resolve to it.
         */
        private final List<String> names = GenUtil.newStringList();
        private final Map<String, ResourcePackInfo> entries = GenUtil.newMap();

        public ProfileList(GameClient client)
        {
            // Rows are 18 pixels tall, in a band from y 32 down to height - 61.
            super(client, ProfileSelectScreen.this.width, ProfileSelectScreen.this.height, 32, ProfileSelectScreen.this.height - 65 + 4, 18);
            Iterator iterator = GenUtil.collectionIterator(ProfileSelectScreen.this.profileManager.getAllPacks());

            while (GenUtil.hasNext(iterator))
            {
                ResourcePackInfo info = (ResourcePackInfo)GenUtil.next(iterator);
                GenUtil.put(entries, info.getName(), info);
                GenUtil.add(names, info.getName());
            }
        }

        @Override
        protected int getSize()
        {
            return GenUtil.size(names);
        }

        @Override
        protected void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY)
        {
            // The order is pack selection, language name, resource refresh, then font flags and
            // translated button labels, which read the updated state, and finally saving options.
            ResourcePackInfo info = (ResourcePackInfo)GenUtil.get(entries, GenUtil.getAt(names, index));
            ProfileSelectScreen.this.profileManager.setSelected(info);
            ProfileSelectScreen.this.config.language = info.getName();
            minecraft.refreshResources();
            // Unicode rendering is on when the manager reports any pack enabled or the config's
            // unicodeFlag is set.
            ProfileSelectScreen.this.font.setUnicodeFlag(ProfileSelectScreen.this.profileManager.isAnyEnabled() || ProfileSelectScreen.this.config.unicodeFlag);
            ProfileSelectScreen.this.font.setBidiFlag(ProfileSelectScreen.this.profileManager.isSelectedEnabled());
            ProfileSelectScreen.this.backButton.message = LocaleHolder.translate(StringProvider.getBackText());
            ProfileSelectScreen.this.toggleButton.message = ProfileSelectScreen.this.config.getOptionLabel(GameSettings.SettingOption.MAIN_OPTION);
            ProfileSelectScreen.this.config.saveOptions();
        }

        @Override
        protected boolean isSelected(int index)
        {
            // A row is selected when its name equals the selected pack's name, so duplicate names
            // highlight together.
            return GenUtil.equal((String)GenUtil.getAt(names, index), ProfileSelectScreen.this.profileManager.getSelectedPack().getName());
        }

        @Override
        protected int getContentHeight()
        {
            // Content height is 18 per row, so five packs give 90 pixels.
            return getSize() * 18;
        }

        @Override
        protected void updateEntries()
        {
            ProfileSelectScreen.this.renderBackground();
        }

        @Override
        protected void drawSlot(int index, int x, int y, int h, int mouseX, int mouseY)
        {
            // Bidi is forced on while the row text is drawn, then set from whether the selected
            // pack is builtin.
            ProfileSelectScreen.this.font.setBidiFlag(true);
            ProfileSelectScreen.this.drawCenteredString(ProfileSelectScreen.this.font, ((ResourcePackInfo)GenUtil.get(entries, GenUtil.getAt(names, index))).toString(), width / 2, y + 1, 16777215);
            ProfileSelectScreen.this.font.setBidiFlag(ProfileSelectScreen.this.profileManager.getSelectedPack().isBuiltin());
        }
    }
}
