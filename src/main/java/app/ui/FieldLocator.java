/*
 * Finds a declared field of a class by its exact type and its position among fields of that type.
 * getReflectField resolves the class through classRef, walks the declared fields in the order
 * returned, counts only those whose type is identical to fieldType, and returns the index-th one
 * after making it accessible. A missing class, no match or any thrown error yields null; the
 * no-match case also logs the class, type and index.
 */
package app.ui;

import java.lang.reflect.Field;

import app.bridge2.BrambleHolder;
import app.bridge2.MessageHolder;
import app.bridge2.StringProvider;
import app.bridge2.YarrowHolder;
import app.util.GenUtil;

public class FieldLocator implements FieldHolder {

	private ClassRef classRef = null;
	private Class fieldType = null;
	private int index;

	public FieldLocator(ClassRef classRef, Class fieldType) {
		// Index 0 selects the first field of the given type.
		this(classRef, fieldType, 0);
	}

	public FieldLocator(ClassRef classRef, Class fieldType, int index) {
		this.classRef = classRef;
		this.fieldType = fieldType;
		this.index = index;
	}

	@Override
	public Field getReflectField() {
		Class cls = this.classRef.getClazz();
		if (cls == null) {
			return null;
		} else {
			try {
				Field[] fields = GenUtil.declaredFields(cls);
				int count = 0;

				for (int i = 0; i < fields.length; i++) {
					Field field = fields[i];
					// Identity comparison: a subclass or boxed type does not match, and with index
					// 1 and two such fields the second is returned.
					if (GenUtil.getType(field) == this.fieldType) {
						if (count == this.index) {
							GenUtil.setAccessible(field, true);
							return field;
						}

						++count;
					}
				}

				DisplayConfig.logMessage(GenUtil.toText(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendType(GenUtil.append(GenUtil.append(new StringBuilder(MessageHolder.getMessagePrefix()), GenUtil.getSimpleName(cls)), BrambleHolder.resolveBramble()), this.fieldType), YarrowHolder.resolveYarrow()), this.index), StringProvider.getFieldError())));
				return null;
			} catch (SecurityException e) {
				GenUtil.logSecurity(e);
				return null;
			} catch (Throwable t) {
				GenUtil.logThrowable(t);
				return null;
			}
		}
	}
}
