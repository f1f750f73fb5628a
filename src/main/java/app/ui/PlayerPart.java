package app.ui;

import app.bridge2.SkinScreenTexts;
import app.util.GenUtil;

/**
 * The outer layers of a player skin that can be shown or hidden, each one bit of the settings
 * mask.
 */
public enum PlayerPart
{
    JACKET,
    LEFT_SLEEVE,
    RIGHT_SLEEVE,
    LEFT_PANTS,
    RIGHT_PANTS,
    HAT,
    CAPE;

    public int getMask()
    {
        return 1 << this.ordinal();
    }

    public String getLabelKey()
    {
        return GenUtil.asString(GenUtil.append(new StringBuilder(SkinScreenTexts.partKeyPrefix()), this.name()));
    }
}
