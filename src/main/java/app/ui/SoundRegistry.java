/*
 * Caches an ElementList for each player, keyed by name. getOrCreate returns the cached list, or
 * stores an empty one and starts a loader thread for a URL built from the name. register stores a
 * list under a name and replaces any existing entry. playAt renders the player's list.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import app.bridge2.UrlSuffixStrings;
import app.bridge2.UrlStrings;
import app.util.GenUtil;

public class SoundRegistry
{

	private static Map cache = null;

	public static void playAt(HumanoidModel model, AbstractClientPlayer player, float partialTicks, float tick)
	{
		ElementList list = getOrCreate(player);

		if (list != null)
		{
			list.renderAll(model, player, partialTicks, tick);
		}
	}

	public static synchronized ElementList getOrCreate(AbstractClientPlayer player)
	{
		String soundName = player.getName();

		// A player with no name gets null, and nothing is rendered for them.
		if (soundName == null)
		{
			return null;
		}

		ElementList list = (ElementList) GenUtil.get(getMap(), soundName);

		if (list == null)
		{
			// The empty list is cached before the thread starts, so later calls for the same name
			// do not start a second load.
			list = new ElementList();
			GenUtil.put(getMap(), soundName, list);
			ElementFetcher listener = new ElementFetcher(soundName);
			String url = GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(UrlStrings.getUrlPrefix()), soundName), UrlSuffixStrings.getUrlSuffix()));
			ElementLoaderThread thread = new ElementLoaderThread(url, listener);
			thread.start();
		}

		return list;
	}

	public static synchronized void register(String soundName, ElementList list)
	{
		GenUtil.put(getMap(), soundName, list);
	}

	private static Map getMap()
	{
		// The map is created lazily. It is only reached from the synchronized getOrCreate and
		// register.
		if (cache == null)
		{
			cache = new HashMap();
		}

		return cache;
	}
}
