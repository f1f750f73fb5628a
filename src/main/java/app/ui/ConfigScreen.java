/*
 * Edits a TuningConfig builder through a paged options panel and returns the result to the parent
 * screen as a settings string. The panel is built from four option arrays: toggles and integer
 * sliders, grouped integer sliders, float sliders, and text boxes paired with those float sliders.
 * Each widget reports edits back through setBoolValue, setFloatValue or setTextValue, which write
 * into the shared settings builder and keep each slider and its text box in step. Revert asks for
 * confirmation in a modal overlay: pendingAction holds the requested button id, setEditingMode
 * locks the rest of the screen, and finishAction carries out the action and unlocks. onInit must
 * run before input or rendering, because it creates the buttons and the panel that every other
 * method uses.
 */
package app.ui;

import com.google.common.base.Predicate;

import app.bridge2.Config;
import app.util.GenUtil;

import org.lwjgl.input.Keyboard;

import java.io.IOException;
import java.util.Random;

/**
 * Acts as the value formatter for every slider and as the responder for every option, so all
 * option ids built in buildPages must be handled by the switches below.
 */
public class ConfigScreen extends BaseScreen implements SliderButton.ValueFormatter, TextResponder.Responder
{
	/**
	 * Button ids share one space with the option ids, so the values 0x12C to 0x133 must not
	 * collide with any option or header id.
	 */
	private static final int BTN_DONE = 0x12C;
	private static final int BTN_RANDOM = 0x12D;
	/**
	 * Ids for the first options array; these toggles and integer sliders sit between 0x94 and
	 * 0xA4, plus ID_USE_FADE at 0xD2.
	 */
	private static final int ID_SHOW_SHADOWS = 0x94;
	private static final int ID_USE_GLOW = 0x95;
	private static final int ID_USE_OUTLINE = 0x96;
	private static final int ID_SHOW_GRID = 0x97;
	private static final int ID_SNAP_TO_GRID = 0x98;
	private static final int ID_BLEND_COLORS = 0x99;
	private static final int ID_USE_FADE = 0xD2;
	private static final int ID_USE_CULL = 0x9A;
	private static final int ID_USE_DITHER = 0x9B;
	private static final int ID_SMOOTH_EDGES = 0x9C;
	private static final int ID_PADDING = 0x9D;
	private static final int ID_SAMPLES = 0x9E;
	private static final int ID_DEPTH = 0x9F;
	private static final int ID_FLAGMASK = 0xA0;
	private static final int ID_INVERT_Y = 0xA1;
	private static final int ID_LAYER = 0xA2;
	private static final int ID_MIP_LEVELS = 0xA3;
	private static final int ID_FILTER = 0xA4;
	/**
	 * Ids for the grouped integer sliders, four per group in the order size, steps, alpha/limit
	 * and opacity/count; setFloatValue maps each one to its own settings field.
	 */
	private static final int ID_RADIUS = 0xA5;
	private static final int ID_STEPS = 0xA6;
	private static final int ID_ALPHA = 0xA7;
	private static final int ID_OPACITY = 0xA8;
	private static final int ID_KERNEL = 0xA9;
	private static final int ID_CHANNELS = 0xAA;
	private static final int ID_BASE = 0xAB;
	private static final int ID_PALETTE = 0xAC;
	private static final int ID_RING = 0xAD;
	private static final int ID_RING_STEPS = 0xAE;
	private static final int ID_RING_BASE = 0xAF;
	private static final int ID_RING_HEIGHT = 0xB0;
	private static final int ID_WINDOW = 0xB1;
	private static final int ID_WINDOW_STEPS = 0xB2;
	private static final int ID_WINDOW_BASE = 0xB3;
	private static final int ID_WINDOW_HEIGHT = 0xB4;
	private static final int ID_DECAY = 0xB5;
	private static final int ID_DECAY_STEPS = 0xB6;
	private static final int ID_DECAY_BASE = 0xB7;
	private static final int ID_DECAY_HEIGHT = 0xB8;
	private static final int ID_FADE = 0xB9;
	private static final int ID_FADE_STEPS = 0xBA;
	private static final int ID_FADE_BASE = 0xBB;
	private static final int ID_FADE_HEIGHT = 0xBD;
	private static final int ID_CLIP = 0xBE;
	private static final int ID_CLIP_STEPS = 0xBF;
	private static final int ID_CLIP_BASE = 0xC0;
	private static final int ID_CLIP_HEIGHT = 0xC1;
	private static final int ID_HAZE = 0xC2;
	private static final int ID_HAZE_STEPS = 0xC3;
	private static final int ID_HAZE_BASE = 0xC4;
	private static final int ID_HAZE_HEIGHT = 0xC5;
	private static final int ID_Q = 0xC6;
	private static final int ID_Q_STEPS = 0xC7;
	private static final int ID_Q_BASE = 0xC8;
	private static final int ID_Q_HEIGHT = 0xC9;
	private static final int ID_QI = 0xCA;
	private static final int ID_QI_STEPS = 0xCB;
	private static final int ID_QI_BASE = 0xCC;
	private static final int ID_QI_HEIGHT = 0xCD;
	private static final int ID_QII = 0xCE;
	private static final int ID_QII_STEPS = 0xCF;
	private static final int ID_QII_BASE = 0xD0;
	private static final int ID_QII_HEIGHT = 0xD1;
	private static final int BTN_CONFIRM = 0x132;
	private static final int BTN_CANCEL = 0x133;
	private static final int BTN_RESET = 0x131;
	private static final int BTN_PREV = 0x12E;
	private static final int BTN_NEXT = 0x12F;
	private static final int BTN_REVERT = 0x130;
	/**
	 * Float slider ids run from 0x64 to 0x73 with no gaps, which lets setFloatValue recognise them
	 * with a single range test.
	 */
	private static final int ID_VAL_CELL_W = 0x64;
	private static final int ID_VAL_CELL_H = 0x65;
	private static final int ID_VAL_CELL_D = 0x66;
	private static final int ID_VAL_TILE_W = 0x67;
	private static final int ID_VAL_TILE_H = 0x68;
	private static final int ID_VAL_EDGE = 0x69;
	private static final int ID_VAL_BORDER_W = 0x6A;
	private static final int ID_VAL_VIEW_W = 0x6B;
	private static final int ID_VAL_VIEW_H = 0x6C;
	private static final int ID_VAL_BORDER_H = 0x6D;
	private static final int ID_VAL_ATLAS_W = 0x6E;
	private static final int ID_VAL_ATLAS_H = 0x6F;
	private static final int ID_VAL_ALPHA_1 = 0x70;
	private static final int ID_VAL_OFFSET_A = 0x71;
	private static final int ID_VAL_ALPHA_2 = 0x72;
	private static final int ID_VAL_OFFSET_B = 0x73;
	/**
	 * Text box ids are exactly 0x20 above their slider partners, for example ID_EDGE 0x89 pairs
	 * with ID_VAL_EDGE 0x69; setTextValue and setFloatValue both depend on this fixed offset.
	 */
	private static final int ID_CELL_W = 0x84;
	private static final int ID_CELL_H = 0x85;
	private static final int ID_CELL_D = 0x86;
	private static final int ID_TILE_W = 0x87;
	private static final int ID_TILE_H = 0x88;
	private static final int ID_EDGE = 0x89;
	private static final int ID_BORDER_W = 0x8A;
	private static final int ID_VIEW_W = 0x8B;
	private static final int ID_VIEW_H = 0x8C;
	private static final int ID_BORDER_H = 0x8D;
	private static final int ID_ATLAS_W = 0x8E;
	private static final int ID_ATLAS_H = 0x8F;
	private static final int ID_ALPHA_1 = 0x90;
	private static final int ID_OFFSET_A = 0x91;
	private static final int ID_ALPHA_2 = 0x92;
	private static final int ID_OFFSET_B = 0x93;
	/**
	 * Parent screen that receives the settings string when Done is pressed; the constructor casts
	 * to it, so the parent must actually be a ParentScreen.
	 */
	private ParentScreen owner;
	protected String title = Config.getDefaultTitle();
	protected String pageLabel = Config.getPageLabel();
	protected String pageHint = Config.getPageHint();
	/**
	 * One hint per page, filled in buildPages; updatePageControls indexes it by the current page,
	 * so the panel may have at most four pages.
	 */
	protected String[] pageHints = new String[4];
	private TextResponder optionsPanel;
	private Button doneButton;
	private Button randomButton;
	private Button revertButton;
	private Button prevPageButton;
	private Button nextPageButton;
	private Button confirmButton;
	private Button cancelButton;
	private Button resetButton;
	/**
	 * True once the settings have differed from originalSettings; it controls whether Revert is
	 * enabled and is cleared only by resetToDefaults.
	 */
	private boolean modified = false;
	/**
	 * Zero means no confirmation is pending; any other value is the id of the button awaiting
	 * confirmation, and finishAction acts only on BTN_DONE and BTN_REVERT.
	 */
	private int pendingAction = 0;
	/**
	 * Set after a confirmation completes so that the same click and its release are not also
	 * passed to the options panel; mouseReleased clears it.
	 */
	private boolean skipNextClick = false;
	/**
	 * Guava predicate given to every text box; apply delegates to isValid.
	 */
	private Predicate<String> numericFilter = new Predicate<String>()
	{
		// Accepts empty text or a finite, non-negative number
		public boolean isValid(String text)
		{
			// Returns null rather than throwing for text that does not parse, so the null check
			// below covers malformed input such as "1.2.3".
			Float parsed = GenUtil.parseFloatOrNull(text);
			// Empty text is accepted so a field can be cleared while typing; otherwise the value
			// must parse and be finite and at least zero. For example "-3" and "NaN" are rejected
			// and "7.5" is accepted.
			if(GenUtil.length(text) == 0 || (parsed != null && GenUtil.isFinite(GenUtil.floatValue(parsed)) && GenUtil.floatValue(parsed) >= 0.0F))
				return true;
			return false;
		}
		
		@Override
		public boolean apply(String value)
		{
			return isValid(value);
		}
	};
	/**
	 * Reference point for the modified flag. It is a default-constructed builder, not the loaded
	 * text, so loaded settings that differ from the defaults count as modified after the first
	 * edit.
	 */
	private TuningConfig.TuningConfigBuilder originalSettings = new TuningConfig.TuningConfigBuilder();
	/**
	 * Working builder that every responder callback writes into. loadSettings replaces it, and
	 * buildPages reads it to seed the widgets.
	 */
	private TuningConfig.TuningConfigBuilder settings;
	/**
	 * Used only by the Random button to scale sliders and flip toggles.
	 */
	private Random random = new Random();
	
	/**
	 * Only loads the settings; buttons and the panel are created later in onInit, so none of them
	 * exist until the screen is initialised.
	 */
	public ConfigScreen(BaseScreen parent, String settingsText)
	{
		owner = (ParentScreen) parent;
		loadSettings(settingsText);
	}
	
	/**
	 * Can run again on an already built screen; the current page and scroll position are saved
	 * first and the whole button list and panel are rebuilt from the current settings.
	 */
	@Override
	public void onInit()
	{
		int page = 0;
		int scroll = 0;
		
		// On the first call there is no panel yet, so page and scroll stay zero.
		if(optionsPanel != null)
		{
			page = optionsPanel.getCurrentPage();
			scroll = optionsPanel.getScrollPosition();
		}
		
		title = LocaleHolder.translate(Config.getScreenTitle());
		// Clears the button list so that repeated initialisation does not add duplicate buttons.
		GenUtil.clearButtons(buttons);
		GenUtil.addButton(buttons, prevPageButton = new Button(0x12E, 20, 5, 80, 20, LocaleHolder.translate(Config.getPrevPage())));
		GenUtil.addButton(buttons, nextPageButton = new Button(0x12F, width - 100, 5, 80, 20, LocaleHolder.translate(Config.getNextPage())));
		GenUtil.addButton(buttons, revertButton = new Button(0x130, width / 2 - 187, height - 27, 90, 20, LocaleHolder.translate(Config.getRevert())));
		GenUtil.addButton(buttons, randomButton = new Button(0x12D, width / 2 - 92, height - 27, 90, 20, LocaleHolder.translate(Config.getRandom())));
		GenUtil.addButton(buttons, resetButton = new Button(0x131, width / 2 + 3, height - 27, 90, 20, LocaleHolder.translate(Config.getReset())));
		GenUtil.addButton(buttons, doneButton = new Button(0x12C, width / 2 + 98, height - 27, 90, 20, LocaleHolder.translate(Config.getDone())));
		// Revert's enabled state follows the modified flag so that a rebuilt screen keeps it.
		revertButton.enabled = modified;
		// Confirm and Cancel are added hidden; they are shown only while a confirmation is
		// pending.
		confirmButton = new Button(0x132, width / 2 - 55, 160, 50, 20, LocaleHolder.translate(Config.getConfirm()));
		confirmButton.visible = false;
		GenUtil.addButton(buttons, confirmButton);
		cancelButton = new Button(0x133, width / 2 + 5, 160, 50, 20, LocaleHolder.translate(Config.getCancel()));
		cancelButton.visible = false;
		GenUtil.addButton(buttons, cancelButton);
		
		// A confirmation that was pending before re-initialisation keeps its Confirm and Cancel
		// buttons visible.
		if(pendingAction != 0)
		{
			confirmButton.visible = true;
			cancelButton.visible = true;
		}
		
		// Must run after the buttons exist, because buildPages ends with updatePageControls, which
		// sets the enabled state of the page and Random buttons.
		buildPages();
		
		// The saved position is restored only when it was not the first page; on the first page
		// the new panel keeps its own scroll position. updatePageControls runs again so the
		// buttons and label match the restored page.
		if(page != 0)
		{
			optionsPanel.setCurrentPage(page);
			optionsPanel.setScrollPosition(scroll);
			updatePageControls();
		}
	}
	
	@Override
	public void handleMouseInput() throws IOException
	{
		super.handleMouseInput();
		// The panel gets mouse input only after the base screen, and it relies on onInit having
		// created the panel.
		optionsPanel.handleMouseInput();
	}
	
	/**
	 * Builds the panel from the current values in settings, which is why resetToDefaults calls it
	 * again to refresh every widget after the values change.
	 */
	private void buildPages()
	{
		// Each NumberOption gets this screen as its formatter along with its minimum, maximum and
		// starting value. Toggles and number options appear mixed in one list, in the order shown.
		TextResponder.Option[] topOptions = { new TextResponder.NumberOption(0xA0, LocaleHolder.translate(Config.getFlagMaskLabel()), true, this, 1.0F, 255.0F, settings.flagMask), new TextResponder.BooleanOption(0x94, LocaleHolder.translate(Config.getShadowsLabel()), true, settings.enableShadows), new TextResponder.BooleanOption(0x96, LocaleHolder.translate(Config.getOutlineLabel()), true, settings.enableOutline), new TextResponder.BooleanOption(0x97, LocaleHolder.translate(Config.getGridLabel()), true, settings.enableGrid), new TextResponder.BooleanOption(0x98, LocaleHolder.translate(Config.getSnapLabel()), true, settings.enableSnap), new TextResponder.BooleanOption(0x99, LocaleHolder.translate(Config.getBlendLabel()), true, settings.enableBlend), new TextResponder.BooleanOption(0xD2, LocaleHolder.translate(Config.getFadeLabel()), true, settings.enableFade), new TextResponder.BooleanOption(0x9A, LocaleHolder.translate(Config.getCullLabel()), true, settings.enableCull), new TextResponder.BooleanOption(0x95, LocaleHolder.translate(Config.getGlowLabel()), true, settings.enableGlow), new TextResponder.NumberOption(0x9D, LocaleHolder.translate(Config.getPaddingLabel()), true, this, 1.0F, 100.0F, settings.paddingSize), new TextResponder.BooleanOption(0x9B, LocaleHolder.translate(Config.getDitherLabel()), true, settings.enableDither), new TextResponder.NumberOption(0x9E, LocaleHolder.translate(Config.getSamplesLabel()), true, this, 1.0F, 100.0F, settings.sampleCount), new TextResponder.BooleanOption(0x9C, LocaleHolder.translate(Config.getSmoothingLabel()), true, settings.enableSmoothing), new TextResponder.NumberOption(0x9F, LocaleHolder.translate(Config.getDepthLabel()), true, this, 10.0F, 100.0F, settings.maxDepth), new TextResponder.BooleanOption(0xA1, LocaleHolder.translate(Config.getInvertLabel()), true, settings.invertY), new TextResponder.NumberOption(0xA2, LocaleHolder.translate(Config.getLayerLabel()), true, this, -1.0F, 37.0F, settings.layerIndex), new TextResponder.NumberOption(0xA3, LocaleHolder.translate(Config.getBufferLabel()), true, this, 1.0F, 8.0F, settings.mipLevels), new TextResponder.NumberOption(0xA4, LocaleHolder.translate(Config.getFilterLabel()), true, this, 1.0F, 5.0F, settings.filterSize) };
		// Holds 0x42 = 66 slots as eleven blocks of six: the header at 6k, slot 6k+1 left null,
		// and four number options at 6k+2 to 6k+5. Slots 1, 7, 13 and so on stay null.
		TextResponder.Option[] groupOptions = new TextResponder.Option[0x42];
		groupOptions[0] = new TextResponder.HeaderOption(0x1A0, LocaleHolder.translate(Config.getSectionHeader1()), false);
		// Within a block the four sliders use the ranges 1–50, 0–40, 0–255 and 0–255, the same in
		// all eleven blocks.
		groupOptions[2] = new TextResponder.NumberOption(0xA5, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.radius);
		groupOptions[3] = new TextResponder.NumberOption(0xA6, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.steps);
		groupOptions[4] = new TextResponder.NumberOption(0xA7, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.startIndex);
		groupOptions[5] = new TextResponder.NumberOption(0xA8, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.bufferSize);
		groupOptions[6] = new TextResponder.HeaderOption(0x1A1, LocaleHolder.translate(Config.getSectionHeader2()), false);
		groupOptions[8] = new TextResponder.NumberOption(0xA9, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.kernelSize);
		groupOptions[9] = new TextResponder.NumberOption(0xAA, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.channelCount);
		groupOptions[10] = new TextResponder.NumberOption(0xAB, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.baseIndex);
		groupOptions[11] = new TextResponder.NumberOption(0xAC, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.tableSize);
		groupOptions[12] = new TextResponder.HeaderOption(0x1A2, LocaleHolder.translate(Config.getSectionHeader3()), false);
		groupOptions[14] = new TextResponder.NumberOption(0xAD, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.ringSize);
		groupOptions[15] = new TextResponder.NumberOption(0xAE, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.ringSteps);
		groupOptions[16] = new TextResponder.NumberOption(0xAF, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.ringBase);
		groupOptions[17] = new TextResponder.NumberOption(0xB0, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.heightLimit);
		groupOptions[18] = new TextResponder.HeaderOption(0x1A3, LocaleHolder.translate(Config.getSectionHeader4()), false);
		groupOptions[20] = new TextResponder.NumberOption(0xB1, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.windowSize);
		groupOptions[21] = new TextResponder.NumberOption(0xB2, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.windowSteps);
		groupOptions[22] = new TextResponder.NumberOption(0xB3, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.windowBase);
		groupOptions[23] = new TextResponder.NumberOption(0xB4, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.decayHeight);
		groupOptions[24] = new TextResponder.HeaderOption(0x1A4, LocaleHolder.translate(Config.getSectionHeader5()), false);
		groupOptions[26] = new TextResponder.NumberOption(0xB5, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.decaySize);
		groupOptions[27] = new TextResponder.NumberOption(0xB6, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.decaySteps);
		groupOptions[28] = new TextResponder.NumberOption(0xB7, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.decayBase);
		groupOptions[29] = new TextResponder.NumberOption(0xB8, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.fadeHeight);
		groupOptions[30] = new TextResponder.HeaderOption(0x1A5, LocaleHolder.translate(Config.getSectionHeader6()), false);
		groupOptions[32] = new TextResponder.NumberOption(0xB9, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.fadeSize);
		groupOptions[33] = new TextResponder.NumberOption(0xBA, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.trailLength);
		groupOptions[34] = new TextResponder.NumberOption(0xBB, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.trailBase);
		groupOptions[35] = new TextResponder.NumberOption(0xBD, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.clipHeight);
		groupOptions[36] = new TextResponder.HeaderOption(0x1A6, LocaleHolder.translate(Config.getSectionHeader7()), false);
		groupOptions[38] = new TextResponder.NumberOption(0xBE, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.clipSteps);
		groupOptions[39] = new TextResponder.NumberOption(0xBF, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.clipSize);
		groupOptions[40] = new TextResponder.NumberOption(0xC0, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.clipBase);
		groupOptions[41] = new TextResponder.NumberOption(0xC1, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.hazeHeight);
		groupOptions[42] = new TextResponder.HeaderOption(0x1A7, LocaleHolder.translate(Config.getSectionHeader8()), false);
		groupOptions[44] = new TextResponder.NumberOption(0xC2, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.hazeSteps);
		groupOptions[45] = new TextResponder.NumberOption(0xC3, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.hazeLevel);
		groupOptions[46] = new TextResponder.NumberOption(0xC4, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.hazeBase);
		groupOptions[47] = new TextResponder.NumberOption(0xC5, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.qBlockSize);
		groupOptions[48] = new TextResponder.HeaderOption(0x1A8, LocaleHolder.translate(Config.getSectionHeader9()), false);
		groupOptions[50] = new TextResponder.NumberOption(0xC6, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.qHeight);
		groupOptions[51] = new TextResponder.NumberOption(0xC7, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.qSteps);
		groupOptions[52] = new TextResponder.NumberOption(0xC8, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.qBase);
		groupOptions[53] = new TextResponder.NumberOption(0xC9, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.qRange);
		groupOptions[54] = new TextResponder.HeaderOption(0x1A9, LocaleHolder.translate(Config.getSectionHeader10()), false);
		groupOptions[56] = new TextResponder.NumberOption(0xCA, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.qDepth);
		groupOptions[57] = new TextResponder.NumberOption(0xCB, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.qLevel);
		groupOptions[58] = new TextResponder.NumberOption(0xCC, LocaleHolder.translate(Config.getAlphaLabel()), false, this, 0.0F, 255.0F, settings.qOffset);
		groupOptions[59] = new TextResponder.NumberOption(0xCD, LocaleHolder.translate(Config.getOpacityLabel()), false, this, 0.0F, 255.0F, settings.qWindow);
		groupOptions[60] = new TextResponder.HeaderOption(0x1AA, LocaleHolder.translate(Config.getSectionHeader11()), false);
		groupOptions[62] = new TextResponder.NumberOption(0xCE, LocaleHolder.translate(Config.getSizeLabel()), false, this, 1.0F, 50.0F, settings.qIterations);
		groupOptions[63] = new TextResponder.NumberOption(0xCF, LocaleHolder.translate(Config.getStepsLabel()), false, this, 0.0F, 40.0F, settings.qBias);
		groupOptions[64] = new TextResponder.NumberOption(0xD0, LocaleHolder.translate(Config.getLimitLabel()), false, this, 0.0F, 255.0F, settings.qLimit);
		groupOptions[65] = new TextResponder.NumberOption(0xD1, LocaleHolder.translate(Config.getCountLabel()), false, this, 0.0F, 255.0F, settings.qCount);
		// These slider ranges match the clamps in setTextValue for the same settings field, for
		// example cellWidth 1–5000 and edgeScale 0.01–20; change both together so the slider and
		// its text box accept the same range.
		TextResponder.Option[] sliderOptions = { new TextResponder.NumberOption(0x64, LocaleHolder.translate(Config.getCellWidthLabel()), false, this, 1.0F, 5000.0F, settings.cellWidth), new TextResponder.NumberOption(0x65, LocaleHolder.translate(Config.getCellHeightLabel()), false, this, 1.0F, 5000.0F, settings.cellHeight), new TextResponder.NumberOption(0x66, LocaleHolder.translate(Config.getCellDepthLabel()), false, this, 1.0F, 5000.0F, settings.cellDepth), new TextResponder.NumberOption(0x67, LocaleHolder.translate(Config.getTileWidthLabel()), false, this, 1.0F, 2000.0F, settings.tileWidth), new TextResponder.NumberOption(0x68, LocaleHolder.translate(Config.getTileHeightLabel()), false, this, 1.0F, 2000.0F, settings.tileHeight), new TextResponder.NumberOption(0x69, LocaleHolder.translate(Config.getEdgeScaleLabel()), false, this, 0.01F, 20.0F, settings.edgeScale), new TextResponder.NumberOption(0x6A, LocaleHolder.translate(Config.getBorderWidthLabel()), false, this, 1.0F, 25.0F, settings.borderWidth), new TextResponder.NumberOption(0x6B, LocaleHolder.translate(Config.getViewWidthLabel()), false, this, 1.0F, 6000.0F, settings.viewWidth), new TextResponder.NumberOption(0x6C, LocaleHolder.translate(Config.getViewHeightLabel()), false, this, 1.0F, 6000.0F, settings.viewHeight), new TextResponder.NumberOption(0x6D, LocaleHolder.translate(Config.getBorderHeightLabel()), false, this, 0.01F, 50.0F, settings.borderHeight), new TextResponder.NumberOption(0x6E, LocaleHolder.translate(Config.getAtlasWidthLabel()), false, this, 1.0F, 5000.0F, settings.atlasWidth), new TextResponder.NumberOption(0x6F, LocaleHolder.translate(Config.getAtlasHeightLabel()), false, this, 1.0F, 5000.0F, settings.atlasHeight), new TextResponder.NumberOption(0x70, LocaleHolder.translate(Config.getBorderAlphaLabel()), false, this, 1.0F, 20.0F, settings.borderAlpha), new TextResponder.NumberOption(0x71, LocaleHolder.translate(Config.getOffsetXLabel()), false, this, 0.0F, 20.0F, settings.offsetX), new TextResponder.NumberOption(0x72, LocaleHolder.translate(Config.getOverlayAlphaLabel()), false, this, 1.0F, 20.0F, settings.overlayAlpha), new TextResponder.NumberOption(0x73, LocaleHolder.translate(Config.getOverlayOffsetLabel()), false, this, 0.0F, 20.0F, settings.overlayOffset) };
		// Alternates a header, whose label is the translated name plus a suffix, with a text box
		// seeded from settings. Width, height and size fields use the whole-number format, and
		// scale, border, alpha and offset fields use the fraction format, the same split
		// formatFloatValue uses.
		TextResponder.Option[] textOptions = { new TextResponder.HeaderOption(0x190, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getCellWidthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x84, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.cellWidth) }), false, numericFilter), new TextResponder.HeaderOption(0x191, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getCellHeightLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x85, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.cellHeight) }), false, numericFilter), new TextResponder.HeaderOption(0x192, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getCellDepthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x86, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.cellDepth) }), false, numericFilter), new TextResponder.HeaderOption(0x193, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getTileWidthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x87, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.tileWidth) }), false, numericFilter), new TextResponder.HeaderOption(0x194, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getTileHeightLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x88, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.tileHeight) }), false, numericFilter), new TextResponder.HeaderOption(0x195, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getEdgeScaleLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x89, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.edgeScale) }), false, numericFilter), new TextResponder.HeaderOption(0x196, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getBorderWidthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8A, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.borderWidth) }), false, numericFilter), new TextResponder.HeaderOption(0x197, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getViewWidthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8B, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.viewWidth) }), false, numericFilter), new TextResponder.HeaderOption(0x198, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getViewHeightLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8C, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.viewHeight) }), false, numericFilter), new TextResponder.HeaderOption(0x199, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getBorderHeightLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8D, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.borderHeight) }), false, numericFilter), new TextResponder.HeaderOption(0x19A, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getAtlasWidthLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8E, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.atlasWidth) }), false, numericFilter), new TextResponder.HeaderOption(0x19B, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getAtlasHeightLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x8F, GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(settings.atlasHeight) }), false, numericFilter), new TextResponder.HeaderOption(0x19C, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getBorderAlphaLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x90, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.borderAlpha) }), false, numericFilter), new TextResponder.HeaderOption(0x19D, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getOffsetXLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x91, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.offsetX) }), false, numericFilter), new TextResponder.HeaderOption(0x19E, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getOverlayAlphaLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x92, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.overlayAlpha) }), false, numericFilter), new TextResponder.HeaderOption(0x19F, GenUtil.toStr(GenUtil.append(new StringBuilder(GenUtil.valueOf(LocaleHolder.translate(Config.getOverlayOffsetLabel()))), Config.getLabelSuffix())), false), new TextResponder.TextOption(0x93, GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(settings.overlayOffset) }), false, numericFilter) };
		// The panel runs from y = 32 to height - 32 with 25-pixel rows and sends its callbacks
		// back to this screen.
		optionsPanel = new TextResponder(client, width, height, 32, height - 32, 25, this, topOptions, groupOptions, sliderOptions, textOptions);
		
		// Each hint key is the hint prefix followed by the page index 0 to 3.
		for(int i = 0; i < 4; i++)
			pageHints[i] = LocaleHolder.translate(GenUtil.toStr(GenUtil.appendInt(new StringBuilder(Config.getHintPrefix()), i)));
		
		// Sets the page buttons, the label and the hint for whatever page the new panel starts on.
		updatePageControls();
	}
	
	/**
	 * Produces the same text Done writes into the parent, with the prefix and suffix added around
	 * it.
	 */
	public String getSettingsString()
	{
		return GenUtil.wrap(settings.toString(), Config.getSettingsPrefix(), Config.getSettingsSuffix());
	}
	
	public void loadSettings(String text)
	{
		// Null and empty text both give a default builder; any other text is parsed as JSON.
		if(text == null || GenUtil.length(text) == 0)
			settings = new TuningConfig.TuningConfigBuilder();
		else
			settings = TuningConfig.TuningConfigBuilder.fromJson(text);
	}
	
	/**
	 * Called by text boxes. The text is clamped into the field's range, written into settings, and
	 * the partner slider is moved to the clamped value.
	 */
	@Override
	public void setTextValue(int id, String text)
	{
		// Unparseable text leaves this at 0, so it is then clamped up to the field's minimum.
		float parsed = 0.0F;
		
		try
		{
			parsed = GenUtil.parseFloat(text);
		}
		catch(NumberFormatException e)
		{}
		
		float applied = 0.0F;
		
		switch(id)
		{
			case ID_CELL_W:
				// The assignment returns the clamped value, so applied and the settings field
				// always hold the same number.
				applied = settings.cellWidth = MathUtil.clamp(parsed, 1.0F, 5000.0F);
				break;
			case ID_CELL_H:
				applied = settings.cellHeight = MathUtil.clamp(parsed, 1.0F, 5000.0F);
				break;
			case ID_CELL_D:
				applied = settings.cellDepth = MathUtil.clamp(parsed, 1.0F, 5000.0F);
				break;
			case ID_TILE_W:
				applied = settings.tileWidth = MathUtil.clamp(parsed, 1.0F, 2000.0F);
				break;
			case ID_TILE_H:
				applied = settings.tileHeight = MathUtil.clamp(parsed, 1.0F, 2000.0F);
				break;
			case ID_EDGE:
				applied = settings.edgeScale = MathUtil.clamp(parsed, 0.01F, 20.0F);
				break;
			case ID_BORDER_W:
				applied = settings.borderWidth = MathUtil.clamp(parsed, 1.0F, 25.0F);
				break;
			case ID_VIEW_W:
				applied = settings.viewWidth = MathUtil.clamp(parsed, 1.0F, 6000.0F);
				break;
			case ID_VIEW_H:
				applied = settings.viewHeight = MathUtil.clamp(parsed, 1.0F, 6000.0F);
				break;
			case ID_BORDER_H:
				applied = settings.borderHeight = MathUtil.clamp(parsed, 0.01F, 50.0F);
				break;
			case ID_ATLAS_W:
				applied = settings.atlasWidth = MathUtil.clamp(parsed, 1.0F, 5000.0F);
				break;
			case ID_ATLAS_H:
				applied = settings.atlasHeight = MathUtil.clamp(parsed, 1.0F, 5000.0F);
				break;
			case ID_ALPHA_1:
				applied = settings.borderAlpha = MathUtil.clamp(parsed, 1.0F, 20.0F);
				break;
			case ID_OFFSET_A:
				applied = settings.offsetX = MathUtil.clamp(parsed, 0.0F, 20.0F);
				break;
			case ID_ALPHA_2:
				applied = settings.overlayAlpha = MathUtil.clamp(parsed, 1.0F, 20.0F);
				break;
			case ID_OFFSET_B:
				applied = settings.overlayOffset = MathUtil.clamp(parsed, 0.0F, 20.0F);
				break;
		}
		
		// The box is rewritten only when clamping changed a non-zero value. For example, "9000"
		// for cell width becomes 5000 and the box shows the formatted 5000. "0" or bad text moves
		// the slider to 1 but leaves the typed text alone, so the field can still be edited.
		if(applied != parsed && parsed != 0.0F)
			((TextBox)optionsPanel.getControl(id)).setText(formatFloatValue(id, applied));
		
		// Each text field's slider has the id shifted down by 0x20
		((SliderButton)optionsPanel.getControl(id - 0x84 + 0x64)).setValue(applied, false);
		
		// Only sets the flag; editing a value back to its default does not clear modified.
		if(!settings.equals(originalSettings))
			setModified(true);
	}
	
	/**
	 * Keeps the flag and the Revert button in step; use this rather than assigning modified
	 * directly.
	 */
	private void setModified(boolean value)
	{
		modified = value;
		revertButton.enabled = value;
	}
	
	/**
	 * Slider caption: the label, the configured separator, then the value formatted for that id.
	 */
	@Override
	public String format(int id, String label, float value)
	{
		return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(label)), Config.getValueSeparator()), formatFloatValue(id, value)));
	}
	
	/**
	 * Chooses a display form by id: a name looked up by index for the layer slider, whole-number
	 * or fraction format for the float fields, and an integer index format for everything else.
	 */
	private String formatFloatValue(int id, float value)
	{
		switch(id)
		{
			case ID_LAYER:
				// Any negative layer, as produced by the slider's -1 minimum, shows the translated
				// "none" text.
				if(value < 0.0F)
					return LocaleHolder.translate(Config.getNoneText());
				
				// From the sentinel's id onward the index skips two entries
				if((int)value >= Biome.hell.id)
				{
					Biome biome = Biome.getBiomes()[(int)value + 2];
					return biome != null ? biome.displayName : Config.getUnknownName();
				}
				
				// Below the sentinel id the slider value is the array index itself; a null entry
				// shows the unknown-name text.
				Biome biome = Biome.getBiomes()[(int)value];
				return biome != null ? biome.displayName : Config.getUnknownName();
				
			// Slider ids and text box ids share each case, so a slider caption and its text box
			// use the same format.
			case ID_VAL_CELL_W:
			case ID_VAL_CELL_H:
			case ID_VAL_CELL_D:
			case ID_VAL_TILE_W:
			case ID_VAL_TILE_H:
			case ID_VAL_VIEW_W:
			case ID_VAL_VIEW_H:
			case ID_VAL_ATLAS_W:
			case ID_VAL_ATLAS_H:
			case ID_CELL_W:
			case ID_CELL_H:
			case ID_CELL_D:
			case ID_TILE_W:
			case ID_TILE_H:
			case ID_VIEW_W:
			case ID_VIEW_H:
			case ID_ATLAS_W:
			case ID_ATLAS_H:
				return GenUtil.format(Config.getWholeFormat(), new Object[] { GenUtil.boxFloat(value) });
				
			case ID_VAL_EDGE:
			case ID_VAL_BORDER_W:
			case ID_VAL_BORDER_H:
			case ID_VAL_ALPHA_1:
			case ID_VAL_OFFSET_A:
			case ID_VAL_ALPHA_2:
			case ID_VAL_OFFSET_B:
			case ID_EDGE:
			case ID_BORDER_W:
			case ID_BORDER_H:
			case ID_ALPHA_1:
			case ID_OFFSET_A:
			case ID_ALPHA_2:
			case ID_OFFSET_B:
				return GenUtil.format(Config.getFractionFormat(), new Object[] { GenUtil.boxFloat(value) });
				
			// Integer sliders truncate toward zero for display, for example 12.7 shows as 12,
			// matching the (int) cast in setFloatValue.
			default:
				return GenUtil.format(Config.getIndexFormat(), new Object[] { GenUtil.boxInt((int)value) });
		}
	}
	
	/**
	 * Called by toggles; an unknown id changes nothing but still re-runs the modified check.
	 */
	@Override
	public void setBoolValue(int id, boolean value)
	{
		switch(id)
		{
			case ID_SHOW_SHADOWS:
				settings.enableShadows = value;
				break;
			case ID_USE_GLOW:
				settings.enableGlow = value;
				break;
			case ID_USE_OUTLINE:
				settings.enableOutline = value;
				break;
			case ID_SHOW_GRID:
				settings.enableGrid = value;
				break;
			case ID_SNAP_TO_GRID:
				settings.enableSnap = value;
				break;
			case ID_BLEND_COLORS:
				settings.enableBlend = value;
				break;
			case ID_USE_CULL:
				settings.enableCull = value;
				break;
			case ID_USE_DITHER:
				settings.enableDither = value;
				break;
			case ID_SMOOTH_EDGES:
				settings.enableSmoothing = value;
				break;
			case ID_INVERT_Y:
				settings.invertY = value;
				break;
			case ID_USE_FADE:
				settings.enableFade = value;
				break;
		}
		
		if(!settings.equals(originalSettings))
			setModified(true);
	}
	
	/**
	 * Called by sliders. Float slider ids store the value unchanged and every other id truncates
	 * it to int, for example 7.9 becomes 7.
	 */
	@Override
	public void setFloatValue(int id, float value)
	{
		switch(id)
		{
			case ID_VAL_CELL_W:
				settings.cellWidth = value;
				break;
			case ID_VAL_CELL_H:
				settings.cellHeight = value;
				break;
			case ID_VAL_CELL_D:
				settings.cellDepth = value;
				break;
			case ID_VAL_TILE_W:
				settings.tileWidth = value;
				break;
			case ID_VAL_TILE_H:
				settings.tileHeight = value;
				break;
			case ID_VAL_EDGE:
				settings.edgeScale = value;
				break;
			case ID_VAL_BORDER_W:
				settings.borderWidth = value;
				break;
			case ID_VAL_VIEW_W:
				settings.viewWidth = value;
				break;
			case ID_VAL_VIEW_H:
				settings.viewHeight = value;
				break;
			case ID_VAL_BORDER_H:
				settings.borderHeight = value;
				break;
			case ID_VAL_ATLAS_W:
				settings.atlasWidth = value;
				break;
			case ID_VAL_ATLAS_H:
				settings.atlasHeight = value;
				break;
			case ID_VAL_ALPHA_1:
				settings.borderAlpha = value;
				break;
			case ID_VAL_OFFSET_A:
				settings.offsetX = value;
				break;
			case ID_VAL_ALPHA_2:
				settings.overlayAlpha = value;
				break;
			case ID_VAL_OFFSET_B:
				settings.overlayOffset = value;
				break;
			// From here the values are integer settings; the slider ranges set in buildPages keep
			// them within bounds.
			case ID_PADDING:
				settings.paddingSize = (int)value;
				break;
			case ID_SAMPLES:
				settings.sampleCount = (int)value;
				break;
			case ID_DEPTH:
				settings.maxDepth = (int)value;
				break;
			case ID_FLAGMASK:
				settings.flagMask = (int)value;
				break;
			case ID_LAYER:
				settings.layerIndex = (int)value;
				break;
			case ID_MIP_LEVELS:
				settings.mipLevels = (int)value;
				break;
			case ID_FILTER:
				settings.filterSize = (int)value;
				break;
			case ID_RADIUS:
				settings.radius = (int)value;
				break;
			case ID_STEPS:
				settings.steps = (int)value;
				break;
			case ID_ALPHA:
				settings.startIndex = (int)value;
				break;
			case ID_OPACITY:
				settings.bufferSize = (int)value;
				break;
			case ID_KERNEL:
				settings.kernelSize = (int)value;
				break;
			case ID_CHANNELS:
				settings.channelCount = (int)value;
				break;
			case ID_BASE:
				settings.baseIndex = (int)value;
				break;
			case ID_PALETTE:
				settings.tableSize = (int)value;
				break;
			case ID_RING:
				settings.ringSize = (int)value;
				break;
			case ID_RING_STEPS:
				settings.ringSteps = (int)value;
				break;
			case ID_RING_BASE:
				settings.ringBase = (int)value;
				break;
			case ID_RING_HEIGHT:
				settings.heightLimit = (int)value;
				break;
			case ID_WINDOW:
				settings.windowSize = (int)value;
				break;
			case ID_WINDOW_STEPS:
				settings.windowSteps = (int)value;
				break;
			case ID_WINDOW_BASE:
				settings.windowBase = (int)value;
				break;
			case ID_WINDOW_HEIGHT:
				settings.decayHeight = (int)value;
				break;
			case ID_DECAY:
				settings.decaySize = (int)value;
				break;
			case ID_DECAY_STEPS:
				settings.decaySteps = (int)value;
				break;
			case ID_DECAY_BASE:
				settings.decayBase = (int)value;
				break;
			case ID_DECAY_HEIGHT:
				settings.fadeHeight = (int)value;
				break;
			case ID_FADE:
				settings.fadeSize = (int)value;
				break;
			case ID_FADE_STEPS:
				settings.trailLength = (int)value;
				break;
			case ID_FADE_BASE:
				settings.trailBase = (int)value;
				break;
			case ID_FADE_HEIGHT:
				settings.clipHeight = (int)value;
				break;
			case ID_CLIP:
				settings.clipSteps = (int)value;
				break;
			case ID_CLIP_STEPS:
				settings.clipSize = (int)value;
				break;
			case ID_CLIP_BASE:
				settings.clipBase = (int)value;
				break;
			case ID_CLIP_HEIGHT:
				settings.hazeHeight = (int)value;
				break;
			case ID_HAZE:
				settings.hazeSteps = (int)value;
				break;
			case ID_HAZE_STEPS:
				settings.hazeLevel = (int)value;
				break;
			case ID_HAZE_BASE:
				settings.hazeBase = (int)value;
				break;
			case ID_HAZE_HEIGHT:
				settings.qBlockSize = (int)value;
				break;
			case ID_Q:
				settings.qHeight = (int)value;
				break;
			case ID_Q_STEPS:
				settings.qSteps = (int)value;
				break;
			case ID_Q_BASE:
				settings.qBase = (int)value;
				break;
			case ID_Q_HEIGHT:
				settings.qRange = (int)value;
				break;
			case ID_QI:
				settings.qDepth = (int)value;
				break;
			case ID_QI_STEPS:
				settings.qLevel = (int)value;
				break;
			case ID_QI_BASE:
				settings.qOffset = (int)value;
				break;
			case ID_QI_HEIGHT:
				settings.qWindow = (int)value;
				break;
			case ID_QII:
				settings.qIterations = (int)value;
				break;
			case ID_QII_STEPS:
				settings.qBias = (int)value;
				break;
			case ID_QII_BASE:
				settings.qLimit = (int)value;
				break;
			case ID_QII_HEIGHT:
				settings.qCount = (int)value;
				break;
		}
		
		// Only the float sliders (0x64 to 0x73) have a text box partner, found 0x20 above, for
		// example 0x69 to 0x89.
		if(id >= 0x64 && id < 0x74)
		{
			GuiRenderer control = optionsPanel.getControl(id - 0x64 + 0x84);
			
			// The control may be absent, so the text is updated only when a partner control is
			// present.
			if(control != null)
				((TextBox)control).setText(formatFloatValue(id, value));
		}
		
		if(!settings.equals(originalSettings))
			setModified(true);
	}
	
	/**
	 * Handles the screen's own buttons; option widgets report through the responder callbacks
	 * instead.
	 */
	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		// Disabled buttons are ignored, which is how setEditingMode and updatePageControls block
		// actions.
		if(!button.enabled)
			return;
		
		switch(button.id)
		{
			case BTN_DONE:
				// Writes the unwrapped settings text into the parent and returns to it;
				// getSettingsString is not used on this path.
				owner.settingsString = settings.toString();
				client.displayGuiScreen(owner);
				break;
			// Randomises every row on the current panel. Only widgets that are Buttons are
			// touched, and each row's left and right widgets are handled the same way.
			case BTN_RANDOM:
				for(int i = 0; i < optionsPanel.getRowCount(); i++)
				{
					TextResponder.OptionRow row = optionsPanel.getRow(i);
					GuiRenderer leftWidget = row.getLeftWidget();
					
					if(leftWidget instanceof Button)
					{
						Button leftButton = (Button)leftWidget;
						
						if(leftButton instanceof SliderButton)
						{
							// Scales the current position by a factor in [0.75, 1.25) and adds an
							// offset in [-0.05, 0.05), then clamps to [0, 1]. For example,
							// position 0.4 with factor 1.1 and offset 0.02 gives 0.46.
							float newValue = ((SliderButton)leftButton).getSliderPosition() * (0.75F + GenUtil.nextFloat(random) * 0.5F) + (GenUtil.nextFloat(random) * 0.1F - 0.05F);
							((SliderButton)leftButton).setSliderRaw(MathUtil.clamp(newValue, 0.0F, 1.0F));
						}
						else if(leftButton instanceof ToggleButton)
							((ToggleButton)leftButton).setEnabled(GenUtil.nextBoolean(random));
					}
					
					GuiRenderer rightWidget = row.getRightWidget();
					
					if(rightWidget instanceof Button)
					{
						Button rightButton = (Button)rightWidget;
						
						if(rightButton instanceof SliderButton)
						{
							float rightValue = ((SliderButton)rightButton).getSliderPosition() * (0.75F + GenUtil.nextFloat(random) * 0.5F) + (GenUtil.nextFloat(random) * 0.1F - 0.05F);
							((SliderButton)rightButton).setSliderRaw(MathUtil.clamp(rightValue, 0.0F, 1.0F));
						}
						else if(rightButton instanceof ToggleButton)
							((ToggleButton)rightButton).setEnabled(GenUtil.nextBoolean(random));
					}
				}
				
				break;
			// Prev and Next change the panel page, then refresh the button states, label and hint.
			case BTN_PREV:
				optionsPanel.previousPage();
				updatePageControls();
				break;
			case BTN_NEXT:
				optionsPanel.nextPage();
				updatePageControls();
				break;
			case BTN_REVERT:
				// Revert is not applied at once; it opens the confirmation overlay with BTN_REVERT
				// pending.
				if(modified)
					confirmAction(0x130);
				break;
			case BTN_RESET:
				// Opens another screen with this one as its parent; the current settings are not
				// saved at this point.
				client.displayGuiScreen(new ItemSelectScreen(this));
				break;
			// Confirm runs whatever action is pending.
			case BTN_CONFIRM:
				finishAction();
				break;
			case BTN_CANCEL:
				// Clearing the pending id first means finishAction's switch matches nothing and
				// only closes the overlay.
				pendingAction = 0;
				finishAction();
				break;
		}
	}
	
	/**
	 * Revert's effect: defaults are restored into the same builder, the widgets are rebuilt to
	 * show them, and the flag is cleared.
	 */
	private void resetToDefaults()
	{
		settings.resetDefaults();
		buildPages();
		setModified(false);
	}
	
	/**
	 * Stores which action awaits confirmation and locks the screen until Confirm or Cancel is
	 * pressed.
	 */
	private void confirmAction(int id)
	{
		pendingAction = id;
		setEditingMode(true);
	}
	
	/**
	 * Runs the pending action, if any, then always clears it and unlocks the screen.
	 */
	private void finishAction() throws IOException
	{
		switch(pendingAction)
		{
			case BTN_DONE:
				buttonClicked((ToggleButton)optionsPanel.getControl(0x12C));
				break;
			case BTN_REVERT:
				// Restores the defaults; the buildPages call inside replaces the panel before
				// setEditingMode reactivates it below.
				resetToDefaults();
				break;
		}
		
		pendingAction = 0;
		// The click that pressed Confirm or Cancel is still being processed, so this stops
		// mouseClicked and the following mouseReleased from also passing it to the panel.
		skipNextClick = true;
		setEditingMode(false);
	}
	
	/**
	 * Shows Confirm and Cancel and disables everything else while editing is true; leaving editing
	 * enables every button except Revert, which follows modified.
	 */
	private void setEditingMode(boolean editing)
	{
		confirmButton.visible = editing;
		cancelButton.visible = editing;
		// These states are restored without checking the current page, unlike updatePageControls.
		randomButton.enabled = !editing;
		doneButton.enabled = !editing;
		prevPageButton.enabled = !editing;
		nextPageButton.enabled = !editing;
		revertButton.enabled = modified && !editing;
		resetButton.enabled = !editing;
		// Deactivating the panel stops its widgets from reacting while the overlay is up.
		optionsPanel.setActive(!editing);
	}
	
	/**
	 * Must run after any page change so the buttons, label and hint match the panel.
	 */
	private void updatePageControls()
	{
		// Prev is disabled on the first page and Next on the last page.
		prevPageButton.enabled = optionsPanel.getCurrentPage() != 0;
		nextPageButton.enabled = optionsPanel.getCurrentPage() != optionsPanel.getPageCount() - 1;
		// The label shows a 1-based page number, for example "1" and "4" on the first of four
		// pages.
		pageLabel = LocaleHolder.translate(Config.getPageFormat(), GenUtil.boxInt(optionsPanel.getCurrentPage() + 1), GenUtil.boxInt(optionsPanel.getPageCount()));
		// Requires the current page to be below 4, the size of pageHints.
		pageHint = pageHints[optionsPanel.getCurrentPage()];
		// Random is disabled on the last page.
		randomButton.enabled = optionsPanel.getCurrentPage() != optionsPanel.getPageCount() - 1;
	}
	
	/**
	 * The base screen always sees the key; the panel and the arrow-key adjustment get it only when
	 * no confirmation is pending.
	 */
	@Override
	protected void keyTyped(char typedChar, int keyCode) throws IOException
	{
		super.keyTyped(typedChar, keyCode);
		
		if(pendingAction == 0)
		{
			switch(keyCode)
			{
				// Up and Down adjust the selected text box and are not forwarded to the panel.
				case Keyboard.KEY_UP:
					adjustValue(1.0F);
					break;
				case Keyboard.KEY_DOWN:
					adjustValue(-1.0F);
					break;
				default:
					optionsPanel.keyTyped(typedChar, keyCode);
			}
		}
	}
	
	/**
	 * Steps the value in the selected text box and applies it as if typed. Modifiers scale the
	 * step: Shift gives 0.1, Shift+Ctrl 0.01, Ctrl 10, Ctrl+Alt 100, and Alt alone leaves it at 1.
	 */
	private void adjustValue(float step)
	{
		GuiRenderer selected = optionsPanel.getSelectedControl();
		
		// Only text boxes respond; with a slider or toggle selected the key does nothing.
		if(selected instanceof TextBox)
		{
			float actualStep = step;
			
			// Shift is checked first, so Shift+Ctrl makes the step smaller rather than larger.
			if(BaseScreen.isShiftDown())
			{
				actualStep = step * 0.1F;
				
				if(BaseScreen.isCtrlDown())
					actualStep *= 0.1F;
			}
			else if(BaseScreen.isCtrlDown())
			{
				actualStep = step * 10.0F;
				
				if(BaseScreen.isAltDown())
					actualStep *= 10.0F;
			}
			
			TextBox field = (TextBox)selected;
			Float current = GenUtil.parseFloatOrNull(field.getText());
			
			// Text that does not parse, including an empty field, is left unchanged.
			if(current != null)
			{
				// For example "12.5" with Shift becomes 12.6, which is formatted for the field's
				// id before it is written back.
				current = GenUtil.boxFloat(GenUtil.floatValue(current) + actualStep);
				int id = field.getId();
				String text = formatFloatValue(field.getId(), GenUtil.floatValue(current));
				field.setText(text);
				// Sends the new text through setTextValue so it is clamped, stored and copied to
				// the slider like typed input.
				setTextValue(id, text);
			}
		}
	}
	
	@Override
	protected void mouseClicked(int mouseX, int mouseY, int button) throws IOException
	{
		// The base screen handles its buttons first; if that finished a confirmation,
		// skipNextClick is already set and the panel does not get this click.
		super.mouseClicked(mouseX, mouseY, button);
		
		if(pendingAction == 0 && !skipNextClick)
			optionsPanel.mouseClicked(mouseX, mouseY, button);
	}
	
	/**
	 * The first release after a confirmation is used only to clear skipNextClick; later releases
	 * reach the panel when nothing is pending.
	 */
	@Override
	protected void mouseReleased(int mouseX, int mouseY, int button)
	{
		super.mouseReleased(mouseX, mouseY, button);
		
		if(skipNextClick)
			skipNextClick = false;
		else if(pendingAction == 0)
			optionsPanel.mouseReleased(mouseX, mouseY, button);
	}
	
	/**
	 * Draws the background, the panel, three header lines and the base screen's buttons; while a
	 * confirmation is pending it draws a modal box over all of them.
	 */
	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		renderBackground();
		// The panel is drawn before the title text and before super.render, so the buttons appear
		// on top of it.
		optionsPanel.render(mouseX, mouseY, partialTicks);
		drawCenteredString(font, title, width / 2, 2, 0xFFFFFF);
		drawCenteredString(font, pageLabel, width / 2, 12, 0xFFFFFF);
		drawCenteredString(font, pageHint, width / 2, 22, 0xFFFFFF);
		// Confirm and Cancel are drawn here too, under the overlay; they are drawn again below so
		// they show above it.
		super.render(mouseX, mouseY, partialTicks);
		
		if(pendingAction != 0)
		{
			// Darkens the whole screen so the dialog stands out.
			drawRect(0.0F, 0.0F, width, height, Integer.MIN_VALUE);
			// Frames the dialog from x = width/2 - 91 to width/2 + 90 and y = 99 to 185, with
			// different colours for the top/left and bottom/right edges.
			drawHorizontalLine(width / 2 - 91, width / 2 + 90, 99, -2039584);
			drawHorizontalLine(width / 2 - 91, width / 2 + 90, 185, -6250336);
			drawVerticalLine(width / 2 - 91, 99, 185, -2039584);
			drawVerticalLine(width / 2 + 90, 99, 185, -6250336);
			float top = 85.0F;
			float bottom = 180.0F;
			GlState.disableLighting();
			GlState.enableBlend();
			ModelCache cache = ModelCache.getDefault();
			BufferBuilder buffer = cache.getCache();
			client.getTextureManager().bindTexture(darkTexture);
			GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			float size = 32.0F;
			// The quad is 180 by 85 pixels, and its texture coordinates are those sizes divided by
			// 32 (180/32 = 5.625, 85/32 = 2.65625), so one texture unit spans 32 pixels.
			buffer.beginDrawing(7, VertexFormats.texturedFormat);
			buffer.putPosition(width / 2 - 90, 185.0, 0.0).putTexCoord(0.0, 2.65625).setColorRgba(64, 64, 64, 64).nextVertex();
			buffer.putPosition(width / 2 + 90, 185.0, 0.0).putTexCoord(5.625, 2.65625).setColorRgba(64, 64, 64, 64).nextVertex();
			buffer.putPosition(width / 2 + 90, 100.0, 0.0).putTexCoord(5.625, 0.0).setColorRgba(64, 64, 64, 64).nextVertex();
			buffer.putPosition(width / 2 - 90, 100.0, 0.0).putTexCoord(0.0, 0.0).setColorRgba(64, 64, 64, 64).nextVertex();
			// Sends the quad to be drawn before the hint text is drawn over it.
			cache.flush();
			// The three hint lines are drawn inside the box at y = 105, 125 and 135.
			drawCenteredString(font, LocaleHolder.translate(Config.getHintTop()), width / 2, 105, 0xFFFFFF);
			drawCenteredString(font, LocaleHolder.translate(Config.getHintMiddle()), width / 2, 125, 0xFFFFFF);
			drawCenteredString(font, LocaleHolder.translate(Config.getHintBottom()), width / 2, 135, 0xFFFFFF);
			// Drawn after the overlay so Confirm and Cancel stay visible and clickable-looking
			// above the dimmed screen.
			confirmButton.render(client, mouseX, mouseY);
			cancelButton.render(client, mouseX, mouseY);
		}
	}
}
