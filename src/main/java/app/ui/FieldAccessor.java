/*
 * Wraps a FieldHolder that finds a reflected field by name, by type and index, or from a given
 * Field. The constructor resolves the field once and makes it accessible. Reads and writes go
 * through ReflectCalls with this accessor, and static access passes a null target.
 */
package app.ui;

import java.lang.reflect.Field;

import app.util.GenUtil;

public class FieldAccessor {
   private FieldHolder accessor = null;
   private boolean resolved = false;
   private Field field = null;

   public FieldAccessor(ClassRef classRef, String fieldName) {
      this(new FieldReader(classRef, fieldName));
   }

   public FieldAccessor(ClassRef classRef, Class fieldType) {
      this(classRef, fieldType, 0);
   }

   public FieldAccessor(ClassRef classRef, Class fieldType, int index) {
      this(new FieldLocator(classRef, fieldType, index));
   }

   public FieldAccessor(Field field) {
      this(new ReflectedFieldAccessor(field));
   }

   public FieldAccessor(FieldHolder holder) {
      this.accessor = holder;
      this.resolveField();
   }

   /**
    * The first call marks resolution done before asking the holder, so a null result is cached too
    * and never retried; hasField relies on this cached value.
    */
   public Field resolveField() {
      if (this.resolved) {
         return this.field;
      } else {
         this.resolved = true;
         this.field = this.accessor.getReflectField();
         if (this.field != null) {
            GenUtil.setAccessible(this.field, true);
         }

         return this.field;
      }
   }

   public Object get() {
      return ReflectCalls.getField((Object)null, this);
   }

   public void setStatic(Object value) {
      ReflectCalls.setField((Object)null, this, value);
   }

   public void set(Object target, Object value) {
      ReflectCalls.setField(target, this, value);
   }

   public boolean hasField() {
      if (this.resolveField() != null) {
         return true;
      } else {
         return false;
      }
   }
}
