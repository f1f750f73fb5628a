/*
 * Lets the player choose a game mode and a commands flag before a world is made. Button clicks
 * update these two fields, and updateLabels rebuilds the button captions from them. Create closes
 * the screen, passes both values to the integrated server and prints the outcome in chat.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;

public class CreateWorldScreen extends BaseScreen
{
	private final BaseScreen parentScreen;
	private Button commandsButton;
	private Button gameModeButton;
	private String gameMode = StringProvider.getSurvivalName();
	private boolean allowCommands;

	public CreateWorldScreen(BaseScreen parent)
	{
		parentScreen = parent;
	}

	@Override
	public void onInit()
	{
		GenUtil.clear(buttons);
		GenUtil.add(buttons, new Button(101, width / 2 - 155, height - 28, 150, 20, LocaleHolder.translate(StringProvider.getCreateText())));
		GenUtil.add(buttons, new Button(102, width / 2 + 5, height - 28, 150, 20, LocaleHolder.translate(StringProvider.getCancelText())));
		// The two option buttons are kept in fields, so updateLabels can only run after onInit has
		// created them.
		GenUtil.add(buttons, gameModeButton = new Button(104, width / 2 - 155, 100, 150, 20, LocaleHolder.translate(StringProvider.getGameModeLabel())));
		GenUtil.add(buttons, commandsButton = new Button(103, width / 2 + 5, 100, 150, 20, LocaleHolder.translate(StringProvider.getAllowCommandsLabel())));
		updateLabels();
	}

	private void updateLabels()
	{
		// Caption is the unformatted label, a separator and the translated key built from the mode
		// prefix and the mode name.
		gameModeButton.message = GenUtil.build(GenUtil.append(
			GenUtil.append(new StringBuilder(GenUtil.stripFormatting(LocaleHolder.translate(StringProvider.getGameModeLabel()))), StringProvider.getNameSeparator()),
			LocaleHolder.translate(GenUtil.build(GenUtil.append(new StringBuilder(StringProvider.getGameModePrefix()), gameMode)))
		));
		commandsButton.message = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.stripFormatting(LocaleHolder.translate(StringProvider.getAllowCommandsLabel()))), StringProvider.getNameSeparator()));
		if (allowCommands)
		{
			// The on or off text is added to the caption just built, with formatting stripped.
			commandsButton.message = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.stripFormatting(commandsButton.message)), LocaleHolder.translate(StringProvider.getCommandsOn())));
		}
		else
		{
			commandsButton.message = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.stripFormatting(commandsButton.message)), LocaleHolder.translate(StringProvider.getCommandsOff())));
		}
	}

	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		if (button.id == 102)
		{
			client.displayGuiScreen(parentScreen);
		}
		else if (button.id == 104)
		{
			// cycle through the game modes
			if (GenUtil.equalsText(gameMode, StringProvider.getHardcoreName()))
			{
				// The order is survival, hardcore, creative, adventure and back to survival. Any
				// mode name that isn't matched goes to hardcore.
				gameMode = StringProvider.getCreativeName();
			}
			else if (GenUtil.equalsText(gameMode, StringProvider.getCreativeName()))
			{
				gameMode = StringProvider.getAdventureName();
			}
			else if (GenUtil.equalsText(gameMode, StringProvider.getAdventureName()))
			{
				gameMode = StringProvider.getSurvivalName();
			}
			else
			{
				gameMode = StringProvider.getHardcoreName();
			}
			updateLabels();
		}
		else if (button.id == 103)
		{
			allowCommands = !allowCommands;
			updateLabels();
		}
		else if (button.id == 101)
		{
			// Closes the screen before calling the server, so the result is shown in the chat
			// rather than on this screen.
			client.displayGuiScreen((BaseScreen)null);
			String error = client.getIntegratedServer().getWorldDisplayName(BlockKind.SkinType.fromName(gameMode), allowCommands);
			Component2 message;
			// A non-null return is printed with the error title. Null prints the fixed failure
			// message.
			if (error != null)
			{
				message = new FormattedText(StringProvider.getErrorTitle(), error);
			}
			else
			{
				message = new ChatComponent2(StringProvider.getFailureMessage());
			}
			client.ingameGui.getChatGui().printChatMessage(message);
		}
	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		renderBackground();
		drawCenteredString(font, LocaleHolder.translate(StringProvider.getTitleText()), width / 2, 50, 16777215);
		drawCenteredString(font, LocaleHolder.translate(StringProvider.getSubtitleText()), width / 2, 82, 16777215);
		super.render(mouseX, mouseY, partialTicks);
	}
}
