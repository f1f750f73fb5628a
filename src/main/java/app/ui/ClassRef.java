/*
 * Wraps a class name and resolves it to a Class at most once, caching the result (or null) so that
 * every FieldAccessor and MethodAccessor created from it shares one lookup. Resolution happens in
 * the constructor unless lazy loading is requested, and is skipped entirely when a Class is
 * supplied directly.
 */
package app.ui;

import app.bridge2.MissingClassText;
import app.util.GenUtil;

public class ClassRef {
  private String className = null;
  private boolean loaded = false;
  private Class clazz = null;

  public ClassRef(String className) {
    this(className, false);
  }

  public ClassRef(String className, boolean lazyLoad) {
    this.className = className;
    if (!lazyLoad) {
      getClazz();
    }
  }

  public ClassRef(Class clazz) {
    this.clazz = clazz;
    this.className = GenUtil.getName(clazz);
    this.loaded = true;
  }

  public Class getClazz() {
    if (loaded) {
      return clazz;
    } else {
      // The flag is set before the lookup, so a missing or failing class is looked up and logged
      // only once, and later calls return null quietly.
      loaded = true;
      try {
        clazz = GenUtil.forName(className);
      } catch (ClassNotFoundException e) {
        // A missing class is logged as a plain message, while any other failure goes to the
        // throwable log; both leave clazz null.
        DisplayConfig.logMessage(GenUtil.toString(GenUtil.append(new StringBuilder(MissingClassText.prefix()), className)));
      } catch (Throwable e) {
        GenUtil.logThrowable(e);
      }
      return clazz;
    }
  }

  public boolean hasField() {
    return getClazz() != null;
  }

  public String getClassName() {
    return className;
  }

  public boolean isInstance(Object obj) {
    return getClazz() == null ? false : GenUtil.isInstance(getClazz(), obj);
  }

  public FieldAccessor getField(String name) {
    return new FieldAccessor(this, name);
  }

  public MethodAccessor getMethod(String name) {
    return new MethodAccessor(this, name);
  }

  public MethodAccessor getMethodByArgs(String name, Class[] params) {
    return new MethodAccessor(this, name, params);
  }

  public MethodAccessor getMethodByArgsAndFlag(String name, Class[] params, boolean flag) {
    return new MethodAccessor(this, name, params, flag);
  }
}
