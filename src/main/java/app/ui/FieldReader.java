/*
 * Looks up a named declared field of the class a ClassRef points to and makes it accessible,
 * repeating the lookup on every call with no caching; each failure is logged and yields null.
 */
package app.ui;

import java.lang.reflect.Field;

import app.bridge2.MissingFieldText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class FieldReader implements FieldHolder {
  private ClassRef classRef = null;
  private String fieldName = null;

  public FieldReader(ClassRef classRef, String fieldName) {
    this.classRef = classRef;
    this.fieldName = fieldName;
  }

  @Override
  public Field getReflectField() {
    Class clazz = classRef.getClazz();
    if (clazz == null) {
      return null;
    } else {
      try {
        // Only fields declared by that class itself are found, not inherited ones; a missing field
        // logs the class name and field name joined by a separator, then falls through to the
        // final null.
        Field field = GenUtil.getDeclaredField(clazz, fieldName);
        GenUtil.setAccessible(field, true);
        return field;
      } catch (NoSuchFieldException e) {
        DisplayConfig.logMessage(GenUtil.toString(GenUtil.append(GenUtil.append(GenUtil.append((new StringBuilder(MissingFieldText.prefix())),
                GenUtil.getName(clazz)), StringProvider.classFieldSeparator()), fieldName)));
      } catch (SecurityException e) {
        GenUtil.logException(e);
        return null;
      } catch (Throwable e) {
        GenUtil.logThrowable(e);
      }

      return null;
    }
  }
}
