package app.ui;

import java.io.IOException;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Screen for editing a AbstractDataHolder. On create it sends the setup as a payload packet. On cancel it
 * puts the mode flag back to what it was when the screen opened.
 */
public class CreateWorldScreen2 extends BaseScreen
{	
	private static final Logger logger7 = GenUtil.getLogger();
	/** Editable text field, sent with the payload on create. */
	private TextBox nameField;
	/** Read-only field showing the last output or the default text. */
	private TextBox seedField;
	/** The setup being edited. */
	private final AbstractDataHolder settings;
	/** The create button. */
	private Button createButton;
	/** The cancel button. */
	private Button cancelButton;
	/** The button that toggles the mode. */
	private Button modeButton;
	/** Mode state when the screen was opened, restored on cancel. */
	private boolean cheats;
	
	public CreateWorldScreen2(AbstractDataHolder settings)
	{
		this.settings = settings;
	}
	
	@Override
	public void onTick()
	{
		// Closing the screen only ticks the name field. Nothing is written back to the setup here.
		this.nameField.updateCursorCounter();
	}
	
	@Override
	public void onInit()
	{
		// Repeat events are turned on while the screen is set up and turned off again on the next
		// tick.
		GenUtil.setRepeatEvents(true);
		// Buttons are cleared first so that re-running init, for example after a resize, does not
		// add duplicate buttons.
		GenUtil.clear(this.buttons);
		GenUtil.addTo(this.buttons, this.createButton = new Button(0, this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, LocaleHolder.translate(StringProvider.doneKey())));
		GenUtil.addTo(this.buttons, this.cancelButton = new Button(1, this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, LocaleHolder.translate(StringProvider.cancelKey())));
		// The label is set here but is overwritten at once by updateModeButton below. The later
		// call is what sets the real label.
		GenUtil.addTo(this.buttons, this.modeButton = new Button(4, this.width / 2 + 150 - 20, 150, 20, 20, StringProvider.modeOnLabel()));
		this.nameField = new TextBox(2, this.font, this.width / 2 - 150, 50, 300, 20);
		// With a 32767 limit the field accepts any length the writeString call below is expected
		// to carry.
		this.nameField.setMaxStringLength(32767);
		this.nameField.setFocused(true);
		this.nameField.setText(this.settings.getName3());
		this.seedField = new TextBox(3, this.font, this.width / 2 - 150, 150, 276, 20);
		this.seedField.setMaxStringLength(32767);
		// This field is display-only. It still receives key and mouse events, but those have no
		// effect while it is disabled.
		this.seedField.setEnableEditing(false);
		this.seedField.setText(StringProvider.defaultSeedText());
		// The mode state is captured before any toggling, so the cancel button has a value to
		// restore.
		this.cheats = this.settings.isActive();
		this.updateModeButton();
		// Create is enabled only when the name has at least one non-whitespace character. For
		// example, "  " gives 0 and keeps it disabled.
		this.createButton.enabled = (GenUtil.length(GenUtil.trim(this.nameField.getText())) > 0);
	}
	
	@Override
	public void onClose()
	{
		GenUtil.setRepeatEvents(false);
	}
	
	/**
	 * Called by the controls from the buttonList when activated. (Mouse pressed
	 * for buttons) Args : button
	 */
	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		// Key handling calls this method directly, so a disabled create button stays inert even
		// when its key is pressed.
		if (button.enabled)
		{
			if (button.id == 1)
			{
				// Cancel undoes only the mode toggle. Other changes made to settings elsewhere are
				// left as they are.
				this.settings.setActive(this.cheats);
				this.client.displayGuiScreen((BaseScreen)null);
			}
			else if (button.id == 0)
			{
				PacketBuffer buffer = new PacketBuffer(GenUtil.newBuffer());
                // Field order in the payload is: type id byte, setup body, name string, mode
                // boolean. The receiver must read them in this same order.
                buffer.writeByte(this.settings.getType());
                this.settings.writeToBuffer(buffer);
                buffer.writeString(this.nameField.getText());
                buffer.writeBoolean(this.settings.isActive());
                this.client.getNetHandler().sendPacket(new CustomPayloadPacket(StringProvider.getCommandBlockChannel(), buffer));
				// When the mode is off, the stored last output is dropped. This makes a later open
				// show the default text in the read-only field.
				if (!this.settings.isActive())
				{
					this.settings.setComponent(null);
				}
				this.client.displayGuiScreen((BaseScreen)null);
			}
			else if (button.id == 4)
			{
				this.settings.setActive(!this.settings.isActive());
				this.updateModeButton();
			}
		}
	}
	
	/**
	 * Fired when a key is typed. Enter confirms, escape cancels. Args:
	 * character (character on the key), keyCode (key code)
	 */
	@Override
	protected void keyTyped(char typedChar, int keyCode) throws IOException
	{
		this.nameField.handleKeyTyped(typedChar, keyCode);
		this.seedField.handleKeyTyped(typedChar, keyCode);
		// This is checked on every keystroke, so the create button tracks the name field as it is
		// edited.
		this.createButton.enabled = (GenUtil.length(GenUtil.trim(this.nameField.getText())) > 0);
		// Key codes 28 and 156 go to the create path. Key code 1 goes to the cancel path. All
		// other keys only edit text.
		if (keyCode != 28 && keyCode != 156)
		{
			if (keyCode == 1)
			{
				this.buttonClicked(this.cancelButton);
			}
		}
		else
		{
			this.buttonClicked(this.createButton);
		}
	}
	
	/**
	 * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
	 */
	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.mouseClicked(mouseX, mouseY, mouseButton);
		this.nameField.handleMouseClick(mouseX, mouseY, mouseButton);
		this.seedField.handleMouseClick(mouseX, mouseY, mouseButton);
	}
	
	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		this.renderBackground();
		this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.screenTitleKey()), this.width / 2, 20, 16777215);
		this.drawString(this.font, LocaleHolder.translate(StringProvider.nameLabelKey()), this.width / 2 - 150, 37, 10526880);
		this.nameField.drawTextBox();
		int baseY = 75;
		int row = 0;
		this.drawString(this.font, LocaleHolder.translate(StringProvider.firstHintKey()), this.width / 2 - 150, baseY + row++ * this.font.lineHeight, 10526880);
		this.drawString(this.font, LocaleHolder.translate(StringProvider.secondHintKey()), this.width / 2 - 150, baseY + row++ * this.font.lineHeight, 10526880);
		this.drawString(this.font, LocaleHolder.translate(StringProvider.thirdHintKey()), this.width / 2 - 150, baseY + row++ * this.font.lineHeight, 10526880);
		this.drawString(this.font, LocaleHolder.translate(StringProvider.fourthHintKey()), this.width / 2 - 150, baseY + row++ * this.font.lineHeight, 10526880);
		this.drawString(this.font, StringProvider.plainText(), this.width / 2 - 150, baseY + row++ * this.font.lineHeight, 10526880);
		
		// The label and the read-only field are drawn only when that field has text. Their
		// position is just below the five hint rows.
		if (GenUtil.length(this.seedField.getText()) > 0)
		{
			// For example, with five rows and a line height of 9, the label sits at 75 + 45 + 16 =
			// 136.
			baseY = baseY + row * this.font.lineHeight + 16;
			this.drawString(this.font, LocaleHolder.translate(StringProvider.seedLabelKey()), this.width / 2 - 150, baseY, 10526880);
			this.seedField.drawTextBox();
		}
		super.render(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Updates the mode button label and the read-only field's text.
	 */
	private void updateModeButton()
	{
		// When the mode is on but there is no last output, the field keeps whatever text it
		// already had.
		if (this.settings.isActive())
		{
			this.modeButton.message = StringProvider.modeOnLabel();
			
			if (this.settings.getComponent() != null)
			{
				this.seedField.setText(this.settings.getComponent().getText());
			}
		}
		else
		{
			this.modeButton.message = StringProvider.modeOffLabel();
			this.seedField.setText(StringProvider.defaultSeedText());
		}
	}
}
