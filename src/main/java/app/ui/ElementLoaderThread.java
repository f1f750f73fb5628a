package app.ui;

import app.util.GenUtil;

/**
 * Background thread that downloads one player's cosmetic model list and hands the bytes to its
 * fetcher; a failed download is logged and leaves the player's list empty.
 */
public class ElementLoaderThread extends Thread
{
    private final String url;
    private final ElementFetcher listener;

    public ElementLoaderThread(String url, ElementFetcher listener)
    {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        try
        {
            this.listener.onDownloaded(HttpUtil.fetchBytes(this.url));
        }
        catch (Exception exception)
        {
            DisplayConfig.warn(GenUtil.valueOf(exception));
        }
    }
}
