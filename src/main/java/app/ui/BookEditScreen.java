/*
 * Shows a book item for reading or, when constructed for editing, lets the player type into its
 * pages and then sign it with a title. The constructor works on a copy of the item's page list, so
 * nothing reaches the item until save writes the pages and, when signing, the author and title
 * back into the stack. It then sends the stack in a custom payload packet on an edit or sign
 * channel. onInit must run before any click or key handling, because it creates the buttons that
 * updateButtons and buttonClicked read. In read-only mode each page is parsed from JSON once per
 * page change and cached as wrapped lines, which rendering, hover handling and click hit-testing
 * all share.
 */
package app.ui;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BookEditScreen extends BaseScreen {
    private static final Logger LOGGER = GenUtil.getLogger();
    private static final ResourceLocation PAGE_TEXTURE = new ResourceLocation(StringProvider.bookTexture());
    private final EntityPlayer player;
    private final ItemStack bookStack;
    /**
     * Set straight from the constructor's forSigning argument; it decides whether keys are
     * handled, which buttons exist and whether save does anything.
     */
    private final boolean editable;
    /**
     * Set by any page or title change; save sends nothing while it is false.
     */
    private boolean dirty;
    /**
     * True while the title prompt replaces the page view; buttons 3 and 4 toggle it.
     */
    private boolean signing;
    /**
     * Counts onTick calls; render divides it by 6 so the cursor style flips every 6 ticks.
     */
    private int ticks;
    private int bookWidth = 192;
    private int bookHeight = 192;
    /**
     * Kept in step with pages by the constructor and addPage, and never below 1, so the page
     * indicator never shows "of 0".
     */
    private int pageCount = 1;
    private int currentPage;
    /**
     * Private copy of the item's page strings, or null for a read-only item with no tag; every
     * page access checks for null.
     */
    private NbtList pages;
    /**
     * Holds the title typed in signing mode, not page text.
     */
    private String currentText = StringProvider.defaultText();
    /**
     * Wrapped lines of the parsed current page in read-only mode; null means the page is drawn as
     * raw text and no component can be clicked.
     */
    private List<Component2> cachedLines;
    /**
     * Starts at -1 so the first render always parses page 0.
     */
    private int cachedPage = -1;
    private ArrowButton nextButton;
    private ArrowButton prevButton;
    private Button doneButton;
    private Button signButton;
    private Button finalizeButton;
    private Button cancelButton;

    /**
     * Copying the list keeps edits off the item until save; an empty list still counts as one
     * page. An editable item with no tag gets one default page so typing has somewhere to go,
     * while a read-only one keeps pages null.
     */
    public BookEditScreen(EntityPlayer player, ItemStack itemToEdit, boolean forSigning) {
        this.player = player;
        this.bookStack = itemToEdit;
        this.editable = forSigning;
        if (itemToEdit.hasTagCompound()) {
            NbtCompound compoundtag = itemToEdit.getTagCompound();
            this.pages = compoundtag.getList(StringProvider.pagesKey(), 8);
            if (this.pages != null) {
                this.pages = (NbtList)this.pages.copy();
                this.pageCount = this.pages.size();
                if (this.pageCount < 1) {
                    this.pageCount = 1;
                }
            }
        }
        if (this.pages == null && forSigning) {
            this.pages = new NbtList();
            this.pages.add(new StringTag(StringProvider.defaultText()));
            this.pageCount = 1;
        }
    }

    @Override
	public void onTick() {
        super.onTick();
        ++this.ticks;
    }

    /**
     * Button ids are dispatched in buttonClicked: 0 done, 1 next, 2 previous, 3 sign, 4 cancel, 5
     * finalize. Sign and finalize share one position and done and cancel share the other;
     * updateButtons shows only one pair at a time. Key repeat is switched on so a held key
     * repeats, and onClose switches it off again.
     */
    @Override
	public void onInit() {
        GenUtil.clear(this.buttons);
        GenUtil.setRepeatEvents(true);
        if (this.editable) {
            this.signButton = new Button(3, this.width / 2 - 100, 4 + this.bookHeight, 98, 20, LocaleHolder.translate(StringProvider.signButtonKey()));
            GenUtil.add(this.buttons, this.signButton);
            this.doneButton = new Button(0, this.width / 2 + 2, 4 + this.bookHeight, 98, 20, LocaleHolder.translate(StringProvider.doneButtonKey()));
            GenUtil.add(this.buttons, this.doneButton);
            this.finalizeButton = new Button(5, this.width / 2 - 100, 4 + this.bookHeight, 98, 20, LocaleHolder.translate(StringProvider.finalizeButtonKey()));
            GenUtil.add(this.buttons, this.finalizeButton);
            this.cancelButton = new Button(4, this.width / 2 + 2, 4 + this.bookHeight, 98, 20, LocaleHolder.translate(StringProvider.cancelButtonKey()));
            GenUtil.add(this.buttons, this.cancelButton);
        } else {
            this.doneButton = new Button(0, this.width / 2 - 100, 4 + this.bookHeight, 200, 20, LocaleHolder.translate(StringProvider.doneButtonKey()));
            GenUtil.add(this.buttons, this.doneButton);
        }
        int i = (this.width - this.bookWidth) / 2;
        int j = 2;
        this.nextButton = new ArrowButton(1, i + 120, j + 154, true);
        GenUtil.add(this.buttons, this.nextButton);
        this.prevButton = new ArrowButton(2, i + 38, j + 154, false);
        GenUtil.add(this.buttons, this.prevButton);
        this.updateButtons();
    }

    @Override
	public void onClose() {
        GenUtil.setRepeatEvents(false);
    }

    private void updateButtons() {
        // On the last page the next arrow stays visible when editable, because clicking it there
        // appends a page.
        this.nextButton.visible = !this.signing && (this.currentPage < this.pageCount - 1 || this.editable);
        this.prevButton.visible = !this.signing && this.currentPage > 0;
        this.doneButton.visible = !this.editable || !this.signing;
        if (this.editable) {
            this.signButton.visible = !this.signing;
            this.cancelButton.visible = this.signing;
            this.finalizeButton.visible = this.signing;
            // The title is trimmed here, so a title of only spaces leaves finalize disabled.
            this.finalizeButton.enabled = GenUtil.length(GenUtil.trim(this.currentText)) > 0;
        }
    }

    /**
     * With pivot true, the item is signed as well as saved. Trailing empty pages are dropped
     * first, but at least one page is always kept, so ["a", "", ""] becomes ["a"] and [""] stays
     * [""].
     */
    private void save(boolean pivot) throws IOException {
        if (this.editable && this.dirty && this.pages != null) {
            // drop trailing empty pages, keeping at least one
            while (this.pages.size() > 1) {
                String s = this.pages.getStringAt(this.pages.size() - 1);
                if (GenUtil.length(s) != 0) break;
                this.pages.remove(this.pages.size() - 1);
            }
            if (this.bookStack.hasTagCompound()) {
                NbtCompound compoundtag1 = this.bookStack.getTagCompound();
                compoundtag1.put(StringProvider.pagesKey(), this.pages);
            } else {
                this.bookStack.setTagInfo(StringProvider.pagesKey(), this.pages);
            }
            String s1 = StringProvider.editChannel();
            // Signing stamps the player's name and the trimmed title, rewrites each page as the
            // JSON form of a text component, switches the item to a written book and picks the
            // sign channel instead of the edit channel.
            if (pivot) {
                s1 = StringProvider.signChannel();
                this.bookStack.setTagInfo(StringProvider.authorKey(), new StringTag(this.player.getName()));
                this.bookStack.setTagInfo(StringProvider.titleKey(), new StringTag(GenUtil.trim(this.currentText)));
                for (int i = 0; i < this.pages.size(); ++i) {
                    String s2 = this.pages.getStringAt(i);
                    Component2 ichatbasecomponent = new ChatComponent2(s2);
                    String s3 = Component2.JsonNodeAdapter.toJson(ichatbasecomponent);
                    this.pages.set(i, new StringTag(s3));
                }
                this.bookStack.setItem(ResourceKeys.WRITTEN_BOOK);
            }
            PacketBuffer packetbuffer = new PacketBuffer(GenUtil.newBuffer());
            packetbuffer.writeItemStack(this.bookStack);
            this.client.getNetHandler().sendPacket(new CustomPayloadPacket(s1, packetbuffer));
        }
    }

    @Override
	protected void buttonClicked(Button button) throws IOException {
        if (button.enabled) {
            // Done closes the screen first and then saves; save only acts when the book is
            // editable and dirty.
            if (button.id == 0) {
                this.client.displayGuiScreen((BaseScreen)null);
                this.save(false);
            } else if (button.id == 3 && this.editable) {
                this.signing = true;
            } else if (button.id == 1) {
                if (this.currentPage < this.pageCount - 1) {
                    ++this.currentPage;
                } else if (this.editable) {
                    // addPage does nothing at 50 pages, so the index moves only if pageCount
                    // actually grew.
                    this.addPage();
                    if (this.currentPage < this.pageCount - 1) {
                        ++this.currentPage;
                    }
                }
            } else if (button.id == 2) {
                if (this.currentPage > 0) {
                    --this.currentPage;
                }
            } else if (button.id == 5 && this.signing) {
                // Finalize saves before closing, the reverse of the order used by done.
                this.save(true);
                this.client.displayGuiScreen((BaseScreen)null);
            } else if (button.id == 4 && this.signing) {
                this.signing = false;
            }
            this.updateButtons();
        }
    }

    /**
     * Caps the book at 50 pages; a new page holds the default text and marks the book dirty.
     */
    private void addPage() {
        if (this.pages != null && this.pages.size() < 50) {
            this.pages.add(new StringTag(StringProvider.defaultText()));
            ++this.pageCount;
            this.dirty = true;
        }
    }

    @Override
	protected void keyTyped(char charcode, int keycode) throws IOException {
        // Keys reach the page or title only when editable; otherwise only the base screen handles
        // them.
        super.keyTyped(charcode, keycode);
        if (this.editable) {
            if (this.signing) {
                this.processSigningKey(charcode, keycode);
            } else {
                this.processEditKey(charcode, keycode);
            }
        }
    }

    /**
     * Text is only ever appended to or removed from the end of the current page, since there is no
     * cursor position. Keycode 14 deletes the last character, and 28 and 156 both insert a line
     * break. Any other key is inserted if the filter accepts its character.
     */
    private void processEditKey(char charcode, int keycode) {
        if (isPasteKey(keycode)) {
            this.insertText2(BaseScreen.getClipboardText());
        } else {
            switch (keycode) {
                case 14:
                    String s = this.getCurrentLine();
                    if (GenUtil.length(s) > 0) {
                        this.setCurrentLine(GenUtil.substring(s, 0, GenUtil.length(s) - 1));
                    }
                    return;
                case 28:
                case 156:
                    this.insertText2(StringProvider.lineBreak());
                    return;
                default:
                    if (TextFilter.isValidChar(charcode)) {
                        this.insertText2(GenUtil.charToString(charcode));
                    }

            }
        }
    }

    /**
     * Edits the title: keycode 14 deletes its last character, and 28 or 156 sign and close only
     * when the title is non-empty, checked without trimming. Other characters are appended while
     * the title is under 16 characters.
     */
    private void processSigningKey(char charcode, int keycode) throws IOException {
        switch (keycode) {
            case 14:
                if (!GenUtil.isEmpty(this.currentText)) {
                    this.currentText = GenUtil.substring(this.currentText, 0, GenUtil.length(this.currentText) - 1);
                    this.updateButtons();
                }

                return;
            case 28:
            case 156:
                if (!GenUtil.isEmpty(this.currentText)) {
                    this.save(true);
                    this.client.displayGuiScreen((BaseScreen)null);
                }

                return;
            default:
                if (GenUtil.length(this.currentText) < 16 && TextFilter.isValidChar(charcode)) {
                    this.currentText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.currentText)), GenUtil.charToString(charcode)));
                    this.updateButtons();
                    this.dirty = true;
                }

        }
    }

    private String getCurrentLine() {
        // Falls back to the default text when there are no pages or the index is out of range, so
        // callers never receive null.
        return this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size() ? this.pages.getStringAt(this.currentPage) : StringProvider.defaultText();
    }

    private void setCurrentLine(String text) {
        // Silently ignores writes when the index is out of range or pages is null.
        if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size()) {
            this.pages.set(this.currentPage, new StringTag(text));
            this.dirty = true;
        }
    }

    /**
     * Rejects the new text when it would no longer fit the page. It measures the text with the
     * cursor appended, wrapped at width 118, and requires a height of at most 128 and a length
     * under 256. Measuring with the cursor matches what render draws.
     */
    private void insertText2(String text) {
        String s = this.getCurrentLine();
        String s1 = s + text;
        int i = this.font.getStringHeight(GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(GenUtil.valueOf(s1)), StringKeys.CURSOR_BLINK_ON), StringProvider.cursorText())), 118);
        if (i <= 128 && GenUtil.length(s1) < 256) {
            this.setCurrentLine(s1);
        }
    }

    @Override
	public void render(int mouseX, int mouseY, float partialTicks) {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(PAGE_TEXTURE);
        int i = (this.width - this.bookWidth) / 2;
        int j = 2;
        this.drawTexturedModalRect(i, j, 0, 0, this.bookWidth, this.bookHeight);
        // Signing mode centres each line in the 116-wide text area that starts at i + 36, using x
        // = i + 36 + (116 - width) / 2. A 60-wide title, for example, starts 28 pixels in.
        if (this.signing) {
            String s = this.currentText;
            String s3;
            if (this.editable) {
                if (this.ticks / 6 % 2 == 0) {
                	s = GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(GenUtil.valueOf(s)), StringKeys.CURSOR_BLINK_ON), StringProvider.cursorText()));
                } else {
                	s = GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(GenUtil.valueOf(s)), StringKeys.CURSOR_BLINK_OFF), StringProvider.cursorText()));
                }
            }
            s3 = LocaleHolder.translate(StringProvider.editTitleKey());
            int k = this.font.getStringWidth(s3);
            this.font.drawStringDouble(s3, (double)(i + 36 + (116 - k) / 2), (double)(j + 16 + 16), 0);
            int l = this.font.getStringWidth(s);
            this.font.drawStringDouble(s, (double)(i + 36 + (116 - l) / 2), (double)(j + 48), 0);
            String s2 = LocaleHolder.translate(StringProvider.byAuthorKey(), this.player.getName());
            int i1 = this.font.getStringWidth(s2);
            this.font.drawStringDouble(GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.AUTHOR_STYLE), s2)), (double)(i + 36 + (116 - i1) / 2), (double)(j + 48 + 10), 0);
            String s4 = LocaleHolder.translate(StringProvider.finalizeWarningKey());
            this.font.drawSplitString(s4, i + 36, j + 80, 116, 0);
        } else {
            String s1 = LocaleHolder.translate(StringProvider.pageIndicatorKey(), GenUtil.boxInt(this.currentPage + 1), GenUtil.boxInt(this.pageCount));
            String s5 = StringProvider.defaultText();
            if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size()) {
                s5 = this.pages.getStringAt(this.currentPage);
            }
            if (this.editable) {
                // When the font's bidi flag is set, the cursor is appended with no blink style.
                if (this.font.getBidiFlag()) {
                    s5 = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(s5)), StringProvider.cursorText()));
                } else if (this.ticks / 6 % 2 == 0) {
                    s5 = GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(GenUtil.valueOf(s5)), StringKeys.CURSOR_BLINK_ON), StringProvider.cursorText()));
                } else {
                    s5 = GenUtil.asString(GenUtil.append(GenUtil.appendObject(new StringBuilder(GenUtil.valueOf(s5)), StringKeys.CURSOR_BLINK_OFF), StringProvider.cursorText()));
                }
            } else if (this.cachedPage != this.currentPage) {
                if (WrittenBookItem.isValidBook(this.bookStack.getTagCompound())) {
                    try {
                        Component2 ichatbasecomponent = Component2.JsonNodeAdapter.fromJson(s5);
                        this.cachedLines = ichatbasecomponent != null ? TextWrapper.wrapText(ichatbasecomponent, 116, this.font, true, true) : null;
                    } catch (JsonParseException ex) {
                        this.cachedLines = null;
                    }
                } else {
                    ChatComponent2 chatcomponenttext = new ChatComponent2(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(StringKeys.ERROR_STYLE.toString())), StringProvider.invalidTagText())));
                    this.cachedLines = GenUtil.listOf(chatcomponenttext);
                }

                this.cachedPage = this.currentPage;
            }
            int j2 = this.font.getStringWidth(s1);
            // Right-aligns the page indicator so that it ends 44 pixels inside the book's right
            // edge.
            this.font.drawStringDouble(s1, (double)(i - j2 + this.bookWidth - 44), (double)(j + 16), 0);
            if (this.cachedLines != null) {
                // Limits the drawn lines to those that fit in 128 pixels; with a line height of 9
                // that is 14 lines.
                int k2 = GenUtil.min(128 / this.font.lineHeight, GenUtil.size(this.cachedLines));

                for(int k1 = 0; k1 < k2; ++k1) {
                    Component2 ichatcomponent1 = (Component2) GenUtil.get(this.cachedLines, k1);
                    this.font.drawStringDouble(ichatcomponent1.getType(), (double)(i + 36), (double)(j + 16 + 16 + k1 * this.font.lineHeight), 0);
                }

                // Runs every frame, so the component under the mouse is passed to
                // handleComponentClick as the pointer moves, not only on a click.
                Component2 ichatcomponent2 = this.getComponentAt(mouseX, mouseY);
                if (ichatcomponent2 != null) {
                    this.handleComponentClick(ichatcomponent2, mouseX, mouseY);
                }
            } else {
                this.font.drawSplitString(s5, i + 36, j + 16 + 16, 116, 0);
            }
        }

        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Only the left mouse button is checked against page components; every other case falls
        // through to the base screen.
        if (mouseButton == 0) {
            Component2 ichatcomponent = this.getComponentAt(mouseX, mouseY);
            if (this.handleClick(ichatcomponent)) {
                return;
            }
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
	protected boolean handleClick(Component2 component) {
        ClickEvent clickevent = component == null ? null : component.getInfo().getClickEvent();
        if (clickevent == null) {
            return false;
        } else if (clickevent.getAction() == ClickEvent.Action.CHANGE_PAGE) {
            String s = clickevent.getValue();
            try {
                int i = GenUtil.parseInt(s) - 1;
                if (i >= 0 && i < this.pageCount && i != this.currentPage) {
                    this.currentPage = i;
                    this.updateButtons();
                    return true;
                } else {
                    return false;
                }
            } catch (Throwable ex) {
                return false;
            }
        } else {
            boolean flag = super.handleClick(component);
            if (flag && clickevent.getAction() == ClickEvent.Action.OPEN_URL) {
                this.client.displayGuiScreen((BaseScreen)null);
            }

            return flag;
        }
    }

    /**
     * Maps screen coordinates to the text area, whose origin is (left + 36, 2 + 32) and whose
     * width is 116. It takes the row from the line height and then sums the widths of the line's
     * text parts until they pass x. With parts 20 and 30 wide and x = 25, the running total
     * reaches 50 at the second part, which is returned. It returns null when nothing was parsed or
     * the point lies outside the text.
     */
    public Component2 getComponentAt(int x, int y) {
        if (this.cachedLines == null) {
            return null;
        } else {
            int i = x - (this.width - this.bookWidth) / 2 - 36;
            int j = y - 2 - 16 - 16;
            if (i >= 0 && j >= 0) {
                int k = GenUtil.min(128 / this.font.lineHeight, GenUtil.size(this.cachedLines));
                if (i <= 116 && j < this.client.fontRenderer.lineHeight * k + k) {
                    int l = j / this.client.fontRenderer.lineHeight;
                    if (l >= 0 && l < GenUtil.size(this.cachedLines)) {
                        Component2 ichatcomponent = (Component2) GenUtil.get(this.cachedLines, l);
                        int i1 = 0;

                        Iterator iterator = ichatcomponent.iterator();
                        while (GenUtil.hasNext(iterator)) {
                            Component2 ichatcomponent1 = (Component2) GenUtil.next(iterator);
                            if (ichatcomponent1 instanceof ChatComponent2) {
                                i1 += this.client.fontRenderer.getStringWidth(((ChatComponent2) ichatcomponent1).getName());
                                if (i1 > i) {
                                    return ichatcomponent1;
                                }
                            }
                        }

                        return null;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Page arrow drawn from the book texture's 23 by 13 cells below the 192-pixel page image.
     * Hovering shifts u by 23, and the backward arrow uses the row 13 pixels lower.
     */
    static class ArrowButton extends Button {
        private final boolean forward;

        public ArrowButton(int buttonId, int x, int y, boolean pressedForward) {
            super(buttonId, x, y, 23, 13, StringProvider.defaultText());
            this.forward = pressedForward;
        }

        @Override
		public void render(GameClient clientIn, int mx, int my) {
            if (this.visible) {
                // Uses a half-open hit box, so the pixel at x + width is outside the button.
                boolean flag = mx >= this.x && my >= this.y && mx < this.x + this.width && my < this.y + this.height;
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                clientIn.getTextureManager().bindTexture(BookEditScreen.PAGE_TEXTURE);
                int i = 0;
                int j = 192;
                if (flag) {
                    i += 23;
                }

                if (!this.forward) {
                    j += 13;
                }

                this.drawTexturedModalRect(this.x, this.y, i, j, 23, 13);
            }

        }
    }
}
