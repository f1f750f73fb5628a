/*
 * Draws the in-game player list overlay. Entries come from the network connection, are sorted, and
 * are measured so column widths can be set. They are then laid out in a grid of up to 20 rows per
 * column, with an optional wrapped header and footer centred above and below. Each cell holds an
 * optional skin head, the display name, an optional score or health bar, and a ping icon. Hover
 * state recorded by setHovering is compared with timing fields stored on each PlayerEntry, and
 * renderScoreBar uses that comparison to animate health changes between frames.
 */
package app.ui;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PlayerListOverlay extends GuiRenderer
{
    /**
     * A single shared ordering, built from PlayerComparator and used by every render pass to sort
     * the entries.
     */
    private static final Ordering<PlayerEntry> playerOrdering = GenUtil.orderingFrom(new PlayerComparator());
    private final GameClient client;
    private final HudRenderer timer;
    private Component2 footer;
    private Component2 header;
    /**
     * The system time at which the current hover period began. renderScoreBar compares it with
     * each entry's stored load end to tell whether that entry was last drawn in the same hover
     * period.
     */
    private long hoverTime;
    private boolean hovering;

    public PlayerListOverlay(GameClient client, HudRenderer timer)
    {
        this.client = client;
        this.timer = timer;
    }

    /**
     * Uses the entry's listener text when a listener is present; otherwise it formats the profile
     * name through the entry's team data.
     */
    public String getDisplayName(PlayerEntry localData)
    {
        return localData.getListener() != null ? localData.getListener().getText() : Team.formatName(localData.getPlayerData(), GenUtil.profileName(localData.getProfile()));
    }

    public void setHovering(boolean active)
    {
        // The time is set only on a change from not hovering to hovering, so repeated calls while
        // already hovering keep the original start time.
        if (active && !this.hovering)
        {
            this.hoverTime = GameClient.getSystemTime();
        }

        this.hovering = active;
    }

    public void renderPlayerList(int screenWidth, Scoreboard scoreboard, ScoreObjective objective)
    {
        NetworkConnection connection = this.client.player.connection;
        // Sorting works on a copy, so the connection's own entry collection is left in its order.
        List<PlayerEntry> entries = GenUtil.sortedCopy(this.getPlayerOrdering(), connection.getPlayerEntries());
        int nameWidth = 0;
        int scoreWidth = 0;
        // Name and score widths are measured over every entry before the list is cut to 80, so
        // entries that are later dropped can still widen the columns.
        Iterator entryIterator = GenUtil.iterator(entries);

        while (GenUtil.hasNext(entryIterator))
        {
            PlayerEntry entry = (PlayerEntry)GenUtil.next(entryIterator);
            int textWidth = this.client.fontRenderer.getStringWidth(this.getDisplayName(entry));
            nameWidth = GenUtil.max(nameWidth, textWidth);

            if (objective != null && objective.getRenderType() != ObjectiveCriteria.RenderType.HEARTS)
            {
                // The measured score text is the score appended to the StringProvider.ov() prefix.
                // Hearts objectives skip this step because they get a fixed-width bar instead.
                textWidth = this.client.fontRenderer.getStringWidth(GenUtil.asString(GenUtil.appendInt(new StringBuilder(StringProvider.ov()), scoreboard.getOrCreateScore(GenUtil.profileName(entry.getProfile()), objective).getScore())));
                scoreWidth = GenUtil.max(scoreWidth, textWidth);
            }
        }

        // Keeps at most the first 80 sorted entries. For example, 100 entries become 80, which the
        // loop below spreads over 4 columns of 20.
        entries = GenUtil.subList(entries, 0, GenUtil.min(GenUtil.size(entries), 80));
        int entryCount = GenUtil.size(entries);
        int rows = entryCount;
        int columns;

        // Spread the entries over as many columns as needed for at most 20 rows
        for (columns = 1; rows > 20; rows = (entryCount + columns - 1) / columns)
        {
            ++columns;
        }

        // Skin heads are shown only when the integrated server is running or the connection is
        // encrypted. Otherwise no 9-pixel head slot is reserved.
        boolean showHeads = this.client.isIntegratedServerRunning() || this.client.getNetHandler().getNetworkManager().isEncrypted();
        int scoreColumnWidth;

        if (objective != null)
        {
            if (objective.getRenderType() == ObjectiveCriteria.RenderType.HEARTS)
            {
                // Hearts objectives always get a 90-pixel column, whatever their values.
                scoreColumnWidth = 90;
            }
            else
            {
                scoreColumnWidth = scoreWidth;
            }
        }
        else
        {
            scoreColumnWidth = 0;
        }

        // Each column needs head + name + score + 13 pixels, but the total is capped at the screen
        // width minus 50. For example, a head, 60 for the name and 20 for the score over 2 columns
        // on a 300-wide screen gives min(2 * 102, 250) / 2 = 102 pixels per column.
        int columnWidth = GenUtil.min(columns * ((showHeads ? 9 : 0) + nameWidth + scoreColumnWidth + 13), screenWidth - 50) / columns;
        // Centres the grid, counting 5-pixel gaps between columns. With the numbers above, left =
        // 150 - (204 + 5) / 2 = 46.
        int left = screenWidth / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
        int top = 10;
        // The box width starts as the grid width and may grow below to fit the widest header or
        // footer line. Those lines are wrapped at the same screen width minus 50 used for the
        // columns.
        int boxWidth = columnWidth * columns + (columns - 1) * 5;
        List<String> headerLines = null;
        List<String> footerLines = null;
        String line;

        if (this.header != null)
        {
            headerLines = this.client.fontRenderer.listWrappedLines(this.header.getText(), screenWidth - 50);
            Iterator measureIterator = GenUtil.iterator(headerLines);

            while (GenUtil.hasNext(measureIterator))
            {
                line = (String)GenUtil.next(measureIterator);
                boxWidth = GenUtil.max(boxWidth, this.client.fontRenderer.getStringWidth(line));
            }
        }

        if (this.footer != null)
        {
            footerLines = this.client.fontRenderer.listWrappedLines(this.footer.getText(), screenWidth - 50);
            Iterator measureIterator = GenUtil.iterator(footerLines);

            while (GenUtil.hasNext(measureIterator))
            {
                line = (String)GenUtil.next(measureIterator);
                boxWidth = GenUtil.max(boxWidth, this.client.fontRenderer.getStringWidth(line));
            }
        }

        Iterator lineIterator;

        if (headerLines != null)
        {
            // The header background covers one line height per wrapped line. It starts one pixel
            // above top so the text is not flush with its edge.
            drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + GenUtil.size(headerLines) * this.client.fontRenderer.lineHeight, Integer.MIN_VALUE);

            for (lineIterator = GenUtil.iterator(headerLines); GenUtil.hasNext(lineIterator); top += this.client.fontRenderer.lineHeight)
            {
                line = (String)GenUtil.next(lineIterator);
                int lineWidth = this.client.fontRenderer.getStringWidth(line);
                this.client.fontRenderer.drawString(line, screenWidth / 2 - lineWidth / 2, top, -1);
            }

            // Leaves a one-pixel gap between the header and the grid.
            ++top;
        }

        // The grid background is sized by rows, not by entries, so a partly filled last column
        // still gets a full-height box.
        drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + rows * 9, Integer.MIN_VALUE);

        for (int index = 0; index < entryCount; ++index)
        {
            // Dividing by the row count fills the grid column by column. With 15 rows, index 16
            // lands in column 1, row 1.
            int column = index / rows;
            int row = index % rows;
            int x = left + column * columnWidth + column * 5;
            int y = top + row * 9;
            // Each cell strip is 8 pixels tall on a 9-pixel row pitch, leaving a one-pixel gap
            // between rows.
            drawRect(x, y, x + columnWidth, y + 8, 553648127);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableAlpha();
            GlState.enableBlend();
            // Standard alpha blending for the head textures drawn next. This is set again for each
            // cell because the text and rectangle draws in between may change the GL state.
            GlState.blendFuncSeparate(770, 771, 1, 0);

            if (index < GenUtil.size(entries))
            {
                PlayerEntry entry = (PlayerEntry)GenUtil.elementAt(entries, index);
                String name = this.getDisplayName(entry);
                GameProfile profile = entry.getProfile();
                // The player is looked up in the loaded world by profile id and may be null. Every
                // later use of player, such as the cape and hat checks, is guarded against that.
                EntityPlayer player = this.client.world.getPlayerByUUID(GenUtil.profileId(profile));

                if (showHeads)
                {
                    // Matching profiles get their head drawn upside down
                    boolean flipped = player != null && player.isModelPartShown(PlayerPart.CAPE) && (GenUtil.stringEquals(GenUtil.profileName(profile), StringProvider.hjs()) || GenUtil.stringEquals(GenUtil.profileName(profile), StringProvider.hja()));
                    this.client.getTextureManager().bindTexture((entry.getSkin()));
                    // For a flipped head, the source row moves from 8 to 16 and the height becomes
                    // -8, so the same face region is read in the opposite direction.
                    int textureV = 8 + (flipped ? 8 : 0);
                    int textureHeight = 8 * (flipped ? -1 : 1);
                    drawTextureRegion(x, y, 8.0F, textureV, 8, textureHeight, 8, 8, 64.0F, 64.0F);

                    if (player != null && player.isModelPartShown(PlayerPart.HAT))
                    {
                        int hatV = 8 + (flipped ? 8 : 0);
                        int hatHeight = 8 * (flipped ? -1 : 1);
                        // The hat layer uses the same flip rule but reads from texture column 40
                        // instead of 8. It is drawn only when the player is loaded and shows the
                        // hat part.
                        drawTextureRegion(x, y, 40.0F, hatV, 8, hatHeight, 8, 8, 64.0F, 64.0F);
                    }

                    // Moves the name past the 8-pixel head plus a 1-pixel gap.
                    x += 9;
                }

                // Marking needs all three: the player must be loaded, the shadowMap feature keyed
                // by StringProvider.hjz() must be enabled, and the player must be in the tracked
                // entity list.
                boolean tracked = player != null && Client.INSTANCE.shadowMap.isEnabled(StringProvider.hjz()) && GenUtil.contains(PlayerTracker.getTrackedEntities(), player);

                if (tracked)
                {
                    // Insert a marker where the player's own name starts inside the display name
                    String highlighted = StringProvider.xo();

                    // Rebuilds the name one character at a time, starting from the
                    // StringProvider.xo() base value. StringProvider.dr() is inserted just before
                    // the character where the player's own name first occurs.
                    for (int i = 0; i < GenUtil.length(name); ++i)
                    {
                        if (i == GenUtil.indexOf(name, player.getName()))
                        {
                            highlighted = GenUtil.asString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(highlighted)), StringProvider.dr()));
                        }

                        highlighted = GenUtil.asString(GenUtil.appendChar(new StringBuilder(GenUtil.valueOf(highlighted)), GenUtil.charAt(name, i)));
                    }

                    name = highlighted;
                }

                // Spectators are drawn in italics with a different colour, and the check below
                // gives them no score.
                if (entry.getSkinType() == BlockKind.SkinType.SPECTATOR)
                {
                    name = GenUtil.asString(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(), StringKeys.ITALIC), name));
                    this.client.fontRenderer.drawString(name, x, y, -1862270977);
                }
                else
                {
                    this.client.fontRenderer.drawString(name, x, y, -1);
                }

                if (objective != null && entry.getSkinType() != BlockKind.SkinType.SPECTATOR)
                {
                    // The score starts one pixel after the widest name, so scores line up across
                    // all rows of a column.
                    int scoreLeft = x + nameWidth + 1;
                    int scoreRight = scoreLeft + scoreColumnWidth;

                    // Only the width decides this, so a score column of 5 pixels or less is left
                    // empty.
                    if (scoreRight - scoreLeft > 5)
                    {
                        this.renderScoreBar(objective, y, GenUtil.profileName(profile), scoreLeft, scoreRight, entry);
                    }
                }

                // The head offset is taken back off x, so the ping icon lands at the same right
                // edge of the cell whether or not heads are shown.
                this.renderPingIcon(columnWidth, x - (showHeads ? 9 : 0), y, entry);
            }
        }

        if (footerLines != null)
        {
            // The footer starts one pixel below the grid, at top + rows * 9 + 1.
            top = top + rows * 9 + 1;
            drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + GenUtil.size(footerLines) * this.client.fontRenderer.lineHeight, Integer.MIN_VALUE);

            for (lineIterator = GenUtil.iterator(footerLines); GenUtil.hasNext(lineIterator); top += this.client.fontRenderer.lineHeight)
            {
                line = (String)GenUtil.next(lineIterator);
                int lineWidth = this.client.fontRenderer.getStringWidth(line);
                this.client.fontRenderer.drawString(line, screenWidth / 2 - lineWidth / 2, top, -1);
            }
        }
    }

    /**
     * Renders the ping icon for the provided {@code playerEntry}
     */
    protected void renderPingIcon(int width, int xOffset, int yOffset, PlayerEntry playerEntry)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(iconTexture);
        int iconColumn = 0;
        int pingLevel;

        // The value from getGameMode picks one of six icon rows. Negative values give row 5; below
        // 150 gives 0, below 300 gives 1, below 600 gives 2, below 1000 gives 3, and anything else
        // gives 4.
        if (playerEntry.getGameMode() < 0)
        {
            pingLevel = 5;
        }
        else if (playerEntry.getGameMode() < 150)
        {
            pingLevel = 0;
        }
        else if (playerEntry.getGameMode() < 300)
        {
            pingLevel = 1;
        }
        else if (playerEntry.getGameMode() < 600)
        {
            pingLevel = 2;
        }
        else if (playerEntry.getGameMode() < 1000)
        {
            pingLevel = 3;
        }
        else
        {
            pingLevel = 4;
        }

        // The z level is raised only for this draw and lowered again straight after, so later
        // drawing is not lifted as well. The icon row is v = 176 + level * 8, so level 1 reads
        // from v = 184.
        this.zLevel += 100.0F;
        this.drawTexturedModalRect(xOffset + width - 11, yOffset, 0 + iconColumn * 10, 176 + pingLevel * 8, 10, 8);
        this.zLevel -= 100.0F;
    }

    private void renderScoreBar(ScoreObjective objective, int yOffset, String username, int minX, int maxX, PlayerEntry playerEntry)
    {
        int points = objective.getScoreboard().getOrCreateScore(username, objective).getScore();

        if (objective.getRenderType() == ObjectiveCriteria.RenderType.HEARTS)
        {
            this.client.getTextureManager().bindTexture(iconTexture);

            // While the same hover period continues, a change in points against the stored getPing
            // value starts a blink. The blink lasts 20 ticks for a drop and 10 ticks for a rise,
            // and the change time is recorded with setLastUpdate.
            if (hoverTime == playerEntry.getLoadEnd())
            {
                if (points < playerEntry.getPing())
                {
                    playerEntry.setLastUpdate(GameClient.getSystemTime());
                    playerEntry.setLoadStart(timer.getUpdateCounter() + 20);
                }
                else if (points > playerEntry.getPing())
                {
                    playerEntry.setLastUpdate(GameClient.getSystemTime());
                    playerEntry.setLoadStart(timer.getUpdateCounter() + 10);
                }
            }

            // After more than 1000 ms since the last change, or when a new hover period starts,
            // both stored values snap to the current points and the old value stops showing.
            if (GameClient.getSystemTime() - playerEntry.getLastUpdate() > 1000L || hoverTime != playerEntry.getLoadEnd())
            {
                playerEntry.setPing(points);
                playerEntry.setLatency(points);
                playerEntry.setLastUpdate(GameClient.getSystemTime());
            }

            // Stores the current hover time so the next frame's comparison can tell the same
            // period from a new one.
            playerEntry.setLoadEnd(hoverTime);
            playerEntry.setPing(points);
            // The filled count uses the larger of the current and stored values. For example,
            // points 15 with a stored latency of 20 gives ceil(20 / 2.0) = 10, while points 15
            // alone gives ceil(7.5) = 8.
            int filledHearts = MathUtil.ceil(GenUtil.max(points, playerEntry.getLatency()) / 2.0F);
            // There are always at least 10 heart slots. The integer divisions here mean points 15
            // gives 7 before the maximum with the stored value and with 10.
            int totalHearts = GenUtil.max(MathUtil.ceil(points / 2), GenUtil.max(MathUtil.ceil(playerEntry.getLatency() / 2), 10));
            // The bar blinks only while the blink deadline is still ahead of the tick counter. It
            // alternates every 3 ticks, depending on whether the remaining ticks divided by 3 is
            // odd.
            boolean blinking = playerEntry.getLoadStart() > timer.getUpdateCounter() && (playerEntry.getLoadStart() - timer.getUpdateCounter()) / 3L % 2L == 1L;

            if (filledHearts > 0)
            {
                // Spacing is the usable width divided by the slot count, capped at 9. For example,
                // a 94-pixel span with 10 slots gives (94 - 4) / 10 = 9.0.
                float spacing = GenUtil.minFloat((float)(maxX - minX - 4) / (float)totalHearts, 9.0F);

                if (spacing > 3.0F)
                {
                    int i;

                    for (i = filledHearts; i < totalHearts; ++i)
                    {
                        // The empty slots past the filled count get only their container. It is
                        // drawn from texture column 25 while blinking and from column 16
                        // otherwise.
                        this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, blinking ? 25 : 16, 0, 9, 9);
                    }

                    for (i = 0; i < filledHearts; ++i)
                    {
                        this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, blinking ? 25 : 16, 0, 9, 9);

                        if (blinking)
                        {
                            // While blinking, the stored earlier value is drawn under the current
                            // one, as full icons (column 70) or a half icon (column 79).
                            if (i * 2 + 1 < playerEntry.getLatency())
                            {
                                this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, 70, 0, 9, 9);
                            }

                            if (i * 2 + 1 == playerEntry.getLatency())
                            {
                                this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, 79, 0, 9, 9);
                            }
                        }

                        // Each slot i stands for values 2i + 1 and 2i + 2. With 7 points, slots 0
                        // to 2 are full and slot 3 is half. Slots from 10 onward use the second
                        // icon set at columns 160 and 169.
                        if (i * 2 + 1 < points)
                        {
                            this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, i >= 10 ? 160 : 52, 0, 9, 9);
                        }

                        if (i * 2 + 1 == points)
                        {
                            this.drawTexturedModalRect(minX + (float)i * spacing, yOffset, i >= 10 ? 169 : 61, 0, 9, 9);
                        }
                    }
                }
                else
                {
                    // Too narrow for heart icons: show the value as green-to-red text
                    float ratio = MathUtil.clamp((float)points / 20.0F, 0.0F, 1.0F);
                    // Red falls and green rises as points go from 0 to 20. For example, 10 points
                    // gives a ratio of 0.5, so red and green are both 127.
                    int color = (int)((1.0F - ratio) * 255.0F) << 16 | (int)(ratio * 255.0F) << 8;
                    // The value is shown halved as a float, so 7 points reads as 3.5.
                    String text = GenUtil.asString(GenUtil.appendFloat(new StringBuilder(), (float)points / 2.0F));

                    // The StringProvider.hjw() suffix is added only when the longer text still
                    // fits between minX and maxX.
                    if (maxX - this.client.fontRenderer.getStringWidth(GenUtil.asString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(text)), StringProvider.hjw()))) >= minX)
                    {
                        text = GenUtil.asString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(text)), StringProvider.hjw()));
                    }

                    this.client.fontRenderer.drawString(text, (maxX + minX) / 2 - this.client.fontRenderer.getStringWidth(text) / 2, yOffset, color);
                }
            }
        }
        else
        {
            // Objectives that are not hearts show the plain score in yellow, right-aligned to the
            // end of the score column.
            String scoreText = GenUtil.asString(GenUtil.appendInt(GenUtil.appendObject(new StringBuilder(), StringKeys.YELLOW), points));
            this.client.fontRenderer.drawString(scoreText, maxX - this.client.fontRenderer.getStringWidth(scoreText), yOffset, 16777215);
        }
    }

    public void setFooter(Component2 footer)
    {
        this.footer = footer;
    }

    public void setHeader(Component2 header)
    {
        this.header = header;
    }

    public void clearHeaderFooter()
    {
        this.header = null;
        this.footer = null;
    }

    public static Ordering<PlayerEntry> getPlayerOrdering()
    {
        return playerOrdering;
    }

    /**
     * Sorts players by three keys in turn: whether each entry is a spectator, then the team name,
     * then the profile name. An entry with no team data compares using the StringProvider.xo()
     * value instead.
     */
    static class PlayerComparator implements Comparator
    {
        private PlayerComparator()
        {
        }

        public int comparePlayers(PlayerEntry first, PlayerEntry second)
        {
            Team firstData = first.getPlayerData();
            Team secondData = second.getPlayerData();
            return GenUtil.chainResult(GenUtil.chainCompare(GenUtil.chainCompare(GenUtil.chainCompareBooleans(GenUtil.chainStart(), first.getSkinType() != BlockKind.SkinType.SPECTATOR, second.getSkinType() != BlockKind.SkinType.SPECTATOR), firstData != null ? firstData.getName() : StringProvider.xo(), secondData != null ? secondData.getName() : StringProvider.xo()), GenUtil.profileName(first.getProfile()), GenUtil.profileName(second.getProfile())));
        }

        @Override
        public int compare(Object first, Object second)
        {
            return this.comparePlayers((PlayerEntry)first, (PlayerEntry)second);
        }
    }
}
