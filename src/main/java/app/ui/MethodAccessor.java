package app.ui;

import java.lang.reflect.Method;

import app.util.GenUtil;

/**
 * A declared method of a class held by a ClassRef, found by name (and by parameter types when
 * they are given) and kept once found; a name that fits no method, or several when no types are
 * given, resolves to null.
 */
public class MethodAccessor {
   private final ClassRef classRef;
   private final String name;
   private final Class[] paramTypes;
   private boolean resolved;
   private Method method;

   public MethodAccessor(ClassRef classRef, String name) {
      this(classRef, name, (Class[])null, false);
   }

   public MethodAccessor(ClassRef classRef, String name, Class[] paramTypes) {
      this(classRef, name, paramTypes, false);
   }

   /**
    * Unless lazyResolve is set the method is looked up now.
    */
   public MethodAccessor(ClassRef classRef, String name, Class[] paramTypes, boolean lazyResolve) {
      this.classRef = classRef;
      this.name = name;
      this.paramTypes = paramTypes;
      if (!lazyResolve) {
         this.resolveMethod();
      }
   }

   public Method resolveMethod() {
      if (this.resolved) {
         return this.method;
      } else {
         // Marked first, so a failed lookup is not repeated on every call.
         this.resolved = true;
         Class clazz = this.classRef.getClazz();
         if (clazz == null) {
            return null;
         } else {
            Method[] methods = GenUtil.getDeclaredMethods(clazz);
            Method found = null;

            for (int i = 0; i < methods.length; ++i) {
               Method candidate = methods[i];
               if (GenUtil.equals(this.name, GenUtil.getMethodName(candidate))
                     && (this.paramTypes == null || ReflectCalls.sameParameterTypes(this.paramTypes, GenUtil.getParameterTypes(candidate)))) {
                  if (found != null && this.paramTypes == null) {
                     return null;
                  }

                  found = candidate;
               }
            }

            if (found != null) {
               GenUtil.setAccessible(found, true);
            }

            this.method = found;
            return this.method;
         }
      }
   }

   public boolean exists() {
      return this.resolveMethod() != null;
   }

   /**
    * Forgets the method, so the next resolveMethod() looks it up again.
    */
   public void reset() {
      this.resolved = false;
      this.method = null;
   }
}
