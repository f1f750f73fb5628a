/*
 * Enchanting table screen that draws the panel, an animated book model and three enchantment rows,
 * shows cost tooltips, and sends the clicked row index through the player controller. tickBook,
 * which onClose calls after the superclass's onClose, advances the book's rotation and openness
 * and keeps the previous values. drawBackground blends the current and previous values with
 * partialTicks. The rows read level requirements, enchant ids, lapis amount and the name seed from
 * the EnchantTableContainer that the constructor creates and keeps as the menu.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class EnchantingScreen extends SlotScreen
{
    private static final ResourceLocation backgroundTexture = new ResourceLocation(StringProvider.getBackgroundTexture());
    private static final ResourceLocation bookTexture = new ResourceLocation(StringProvider.getBookTexture());
    private static final WingModel bookModel = new WingModel();
    private final InventoryPlayer playerInventory;
    private Random random = new Random();
    private EnchantTableContainer enchantContainer;
    public int tickCount;
    /**
     * bookRot and prevBookRot are the current and previous page rotation used for interpolation.
     * bookTargetRot is where bookRot is heading, and bookSpeed is its per-tick step.
     */
    public float bookRot;
    public float prevBookRot;
    public float bookTargetRot;
    public float bookSpeed;
    /**
     * openness runs from 0 to 1, and prevOpenness keeps the prior tick's value for interpolation.
     */
    public float openness;
    public float prevOpenness;
    /**
     * The slot 0 stack last seen by tickBook, compared each tick to detect a change and pick a new
     * page target.
     */
    ItemStack lastStack;
    private final Nameable tileInventory;

    public EnchantingScreen(InventoryPlayer inventory, World worldIn, Nameable inventoryIn)
    {
        super(new EnchantTableContainer(inventory, worldIn));
        playerInventory = inventory;
        enchantContainer = (EnchantTableContainer)menu;
        tileInventory = inventoryIn;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        font.drawStringDouble(tileInventory.getTextComponent().getText(), 12.0D, 5.0D, 4210752);
        font.drawStringDouble(playerInventory.getTextComponent().getText(), 8.0D, (double)(imageHeight - 96 + 2), 4210752);
    }

    @Override
    public void onClose()
    {
        super.onClose();
        tickBook();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // The panel is centred on screen. Row k is the 108 by 19 rectangle at (i + 60, j + 14 +
        // 19k), so row 2 starts 52 pixels below the panel top. canDragTo must pass before the
        // container revision and row index are sent.
        int i = (width - imageWidth) / 2;
        int j = (height - imageHeight) / 2;

        for (int k = 0; k < 3; ++k)
        {
            int l = mouseX - (i + 60);
            int i1 = mouseY - (j + 14 + 19 * k);

            if (l >= 0 && i1 >= 0 && l < 108 && i1 < 19 && enchantContainer.canDragTo(client.player, k))
            {
                client.playerController.sendEnchantButton(enchantContainer.revision, k);
            }
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(backgroundTexture);
        int i = (width - imageWidth) / 2;
        int j = (height - imageHeight) / 2;
        drawTexturedModalRect(i, j, 0, 0, imageWidth, imageHeight);
        GlState.pushMatrix();
        // Swaps the projection matrix (GL 5889) for a 90 degree perspective inside a 320 by 240
        // viewport, centred in scaled screen units. Both matrices are popped and the full viewport
        // restored after the book is drawn.
        GlState.matrixMode(5889);
        GlState.pushMatrix();
        GlState.loadIdentity();
        ScreenScaler scaledresolution = new ScreenScaler(client);
        GlState.viewport((scaledresolution.getWidth() - 320) / 2 * scaledresolution.getScaleFactor(), (scaledresolution.getHeight() - 240) / 2 * scaledresolution.getScaleFactor(), 320 * scaledresolution.getScaleFactor(), 240 * scaledresolution.getScaleFactor());
        GlState.translate(-0.34F, 0.23F, 0.0F);
        GenUtil.perspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        float f = 1.0F;
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        FogRenderer.setupFog();
        GlState.translate(0.0F, 3.3F, -16.0F);
        GlState.scale(f, f, f);
        float f1 = 5.0F;
        GlState.scale(f1, f1, f1);
        GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        client.getTextureManager().bindTexture(bookTexture);
        GlState.rotate(20.0F, 1.0F, 0.0F, 0.0F);
        // Openness is interpolated between ticks: prevOpenness 0.2, openness 0.4 and partialTicks
        // 0.5 give 0.3, which drives the translate and Y rotation below.
        float f2 = prevOpenness + (openness - prevOpenness) * partialTicks;
        GlState.translate((1.0F - f2) * 0.2F, (1.0F - f2) * 0.1F, (1.0F - f2) * 0.25F);
        GlState.rotate(-(1.0F - f2) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        // The two page positions are the interpolated rotation plus 0.25 and plus 0.75, reduced to
        // their fractional part, stretched by 1.6, shifted by -0.3, then clamped to [0, 1]. A
        // rotation of 1.5 gives 0.75 * 1.6 - 0.3 = 0.9 and 0.25 * 1.6 - 0.3 = 0.1.
        float f3 = prevBookRot + (bookRot - prevBookRot) * partialTicks + 0.25F;
        float f4 = prevBookRot + (bookRot - prevBookRot) * partialTicks + 0.75F;
        f3 = (f3 - MathUtil.floor(f3)) * 1.6F - 0.3F;
        f4 = (f4 - MathUtil.floor(f4)) * 1.6F - 0.3F;

        if (f3 < 0.0F)
        {
            f3 = 0.0F;
        }

        if (f4 < 0.0F)
        {
            f4 = 0.0F;
        }

        if (f3 > 1.0F)
        {
            f3 = 1.0F;
        }

        if (f4 > 1.0F)
        {
            f4 = 1.0F;
        }

        GlState.enableRescaleNormal();
        bookModel.render(null, 0.0F, f3, f4, f2, 0.0F, 0.0625F);
        GlState.disableRescaleNormal();
        FogRenderer.disableFog();
        GlState.matrixMode(5889);
        GlState.viewport(0, 0, client.displayWidth, client.displayHeight);
        GlState.popMatrix();
        GlState.matrixMode(5888);
        GlState.popMatrix();
        FogRenderer.disableFog();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The name generator is reseeded from the container's xpSeed each frame, before the three
        // generate calls.
        NameGenerator.getInstance().setSeed(enchantContainer.xpSeed);
        int k = enchantContainer.getLapisAmount();

        for (int l = 0; l < 3; ++l)
        {
            int i1 = i + 60;
            int j1 = i1 + 20;
            int k1 = 86;
            String s = NameGenerator.getInstance().generate();
            zLevel = 0.0F;
            client.getTextureManager().bindTexture(backgroundTexture);
            int l1 = enchantContainer.levelRequirements[l];
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

            // A zero level requirement means nothing is offered, so only the plain row background
            // is drawn, with no name or level.
            if (l1 == 0)
            {
                drawTexturedModalRect(i1, j + 14 + 19 * l, 0, 185, 108, 19);
            }
            else
            {
                String s1 = GenUtil.buildString(GenUtil.appendInt(new StringBuilder(), l1));
                Camera fontrenderer = client.fontRenderer;
                int i2 = 6839882;

                // Outside creative mode, a row is unaffordable when the lapis count is below the
                // row number (k < l + 1) or the player's level is below the requirement. It then
                // gets the dim background and icon (v 239), and the name color is halved per
                // channel: masking with 16711422 clears each channel's low bit before the shift.
                if ((k < l + 1 || client.player.experienceLevel < l1) && !client.player.abilities.isCreativeMode)
                {
                    drawTexturedModalRect(i1, j + 14 + 19 * l, 0, 185, 108, 19);
                    drawTexturedModalRect(i1 + 1, j + 15 + 19 * l, 16 * l, 239, 16, 16);
                    fontrenderer.drawSplitString(s, j1, j + 16 + 19 * l, k1, (i2 & 16711422) >> 1);
                    i2 = 4226832;
                }
                else
                {
                    int j2 = mouseX - (i + 60);
                    int k2 = mouseY - (j + 14 + 19 * l);

                    // A hovered affordable row uses the highlight strip (v 204) and a lighter name
                    // color, while other affordable rows use v 166. Affordable icons come from v
                    // 223.
                    if (j2 >= 0 && k2 >= 0 && j2 < 108 && k2 < 19)
                    {
                        drawTexturedModalRect(i1, j + 14 + 19 * l, 0, 204, 108, 19);
                        i2 = 16777088;
                    }
                    else
                    {
                        drawTexturedModalRect(i1, j + 14 + 19 * l, 0, 166, 108, 19);
                    }

                    drawTexturedModalRect(i1 + 1, j + 15 + 19 * l, 16 * l, 223, 16, 16);
                    fontrenderer.drawSplitString(s, j1, j + 16 + 19 * l, k1, i2);
                    i2 = 8453920;
                }

                fontrenderer = client.altFont;
                // The level number is drawn in altFont, right-aligned to end 86 pixels right of j1
                // and 7 pixels below the name line.
                fontrenderer.drawString(s1, j1 + 86 - fontrenderer.getStringWidth(s1), j + 16 + 19 * l + 7, i2);
            }
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);
        boolean flag = client.player.abilities.isCreativeMode;
        int i = enchantContainer.getLapisAmount();

        // A tooltip is built only for the first hovered row (a 108 by 17 area, two pixels shorter
        // than the click area) that offers an enchantment; the loop then breaks.
        for (int j = 0; j < 3; ++j)
        {
            int k = enchantContainer.levelRequirements[j];
            int l = enchantContainer.enchantIds[j];
            int i1 = j + 1;

            if (isPointInRegion(60, 14 + 19 * j, 108, 17, mouseX, mouseY) && k > 0 && l >= 0)
            {
                List<String> list = GenUtil.newStringList();

                if (l >= 0 && Spell.byId(l & 255) != null)
                {
                    // enchantIds packs the spell id in the low 8 bits and its level in bits 8 to
                    // 15, so 0x0203 reads as spell 3 at level 2.
                    String s = Spell.byId(l & 255).getFullName((l & 65280) >> 8);
                    GenUtil.add(list, GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.asString(StringKeys.HIGHLIGHT.toString())), StringKeys.EMPHASIS.toString()), LocaleHolder.translate(StringProvider.getEnchantHintKey(), s))));
                }

                // Creative players see only the enchantment line. Others get a blank separator,
                // then either the missing-level warning or the lapis and level cost lines. The
                // lapis line uses the warning color when the lapis count i is below the row number
                // i1.
                if (!flag)
                {
                    if (l >= 0)
                    {
                        GenUtil.add(list, StringProvider.getBlank());
                    }

                    if (client.player.experienceLevel < k)
                    {
                        GenUtil.add(list, GenUtil.buildString(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.asString(StringKeys.WARNING.toString())), StringProvider.getLevelRequirementText()), enchantContainer.levelRequirements[j])));
                    }
                    else
                    {
                        String s1 = StringProvider.getBlank();

                        // The row number i1 is also the cost: row 1 uses the singular key, and
                        // rows 2 and 3 pass GenUtil.numeral(i1) to the plural key.
                        if (i1 == 1)
                        {
                            s1 = LocaleHolder.translate(StringProvider.getLapisCostOneKey());
                        }
                        else
                        {
                            s1 = LocaleHolder.translate(StringProvider.getLapisCostKey(), GenUtil.numeral(i1));
                        }

                        if (i >= i1)
                        {
                            GenUtil.add(list, GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.asString(StringKeys.NORMAL.toString())), s1)));
                        }
                        else
                        {
                            GenUtil.add(list, GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.asString(StringKeys.WARNING.toString())), s1)));
                        }

                        if (i1 == 1)
                        {
                            s1 = LocaleHolder.translate(StringProvider.getLevelCostOneKey());
                        }
                        else
                        {
                            s1 = LocaleHolder.translate(StringProvider.getLevelCostKey(), GenUtil.numeral(i1));
                        }

                        GenUtil.add(list, GenUtil.buildString(GenUtil.append(new StringBuilder(GenUtil.asString(StringKeys.NORMAL.toString())), s1)));
                    }
                }

                drawTooltipLines(list, mouseX, mouseY);
                break;
            }
        }
    }

    /**
     * When slot 0's stack changes, the target rotation moves by the difference of two
     * GenUtil.nextInt(random, 4) values. This repeats until the target lies more than 1 away from
     * bookRot.
     */
    public void tickBook()
    {
        ItemStack itemstack = menu.getSlot(0).getStack();

        if (!ItemStack.areStacksEqual(itemstack, lastStack))
        {
            lastStack = itemstack;

            do
            {
                bookTargetRot += (float)(GenUtil.nextInt(random, 4) - GenUtil.nextInt(random, 4));
            }
            while (bookRot <= bookTargetRot + 1.0F && bookRot >= bookTargetRot - 1.0F);
        }

        ++tickCount;
        prevBookRot = bookRot;
        prevOpenness = openness;
        boolean flag = false;

        for (int i = 0; i < 3; ++i)
        {
            if (enchantContainer.levelRequirements[i] != 0)
            {
                flag = true;
                break;
            }
        }

        // The book opens while any row has a nonzero requirement and closes otherwise, moving 0.2
        // per tick clamped to [0, 1], so a full open or close takes five ticks.
        if (flag)
        {
            openness += 0.2F;
        }
        else
        {
            openness -= 0.2F;
        }

        openness = MathUtil.clamp(openness, 0.0F, 1.0F);
        // The rotation eases toward the target: the gap times 0.4 is clamped to plus or minus 0.2,
        // and bookSpeed moves 90% of the way to that value. With a gap of 2 and speed 0, the step
        // becomes 0.18.
        float f1 = (bookTargetRot - bookRot) * 0.4F;
        float f = 0.2F;
        f1 = MathUtil.clamp(f1, -f, f);
        bookSpeed += (f1 - bookSpeed) * 0.9F;
        bookRot += bookSpeed;
    }
}
