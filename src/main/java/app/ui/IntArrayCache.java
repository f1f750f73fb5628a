/*
 * Hands out int arrays from two pools: one for requests up to 256 cells and one sized to the
 * largest request seen so far. Each array is tracked as free or busy. allocIntArray moves an array
 * into a busy list, and recycleAll returns every busy array to the free lists. So any array
 * obtained before a recycleAll may be handed out again after it. Reused arrays keep old contents
 * and can be longer than requested, so callers write every cell they read and index by their own
 * width.
 */
package app.ui;

import java.util.List;

import app.bridge2.BriefFacade;
import app.bridge2.LabelSourceHolder2;
import app.bridge2.TitleSourceHolder2;
import app.bridge2.CodeSourceHolder;
import app.util.GenUtil;

// pools int arrays handed out to the generation layers
public class IntArrayCache {
	private static int cacheLimit = 256;
	private static List<int[]> freeSmallArrays = GenUtil.newArrayList();
	private static List<int[]> busySmallArrays = GenUtil.newArrayList();
	private static List<int[]> freeLargeArrays = GenUtil.newArrayList();
	private static List<int[]> busyLargeArrays = GenUtil.newArrayList();

	public static synchronized int[] allocIntArray(int width) {
		int[] arr;

		// A request for 16 cells still gets a 256-length array.
		if (width <= 256) {
			if (GenUtil.isEmpty(freeSmallArrays)) {
				arr = new int[256];
				GenUtil.add(busySmallArrays, arr);
				return arr;
			} else {
				arr = (int[]) GenUtil.remove(
						freeSmallArrays,
						GenUtil.size(freeSmallArrays) - 1);
				GenUtil.add(busySmallArrays, arr);
				return arr;
			}
		} else if (width > cacheLimit) {
			cacheLimit = width;
			GenUtil.clear(freeLargeArrays);
			GenUtil.clear(busyLargeArrays);
			arr = new int[cacheLimit];
			GenUtil.add(busyLargeArrays, arr);
			return arr;
		} else if (GenUtil.isEmpty(freeLargeArrays)) {
			arr = new int[cacheLimit];
			GenUtil.add(busyLargeArrays, arr);
			return arr;
		} else {
			arr = (int[]) GenUtil.remove(
					freeLargeArrays,
					GenUtil.size(freeLargeArrays) - 1);
			GenUtil.add(busyLargeArrays, arr);
			return arr;
		}
	}

	public static synchronized void recycleAll() {
		// Before recycling, one free array is dropped from each pool if any exists.
		if (!GenUtil.isEmpty(freeLargeArrays)) {
			GenUtil.remove(
					freeLargeArrays,
					GenUtil.size(freeLargeArrays) - 1);
		}

		if (!GenUtil.isEmpty(freeSmallArrays)) {
			GenUtil.remove(
					freeSmallArrays,
					GenUtil.size(freeSmallArrays) - 1);
		}

		// All busy arrays become free together, then both busy lists are emptied.
		GenUtil.addAll(freeLargeArrays, busyLargeArrays);
		GenUtil.addAll(freeSmallArrays, busySmallArrays);
		GenUtil.clear(busyLargeArrays);
		GenUtil.clear(busySmallArrays);
	}

	/**
	 * Builds a status string that alternates holder and facade texts with the counts of free
	 * large, free small, busy large and busy small arrays, in that order.
	 */
	public static synchronized String getCacheInfo() {
		return GenUtil.asString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(
				GenUtil.appendString(
						GenUtil.appendInt(new StringBuilder(TitleSourceHolder2.getTitle()),
								GenUtil.size(freeLargeArrays)),
						CodeSourceHolder.getCode()),
				GenUtil.size(freeSmallArrays)),
				LabelSourceHolder2.getLabel()), GenUtil.size(busyLargeArrays)),
				BriefFacade.briefText()), GenUtil.size(busySmallArrays)));
	}
}
