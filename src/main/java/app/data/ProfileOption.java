/*
 * Presents named profiles as one option whose choices are the profile labels followed by a custom
 * entry. Each profile is an attribute set giving values for other options. The current choice is
 * the first profile whose values equal those options' current values, and the default is the first
 * that equals their defaults; the custom entry is used when none does. next moves to the next
 * profile and pushes its values into the other options, and syncWithProfiles re-derives the choice
 * after those options changed elsewhere.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import app.ui.ConfigLoader;

import app.bridge2.ConfigKeys;
import app.bridge2.CustomDescriptions;
import app.bridge2.CustomLabelKeys;
import app.bridge2.ProfileDescriptions;
import app.bridge2.ProfileStrings;
import app.bridge2.StringProvider;
import app.bridge2.Tags;
import app.bridge2.ValueMessages;

import app.util.GenUtil;

public class ProfileOption extends Option {
    private Attributes2[] profiles = null;
    private Option[] options = null;
    private static final String PROFILE_TAG = "<profile>";
    private static final String CUSTOM_TAG = "<custom>";

    public ProfileOption(Attributes2[] profiles, Option[] options) {
        // The static resolvers run before the fields are set, so they work on the parameters;
        // current and default choices come from the options' current and default values
        // respectively.
        super(ProfileStrings.profileKey(), StringProvider.defaultLabel(), resolveProfileName(profiles, options), listProfileNames(profiles), resolveProfileName(profiles, options, true), (String)null);
        this.profiles = profiles;
        this.options = options;
    }

    @Override
    public void next() {
        super.next();

        // The custom entry is skipped when cycling
        if (GenUtil.equal(this.getCurrent(), Tags.customName())) {
            super.next();
        }

        // With choices low, high, custom, the cycle from high passes custom and lands on low,
        // whose values are then applied.
        this.applyProfileValues();
    }

    public void syncWithProfiles() {
        // The custom entry has no profile, so findProfile returns null and the name is re-derived,
        // which may move it to a profile that now matches.
        Attributes2 profile = this.findProfile(this.getCurrent());

        if (profile == null || !OptionUtil.matches(profile, this.options, false)) {
            String name = resolveProfileName(this.profiles, this.options);
            this.setCurrent(name);
        }
    }

    /**
     * Only keys that name an option are applied, and setCurrent rejects a value outside that
     * option's choices, leaving it unchanged; custom finds no profile and changes nothing.
     */
    private void applyProfileValues() {
        Attributes2 profile = this.findProfile(this.getCurrent());

        if (profile != null) {
            String[] keys = profile.keys();
            int i = 0;

            while (i < keys.length) {
                String k = keys[i];
                Option option = this.findOption(k);

                if (option != null) {
                    String value = profile.get(k);
                    option.setCurrent(value);
                }

                ++i;
            }
        }
    }

    private Option findOption(String key) {
        int i = 0;

        while (i < this.options.length) {
            Option option = this.options[i];

            if (GenUtil.equal(option.getKey(), key)) {
                return option;
            }

            ++i;
        }

        return null;
    }

    /**
     * Matches on the label, so the first profile with a given label wins.
     */
    private Attributes2 findProfile(String name) {
        int i = 0;

        while (i < this.profiles.length) {
            Attributes2 profile = this.profiles[i];

            if (GenUtil.equal(profile.getLabel(), name)) {
                return profile;
            }

            ++i;
        }

        return null;
    }

    @Override
    public String getTooltip() {
        return ConfigLoader.resolveName(ConfigKeys.tooltipKey());
    }

    @Override
    public String formatValue(String value) {
        // The custom entry takes its label from ConfigLoader, with the custom name as default;
        // other values use a validated lookup on the value prefix plus value, falling back to the
        // raw value.
        return GenUtil.equal(value, Tags.customName()) ? ConfigLoader.resolveOrDefault(CustomLabelKeys.customLabelKey(), Tags.customName()) : NameValidator.validOr(GenUtil.toText(GenUtil.append(new StringBuilder(ValueMessages.valuePrefix()), value)), value);
    }

    @Override
    public String describeValue(String value) {
        return GenUtil.equal(value, Tags.customName()) ? CustomDescriptions.customDescription() : ProfileDescriptions.profileDescription();
    }

    private static String resolveProfileName(Attributes2[] profiles, Option[] options) {
        return resolveProfileName(profiles, options, false);
    }

    private static String resolveProfileName(Attributes2[] profiles, Option[] options, boolean useDefault) {
        Attributes2 match = OptionUtil.findMatching(profiles, options, useDefault);
        return match == null ? Tags.customName() : match.getLabel();
    }

    /**
     * Profile labels in array order, then the custom name last, which is why next reaches custom
     * only after the last profile.
     */
    private static String[] listProfileNames(Attributes2[] profiles) {
        List<String> names = new ArrayList();
        int i = 0;

        while (i < profiles.length) {
            Attributes2 profile = profiles[i];
            GenUtil.addItem(names, profile.getLabel());
            ++i;
        }

        GenUtil.addItem(names, Tags.customName());
        String[] result = (String[])GenUtil.toArray(names, new String[GenUtil.sizeOf(names)]);
        return result;
    }
}
