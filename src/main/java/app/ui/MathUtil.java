/*
 * Static numeric helpers: floor, ceil and rounding variants, integer division and rounding to
 * multiples, clamps and interpolation, angle wrapping, power-of-two sizing, parsing with fallback
 * values, random ranges, colour packing and averages. Trig, square root, rounding, parsing and
 * random draws go through GenUtil. The methods here add the range, sign and fallback handling
 * around those calls.
 */
package app.ui;

import java.util.Random;
import java.util.UUID;

import app.util.GenUtil;

/**
 * Math helpers: floors, clamps, angles, powers of two, parsing with fallbacks and random ranges.
 */
public class MathUtil
{
    public static int average(int[] values)
    {
        // An empty array yields 0 instead of dividing by zero; otherwise the integer division
        // truncates, so {1, 2} averages to 1.
        if (values.length <= 0)
        {
            return 0;
        }
        else
        {
            int sum = 0;

            for (int i = 0; i < values.length; ++i)
            {
                int value = values[i];
                sum += value;
            }

            int average = sum / values.length;
            return average;
        }
    }

    public static int floor(float value)
    {
        // The cast truncates toward zero, so a negative fraction must step down by one: -2.5 casts
        // to -2, which is above the value, giving -3.
        int i = (int) value;
        return value < (float) i ? i - 1 : i;
    }

    public static int floor(double value)
    {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    public static long floorLong(double value)
    {
        long i = (long) value;
        return value < (double) i ? i - 1L : i;
    }

    public static int fastFloor(double value)
    {
        // Shifting by 1024 makes the truncating cast act as a floor, which holds only for values
        // of at least -1024: -2.5 becomes 1021.5, casts to 1021 and gives -3.
        return (int) (value + 1024.0D) - 1024;
    }

    public static int absFloor(double value)
    {
        // Negative values are negated and increased by one before truncation, so -2.5 gives 3 and
        // 2.5 gives 2.
        return (int) (value >= 0.0D ? value : -value + 1.0D);
    }

    public static int ceil(float value)
    {
        int i = (int) value;
        // Mirrors floor: 2.1 casts to 2, which is below the value, giving 3; for -2.5 the cast to
        // -2 is already the ceiling.
        return value > (float) i ? i + 1 : i;
    }

    public static int ceil(double value)
    {
        int i = (int) value;
        return value > (double) i ? i + 1 : i;
    }

    public static int round(float value)
    {
        return GenUtil.round(value);
    }

    public static int floorDiv(int dividend, int divisor)
    {
        // Rounds toward negative infinity for a positive divisor, where plain / rounds toward
        // zero: -7 by 2 gives -((7 - 1) / 2) - 1 = -4 rather than -3.
        return dividend < 0 ? -((-dividend - 1) / divisor) - 1 : dividend / divisor;
    }

    /** Rounds the dividend up to a whole number of divisors, e.g. a height to whole 16-block sections (71 gives 80). */
    public static int divideRoundUp(int dividend, int divisor)
    {
        return (dividend + divisor - 1) / divisor * divisor;
    }

    public static int roundUp(int value, int interval)
    {
        // A zero interval gives 0 and a zero value gives the interval itself. Otherwise the value
        // moves away from zero to the next multiple: 7 with 4 gives 8, and for -7 the interval
        // flips to -4, so the result is -8.
        if (interval == 0)
        {
            return 0;
        }
        else if (value == 0)
        {
            return interval;
        }
        else
        {
            if (value < 0)
            {
                interval *= -1;
            }

            int remainder = value % interval;
            return remainder == 0 ? value : value + interval - remainder;
        }
    }

    public static float abs(float value)
    {
        return value >= 0.0F ? value : -value;
    }

    public static int abs(int value)
    {
        return value >= 0 ? value : -value;
    }

    public static double absMax(double first, double second)
    {
        if (first < 0.0D)
        {
            first = -first;
        }

        if (second < 0.0D)
        {
            second = -second;
        }

        return first > second ? first : second;
    }

    public static boolean approxEquals(float first, float second)
    {
        // Values that differ by less than 0.00001 count as equal.
        return abs(second - first) < 1.0E-5F;
    }

    public static int clamp(int value, int min, int max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clampedLerp(double lower, double upper, double slide)
    {
        // A slide outside [0, 1] is pinned to the nearer end; inside that range it interpolates,
        // so 10 to 20 at 0.25 gives 12.5.
        return slide < 0.0D ? lower : (slide > 1.0D ? upper : lower + (upper - lower) * slide);
    }

    public static float sqrt(float value)
    {
        return (float) GenUtil.sqrt((double) value);
    }

    public static float sqrt(double value)
    {
        return (float) GenUtil.sqrt(value);
    }

    /**
     * Eases a fraction: the square root, so the value rises fast and levels off toward 1.
     */
    public static float smoothStep(float value)
    {
        return sqrt(value);
    }

    public static float sin(float value)
    {
        return (float) GenUtil.sin((double) value);
    }

    public static float cos(float value)
    {
        return (float) GenUtil.cos((double) value);
    }

    public static float trigValue(float value)
    {
        return cos(value);
    }

    public static double atan2(double y, double x)
    {
        return GenUtil.atan2(y, x);
    }

    /**
     * Wraps an angle in degrees into [-180, 180).
     */
    public static float wrapDegrees(float value)
    {
        // Java's % keeps the sign of the dividend, so the value can lie anywhere in (-360, 360)
        // and both corrections are needed: 190 becomes -170 and -190 becomes 170.
        value = value % 360.0F;

        if (value >= 180.0F)
        {
            value -= 360.0F;
        }

        if (value < -180.0F)
        {
            value += 360.0F;
        }

        return value;
    }

    public static double wrapDegrees(double value)
    {
        value = value % 360.0D;

        if (value >= 180.0D)
        {
            value -= 360.0D;
        }

        if (value < -180.0D)
        {
            value += 360.0D;
        }

        return value;
    }

    /**
     * An angle's distance from the nearest whole turn, in [0, 180].
     */
    public static float normalizeAngle(float value)
    {
        return abs(wrapDegrees(value));
    }

    public static int smallestPowerOfTwo(int value)
    {
        // Subtracting one first leaves exact powers unchanged (8 stays 8). The shifts then copy
        // the highest set bit into every lower bit, so 5 becomes 7 and then 8. An input of 0 gives
        // 0.
        int power = value - 1;
        power |= power >> 1;
        power |= power >> 2;
        power |= power >> 4;
        power |= power >> 8;
        power |= power >> 16;
        return power + 1;
    }

    /**
     * Log base 2, rounded up to the next power of two first.
     */
    public static int log2(int value)
    {
        int power = smallestPowerOfTwo(value);
        int log = 0;

        // Counts the halvings of the rounded-up power, so 5 rounds to 8 and gives 3; inputs of 1
        // or less give 0.
        while (power > 1)
        {
            power >>= 1;
            ++log;
        }

        return log;
    }

    public static int parseInt(String value, int fallback)
    {
        try
        {
            return GenUtil.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            // A string that doesn't parse returns the fallback instead of throwing.
            return fallback;
        }
    }

    public static int parseInt(String value, int fallback, int min)
    {
        int parsed = parseInt(value, fallback);
        // The lower bound also applies to the fallback, because the check runs after parsing.
        return parsed < min ? min : parsed;
    }

    public static double parseDouble(String value, double fallback)
    {
        try
        {
            return GenUtil.parseDouble(value);
        }
        catch (NumberFormatException e)
        {
            return fallback;
        }
    }

    public static double parseDouble(String value, double fallback, double min)
    {
        double parsed = parseDouble(value, fallback);
        return parsed < min ? min : parsed;
    }

    public static int nextInt(Random random, int min, int max)
    {
        // Both ends are inclusive: the bound max - min + 1 lets max itself be drawn, so 2 to 4
        // uses a bound of 3 added to 2. An empty or reversed range returns min.
        return min >= max ? min : GenUtil.nextInt(random, max - min + 1) + min;
    }

    public static float nextFloat(Random random, float min, float max)
    {
        // Scales a draw from GenUtil.nextFloat onto the span starting at min; when max is not
        // above min, min is returned.
        return min >= max ? min : GenUtil.nextFloat(random) * (max - min) + min;
    }

    public static double nextDouble(Random random, double min, double max)
    {
        return min >= max ? min : GenUtil.nextDouble(random) * (max - min) + min;
    }

    /**
     * A random version 4 UUID drawn from the given source.
     */
    public static UUID randomUuid(Random random)
    {
        long most = random.nextLong() & -61441L | 16384L;
        long least = random.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    /**
     * A hash of a block position, used to pick a model variant per position.
     */
    public static long toLong(BlockPos pos)
    {
        return (long) pos.getX() * 73856093L ^ (long) pos.getY() * 19349663L ^ (long) pos.getZ() * 83492791L;
    }

    /**
     * Packs colour channels in [0, 1] into 0xRRGGBB.
     */
    public static int packColor(float red, float green, float blue)
    {
        // Each channel is floored after scaling, so 1.0 maps to 255 and 0.5 maps to 127.
        return floor(red * 255.0F) << 16 | floor(green * 255.0F) << 8 | floor(blue * 255.0F);
    }

    /**
     * Multiplies two 0xRRGGBB colours channel by channel.
     */
    public static int blendColor(int first, int second)
    {
        // Each channel product is divided by 255, so a white channel leaves the other colour's
        // channel unchanged and 128 times 255 gives 128. The top byte of first is carried over as
        // it is.
        int red = (first >> 16 & 255) * (second >> 16 & 255) / 255;
        int green = (first >> 8 & 255) * (second >> 8 & 255) / 255;
        int blue = (first & 255) * (second & 255) / 255;
        return first & -16777216 | red << 16 | green << 8 | blue;
    }

    public static double average(long[] values)
    {
        long sum = 0L;

        for (long value : values)
        {
            sum += value;
        }

        // The sum is kept as a long; an empty array gives 0.0 / 0.0, which is NaN.
        return (double) sum / (double) values.length;
    }
}
