/*
 * Pairs an HttpRequest with a ResponseCallback and carries a dirty flag that callers can set and
 * read. The constructor sets both references once, and nothing here reassigns them. The flag
 * starts false and changes only through setDirty.
 */
package app.ui;

public class Request {

	private HttpRequest target = null;
	private ResponseCallback data = null;
	private boolean dirty = false;

	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------
	public Request(HttpRequest httpRequest, ResponseCallback requestData) {
		// Neither argument is checked, so a null request or callback is stored as given and the
		// getters return it unchanged.
		this.target = httpRequest;
		this.data = requestData;
	}

	// ---------------------------------------------------------------
	// getTarget
	// ---------------------------------------------------------------
	public HttpRequest getTarget() {
		return this.target;
	}

	// ---------------------------------------------------------------
	// getData
	// ---------------------------------------------------------------
	public ResponseCallback getData() {
		return this.data;
	}

	// ---------------------------------------------------------------
	// isDirty
	// ---------------------------------------------------------------
	public boolean isDirty() {
		return this.dirty;
	}

	// ---------------------------------------------------------------
	// setDirty
	// ---------------------------------------------------------------
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
