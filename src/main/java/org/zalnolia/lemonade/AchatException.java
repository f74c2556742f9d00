/*
 * Checked exception for a refused purchase; callers catch it and skip the confirmation.
 */
package org.zalnolia.lemonade;

public class AchatException extends Exception {
	public AchatException() {
		super();
	}
}
