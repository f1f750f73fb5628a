/*
 * Builds the module menu: one draggable RowHost column per ModuleCategory, a shared EffectPanel
 * for one module's settings, a reset button and, at unit scale only, a three-line time block in
 * the bottom-right corner. Columns and their rows work in a space divided by ServerState.scale, so
 * each mouse handler converts the pointer before passing it on, while the side panel and the base
 * screen get the coordinates as received. The column list is static, so other code reaches it
 * through ChestScreen.panels, and each new screen replaces it.
 */
package app.ui;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.bridge.ApiBridge;
import app.bridge2.ChestText;
import app.bridge2.DayLabel;
import app.bridge2.HourLabel;
import app.bridge2.MinuteLabel;
import app.bridge2.PluralSuffix;
import app.bridge2.RemainingPrefix;
import app.bridge2.SecondLabel;
import app.bridge2.StringProvider;
import app.bridge2.TitleLabel;
import app.bridge2.UptimePrefix;
import app.util.GenUtil;

public class ChestScreen extends BaseScreen {
    /**
     * Replaced by every constructor call, so it holds only the columns of the latest ChestScreen;
     * buttonClicked reads it through the class name.
     */
    public static ArrayList<RowHost> panels;
    /**
     * Starts at -1 and is overwritten at the start of every render call, before anything is drawn.
     */
    public static int selectedIndex = -1;
    /** Settings and bind key of the module whose row was last opened with a right click. */
    public static EffectPanel sidePanel;

    public ChestScreen() {
        panels = new ArrayList<>();
        // The side panel's bounds are offsets from the screen's centre: below the middle, centred.
        DropdownPanel column = new DropdownPanel();
        column.panelBottom = 115;
        column.panelRight = -70;
        DropdownPanel side = new DropdownPanel();
        // Both the owner and the panel of the side layout point at column, so code that reads
        // owner.panel gets the offsets set above.
        side.owner = column;
        side.panel = column;
        sidePanel = new EffectPanel(side);

        // Columns are placed left to right from x = 15 with a 20-pixel gap after each width; with
        // RowHost's width of 88 they land at 15, 123, 231 and so on.
        int startX = 15;
        for (ModuleCategory category : ModuleCategory.values()) {
            RowHost panel = new RowHost(category);
            panel.setX(startX);
            panel.setY(15);
            GenUtil.addItem(panels, panel);
            startX += panel.getWidth() + 20;
        }
    }

    @Override
    public void onInit() {
        // The leading 0 matches the id test in buttonClicked, which resets the column layout; the
        // button is placed from this.height - 40 so it stays near the bottom edge.
        Button resetBtn = new GlowButton(0, 10, this.height - 40, 75, 35, ChestText.buttonLabel());
        GenUtil.addButton(buttons, resetBtn);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBackground();

        selectedIndex = GenUtil.toInt(Client.INSTANCE.shaderRegistry.getSelectedIndex());

        // These keep the pointer as received; they go to the side panel and the base screen, which
        // draw after the scale is undone.
        int scaledMouseX = mouseX, scaledMouseY = mouseY;

        // panels are laid out in scaled space, so the mouse position is converted into it
        mouseX = (int) (mouseX / ServerState.scale);
        mouseY = (int) (mouseY / ServerState.scale);

        // Everything until the reciprocal scale below is magnified by ServerState.scale: at a
        // scale of 2 a column stored at x = 150 appears at 300, which is why a pointer at 300 was
        // divided down to 150 above.
        GlState.scale(ServerState.scale, ServerState.scale, ServerState.scale);
        Iterator panelIterator = GenUtil.iteratorOf(panels);
        while (GenUtil.hasNext(panelIterator)) {
            RowHost panel = (RowHost) GenUtil.next(panelIterator);
            // Drawing comes before dragTo, so a drag shows one frame later. Rows of every column
            // get the move, expanded or not, so their hover state stays current.
            panel.render(font);
            panel.dragTo(mouseX, mouseY);
            Iterator rowIterator = GenUtil.iteratorOf(panel.getRows());
            while (GenUtil.hasNext(rowIterator)) {
                Widget row = (Widget) GenUtil.next(rowIterator);
                row.mouseMoved(mouseX, mouseY);
            }
        }

        // The time block appears only at unit scale, so the divisions by ServerState.scale below
        // leave the values unchanged.
        if (ServerState.scale == 1.0) {
            String timeText = this.formatElapsed();
            String remainText = this.formatRemaining();

            ScreenScaler scaled = new ScreenScaler(client);
            // Right-aligns the block to the wider of the two time strings with a 3-pixel margin,
            // so neither line runs off the screen.
            double textX = scaled.getWidth() - 3 - GenUtil.max(client.fontRenderer.getStringWidth(timeText), client.fontRenderer.getStringWidth(remainText));
            // Reserves three lines above an 8-pixel bottom margin; each following line steps down
            // by lineHeight + 3.
            double textY = scaled.getHeight() - 8 - client.fontRenderer.lineHeight * 3;

            client.fontRenderer.drawStringDouble(TitleLabel.text(), textX / ServerState.scale, textY / ServerState.scale, GenUtil.toInt(new Color(255, 255, 255)));
            textY += client.fontRenderer.lineHeight + 3;
            client.fontRenderer.drawStringDouble(timeText, textX / ServerState.scale, textY / ServerState.scale, GenUtil.toInt(new Color(255, 255, 255)));
            textY += client.fontRenderer.lineHeight + 3;
            client.fontRenderer.drawStringDouble(remainText, textX / ServerState.scale, textY / ServerState.scale, GenUtil.toInt(new Color(255, 255, 255)));
        }

        // The scale must be undone here, before the side panel and super.render, which take
        // unscaled coordinates; drawn first, they would be magnified away from the pointer they
        // are given.
        GlState.scale(1.0 / ServerState.scale, 1.0 / ServerState.scale, 1.0 / ServerState.scale);
        // The side panel is drawn only while it has a target.
        if (sidePanel.getTarget() != null) {
            sidePanel.render(scaledMouseX, scaledMouseY);
        }
        super.render(scaledMouseX, scaledMouseY, partialTicks);
    }

    /**
     * Splits the time since the client's start time into whole days plus hours below 24, minutes
     * below 60 and seconds below 60, then appends each non-zero part with its label and a suffix
     * chosen by whether the count exceeds one. For 90061 seconds that gives 1 day, 1 hour, 1
     * minute and 1 second; a zero part appends StringProvider.empty() instead, so exactly 3600
     * seconds gives only the hour part after the prefix.
     */
    private String formatElapsed() {
        long runtime = GenUtil.now() - Client.INSTANCE.getStartTime();
        long sec = GenUtil.toSeconds(ApiBridge.getNanosUnit(), runtime) % 60;
        long min = GenUtil.toMinutes(ApiBridge.getNanosUnit(), runtime) % 60;
        long hr = GenUtil.toHours(ApiBridge.getNanosUnit(), runtime) % 24;
        long d = GenUtil.toDays(ApiBridge.getNanosUnit(), runtime);

        StringBuilder builder = new StringBuilder(UptimePrefix.text());
        GenUtil.appendText(builder, d > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(d)), DayLabel.text()), d > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, hr > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(hr)), HourLabel.text()), hr > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, min > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(min)), MinuteLabel.text()), min > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, sec > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(sec)), SecondLabel.text()), sec > 1 ? StringProvider.pluralSuffix() : StringProvider.empty())) : StringProvider.empty());
        return GenUtil.build(builder);
    }

    /**
     * Uses the same layout as formatElapsed, but first adds an amount derived from
     * Client.INSTANCE.timeOffset, multiplied by 60 twice and passed through the millisecond unit,
     * to the elapsed time.
     */
    private String formatRemaining() {
        // The cast truncates after the first multiplication, so an offset of 1.51 becomes 90.6,
        // then 90, then 5400.
        long uptime = GenUtil.convert(ApiBridge.getMillisUnit(), (long) (Client.INSTANCE.timeOffset * 60.0) * 60L) + GenUtil.now() - Client.INSTANCE.getStartTime();
        long sec = GenUtil.toSeconds(ApiBridge.getNanosUnit(), (uptime)) % 60;
        long min = GenUtil.toMinutes(ApiBridge.getNanosUnit(), (uptime)) % 60;
        long hr = GenUtil.toHours(ApiBridge.getNanosUnit(), (uptime)) % 24;
        long d = GenUtil.toDays(ApiBridge.getNanosUnit(), (uptime));

        StringBuilder builder = new StringBuilder(RemainingPrefix.text());
        GenUtil.appendText(builder, d > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(d)), DayLabel.text()), d > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, hr > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(hr)), HourLabel.text()), hr > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, min > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(min)), MinuteLabel.text()), min > 1 ? PluralSuffix.text() : StringProvider.singularSuffix())) : StringProvider.empty());
        GenUtil.appendText(builder, sec > 0 ? GenUtil.build(GenUtil.appendText(GenUtil.appendText(new StringBuilder(GenUtil.longToString(sec)), SecondLabel.text()), sec > 1 ? StringProvider.pluralSuffix() : StringProvider.empty())) : StringProvider.empty());
        return GenUtil.build(builder);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // The pointer as received is kept for the side panel and the base screen, which work
        // unscaled.
        int scaledMouseX = mouseX, scaledMouseY = mouseY;

        mouseX = (int) (mouseX / ServerState.scale);
        mouseY = (int) (mouseY / ServerState.scale);

        Iterator panelIterator = GenUtil.iteratorOf(panels);
        while (GenUtil.hasNext(panelIterator)) {
            RowHost panel = (RowHost) GenUtil.next(panelIterator);

            // Both tests use the header area only, so presses on rows never start a drag or toggle
            // the column. A left press stores the pointer's offset from the column's corner: with
            // the column at x = 15 and a press at 40 the offset is 25, so dragTo later puts x at
            // the pointer minus 25.
            if (panel.containsPoint(mouseX, mouseY) && mouseButton == 0) {
                panel.setDragging(true);
                panel.dragOffsetX = mouseX - panel.getX();
                panel.dragOffsetY = mouseY - panel.getY();
            }

            // A right press on the header flips expansion each time.
            if (panel.containsPoint(mouseX, mouseY) && mouseButton == 1) {
                panel.setExpanded(!panel.isExpanded());
            }

            // Rows get clicks only while their column is expanded; this runs after the toggle
            // above, so a right press that opens a column is also passed to its rows in the same
            // call.
            if (panel.isExpanded() && !GenUtil.isEmptyList(panel.getRows())) {
                Iterator rowIterator = GenUtil.iteratorOf(panel.getRows());
                while (GenUtil.hasNext(rowIterator)) {
                    Widget row = (Widget) GenUtil.next(rowIterator);
                    row.mouseClicked(mouseX, mouseY, mouseButton);
                }
            }
        }

        // The side panel receives clicks only while it has a target, and in unscaled coordinates.
        if (sidePanel.getTarget() != null) {
            sidePanel.mouseClicked(scaledMouseX, scaledMouseY, mouseButton);
        }
        super.mouseClicked(scaledMouseX, scaledMouseY, mouseButton);
    }

    @Override
    protected void keyTyped(char c, int keyCode) {
        // Every key except code 1 goes to the rows of each expanded column, then to the side
        // panel.
        Iterator panelIterator = GenUtil.iteratorOf(panels);
        while (GenUtil.hasNext(panelIterator)) {
            RowHost panel = (RowHost) GenUtil.next(panelIterator);
            if (panel.isExpanded() && keyCode != 1 && !GenUtil.isEmptyList(panel.getRows())) {
                Iterator rowIterator = GenUtil.iteratorOf(panel.getRows());
                while (GenUtil.hasNext(rowIterator)) {
                    Widget row = (Widget) GenUtil.next(rowIterator);
                    row.keyTyped(c, keyCode);
                }
            }
        }

        // Key code 1 closes the menu by showing no screen; neither rows nor the side panel see it.
        if (keyCode == 1) {
            GameClient.getInstance().displayGuiScreen(null);
        } else {
            sidePanel.keyTyped(c, keyCode);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        // The side panel gets the release in unscaled coordinates, before the conversion below.
        sidePanel.mouseReleased(mouseX, mouseY, state);
        mouseX = (int) (mouseX / ServerState.scale);
        mouseY = (int) (mouseY / ServerState.scale);

        // Dragging ends for every column, collapsed ones included, so a drag started on a closed
        // header also stops.
        Iterator dragIterator = GenUtil.iteratorOf(panels);
        while (GenUtil.hasNext(dragIterator)) {
            RowHost panel = (RowHost) GenUtil.next(dragIterator);
            panel.setDragging(false);
        }

        // Only expanded columns pass the release on to their rows.
        Iterator panelIterator = GenUtil.iteratorOf(panels);
        while (GenUtil.hasNext(panelIterator)) {
            RowHost panel = (RowHost) GenUtil.next(panelIterator);
            if (panel.isExpanded() && !GenUtil.isEmptyList(panel.getRows())) {
                Iterator rowIterator = GenUtil.iteratorOf(panel.getRows());
                while (GenUtil.hasNext(rowIterator)) {
                    Widget row = (Widget) GenUtil.next(rowIterator);
                    row.mouseReleased(mouseX, mouseY, state);
                }
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    public static Color getBackgroundColor() {
        // A fresh Color on each call, which ToggleOptionButton brightens for its box and darkens
        // for the enabled mark.
        return new Color(25, 25, 30);
    }

    public static int getPanelColor() {
        // The three setting values become red, green and blue in that order; java.awt.Color throws
        // IllegalArgumentException if any lies outside 0 to 255. The option buttons draw their
        // text in this colour.
        return GenUtil.toInt(new Color(ServerState.opacitySetting.getIntValue(), ServerState.sizeSetting.getIntValue(), ServerState.offsetSetting.getIntValue()));
    }

    @Override
    protected void buttonClicked(Button button) {
        // Only the button with id 0 resets anything; any other button is ignored.
        if (button.id != 0) {
            return;
        }

        // Repeats the constructor's placement: each column is collapsed and put back at y = 15,
        // with x running from 15 and a 20-pixel gap after each width.
        int x = 15;

        Iterator panelIterator = GenUtil.iteratorOf(ChestScreen.panels);
        while (GenUtil.hasNext(panelIterator)) {
            RowHost panel = (RowHost) GenUtil.next(panelIterator);
            panel.setExpanded(false);
            panel.setY(15);
            panel.setX(x);
            x += panel.getWidth() + 20;

            Iterator iterator = GenUtil.iteratorOf(panel.rows);

            while (GenUtil.hasNext(iterator)) {
                Widget row = (Widget) GenUtil.next(iterator);
                if (row instanceof ExpandableRow) {
                    ExpandableRow expandable = (ExpandableRow) row;
                    // Rows that are ExpandableRow also get expandProgress set back to 0; other
                    // widget types keep their state.
                    expandable.expandProgress = 0.0F;
                }
            }

        }
    }
}
