package app.ui;

public class DownloadThread extends Thread {

	private String url = null;
	private ErrorCallback callback = null;

	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------
	/**
	 * Creates a download thread for the given URL and callback.
	 *
	 * @param url the URL to download
	 * @param callback receives the downloaded bytes or exception on completion
	 */
	public DownloadThread(String url, ErrorCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	// ---------------------------------------------------------------
	// run
	// ---------------------------------------------------------------
	/**
	 * Downloads the URL and passes the result to the callback.
	 *
	 * On success the raw bytes are passed with a null exception. On
	 * failure the exception is passed with null data.
	 */
	@Override
	public void run() {
		try {
			// Runs on this thread, so the callback is invoked here, not on the thread that started
			// the download.
			byte[] data = HttpUtil.downloadBytes(this.url, GameClient.getInstance().getProxy());
			this.callback.onError(this.url, data, null);
		} catch (Exception e) {
			// An exception thrown by the callback in the success path also lands here, so the
			// callback can be called a second time. An Error ends the thread without reaching it.
			this.callback.onError(this.url, null, e);
		}

	}

	// ---------------------------------------------------------------
	// getUrl
	// ---------------------------------------------------------------
	/**
	 * Returns the URL this thread is downloading.
	 *
	 * @return the download URL
	 */
	public String getUrl() {
		return this.url;
	}

	// ---------------------------------------------------------------
	// getCallback
	// ---------------------------------------------------------------
	/**
	 * Returns the callback that will receive the download result.
	 *
	 * @return the ErrorCallback instance
	 */
	public ErrorCallback getCallback() {
		return this.callback;
	}
}
