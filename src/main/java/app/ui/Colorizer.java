/*
 * Maps a temperature and humidity pair to a colour from a replaceable table that all callers
 * share.
 */
package app.ui;

public class Colorizer
{
    private static int[] colorMap = new int[65536];
    
    public static void setColorMap(final int[] map)
    {
        Colorizer.colorMap = map;
    }
    
    public static int getColor(double temperature, double humidity)
    {
        humidity *= temperature;
        final int temp = (int)((1.0 - temperature) * 255.0);
        final int humid = (int)((1.0 - humidity) * 255.0);
        // Humidity byte is high and temperature byte low: inputs 0.5 and 1.0 give 127*256+127.
        final int index = humid << 8 | temp;
        return (index > Colorizer.colorMap.length) ? -65281 : Colorizer.colorMap[index];
    }
}
