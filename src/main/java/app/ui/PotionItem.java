/*
 * Handles a potion-like item whose data sits in a nested NBT compound, read with the key from
 * TangoBridge2.readText(). getColorFromItemStack uses findPotionEffect to tint render pass 1 from
 * the stored colour list. addInformation passes the same compound to addPotionTooltip, which turns
 * a type byte, two colour lists and two boolean flags into tooltip lines. addPotionTooltip is
 * static and takes the compound directly, so callers can build the same lines without an
 * ItemStack.
 */
package app.ui;

import java.util.List;

import app.bridge2.BasinBridge;
import app.bridge2.CedarBridge3;
import app.bridge2.FernBridge3;
import app.bridge2.GroveBridge2;
import app.bridge2.MeadowBridge4;
import app.bridge2.PrairieBridge2;
import app.bridge2.StringProvider;
import app.bridge2.TangoBridge2;
import app.bridge2.VesselBridge;
import app.util.GenUtil;

public class PotionItem extends Item {
    @Override
    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        // Only pass 1 is tinted; every other pass uses the superclass colour.
        if(renderPass != 1) {
            return super.getColorFromItemStack(stack, renderPass);
        } else {
            NbtTag tag = findPotionEffect(stack, StringProvider.colorsKey());
            // A missing tag, or one of another type, falls back to the fixed default colour, as
            // does an empty array.
            if(!(tag instanceof NbtIntArrayTag)) {
                return 9079434;
            } else {
                NbtIntArrayTag arrayTag = (NbtIntArrayTag)tag;
                int[] colors = arrayTag.getData();
                if(colors.length == 0) {
                    return 9079434;
                } else if(colors.length == 1) {
                    return colors[0];
                } else {
                    // Several colours are averaged per channel with integer division, e.g.
                    // 0xFF0000 and 0x0000FF give 0x7F007F. An empty array never reaches
                    // here.
                    int red = 0;
                    int green = 0;
                    int blue = 0;
                    int[] colorArray = colors;
                    int count = colors.length;

                    for(int index = 0; index < count; ++index) {
                        int color = colorArray[index];
                        red += (color & 16711680) >> 16;
                        green += (color & '\uff00') >> 8;
                        blue += (color & 255) >> 0;
                    }

                    red /= colors.length;
                    green /= colors.length;
                    blue /= colors.length;
                    return red << 16 | green << 8 | blue;
                }
            }
        }
    }

    /**
     * Returns the tag stored under key in the nested compound, or null when the stack has no NBT
     * or the nested compound lookup gives null.
     */
    public static NbtTag findPotionEffect(ItemStack stack, String key) {
        if(stack.hasTagCompound()) {
            NbtCompound compound = stack.getTagCompound().getCompound(TangoBridge2.readText());
            if(compound != null) {
                return compound.getTag(key);
            }
        }

        return null;
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        // A stack without NBT adds no tooltip lines.
        if(stack.hasTagCompound()) {
            NbtCompound compound = stack.getTagCompound().getCompound(TangoBridge2.readText());
            if(compound != null) {
                addPotionTooltip(compound, tooltip);
            }
        }

    }

    /**
     * Appends up to five lines in this order: type, colours, secondary colours, then one line for
     * each flag that is set.
     */
    public static void addPotionTooltip(NbtCompound compound, List<String> tooltip) {
        byte type = compound.getByte(StringProvider.typeKey());
        // Types 0 to 4 use FernBridge3's prefix with the number appended, e.g. type 3 appends "3";
        // negative values or values above 4 use the unknown-type key.
        if(type >= 0 && type <= 4) {
            GenUtil.addLine(tooltip, GenUtil.formatLine(TextComponents.translate(GenUtil.build(GenUtil.appendInt(new StringBuilder(FernBridge3.typeKeyPrefix()), type)))));
        } else {
            GenUtil.addLine(tooltip, GenUtil.formatLine(TextComponents.translate(VesselBridge.unknownTypeKey())));
        }

        // All colours go on one line, with the separator added before every entry but the first,
        // so three colours give two separators.
        int[] colors = compound.getIntArray(StringProvider.colorsKey());
        if(colors.length > 0) {
            boolean first = true;
            String line = StringProvider.colorsLineStart();
            int[] colorArray = colors;
            int count = colors.length;

            for(int index = 0; index < count; ++index) {
                int color = colorArray[index];
                if(!first) {
                    line = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(line)), StringProvider.listSeparator()));
                }

                first = false;
                boolean found = false;

                // A colour that exactly matches a dye colour is named after that dye; the first
                // match wins and the search stops.
                for(int dyeIndex = 0; dyeIndex < ItemDye.dyeColors.length; ++dyeIndex) {
                    if(color == ItemDye.dyeColors[dyeIndex]) {
                        found = true;
                        line = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(line)), TextComponents.translate(GenUtil.build(GenUtil.append(new StringBuilder(CedarBridge3.colorKeyPrefix()), DyeColor.byDyeDamage(dyeIndex).getUnlocalizedName())))));
                        break;
                    }
                }

                // A colour matching no dye is shown with the custom-colour text, so each entry
                // adds exactly one name.
                if(!found) {
                    line = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(line)), TextComponents.translate(PrairieBridge2.customColorKey())));
                }
            }

            GenUtil.addLine(tooltip, line);
        }

        // Uses the same format as the primary list, but with its own translated label and a search
        // over only the first 16 dye colours.
        int[] secondaryColors = compound.getIntArray(StringProvider.secondaryColorsKey());
        if(secondaryColors.length > 0) {
            boolean firstSecondary = true;
            String secondaryLine = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(TextComponents.translate(BasinBridge.secondaryColorsLabel()))), StringProvider.secondaryColorsLabelSuffix()));
            int[] secondaryArray = secondaryColors;
            int secondaryCount = secondaryColors.length;

            for(int index = 0; index < secondaryCount; ++index) {
                int color = secondaryArray[index];
                if(!firstSecondary) {
                    secondaryLine = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(secondaryLine)), StringProvider.listSeparator()));
                }

                firstSecondary = false;
                boolean found = false;

                for(int dyeIndex = 0; dyeIndex < 16; ++dyeIndex) {
                    if(color == ItemDye.dyeColors[dyeIndex]) {
                        found = true;
                        secondaryLine = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(secondaryLine)), TextComponents.translate(GenUtil.build(GenUtil.append(new StringBuilder(CedarBridge3.colorKeyPrefix()), DyeColor.byDyeDamage(dyeIndex).getUnlocalizedName())))));
                        break;
                    }
                }

                if(!found) {
                    secondaryLine = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(secondaryLine)), TextComponents.translate(PrairieBridge2.customColorKey())));
                }
            }

            GenUtil.addLine(tooltip, secondaryLine);
        }

        // Each flag adds its translated label only when it reads true; false adds nothing.
        boolean primaryFlag = compound.getBoolean(StringProvider.primaryFlagKey());
        if(primaryFlag) {
            GenUtil.addLine(tooltip, TextComponents.translate(GroveBridge2.primaryFlagLabel()));
        }

        boolean secondaryFlag = compound.getBoolean(StringProvider.secondaryFlagKey());
        if(secondaryFlag) {
            GenUtil.addLine(tooltip, TextComponents.translate(MeadowBridge4.secondaryFlagLabel()));
        }

    }
}
