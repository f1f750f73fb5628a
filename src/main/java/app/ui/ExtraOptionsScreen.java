package app.ui;

import java.io.IOException;

import app.bridge2.OptionTexts;
import app.bridge2.SkinScreenTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Skin customization screen: one on/off button per skin layer, then Done.
 */
public class ExtraOptionsScreen extends BaseScreen
{
    private final BaseScreen parentScreen;
    private String title;

    public ExtraOptionsScreen(BaseScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }

    @Override
    public void onInit()
    {
        this.title = LocaleHolder.translate(SkinScreenTexts.titleKey());
        PlayerPart[] parts = PlayerPart.values();

        // Two columns; a button's id is its layer's ordinal.
        for (int i = 0; i < parts.length; ++i)
        {
            GenUtil.add(this.buttons, new Button(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), 150, 20, this.getPartLabel(parts[i])));
        }

        GenUtil.add(this.buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 24 * ((parts.length + 1) >> 1) + 24, LocaleHolder.translate(StringProvider.doneKey())));
    }

    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 200)
        {
            this.client.gameSettings.saveOptions();
            this.client.displayGuiScreen(this.parentScreen);
        }
        else if (button.id >= 0 && button.id < PlayerPart.values().length)
        {
            PlayerPart part = PlayerPart.values()[button.id];
            this.client.gameSettings.toggleModelPart(part);
            button.message = this.getPartLabel(part);
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.font, this.title, this.width / 2, 20, 16777215);
        super.render(mouseX, mouseY, partialTicks);
    }

    private String getPartLabel(PlayerPart part)
    {
        String state = LocaleHolder.translate(this.client.gameSettings.isModelPartEnabled(part) ? OptionTexts.onKey() : OptionTexts.offKey());
        return GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(LocaleHolder.translate(part.getLabelKey())), OptionTexts.labelSeparator()), state));
    }
}
