/*
 * Shows the anvil container: it draws the background and title, the level cost of the pending
 * result, and a 30-character name box over the first slot. The screen registers itself as a
 * listener on its menu, so a new item in slot 0 resets the box to that item's name. Typing in the
 * box updates the container's item name locally and sends the same name to the server on the
 * rename channel. Key repeat is turned on in onInit and off in onClose, so those two calls must
 * stay paired.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class AnvilScreen extends SlotScreen implements ContainerListener {
    private static final ResourceLocation background = new ResourceLocation(StringProvider.getAnvilBackgroundPath());
    private AnvilContainer container;
    private TextBox nameField;
    private InventoryPlayer playerInventory;

    public AnvilScreen(InventoryPlayer playerInv, World world) {
        super(new AnvilContainer(playerInv, world, GameClient.getInstance().player));
        this.playerInventory = playerInv;
        // Keeps a typed reference to the menu so levelCost and updateItemName can be used without
        // casting each time.
        this.container = (AnvilContainer) this.menu;
    }

    @Override
    public void onInit() {
        super.onInit();
        GenUtil.setRepeatEvents(true);
        int startX = (width - imageWidth) / 2;
        int startY = (height - imageHeight) / 2;
        // The box is positioned relative to the centered panel. A new box is created on every
        // onInit, so this code does not carry earlier text over.
        nameField = new TextBox(0, font, startX + 62, startY + 24, 103, 12);
        nameField.setEnabledColor(-1);
        nameField.setDisabledTextColour(-1);
        nameField.setEnableBackgroundDrawing(false);
        nameField.setMaxStringLength(30);
        // Removing the listener first stops a repeated onInit from registering this screen twice,
        // which would deliver each slot update twice.
        menu.removeListener(this);
        menu.addListener(this);
    }

    @Override
    public void onClose() {
        super.onClose();
        GenUtil.setRepeatEvents(false);
        menu.removeListener(this);
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        GlState.pushLighting();
        GlState.popBlend();
        font.drawStringDouble(LocaleHolder.translate(StringProvider.getAnvilTitleKey()), 60D, 6D, 4210752);
        // The cost is shown only when it is positive. At 40 or more levels outside creative mode
        // the text becomes the too-expensive message in the warning color. An empty result slot
        // hides the cost. A result the player cannot take keeps the cost text but uses the warning
        // color. For example, a cost of 12 with a result that can be taken is drawn in the normal
        // color.
        if (container.levelCost > 0) {
            int costColor = 8453920;
            boolean showCost = true;
            String costText = LocaleHolder.translate(StringProvider.getAnvilCostKey(), GenUtil.formatInt(container.levelCost));
            if (container.levelCost >= 40 && !client.player.abilities.isCreativeMode) {
                costText = LocaleHolder.translate(StringProvider.getTooExpensiveKey());
                costColor = 16736352;
            } else if (!container.getSlot(2).hasStack()) {
                showCost = false;
            } else if (!container.getSlot(2).canTakeStack(playerInventory.player)) {
                costColor = 16736352;
            }
            if (showCost) {
                // Shadow color: the mask clears the low bits of each byte, so the shift right by
                // two cannot spill into the neighboring channel. This leaves each channel at about
                // a quarter of its value, with full opacity ORed back in.
                int darkColor = -16777216 | (costColor & 16579836) >> 2 | costColor & -16777216;
                // Right-aligns the text 8 pixels from the panel's right edge, using its measured
                // width.
                int textX = imageWidth - 8 - font.getStringWidth(costText);
                int textY = 67;
                // With the bidi flag set, a dark box is drawn behind the text in place of the
                // three offset shadow copies used in the other branch.
                if (font.getBidiFlag()) {
                    drawRect(textX - 3, textY - 2, imageWidth - 7, textY + 10, -16777216);
                    drawRect(textX - 2, textY - 1, imageWidth - 8, textY + 9, -12895429);
                } else {
                    font.drawStringDouble(costText, (double) textX, (double) (textY + 1), darkColor);
                    font.drawStringDouble(costText, (double) (textX + 1), (double) textY, darkColor);
                    font.drawStringDouble(costText, (double) (textX + 1), (double) (textY + 1), darkColor);
                }
                font.drawStringDouble(costText, (double) textX, (double) textY, costColor);
            }
        }
        GlState.popLighting();
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(background);
        int startX = (width - imageWidth) / 2;
        int startY = (height - imageHeight) / 2;
        drawTexturedModalRect(startX, startY, 0, 0, imageWidth, imageHeight);
        // The name field backdrop uses the texture row just below the panel when slot 0 holds an
        // item, and the row 16 pixels lower when slot 0 is empty.
        drawTexturedModalRect(startX + 59, startY + 20, 0, imageHeight + (container.getSlot(0).hasStack() ? 0 : 16), 110, 16);
        // This overlay is drawn only when at least one input slot has an item and the result slot
        // 2 is empty.
        if ((container.getSlot(0).hasStack() || container.getSlot(1).hasStack()) && !container.getSlot(2).hasStack()) {
            drawTexturedModalRect(startX + 99, startY + 45, imageWidth, 0, 28, 21);
        }
    }

    @Override
    protected void keyTyped(char c, int key) throws IOException {
        // A key the box consumes is applied as a rename right away; any other key goes to the base
        // screen.
        if (nameField.handleKeyTyped(c, key)) {
            applyRename();
        } else {
            super.keyTyped(c, key);
        }
    }

    private void applyRename() {
        String newName = nameField.getText();
        Slot slot = container.getSlot(0);
        // Keeping the item's current name clears the rename
        if (slot != null && slot.hasStack() && slot.getStack().stackSize > 0 && GenUtil.equal(newName, slot.getStack().getDisplayName())) {
            newName = StringProvider.getEmptyString();
        }
        // The container is updated locally first, then the same string goes to the server as a
        // custom payload.
        container.updateItemName(newName);
        client.player.connection.sendPacket(new CustomPayloadPacket(StringProvider.getRenameChannel(), (new PacketBuffer(GenUtil.allocateBuffer())).writeString(newName)));
    }

    @Override
    protected void mouseClicked(int x, int y, int button) throws IOException {
        super.mouseClicked(x, y, button);
        nameField.handleMouseClick(x, y, button);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);
        GlState.pushLighting();
        GlState.popBlend();
        nameField.drawTextBox();
    }

    @Override
    public void sendAllContents(ContainerMenu container, List<ItemStack> items) {
        // Only slot 0 drives the name box, so a full refresh reduces to one slot update.
        sendSlotContents(container, 0, container.getSlot(0).getStack());
    }

    @Override
    public void sendSlotContents(ContainerMenu container, int slotIndex, ItemStack stack) {
        if (slotIndex == 0) {
            // An empty slot clears and locks the box. With an item present, applyRename then finds
            // the box text equal to the display name and sends an empty name, so placing an item
            // starts with no rename pending.
            nameField.setText(stack == null ? StringProvider.getEmptyString() : stack.getDisplayName());
            nameField.setEnableEditing(stack != null);
            if (stack != null) {
                applyRename();
            }
        }
    }

    @Override
    public void sendWindowProperty(ContainerMenu container, int property, int value) {}

    @Override
    public void sendInventory(ContainerMenu container, Inventory inventory) {}
}
