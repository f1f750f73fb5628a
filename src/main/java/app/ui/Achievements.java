/*
 * Builds the full set of achievements once, in a static initializer, storing each in a public
 * static field and, through register2, in allAchievements in the order of the statements below.
 * Each entry gets a column and row, an icon and a parent that was already built above it, so the
 * entries form a tree rooted at rootAchievement. Every Achievement constructor widens the four
 * static bound fields, so once the block has run they describe the grid these entries cover.
 */
package app.ui;

import java.util.List;

import app.bridge2.AchievementText1;
import app.bridge2.AchievementText2;
import app.bridge2.AchievementText3;
import app.bridge2.AchievementText4;
import app.bridge2.AchievementText5;
import app.bridge2.AchievementText6;
import app.bridge2.AchievementText7;
import app.bridge2.Bridge28;
import app.bridge2.Bridge36;
import app.bridge2.Bridge37;
import app.bridge2.BannerHolder2;
import app.bridge2.CaptionHolder;
import app.bridge2.HeadingHolder;
import app.bridge2.HintHolder;
import app.bridge2.LabelHolder3;
import app.bridge2.LagoonLoader;
import app.bridge2.LazyStringHolder19;
import app.bridge2.LedgerHolder;
import app.bridge2.LinkBridge;
import app.bridge2.NoteBridge2;
import app.bridge2.RemarkBridge2;
import app.bridge2.SubtitleBridge2;
import app.bridge2.TextBridge01;
import app.bridge2.TextBridge02;
import app.bridge2.TextBridge14;
import app.bridge2.TextBridge15;
import app.bridge2.TextBridge16;
import app.bridge2.TextBridge17;
import app.bridge2.TextBridge18;
import app.bridge2.TextBridge19;
import app.bridge2.TextBridge20;
import app.bridge2.TextBridge21;
import app.bridge2.TextBridge22;
import app.bridge2.TextBridge23;
import app.bridge2.TextBridge24;
import app.bridge2.TextBridge25;
import app.bridge2.TextBridge26;
import app.bridge2.TextBridge27;
import app.bridge2.TextBridge28;
import app.bridge2.TextBridge29;
import app.bridge2.TextBridge30;
import app.bridge2.TextHolder02;
import app.bridge2.TextHolder03;
import app.bridge2.TextHolder05;
import app.bridge2.TextHolder06;
import app.bridge2.TextHolder07;
import app.bridge2.TextHolder08;
import app.bridge2.TextHolder09;
import app.bridge2.TextHolder11;
import app.bridge2.TextHolder12;
import app.bridge2.TextHolder13;
import app.bridge2.TextHolder14;
import app.bridge2.TextHolder15;
import app.bridge2.TextHolder16;
import app.bridge2.TextHolder17;
import app.bridge2.TextHolder18;
import app.bridge2.TextHolder19;
import app.bridge2.TextHolder20;
import app.bridge2.TextHolder21;
import app.bridge2.TextHolder22;
import app.bridge2.TextHolder23;
import app.bridge2.TextHolder24;
import app.bridge2.TextHolder42;
import app.bridge2.TextHolder43;
import app.bridge2.TextHolder44;
import app.bridge2.TitleBridge5;
import app.bridge2.TitleHolder;
import app.bridge2.TooltipHolder;
import app.util.GenUtil;

public class Achievements
{
    /**
     * Grid bounds read and written by the Achievement constructor; they start at 0, so the range
     * always includes column 0 and row 0, and the entries below widen them to columns -4 to 9 and
     * rows -5 to 13.
     */
    public static int minColumn;
    public static int minRow;
    public static int maxColumn;
    public static int maxRow;
    /**
     * Must be initialised here, above the static block, because static initialisers run in textual
     * order and every register2 call in the block adds to this list; declared after the block, it
     * would still be null there.
     */
    public static List < Achievement > allAchievements = GenUtil.newArrayList();
    /**
     * The only entry here with a null parent; it uses setInitial rather than setSpecial, so
     * isSpecial stays false and it gets the regular colour.
     */
    public static Achievement rootAchievement;
    public static Achievement achievementColumn2Row1;
    public static Achievement achievementColumn4Row_1;
    public static Achievement achievementColumn4Row2;
    public static Achievement achievementColumn3Row4;
    public static Achievement achievementColumn1Row4;
    public static Achievement achievementColumn2Row_3;
    public static Achievement achievementColumn_1Row_3;
    public static Achievement achievementColumn0Row_5;
    public static Achievement achievementColumn6Row2;
    public static Achievement achievementColumn2Row6;
    public static Achievement achievementColumn2Row3Special;
    public static Achievement achievementColumn6Row_1;
    public static Achievement achievementColumn8Row_1;
    public static Achievement achievementColumn7Row_3;
    public static Achievement achievementColumn9Row_3Special;
    public static Achievement achievementColumn7Row0Special;
    public static Achievement achievementColumn_1Row5;
    public static Achievement achievementColumn_1Row2;
    public static Achievement achievementColumn_1Row7;
    public static Achievement achievementColumn_4Row8Special;
    public static Achievement achievementColumn0Row9;
    public static Achievement achievementColumn2Row8;
    public static Achievement achievementColumn3Row10Special;
    public static Achievement achievementColumn4Row13Special;
    public static Achievement achievementColumn_4Row4;
    public static Achievement achievementColumn_4Row1Special;
    public static Achievement achievementColumn_3Row6;
    public static Achievement achievementColumn7Row_5;
    public static Achievement achievementColumn7Row12;
    public static Achievement achievementColumn7Row10;
    public static Achievement achievementColumn7Row8Special;
    public static Achievement achievementColumn4Row8Typed;
    public static Achievement achievementColumn6Row4Special;

    /**
     * Does no work itself; the first call from outside loads the class and runs the static block,
     * and later calls have no effect.
     */
    public static void initialize()
    {
    }

    /**
     * Order matters: each statement reads its parent from a field assigned by an earlier
     * statement, and a field not yet assigned would still be null, which the constructor would
     * store as a missing parent. Each chain creates, optionally flags, then registers the entry.
     */
    static
    {
        // With a null parent at column 0, row 0, this entry leaves all four bounds at their
        // starting value.
        rootAchievement = new Achievement(Bridge28.text(), TextHolder14.text14(), 0, 0, ResourceKeys.iconColumn0Row0, null).setInitial().register2();
        // First child of the root; from here on, each parent argument names a field assigned
        // earlier.
        achievementColumn2Row1 = new Achievement(TextHolder09.text09(), TextHolder15.text15(), 2, 1, Blocks2.iconColumn2Row1, Achievements.rootAchievement).register2();
        // This entry is the parent of three later ones, at (4, 2), (2, -3) and (6, -1), so a
        // parent can have several children.
        achievementColumn4Row_1 = new Achievement(TextHolder16.text16(), TextHolder12.text12(), 4, -1, Blocks2.iconColumn4Row_1, Achievements.achievementColumn2Row1).register2();
        achievementColumn4Row2 = new Achievement(TextHolder13.text13(), TextHolder11.text11(), 4, 2, ResourceKeys.iconColumn4Row2, Achievements.achievementColumn4Row_1).register2();
        achievementColumn3Row4 = new Achievement(TextHolder08.text08(), TextBridge16.getText16(), 3, 4, Blocks2.iconColumn3Row4, Achievements.achievementColumn4Row2).register2();
        achievementColumn1Row4 = new Achievement(TextBridge20.getText20(), TextBridge15.getText15(), 1, 4, ResourceKeys.iconColumn1Row4, Achievements.achievementColumn3Row4).register2();
        // Row -3 lowers minRow from -1 to -3.
        achievementColumn2Row_3 = new Achievement(TextBridge21.getText21(), TextBridge22.getText22(), 2, -3, ResourceKeys.iconColumn2Row_3, Achievements.achievementColumn4Row_1).register2();
        achievementColumn_1Row_3 = new Achievement(TextBridge18.getText18(), TextBridge19.getText19(), -1, -3, ResourceKeys.iconColumn_1Row_3, Achievements.achievementColumn2Row_3).register2();
        // Row -5 sets the final minRow; no later entry goes lower.
        achievementColumn0Row_5 = new Achievement(TextBridge17.getText17(), TextBridge14.getText14(), 0, -5, ResourceKeys.iconColumn0Row_5, Achievements.achievementColumn2Row_3).register2();
        achievementColumn6Row2 = new Achievement(TextBridge01.getText01(), AchievementText1.text(), 6, 2, ResourceKeys.iconColumn6Row2, Achievements.achievementColumn4Row2).register2();
        achievementColumn2Row6 = new Achievement(AchievementText2.text(), AchievementText3.text(), 2, 6, ResourceKeys.iconColumn2Row6, Achievements.achievementColumn3Row4).register2();
        // setSpecial sets special2, which isSpecial reads, so createDisplayComponent gives this
        // entry the special colour.
        achievementColumn2Row3Special = new Achievement(TextBridge02.getText02(), AchievementText4.text(), 2, 3, Blocks2.iconColumn2Row3, Achievements.achievementColumn1Row4).setSpecial().register2();
        achievementColumn6Row_1 = new Achievement(AchievementText5.text(), AchievementText6.text(), 6, -1, ResourceKeys.iconColumn6Row_1, Achievements.achievementColumn4Row_1).register2();
        achievementColumn8Row_1 = new Achievement(AchievementText7.text(), TextHolder05.text05(), 8, -1, ResourceKeys.iconColumn8Row_1, Achievements.achievementColumn6Row_1).register2();
        achievementColumn7Row_3 = new Achievement(TextHolder43.text43(), TextHolder06.text06(), 7, -3, ResourceKeys.iconColumn7Row_3, Achievements.achievementColumn6Row_1).register2();
        // Column 9 sets the final maxColumn.
        achievementColumn9Row_3Special = new Achievement(TextHolder07.text07(), TextHolder03.text03(), 9, -3, ResourceKeys.iconColumn9Row_3, Achievements.achievementColumn7Row_3).setSpecial().register2();
        // A child need not sit further out than its parent: this one is at column 7 while its
        // parent is at column 8.
        achievementColumn7Row0Special = new Achievement(LedgerHolder.getLedger(), TextHolder02.text02(), 7, 0, ResourceKeys.iconColumn7Row0, Achievements.achievementColumn8Row_1).setSpecial().register2();
        achievementColumn_1Row5 = new Achievement(TextHolder44.text44(), TextHolder23.text23(), -1, 5, Blocks2.iconColumn_1Row5, Achievements.achievementColumn1Row4).register2();
        achievementColumn_1Row2 = new Achievement(TextHolder21.text21(), TextHolder20.text20(), -1, 2, ResourceKeys.iconColumn_1Row2, Achievements.achievementColumn_1Row5).register2();
        achievementColumn_1Row7 = new Achievement(TextHolder42.text42(), LazyStringHolder19.getString(), -1, 7, Blocks2.iconColumn_1Row7, Achievements.achievementColumn_1Row5).register2();
        // Column -4 sets the final minColumn.
        achievementColumn_4Row8Special = new Achievement(TextHolder24.text24(), TextHolder19.text19(), -4, 8, ResourceKeys.iconColumn_4Row8, Achievements.achievementColumn_1Row7).setSpecial().register2();
        achievementColumn0Row9 = new Achievement(TextHolder18.text18(), LagoonLoader.getLagoon(), 0, 9, ResourceKeys.iconColumn0Row9, Achievements.achievementColumn_1Row7).register2();
        achievementColumn2Row8 = new Achievement(TextHolder22.text22(), TitleBridge5.getTitle(), 2, 8, ResourceKeys.iconColumn2Row8, Achievements.achievementColumn0Row9).register2();
        achievementColumn3Row10Special = new Achievement(TextHolder17.text17(), TooltipHolder.getTooltip(), 3, 10, ResourceKeys.iconColumn3Row10, Achievements.achievementColumn0Row9).setSpecial().register2();
        // Row 13 sets the final maxRow; its parent is itself a special entry, so special entries
        // can also head branches.
        achievementColumn4Row13Special = new Achievement(LabelHolder3.getLabel(), HintHolder.getHint(), 4, 13, Blocks2.iconColumn4Row13, Achievements.achievementColumn3Row10Special).setSpecial().register2();
        achievementColumn_4Row4 = new Achievement(Bridge36.text(), CaptionHolder.getCaption(), -4, 4, Blocks2.iconColumn_4Row4, Achievements.achievementColumn_1Row5).register2();
        achievementColumn_4Row1Special = new Achievement(BannerHolder2.getBanner(), TitleHolder.getTitle(), -4, 1, ResourceKeys.iconColumn_4Row1, Achievements.achievementColumn_4Row4).setSpecial().register2();
        achievementColumn_3Row6 = new Achievement(HeadingHolder.getHeading(), Bridge37.text(), -3, 6, Blocks2.iconColumn_3Row6, Achievements.achievementColumn_4Row4).register2();
        achievementColumn7Row_5 = new Achievement(TextBridge26.getText26(), TextBridge24.getText24(), 7, -5, ResourceKeys.iconColumn7Row_5, Achievements.achievementColumn7Row_3).register2();
        // The icon is an ItemStack built here with two extra numeric arguments, unlike the Item
        // and Block overloads, which wrap the icon in a one-argument ItemStack.
        achievementColumn7Row12 = new Achievement(TextBridge28.getText28(), TextBridge29.getText29(), 7, 12, new ItemStack(ResourceKeys.iconColumn7Row12, 1, 1), Achievements.achievementColumn4Row13Special).register2();
        achievementColumn7Row10 = new Achievement(TextBridge25.getText25(), TextBridge23.getText23(), 7, 10, ResourceKeys.iconColumn7Row10, Achievements.achievementColumn7Row12).register2();
        achievementColumn7Row8Special = new Achievement(TextBridge27.getText27(), TextBridge30.getText30(), 7, 8, Blocks2.beaconBlock, Achievements.achievementColumn7Row10).setSpecial().register2();
        // setAchievementClass returns Achievement, so setSpecial and register2 can still be
        // chained after it; this is the only entry here given a value class.
        achievementColumn4Row8Typed = new Achievement(NoteBridge2.getNote(), RemarkBridge2.getRemark(), 4, 8, ResourceKeys.iconColumn4Row8, Achievements.achievementColumn3Row10Special).setAchievementClass(StringSet.class).setSpecial().register2();
        // Last entry; after it, the 34 entries built in this block sit in allAchievements in
        // statement order.
        achievementColumn6Row4Special = new Achievement(SubtitleBridge2.getSubtitle(), LinkBridge.getLink(), 6, 4, new ItemStack(ResourceKeys.iconColumn6Row4, 1, 1), Achievements.achievementColumn6Row2).setSpecial().register2();
    }
}
