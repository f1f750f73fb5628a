// Stand-in for the hosted-servers screen, whose service and client code lie outside this project:
// it reports the service unavailable and leads back to the title screen.
package app.ui;

import java.util.List;

import app.bridge2.HostedServerTexts;
import app.util.GenUtil;

/**
 * Hosted-servers screen opened from the title screen; here it shows that the service is not
 * available and a button back to the title screen.
 */
public class ServerListScreen extends DrawableScreen
{
    private List<String> lines;

    @Override
    public void onInit()
    {
        this.clearWidgets();
        this.lines = this.wrapText(this.translate(HostedServerTexts.unavailableKey()), this.getWidth() - 50);
        this.addWidget(this.createSimpleWidget(0, this.getWidth() / 2 - 100, this.getHeight() / 2 + 40, this.translate(HostedServerTexts.backKey())));
    }

    @Override
    public void onCharTyped(char typedChar, int keyCode)
    {
        if (keyCode == 1)
        {
            this.client.displayGuiScreen(new MainMenuScreen3());
        }
    }

    @Override
    public void onChildAdded(Widget3 widget)
    {
        this.client.displayGuiScreen(new MainMenuScreen3());
    }

    @Override
    public void updateChildren(int mouseX, int mouseY, float partialTicks)
    {
        this.flushBatch();
        this.drawText(this.translate(HostedServerTexts.titleKey()), this.getWidth() / 2, this.getHeight() / 2 - 40, 16777215);

        for (int i = 0; i < GenUtil.size(this.lines); ++i)
        {
            this.drawText(GenUtil.get(this.lines, i), this.getWidth() / 2, this.getHeight() / 2 - 20 + i * this.getFontHeight(), 10526880);
        }

        super.updateChildren(mouseX, mouseY, partialTicks);
    }
}
