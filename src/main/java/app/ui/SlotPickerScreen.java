/*
 * Shows a selection grid of effect slots built from BeaconTileEntity.effectTiers and writes the
 * chosen ids into fields of the shared Inventory. Field 0 sets how many rows are enabled, field 1
 * holds the choice from rows 0 to 2, and field 2 holds the row 3 choice. onInit adds the fixed
 * confirm and close buttons and flags the slots for building. The next onTick builds every slot,
 * enabling and selecting each from the fields. A slot click sets a field and rebuilds all buttons
 * through onInit and onTick. Confirm sends fields 1 and 2 as a custom payload and closes the
 * screen.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.util.Iterator;

import org.apache.logging.log4j.Logger;

public class SlotPickerScreen extends SlotScreen {
    private static final Logger logger;
    private static final ResourceLocation backgroundTexture;

    static {
        logger = GenUtil.getLogger();
        backgroundTexture = new ResourceLocation(StringProvider.getBackgroundPath());
    }

    private Inventory state;
    private ConfirmButton confirmButton;
    private boolean slotsBuilt;

    public SlotPickerScreen(final InventoryPlayer playerInventory, final Inventory state) {
        super(new DispenserContainer(playerInventory, state));
        this.state = state;
        this.imageWidth = 230;
        this.imageHeight = 219;
    }

    @Override
    public void onInit() {
        super.onInit();
        GenUtil.addButton(this.buttons, this.confirmButton = new ConfirmButton(-1, this.leftPos + 164, this.topPos + 107));
        GenUtil.addButton(this.buttons, new CloseButton(-2, this.leftPos + 190, this.topPos + 107));
        // Marks that slots still need building; onTick reads this flag and builds the item slots
        // only once per onInit.
        this.slotsBuilt = true;
        // Starts disabled; onTick enables it only when slot 0 holds a stack and a primary choice
        // is set.
        this.confirmButton.enabled = false;
    }

    @Override
    public void onTick() {
        super.onTick();
        final int maxType = this.state.getField(0);
        final int potion1 = this.state.getField(1);
        final int potion2 = this.state.getField(2);
        // A negative field 0 skips building but leaves the flag set, so a later tick builds the
        // slots once the value arrives.
        if (this.slotsBuilt && maxType >= 0) {
            final int y = this.topPos + 22;
            this.slotsBuilt = false;
            for (int i = 0; i <= 2; ++i) {
                final int count = BeaconTileEntity.effectTiers[i].length;
                // Each slot is 22 wide with a 2 gap, so 3 slots give 3*22 + 2*2 = 70, centred on
                // leftPos + 76.
                final int width = count * 22 + (count - 1) * 2;
                // For a row of two entries, the width is 2*22 + 2 = 46, so x = leftPos + 76 - 23 =
                // leftPos + 53. Slots then step 24 to the right and rows step 25 down.
                final int x = this.leftPos + 76 - width / 2;
                for (int s = 0; s < count; ++s) {
                    final int potionType = BeaconTileEntity.effectTiers[i][s].numericId;
                    // The button id packs the row into the high bits and the potion id into the low byte
                    final ItemSlot itemSlot = new ItemSlot(i << 8 | potionType, x + s * 24, y + i * 25, potionType, i);
                    GenUtil.addButton(this.buttons, itemSlot);
                    // A row at or beyond field 0 is disabled and never shown as selected. An
                    // enabled row shows a slot as selected when its id equals field 1.
                    if (i >= maxType) {
                        itemSlot.enabled = false;
                    } else if (potionType == potion1) {
                        itemSlot.setSelected(true);
                    }
                }
            }
            int j = 3;
            // The extra count reserves a place at the row end for the slot added below. The width
            // includes that place even when no slot is added.
            final int count = BeaconTileEntity.effectTiers[j].length + 1;
            final int width2 = count * 22 + (count - 1) * 2;
            final int x2 = this.leftPos + 167 - width2 / 2;
            final int y2 = this.topPos + 47;
            for (int k = 0; k < count - 1; ++k) {
                final int potionType2 = BeaconTileEntity.effectTiers[j][k].numericId;
                final ItemSlot itemSlot2 = new ItemSlot(j << 8 | potionType2, x2 + k * 24, y2, potionType2, j);
                GenUtil.addButton(this.buttons, itemSlot2);
                if (j >= maxType) {
                    itemSlot2.enabled = false;
                } else if (potionType2 == potion2) {
                    itemSlot2.setSelected(true);
                }
            }
            // The end slot repeats the field 1 choice in row 3, so choosing it writes the same id
            // into field 2. It is shown only once field 1 is positive.
            if (potion1 > 0) {
                final ItemSlot itemSlot3 = new ItemSlot(j << 8 | potion1, x2 + (count - 1) * 24, y2, potion1, j);
                GenUtil.addButton(this.buttons, itemSlot3);
                if (j >= maxType) {
                    itemSlot3.enabled = false;
                } else if (potion1 == potion2) {
                    itemSlot3.setSelected(true);
                }
            }
        }
        // Recomputed every tick, so removing the stack from slot 0 disables confirm again.
        this.confirmButton.enabled = (this.state.getStackInSlot(0) != null && potion1 > 0);
    }

    @Override
    protected void buttonClicked(final Button button) throws IOException {
        if (button.id == -2) {
            this.client.displayGuiScreen(null);
            return;
        }
        // Writes field 1 and then field 2, each as an int. The receiving side must read them in
        // that order.
        if (button.id == -1) {
            final String channelName = StringProvider.getDispenserChannel();
            final PacketBuffer byteBuf = new PacketBuffer(GenUtil.createByteBuf());
            byteBuf.writeInt(this.state.getField(1));
            byteBuf.writeInt(this.state.getField(2));
            this.client.getNetHandler().sendPacket(new CustomPayloadPacket(channelName, byteBuf));
            this.client.displayGuiScreen(null);
            return;
        }
        if (button instanceof ItemSlot) {
            // Clicking the already selected slot changes nothing and skips the rebuild.
            if (((ItemSlot) button).isSelected()) {
                return;
            }
            final int id = button.id & 0xFF;
            final int row = button.id >> 8;
            // Rows 0 to 2 share field 1, so choosing in one of those rows replaces a choice made
            // in another.
            if (row < 3) {
                this.state.setField(1, id);
            } else {
                this.state.setField(2, id);
            }
            // Rebuilding is done by clearing all buttons, re-adding the fixed ones through onInit
            // and the slots through onTick, so selection and enabled state are recomputed from
            // the fields.
            GenUtil.clearButtons(this.buttons);
            // onInit sets the build flag and onTick consumes it straight away, so the new slots
            // exist before the next frame.
            this.onInit();
            this.onTick();
        }
    }

    @Override
    protected void drawForeground(final int mouseX, final int mouseY) {
        FogRenderer.disableFog();
        this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.getBlockTitle()), 62, 10, 14737632);
        this.drawCenteredString(this.font, LocaleHolder.translate(StringProvider.getInventoryTitle()), 169, 10, 14737632);
        // Coordinates are made relative to leftPos and topPos, so tooltips are placed in the same
        // local space as the titles. Only the first hovered button gets a tooltip because of the
        // break.
        final Iterator slots = GenUtil.iterator(this.buttons);
        while (GenUtil.hasNext(slots)) {
            final Button button = (Button) GenUtil.next(slots);
            if (button.isHovered()) {
                button.renderTooltip(mouseX - this.leftPos, mouseY - this.topPos);
                break;
            }
        }
        FogRenderer.renderFog();
    }

    @Override
    protected void drawBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        this.client.getTextureManager().bindTexture(SlotPickerScreen.backgroundTexture);
        // Centres the 230 by 219 image. On a 430-wide screen, x = (430 - 230) / 2 = 100.
        final int x = (this.width - this.imageWidth) / 2;
        final int y = (this.height - this.imageHeight) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.imageWidth, this.imageHeight);
        // Raised so the four icons draw above the background, then reset to 0 so later drawing is
        // not lifted.
        this.drawer.zOffset = 100.0f;
        this.drawer.renderWithCrashReport(new ItemStack(ResourceKeys.blockIcon1), x + 42, y + 109);
        this.drawer.renderWithCrashReport(new ItemStack(ResourceKeys.blockIcon2), x + 42 + 22, y + 109);
        this.drawer.renderWithCrashReport(new ItemStack(ResourceKeys.blockIcon3), x + 42 + 44, y + 109);
        this.drawer.renderWithCrashReport(new ItemStack(ResourceKeys.blockIcon4), x + 42 + 66, y + 109);
        this.drawer.zOffset = 0.0f;
    }

    /**
     * A 22 by 22 button that draws a state frame from the background texture, then an 18 by 18
     * icon inset by 2 pixels from its own texture and offsets.
     */
    static class SlotButton extends Button {
        private final ResourceLocation texture;
        private final int texU;
        private final int texV;
        private boolean selected;

        protected SlotButton(final int id, final int x, final int y, final ResourceLocation texture, final int texU, final int texV) {
            super(id, x, y, 22, 22, StringProvider.getSlotLabel());
            this.texture = texture;
            this.texU = texU;
            this.texV = texV;
        }

        @Override
        public void render(final GameClient minecraft, final int mouseX, final int mouseY) {
            if (this.visible) {
                minecraft.getTextureManager().bindTexture(SlotPickerScreen.backgroundTexture);
                GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                this.hovered = (mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height);
                // State frames sit in a strip starting at v = 219, just below the 219-high
                // background image.
                final int textureY = 219;
                int u = 0;
                // Disabled wins over selected, and selected wins over hovered. With width 22, u is
                // 44 for disabled, 22 for selected, 66 for hovered and 0 otherwise.
                if (!this.enabled) {
                    u += this.width * 2;
                } else if (this.selected) {
                    u += this.width * 1;
                } else if (this.hovered) {
                    u += this.width * 3;
                }
                this.drawTexturedModalRect(this.x, this.y, u, textureY, this.width, this.height);
                // Rebinds only when the icon comes from another texture; otherwise the bound
                // background is reused.
                if (!SlotPickerScreen.backgroundTexture.equals(this.texture)) {
                    minecraft.getTextureManager().bindTexture(this.texture);
                }
                this.drawTexturedModalRect(this.x + 2, this.y + 2, this.texU, this.texV, 18, 18);
            }
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(final boolean selected) {
            this.selected = selected;
        }
    }

    class CloseButton extends SlotButton {
        public CloseButton(final int id, final int x, final int y) {
            super(id, x, y, SlotPickerScreen.backgroundTexture, 112, 220);
        }

        @Override
        public void renderTooltip(final int mouseX, final int mouseY) {
            SlotPickerScreen.this.drawTooltip(LocaleHolder.translate(StringProvider.getCancel()), mouseX, mouseY);
        }
    }

    class ConfirmButton extends SlotButton {
        public ConfirmButton(final int id, final int x, final int y) {
            super(id, x, y, SlotPickerScreen.backgroundTexture, 90, 220);
        }

        @Override
        public void renderTooltip(final int mouseX, final int mouseY) {
            SlotPickerScreen.this.drawTooltip(LocaleHolder.translate(StringProvider.getConfirm()), mouseX, mouseY);
        }
    }

    class ItemSlot extends SlotButton {
        private final int itemId;
        private final int row;

        public ItemSlot(final int id, final int x, final int y, final int itemId, final int row) {
            // The icon is picked from an 8-wide grid of 18-pixel cells starting at v = 198. Icon
            // index 10 gives u = 2*18 = 36 and v = 198 + 18 = 216.
            super(id, x, y, SlotScreen.baseTexture, 0 + Potions.BY_ID[itemId].getIconIndex() % 8 * 18, 198 + Potions.BY_ID[itemId].getIconIndex() / 8 * 18);
            this.itemId = itemId;
            this.row = row;
        }

        @Override
        public void renderTooltip(final int mouseX, final int mouseY) {
            String displayName = LocaleHolder.translate(Potions.BY_ID[this.itemId].getName());
            // Row 3 tooltips get the suffix appended, except for the regeneration id.
            if (this.row >= 3 && this.itemId != Potions.REGENERATION.numericId) {
                displayName = GenUtil.toText(GenUtil.append(new StringBuilder(GenUtil.copyOf(displayName)), StringProvider.getSuffix()));
            }
            SlotPickerScreen.this.drawTooltip(displayName, mouseX, mouseY);
        }
    }
}
