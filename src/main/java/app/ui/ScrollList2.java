package app.ui;

import app.util.GenUtil;

/**
 * Vertical list of equally tall rows between top and bottom, scrolled by the wheel or by dragging;
 * a click selects a row and a second click on it within 250 ms counts as a double click. Bands
 * above and below the list show the menu background.
 */
public abstract class ScrollList2 {
    protected final GameClient minecraft;
    protected int width;
    protected int height;
    protected int top;
    protected int bottom;
    protected int right;
    protected int left;
    protected final int slotHeight;
    protected int mouseX;
    protected int mouseY;
    /** Height above the first row taken by a header, when there is one. */
    protected int headerHeight;
    protected boolean showSelection = true;
    protected boolean hasHeader;
    /** Speed of the scroll drag: -1 no drag, -2 dragging without the bar, else pixels per pixel. */
    protected float scrollSpeed = -2.0F;
    /** Initial mouse y of a drag. */
    protected float dragStartY = -1.0F;
    protected float scrollAmount;
    protected int selectedIndex = -1;
    protected long lastClickTime;
    protected boolean enabled = true;
    private int scrollUpButtonId;
    private int scrollDownButtonId;

    public ScrollList2(GameClient client, int width, int height, int top, int bottom, int slotHeight) {
        this.minecraft = client;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = width;
    }

    public void setDimensions(int width, int height, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    public void setShowSelection(boolean showSelection) {
        this.showSelection = showSelection;
    }

    /**
     * Turns the header on or off and sets its height.
     */
    protected void setHeaderInfo(boolean hasHeader, int headerHeight) {
        this.hasHeader = hasHeader;
        this.headerHeight = headerHeight;

        if (!hasHeader) {
            this.headerHeight = 0;
        }
    }

    protected abstract int getSize();

    /**
     * A row was clicked; doubleClick when it was clicked twice in a row quickly.
     */
    protected abstract void onSlotClick(int index, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean isSelected(int index);

    /** Draws what lies behind the list. */
    protected abstract void updateEntries();

    protected abstract void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY);

    /** Called for rows outside the visible band, with their place. */
    protected void handleSlotClick(int index, int x, int y) {
    }

    protected int getContentHeight() {
        return this.getSize() * this.slotHeight + this.headerHeight;
    }

    protected void drawHeader(int x, int y, ModelCache cache) {
    }

    protected void onHeaderClicked(int mouseX, int mouseY) {
    }

    protected void drawOverlay(int mouseX, int mouseY) {
    }

    /**
     * Row index at a screen position, or -1.
     */
    public int slotIndexAt(int x, int y) {
        int rowLeft = this.left + this.width / 2 - this.getListWidth() / 2;
        int rowRight = this.left + this.width / 2 + this.getListWidth() / 2;
        int relY = y - this.top - this.headerHeight + (int) this.scrollAmount - 4;
        int index = relY / this.slotHeight;
        return x < this.getScrollBarX() && x >= rowLeft && x <= rowRight && index >= 0 && relY >= 0 && index < this.getSize() ? index : -1;
    }

    /**
     * Button ids that scroll the list up and down by a step.
     */
    public void setScrollKeys(int scrollUpButtonId, int scrollDownButtonId) {
        this.scrollUpButtonId = scrollUpButtonId;
        this.scrollDownButtonId = scrollDownButtonId;
    }

    private void clampScroll() {
        int max = this.getMaxScroll();

        if (max < 0) {
            max /= 2;
        }

        if (this.scrollAmount < 0.0F) {
            this.scrollAmount = 0.0F;
        }

        if (this.scrollAmount > (float) max) {
            this.scrollAmount = (float) max;
        }
    }

    public int getMaxScroll() {
        return GenUtil.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    public int getScrollAmount() {
        return (int) this.scrollAmount;
    }

    public boolean isInBounds(int y) {
        return y >= this.top && y <= this.bottom && this.mouseX >= this.left && this.mouseX <= this.right;
    }

    public void scrollBy(int amount) {
        this.scrollAmount += (float) amount;
        this.clampScroll();
        this.dragStartY = -2.0F;
    }

    /**
     * Scrolls by a row height when one of the scroll buttons is pressed.
     */
    public void buttonClicked(Button button) {
        if (button.enabled) {
            if (button.id == this.scrollUpButtonId) {
                this.scrollAmount -= (float) (this.slotHeight * 2 / 3);
                this.dragStartY = -2.0F;
                this.clampScroll();
            } else if (button.id == this.scrollDownButtonId) {
                this.scrollAmount += (float) (this.slotHeight * 2 / 3);
                this.dragStartY = -2.0F;
                this.clampScroll();
            }
        }
    }

    /**
     * Draws the background, the rows, the bands above and below, the shades and the scroll bar.
     */
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.updateEntries();
        int barLeft = this.getScrollBarX();
        int barRight = barLeft + 6;
        this.clampScroll();
        GlState.disableLighting();
        GlState.disableFog();
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        this.minecraft.getTextureManager().bindTexture(GuiRenderer.darkTexture);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        float f = 32.0F;
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(this.left, this.bottom, 0.0D).putTexCoord(this.left / f, (this.bottom + (int) this.scrollAmount) / f).setColorRgba(32, 32, 32, 255).nextVertex();
        buffer.putPosition(this.right, this.bottom, 0.0D).putTexCoord(this.right / f, (this.bottom + (int) this.scrollAmount) / f).setColorRgba(32, 32, 32, 255).nextVertex();
        buffer.putPosition(this.right, this.top, 0.0D).putTexCoord(this.right / f, (this.top + (int) this.scrollAmount) / f).setColorRgba(32, 32, 32, 255).nextVertex();
        buffer.putPosition(this.left, this.top, 0.0D).putTexCoord(this.left / f, (this.top + (int) this.scrollAmount) / f).setColorRgba(32, 32, 32, 255).nextVertex();
        cache.flush();
        int x = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
        int y = this.top + 4 - (int) this.scrollAmount;

        if (this.hasHeader) {
            this.drawHeader(x, y, cache);
        }

        this.drawList(x, y, mouseX, mouseY);
        GlState.disableDepth();
        this.drawBand(0, this.top, 255, 255);
        this.drawBand(this.bottom, this.height, 255, 255);
        GlState.enableBlend();
        GlState.blendFuncSeparate(770, 771, 0, 1);
        GlState.disableAlpha();
        GlState.shadeModel(7425);
        GlState.disableTexture();
        int shade = 4;
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(this.left, this.top + shade, 0.0D).putTexCoord(0.0D, 1.0D).setColorRgba(0, 0, 0, 0).nextVertex();
        buffer.putPosition(this.right, this.top + shade, 0.0D).putTexCoord(1.0D, 1.0D).setColorRgba(0, 0, 0, 0).nextVertex();
        buffer.putPosition(this.right, this.top, 0.0D).putTexCoord(1.0D, 0.0D).setColorRgba(0, 0, 0, 255).nextVertex();
        buffer.putPosition(this.left, this.top, 0.0D).putTexCoord(0.0D, 0.0D).setColorRgba(0, 0, 0, 255).nextVertex();
        cache.flush();
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(this.left, this.bottom, 0.0D).putTexCoord(0.0D, 1.0D).setColorRgba(0, 0, 0, 255).nextVertex();
        buffer.putPosition(this.right, this.bottom, 0.0D).putTexCoord(1.0D, 1.0D).setColorRgba(0, 0, 0, 255).nextVertex();
        buffer.putPosition(this.right, this.bottom - shade, 0.0D).putTexCoord(1.0D, 0.0D).setColorRgba(0, 0, 0, 0).nextVertex();
        buffer.putPosition(this.left, this.bottom - shade, 0.0D).putTexCoord(0.0D, 0.0D).setColorRgba(0, 0, 0, 0).nextVertex();
        cache.flush();
        int max = this.getMaxScroll();

        if (max > 0) {
            int knob = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
            knob = GenUtil.max(32, GenUtil.min(knob, this.bottom - this.top - 8));
            int knobTop = (int) this.scrollAmount * (this.bottom - this.top - knob) / max + this.top;

            if (knobTop < this.top) {
                knobTop = this.top;
            }

            this.drawBar(barLeft, barRight, this.top, this.bottom, 0, 0, 0);
            this.drawBar(barLeft, barRight, knobTop, knobTop + knob, 128, 128, 128);
            this.drawBar(barLeft, barRight - 1, knobTop, knobTop + knob - 1, 192, 192, 192);
        }

        this.drawOverlay(mouseX, mouseY);
        GlState.enableTexture();
        GlState.shadeModel(7424);
        GlState.enableAlpha();
        GlState.disableBlend();
    }

    private void drawBar(int left, int right, int top, int bottom, int r, int g, int b) {
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(left, bottom, 0.0D).putTexCoord(0.0D, 1.0D).setColorRgba(r, g, b, 255).nextVertex();
        buffer.putPosition(right, bottom, 0.0D).putTexCoord(1.0D, 1.0D).setColorRgba(r, g, b, 255).nextVertex();
        buffer.putPosition(right, top, 0.0D).putTexCoord(1.0D, 0.0D).setColorRgba(r, g, b, 255).nextVertex();
        buffer.putPosition(left, top, 0.0D).putTexCoord(0.0D, 0.0D).setColorRgba(r, g, b, 255).nextVertex();
        cache.flush();
    }

    /**
     * Reads the wheel, clicks and drags of the current mouse event.
     */
    public void handleMouseInput() {
        if (this.isInBounds(this.mouseY)) {
            if (GenUtil.getMouseEventButton() == 0 && GenUtil.getMouseEventButtonState() && this.mouseY >= this.top && this.mouseY <= this.bottom) {
                int rowLeft = (this.width - this.getListWidth()) / 2;
                int rowRight = (this.width + this.getListWidth()) / 2;
                int relY = this.mouseY - this.top - this.headerHeight + (int) this.scrollAmount - 4;
                int index = relY / this.slotHeight;

                if (index < this.getSize() && this.mouseX >= rowLeft && this.mouseX <= rowRight && index >= 0 && relY >= 0) {
                    this.onSlotClick(index, false, this.mouseX, this.mouseY);
                    this.selectedIndex = index;
                } else if (this.mouseX >= rowLeft && this.mouseX <= rowRight && relY < 0) {
                    this.onHeaderClicked(this.mouseX - rowLeft, this.mouseY - this.top + (int) this.scrollAmount - 4);
                }
            }

            if (GenUtil.isMouseButtonDown(0) && this.enabled) {
                if (this.dragStartY == -1.0F) {
                    boolean take = true;

                    if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                        int rowLeft = (this.width - this.getListWidth()) / 2;
                        int rowRight = (this.width + this.getListWidth()) / 2;
                        int relY = this.mouseY - this.top - this.headerHeight + (int) this.scrollAmount - 4;
                        int index = relY / this.slotHeight;

                        if (index < this.getSize() && this.mouseX >= rowLeft && this.mouseX <= rowRight && index >= 0 && relY >= 0) {
                            boolean doubleClick = index == this.selectedIndex && GameClient.getSystemTime() - this.lastClickTime < 250L;
                            this.onSlotClick(index, doubleClick, this.mouseX, this.mouseY);
                            this.selectedIndex = index;
                            this.lastClickTime = GameClient.getSystemTime();
                        } else if (this.mouseX >= rowLeft && this.mouseX <= rowRight && relY < 0) {
                            this.onHeaderClicked(this.mouseX - rowLeft, this.mouseY - this.top + (int) this.scrollAmount - 4);
                            take = false;
                        }

                        int barLeft = this.getScrollBarX();
                        int barRight = barLeft + 6;

                        if (this.mouseX >= barLeft && this.mouseX <= barRight) {
                            this.scrollSpeed = -1.0F;
                            int max = this.getMaxScroll();

                            if (max < 1) {
                                max = 1;
                            }

                            int knob = (int) ((float) ((this.bottom - this.top) * (this.bottom - this.top)) / (float) this.getContentHeight());
                            knob = GenUtil.max(32, GenUtil.min(knob, this.bottom - this.top - 8));
                            this.scrollSpeed /= (float) (this.bottom - this.top - knob) / (float) max;
                        } else {
                            this.scrollSpeed = 1.0F;
                        }

                        this.dragStartY = take ? (float) this.mouseY : -2.0F;
                    } else {
                        this.dragStartY = -2.0F;
                    }
                } else if (this.dragStartY >= 0.0F) {
                    this.scrollAmount -= ((float) this.mouseY - this.dragStartY) * this.scrollSpeed;
                    this.dragStartY = (float) this.mouseY;
                }
            } else {
                this.dragStartY = -1.0F;
            }

            int wheel = GenUtil.getMouseWheel();

            if (wheel != 0) {
                if (wheel > 0) {
                    wheel = -1;
                } else if (wheel < 0) {
                    wheel = 1;
                }

                this.scrollAmount += (float) (wheel * this.slotHeight / 2);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /** Width of a row. */
    public int getListWidth() {
        return 220;
    }

    /**
     * Draws every row; rows outside the band only get handleSlotClick with their place.
     */
    protected void drawList(int x, int y, int mouseX, int mouseY) {
        int count = this.getSize();
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();

        for (int index = 0; index < count; ++index) {
            int rowY = y + index * this.slotHeight + this.headerHeight;
            int rowHeight = this.slotHeight - 4;

            if (rowY > this.bottom || rowY + rowHeight < this.top) {
                this.handleSlotClick(index, x, rowY);
            }

            if (this.showSelection && this.isSelected(index)) {
                int rowLeft = this.left + (this.width / 2 - this.getListWidth() / 2);
                int rowRight = this.left + this.width / 2 + this.getListWidth() / 2;
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlState.disableTexture();
                this.drawBar(rowLeft, rowRight, rowY - 2, rowY + rowHeight + 2, 128, 128, 128);
                this.drawBar(rowLeft + 1, rowRight - 1, rowY - 1, rowY + rowHeight + 1, 0, 0, 0);
                GlState.enableTexture();
            }

            this.drawSlot(index, x, rowY, rowHeight, mouseX, mouseY);
        }
    }

    protected int getScrollBarX() {
        return this.width / 2 + 124;
    }

    /**
     * Menu background band between two heights, tinted by the alphas at its top and bottom.
     */
    protected void drawBand(int startY, int endY, int startAlpha, int endAlpha) {
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        this.minecraft.getTextureManager().bindTexture(GuiRenderer.darkTexture);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        float f = 32.0F;
        buffer.beginDrawing(7, VertexFormats.texturedFormat);
        buffer.putPosition(this.left, endY, 0.0D).putTexCoord(0.0D, endY / f).setColorRgba(64, 64, 64, endAlpha).nextVertex();
        buffer.putPosition(this.left + this.width, endY, 0.0D).putTexCoord(this.width / f, endY / f).setColorRgba(64, 64, 64, endAlpha).nextVertex();
        buffer.putPosition(this.left + this.width, startY, 0.0D).putTexCoord(this.width / f, startY / f).setColorRgba(64, 64, 64, startAlpha).nextVertex();
        buffer.putPosition(this.left, startY, 0.0D).putTexCoord(0.0D, startY / f).setColorRgba(64, 64, 64, startAlpha).nextVertex();
        cache.flush();
    }
}
