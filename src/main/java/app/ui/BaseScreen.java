package app.ui;

import com.google.common.base.Splitter;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import tv.twitch.chat.ChatUserInfo;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Base for menu screens. init stores the client, renderers and size, then rebuilds buttons through
 * onInit. render draws widgets, and handleInput turns raw mouse and keyboard events into the
 * mouseClicked, mouseReleased, mouseDragged and keyTyped callbacks.
 */
public abstract class BaseScreen extends GuiRenderer implements Clickable {
    /**
     * Logger instance used across the GUI callsites.
     */
    private static final Logger logger = GenUtil.getLogger();

    /**
     * Set of URI schemes accepted when clicking component links.
     */
    private static final Set<String> allowedSchemes =
            GenUtil.newHashSet(new String[] { StringProvider.primaryLinkScheme(), StringProvider.secondaryLinkScheme() });

    /**
     * Utility splitter used to break multiline tooltip content.
     */
    private static final Splitter lineSplitter = GenUtil.splitterOn('\n');

    /**
     * Game client instance (assigned during init).
     */
    protected GameClient client;

    /**
     * Item renderer whose z offset is raised while tooltips are drawn.
     */
    protected ItemBlockRenderer drawer;

    /**
     * Screen width in pixels (scaled).
     */
    public int width;

    /**
     * Screen height in pixels (scaled).
     */
    public int height;

    /**
     * Buttons registered for rendering and click handling.
     */
    protected List<Button> buttons = GenUtil.newArrayList();

    /**
     * Listeners that receive draw callbacks.
     */
    protected List<TextLabel> listeners = GenUtil.newArrayList();

    public boolean visible;

    /**
     * Font renderer used for tooltips and labels.
     */
    protected Camera font;

    /**
     * Button pressed last, released on the next mouse release.
     */
    private Button pressedButton;

    /**
     * Mouse button currently pressed, or -1.
     */
    protected int pressedMouseButton;

    /**
     * Time at which the current press started.
     */
    private long pressStartTime;

    /**
     * Number of presses not yet released, used in touch mode.
     */
    private int clickCount;

    /**
     * Pending URI awaiting user confirmation.
     */
    private URI pendingUri;

    /**
     * Renders the buttons and listeners of the screen.
     *
     * @param mouseX      horizontal cursor position in pixels
     * @param mouseY      vertical cursor position in pixels
     * @param partialTicks sub-tick interpolation factor
     */
    public void render(int mouseX, int mouseY, float partialTicks) {
        // Order matters: all buttons, then all listeners, then each button's drawBackground, so
        // later passes paint over earlier ones.
        for (int i = 0; i < GenUtil.size(this.buttons); i++) {
            ((Button) GenUtil.get(this.buttons, i)).render(this.client, mouseX, mouseY);
        }
        for (int i = 0; i < GenUtil.size(this.listeners); i++) {
            ((TextLabel) GenUtil.get(this.listeners, i)).render(this.client, mouseX, mouseY);
        }
        for (int i = 0; i < GenUtil.size(this.buttons); i++) {
            ((Button) GenUtil.get(this.buttons, i)).drawBackground(this.client, mouseX, mouseY);
        }
        // Clouds are drawn only when no world is loaded.
        if (this.client.world == null) {
            Client.INSTANCE.cloudRenderer.render();
        }
    }

    /**
     * Called whenever a keyboard key is pressed.
     *
     * @param typedChar the character typed
     * @param keyCode   key code associated to the press
     * @throws IOException if the callback raises an error
     */
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            this.client.displayGuiScreen((BaseScreen) null);

            // Closing may leave another screen open through displayGuiScreen, so focus returns to
            // the game only if none is current.
            if (this.client.currentScreen == null) {
                this.client.setIngameFocus();
            }
        }
    }

    /**
     * Retrieves the current clipboard contents (best effort).
     *
     * @return clipboard string or a fallback string when unavailable
     */
    public static String getClipboardText() {
        // Any failure while reading the clipboard is swallowed, so callers always get a string:
        // the text, or the fallback.
        try {
            Transferable transferable =
                    GenUtil.getContents(GenUtil.getSystemClipboard(GenUtil.getDefaultToolkit()), (Object) null);

            if (transferable != null && GenUtil.isDataFlavorSupported(transferable, ApiBridge.stringFlavor())) {
                return (String) GenUtil.getTransferData(transferable, ApiBridge.stringFlavor());
            }
        } catch (Exception ignored) {
            ;
        }

        return StringProvider.clipboardFallback();
    }

    /**
     * Places a string onto the system clipboard.
     *
     * @param text text to copy (ignored when empty)
     */
    public static void setClipboardText(String text) {
        // Empty text is skipped, so the current clipboard stays as it is; failures while writing
        // are swallowed.
        if (!GenUtil.isEmptyString(text)) {
            try {
                StringSelection stringselection = new StringSelection(text);
                GenUtil.setContents(GenUtil.getSystemClipboard(GenUtil.getDefaultToolkit()),
                        stringselection, null);
            } catch (Exception ignored) {
                ;
            }
        }
    }

    /**
     * Draws a tooltip for the provided {@link ItemStack}.
     *
     * @param stack  item to describe
     * @param mouseX cursor X
     * @param mouseY cursor Y
     */
    protected void drawHoverTooltip(ItemStack stack, int mouseX, int mouseY) {
        List<String> list = stack.getTooltipLines(this.client.player,
                this.client.gameSettings.advancedTooltips);

        for (int i = 0; i < GenUtil.size(list); ++i) {
            if (i == 0) {
                GenUtil.set(list, i, GenUtil.asString(GenUtil.append(GenUtil
                        .appendObject(new StringBuilder(), stack.getRarity().color),
                        (String) GenUtil.get(list, i))));
            } else {
                GenUtil.set(list, i, GenUtil.asString(
                        GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.DETAIL),
                                (String) GenUtil.get(list, i))));
            }
        }

        this.drawTooltipLines(list, mouseX, mouseY);
    }

    /**
     * Draws a single-line tooltip at the provided coordinates.
     *
     * @param text   tooltip text
     * @param mouseX cursor X
     * @param mouseY cursor Y
     */
    protected void drawTooltip(String text, int mouseX, int mouseY) {
        this.drawTooltipLines(GenUtil.asList(new String[] { text }), mouseX, mouseY);
    }

    /**
     * Draws a multi-line tooltip box on the screen, clamping to screen bounds.
     *
     * @param lines  tooltip rows to display
     * @param mouseX cursor X
     * @param mouseY cursor Y
     */
    protected void drawTooltipLines(List<String> lines, int mouseX, int mouseY) {
        // An empty list draws nothing and leaves GL state and z levels unchanged.
        if (!GenUtil.isEmptyList(lines)) {
            GlState.disableRescaleNormal();
            FogRenderer.disableFog();
            GlState.disableLighting();
            GlState.disableDepth();
            int i = 0;
            Iterator iterator = GenUtil.iterator(lines);

            // i becomes the width of the widest line, so all rows share one box width.
            while (GenUtil.hasNext(iterator)) {
                String s = (String) GenUtil.next(iterator);
                int j = this.font.getStringWidth(s);

                if (j > i) {
                    i = j;
                }
            }

            // The box starts 12 px right of the cursor and 12 px above it.
            int j1 = mouseX + 12;
            int k1 = mouseY - 12;
            int i1 = 8;

            if (GenUtil.size(lines) > 1) {
                // Height is 8 for one line, plus 2 for the gap under the title and 10 per extra
                // line. Three lines give 8 + 2 + 20 = 30.
                i1 += 2 + (GenUtil.size(lines) - 1) * 10;
            }

            // On right overflow the box flips to the cursor's left and ends 16 px before it. Width
            // 320, mouseX 300, i 50: j1 = 312, 362 > 320, so j1 = 312 - 78 = 234.
            if (j1 + i + 0 > this.width) {
                j1 -= 28 + i + 0;
            }

            // Bottom overflow pulls the box up until it ends 6 px above the screen edge. Only the
            // right and bottom edges are checked.
            if (k1 + i1 + 6 > this.height) {
                k1 = this.height - i1 - 6;
            }

            // Both z values go to 300 so the box and text draw above item models, which use
            // drawer's zOffset. Afterwards both are set to 0, not restored to earlier values.
            this.zLevel = 300.0F;
            this.drawer.zOffset = 300.0F;
            int l1 = -267386864;
            this.drawGradientRect(j1 - 3, k1 - 4, j1 + i + 3, k1 - 3, l1, l1);
            this.drawGradientRect(j1 - 3, k1 + i1 + 3, j1 + i + 3, k1 + i1 + 4, l1, l1);
            this.drawGradientRect(j1 - 3, k1 - 3, j1 + i + 3, k1 + i1 + 3, l1, l1);
            this.drawGradientRect(j1 - 4, k1 - 3, j1 - 3, k1 + i1 + 3, l1, l1);
            this.drawGradientRect(j1 + i + 3, k1 - 3, j1 + i + 4, k1 + i1 + 3, l1, l1);
            int j2 = 1347420415;
            // Halves each RGB channel of j2 and keeps its alpha. The 0xFEFEFE mask drops each
            // channel's low bit so the shift cannot carry into the next channel; a channel of 200
            // becomes 100.
            int k2 = (j2 & 16711422) >> 1 | j2 & -16777216;
            this.drawGradientRect(j1 - 3, k1 - 3 + 1, j1 - 3 + 1, k1 + i1 + 3 - 1, j2, k2);
            this.drawGradientRect(j1 + i + 2, k1 - 3 + 1, j1 + i + 3, k1 + i1 + 3 - 1,
                    j2, k2);
            this.drawGradientRect(j1 - 3, k1 - 3, j1 + i + 3, k1 - 3 + 1, j2, j2);
            this.drawGradientRect(j1 - 3, k1 + i1 + 2, j1 + i + 3, k1 + i1 + 3, k2, k2);

            for (int l2 = 0; l2 < GenUtil.size(lines); ++l2) {
                String s1 = (String) GenUtil.get(lines, l2);
                this.font.drawString(s1, j1, k1, -1);

                // The extra 2 px after the first line matches the 2 added to i1 for multi-line
                // boxes.
                if (l2 == 0) {
                    k1 += 2;
                }

                k1 += 10;
            }

            this.zLevel = 0.0F;
            this.drawer.zOffset = 0.0F;
            // Reverses the state disabled at the top, in the reverse order.
            GlState.enableLighting();
            GlState.enableDepth();
            FogRenderer.setupFog();
            GlState.enableRescaleNormal();
        }
    }

    /**
     * Draws the hover tooltip of a chat component (item, entity, text or
     * statistic).
     *
     * @param component hovered chat component
     * @param mouseX    cursor X
     * @param mouseY    cursor Y
     */
    protected void handleComponentClick(Component2 component, int mouseX, int mouseY) {
        // Despite its name, this draws the tooltip of the hover event; it does not act on clicks.
        if (component != null && component.getInfo().getHoverEvent() != null) {
            ClickEvent2 clickevent = component.getInfo().getHoverEvent();

            if (clickevent.getAction() == ClickEvent2.Action.SHOW_ITEM) {
                ItemStack itemstack = null;

                // A malformed tag leaves itemstack null, and the error text is shown in place of
                // the item.
                try {
                    NbtTag nbtbase = NbtParser.parse(
                            clickevent.getValue().getType());

                    if (nbtbase instanceof NbtCompound) {
                        itemstack = ItemStack.loadItemStackFromNBT((NbtCompound) nbtbase);
                    }
                } catch (PacketException ignored) {
                    ;
                }

                if (itemstack != null) {
                    this.drawHoverTooltip(itemstack, mouseX, mouseY);
                } else {
                    this.drawTooltip(GenUtil.asString(GenUtil
                            .append(GenUtil.appendObject(new StringBuilder(), StringKeys.ERROR),
                                    StringProvider.invalidItemText())),
                            mouseX, mouseY);
                }
            } else if (clickevent.getAction() == ClickEvent2.Action.SHOW_ENTITY) {
                // Entity tooltips are shown only when advanced tooltips are on; otherwise nothing
                // is drawn for this action.
                if (this.client.gameSettings.advancedTooltips) {
                    try {
                        NbtTag nbtbase1 = NbtParser.parse(
                                clickevent.getValue().getType());

                        if (nbtbase1 instanceof NbtCompound) {
                            List<String> list = GenUtil.newArrayList();
                            NbtCompound nbttagcompound = (NbtCompound) nbtbase1;
                            GenUtil.add(list, nbttagcompound.getString(StringProvider.entityNameKey()));

                            // The type line, with the registry id in the id brackets, is added
                            // only if hasTagType accepts the key with type 8. Otherwise only the
                            // name and id lines appear.
                            if (nbttagcompound.hasTagType(StringProvider.entityTypeKey(), 8)) {
                                String s = nbttagcompound
                                        .getString(StringProvider.entityTypeKey());
                                GenUtil.add(list, GenUtil.asString(GenUtil.append(GenUtil.appendValue(
                                        GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.entityTypePrefix()), s), StringProvider.entityIdOpen()),
                                        EntityRegistry.getId(s)), StringProvider.entityIdClose())));
                            }

                            GenUtil.add(list, nbttagcompound.getString(StringProvider.entityIdKey()));
                            this.drawTooltipLines(list, mouseX, mouseY);
                        } else {
                            this.drawTooltip(GenUtil.asString(GenUtil.append(
                                    GenUtil.appendObject(new StringBuilder(), StringKeys.ERROR),
                                    StringProvider.invalidEntityText())),
                                    mouseX, mouseY);
                        }
                    } catch (PacketException e) {
                        this.drawTooltip(GenUtil.asString(GenUtil.append(
                                GenUtil.appendObject(new StringBuilder(), StringKeys.ERROR),
                                StringProvider.invalidEntityText())),
                                mouseX, mouseY);
                    }
                }
            } else if (clickevent.getAction() == ClickEvent2.Action.SHOW_TEXT) {
                // Text is split on '\n' so each line becomes its own tooltip row.
                this.drawTooltipLines(GenUtil.splitToList(lineSplitter,
                        clickevent.getValue().getText()), mouseX, mouseY);
            } else if (clickevent.getAction() == ClickEvent2.Action.SHOW_ACHIEVEMENT) {
                Statistic statbase = ChatLines
                        .lookup(clickevent.getValue().getType());

                if (statbase != null) {
                    Component2 ichatcomponent1 = statbase.createDisplayComponent();
                    Component2 chatcomponenttext = new FormattedText(
                            GenUtil.asString(GenUtil.append(new StringBuilder(StringProvider.statisticTypePrefix()),
                                    statbase.isCountable() ? StringProvider.achievementTypeSuffix() : StringProvider.statisticTypeSuffix())));
                    chatcomponenttext.getInfo().setItalic(GenUtil.boxBoolean(true));
                    String s1 = statbase instanceof Achievement
                            ? ((Achievement) statbase).getDisplayName()
                            : null;
                    List<String> list1 = GenUtil.listOf(new String[] { ichatcomponent1.getText(),
                            chatcomponenttext.getText() });

                    if (s1 != null) {
                        // Only achievements get the description, wrapped at 150 px per line.
                        GenUtil.addAll(list1, this.font.listWrappedLines(s1, 150));
                    }

                    this.drawTooltipLines(list1, mouseX, mouseY);
                } else {
                    this.drawTooltip(GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.ERROR), StringProvider.invalidStatisticText())), mouseX, mouseY);
                }
            }

            // Runs after every hover event that passes the first check, whether or not anything
            // was drawn.
            GlState.disableLighting();
        }
    }

    /**
     * Hook that receives text from a clicked component. Does nothing by
     * default.
     *
     * @param path     text taken from the component
     * @param copyCurrentPath {@code true} when the text comes from a click
     *                        action, {@code false} for a shift-click insertion
     */
    protected void handleFileOpen(String path, boolean copyCurrentPath) {}

    /**
     * Handles clicks on chat components such as links, shift-click
     * insertions, and commands.
     *
     * @param component clicked component (may be null)
     * @return {@code true} when the click was handled
     */
    protected boolean handleClick(Component2 component) {
        if (component == null) {
            return false;
        }
        // Shift-click takes priority: only the insertion is used and the click event is ignored.
        // This path always returns false, even after passing the insertion on.
        ClickEvent clickevent = component.getInfo().getClickEvent();

        if (isShiftDown()) {
            if (component.getInfo().getInsertion() != null) {
                this.handleFileOpen(component.getInfo().getInsertion(), false);
            }
        } else if (clickevent != null) {
            if (clickevent.getAction() == ClickEvent.Action.OPEN_URL) {
                // With chat links off, URL clicks are refused and reported as unhandled.
                if (!this.client.gameSettings.chatLinks) {
                    return false;
                }

                try {
                    URI uri = new URI(clickevent.getValue());
                    String s = GenUtil.getScheme(uri);

                    // A missing or unlisted scheme is thrown as URISyntaxException, so it ends in
                    // the same log line as a malformed URI and nothing opens.
                    if (s == null) {
                        throw new URISyntaxException(clickevent.getValue(), StringProvider.missingSchemeReason());
                    }

                    // The scheme is lowercased before the check, so scheme case does not matter.
                    if (!GenUtil.contains(allowedSchemes, GenUtil.toLowerCase(s))) {
                        throw new URISyntaxException(clickevent.getValue(), GenUtil.asString(
                                GenUtil.append(new StringBuilder(StringProvider.unsupportedSchemeReason()), GenUtil.toLowerCase(s))));
                    }

                    if (this.client.gameSettings.confirmChatLinks) {
                        // The URI is kept until onConfirm. The dialog id must equal the one
                        // checked there, or the reply is ignored and the URI never opens.
                        this.pendingUri = uri;
                        this.client.displayGuiScreen(new ConfirmScreen(this, clickevent.getValue(),
                                31102009, false));
                    } else {
                        this.openUri(uri);
                    }
                } catch (URISyntaxException urisyntaxexception) {
                    GenUtil.logError(logger, GenUtil.asString(
                            GenUtil.appendObject(new StringBuilder(StringProvider.openLinkErrorMessage()), clickevent)),
                            urisyntaxexception);
                }
            } else if (clickevent.getAction() == ClickEvent.Action.OPEN_FILE) {
                URI uri1 = GenUtil
                        .toUri(new File(clickevent.getValue()));
                this.openUri(uri1);
            } else if (clickevent.getAction() == ClickEvent.Action.SUGGEST_TEXT) {
                this.handleFileOpen(clickevent.getValue(), true);
            } else if (clickevent.getAction() == ClickEvent.Action.RUN_COMMAND) {
                // Commands are sent without adding them to sent history, unlike insertText.
                this.sendMessage(clickevent.getValue(), false);
            } else if (clickevent.getAction() == ClickEvent.Action.TWITCH_USER_INFO) {
                ChatUserInfo chatuserinfo = this.client.getStreamManager()
                        .getChatUserInfo(clickevent.getValue());

                if (chatuserinfo != null) {
                    this.client.displayGuiScreen(new ChatUserInfoScreen(this.client.getStreamManager(),
                            chatuserinfo));
                }

                else {
                    GenUtil.logMessage(logger, StringProvider.unknownChatUserMessage());
                }
            } else {
                GenUtil.logMessage(
                        logger, GenUtil.asString(GenUtil
                                .appendObject(new StringBuilder(StringProvider.unhandledClickMessage()), clickevent)));
            }

            // Every click event that is not a shift-click reports handled, including unknown
            // actions that are only logged.
            return true;
        }

        return false;
    }

    /**
     * Sends the given text and adds it to the sent-message history.
     *
     * @param text text to send
     */
    public void insertText(String text) {
        this.sendMessage(text, true);
    }

    /**
     * Sends text to the server and records it in sent-message history.
     *
     * @param message text to send
     * @param addToChat whether to add the message to chat history
     */
    public void sendMessage(String message, boolean addToChat) {
        if (addToChat) {
            this.client.ingameGui.getChatGui().addToSentHistory(message);
        }

        this.client.player.sendChatMessage(message);
    }

    /**
     * Contains all the logic when any button is clicked.
     *
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     * @param mouseButton mouse button index
     * @throws IOException if a button handler fails
     */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
            throws IOException {
        if (mouseButton == 0) {
            // Size is read on every pass because buttonClicked may rebuild this list
            // (MainMenuScreen2 does so through init). All buttons under the cursor fire;
            // pressedButton keeps the last one.
            for (int i = 0; i < GenUtil.size(this.buttons); ++i) {
                Button guibutton = (Button) GenUtil.get(this.buttons, i);

                if (guibutton.mousePressed(this.client, mouseX, mouseY)) {
                    this.pressedButton = guibutton;
                    guibutton.drawCover(this.client.getSoundHandler());
                    this.buttonClicked(guibutton);
                }
            }
        }
    }

    /**
     * Contains all the logic when any mouse button is no longer clicked.
     *
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     * @param state released mouse button
     */
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        // Only a release of button 0 reaches the pressed button, matching mouseClicked, which only
        // reacts to button 0.
        if (this.pressedButton != null && state == 0) {
            this.pressedButton.mouseReleased(mouseX, mouseY);
            this.pressedButton = null;
        }
    }

    /**
     * Fired when a mouse button is pressed and the mouse is moved around. Parameters
     * are : mouseX, mouseY, lastButtonClicked & timeSinceMouseClick.
     *
     * @param mouseX mouse X position
     * @param mouseY mouse Y position
     * @param clickedMouseButton clicked mouse button
     * @param timeSinceLastClick time since last click
     */
    protected void mouseDragged(int mouseX, int mouseY, int clickedMouseButton,
            long timeSinceLastClick) {
    }

    /**
     * Called when a button of this screen is clicked.
     *
     * @param button clicked button
     * @throws IOException if the handler fails
     */
    protected void buttonClicked(Button button) throws IOException {
    }

    /**
     * Delegate for handling the initial setup of the screen.
     *
     * @param client client instance
     * @param width screen width
     * @param height screen height
     */
    public void init(GameClient client, int width, int height) {
        this.client = client;
        this.drawer = client.getItemRenderer();
        this.font = client.fontRenderer;
        this.width = width;
        this.height = height;
        // Only buttons are cleared; listeners survive re-initialization, such as resize.
        GenUtil.clear(this.buttons);
        this.onInit();
    }

    /**
     * Hook for subclasses to finalize their GUI structure.
     */
    public void onInit() {
    }

    /**
     * Processes queued mouse and keyboard events.
     *
     * @throws IOException if an event handler fails
     */
    public void handleInput() throws IOException {
        if (GenUtil.isMouseCreated()) {
            while (GenUtil.nextMouseEvent()) {
                this.handleMouseInput();
            }
        }

        if (GenUtil.isKeyboardCreated()) {
            while (GenUtil.nextKeyboardEvent()) {
                this.handleKeyboardInput();
            }
        }
    }

    /**
     * Scales mouse input to screen coordinates and routes the events.
     *
     * @throws IOException if an event handler fails
     */
    public void handleMouseInput() throws IOException {
        // Scales display pixels to screen units. The Y flip maps raw Y 0 to row height - 1: with
        // displayHeight 480 and height 240, raw 0 gives 239 and raw 479 gives 0.
        int i = GenUtil.getMouseEventX() * this.width / this.client.displayWidth;
        int j = this.height - GenUtil.getMouseEventY() * this.height / this.client.displayHeight
                - 1;
        int k = GenUtil.getMouseEventButton();

        if (GenUtil.getMouseEventButtonState()) {
            if (this.client.gameSettings.touchscreen) {
                // In touch mode, only the first of overlapping presses is dispatched. clickCount
                // counts presses not yet released.
                if (this.clickCount++ > 0) {
                    return;
                }
            }

            this.pressedMouseButton = k;
            this.pressStartTime = GameClient.getSystemTime();
            this.mouseClicked(i, j, this.pressedMouseButton);
        } else if (k != -1) {
            if (this.client.gameSettings.touchscreen) {
                // The release is sent only when the last overlapping touch ends, so press and
                // release stay paired.
                if (--this.clickCount > 0) {
                    return;
                }
            }

            this.pressedMouseButton = -1;
            this.mouseReleased(i, j, k);
        } else if (this.pressedMouseButton != -1 && this.pressStartTime > 0L) {
            long l = GameClient.getSystemTime() - this.pressStartTime;
            this.mouseDragged(i, j, this.pressedMouseButton, l);
        }
    }

    /**
     * Polls keyboard events and routes character data to {@link #keyTyped(char, int)}.
     *
     * @throws IOException if the key handler fails
     */
    public void handleKeyboardInput() throws IOException {
        // keyTyped runs only on key-down, but dispatchKeypresses runs for every event, including
        // releases.
        if (GenUtil.getKeyEventState()) {
            this.keyTyped(GenUtil.getKeyEventCharacter(), GenUtil.getKeyEventKey());
        }

        this.client.dispatchKeypresses();
    }

    /**
     * Called once per game tick.
     */
    public void onTick() {
    }

    /**
     * Callback triggered when the screen closes.
     */
    public void onClose() {
    }

    /**
     * Renders the screen background.
     */
    public void renderBackground() {
        this.renderDirtBackground(0);
    }

    /**
     * Draws a translucent overlay when a world is loaded, otherwise the tiled
     * background texture.
     *
     * @param vOffset v offset for texture
     */
    public void renderDirtBackground(int vOffset) {
        if (this.client.world != null) {
            // With a world loaded, a translucent gradient covers it; otherwise the tiled texture
            // is drawn.
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        } else {
            this.drawGradientBackground(vOffset);
        }
    }

    /**
     * Renders the repeating background texture used by menus.
     *
     * @param offset vertical offset
     */
    public void drawGradientBackground(int offset) {
        GlState.disableLighting();
        GlState.disableFog();
        ModelCache tessellator = ModelCache.getDefault();
        BufferBuilder worldrenderer = tessellator.getCache();
        this.client.getTextureManager().bindTexture(darkTexture);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The texture repeats every 32 px, and vOffset shifts it by whole tiles. Height 240 with
        // offset 0 spans v from 0 to 7.5.
        float f = 32.0F;
        worldrenderer.beginDrawing(7,
                VertexFormats.texturedFormat);
        // Vertex order is bottom-left, bottom-right, top-right, top-left. Color 64 of 255 draws
        // the texture at about a quarter of its brightness.
        worldrenderer.putPosition(0.0, (double) this.height, 0.0)
                .putTexCoord(0.0, (double) ((float) this.height / 32.0F + (float) offset))
                .setColorRgba(64, 64, 64, 255).nextVertex();
        worldrenderer
                .putPosition((double) this.width, (double) this.height, 0.0)
                .putTexCoord((double) ((float) this.width / 32.0F),
                        (double) ((float) this.height / 32.0F + (float) offset))
                .setColorRgba(64, 64, 64, 255).nextVertex();
        worldrenderer
                .putPosition((double) this.width, 0.0, 0.0)
                .putTexCoord((double) ((float) this.width / 32.0F), (double) ((float) offset))
                .setColorRgba(64, 64, 64, 255).nextVertex();
        worldrenderer.putPosition(0.0, 0.0, 0.0).putTexCoord(0.0, (double) offset).setColorRgba(64, 64, 64, 255).nextVertex();
        tessellator.flush();
    }

    /**
     * Indicates whether in-game rendering should be paused behind the screen.
     *
     * @return {@code true} when the world renders paused
     */
    public boolean isPauseScreen() {
        return true;
    }

    /**
     * Receives confirmation dialog responses.
     *
     * @param result result of action parameter
     * @param id id of action parameter
     */
    @Override
    public void onConfirm(boolean result, int id) {
        // Other ids are ignored, so subclasses using confirm dialogs must choose different ids. On
        // both answers the pending URI is dropped and this screen comes back.
        if (id == 31102009) {
            if (result) {
                this.openUri(this.pendingUri);
            }

            this.pendingUri = null;
            this.client.displayGuiScreen(this);
        }
    }

    /**
     * Attempts to open the provided URI using the system browser, logging
     * failures.
     *
     * @param uri URI object to open
     */
    private void openUri(URI uri) {
        try {
            // The browser class and its methods are loaded by name through reflection. Any
            // Throwable, including a missing class or method, is only logged.
            Class<?> oclass = GenUtil.forName(StringProvider.browserClassName());
            Object object = GenUtil.invoke(
                    GenUtil.getMethod(oclass, StringProvider.browserFactoryName(), new Class[0]),
                    (Object) null, new Object[0]);
            GenUtil.invoke(GenUtil.getMethod(oclass, StringProvider.browseMethodName(),
                    new Class[] { URI.class }), object, new Object[] { uri });
        } catch (Throwable throwable) {
            GenUtil.logError(logger, StringProvider.browseErrorMessage(), throwable);
        }
    }

    /**
     * Checks if the platform modifier for clipboard commands is pressed.
     *
     * @return true if ctrl (Windows/Linux) or command (macOS) is held
     */
    public static boolean isCtrlDown() {
        return GameClient.isRunningOnMac
                ? (GenUtil.isKeyDown(219) || GenUtil.isKeyDown(220))
                : (GenUtil.isKeyDown(29)
                        || GenUtil.isKeyDown(157));
    }

    /**
     * Checks if the shift key is pressed.
     *
     * @return true if either shift key is held
     */
    public static boolean isShiftDown() {
        if (!GenUtil.isKeyDown(42) && !GenUtil.isKeyDown(54)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks if the alt/option key is pressed.
     *
     * @return true if either alt key is held
     */
    public static boolean isAltDown() {
        if (!GenUtil.isKeyDown(56) && !GenUtil.isKeyDown(184)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true when the key combination represents a cut operation.
     *
     * @param keyCode the key pressed
     * @return true if this is Ctrl+X (without shift/alt)
     */
    public static boolean isCutKey(int keyCode) {
        // Shift and Alt must be up, so combinations using them are not taken as cut; the same rule
        // holds for paste, copy and select-all.
        return keyCode == 45 && isCtrlDown()
                && !isShiftDown() && !isAltDown();
    }

    /**
     * Returns true when the key combination represents a paste operation.
     *
     * @param keyCode the key pressed
     * @return true if this is Ctrl+V (without shift/alt)
     */
    public static boolean isPasteKey(int keyCode) {
        return keyCode == 47 && isCtrlDown()
                && !isShiftDown() && !isAltDown();
    }

    /**
     * Returns true when the key combination represents a copy operation.
     *
     * @param keyCode the key pressed
     * @return true if this is Ctrl+C (without shift/alt)
     */
    public static boolean isCopyKey(int keyCode) {
        return keyCode == 46 && isCtrlDown()
                && !isShiftDown() && !isAltDown();
    }

    /**
     * Returns true when the key combination represents select-all.
     *
     * @param keyCode the key pressed
     * @return true if this is Ctrl+A (without shift/alt)
     */
    public static boolean isSelectAllKey(int keyCode) {
        return keyCode == 30 && isCtrlDown()
                && !isShiftDown() && !isAltDown();
    }

    /**
     * Resize this screen, re-running initialization.
     *
     * @param client client instance
     * @param width new width
     * @param height new height
     */
    public void resize(GameClient client, int width, int height) {
        this.init(client, width, height);
    }
}
