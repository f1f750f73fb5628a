/*
 * Builds a TaggedParams under a fixed name that holds the names of up to two living entities. Each
 * null entity is skipped, so the result holds zero, one or two properties.
 */
package app.ui;

import app.bridge2.DynamicTextHolderThirtySix;
import app.bridge2.LazyStringHolder3;
import app.bridge2.StringProvider;

public class ProfileParams extends TaggedParams {
    public ProfileParams(LivingEntity primary, LivingEntity secondary) {
        super(DynamicTextHolderThirtySix.textThirtySix());
        if (primary != null) {
            String key1 = StringProvider.getNameKey();
            String entityName = primary.getEntityName();
            putProperty(key1, entityName);
        }
        if (secondary != null) {
            String key2 = LazyStringHolder3.getString();
            String entityName = secondary.getEntityName();
            putProperty(key2, entityName);
        }
    }
}
