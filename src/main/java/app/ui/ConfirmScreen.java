/*
 * Shows a confirmation dialog with three buttons: confirm, copy and cancel. Clicks are reported to
 * a callback, together with the id given at construction. The yesNo flag chooses between two sets
 * of translated title and button texts. The copy button puts the original message on the clipboard
 * and still reports a result.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;

public class ConfirmScreen extends ConfirmScreen2
{
	private final String messageText;
	private final String middleButtonText;
	private final String copyText;
	private boolean showMessage = true;

	public ConfirmScreen(Clickable callback, String message, int buttonId, boolean yesNo)
	{
		// The message text is kept as copyText, so copying gives the untranslated message passed
		// in.
		super(callback, LocaleHolder.translate(yesNo ? StringProvider.getConfirmTitle() : StringProvider.getDenyTitle()), message, buttonId);
		confirmText = LocaleHolder.translate(yesNo ? StringProvider.getYesText() : StringProvider.getNoText());
		cancelText = LocaleHolder.translate(yesNo ? StringProvider.getCancelText() : StringProvider.getReturnText());
		middleButtonText = LocaleHolder.translate(StringProvider.getMiddleText());
		messageText = LocaleHolder.translate(StringProvider.getMessageText());
		copyText = message;
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// Drops the buttons the parent added, so the three below are the only ones. They are 100
		// pixels wide, 105 apart, centred on the screen.
		GenUtil.clear(buttons);
		GenUtil.add(buttons, new Button(0, width / 2 - 50 - 105, height / 6 + 96, 100, 20, confirmText));
		GenUtil.add(buttons, new Button(2, width / 2 - 50, height / 6 + 96, 100, 20, middleButtonText));
		GenUtil.add(buttons, new Button(1, width / 2 - 50 + 105, height / 6 + 96, 100, 20, cancelText));
	}

	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		if (button.id == 2)
		{
			copyToClipboard();
		}
		// Only the button with id 0 reports true. The copy button (id 2) reports false after
		// copying.
		callback.onConfirm(button.id == 0, buttonId);
	}

	public void copyToClipboard()
	{
		setClipboardText(copyText);
	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		super.render(mouseX, mouseY, partialTicks);
		if (showMessage)
		{
			drawCenteredString(font, messageText, width / 2, 110, 16764108);
		}
	}

	public void hideMessage()
	{
		showMessage = false;
	}
}
