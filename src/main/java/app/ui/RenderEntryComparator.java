/*
 * Orders CustomItemRule entries by sizeMax descending, then by basePath, then by name when base
 * paths match.
 */
package app.ui;

import java.util.Comparator;

import app.util.GenUtil;

public class RenderEntryComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		CustomItemRule first = (CustomItemRule) o1;
		CustomItemRule second = (CustomItemRule) o2;
		return first.sizeMax != second.sizeMax ? second.sizeMax - first.sizeMax : (!DisplayConfig.sameOrEqual(first.basePath, second.basePath)
				? GenUtil.compareStrings(first.basePath, second.basePath) : GenUtil.compareStrings(first.name, second.name));
	}
}
