/*
 * Three-way choice option whose label is not the stored text but a name that ConfigLoader resolves
 * for each known index.
 */
package app.data;

import app.ui.ConfigLoader;

import app.bridge2.LastChoiceLabel;
import app.bridge2.TypeOneLabel;
import app.bridge2.FirstChoiceLabel;
import app.bridge2.SharedChoiceValues;

public class TypedVariant extends ChoiceCycler {

    public static final String[] typeNamesPrimary = new String[]{SharedChoiceValues.firstValue(), SharedChoiceValues.typeOneValue(), SharedChoiceValues.typeTwoValue()};
    public static final String[] typeNamesSecondary = new String[]{FirstChoiceLabel.get(), TypeOneLabel.get(), LastChoiceLabel.get()};

    public TypedVariant(final String data, final String starting, final int index) {
        super(data, TypedVariant.typeNamesPrimary, starting, TypedVariant.typeNamesSecondary, index);
    }

    @Override
    public String getLabel() {
        // Index 0 gives the build name, 1 the level name and 2 the world name; any other index
        // falls back to the superclass label.
        return isTypeZero() ? ConfigLoader.resolveBuildName() : (isTypeOne() ? ConfigLoader.resolveLevelName() : (isTypeTwo() ? ConfigLoader.resolveWorldName() : super.getLabel()));
    }

    public boolean isTypeZero() {
        return getIndex() == 0;
    }

    public boolean isTypeOne() {
        return getIndex() == 1;
    }

    public boolean isTypeTwo() {
        return getIndex() == 2;
    }
}
