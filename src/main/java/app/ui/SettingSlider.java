/*
 * Provides a slider bound to one SettingOption: the knob sits at the option's normalized value,
 * and pressing or dragging maps the mouse position back through denormalizeValue into the client's
 * game settings. mousePressed starts a drag, renderExtra applies the mouse position each frame
 * while it lasts, and mouseReleased ends it.
 */
package app.ui;

import app.bridge2.StringProvider;

public class SettingSlider extends Button
{
	/** Value of the slider. */
	private float sliderValue;
	/** Is this slider being dragged. */
	public boolean dragging;
	/** The option this slider controls. */
	private GameSettings.SettingOption setting;
	private final float rangeMin;
	private final float rangeMax;
	
	public SettingSlider(int id, int x, int y, GameSettings.SettingOption setting)
	{
		this(id, x, y, setting, 0.0F, 1.0F);
	}
	
	public SettingSlider(int id, int x, int y, GameSettings.SettingOption setting, float rangeMin, float rangeMax)
	{
		super(id, x, y, 150, 20, StringProvider.plainText());
		this.sliderValue = 1.0F;
		this.setting = setting;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		GameClient client = GameClient.getInstance();
		// Start position and label both come from the live client settings, not from a value
		// passed in.
		this.sliderValue = setting.normalizeValue(client.gameSettings.getOptionValue(setting));
		this.message = client.gameSettings.getOptionLabel(setting);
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
				// With width 150 the track is 142 pixels starting 4 in, so a mouse 75 pixels past
				// x gives 71 / 142 = 0.5; points outside the track clamp to 0 or 1.
				this.sliderValue = (mouseX - (this.x + 4)) / (float)(this.width - 8);
				this.sliderValue = MathUtil.clamp(this.sliderValue, 0.0F, 1.0F);
				float newValue = this.setting.denormalizeValue(this.sliderValue);
				client.gameSettings.setOptionValue(this.setting, newValue);
				// The knob is reset from the value the option actually received, so if
				// denormalizing steps or rounds, the knob snaps to that value instead of following
				// the raw mouse.
				this.sliderValue = this.setting.normalizeValue(newValue);
				this.message = client.gameSettings.getOptionLabel(this.setting);
			}
			client.getTextureManager().bindTexture(buttonTexture);
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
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
			client.gameSettings.setOptionValue(this.setting, this.setting.denormalizeValue(this.sliderValue));
			this.message = client.gameSettings.getOptionLabel(this.setting);
			this.dragging = true;
			return true;
		}
		return false;
	}
	
	/**
	 * Fired when the mouse button is released.
	 */
	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		this.dragging = false;
	}
}
