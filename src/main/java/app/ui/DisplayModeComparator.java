package app.ui;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

import app.util.GenUtil;

/**
 * Orders display modes from smallest to largest: by width, then height, colour depth and refresh
 * rate.
 */
public class DisplayModeComparator implements Comparator
{
    @Override
    public int compare(Object first, Object second)
    {
        DisplayMode a = (DisplayMode) first;
        DisplayMode b = (DisplayMode) second;

        if (GenUtil.getWidth(a) != GenUtil.getWidth(b))
        {
            return GenUtil.getWidth(a) - GenUtil.getWidth(b);
        }
        else if (GenUtil.getHeight(a) != GenUtil.getHeight(b))
        {
            return GenUtil.getHeight(a) - GenUtil.getHeight(b);
        }
        else if (GenUtil.getBitsPerPixel(a) != GenUtil.getBitsPerPixel(b))
        {
            return GenUtil.getBitsPerPixel(a) - GenUtil.getBitsPerPixel(b);
        }
        else
        {
            return GenUtil.getFrequency(a) - GenUtil.getFrequency(b);
        }
    }
}
