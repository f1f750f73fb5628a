/*
 * Defines one achievement: a countable statistic placed at a column and row of a grid, with an
 * icon and an optional parent. Each constructor also widens the shared grid bounds kept in
 * Achievements. Setters return this, so creation chains as construct, flag, then register2, which
 * registers the statistic and appends it to Achievements.allAchievements.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.BannerBridge2;
import app.bridge2.EmberBridge4;
import app.util.GenUtil;

public class Achievement extends Statistic
{
    public final int column;
    public final int row;
    public final Achievement parent;
    private final String nameKey;
    private TextFormatter formatter2;
    public final ItemStack icon;
    private boolean special2;

    /**
     * The Item and Block overloads only wrap the icon in a one-argument ItemStack and delegate to
     * the ItemStack constructor.
     */
    public Achievement(final String string, final String string2, final int column, final int row, final Item item, final Achievement achievement)
    {
        this(string, string2, column, row, new ItemStack(item), achievement);
    }

    public Achievement(final String string, final String string2, final int column, final int row, final Block block, final Achievement achievement)
    {
        this(string, string2, column, row, new ItemStack(block), achievement);
    }

    public Achievement(final String string, final String string2, final int column, final int row, final ItemStack icon, final Achievement parent)
    {
        // The first argument becomes the statistic id; the displayed text is the BannerBridge2
        // prefix followed by the second argument.
        super(string, new FormattedText(GenUtil.builderToString(GenUtil.append(new StringBuilder(BannerBridge2.getBanner()), string2))));
        this.icon = icon;
        // nameKey is that same prefix and text plus a suffix; it is translated on each
        // getDisplayName call, not here.
        this.nameKey = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(BannerBridge2.getBanner()), string2), EmberBridge4.readText()));
        this.column = column;
        this.row = row;

        // Bounds are only ever widened; e.g. a call with column -4 while minColumn is -1 sets
        // minColumn to -4.
        if (column < Achievements.minColumn)
        {
            Achievements.minColumn = column;
        }

        if (row < Achievements.minRow)
        {
            Achievements.minRow = row;
        }

        if (column > Achievements.maxColumn)
        {
            Achievements.maxColumn = column;
        }

        if (row > Achievements.maxRow)
        {
            Achievements.maxRow = row;
        }

        this.parent = parent;
    }

    /**
     * Sets the inherited special field, not special2, so isSpecial and the display colour are
     * unaffected.
     */
    public Achievement setInitial()
    {
        this.special = true;
        return this;
    }

    public Achievement setSpecial()
    {
        this.special2 = true;
        return this;
    }

    public Achievement register2()
    {
        // Calls super.register() directly, because this.register() is overridden to call register2
        // and would recurse without end.
        super.register();
        GenUtil.add(Achievements.allAchievements, this);
        return this;
    }

    @Override
    public boolean isCountable()
    {
        return true;
    }

    @Override
    public Component2 createDisplayComponent()
    {
        final Component2 component = super.createDisplayComponent();
        component.getInfo().setColor(this.isSpecial() ? StringKeys.SPECIAL : StringKeys.REGULAR);
        return component;
    }

    public Achievement setAchievementClass(final Class < ? extends JsonSerializable > clazz)
    {
        return (Achievement)super.setValueClass(clazz);
    }

    public String getDisplayName()
    {
        // Without a formatter the translated key is returned unchanged.
        return (this.formatter2 != null) ? this.formatter2.format(TextComponents.translate(this.nameKey)) : TextComponents.translate(this.nameKey);
    }

    public Achievement setFormatter(final TextFormatter formatter)
    {
        this.formatter2 = formatter;
        return this;
    }

    public boolean isSpecial()
    {
        return this.special2;
    }

    @Override
    public Statistic markSpecial()
    {
        return this.setInitial();
    }

    @Override
    public Statistic register()
    {
        return this.register2();
    }

    @Override
    public Statistic setValueClass(final Class c)
    {
        return this.setAchievementClass(c);
    }
}
