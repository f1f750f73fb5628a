package app.ui;

import java.util.Collection;
import java.util.Iterator;

import app.util.GenUtil;

/**
 * Inventory screen that lists the player's active effects left of the panel, moving the panel
 * right to make room while there are any.
 */
public abstract class AbstractBrewingGui extends SlotScreen
{
    private boolean hasEffects;

    public AbstractBrewingGui(ContainerMenu menu)
    {
        super(menu);
    }

    @Override
    public void onInit()
    {
        super.onInit();
        this.updateLayout();
    }

    /** Centres the panel, or shifts it right when effects are listed. */
    protected void updateLayout()
    {
        if (!GenUtil.isEmpty(this.client.player.getActivePotionEffects()))
        {
            this.leftPos = 160 + (this.width - this.imageWidth - 200) / 2;
            this.hasEffects = true;
        }
        else
        {
            this.leftPos = (this.width - this.imageWidth) / 2;
            this.hasEffects = false;
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);

        if (this.hasEffects)
        {
            this.drawActiveEffects();
        }
    }

    /** One line per effect: its name, and its time left as minutes and seconds. */
    private void drawActiveEffects()
    {
        Collection<PotionEffect> effects = this.client.player.getActivePotionEffects();
        int x = this.leftPos - 124;
        int y = this.topPos;
        Iterator<PotionEffect> iterator = GenUtil.iterator(effects);

        while (GenUtil.hasNext(iterator))
        {
            PotionEffect effect = (PotionEffect) GenUtil.next(iterator);
            int seconds = effect.getAmount() / 20;
            StringBuilder time = GenUtil.appendInt(new StringBuilder(), seconds / 60);
            GenUtil.appendChar(time, ':');

            if (seconds % 60 < 10)
            {
                GenUtil.appendInt(time, 0);
            }

            GenUtil.appendInt(time, seconds % 60);
            this.font.drawStringShadow(LocaleHolder.translate(effect.getName()), (float) x, (float) (y + 6), 16777215, true);
            this.font.drawStringShadow(GenUtil.asString(time), (float) x, (float) (y + 16), 8355711, true);
            y += 33;
        }
    }
}
