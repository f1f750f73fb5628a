/*
 * Lets the player edit the four text lines of a ShopEntity drawn as a sign, then sends the result
 * to the server. onInit enables key repeat and marks the entity not open, and keyTyped edits the
 * selected line. render draws the entity in 3D with the selected line blinking. onClose turns key
 * repeat off, sends an UpdateSignPacket when a network handler exists, and marks the entity open
 * again.
 */
package app.ui;

import java.io.IOException;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SignEditScreen extends BaseScreen {

	private ShopEntity sign;
    /**
     * Counts ticks since the screen opened; render uses it to time the blink of the selected line.
     */
    private int tickCount;
    private int selectedLine;
    private Button doneButton;

	public SignEditScreen(ShopEntity sign) {
		this.sign = sign;
	}

	@Override
    public void onInit()
    {
        GenUtil.clearButtons(buttons);
        GenUtil.setKeyRepeat(true);
        GenUtil.addButton(buttons, doneButton = new Button(0, width / 2 - 100, height / 4 + 120, LocaleHolder.translate(StringProvider.getDoneKey())));
        sign.setOpen(false);
    }

	@Override
	public void onClose() {
        GenUtil.setKeyRepeat(false);
        NetworkConnection network = client.getNetHandler();

        if (network != null) {
            network.sendPacket(new UpdateSignPacket(sign.getPos(), sign.slots));
        }

        sign.setOpen(true);
    }

	@Override
    public void onTick() {
        ++tickCount;
    }

	@Override
    protected void buttonClicked(Button button) throws IOException {
        if (button.enabled && button.id == 0) {
            sign.markDirty();
            client.displayGuiScreen(null);
        }
    }

	@Override
    protected void keyTyped(char chr, int attr) throws IOException {
        if (attr == 200) {
            selectedLine = selectedLine - 1 & 3;
        }

        if (attr == 208 || attr == 28 || attr == 156) {
            selectedLine = selectedLine + 1 & 3;
        }

        // Edits work on the selected line's text, which is written back as a new component after
        // all key handling.
        String str = sign.slots[selectedLine].getText();

        if (attr == 14 && GenUtil.length(str) > 0) {
            str = GenUtil.substring(str, 0, GenUtil.length(str) - 1);
        }

        // A valid character is appended only if the resulting line is at most 90 px wide in the
        // screen font; otherwise it is dropped.
        if (TextFilter.isValidChar(chr) && font
              .getStringWidth(GenUtil.buildString(GenUtil.appendChar(new StringBuilder(GenUtil.newBuilder(str)), chr))) <= 90) {
            str = GenUtil.buildString(GenUtil.appendChar(new StringBuilder(GenUtil.newBuilder(str)), chr));
        }

        sign.slots[selectedLine] = new ChatComponent2(str);

        if (attr == 1) {
            buttonClicked(doneButton);
        }
    }

	@Override
    public void render(int mouseX, int mouseY, float t) {
        renderBackground();
        drawCenteredString(font, LocaleHolder.translate(StringProvider.getEditSignKey()), width / 2, 40, 16777215);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.pushMatrix();
        GlState.translate(width / 2, 0.0F, 50.0F);
        float factor = 93.75F;
        GlState.scale(-factor, -factor, -factor);
        GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        Block block = sign.getBlock();
        float rotation;

        if (block == Blocks2.standingSign) {
            // A standing sign's metadata counts sixteenths of a turn, so metadata 4 turns it 4 *
            // 360 / 16 = 90 degrees.
            rotation = sign.getMetadata() * 360 / 16.0F;
            GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
            GlState.translate(0.0F, -1.0625F, 0.0F);
        } else {
            int facing = sign.getMetadata();
            rotation = 0.0F;

            // Other signs take their turn from the facing value: 2 gives 180, 4 gives 90, 5 gives
            // -90, and any other value gives 0.
            if (facing == 2) {
                rotation = 180.0F;
            }

            if (facing == 4) {
                rotation = 90.0F;
            }

            if (facing == 5) {
                rotation = -90.0F;
            }

            GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
            GlState.translate(0.0F, -1.0625F, 0.0F);
        }

        // the selected line blinks every six ticks
        if (tickCount / 6 % 2 == 0) {
            sign.selectedSlot = selectedLine;
        }

        RenderDispatcher.instance.renderAt(sign, -0.5, -0.75, -0.5, 0.0F);
        // Reset after drawing so the highlight does not stay on the entity beyond this draw.
        sign.selectedSlot = -1;
        GlState.popMatrix();
        super.render(mouseX, mouseY, t);
    }
}
