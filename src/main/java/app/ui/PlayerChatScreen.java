/*
 * Turns the chat input into a screen that stays open. Submitting sends the message and clears the
 * box. A back button and key code 1 send a stop-sleeping player action instead of closing the
 * screen.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;

public class PlayerChatScreen extends ChatScreen
{
	@Override
	public void onInit()
	{
		super.onInit();
		GenUtil.add(buttons, new Button(1, width / 2 - 100, height - 40, LocaleHolder.translate(StringProvider.getBackText())));
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) throws IOException
	{
		// Handled before the parent, which would otherwise close the screen on this key.
		if (keyCode == 1)
		{
			sendStatusRequest();
		}
		else if (keyCode != 28 && keyCode != 156)
		{
			super.keyTyped(typedChar, keyCode);
		}
		else
		{
			String text = GenUtil.trimText(input.getText());
			// Blank text is not sent, but the box is still cleared and the chat scroll reset.
			if (!GenUtil.isBlank(text))
			{
				client.player.sendChatMessage(text);
			}
			input.setText(StringProvider.getEmpty());
			client.ingameGui.getChatGui().resetScroll();
		}
	}

	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		if (button.id == 1)
		{
			sendStatusRequest();
		}
		else
		{
			super.buttonClicked(button);
		}
	}

	private void sendStatusRequest()
	{
		NetworkConnection connection = client.player.connection;
		connection.sendPacket(new PlayerActionPacket(client.player, PlayerActionPacket.Action.STOP_SLEEPING, 0));
	}
}
