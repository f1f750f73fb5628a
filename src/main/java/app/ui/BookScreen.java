package app.ui;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.MultiplayerTexts;
import app.util.GenUtil;

/**
 * Multiplayer screen: the saved servers (pinged in the background) followed by the servers found
 * on the local network; join, direct connect, add, edit, delete, reorder and refresh.
 */
public class BookScreen extends BaseScreen implements Clickable
{
    private static final Logger logger = GenUtil.getLogger();
    private final ServerConnector pinger = new ServerConnector();
    private final BaseScreen parentScreen;
    private BookScreen.ServerSlots slots;
    private ServerList savedServers;
    private Button editButton;
    private Button selectButton;
    private Button deleteButton;
    /** Which child screen is open, so onConfirm knows what its answer means. */
    private boolean deletingServer;
    private boolean addingServer;
    private boolean editingServer;
    private boolean directConnect;
    private String hoveringText;
    /** The entry handed to the add, edit or direct connect screen. */
    private ServerInfo pendingServer;
    private MulticastDiscovery.PeerRegistry lanServers;
    private MulticastDiscovery.MulticastListener lanDetector;
    private boolean initialized;

    public BookScreen(BaseScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void onInit()
    {
        GenUtil.setRepeatEvents(true);
        GenUtil.clear(this.buttons);

        // The lists are built once; coming back from a child screen or a resize keeps them.
        if (!this.initialized)
        {
            this.initialized = true;
            this.savedServers = new ServerList(this.client);
            this.lanServers = new MulticastDiscovery.PeerRegistry();

            try
            {
                this.lanDetector = new MulticastDiscovery.MulticastListener(this.lanServers);
                GenUtil.startThread(this.lanDetector);
            }
            catch (Exception e)
            {
                GenUtil.logWarn(logger, GenUtil.describeError(e));
            }

            this.slots = new BookScreen.ServerSlots(this.client, this.width, this.height, 32, this.height - 64, 36);
            this.slots.updateServers(this.savedServers);
        }
        else
        {
            this.slots.setDimensions(this.width, this.height, 32, this.height - 64);
        }

        GenUtil.add(this.buttons, this.editButton = new Button(7, this.width / 2 - 154, this.height - 28, 70, 20, LocaleHolder.translate(MultiplayerTexts.editKey())));
        GenUtil.add(this.buttons, this.deleteButton = new Button(2, this.width / 2 - 74, this.height - 28, 70, 20, LocaleHolder.translate(MultiplayerTexts.deleteKey())));
        GenUtil.add(this.buttons, this.selectButton = new Button(1, this.width / 2 - 154, this.height - 52, 100, 20, LocaleHolder.translate(MultiplayerTexts.selectKey())));
        GenUtil.add(this.buttons, new Button(4, this.width / 2 - 50, this.height - 52, 100, 20, LocaleHolder.translate(MultiplayerTexts.directKey())));
        GenUtil.add(this.buttons, new Button(3, this.width / 2 + 4 + 50, this.height - 52, 100, 20, LocaleHolder.translate(MultiplayerTexts.addKey())));
        GenUtil.add(this.buttons, new Button(8, this.width / 2 + 4, this.height - 28, 70, 20, LocaleHolder.translate(MultiplayerTexts.refreshKey())));
        GenUtil.add(this.buttons, new Button(0, this.width / 2 + 4 + 76, this.height - 28, 75, 20, LocaleHolder.translate(MultiplayerTexts.cancelKey())));
        this.selectPage(this.slots.selectedIndex);
    }

    @Override
    public void onTick()
    {
        if (this.lanServers.isChanged())
        {
            this.slots.updateLan(this.lanServers.getPeers());
            this.lanServers.clearChanged();
        }

        this.pinger.tickConnections();
    }

    @Override
    public void onClose()
    {
        GenUtil.setRepeatEvents(false);

        if (this.lanDetector != null)
        {
            GenUtil.interruptThread(this.lanDetector);
            this.lanDetector = null;
        }

        this.pinger.flushDisconnected();
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        this.slots.handleMouseInput();
    }

    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        AbstractSlotScreen.SlotHandler entry = this.getSelectedEntry();

        if (button.id == 2 && entry instanceof ServerEntry)
        {
            String name = ((ServerEntry) entry).getServerData().serverName;

            if (name != null)
            {
                this.deletingServer = true;
                String message = GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(MultiplayerTexts.deleteNamePrefix()), name), MultiplayerTexts.deleteNameSuffix()), LocaleHolder.translate(MultiplayerTexts.deleteWarningKey())));
                this.client.displayGuiScreen(new ConfirmScreen2(this, LocaleHolder.translate(MultiplayerTexts.deleteQuestionKey()), message, LocaleHolder.translate(MultiplayerTexts.deleteConfirmKey()), LocaleHolder.translate(MultiplayerTexts.cancelKey()), this.slots.selectedIndex));
            }
        }
        else if (button.id == 1)
        {
            this.openSelected();
        }
        else if (button.id == 4)
        {
            this.directConnect = true;
            this.pendingServer = new ServerInfo(LocaleHolder.translate(MultiplayerTexts.defaultNameKey()), "", false);
            this.client.displayGuiScreen(new SeedScreen(this, this.pendingServer));
        }
        else if (button.id == 3)
        {
            this.addingServer = true;
            this.pendingServer = new ServerInfo(LocaleHolder.translate(MultiplayerTexts.defaultNameKey()), "", false);
            this.client.displayGuiScreen(new CreateWorldScreen3(this, this.pendingServer));
        }
        else if (button.id == 7 && entry instanceof ServerEntry)
        {
            // The edit screen works on a copy; onConfirm takes it over only when confirmed.
            ServerInfo data = ((ServerEntry) entry).getServerData();
            this.editingServer = true;
            this.pendingServer = new ServerInfo(data.serverName, data.address, false);
            this.pendingServer.copyFrom(data);
            this.client.displayGuiScreen(new CreateWorldScreen3(this, this.pendingServer));
        }
        else if (button.id == 0)
        {
            this.client.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 8)
        {
            this.refresh();
        }
    }

    /** Reopens the screen, so every server is pinged again and the network scan restarts. */
    private void refresh()
    {
        this.client.displayGuiScreen(new BookScreen(this.parentScreen));
    }

    @Override
    public void onConfirm(boolean result, int id)
    {
        AbstractSlotScreen.SlotHandler entry = this.getSelectedEntry();

        if (this.deletingServer)
        {
            this.deletingServer = false;

            if (result && entry instanceof ServerEntry)
            {
                this.savedServers.remove(this.slots.selectedIndex);
                this.savedServers.save();
                this.slots.selectedIndex = -1;
                this.slots.updateServers(this.savedServers);
            }

            this.client.displayGuiScreen(this);
        }
        else if (this.directConnect)
        {
            this.directConnect = false;

            if (result)
            {
                this.connectTo(this.pendingServer);
            }
            else
            {
                this.client.displayGuiScreen(this);
            }
        }
        else if (this.addingServer)
        {
            this.addingServer = false;

            if (result)
            {
                this.savedServers.add(this.pendingServer);
                this.savedServers.save();
                this.slots.selectedIndex = -1;
                this.slots.updateServers(this.savedServers);
            }

            this.client.displayGuiScreen(this);
        }
        else if (this.editingServer)
        {
            this.editingServer = false;

            if (result && entry instanceof ServerEntry)
            {
                ((ServerEntry) entry).getServerData().copyFrom(this.pendingServer);
                this.savedServers.save();
                this.slots.updateServers(this.savedServers);
            }

            this.client.displayGuiScreen(this);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        // F5 refreshes, Enter joins the selected server.
        if (keyCode == 63)
        {
            this.refresh();
        }
        else if (keyCode == 28 || keyCode == 156)
        {
            this.buttonClicked((Button) GenUtil.get(this.buttons, 2));
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.hoveringText = null;
        this.renderBackground();
        this.slots.render(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.font, LocaleHolder.translate(MultiplayerTexts.titleKey()), this.width / 2, 20, 16777215);
        super.render(mouseX, mouseY, partialTicks);

        // Set by the rows while they were drawn; player names come one to a line.
        if (this.hoveringText != null)
        {
            this.drawTooltipLines(GenUtil.splitToList(GenUtil.splitterOn('\n'), this.hoveringText), mouseX, mouseY);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.slots.handleSlotMouseClick(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        super.mouseReleased(mouseX, mouseY, state);
        this.slots.handleSlotMouseRelease(mouseX, mouseY, state);
    }

    /** Joins the selected saved or local server. */
    public void openSelected()
    {
        AbstractSlotScreen.SlotHandler entry = this.getSelectedEntry();

        if (entry instanceof ServerEntry)
        {
            this.connectTo(((ServerEntry) entry).getServerData());
        }
        else if (entry instanceof ServerListEntry)
        {
            MulticastDiscovery.PeerEntry peer = ((ServerListEntry) entry).getData();
            this.connectTo(new ServerInfo(peer.getName(), peer.getAddress(), true));
        }
    }

    private void connectTo(ServerInfo server)
    {
        this.client.displayGuiScreen(new BookScreen.Connecting(this, server));
    }

    /** Selects a row and enables the buttons that apply to it. */
    public void selectPage(int index)
    {
        this.slots.selectedIndex = index;
        AbstractSlotScreen.SlotHandler entry = this.getSelectedEntry();
        this.selectButton.enabled = entry != null && !(entry instanceof LoadingRenderer);
        this.editButton.enabled = entry instanceof ServerEntry;
        this.deleteButton.enabled = entry instanceof ServerEntry;
    }

    private AbstractSlotScreen.SlotHandler getSelectedEntry()
    {
        int index = this.slots.selectedIndex;
        return index >= 0 && index < this.slots.getSize() ? this.slots.getSlotHandler(index) : null;
    }

    public ServerConnector getInputHandler()
    {
        return this.pinger;
    }

    public ServerList getBook()
    {
        return this.savedServers;
    }

    public void setTooltip(String text)
    {
        this.hoveringText = text;
    }

    public boolean canMovePrevious(ServerEntry entry, int index)
    {
        return index > 0;
    }

    public boolean canMoveNext(ServerEntry entry, int index)
    {
        return index < this.savedServers.size() - 1;
    }

    /** Moves a saved server up one place, or to the top with shift. */
    public void movePageBack(ServerEntry entry, int index, boolean toEnd)
    {
        int target = toEnd ? 0 : index - 1;
        this.moveServer(index, target);
    }

    /** Moves a saved server down one place, or to the bottom with shift. */
    public void movePageForward(ServerEntry entry, int index, boolean toEnd)
    {
        int target = toEnd ? this.savedServers.size() - 1 : index + 1;
        this.moveServer(index, target);
    }

    private void moveServer(int index, int target)
    {
        int step = target < index ? -1 : 1;

        for (int i = index; i != target; i += step)
        {
            this.savedServers.swap(i, i + step);
        }

        this.slots.updateServers(this.savedServers);

        if (this.slots.selectedIndex == index)
        {
            this.selectPage(target);
        }
    }

    /** The rows: saved servers, then the network scan line, then the servers found on the network. */
    class ServerSlots extends AbstractSlotScreen
    {
        private final List<ServerEntry> saved = GenUtil.newArrayList();
        private final List<ServerListEntry> lan = GenUtil.newArrayList();
        private final LoadingRenderer scanning = new LoadingRenderer();

        public ServerSlots(GameClient client, int width, int height, int top, int bottom, int slotHeight)
        {
            super(client, width, height, top, bottom, slotHeight);
        }

        public void updateServers(ServerList list)
        {
            GenUtil.clear(this.saved);

            for (int i = 0; i < list.size(); ++i)
            {
                GenUtil.add(this.saved, new ServerEntry(BookScreen.this, list.get(i)));
            }
        }

        public void updateLan(List<MulticastDiscovery.PeerEntry> peers)
        {
            GenUtil.clear(this.lan);

            for (int i = 0; i < GenUtil.size(peers); ++i)
            {
                GenUtil.add(this.lan, new ServerListEntry(BookScreen.this, GenUtil.get(peers, i)));
            }
        }

        @Override
        public AbstractSlotScreen.SlotHandler getSlotHandler(int index)
        {
            if (index < GenUtil.size(this.saved))
            {
                return GenUtil.get(this.saved, index);
            }

            index -= GenUtil.size(this.saved);
            return index == 0 ? this.scanning : GenUtil.get(this.lan, index - 1);
        }

        @Override
        protected int getSize()
        {
            return GenUtil.size(this.saved) + 1 + GenUtil.size(this.lan);
        }

        @Override
        protected boolean isSelected(int index)
        {
            return index == this.selectedIndex;
        }

        @Override
        protected int getScrollBarX()
        {
            return super.getScrollBarX() + 30;
        }

        @Override
        public int getListWidth()
        {
            return super.getListWidth() + 85;
        }
    }

    /**
     * Shown while a connect task logs in to a server; Cancel stops it. The screen standing for it
     * (after a disconnect) is the server list.
     */
    static class Connecting extends DrawableScreen
    {
        private final BaseScreen parent;
        private final ServerInfo server;
        private ServerConnector2 connector;

        Connecting(BaseScreen parent, ServerInfo server)
        {
            this.parent = parent;
            this.server = server;
        }

        @Override
        public BaseScreen getDrawer()
        {
            return this.parent;
        }

        @Override
        public void onInit()
        {
            this.clearWidgets();
            this.addWidget(this.createSimpleWidget(0, this.getWidth() / 2 - 100, this.getHeight() / 4 + 120 + 12, this.translate(MultiplayerTexts.cancelKey())));

            if (this.connector == null)
            {
                HostAndPort address = HostAndPort.fromString(this.server.address);
                this.client.setServerData(this.server);
                this.connector = new ServerConnector2(this);
                this.connector.connect(address.getHost(), address.getPort());
                // The connector marks a hosted session; a server of this list is none.
                ClientUtils.setFullscreen(false);
            }
        }

        @Override
        public void onTick()
        {
            this.connector.tick();
        }

        @Override
        public void onChildAdded(Widget3 widget)
        {
            this.connector.cancel();
            ClientUtils.showDrawer(this);
        }

        @Override
        public void updateChildren(int mouseX, int mouseY, float partialTicks)
        {
            this.flushBatch();
            this.drawText(this.translate(MultiplayerTexts.connectingKey()), this.getWidth() / 2, this.getHeight() / 2 - 50, 16777215);
            super.updateChildren(mouseX, mouseY, partialTicks);
        }
    }
}
