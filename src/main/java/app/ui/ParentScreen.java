package app.ui;

import java.io.IOException;
import java.util.Random;

import app.bridge2.CreateWorldTexts;
import app.bridge2.OptionTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Create world screen: name, seed, game mode, world type, structures, bonus chest and commands,
 * with the flat and custom world editors behind Customize; Create starts the world.
 */
public class ParentScreen extends BaseScreen
{
    private final BaseScreen parentScreen;
    private TextBox nameField;
    private TextBox seedField;
    private String worldName;
    private String seed = "";
    private String gameMode;
    private boolean structures = true;
    private boolean bonusChest;
    private boolean commands;
    private int worldTypeIndex;
    /** Generator options of the world type, written by the customize screens. */
    public String settingsString = "";
    private boolean creating;
    private Button gameModeButton;
    private Button worldTypeButton;
    private Button structuresButton;
    private Button bonusChestButton;
    private Button customizeButton;
    private Button commandsButton;

    public ParentScreen(BaseScreen parentScreen)
    {
        this.parentScreen = parentScreen;
        this.worldName = LocaleHolder.translate(CreateWorldTexts.defaultNameKey());
        this.gameMode = StringProvider.getSurvivalName();
    }

    /** Takes the settings of an existing world, to make it again. */
    public void setOptions(Options options)
    {
        this.worldName = LocaleHolder.translate(CreateWorldTexts.copyOfKey(), new Object[] { options.getLevelName() });
        this.seed = GenUtil.valueOf(GenUtil.boxLong(options.getSeed()));
        this.structures = options.isMapFeaturesEnabled();
        this.commands = options.areCommandsAllowed();
        this.gameMode = options.isHardcore() ? StringProvider.getHardcoreName() : options.getGameMode().getName();
        GameType type = options.getTerrainType();
        this.worldTypeIndex = type == null ? 0 : type.getId();
    }

    @Override
    public void onInit()
    {
        GenUtil.setRepeatEvents(true);
        GenUtil.clear(this.buttons);
        GenUtil.add(this.buttons, new Button(0, this.width / 2 - 155, this.height - 28, 150, 20, LocaleHolder.translate(CreateWorldTexts.createKey())));
        GenUtil.add(this.buttons, new Button(1, this.width / 2 + 5, this.height - 28, 150, 20, LocaleHolder.translate(CreateWorldTexts.cancelKey())));
        GenUtil.add(this.buttons, this.gameModeButton = new Button(2, this.width / 2 - 155, 115, 150, 20, ""));
        GenUtil.add(this.buttons, this.worldTypeButton = new Button(3, this.width / 2 + 5, 115, 150, 20, ""));
        GenUtil.add(this.buttons, this.structuresButton = new Button(4, this.width / 2 - 155, 139, 150, 20, ""));
        GenUtil.add(this.buttons, this.bonusChestButton = new Button(5, this.width / 2 + 5, 139, 150, 20, ""));
        GenUtil.add(this.buttons, this.customizeButton = new Button(6, this.width / 2 + 5, 163, 150, 20, LocaleHolder.translate(CreateWorldTexts.customizeKey())));
        GenUtil.add(this.buttons, this.commandsButton = new Button(9, this.width / 2 - 155, 163, 150, 20, ""));
        this.nameField = new TextBox(7, this.font, this.width / 2 - 100, 40, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.worldName);
        this.seedField = new TextBox(8, this.font, this.width / 2 - 100, 80, 200, 20);
        this.seedField.setText(this.seed);
        this.updateLabels();
    }

    private String onOff(boolean on)
    {
        return LocaleHolder.translate(on ? OptionTexts.onKey() : OptionTexts.offKey());
    }

    private String label(String key, String value)
    {
        return GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(LocaleHolder.translate(key)), OptionTexts.labelSeparator()), value));
    }

    private GameType getWorldType()
    {
        GameType type = GameType.BY_ID[this.worldTypeIndex];
        return type == null ? GameType.OVERWORLD : type;
    }

    private void updateLabels()
    {
        this.gameModeButton.message = this.label(StringProvider.getGameModeLabel(), LocaleHolder.translate(GenUtil.asString(GenUtil.append(new StringBuilder(StringProvider.getGameModePrefix()), this.gameMode))));
        this.worldTypeButton.message = this.label(CreateWorldTexts.worldTypeKey(), LocaleHolder.translate(this.getWorldType().getTranslationKey()));
        this.structuresButton.message = this.label(CreateWorldTexts.structuresKey(), this.onOff(this.structures));
        this.bonusChestButton.message = this.label(CreateWorldTexts.bonusChestKey(), this.onOff(this.bonusChest));
        this.commandsButton.message = this.label(StringProvider.getAllowCommandsLabel(), this.onOff(this.commands));
        boolean hardcore = GenUtil.isEqual(this.gameMode, StringProvider.getHardcoreName());
        this.bonusChestButton.enabled = !hardcore;
        this.customizeButton.enabled = this.getWorldType() == GameType.FLAT || this.getWorldType() == GameType.CUSTOMIZED;
    }

    @Override
    public void onTick()
    {
        this.nameField.updateCursorCounter();
        this.seedField.updateCursorCounter();
    }

    @Override
    public void onClose()
    {
        GenUtil.setRepeatEvents(false);
    }

    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 1)
        {
            this.client.displayGuiScreen(this.parentScreen);
        }
        else if (button.id == 0)
        {
            this.createWorld();
        }
        else if (button.id == 2)
        {
            // survival, hardcore, creative, then survival again
            if (GenUtil.isEqual(this.gameMode, StringProvider.getSurvivalName()))
            {
                this.gameMode = StringProvider.getHardcoreName();
            }
            else if (GenUtil.isEqual(this.gameMode, StringProvider.getHardcoreName()))
            {
                this.gameMode = StringProvider.getCreativeName();
            }
            else
            {
                this.gameMode = StringProvider.getSurvivalName();
            }
        }
        else if (button.id == 3)
        {
            // The next type that can be chosen; hidden and disabled ones are skipped.
            do
            {
                this.worldTypeIndex = (this.worldTypeIndex + 1) % GameType.BY_ID.length;
            }
            while (GameType.BY_ID[this.worldTypeIndex] == null || !GameType.BY_ID[this.worldTypeIndex].isEnabled() || GameType.BY_ID[this.worldTypeIndex].isHidden());

            this.settingsString = "";
        }
        else if (button.id == 4)
        {
            this.structures = !this.structures;
        }
        else if (button.id == 5)
        {
            this.bonusChest = !this.bonusChest;
        }
        else if (button.id == 9)
        {
            this.commands = !this.commands;
        }
        else if (button.id == 6)
        {
            this.worldName = this.nameField.getText();
            this.seed = this.seedField.getText();

            if (this.getWorldType() == GameType.FLAT)
            {
                this.client.displayGuiScreen(new HotbarEditScreen(this, this.settingsString));
            }
            else
            {
                this.client.displayGuiScreen(new ConfigScreen(this, this.settingsString));
            }
        }

        this.updateLabels();
    }

    /** Picks a folder name not in use, makes the settings and starts the world. */
    private void createWorld()
    {
        // A second click while the world loads does nothing.
        if (this.creating)
        {
            return;
        }

        this.creating = true;
        String name = GenUtil.trim(this.nameField.getText());

        if (GenUtil.isEmpty(name))
        {
            name = LocaleHolder.translate(CreateWorldTexts.defaultNameKey());
        }

        String folder = name;

        for (char c : TextFilter.INVALID_CHARS)
        {
            folder = GenUtil.replaceChar(folder, c, '_');
        }

        SaveStorage saves = this.client.getSaveLoader();

        while (saves.getEntry(folder) != null)
        {
            folder = GenUtil.asString(GenUtil.append(new StringBuilder(folder), CreateWorldTexts.folderSuffix()));
        }

        // A number is the seed itself, other text is hashed, an empty field is random.
        long seedValue = GenUtil.nextLong(new Random());
        String seedText = GenUtil.trim(this.seedField.getText());

        if (!GenUtil.isEmpty(seedText))
        {
            try
            {
                long parsed = GenUtil.parseLong(seedText);

                if (parsed != 0L)
                {
                    seedValue = parsed;
                }
            }
            catch (NumberFormatException e)
            {
                seedValue = (long) GenUtil.hashOf(seedText);
            }
        }

        boolean hardcore = GenUtil.isEqual(this.gameMode, StringProvider.getHardcoreName());
        BlockKind.SkinType mode = hardcore ? BlockKind.SkinType.SURVIVAL : BlockKind.SkinType.fromName(this.gameMode);
        BlockKind settings = new BlockKind(seedValue, mode, this.structures, hardcore, this.getWorldType());
        settings.setGeneratorOptions(this.settingsString);

        if (this.bonusChest && !hardcore)
        {
            settings.enableBonusChest();
        }

        if (this.commands)
        {
            settings.enableCommands();
        }

        this.client.openSave(folder, name, settings);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        this.nameField.handleKeyTyped(typedChar, keyCode);
        this.seedField.handleKeyTyped(typedChar, keyCode);

        if (keyCode == 28 || keyCode == 156)
        {
            this.buttonClicked((Button) GenUtil.get(this.buttons, 0));
        }
        else if (keyCode == 1)
        {
            this.client.displayGuiScreen(this.parentScreen);
        }

        ((Button) GenUtil.get(this.buttons, 0)).enabled = GenUtil.length(this.nameField.getText()) > 0;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.handleMouseClick(mouseX, mouseY, mouseButton);
        this.seedField.handleMouseClick(mouseX, mouseY, mouseButton);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.font, LocaleHolder.translate(CreateWorldTexts.titleKey()), this.width / 2, 15, 16777215);
        this.drawString(this.font, LocaleHolder.translate(CreateWorldTexts.nameLabelKey()), this.width / 2 - 100, 28, 10526880);
        this.drawString(this.font, LocaleHolder.translate(CreateWorldTexts.seedLabelKey()), this.width / 2 - 100, 68, 10526880);
        this.drawString(this.font, LocaleHolder.translate(CreateWorldTexts.seedInfoKey()), this.width / 2 - 100, 102, 10526880);
        this.nameField.drawTextBox();
        this.seedField.drawTextBox();
        super.render(mouseX, mouseY, partialTicks);
    }
}
