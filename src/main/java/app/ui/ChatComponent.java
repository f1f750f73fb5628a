/*
 * Stores chat messages twice: whole components in trimmedLines, and lines wrapped to the current
 * chat width in chatLines, both newest first and capped at 100 entries. Rendering draws chatLines
 * from scrollOffset upward, fading each line by its age unless the chat screen is open. When width
 * or scale change, rebuildLines regenerates the wrapped lines from trimmedLines. A nonzero line id
 * lets a message replace every earlier line carrying the same id.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ChatComponent extends GuiRenderer {
    private static final Logger LOGGER = GenUtil.getLogger();
    private final GameClient owner;
    /**
     * Messages the player sent, oldest first; addToSentHistory skips a message equal to the last
     * one.
     */
    private final List<String> sentHistory = GenUtil.newList();
    /**
     * Whole, unwrapped messages, so they can be wrapped again at a new width.
     */
    private final List<ValueHolder> trimmedLines = GenUtil.newList();
    /**
     * Wrapped display lines; index 0 is the newest and is drawn lowest.
     */
    private final List<ValueHolder> chatLines = GenUtil.newList();
    /**
     * Number of newest lines skipped when drawing; scroll keeps it between 0 and size minus the
     * visible count.
     */
    private int scrollOffset;
    private boolean scrolling;

    public ChatComponent(GameClient clientIn) {
        this.owner = clientIn;
    }

    /**
     * A line's age is updateCounter minus its stored counter, and alpha is ((1 - age / 200) * 10),
     * clamped to [0, 1] and squared. At age 100 this gives 255, and at age 190 it gives (0.5)^2 =
     * 0.25, which is 63. Lines therefore stay opaque until age 180 and fade over the last 20
     * ticks. Alpha is then scaled by the opacity setting, and a line is skipped when the result is
     * 3 or less.
     */
    public void render(int updateCounter) {
        if (this.owner.gameSettings.chatVisibility != EntityPlayer.ChatVisibility.HIDDEN) {
            int i = this.getVisibleLineCount();
            boolean flag = false;
            int j = 0;
            int k = GenUtil.size(this.chatLines);
            float f = this.owner.gameSettings.chatOpacity * 0.9F + 0.1F;
            if (k > 0) {
                if (this.isChatOpen()) {
                    flag = true;
                }

                float f1 = this.getScale();
                int l = MathUtil.ceil((float)this.getChatWidth() / f1);
                GlState.pushMatrix();
                GlState.translate(2.0F, 20.0F, 0.0F);
                GlState.scale(f1, f1, 1.0F);

                for (int i1 = 0; i1 + this.scrollOffset < GenUtil.size(this.chatLines) && i1 < i; ++i1) {
                    ValueHolder chatline = (ValueHolder) GenUtil.get(this.chatLines, i1 + this.scrollOffset);
                    if (chatline != null) {
                        int j1 = updateCounter - chatline.getIndex();
                        if (j1 < 200 || flag) {
                            double d0 = (double)j1 / 200.0D;
                            d0 = 1.0D - d0;
                            d0 = d0 * 10.0D;
                            d0 = MathUtil.clamp(d0, 0.0D, 1.0D);
                            d0 = d0 * d0;
                            int l1 = (int)(255.0D * d0);
                            // With the chat screen open, every visible line is drawn fully opaque
                            // whatever its age.
                            if (flag) {
                                l1 = 255;
                            }

                            l1 = (int)((float)l1 * f);
                            ++j;
                            if (l1 > 3) {
                                int i2 = 0;
                                int j2 = -i1 * 9;
                                // Shifting the alpha left by 24 places it in the colour's top
                                // byte.
                                drawRect(i2, j2 - 11, i2 + l + 4, j2 - 2, l1 / 2 << 24);
                                String s = chatline.getState().getText();
                                GlState.enableBlend();
                                this.owner.fontRenderer.drawString(s, i2, j2 - 10, 16777215 + (l1 << 24));
                                GlState.disableAlpha();
                                GlState.disableBlend();
                            }
                        }
                    }
                }

                // scroll bar
                if (flag) {
                    int k1 = this.owner.fontRenderer.lineHeight;
                    GlState.translate(-3.0F, 0.0F, 0.0F);
                    // Total height l2 and visible height i3 give the bar length i3 * i3 / l2. For
                    // example, with 100 lines, 20 drawn and a line height of 9, l2 = 1000 and i3 =
                    // 200, so the bar is 40 pixels long and sits 20 pixels up at scrollOffset 10.
                    // The bar is skipped when every line is shown.
                    int l2 = k * k1 + k;
                    int i3 = j * k1 + j;
                    int j3 = this.scrollOffset * i3 / k;
                    int k2 = i3 * i3 / l2;
                    if (l2 != i3) {
                        int k3 = j3 > 0 ? 170 : 96;
                        int l3 = this.scrolling ? 13382451 : 3355562;
                        drawRect(0.0F, (float)(-j3), 2.0F, (float)(-j3 - k2), l3 + (k3 << 24));
                        drawRect(2.0F, (float)(-j3), 1.0F, (float)(-j3 - k2), 13421772 + (k3 << 24));
                    }
                }

                GlState.popMatrix();
            }

        }
    }

    public void clear() {
        GenUtil.clear(this.chatLines);
        GenUtil.clear(this.trimmedLines);
        GenUtil.clear(this.sentHistory);
    }

    public void printChatMessage(Component2 chatComponent) {
        this.printChatMessage(chatComponent, 0);
    }

    /**
     * A canceled event stops the message from being added or logged. The event's message, which
     * may differ from the one passed in, is the one stored. Id 0 means the message replaces
     * nothing.
     */
    public void printChatMessage(Component2 chatComponent, int chatLineId) {
        EventMessage clientchatevent = new EventMessage(chatComponent, true);
        clientchatevent.fire();
        boolean flag = clientchatevent.isCanceled();
        if (flag) {
            return;
        }
        this.addMessageLines(clientchatevent.getMessage(), chatLineId, this.owner.ingameGui.getUpdateCounter(), false);
        GenUtil.log(LOGGER, GenUtil.asString(GenUtil.append(new StringBuilder(StringProvider.chatLogPrefix()), clientchatevent.getMessage().getType())));
    }

    /**
     * Each wrapped line is inserted at index 0, so the message's last line ends up newest and
     * lowest. While the chat is open and scrolled back, the view shifts by one per line so the
     * lines already on screen stay in place. When displayOnly is true, trimmedLines is left alone;
     * rebuildLines relies on this to avoid duplicating messages.
     */
    private void addMessageLines(Component2 chatComponent, int chatLineId, int updateCounter, boolean displayOnly) {
        if (chatLineId != 0) {
            this.removeMessagesById(chatLineId);
        }
        int i = MathUtil.floor(this.getChatWidth() / this.getScale());
        List<Component2> list = TextWrapper.wrapText(chatComponent, i, this.owner.fontRenderer, false, false);
        boolean flag = this.isChatOpen();

        for (Component2 ichatcomponent : list) {
            if (flag && this.scrollOffset > 0) {
                this.scrolling = true;
                this.scroll(1);
            }
            GenUtil.insert(this.chatLines, 0, new ValueHolder(updateCounter, ichatcomponent, chatLineId));
        }

        while (GenUtil.size(this.chatLines) > 100) {
            GenUtil.removeAt(this.chatLines, GenUtil.size(this.chatLines) - 1);
        }

        if (!displayOnly) {
            GenUtil.insert(this.trimmedLines, 0, new ValueHolder(updateCounter, chatComponent, chatLineId));

            while (GenUtil.size(this.trimmedLines) > 100) {
                GenUtil.removeAt(this.trimmedLines, GenUtil.size(this.trimmedLines) - 1);
            }
        }
    }

    /**
     * Walks trimmedLines from oldest to newest so that each re-added message lands in front of the
     * older ones, restoring the original order.
     */
    public void rebuildLines() {
        GenUtil.clear(this.chatLines);
        this.resetScroll();

        for (int i = GenUtil.size(this.trimmedLines) - 1; i >= 0; --i) {
            ValueHolder chatline = (ValueHolder) GenUtil.get(this.trimmedLines, i);
            this.addMessageLines(chatline.getState(), chatline.getCount(), chatline.getIndex(), true);
        }
    }

    public List<String> getSentHistory() {
        return this.sentHistory;
    }

    public void addToSentHistory(String message) {
        if (GenUtil.isEmptyList(this.sentHistory) || !GenUtil.stringEquals((String) GenUtil.get(this.sentHistory, GenUtil.size(this.sentHistory) - 1), message)) {
            GenUtil.add(this.sentHistory, message);
        }
    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.scrolling = false;
    }

    /**
     * When there are fewer lines than fit on screen, the upper bound becomes negative, and the
     * second check then sets the offset to 0.
     */
    public void scroll(int amount) {
        this.scrollOffset += amount;
        int i = GenUtil.size(this.chatLines);
        if (this.scrollOffset > i - this.getVisibleLineCount()) {
            this.scrollOffset = i - this.getVisibleLineCount();
        }
        if (this.scrollOffset <= 0) {
            this.scrollOffset = 0;
            this.scrolling = false;
        }
    }

    /**
     * Converts window pixels to chat coordinates by dividing by the GUI scale factor, removing the
     * 3 and 27 pixel margins and dividing by the chat scale. The row is then offset by
     * scrollOffset. Walking the line's text parts by cumulative width returns the part under the
     * pointer, or null outside the open chat.
     */
    public Component2 getChatComponentAt(int mouseX, int mouseY) {
        if (!this.isChatOpen()) {
            return null;
        }
			ScreenScaler scaledresolution = new ScreenScaler(this.owner);
			int i = scaledresolution.getScaleFactor();
			float f = this.getScale();
			int j = mouseX / i - 3;
			int k = mouseY / i - 27;
			j = MathUtil.floor((float)j / f);
			k = MathUtil.floor((float)k / f);
			if (j >= 0 && k >= 0) {
				int l = GenUtil.min(this.getVisibleLineCount(), GenUtil.size(this.chatLines));
				if (j <= MathUtil.floor((float)this.getChatWidth() / this.getScale()) && k < this.owner.fontRenderer.lineHeight * l + l) {
					int i1 = k / this.owner.fontRenderer.lineHeight + this.scrollOffset;
					if (i1 >= 0 && i1 < GenUtil.size(this.chatLines)) {
						ValueHolder chatline = (ValueHolder) GenUtil.get(this.chatLines, i1);
						int j1 = 0;
						Iterator iterator = chatline.getState().iterator();
						while (GenUtil.hasNext(iterator)) {
							Component2 ichatcomponent = (Component2) GenUtil.next(iterator);
							if (ichatcomponent instanceof ChatComponent2) {
								j1 += this.owner.fontRenderer.getStringWidth(TextWrapper.translateIfNeeded(((ChatComponent2) ichatcomponent).getName(), false));
								if (j1 > j) return ichatcomponent;
							}
						}
						return null;
					} else return null;
				} else return null;
			} else return null;
    }

    public boolean isChatOpen() {
        return this.owner.currentScreen instanceof ChatScreen;
    }

    public void removeMessagesById(int messageId) {
			Iterator<ValueHolder> iterator = GenUtil.iterator(this.chatLines);
			while (GenUtil.hasNext(iterator)) {
				ValueHolder chatline = (ValueHolder) GenUtil.next(iterator);
				// Every wrapped line with the id is removed, but only the first whole message in
				// trimmedLines is removed.
				if (chatline.getCount() == messageId) GenUtil.remove(iterator);
			}
			iterator = GenUtil.iterator(this.trimmedLines);
			while (GenUtil.hasNext(iterator)) {
				ValueHolder chatline = (ValueHolder) GenUtil.next(iterator);
				if (chatline.getCount() == messageId) {
					GenUtil.remove(iterator);
					break;
				}
			}
    }

    public int getChatWidth() {
        return calcWidth(this.owner.gameSettings.chatWidth);
    }

    public int getChatHeight() {
        return calcHeight(this.isChatOpen() ? this.owner.gameSettings.chatHeightFocused : this.owner.gameSettings.chatHeightUnfocused);
    }

    public float getScale() {
        return this.owner.gameSettings.chatScale;
    }

    /**
     * Linear map from a 0 to 1 setting onto 40 to 320 pixels; 0.5 gives floor(0.5 * 280 + 40) =
     * 180.
     */
    public static int calcWidth(float widthOption) {
        int i = 320;
        int j = 40;
        return MathUtil.floor(widthOption * (i - j) + j);
    }

    /**
     * Maps 0 to 1 onto 20 to 180 pixels; 0.5 gives 100, which getVisibleLineCount turns into 11
     * lines.
     */
    public static int calcHeight(float heightOption) {
        int i = 180;
        int j = 20;
        return MathUtil.floor(heightOption * (i - j) + j);
    }

    public int getVisibleLineCount() {
        // Divides by 9, the same per-line step render uses for spacing.
        return this.getChatHeight() / 9;
    }
}
