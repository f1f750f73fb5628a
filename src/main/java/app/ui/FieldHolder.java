package app.ui;

import java.lang.reflect.Field;

/**
 * Finds one field by reflection; null when it cannot be found.
 */
public interface FieldHolder {
   Field getReflectField();
}
