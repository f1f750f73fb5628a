package app.ui;

import java.lang.reflect.Field;

import app.util.GenUtil;

/**
 * Sets static fields of a class named at construction: used to point a library's service
 * addresses at the chosen environment. The class is looked up on first use.
 */
public class FieldBinder {
   private final String className;
   private Class<?> type;

   public FieldBinder(String className) {
      this.className = className;
   }

   /** Sets the named static field to the value. */
   public void dispatch(String fieldName, Object value) throws Exception {
      if (this.type == null) {
         this.type = GenUtil.forName(this.className);
      }
      Field field = GenUtil.getDeclaredField(this.type, fieldName);
      GenUtil.setAccessible(field, true);
      GenUtil.setFieldValue(field, null, value);
   }
}
