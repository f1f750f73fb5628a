/*
 * A settings screen with a scrolling option list on the left and a column of buttons on the right.
 * Style buttons change static values in NameValidator, or trigger its actions, when clicked.
 * Buttons 201 to 203 open an output location, save and return to the parent screen, or open a
 * controls screen. refreshButtonStates enables most buttons only while DisplayConfig reports an
 * active state. Settings are saved by button 202, or by onClose when 202 has not already saved
 * them. render refreshes the list entries on a counter that onTick lowers by one each tick.
 */
package app.data;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;

import app.ui.BaseScreen;
import app.ui.Button;
import app.ui.ConfigLoader;
import app.ui.DisplayConfig;
import app.ui.GameClient;
import app.ui.GameSettings;
import app.ui.LocaleHolder;

import app.bridge2.Bridge012;
import app.bridge2.DoneLabel;
import app.bridge2.CycleLabelA;
import app.bridge2.CycleLabelB;
import app.bridge2.CycleLabelC;
import app.bridge2.DuneBridge;
import app.bridge2.FileFormatAccess;
import app.bridge2.FileNameKey;
import app.bridge2.FlintBridge;
import app.bridge2.GaleBridge;
import app.bridge2.HeathBridge;
import app.bridge2.JadeBridge2;
import app.bridge2.LabelLarge;
import app.bridge2.LabelMaximal;
import app.bridge2.LabelMedium;
import app.bridge2.LabelMinimal;
import app.bridge2.LabelSmall;
import app.bridge2.LevelLabelA;
import app.bridge2.LevelLabelB;
import app.bridge2.OpenDataLabel;
import app.bridge2.StatusText;
import app.bridge2.StringBridge18;
import app.bridge2.StringProvider;
import app.bridge2.TitleKey;
import app.bridge2.ToggleLabelA;
import app.util.GenUtil;

public class OptionsScreen extends BaseScreen {
    protected BaseScreen parent;
    /**
     * Placeholder until onInit replaces it with the translated title.
     */
    protected String title = StringBridge18.text18();
    /**
     * Starting below zero makes the first render refresh the list entries straight away.
     */
    private int tickCounter = -1;
    private OptionList optionList;
    private boolean settingsSaved = false;

    /**
     * Steps grow by a factor of the square root of two, from 0.5 to 2.0. They must stay in
     * ascending order for findStep, and each index pairs with the same index in scaleLabels.
     */
    private static float[] scaleValues = {0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F};
    private static String[] scaleLabels = {LabelMinimal.text(), LabelSmall.text(), LabelMedium.text(), LabelLarge.text(), LabelMaximal.text()};
    /**
     * Ascending steps paired by index with spacingLabels; the middle label is reused for 0.125.
     */
    private static float[] spacingValues = {0.0625F, 0.125F, 0.25F};
    private static String[] spacingLabels = {LabelMinimal.text(), LabelMedium.text(), LabelMaximal.text()};

    /**
     * Values returned by getPlatform. Only MODE_SMALL (1) and MODE_MEDIUM (2) are handled
     * specially by button 201.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SMALL = 1;
    public static final int MODE_MEDIUM = 2;
    public static final int MODE_LARGE = 3;
    public static final int MODE_HUGE = 4;
    
    public OptionsScreen(BaseScreen parent1, GameSettings options) {
        parent = parent1;
    }

    @Override
    public void onInit() {
        title = LocaleHolder.translate(TitleKey.text());
        // Loads NameValidator's resources on first use, so the buttons and list built below can
        // read them.
        if (NameValidator.resources == null) {
            NameValidator.initResources();
        }

        // Example with width 400: the button column starts at x = 270, the list is 260 wide, and
        // style buttons sit at y = 30, 50, 70 and so on, 20 pixels apart.
        int buttonWidth = 120;
        int buttonHeight = 20;
        int j = width - buttonWidth - 10;
        int optionY = 30;
        int i = 20;
        int listWidth = width - buttonWidth - 20;

        optionList = new OptionList(this, listWidth, height, optionY, height - 50, 16);
        optionList.setScrollKeys(7, 8);

        GenUtil.addButton(buttons, new StyledName(StyleKind.RESET, j, optionY + i * 0, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.TOGGLE_A, j, optionY + i * 1, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.TOGGLE_B, j, optionY + i * 2, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.SCALE_A, j, optionY + i * 3, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.SCALE_B, j, optionY + i * 4, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.SPACING, j, optionY + i * 5, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.ACTION_A, j, optionY + i * 6, buttonWidth, buttonHeight));
        GenUtil.addButton(buttons, new StyledName(StyleKind.ACTION_B, j, optionY + i * 7, buttonWidth, buttonHeight));

        // With listWidth 260, doneWidth is min(150, 120) = 120. Buttons 201 and 202 are then
        // centred at the quarter and three-quarter points of the list, x = 5 and x = 135.
        int doneWidth = GenUtil.minOf(150, listWidth / 2 - 10);
        GenUtil.addButton(buttons, new Button(201, listWidth / 4 - doneWidth / 2, height - 25, doneWidth, buttonHeight, ConfigLoader.resolveName(OpenDataLabel.text())));
        GenUtil.addButton(buttons, new Button(202, listWidth / 4 * 3 - doneWidth / 2, height - 25, doneWidth, buttonHeight, LocaleHolder.translate(StringProvider.backButtonKey())));
        GenUtil.addButton(buttons, new Button(203, j, height - 25, buttonWidth, buttonHeight, ConfigLoader.resolveName(DoneLabel.text())));
        // Runs after every button is added, so the enabled flags cover the full set.
        refreshButtonStates();
    }


    /**
     * Every button except 201, 202 and the one whose id equals RESET's ordinal follows
     * DisplayConfig.isSpnActive(). Button 203 is therefore disabled too while that is false.
     */
    public void refreshButtonStates() {
        boolean spnActive = DisplayConfig.isSpnActive();
        Iterator iterator = GenUtil.iterator(buttons);

        while (GenUtil.hasNext(iterator)) {
            Button button = (Button) GenUtil.next(iterator);
            if (button.id != 201 && button.id != 202 && button.id != StyleKind.RESET.ordinal()) {
                button.enabled = spnActive;
            }
        }

    }

    @Override
    public void handleMouseInput() throws IOException {
        super.handleMouseInput();
        optionList.handleMouseInput();
    }


    @Override
    protected void buttonClicked(Button button) {
        // Disabled buttons are ignored, so the states set by refreshButtonStates also block
        // clicks.
        if (!button.enabled) return;
        // Style buttons are handled entirely here and return after refreshName, so the id switch
        // below never sees them.
        if (button instanceof StyledName) {
            StyledName optionButton = (StyledName) button;
            switch (optionButton.getKind()) {
                case RESET:
                    NameValidator.clearCache();
                    NameValidator.reloadAll();
                    break;

                case TOGGLE_A:
                    NameValidator.yPlaneEnabled = !NameValidator.yPlaneEnabled;
                    client.applySettings();
                    break;
                case TOGGLE_B:
                    NameValidator.zPlaneEnabled = !NameValidator.zPlaneEnabled;
                    client.applySettings();
                    break;
                case SCALE_A:
                    float scaleA = NameValidator.scaleA;
                    float[] scaleArr = scaleValues;
                    String[] scaleMsg = scaleLabels;
                    // findStep gives the first step at or above the current value. Example: 1.2
                    // maps to index 3 (about 1.414). A plain click moves to 2.0; with shift held
                    // it moves to 1.0. From 2.0 a plain click wraps to 0.5.
                    int scaleIndex = findStep(scaleA, scaleArr);
                    if (isShiftDown()) {
                        if (--scaleIndex < 0) scaleIndex = scaleArr.length - 1;
                    } else {
                        if (++scaleIndex >= scaleArr.length) scaleIndex = 0;
                    }
                    // Stores the snapped step, not the old value. A value between steps is rounded
                    // up to a step before moving.
                    NameValidator.scaleA = scaleArr[scaleIndex];
                    NameValidator.applyScaleA();
                    break;
                case SCALE_B:
                    scaleA = NameValidator.scaleB;
                    scaleArr = scaleValues;
                    scaleMsg = scaleLabels;
                    scaleIndex = findStep(scaleA, scaleArr);
                    if (isShiftDown()) {
                        if (--scaleIndex < 0) scaleIndex = scaleArr.length - 1;
                    } else {
                        if (++scaleIndex >= scaleArr.length) scaleIndex = 0;
                    }
                    NameValidator.scaleB = scaleArr[scaleIndex];
                    NameValidator.applyScaleB();
                    break;
                case SPACING:
                    scaleA = NameValidator.spacing;
                    scaleArr = spacingValues;
                    scaleMsg = spacingLabels;
                    scaleIndex = findStep(scaleA, scaleArr);
                    if (isShiftDown()) {
                        if (--scaleIndex < 0) scaleIndex = scaleArr.length - 1;
                    } else {
                        if (++scaleIndex >= scaleArr.length) scaleIndex = 0;
                    }
                    // Unlike the two scale cases, no apply call follows, so the new spacing is
                    // only stored here.
                    NameValidator.spacing = scaleArr[scaleIndex];
                    break;
                case TOGGLE_C:
                    NameValidator.toggleC = !NameValidator.toggleC;
                    break;
                case ACTION_A:
                    NameValidator.actionA.trigger();
                    break;
                case ACTION_B:
                    NameValidator.actionB.trigger();
                    NameValidator.applyChanges();
                    client.applySettings();
                    break;
                case TOGGLE_D:
                    NameValidator.toggleD = !NameValidator.toggleD;
                    break;
                case TEXT_A:
                    NameValidator.toggleE= !NameValidator.toggleE;
                    button.message = GenUtil.build(
                        GenUtil.append(new StringBuilder(ToggleLabelA.text()), getBooleanLabel(NameValidator.toggleE))
                    );
                    TextureUploader.bindTextureFilters();
                    break;
                case CYCLE_A:
                    // Cycles 0, 1, 2 and back to 0, and copies the same value into the y and z
                    // filters so all three stay equal.
                    NameValidator.xMinFilter = (NameValidator.xMinFilter + 1) % 3;
                    NameValidator.yMinFilter = NameValidator.zMinFilter = NameValidator.xMinFilter;
                    button.message = GenUtil.build(
                        GenUtil.append(new StringBuilder(CycleLabelA.text()), NameValidator.cycleNamesA[NameValidator.xMinFilter])
                    );
                    TextureUploader.bindTextureFilters();
                    break;
                case CYCLE_B:
                    // Cycles between 0 and 1. The index also selects the label from cycleNamesB,
                    // so that array needs at least two entries.
                    NameValidator.xMagFilter = (NameValidator.xMagFilter + 1) % 2;
                    button.message = GenUtil.build(
                        GenUtil.append(new StringBuilder(CycleLabelB.text()), NameValidator.cycleNamesB[NameValidator.xMagFilter])
                    );
                    TextureUploader.bindTextureFilters();
                    break;
                case CYCLE_C:
                    NameValidator.yMagFilter = (NameValidator.yMagFilter + 1) % 2;
                    button.message = GenUtil.build(
                        GenUtil.append(new StringBuilder(CycleLabelC.text()), NameValidator.cycleNamesB[NameValidator.yMagFilter])
                    );
                    TextureUploader.bindTextureFilters();
                    break;
            }

            ((StyledName) button).refreshName();
            return;
        }

        switch (button.id) {
            case 201:
                // Platform 1 opens a formatted message naming the output path. Platform 2 runs a
                // command prefix with the path. Success returns at once; an IOException is logged
                // and control falls through to the reflective fallback, which also runs for every
                // other platform value.
                int platform = getPlatform();
                if (platform == 1) {
                    String message = GenUtil.format(
                            StringProvider.dialogTitle(),
                            new Object[]{GenUtil.wrap(NameValidator.outputPath)}
                    );
                    try {
                        GenUtil.openFile(GenUtil.homeDir(), message);
                        return;
                    } catch (IOException e) {
                        GenUtil.logIoError(e);
                    }
                }

                if (platform == 2) {
                    try {
                        GenUtil.openWithArgs(
                                GenUtil.homeDir(),
                                new String[]{
                                    StringProvider.commandPrefix(),
                                    GenUtil.wrap(NameValidator.outputPath)
                                }
                        );
                        return;
                    } catch (IOException e) {
                        GenUtil.logIoError(e);
                    }
                }

                // Fall back to opening the file through a reflectively loaded helper
                boolean failed = false;
                try {
                    // Loads a class by name, calls a no-argument static getter with a null
                    // receiver to get an instance, then calls a setter on it with the URI of the
                    // file in the game directory.
                    Class clazz = GenUtil.forName(StringProvider.className());
                    Object instance = GenUtil.invoke(
                            GenUtil.getMethod(clazz, StringProvider.getterName(), new Class[0]),
                            null,
                            new Object[0]
                    );

                    GenUtil.invoke(
                            GenUtil.getMethod(clazz, StringProvider.setterName(), new Class[]{URI.class}),
                            instance,
                            new Object[]{
                                GenUtil.toUri(new File(client.gameDir, NameValidator.fileName))
                            }
                    );
                } catch (Throwable throwable) {
                    // Any failure in the reflective path, including a missing class or method, is
                    // logged rather than thrown. The path is then shown to the user instead.
                    GenUtil.logThrowable(throwable);
                    failed = true;
                }

                if (failed) {
                    DisplayConfig.log(StringProvider.errorMessage());
                    GenUtil.showMessage(
                            GenUtil.build(
                                GenUtil.append(
                                        new StringBuilder(StringProvider.resultPrefix()),
                                        GenUtil.wrap(NameValidator.outputPath)
                                )
                            )
                    );
                }
                break;
            case 202:
                File file = new File(NameValidator.directory, FileNameKey.text());
                // Saves before switching screens; settingsSaved then stops onClose from saving
                // every tick.
                NameValidator.saveSettings();
                settingsSaved = true;
                client.displayGuiScreen(parent);
                break;
            case 203:
                // Passes this screen as the parent of the controls screen.
                ControlsScreen controlsScreen = new ControlsScreen(this, DisplayConfig.getOptions());
                DisplayConfig.getGame().displayGuiScreen(controlsScreen);
                break;
            default:
                // Ids not handled above go to the option list.
                optionList.buttonClicked(button);
                break;
        }
    }


    @Override
    public void onClose() {
        super.onClose();
        // Skips a second save after button 202 has already saved.
        if (!settingsSaved) {
            NameValidator.saveSettings();
        }
    }

    @Override
    public void render(int i, int j, float f) {
        renderBackground();
        optionList.render(i, j, f);
        // Entries refresh on the first frame and then again once onTick has decremented the
        // counter back to zero or below; each refresh adds 20.
        if (tickCounter <= 0) {
            optionList.refreshEntries();
            tickCounter += 20;
        }

        // Title is drawn centred near the top, with a fixed suffix after it.
        drawCenteredString(font, GenUtil.build(
                GenUtil.append(new StringBuilder(GenUtil.copyString(title)), StringProvider.titleSuffix())
        ), width / 2, 15, 16777215);

        // Status line is built from statusA, statusB and statusC joined by the same separator.
        String s = GenUtil.build(
          GenUtil.append(
              GenUtil.append(
                  GenUtil.append(
                          GenUtil.append(
                                  GenUtil.append(
                                          new StringBuilder(StatusText.prefix()),
                                          NameValidator.statusA
                                  ),
                                  StringProvider.separator()
                          ),
                          NameValidator.statusB
                  ),
                  StringProvider.separator()
              ),
              NameValidator.statusC
          )
        );

        int strLen = font.getStringWidth(s);
        // The line is centred when it fits within the width minus a 5-pixel margin. Otherwise it
        // is drawn from x = 5, so its start stays on screen and the end runs past the right edge.
        if(strLen < width-5) {
        	drawCenteredString(font, s, width / 2, height - 40, 8421504);        	
        }else{
        	drawString(font, s, 5,height-40,8421504);
        }

        // Called last so the buttons drawn by the base screen appear over the list and text.
        super.render(i, j, f);
    }

    @Override
    public void onTick() {
        super.onTick();
        // Lowers the counter that render checks; once it reaches zero or below, the next frame
        // refreshes the entries.
        tickCounter--;
    }

    public GameClient getScreenController() {
        return client;
    }

    public void drawText(String text, int i, int j, int k) {
        drawCenteredString(font, text, i, j, k);
    }

    /**
     * True maps to resolveLevelName and false to resolveWorldName; both are looked up on each
     * call.
     */
    public static String getBooleanLabel(boolean flag) {
        String s = ConfigLoader.resolveLevelName();
        String s1 = ConfigLoader.resolveWorldName();
        return flag ? s : s1;
    }

    public static String getModeLabel(int i) {
        // Mode 2 and mode 4 have their own labels; every other value, including 0, falls back to
        // resolveWorldName.
        return i == 2 ? LevelLabelA.text() : (i == 4 ? LevelLabelB.text() : ConfigLoader.resolveWorldName());
    }

    /**
     * labels must have at least as many entries as afloat, since the index comes from findStep
     * over afloat.
     */
    public static String labelFor(float f, float[] afloat, String[] labels) {
        int j = findStep(f, afloat);
        return labels[j];
    }

    /**
     * Returns the first index whose step is at or above f, and the last index when f exceeds every
     * step. Example: 0.1 against spacingValues gives 1 (0.125); 0.5 gives 2. The steps must be
     * ascending. An empty array returns -1.
     */
    public static int findStep(float f, float[] afloat) {
        for (int j = 0; j < afloat.length; ++j) {
            float f1 = afloat[j];
            if (f1 >= f) return j;
        }
        return afloat.length - 1;
    }
    
    public static String getScaleLabel(float f) {
        return labelFor(f, scaleValues, scaleLabels);
    }

    public static String getSpacingLabel(float f) {
        return labelFor(f, spacingValues, spacingLabels);
    }

    public static int getPlatform() {
        // Checks the normalized format name against six names in order, and the first match wins.
        // Two names map to MODE_LARGE and two to MODE_HUGE; no match gives MODE_NONE.
        String fileFormat = GenUtil.normalize(GenUtil.formatName(FileFormatAccess.getFileFormat()));
        return GenUtil.matchesName(fileFormat, HeathBridge.resolveHeath()) ? MODE_SMALL :
               (GenUtil.matchesName(fileFormat, DuneBridge.resolveDune()) ? MODE_MEDIUM :
               (GenUtil.matchesName(fileFormat, Bridge012.text()) ? MODE_LARGE :
               (GenUtil.matchesName(fileFormat, GaleBridge.resolveGale()) ? MODE_LARGE :
               (GenUtil.matchesName(fileFormat, FlintBridge.resolveFlint()) ? MODE_HUGE :
               (GenUtil.matchesName(fileFormat, JadeBridge2.resolveJade()) ? MODE_HUGE : MODE_NONE)))));
    }

}
