/*
 * Marks mobs that can split and supplies two shared Guava predicates for selecting them.
 */
package app.ui;

import com.google.common.base.Predicate;

public interface Splittable extends Marker3 {
    Predicate<Entity> slimeFilter = new Predicate<Entity>() {
        public boolean matches(Entity entities) {
            return entities instanceof Splittable;
        }

        @Override
        public boolean apply(Entity o) {
            return matches(o);
        }
    };
    /**
     * Despite its name, this filter matches Splittable entities, and only the ones that are not
     * invisible.
     */
    Predicate<Entity> nonSlimeFilter = new Predicate<Entity>() {
        public boolean matches(Entity entities) {
            if ((entities instanceof Splittable)) {
                if (!entities.isInvisible()) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean apply(Entity o) {
            return matches(o);
        }
    };
}
