/*
 * Builds the main options hub: one control per entry in OPTION_TYPES, a world difficulty button
 * with an optional lock toggle when a world is loaded, and a fixed grid of buttons that open other
 * screens. buttonClicked tests each id with its own if, and most screen-switching ids save the
 * game options first. The lock toggle does not lock directly; it opens a ConfirmScreen2 that
 * answers through onConfirm, and only a confirmed answer for id 109 locks the difficulty and
 * disables both world controls.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.ui.GameSettings.SettingOption;
import app.util.GenUtil;

public class OptionsScreen extends BaseScreen implements Clickable
{
	/**
	 * Only entries listed here get a control in onInit, each in the next grid slot.
	 */
	private static final SettingOption[] OPTION_TYPES = new SettingOption[] { SettingOption.PRIMARY };
	/** An instance of BaseScreen, the passed parent. */
	private final BaseScreen parentScreen;
	/** Reference to the GameSettings object. */
	private final GameSettings settings;
	/** The button showing the current world value. */
	private Button worldButton;
	/** The title string that is displayed in the top-center of the screen. */
	protected String title = StringProvider.defaultTitle();
	private ToggleButton confirmCheckbox;
	
	public OptionsScreen(BaseScreen parentScreen, GameSettings settings)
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
		int slot = 0;
		this.title = LocaleHolder.translate(StringProvider.optionsTitleKey());
		SettingOption[] optionTypes;
		int i = (optionTypes = OPTION_TYPES).length;
		
		for (int j = 0; j < i; ++j)
		{
			SettingOption option = optionTypes[j];
			
			// Slider options get a SettingSlider bound to the option; the rest get an OptionButton
			// labelled with the current value, which buttonClicked steps on each click.
			if (option.isSlider())
			{
				GenUtil.addTo(this.buttons, new SettingSlider(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 - 12 + 24 * (slot >> 1), option));
			}
			else
			{
				OptionButton optionButton = new OptionButton(option.getId(), this.width / 2 - 155 + slot % 2 * 160, this.height / 6 - 12 + 24 * (slot >> 1), option, this.settings.getOptionLabel(option));
				GenUtil.addTo(this.buttons, optionButton);
			}
			++slot;
		}
		
		// The world button takes the slot after the last option, so with the single entry in
		// OPTION_TYPES it sits at slot 1, the right column of the first row.
		if (this.client.world != null)
		{
			Biome2 biome = this.client.world.getDifficulty();
			this.worldButton = new Button(108, this.width / 2 - 155 + slot % 2 * 160, this.height / 6 - 12 + 24 * (slot >> 1), 150, 20, this.getWorldText(biome));
			GenUtil.addTo(this.buttons, this.worldButton);
			
			// Only a running integrated server with a non-hardcore world gets the lock toggle: the
			// world button shrinks by 20 pixels and the toggle fills the freed space. If the world
			// is already locked, both start disabled, so the difficulty can't be changed here.
			if (this.client.isIntegratedServerRunning() && !this.client.world.getWorldInfo().isHardcore())
			{
				this.worldButton.setWidth(this.worldButton.getWidth() - 20);
				this.confirmCheckbox = new ToggleButton(109, this.worldButton.x + this.worldButton.getWidth(), this.worldButton.y);
				GenUtil.addTo(this.buttons, this.confirmCheckbox);
				this.confirmCheckbox.setChecked(this.client.world.getWorldInfo().isDifficultyLocked());
				this.confirmCheckbox.enabled = !this.confirmCheckbox.isChecked();
				this.worldButton.enabled = !this.confirmCheckbox.isChecked();
			}
			else
			{
				// Without the toggle the world button is shown but can't be clicked.
				this.worldButton.enabled = false;
			}
		}
		GenUtil.addTo(this.buttons, new Button(110, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, LocaleHolder.translate(StringProvider.extraOptionsKey())));
		GenUtil.addTo(this.buttons, new Button(8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, StringProvider.soundButtonLabel())
		{
			@Override
			public void drawCover(ModuleManager audio)
			{
				// Takes the best resource among the five listed kinds; if one is found, a handler
				// scaled to 0.5 is added to the audio manager, and with none found nothing is
				// added.
				Resource resource = audio.findBest(ValueKind.ALPHA, ValueKind.BETA, ValueKind.GAMMA, ValueKind.DELTA, ValueKind.EPSILON);
				
				if (resource != null)
				{
					audio.addHandler(ThrownEntity.createScaled(resource.getLocation(), 0.5F));
				}
			}
		});
		GenUtil.addTo(this.buttons, new Button(106, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, LocaleHolder.translate(StringProvider.detailOptionsKey())));
		GenUtil.addTo(this.buttons, new Button(107, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, LocaleHolder.translate(StringProvider.secondaryOptionsKey())));
		GenUtil.addTo(this.buttons, new Button(101, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, LocaleHolder.translate(StringProvider.mainMenuKey())));
		GenUtil.addTo(this.buttons, new Button(100, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, LocaleHolder.translate(StringProvider.settingsKey())));
		GenUtil.addTo(this.buttons, new Button(102, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, LocaleHolder.translate(StringProvider.profileSelectKey())));
		GenUtil.addTo(this.buttons, new Button(103, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, LocaleHolder.translate(StringProvider.settings2Key())));
		GenUtil.addTo(this.buttons, new Button(105, this.width / 2 - 155, this.height / 6 + 144 - 6, 150, 20, LocaleHolder.translate(StringProvider.resourcePackKey())));
		GenUtil.addTo(this.buttons, new Button(104, this.width / 2 + 5, this.height / 6 + 144 - 6, 150, 20, LocaleHolder.translate(StringProvider.moreOptionsKey())));
		GenUtil.addTo(this.buttons, new Button(200, this.width / 2 - 100, this.height / 6 + 168, LocaleHolder.translate(StringProvider.doneKey())));
		GenUtil.addTo(this.buttons, new IconButton(69, this.width - 34, this.height - 34));
	}
	
	public String getWorldText(Biome2 biome)
	{
		// Joins the world label key, the separator and the difficulty's name key, so the label
		// follows whatever difficulty is passed in.
		Component2 text = new ChatComponent2(StringProvider.plainText());
		text.addChild(new FormattedText(StringProvider.worldLabelKey()));
		text.child(StringProvider.separator());
		text.addChild(new FormattedText(biome.getNameKey()));
		return text.getText();
	}
	
	/**
	 * Called when a confirmation dialog has been resolved.
	 */
	@Override
	public void onConfirm(boolean confirmed, int id)
	{
		// The confirmation screen replaced this one, so this screen is shown again before the
		// answer is looked at.
		this.client.displayGuiScreen(this);
		
		// A declined answer, another id or no loaded world leaves the lock and the controls as
		// they were.
		if (id == 109 && confirmed && this.client.world != null)
		{
			this.client.world.getWorldInfo().setDifficultyLocked(true);
			this.confirmCheckbox.setChecked(true);
			this.confirmCheckbox.enabled = false;
			this.worldButton.enabled = false;
		}
	}
	
	/**
	 * Called by the controls from the buttonList when activated. (Mouse pressed
	 * for buttons)
	 */
	@Override
	protected void buttonClicked(Button button) throws IOException
	{
		if (button.enabled)
		{
			// Option buttons use ids below 100; setOptionValue with 1 steps the option once, and
			// the label is then reread through the option found by the button's id.
			if (button.id < 100 && button instanceof OptionButton)
			{
				SettingOption option = ((OptionButton)button).getOption();
				this.settings.setOptionValue(option, 1);
				button.message = this.settings.getOptionLabel(SettingOption.byId(button.id));
			}
			
			if (button.id == 108)
			{
				// Moves to the difficulty whose id is one above the current one, then relabels the
				// button from the world's new value.
				this.client.world.getWorldInfo().setDifficulty(Biome2.byId(this.client.world.getDifficulty().getId() + 1));
				this.worldButton.message = this.getWorldText(this.client.world.getDifficulty());
			}
			
			if (button.id == 109)
			{
				// The question names the current difficulty; the answer comes back later through
				// onConfirm with id 109.
				this.client.displayGuiScreen(new ConfirmScreen2(this, new FormattedText(StringProvider.confirmTitleKey()).getText(), new FormattedText(StringProvider.confirmMessageKey(), new FormattedText(this.client.world.getWorldInfo().getDifficulty().getNameKey())).getText(), 109));
			}
			
			if (button.id == 110)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new ExtraOptionsScreen(this));
			}
			
			if (button.id == 8675309)
			{
				this.client.gameRenderer.cycleShader();
			}
			
			if (button.id == 101)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new MainMenuScreen2(this, this.settings));
			}
			
			if (button.id == 100)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new SettingsScreen(this, this.settings));
			}
			
			if (button.id == 102)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new ProfileSelectScreen(this, this.settings, this.client.getLanguageManager()));
			}
			
			if (button.id == 103)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new SettingsScreen2(this, this.settings));
			}
			
			if (button.id == 104)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new OptionsListScreen(this, this.settings));
			}
			
			if (button.id == 200)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(this.parentScreen);
			}
			
			if (button.id == 105)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new ResourcePackScreen(this));
			}
			
			if (button.id == 106)
			{
				this.client.gameSettings.saveOptions();
				this.client.displayGuiScreen(new DetailOptionsScreen(this, this.settings));
			}

			if (button.id == 107)
			{
				this.client.gameSettings.saveOptions();
				StreamControl world = this.client.getStreamManager();
				
				// The secondary screen opens only when the stream manager is both available and
				// authenticated; otherwise ScreenHelper.showUnavailable is given this screen.
				if (world.isAvailable() && world.isAuthenticated())
				{
					this.client.displayGuiScreen(new OptionsScreen3(this, this.settings));
				}
				else
				{
					ScreenHelper.showUnavailable(this);
				}
			}
			
			if (button.id == 69)
			{
				// Unlike id 102, this passes the client's own gameSettings rather than the
				// settings this screen was opened with, and saves nothing first.
				this.client.displayGuiScreen(new ProfileSelectScreen(this, this.client.gameSettings, this.client.getLanguageManager()));
			}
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
}
