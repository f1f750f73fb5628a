/*
 * Renders one discovered peer as a row in a slot list and turns clicks on that row into actions on
 * the owning BookScreen. Each click selects the row's slot, and a second click soon after also
 * asks the owner to open the selection.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ServerListEntry implements AbstractSlotScreen.SlotHandler {

    private final BookScreen owner;
    protected final GameClient game;
    protected final MulticastDiscovery.PeerEntry data;

    /**
     * Time of the previous click on this row, compared in onMouseClick to detect a double click.
     */
    private long lastClickTime = 0L;

    protected ServerListEntry(BookScreen screen, MulticastDiscovery.PeerEntry data) {
        this.owner = screen;
        this.data = data;
        this.game = GameClient.getInstance();
    }

    @Override
    public void render(int slot, int left, int top, int mouseX, int mouseY, int rowHeight, int totalHeight, boolean selected) {
        // All three lines share a text column 35 px right of the row's left edge (32 + 3): the
        // label at top + 1, the peer name at top + 12 and the address line at top + 23.
        this.game.fontRenderer.drawStringDouble(LocaleHolder.translate(StringProvider.getServerLabelKey()), (double) (left + 32
                + 3), (double) (top + 1), 16777215);
        this.game.fontRenderer.drawStringDouble(this.data.getName(), (double) (left + 32 + 3), (double) (top + 12),
                8421504);

        // When the player's settings hide addresses, a translated placeholder replaces the peer
        // address.
        if (this.game.gameSettings.hideServerAddress) {
            this.game.fontRenderer.drawStringDouble(LocaleHolder.translate(StringProvider.getHiddenKey()),
                    (double) (left + 32 + 3), (double) (top + 12 + 11), 3158064);
        } else {
            this.game.fontRenderer.drawStringDouble(this.data.getAddress(), (double) (left + 32 + 3), (double) (top + 12 + 11), 3158064);
        }
    }

    @Override
    public boolean onMouseClick(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
        this.owner.selectPage(slot);

        // a second click within 250 ms counts as a double click
        if (GameClient.getSystemTime() - this.lastClickTime < 250L) {
            this.owner.openSelected();
        }

        // Set after the check, so the click that opened the entry also starts a new 250 ms window.
        this.lastClickTime = GameClient.getSystemTime();
        return false;
    }

    @Override
    public void onMouseDrag(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
    }

    @Override
    public void onClick(int slot, int mouseX, int mouseY) {
    }

    public MulticastDiscovery.PeerEntry getData() {
        return this.data;
    }
}
