/*
 * Shows the stats collector's entries as a two-column scrolling list: client entries first, then
 * integrated-server entries when both the server and its collector exist, each group sorted by
 * key. onInit rebuilds the wrapped info text, the two bottom buttons and the parallel labels and
 * values lists, then creates the inner list, which reads those lists by row index. Mouse input and
 * rendering go through that list, so onInit must run before handleMouseInput or render. Button 1
 * updates the stats option and relabels itself; button 2 saves the options and returns to the
 * parent screen.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OptionsListScreen extends BaseScreen
{
    /** The previous screen. */
    private final BaseScreen parentScreen;
    /** The title of this screen. */
    private String title;
    /** The game settings for this GUI. */
    private final GameSettings options;

    /** A list of the left column (entry names) */
    private final List<String> labels = GenUtil.newList();

    /** A list of the right column (entry values) */
    private final List<String> values = GenUtil.newList();
    
    /**
     * Info text wrapped to the screen width minus 30, one element per drawn line; rebuilt in
     * onInit so it follows the current width.
     */
    private String[] infoLines;

    /** The list showing the entries. */
    private OptionsList optionList;
    /** The toggle button at the bottom left. */
    private Button optionButton;

    public OptionsListScreen(BaseScreen parent, GameSettings settings)
    {
        parentScreen = parent;
        options = settings;
    }

    @Override
    public void onInit()
    {
        title = LocaleHolder.translate(StringProvider.titleKey());
        String info = LocaleHolder.translate(StringProvider.infoKey());
        
        // The wrapped lines are gathered in a list first, then copied into an array sized to that
        // list.
        List<String> tmp = GenUtil.newList();
        Iterator lineIterator = GenUtil.iterator(font.listWrappedLines(info, this.width - 30));
        while (GenUtil.hasNext(lineIterator))
			GenUtil.add(tmp, (String)GenUtil.next(lineIterator));
        infoLines = (String[])GenUtil.toArray(tmp, new String[GenUtil.size(tmp)]);
        
        // Clearing first keeps the parallel lists from collecting duplicate rows when onInit runs
        // again.
        GenUtil.clear(labels);
        GenUtil.clear(values);
        // Both buttons are 150 wide at height - 30 and sit 2 pixels either side of the centre,
        // e.g. on a 400-wide screen the left starts at 48 and the right at 202, leaving a 4-pixel
        // gap.
        GenUtil.add(buttons, this.optionButton = new Button(1, this.width / 2 - 152, this.height - 30, 150, 20, this.options.getOptionLabel(GameSettings.SettingOption.STATS_ENABLED)));
        GenUtil.add(buttons, new Button(2, this.width / 2 + 2, this.height - 30, 150, 20, LocaleHolder.translate(StringProvider.backButtonKey())));
        
        // True only when both the integrated server and its collector are non-null; it picks the
        // prefix for client rows and decides whether server rows are added.
        boolean in_world = client.getIntegratedServer() != null && client.getIntegratedServer().getCollector() != null;
        
        // Copying the snapshot into a TreeMap orders the rows by key.
        Iterator entryIterator = GenUtil.setIterator(GenUtil.entrySet(new TreeMap(client.getStatsCollector().snapshot())));
        while (GenUtil.hasNext(entryIterator))
        {
        	Map.Entry<String, String> e = (Map.Entry)GenUtil.next(entryIterator);
        	GenUtil.add(labels, GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.valueOf(in_world ? StringProvider.worldClientPrefix() : StringProvider.clientPrefix())), (String)GenUtil.getKey(e))));
        	// Values are trimmed to width - 220 pixels; drawSlot draws them from x 230.
        	GenUtil.add(values, font.trimToWidth((String)GenUtil.getValue(e), this.width - 220));
        }
        
        if (in_world)
        {
        	Iterator serverIterator = GenUtil.setIterator(GenUtil.entrySet(new TreeMap(client.getIntegratedServer().getCollector().snapshot())));
        	while (GenUtil.hasNext(serverIterator))
        	{
        		Map.Entry<String, String> e = (Map.Entry)GenUtil.next(serverIterator);
            	GenUtil.add(labels, GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.serverPrefix()), (String)GenUtil.getKey(e))));
            	GenUtil.add(values, font.trimToWidth((String)GenUtil.getValue(e), this.width - 220));
        	}
        }

        // Built after both lists are filled, using the screen's current width, height and font
        // line height.
        this.optionList = new OptionsListScreen.OptionsList();
    }

    /**
     * Handles mouse input.
     */
    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        this.optionList.handleMouseInput();
    }

    /**
     * Handles a click on one of the buttons.
     */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        // Clicks on disabled buttons are ignored.
        if (button.enabled)
        {
            if (button.id == 2)
            {
                options.saveOptions();
                options.saveOptions();
                client.displayGuiScreen(this.parentScreen);
            }

            if (button.id == 1)
            {
                options.setOptionValue(GameSettings.SettingOption.STATS_ENABLED, 1);
                this.optionButton.message = this.options.getOptionLabel(GameSettings.SettingOption.STATS_ENABLED);
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        renderBackground();
        this.optionList.render(mouseX, mouseY, partialTicks);
        // The title is drawn in white at y 8; the info lines follow from y 22 in grey, each one
        // font line lower.
        this.drawCenteredString(this.font, this.title, this.width / 2, 8, 16777215);
        int y = 22;
        for (String s : infoLines)
        {
        	this.drawCenteredString(this.font, s, this.width / 2, y, 0x808080);
            y += this.font.lineHeight;
        }
        super.render(mouseX, mouseY, partialTicks);
    }

    class OptionsList extends ScrollList2
    {
        public OptionsList()
        {
            // Each row is one pixel taller than a font line.
            super(OptionsListScreen.this.client, OptionsListScreen.this.width, OptionsListScreen.this.height, 80, OptionsListScreen.this.height - 40, OptionsListScreen.this.font.lineHeight + 1);
        }

        @Override
        protected int getSize()
        {
            // The row count comes from labels; values always has the same size because onInit adds
            // to both together.
            return GenUtil.size(OptionsListScreen.this.labels);
        }

        @Override
        protected boolean isSelected(int slotIndex)
        {
            // No row is ever shown as selected, and clicking a row does nothing.
            return false;
        }

        @Override
        protected void onSlotClick(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
        {
        }

        @Override
        protected void updateEntries()
        {
        }

        /** Draws one row: the name in the left column, the value in the right one. */
        @Override
        protected void drawSlot(int entryID, int xPos, int yPos, int slotHeight, int mouseX, int mouseY)
        {
        	// Labels and values share the row index, so row i pairs the i-th entry of each list.
        	OptionsListScreen.this.font.drawStringDouble((String)GenUtil.get(OptionsListScreen.this.labels, entryID), 10.0D, yPos, 0xFFFFFF);
        	OptionsListScreen.this.font.drawStringDouble((String)GenUtil.get(OptionsListScreen.this.values, entryID), 230.0D, yPos, 0xFFFFFF);
        }

        @Override
        protected int getScrollBarX()
        {
            // Places the scroll bar 10 pixels in from the list's right edge.
            return this.width - 10;
        }
    }
}
