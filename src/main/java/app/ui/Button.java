package app.ui;

import app.bridge2.StringProvider;

/**
 * A textured button whose look depends on whether it is enabled and whether the mouse is over it.
 */
public class Button extends GuiRenderer
{
    protected static final ResourceLocation buttonTexture = new ResourceLocation(StringProvider.buttonTexturePath());
    /** Hides the button completely if false. */
    public boolean visible;
    /** The button's width. */
    protected int width;
    /** The button's height. */
    protected int height;
    /** The x position of this control. */
    public int x;
    /** The y position of this control. */
    public int y;
    /** The string displayed on this control. */
    public String message;
    /** ID for this control. */
    public int id;
    /** True if this control is enabled, false to disable. */
    public boolean enabled;
    /** True while the mouse is over this button. */
    protected boolean hovered;

    public Button(int buttonId, int x, int y, String buttonText)
    {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public Button(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText)
    {
    	this.width = 200;
    	this.height = 20;
        this.enabled = true;
        this.visible = true;
        this.id = buttonId;
        this.x = x;
        this.y = y;
        this.width = widthIn;
        this.height = heightIn;
        this.message = buttonText;
    }

    /**
     * Returns 0 if the button is disabled, 1 if the mouse is NOT hovering over this button and 2 if it IS hovering over
     * this button.
     */
    protected int buttonState(boolean mouseOver)
    {
        // The state chooses the texture row: 0 disabled, 1 normal, 2 hovered.
        int i = 1;

        if (!this.enabled)
        {
            i = 0;
        }
        else if (mouseOver)
        {
            i = 2;
        }

        return i;
    }

    public void drawBackground(GameClient client, int xPos, int yPos)
    {
    }

    /**
     * Draws this button to the screen.
     */
    public void render(GameClient client, int xPos, int yPos)
    {
        if (this.visible)
        {
            Camera fontrenderer = client.fontRenderer;
            client.getTextureManager().bindTexture(buttonTexture);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Bounds are half-open, so x + width and y + height are outside the button.
            this.hovered = xPos >= this.x && yPos >= this.y && xPos < this.x + this.width && yPos < this.y + this.height;
            int i = this.buttonState(this.hovered);
            GlState.enableBlend();
            // 770 and 771 are the OpenGL constants for source alpha and one minus source alpha,
            // giving ordinary alpha blending.
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GlState.blendFunc(770, 771);
            // The texture rows are 20 pixels tall from v 46, so the states use v 46, 66 and 86.
            this.drawTexturedModalRect(this.x, this.y, 0, 46 + i * 20, this.width / 2, this.height);
            // The right half comes from the right end of a 200-pixel texture row, so both end caps
            // appear. A 150-wide button uses u 0 to 75 and u 125 to 200.
            this.drawTexturedModalRect(this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + i * 20, this.width / 2, this.height);
            this.renderExtra(client, xPos, yPos);
            // Text colours: 0xE0E0E0 normal, 0xA0A0A0 disabled, 0xFFFFA0 hovered.
            int j = 14737632;

            if (!this.enabled)
            {
                j = 10526880;
            }
            else if (this.hovered)
            {
                j = 16777120;
            }

            // The text is centred vertically, assuming text about 8 pixels tall.
            this.drawCenteredString(fontrenderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, j);
        }
    }

    /** Draws what the button shows while hovered, at mouse coordinates relative to its screen panel. */
    public void renderTooltip(int mouseX, int mouseY)
    {
    }

    protected void renderExtra(GameClient client, int mouseX, int mouseY)
    {
    }

    public void mouseReleased(int mouseX, int mouseY)
    {
    }

    /**
     * Returns true if the button is enabled, visible and under the given mouse position.
     */
    public boolean mousePressed(GameClient client, int mouseX, int mouseY)
    {
    	// Unlike the hovered flag, this is false for disabled or hidden buttons.
    	if (enabled && visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height)
    		return true;
    	else
    		return false;
    }

    public boolean isHovered()
    {
        return this.hovered;
    }

    public void onMouseDragged(int mouseX, int mouseY)
    {
    }

    public void drawCover(ModuleManager manager)
    {
		manager.addHandler(ThrownEntity.createScaled(new ResourceLocation(StringProvider.coverResourcePath()), 1.0f));
    }

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
