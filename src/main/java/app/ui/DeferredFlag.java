/*
 * Latches a jump request until flush hands it to the controller and clears it. All three
 * jump-named methods only make that request.
 */
package app.ui;

public class DeferredFlag {
	private Cauldron controller;
	protected boolean pending;

	public DeferredFlag(Cauldron controller) {
		this.controller = controller;
	}

	public void request() {
		this.pending = true;
	}

	public void flush() {
		this.controller.update(this.pending);
		this.pending = false;
	}

	public void setJumping() {
		this.request();
	}

	public void doJump() {
		this.request();
	}

	public void jump() {
		this.request();
	}
}
