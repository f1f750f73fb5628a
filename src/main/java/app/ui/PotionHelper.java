package app.ui;

import java.util.List;
import java.util.Map;

import app.bridge2.PotionPrefixKey;
import app.util.GenUtil;

/**
 * Reads a potion's damage value: the low four bits pick the base (0 to 15, the Potions id of
 * its effect), 32 makes it stronger, 64 makes it last longer, 8192 marks a drinkable potion and
 * 16384 a splash potion. Brewing ingredients change these bits.
 */
public class PotionHelper {
    /** Ticks an effect lasts at duration factor 1. */
    private static final int BASE_DURATION = 3600;
    /** Liquid colours by damage value, filled on first request. */
    private static final Map<Integer, Integer> colorCache = GenUtil.newHashMap();

    /**
     * The effects of a damage value, or null when it has none (as the brewing stand reads it).
     * Unless anyMeta is set, only drinkable or splash values have effects, so a plain bottle has
     * none; base 0 has none either.
     */
    public static List<PotionEffect> getPotionEffects(int meta, boolean anyMeta) {
        List<PotionEffect> list = GenUtil.newArrayList();
        Potions potion = Potions.BY_ID[meta & 15];

        if (potion != null && (anyMeta || (meta & 8192) != 0 || (meta & 16384) != 0)) {
            int amplifier = (meta & 32) != 0 ? 1 : 0;
            int duration = 1;

            // Instant effects act once; the others scale the base time by the potion's own
            // factor, halved when stronger and doubled when extended.
            if (!potion.isAmplifiable()) {
                double ticks = (double)BASE_DURATION * potion.getDurationFactor();

                if (amplifier > 0) {
                    ticks *= 0.5D;
                }

                if ((meta & 64) != 0) {
                    ticks *= 2.0D;
                }

                duration = (int)GenUtil.round(ticks);
            }

            // Splash potions spread over an area, so they last three quarters as long.
            if ((meta & 16384) != 0) {
                duration = duration * 3 / 4;
            }

            GenUtil.add(list, new PotionEffect(potion.getNumericId(), duration, amplifier));
        }

        return GenUtil.isEmpty(list) ? null : list;
    }

    /**
     * The liquid colour: the effect colours averaged, stronger effects weighing more; white
     * (no tint) when there is no effect.
     */
    public static int getLiquidColor(int meta, boolean anyMeta) {
        Integer cached = (Integer)GenUtil.mapGet(colorCache, GenUtil.boxInt(meta));

        if (cached != null && !anyMeta) {
            return GenUtil.intValue(cached);
        }

        List<PotionEffect> list = getPotionEffects(meta, anyMeta);
        int color = 16777215;
        float red = 0.0F;
        float green = 0.0F;
        float blue = 0.0F;
        float weight = 0.0F;

        for (PotionEffect effect : list == null ? GenUtil.<PotionEffect>emptyList() : list) {
            int effectColor = Potions.BY_ID[effect.getType()].getColor();

            for (int level = 0; level <= effect.getLevel(); ++level) {
                red += (float)(effectColor >> 16 & 255) / 255.0F;
                green += (float)(effectColor >> 8 & 255) / 255.0F;
                blue += (float)(effectColor & 255) / 255.0F;
                ++weight;
            }
        }

        if (weight > 0.0F) {
            color = (int)(red / weight * 255.0F) << 16 | (int)(green / weight * 255.0F) << 8 | (int)(blue / weight * 255.0F);
        }

        if (!anyMeta) {
            GenUtil.mapPut(colorCache, GenUtil.boxInt(meta), GenUtil.boxInt(color));
        }

        return color;
    }

    /** Forgets the cached colours (after the colour settings were reloaded). */
    public static void clearColorCache() {
        GenUtil.mapClear(colorCache);
    }

    /**
     * The name key for a potion without effects, chosen by its base value.
     */
    public static String getPrefixKey(int meta) {
        return GenUtil.buildString(GenUtil.appendInt(new StringBuilder(PotionPrefixKey.value()), meta & 15));
    }

    /**
     * Applies an ingredient to a damage value. The ingredient's effect is a number: its low four
     * bits, when set, replace the base; its other bits are added to the value.
     */
    public static int applyIngredientEffect(int meta, String effect) {
        if (effect == null) {
            return meta;
        }

        int change = GenUtil.parseInt(effect);
        int base = change & 15;
        return (base != 0 ? (meta & ~15) | base : meta) | (change & ~15);
    }
}
