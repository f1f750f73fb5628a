/*
 * Checked exception that carries only a message string.
 */
package app.ui;

public class ShaderException extends Exception {
	
	public ShaderException(String message) {
		super(message);
	}

}
