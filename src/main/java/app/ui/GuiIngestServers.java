/*
 * Lists the stream manager's ingest servers and lets the user choose a preferred one, which is
 * stored in the game settings and saved at once. onInit builds the list, starts an ingest test if
 * none is running and adds back and reset buttons. onClose updates the running test. Each list row
 * shows a server's URL and cleaned name, plus a status column holding the load, live test
 * progress, a zero-load warning or an untested note, depending on the tester. Selection is worked
 * out by comparing each server's name with the stored preference rather than from a remembered
 * index.
 */
package app.ui;

import java.io.IOException;

import tv.twitch.broadcast.IngestServer;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class GuiIngestServers extends BaseScreen
{
    private final BaseScreen parentScreen;
    private String title;
    private GuiIngestServers.IngestServerList serverList;

    public GuiIngestServers(BaseScreen parent)
    {
        this.parentScreen = parent;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void onInit()
    {
        // The list is rebuilt on every init, sized from the screen's current width and height.
        this.title = LocaleHolder.translate(StringProvider.ingestTitleKey());
        this.serverList = this.new IngestServerList(this.client);

        // The guard stops a test that is already running from being started again when the screen
        // is re-initialised.
        if (!this.client.getStreamManager().isIngestTesting())
        {
            this.client.getStreamManager().startIngestTest();
        }

        // The two 150-pixel buttons sit centred side by side, 30 pixels above the bottom. They
        // span half-width -155 to -5 and +5 to +155, leaving a 10-pixel gap.
        GenUtil.addToList(this.buttons, new Button(1, this.width / 2 - 155, this.height - 24 - 6, 150, 20, LocaleHolder.translate(StringProvider.backButtonKey())));
        GenUtil.addToList(this.buttons, new Button(2, this.width / 2 + 5, this.height - 24 - 6, 150, 20, LocaleHolder.translate(StringProvider.resetButtonKey())));
    }

    /**
     * Handles mouse input events each render loop.
     */
    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        // Input is forwarded so the list can scroll and receive slot clicks.
        this.serverList.handleMouseInput();
    }

    /**
     * Called once per tick while this is the current screen; advances a running ingest test.
     */
    @Override
    public void onClose()
    {
        // When no test is running this does nothing.
        if (this.client.getStreamManager().isIngestTesting())
        {
            this.client.getStreamManager().getIngestTester().update();
        }
    }

    /**
     * Called when a button is clicked.
     */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (button.enabled)
        {
            // Id 1 returns to the parent screen. Any other enabled button resets the preferred
            // server to the reset value and saves the settings.
            if (button.id == 1)
            {
                this.client.displayGuiScreen(this.parentScreen);
            }
            else
            {
                this.client.gameSettings.streamPreferredServer = StringProvider.resetValue();
                this.client.gameSettings.saveOptions();
            }
        }
    }

    /**
     * Draws the background, the server list and the title.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.serverList.render(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.font, this.title, this.width / 2, 20, 16777215);
        super.render(mouseX, mouseY, partialTicks);
    }

    class IngestServerList extends ScrollList2
    {
        public IngestServerList(GameClient client)
        {
            // The list spans y 32 to height minus 35. Each slot is 3.5 font lines tall, truncated
            // to an int; a 9-pixel line height gives 31.
            super(client, GuiIngestServers.this.width, GuiIngestServers.this.height, 32, GuiIngestServers.this.height - 35, (int)(client.fontRenderer.lineHeight * 3.5D));
            // The list's built-in selection highlight is off; selection appears as a text label
            // drawn in drawSlot.
            this.setShowSelection(false);
        }

        @Override
        protected int getSize()
        {
            // The count and every slot lookup read the stream manager's array at the moment of the
            // call.
            return this.minecraft.getStreamManager().getIngestServers().length;
        }

        @Override
        protected void onSlotClick(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
        {
            // Clicking stores the server's name rather than its index and saves straight away, so
            // isSelected matches it by name.
            this.minecraft.gameSettings.streamPreferredServer = ApiBridge.getIngestServerName(this.minecraft.getStreamManager().getIngestServers()[slotIndex]);
            this.minecraft.gameSettings.saveOptions();
        }

        @Override
        protected boolean isSelected(int slotIndex)
        {
            return GenUtil.textEquals(ApiBridge.getIngestServerName(this.minecraft.getStreamManager().getIngestServers()[slotIndex]), this.minecraft.gameSettings.streamPreferredServer);
        }

        @Override
        protected void updateEntries()
        {
        }

        @Override
        protected void drawSlot(int entryID, int x, int y, int z, int relX, int relY)
        {
            IngestServer ingestserver = this.minecraft.getStreamManager().getIngestServers()[entryID];
            // The name line is the server name with the strip pattern replaced by the reset value.
            // The status text starts as the load, truncated to an int, followed by the load
            // suffix.
            String s = GenUtil.replaceText(ApiBridge.getIngestServerName(ingestserver), StringProvider.nameStripPattern(), StringProvider.resetValue());
            String s1 = GenUtil.builderToString(GenUtil.appendText(new StringBuilder(GenUtil.intToString((int)ApiBridge.getIngestServerLoad(ingestserver))), StringProvider.loadSuffix()));
            String s2 = null;
            StreamHandler twitch$stream = this.minecraft.getStreamManager().getIngestTester();

            if (twitch$stream != null)
            {
                // The server currently under test is highlighted, and its status shows progress as
                // a percentage; progress 0.42 shows 42.
                if (ingestserver == twitch$stream.getCurrentServer())
                {
                    s = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.HIGHLIGHT), s));
                    s1 = GenUtil.builderToString(GenUtil.appendText(new StringBuilder(GenUtil.intToString((int)(twitch$stream.getCurrentProgress() * 100.0F))), StringProvider.qualitySuffix()));
                }
                else if (entryID < twitch$stream.getTestedCount())
                {
                    // Servers indexed below the tested count keep their load text unless the load
                    // is exactly 0, which shows the warning instead.
                    if (ApiBridge.getIngestServerLoad(ingestserver) == 0.0F)
                    {
                        s1 = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.WARNING), StringProvider.zeroLoadText()));
                    }
                }
                else
                {
                    // Servers not yet reached by the tester show the untested note followed by the
                    // load suffix, in place of the load.
                    s1 = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.NOTE), StringProvider.untestedText()), StringKeys.NOTE_END), StringProvider.loadSuffix()));
                }
            }
            else if (ApiBridge.getIngestServerLoad(ingestserver) == 0.0F)
            {
                // With no tester, only a load of exactly 0 replaces the load text.
                s1 = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.WARNING), StringProvider.zeroLoadText()));
            }

            // The row is shifted 15 pixels left, matching the scroll bar moved 15 pixels right in
            // getScrollBarX.
            x = x - 15;

            // Selected takes precedence over default; a server that is neither gets no second
            // right-hand label.
            if (this.isSelected(entryID))
            {
                s2 = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.SELECTION), StringProvider.selectedText()));
            }
            else if (ApiBridge.isIngestServerDefault(ingestserver))
            {
                s2 = GenUtil.builderToString(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(), StringKeys.HIGHLIGHT), StringProvider.defaultText()));
            }

            // The URL and status share the first line. The name and label sit one font line plus 3
            // pixels lower. Right-hand texts end 5 pixels left of the scroll bar.
            GuiIngestServers.this.drawString(GuiIngestServers.this.font, ApiBridge.getIngestServerUrl(ingestserver), x + 2, y + 5, 16777215);
            GuiIngestServers.this.drawString(GuiIngestServers.this.font, s, x + 2, y + GuiIngestServers.this.font.lineHeight + 5 + 3, 3158064);
            GuiIngestServers.this.drawString(GuiIngestServers.this.font, s1, this.getScrollBarX() - 5 - GuiIngestServers.this.font.getStringWidth(s1), y + 5, 8421504);

            if (s2 != null)
            {
                GuiIngestServers.this.drawString(GuiIngestServers.this.font, s2, this.getScrollBarX() - 5 - GuiIngestServers.this.font.getStringWidth(s2), y + 5 + 3 + GuiIngestServers.this.font.lineHeight, 8421504);
            }
        }

        @Override
        protected int getScrollBarX()
        {
            return super.getScrollBarX() + 15;
        }
    }
}
