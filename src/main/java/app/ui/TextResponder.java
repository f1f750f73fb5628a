package app.ui;

import com.google.common.base.Predicate;

import app.util.GenUtil;

import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;

/**
 * Scrolling list of option pages. Each page's options are laid out two to a row as sliders,
 * toggles, text fields or headers; only the current page's rows are listed, and every change is
 * told to the responder.
 */
public class TextResponder extends AbstractSlotScreen
{
	private final Responder responder;
	private final Option[][] pages;
	/** Rows of each page. */
	private final List<List<OptionRow>> pageRows = GenUtil.newArrayList();
	/** Every widget of every page by option id. */
	private final Map<Integer, GuiRenderer> controls = GenUtil.newHashMap();
	/** Text fields of each page, in order, for tab stepping. */
	private final List<List<TextBox>> pageFields = GenUtil.newArrayList();
	private int currentPage;
	private GuiRenderer selected;
	private boolean active = true;
	
	public TextResponder(GameClient client, int width, int height, int top, int bottom, int slotHeight, Responder responder, Option[]... pages)
	{
		super(client, width, height, top, bottom, slotHeight);
		this.responder = responder;
		this.pages = pages;
		this.setShowSelection(false);
		
		for(int p = 0; p < pages.length; ++p)
		{
			List<OptionRow> rows = GenUtil.newArrayList();
			List<TextBox> fields = GenUtil.newArrayList();
			
			for(int i = 0; i < pages[p].length; i += 2)
			{
				GuiRenderer left = this.createWidget(pages[p][i], 0, fields);
				GuiRenderer right = i + 1 < pages[p].length ? this.createWidget(pages[p][i + 1], 160, fields) : null;
				GenUtil.add(rows, new OptionRow(left, right));
			}
			
			GenUtil.add(this.pageRows, rows);
			GenUtil.add(this.pageFields, fields);
		}
	}
	
	/**
	 * The widget for an option, at the given offset from the row's left edge; null for an empty
	 * slot. It starts shown when its option says so.
	 */
	private GuiRenderer createWidget(Option option, int offset, List<TextBox> fields)
	{
		if(option == null)
			return null;
		
		int x = this.width / 2 - 155 + offset;
		GuiRenderer widget;
		
		if(option instanceof NumberOption)
		{
			NumberOption number = (NumberOption)option;
			SliderButton slider = new SliderButton(this.responder, option.id, x, 0, option.label, number.min, number.max, number.value, number.formatter);
			slider.visible = option.shown;
			widget = slider;
		}
		else if(option instanceof BooleanOption)
		{
			ToggleButton toggle = new ToggleButton(this.responder, option.id, x, 0, option.label, ((BooleanOption)option).value);
			toggle.visible = option.shown;
			widget = toggle;
		}
		else if(option instanceof TextOption)
		{
			TextBox field = new TextBox(option.id, this.minecraft.fontRenderer, x, 0, 150, 20);
			field.setText(option.label);
			field.setValidator(((TextOption)option).filter);
			field.setVisible(option.shown);
			GenUtil.add(fields, field);
			widget = field;
		}
		else
		{
			TextLabel header = new TextLabel(this.minecraft.fontRenderer, option.id, x, 0, 150, 20, 0xFFFFFF);
			header.addLine(option.label);
			header.setCentered();
			header.visible = option.shown;
			widget = header;
		}
		
		GenUtil.put(this.controls, GenUtil.boxInt(option.id), widget);
		return widget;
	}
	
	public GuiRenderer getControl(int id)
	{
		return GenUtil.get(this.controls, GenUtil.boxInt(id));
	}
	
	/** The focused text field, or null. */
	public GuiRenderer getSelectedControl()
	{
		return this.selected;
	}
	
	public int getCurrentPage()
	{
		return this.currentPage;
	}
	
	public int getPageCount()
	{
		return this.pages.length;
	}
	
	public void setCurrentPage(int page)
	{
		if(page < 0 || page >= this.pages.length)
			return;
		
		this.setPageShown(this.currentPage, false);
		this.currentPage = page;
		this.setPageShown(page, true);
		this.focus(null);
		this.scrollBy(-this.getScrollAmount());
	}
	
	public void previousPage()
	{
		this.setCurrentPage(this.currentPage - 1);
	}
	
	public void nextPage()
	{
		this.setCurrentPage(this.currentPage + 1);
	}
	
	private void setPageShown(int page, boolean shown)
	{
		List<OptionRow> rows = GenUtil.get(this.pageRows, page);
		
		for(int i = 0; i < GenUtil.size(rows); ++i)
		{
			OptionRow row = GenUtil.get(rows, i);
			setShown(row.left, shown);
			setShown(row.right, shown);
		}
	}
	
	private static void setShown(GuiRenderer widget, boolean shown)
	{
		if(widget instanceof Button)
			((Button)widget).visible = shown;
		else if(widget instanceof TextBox)
			((TextBox)widget).setVisible(shown);
		else if(widget instanceof TextLabel)
			((TextLabel)widget).visible = shown;
	}
	
	public int getScrollPosition()
	{
		return this.getScrollAmount();
	}
	
	public void setScrollPosition(int position)
	{
		this.scrollBy(position - this.getScrollAmount());
	}
	
	/** Input reaches the rows only while the list is active. */
	public void setActive(boolean active)
	{
		this.active = active;
		this.setEnabled(active);
	}
	
	public int getRowCount()
	{
		return this.getSize();
	}
	
	public OptionRow getRow(int index)
	{
		return GenUtil.get(GenUtil.get(this.pageRows, this.currentPage), index);
	}
	
	@Override
	protected int getSize()
	{
		return GenUtil.size(GenUtil.get(this.pageRows, this.currentPage));
	}
	
	@Override
	public SlotHandler getSlotHandler(int index)
	{
		return this.getRow(index);
	}
	
	@Override
	public int getListWidth()
	{
		return 400;
	}
	
	@Override
	protected int getScrollBarX()
	{
		return this.width / 2 + 170;
	}
	
	/** A press focuses the text field under it (or none) and goes to the row under it. */
	public void mouseClicked(int mouseX, int mouseY, int button)
	{
		if(!this.active)
			return;
		
		this.focus(null);
		this.handleSlotMouseClick(mouseX, mouseY, button);
	}
	
	public void mouseReleased(int mouseX, int mouseY, int button)
	{
		if(this.active)
			this.handleSlotMouseRelease(mouseX, mouseY, button);
	}
	
	/**
	 * Tab steps the focus through the page's text fields (backwards with shift); other keys go to
	 * the focused field, whose new text is told to the responder.
	 */
	public void keyTyped(char typedChar, int keyCode)
	{
		if(!this.active || !(this.selected instanceof TextBox))
			return;
		
		TextBox field = (TextBox)this.selected;
		
		if(keyCode == Keyboard.KEY_TAB)
		{
			List<TextBox> fields = GenUtil.get(this.pageFields, this.currentPage);
			int index = GenUtil.indexOf(fields, field) + (BaseScreen.isShiftDown() ? -1 : 1);
			index = (index + GenUtil.size(fields)) % GenUtil.size(fields);
			this.focus(GenUtil.get(fields, index));
			return;
		}
		
		String before = field.getText();
		
		if(field.handleKeyTyped(typedChar, keyCode) && !GenUtil.equals(before, field.getText()))
			this.responder.setTextValue(field.getId(), field.getText());
	}
	
	private void focus(TextBox field)
	{
		if(this.selected instanceof TextBox)
			((TextBox)this.selected).setFocused(false);
		
		this.selected = field;
		
		if(field != null)
			field.setFocused(true);
	}
	
	/** Told every change an option's widget makes. */
	public interface Responder
	{
		void setBoolValue(int id, boolean value);
		
		void setFloatValue(int id, float value);
		
		void setTextValue(int id, String text);
	}
	
	/** One option of a page: its id, its label and whether its widget starts shown. */
	public static class Option
	{
		public final int id;
		public final String label;
		public final boolean shown;
		
		public Option(int id, String label, boolean shown)
		{
			this.id = id;
			this.label = label;
			this.shown = shown;
		}
	}
	
	/** A header line. */
	public static class HeaderOption extends Option
	{
		public HeaderOption(int id, String label, boolean shown)
		{
			super(id, label, shown);
		}
	}
	
	/** An on/off toggle. */
	public static class BooleanOption extends Option
	{
		private final boolean value;
		
		public BooleanOption(int id, String label, boolean shown, boolean value)
		{
			super(id, label, shown);
			this.value = value;
		}
	}
	
	/** A slider from min to max, labelled by the formatter. */
	public static class NumberOption extends Option
	{
		private final SliderButton.ValueFormatter formatter;
		private final float min;
		private final float max;
		private final float value;
		
		public NumberOption(int id, String label, boolean shown, SliderButton.ValueFormatter formatter, float min, float max, float value)
		{
			super(id, label, shown);
			this.formatter = formatter;
			this.min = min;
			this.max = max;
			this.value = value;
		}
	}
	
	/** A text field starting with the given text and taking only what the filter passes. */
	public static class TextOption extends Option
	{
		private final Predicate<String> filter;
		
		public TextOption(int id, String text, boolean shown, Predicate<String> filter)
		{
			super(id, text, shown);
			this.filter = filter;
		}
	}
	
	/** A row of up to two widgets, placed at the row's height when drawn. */
	public class OptionRow implements SlotHandler
	{
		private final GuiRenderer left;
		private final GuiRenderer right;
		
		public OptionRow(GuiRenderer left, GuiRenderer right)
		{
			this.left = left;
			this.right = right;
		}
		
		public GuiRenderer getLeftWidget()
		{
			return this.left;
		}
		
		public GuiRenderer getRightWidget()
		{
			return this.right;
		}
		
		@Override
		public void render(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected)
		{
			this.draw(this.left, y, mouseX, mouseY);
			this.draw(this.right, y, mouseX, mouseY);
		}
		
		private void draw(GuiRenderer widget, int y, int mouseX, int mouseY)
		{
			if(widget instanceof Button)
			{
				((Button)widget).y = y;
				((Button)widget).render(minecraft, mouseX, mouseY);
			}
			else if(widget instanceof TextBox)
			{
				((TextBox)widget).posY = y;
				((TextBox)widget).drawTextBox();
			}
			else if(widget instanceof TextLabel)
			{
				((TextLabel)widget).y = y;
				((TextLabel)widget).render(minecraft, mouseX, mouseY);
			}
		}
		
		@Override
		public void onClick(int index, int mouseX, int mouseY)
		{
		}
		
		@Override
		public boolean onMouseClick(int index, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
		{
			return this.press(this.left, mouseX, mouseY, mouseEvent) | this.press(this.right, mouseX, mouseY, mouseEvent);
		}
		
		private boolean press(GuiRenderer widget, int mouseX, int mouseY, int mouseEvent)
		{
			if(widget instanceof Button)
			{
				Button button = (Button)widget;
				
				if(mouseEvent == 0 && button.mousePressed(minecraft, mouseX, mouseY))
				{
					button.drawCover(minecraft.getSoundHandler());
					return true;
				}
			}
			else if(widget instanceof TextBox)
			{
				TextBox field = (TextBox)widget;
				field.handleMouseClick(mouseX, mouseY, mouseEvent);
				
				if(field.isFocused())
				{
					focus(field);
					return true;
				}
			}
			
			return false;
		}
		
		@Override
		public void onMouseDrag(int index, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
		{
			if(this.left instanceof Button)
				((Button)this.left).mouseReleased(mouseX, mouseY);
			
			if(this.right instanceof Button)
				((Button)this.right).mouseReleased(mouseX, mouseY);
		}
	}
}
