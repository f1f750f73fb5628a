/*
 * Every method except isNullOrEmpty, which goes to GenUtil, hands its arguments unchanged to the
 * MathUtil method of the same name and returns that result. The class holds no state, so ranges,
 * rounding and edge cases are exactly those of the target methods.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

/** Static entry points that forward to {@link MathUtil}. */
public class MathFacade {
    public static float sqrt(float value) {
        return MathUtil.sqrt(value);
    }

    public static double nextDouble(Random random, double min, double max) {
        return MathUtil.nextDouble(random, min, max);
    }

    /**
     * Java chooses the overload by static argument type. An int or long argument widens to float,
     * the most specific choice, so it reaches floor(float). A double argument is needed to reach
     * floor(double). The same holds for ceil.
     */
    public static int floor(float value) {
        return MathUtil.floor(value);
    }

    public static int floor(double value) {
        return MathUtil.floor(value);
    }

    public static int floorDiv(int dividend, int divisor) {
        return MathUtil.floorDiv(dividend, divisor);
    }

    public static float abs(float value) {
        return MathUtil.abs(value);
    }

    /**
     * Mixed argument types pick the narrowest overload that fits all three. For example, clamp(1,
     * 0, 2.0F) resolves to the float version, and any double argument selects the double version.
     */
    public static int clamp(int value, int min, int max) {
        return MathUtil.clamp(value, min, max);
    }

    public static double clamp(double value, double min, double max) {
        return MathUtil.clamp(value, min, max);
    }

    public static int ceil(double value) {
        return MathUtil.ceil(value);
    }

    /**
     * This is the only forwarder that calls GenUtil instead of MathUtil.
     */
    public static boolean isNullOrEmpty(String value) {
        return GenUtil.isNullOrEmpty(value);
    }

    public static long floorLong(double value) {
        return MathUtil.floorLong(value);
    }

    /**
     * This overload takes a double but returns float, so the result carries only float precision,
     * like the float overload.
     */
    public static float sqrt(double value) {
        return MathUtil.sqrt(value);
    }

    public static double clampedLerp(double lower, double upper, double slide) {
        return MathUtil.clampedLerp(lower, upper, slide);
    }

    public static int parseInt(String value, int fallback) {
        return MathUtil.parseInt(value, fallback);
    }

    public static double parseDouble(String value, double fallback) {
        return MathUtil.parseDouble(value, fallback);
    }

    public static int abs(int value) {
        return MathUtil.abs(value);
    }

    public static int fastFloor(double value) {
        return MathUtil.fastFloor(value);
    }

    public static int smallestPowerOfTwo(int value) {
        return MathUtil.smallestPowerOfTwo(value);
    }

    public static float wrapDegrees(float value) {
        return MathUtil.wrapDegrees(value);
    }

    public static float sin(float value) {
        return MathUtil.sin(value);
    }

    public static int parseInt(String value, int fallback, int min) {
        return MathUtil.parseInt(value, fallback, min);
    }

    public static int absFloor(double value) {
        return MathUtil.absFloor(value);
    }

    public static double absMax(double first, double second) {
        return MathUtil.absMax(first, second);
    }

    public static float nextFloat(Random random, float min, float max) {
        return MathUtil.nextFloat(random, min, max);
    }

    public static double wrapDegrees(double value) {
        return MathUtil.wrapDegrees(value);
    }

    public static float cos(float value) {
        return MathUtil.cos(value);
    }

    public static float clamp(float value, float min, float max) {
        return MathUtil.clamp(value, min, max);
    }

    public static double parseDouble(String value, double fallback, double min) {
        return MathUtil.parseDouble(value, fallback, min);
    }

    public static int roundUp(int value, int interval) {
        return MathUtil.roundUp(value, interval);
    }

    public static double average(long[] values) {
        return MathUtil.average(values);
    }

    public static int ceil(float value) {
        return MathUtil.ceil(value);
    }

    public static int log2(int value) {
        return MathUtil.log2(value);
    }

    public static int nextInt(Random random, int min, int max) {
        return MathUtil.nextInt(random, min, max);
    }
}
