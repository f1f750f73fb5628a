/*
 * Shows a yes/no dialog with a title, a message wrapped to the screen width and two buttons.
 * Pressing a button reports to the callback whether the confirm button (id 0) was chosen, along
 * with the caller's buttonId. setCountdown can disable the buttons, and onTick re-enables them
 * after that many ticks.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ConfirmScreen2 extends BaseScreen
{
    protected Clickable callback;
    protected String title;
    private String message;
    /**
     * Rebuilt from message on every onInit, so the wrapping follows the current width.
     */
    private final List<String> messageLines = GenUtil.newArrayList();
    protected String confirmText;
    protected String cancelText;
    protected int buttonId;
    private int countdown;

    public ConfirmScreen2(Clickable callback, String title, String message, int buttonId)
    {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.buttonId = buttonId;
        // This constructor falls back to translated default labels; the other takes labels as
        // given.
        this.confirmText = LocaleHolder.translate(StringProvider.confirmLabel());
        this.cancelText = LocaleHolder.translate(StringProvider.cancelLabel());
    }

    public ConfirmScreen2(Clickable callback, String title, String message, String confirmText, String cancelText, int buttonId)
    {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.buttonId = buttonId;
    }

    @Override
    public void onInit()
    {
        // Both buttons sit on the same row, 160 apart. For example, width 400 gives x 45 for
        // confirm and x 205 for cancel.
        GenUtil.add(buttons, new OptionButton(0, width / 2 - 155, height / 6 + 96, confirmText));
        GenUtil.add(buttons, new OptionButton(1, width / 2 - 155 + 160, height / 6 + 96, cancelText));
        // Clearing first stops a repeated onInit, such as after a resize, from duplicating lines.
        GenUtil.clear(messageLines);
        GenUtil.addAll(messageLines, font.listWrappedLines(message, width - 50));
    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        // Only id 0 counts as confirm, so any other button reports false.
        callback.onConfirm(button.id == 0, buttonId);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        renderBackground();
        drawCenteredString(font, title, width / 2, 70, 16777215);
        // Message lines start at y 90, below the title at y 70, and each line moves down by one
        // font line height.
        int i = 90;
        Iterator<String> iterator = GenUtil.iterator(messageLines);

        while (GenUtil.hasNext(iterator))
        {
            String line = GenUtil.next(iterator);
            drawCenteredString(font, line, width / 2, i, 16777215);
            i += font.lineHeight;
        }

        super.render(mouseX, mouseY, partialTicks);
    }

    /**
     * Disables every button that currently exists, so it must run after onInit has added them.
     * They are re-enabled by onTick once the count runs down.
     */
    public void setCountdown(int countdown)
    {
        this.countdown = countdown;
        Iterator<Button> iterator = GenUtil.iterator(buttons);

        while (GenUtil.hasNext(iterator))
        {
            Button button = GenUtil.next(iterator);
            button.enabled = false;
        }
    }

    @Override
    public void onTick()
    {
        super.onTick();

        // Only the tick that brings the count exactly to zero re-enables the buttons, so
        // setCountdown(20) re-enables them on the 20th tick. Without setCountdown the count starts
        // at 0, goes negative on the first tick and never re-enables anything.
        if (--this.countdown == 0)
        {
            Iterator<Button> iterator = GenUtil.iterator(buttons);

            while (GenUtil.hasNext(iterator))
            {
                Button button = GenUtil.next(iterator);
                button.enabled = true;
            }
        }
    }
}
