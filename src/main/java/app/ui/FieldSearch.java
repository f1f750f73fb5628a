/*
 * Locates fields of a class by their exact declared type rather than by name, optionally by
 * position among the matches, after a given field, or by current value, and makes each match
 * accessible. Higher-level helpers turn a found field into a FieldAccessor built from its name and
 * read or write through ReflectCalls. Most search methods swallow exceptions and return null,
 * while a search that finds nothing returns null for a single result and an empty array for an
 * array.
 */
package app.ui;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

public class FieldSearch {
  
  public static Field findFieldByType(Class clazz, Class fieldClass) {
    Field[] fields;
    try {
      fields = GenUtil.getDeclaredFields(clazz);
      for (int i = 0; i < fields.length; i++) {
        Field field = fields[i];
        // Types are compared by identity, so a field of type int matches int.class but not
        // Integer.class, and a field declared as a supertype does not match; the first match in
        // the returned array wins.
        if (GenUtil.getType(field) == fieldClass) {
          GenUtil.setAccessible(field, true);
          return field;
        }
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  public static Field[] findFieldsByType(Class clazz, Class fieldClass) {
    try {
      Field[] fields;
      fields = GenUtil.getDeclaredFields(clazz);
      Field[] matches = filterFieldsByType(fields, fieldClass);
      return matches;
    } catch (Exception e) {
      return null;
    }
  }

  public static Field[] filterFieldsByType(Field[] fields, Class fieldClass) {
    try {
      List matches = new ArrayList();
      for (int i = 0; i < fields.length; i++) {
        Field field = fields[i];
        if (GenUtil.getType(field) == fieldClass) {
          GenUtil.setAccessible(field, true);
          GenUtil.add(matches, field);
        }
      }
      Field[] result = (Field[]) GenUtil.toArray(matches, new Field[GenUtil.size(matches)]);
      return result;
    } catch (Exception e) {
      return null;
    }
  }

  public static Field[] findFieldsAfterByType(Class clazz, Field prevField, Class fieldClass) {
    try {
      Field[] fields = GenUtil.getDeclaredFields(clazz);
      List<Field> fieldList = GenUtil.asList(fields);
      int prevIndex = GenUtil.indexOf(fieldList, prevField);
      // A prevField not declared by this class gives an empty array, leaving null for exceptions.
      // Example: with fields a:int, b:String, c:int and prevField a, only b and c are searched, so
      // int yields [c].
      if (prevIndex < 0) {
        return new Field[0];
      } else {
        // only the fields declared after prevField are searched
        List<Field> following = GenUtil.subList(fieldList, prevIndex + 1, GenUtil.size(fieldList));
        Field[] followingFields = (Field[]) GenUtil.toArray(following, new Field[GenUtil.size(following)]);
        Field[] matches = filterFieldsByType(followingFields, fieldClass);
        return matches;
      }
    } catch (Exception e) {
      return null;
    }
  }

  public static Field[] filterFieldsByValue(Object obj, Field[] fields, Class fieldClass, Object value) {
    List<Field> matches;

    try {
      matches = new ArrayList<>();

      for (int i = 0; i < fields.length; i++) {
        Field field = fields[i];
        if (GenUtil.getType(field) == fieldClass) {
          boolean isStatic = GenUtil.isStatic(GenUtil.getModifiers(field));
          // static fields are read without an instance, instance fields only with one
          if ((obj != null || isStatic) && (obj == null || !isStatic)) {
            GenUtil.setAccessible(field, true);
            Object fieldValue = GenUtil.get(field, obj);
            // Identity also covers both values being null; otherwise both must be non-null and
            // GenUtil.isEqual must accept them, so a null field never matches a non-null value.
            if (fieldValue == value) {
              GenUtil.add(matches, field);
            } else if (fieldValue != null && value != null) {
              if (GenUtil.isEqual(fieldValue, value)) {
                GenUtil.add(matches, field);
              }
            }
          }
        }
      }

      Field[] array = new Field[GenUtil.size(matches)];
      Field[] result = (Field[]) GenUtil.toArray(matches, array);
      return result;
    } catch (Exception e) {
      return null;
    }
  }

  public static Field findFieldByTypeAt(Class clazz, Class fieldClass, int index) {
    Field[] fields = findFieldsByType(clazz, fieldClass);
    // index selects among same-typed fields in the order found; with two int fields, index 1
    // returns the second and index 2 returns null.
    return index >= 0 && index < fields.length ? fields[index] : null;
  }

  public static Field findFieldsAfterByTypeAt(Class clazz, Field prevField, Class fieldClass, int index) {
    Field[] fields = findFieldsAfterByType(clazz, prevField, fieldClass);
    return index >= 0 && index < fields.length ? fields[index] : null;
  }

  public static Object getFieldValue(Object obj, Class clazz, Class fieldClass) {
    FieldAccessor accessor = getFieldAccessor(clazz, fieldClass);
    if (accessor == null) {
      return null;
    } else {
      return !accessor.hasField() ? null : ReflectCalls.getField(obj, accessor);
    }
  }

  public static Object getFieldValueAt(Object obj, Class clazz, Class fieldClass, int index) {
    FieldAccessor accessor = getFieldAccessorAt(clazz, fieldClass, index);
    if (accessor == null) {
      return null;
    } else {
      return !accessor.hasField() ? null : ReflectCalls.getField(obj, accessor);
    }
  }

  public static boolean matchesFieldValue(Object obj, Class clazz, Class fieldClass, Object value) {
    FieldAccessor accessor = getFieldAccessor(clazz, fieldClass);
    if (accessor == null) {
      return false;
    } else {
      // Writes value into the first field of the given type and returns the result of
      // ReflectCalls.setField, or false when the class has no field of that type.
      return !accessor.hasField() ? false : ReflectCalls.setField(obj, accessor, value);
    }
  }

  public static boolean matchesFieldValueAt(Object obj, Class clazz, Class fieldClass, int index, Object value) {
    FieldAccessor accessor = getFieldAccessorAt(clazz, fieldClass, index);
    if (accessor == null) {
      return false;
    } else {
      return !accessor.hasField() ? false : ReflectCalls.setField(obj, accessor, value);
    }
  }

  public static FieldAccessor getFieldAccessor(Class clazz, Class fieldClass) {
    Field field = findFieldByType(clazz, fieldClass);
    if (field == null) {
      return null;
    } else {
      // The accessor receives only the field's name and a ClassRef already holding clazz, so no
      // class lookup by name takes place.
      ClassRef classRef = new ClassRef(clazz);
      return new FieldAccessor(classRef, GenUtil.getFieldName(field));
    }
  }

  public static FieldAccessor getFieldAccessorAt(Class clazz, Class fieldClass, int index) {
    Field field = findFieldByTypeAt(clazz, fieldClass, index);
    if (field == null) {
      return null;
    } else {
      ClassRef classRef = new ClassRef(clazz);
      return new FieldAccessor(classRef, GenUtil.getFieldName(field));
    }
  }
}
