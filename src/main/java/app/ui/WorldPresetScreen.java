/*
 * Lets the user pick a ready-made layer layout from a scrolling list, or type one, and then hands
 * the text back to the parent hotbar screen. A static initializer fills the shared presets list
 * once, and each entry holds an icon and a layout string built by addPreset. Clicking a row in
 * PresetList copies that preset's string into the text box and refreshes the create button. Create
 * writes the box text to the parent and reopens it, and cancel reopens it unchanged. Mouse input
 * goes to the list after the base class, clicks reach the text box first, and keys reach the base
 * class only when the box declines them.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.BlockTallGrass;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class WorldPresetScreen extends BaseScreen
{

    /**
     * Shared by every instance and filled only by the static initializer; list order is both the
     * row order and the index that PresetList selects.
     */
    private static final List presets = GenUtil.newList();
    private final HotbarEditScreen parentScreen;
    private String title;
    private String subtitle;
    private String hint;
    private PresetList presetList;
    private Button createButton;
    private TextBox nameField;

    public WorldPresetScreen(HotbarEditScreen gui)
    {
        parentScreen = gui;
    }

    @Override
    public void onInit()
    {
        GenUtil.clearList(buttons);
        GenUtil.setRepeatEvents(true);
        title = LocaleHolder.translate(StringProvider.presetTitleKey());
        subtitle = LocaleHolder.translate(StringProvider.presetSubtitleKey());
        hint = LocaleHolder.translate(StringProvider.presetHintKey());
        // The list and text box are rebuilt on every init, so the selection resets to -1 and the
        // box is refilled from the parent.
        nameField = new TextBox(2, font, 50, 40, width - 100, 20);
        presetList = new PresetList();
        nameField.setMaxStringLength(1230);
        nameField.setText(parentScreen.getHotbarText());
        // createButton, presetList and nameField must all exist before updateCreateButton, which
        // reads or writes each of them.
        GenUtil.addToList(buttons, createButton = new Button(0, width / 2 - 155, height - 28, 150, 20, LocaleHolder.translate(StringProvider.presetConfirmKey())));
        GenUtil.addToList(buttons, new Button(1, width / 2 + 5, height - 28, 150, 20, LocaleHolder.translate(StringProvider.cancelKey())));
        updateCreateButton();
    }

    @Override
    public void handleMouseInput()
        throws IOException
    {
        super.handleMouseInput();
        presetList.handleMouseInput();
    }

    @Override
    public void onClose()
    {
        // Repeat events are turned on in onInit and off again when the screen closes.
        GenUtil.setRepeatEvents(false);
    }

    @Override
    protected void mouseClicked(int x, int y, int button)
        throws IOException
    {
        nameField.handleMouseClick(x, y, button);
        super.mouseClicked(x, y, button);
    }

    @Override
    protected void keyTyped(char character, int keyCode)
        throws IOException
    {
        if (!nameField.handleKeyTyped(character, keyCode))
        {
            super.keyTyped(character, keyCode);
        }
    }

    @Override
    protected void buttonClicked(Button button)
        throws IOException
    {
        // canCreate is checked again here, so create acts only when a preset in range is selected
        // or the text is longer than one character.
        if (button.id == 0 && canCreate())
        {
            parentScreen.setHotbarText(nameField.getText());
            client.displayGuiScreen(parentScreen);
        } else
        if (button.id == 1)
        {
            client.displayGuiScreen(parentScreen);
        }
    }

    @Override
    public void render(int x, int y, float partialTicks)
    {
        renderBackground();
        presetList.render(x, y, partialTicks);
        drawCenteredString(font, title, width / 2, 8, 0xffffff);
        drawString(font, subtitle, 50, 30, 0xa0a0a0);
        drawString(font, hint, 50, 70, 0xa0a0a0);
        nameField.drawTextBox();
        super.render(x, y, partialTicks);
    }

    @Override
    public void onTick()
    {
        nameField.updateCursorCounter();
        super.onTick();
    }

    public void updateCreateButton()
    {
        boolean canCreate = canCreate();
        createButton.enabled = canCreate;
    }

    private boolean canCreate()
    {
        // Example: no selection (-1) with text of length 1 gives false; two characters, or any
        // selection from 0 to the preset count minus one, gives true.
        if (presetList.selectedIndex > -1 && presetList.selectedIndex < GenUtil.listSize(presets) || GenUtil.stringLength(nameField.getText()) > 1)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Shorthand for meta 0 and no block names.
     */
    private static void addPreset(String displayName, Item icon, Biome biome, BlockLayerEntry layers[])
    {
        addPreset(displayName, icon, 0, biome, null, layers);
    }

    /**
     * Shorthand for meta 0, with block names.
     */
    private static void addPreset(String displayName, Item icon, Biome biome, List blocks, BlockLayerEntry layers[])
    {
        addPreset(displayName, icon, 0, biome, blocks, layers);
    }

    private static void addPreset(String displayName, Item icon, int meta, Biome biome, List blocks, BlockLayerEntry layers[])
    {
        BlockLayout layout = new BlockLayout();
        // Layers are listed top-down but stored bottom-up
        for (int i = layers.length - 1; i >= 0; i--)
        {
            GenUtil.addToList(layout.getLayers(), layers[i]);
        }

        // The biome id and offsets are set only after every layer is added, so the offsets are
        // worked out over the full stack; the first preset stores bedrock, 2 dirt, then grass, 4
        // layers in all.
        layout.setBiomeId(biome.id);
        layout.recalcLayerOffsets();
        // Each block name gets its own empty property map; a null list adds none.
        if (blocks != null)
        {
            for (Iterator iterator1 = GenUtil.iterator(blocks); GenUtil.hasNext(iterator1);)
            {
                String block = (String)GenUtil.next(iterator1);
                GenUtil.mapPut(layout.getBlockProperties(), block, GenUtil.newMap());
            }

        }
        // Only the layout's string form is kept, and that is the text copied into the box when the
        // row is picked.
        GenUtil.addToList(presets, new Preset(icon, meta, displayName, layout.toString()));
    }

    /**
     * Runs once when the class loads, and the call order fixes the list order. The sandstone entry
     * uses the overload without block names, so its layout has no block properties.
     */
    static 
    {
        addPreset(StringProvider.flatPresetName(), Item.fromBlock(Blocks2.grassBlock), Biome.plains, GenUtil.asList(new String[] {
            StringProvider.firstOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(1, Blocks2.grassBlock), new BlockLayerEntry(2, Blocks2.dirtBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        addPreset(StringProvider.stonePresetName(), Item.fromBlock(Blocks2.stoneBlock), Biome.extremeHills, GenUtil.asList(new String[] {
            StringProvider.secondOptionKey(), StringProvider.sixthOptionKey(), StringProvider.thirdOptionKey(), StringProvider.fourthOptionKey(), StringProvider.fifthOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(1, Blocks2.grassBlock), new BlockLayerEntry(5, Blocks2.dirtBlock), new BlockLayerEntry(230, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        addPreset(StringProvider.waterPresetName(), ResourceKeys.waterBucket, Biome.ocean, GenUtil.asList(new String[] {
            StringProvider.secondOptionKey(), StringProvider.waterOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(90, Blocks2.stillWaterBlock), new BlockLayerEntry(5, Blocks2.sandBlock), new BlockLayerEntry(5, Blocks2.dirtBlock), new BlockLayerEntry(5, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        // The tall grass icon passes the grass variant's meta, so the item drawn is that variant.
        addPreset(StringProvider.tallGrassPresetName(), Item.fromBlock(Blocks2.tallGrassBlock), BlockTallGrass.EnumType.GRASS.getMeta(), Biome.plains, GenUtil.asList(new String[] {
            StringProvider.firstOptionKey(), StringProvider.secondOptionKey(), StringProvider.thirdOptionKey(), StringProvider.fourthOptionKey(), StringProvider.fifthOptionKey(), StringProvider.sixthOptionKey(), 
            StringProvider.seventhOptionKey(), StringProvider.eighthOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(1, Blocks2.grassBlock), new BlockLayerEntry(3, Blocks2.dirtBlock), new BlockLayerEntry(59, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        addPreset(StringProvider.snowPresetName(), Item.fromBlock(Blocks2.snowLayerBlock), Biome.icePlains, GenUtil.asList(new String[] {
            StringProvider.firstOptionKey(), StringProvider.secondOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(1, Blocks2.snowLayerBlock), new BlockLayerEntry(1, Blocks2.grassBlock), new BlockLayerEntry(3, Blocks2.dirtBlock), new BlockLayerEntry(59, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        addPreset(StringProvider.noBedrockPresetName(), ResourceKeys.feather, Biome.plains, GenUtil.asList(new String[] {
            StringProvider.firstOptionKey(), StringProvider.secondOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(1, Blocks2.grassBlock), new BlockLayerEntry(3, Blocks2.dirtBlock), new BlockLayerEntry(2, Blocks2.cobblestoneBlock)
        });
        addPreset(StringProvider.desertPresetName(), Item.fromBlock(Blocks2.sandBlock), Biome.desert, GenUtil.asList(new String[] {
            StringProvider.firstOptionKey(), StringProvider.secondOptionKey(), StringProvider.thirdOptionKey(), StringProvider.fourthOptionKey(), StringProvider.fifthOptionKey(), StringProvider.sixthOptionKey()
        }), new BlockLayerEntry[] {
            new BlockLayerEntry(8, Blocks2.sandBlock), new BlockLayerEntry(52, Blocks2.sandstoneBlock), new BlockLayerEntry(3, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
        addPreset(StringProvider.sandstonePresetName(), ResourceKeys.redstone, Biome.desert, new BlockLayerEntry[] {
            new BlockLayerEntry(52, Blocks2.sandstoneBlock), new BlockLayerEntry(3, Blocks2.stoneBlock), new BlockLayerEntry(1, Blocks2.bedrockBlock)
        });
    }

    /**
     * Holds one row: an icon and meta for the item drawn, the name shown, and the layout string
     * copied into the text box.
     */
    static class Preset
    {

        public Item icon;
        public int meta;
        public String displayName;
        public String exportedSettings;

        public Preset(Item icon, int meta, String displayName, String exportedSettings)
        {
            this.icon = icon;
            this.meta = meta;
            this.displayName = displayName;
            this.exportedSettings = exportedSettings;
        }
    }

    /**
     * Scrolling list of presets whose selection lives in selectedIndex, where -1 means none.
     */
    class PresetList extends ScrollList2
    {

        public int selectedIndex;

        public PresetList()
        {
            // 80 sits just below the hint text at y 70, and height - 37 sits above the buttons at
            // height - 28.
            super(WorldPresetScreen.this.client, WorldPresetScreen.this.width, WorldPresetScreen.this.height, 80, WorldPresetScreen.this.height - 37, 24);
            selectedIndex = -1;
        }

        /**
         * Draws the 18 by 18 slot at x + 1, y + 1, then a one-item stack with the preset's meta at
         * x + 2, y + 2 inside it; the rescale-normal and fog calls are paired around the item
         * draw.
         */
        private void drawPresetItem(int x, int y, Item icon, int meta)
        {
            drawSlot(x + 1, y + 1);
            GlState.enableRescaleNormal();
            FogRenderer.renderFog();
            WorldPresetScreen.this.drawer.renderAsSecondPass(new ItemStack(icon, 1, meta), x + 2, y + 2);
            FogRenderer.disableFog();
            GlState.disableRescaleNormal();
        }

        private void drawSlot(int x, int y)
        {
            drawSlotBackground(x, y, 0, 0);
        }

        /**
         * Texture pixels are scaled by 0.0078125, one 128th, so the 18-pixel cell at texX 0 spans
         * U 0 to 0.140625; drawSlot always asks for the cell at 0, 0.
         */
        private void drawSlotBackground(int x, int y, int texX, int texY)
        {
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            client.getTextureManager().bindTexture(GuiRenderer.lightTexture);
            float mulU = 0.0078125F;
            float mulV = 0.0078125F;
            int sizeH = 18;
            int sizeV = 18;
            ModelCache tess = ModelCache.getDefault();
            BufferBuilder worldRenderer = tess.getCache();
            worldRenderer.beginDrawing(7, VertexFormats.guiFormat);
            worldRenderer.putPosition(x + 0, y + 18, WorldPresetScreen.this.zLevel).putTexCoord((float)(texX + 0) * 0.0078125F, (float)(texY + 18) * 0.0078125F).nextVertex();
            worldRenderer.putPosition(x + 18, y + 18, WorldPresetScreen.this.zLevel).putTexCoord((float)(texX + 18) * 0.0078125F, (float)(texY + 18) * 0.0078125F).nextVertex();
            worldRenderer.putPosition(x + 18, y + 0, WorldPresetScreen.this.zLevel).putTexCoord((float)(texX + 18) * 0.0078125F, (float)(texY + 0) * 0.0078125F).nextVertex();
            worldRenderer.putPosition(x + 0, y + 0, WorldPresetScreen.this.zLevel).putTexCoord((float)(texX + 0) * 0.0078125F, (float)(texY + 0) * 0.0078125F).nextVertex();
            tess.flush();
        }

        @Override
        protected int getSize()
        {
            return GenUtil.listSize(presets);
        }

        @Override
        protected void onSlotClick(int index, boolean selected, int mouseX, int mouseY)
        {
            // Assumes the index is within presets; presetList here is this list, so reading
            // presetList.selectedIndex gives the index just stored.
            selectedIndex = index;
            updateCreateButton();
            nameField.setText(((Preset)GenUtil.listGet(presets, presetList.selectedIndex)).exportedSettings);
        }

        @Override
        protected boolean isSelected(int index)
        {
            // Only the row equal to selectedIndex is highlighted, so -1 highlights none.
            if (index == selectedIndex)
            {
                return true;
            } else
            {
                return false;
            }
        }

        @Override
        protected void updateEntries()
        {
        }

        @Override
        protected void drawSlot(int index, int x, int y, int height, int mouseX, int mouseY)
        {
            Preset preset = (Preset)GenUtil.listGet(presets, index);
            drawPresetItem(x, y, preset.icon, preset.meta);
            // The name starts 5 pixels right of the 18-pixel icon column and 6 pixels down.
            WorldPresetScreen.this.font.drawStringDouble(preset.displayName, (double)(x + 18 + 5), (double)(y + 6), 0xffffff);
        }
    }

}
