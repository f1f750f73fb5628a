/*
 * Callback that receives an ActionBar result through onResult.
 */
package app.ui;

public interface ResultCallback {
	public void onResult(ActionBar result);
}
