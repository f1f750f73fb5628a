package app.ui;

/**
 * Slider of a page list: a number between a minimum and a maximum, dragged with the mouse. Its
 * label comes from a formatter and each change is told to the page list's responder.
 */
public class SliderButton extends Button
{
	/** Knob position, 0 at the minimum and 1 at the maximum. */
	private float position;
	public boolean dragging;
	private final String label;
	private final float min;
	private final float max;
	private final TextResponder.Responder responder;
	private final ValueFormatter formatter;
	
	public SliderButton(TextResponder.Responder responder, int id, int x, int y, String label, float min, float max, float value, ValueFormatter formatter)
	{
		super(id, x, y, 150, 20, label);
		this.responder = responder;
		this.label = label;
		this.min = min;
		this.max = max;
		this.formatter = formatter;
		this.position = (value - min) / (max - min);
		this.message = formatter.format(id, label, value);
	}
	
	public float getValue()
	{
		return this.min + (this.max - this.min) * this.position;
	}
	
	/**
	 * Moves the knob to a value; the responder is told only when notify is set.
	 */
	public void setValue(float value, boolean notify)
	{
		this.position = (value - this.min) / (this.max - this.min);
		this.valueChanged(notify);
	}
	
	public float getSliderPosition()
	{
		return this.position;
	}
	
	/** Moves the knob to a position from 0 to 1 and tells the responder. */
	public void setSliderRaw(float position)
	{
		this.position = position;
		this.valueChanged(true);
	}
	
	private void valueChanged(boolean notify)
	{
		this.message = this.formatter.format(this.id, this.label, this.getValue());
		
		if(notify)
			this.responder.setFloatValue(this.id, this.getValue());
	}
	
	@Override
	protected int buttonState(boolean hovered)
	{
		return 0;
	}
	
	@Override
	protected void renderExtra(GameClient client, int mouseX, int mouseY)
	{
		if(this.visible)
		{
			if(this.dragging)
				this.setSliderRaw(MathUtil.clamp((mouseX - (this.x + 4)) / (float)(this.width - 8), 0.0F, 1.0F));
			
			client.getTextureManager().bindTexture(buttonTexture);
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.drawTexturedModalRect(this.x + (int)(this.position * (this.width - 8)), this.y, 0, 66, 4, 20);
			this.drawTexturedModalRect(this.x + (int)(this.position * (this.width - 8)) + 4, this.y, 196, 66, 4, 20);
		}
	}
	
	@Override
	public boolean mousePressed(GameClient client, int mouseX, int mouseY)
	{
		if(super.mousePressed(client, mouseX, mouseY))
		{
			this.setSliderRaw(MathUtil.clamp((mouseX - (this.x + 4)) / (float)(this.width - 8), 0.0F, 1.0F));
			this.dragging = true;
			return true;
		}
		
		return false;
	}
	
	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		this.dragging = false;
	}
	
	/** Builds a slider's label from its id, name and value. */
	public interface ValueFormatter
	{
		String format(int id, String label, float value);
	}
}
