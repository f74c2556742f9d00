/*
 * Checked exception carrying a victory message, which getMessage returns instead of the default.
 */
package org.zalnolia.lemonade;

public class GagneException extends Exception {
	String message;
	public GagneException(String _message) {
		message = _message;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
