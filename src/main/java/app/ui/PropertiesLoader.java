/*
 * Loads and reads Properties for display settings. loadProperties maps a resource whose path ends
 * in a fixed suffix to a sibling resource and loads it. getFloatOr and readIndexedFloats pull
 * floats from such Properties. resolveAlternate swaps a path prefix for an alternate one when the
 * feature is on and the alternate resource exists.
 */
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import app.bridge2.FileTextBridge;
import app.bridge2.FilterTextBridge;
import app.bridge2.SorterTextBridge;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.LabelHolder9;
import app.bridge2.PropertiesSuffix;
import app.bridge2.AlternatePathPrefix;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class PropertiesLoader
{
	public static Properties loadProperties(ResourceLocation resourceIn)
	{
		String name = resourceIn.getPath();
		Properties properties = new Properties();
		String suffix = PropertiesSuffix.text();

		// Paths without the suffix get an empty Properties, never null.
		if(!GenUtil.endsWith(name, suffix))
		{
			return properties;
		}
		else
		{
			// Drops the suffix: a 20-character path with a 6-character suffix keeps its first 14
			// characters, and the notice text is appended to them.
			String pathBase = GenUtil.valueOf(GenUtil.substring(name, 0, GenUtil.length(name) - GenUtil.length(suffix)));
			String nameCit = GenUtil.asString(GenUtil.append((new StringBuilder(pathBase)), NoticeSourceHolder.readNotice()));

			try
			{
				ResourceLocation locationCit = new ResourceLocation(resourceIn.getDomain(), nameCit);
				InputStream inCit = DisplayConfig.openResourceFrom(DisplayConfig.getResourceSource(), locationCit);

				if(inCit == null)
				{
					return properties;
				}

				DisplayConfig.log(GenUtil.asString(GenUtil.append((new StringBuilder(LabelHolder9.label())), nameCit)));
				GenUtil.load(properties, inCit);
			}
			catch(FileNotFoundException e)
			{
				// A missing resource is not an error here, and whatever was loaded, possibly
				// nothing, is returned.
				;
			}
			catch(IOException e)
			{
				GenUtil.printStackTrace(e);
			}

			return properties;
		}
	}

	public static void readIndexedFloats(Properties props, float[] arr)
	{
		Iterator it = GenUtil.iterator(GenUtil.keySet(props));

		while(GenUtil.hasNext(it))
		{
			Object keyObj = GenUtil.next(it);
			// Keys are cast to String, so props must hold only String keys.
			String key = (String)keyObj;
			String prefix = SorterTextBridge.loadSorterText();

			if(GenUtil.startsWith(key, prefix))
			{
				String indexStr = GenUtil.substringFrom(key, GenUtil.length(prefix));
				// The text after the prefix must parse to an index inside arr. The -1 given on a
				// parse failure falls outside, so that key is skipped.
				int index = DisplayConfig.parseIntOr(indexStr, -1);

				if(index >= 0 && index < arr.length)
				{
					String valueStr = GenUtil.getProperty(props, key);
					float value = DisplayConfig.parseFloatOr(valueStr, -1.0F);

					// Negative or unparseable values leave arr[index] as it was, so arr keeps the
					// caller's values.
					if(value >= 0.0F)
					{
						arr[index] = value;
					}
				}
			}
		}
	}

	public static float getFloatOr(Properties props, String key, float def)
	{
		String str = GenUtil.getProperty(props, key);

		if(str == null)
		{
			return def;
		}
		else
		{
			// Float.MIN_VALUE marks a parse failure; on failure the key and raw text are logged
			// and def is returned.
			float value = DisplayConfig.parseFloatOr(str, Float.MIN_VALUE);

			if(value == Float.MIN_VALUE)
			{
				DisplayConfig.error(GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append((new StringBuilder(FilterTextBridge.loadFilterText())), key), StringProvider.valueSeparator()), str)));
				return def;
			}
			else
			{
				return value;
			}
		}
	}

	public static ResourceLocation resolveAlternate(ResourceLocation resource)
	{
		if(!DisplayConfig.isRilEnabled())
		{
			return resource;
		}
		else if(resource == null)
		{
			return resource;
		}
		else
		{
			String path = resource.getPath();
			String pathBase = FileTextBridge.pathPrefix();
			String pathDest = AlternatePathPrefix.text();

			if(!GenUtil.startsWith(path, pathBase))
			{
				return resource;
			}
			else
			{
				// Replaces the base prefix with the destination prefix and keeps the rest of the
				// path. The new location is used only if the resource source reports that it
				// exists.
				path = GenUtil.substringFrom(path, GenUtil.length(pathBase));
				path = GenUtil.asString(GenUtil.append((new StringBuilder(GenUtil.valueOf(pathDest))), path));
				ResourceLocation newResource = new ResourceLocation(resource.getDomain(), path);
				return DisplayConfig.resourceExists(DisplayConfig.getResourceSource(), newResource) ? newResource : resource;
			}
		}
	}
}
