package app.ui;

import app.bridge2.StatTexts;
import app.util.GenUtil;

/**
 * A counted statistic: its id, display name, how its value is shown, and registration in the
 * statistics registry.
 */
public class Statistic
{
    /** Ticks shown as seconds, minutes, hours, days or years. */
    public static NameLookup timeFormatter = new NameLookup()
    {
        @Override
        public String lookup(int ticks)
        {
            double seconds = (double) ticks / 20.0D;
            double minutes = seconds / 60.0D;
            double hours = minutes / 60.0D;
            double days = hours / 24.0D;
            double years = days / 365.0D;
            return years > 0.5D ? withUnit(years, StatTexts.yearsSuffix()) : (days > 0.5D ? withUnit(days, StatTexts.daysSuffix()) : (hours > 0.5D ? withUnit(hours, StatTexts.hoursSuffix()) : (minutes > 0.5D ? withUnit(minutes, StatTexts.minutesSuffix()) : withUnit(seconds, StatTexts.secondsSuffix()))));
        }
    };
    /** Centimetres shown as centimetres, metres or kilometres. */
    public static NameLookup distanceFormatter = new NameLookup()
    {
        @Override
        public String lookup(int centimeters)
        {
            double meters = (double) centimeters / 100.0D;
            double kilometers = meters / 1000.0D;
            return kilometers > 0.5D ? withUnit(kilometers, StatTexts.kilometersSuffix()) : (meters > 0.5D ? withUnit(meters, StatTexts.metersSuffix()) : GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.boxInt(centimeters))), StatTexts.centimetersSuffix())));
        }
    };
    /** Tenths shown with two decimals. */
    public static NameLookup fractionalFormatter = new NameLookup()
    {
        @Override
        public String lookup(int tenths)
        {
            return twoDecimals((double) tenths * 0.1D);
        }
    };
    /** A plain count. */
    private static final NameLookup countFormatter = new NameLookup()
    {
        @Override
        public String lookup(int value)
        {
            return GenUtil.valueOf(GenUtil.boxInt(value));
        }
    };

    public final String statName;
    private final Component2 displayName;
    private final NameLookup formatter;
    /** Set for statistics that count on their own rather than as one of a block or item group. */
    protected boolean special;
    private Class valueClass;
    /** The scoreboard criterion counting this statistic, filed under its name. */
    private final ObjectiveCriteria criterion;

    public Statistic(String statName, Component2 displayName, NameLookup formatter)
    {
        this.statName = statName;
        this.displayName = displayName;
        this.formatter = formatter;
        this.criterion = new PlatformWrapper(this);
    }

    public Statistic(String statName, Component2 displayName)
    {
        this(statName, displayName, countFormatter);
    }

    private static String twoDecimals(double value)
    {
        return GenUtil.valueOf(GenUtil.boxDouble((double) GenUtil.round(value * 100.0D) / 100.0D));
    }

    private static String withUnit(double value, String unit)
    {
        return GenUtil.asString(GenUtil.append(new StringBuilder(twoDecimals(value)), unit));
    }

    public Statistic markSpecial()
    {
        this.special = true;
        return this;
    }

    /** Adds the statistic to the registry's list and its id table. */
    public Statistic register()
    {
        GenUtil.add(ChatLines.replacedEntries, this);
        GenUtil.put(ChatLines.descriptorsByName, this.statName, this);
        return this;
    }

    /** Whether this is an achievement rather than a plain statistic. */
    public boolean isCountable()
    {
        return false;
    }

    /** The value as shown in the statistics screen. */
    public String format(int value)
    {
        return this.formatter.lookup(value);
    }

    /** The display name, in its own copy. */
    public Component2 createDisplayComponent()
    {
        Component2 name = this.displayName.copy();
        name.getInfo().setColor(StringKeys.GRAY);
        return name;
    }

    /** The display name in brackets with the statistic shown on hover. */
    public Component2 createLinkedComponent()
    {
        Component2 name = this.createDisplayComponent();
        Component2 linked = new ChatComponent2(StatTexts.openBracket()).addChild(name).child(StatTexts.closeBracket());
        linked.setInfo(name.getInfo());
        linked.getInfo().setHoverEvent(new ClickEvent2(ClickEvent2.Action.SHOW_ACHIEVEMENT, new ChatComponent2(this.statName)));
        return linked;
    }

    public ObjectiveCriteria getCriterion()
    {
        return this.criterion;
    }

    public Class getValueClass()
    {
        return this.valueClass;
    }

    public Statistic setValueClass(Class valueClass)
    {
        this.valueClass = valueClass;
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other != null && this.getClass() == other.getClass() && GenUtil.isEqual(this.statName, ((Statistic) other).statName);
    }

    @Override
    public int hashCode()
    {
        return GenUtil.hashOf(this.statName);
    }
}
