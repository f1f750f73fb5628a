/*
 * Builds a screen of level sliders, one per ValueKind, that write straight into the game settings
 * as they are pressed or dragged. onInit lays out a full-width MASTER slider on the first row,
 * then every other kind two to a row, and a done button that saves options and returns to the
 * parent screen. Each OptionSlider reads its start from the settings, relabels itself through
 * getValueText of the enclosing screen, and saves options on every change.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class DetailOptionsScreen extends BaseScreen
{
	/** An instance of BaseScreen, the passed parent. */
	private final BaseScreen parentScreen;
	/** Reference to the GameSettings object. */
	private final GameSettings settings;
	/** The title string that is displayed in the top-center of the screen. */
	protected String title = StringProvider.defaultTitle();
	/**
	 * Translated text shown in place of a percentage when a level is exactly zero; it is set in
	 * onInit before any slider is built, since the slider constructors call getValueText.
	 */
	private String offText;
	
	public DetailOptionsScreen(BaseScreen parentScreen, GameSettings settings)
	{
		this.parentScreen = parentScreen;
		this.settings = settings;
	}
	
	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	@Override
	public void onInit()
	{
		// Slot counts grid cells: slot % 2 picks the column (0 or 160 pixels right) and slot >> 1
		// the row, 24 pixels apart, so slot 3 lands at width / 2 + 5, height / 6 + 12.
		int slot = 0;
		this.title = LocaleHolder.translate(StringProvider.detailTitleKey());
		this.offText = LocaleHolder.translate(StringProvider.offTextKey());
		GenUtil.addTo(this.buttons, new OptionSlider(ValueKind.MASTER.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 - 12 + 24 * (slot >> 1), ValueKind.MASTER, true));
		// The MASTER slider is 310 wide and fills both cells of row 0, so two slots are used up
		// and the next slider starts at the left of row 1.
		slot += 2;

		for (ValueKind so : ValueKind.values())
		{
			// MASTER was already placed above, so the loop skips it.
			if (so != ValueKind.MASTER)
			{
				GenUtil.addTo(this.buttons, new OptionSlider(so.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 - 12 + 24 * (slot >> 1), so, false));
				++slot;
			}
		}
		GenUtil.addTo(this.buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 168, LocaleHolder.translate(StringProvider.doneKey())));
	}
	
	/**
	 * Called by the controls from the buttonList when activated. (Mouse pressed
	 * for buttons)
	 */
	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		if (button.enabled && button.id == 200)
		{
			this.client.gameSettings.saveOptions();
			this.client.displayGuiScreen(this.parentScreen);
		}
	}
	
	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		this.renderBackground();
		this.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
		super.render(mouseX, mouseY, partialTicks);
	}
	
	protected String getValueText(ValueKind so)
	{
		float i = this.settings.getLevel(so);
		// Zero gives the off text; any other level is truncated to a whole percentage, so 0.456
		// shows as 45 followed by the percent suffix.
		return i == 0.0F ? this.offText : GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.intToString((int)(i * 100.0F))), StringProvider.percentSuffix()));
	}
	
	class OptionSlider extends Button
	{
		/** Value of the slider. */
		public float sliderValue;
		/** Is this slider being dragged. */
		public boolean dragging;
		private final ValueKind option;
		private final String baseLabel;
		
		public OptionSlider(int id, int x, int y, ValueKind option, boolean wide)
		{
			super(id, x, y, wide ? 310 : 150, 20, StringProvider.plainText());
			this.sliderValue = 1.0F;
			this.option = option;
			this.baseLabel = LocaleHolder.translate(GenUtil.build(GenUtil.append(new StringBuilder(StringProvider.sliderLabelPrefix()), option.getName())));
			this.message = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(this.baseLabel)), StringProvider.separator()), DetailOptionsScreen.this.getValueText(option)));
			// The knob starts at the stored level, replacing the 1.0 set above.
			this.sliderValue = DetailOptionsScreen.this.settings.getLevel(option);
		}
		
		@Override
		protected int buttonState(boolean hovered)
		{
			return 0;
		}
		
		/**
		 * Draws the slider knob, updating the value while it is dragged.
		 */
		@Override
		protected void renderExtra(GameClient client, int mouseX, int mouseY)
		{
			if (this.visible)
			{
				if (this.dragging)
				{
					// Maps the mouse into the track, which leaves 4 pixels at each end: with x 100
					// and width 150, mouseX 175 gives (175 - 104) / 142 = 0.5, and points past
					// either end clamp to 0 or 1.
					this.sliderValue = (mouseX - (this.x + 4)) / (float)(this.width - 8);
					this.sliderValue = MathUtil.clamp(this.sliderValue, 0.0F, 1.0F);
					client.gameSettings.setLevel(this.option, this.sliderValue);
					client.gameSettings.saveOptions();
					this.message = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(this.baseLabel)), StringProvider.separator()), DetailOptionsScreen.this.getValueText(this.option)));
				}
				GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
				// The knob is two 4-pixel pieces from different texture columns, placed at
				// sliderValue times the track length of width - 8.
				this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (this.width - 8)), this.y, 0, 66, 4, 20);
				this.drawTexturedModalRect(this.x + (int)(this.sliderValue * (this.width - 8)) + 4, this.y, 196, 66, 4, 20);
			}
		}
		
		/**
		 * Returns true if the mouse has been pressed on this control.
		 */
		@Override
		public boolean mousePressed(GameClient client, int mouseX, int mouseY)
		{
			if (super.mousePressed(client, mouseX, mouseY))
			{
				this.sliderValue = (mouseX - (this.x + 4)) / (float)(this.width - 8);
				this.sliderValue = MathUtil.clamp(this.sliderValue, 0.0F, 1.0F);
				client.gameSettings.setLevel(this.option, this.sliderValue);
				client.gameSettings.saveOptions();
				this.message = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.stringOf(this.baseLabel)), StringProvider.separator()), DetailOptionsScreen.this.getValueText(this.option)));
				// From here renderExtra keeps moving the value with the mouse each frame until
				// mouseReleased clears the flag.
				this.dragging = true;
				return true;
			}
			return false;
		}
		
		@Override
		public void drawCover(ModuleManager audio)
		{
		}
		
		@Override
		public void mouseReleased(int mouseX, int mouseY)
		{
			if (this.dragging)
			{
				if (this.option == ValueKind.MASTER)
				{
					float level = 1.0F;
				}
				else
				{
					DetailOptionsScreen.this.settings.getLevel(this.option);
				}
				// When a drag ends, a sound built from the slider sound path at scale 1.0 goes to
				// the sound handler; a release with no drag in progress adds none.
				DetailOptionsScreen.this.client.getSoundHandler().addHandler(ThrownEntity.createScaled(new ResourceLocation(StringProvider.sliderSoundPath()), 1.0F));
			}
			this.dragging = false;
		}
	}
}
