/*
 * Looks up packed colors in a 256 by 256 table indexed by temperature and humidity, and returns
 * three fixed grass colors.
 */
package app.ui;

public class BiomeColors2
{
    /**
     * Starts as 65536 zeros, so every lookup returns 0 until setColorMap runs; setColorMap stores
     * the caller's array itself.
     */
    private static int[] colorMap = new int[65536];

    public static void setColorMap(int[] map)
    {
        colorMap = map;
    }

    /**
     * Humidity is first scaled by temperature, and both inputs should stay in 0..1 to keep the
     * index inside the table; e.g. temperature 1.0, humidity 0.5 gives i 0, j 127, index 127 << 8
     * = 32512.
     */
    public static int getColorFromTemperature(double temperature, double humidity)
    {
        humidity = humidity * temperature;
        int i = (int)((1.0D - temperature) * 255.0D);
        int j = (int)((1.0D - humidity) * 255.0D);
        return colorMap[j << 8 | i];
    }

    public static int getGrassColorDefault()
    {
        return 6396257;
    }

    public static int getGrassColorVariant()
    {
        return 8431445;
    }

    public static int getGrassColorAlt()
    {
        return 4764952;
    }
}
