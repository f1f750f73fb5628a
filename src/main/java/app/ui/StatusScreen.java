/*
 * Shows a progress screen with a title line and a subtitle followed by a counter, driven through
 * the MessageHandler callbacks. The callbacks cascade: onText passes to onLink, which sets the
 * title and calls onKey with a fixed subtitle, and onKey in turn resets the count to zero. So
 * setting a title always resets the subtitle and count, and each later call overrides only its own
 * field. After onDone, the next render closes the screen instead of drawing it, unless the client
 * is fullscreen.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class StatusScreen extends BaseScreen implements MessageHandler
{
    private String title = StringProvider.xo();
    private String subtitle = StringProvider.xo();
    private int count;
    private boolean closing;

    @Override
    public void onText(String text)
    {
        this.onLink(text);
    }

    @Override
    public void onLink(String text)
    {
        this.title = text;
        // Each new title also resets the subtitle to the StringProvider.hrd() value and, through
        // onKey, resets the count to 0.
        this.onKey(StringProvider.hrd());
    }

    @Override
    public void onKey(String key)
    {
        this.subtitle = key;
        this.onCount(0);
    }

    @Override
    public void onCount(int value)
    {
        this.count = value;
    }

    @Override
    public void onDone()
    {
        this.closing = true;
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        if (closing)
        {
            // While closing in fullscreen, nothing is drawn and the screen stays open, and this
            // check repeats on every frame.
            if (!ClientUtils.isFullscreen())
                client.displayGuiScreen((BaseScreen) null);
        }
        else
        {
            this.renderBackground();
            this.drawCenteredString(this.font, this.title, this.width / 2, 70, 0xFFFFFF);
            // The second line joins the subtitle, the StringProvider.ov() separator, the count and
            // the StringProvider.ke() suffix, and is centred 20 pixels below the title.
            this.drawCenteredString(this.font, GenUtil.asString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(this.subtitle)), StringProvider.ov()), this.count), StringProvider.ke())), this.width / 2, 90, 0xFFFFFF);
            super.render(mouseX, mouseY, partialTicks);
        }
    }
}
