package app.ui;

import java.io.IOException;
import java.util.List;

import app.util.GenUtil;

/**
 * Screen with a small drawing and widget vocabulary (widgets, centred text, wrapped lines) used by
 * the connect and disconnect screens. {@link #getDrawer()} names the screen that is really shown
 * for it.
 */
public class DrawableScreen extends BaseScreen
{
    /** The screen shown in place of this one; this screen itself unless a subclass says otherwise. */
    public BaseScreen getDrawer()
    {
        return this;
    }

    public String translate(String key)
    {
        return LocaleHolder.translate(key);
    }

    public void clearWidgets()
    {
        GenUtil.clear(this.buttons);
    }

    public void addWidget(Widget3 widget)
    {
        GenUtil.add(this.buttons, widget);
    }

    public Widget3 createSimpleWidget(int id, int x, int y, String text)
    {
        return new Widget3(id, x, y, text);
    }

    @SuppressWarnings("unchecked")
    public List<String> wrapText(String text, int width)
    {
        return this.font.listWrappedLines(text, width);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getFontHeight()
    {
        return this.font.lineHeight;
    }

    /** Draws the menu background. */
    public void flushBatch()
    {
        this.renderBackground();
    }

    /** Draws text centred on x. */
    public void drawText(String text, int x, int y, int color)
    {
        this.drawCenteredString(this.font, text, x, y, color);
    }

    /** A key was typed. */
    public void onCharTyped(char typedChar, int keyCode)
    {
    }

    /** A widget was clicked. */
    public void onChildAdded(Widget3 widget)
    {
    }

    /** Draws the screen; the base draws the widgets. */
    public void updateChildren(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        this.onCharTyped(typedChar, keyCode);
    }

    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (button instanceof Widget3)
        {
            this.onChildAdded((Widget3) button);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.updateChildren(mouseX, mouseY, partialTicks);
    }
}
