/*
 * Four-way choice option whose primary values and secondary labels sit at matching positions.
 * Predicates test the selected index, and an alias string is accepted when a value is selected by
 * text.
 */
package app.data;

import app.ui.DisplayConfig;

import app.bridge2.FilterHolder;
import app.bridge2.KindOneValue;
import app.bridge2.AlderHolder4;
import app.bridge2.LastChoiceLabel;
import app.bridge2.FirstChoiceLabel;
import app.bridge2.KindTwoLabel;
import app.bridge2.KindOneLabel;
import app.bridge2.SharedChoiceValues;
import app.bridge2.StringHolder292;

public class ModelVariant extends ChoiceCycler {

    /**
     * Positions in these arrays line up with the indices tested below; for example, isKindTwo is
     * true for index 2, where namesPrimary holds FilterHolder's value and namesSecondary holds
     * KindTwoLabel's.
     */
    public static final String[] namesPrimary = new String[]{SharedChoiceValues.firstValue(), KindOneValue.get(), FilterHolder.get(), AlderHolder4.get()};
    public static final String[] namesSecondary = new String[]{FirstChoiceLabel.get(), KindOneLabel.get(), KindTwoLabel.get(), LastChoiceLabel.get()};

    public ModelVariant(final String data, final String starting, final int index) {
        super(data, ModelVariant.namesPrimary, starting, ModelVariant.namesSecondary, index);
    }

    public boolean isKindZero() {
        return getIndex() == 0;
    }

    public boolean isKindOne() {
        return getIndex() == 1;
    }

    public boolean isKindTwo() {
        return getIndex() == 2;
    }

    public boolean isKindThree() {
        return getIndex() == 3;
    }

    @Override
    public boolean selectValue(String v) {
        // An alias is accepted for the last value
        if (DisplayConfig.sameOrEqual(v, StringHolder292.get())) {
            v = AlderHolder4.get();
        }
        return super.selectValue(v);
    }
}
