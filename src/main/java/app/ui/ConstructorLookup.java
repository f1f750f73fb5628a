/*
 * Looks up, at most once, the declared constructor of a ClassRef's class whose parameter types
 * match a given list, and makes it accessible for reflection. The constructor runs the lookup
 * eagerly. Later getConstructor and hasConstructor calls only read the cached result. When no
 * constructor matches, a log line names the class and the requested parameter types.
 */
package app.ui;

import java.lang.reflect.Constructor;

import app.bridge2.ConstructorMessagePrefix;
import app.bridge2.ConstructorMessageSuffix;
import app.util.GenUtil;

public class ConstructorLookup
{
	private ClassRef source;
	private Class[] paramTypes;
	private boolean resolved;
	private Constructor constructor;

	public ConstructorLookup(ClassRef warlockFactory, Class[] paramTypes)
	{
		source = null;
		this.paramTypes = null;
		resolved = false;
		constructor = null;
		source = warlockFactory;
		this.paramTypes = paramTypes;
		getConstructor();
	}

	public Constructor getConstructor()
	{
		if (resolved)
		{
			return constructor;
		}

		// The lookup is marked resolved before searching. As a result, a missing class, a failed
		// match or a thrown error is never retried, and every later call returns the cached null.
		resolved = true;
		Class clazz = source.getClazz();

		if (clazz == null)
		{
			return null;
		}

		try
		{
			constructor = findConstructor(clazz, paramTypes);

			if (constructor == null)
			{
				DisplayConfig.logInfo(GenUtil.builderToString(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(ConstructorMessagePrefix.text()), GenUtil.className(clazz)), ConstructorMessageSuffix.text()), DisplayConfig.joinObjects(paramTypes))));
			}

			if (constructor != null)
			{
				// Accessibility is switched on only for a found constructor, so private
				// constructors can be invoked later.
				GenUtil.setAccessible(constructor, true);
			}

			return constructor;
		}
		catch (Throwable t)
		{
			GenUtil.printThrowable(t);
		}

		return constructor;
	}

	private static Constructor findConstructor(Class clazz, Class[] paramTypes)
	{
		Constructor[] constructors = GenUtil.getDeclaredConstructors(clazz);

		// Constructors are scanned in the order getDeclaredConstructors returns them, and the
		// first one accepted by ReflectCalls.sameParameterTypes wins.
		for (int i = 0; i < constructors.length; ++i)
		{
			Constructor constr = constructors[i];
			Class[] cps = GenUtil.getParameterTypes(constr);

			if (ReflectCalls.sameParameterTypes(paramTypes, cps))
			{
				return constr;
			}
		}

		return null;
	}

	public boolean hasConstructor()
	{
		return resolved ? (constructor != null) : (getConstructor() != null);
	}

	/**
	 * Leaves the lookup resolved with no constructor, so getConstructor returns null and
	 * hasConstructor returns false from then on without searching again.
	 */
	public void reset()
	{
		resolved = true;
		constructor = null;
	}
}
