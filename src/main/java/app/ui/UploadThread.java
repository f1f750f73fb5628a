/*
 * Thread that uploads a byte payload with headers to a URL through UploadClient. It then hands the
 * callback either null on success or the caught exception.
 */
package app.ui;

import java.util.Map;

public class UploadThread extends Thread
{
    private String url;
    private Map headers;
    private byte[] data;
    private LoadCallback callback;

    public UploadThread(String url, Map headers, byte[] data, LoadCallback callback)
    {
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        try
        {
            UploadClient.upload(url, headers, data);
            // The callback runs on this upload thread, not on the thread that started it.
            callback.onResult(url, data, null);
        }
        catch (Exception e)
        {
            callback.onResult(url, data, e);
        }
    }

    public String getUrl()
    {
        return url;
    }

    public byte[] getData()
    {
        return data;
    }

    public LoadCallback getCallback()
    {
        return callback;
    }
}
